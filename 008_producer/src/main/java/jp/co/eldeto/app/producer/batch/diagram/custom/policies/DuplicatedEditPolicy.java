/*
 * Makes any request of type "duplicate" on its host unexecutable, so duplicating the host through
 * that request is refused; every other request goes to the inherited handling.
 */
package jp.co.eldeto.app.producer.batch.diagram.custom.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 複製用のEditPolicy。<br>
 * 
 * @category ドメイン
 */
public class DuplicatedEditPolicy extends AbstractEditPolicy {

	/**
	 * 複製フィルタのフィルタ用キー。<br>
	 */
	public static final String FITER_DUPLICATE_EDIT_POLICY = "filter_Req_duplicate";

	@Override
	public Command getCommand(Request request) {
		// The literal is compared with equals on the constant side, so a request with a null type
		// falls through without error.
		if ("duplicate".equals(request.getType())) {
			// 複製が呼ばれた場合にコマンドを実行不可にする
			return UnexecutableCommand.INSTANCE;
		}
		return super.getCommand(request);
	}

	/**
	 * 選択を取得します。<br>
	 * 
	 * @return 選択
	 * 
	 * @category ドメイン
	 */
	private ISelection getSelection() {
		ISelection selection = null;

		IWorkbenchPage page = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow().getActivePage();
		selection = page.getSelection();

		return selection;
	}

}
