/*
 * Coordinates AWT/Swing frames with the SWT UI thread. showWhile shows a wait cursor on a frame
 * and queues work on the SWT thread inside a BusyIndicator. invokeAndWait runs work on the AWT
 * event dispatch thread and waits for it. invokeAndWaitWithBusy combines the two, so the SWT
 * thread shows busy feedback while it waits for AWT. Failures are passed to ExceptionHandler.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.util;

import java.awt.Cursor;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.client.ui.ExceptionHandler;

import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.widgets.Display;

/**
 * SWTとswingの相互調整コンポーネントです。
 */
public class ToolkitMediator {
	
	/**
	 * AwtFrameに待機カーソルを設定し、指定された Runnableオブジェクトを
	 * SWTのスレッドで BusyIndicator を表示しながら非同期に実行するよう登録してから、
	 * AwtFrameのCursorを元に戻します。
	 * 
	 * <p>
	 * 実行中に例外が発生した場合は ExceptionHandler で処理されます。
	 * </p>
	 * 
	 * @param runnable Runnableオブジェクト
	 * @param frame 上書きカーソルを反映させるAwtFrame
	 */
	public static void showWhile(final Runnable runnable, final Frame frame){
		Cursor cursor = frame.getCursor();
		final Display display = Display.getDefault();
		
		try{
			frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// asyncExec only queues the task and returns, so the finally block restores the saved
			// cursor right away, usually before the task has run.
			display.asyncExec(new Runnable() {
				@Override
				public void run() {
					try{
						BusyIndicator.showWhile(display, runnable);
					} catch (Exception e) {
						// Catching here keeps an exception from the queued task on the UI thread;
						// it is reported against the active shell.
						ExceptionHandler.handle(display.getActiveShell(), e);
					}
				}
			});
		} finally {
			frame.setCursor(cursor);
		}
	}
	
	/**
	 * AWTのイベントディスパッチスレッドで処理を実行し、完了を待ちます。
	 * 呼び出し元が既にイベントディスパッチスレッドの場合はそのまま実行します。
	 * @param runnable Runnableオブジェクト
	 */
	public static void invokeAndWait(final Runnable runnable){
		// Running directly on the event dispatch thread is required, because
		// SwingUtilities.invokeAndWait throws an Error when called from that thread.
		if(SwingUtilities.isEventDispatchThread()){
			runnable.run();
		} else {
			try {
				// An interrupt is ignored, so the method can return before the runnable has
				// finished.
				SwingUtilities.invokeAndWait(runnable);
			} catch (InterruptedException ignored) {
			} catch (InvocationTargetException e) {
				ExceptionHandler.handle(Display.getCurrent().getActiveShell(), e);
			}
		}
	}
	
	/**
	 * showWhile を用いて、invokeAndWait による処理をビジー表示付きで実行します。
	 * @param runnable
	 * @param frame
	 */
	public static void invokeAndWaitWithBusy(final Runnable runnable, final Frame frame){
		showWhile(new Runnable() {
			@Override
			public void run() {
				// Runs on the SWT thread inside BusyIndicator, which blocks that thread until the
				// AWT work completes.
				invokeAndWait(runnable);
			}
		}, frame);
	}
}
