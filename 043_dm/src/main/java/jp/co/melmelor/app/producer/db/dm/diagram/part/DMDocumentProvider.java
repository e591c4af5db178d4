package jp.co.melmelor.app.producer.db.dm.diagram.part;

import jp.co.eldeto.app.producer.core.diagram.part.AbstractDiagramDocumentProvider;

/**
 * Gives the diagram document of an editor input (a workspace file, or a file outside the
 * workspace) and saves it.
 *
 * @generated
 */
public class DMDocumentProvider extends AbstractDiagramDocumentProvider {

	/**
	 * @generated
	 */
	public DMDocumentProvider() {
		super(DMDiagramEditorPlugin.ID, DMDiagramEditorUtil.getSaveOptions(), Messages.DMDocumentProvider_IncorrectInputError,
				Messages.DMDocumentProvider_DiagramLoadingError, Messages.DMDocumentProvider_NoDiagramInResourceError);
	}

	/**
	 * @generated
	 */
	protected void logError(String message, Throwable e) {
		DMDiagramEditorPlugin.getInstance().logError(message, e);
	}
}
