/*
 * Appends one data type to a diagram's data type list inside a transactional command. The data
 * type and the diagram must both be supplied through the setters before execution, because the
 * constructor sets neither.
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
 * データ型追加のコマンド
 *
 */
public class AddDataTypeCommand extends AbstractTransactionalCommand
{

	/** 追加データ型 */
	private DataType mDataType;
	/** DataModelDiagram */
	private DataModelDiagram mContainer;

	public AddDataTypeCommand(TransactionalEditingDomain domain, String label,
			List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor,
			IAdaptable info) throws ExecutionException {
		// Executing with no diagram set throws NullPointerException. No check is made here for the
		// type already being in the list.
		mContainer.getDataTypeList().add(mDataType);
		return CommandResult.newOKCommandResult();
	}

	public void setDataModelDiagram(DataModelDiagram container) {
		this.mContainer = container;
	}

	public void setDataType(DataType dataType) {
		this.mDataType = dataType;
	}
}
