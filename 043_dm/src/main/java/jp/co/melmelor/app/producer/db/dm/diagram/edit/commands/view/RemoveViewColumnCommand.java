package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.ViewColumn;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ビューカラム削除コマンド.
 */
public class RemoveViewColumnCommand extends AbstractTransactionalCommand {

	private View mView;

	private ViewColumn mViewColumn;

	public RemoveViewColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Only the column leaves the view's list, and its view reference stays in the view.
		// Removing a column that is not in the list changes nothing.
		mView.getViewColumnList().remove(mViewColumn);
		return CommandResult.newOKCommandResult();
	}

	public void setView(View view) {
		mView = view;
	}

	public void setViewColumn(ViewColumn viewColumn) {
		mViewColumn = viewColumn;
	}
}
