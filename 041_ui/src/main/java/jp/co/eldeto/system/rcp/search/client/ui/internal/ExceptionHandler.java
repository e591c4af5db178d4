/*
 * Routes a caught exception to logging, a connection-error event or an error dialog, depending on
 * its type. An InvocationTargetException is unwrapped and its cause handled again. A
 * ConnectionException is logged and then reported through the search adapter when one is given,
 * otherwise by a dialog. A CoreException logs its own status. An InterruptedException is ignored.
 * Anything else is logged and shown. Dialogs open only when the shell is non-null and not
 * disposed.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal;

import java.lang.reflect.InvocationTargetException;

import jp.co.eldeto.system.rcp.connector.client.ConnectionException;
import jp.co.eldeto.system.rcp.search.client.ui.Activator;
import jp.co.eldeto.system.rcp.search.client.ui.ConnectionErrorEvent;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * 例外のハンドリングを行うクラスです。
 */
public class ExceptionHandler {

	/**
	 * 例外のハンドリングを行います。
	 * @param shell シェル
	 * @param ex 例外
	 */
	public static void handle(Shell shell, Throwable ex) {
		// With no adapter, a connection error is shown as a dialog instead of being sent as an
		// event.
		handle(shell, null, ex);
	}

	/**
	 * 例外のハンドリングを行います。
	 * @param shell シェル
	 * @param searchAdapter サーチアダプタ
	 * @param ex 例外
	 */
	public static void handle(Shell shell, ISearchAdapter searchAdapter, Throwable ex) {
		if (ex instanceof InvocationTargetException) {
			// Nested InvocationTargetExceptions unwrap one level per call until a non-wrapper
			// cause is reached.
			Throwable cause = ((InvocationTargetException) ex).getCause();
			// 再ハンドリング
			handle(shell, searchAdapter, cause);

		} else if (ex instanceof ConnectionException) {
			// 接続エラー
			ex.printStackTrace();

			// ---------- ログ出力 ----------
			IStatus status = new Status(IStatus.ERROR,
					"jp.co.eldeto.system.rcp.search.client.ui",
					ex.getMessage(),
					ex);
			ILog log = Activator.getDefault().getLog();
			log.log(status);

			// ---------- イベント通知 ----------
			ConnectionException ce = (ConnectionException) ex;
			// The event carries the shell and the exception's error code and message, so the
			// adapter's listeners can report the error themselves.
			ConnectionErrorEvent event = new ConnectionErrorEvent();
			event.setShell(shell);
			event.setErrorCode(ce.getErrorCode());
			event.setErrorMessage(ce.getMessage());
			// イベント発行
			if (searchAdapter != null) {
				// 発行可能な場合は検索アダプタからイベントを通知
				searchAdapter.fireConnectionErrorEvent(event);
			} else if (shell != null && !shell.isDisposed()) {
				// 発行できない場合はメッセージダイアログを表示
				MessageDialog.openError(shell, "", ex.getMessage());
			}

		} else if (ex instanceof CoreException) {
			// RCPアクセスエラー
			ex.printStackTrace();
			CoreException coreException = (CoreException) ex;

			// ---------- ログ出力 ----------
			ILog log = Activator.getDefault().getLog();
			// Unlike the other branches, this logs the CoreException's own status, which keeps its
			// severity and plugin id.
			log.log(coreException.getStatus());

			// ---------- メッセージダイアログ表示 ----------
			if (shell != null && !shell.isDisposed()) {
				MessageDialog.openError(shell, "", ex.getMessage());
			}

		} else if (ex instanceof InterruptedException) {
			// スルー

		} else {
			// スルー以外
			ex.printStackTrace();

			// ---------- ログ出力 ----------
			IStatus status = new Status(IStatus.ERROR,
					"jp.co.eldeto.system.rcp.search.client.ui",
					ex.getMessage(),
					ex);
			ILog log = Activator.getDefault().getLog();
			log.log(status);

			// ---------- メッセージダイアログ表示 ----------
			if (shell != null && !shell.isDisposed()) {
				MessageDialog.openError(shell, "", ex.getMessage());
			}

		}
	}

}
