/*
 * Displays a business process model as a NetBeans Visual Library graph scene, with node models as
 * nodes and flow models as edges. setContext stores the context and runs an acceptor over its
 * model with a SceneBuilder for this scene. The GraphScene callbacks below then create widgets,
 * put each on one of seven stacked layers and anchor connections to the widgets at their ends. The
 * context is read again whenever an edge is created or anchored, to find route-select entries and
 * the node at the edge's other end. Empty protected add*Actions hooks let subclasses attach
 * interaction behaviour to each widget kind.
 */
package jp.co.eldeto.system.bpw.designer.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.bpw.designer.graph.util.Images;
import jp.co.eldeto.system.bpw.designer.graph.visitor.BPWDesignerInfoAcceptor;
import jp.co.eldeto.system.bpw.designer.graph.visitor.SceneBuilder;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWAnnotationWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWConnectionWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWNodeWidget;
import jp.co.eldeto.system.bpw.designer.graph.widget.BPWPoolWidget;
import jp.co.eldeto.system.bpw.designer.model.ExecutorInfoModel;
import jp.co.eldeto.system.bpw.designer.model.FlowModel;
import jp.co.eldeto.system.bpw.designer.model.Node;
import jp.co.eldeto.system.bpw.designer.model.NodeModel;
import jp.co.eldeto.system.bpw.designer.model.RouteSelectModel;

import org.netbeans.api.visual.anchor.AnchorFactory;
import org.netbeans.api.visual.graph.GraphScene;
import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Widget;

public class BPWGraphScene extends GraphScene<NodeModel, FlowModel> {

	/**
	 * Shared acceptor, used whenever setAcceptor has not supplied one.
	 */
	private final static BPWDesignerInfoAcceptor DEFAULT_ACCEPTOR =
		new BPWDesignerInfoAcceptor();

	private final LayerWidget mainLayer = new LayerWidget(this);
	private final LayerWidget interractionLayer = new LayerWidget(this);
	private final LayerWidget foregroundLayer = new LayerWidget(this);
	private final LayerWidget connectionLayer = new LayerWidget(this);
	private final LayerWidget backgroundLayer = new LayerWidget(this);
	private final LayerWidget poolLayer = new LayerWidget(this);
	private final LayerWidget annotationLayer = new LayerWidget(this);
	private String title;
	private boolean initializing = false;
	protected BPWContext context;
	private BPWDesignerInfoAcceptor acceptor;

	public BPWGraphScene() {
		// Layers are added back to front, and the scene paints children in that order. So pools
		// and annotations sit under nodes, connections are drawn over nodes, and the foreground
		// and interaction layers are drawn over everything.
		addChild(backgroundLayer);
		addChild(poolLayer);
		addChild(annotationLayer);
		addChild(mainLayer);
		addChild(connectionLayer);
		addChild(foregroundLayer);
		addChild(interractionLayer);

		// Called from the constructor, so a subclass override runs before that subclass's own
		// field initialisers have run.
		addSceneActions();
	}

	public void setContext(BPWContext context) {
		// The context is stored before the model is walked, so any attach callback reached during
		// the build can already look up route-select entries and node models through it.
		this.context = context;

		// An acceptor given to setAcceptor counts only if it is set before this call; otherwise
		// the shared default walks the model.
		BPWDesignerInfoAcceptor acceptor = this.acceptor == null
			? DEFAULT_ACCEPTOR : this.acceptor;
		acceptor.accept(context.getModel(), new SceneBuilder(this));
	}

	public BPWContext getContext() {
		return context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	@Override
	protected Widget attachNodeWidget(NodeModel nodeModel) {
		Point location = new Point(nodeModel.getX(), nodeModel.getY());
		Widget widget;
		LayerWidget layer;

		// The node type string picks the widget kind and its layer: annotations, pools, and every
		// other type as an icon node on the main layer.
		if ("annotation".equals(nodeModel.getNodeType())) {
			BPWAnnotationWidget annotaionWidget = new BPWAnnotationWidget(this);
			annotaionWidget.setText(nodeModel.getAnnotationInfo()
				.getAnnotationText());
			// A stored size is applied when either dimension is positive, so width 0 and height 40
			// still gives a preferred size of 0 by 40. When both are zero the widget keeps its own
			// size.
			if (nodeModel.getWidth() > 0 || nodeModel.getHeight() > 0) {
				annotaionWidget.setPreferredSize(new Dimension(nodeModel.getWidth(),
					nodeModel.getHeight()));
			}
			addAnnotationActions(annotaionWidget);
			widget = annotaionWidget;
			layer = annotationLayer;
		} else if ("pool".equals(nodeModel.getNodeType())) {
			BPWPoolWidget poolWidget = new BPWPoolWidget(this);
			poolWidget.setName(nodeModel.getPoolInfo().getPoolName());
			if (nodeModel.getWidth() > 0 || nodeModel.getHeight() > 0) {
				poolWidget.setPreferredSize(new Dimension(nodeModel.getWidth(),
					nodeModel.getHeight()));
			}
			addPoolActions(poolWidget);
			// Without a stored line colour the pool keeps its default border colour.
			if (nodeModel.getLineColor() != null) {
				poolWidget.setBorderColor(nodeModel.getLineColor());
			}
			widget = poolWidget;
			layer = poolLayer;
		} else {
			BPWNodeWidget nodeWidget = new BPWNodeWidget(this);
			Image image;
			// Draft route work nodes get a dedicated icon instead of the one looked up by their
			// node type.
			if (Node.isDraftRouteWork(nodeModel)) {
				image = Images.getToolImage("draft_route_work");
			} else {
				image = Images.getToolImage(nodeModel.getNodeType());
			}
			nodeWidget.setImage(image);
			nodeWidget.setLabel(nodeModel.getBasicInfo().getNodeName());

			// Option labels are filled before the action hooks run, so subclass actions see a
			// complete widget.
			setupOptionLabels(nodeModel, nodeWidget);

			addNodeWidgetActions(nodeWidget);
			if (nodeModel.getLineColor() != null) {
				nodeWidget.setBorderColor(nodeModel.getLineColor());
			}
			widget = nodeWidget;
			layer = mainLayer;
		}

		// Model coordinates become the widget's preferred location within its layer.
		widget.setPreferredLocation(location);
		layer.addChild(widget);

		return widget;
	}

	/**
	 * Builds one option label per executor in the node's target info, from each entry's toString
	 * text, in list order. An empty target list gives an empty label list.
	 */
	public void setupOptionLabels(NodeModel nodeModel, final BPWNodeWidget nodeWidget) {
		final List<String> optionLabels = new ArrayList<String>();
		for (ExecutorInfoModel targetInfo : nodeModel.getTargetInfo()
			.getTargetInfo()) {
			optionLabels.add(targetInfo.toString());
		}
		nodeWidget.setOptionLabel(optionLabels);
	}

	/**
	 * Picks the annotation style when either end is an annotation node, and the node-to-node style
	 * otherwise.
	 */
	private void changeEdgeStyle(BPWConnectionWidget widget,
		NodeModel... nodeModels) {
		if (containsAnnotation(nodeModels)) {
			widget.changeStyle(BPWConnectionWidget.ANNOTATION_TO_NODE_STYLE);
		} else {
			widget.changeStyle(BPWConnectionWidget.NODE_TO_NODE_STYLE);
		}
	}

	/**
	 * Null entries are skipped, so when the context finds no node for one end, the style depends
	 * on the known end alone.
	 */
	private boolean containsAnnotation(NodeModel[] nodeModels) {
		for (NodeModel nodeModel : nodeModels) {
			if (nodeModel != null) {
				if ("annotation".equals(nodeModel.getNodeType())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected Widget attachEdgeWidget(FlowModel flowModel) {
		try {
			BPWConnectionWidget connectionWidget = new BPWConnectionWidget(this);
			// The java.awt.Color constructor rejects components outside 0 to 255. That exception
			// lands in the catch below, which prints it and returns null instead of a widget.
			Color color = new Color(flowModel.getRed(),
				flowModel.getGreen(), flowModel.getBlue());
			connectionWidget.setLineColor(color);
			connectionWidget.setControlPointCutDistance(4);
			connectionWidget.setLabel(flowModel.getName());
			// A route name is shown only when the context has a route-select entry for this flow.
			RouteSelectModel routeModel = context.findRouteSelectModel(flowModel);
			if(routeModel != null){
				connectionWidget.setRouteName(routeModel.getRouteName());
			}

			connectionLayer.addChild(connectionWidget);

			addEdgeWidgetActions(connectionWidget);

			return connectionWidget;
		} catch (Exception e) {
			System.out.println(e);
		}
		return null;
	}

	@Override
	protected void attachEdgeSourceAnchor(FlowModel flowModel,
		NodeModel oldSourceNodeModel, NodeModel sourceNodeModel) {

		// Only a non-null new source is handled; when the source is cleared, the existing anchor
		// is left as it was.
		if(sourceNodeModel != null){
			BPWConnectionWidget connectionWidget =
				(BPWConnectionWidget) findWidget(flowModel);

			if (sourceNodeModel == null) {
				connectionWidget.setSourceAnchor(null);
			} else {
				Widget widget = findWidget(sourceNodeModel);
				// Node widgets are anchored at their image child, so the line meets the icon
				// rather than the label area. Pools and annotations are anchored at the whole
				// widget.
				if (widget instanceof BPWNodeWidget) {
					BPWNodeWidget nodeWidget = (BPWNodeWidget) widget;
					connectionWidget.setSourceAnchor(AnchorFactory
						.createRectangularAnchor(nodeWidget.getImageWidget()));
				} else {
					connectionWidget.setSourceAnchor(AnchorFactory
						.createRectangularAnchor(widget));
				}
				// The opposite end is found through the flow's next node id, so the style reflects
				// both ends of the flow.
				NodeModel nodeModel = context.getNodeModel(flowModel.getNextNodeId());
				changeEdgeStyle(connectionWidget, sourceNodeModel, nodeModel);
			}
		}
	}

	@Override
	protected void attachEdgeTargetAnchor(FlowModel flowModel,
		NodeModel oldTargetNodeModel, NodeModel targetNodeModel) {
		// Mirrors the source case and uses the previous node id to find the opposite end for the
		// style.
		if(targetNodeModel != null){
			BPWConnectionWidget connectionWidget =
				(BPWConnectionWidget) findWidget(flowModel);

			if (targetNodeModel == null) {
				connectionWidget.setSourceAnchor(null);
			} else {
				Widget widget = findWidget(targetNodeModel);
				if (widget instanceof BPWNodeWidget) {
					BPWNodeWidget nodeWidget = (BPWNodeWidget) widget;
					connectionWidget.setTargetAnchor(AnchorFactory
						.createRectangularAnchor(nodeWidget.getImageWidget()));
				} else {
					connectionWidget.setTargetAnchor(AnchorFactory
						.createRectangularAnchor(widget));
				}
				NodeModel nodeModel = context.getNodeModel(flowModel.getPrevNodeId());
				changeEdgeStyle(connectionWidget, nodeModel, targetNodeModel);
			}
		}
	}

	@Override
	protected void detachNodeWidget(NodeModel node, Widget widget) {
		super.detachNodeWidget(node, widget);
	}

	@Override
	protected void detachEdgeWidget(FlowModel edge, Widget widget) {
		super.detachEdgeWidget(edge, widget);
	}

	/**
	 * Returns null when the widget has no model or its model has no pair. Otherwise the pair id is
	 * resolved through the context, and its widget is cast to a node widget.
	 */
	public BPWNodeWidget findPairNodeWidget(BPWNodeWidget nodeWidget) {
		NodeModel nodeModel = (NodeModel) findObject(nodeWidget);
		if (nodeModel == null || !nodeModel.hasPair()) {
			return null;
		}

		NodeModel pairNodeModel = context.getNodeModel(nodeModel.getPairId());
		return (BPWNodeWidget) findWidget(pairNodeModel);
	}

	/**
	 * Empty hook. Subclasses override this and the hooks below to attach actions to the scene and
	 * to each widget kind as it is created.
	 */
	protected void addSceneActions() {
	}

	protected void addNodeWidgetActions(BPWNodeWidget widget) {
	}

	protected void addEdgeWidgetActions(BPWConnectionWidget connectionWidget) {
	}

	protected void addPoolActions(BPWPoolWidget poolWidget) {
	}

	protected void addAnnotationActions(BPWAnnotationWidget annotaionWidget) {
	}

	/**
	 * The flag is only stored and returned here; nothing in this class reads it.
	 */
	public boolean isInitializing() {
		return initializing;
	}

	public void setInitializing(boolean initializing) {
		this.initializing = initializing;
	}

	public LayerWidget getMainLayer() {
		return mainLayer;
	}

	public LayerWidget getInterractionLayer() {
		return interractionLayer;
	}

	public LayerWidget getForegroundLayer() {
		return foregroundLayer;
	}

	public LayerWidget getConnectionLayer() {
		return connectionLayer;
	}

	public LayerWidget getBackgroundLayer() {
		return backgroundLayer;
	}

	public LayerWidget getPoolLayer() {
		return poolLayer;
	}

	public LayerWidget getAnnotationLayer() {
		return annotationLayer;
	}

	/**
	 * Affects only later setContext calls, since the acceptor runs when the context is set.
	 */
	public void setAcceptor(BPWDesignerInfoAcceptor acceptor) {
		this.acceptor = acceptor;
	}
}
