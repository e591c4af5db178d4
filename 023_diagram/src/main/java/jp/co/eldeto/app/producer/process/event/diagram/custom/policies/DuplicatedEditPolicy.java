/*
 * An edit policy that disables duplication for its host. A request of type "duplicate" gets
 * UnexecutableCommand, which cannot execute. Every other request is passed to the
 * AbstractEditPolicy default, which contributes no command.
 */
package jp.co.eldeto.app.producer.process.event.diagram.custom.policies;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Event図の複製エディットポリシー
 */
public class DuplicatedEditPolicy extends AbstractEditPolicy {

	public static final String FITER_DUPLICATE_EDIT_POLICY = "filter_Req_duplicate";

	@SuppressWarnings("restriction")
	@Override
	public Command getCommand(Request request) {
		// The request type is compared as a plain string, so only that exact value is blocked.
		if("duplicate".equals(request.getType())) {
			return UnexecutableCommand.INSTANCE;
		} else {
			return super.getCommand(request);
		}
	}

	/**
	 * セレクションを取得
	 * @return セレクション
	 */
	private ISelection getSelection(){
		ISelection selection = null;
		IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		selection = page.getSelection();
		return selection;
	}


}
