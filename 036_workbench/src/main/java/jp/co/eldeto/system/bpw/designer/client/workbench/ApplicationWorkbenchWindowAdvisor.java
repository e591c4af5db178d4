package jp.co.eldeto.system.bpw.designer.client.workbench;

import jp.co.eldeto.system.bpw.designer.client.ui.OpenBPWEditorWithProgress;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/**
 * ワークフローデザイナーのウィンドウアドバイザー。ウィンドウが開いたらプロセスを読み込んでエディタを開く。
 */
class ApplicationWorkbenchWindowAdvisor extends WorkbenchWindowAdvisor {

	ApplicationWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		super(configurer);
	}

	@Override
	public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer configurer) {
		return new ApplicationActionBarAdvisor(configurer);
	}

	@Override
	public void preWindowOpen() {
		IWorkbenchWindowConfigurer configurer = getWindowConfigurer();
		// The initial size is 1024 x 768. The cool bar is shown because the toolbar with the zoom
		// combo lives there.
		configurer.setInitialSize(new Point(1024, 768));
		configurer.setShowCoolBar(true);
		configurer.setShowStatusLine(true);
	}

	/**
	 * The process is read once the window has been drawn (posted to the event loop), so the 4.x workbench
	 * finishes rendering the window before the progress dialog, or the workbench closing on a failure.
	 */
	@Override
	public void postWindowOpen() {
		final IWorkbenchWindow window = getWindowConfigurer().getWindow();
		// asyncExec returns at once, so the editor opens on a later pass of the event loop.
		window.getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				OpenBPWEditorWithProgress.open(window);
			}
		});
	}
}
