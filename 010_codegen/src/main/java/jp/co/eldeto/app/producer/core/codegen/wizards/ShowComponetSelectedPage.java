/*
 * Shows the components that a code-generation wizard will process, as a tree grouped by producer
 * project. canFlipToNextPage reads the choices made on the "selectComponetPage" page, stores the
 * chosen main project, gathers component ids through CountOfSelectedComponents and passes the
 * resulting map to setInput. setInput orders the projects, builds one ProjectUnit per project
 * holding TreeViewElement leaves, and gives that list to the TreeViewer. The viewer's content and
 * label providers walk the list to draw the tree. createControl has to run before setInput, which
 * uses treeView, and mainProject has to be set before setInput and before any project label is
 * drawn.
 */
package jp.co.eldeto.app.producer.core.codegen.wizards;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.app.producer.core.Activator;
import jp.co.eldeto.app.producer.core.codegen.I18N.Messages;
import jp.co.eldeto.app.producer.core.codegen.model.SelectedComonentsParmModel;
import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.RefComponent;
import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeColumn;

public class ShowComponetSelectedPage extends WizardPage {
	
	/**
	 * Component ids keyed by producer id, as last passed to setInput; null until the first call.
	 */
	private Map<String, SelectedComonentsParmModel> input = null;
	private TreeViewer treeView;
	/**
	 * Root of the tree. The same list instance is cleared and refilled by every setInput call and
	 * then handed to the viewer.
	 */
	private List<ProjectUnit> componentIdList = new ArrayList<ShowComponetSelectedPage.ProjectUnit>();
	/**
	 * Assigned in canFlipToNextPage. setInput uses it to put this project first, and getImage uses
	 * it to pick the main-project icon.
	 */
	private IProject mainProject = null;
	/**
	 * When true, setInput also lists batch, web service, ctr, biz, fc and dao components; when
	 * false it shows only st, vc and evt.
	 */
	private boolean isGenSourceCode ;
	
	/**
	 * the constructor
	 *
	 */
	protected ShowComponetSelectedPage(String pageName, boolean isGenSourceCode) {
		super(pageName);
		setTitle(Messages.GenerateCodeToShowComponentSelectPage_Title);
		this.isGenSourceCode = isGenSourceCode;
	}
	@Override
	public void createControl(Composite parent) {
		/*
		 * The first main composite object 
		 */
		Composite composite = new Composite(parent, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		composite.setLayoutData(gridData);
		composite.setLayout(new GridLayout());

		/*
		 * treeView definitions 
		 */
		treeView = new TreeViewer(composite);
		treeView.getControl().setLayoutData(gridData);
		treeView.getTree().setLinesVisible(true);
		treeView.getTree().setHeaderVisible(true);
		// The tree has a single left-aligned column; its text and icon come from
		// ComponentsLabelProvider.
		TreeColumn typeTreeColumn = new TreeColumn(treeView.getTree(), SWT.LEFT);
		typeTreeColumn.setText(Messages.ShowComponetSelectedPage_TreeViewColumn_Name);
		typeTreeColumn.setWidth(500);

		treeView.setLabelProvider(new ComponentsLabelProvider());
		treeView.setContentProvider(new ComponentsContentProvider());
		
		setControl(composite);
	}
	
	/**
	 * components content provider
	 *
	 */
	private class ComponentsContentProvider implements ITreeContentProvider {

		@Override
		public void dispose() {}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

		@Override
		public Object[] getChildren(Object parentElement) {
			
			// The root input (componentIdList) matches here and yields the ProjectUnits. A
			// ProjectUnit yields its components, and a TreeViewElement yields its children; only
			// ws nodes are given children. Any other object has none.
			if(parentElement instanceof Collection){
				return ((List)parentElement).toArray();
			}else if(parentElement instanceof ProjectUnit){
				return ((ProjectUnit)parentElement).getItems().toArray();
			}else if(parentElement instanceof TreeViewElement){
				return ((TreeViewElement)parentElement).getChildTreeViewElements().toArray();
			}
			
			return new Object[0];
		}

		@Override
		public Object getParent(Object element) {
			// No parent links are kept, so the viewer gets null for every element.
			return null;
		}

		@Override
		public boolean hasChildren(Object element) {
			
			// Builds the full child array on each call, so a ws node shows as expandable only when
			// it has at least one referenced service.
			return getChildren(element).length > 0;
		}

		@Override
		public Object[] getElements(Object inputElement) {
			
			// Delegates to getChildren, so the root list gives the project nodes as the top level.
			return this.getChildren(inputElement);
		}
	}
	
	
	/**
	 * components label provider
	 *
	 */
	private class ComponentsLabelProvider extends LabelProvider{

		@Override
		public String getText(Object obj) {
			
			// Projects are labelled by project name and components by component id. Anything else
			// gets an empty label.
			if(obj instanceof ProjectUnit){
				return ((ProjectUnit)obj).getProjectName();
			}else if(obj instanceof TreeViewElement ){
				return ((TreeViewElement)obj).getComponentId();
			}
			
			return "";
		}

		@Override
		public Image getImage(Object obj) {
			
			Activator plugin = Activator.getDefault();
			if(obj instanceof ProjectUnit){
				// Relies on mainProject being non-null. The project whose name matches it gets one
				// icon, and every other project gets the other.
				if(mainProject.getName().equals(((ProjectUnit)obj).getProjectName())){
					return plugin.getImage("jp.co.eldeto.app.producer.wizards", "icons/app_pro_new.gif");
				}else{
					return plugin.getImage("jp.co.eldeto.app.producer.core.codegen", "icon/app_pro_ref.gif");
				}
			}else if(obj instanceof TreeViewElement ){
				// The type is one of the short codes assigned in setInput or getWSChildComponent.
				// A code not listed below falls through to a null image.
				String type = ((TreeViewElement)obj).getComponentType();
				if(type.equals("st")){
					return plugin.getImage("jp.co.eldeto.app.producer.st", "icons/st.gif");
				}else if(type.equals("ctr")){
					return plugin.getImage("jp.co.eldeto.app.producer.ctr", "icons/ctr.gif");
				}else if(type.equals("biz")){
					return plugin.getImage("jp.co.eldeto.app.producer.ctr", "icons/biz.gif");
				}else if(type.equals("vc")){
					return plugin.getImage("jp.co.eldeto.app.producer.vc", "icons/vc.gif");
				}else if(type.equals("fc")){
					return plugin.getImage("jp.co.eldeto.app.producer.ctr.fc", "icons/fc.gif");
				}else if(type.equals("dao")){
					return plugin.getImage("jp.co.eldeto.app.producer.ctr.dao", "icons/dao.gif");
				}else if(type.equals("evt")){
					return plugin.getImage("jp.co.eldeto.app.producer.event", "icons/evt.gif");
				}else if(type.equals("bs")){
					return plugin.getImage("jp.co.eldeto.app.producer.batch", "icons/bs.gif");
				}else if(type.equals("ws")){
					return plugin.getImage("jp.co.eldeto.app.producer.ws", "icons/obj16/webservice.gif");
				}else if(type.equals("soap")){
					return plugin.getImage("jp.co.eldeto.app.producer.ws.soap", "icons/sop.gif");
				}
			}
			
			return null;
		}
		
	}
	
	/**
	 * this class is include the project name and project's selected components
	 * 
	 */
	private class ProjectUnit{
		
		/**
		 * Display name of the project, taken from its producer id in setInput.
		 */
		private String projectName = "";
		/**
		 * Component nodes in the order setInput adds them.
		 */
		private List<TreeViewElement> items = new ArrayList<TreeViewElement>();
		
		public ProjectUnit(String projectName) {
			this.projectName = projectName;
		}
		
		public void addComponent(TreeViewElement element){
			 this.items.add(element);
		}
		
		public List<TreeViewElement> getItems() {
			return items;
		}

		public String getProjectName(){
			return projectName;
		}
	}
	
	private class TreeViewElement{
		
		String producerId;
		String componentId;
		String componentType;
		/**
		 * Starts empty and is replaced only for ws nodes, with the services they reference.
		 */
		List<TreeViewElement> childTreeViewElements = new ArrayList<ShowComponetSelectedPage.TreeViewElement>();
		
		public TreeViewElement(String producerId, String componentId,String componentType) {
			super();
			this.producerId = producerId;
			this.componentId = componentId;
			this.componentType = componentType;
		}
		public String getProducerId() {
			return producerId;
		}
		public void setProducerId(String producerId) {
			this.producerId = producerId;
		}
		public String getComponentId() {
			return componentId;
		}
		public void setComponentId(String componentId) {
			this.componentId = componentId;
		}
		public String getComponentType() {
			return componentType;
		}
		public void setComponentType(String componentType) {
			this.componentType = componentType;
		}
		public void setChildTreeViewElements(List<TreeViewElement> childTreeViewElements) {
			this.childTreeViewElements = childTreeViewElements;
		}
		public List<TreeViewElement> getChildTreeViewElements() {
			return childTreeViewElements;
		}
		
		
	}
	
	/**
	 * get the data of map that type Map<String, SelectedComonentsParmModel>
	 * 
	 * @return
	 */
	public Map<String, SelectedComonentsParmModel> getInput() {
		
		return input;
	}

	/** 
	 * set source data. if the data changed, change the tree view
	 * 
	 * @param input
	 */
	public void setInput(Map<String, SelectedComonentsParmModel> input) {
		
		this.input = input;
		// Each canFlipToNextPage call runs setInput again. Clearing first keeps project nodes from
		// piling up across calls.
		this.componentIdList.clear();
		
		Set<String> allOfProducerIds = input.keySet();
		
		/*
		 * order the projects: main project first, then referenced projects, then the rest
		 */
		List<String> sortedProducerIds = new ArrayList<String>();
		// The main project goes first even if the map has no entry for it. Such ids are skipped
		// later, when the model lookup returns null.
		sortedProducerIds.add(ProjectUtil.getProducerId(this.mainProject));
		List<IProject> refProjects = ProjectUtil.getReferencedProjects(this.mainProject);
		for (IProject project : refProjects) {
			
			sortedProducerIds.add(ProjectUtil.getProducerId(project));
		}
		for (String projectIdKey : allOfProducerIds) {
			
			// The contains check keeps each id once. For example, with main project A, referenced
			// project B and map keys {B, C}, the order is [A, B, C]. A is then skipped because the
			// map lacks it, so the tree shows B and then C.
			if(!sortedProducerIds.contains(projectIdKey)){
				sortedProducerIds.add(projectIdKey);
			}
		}
		
		/*
		 * add components to the tree view 
		 */
		for (String projectIdKey : sortedProducerIds) {
			
			SelectedComonentsParmModel model = input.get(projectIdKey);
			if(model == null){
				continue;
			}
			
			// Project nodes are created only for ids that have a model, even when that model
			// yields no components.
			ProjectUnit projectContainer = new ProjectUnit(ProjectUtil.getProjectNameByProducerId(projectIdKey));
			
			// Within a project, components are added by type in a fixed order: st, vc, evt, then
			// (source generation only) bs, ws, ctr, biz, fc, dao. Within one type, the order
			// follows the model map's key order.
			for (String stId : model.getStComponentsId().keySet()) {
				projectContainer.addComponent(new TreeViewElement(projectIdKey, stId, "st"));
			}
			
			for (String vcId : model.getVcComponentsId().keySet()) {
				projectContainer.addComponent(new TreeViewElement(projectIdKey, vcId, "vc"));
			}
			
			for (String evtId : model.getEvtComponentsId().keySet()) {
				projectContainer.addComponent(new TreeViewElement(projectIdKey, evtId, "evt"));
			}
			
			//only when generating source code
			if(isGenSourceCode){
				for (String bsId : model.getBatchComponentsId().keySet()) {
					
					projectContainer.addComponent(new TreeViewElement(projectIdKey, bsId, "bs"));
				}
				
				for (String wsId : model.getSoapComponentGroupId().keySet()) {

					// A ws node carries its referenced services as children, so it appears as a
					// subtree rather than a leaf.
					TreeViewElement wsViewElement = new TreeViewElement(projectIdKey, wsId, "ws");
					wsViewElement.setChildTreeViewElements(getWSChildComponent(projectIdKey, wsId));
					projectContainer.addComponent(wsViewElement);
				}
				
				for (String ctrId : model.getCtrComponentsId().keySet()) {
					projectContainer.addComponent(new TreeViewElement(projectIdKey, ctrId, "ctr"));
				}
				
				for (String bizId : model.getBizComponentsId().keySet()) {
					projectContainer.addComponent(new TreeViewElement(projectIdKey, bizId, "biz"));
				}
				
				for (String fcId : model.getFcComponentsId().keySet()) {
					projectContainer.addComponent(new TreeViewElement(projectIdKey, fcId, "fc"));
				}
				
				for (String daoId : model.getDaoComponentId().keySet()) {
					projectContainer.addComponent(new TreeViewElement(projectIdKey, daoId, "dao"));
				}
			}
			
			componentIdList.add(projectContainer);
		}
		
		// Passes the same list again on later calls. expandAll then opens every level, including
		// the services under ws nodes.
		treeView.setInput(componentIdList);
		treeView.expandAll();
	}
	
	/**
	 * Looks up the ws component through ComponentManager. When nothing is found, or the result is
	 * not a WebserviceComponent, it returns an empty list. Otherwise each referenced service
	 * becomes a "soap" node carrying that service's own producer id, which can differ from
	 * projectIdKey.
	 */
	private List<TreeViewElement> getWSChildComponent(String projectIdKey, String wsId){
		
		List<TreeViewElement> componnetList = new ArrayList<ShowComponetSelectedPage.TreeViewElement>();
		Component component = ComponentManager.getComponent(projectIdKey, "ws",wsId);
		if(component != null && component instanceof WebserviceComponent){
			WebserviceComponent wsComponent = (WebserviceComponent)component;
			
			EList<RefComponent> refComponents = wsComponent.getRefService();
			
			
			for (RefComponent ref : refComponents) {
				Component serviceComponent = ref.getComponent();
				String serviceId = serviceComponent.getId();
				String producerId = serviceComponent.getProducerId();
				TreeViewElement item = new TreeViewElement(producerId, serviceId, "soap");
				componnetList.add(item);
			}
		}
		
		return componnetList;
	}
	
	@Override
	public boolean canFlipToNextPage() {
		
		// Expects the wizard to hold a ComponentSelectPage under this page name; a different page
		// type fails at the cast.
		ComponentSelectPage componentSelectPage = (ComponentSelectPage)this.getWizard().getPage("selectComponetPage");
		// Must be set before setInput below, which orders projects by it.
		this.mainProject = componentSelectPage.getSelectedProject();
		
		// The page description depends on whether the associated option is checked on the
		// selection page.
		boolean isOptionChecked = componentSelectPage.isAssociated();
		if(isOptionChecked){
			this.setDescription(Messages.GenerateCodeToShowComponentSelectPage_setDescription_includeChild);
		}else{
			this.setDescription(Messages.GenerateCodeToShowComponentSelectPage_setDescription);
		}
		
		boolean isSelectAll = componentSelectPage.isGenerateAllofComponents();
		int resourcesCount = componentSelectPage.getSelectedResources().size();
		// The selected resources, their count and the two options are what
		// CountOfSelectedComponents needs to collect the ids.
		Iterator iterator = componentSelectPage.getSelectedResourcesIterator();
		
		//get all selected components' id
		CountOfSelectedComponents listComponents = new CountOfSelectedComponents(isOptionChecked, 
				iterator, resourcesCount, isSelectAll);
		
		//set to the input; a failed search keeps the page from going on
		try {
			this.setInput(listComponents.getAllComponentIds());
		} catch (InvocationTargetException e) {
			// Sets the page's error message and returns false, so the Next button stays disabled.
			this.setErrorMessage("生成するコンポーネントファイルを検索中にエラーが発生...");
			return false;
		}
		// Clears any error left from an earlier failed search once the search succeeds.
		this.setErrorMessage(null);
		
		// After the tree is rebuilt, the final answer comes from WizardPage, which checks that the
		// page is complete and that a next page exists.
		return super.canFlipToNextPage();
	}
}
