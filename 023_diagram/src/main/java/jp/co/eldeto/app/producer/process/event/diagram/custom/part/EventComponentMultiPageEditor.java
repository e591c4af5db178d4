/*
 * A multi-page form editor for event components that embeds one GMF diagram editor page and
 * forwards the IDiagramWorkbenchPart queries to it. addContentPages has to run first. It creates
 * the diagram page that later methods read through evtEditor, and it registers a workspace
 * resource listener that closes this editor when its input no longer exists. The information
 * section is built from the diagram's root element, cast to EventComponent, and is refreshed
 * whenever the base class activates page selection. dispose removes the workspace listener again.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.part;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.EventComponent;
import jp.co.eldeto.app.producer.process.event.diagram.custom.listener.ResourceChangeListener;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditor;
import jp.co.eldeto.app.producer.process.event.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.event.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * Eventコンポーネントマルチページエディタ
 */
public class EventComponentMultiPageEditor extends AbstractComponentEditor implements IDiagramWorkbenchPart {

	/**
	 * ID
	 */
	public static String ID = "jp.co.eldeto.app.producer.process.event.app_producer_process_event_DiagramEditorID";

	/**
	 * イベントエディタ(図)
	 */
	private App_producer_processDiagramEditor evtEditor;

	/**
	 * セクション情報
	 */
	private EventDiagramEditorSectionPart part;


	/**
	 * リソース変更リスナ
	 */
	private final IResourceChangeListener resourceChangeListener = new ResourceChangeListener(this);

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor#addContentPages(org.eclipse.ui.forms.editor.FormEditor)
	 */
	@Override
	protected void addContentPages(FormEditor editor) throws PartInitException {

		// evtEditor is assigned here, and getDiagram, getDiagramEditPart and the other forwarding
		// methods dereference it, so they cannot be used before this page is added.
		evtEditor = new App_producer_processDiagramEditor();
		int evtIndex = editor.addPage(evtEditor, getEditorInput());
		setPageText(evtIndex, Messages.EventDiagramEditorSectionPart_processPage);

		// The listener is added to the whole workspace and removed in dispose.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor#createContentInformationSettingSectionPart(org.eclipse.ui.forms.SectionPart)
	 */
	@Override
	protected void createContentInformationSettingSectionPart(SectionPart formPart) {
		// The semantic root of the loaded diagram must be an EventComponent, or the cast throws
		// ClassCastException. This step also needs evtEditor, so it relies on addContentPages
		// having run earlier.
		EObject element = evtEditor.getDiagram().getElement();
		EventComponent event = (EventComponent)element;

		// コンテンツ情報設定の作成
		part = new EventDiagramEditorSectionPart(event);
		part.createSection(formPart);
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor#activateCurrenetPagePateSelection()
	 */
	@Override
	protected void activateCurrenetPagePateSelection() {
		super.activateCurrenetPagePateSelection();

		// part stays null until createContentInformationSettingSectionPart has built the section,
		// so the refresh is skipped if selection activation happens first.
		if(part!=null) {
			part.refreshInputAndOuputTreeViewer();
		}
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormEditor#createSite(org.eclipse.ui.IEditorPart)
	 */
	@Override
	protected IEditorSite createSite(IEditorPart editor) {

		return super.createSite(editor);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.forms.editor.FormEditor#getAdapter(java.lang.Class)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Object getAdapter(Class type) {
		// A request for IFile is answered by the editor input's own adapter, so callers get the
		// workspace file behind the input rather than whatever the form editor would return.
		if (type == IFile.class) {
			return getEditorInput().getAdapter(type);
		}
		return super.getAdapter(type);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.IWorkbenchPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	protected void doSaveComponent(IProgressMonitor monitor) {
		// getPageCount() - 1 selects the last page; with three pages, for example, index 2 is
		// saved through that page editor's own doSave.
		getEditor(getPageCount() - 1).doSave(monitor);
	}

	/**
	 * コンポーネントを取得します。
	 * @return コンポーネント
	 */
	@Override
	public Component getComponent() {
		// The model is read through the plugin's shared document provider, keyed by the editor
		// input, and not through evtEditor. If the provider has no document for this input,
		// diagramDoc is null and the next line throws NullPointerException.
		IDiagramDocumentProvider dProvider = App_producer_processDiagramEditorPlugin.getInstance().getDocumentProvider();
		IDiagramDocument diagramDoc = dProvider.getDiagramDocument(getEditorInput());
		Diagram diagram = diagramDoc.getDiagram();
		return (Component)diagram.getElement();
	}

	/**
	 * 図を取得します。
	 * @return 図
	 */
	@Override
	public Diagram getDiagram() {
		// This accessor and the three after it satisfy IDiagramWorkbenchPart by forwarding to the
		// embedded diagram editor.
		return evtEditor.getDiagram();
	}

	/**
	 * 図編集ドメインを取得します。
	 * @return 図編集ドメイン
	 */
	@Override
	public IDiagramEditDomain getDiagramEditDomain() {
		return evtEditor.getDiagramEditDomain();
	}

	/**
	 * 図編集パートを取得します。
	 * @return 図編集パート
	 */
	@Override
	public DiagramEditPart getDiagramEditPart() {
		return evtEditor.getDiagramEditPart();
	}

	/**
	 * 図工ビューワーを取得します。
	 * @return 図工ビューワー
	 */
	@Override
	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return evtEditor.getDiagramGraphicalViewer();
	}

	@Override
	public void dispose() {
		// The listener is removed before super.dispose so that the workspace no longer calls
		// resourceChanged, or holds a reference, for an editor that has been disposed.
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
		super.dispose();
	}

}
