/*
 * A form-based multi-page editor with one GMF diagram page for the transition-control component.
 * Its page is titled by the component's file extension, and it has a side section part showing the
 * component's inputs and outputs. The diagram accessors required by IDiagramWorkbenchPart all
 * forward to the embedded diagram editor. The component is read from the diagram document's root
 * element. The workspace listener is registered when pages are added and removed in dispose. The
 * diagram accessors need addContentPages to have run, because until then the embedded editor field
 * is null.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.part;

import jp.co.eldeto.app.producer.core.component.editors.AbstractComponentEditor;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.ctr.diagram.custom.listener.ResourceChangeListener;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditor;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramEditPart;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramGraphicalViewer;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramWorkbenchPart;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * 遷移制御エディタ
 *
 */
public class App_producer_multiPage_ctrDiagramEditor extends AbstractComponentEditor
		implements IDiagramWorkbenchPart {
	
    public static final String ID = "jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_multiPage_ctrDiagramEditorID";

    /**
     * IM Formsでダイアグラムパーツ
     */
    private App_producer_ctrDiagramEditor app_producer_ctrDiagramEditor;
    
    /**
     * 左側の情報表示編集パーツ
     */
    private App_producer_multiPage_ctrDiagramEditorSectionPart part;
    
    /**
     * エディタ削除用リスナ
     */
    private final IResourceChangeListener resourceChangeListener = new ResourceChangeListener(this);

    protected void addContentPages(FormEditor formEditor) {

        try {
        	app_producer_ctrDiagramEditor = new App_producer_ctrDiagramEditor();
            // The page is added with this editor's own input, so both parts work on the same
            // diagram document.
            int index = formEditor.addPage(app_producer_ctrDiagramEditor, getEditorInput());
            if(getComponent().getFileExtension().equals("biz")) {
            	setPageText(index," 共通ロジックフロー定義 ");
            } else {
            	setPageText(index," 業務ロジックフロー定義 ");
            }
        } catch (PartInitException e) {
            e.printStackTrace();
        }
        // Registered even when adding the page failed, and removed again only in dispose.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener);
    }

    protected void createContentInformationSettingSectionPart(SectionPart sectionPart) {
        part = new App_producer_multiPage_ctrDiagramEditorSectionPart(getTransitionComponent());
		part.createSection(sectionPart);
    }
    
    @Override
    protected void activateCurrenetPagePateSelection() {
    	super.activateCurrenetPagePateSelection();
    	// part stays null until the section part has been created, so the refresh is skipped
    	// before then.
    	if(part != null) {
    		part.refreshInputAndOuputTreeViewer();
    	}
    }

    protected void doSaveComponent(IProgressMonitor monitor) {
    	// Saving is delegated to the editor at the highest page index.
    	getEditor(getPageCount()-1).doSave(monitor);
    }
    
    @Override
    public void dispose() {
    	// The listener is removed before the superclass disposes the editor, so no change event
    	// reaches an editor that is being torn down.
    	ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
    	super.dispose();
    }

	public Component getComponent() {
        final IDiagramDocument diagramDocument = App_producer_ctrDiagramEditorPlugin.getInstance()
                .getDocumentProvider().getDiagramDocument(getEditorInput());

        return (Component) diagramDocument.getDiagram().getElement();
    }

	public BizProcessControllerComponent getTransitionComponent() {
		// Throws ClassCastException if the diagram's root element is not a
		// BizProcessControllerComponent.
		return (BizProcessControllerComponent)getComponent();
	}

	public Diagram getDiagram() {
		return this.app_producer_ctrDiagramEditor.getDiagram();
	}

	public IDiagramEditDomain getDiagramEditDomain() {
		return this.app_producer_ctrDiagramEditor.getDiagramEditDomain();
	}

	public DiagramEditPart getDiagramEditPart() {
		return this.app_producer_ctrDiagramEditor.getDiagramEditPart();
	}

	public IDiagramGraphicalViewer getDiagramGraphicalViewer() {
		return this.app_producer_ctrDiagramEditor.getDiagramGraphicalViewer();
	}
}
