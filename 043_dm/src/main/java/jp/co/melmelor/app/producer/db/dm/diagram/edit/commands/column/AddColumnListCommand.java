/*
 * Adds a batch of columns to an entity inside a transactional command, then passes the change on
 * from the active diagram editor. Each column is first pointed at the entity as its parent, and
 * then the whole list is appended. When the active editor is a data model diagram editor, the
 * entity is registered with it as updated. If that editor's input is a file, the entity is also
 * reflected through DomainUtil under the producer id of the file's project.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column;

import java.util.List;

import jp.co.eldeto.app.producer.core.project.ApplicationProducerProjectManager;
import jp.co.eldeto.app.producer.core.util.DomainUtil;
import jp.co.eldeto.app.producer.core.util.PluginUtil;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.diagram.part.DMDiagramEditor;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;

/**
 * カラム一括追加アクションコマンド
 *
 */
public class AddColumnListCommand extends AbstractTransactionalCommand
{

	/** カラムリスト */
	private List<Column> mColumnList;
	/** テーブル */
	private Entity mEntity;

	public AddColumnListCommand(TransactionalEditingDomain domain, String label, List<IFile> affectedFiles) {
		super(domain, label, affectedFiles);
	}

	/**
	* {@inheritDoc}
	*/
	@Override
	protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException {
		//カラムのParentEntityを設定
		for (Column col : mColumnList) {
			// Parents are set before the append so that each column already refers to its entity
			// when it enters the list. A null column list throws NullPointerException here, while
			// an empty one adds nothing but still runs the editor steps below.
			col.setParentEntity(mEntity);
		}

		// 追加
		mEntity.getColumnList().addAll(mColumnList);

		//ファイル更新
		IEditorPart editor = PluginUtil.getEditor();
		if ((editor != null) && (editor instanceof DMDiagramEditor)) {
			((DMDiagramEditor)editor).addUpdatedEntity(mEntity);
			if (editor.getEditorInput() instanceof IFileEditorInput) {
				IProject project = ((IFileEditorInput) editor.getEditorInput()).getFile().getProject();
				String producerId = ApplicationProducerProjectManager.getProducerId(project);
				DomainUtil.reflectDmToDdf(producerId, mEntity);
			}
		}
		return CommandResult.newOKCommandResult();
	}

	/**
	 * setColumnList
	 * @param columnList カラムリスト
	 */
	public void setColumnList(List<Column> columnList) {
		this.mColumnList = columnList;
	}

	/**
	 * setEntity
	 * @param entity テーブル
	 */
	public void setEntity(Entity entity) {
		this.mEntity = entity;
	}
}
