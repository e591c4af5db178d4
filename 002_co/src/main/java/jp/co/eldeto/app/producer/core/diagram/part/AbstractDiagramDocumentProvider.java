package jp.co.eldeto.app.producer.core.diagram.part;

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
 * workspace) and saves it: the document provider of each diagram editor, which names its plug-in,
 * its save options and its messages. GMF's document provider classes are not in the GMF stand-in:
 * the provider keeps one document per input, each with its own editing domain, while an editor is
 * connected to the input; when the last one disconnects, the document and its domain are let go.
 */
public abstract class AbstractDiagramDocumentProvider implements IDiagramDocumentProvider {

	/**
	 * Keyed by editor input, so an input's equals and hashCode decide which editors share one
	 * document. Holds input to DiagramDocument, and connections holds input to Integer.
	 */
	private final Map documents = new HashMap();

	/** the number of editors connected to each input */
	private final Map connections = new HashMap();

	private final String pluginId;

	private final Map saveOptions;

	/** {0} the input, {1} and {2} the input types taken */
	private final String incorrectInputError;

	private final String diagramLoadingError;

	private final String noDiagramInResourceError;

	protected AbstractDiagramDocumentProvider(String pluginId, Map saveOptions, String incorrectInputError,
			String diagramLoadingError, String noDiagramInResourceError) {
		this.pluginId = pluginId;
		this.saveOptions = saveOptions;
		this.incorrectInputError = incorrectInputError;
		this.diagramLoadingError = diagramLoadingError;
		this.noDiagramInResourceError = noDiagramInResourceError;
	}

	/** logs the error in the editor's plug-in */
	protected abstract void logError(String message, Throwable e);

	public void connect(Object element) {
		Integer count = (Integer) connections.get(element);
		// Only counts the connection; the document itself is created on the first
		// getDiagramDocument.
		connections.put(element, count == null ? 1 : count + 1);
	}

	public void disconnect(Object element) {
		Integer count = (Integer) connections.get(element);
		// Only the last disconnect drops the document and disposes its editing domain. A
		// disconnect with no count left still reaches the removal without harm.
		if (count != null && count > 1) {
			connections.put(element, count - 1);
			return;
		}
		connections.remove(element);
		DiagramDocument document = (DiagramDocument) documents.remove(element);
		if (document != null) document.getEditingDomain().dispose();
	}

	public IDocument getDocument(Object element) {
		return getDiagramDocument(element);
	}

	public IDiagramDocument getDiagramDocument(Object element) {
		DiagramDocument document = (DiagramDocument) documents.get(element);
		if (document == null) {
			try {
				// A failed load is logged and nothing is cached, so the next call tries again.
				document = createDocument(element);
			} catch (CoreException e) {
				logError(e.getMessage(), e);
				return null;
			}
			documents.put(element, document);
		}
		return document;
	}

	protected URI getURI(Object element) throws CoreException {
		if (element instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) element).getFile();
			// Workspace files become encoded platform resource URIs.
			return URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		}
		if (element instanceof IURIEditorInput) {
			return URI.createURI(((IURIEditorInput) element).getURI().toString());
		}
		throw new CoreException(new Status(IStatus.ERROR, pluginId, 0,
				NLS.bind(incorrectInputError, new Object[] { element,
						"org.eclipse.ui.IFileEditorInput", "org.eclipse.ui.IURIEditorInput" }), //$NON-NLS-1$ //$NON-NLS-2$
				null));
	}

	protected DiagramDocument createDocument(Object element) throws CoreException {
		URI uri = getURI(element);
		// Each document gets its own editing domain, disposed when the last editor disconnects.
		TransactionalEditingDomain domain = DiagramEditingDomainFactory.getInstance().createEditingDomain();
		Resource resource;
		try {
			// Loading failures surface as runtime exceptions and are rethrown as CoreException.
			resource = domain.getResourceSet().getResource(uri, true);
		} catch (RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, pluginId, 0,
					diagramLoadingError, e));
		}
		// The first Diagram among the resource's root objects is used, and any later ones are
		// ignored.
		for (Object next : resource.getContents()) {
			if (next instanceof Diagram) {
				return new DiagramDocument((Diagram) next, domain);
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, pluginId, 0,
				noDiagramInResourceError, null));
	}

	/**
	 * Saves every loaded resource of the document's editing domain.
	 */
	public void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException {
		IDiagramDocument diagramDocument = (IDiagramDocument) document;
		for (Object next : diagramDocument.getEditingDomain().getResourceSet().getResources()) {
			Resource nextResource = (Resource) next;
			// Unloaded and read-only resources are skipped. The first IOException stops the loop,
			// so resources saved before it stay saved and later ones are not saved.
			if (nextResource.isLoaded() && !diagramDocument.getEditingDomain().isReadOnly(nextResource)) {
				try {
					nextResource.save(saveOptions);
				} catch (IOException e) {
					throw new CoreException(new Status(IStatus.ERROR, pluginId, 0,
							e.getLocalizedMessage(), e));
				}
			}
		}
	}

	public void aboutToChange(Object element) {
	}

	public void changed(Object element) {
	}

	public boolean isDeleted(Object element) {
		// Only workspace files can be reported as deleted.
		if (element instanceof IFileEditorInput) {
			return !((IFileEditorInput) element).getFile().exists();
		}
		return false;
	}

	public IStatus getStatus(Object element) {
		return Status.OK_STATUS;
	}

	/**
	 * A document holding a diagram and the editing domain it is edited through.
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
