/*
 * Gives an entity its default name through EntityUtil.setEntityDefaultName and then registers it
 * with the open diagram editor as updated, all in one transactional command. Undo and redo replay
 * the recorded model changes. setEntity must be called before execution.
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
 * エンティティの初期名称を設定
 *
 */
public class InitEntityNameCommand extends AbstractTransactionalCommand {
	/** エンティティ */
	private Entity mEntity;

	public InitEntityNameCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// 名称設定
		EntityUtil.setEntityDefaultName(mEntity);

		// Naming happens before this check, so the entity is named even when the active editor is
		// absent or is not a DMDiagramEditor; only the editor notice is skipped then.
		IEditorPart editor = PluginUtil.getEditor();
		if(editor != null && editor instanceof DMDiagramEditor) {
			((DMDiagramEditor) editor).addUpdatedEntity(mEntity);
		}

		return CommandResult.newOKCommandResult();
	}

	public void setEntity(Entity entity) {
		mEntity = entity;
	}
}
