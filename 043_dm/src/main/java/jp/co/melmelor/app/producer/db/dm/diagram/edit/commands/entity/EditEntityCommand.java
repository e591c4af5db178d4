/*
 * Applies an edited entity to the model as a transactional command and tells the open diagram
 * editor which entity changed. Both entities are set before execution. EntityUtil.copyEntity
 * receives entityNew first and entityOld second, and entityOld is the instance then passed to the
 * editor's addUpdatedEntity. Undo and redo come from the base class's recorded changes.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.ui.IEditorPart;

/**
 * エンティティ編集コマンド
 *
 */
public class EditEntityCommand extends AbstractTransactionalCommand {
	/** 旧エンティティ */
	private Entity entityOld;
	/** 新エンティティ */
	private Entity entityNew;

	public EditEntityCommand(TransactionalEditingDomain domain,
			String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		EntityUtil.copyEntity(entityNew, entityOld);

		// With no active editor, or one that is not a DMDiagramEditor, only the editor notice is
		// skipped; the copy above has already run either way.
		IEditorPart editor = PluginUtil.getEditor();
		if(editor != null && editor instanceof DMDiagramEditor) {
			((DMDiagramEditor) editor).addUpdatedEntity(entityOld);
		}

		return CommandResult.newOKCommandResult();
	}

	public void setEntityNew(Entity entityNew) {
		this.entityNew = entityNew;
	}

	public void setEntityOld(Entity entityOld) {
		this.entityOld = entityOld;
	}
}
