/*
 * Runs a global action by its ID on the active workbench page. GMF's GlobalActionManager builds a
 * handler for that page, and the handler runs only when isRunnable reports true.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import org.eclipse.gmf.runtime.common.ui.action.actions.global.GlobalActionManager;
import org.eclipse.gmf.runtime.common.ui.action.global.GlobalAction;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * アクション操作時に利用する Utility.
 */
public class ActionUtil {

	/**
	 * グローバルなアクション を実行する.
	 *
	 * @param actionID
	 */
	public static void doGlobalAction(String actionID) {
		// Uses whichever page is active in the active window at call time.
		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		GlobalAction action = GlobalActionManager.getInstance()
				.createActionHandler(page, actionID);
		if (action.isRunnable()) {
			action.run();
		}
	}
}
