package jp.co.eldeto.app.producer.core.model.st.diagram.part;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocument;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDiagramDocumentProvider;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.document.IDocument;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IURIEditorInput;

/**
 * Gives the diagram document of an editor input (a workspace file, or a file outside the
 * workspace) and saves it. GMF's document provider classes are not in the GMF stand-in: the
 * provider keeps one document per input, each with its own editing domain.
 *
 * @generated
 */
public class App_producer_stDocumentProvider implements IDiagramDocumentProvider {

	/**
	 * @generated
	 */
	private final Map documents = new HashMap();

	/**
	 * @generated
	 */
	public IDocument getDocument(Object element) {
		return getDiagramDocument(element);
	}

	/**
	 * @generated
	 */
	public IDiagramDocument getDiagramDocument(Object element) {
		DiagramDocument document = (DiagramDocument) documents.get(element);
		if (document == null) {
			try {
				document = createDocument(element);
			} catch (CoreException e) {
				App_producer_stDiagramEditorPlugin.getInstance().logError(e.getMessage(), e);
				return null;
			}
			documents.put(element, document);
		}
		return document;
	}

	/**
	 * @generated
	 */
	protected URI getURI(Object element) throws CoreException {
		if (element instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) element).getFile();
			return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		}
		if (element instanceof IURIEditorInput) {
			return URI.createURI(((IURIEditorInput) element).getURI().toString());
		}
		throw new CoreException(new Status(IStatus.ERROR, App_producer_stDiagramEditorPlugin.ID, 0,
				NLS.bind(Messages.App_producer_stDocumentProvider_IncorrectInputError, new Object[] { element,
						"org.eclipse.ui.IFileEditorInput", "org.eclipse.ui.IURIEditorInput" }), //$NON-NLS-1$ //$NON-NLS-2$
				null));
	}

	/**
	 * @generated
	 */
	protected DiagramDocument createDocument(Object element) throws CoreException {
		URI uri = getURI(element);
		TransactionalEditingDomain domain = DiagramEditingDomainFactory.getInstance().createEditingDomain();
		Resource resource;
		try {
			resource = domain.getResourceSet().getResource(uri, true);
		} catch (RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, App_producer_stDiagramEditorPlugin.ID, 0,
					Messages.App_producer_stDocumentProvider_DiagramLoadingError, e));
		}
		for (Object next : resource.getContents()) {
			if (next instanceof Diagram) {
				return new DiagramDocument((Diagram) next, domain);
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, App_producer_stDiagramEditorPlugin.ID, 0,
				Messages.App_producer_stDocumentProvider_NoDiagramInResourceError, null));
	}

	/**
	 * Saves every loaded resource of the document's editing domain.
	 *
	 * @generated
	 */
	public void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException {
		IDiagramDocument diagramDocument = (IDiagramDocument) document;
		for (Object next : diagramDocument.getEditingDomain().getResourceSet().getResources()) {
			Resource nextResource = (Resource) next;
			if (nextResource.isLoaded() && !diagramDocument.getEditingDomain().isReadOnly(nextResource)) {
				try {
					nextResource.save(App_producer_stDiagramEditorUtil.getSaveOptions());
				} catch (IOException e) {
					throw new CoreException(new Status(IStatus.ERROR, App_producer_stDiagramEditorPlugin.ID, 0,
							e.getLocalizedMessage(), e));
				}
			}
		}
	}

	/**
	 * @generated
	 */
	public void aboutToChange(Object element) {
	}

	/**
	 * @generated
	 */
	public void changed(Object element) {
	}

	/**
	 * @generated
	 */
	public boolean isDeleted(Object element) {
		if (element instanceof IFileEditorInput) {
			return !((IFileEditorInput) element).getFile().exists();
		}
		return false;
	}

	/**
	 * @generated
	 */
	public IStatus getStatus(Object element) {
		return Status.OK_STATUS;
	}

	/**
	 * A document holding a diagram and the editing domain it is edited through.
	 *
	 * @generated
	 */
	protected static class DiagramDocument implements IDiagramDocument {

		private final Diagram diagram;

		private final TransactionalEditingDomain editingDomain;

		DiagramDocument(Diagram diagram, TransactionalEditingDomain editingDomain) {
			this.diagram = diagram;
			this.editingDomain = editingDomain;
		}

		public Diagram getDiagram() {
			return diagram;
		}

		public TransactionalEditingDomain getEditingDomain() {
			return editingDomain;
		}

		public Object getContent() {
			return diagram;
		}
	}
}
