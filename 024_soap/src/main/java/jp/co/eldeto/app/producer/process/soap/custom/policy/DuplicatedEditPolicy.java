/*
 * Edit policy that vetoes duplication: a duplicate request gets UnexecutableCommand, so the
 * operation is reported as not executable, and every other request goes to the default handling.
 */
package jp.co.eldeto.app.producer.process.soap.custom.policy;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;
import org.eclipse.gmf.runtime.diagram.ui.requests.RequestConstants;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * 複製方針。<br>
 *
 */
public class DuplicatedEditPolicy extends AbstractEditPolicy {

    /** 複製リクエストを抑止する方針のキー。 */
    public static final String FITER_DUPLICATE_EDIT_POLICY = "filter_Req_duplicate";

    @Override
    public Command getCommand(Request request) {
        Command command = null;

        // Comparing from the constant means a null request type falls to the else branch instead
        // of throwing.
        if (RequestConstants.REQ_DUPLICATE.equals(request.getType())) {
            command = UnexecutableCommand.INSTANCE;

        } else {
            // GEF's AbstractEditPolicy returns null here, so this policy contributes nothing for
            // other requests.
            command = super.getCommand(request);
        }
        return command;
    }

    /**
     * 選択オブジェクトリストを取得します。
     * @return org.eclipse.jface.viewers.ISelection 選択オブジェクトリスト
     */
    private ISelection getSelection() {
        ISelection selection = null;
        IWorkbenchPage page = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        selection = page.getSelection();
        return selection;
    }

}
