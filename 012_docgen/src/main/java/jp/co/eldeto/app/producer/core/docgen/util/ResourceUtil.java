/*
 * Turns a workspace-relative path string into an IFile handle taken from the workspace root.
 */
package jp.co.eldeto.app.producer.core.docgen.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;

public class ResourceUtil {

	public static IFile getWorkspaceFile(String pathName) {
		final IWorkspace workspace = ResourcesPlugin.getWorkspace();
		final IWorkspaceRoot root = workspace.getRoot();
		// Only a handle is built; the file need not exist, and the path needs at least a project
		// and a file segment.
		return root.getFile(new Path(pathName));
	}
}
