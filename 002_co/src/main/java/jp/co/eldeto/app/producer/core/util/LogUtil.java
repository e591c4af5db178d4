/*
 * Sends messages to the Activator's plugin log as IStatus entries, and echoes them to standard
 * error only while the plugin is in debug mode. The logError, logWarning and logInfo overloads
 * build a Status with their severity, the caller's plugin id and an optional throwable, then pass
 * it to log(IStatus). The CoreException variant logs the exception's own status.
 */
package jp.co.eldeto.app.producer.core.util;

import jp.co.eldeto.app.producer.core.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * ログ出力を制御するためのユーティリティクラス。
 */
public class LogUtil {

    public static void logError(String id, String message) {
        logError(id, message, null);
    }

    public static void logError(String id, Throwable th) {
        // th must not be null, since its message becomes the status message.
        logError(id, th.getMessage(), th);
    }

    public static void logError(String id, String message, Throwable th) {
        log(new Status(IStatus.ERROR, id, message, th));
        // 手元デバッグ情報
        localDebug(message, th);
    }

    public static void logWarning(String id, String message) {
        logWarning(id, message, null);
    }

    public static void logWarning(String id, Throwable th) {
        logWarning(id, th.getMessage(), th);
    }

    public static void logWarning(String id, String message, Throwable th) {
        log(new Status(IStatus.WARNING, id, message, th));
        // 手元デバッグ情報
        localDebug(message, th);
    }

    public static void logInfo(String id, String message) {
        log(new Status(IStatus.INFO, id, message, null));
        // 手元デバッグ情報
        localDebug(message, null);
    }

    public static void log(CoreException ex) {
        Activator.getDefault().getLog().log(ex.getStatus());
        // 手元デバッグ情報
        localDebug(ex.getMessage(), ex);
    }

    public static void log(IStatus status) {
        Activator.getDefault().getLog().log(status);
        // 手元デバッグ情報
        localDebug(status.getMessage(), status.getException());
    }

    /**
     * ローカル呼出し用
     */
    private static void localDebug(String message, Throwable th) {
        // Outside debug mode nothing is printed. Otherwise the message is printed before the stack
        // trace, and either one is skipped when null.
        if ( !Activator.getDefault().isDebugging() ) {
            return;
        }
        if ( message != null ) {
            System.err.println(message);
        }
        if ( th != null ) {
            th.printStackTrace();
        }
    }
}
