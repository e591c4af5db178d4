/*
 * A transactional command that removes a Sign from a biz process controller component's elements
 * within the editing domain's transaction. setMContainer and setSign must both be called before
 * execution. A null container makes execution fail with a NullPointerException. The command only
 * changes the model list and touches no notation views.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class RemoveSubEditPartCommand extends AbstractTransactionalCommand {

	private BizProcessControllerComponent mContainer;
	private Sign sign;

	public RemoveSubEditPartCommand(
			TransactionalEditingDomain domain,
			String label,
			List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	public void setMContainer(BizProcessControllerComponent mContainer) {
		this.mContainer = mContainer;
	}

	public void setSign(Sign sign) {
		this.sign = sign;
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// Follows the List.remove contract: a sign that is absent or null leaves the list
		// unchanged, and the result is still OK.
		mContainer.getElements().remove(sign);
		return CommandResult.newOKCommandResult();
	}

}
