/*
 * Multi-page component editor whose content page is a GMF SOAP process diagram editor, and which
 * answers IDiagramWorkbenchPart calls by delegating to that embedded editor. addContentPages
 * creates the diagram page and registers a workspace listener that closes this editor when its
 * input disappears, and dispose unregisters it. The properties section is built from the diagram's
 * root element, and its interface trees are refreshed each time the current page selection is
 * activated. Saving is delegated to the last page's editor.
 */
package jp.co.eldeto.app.producer.process.soap.custom.part;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.process.soap.custom.listener.ResourceChangeListener;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditor;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.soap.diagram.part.Messages;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * シンプルな SOAP サービス Multi Page Editor。
 *
 */
public class SoapComponentMultiPageEditor extends AbstractComponentEditor implements IDiagramWorkbenchPart {

    /**
     * ID
     */
    public static String ID = "jp.co.eldeto.app.producer.process.soap.diagram.part.multiPage_soap_editorID";

    /** Soapエディタ */
    private App_producer_processDiagramEditor soapEditor;

    /** プロパティセクションパートの作成するPart */
    private SoapDiagramEditorSectionPart part;

    /**
     * モデルを監視するリソースのリスナー
     */
    private final IResourceChangeListener resourceChangeListener = new ResourceChangeListener(this);

    @Override
    protected void addContentPages(FormEditor editor) throws PartInitException {
        soapEditor = new App_producer_processDiagramEditor();
        // addPage returns the new page's index, which is needed to set that tab's label.
        int index = editor.addPage(soapEditor, getEditorInput());
        setPageText(index, Messages.SoapserviceDiagramEditorSectionPart_processPage);

        // The listener is added once per call to addContentPages and removed in dispose.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
    }

    @Override
    protected void createContentInformationSettingSectionPart(SectionPart parent) {
        // soapEditor must already be set by addContentPages with its diagram loaded, and the
        // diagram's root element must be a ServiceArchitecture, otherwise the cast throws
        // ClassCastException.
        ServiceArchitecture sp = (ServiceArchitecture) soapEditor.getDiagram().getElement();
        part = new SoapDiagramEditorSectionPart(sp);
        part.createSection(parent);
    }

    @Override
    protected void activateCurrenetPagePateSelection() {
        super.activateCurrenetPagePateSelection();
        // part stays null until the properties section has been created, so activation before that
        // skips the refresh.
        if (part != null) {
            part.refreshInputAndOuputTreeViewer();
        }
    }

    @Override
    protected IEditorSite createSite(IEditorPart editor) {
        return super.createSite(editor);
    }

    @Override
    public Object getAdapter(Class type) {

        // IFile requests are answered by the editor input rather than by the superclass, so
        // callers get the file being edited.
        if (type == IFile.class) {
            return getEditorInput().getAdapter(type);
        }

        return super.getAdapter(type);
    }

    @Override
    protected void doSaveComponent(IProgressMonitor monitor) {
        // Only the editor at the highest page index is saved; no other page's doSave is called
        // here.
        getEditor(getPageCount() - 1).doSave(monitor);
    }

    /**
     * コンテンツモデルを取得します。
     */
    public Component getComponent() {
        // Reads the model through the plugin's shared document provider keyed by this editor's
        // input, not through soapEditor, and casts the diagram's root element to Component.
        IDiagramDocument doc = App_producer_processDiagramEditorPlugin.getInstance().getDocumentProvider()
                .getDiagramDocument(getEditorInput());
        return (Component) doc.getDiagram().getElement();
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart#getDiagram()
     */
    public Diagram getDiagram() {
        // soapEditor is assigned only in addContentPages, so this and the other
        // IDiagramWorkbenchPart methods need the pages to exist first.
        return soapEditor.getDiagram();
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart#getDiagramEditDomain()
     */
    public IDiagramEditDomain getDiagramEditDomain() {
        return soapEditor.getDiagramEditDomain();
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart#getDiagramEditPart()
     */
    public DiagramEditPart getDiagramEditPart() {
        return soapEditor.getDiagramEditPart();
    }

    /**
     * @see org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart#getDiagramGraphicalViewer()
     */
    public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
        return soapEditor.getDiagramGraphicalViewer();
    }

    @Override
    public void dispose() {
        // Unregisters the listener added in addContentPages; without this the workspace would keep
        // notifying a listener that holds this disposed editor.
        ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
        super.dispose();
    }

}
