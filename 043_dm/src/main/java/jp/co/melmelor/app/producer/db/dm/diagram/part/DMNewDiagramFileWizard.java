/*
 * Builds a two-page wizard that makes a new diagram file for an existing domain model element. The
 * constructor presets the file page with the model's folder and a proposed name, and preselects
 * the given root on the selection page. performFinish creates the file, creates a resource for it
 * in the shared editing domain's resource set, and runs a transactional command that checks the
 * chosen root and adds a new "DM" diagram plus its element to that resource. Only after that
 * command does it save the resource and open the editor. The nested page accepts a root only if a
 * view provider can create a "DM" diagram for it.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.part;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.diagram.core.services.view.CreateDiagramViewOperation;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.core.util.EObjectAdapter;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class DMNewDiagramFileWizard extends Wizard {

	private WizardNewFileCreationPage myFileCreationPage;

	private ModelElementSelectionPage diagramRootElementSelectionPage;

	/**
	 * Kept for performFinish, whose resource set and transactional command both come from this
	 * domain.
	 */
	private TransactionalEditingDomain myEditingDomain;

	public DMNewDiagramFileWizard(URI domainModelURI, EObject diagramRoot, TransactionalEditingDomain editingDomain) {
		assert domainModelURI != null : "Domain model uri must be specified";//$NON-NLS-1$
		assert diagramRoot != null : "Doagram root element must be specified";//$NON-NLS-1$
		assert editingDomain != null : "Editing domain must be specified";//$NON-NLS-1$
		myFileCreationPage = new WizardNewFileCreationPage(Messages.DMNewDiagramFileWizard_CreationPageName, StructuredSelection.EMPTY);
		myFileCreationPage.setTitle(Messages.DMNewDiagramFileWizard_CreationPageTitle);
		myFileCreationPage.setDescription(NLS.bind(Messages.DMNewDiagramFileWizard_CreationPageDescription, "DM")); //$NON-NLS-1$
		// Base name for the new file: the last URI segment without its extension, so
		// ".../proj/folder/model.ext" gives "model".
		String fileName = domainModelURI.trimFileExtension().lastSegment() ;
		IPath filePath;
		if (domainModelURI.isPlatformResource()) {
			// Dropping the last segment leaves the containing folder; for
			// "platform:/resource/proj/folder/model.ext" this gives the decoded workspace path
			// "/proj/folder".
			filePath = new Path(domainModelURI.trimSegments(1).toPlatformString(true));
		} else if (domainModelURI.isFile()) {
			filePath = new Path(domainModelURI.trimSegments(1).toFileString());
		} else {
			// Only platform-resource and file URIs can be turned into a container path, so any
			// other scheme stops the wizard from being built.
			throw new IllegalArgumentException("Unsupported URI: " + domainModelURI); //$NON-NLS-1$
		}
		myFileCreationPage.setContainerFullPath(filePath);
		// The proposed name comes from the model's base name with the "dm" extension, placed in
		// the same folder as the model.
		myFileCreationPage.setFileName(DMDiagramEditorUtil.getUniqueFileName(filePath, fileName, "dm")); //$NON-NLS-1$
		diagramRootElementSelectionPage = new DiagramRootElementSelectionPage(Messages.DMNewDiagramFileWizard_RootSelectionPageName);
		diagramRootElementSelectionPage.setTitle(Messages.DMNewDiagramFileWizard_RootSelectionPageTitle);
		diagramRootElementSelectionPage.setDescription(Messages.DMNewDiagramFileWizard_RootSelectionPageDescription);
		// The caller's root is preselected, so the page starts out validated against a real
		// element instead of showing the no-selection error.
		diagramRootElementSelectionPage.setModelElement(diagramRoot);
		myEditingDomain = editingDomain;
	}

	public void addPages() {
		// Page order matters: the file is named first, and the root is chosen second.
		addPage(myFileCreationPage);
		addPage(diagramRootElementSelectionPage);
	}

	public boolean performFinish() {
		// Passed to the command as its affected files, tying the transactional change to the new
		// diagram file.
		List affectedFiles = new LinkedList();
		// The workspace file exists before any content is written, so its full path can give the
		// resource URI below.
		IFile diagramFile = myFileCreationPage.createNewFile();
		DMDiagramEditorUtil.setCharset(diagramFile);
		affectedFiles.add(diagramFile);
		URI diagramModelURI = URI.createPlatformResourceURI(diagramFile.getFullPath().toString(), true);
		ResourceSet resourceSet = myEditingDomain.getResourceSet();
		// The resource is created inside the editing domain's resource set, so the command's
		// changes to its contents happen under that domain's transaction.
		final Resource diagramResource = resourceSet.createResource(diagramModelURI);
		AbstractTransactionalCommand command = new AbstractTransactionalCommand(myEditingDomain, Messages.DMNewDiagramFileWizard_InitDiagramCommand, affectedFiles) {
			protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
				// The root is checked again inside the command: an element with no diagram visual
				// ID, including a null selection, gives -1 and an error result, and nothing is
				// added.
				int diagramVID = DMVisualIDRegistry.getDiagramVisualID(diagramRootElementSelectionPage.getModelElement());
				if (diagramVID != DataModelDiagramEditPart.VISUAL_ID) {
					return CommandResult.newErrorCommandResult(Messages.DMNewDiagramFileWizard_IncorrectRootError);
				}
				Diagram diagram = ViewService.createDiagram(diagramRootElementSelectionPage.getModelElement(), "DM", DMDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT); //$NON-NLS-1$
				// Both the notation diagram and the domain element it shows are put into the new
				// resource, so the file holds the model element together with its diagram.
				diagramResource.getContents().add(diagram);
				diagramResource.getContents().add(diagram.getElement());
				return CommandResult.newOKCommandResult();
			}
		};
		try {
			// Execution goes through the operation history so the command runs as an undoable
			// transactional operation; if it throws, the save and open steps are skipped.
			OperationHistoryFactory.getOperationHistory().execute(command, new NullProgressMonitor(), null);
			diagramResource.save(DMDiagramEditorUtil.getSaveOptions());
			DMDiagramEditorUtil.openDiagram(diagramResource);
		} catch (ExecutionException e) {
			DMDiagramEditorPlugin.getInstance().logError("Unable to create model and diagram", e); //$NON-NLS-1$
		} catch (IOException ex) {
			DMDiagramEditorPlugin.getInstance().logError("Save operation failed for: " + diagramModelURI, ex); //$NON-NLS-1$
		} catch (PartInitException ex) {
			DMDiagramEditorPlugin.getInstance().logError("Unable to open editor", ex); //$NON-NLS-1$
		}
		// Returns true on every path, so the wizard closes even after a step above was only
		// logged.
		return true;
	}

	/**
	 * Reads the selectedModelElement field inherited from ModelElementSelectionPage and reports
	 * problems through the page's error message.
	 */
	private static class DiagramRootElementSelectionPage extends ModelElementSelectionPage {

		protected DiagramRootElementSelectionPage(String pageName) {
			super(pageName);
		}

		protected String getSelectionTitle() {
			return Messages.DMNewDiagramFileWizard_RootSelectionPageSelectionTitle;
		}

		protected boolean validatePage() {
			if (selectedModelElement == null) {
				setErrorMessage(Messages.DMNewDiagramFileWizard_RootSelectionPageNoSelectionMessage);
				return false;
			}
			// Asks the view service whether any provider can create a "DM" diagram view for the
			// selected element; the preference hint is the same one the command uses at finish.
			boolean result = ViewService.getInstance().provides(new CreateDiagramViewOperation(
					new EObjectAdapter(selectedModelElement), "DM", DMDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT));//$NON-NLS-1$
			// A null message clears any earlier error once the selection is valid.
			setErrorMessage(result ? null : Messages.DMNewDiagramFileWizard_RootSelectionPageInvalidSelectionMessage);
			return result;
		}
	}

}
