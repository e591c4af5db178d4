/*
 * Reports a failure from a UI operation. InvocationTargetException is unwrapped to its cause and
 * InterruptedException is treated as a cancel and ignored. Any other throwable is logged to the
 * plug-in log, and an error dialog is shown only if the shell is non-null and not disposed.
 */
package jp.co.eldeto.system.bpw.designer.client.ui;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class ExceptionHandler {

	public static void handle(Shell shell, Throwable t) {
		if (t instanceof InvocationTargetException) {
			// Recursion peels one wrapper per call, so nested wrappers are unwrapped until a
			// non-wrapper cause is reached.
			Throwable target = ((InvocationTargetException) t).getCause();
			handle(shell, target);
		} else if (t instanceof CoreException) {
			t.printStackTrace();
			CoreException coreException = (CoreException) t;
			ILog log = Activator.getDefault().getLog();
			// A CoreException already carries an IStatus, so that status is logged as it is rather
			// than being wrapped in a new one.
			log.log(coreException.getStatus());
			if (shell != null && !shell.isDisposed()) {
				MessageDialog.openError(shell, "", t.getMessage());
			}
		} else if(t instanceof InterruptedException){
			// cancelled by the user: nothing to report
		} else {
			t.printStackTrace();
			IStatus status = new Status(IStatus.ERROR,
					"jp.co.eldeto.system.bpw.designer.client.ui", t.getMessage(), t);
			ILog log = Activator.getDefault().getLog();
			log.log(status);
			if (shell != null && !shell.isDisposed()) {
				MessageDialog.openError(shell, "", t.getMessage());
			}
		}
	}
}
