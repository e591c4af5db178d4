/*
 * Eclipse plug-in activator that keeps the running instance in a static field between start and
 * stop, and reports errors to the plug-in log and to the user. logException writes a status to the
 * log when an instance exists, then walks the cause chain to pick the dialog text. showErrorDialog
 * moves dialog work onto the display thread when called from another thread. Before start or after
 * stop, logging is skipped but the dialog is still shown.
 */
package jp.co.eldeto.app.producer.core.docgen;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.osgi.framework.BundleContext;

/**
 * 設計書作成プラグインクラス
 */
public class DocumentGeneratorPlugin extends Plugin {
    public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.core.docgen";
    /**
     * Set by start and cleared by stop, so it is null outside that window; getLogger checks for
     * this.
     */
    private static DocumentGeneratorPlugin plugin;
    
    /* (非 Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        plugin = this;
    }

    /* (非 Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }
    
    /**
     * プラグイン インスタンスを取得します。
     * @return プラグイン インスタンス
     */
    public static DocumentGeneratorPlugin getDefault() {
        return plugin;
    }
    
    /**
     * 例外をログに出力します。
     * @param ex 発生した例外
     */
    public static void logException(Throwable ex) {
        ILog log = getLogger();
        
        if (log != null) {
            IStatus status = getErrorStatus(ex);
            log.log(status);
        }
        // Finds the nearest DocumentGeneratorException in the cause chain, so a CoreException
        // wrapping one shows the inner message instead of the generic text.
        Throwable checkEx = ex;
        while (checkEx != null && !(checkEx instanceof DocumentGeneratorException)) {
            checkEx = checkEx.getCause();
        }
        if (checkEx == null) {
            showErrorDialog("予期しないエラーが発生しました。", ex);
        } else {
            // Shows the found exception's message with its cause as detail; a null cause gives a
            // plain message dialog.
            showErrorDialog(checkEx.getMessage(), checkEx.getCause());
        }
        ex.printStackTrace();
    }
    
    /**
     * 例外からステータスを生成します。<br />
     * @param ex 生成元となる例外
     * @return 生成されたステータス
     */
    private static IStatus getErrorStatus(Throwable ex) {
        IStatus status = null;
        
        // A CoreException already carries a status, so it is reused rather than wrapped in a new
        // ERROR status.
        if (ex instanceof CoreException) {
            status = ((CoreException) ex).getStatus();
        } else {
            status = new Status(
                    IStatus.ERROR,
                    PLUGIN_ID,
                    0,
                    ex.toString(),
                    ex);
        }
        
        return status;
    }
    
    /**
     * ロガーを取得します。
     * @return ロガー
     */
    private static ILog getLogger() {
        if (getDefault() != null) {
            return getDefault().getLog();
        }
        return null;
    }
    
    /**
     * エラーメッセージのダイアログを表示します。
     * @param message エラー メッセージ
     * @param ex 発生した例外
     */
    public static void showErrorDialog(final String message, final Throwable ex) {
        Display display = Display.getDefault();
        // SWT dialogs must be opened on the display thread, so other threads queue the work with
        // asyncExec and return without waiting.
        if (display.getThread().equals(Thread.currentThread())) {
            showErrorDialogSub(message, ex);
        } else {
            final Throwable thrown = ex;
            final String errorMessage = message;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    showErrorDialogSub(errorMessage, thrown);
                }
            };
            Display.getDefault().asyncExec(runnable);
        }
    }
    
    private static void showErrorDialogSub(final String message, final Throwable ex) {
        Shell shell = Display.getDefault().getActiveShell();
        if (ex != null) {
            ErrorDialog.openError(shell, "エラー", message, getErrorStatus(ex));
        } else {
            MessageDialog.openError(shell, "エラー", message);
        }
    }
}
