/*
 * Keeps the route problem view in step with the designer model by running the route check after
 * relevant model changes. The static setup builds the adapter and attaches listeners, kept in six
 * registries, to the designer info, the process data, the contents path models, every node with
 * its child models, and every flow. Each listener decides whether an event matters and, if so,
 * calls routeCheck. routeCheck validates on the Swing event thread and then hands the error list
 * to the SWT display thread, which fills the problem page. Node and flow listeners are rebuilt
 * when the node or flow list is replaced, and reset listeners register child models that are
 * replaced inside a node.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.client.ui.ObservableRegistry;
import jp.co.eldeto.system.bpw.designer.client.ui.views.IRouteProblemPage;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheck;
import jp.co.eldeto.system.bpw.designer.graph.validator.RouteCheckErrorModel;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;
import jp.co.eldeto.system.bpw.designer.model.ConditionClassModel;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.Observable;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

/**
 * Runs the route check whenever the designer model changes.
 *
 */
class RealTimeRouteCheckAdapter {

	/**
	 * Context whose model is watched and which is passed to the route check; getModel() is read
	 * again whenever the node or flow list changes, so the current arrays are used.
	 */
	private final BPWContext context;

	/**
	 * Holds the single listener on the designer info model, which reacts to replaced node and flow
	 * lists.
	 */
	private final ObservableRegistry designerInfoRegistry;
	private final ObservableRegistry processKindRegistry;
	private final ObservableRegistry contentsPathRegistry;
	/**
	 * Holds the listener on each node and its child models; entries are removed and added by the
	 * reset listeners, and the whole registry is disposed and refilled when the node list changes.
	 */
	private final ObservableRegistry nodePropertyRegistry;
	/**
	 * Holds the reset listeners, one per node child model that owns replaceable lists or contents;
	 * it is disposed and refilled together with nodePropertyRegistry.
	 */
	private final ObservableRegistry resetRegistry;
	/**
	 * Holds the flow listeners; it is disposed and refilled when the flow list changes.
	 */
	private final ObservableRegistry flowPropertyRegistry;

	/**
	 * Setup RouteCheckAdapter.
	 *
	 * @param context Target context
	 * @return RouteCheckAdapter instance
	 */
	public static RealTimeRouteCheckAdapter setup(BPWContext context){
		// The constructor is private, so this is the only way to get an adapter, and listeners are
		// attached before the caller receives the instance.
		RealTimeRouteCheckAdapter adapter = new RealTimeRouteCheckAdapter(context);
		adapter.initialize();
		return adapter;
	}

	/**
	 * Private constructor.
	 *
	 * @param context Target context
	 */
	private RealTimeRouteCheckAdapter(BPWContext context){
		this.context = context;

		// Registries start empty; nothing is registered until initialize runs.
		this.designerInfoRegistry = new ObservableRegistry();
		this.processKindRegistry = new ObservableRegistry();
		this.contentsPathRegistry = new ObservableRegistry();
		this.nodePropertyRegistry = new ObservableRegistry();
		this.resetRegistry = new ObservableRegistry();
		this.flowPropertyRegistry = new ObservableRegistry();
	}

	/**
	 * Initialize route checker.
	 */
	private void initialize(){
		// initialize designer info model.
		this.initDesignerInfoPropertyChangeListener(this.context.getModel());

		// initialize basic info model.
		this.initProcessKindPropertyChangeListener(this.context.getModel());
		// The process kind and contents path registries are filled only here, from the model as it
		// is at setup time.
		this.initContentsPathPropertyChangeListener(this.context.getModel());

		// initialize node models.
		NodeModelPropertyChangeListener nodeListener = new NodeModelPropertyChangeListener();
		// The same listener instance is used for the node registrations and by the reset
		// listeners, so child models registered after a reset report to the same listener.
		this.addNodePropertyChangeListener(this.context.getModel().getNodes(), nodeListener);
		this.addResetNodePropertyChangeListener(this.context.getModel().getNodes(), nodeListener);

		// initialize flow models.
		FlowModelPropertyChangeListener flowListener = new FlowModelPropertyChangeListener();
		this.addFlowPropertyChangeListener(this.context.getModel().getFlows(), flowListener);
	}

	/**
	 * Releases all six registries, including the node, reset and flow registries refilled after
	 * list changes.
	 */
	public void dispose(){
		this.designerInfoRegistry.dispose();
		this.processKindRegistry.dispose();
		this.contentsPathRegistry.dispose();
		this.nodePropertyRegistry.dispose();
		this.resetRegistry.dispose();
		this.flowPropertyRegistry.dispose();
	}

	/**
	 * Initialize PropertyChangeListener of designer info.
	 *
	 * @param model BPWDesignerInfoModel
	 */
	private void initDesignerInfoPropertyChangeListener(BPWDesignerInfoModel model){
		// One listener on the whole designer info model; it acts only on "nodes" and "flows"
		// events.
		this.designerInfoRegistry.register(model, new BPWDesignerInfoModelPropertyChangeListener());
	}

	/**
	 * Initialize PropertyChangeListener of process kind.
	 *
	 * @param model BPWDesignerInfoModel
	 */
	private void initProcessKindPropertyChangeListener(BPWDesignerInfoModel model){
		// Nothing is registered when the basic info or its process data is null, so process kind
		// changes then trigger no check.
		if(model.getBasicInfo() != null && model.getBasicInfo().getProcessData() != null){
			this.processKindRegistry.register(model.getBasicInfo().getProcessData(), new ProcessKindPropertyChangeListener());
		}
	}

	/**
	 * Initialize PropertyChangeListener of contents path.
	 *
	 * @param model BPWDesignerInfoModel
	 */
	private void initContentsPathPropertyChangeListener(BPWDesignerInfoModel model){
		if(model.getBasicInfo() != null){

			// One listener instance is shared by up to five contents models; each is registered
			// only if non-null, and any event from them triggers a check whatever its property
			// name.
			PropertyChangeListener listener = new ContentsPathPropertyChangeListener();
			if(model.getBasicInfo().getPathModel() != null){
				if(model.getBasicInfo().getPathModel().getContens() != null){
					this.contentsPathRegistry.register(model.getBasicInfo().getPathModel().getContens(), listener);
				}
				if(model.getBasicInfo().getPathModel().getPullBackContens() != null){
					this.contentsPathRegistry.register(model.getBasicInfo().getPathModel().getPullBackContens(), listener);
				}
				if(model.getBasicInfo().getPathModel().getSendBackContens() != null){
					this.contentsPathRegistry.register(model.getBasicInfo().getPathModel().getSendBackContens(), listener);
				}
			}

			if(model.getBasicInfo().getReferPathModel() != null){
				if(model.getBasicInfo().getReferPathModel().getReferContens() != null){
					this.contentsPathRegistry.register(model.getBasicInfo().getReferPathModel().getReferContens(), listener);
				}
				if(model.getBasicInfo().getReferPathModel().getDetailContens() != null){
					this.contentsPathRegistry.register(model.getBasicInfo().getReferPathModel().getDetailContens(), listener);
				}
			}
		}
	}

	/**
	 * Add PropertyChangeListener to Model.
	 *
	 * @param nodes NodeModel[]
	 * @param listener PropertyChangeListener
	 */
	private void addNodePropertyChangeListener(NodeModel[] nodes, PropertyChangeListener listener){
		for(NodeModel node : nodes){
			this.addNodePropertyChageListener(node, listener);
		}
	}

	/**
	 * Add PropertyChangeListener for reset to Model.
	 *
	 * @param nodes NodeModel[]
	 * @param listener PropertyChangeListener
	 */
	private void addResetNodePropertyChangeListener(NodeModel[] nodes, PropertyChangeListener listener){
		for(NodeModel node : nodes){
			this.addResetNodePropertyChageListener(node, listener);
		}
	}

	/**
	 * Add PropertyChangeListener for FlowModel.
	 *
	 * @param flows FlowModel[]
	 * @param listener PropertyChangeListener
	 */
	private void addFlowPropertyChangeListener(FlowModel[] flows, PropertyChangeListener listener){
		for(FlowModel flow : flows){
			// All flows share the one listener, and any event from a flow triggers a check.
			this.flowPropertyRegistry.register(flow, listener);
		}
	}

	/**
	 * Find the route problem page among the views of the active page.
	 *
	 * @return route problem page, or null if there is none
	 */
	private IRouteProblemPage findRouteProblemPage(){
		// Assumes an active page once a window is found; getActiveWorkbenchWindow() returns null off
		// the UI thread, which is why this runs inside Display.asyncExec, and also while no
		// workbench window is the active shell, e.g. while a dialog has focus; then the first
		// workbench window is used.
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		// Falls back to the first window only when at least one exists; with none, null is
		// returned and routeCheck skips the update.
		if(window == null && workbench.getWorkbenchWindowCount() > 0){
			window = workbench.getWorkbenchWindows()[0];
		}
		if(window == null){
			return null;
		}
		IWorkbenchPage page = window.getActivePage();

		// The first view that adapts to IRouteProblemPage is used; getView(true) restores a view
		// part that has not been created yet, so every listed view is instantiated until a match
		// is found.
		for(IViewReference element : page.getViewReferences()){
			IViewPart view = element.getView(true);
			Object adapter = view.getAdapter(IRouteProblemPage.class);
			if(adapter != null){
				return (IRouteProblemPage)adapter;
			}
		}
		return null;
	}

	/**
	 * Exec RouteCheck.
	 */
	public synchronized void routeCheck(){

		// Validation is queued on the Swing event thread, not run on the caller's thread;
		// synchronized only covers the scheduling, so several quick changes each queue their own
		// check.
		SwingUtilities.invokeLater(new Runnable(){
			public void run(){
				// errors is final so the inner SWT runnable can capture it; the list computed here
				// is passed directly to the page.
				final List<RouteCheckErrorModel> errors = RouteCheck.validate(
						RealTimeRouteCheckAdapter.this.context);

				// The problem page is an SWT view, so finding and updating it is queued on the SWT
				// display thread.
				Display.getDefault().asyncExec(new Runnable(){
					public void run() {
						IRouteProblemPage routeProblemPage =
							RealTimeRouteCheckAdapter.this.findRouteProblemPage();

						// With no problem page open the result is discarded; the next change runs
						// a fresh check.
						if(routeProblemPage != null){
							routeProblemPage.setProblems(errors);
						}


					}
				});
			}
		});
	}

	/**
	 * Add PropertyChangeListener to Model.
	 *
	 * @param node
	 * @param listener
	 */
	private void addNodePropertyChageListener(NodeModel node, PropertyChangeListener listener){

		// The node itself is registered only for the "pool" type; for other types only its child
		// models are registered, so NodeModelPropertyChangeListener sees node-level events only
		// from pools.
		if(node.getNodeType().equals("pool")){
			this.nodePropertyRegistry.register(node, listener);
		}

		// Each child model is registered with the same listener; the lists inside target, path,
		// auto pass, condition and route select info are walked only when their holder is
		// non-null.
		this.nodePropertyRegistry.register(node.getBasicInfo(), listener);

		//Targets information
		this.nodePropertyRegistry.register(node.getTargetInfo(), listener);

		if(node.getTargetInfo() != null){
			// Target executors and reference executors are separate lists, matching the two
			// properties the target info reset listener watches.
			for(ExecutorInfoModel model: node.getTargetInfo().getTargetInfo()){
				this.nodePropertyRegistry.register(model, listener);
			}

			for(ExecutorInfoModel model: node.getTargetInfo().getReferenceInfo()){
				this.nodePropertyRegistry.register(model, listener);
			}
		}

		//Paths information
		this.nodePropertyRegistry.register(node.getPathInfo(), listener);

		if(node.getPathInfo() != null){
			// The five contents models registered here carry the same five property names that the
			// path reset listener watches.
			this.nodePropertyRegistry.register(node.getPathInfo().getContens(), listener);
			this.nodePropertyRegistry.register(node.getPathInfo().getPullBackContens(), listener);
			this.nodePropertyRegistry.register(node.getPathInfo().getSendBackContens(), listener);
			this.nodePropertyRegistry.register(node.getPathInfo().getDetailContens(), listener);
			this.nodePropertyRegistry.register(node.getPathInfo().getReferContens(), listener);
		}

		//Auto information
		this.nodePropertyRegistry.register(node.getAutoInfo(), listener);

		//AutoPass
		this.nodePropertyRegistry.register(node.getAutoPassInfo(), listener);
		if(node.getAutoPassInfo() != null){
			for(ExecutorInfoModel model: node.getAutoPassInfo().getAutoPassTarget()){
				this.nodePropertyRegistry.register(model, listener);
			}
		}

		//AutoReminder
		this.nodePropertyRegistry.register(node.getAutoReminderInfo(), listener);

		//Condition
		this.nodePropertyRegistry.register(node.getConditionInfo(), listener);
		if(node.getConditionInfo() != null){
			for(ConditionClassModel model: node.getConditionInfo().getConditions()){
				this.nodePropertyRegistry.register(model, listener);
			}
		}

		//Process Apdapter
		this.nodePropertyRegistry.register(node.getProcessAdapterInfo(), listener);

		//Event Apdapter
		this.nodePropertyRegistry.register(node.getEventAdapterInfo(), listener);

		//NextFlow Condition
		this.nodePropertyRegistry.register(node.getFlowConditionInfo(), listener);

		//RouteSelect
		this.nodePropertyRegistry.register(node.getRouteSelectInfo(), listener);

		if(node.getRouteSelectInfo() != null){
			for(RouteSelectModel model: node.getRouteSelectInfo().getRoutes()){
				this.nodePropertyRegistry.register(model, listener);
			}
		}

		//End information
		this.nodePropertyRegistry.register(node.getEndInfo(), listener);

		//Annotation
		this.nodePropertyRegistry.register(node.getAnnotationInfo(), listener);

		//Pool
		this.nodePropertyRegistry.register(node.getPoolInfo(), listener);


	}

	/**
	 * Add Nodes changes listener.
	 *
	 * @param node
	 * @param listener
	 */
	private void addResetNodePropertyChageListener(NodeModel node, PropertyChangeListener listener){

		// A reset listener is attached only to a holder that is non-null at registration time; a
		// null holder gets none.
		if(node.getTargetInfo() != null){
			// Watches both executor lists; after the old executors are removed, reset registers
			// every executor in the list named by the event. Example: an event for "referenceInfo"
			// registers getReferenceInfo() and leaves the target executors untouched.
			this.resetRegistry.register(node.getTargetInfo(), new ResetPropertyChangeListener(
					"targetInfo",
					"referenceInfo"){

				@Override
				protected void reset(String propertyName){
					if("targetInfo".equals(propertyName)){
						// node.getTargetInfo() is read again at event time, so the holder's
						// current lists are used.
						if(node.getTargetInfo() != null){
							for(ExecutorInfoModel model : node.getTargetInfo().getTargetInfo()){
								RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(model, listener);
							}
						}
					}else if("referenceInfo".equals(propertyName)){
						if(node.getTargetInfo() != null){
							for(ExecutorInfoModel model : node.getTargetInfo().getReferenceInfo()){
								RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(model, listener);
							}
						}
					}
				}
			});
		}

		if(node.getPathInfo() != null){
			// Watches the five contents properties; each reset registers only the one contents
			// model named by the event.
			this.resetRegistry.register(node.getPathInfo(), new ResetPropertyChangeListener(
					"contents",
					"pullBackContens",
					"sendBackContens",
					"detailContens",
					"referContens"){
				@Override
				protected void reset(String propertyName){
					if("contents".equals(propertyName)){
						if(node.getPathInfo() != null){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(node.getPathInfo().getContens(), listener);
						}
					}else if("pullBackContens".equals(propertyName)){
						if(node.getPathInfo() != null){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(node.getPathInfo().getPullBackContens(), listener);
						}
					}else if("sendBackContens".equals(propertyName)){
						if(node.getPathInfo() != null){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(node.getPathInfo().getSendBackContens(), listener);
						}
					}else if("detailContens".equals(propertyName)){
						if(node.getPathInfo() != null){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(node.getPathInfo().getDetailContens(), listener);
						}
					}else if("referContens".equals(propertyName)){
						if(node.getPathInfo() != null){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(node.getPathInfo().getReferContens(), listener);
						}
					}
				}
			});
		}

		if(node.getAutoPassInfo() != null){
			// Single-property reset listeners like this one ignore the name in reset, because the
			// constructor already limits events to that one property.
			this.resetRegistry.register(node.getAutoPassInfo(), new ResetPropertyChangeListener(
					"autoPassTarget"){
				@Override
				protected void reset(String propertyName){
					if(node.getAutoPassInfo() != null){
						for(ExecutorInfoModel model : node.getAutoPassInfo().getAutoPassTarget()){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(model, listener);
						}
					}
				}
			});
		}

		if(node.getConditionInfo() != null){
			this.resetRegistry.register(node.getConditionInfo(), new ResetPropertyChangeListener(
					"conditions"){
				@Override
				protected void reset(String propertyName){
					if(node.getConditionInfo() != null){
						for(ConditionClassModel model : node.getConditionInfo().getConditions()){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(model, listener);
						}
					}
				}
			});
		}

		if(node.getRouteSelectInfo() != null){
			this.resetRegistry.register(node.getRouteSelectInfo(), new ResetPropertyChangeListener(
					"routes"){
				@Override
				protected void reset(String propertyName){
					if(node.getRouteSelectInfo() != null){
						for(RouteSelectModel model : node.getRouteSelectInfo().getRoutes()){
							RealTimeRouteCheckAdapter.this.nodePropertyRegistry.register(model, listener);
						}
					}
				}
			});
		}
	}

	/**
	 * PropertyChangeListener for BPWDesignerInfoModel.<p/>
	 * Re-registers node and flow listeners when the node or flow list changes.
	 *
	 */
	private class BPWDesignerInfoModelPropertyChangeListener
						implements PropertyChangeListener{

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent event){

			String propertyName = event.getPropertyName();

			// The check is queued before the registries are rebuilt; because it runs later on the
			// Swing thread, it validates the model as it is at that time.
			if("nodes".equals(propertyName) || "flows".equals(propertyName)){
				RealTimeRouteCheckAdapter.this.routeCheck();
			}

			if("nodes".equals(propertyName)){
				// Both node-side registries are disposed and then refilled from the current node
				// array with a new listener, which is how added nodes get listeners.
				RealTimeRouteCheckAdapter.this.nodePropertyRegistry.dispose();
				RealTimeRouteCheckAdapter.this.resetRegistry.dispose();

				NodeModelPropertyChangeListener listener = new NodeModelPropertyChangeListener();
				RealTimeRouteCheckAdapter.this.addNodePropertyChangeListener(
						RealTimeRouteCheckAdapter.this.context.getModel().getNodes(), listener);
				RealTimeRouteCheckAdapter.this.addResetNodePropertyChangeListener(
						RealTimeRouteCheckAdapter.this.context.getModel().getNodes(), listener);
			}else if("flows".equals(propertyName)){
				// Flows are rebuilt the same way: dispose, then register a new listener on every
				// current flow.
				RealTimeRouteCheckAdapter.this.flowPropertyRegistry.dispose();

				FlowModelPropertyChangeListener listener = new FlowModelPropertyChangeListener();
				RealTimeRouteCheckAdapter.this.addFlowPropertyChangeListener(
						RealTimeRouteCheckAdapter.this.context.getModel().getFlows(), listener);
			}
		}

	}

	/**
	 * PropertyChangeListener for the process kind.<p/>
	 *
	 */
	private class ProcessKindPropertyChangeListener
					implements PropertyChangeListener{

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent event){
			String propertyName = event.getPropertyName();

			// Only processKind changes on the process data trigger a check.
			if("processKind".equals(propertyName)){
				RealTimeRouteCheckAdapter.this.routeCheck();
			}
		}

	}

	/**
	 * PropertyChangeListener for the contents paths.<p/>
	 *
	 */
	private class ContentsPathPropertyChangeListener
					implements PropertyChangeListener{

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent event){

			// Any property event from a contents model triggers a check.
			RealTimeRouteCheckAdapter.this.routeCheck();
		}
	}

	/**
	 * PropertyChangeListener for NodeModel.<p/>
	 *
	 */
	private class NodeModelPropertyChangeListener
					implements PropertyChangeListener{

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent event){

			// Compares the exact class, so an event from a NodeModel subclass takes the else
			// branch and always triggers a check.
			if(event.getSource().getClass().equals(NodeModel.class)){
				String propertyName = event.getPropertyName();

				// On the node itself only the geometry properties x, y, width and height count;
				// other properties of the node are ignored.
				if(propertyName.equals("x") || propertyName.equals("y") ||
						propertyName.equals("width") || propertyName.equals("height")){

					RealTimeRouteCheckAdapter.this.routeCheck();
				}
			}else{
				// Events from child models always trigger a check.
				RealTimeRouteCheckAdapter.this.routeCheck();
			}
		}

	}

	/**
	 * PropertyChangeListener for FlowModel.<p/>
	 *
	 */
	private class FlowModelPropertyChangeListener
					implements PropertyChangeListener{

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		public void propertyChange(PropertyChangeEvent event){

			RealTimeRouteCheckAdapter.this.routeCheck();
		}

	}

	/**
	 * PropertyChangeListener that unregisters the replaced child models<br>
	 * and registers the listener on the new ones.<p/>
	 *
	 */
	private abstract class ResetPropertyChangeListener
					implements PropertyChangeListener{

		/**
		 * Names of the watched properties.
		 */
		private final List<String> propertyNames;

		/**
		 * Constructor.
		 *
		 */
		public ResetPropertyChangeListener(String... propertyNames){
			// The names are kept in a list so contains() can filter incoming events.
			this.propertyNames = new ArrayList<String>();
			for(String name : propertyNames){
				this.propertyNames.add(name);
			}
		}

		/* (non-Javadoc)
		 * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
		 */
		@SuppressWarnings("unchecked")
		public void propertyChange(PropertyChangeEvent event){

			String propertyName = event.getPropertyName();

			// Events for other properties of the holder are ignored.
			if(this.propertyNames.contains(propertyName)){
				Object oldValue = event.getOldValue();

				// The old value may be a List, an array or a single model; each element that is an
				// Observable is removed from nodePropertyRegistry, and null or non-Observable
				// values are skipped by remove.
				if(oldValue instanceof List){
					List list = (List)oldValue;

					for(Object element : list){
						this.remove(element);
					}
				}else if(oldValue instanceof Object[]){
					Object[] array = (Object[])oldValue;

					for(Object element : array){
						this.remove(element);
					}
				}else{
					this.remove(oldValue);
				}

				// reset runs after removal, so the new child models are registered once the
				// replaced ones are gone; reset reads the new value from the model, not from the
				// event.
				this.reset(propertyName);
			}
		}

		private void remove(Object element){
			if(element instanceof Observable){
				// Only nodePropertyRegistry is changed; no reset listener adds to or removes from
				// resetRegistry.
				RealTimeRouteCheckAdapter.this.nodePropertyRegistry.remove((Observable)element);
			}
		}

		/**
		 * Implementations register the shared node listener on whatever now sits under the named
		 * property.
		 */
		protected abstract void reset(String propertyName);
	}
}
