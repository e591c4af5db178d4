/*
 * Inserts an entity into a diagram's entity list, creates a diagram node view for it and registers
 * it with the open diagram editor as updated, all in one transactional command. The container and
 * entity are set through the setters before execution. Undo and redo come from the base class's
 * recorded changes.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.ui.IEditorPart;

/**
 * エンティティ追加コマンド
 *
 */
public class EntityReverseCreateCommand extends AbstractTransactionalCommand {
	/**
	 * Diagram whose entity list receives mEntity.
	 */
	private DataModelDiagram mContainer;
	private Entity mEntity;

	public EntityReverseCreateCommand(TransactionalEditingDomain domain,
			String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// The entity is placed in the container before the view is created, so the node is made
		// for an element already in the model. The view call passes no parent view and the type
		// hint string "1001".
		mContainer.getEntityList().add(mEntity);
		ViewService.createNode(null, mEntity, "1001", DMDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);

		// 更新されたエンティティへ追加する
		IEditorPart editor = PluginUtil.getEditor();
		// Only a DMDiagramEditor receives addUpdatedEntity; with another editor or none active,
		// the entity and its view are still created.
		if(editor != null && editor instanceof DMDiagramEditor) {
			((DMDiagramEditor)editor).addUpdatedEntity(mEntity);
		}

		return CommandResult.newOKCommandResult();
	}

	public void setContainer(DataModelDiagram container) {
		mContainer = container;
	}

	public void setEntity(Entity entity) {
		mEntity = entity;
	}
}
