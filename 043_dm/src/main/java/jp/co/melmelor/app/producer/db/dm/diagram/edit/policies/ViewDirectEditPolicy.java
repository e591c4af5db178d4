/*
 * Supplies the command for a direct edit on a diagram view element. When the host edit part's view
 * has a null or empty name, it returns a command that initializes the name. When a name exists, it
 * opens a modal edit dialog and returns the dialog's command only if the user confirms. Every
 * other case returns UnexecutableCommand, so the edit is refused.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.policies;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view.InitViewNameCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.ViewEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.ui.dialogs.EditViewDialog;
import jp.co.melmelor.app.producer.db.dm.diagram.util.PluginUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.UnexecutableCommand;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * ビューエディットポリシークラス.
 */
public class ViewDirectEditPolicy extends DirectEditPolicy
{

	/**
	 * ビューダイレクトエディットコマンド.
	 * @param request
	 * @return ビューダイレクトエディットコマンド.
	 */
	protected Command getDirectEditCommand(DirectEditRequest request)
	{
		View view = null;
		TransactionalEditingDomain domain = null;
		ViewEditPart viewEditPart = null;
		if (getHost() instanceof ViewEditPart)
		{
			viewEditPart = (ViewEditPart)getHost();
			view = viewEditPart.getView();
			domain = viewEditPart.getEditingDomain();
			// A transactional command needs both the view model and its editing domain, so if
			// either is null the edit is refused.
			if (view == null || domain == null)
			{
				return UnexecutableCommand.INSTANCE;
			} else if (view.getName() == null || view.getName().length() == 0)
			{
				InitViewNameCommand command = new InitViewNameCommand(domain, "InitViewName", null);
				command.setView(view);
				// The GMF command is wrapped in ICommandProxy so that GEF can run it on its
				// command stack.
				return new ICommandProxy(command);
			} else
			{
				Shell shell = PluginUtil.getShell();
				EditViewDialog dialog = new EditViewDialog(shell, domain, view, viewEditPart);
				// open blocks until the dialog closes. Any reply other than OK yields
				// UnexecutableCommand, so nothing runs.
				int reply = dialog.open();
				if (reply == Dialog.OK)
					return dialog.getCommand();
				else
					return UnexecutableCommand.INSTANCE;
			}
		} else
		{
			return UnexecutableCommand.INSTANCE;
		}
	}

	/**
	 * The empty body means the host is not updated with the value while it is being typed.
	 */
	protected void showCurrentEditValue(DirectEditRequest request)
	{
	}
}
