package jp.co.eldeto.app.producer.process.batch.diagram.part;

import jp.co.eldeto.app.producer.core.diagram.part.AbstractDiagramDocumentProvider;

/**
 * Gives the diagram document of an editor input (a workspace file, or a file outside the
 * workspace) and saves it.
 *
 * @generated
 */
public class App_producer_processDocumentProvider extends AbstractDiagramDocumentProvider {

	/**
	 * @generated
	 */
	public App_producer_processDocumentProvider() {
		super(App_producer_processDiagramEditorPlugin.ID, App_producer_processDiagramEditorUtil.getSaveOptions(), Messages.App_producer_processDocumentProvider_IncorrectInputError,
				Messages.App_producer_processDocumentProvider_DiagramLoadingError, Messages.App_producer_processDocumentProvider_NoDiagramInResourceError);
	}

	/**
	 * @generated
	 */
	protected void logError(String message, Throwable e) {
		App_producer_processDiagramEditorPlugin.getInstance().logError(message, e);
	}
}
