/*
 * Adds a sub entity to a diagram's entity list and creates a diagram node view for it in one
 * transactional command. Undo and redo come from the base class's recorded changes.
 * setDataModelDiagram and setSubEntity must be called before execution. Unlike
 * EntityReverseCreateCommand, it sends no notice to the diagram editor.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditorPlugin;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.diagram.core.services.ViewService;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;

/**
 * ベースエンティティ追加コマンド
 *
 */
public class SubEntityCreateCommand extends AbstractTransactionalCommand {
	private DataModelDiagram mContainer;
	private SubEntity mSubEntity;

	public SubEntityCreateCommand(TransactionalEditingDomain domain,
			String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		// Model insertion comes first and the view is created second, with no parent view and the
		// same type hint string "1001" that EntityReverseCreateCommand passes.
		mContainer.getEntityList().add(mSubEntity);
		ViewService.createNode(null, mSubEntity, "1001", DMDiagramEditorPlugin.DIAGRAM_PREFERENCES_HINT);
		return CommandResult.newOKCommandResult();
	}

	public void setDataModelDiagram(DataModelDiagram container) {
		mContainer = container;
	}

	public void setSubEntity(SubEntity subEntity) {
		mSubEntity = subEntity;
	}
}
