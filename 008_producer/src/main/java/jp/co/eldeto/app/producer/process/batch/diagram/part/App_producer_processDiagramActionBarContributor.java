package jp.co.eldeto.app.producer.process.batch.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

/**
 * @generated
 */
public class App_producer_processDiagramActionBarContributor extends
		DiagramActionBarContributor {

	/**
	 * @generated
	 */
	protected Class getEditorClass() {
		return App_producer_processDiagramEditor.class;
	}

	/**
	 * @generated
	 */
	protected String getEditorId() {
		return "jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorID"; //$NON-NLS-1$
	}
}
