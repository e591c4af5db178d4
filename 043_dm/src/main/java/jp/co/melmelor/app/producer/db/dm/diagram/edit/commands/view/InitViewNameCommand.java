package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.View;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ビュー名称初期化コマンド.
 */
public class InitViewNameCommand extends AbstractTransactionalCommand {

	/**
	 * The view that ViewUtil.setViewDefaultName names. It must be set before execution, as no null
	 * check is made here.
	 */
	private View mView;

	public InitViewNameCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// 名称設定
		ViewUtil.setViewDefaultName(mView);
		// Always reports OK, because the command has no failure result of its own.
		return CommandResult.newOKCommandResult();
	}

	public void setView(View view) {
		mView = view;
	}
}
