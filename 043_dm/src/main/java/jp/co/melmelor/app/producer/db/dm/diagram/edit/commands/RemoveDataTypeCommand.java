/*
 * Removes one data type from a diagram's data type list inside a transactional command. Both
 * objects are set through the setters before execution.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * データ型削除のコマンド
 *
 */
public class RemoveDataTypeCommand extends AbstractTransactionalCommand
{

	/** DataType */
	private DataType mDataType;
	/** DataModelDiagram */
	private DataModelDiagram mDataModelDiagram;

	public RemoveDataTypeCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// List.remove takes out the first entry equal to the data type and leaves the list
		// unchanged if the type is absent, and the command reports OK either way. A null diagram
		// throws NullPointerException.
		mDataModelDiagram.getDataTypeList().remove(mDataType);
		return CommandResult.newOKCommandResult();
	}

	public void setDataModelDiagram(DataModelDiagram dataModelDiagram) {
		this.mDataModelDiagram = dataModelDiagram;

	}

	public void setDataType(DataType dataType) {
		this.mDataType = dataType;

	}

}
