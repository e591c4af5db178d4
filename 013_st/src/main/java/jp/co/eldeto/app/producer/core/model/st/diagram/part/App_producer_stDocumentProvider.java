package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import jp.co.eldeto.app.producer.core.diagram.part.AbstractDiagramDocumentProvider;

/**
 * Gives the diagram document of an editor input (a workspace file, or a file outside the
 * workspace) and saves it.
 *
 * @generated
 */
public class App_producer_stDocumentProvider extends AbstractDiagramDocumentProvider {

	/**
	 * @generated
	 */
	public App_producer_stDocumentProvider() {
		super(App_producer_stDiagramEditorPlugin.ID, App_producer_stDiagramEditorUtil.getSaveOptions(), Messages.App_producer_stDocumentProvider_IncorrectInputError,
				Messages.App_producer_stDocumentProvider_DiagramLoadingError, Messages.App_producer_stDocumentProvider_NoDiagramInResourceError);
	}

	/**
	 * @generated
	 */
	protected void logError(String message, Throwable e) {
		App_producer_stDiagramEditorPlugin.getInstance().logError(message, e);
	}
}
