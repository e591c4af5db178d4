/*
 * Plug-in activator that keeps a static reference to the running instance from start to stop and
 * offers static helpers for logging and for dialogs. logException writes to the platform log only
 * while that reference is set; otherwise it only prints the stack trace. The dialog helpers check
 * whether the caller is on the display thread. If it is not, they post the dialog with asyncExec
 * and return without waiting. The component icon is registered through initializeImageRegistry,
 * which AbstractUIPlugin calls the first time the registry is requested.
 */
package jp.co.eldeto.app.producer.ctr.fc;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class FunctionEditorPlugin extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.ctr.fc";

	/**
	 * Simple name and qualified name of the same class; if either one changes, the other must
	 * change with it.
	 */
	public static final String FC_SUPER_CLASS = "FunctionComponent";
	public static final String FC_SUPER_CLASS_FULL = "jp.co.eldeto.product.eb.components.FunctionComponent";

	// The shared instance
	private static FunctionEditorPlugin plugin;

	/**
	 * The constructor
	 */
	public FunctionEditorPlugin() {
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start succeeds. Until then getDefault returns null, and
		// logException only prints.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so the static helpers stop writing to the log of a plug-in
		// that is shutting down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static FunctionEditorPlugin getDefault() {
		return plugin;
	}

	/**
	 * 例外をログに記録します
	 */
	public static void logException(Throwable ex) {

		ILog log = FunctionEditorPlugin.getLogger();
		if (log != null) {
			// A CoreException is logged with its own status unchanged, which keeps its severity
			// and plug-in id.
			final IStatus status = getErrorStatus(ex);
			log.log(status);			
		}
		// The stack trace is printed in every case, even when the log was written.
		ex.printStackTrace();
	}

	private static IStatus getErrorStatus(Throwable ex) {
		IStatus status = null;
		if (ex instanceof CoreException) {
			status = ((CoreException) ex).getStatus();
		} else {
			// Any other throwable is wrapped as an ERROR status with code 0 and the exception's
			// toString as its message, so the throwable travels with the status.
			status = new Status(Status.ERROR, PLUGIN_ID, 0, ex.toString(), ex);
		}
		return status;
	}

	private static ILog getLogger() {
		if (FunctionEditorPlugin.getDefault() != null) {
			return FunctionEditorPlugin.getDefault().getLog();
		}
		return null;
	}


	/**
	 * 情報メッセージをダイアログ表示します。
	 */
	public static void showInfoDialog(String message) {
		Display display = Display.getDefault();
		// On the UI thread the dialog opens at once and blocks until it is closed. From any other
		// thread it is queued, and this method returns before the dialog appears.
		if (display.getThread().equals(Thread.currentThread())) {
			showInfoDialogSub(message);
		} else {
			final String errorMessage = message;
			final Runnable runnable = new Runnable() {
				public void run() {
					showInfoDialogSub(errorMessage);
				}

			};
			Display.getDefault().asyncExec(runnable);
		}
	}

	private static void showInfoDialogSub(String message) {
		// getActiveShell is null when no shell of this display is active; the dialog then opens
		// without a parent.
		Shell shell = Display.getDefault().getActiveShell();
		MessageDialog dialog = new MessageDialog(shell, "Infomation", null, message, MessageDialog.INFORMATION, new String[] { IDialogConstants.OK_LABEL }, 0);
		dialog.open();
	}

	/**
	 * エラーメッセージをダイアログ表示します。
	 */
	public static void showErrorDialog(final String message, final Throwable ex) {
		Display display = Display.getDefault();
		if (display.getThread().equals(Thread.currentThread())) {
			showErrorDialogSub(message, ex);
		} else {
			final Throwable thrown = ex;
			final String errorMessage = message;
			final Runnable runnable = new Runnable() {
				public void run() {
					showErrorDialogSub(errorMessage, thrown);
				}

			};

			Display.getDefault().asyncExec(runnable);
		}
	}

	private static void showErrorDialogSub(String message, Throwable ex) {
		Shell shell = Display.getDefault().getActiveShell();
		if (ex != null) {
			// With a throwable, ErrorDialog shows its status details. Without one, a plain error
			// box shows only the message.
			ErrorDialog.openError(shell, "エラー", message, getErrorStatus(ex));
		} else {
			MessageDialog.openError(shell, "エラー", message);
		}
	}

	/**
	 * getFunctionComponentImage reads the descriptor under the same key that
	 * initializeImageRegistry stores it under, so the two uses must match.
	 */
	private static final String IMAGE_KEY_FC = "image_fc";

	public Image getFunctionComponentImage() {
		return getImageRegistry().get(IMAGE_KEY_FC);
	}

	public ImageRegistry getImageRegistry() {
		return super.getImageRegistry();
	}

	protected void initializeImageRegistry(ImageRegistry reg) {
		// The registry creates the Image from this descriptor on the first get and disposes of it
		// together with the registry.
		reg.put(IMAGE_KEY_FC, imageDescriptorFromPlugin(PLUGIN_ID, "icons/fc.gif"));
	}
}
