package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.view;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.Reference;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ViewReferenceUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * 参照線削除時のビュー参照変更コマンド.
 */
public class ChangeViewReferenceCommand extends AbstractTransactionalCommand {

	/**
	 * The reference line being deleted. The change is worked out from its entity and its view.
	 */
	private Reference mRef;

	public ChangeViewReferenceCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The view's references to the line's entity become sub-queries on the entity's name.
		ViewReferenceUtil.changeViewReferenceType(mRef);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * Must be called before the command runs.
	 */
	public void setRef(Reference ref) {
		mRef = ref;
	}
}
