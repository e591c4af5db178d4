/*
 * Writes a new state number to a diagram inside a transactional command. The diagram and the value
 * come from the setters, which must be called before execution.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 *  状態設定変更コマンド
 *
 */
public class EditDBStateCommand extends AbstractTransactionalCommand
{

	/** DataModelDiagram */
	private DataModelDiagram mDiagram = null;
	/** 変更後の値 */
	private int mNewState = 0;

	public EditDBStateCommand(TransactionalEditingDomain domain,
			String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	 * If setDbState is never called, the state written is 0, and with no diagram set, execution
	 * throws NullPointerException. The value is passed on unchecked, so its allowed range is
	 * whatever setDbState on the diagram accepts.
	 */
	@Override
	/**
	 * doExecute
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// 状態設定を更新
		mDiagram.setDbState(mNewState);
		return CommandResult.newOKCommandResult();
	}

	/**
	 * setDataModelDiagram
	 * @param diagram DataModelDiagram
	 */
	public void setDataModelDiagram(DataModelDiagram diagram) {
		this.mDiagram = diagram;
	}

	/**
	 * setDbState
	 * @param newState 変更後の値
	 */
	public void setDbState(int newState) {
		this.mNewState = newState;
	}
}
