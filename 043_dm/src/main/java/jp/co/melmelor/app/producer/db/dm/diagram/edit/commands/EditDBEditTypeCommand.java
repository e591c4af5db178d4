/*
 * Sets a diagram's edit type to logical or physical inside a transactional command. The diagram
 * and the target mode are given through the setters before execution, and if setLogical is never
 * called the command switches to physical.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DBEditType;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * 論物設定変更コマンド
 *
 */
public class EditDBEditTypeCommand extends AbstractTransactionalCommand
{

	/** DataModelDiagram */
	private DataModelDiagram mDiagram = null;
	/** 変更後の値 */
	private boolean mSetToLogical = false;

	public EditDBEditTypeCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	/**
	 * doExecute
	 */
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The opposite value is written first so that the final write is always a change, even
		// when the diagram already holds the target. For example, a LOGICAL diagram with
		// mSetToLogical true goes from LOGICAL to PHYSICAL and then back to LOGICAL.
		if (mSetToLogical) {
			// 物理編集状態の場合、論物理属性を更新するために一旦別状態にしてから変更
			mDiagram.setEditType(DBEditType.PHYSICAL);
			mDiagram.setEditType(DBEditType.LOGICAL);
		} else {
			// 論理編集状態の場合、論物理属性を更新するために一旦別状態にしてから変更
			mDiagram.setEditType(DBEditType.LOGICAL);
			mDiagram.setEditType(DBEditType.PHYSICAL);
		}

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
	 * setLogical
	 * @param setToLogical 変更後の値 true=論理、false=物理
	 */
	public void setLogical(boolean setToLogical) {
		this.mSetToLogical = setToLogical;
	}
}
