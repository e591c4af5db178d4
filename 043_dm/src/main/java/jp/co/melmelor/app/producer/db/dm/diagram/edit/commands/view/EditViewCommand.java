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
 * ビュー更新コマンド.
 */
public class EditViewCommand extends AbstractTransactionalCommand {

	/**
	 * The view already in the diagram. It keeps its identity, and only its values change.
	 */
	private View mViewOld;

	/**
	 * The edited view that supplies the values. This command does not add it to the diagram.
	 */
	private View mViewNew;

	public EditViewCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The new view's values are written into the old view, so existing references see the edit.
		ViewUtil.copyView(mViewNew, mViewOld);
		return CommandResult.newOKCommandResult();
	}

	public void setViewOld(View viewOld) {
		mViewOld = viewOld;
	}

	public void setViewNew(View viewNew) {
		mViewNew = viewNew;
	}
}
