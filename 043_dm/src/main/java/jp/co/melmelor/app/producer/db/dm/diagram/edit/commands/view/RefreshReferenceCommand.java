package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ReferenceUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * 参照情報リスト更新コマンド.
 */
public class RefreshReferenceCommand extends AbstractTransactionalCommand {

	/**
	 * The view whose table references the reference lines are made to follow. The refresh reads
	 * those references as they stand when the command runs.
	 */
	private View mView;

	public RefreshReferenceCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The diagram's reference lines follow the view's table references: missing ones are made,
		// ones to tables the view no longer reads are removed.
		ReferenceUtil.refreshAllReference(mView);
		// Always reports OK, whether lines were added, removed or left alone.
		return CommandResult.newOKCommandResult();
	}

	public void setView(View view) {
		mView = view;
	}
}
