/*
 * Shows the domain definitions (domain groups, domains and attributes) of the selected application
 * producer project and of the projects it references, in a multi-column SWT tree inside an Eclipse
 * view. In plain tree mode the DdfTreeViewer gets the loaded DomainDefComponent arrays through its
 * content provider. In search-result and list modes, a background thread running TreeTypeView or
 * ListTypeView walks the model and posts TreeItem creation to the UI thread. The paths share the
 * selected project, the loaded data, two load timestamps that decide when to reload, and the last
 * selected element. init must run before createPartControl.
 */
package jp.co.eldeto.app.producer.ddf.views;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.component.ddf.DomainAutoFinder;
import jp.co.eldeto.app.producer.core.component.ddf.DomainDefComponentManager;
import jp.co.eldeto.app.producer.core.component.dialog.BrowseAvaribleResourceDialog;
import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.LogUtil;
import jp.co.eldeto.app.producer.core.util.ProjectUtil;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.eldeto.app.producer.core.util.WorkbenchUtil;
import jp.co.eldeto.app.producer.ddf.Activator;
import jp.co.eldeto.app.producer.ddf.Attribute;
import jp.co.eldeto.app.producer.ddf.BaseElement;
import jp.co.eldeto.app.producer.ddf.Code;
import jp.co.eldeto.app.producer.ddf.CodeItem;
import jp.co.eldeto.app.producer.ddf.DdfFactory;
import jp.co.eldeto.app.producer.ddf.DdfViewerField;
import jp.co.eldeto.app.producer.ddf.Domain;
import jp.co.eldeto.app.producer.ddf.DomainDefComponent;
import jp.co.eldeto.app.producer.ddf.DomainGroup;
import jp.co.eldeto.app.producer.ddf.ElementAddType;
import jp.co.eldeto.app.producer.ddf.I18N.Messages;
import jp.co.eldeto.app.producer.ddf.IDomain;
import jp.co.eldeto.app.producer.ddf.ItemIds4Display;
import jp.co.eldeto.app.producer.ddf.views.actions.AttributeUpdateAction;
import jp.co.eldeto.app.producer.ddf.views.actions.DomainAddAction;
import jp.co.eldeto.app.producer.ddf.views.actions.DomainDeleteAction;
import jp.co.eldeto.app.producer.ddf.views.actions.DomainGroupAddAction;
import jp.co.eldeto.app.producer.ddf.views.actions.DomainGroupDeleteAction;
import jp.co.eldeto.app.producer.ddf.views.actions.DomainGroupUpdateAction;
import jp.co.eldeto.app.producer.ddf.views.actions.DomainUpdateAction;
import jp.co.eldeto.app.producer.ddf.views.actions.LinkToEditorAction;
import jp.co.eldeto.app.producer.ddf.views.actions.ListViewModeAction;
import jp.co.eldeto.app.producer.ddf.views.actions.TreeViewModeAction;
import jp.co.eldeto.app.producer.ddf.views.dialog.SearchConditionSettingDialog;
import jp.co.eldeto.app.producer.ddf.views.filters.ElementSearchFilter;
import jp.co.eldeto.app.producer.ddf.views.listener.DdfDragSourceListener;
import jp.co.eldeto.app.producer.ddf.views.listener.DdfDropTargetListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ColumnPixelData;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewerColumn;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSource;
import org.eclipse.swt.dnd.DropTarget;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeColumn;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartListener2;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SearchPattern;
import org.eclipse.ui.part.ViewPart;

/**
 * The view is also a workspace resource listener: createPartControl registers it and dispose
 * removes it. It also implements DomainAutoFinder, whose isEnabled and setDomain let other
 * components ask the view to select an element by item id.
 */
public class DomainDefViewer extends ViewPart implements
		DomainAutoFinder, IResourceChangeListener {

	/**
	 * Operations allowed when dragging from the tree. It stays DROP_NONE until
	 * createDragOperations ORs in move, copy and link, and only then creates the drag source.
	 */
	private int dragOperation = DND.DROP_NONE;
	/**
	 * Starts empty. When createDragSource runs with it empty, it becomes
	 * [ComponentCommonTransfer]. createDragTypes later appends TextTransfer through
	 * addDragTransfer, which gives [ComponentCommonTransfer, TextTransfer].
	 */
	private Transfer[] dragTypes = new Transfer[0];
	private Control dragControl;
	private DragSource dragSource;
	private DdfDragSourceListener fDdfDragSourceListener;

	/**
	 * Starts as DROP_NONE. createDropOperations leaves it at DROP_MOVE before createDropTarget
	 * reads it.
	 */
	private int dropOperation = DND.DROP_NONE;
	/**
	 * Grows the same way as dragTypes: ComponentCommonTransfer is put in when createDropTarget
	 * finds it empty, and createDropTypes then appends TextTransfer.
	 */
	private Transfer[] dropTypes = new Transfer[0];
	private Control dropControl;
	private DropTarget dropTarget;
	private DdfDropTargetListener fDdfDropTargetListener;

	private DdfTreeViewer fDdfTreeViewer;
	private DdfColumnLabelProvider fDdfLabelProvider;
	private DdfColumnContentProvider fDdfContentProvider;
	
	/**
	 * Read by isEnabled together with fLinkingEnabled. In this class it is set back to true at the
	 * end of refreshViewer.
	 */
	private boolean enableSetDomain = true;

	/**
	 * Set by the expand-all action and cleared by the collapse-all action in plain tree mode. When
	 * true, showTreeViewMode expands the tree again after it reloads the input.
	 */
	private boolean allExpandedClicked = false;

	/**
	 * DdfViewer上で編集中に選択しているプロジェクトのデータの入るMemento
	 */
	private IMemento memento;

	/**
	 * Ddfビューのテーブルカラムのハンドラ
	 */
	private DdfViewerColumnHandler viewerColumnHandler;

	/**
	 * Name of the memento child where saveState writes one width per column, keyed by the column
	 * field's name. createColumns reads the widths back from it.
	 */
	private static final String TAG_COLUMN_WIDTHS = "columnWidths"; //$NON-NLS-1$

	/**
	 * カラムIDを格納するプロパティ
	 */
	public static final String COLUMN_FIELD = "COLUMN_FIELD"; //$NON-NLS-1$

	/** Editorとのリンク機能の保存キーです。 */
	private static final String TAG_LINK_EDITOR = "linkWithEditor";
	/** ツリービューモードの保存キーです。 */
	private static final String TAG_TREEVIEWMODE = "treeViewMode";

	/**
	 * 「検索ダイアログ」の設定のセクションタイトル
	 * 更正は不可とする
	 */
	public static final String SEARCH_DIALOG_SETTING = "jp.co.eldeto.app.producer.ddf.ui.dialog.SearchDialog"; //$NON-NLS-1$

	/**
	 * 「検索ダイアログ」での検索項目分けのキー
	 * 更正は不可とする
	 */
	public static final String SEARCH_ITEM = "Search-Item"; //$NON-NLS-1$

	/**
	 * EditorとのリンクがOnの場合trueです。
	 */
	private boolean fLinkingEnabled;

	/**
	 * ツリービューモード
	 */
	private boolean fTreeViewModeEnabled = true;
	
	//select project
	private IAction selectPrjAction = null;
	private IAction setDisplayColumnsAction = null;
	private IAction configureColumnAction = null;
	//expand all domain and attr items
	private IAction expandallItemsAction = null;
	//collapse all domain and attr items
	private IAction collapseallItemsAction = null;
	//Set Editor linked
	private LinkToEditorAction linkToEditorAction = null;
	//Tree view mode action
	private TreeViewModeAction treeViewModeAction = null;
	//List view mode action
	private ListViewModeAction listViewModeAction = null;
	
	/**
	 * inner class object for list type viewer
	 */
	private ListTypeView fListTypeView;
	/**
	 * thread for list type viewer data adding
	 */
	private Thread fListViewThread;
	/**
	 * inner class object for tree type viewer
	 */
	private TreeTypeView fTreeTypeView;
	
	/**
	 * Selected project in TreeView 
	 */
	private IProject selectedProject = null;
	
	
	/**
	 * producer id of the selected project
	 */
	private String activeProjectProducerId = null;

	//loaded all definition components
	private List<DomainDefComponent[]> domainDefCompos = null;
	
	/**
	 * -1 means nothing has been loaded, which resetDomainDefViewer restores. The pair is passed to
	 * DomainDefComponentManager.needToRefreshDataDictionnary to decide whether the stored
	 * definitions are out of date.
	 */
	private long sharedDdfComponentLoadTimestamp = -1;
	private long localDdfComponentLoadTImestamp = -1;

	/**
	 * Used by list mode. It maps a producer id to the IDomain elements of that project and is
	 * filled by loadDdfs4ListViewAndSetLoadTimestamp.
	 */
	private Map<String, List<IDomain>> allDomainsGrpbyPrj = null;
	
	/**
	 * Data of the last clicked tree item, or of the item picked by setDomain. Code that reads it
	 * also handles an Object[]. It is used to restore the selection after a reload and to choose
	 * the context menu entries.
	 */
	private Object selectedItemOfDdfViewer = null;
	private TreeItem selectedItemWidget = null;
	private boolean cannotDisplayContextMenu = false;//in not to display context menu action if selected multiple items
	
	private Menu menu = null;
	
	private DomainGroupAddAction domainGrpAddAction = null;
	private DomainGroupUpdateAction domainGrpUpdateAction = null;
	private DomainGroupDeleteAction domainGrpDeleteAction = null;
	
	private DomainAddAction domainAddAction = null;
	private DomainUpdateAction domainUpdateAction = null;
	private DomainDeleteAction domainDeleteAction = null;

	private AttributeUpdateAction attributeUpdateAction = null;
	
	/**
	 * When false, the next call to refresh does not reload; it only sets the flag back to true. So
	 * a single refresh request can be skipped.
	 */
	private boolean ddfViewerRefreshFlg = true;
	
	/*
	 * for search
	 */
	private Text fElementFilterText;
	/**
	 * Kept equal to the filter Text on every keystroke by its modify listener. showTreeViewMode
	 * reuses it to run the last search again.
	 */
	private String fElementFilterInputText;
	private ElementSearchFilter fElementSearchFilter;
	/**
	 * Holds the current search pattern. Callers set it before a load thread starts, and the
	 * runnables read getPattern and call matches. A null or empty pattern makes them show every
	 * element.
	 */
	private SearchPattern patternMatcher;
	
	//tree view
	private boolean treeViewSearchRsltViewMode ;

	/**
	 * Holds the progress bar and stop button. Callers show it before starting a load thread, and
	 * the runnables' loadEnd hides it.
	 */
	private Composite statusArea;
	
	/**
	 * The initial thread wraps ListTypeView but is not started here; the mode and search methods
	 * start it.
	 */
	public DomainDefViewer() {
		this.patternMatcher = new SearchPattern();
		fListTypeView = new ListTypeView();
		fTreeTypeView = new TreeTypeView();
		fListViewThread = new Thread(this.fListTypeView);
	}

	/**
	 * Load all Definition Components from each workspace projects<br>
	 * and save them into the list
	 * @param project
	 */
	private void loadDdfs4TreeViewAndSetLoadTimestamp(IProject project){
		// Each array in the list holds one project's components. Index 1 is the shared component,
		// whose producer id identifies the project.
		this.domainDefCompos = DomainDefComponentManager.loadAllDdfs(project);
		
		String activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(project);
		// The timestamps are recorded, from selectedProject, only when the loaded list has an
		// entry whose shared component carries the project's producer id. Otherwise the old
		// timestamps stay.
		for (DomainDefComponent[] ddfComposOfProject : this.domainDefCompos) {
			if(activeProjectProducerId.equals(ddfComposOfProject[1].getProducerId())){
				this.sharedDdfComponentLoadTimestamp = DomainDefComponentManager.getSharedDdfLoadedTimestampOfProject(selectedProject);
				this.localDdfComponentLoadTImestamp = DomainDefComponentManager.getLocalDdfLoadedTimestampOfProject(selectedProject);
				break;
			}
		}
	}
	
	private void loadDdfs4ListViewAndSetLoadTimestamp(IProject project){
		// Uses the selectedProject field for the map and both timestamps.
		this.allDomainsGrpbyPrj = DomainDefComponentManager.getElementsGrpByPrj(selectedProject);
		this.sharedDdfComponentLoadTimestamp = DomainDefComponentManager.getSharedDdfLoadedTimestampOfProject(selectedProject);
		this.localDdfComponentLoadTImestamp = DomainDefComponentManager.getLocalDdfLoadedTimestampOfProject(selectedProject);
	}
	
	public long getSharedDdfComponentLoadTimestamp(){
		return this.sharedDdfComponentLoadTimestamp;
	}
	public long getLocalDdfComponentLoadTImestamp(){
		return this.localDdfComponentLoadTImestamp;
	}
	
	public boolean isLinkingEnabled() {
		return fLinkingEnabled;
	}
	
	public boolean isTreeViewModeEnabled(){
		return this.fTreeViewModeEnabled;
	}
	
	public boolean isDdfViewerRefreshFlg() {
		return ddfViewerRefreshFlg;
	}

	public void setDdfViewerRefreshFlg(boolean ddfViewerRefreshFlg) {
		this.ddfViewerRefreshFlg = ddfViewerRefreshFlg;
	}

	/**
	 * Enable or disable Editor Link function
	 * @param enabled
	 */
	public void setLinkingEnabled(boolean enabled) {
		fLinkingEnabled = enabled;

		// Enabling registers the part listener and at once syncs with the active editor, so the
		// view shows that editor's project without waiting for the next activation.
		IWorkbenchPage page = getSite().getPage();
		if (enabled) {
			page.addPartListener(fLinkWithEditorListener);

			IEditorPart editor = page.getActiveEditor();
			if (editor != null) {
				editorActivated(editor);
			}

		} else {
			page.removePartListener(fLinkWithEditorListener);
		}
	}

	public void setTreeViewModeEnabled(boolean enabled) {
		this.fTreeViewModeEnabled = enabled;
		// Keeps the two mode toggle actions mutually exclusive, then redraws in tree mode.
		this.treeViewModeAction.setChecked(this.fTreeViewModeEnabled);
		this.listViewModeAction.setChecked(!this.fTreeViewModeEnabled);
		this.showTreeViewMode();
	}

	public void showTreeViewMode() {
		// In search-result mode the last filter text is run again through TreeTypeView. If a load
		// thread is still alive, it is kept, and startViewThread does not start another.
		if(this.treeViewSearchRsltViewMode){
			this.patternMatcher.setPattern(this.fElementFilterInputText);
			this.fDdfTreeViewer.setInput(null);
			this.statusArea.setVisible(true);
			fTreeTypeView.setSearchModeFlg(true);
			if(!this.fListViewThread.isAlive()){
				fListViewThread = new Thread(this.fTreeTypeView);
			}
			this.treeViewSearchRsltViewMode = true;
			this.startViewThread();
		}else{
			if(this.selectedProject != null){
				// The data is loaded on the calling thread. Setting the input is posted to the UI
				// thread, where the tree is expanded so that setDomain can find the item widget
				// for the previously selected element.
				this.loadDdfs4TreeViewAndSetLoadTimestamp(this.selectedProject);
				checkAsyncExec(new Runnable() {
					@Override
					public void run() {
						fDdfTreeViewer.setInput(domainDefCompos);
						
						if(allExpandedClicked || selectedItemOfDdfViewer != null){
							fDdfTreeViewer.expandAll();
							if(selectedItemOfDdfViewer instanceof BaseElement){
								setDomain(((BaseElement)selectedItemOfDdfViewer).getItemId());
							}
						}
					}
				});
			}else{
				checkAsyncExec(new Runnable() {
					@Override
					public void run() {
						fDdfTreeViewer.setInput(null);
					}
				});
				
			}
		}
	}
	public void refreshViewer(BaseElement element){
		Object o = element;
		if(this.fTreeViewModeEnabled){
			if(this.treeViewSearchRsltViewMode){
				this.setTreeViewModeEnabled(true);
			}else{
				// Refreshes only the parent subtree. For an edited attribute this is its domain;
				// for a domain it is its group; when nothing matches it is the element itself.
				BaseElement parentElement = this.findParentDomainFromDdfsOfProject((BaseElement)o);
				this.fDdfTreeViewer.refresh(parentElement, true);
				this.fDdfTreeViewer.expandToLevel(parentElement, 2);
				// The timestamps are updated after the in-view edit so that a later refresh does
				// not treat the change as external and reload everything.
				this.localDdfComponentLoadTImestamp = DomainDefComponentManager.getLocalDdfLoadedTimestampOfProject(selectedProject);
				this.sharedDdfComponentLoadTimestamp = DomainDefComponentManager.getSharedDdfLoadedTimestampOfProject(selectedProject);
				
				if(parentElement instanceof DomainGroup){
					DomainGroup domainGrp = (DomainGroup)parentElement;
					// The tree now holds fresh model instances, so the element is looked up again
					// by item id among the parent's children before setDomain selects it. Example:
					// an edited domain "D1" under group G is found in G.getDomains(), and
					// setDomain("D1") selects its row.
					for (Domain domain : domainGrp.getDomains()) {
						if(domain.getItemId().equals(((BaseElement) o).getItemId())){
							o = domain;
							break;
						}
					}
					this.setDomain(((BaseElement) o).getItemId());
				}else if(parentElement instanceof Domain){
					Domain domain = (Domain)parentElement;
					for (Attribute attr : domain.getAttributes()) {
						if(attr.getItemId().equals(((BaseElement) o).getItemId())){
							o = attr;
							break;
						}
					}
					this.setDomain(((BaseElement) o).getItemId());
				}
			}
		}else{
			this.setListViewModeEnabled(true);
		}
		enableSetDomain = true;
	}
	public void refreshViewerForDeleteDomainGroup(){
		this.fDdfTreeViewer.refresh();
		// After a group is deleted, the whole tree is refreshed and expanded down to three levels.
		this.fDdfTreeViewer.expandToLevel(3);
	}
	public void refreshViewerByTreeItem(TreeItem parentItem){
		this.fDdfTreeViewer.refresh(parentItem.getData());
	}

	public void setListViewModeEnabled(boolean enabled) {
		this.fTreeViewModeEnabled = !enabled;
		this.treeViewModeAction.setChecked(this.fTreeViewModeEnabled);
		this.listViewModeAction.setChecked(enabled);
		
		// With no project, only the toggle states change and nothing is loaded.
		if(this.selectedProject == null) return;
		
		// If content-provider input is present, clearing the input removes those items. Otherwise
		// any rows made by hand by a previous load thread are removed directly.
		if(this.fDdfTreeViewer.getInput() != null){
			this.fDdfTreeViewer.setInput(null);
		}else if(this.fDdfTreeViewer.getTree() != null && ! this.fDdfTreeViewer.getTree().isDisposed()){
			this.fDdfTreeViewer.getTree().removeAll();//删除所有的节点
		}
		this.statusArea.setVisible(true);
		// searchModeFlg false makes ListTypeView add every element whatever pattern is stored.
		this.fListTypeView.setSearchModeFlg(false);
		if(!this.fListViewThread.isAlive()){
			this.fListViewThread = new Thread(this.fListTypeView);
		}
		this.startViewThread();
		
	}
	
	//---------	Listener		---------
	
	private IPartListener2 fLinkWithEditorListener = new IPartListener2() {
		public void partVisible(IWorkbenchPartReference partRef) {
		}

		public void partInputChanged(IWorkbenchPartReference partRef) {
			if (partRef instanceof IEditorReference) {
				editorActivated(((IEditorReference)partRef).getEditor(true));
			}
		}

		public void partHidden(IWorkbenchPartReference partRef) {
		}

		public void partDeactivated(IWorkbenchPartReference partRef) {
		}

		public void partClosed(IWorkbenchPartReference partRef) {
		}

		public void partBroughtToTop(IWorkbenchPartReference partRef) {
		}

		public void partActivated(IWorkbenchPartReference partRef) {
			if (partRef instanceof IEditorReference) {
				editorActivated(((IEditorReference)partRef).getEditor(true));
			}
		}

		public void partOpened(IWorkbenchPartReference partRef) {
		}
	};

	/**
	 * Takes the editor's file input to its project and passes that project to showInput. Editors
	 * without a file input are ignored.
	 */
	void editorActivated(IEditorPart editor) {
		// filter editor
		IEditorInput editorInput = editor.getEditorInput();
		if (editorInput == null) return;
		
		//是否包含相应文件的输入信息
		if (!(editorInput instanceof IFileEditorInput)) return;
		
		// 获取该文件所属的工程
		IProject input = ((IFileEditorInput)editorInput).getFile().getProject();
		if (input == null) return;
		
		this.showInput(input);
	}

	/**
	 * Called after a project is picked in the dialog. Tree mode reloads and sets the input
	 * directly; list mode reruns the list thread.
	 */
	void treeViewModeActivated(IProject newSelectedPrj){
		if(isTreeViewModeEnabled()){
			loadDdfs4TreeViewAndSetLoadTimestamp(newSelectedPrj);
			this.fDdfTreeViewer.setInput(domainDefCompos);
		}else{
			setListViewModeEnabled(true);
		}
		
	}
	/**
	 * refresh
	 * 
	 * @param input
	 */
	void showInput(IProject input){
		if(fDdfTreeViewer == null || fDdfTreeViewer.getTree().isDisposed()){//確保Viewerが初期化完了するまで、以降の処理に進まない。
			return;
		}
		// Projects that are not application producer projects are ignored and the current display
		// stays.
		boolean isAppProducerPrj = ApplicationProducerProjectManager.isApplicationProducerProject(input);
		if(!isAppProducerPrj) return;
		//是否需要重新表示项目
		boolean isNeedToReloadProject = false;
		//init selected project first time
		if(this.selectedProject == null){
			this.selectedProject = input;
			setActiveProjectProducerId();
			isNeedToReloadProject = true;
		}else{
			// A project change is detected by comparing producer ids, not IProject identity. Two
			// projects with the same producer id count as the same project here.
			String thisSelectedProjectProducerId = ApplicationProducerProjectManager.getProducerId(this.selectedProject);
			String newSelectedProjectProducerId = ApplicationProducerProjectManager.getProducerId(input);
			if(!thisSelectedProjectProducerId.equals(newSelectedProjectProducerId)){
				this.selectedProject = input;
				setActiveProjectProducerId();
				isNeedToReloadProject = true;
			}
		}
		
		//just refresh for current selected project
		this.fDdfDropTargetListener.setSelectedProject(this.selectedProject);
		try {
			boolean isNeedRefresh = DomainDefComponentManager.needToRefreshDataDictionnary(this.selectedProject,
													sharedDdfComponentLoadTimestamp, localDdfComponentLoadTImestamp);
			
			if(this.isTreeViewModeEnabled()){
				if(isNeedToReloadProject || isNeedRefresh){
					this.loadDdfs4TreeViewAndSetLoadTimestamp(input);
					this.fDdfTreeViewer.setInput(domainDefCompos);
				}
				
				// After a reload the tree is expanded fully so the previously selected element's
				// row exists and setDomain can select it again.
				if(this.selectedItemOfDdfViewer != null && this.selectedItemOfDdfViewer instanceof BaseElement){
					this.fDdfTreeViewer.expandAll();
					this.setDomain(((BaseElement)this.selectedItemOfDdfViewer).getItemId());
				}
			}else{
				if (isNeedToReloadProject || isNeedRefresh) {
					this.setListViewModeEnabled(true);
				}
			}
		}
		catch (Exception ignoreEx) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.ddf",
									Messages.getString("DdfViewer_Refresh_Err"), //$NON-NLS-1$
									ignoreEx);
			CoreException coreEx = new CoreException(status);
			LogUtil.log(coreEx);
		}
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		System.out.println("%%%%%%%%%%%%%%<init START>%%%%%%%%%%%%%%%%%%%%%%%%%" + memento);

		//初期化を行います。
        super.init(site, memento);
        //テーブルカラムのハンドラーの設定をします。
        this.viewerColumnHandler = new DdfViewerColumnHandler(memento);
        
        // get selected project
        selectedProject = ProjectUtil.getProjectBySelectedStructure();
        setActiveProjectProducerId();

        //選択中のプロジェクトがなく、ファイルを開いているエディタもない場合は、エディタ監視用のリスナーを登録します。
        if(selectedProject == null) {
        	boolean isEditorPartEmpty = true;
        	IWorkbench workbench = PlatformUI.getWorkbench();
        	for(IWorkbenchWindow workbenchWindow : workbench.getWorkbenchWindows()) {
        		for(IWorkbenchPage workbenchPage : workbenchWindow.getPages()) {
        			IEditorReference[] editorReferences = workbenchPage.getEditorReferences();
        			for(IEditorReference editorReference : editorReferences) {
        				try {
							if (editorReference.getEditorInput() instanceof IFileEditorInput ) {
								isEditorPartEmpty = false;
								break;
							}
						} catch (PartInitException ignore) {
						}
        			}
        		}
        	}
        	if (isEditorPartEmpty) {
        		fDdfEditorPartListener = new DdfEditorPartListener();
        		this.getSite().getPage().addPartListener(fDdfEditorPartListener);
        	}
        }

        //mementoが残っている場合は値を取得します。
        //保存するのはEditorとのリンクの有無とテーブルモードの情報です。
        if(memento != null) {
        	Boolean localLinkEditMemento = memento.getBoolean(TAG_LINK_EDITOR);
        	if(localLinkEditMemento != null) {
        		fLinkingEnabled = localLinkEditMemento;
        	}else {
        		fLinkingEnabled = false;
        	}
        	Boolean localTreeViewModeEnabled = memento.getBoolean(TAG_TREEVIEWMODE);
        	if(localTreeViewModeEnabled != null) {
        		fTreeViewModeEnabled = localTreeViewModeEnabled;
        	}else {
        		fTreeViewModeEnabled = true;
        	}
        }

        //mementoを保持します。
        this.memento = memento;
        System.out.println("%%%%%%%%%%%%%%<init E N D>%%%%%%%%%%%%%%%%%%%%%%%%%" + this.memento);
    }

	private void saveLinkingEnabled(IMemento memento) {
		memento.putBoolean(TAG_LINK_EDITOR, fLinkingEnabled);
	}

	private void saveTreeViewModeEnabled(IMemento memento) {
		memento.putBoolean(TAG_TREEVIEWMODE, fTreeViewModeEnabled);
	}

	@Override
	public void saveState(IMemento memento) {
		System.out.println("%%%%%%%%%%%%%%<saveStateStart>%%%%%%%%%%%%%%%%%%%%%%%%%"+memento);
		super.saveState(memento);
		
		// Widths are written per field name. The field of column i is stored at slot positions[i],
		// where positions is the tree's column order. Example: order {2,0,1} puts column 0's field
		// at slot 2, column 1's at slot 0 and column 2's at slot 1.
		if (memento != null) {
			//columns and its width
			IMemento columnEntry = memento.createChild(TAG_COLUMN_WIDTHS);
			DdfViewerField[] fields = new DdfViewerField[this.fDdfTreeViewer.getTree().getColumnCount()];
			int[] positions = fDdfTreeViewer.getTree().getColumnOrder();
			for (int i = 0; i < fields.length; i++) {
				TreeColumn column = this.fDdfTreeViewer.getTree().getColumn(i);
				columnEntry.putInteger(getFieldId(column), column.getWidth());
				fields[positions[i]] = (DdfViewerField) column.getData(COLUMN_FIELD);
			}
			
			this.viewerColumnHandler.setVisibleFields(fields);
			this.viewerColumnHandler.saveState(memento);
	        this.saveLinkingEnabled(memento);
	        this.saveTreeViewModeEnabled(memento);
		}
		System.out.println("%%%%%%%%%%%%%%<saveStateE N D>%%%%%%%%%%%%%%%%%%%%%%%%%");
	}
	
	private String getFieldId(TreeColumn treeColumn) {
		// Every column gets a DdfViewerField under COLUMN_FIELD in createColumns. Its name is the
		// memento key for that column's width.
		return ((DdfViewerField) treeColumn.getData(COLUMN_FIELD)).getName();
	}
	
	String getElementFilterText() {
		String inputText = null;
		inputText = this.fElementFilterInputText;
		// Returns an empty string instead of null before any text has been typed.
		return inputText == null ? "" : inputText; //$NON-NLS-1$
	}

	/**
	 * Non-null only when init registered the waiting editor listener. That listener removes itself
	 * on success, and dispose removes it again if it was set.
	 */
	private DdfEditorPartListener fDdfEditorPartListener = null;
	
	@Override
	public void dispose() {
		System.out.println("=========<dispoase start>=======================");
		if (fDdfEditorPartListener != null) {
			this.getSite().getPage().removePartListener(fDdfEditorPartListener);
		}
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
		super.dispose();
		System.out.println("=========<dispoase e n d>=======================");
	}

	//---------	Viewer Columns		---------

	private void createColumns(TreeColumn[] currentColumns) {
		Tree tree = this.fDdfTreeViewer.getTree();
		TableLayout layout = new TableLayout();
		
		DdfViewerField[] fields = this.viewerColumnHandler.getVisibleFields();
		
		IMemento columnWidths = null;
		if(this.memento != null) {
			columnWidths = this.memento.getChild(TAG_COLUMN_WIDTHS);
		}
		for (int i = 0; i < fields.length; i++) {
			DdfViewerField columnField = fields[i];
			
			//first check column by ref for reuse in case of set visible cols again
			TreeViewerColumn column;
			if(i < currentColumns.length){
				column = new TreeViewerColumn(this.fDdfTreeViewer, currentColumns[i]);
			}else{
				column = new TreeViewerColumn(this.fDdfTreeViewer, SWT.NONE);
				column.getColumn().setResizable(true);
				column.getColumn().setMoveable(true);
			}

			column.getColumn().setData(COLUMN_FIELD, columnField);
			// Each column gets its own label provider bound to its field. The field
			// fDdfLabelProvider ends up holding the provider of the last column.
			this.fDdfLabelProvider = new DdfColumnLabelProvider(columnField);
			this.fDdfLabelProvider.setFDdfViewer(this);
			column.setLabelProvider(this.fDdfLabelProvider);
			column.getColumn().setText(columnField.getLiteral());
			column.getColumn().setToolTipText(columnField.getLiteral());

			//if -1 should calc its value
			int columnWidth = -1;
			// The first column starts at the larger of the default width and ten average
			// characters of the tree font. Example: an average width of 7 pixels gives max(105,
			// 70) = 105.
			if (i == 0) {
				GC gauze = new GC(tree);
				gauze.setFont(tree.getFont());
				FontMetrics fontMetrics = gauze.getFontMetrics();
				gauze.dispose();
				columnWidth = Math.max(getDefaultColumnWidth(tree), 10 * fontMetrics.getAverageCharWidth());
			}

			// A positive stored width wins. The current width of a reused column is kept only when
			// the memento has no widths child at all.
			if (columnWidths != null) {
				Integer value = columnWidths.getInteger(getFieldId(column.getColumn()));
				if (value != null && value.intValue() > 0) {
					columnWidth = value;
				}
			}
			else if(i < currentColumns.length){
				columnWidth = currentColumns[i].getWidth();
			}

			// Columns still at -1, which means no stored or reused width after the first column,
			// get the default width with trim added.
			if (columnWidth < 0) {/*if width < 0*/
				layout.addColumnData(new ColumnPixelData(getDefaultColumnWidth(tree), true, true));
			}
			else {
				layout.addColumnData(new ColumnPixelData(columnWidth, true));
			}
		}
		
		//remove more columns when the number of fields is smaller than before
		if(currentColumns.length > fields.length){
			//no more use so free memory
			for (int i = fields.length; i < currentColumns.length; i++) {
				currentColumns[i].dispose();
			}
		}
		
		this.fDdfTreeViewer.getTree().setLayout(layout);
		tree.setLinesVisible(true);
		tree.setHeaderVisible(true);
		
		//apply layout
		tree.layout(true);
	}

	private int getDefaultColumnWidth(Control control) {
		// The GC is disposed right after reading the font metrics, because it holds a native
		// resource. The default is fifteen average characters.
		GC gauze = new GC(control.getDisplay());
		int avg = gauze.getFontMetrics().getAverageCharWidth();
		gauze.dispose();
		return 15 * avg;
	}
	
	//---------	Toolbar Actions		---------

	private void initializeToolbarActions() {
		// Opens a workspace resource browser and accepts only projects. The project is stored and
		// given to the drop listener even without a producer id, but data is shown only when the
		// project has one.
		selectPrjAction = new Action() {
			@Override
			public void run() {
				BrowseAvaribleResourceDialog selDialog = new BrowseAvaribleResourceDialog(
														fDdfTreeViewer.getTree().getShell(),
														ResourcesPlugin.getWorkspace().getRoot(),
														65536L,
														65536L);
				
				selDialog.setInput(ResourcesPlugin.getWorkspace().getRoot());
				selDialog.setTitle(Messages.getString("ProjectSelectDialog_Message"));
				selDialog.setMessage(Messages.getString("ProjectSelectDialog_Description"));
				IResource res = selDialog.Open();
				IProject newSelectedPrj = null;
				if(res != null){
					if(res instanceof IProject){
						newSelectedPrj = (IProject)res;
						String newPrjProducerId = ApplicationProducerProjectManager.getProducerId(newSelectedPrj);
						selectedProject = newSelectedPrj;
						setActiveProjectProducerId();
						fDdfDropTargetListener.setSelectedProject(selectedProject);
						if(newPrjProducerId != null){
							treeViewModeActivated(newSelectedPrj);
						}
					}
				}
			}
		};
		
		// Lets the user choose the visible fields. On OK the columns are rebuilt and the state is
		// written to the memento kept from init.
		setDisplayColumnsAction = new Action() {
			@Override
			public void run() {
				DdfViewerPreferencesDialog dialog = new DdfViewerPreferencesDialog(fDdfTreeViewer.getTree().getShell(),
																					viewerColumnHandler);
				int clickedBtn = dialog.open();
				if(clickedBtn == Window.OK){
					setVisibleFields();
					saveState(memento);
				}
			}
		};	
		
		this.configureColumnAction = new Action() {
			@Override
			public void run() {
				ConfigureColumnsDialog dialog;
				dialog = new ConfigureColumnsDialog(getSite(), fDdfTreeViewer.getTree());
				int clickedBtn = dialog.open();
				if(clickedBtn == Window.OK){
					saveState(memento);
				}
			}
		};
		
		// Rows made by hand in search or list mode have no content provider behind them, so
		// expanding walks the TreeItems directly. Plain tree mode uses the viewer's expandAll and
		// records the state for showTreeViewMode.
		this.expandallItemsAction = new Action() {
			@Override
			public void run() {
				//just for Tree View Mode
				if(treeViewSearchRsltViewMode || !fTreeViewModeEnabled){//表格模式
					TreeItem[] items = fDdfTreeViewer.getTree().getItems();
					expandAllOrCollapseAll(true, items);
			        packAll();
				}else if(fDdfTreeViewer == null || fDdfTreeViewer.getTree().isDisposed()){//error handling
					return;
				}else{
					fDdfTreeViewer.expandAll();
					packAll();
					allExpandedClicked = true;
				}
			}
		};
		
		// Mirrors the expand action. The manual walk collapses the hand-made rows, while plain
		// tree mode collapses through the viewer and clears allExpandedClicked.
		this.collapseallItemsAction = new Action() {
			@Override
			public void run() {
				//just for Tree View Mode
				if(treeViewSearchRsltViewMode || !fTreeViewModeEnabled){//列表模式
			        TreeItem[] items = fDdfTreeViewer.getTree().getItems();
			        expandAllOrCollapseAll(false, items);
			        packAll();
				}else if(fDdfTreeViewer == null || fDdfTreeViewer.getTree().isDisposed()){//エラー処理
					return;
				}else{
					fDdfTreeViewer.collapseAll();
					packAll();
					allExpandedClicked = false;
				}
			}
		};
		this.linkToEditorAction = new LinkToEditorAction(this);
		this.treeViewModeAction = new TreeViewModeAction(this);
		this.listViewModeAction = new ListViewModeAction(this);
		
		//add text to actions
		selectPrjAction.setText(Messages.getString("ProjectSelectDialog_Title"));
		setDisplayColumnsAction.setText(Messages.getString("Preferences_ColumnGroupTitle"));
		configureColumnAction.setText(Messages.getString("ConfigureColumnsDialog_Title"));
		
		//add tool tip to actions
		selectPrjAction.setToolTipText("ProjectSelectDialog_Tooltip");
		setDisplayColumnsAction.setToolTipText("Preferences_ColumnGroup_Tooltip");
		this.configureColumnAction.setToolTipText(Messages.getString("ConfigureColumnsDialog_Tooltip"));
		this.expandallItemsAction.setToolTipText(Messages.getString("DomainDefViewer_ExpandAll_Tooptip"));
		this.collapseallItemsAction.setToolTipText(Messages.getString("DomainDefViewer_CollapseAll_Tooltip"));
		this.linkToEditorAction.setToolTipText(Messages.getString("DomainDefViewer_Link2Editor_Tooltip"));
		this.treeViewModeAction.setToolTipText(Messages.getString("DomainDefViewer_TreeViewMode_Tooltip"));
		this.listViewModeAction.setToolTipText(Messages.getString("DomainDefViewer_ListViewMode_Tooltip"));
	
		//add images to actions
		ImageDescriptor selectPrjActionIcon = Activator.getImageDescriptor("icons/app_pro.gif"); //$NON-NLS-1$
		ImageDescriptor img4Columnset = Activator.getImageDescriptor("icons/column_set.gif"); //$NON-NLS-1$
		ImageDescriptor img4ColumnConfig = Activator.getImageDescriptor("icons/column_config.gif"); //$NON-NLS-1$
		
		
		selectPrjAction.setImageDescriptor(selectPrjActionIcon);
		setDisplayColumnsAction.setImageDescriptor(img4Columnset);
		this.configureColumnAction.setImageDescriptor(img4ColumnConfig);
		
		ImageDescriptor icon4ExpandAll = Activator.getImageDescriptor("icons/expandall.gif"); //$NON-NLS-1$
		ImageDescriptor icon4CollapseAll = Activator.getImageDescriptor("icons/collapseall.gif"); //$NON-NLS-1$
		ImageDescriptor icon4Link2Editor = Activator.getImageDescriptor("icons/synced.gif"); //$NON-NLS-1$
		ImageDescriptor icon4TreeViewMode = Activator.getImageDescriptor("icons/treeviewmode.gif"); //$NON-NLS-1$
		ImageDescriptor icon4ListViewMode = Activator.getImageDescriptor("icons/listviewmode.gif"); //$NON-NLS-1$
		
		this.expandallItemsAction.setImageDescriptor(icon4ExpandAll);
		this.collapseallItemsAction.setImageDescriptor(icon4CollapseAll);
		this.linkToEditorAction.setImageDescriptor(icon4Link2Editor);
		this.treeViewModeAction.setImageDescriptor(icon4TreeViewMode);
		this.listViewModeAction.setImageDescriptor(icon4ListViewMode);
	}
	
	/**
	 * Works level by level: every item of the current level is set, their children are collected,
	 * and the method recurses on that next level until a level is empty. Example: one project row,
	 * two groups and six domains take three calls before the domain children are reached.
	 */
	private void expandAllOrCollapseAll(boolean isExpand, TreeItem[] items) {
		//サブ項目をすべて保持するリスト
		List<TreeItem> subItems = new ArrayList<TreeItem>();
		//expand or collapse all 
		for (TreeItem item : items) {
			item.setExpanded(isExpand);
			final TreeItem[] subItemArys = item.getItems();
			subItems.addAll(Arrays.asList(subItemArys));
		}
		
		if(subItems.size() > 0){
			this.expandAllOrCollapseAll(isExpand, subItems.toArray(new TreeItem[0]));
		}
	}
	
	/**
	 * Resizes every column to fit its current content. It is called after expand, collapse, list
	 * loading and setDomain.
	 */
	private void packAll(){
		if(this.fDdfTreeViewer == null)return;
		final TreeColumn[] columns = this.fDdfTreeViewer.getTree().getColumns();
		for (TreeColumn column : columns) {
			column.pack();
		}
	}

	private void createToolbar(final Composite parent) {
		// The grid has four columns: the filter text spans two, and the search and search-settings
		// buttons take one each.
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 2;
		
		//ddfViewerエリアのツールバーを作成します。
		this.fElementFilterText = new Text(parent, SWT.BORDER);
		
		this.fElementFilterText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				Text source = (Text)e.getSource();
				fElementFilterInputText = source.getText();
			}
		});
		final Text textInput = this.fElementFilterText;
		textInput.setLayoutData(gridData);
		
		GridData data = new GridData();
		data.horizontalAlignment = SWT.BEGINNING;
		ToolBar bar = new ToolBar(parent,SWT.FLAT);
		bar.setLayoutData(data);
		ToolItem toolItem = new ToolItem(bar,SWT.PUSH);
		toolItem.setImage(Activator.getImage("icons/search.gif"));
		toolItem.setToolTipText(Messages.getString("DomainDefViewer_SearchBtn_Tooltip"));
		toolItem.addSelectionListener( new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The button reads the text again instead of relying on the modify listener, then
				// runs the search.
				fElementFilterInputText = textInput.getText();
	    		search(fElementFilterInputText);
			}
        });
		
		data = new GridData();
		data.horizontalAlignment = GridData.END;
		data = new GridData();
		data.horizontalAlignment = GridData.END;
		bar = new ToolBar(parent,SWT.FLAT);
		bar.setLayoutData(data);
		toolItem = new ToolItem(bar,SWT.PUSH);
		toolItem.setImage(Activator.getImage("icons/search_config.gif"));
		toolItem.setToolTipText(Messages.getString("DomainDefViewer_SearchConfigBtn_Tooltip"));
		toolItem.addSelectionListener( new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}

			@Override
			public void widgetSelected(SelectionEvent e) {
				// The settings dialog receives the current columns. On OK the current text is
				// searched again so that a changed search field applies at once.
				SearchConditionSettingDialog dialog = new SearchConditionSettingDialog(fDdfTreeViewer.getControl().getShell(),
						fDdfTreeViewer.getTree().getColumns());
				final int open = dialog.open();
				if (open == Window.OK) {
					String pattern = textInput.getText();
		    		search(pattern);
				}
			}
        });
	}

	/**
	 * @param inputText　検索条件
	 */
	private void search(String inputText) {
		// A project is required. The same message key is used for both the dialog title and its
		// text.
		if(this.selectedProject == null){
			MessageDialog.openError(this.getSite().getShell(), Messages
					.getString("DdfViewer_Search_Err_NoAppProPrj"),
					Messages.getString("DdfViewer_Search_Err_NoAppProPrj"));
			return;
		}
		
		//just for Tree View Mode
		if(this.isTreeViewModeEnabled()){
			// A non-empty pattern in tree mode switches to search-result mode: the
			// content-provider input is cleared and TreeTypeView rebuilds only the matching rows
			// on the worker thread.
			if(inputText != null && ! "".equals(inputText)){//「検索するとき」
				this.treeViewSearchRsltViewMode = true;
				patternMatcher.setPattern(inputText);
				fDdfTreeViewer.setInput(null);
				this.statusArea.setVisible(true);
				fTreeTypeView.setSearchModeFlg(true);
				if(!this.fListViewThread.isAlive()){
					this.fListViewThread = new Thread(this.fTreeTypeView);
				}
				this.treeViewSearchRsltViewMode = true;
				this.startViewThread();
				
			}else{//「検索しないとき」
				// An empty pattern leaves search-result mode and goes back to the content provider
				// with everything expanded.
				this.treeViewSearchRsltViewMode = false;
				this.loadDdfs4TreeViewAndSetLoadTimestamp(this.getSelectedProject());
				//refresh by DDF structure
				this.fDdfTreeViewer.setInput(this.domainDefCompos);
				this.fDdfTreeViewer.expandAll();
			}
		}else{
			// List mode searches through ListTypeView even with an empty pattern. The runnable
			// then treats the empty pattern as show-all.
			patternMatcher.setPattern(inputText);
			fDdfTreeViewer.setInput(null);
			this.statusArea.setVisible(true);
			this.fListTypeView.setSearchModeFlg(true);
			if(!this.fListViewThread.isAlive()){
				this.fListViewThread = new Thread(this.fListTypeView);
			}
			this.startViewThread();
		}
	}

	/**
	 * Synchronized so that two callers cannot both decide to start the same thread. Both stop
	 * flags are cleared first so that newly posted additions are applied.
	 */
	private synchronized void startViewThread(){
		if(fTreeTypeView.isStopAddThread){
			fTreeTypeView.setStopAddThread(false);
		}
		if(fListTypeView.isStopAddThread){
			fListTypeView.setStopAddThread(false);
		}
		if(!this.fListViewThread.isAlive()){
			// Only ListTypeView's finished flag is read here, whichever runnable the thread wraps.
			// While that flag is false, the tree is emptied just before the start.
			if(!this.fListTypeView.isFinishedThreadFlg()){
				this.fListTypeView.setStopAddThread(true);
				this.fDdfTreeViewer.getTree().removeAll();
				this.fListTypeView.setStopAddThread(false);
				this.fListViewThread.start();
			}else{
				this.fListViewThread.start();
			}
		}
	}
	
	/**
	 * inner class for adding data into tree type viewer
	 *
	 */
	private class TreeTypeView implements Runnable{
		/**
		 * Scratch field that the posted UI runnables overwrite with the parent row found for each
		 * element.
		 */
		private TreeItem parentTreeItem = null;
		//view mode
		private boolean searchModeFlg = false;
		/**
		 * Checked by each posted UI runnable before it adds a row. Setting it turns queued
		 * additions into no-ops.
		 */
		private boolean isStopAddThread = false;
		/**
		 * Set to true only by loadEnd, on the UI thread.
		 */
		private boolean finishedThreadFlg = false;
		
		public TreeTypeView(){
		}
		public TreeTypeView(boolean searchModeFlg){
			this.searchModeFlg = searchModeFlg;
		}
		public void setSearchModeFlg(boolean searchModeFlg){
			this.searchModeFlg = searchModeFlg;
		}
		public void setStopAddThread(boolean isStopAddThread){
			this.isStopAddThread = isStopAddThread;
		}
		public boolean isFinishedThreadFlg(){
			return this.finishedThreadFlg;
		}
		/**
		 * Called on the worker thread. Widget creation is posted to the UI thread, and posted
		 * runnables run in call order, so a parent row already exists when its child's runnable
		 * looks it up.
		 */
		public void addDdfTreeTypeViewer(final Object object){
			if(DomainDefViewer.this.fDdfTreeViewer == null)return;
			Control control = fDdfTreeViewer.getControl();
			if(control == null || control.isDisposed())return;
			control.getDisplay().asyncExec(new Runnable() {
				
				@Override
				public void run() {
					if(isStopAddThread)return;
					
					if(object instanceof DdfViewerModel){
						TreeItem topItem = new TreeItem(fDdfTreeViewer.getTree(), SWT.NONE);
						topItem.setData(object);
						fDdfTreeViewer.updateCell(topItem, object);
						topItem.setExpanded(true);
					}else{//DomainGroup or Domain or Attribute
						// A row whose parent cannot be found is not added.
						parentTreeItem = getParentTreeItem(object);
						if(parentTreeItem != null){
							TreeItem subItem = new TreeItem(parentTreeItem, SWT.NONE);
							subItem.setData(object);
							fDdfTreeViewer.updateCell(subItem, object);
							parentTreeItem.setExpanded(true);
						}
					}
				}
			});
		}
		/**
		 * in not to add duplicate items
		 * @param element
		 * @return
		 */
		private TreeItem getParentTreeItem(Object element){
			final Tree tree = DomainDefViewer.this.fDdfTreeViewer.getTree();
			//get root node
			TreeItem[] items = tree.getItems();
			TreeItem parentTreeItem = null;
			
			String objProducerId = null;
			if(element instanceof DomainGroup){
				objProducerId = ((DomainGroup)element).getDomainDefCompo().getProducerId();
			}else if(element instanceof Domain){
				objProducerId = ((Domain)element).getDomainGroup().getDomainDefCompo().getProducerId();
			}else if(element instanceof Attribute){
				objProducerId = ((Attribute)element).getDomain().getDomainGroup().getDomainDefCompo().getProducerId();
			}
			
			TreeItem prjTreeItem = null;
			for (TreeItem item : items) {
				final Object obj = item.getData();
				if(obj instanceof DdfViewerModel){
					String currPrjProducerId = ApplicationProducerProjectManager
							.getProducerId(((DdfViewerModel)obj).getViewProject());
					if(currPrjProducerId.equals(objProducerId)){
						prjTreeItem = item;
						break;
					}
				}
			}
			
			if(prjTreeItem == null)return null;
			
			//find parent tree item
			List<TreeItem> allItems = new ArrayList<TreeItem>();
			allItems.add(prjTreeItem);
			TreeItem[] subItems = prjTreeItem.getItems();
			allItems.addAll(Arrays.asList(subItems));
			for (TreeItem subItem : subItems) {
				final TreeItem[] domainGrpItems = subItem.getItems();
				allItems.addAll(Arrays.asList(domainGrpItems));
				
				for (TreeItem domainGrpItem : domainGrpItems) {
					final TreeItem[] domainItems = domainGrpItem.getItems();
					allItems.addAll(Arrays.asList(domainItems));
					
					for (TreeItem domainItem : domainItems) {
						final TreeItem[] attrItems = domainItem.getItems();
						allItems.addAll(Arrays.asList(attrItems));
					}
				}
			}
			for (TreeItem item : allItems) {
				final Object obj = item.getData();
				Object parentElement = null;
				if(element instanceof DomainGroup){
					DomainGroup domainGrp = (DomainGroup)element;
					
					// Header groups (ITEM_ID_4DISP or ITEM_ID_4BUILDER) map to their project, so
					// they attach directly under the project row.
					if(domainGrp.getItemId().equals(ItemIds4Display.ITEM_ID_4DISP.getLiteral())){
						parentElement = ApplicationProducerProjectManager.getProjectByProducerId(
								domainGrp.getDomainDefCompo().getProducerId());
					}else if(domainGrp.getItemId().equals(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral())){
						parentElement = ApplicationProducerProjectManager.getProjectByProducerId(
								domainGrp.getDomainDefCompo().getProducerId());
					}else{
						parentElement = element;
					}
				}else if(element instanceof Domain){
					parentElement = element;
				}else if(element instanceof Attribute){
					parentElement = element;
				}
				
				if(obj == null)continue;
				if(obj instanceof DdfViewerModel && parentElement instanceof IProject){
					String producerId = ApplicationProducerProjectManager
							.getProducerId(((DdfViewerModel)obj).getViewProject());
					String parentProducerId = ApplicationProducerProjectManager
							.getProducerId(((IProject)parentElement));
					
					if(producerId.equals(parentProducerId)){
						parentTreeItem = item;
						break;
					}
				}else if(obj instanceof DomainGroup && parentElement instanceof DomainGroup){
					final DomainGroup objDomainGrp = (DomainGroup)obj;
					final DomainGroup elementDomainGrp = (DomainGroup)parentElement;
					
					if(((DomainGroup)parentElement).getItemId().equals(ItemIds4Display.ITEM_ID_4DISP.getLiteral())
							|| ((DomainGroup)parentElement).getItemId().equals(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral())){
						parentTreeItem = item;
						continue;
					}else{
						// A regular group goes under the builder header when it was added
						// automatically by the builder, and under the display header otherwise.
						if(elementDomainGrp.getItemAddMode().equals(ElementAddType.AUTO_ADD_BY_BUILDER)){
							if(objDomainGrp.getItemId().equals(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral())){
								parentTreeItem = item;
								break;
							}
						}else{
							if(objDomainGrp.getItemId().equals(ItemIds4Display.ITEM_ID_4DISP.getLiteral())){
								parentTreeItem = item;
								break;
							}
						}
					}
				}else if(obj instanceof DomainGroup && parentElement instanceof Domain){
					final DomainGroup objDomainGrp = (DomainGroup)obj;
					final DomainGroup elementDomainGrp = ((Domain)parentElement).getDomainGroup();
					
					// A domain never attaches to a header row. It goes under the group row whose
					// item id equals its own group's id.
					if(objDomainGrp.getItemId().equals(ItemIds4Display.ITEM_ID_4DISP.getLiteral())
							|| objDomainGrp.getItemId().equals(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral())){
					}else{
						if(objDomainGrp.getItemId().equals(elementDomainGrp.getItemId())){
							parentTreeItem = item;
							break;
						}
					}
				}else if(obj instanceof Domain && parentElement instanceof Attribute){
					// An attribute goes under the first scanned domain row with the same item id
					// as its domain.
					final Domain objDomain = (Domain)obj;
					final Domain elementDomain = ((Attribute)parentElement).getDomain();
					
					if(objDomain.getItemId().equals(elementDomain.getItemId())){
						parentTreeItem = item;
						break;
					}
				}
			}
			return parentTreeItem;
		}
		
		public void run() {
			//viewerのProjectと参照しているProjectの要素を表示する
			DomainDefViewer.this.loadDdfs4TreeViewAndSetLoadTimestamp(DomainDefViewer.this.selectedProject);
			// An early return skips loadEnd, so the status area and the finished flag stay as they
			// were.
			if (DomainDefViewer.this.domainDefCompos == null || DomainDefViewer.this.domainDefCompos.isEmpty()) {
				return;
			}
			final DdfViewerField searchField = DomainDefViewer.this.getSearchItem();
			
			//viewerのProjectについて
			String activeProducerId = ApplicationProducerProjectManager.getProducerId(DomainDefViewer.this.getSelectedProject());
			DomainDefComponent[] activeDdfCompo = null;
			// The selected project's definitions are extracted first so its rows come first. The
			// other loaded projects follow, and the active one is skipped the second time.
			for (DomainDefComponent[] domainDefCompo : DomainDefViewer.this.domainDefCompos) {
				if(activeProducerId.equals(domainDefCompo[1].getProducerId())){
					activeDdfCompo = domainDefCompo;
					break;
				}
			}
			if(activeDdfCompo == null)return;
			
			extractElements(activeDdfCompo, searchField);
			
			//参照しているProjectについて
			for (DomainDefComponent[] domainDefCompo : DomainDefViewer.this.domainDefCompos) {
				String refProjectProducerId = domainDefCompo[1].getProducerId();
				
				if(activeProducerId.equals(refProjectProducerId)){
					continue;
				}
				
				extractElements(domainDefCompo, searchField);
			}
			
			this.loadEnd();
		}
		/**
		 * Emits rows in the order the parent lookup needs: the project model, the display header
		 * on the shared component, the builder header on the local component, then each group with
		 * its domains and attributes.
		 */
		private void extractElements(DomainDefComponent[] domainDefCompo, DdfViewerField searchField) {
			DdfViewerModel prjModel = new DdfViewerModel();
			prjModel.setMainProjectFlg(true);
			
			DomainDefComponent sharedDdfComponent = domainDefCompo[1];
			
			prjModel.setViewProject(ApplicationProducerProjectManager.getProjectByProducerId(sharedDdfComponent.getProducerId()));
			addDdfTreeTypeViewer(prjModel); //prj domain def component
			
			final DomainGroup domainGrpHeader = DdfFactory.eINSTANCE.createDomainGroup();
			domainGrpHeader.setDisplayName(Messages.getString("Ddf_ElementLabel_Domain"));
			domainGrpHeader.setItemId(ItemIds4Display.ITEM_ID_4DISP.getLiteral());
			domainGrpHeader.setDomainDefCompo(sharedDdfComponent);
			addDdfTreeTypeViewer(domainGrpHeader); //domain header
			
			DomainDefComponent localDdfComponent = domainDefCompo[DomainDefComponentManager.IDX_LOCAL_DDF];
			
			final DomainGroup domainGrpHeaderAuto = DdfFactory.eINSTANCE.createDomainGroup();
			domainGrpHeaderAuto.setDisplayName(Messages.getString("Ddf_ElementLabel_AutoAddedItem"));
			domainGrpHeaderAuto.setItemId(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral());
			domainGrpHeaderAuto.setDomainDefCompo(localDdfComponent);
			addDdfTreeTypeViewer(domainGrpHeaderAuto); //auto added domain header
			
			List<DomainGroup> domainGrps = new ArrayList<DomainGroup>(sharedDdfComponent.getDomainGroups());
			EList<DomainGroup> autoAddDomainGrps = localDdfComponent.getAutoAddedDomainGrps();
			// The auto-added groups are appended to a copy of the shared groups (the component's own
			// list contains its groups and would take them from the local component), so the
			// loop below walks ordinary and auto-added groups together.
			domainGrps.addAll(autoAddDomainGrps);
			
			String searchStr = patternMatcher.getPattern();
			boolean isAllDisplay = false;
			// The two checks below never add an element twice. Search mode with a non-empty
			// pattern adds only matches. Search mode with an empty pattern, or non-search mode
			// with any pattern, adds every element through the second check.
			isAllDisplay = (searchStr == null ||"".equals(searchStr));
			for (DomainGroup domainGrp : domainGrps) {
				addDdfTreeTypeViewer(domainGrp); //domain group
				
				List<Domain> domains = domainGrp.getDomains();
				for (Domain domain : domains) {
					String searchTxt = DomainDefViewer.this.getSearchText(searchField, domain);
					// A domain that does not match gets no row, so any matching attribute under it
					// finds no parent row and is not added.
					if (this.searchModeFlg && (!isAllDisplay) && patternMatcher.matches(searchTxt)) {
						addDdfTreeTypeViewer(domain); //search domain
					}
					if (!this.searchModeFlg || isAllDisplay) {
						addDdfTreeTypeViewer(domain); //non search
					}
					
					EList<Attribute> attributes = domain.getAttributes();
					for (Attribute attribute : attributes) {
						String searchTxt2 = DomainDefViewer.this.getSearchText(searchField, attribute);
						if (this.searchModeFlg && (!isAllDisplay) && patternMatcher.matches(searchTxt2)) {
							addDdfTreeTypeViewer(attribute);//search attr
						}
						if (this.searchModeFlg && (!isAllDisplay)) {
							continue;
						}
						addDdfTreeTypeViewer(attribute);//non search
					}
				}
			}
		}
		/**
		 * Posted to the UI thread so the flag change and the hiding of the status area happen
		 * there. Both are skipped if the status area is already disposed.
		 */
		private void loadEnd(){
			checkAsyncExec(new Runnable() {
				
				public void run() {
					if(statusArea.isDisposed())return;
					finishedThreadFlg = true;
					statusArea.setVisible(false);
				}
			});
		}
		/**
		 * Posts the runnable to the site's display and reports whether it was posted. It posts
		 * nothing once the display is disposed.
		 */
		private boolean checkAsyncExec(Runnable r){
			if(!getSite().getShell().getDisplay().isDisposed()){
				getSite().getShell().getDisplay().asyncExec(r);
				return true;
			}
			return false;
		}
	}
	/**
	 * inner class for adding data into list type viewer
	 *
	 */
	private class ListTypeView implements Runnable{
		/**
		 * Scratch field set by each posted runnable to the project row found for the element.
		 */
		private TreeItem parentTreeItem = null;
		//view mode
		private boolean searchModeFlg = false;
		private boolean isStopAddThread = false;
		private boolean finishedThreadFlg = false;
		
		public ListTypeView(){
		}
		public ListTypeView(boolean searchModeFlg){
			this.searchModeFlg = searchModeFlg;
		}
		public void setSearchModeFlg(boolean searchModeFlg){
			this.searchModeFlg = searchModeFlg;
		}
		public void setStopAddThread(boolean isStopAddThread){
			this.isStopAddThread = isStopAddThread;
		}
		public boolean isFinishedThreadFlg(){
			return this.finishedThreadFlg;
		}
		/**
		 * Same posting scheme as the tree runnable, but the top-level rows hold IProject objects
		 * and every other element sits directly under its project's row.
		 */
		public void addDdfListTypeViewer(final Object object){
			if(DomainDefViewer.this.fDdfTreeViewer == null)return;
			Control control = fDdfTreeViewer.getControl();
			if(control == null || control.isDisposed())return;
			control.getDisplay().asyncExec(new Runnable() {
				
				@Override
				public void run() {
					if(isStopAddThread)return;
					
					if(object instanceof IProject){
						TreeItem topItem = new TreeItem(fDdfTreeViewer.getTree(), SWT.NONE);
						topItem.setData(object);
						fDdfTreeViewer.updateCell(topItem, object);
						topItem.setExpanded(true);
					}else{//Domain or Attribute
						parentTreeItem = getParentTreeItem(object);
						if(parentTreeItem != null){
							TreeItem subItem = new TreeItem(parentTreeItem, SWT.NONE);
							subItem.setData(object);
							fDdfTreeViewer.updateCell(subItem, object);
							parentTreeItem.setExpanded(true);
						}
					}
				}
			});
		}
		
		/**
		 * Matches the element's producer id, taken from a domain's group component or an
		 * attribute's domain chain, against each top-level project row. Returns null when no row
		 * matches.
		 */
		private TreeItem getParentTreeItem(Object element){
			Tree tree = DomainDefViewer.this.fDdfTreeViewer.getTree();
			//get root node
			TreeItem[] items = tree.getItems();
			TreeItem parentTreeItem = null;
			for (TreeItem item : items) {
				final Object obj = item.getData();
				if(obj instanceof IProject){
					String producerId = ApplicationProducerProjectManager
							.getProducerId((IProject)obj);
					if(element instanceof Domain){
						String anotherProducerId = ((Domain)element)
								.getDomainGroup().getDomainDefCompo().getProducerId();
						if(producerId.equals(anotherProducerId)){
							parentTreeItem = item;
							break;
						}
					}else if(element instanceof Attribute){
						String anotherProducerId = ((Attribute)element)
								.getDomain().getDomainGroup().getDomainDefCompo().getProducerId();
						if(producerId.equals(anotherProducerId)){
							parentTreeItem = item;
							break;
						}
					}
				}
			}
			return parentTreeItem;
		}
		
		public void run() {
			// Cleared at the start so that startViewThread treats this runnable as unfinished
			// while it runs.
			this.finishedThreadFlg = false;
			//viewerのProjectと参照しているProjectの要素を表示する
			DomainDefViewer.this.loadDdfs4ListViewAndSetLoadTimestamp(DomainDefViewer.this.selectedProject);
			if (DomainDefViewer.this.allDomainsGrpbyPrj == null || DomainDefViewer.this.allDomainsGrpbyPrj.isEmpty()) {
				return;
			}
			final DdfViewerField searchField = DomainDefViewer.this.getSearchItem();
			
			//viewerのProjectについて
			String activeProducerId = ApplicationProducerProjectManager.getProducerId(DomainDefViewer.this.getSelectedProject());
			addDdfListTypeViewer(DomainDefViewer.this.getSelectedProject()); //project
			List<IDomain> elements = DomainDefViewer.this.allDomainsGrpbyPrj.get(activeProducerId);
			String searchStr = patternMatcher.getPattern();
			boolean isAllDisplay = false;
			isAllDisplay = (searchStr == null ||"".equals(searchStr));
			// Uses the same add rules as the tree runnable: only matches in search mode with a
			// non-empty pattern, otherwise every element.
			for (IDomain element : elements) {
				String searchTxt = DomainDefViewer.this.getSearchText(searchField, element);
				if (this.searchModeFlg && (!isAllDisplay) && patternMatcher.matches(searchTxt)) {
					addDdfListTypeViewer(element);
				}
				if (this.searchModeFlg && (!isAllDisplay)) {
					continue;
				}
				addDdfListTypeViewer(element);
			}
			
			//viewerのProjectより参照されているProjectについて
			List<IProject> allRefPrjs = ProjectUtil.getReferencedProjects(DomainDefViewer.this.selectedProject);
			List<String> allRefPrjProducerIds = new ArrayList<String>();
			for (IProject currPrj : allRefPrjs) {
				allRefPrjProducerIds.add(ApplicationProducerProjectManager.getProducerId(currPrj));
			}
			// Referenced projects are shown after the selected one. Those missing from the loaded
			// map, or equal to the active project, are skipped.
			for (String currProducerId : allRefPrjProducerIds) {
				if(!DomainDefViewer.this.allDomainsGrpbyPrj.keySet().contains(currProducerId)){
					continue;
				}
				if(currProducerId.equals(activeProducerId)){//同じProjectは二度表示しない。
				} else {
					addDdfListTypeViewer(ApplicationProducerProjectManager.getProjectByProducerId(currProducerId)); //project
					List<IDomain> curElements = DomainDefViewer.this.allDomainsGrpbyPrj.get(currProducerId);
					for (IDomain element : curElements) {
						String searchTxt = DomainDefViewer.this.getSearchText(searchField, element);
						if (this.searchModeFlg && (!isAllDisplay) && patternMatcher.matches(searchTxt)) {
							addDdfListTypeViewer(element);
						}
						if (this.searchModeFlg && (!isAllDisplay)) {
							continue;
						}
						addDdfListTypeViewer(element);
					}
				}
			}
			
			this.loadEnd();
		}
		
		private void loadEnd(){
			checkAsyncExec(new Runnable() {
				
				public void run() {
					if(statusArea.isDisposed())return;
					finishedThreadFlg = true;
					statusArea.setVisible(false);
					
					DomainDefViewer.this.packAll();
					
					// After loading, the previous selection is restored by item id. An array
					// selection passes all element ids to setDomains, and a single element goes to
					// setDomain.
					if(DomainDefViewer.this.selectedItemOfDdfViewer == null)return;
					if(DomainDefViewer.this.selectedItemOfDdfViewer.getClass().isArray()){
						Object[] selectedElements = (Object[])DomainDefViewer.this.selectedItemOfDdfViewer;
						List<String> selectedItemIds = new ArrayList<String>();
						for (Object selectedElement : selectedElements) {
							if(selectedElement instanceof BaseElement){
								String selectedItemId = ((BaseElement)selectedElement).getItemId();
								selectedItemIds.add(selectedItemId);
							}
						}
						DomainDefViewer.this.setDomains(selectedItemIds.toArray(new String[0]));
					}else{
						if(DomainDefViewer.this.selectedItemOfDdfViewer instanceof BaseElement){
							DomainDefViewer.this.setDomain(((BaseElement)DomainDefViewer.this.selectedItemOfDdfViewer).getItemId());
						}
					}
				}
			});
		}
		
		private boolean checkAsyncExec(Runnable r){
			if(!getSite().getShell().getDisplay().isDisposed()) {
				getSite().getShell().getDisplay().asyncExec(r);
				return true;
			}
			return false;
		}		
	}
	
	/**
	 * Runs the given runnable asynchronously on the display unless it is disposed.
	 */
	private boolean checkAsyncExec(Runnable r){
		if(!this.getSite().getShell().getDisplay().isDisposed()){
			this.getSite().getShell().getDisplay().asyncExec(r);
			return true;
		}
		return false;
	}	
	
	//---------	Create Part Control		---------
	
	@Override
	public void createPartControl(Composite parent) {
		System.out.println("%%%%%%%%%%%%%%<createPartControl START>%%%%%%%%%%%%%%%%%%%%%%%%%");
		// Builds the tree with both scroll bars, a border, full-row selection and multiple
		// selection.
		int style = 0;        
        
        //with vertical scroll bar
        style |= SWT.V_SCROLL;
        //with horizontal scroll bar
        style |= SWT.H_SCROLL;
        
        style |= SWT.BORDER;
        
        //row
        style |= SWT.FULL_SELECTION;
        
        style |= SWT.MULTI;//多选
        
        //toolbars
        initializeToolbarActions();
        
        //菜单，联动编辑框等信息
        IActionBars bars = this.getViewSite().getActionBars();
        IMenuManager menuMgr = bars.getMenuManager();
        menuMgr.add(selectPrjAction);                           //Select Project！
        menuMgr.add(setDisplayColumnsAction);                   //Show Prefereces
        menuMgr.add(this.configureColumnAction);                   //ConfigureColumns
        
        //action on the top-right
        IToolBarManager toolbarMgr = bars.getToolBarManager();
        toolbarMgr.add(expandallItemsAction);
        toolbarMgr.add(collapseallItemsAction);
        toolbarMgr.add(linkToEditorAction);
        toolbarMgr.add(treeViewModeAction);
        toolbarMgr.add(listViewModeAction);
        
        // create a simple grid layout for the viewer
        parent.setLayout(new GridLayout(4, true));
        
        //filter area
        createToolbar(parent);

        //tree viewer 
        GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL
        		| GridData.HORIZONTAL_ALIGN_FILL
				| GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL
				| GridData.FILL_VERTICAL | GridData.GRAB_VERTICAL);
        data.horizontalSpan = 4;
        this.fDdfTreeViewer = new DdfTreeViewer(new Tree(parent, style));
        this.fDdfTreeViewer.getControl().setLayoutData(data);
        this.fDdfTreeViewer.getTree().setLinesVisible(true);
        this.fDdfTreeViewer.getTree().setHeaderVisible(true);
        this.fDdfTreeViewer.getTree().setLinesVisible(true);
        this.fDdfTreeViewer.setUseHashlookup(true);
        
        // Columns are built before the content provider is attached. An empty array means every
        // column is created fresh.
        createColumns(new TreeColumn[]{});
        
        this.fDdfContentProvider = new DdfColumnContentProvider();
        this.fDdfTreeViewer.setContentProvider(this.fDdfContentProvider);
        this.fDdfContentProvider.setFDdfViewer(this);

        // add filter to ignore the visibility of elements
        this.fElementSearchFilter = new ElementSearchFilter();
        this.fDdfTreeViewer.setFilters(new ViewerFilter[]{this.fElementSearchFilter});
        
        MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$
        // With remove-all-when-shown, the menu is emptied before each display and menuAboutToShow
        // fills it again from the current selection.
        menuManager.setRemoveAllWhenShown(true);
        
        this.menu = menuManager.createContextMenu(this.fDdfTreeViewer.getTree());
        this.fDdfTreeViewer.getTree().setMenu(this.menu);
        this.getSite().registerContextMenu(menuManager, this.fDdfTreeViewer);
        
        this.domainGrpAddAction = new DomainGroupAddAction(this);
		this.domainGrpUpdateAction = new DomainGroupUpdateAction(this);
		this.domainGrpDeleteAction = new DomainGroupDeleteAction(this);
		this.domainAddAction = new DomainAddAction(this);
		this.domainUpdateAction = new DomainUpdateAction(this);
		this.domainDeleteAction = new DomainDeleteAction(this);
		this.attributeUpdateAction = new AttributeUpdateAction(this);
		
        menuManager.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				// With no selection recorded, only project selection is offered. In list mode the
				// listener returns early and the menu stays empty.
				if(selectedItemOfDdfViewer == null){//displays only menu of selecting project
					manager.removeAll();
					manager.add(selectPrjAction);
				}else{
					boolean isTreeViewMode = isTreeViewModeEnabled();
					if(!isTreeViewMode){return;}
					Object firstSelectedElement = null;
					if(selectedItemOfDdfViewer.getClass().isArray()){
						Object[] selectedElements = (Object[])selectedItemOfDdfViewer;
						//when select multiple items then should disable all context menu
						if(selectedElements.length > 1){
							cannotDisplayContextMenu = true;
						}else{
							cannotDisplayContextMenu = false;
						}
						firstSelectedElement = selectedElements[0];
					}else{
						firstSelectedElement = selectedItemOfDdfViewer;
						cannotDisplayContextMenu = false;
					}
					
					if(firstSelectedElement instanceof IProject
							|| firstSelectedElement instanceof DdfViewerModel){
						manager.removeAll();
						manager.add(selectPrjAction);
					}else{
						String itemId = null;
						boolean onlyAddItemMenuFlg = false;
						boolean item4BuilderMenuFlg = false;
						
						if(firstSelectedElement instanceof IDomain){
							itemId = ((IDomain)firstSelectedElement).getItemId();
							if(ItemIds4Display.ITEM_ID_4DISP.getLiteral().equals(itemId)){
								onlyAddItemMenuFlg = true;
							}else{
								onlyAddItemMenuFlg = false;
							}
							
							if(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral().equals(itemId)){
								item4BuilderMenuFlg = true;
							}
							
							if(ElementAddType.AUTO_ADD_BY_BUILDER.equals(((IDomain)firstSelectedElement).getItemAddMode())){
								item4BuilderMenuFlg = true;
							}
							
						}if(firstSelectedElement instanceof DomainGroup){
							itemId = ((DomainGroup)firstSelectedElement).getItemId();
							if(ItemIds4Display.ITEM_ID_4DISP.getLiteral().equals(itemId)){
								onlyAddItemMenuFlg = true;
							}else{
								onlyAddItemMenuFlg = false;
							}
							
							if(ElementAddType.AUTO_ADD_BY_BUILDER.equals(((DomainGroup)firstSelectedElement).getItemAddMode())){
								item4BuilderMenuFlg = true;
							}
							DomainGroup selectedGrpItem = (DomainGroup)firstSelectedElement;
							
							String currProducerId = selectedGrpItem.getDomainDefCompo().getProducerId();
							String selectedPrjProducerId = ApplicationProducerProjectManager.getProducerId(selectedProject);
							// Groups of referenced projects, the builder header and builder-added
							// groups get no entries. The display header offers only adding a
							// group; other groups offer update, delete and adding a domain.
							if(currProducerId.equals(selectedPrjProducerId) && (!item4BuilderMenuFlg)){
								if(onlyAddItemMenuFlg){
									domainGrpAddAction.setSelectedDomainGrpItem(selectedGrpItem);
									domainGrpAddAction.setEnabled(!cannotDisplayContextMenu);
									manager.add(domainGrpAddAction);
								}else{
									domainGrpUpdateAction.setSelectedDomainGrpItem(selectedGrpItem);
									domainGrpDeleteAction.setSelectedDomainGrpItem(selectedGrpItem);
									domainAddAction.setSelectedDomainGrpItem(selectedGrpItem);
									
									manager.add(domainGrpUpdateAction);
									manager.add(domainGrpDeleteAction);
									manager.add(new Separator("additions")); //$NON-NLS-1$
									manager.add(domainAddAction);
									domainGrpUpdateAction.setEnabled(!cannotDisplayContextMenu);
									domainGrpDeleteAction.setEnabled(!cannotDisplayContextMenu);
									domainAddAction.setEnabled(!cannotDisplayContextMenu);
								}
							}
						}else if(firstSelectedElement instanceof Domain){
							Domain selectedDomain = (Domain)firstSelectedElement;
							String currProducerId = selectedDomain.getDomainGroup().getDomainDefCompo().getProducerId();
							String selectedPrjProducerId = ApplicationProducerProjectManager.getProducerId(selectedProject);
							// Domains and attributes get edit entries only when they belong to the
							// selected project's own definitions.
							if(currProducerId.equals(selectedPrjProducerId)){
								domainUpdateAction.setSelectedDomainItem(selectedDomain);
								domainDeleteAction.setSelectedDomainItem(selectedDomain);
								
								manager.add(domainUpdateAction);
								manager.add(domainDeleteAction);
								domainUpdateAction.setEnabled(!cannotDisplayContextMenu);
								domainDeleteAction.setEnabled(!cannotDisplayContextMenu);
							}
						}else if(firstSelectedElement instanceof Attribute){
							Attribute attr = (Attribute)firstSelectedElement;
							String currProducerId = attr.getDomain().
									getDomainGroup().getDomainDefCompo().getProducerId();
							String selectedPrjProducerId = ApplicationProducerProjectManager.getProducerId(selectedProject);
							if(currProducerId.equals(selectedPrjProducerId)){
								attributeUpdateAction.setSelectedAttributeItem(attr);
								manager.add(attributeUpdateAction);
								attributeUpdateAction.setEnabled(true);
								attributeUpdateAction.setEnabled(!cannotDisplayContextMenu);
							}
						}else{
							manager.removeAll();
						}
					}
				}
			}
		});
        
        this.fDdfTreeViewer.getTree().addSelectionListener(new SelectionAdapter() {
        	@Override
			public void widgetSelected(SelectionEvent e) {
				// Records the data of the item the event reports, which is a single element even
				// during multiple selection.
				selectedItemWidget = (TreeItem) e.item;
				if(selectedItemWidget != null){
					selectedItemOfDdfViewer = selectedItemWidget.getData();
				}
			}
        });
        // register the viewer with the site. This makes the viewer the
        // provider of selections for the workbench selection service.
        this.getSite().setSelectionProvider(this.fDdfTreeViewer);
        
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
		// Any structured selection in the page makes the active DomainDefViewer call
		// refresh(false), which reloads only when the timestamps show the data is out of date.
		this.getSite().getPage().addSelectionListener(new ISelectionListener() {
			public void selectionChanged(IWorkbenchPart part, ISelection selection) {
				if (selection == null || !(selection instanceof IStructuredSelection)) return;

				final IWorkbenchPage activePage = WorkbenchUtil.getActivePage();
				if (activePage == null) return;

				final IWorkbenchPart activePart = WorkbenchUtil.getActivePart();
				if (activePart instanceof DomainDefViewer) {
					((DomainDefViewer)activePart).refresh(false);
				}
			}
		});
		
		this.fDdfTreeViewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event) {
				// Double click works only in tree mode. A project row opens the project dialog,
				// and an editable group, domain or attribute runs its update action.
				boolean isTreeView = isTreeViewModeEnabled();
				if (isTreeView) {
					final ISelection selection = fDdfTreeViewer.getSelection();
					if (selection instanceof IStructuredSelection) {
						final TreeSelection selection2 = (TreeSelection)selection;
						final Object selectedObj = selection2.getFirstElement();
						if ((selectedObj instanceof IProject) || (selectedObj instanceof DdfViewerModel)) {//プロジェクト選択ダイアログ
							selectPrjAction.run();
						}
						boolean isDispOrRefItem = isDisplayOrRefItem(selectedObj);
						if (isDispOrRefItem) {
							//compounded item
						} else {
							if (selectedObj instanceof DomainGroup) {
								domainGrpUpdateAction.setSelectedDomainGrpItem((DomainGroup)selectedObj);
								domainGrpUpdateAction.run();
							} else if (selectedObj instanceof Domain) {
								domainUpdateAction.setSelectedDomainItem((Domain)selectedObj);
								domainUpdateAction.run();
							} else if (selectedObj instanceof Attribute) {
								attributeUpdateAction.setSelectedAttributeItem((Attribute)selectedObj);
								attributeUpdateAction.run();
							}
						}
					}
				}
			}
		});
		
		// The status area spans all four grid columns below the tree and starts hidden until a
		// load thread runs.
		statusArea = new Composite(parent, SWT.NO_FOCUS);
		GridData statusAreaGrid = new GridData();
		statusAreaGrid.horizontalIndent = 0;
		statusAreaGrid.horizontalAlignment = GridData.FILL;
		statusAreaGrid.grabExcessHorizontalSpace = true;
		statusAreaGrid.verticalIndent = 0;
		statusAreaGrid.horizontalSpan = 4;
		statusArea.setLayoutData(statusAreaGrid);
		
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		statusArea.setLayout(layout);
		
		Composite subStatusArea = new Composite(statusArea, SWT.NO_FOCUS);
		layout = new GridLayout(2, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		subStatusArea.setLayout(layout);

		GridData subStatusAreaGrid = new GridData();
		subStatusAreaGrid.horizontalIndent = 0;
		subStatusAreaGrid.horizontalAlignment = GridData.FILL;
		subStatusAreaGrid.grabExcessHorizontalSpace = true;
		subStatusAreaGrid.verticalIndent = 0;
		subStatusArea.setLayoutData(subStatusAreaGrid);
		
		ProgressBar bar = new ProgressBar(subStatusArea, SWT.HORIZONTAL | SWT.INDETERMINATE);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		bar.setLayoutData(gridData);
		
		ToolBar toolbar = new ToolBar(subStatusArea, SWT.FLAT);
		ToolItem item1 = new ToolItem(toolbar,SWT.PUSH);
		item1.setImage(new Image(this.getSite().getShell().getDisplay(),
				this.getClass().getResourceAsStream("/icons/progress_stop.gif")));
		item1.addSelectionListener( new SelectionListener(){
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
			@Override
			public void widgetSelected(SelectionEvent e) {
				//>>>もしロードのスレッドがstopを利用した場合、次回リロードしなくなるのでフラグを利用した方がいいです。
				DomainDefViewer.this.fTreeTypeView.setStopAddThread(true);
				// Both stop flags are set so that additions already queued on the UI thread become
				// no-ops, then the thread is stopped and the area hidden.
				DomainDefViewer.this.fListTypeView.setStopAddThread(true);
				DomainDefViewer.this.fListViewThread.stop();
				DomainDefViewer.this.statusArea.setVisible(false);
			}
        });
		statusArea.setVisible(false);
		
		// Order matters: the drag source is created with its default transfer before TextTransfer
		// is appended, and the drop control must be set before the drop target is created from it.
		this.createDragOperations(fDdfTreeViewer.getTree());
		this.createDragTypes(fDdfTreeViewer.getTree());
		this.createDropOperations(fDdfTreeViewer.getTree());
		this.createDropTarget();
		this.createDropTypes(fDdfTreeViewer.getTree());
		
		// get selected project
        selectedProject = ProjectUtil.getProjectBySelectedStructure();

		// Applies the link flag restored in init, which registers or removes the editor listener.
		setLinkingEnabled(isLinkingEnabled());
    	if(selectedProject != null){
    		refresh(false);
    	}
    	System.out.println("%%%%%%%%%%%%%%<createPartControl E N D>%%%%%%%%%%%%%%%%%%%%%%%%%");
	}
	
	/**
	 * Waits for an editor to be activated and takes its project as the selected project.
	 */
	private class DdfEditorPartListener implements IPartListener {
		/**
		 * Acts only while no project is selected. The first activated file editor whose project is
		 * an application producer project sets the project, triggers a refresh and unregisters
		 * this listener. Any other project resets the choice so the listener keeps waiting.
		 */
		public void partActivated(IWorkbenchPart part) {
			if (part != null && part instanceof IEditorPart && selectedProject == null
					&& ((IEditorPart)part).getEditorInput() instanceof IFileEditorInput) {
				selectedProject = ((IFileEditorInput)((IEditorPart)part).getEditorInput()).getFile().getProject();
				if (selectedProject != null
						&& ApplicationProducerProjectManager.isApplicationProducerProject(selectedProject)) {
					fDdfDropTargetListener.setSelectedProject(selectedProject);
					refresh(false);
					getSite().getPage().removePartListener(fDdfEditorPartListener);
				} else {
					selectedProject = null;
				}
			}
		}

		public void partBroughtToTop(IWorkbenchPart part) {
		}

		public void partClosed(IWorkbenchPart part) {
		}

		public void partDeactivated(IWorkbenchPart part) {
		}

		public void partOpened(IWorkbenchPart part) {
		}
	}
	
	/**
	 * boolean value<br>
	 * true as displayed or referenced item<br>
	 * false as domain, domain group and attribute
	 *
	 * @param selectedObj
	 * @return boolean
	 */
	private boolean isDisplayOrRefItem(Object selectedObj){
		// Returns false only for a domain group, code, code item or IDomain that belongs to the
		// selected project's definitions. Headers, builder-added groups, non-model objects and
		// elements of referenced projects return true.
		if(selectedObj == null)return true;
		if(!((selectedObj instanceof BaseElement)
				|| (selectedObj instanceof IDomain)
				|| (selectedObj instanceof CodeItem))){
			return true;
		}
		
		String selectedPrjProducerId = ApplicationProducerProjectManager.getProducerId(selectedProject);
		
		String selfProducerId = null;
		DomainDefComponent domainDefCompo = null;
		if(selectedObj instanceof DomainGroup){
			if(selectedObj instanceof DomainGroup){
				DomainGroup selectedDomainGroup = (DomainGroup)selectedObj;
				if(ItemIds4Display.ITEM_ID_4DISP.getLiteral().equals(selectedDomainGroup.getItemId())){
					return true;
				}else if(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral().equals(selectedDomainGroup.getItemId())){
					return true;
				}
				
				if(ElementAddType.AUTO_ADD_BY_BUILDER.equals(selectedDomainGroup.getItemAddMode())){
					return true;
				}
				
				domainDefCompo = ((DomainGroup)selectedObj).getDomainDefCompo();
			}
		}else if(selectedObj instanceof Code){
			if(ItemIds4Display.ITEM_ID_4DISP.getLiteral().equals(((Code)selectedObj).getItemId())){
				return true;
			}
			domainDefCompo = ((Code)selectedObj).getDomainDefCompo();
		}else if(selectedObj instanceof CodeItem){
			domainDefCompo = ((CodeItem)selectedObj).getRefCode().getDomainDefCompo();
		}else{
			IDomain selectedElement = (IDomain)selectedObj;
			String itemId = selectedElement.getItemId();
			if(itemId.equals(ItemIds4Display.ITEM_ID_4DISP.getLiteral())){
				return true;
			}else if(itemId.equals(ItemIds4Display.ITEM_ID_4BUILDER.getLiteral())){
				return true;
			}
			
			if(selectedElement instanceof DomainGroup){
				domainDefCompo = ((DomainGroup)selectedElement).getDomainDefCompo();
			}else if(selectedElement instanceof Domain){
				domainDefCompo = ((Domain)selectedElement).getDomainGroup().getDomainDefCompo();
			}else if(selectedElement instanceof Attribute){
				domainDefCompo = ((Attribute)selectedElement).getDomain().getDomainGroup().getDomainDefCompo();
			}
		}
		
		// When no component was found, selfProducerId stays null, the comparison fails and the
		// item counts as not editable.
		if(domainDefCompo != null){
			selfProducerId = domainDefCompo.getProducerId();
		}
		
		if (!selectedPrjProducerId.equals(selfProducerId)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Show or hide column
	 */
	void setVisibleFields() {
		// The selection is emptied before the columns are rebuilt. List mode then reloads, because
		// its hand-made rows are not relabelled by a viewer refresh.
		this.fDdfTreeViewer.setSelection(new StructuredSelection());
		this.createColumns(this.fDdfTreeViewer.getTree().getColumns());
		if (this.fTreeViewModeEnabled) {
			this.fDdfTreeViewer.refresh();
		} else {
			this.setListViewModeEnabled(true);
		}
	}

	public void setFocus() {
		this.fDdfTreeViewer.getTree().setFocus();
	}

	private void addDragTransfer(Transfer transfer){
		// Grows the array by one and keeps the existing entries first. Example:
		// [ComponentCommonTransfer] becomes [ComponentCommonTransfer, TextTransfer]. A drag source
		// that already exists is updated at once.
		Transfer[] newTypes = new Transfer[this.dragTypes.length+1];
		System.arraycopy(this.dragTypes, 0, newTypes, 0, this.dragTypes.length);
		newTypes[this.dragTypes.length] = transfer;
		this.dragTypes = newTypes;

		if(this.dragSource != null) {
			this.dragSource.setTransfer(this.dragTypes);
		}
	}

	private void addDropTransfer(Transfer transfer){
		// Same growth rule as for drag types, applied to the drop target.
		Transfer[] newTypes = new Transfer[this.dropTypes.length+1];
		System.arraycopy(this.dropTypes, 0, newTypes, 0, this.dropTypes.length);
		newTypes[this.dropTypes.length] = transfer;
		this.dropTypes = newTypes;

		if(this.dropTarget != null) {
			this.dropTarget.setTransfer(this.dropTypes);
		}
	}

	private void createDragOperations(Composite parent){
		this.dragControl = parent;
		this.dragOperation |= (DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK);
		this.createDragSource();
	}

	private void createDropOperations(Composite parent){
		this.dropOperation |= DND.DROP_MOVE;

		this.dropControl = parent;
		this.dropOperation = DND.DROP_MOVE;
	}

	private void createDragSource() {
		// Any earlier drag source is disposed first, because a control can have only one drag
		// source. The drag listener is given the tree control.
		if(this.dragSource != null){
			this.dragSource.dispose();
		}
		this.dragSource = new DragSource(this.dragControl, this.dragOperation);
		if(this.dragTypes == null || this.dragTypes.length == 0){
			this.dragTypes = new Transfer[]{ComponentCommonTransfer.getInstance()};
		}
		this.dragSource.setTransfer(this.dragTypes);
		this.fDdfDragSourceListener = new DdfDragSourceListener(this.dragControl);
		this.dragSource.addDragListener(this.fDdfDragSourceListener);
	}

	private void createDropTarget() {
		if(this.dropTarget != null){
			this.dropTarget.dispose();
		}
		this.dropTarget = new DropTarget(this.dropControl, this.dropOperation);
		if(this.dropTypes == null || this.dropTypes.length == 0){
			this.dropTypes = new Transfer[]{ComponentCommonTransfer.getInstance()};
		}
		this.dropTarget.setTransfer(this.dropTypes);
		// The drop listener gets the project current at creation. Later project changes are pushed
		// to it with setSelectedProject.
		this.fDdfDropTargetListener = new DdfDropTargetListener(this, this.selectedProject);
		this.dropTarget.addDropListener(this.fDdfDropTargetListener);
	}

	private void createDragTypes(Composite parent){
		this.addDragTransfer(TextTransfer.getInstance());
	}

	private void createDropTypes(Composite parent){
		this.addDropTransfer(TextTransfer.getInstance());
	}
	
	public void resourceChanged(IResourceChangeEvent event) {
		try{
			IResourceDelta delta = event.getDelta();
			if(delta != null){
				// Only removal and change deltas are visited. The visitor returns false at project
				// level, so it does not descend into files.
				switch (delta.getKind()){
					case IResourceDelta.REMOVED:
					case IResourceDelta.CHANGED:
						delta.accept(new IResourceDeltaVisitor() {

							public boolean visit(IResourceDelta delta)
									throws CoreException {

								IResource resource = delta.getResource();

								if(resource != null && resource.getType() == IResource.PROJECT){

									IProject changingProject = (IProject)resource;

									// A project that is no longer open, whether closed or deleted,
									// clears the view only when it is the selected project.
									if(! changingProject.isOpen()){
										if(changingProject.equals(selectedProject)){
											resetDomainDefViewer();
										}
									}

									return false;
								}
								return true;
							}

						});
						break;
					default:
						break;
				}
			}
		} catch (CoreException ex) {
			IStatus status = new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.ddf",
									Messages.getString("DdfViewer_Refresh_Err"), //$NON-NLS-1$
									ex);
			CoreException coreEx = new CoreException(status);
			LogUtil.log(coreEx);
		}
	}

	public void resetDomainDefViewer(){
		// Clears the project, the data and the timestamps so the next showInput treats any project
		// as new. The manager's cache for the old producer id is dropped too. Clearing the widgets
		// is posted to the display because resource events can arrive off the UI thread.
		this.selectedProject = null;
		this.localDdfComponentLoadTImestamp = -1;
		this.sharedDdfComponentLoadTimestamp = -1;
		this.domainDefCompos = null;
		this.allDomainsGrpbyPrj = null;
		DomainDefComponentManager.clearDdfOfSelectedProject(activeProjectProducerId);
		if(!this.fDdfTreeViewer.getTree().isDisposed()){
			this.getSite().getShell().getDisplay().asyncExec(new Runnable() {
				
				public void run() {
					fDdfTreeViewer.setInput(null);
					//clear viewer before hiding
					fDdfTreeViewer.removeAndClearAll();
				}
			});
		}
	}
	
	public void refresh(boolean isForce) {
		//汎用的なリソースの変更イベントが発生しないように
		//ddfの変更のみで発生するドメイン編集イベントはディスエーブルにします。
		if(this.ddfViewerRefreshFlg){
			boolean needToRefreshDdfViewer = DomainDefComponentManager.needToRefreshDataDictionnary(selectedProject,
									 sharedDdfComponentLoadTimestamp, localDdfComponentLoadTImestamp);
			
			//fdfTreeViewerのヌルチェック
			if(fDdfTreeViewer == null || fDdfTreeViewer.getTree().isDisposed()){
				return;
			}
			
			// A reload runs when forced or when the timestamps are out of date, by re-entering the
			// current mode.
			if (isForce || needToRefreshDdfViewer) {
				if(isTreeViewModeEnabled()){
					setTreeViewModeEnabled(true);
				}else{
					setListViewModeEnabled(true);
				}
			}
		}else{
			ddfViewerRefreshFlg = true;
		}
	}
	
	public IProject getSelectedProject(){
		return this.selectedProject;
	}
	
	/**
	 * set project producer id when prj changed
	 */
	private void setActiveProjectProducerId(){
		// The stored producer id is kept when there is no project or the project is not an
		// application producer project.
		if(this.selectedProject == null){
			return;
		}else if(ApplicationProducerProjectManager.isApplicationProducerProject(this.selectedProject)){
			this.activeProjectProducerId = ApplicationProducerProjectManager.getProducerId(this.selectedProject);
		}
	}
	
	/**
	 * @return DdfViewerField searchItemdType
	 */
	private DdfViewerField getSearchItem() {
		// Reads the search field from the plug-in's dialog settings and creates the section if it
		// is missing. With no stored key it falls back to the logical name.
		IDialogSettings settings = Activator.getDefault().getDialogSettings().getSection(
				DomainDefViewer.SEARCH_DIALOG_SETTING);
		if (settings == null) {
			settings = Activator.getDefault().getDialogSettings().addNewSection(
					DomainDefViewer.SEARCH_DIALOG_SETTING);
		}
		String key = settings.get(DomainDefViewer.SEARCH_ITEM);
		String itemLiteral = DdfViewerField.LOGICAL_NAME.getLiteral();
		if (key != null) {
			itemLiteral = settings.get(DomainDefViewer.SEARCH_ITEM);
		}
		return DdfViewerField.get(itemLiteral);
	}

	/**
	 * @param column
	 * @return String searchItem
	 */
	private String getSearchText(DdfViewerField column, IDomain element) {
		// Returns null for a null field or element, and for fields not handled here. Data
		// category, types, length and scale come from the domain, which is the attribute's own
		// domain for an attribute. A null length or scale gives an empty string.
		String searchTxt = null;
		if (column == null || element == null) {
			return null;
		}
		Domain domainObj = null;
		if (element instanceof Domain) {
			domainObj = (Domain)element;
		} else if (element instanceof Attribute) {
			domainObj = ((Attribute)element).getDomain();
		}
		
		switch (column.getValue()) {
		case DdfViewerField.LOGICAL_NAME_VALUE:
			searchTxt = element.getLogicalName();
			break;
		case DdfViewerField.PHYSICAL_NAME_VALUE:
			searchTxt = element.getPhysicalName();
			break;
		case DdfViewerField.REMARK_VALUE:
			searchTxt = element.getRemark();
			break;
		case DdfViewerField.DATA_CATEGORY_VALUE:
			if (domainObj != null) {
				searchTxt = domainObj.getDataCategory();
			}
			break;
		case DdfViewerField.MODEL_DATA_TYPE_VALUE:
			if (domainObj != null) {
				searchTxt = domainObj.getModelDataType();
			}
			break;
		case DdfViewerField.LENGTH_VALUE:
			if (domainObj != null) {
				if (domainObj.getLength() != null) {
					searchTxt = domainObj.getLength().toString();
				} else {
					searchTxt = "";
				}
			}
			break;
		case DdfViewerField.SCALE_VALUE:
			if (domainObj != null) {
				if (domainObj.getScale() != null) {
					searchTxt = domainObj.getScale().toString();
				} else {
					searchTxt = "";
				}
			}
			break;
		case DdfViewerField.COLUMN_DATA_TYPE_VALUE:
			if (domainObj != null) {
				searchTxt = domainObj.getColumnType();
			}
			break;
		case DdfViewerField.COLUMN_NAME_VALUE:
			searchTxt = element.getColumnName();
			break;
		}
		return searchTxt;
	}
	

	public boolean isEnabled() {
		// Reports true only when editor linking is on and enableSetDomain is set.
		return enableSetDomain  && this.fLinkingEnabled;
	}
	
	/**
	 * @param domainItemIds
	 */
	public void setDomains(String[] domainItemIds) {
	}

	/**
	 * TreeViewerからDomainを検索して選択します
	 * 
	 * 
	 * @param domainItemId
	 */
	public void setDomain(String domainItemId) {
		// Works only on item widgets that already exist, which is why callers in plain tree mode
		// expand the tree first. The selection is cleared and columns are packed before the
		// search; a blank id just leaves nothing selected.
		if(this.selectedProject == null)return;
		
		final Tree tree = this.fDdfTreeViewer.getTree();
		tree.deselectAll();
		this.packAll();

		if (StringUtil.isNullOrBlank(domainItemId)){
			return;
		}else{
			// The first matching row, searched depth first from each top-level row, is selected,
			// scrolled into view and recorded as the current selection.
			for (TreeItem item : tree.getItems()) {
				TreeItem itemFound = findDomain(item, domainItemId);
				if (itemFound != null) {
					this.selectedItemWidget = itemFound;
					this.selectedItemOfDdfViewer = itemFound.getData();
					tree.select(itemFound);
					tree.showItem(itemFound);
					return;
				}
			}
		}
	}

	/**
	 * TreeViewerからDomainを検索してアイテムを返します
	 * 
	 * 
	 * @param item
	 * @param domainItemId
	 * @return TreeItem
	 */
	private TreeItem findDomain(TreeItem item, String domainItemId) {
		// Pre-order search: the item itself is checked when its data is an IDomain with the same
		// item id, then its children in order.
		if (item == null || StringUtil.isNullOrBlank(domainItemId)) return null;

		Object obj = item.getData();
		if (obj != null && (obj instanceof IDomain)) {
			IDomain domain = (IDomain)obj;
			if (domainItemId.equals(domain.getItemId())) {
				return item;
			}
		}

		for (TreeItem itemSub : item.getItems()) {
			TreeItem itemFound = findDomain(itemSub, domainItemId);
			if (itemFound != null) {
				return itemFound;
			}
		}

		return null;
	}

	/**
	 * @param needToRefreshElement
	 * @return
	 */
	private BaseElement findParentDomainFromDdfsOfProject(BaseElement needToRefreshElement) {
		// Checks every component of every loaded project, its builder-added groups before its
		// regular ones. It returns the element itself when no parent is found, and null when
		// nothing is loaded or the element is null.
		if (this.domainDefCompos == null || this.domainDefCompos.isEmpty()) {
			return null;
		} else if (needToRefreshElement == null) {
			return null;
		}
		BaseElement refreshedElement = null;
		for (DomainDefComponent[] ddfComposOfPrj : this.domainDefCompos) {
			for (DomainDefComponent ddfcompo : ddfComposOfPrj) {
				refreshedElement = this.findParentElementFromDdfsOfProject(ddfcompo.getAutoAddedDomainGrps(), needToRefreshElement);
				if (refreshedElement != null) {
					return refreshedElement;
				}
				refreshedElement = this.findParentElementFromDdfsOfProject(ddfcompo.getDomainGroups(), needToRefreshElement);
				if (refreshedElement != null) {
					return refreshedElement;
				}
			}
		}
		return needToRefreshElement;
	}

	/**
	 * @param domainGroups
	 * @param needToRefreshElement
	 * @return
	 */
	private BaseElement findParentElementFromDdfsOfProject(EList<DomainGroup> domainGroups, BaseElement needToRefreshElement) {
		// A matching group returns itself, a matching domain returns its group, and a matching
		// attribute returns its domain. Example: an attribute id found under domain D returns D.
		String needToRefreshElementItemId = needToRefreshElement.getItemId();
		for (DomainGroup ddfGrp : domainGroups) {
			if(needToRefreshElementItemId.equals(ddfGrp.getItemId())){//is domain grp
				return ddfGrp;
			}
			for (Domain currDomain : ddfGrp.getDomains()) {
				if(needToRefreshElementItemId.equals(currDomain.getItemId())){//is domain
					return ddfGrp;
				}
				for (Attribute attr : currDomain.getAttributes()) {
					if(needToRefreshElementItemId.equals(attr.getItemId())){//is attr
						return currDomain;
					}
				}
			}
		}
		return null;
	}

	public DdfTreeViewer getTreeViewer() {
		return this.fDdfTreeViewer;
	}
	
	
}
