package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * FK解除コマンド
 *
 */
public class RemoveFkColumnCommand extends AbstractTransactionalCommand
{

	/** ターゲットエンティティ */
	private Entity target;
	/** エンティティ */
	private Entity source;
	/** リレーション */
	private BaseRelationship mRelationship;

	/**
	 * Removes the foreign key columns a relationship added from source to target.
	 */
	public RemoveFkColumnCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		ColumnUtil.removeFkColumns(source, target, mRelationship);

		// ターゲットに従属関係を持つカラムが存在しない場合、ターゲットは非従属に変更
		if (ColumnUtil.hasFkColumn(target) == false) {
			target.setIsDependent(false);
		}

		return CommandResult.newOKCommandResult();
	}

	@Override
	protected IStatus doUndo(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// Undo first restores recorded model changes, then copies the foreign key columns back for
		// this relationship.
		IStatus status = super.doUndo(progressMonitor, info);
		ColumnUtil.copyFkColumns(source, target, mRelationship);
		return status;
	}

	@Override
	protected IStatus doRedo(IProgressMonitor progressMonitor, IAdaptable info) throws ExecutionException {
		// The removal's changes to the FK columns' lists of parent ids and to the relationship's
		// column map are not recorded (undo copies them back): redo repeats the removal, sets back
		// what of it was recorded, applies the recorded removal, then repeats the dependency check.
		ChangeRecorder recorder = new ChangeRecorder(target.eResource());
		ColumnUtil.removeFkColumns(source, target, mRelationship);
		recorder.endRecording().apply();
		recorder.dispose();
		IStatus status = super.doRedo(progressMonitor, info);

		// ターゲットに従属関係を持つカラムが存在しない場合、ターゲットは非従属に変更
		if (ColumnUtil.hasFkColumn(target) == false) {
			target.setIsDependent(false);
		}

		return status;
	}

	public void setTarget(Entity target) {
		this.target = target;
	}

	public void setSource(Entity source) {
		this.source = source;

	}

	/**
	 * setRelationship
	 * @param relationship リレーション
	 */
	public void setRelationship(BaseRelationship relationship) {
		this.mRelationship = relationship;
	}
}
