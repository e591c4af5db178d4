package jp.co.eldeto.app.producer.ctr.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

/**
 * @generated
 */
public class App_producer_ctrDiagramActionBarContributor extends
		DiagramActionBarContributor {

	/**
	 * @generated
	 */
	protected Class getEditorClass() {
		return App_producer_ctrDiagramEditor.class;
	}

	/**
	 * @generated
	 */
	protected String getEditorId() {
		return "jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorID"; //$NON-NLS-1$
	}
}
