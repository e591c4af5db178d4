/*
 * Creates and saves the diagram file of a screen transition component. createSTComponent runs a
 * ComponentFileCreateCommand in a wizard container, and its execute calls createDiagram.
 * createDiagram makes a new editing domain and resource, then, inside a transactional command,
 * puts the component and a new diagram for it into the resource and saves it. The created resource
 * is kept in the operation, so getCreateResource is meaningful only after the run has finished.
 */
package jp.co.eldeto.app.producer.core.model.st.diagram.custom.util;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import jp.co.eldeto.app.producer.core.model.Component;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorPlugin;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.App_producer_stDiagramEditorUtil;
import jp.co.eldeto.app.producer.core.model.st.diagram.part.Messages;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.GMFEditingDomainFactory;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * GEFのコマンドの編集を行います
 */
public class CommandUtil {

	/**
	 * {@link ICommand}からGEFの{@link Command}を取得します。
	 * @param cmd {@link ICommand}オブジェクト
	 * @return GEFの{@link Command}
	 */
	public static final Command getGEFWrapper(ICommand cmd) {
		// Wraps the GMF command so it can be returned wherever GEF expects a Command.
		return new ICommandProxy(cmd);
	}

	/**
	 * Creates the diagram resource for the component inside the wizard container.
	 *
	 * @return the created resource, or null on cancel or error
	 */
	public static Resource createSTComponent(final URI diagramURI, final Component component, IWizardContainer container) {
		// The model id given here is passed on to ViewService when the diagram is built.
		ComponentFileCreateCommand op = new ComponentFileCreateCommand(diagramURI, component, "App_producer_st");
		try {
			// Runs in the calling thread (fork false) with cancellation enabled; a cancel surfaces
			// as InterruptedException and yields null.
			container.run(false, true, op);
		} catch (InterruptedException e) {
			//Operation was canceled
			return null;
		} catch (InvocationTargetException e) {
			// A CoreException cause is shown to the user in an error dialog, and any other cause
			// is only logged; both paths return null.
			if (e.getTargetException() instanceof CoreException) {
				ErrorDialog.openError(container.getShell(), Messages.App_producer_stCreationWizardCreationError, null, ((CoreException) e.getTargetException()).getStatus());
			} else {
				App_producer_stDiagramEditorPlugin.getInstance().logError("Error creating diagram", e.getTargetException()); //$NON-NLS-1$
			}
			return null;
		}
		return op.getCreateResource();
	}

	/**
	 * Creates a diagram resource holding the component and its diagram, and saves it.
	 *
	 * @param modelId
	 *            - model entry to find a target model
	 */
	public static Resource createDiagram(URI diagramURI, IProgressMonitor progressMonitor, final Component component, final String modelId) {
		// Failures while executing or saving are logged rather than thrown, so the resource is
		// returned even if it was not fully filled or stored.
		TransactionalEditingDomain editingDomain = GMFEditingDomainFactory.INSTANCE.createEditingDomain();
		progressMonitor.beginTask(Messages.App_producer_stDiagramEditorUtil_CreateDiagramProgressTask, 3);
		final Resource diagramResource = editingDomain.getResourceSet().createResource(diagramURI);
		// The diagram is named after the last URI segment; for example, a URI ending in "a/b.st"
		// yields "b.st".
		final String diagramName = diagramURI.lastSegment();
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(editingDomain, Messages.App_producer_stDiagramEditorUtil_CreateDiagramCommandLabel,
				Collections.EMPTY_LIST) {
			@Override
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// The component is added first, so it becomes the resource's first root and the
				// diagram, if created, the second.
				attachModelToResource(component, diagramResource);
				Diagram diagram = ViewService.createDiagram(component, modelId, App_producer_stDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
				// If the view service produces no diagram, only the component is stored and saved.
				if (diagram != null) {
					diagramResource.getContents().add(diagram);
					diagram.setName(diagramName);
					diagram.setElement(component);
				}
				try {
					diagramResource.save(App_producer_stDiagramEditorUtil.getSaveOptions());
				} catch (IOException e) {
					App_producer_stDiagramEditorPlugin.getInstance().logError("Unable to store model and diagram resources", e); //$NON-NLS-1$
				}
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			OperationHistoryFactory.getOperationHistory().execute(command, new SubProgressMonitor(progressMonitor, 1), null);
		} catch (ExecutionException e) {
			App_producer_stDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e); //$NON-NLS-1$
		}
		// The charset is set on the workspace file behind the resource after the command has run,
		// whether or not it succeeded.
		App_producer_stDiagramEditorUtil.setCharset(WorkspaceSynchronizer.getFile(diagramResource));
		return diagramResource;
	}

	/**
	 * Store model element in the resource
	 */
	private static void attachModelToResource(Component model, Resource resource) {
		resource.getContents().add(model);
	}

	/**
	 * Workspace operation that creates the diagram resource for a component.
	 */
	public static class ComponentFileCreateCommand extends WorkspaceModifyOperation{

		private URI diagramURI;
		private Component component;
		private String modelId;
		private Resource diagram;

		public ComponentFileCreateCommand(final URI diagramURI, final Component component, final String modelId){
			this.diagramURI = diagramURI;
			this.component = component;
			this.modelId = modelId;
		}

		/**
		 * @param monitor
		 * @throws CoreException
		 * @throws InvocationTargetException
		 * @throws InterruptedException
		 * @see org.eclipse.ui.actions.WorkspaceModifyOperation#execute(org.eclipse.core.runtime.IProgressMonitor)
		 */
		@Override
		protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
			// Stores the result so the caller can fetch it with getCreateResource once the
			// container has finished running this operation.
			diagram = createDiagram(diagramURI, monitor, component, modelId);
		}

		public Resource getCreateResource(){
			return this.diagram;
		}

	}
}
