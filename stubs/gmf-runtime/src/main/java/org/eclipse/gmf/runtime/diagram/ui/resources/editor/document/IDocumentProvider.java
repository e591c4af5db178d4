// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.document;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Gives the document for an editor input, and saves it. An editor connects to its input while it
 * is open and disconnects when it closes: the document is let go when no editor is connected.
 */
public interface IDocumentProvider {
	void connect(Object element);
	void disconnect(Object element);
	IDocument getDocument(Object element);
	void saveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite)
			throws CoreException;
	void aboutToChange(Object element);
	void changed(Object element);
	boolean isDeleted(Object element);
	IStatus getStatus(Object element);
}
