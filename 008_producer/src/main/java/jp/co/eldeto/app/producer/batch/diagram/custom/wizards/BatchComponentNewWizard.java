package jp.co.eldeto.app.producer.batch.diagram.custom.wizards;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizard;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.BatchComponent;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.batch.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.batch.diagram.part.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.PartInitException;

/**
 * バッチコンポーネント新規作成Wizard: the pages come from the "bs" page provider; finishing writes
 * the component with its diagram and opens it.
 */
public class BatchComponentNewWizard extends AbstractComponentNewWizard {

	public BatchComponentNewWizard() {
		// "bs" selects the page provider. The messages are the title, the editor-open error and
		// the creation error, in that order.
		super("bs", Messages.App_producer_processCreationWizardTitle, //$NON-NLS-1$
				Messages.App_producer_processCreationWizardOpenEditorError,
				Messages.App_producer_processCreationWizardCreationError);
	}

	@Override
	protected Resource createDiagram(URI diagramURI, Component component, IProgressMonitor monitor) {
		// The "bs" pages must build a BatchComponent, or this cast throws a ClassCastException.
		return App_producer_processDiagramEditorUtil.createDiagram(diagramURI, (BatchComponent) component, monitor);
	}

	@Override
	protected boolean openDiagram(Resource diagram) throws PartInitException {
		// The result is passed back as is, so the caller sees whether the diagram opened.
		return App_producer_processDiagramEditorUtil.openDiagram(diagram);
	}

	@Override
	protected void logError(String message, Throwable e) {
		// Errors go to the diagram editor plug-in's log.
		App_producer_processDiagramEditorPlugin.getInstance().logError(message, e);
	}
}
