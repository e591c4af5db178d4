// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.parts;

import java.util.EventObject;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EContentAdapter;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.palette.PaletteViewerProvider;
import org.eclipse.gef.ui.parts.GraphicalEditorWithFlyoutPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.MultiPageEditorSite;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

import org.eclipse.gmf.runtime.diagram.core.preferences.PreferencesHint;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.gmf.runtime.diagram.ui.render.editparts.RenderedDiagramRootEditPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.services.editpart.EditPartService;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.gmf.runtime.notation.NotationPackage;

/**
 * A GEF editor on the diagram of a document: the document provider gives the document for the
 * input, the viewer shows its diagram with the registered edit part factories, and saving goes
 * back through the provider, which holds the document while an editor is connected to its input
 * (from setting the input to closing). A change on its command stack or to the model it shows marks it dirty; its undo, redo and delete
 * are the workbench's global actions while it (or the multi-page editor holding it) is active; its
 * viewer's context menu is registered with the site, so object contributions on edit parts show. It hands the
 * Properties view a tabbed property sheet page for its contributor id when a property contributor is registered for it.
 */
public abstract class DiagramDocumentEditor extends GraphicalEditorWithFlyoutPalette
		implements IDiagramWorkbenchPart, ITabbedPropertySheetPageContributor {

	private final boolean hasFlyoutPalette;
	private IDocumentProvider documentProvider;
	private KeyHandler keyHandler;
	private PaletteViewer paletteViewer;
	private IPartListener globalActionsOnActivation;
	/**
	 * Set by a change to the saved model in the diagram's resource (one made outside the viewer too: by a
	 * property section); not by views the diagram makes for it, nor by ids its editors note on it.
	 */
	private boolean contentsChanged;
	private final EContentAdapter contentsChanges = new EContentAdapter() {
		public void notifyChanged(Notification n) {
			super.notifyChanged(n);
			if (!contentsChanged && !n.isTouch() && n.getFeature() instanceof EStructuralFeature
					&& !((EStructuralFeature) n.getFeature()).isTransient()
					&& ((EStructuralFeature) n.getFeature()).getEContainingClass().getEPackage() != NotationPackage.eINSTANCE) {
				contentsChanged = true;
				firePropertyChange(PROP_DIRTY);
			}
		}
	};

	/** The id under which the diagram's context menu is registered with the site. */
	private static final String DIAGRAM_EDITOR_CONTEXT_MENU = "org.eclipse.gmf.runtime.diagram.ui.DiagramEditorContextMenu";

	public DiagramDocumentEditor(boolean hasFlyoutPalette) {
		this.hasFlyoutPalette = hasFlyoutPalette;
		setEditDomain(new DiagramEditDomain(this));
	}

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		// a GEF action bar contributor sets the global actions itself; an editor embedded in a
		// multi-page editor has none
		if (site.getActionBarContributor() instanceof ActionBarContributor) return;
		globalActionsOnActivation = new IPartListener() {
			public void partActivated(IWorkbenchPart part) {
				if (part == DiagramDocumentEditor.this || part == getContainingEditor()) setGlobalActionHandlers();
			}
			public void partBroughtToTop(IWorkbenchPart part) {
			}
			public void partClosed(IWorkbenchPart part) {
			}
			public void partDeactivated(IWorkbenchPart part) {
			}
			public void partOpened(IWorkbenchPart part) {
			}
		};
		site.getPage().addPartListener(globalActionsOnActivation);
	}

	/** The multi-page editor this editor is a page of, or null. */
	private IEditorPart getContainingEditor() {
		return getSite() instanceof MultiPageEditorSite ? ((MultiPageEditorSite) getSite()).getMultiPageEditor() : null;
	}

	private void setGlobalActionHandlers() {
		IActionBars bars = getEditorSite().getActionBars();
		for (String id : new String[] { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), ActionFactory.DELETE.getId() }) {
			bars.setGlobalActionHandler(id, getActionRegistry().getAction(id));
		}
		bars.updateActionBars();
	}

	public void commandStackChanged(EventObject event) {
		firePropertyChange(PROP_DIRTY);
		super.commandStackChanged(event);
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		IEditorPart active = getSite().getPage().getActiveEditor();
		if (active == this || (active != null && active == getContainingEditor())) updateActions(getSelectionActions());
	}

	public void dispose() {
		if (globalActionsOnActivation != null) getSite().getPage().removePartListener(globalActionsOnActivation);
		if (getDiagram() != null && getDiagram().eResource() != null) getDiagram().eResource().eAdapters().remove(contentsChanges);
		super.dispose();
		if (getDocumentProvider() != null && getEditorInput() != null) getDocumentProvider().disconnect(getEditorInput());
	}

	public void setInput(IEditorInput input) {
		setDocumentProvider(input);
		if (getDocumentProvider() != null) getDocumentProvider().connect(input);
		super.setInput(input);
		if (getDiagram() != null && getDiagram().eResource() != null) getDiagram().eResource().eAdapters().add(contentsChanges);
	}

	protected IDocumentProvider getDocumentProvider(IEditorInput input) {
		return null;
	}

	protected void setDocumentProvider(IEditorInput input) {
		IDocumentProvider p = getDocumentProvider(input);
		if (p != null) setDocumentProvider(p);
	}

	protected void setDocumentProvider(IDocumentProvider provider) {
		this.documentProvider = provider;
	}

	public IDocumentProvider getDocumentProvider() {
		return documentProvider;
	}

	public IDiagramDocument getDiagramDocument() {
		IDocumentProvider p = getDocumentProvider();
		if (p == null || getEditorInput() == null) return null;
		IDocument d = p instanceof IDiagramDocumentProvider
				? ((IDiagramDocumentProvider) p).getDiagramDocument(getEditorInput())
				: p.getDocument(getEditorInput());
		return d instanceof IDiagramDocument ? (IDiagramDocument) d : null;
	}

	public Diagram getDiagram() {
		IDiagramDocument d = getDiagramDocument();
		return d == null ? null : d.getDiagram();
	}

	public TransactionalEditingDomain getEditingDomain() {
		IDiagramDocument d = getDiagramDocument();
		return d == null ? null : d.getEditingDomain();
	}

	protected PreferencesHint getPreferencesHint() {
		return PreferencesHint.USE_DEFAULTS;
	}

	protected PaletteRoot getPaletteRoot() {
		return hasFlyoutPalette ? createPaletteRoot(null) : new PaletteRoot();
	}

	/** The palette; an empty one unless a subclass fills it. */
	protected PaletteRoot createPaletteRoot(PaletteRoot existingPaletteRoot) {
		return existingPaletteRoot != null ? existingPaletteRoot : new PaletteRoot();
	}

	protected PaletteViewerProvider createPaletteViewerProvider() {
		return new PaletteViewerProvider(getEditDomain()) {
			protected void configurePaletteViewer(PaletteViewer viewer) {
				super.configurePaletteViewer(viewer);
				paletteViewer = viewer;
				DiagramDocumentEditor.this.configurePaletteViewer();
			}
		};
	}

	/** Called once the palette viewer exists; subclasses configure it. */
	protected void configurePaletteViewer() {
	}

	protected PaletteViewer getPaletteViewer() {
		return paletteViewer;
	}

	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
	}

	protected void createGraphicalViewer(Composite parent) {
		DiagramGraphicalViewer viewer = new DiagramGraphicalViewer();
		viewer.createControl(parent);
		setGraphicalViewer(viewer);
		configureGraphicalViewer();
		// the diagram's context menu, unless the editor has set its own
		if (viewer.getContextMenu() == null) {
			ContextMenuProvider menu = new DiagramContextMenuProvider(this, viewer);
			viewer.setContextMenu(menu);
			getSite().registerContextMenu(DIAGRAM_EDITOR_CONTEXT_MENU, menu, viewer);
		}
		hookGraphicalViewer();
		initializeGraphicalViewer();
	}

	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		GraphicalViewer viewer = getGraphicalViewer();
		viewer.setRootEditPart(new RenderedDiagramRootEditPart());
		viewer.setEditPartFactory(EditPartService.getInstance());
		viewer.setProperty(PreferencesHint.class.getName(), getPreferencesHint());
		viewer.setKeyHandler(getKeyHandler());
	}

	protected void initializeGraphicalViewer() {
		getGraphicalViewer().setContents(getDiagram());
	}

	protected KeyHandler getKeyHandler() {
		if (keyHandler == null) {
			keyHandler = new GraphicalViewerKeyHandler(getGraphicalViewer());
		}
		return keyHandler;
	}

	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return (IDiagramGraphicalViewer) getGraphicalViewer();
	}

	public GraphicalViewer getGraphicalViewer() {
		return super.getGraphicalViewer();
	}

	public DiagramEditPart getDiagramEditPart() {
		GraphicalViewer v = getGraphicalViewer();
		return v == null ? null : (DiagramEditPart) v.getContents();
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return (IDiagramEditDomain) getEditDomain();
	}

	public DefaultEditDomain getEditDomain() {
		return super.getEditDomain();
	}

	protected ActionRegistry getActionRegistry() {
		return super.getActionRegistry();
	}

	protected SelectionSynchronizer getSelectionSynchronizer() {
		return super.getSelectionSynchronizer();
	}

	protected ZoomManager getZoomManager() {
		Object root = getGraphicalViewer() == null ? null : getGraphicalViewer().getRootEditPart();
		return root instanceof ScalableFreeformRootEditPart ? ((ScalableFreeformRootEditPart) root).getZoomManager() : null;
	}

	protected int getDefaultOutlineViewMode() {
		return 0;
	}

	protected String getContextID() {
		return null;
	}

	public String getContributorId() {
		return getSite().getId();
	}

	protected IEditorDescriptor getEditorDescriptor() {
		return PlatformUI.getWorkbench().getEditorRegistry().findEditor(getSite().getId());
	}

	public boolean isDirty() {
		return getCommandStack().isDirty() || contentsChanged;
	}

	public void doSave(IProgressMonitor monitor) {
		IDocumentProvider p = getDocumentProvider();
		if (p == null) return;
		try {
			p.aboutToChange(getEditorInput());
			p.saveDocument(monitor, getEditorInput(), p.getDocument(getEditorInput()), true);
			p.changed(getEditorInput());
			contentsChanged = false;
			getCommandStack().markSaveLocation();
		} catch (CoreException e) {
			org.eclipse.jface.dialogs.ErrorDialog.openError(getSite().getShell(), "Save", null, e.getStatus());
		}
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public void doSaveAs() {
		performSaveAs(null);
	}

	protected void performSaveAs(IProgressMonitor progressMonitor) {
	}

	@SuppressWarnings("rawtypes")
	public Object getAdapter(Class type) {
		if (type == IDiagramGraphicalViewer.class || type == GraphicalViewer.class) return getGraphicalViewer();
		if (type == IFigure.class && getDiagramEditPart() != null) return getDiagramEditPart().getFigure();
		if (type == IPropertySheetPage.class && hasPropertyContributor()) return new TabbedPropertySheetPage(this);
		return super.getAdapter(type);
	}

	/** Whether a tabbed property contributor is registered under this editor's contributor id (else the default page). */
	private boolean hasPropertyContributor() {
		for (IConfigurationElement e : Platform.getExtensionRegistry()
				.getConfigurationElementsFor("org.eclipse.ui.views.properties.tabbed.propertyContributor")) {
			if (getContributorId().equals(e.getAttribute("contributorId"))) return true;
		}
		return false;
	}
}
