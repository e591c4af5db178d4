package jp.co.melmelor.app.producer.db.dm.diagram.part;

import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramActionBarContributor;

/**
 * @generated
 */
public class DMDiagramActionBarContributor extends DiagramActionBarContributor {

	/**
	 * @generated
	 */
	protected Class getEditorClass() {
		return DMDiagramEditor.class;
	}

	/**
	 * @generated
	 */
	protected String getEditorId() {
		return "jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorID"; //$NON-NLS-1$
	}
}
