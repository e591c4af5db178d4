// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

import org.eclipse.gmf.runtime.notation.Diagram;

/** Loads the diagram of a file into an editing domain's resource set. */
public class DiagramIOUtil {

	public static Diagram load(TransactionalEditingDomain domain, IFile file, boolean bWithProgress,
			IProgressMonitor monitor) throws CoreException {
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		Resource resource;
		try {
			resource = domain.getResourceSet().getResource(uri, true);
		} catch (RuntimeException e) {
			throw new CoreException(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.diagram.ui.resources.editor",
					"Cannot load " + uri, e));
		}
		for (Object o : resource.getContents()) {
			if (o instanceof Diagram) return (Diagram) o;
		}
		return null;
	}
}
