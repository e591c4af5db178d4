// Stand-in for the GMF runtime (commands), written from the project's callers.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;

public interface IModificationValidator {
	IStatus validateEdit(IFile[] files);
}
