package jp.co.eldeto.app.producer.process.soap.custom.wizards;

import jp.co.eldeto.app.producer.core.component.wizard.AbstractComponentNewWizard;
import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.process.ServiceArchitecture;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorPlugin;
import jp.co.eldeto.app.producer.process.soap.diagram.part.App_producer_processDiagramEditorUtil;
import jp.co.eldeto.app.producer.process.soap.diagram.part.Messages;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.PartInitException;

/**
 * SOAPコンポーネント新規作成Wizard: the pages come from the "sop" page provider; finishing writes
 * the component with its diagram and opens it.
 */
public class SoapComponentNewWizard extends AbstractComponentNewWizard {

	public SoapComponentNewWizard() {
		// "sop" selects the page provider. The messages give the title, then the open-editor
		// error, then the creation error.
		super("sop", Messages.App_producer_processCreationWizardTitle, //$NON-NLS-1$
				Messages.App_producer_processCreationWizardOpenEditorError,
				Messages.App_producer_processCreationWizardCreationError);
	}

	@Override
	protected Resource createDiagram(URI diagramURI, Component component, IProgressMonitor monitor) {
		// The cast throws ClassCastException for any component that is not a ServiceArchitecture,
		// so the "sop" pages must create one.
		return App_producer_processDiagramEditorUtil.createDiagram(diagramURI, (ServiceArchitecture) component,
				monitor);
	}

	@Override
	protected boolean openDiagram(Resource diagram) throws PartInitException {
		return App_producer_processDiagramEditorUtil.openDiagram(diagram);
	}

	@Override
	protected void logError(String message, Throwable e) {
		// Errors are logged through the SOAP diagram plugin's instance.
		App_producer_processDiagramEditorPlugin.getInstance().logError(message, e);
	}
}
