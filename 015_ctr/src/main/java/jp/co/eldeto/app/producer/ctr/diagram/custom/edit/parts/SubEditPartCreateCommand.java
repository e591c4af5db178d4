/*
 * A transactional command that adds a Sign to a biz process controller component's elements and
 * then creates a notation node for it. setMContainer and setSign must be called before execution.
 * Both steps run inside the same editing-domain transaction.
 */
package jp.co.eldeto.app.producer.ctr.diagram.custom.edit.parts;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;
import jp.co.eldeto.app.producer.core.model.ctr.Sign;
import jp.co.eldeto.app.producer.ctr.diagram.part.App_producer_ctrDiagramEditorPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

public class SubEditPartCreateCommand extends AbstractTransactionalCommand {

	private BizProcessControllerComponent mContainer;
	private Sign sign;

	public SubEditPartCreateCommand(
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
		// The sign is added to the model before its view is created, so the node is created for an
		// element already in the model.
		mContainer.getElements().add(sign);
		// The call gets a null container view, the "1001" type hint and the plugin's preferences
		// hint; the returned node is not kept.
		ViewService.createNode(null, sign, "1001", App_producer_ctrDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		return CommandResult.newOKCommandResult();
	}

}
