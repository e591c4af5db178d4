/*
 * Provides the editor for data model diagrams of entities and views: it builds a toolbar above the
 * diagram canvas, adds its own palette, context menu, drop support, outline tree and Save As, and
 * checks names before saving. setInput records the project and producer ID from a file input, and
 * createPartControl and existDmXSDFiles then rely on them to find XSD model files. The editor
 * keeps two lists of changed entities and views: createPartControl seeds them with items that have
 * no XSD model file, addUpdatedEntity and addUpdatedView add to them, and doSave trims them to
 * what is still in the diagram. A static field shared by all instances holds the most recently
 * focused or constructed editor.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.app.producer.core.component.dnd.ComponentCommonTransfer;
import jp.co.eldeto.app.producer.core.component.editors.IDataModelDiagramEditor;
import jp.co.eldeto.app.producer.core.component.model.InterfaceModelManager;
import jp.co.eldeto.app.producer.core.model.ModelFactory;
import jp.co.eldeto.app.producer.core.model.XSDModel;
import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.StringUtil;
import jp.co.melmelor.app.producer.db.dm.DBEditType;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.dnd.DMDiagramDropTargetListener;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.EditDBEditTypeCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.navigator.DMNavigatorItem;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.DMTreeViewer;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.DiagramContainerEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.DiagramOutlinePage;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.EntityTreeEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.RootDiagramTreeEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.outline.ViewTreeEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.providers.DMCustomContextMenuProvider;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ActionUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.ResourceMessages;
import jp.co.melmelor.app.producer.db.dm.diagram.util.maker.DMToolBarMaker;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.DiagramUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gmf.runtime.common.ui.services.marker.MarkerNavigationService;
import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.diagram.ui.internal.editparts.DiagramRootTreeEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts.DiagramDocumentEditor;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.Node;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorMatchingStrategy;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SaveAsDialog;
import org.eclipse.ui.ide.IGotoMarker;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.IShowInTargetList;
import org.eclipse.ui.part.ShowInContext;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Data Model Diagram Editor.
 * 
 */
public class DMDiagramEditor extends DiagramDocumentEditor implements IGotoMarker,IDataModelDiagramEditor{
	/**
	 * Context ID returned by getContextID.
	 */
	public static final String CONTEXT_ID = "jp.co.melmelor.app.producer.db.dm.diagram.ui.diagramContext";	//$NON-NLS-1$
	public static final String ID = "jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorID";		//$NON-NLS-1$
	
	/**
	 * Entity Name Dialog of Already existing message while the entity name is changed.
	 */
	private static String lblEntityNameRepeatMessage = ResourceMessages.getString("EntityDialogLabel_ENTITY_NAME_REPEAT_MESSAGE");
	/**
	 * Title of the Warning message
	 */
	private static String lblWarning = ResourceMessages.getString("EntityDialogLabel_WARNING");
	
	/**
	 * Created by getAdapter when the outline page is requested; stays null until then, so
	 * resetDbEditType checks it before refreshing.
	 */
	private DiagramOutlinePage diagramOutlinePage;
	
	/**
	 * Built in createPartControl; resetToolBar checks for null because it may be called before the
	 * part controls exist.
	 */
	private DMToolBarMaker dmToolBarMaker;
	
	/**
	 * One static slot shared by every instance, read through getDMDiagramEditor; with several
	 * editors open it holds only one of them.
	 */
	private static DMDiagramEditor editor = null;
	
	/**
	 * This diagram's IProject.
	 */
	private IProject project = null;
	
	
	/** DBA producer ID */
	private String producerId = null;
	
	/**
	 * The default constructor
	 */
	public DMDiagramEditor() {
		// Passing true asks DiagramDocumentEditor for a flyout palette.
		super(true);
		// The static reference starts at the most recently constructed editor. It then follows
		// the editor that takes focus and is cleared when that editor is disposed.
		editor = this;
	}

	/**
	 * Makes this editor the one returned by getDMDiagramEditor.
	 */
	public void setFocus() {
		editor = this;
		super.setFocus();
	}

	/**
	 * Clears the static reference when this editor is the one it holds.
	 */
	public void dispose() {
		if (editor == this) {
			editor = null;
		}
		super.dispose();
	}

	
   /**
    * Initialize Editor's Input
    *     
	* @param editorInput Editor Input
	*/
	public void setInput(IEditorInput editorInput) {
		// Only file inputs supply a project; for any other input, project and producerId keep
		// their previous values, which are null on a freshly built editor.
		if(editorInput instanceof IFileEditorInput ){
			IFileEditorInput fileInput = (IFileEditorInput)editorInput;
			if(fileInput != null){
				IFile file = fileInput.getFile();
				if(file != null){
					this.project = file.getProject();
					this.producerId = ApplicationProducerProjectManager.getProducerId(this.project);
				}
			}
		}
		// The fields are set before delegating, so a Save As, which calls setInput with the new
		// file, also switches the project and producer ID to the new file's project.
		super.setInput(editorInput);
	}
	
	/**
	 * Intermediary list of the updated entities.
	 * On "save" it is reduced to the entities still in the diagram.
	 */
	private List<Entity> updatedEntityList = new ArrayList<Entity>();
	
	/**
	 * Add the updated Entity to the list
	 * 
	 * @param entity
	 */
	public void addUpdatedEntity(Entity entity){
		// Null and duplicates, by equals, are ignored, so each entity appears once, in the order
		// first reported.
		if(entity != null && !updatedEntityList.contains(entity)){
			updatedEntityList.add(entity);
		}
	}
	
	/**
	 * Intermediary list of the updated views.
	 * On "save" it is reduced to the views still in the diagram.
	 */
	private List<View> updatedViewList = new ArrayList<View>();
	
	/**
	 * Add the updated View to the list
	 * 
	 * @param view
	 */
	public void addUpdatedView(View view){
		if(view != null && !updatedViewList.contains(view)){
			updatedViewList.add(view);
		}
	}
	
	/**
	 * Initialize the two list 'updatedEntityList','updatedViewList'.
	 * 
	 * @param diagram
	 */
	private void initUpdatedList(DataModelDiagram diagram){
		// Seeds the list with every entity whose XSD model file (dm.<converted name>.xsd) does not
		// exist yet, so such entities count as updated even if the user never edits them.
		List<Entity> entityList = DiagramUtil.getEntityList(diagram);
		for(Entity entity: entityList){
			String entityName = entity.getName();
			boolean isExist = existDmXSDFiles(entityName);
			if (!isExist) {
				if(!updatedEntityList.contains(entity)){
					updatedEntityList.add(entity);
				}
			}
		} 
		
		
		// Views come straight from the diagram's view list, while entities go through DiagramUtil;
		// both use the same existence test.
		List<View> viewList = diagram.getViewList();
		for(View view : viewList){
			String viewName = view.getName();
			boolean isExist = existDmXSDFiles(viewName);
			if (!isExist) {
				if(!updatedViewList.contains(view)){
					updatedViewList.add(view);
				}
			}
		}
	}
	
	/**
	 * Create PaletteRoot.
	 * 
	 * @param existingPaletteRoot existingPaletteRoot
	 * @return PaletteRoot
	 */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		// The superclass builds the default palette first, and DMPaletteFactory then adds this
		// diagram's own tools to that same root.
		PaletteRoot paletteRoot = super.createPaletteRoot(existingPaletteRoot);
		DMPaletteFactory functionalPaletteFactory = new DMPaletteFactory();
		functionalPaletteFactory.fillPalette(paletteRoot);
		return paletteRoot;
	}
	
	/**
	 * Create parts in this editor.
	 */
	public void createPartControl(Composite parent) {
		// If the document provider reports a failed load, creation stops; the CoreException is
		// wrapped because this method cannot throw checked exceptions.
		final IDocumentProvider provider = getDocumentProvider();
		IStatus error = provider.getStatus(getEditorInput());
		if (error != null && !error.isOK()) {
			throw new RuntimeException(new CoreException(error));
		}
		
		// A one-column GridLayout stacks the toolbar above the diagram composite.
		parent.setLayout(new GridLayout());
		
		this.dmToolBarMaker = new DMToolBarMaker(this);
		dmToolBarMaker.createToolBar(parent);
		
		// This composite takes all remaining space (FILL_BOTH), and its FillLayout makes the
		// single diagram control fill it.
		Composite dmComposite = new Composite(parent,SWT.NONE);
		FillLayout layout = new FillLayout();
		dmComposite.setLayout(layout);
		GridData gData = new GridData(GridData.FILL_BOTH);
		dmComposite.setLayoutData(gData);
		
		// The diagram viewer is created inside dmComposite rather than in parent, so it sits below
		// the toolbar.
		super.createPartControl(dmComposite);
		
		configurePaletteViewer();
		
		// Must come after super.createPartControl, because getDataModelDiagram reads the model of
		// the diagram edit part, which exists only once the viewer is built.
		final DataModelDiagram dmDiagram = getDataModelDiagram();
		DBEditType editType = dmDiagram.getEditType();
		// The toolbar starts in logical mode only when the stored edit type's value equals
		// LOGICAL_VALUE; any other value gives the physical layout.
		final boolean isLogical = DBEditType.LOGICAL_VALUE == editType.getValue();
		dmToolBarMaker.initToolBar(isLogical);
		
		// Records the diagram's names once, when the controls are created.
		namesBakList = ModelUtil.getDiagramNameList(dmDiagram,false);
		
		// Runs last because it needs the loaded diagram and the producerId set by setInput.
		initUpdatedList(dmDiagram);
	}

	/**
	 * The context menu is registered under GMF's standard diagram context-menu ID, so menu
	 * contributions aimed at that ID also appear in this editor.
	 */
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		
		IDiagramGraphicalViewer viewer = getDiagramGraphicalViewer();
		DMCustomContextMenuProvider cmProvider = 
				new DMCustomContextMenuProvider(this,viewer);
		viewer.setContextMenu(cmProvider);
		getSite().registerContextMenu("org.eclipse.gmf.runtime.diagram.ui.DiagramEditorContextMenu", cmProvider, viewer); //$NON-NLS-1$
		
		// Drops onto the viewer are handled for data in ComponentCommonTransfer format.
		DMDiagramDropTargetListener listener = new DMDiagramDropTargetListener(viewer,ComponentCommonTransfer.getInstance());
		
		viewer.addDropTargetListener(listener);
	}
	
	/**
	 * The toolbar receives focus first; only then is the global action with the given ID run
	 * through ActionUtil.
	 */
	public void doOutLineGlobalAction(String actionId){
		dmToolBarMaker.getToolBar().setFocus();
		ActionUtil.doGlobalAction(actionId);
	}
	
	/**
	 * Saves the contents of this editor to another file denoted by SaveAs dialog.
	 */
	public void doSaveAs() {
		// A NullProgressMonitor is passed, so the cancel state that performSaveAs records is
		// simply discarded.
		performSaveAs(new NullProgressMonitor());
	}
	
	/**
	 * @return ActionRegistry
	 */
	public ActionRegistry getActionRegistry() {
		return super.getActionRegistry();
	}

	/**
	 * @return Object
	 */
	public Object getAdapter(Class type) {
		
		// Show In offers only the Project Explorer as target.
		if (type == IShowInTargetList.class) {
			return new IShowInTargetList() {
				public String[] getShowInTargetIds() {
					return new String[] { "org.eclipse.ui.navigator.ProjectExplorer" }; //$NON-NLS-1$
				}
			};
		} else if(type == IContentOutlinePage.class){
			
			// Each request builds a new tree viewer and outline page, replacing the page held in
			// diagramOutlinePage and the one given to PluginUtil.
			DMTreeViewer viewer = new DMTreeViewer(this);
			diagramOutlinePage= new DiagramOutlinePage(viewer,this);
			
			PluginUtil.setOutlinePage(diagramOutlinePage);
			
			viewer.setRootEditPart(new DiagramRootTreeEditPart());
			
			return diagramOutlinePage;
		}
		
		return super.getAdapter(type);
	}
	
	/**
	 * @return String
	 */
	protected String getContextID() {
		return CONTEXT_ID;
	}
	
	/**
	 * Returns the ID of the contributor to this editor.
	 *
	 * @return the ID of the contributor
	 */
	public String getContributorId() {
		return "jp.co.melmelor.app.producer.db.dm"; //$NON-NLS-1$
	}

	/**
	 * @return DataModelDiagram
	 */
	public DataModelDiagram getDataModelDiagram() {
		// The diagram edit part's model is a GMF notation View, fully qualified here because View
		// refers to the data model view; its semantic element is cast to DataModelDiagram, and any
		// other element raises ClassCastException.
		org.eclipse.gmf.runtime.notation.View view = (org.eclipse.gmf.runtime.notation.View) getDiagramEditPart().getModel();
		return (DataModelDiagram) view.getElement();
	}
	
	/**
	 * @return int
	 */
	public int getDefaultOutlineViewMode() {
		return super.getDefaultOutlineViewMode();
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected IDocumentProvider getDocumentProvider(IEditorInput input) {
		// File and URI inputs use the plugin's document provider; this must agree with
		// setDocumentProvider below, or loading and saving would go through different providers.
		if (input instanceof IFileEditorInput || input instanceof URIEditorInput) {
			return DMDiagramEditorPlugin.getInstance().getDocumentProvider();
		}
		return super.getDocumentProvider(input);
	}
	
	/**
	 * @return DefaultEditDomain
	 */
	public DefaultEditDomain getEditDomain() {
		return super.getEditDomain();
	}
	
	public TransactionalEditingDomain getEditingDomain() {
		// Without an editor input, or when the document is not a diagram document, the editing
		// domain comes from the superclass.
		IDocument document = getEditorInput() != null ? getDocumentProvider().getDocument(getEditorInput()) : null;
		if (document instanceof IDiagramDocument) {
			return ((IDiagramDocument) document).getEditingDomain();
		}
		return super.getEditingDomain();
	}
	
	/**
	 * @return GraphicalViewer
	 */
	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}
		
	/**
	 * @return KeyHandler
	 */
	public KeyHandler getKeyHandler() {
		return super.getKeyHandler();
	}
	
	/**
	 * Get the file associate with the navigator.
	 * @return ISelection
	 */
	private ISelection getNavigatorSelection() {
		// Wraps the diagram and its workspace file in a navigator item; returns an empty selection
		// when there is no document or the diagram's resource maps to no workspace file.
		IDiagramDocument document = getDiagramDocument();
		
		if (document == null) {
			return StructuredSelection.EMPTY;
		}
		
		Diagram diagram = document.getDiagram();
		IFile file = WorkspaceSynchronizer.getFile(diagram.eResource());
		if (file != null) {
			DMNavigatorItem abstractNavigatorItem = new DMNavigatorItem(diagram, file, false);			
			return new StructuredSelection(abstractNavigatorItem);
		}
		
		return StructuredSelection.EMPTY;
	}

	/**
	 * @return the outline page id
	 */
	public int getOutLineId() {
		// Outline and overview pages are told apart by these IDs: 0 here, 1 in getOverViewId.
		return 0;
	}
	
	/**
	 * @return EditPartFactory
	 */
	public EditPartFactory getOutlineViewEditPartFactory() {
		// Maps models to outline tree parts: a Resource becomes the root, a Diagram becomes the
		// container, and a Node becomes an entity or view part according to its semantic element;
		// anything else gets null and has no tree part.
		return new EditPartFactory() {
			public EditPart createEditPart(EditPart context, Object model) {
				if (model instanceof org.eclipse.emf.ecore.resource.Resource) {
					Resource resource = (Resource) model;
					// The root is named after the input file name up to its last dot, e.g.
					// "Orders.dm" gives "Orders"; this needs a FileEditorInput whose name contains
					// a dot.
					FileEditorInput editorInput = (FileEditorInput) getEditorInput();
					String dgName = editorInput.getName();
					dgName = dgName.substring(0, dgName.lastIndexOf("."));
					return new RootDiagramTreeEditPart(DMDiagramEditorUtil.getActiveDiagram(resource),resource,dgName);
				} 
				else if (model instanceof Diagram) {
					return new DiagramContainerEditPart(model);
				} 
				else if (model instanceof Node) {
					EObject obj = ((Node) model).getElement();
					if (obj instanceof Entity) {
						return new EntityTreeEditPart(model);
					}
					else if(obj instanceof View){
						return new ViewTreeEditPart(model);
					}
				}
				
				return null;
			}
		};
	}
	
	/**
	 * @return the overview page id
	 */
	public int getOverViewId() {
		return 1;
	}
	
	/**
	 * Preference hint shared with the rest of the plugin's diagram code.
	 */
	protected PreferencesHint getPreferencesHint() {
		return DMDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT;
	}
	
	/**
	 * @return SelectionSynchronizer
	 */
	public SelectionSynchronizer getSelectionSynchronizer() {
		return super.getSelectionSynchronizer();
	}
	
	/**
	 * @return ShowInContext
	 */
	public ShowInContext getShowInContext() {
		// Show In pairs the editor input with the navigator item for the diagram file.
		return new ShowInContext(getEditorInput(), getNavigatorSelection());
	}
	
	/**
	 * @return ZoomManager
	 */
	public ZoomManager getZoomManager() {
		return super.getZoomManager();
	}
	
	/**
	 * @param marker
	 *            The marker to jump to
	 */
	public void gotoMarker(IMarker marker) {
		// Marker navigation is handled entirely by the GMF MarkerNavigationService.
		MarkerNavigationService.getInstance().gotoMarker(this, marker);
	}
	
	/**
	 * Tells this editor whether the "Save As"operation is enabled.
	 *
	 * @return method return
	 */
	public boolean isSaveAsAllowed() {
		return true;
	}
	
	/**
	 * Performs the Save As operation using a SaveAs dialog.
	 * 
	 * @param progressMonitor
	 */
	protected void performSaveAs(IProgressMonitor progressMonitor) {
		Shell shell = getSite().getShell();
		IEditorInput input = getEditorInput();
		SaveAsDialog dialog = new SaveAsDialog(shell);

		// The dialog is preset with the current file only when the input is file-based.
		IFile original = input instanceof IFileEditorInput ? ((IFileEditorInput) input).getFile() : null;
		if (original != null) {
			dialog.setOriginalFile(original);
		}

		// The dialog is created before the warning is set, because its message area exists only
		// after create.
		dialog.create();

		IDocumentProvider provider = getDocumentProvider();
		if (provider == null) {
			// editor has been programmatically closed while the
			// dialog was open
			return;
		}

		// If the current file has been deleted from disk, the dialog warns that saving will
		// recreate it under the chosen name.
		if (provider.isDeleted(input) && original != null) {
			String message = NLS.bind(Messages.DMDiagramEditor_SavingDeletedFile, original.getName());
			dialog.setErrorMessage(null);
			dialog.setMessage(message, IMessageProvider.WARNING);
		}

		// Closing the dialog with Cancel, or with no chosen path, marks the monitor canceled and
		// leaves the input unchanged.
		if (dialog.open() == Window.CANCEL) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return;
		}

		IPath filePath = dialog.getResult();
		if (filePath == null) {
			if (progressMonitor != null) {
				progressMonitor.setCanceled(true);
			}
			return;
		}

		// The chosen path is resolved against the workspace root; the file does not need to exist
		// yet.
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		IFile file = workspaceRoot.getFile(filePath);
		final IEditorInput newInput = new FileEditorInput(file);

		// Check if the editor is already open
		IEditorMatchingStrategy matchingStrategy = getEditorDescriptor().getEditorMatchingStrategy();
		// If any editor on the active page already matches the target input, a warning is shown
		// and nothing is written, so the same file is never open in two editors.
		IEditorReference[] editorRefs = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().getEditorReferences();
		for (int i = 0; i < editorRefs.length; i++) {
			if (matchingStrategy.matches(editorRefs[i], newInput)) {
				MessageDialog.openWarning(shell, Messages.DMDiagramEditor_SaveAsErrorTitle, Messages.DMDiagramEditor_SaveAsErrorMessage);
				return;
			}
		}

		boolean success = false;
		try {

			// aboutToChange and the changed call in finally bracket the write; the current
			// document is saved into the new input with overwrite set to true, using the provider
			// chosen for that input.
			provider.aboutToChange(newInput);
			getDocumentProvider(newInput).saveDocument(progressMonitor, newInput, getDocumentProvider().getDocument(getEditorInput()), true);
			success = true;

		} catch (CoreException x) {
			// Failures are reported in a dialog unless their status has CANCEL severity.
			IStatus status = x.getStatus();
			if (status == null || status.getSeverity() != IStatus.CANCEL) {
				ErrorDialog.openError(shell, Messages.DMDiagramEditor_SaveErrorTitle, Messages.DMDiagramEditor_SaveErrorMessage, x.getStatus());
			}
		} finally {
			// changed always runs, but the editor switches to the new file only if the save
			// succeeded; setInput then also updates project and producerId.
			provider.changed(newInput);
			if (success) {
				setInput(newInput);
			}
		}
		// The monitor ends canceled exactly when the save did not succeed.
		if (progressMonitor != null) {
			progressMonitor.setCanceled(!success);
		}
	}
	
	/**
	 * The DBEditType setting.
	 * 
	 * @param isLogical
	 */
	public void resetDbEditType(boolean isLogical){
		// The edit-type change runs through the command stack inside an ICommandProxy, so it is
		// undoable like any other diagram edit.
		EditDBEditTypeCommand cmd = new EditDBEditTypeCommand(getEditingDomain(),"EditDBEditType",null);
		cmd.setDataModelDiagram(getDataModelDiagram());
		cmd.setLogical(isLogical);

		getCommandStack().execute(new ICommandProxy(cmd));
		
		// The outline is refreshed only if a page was already created through getAdapter.
		if(diagramOutlinePage != null)
			diagramOutlinePage.updateOutLine();
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void setDocumentProvider(IEditorInput input) {
		// Same input test as getDocumentProvider(IEditorInput), so both pick the same provider.
		if (input instanceof IFileEditorInput || input instanceof URIEditorInput) {			
			setDocumentProvider(DMDiagramEditorPlugin.getInstance().getDocumentProvider());
		} else {
			super.setDocumentProvider(input);
		}
	}
	
	/**
	 * Get the printable layer figure of this editor.
	 */
	public IFigure getTotalFigure(){
		// Assumes the viewer's root is a ScalableFreeformRootEditPart; the printable layers hold
		// the diagram content without selection handles or feedback.
		ScalableFreeformRootEditPart rootEditPart = (ScalableFreeformRootEditPart) getGraphicalViewer().getRootEditPart();
		return rootEditPart.getLayer(LayerConstants.PRINTABLE_LAYERS);
	}
	
	/**
	 * @return 編集中のDMDiagramEditor
	 */
	public static DMDiagramEditor getDMDiagramEditor(){
		// Can be null, for example after the last-focused editor is disposed and before another
		// takes focus.
		return editor;
	}
	
	
	/**
	 * The names of entities/views taken when the editor was created.
	 */
	private String[] namesBakList;
	
	/**
	 * Checks that the entity/view names are unique before saving.
	 */
	public void doSave(IProgressMonitor monitor) {
		// Saving is refused when any entity or view name also names a DM file in the project other
		// than the one being edited. For example, if this diagram holds "Customer" and another DM
		// file is found for "Customer", a warning naming both appears and nothing is written.
		// Entities are checked before views, so a clash among views stops the save after the
		// entity list has already been trimmed.
		IDiagramDocument document = getDiagramDocument();
		if (document == null) {
			return;
		}
		
		Diagram diagram = document.getDiagram();
		DataModelDiagram dmDiagram = (DataModelDiagram) diagram.getElement();
		
		//This diagram's IFile
		IFile editFile = PluginUtil.getEditFile();
		
		//----------------Unique Check Begin--------------//
		//Begin The entities' IFiles loop
		List<Entity> entityList = DiagramUtil.getEntityList(dmDiagram);
		for(Entity entity: entityList){
			String entityName = entity.getName();
			
			//Get the entity table's IFile by searching by the name.
			IFile entityIFile = ApplicationProducerProjectManager.getDMFileByName(this.project, entityName);
			if(entityIFile != null && !entityIFile.equals(editFile)){
				// {1} in the message is replaced by the clashing name and {2} by the name of the
				// file that already holds it.
				String message = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", entityName);
				message = StringUtil.replaceAll(message, "{2}", entityIFile.getName());
				
				MessageDialog.openWarning(new Shell(),lblWarning,message);
				
				return;
			}
		}

		// Keeps only updated entities still in the diagram, in their original order; an entity
		// reported as updated and then deleted is dropped here.
		List<Entity> baseDaoGenEntities = new ArrayList<Entity>();
		for(Entity enitity : updatedEntityList){
			// Entity変更の保管用
			if(entityList.contains(enitity)){
				baseDaoGenEntities.add(enitity);
			}
		}
		updatedEntityList = baseDaoGenEntities;
		
		//Begin The views' IFiles loop
		List<View> viewList = dmDiagram.getViewList();
		for(View view: viewList){
			String viewName = view.getName();
			
			//Get the view table's IFile by searching by the name.
			IFile viewIFile = ApplicationProducerProjectManager.getDMFileByName(this.project, viewName);
			if(viewIFile != null && !viewIFile.equals(editFile)){
				String message = StringUtil.replaceAll(lblEntityNameRepeatMessage, "{1}", viewName);
				message = StringUtil.replaceAll(message, "{2}", viewIFile.getName());
				
				MessageDialog.openWarning(new Shell(),lblWarning,message);
				
				return;
			}
		}	
		// Same trimming for views: only updated views still in the diagram's view list remain.
		List<View> baseDaoGenViews = new ArrayList<View>();
		for(View view : updatedViewList){
			// View変更の保管用
			if(viewList.contains(view)){
				baseDaoGenViews.add(view);
			}
		}
		// The superclass save runs only after every entity and view name has passed the check.
		updatedViewList = baseDaoGenViews;
		
		//----------------Unique Check End--------------//
		
		super.doSave(monitor);
	}
	
	/**
	 * Reset the toolbar for the logical/physical edit type.
	 * @param isLogical
	 */
	public void resetToolBar( boolean isLogical){
		// Does nothing if the toolbar has not been built yet.
		if (dmToolBarMaker != null) {
			dmToolBarMaker.initToolBar(isLogical);
		}
	}

	/**
	 * Returns whether the file (.xsd) is exist.
	 * 
	 * @param name
	 * @return
	 */
	private boolean existDmXSDFiles(String name) {
		// Builds an XSDModel only to locate its file: the ID is "dm." plus the name converted by
		// convertToXSDName, the extension is "xsd", and the producer ID comes from setInput; the
		// result is whether that workspace file exists.
		XSDModel xsdModel = ModelFactory.eINSTANCE.createXSDModel();
		String xsdModelName =  "dm." + StringUtil.convertToXSDName(name, true);
		xsdModel.setId(xsdModelName);
		xsdModel.setFileExtension("xsd");
		xsdModel.setProducerId(producerId);
		IFile xsdFile = InterfaceModelManager.getModelFile(xsdModel);
		return xsdFile.exists();
	}
}
