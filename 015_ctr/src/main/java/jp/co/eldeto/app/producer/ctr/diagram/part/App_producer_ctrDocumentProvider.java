package jp.co.eldeto.app.producer.ctr.diagram.part;

import jp.co.eldeto.app.producer.core.diagram.part.AbstractDiagramDocumentProvider;

/**
 * Gives the diagram document of an editor input (a workspace file, or a file outside the
 * workspace) and saves it.
 *
 * @generated
 */
public class App_producer_ctrDocumentProvider extends AbstractDiagramDocumentProvider {

	/**
	 * @generated
	 */
	public App_producer_ctrDocumentProvider() {
		super(App_producer_ctrDiagramEditorPlugin.ID, App_producer_ctrDiagramEditorUtil.getSaveOptions(), Messages.App_producer_ctrDocumentProvider_IncorrectInputError,
				Messages.App_producer_ctrDocumentProvider_DiagramLoadingError, Messages.App_producer_ctrDocumentProvider_NoDiagramInResourceError);
	}

	/**
	 * @generated
	 */
	protected void logError(String message, Throwable e) {
		App_producer_ctrDiagramEditorPlugin.getInstance().logError(message, e);
	}
}
