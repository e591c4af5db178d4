/*
 * Shows a warning dialog as one step of a transactional command, with the title and message
 * supplied through the setters before execution.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column;

import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * メッセージ表示
 *
 */
public class ShowMessageCommand extends AbstractTransactionalCommand
{
	private String mTitle = null;
	private String mMsg = null;

	public ShowMessageCommand(TransactionalEditingDomain domain, String label,
			List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor,
			IAdaptable info) throws ExecutionException {
		// タイトルとメッセージの値がセットされている場合は表示
		if ((mTitle != null) && (mMsg != null)) {
	    	// The dialog opens only when both the title and the message are set, on a newly
	    	// created Shell, and openWarning blocks until the user closes it; otherwise nothing is
	    	// shown. The command changes no model state and returns OK in both cases.
	    	MessageDialog.openWarning(new Shell(), mTitle, mMsg);
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * setTitle タイトル設定
	 */
	public void setTitle(String title) {
		mTitle = title;
	}

	/**
	 * setMsg メッセージ設定
	 */
	public void setMsg(String msg) {
		mMsg = msg;
	}

}
