/*
 * Builds the command that either edits an existing index of an entity or adds a new one. The
 * command is wrapped in an ICommandProxy inside a CompoundCommand and bound to the editing domain
 * given at construction.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.AddIndexCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.EditIndexCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.NamedItemUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * Indexに関わるコマンド作成クラス
 */
public class IndexCommandMaker {

  private TransactionalEditingDomain mDomain = null;

  /**
   * {@link IndexCommandMaker}を生成します。
   *
   * @param domain
   *          編集ドメイン
   */
  public IndexCommandMaker(TransactionalEditingDomain domain) {
    // Editing domain used by both the edit and the add command.
    this.mDomain = domain;
  }

  /**
   * インデックスを追加または編集する
   *
   * @param isEdit 編集か追加か
   * @param index 対象Index
   * @param entity Entity
   * @return 作成したCommand
   */
  public Command AddOrEditIndexCommand(boolean isEdit, Index index, Entity entity) {
    // The compound holds exactly one command, whichever branch runs.
    CompoundCommand command = new CompoundCommand();
    if (isEdit) {
      // The edited values (index) go into the entity's index of the same UID.
      EditIndexCommand editIndexCommand = new EditIndexCommand(
          this.mDomain, "EditIndex", null);
      editIndexCommand.setIndexNew(index);
      // The entity's current index is found by the edited index's UID, so the edited copy must
      // keep the UID of the index it replaces.
      editIndexCommand.setIndexOld((Index) NamedItemUtil.findItemByUID(entity.getIndexList(), index.getUID()));
      command.add(new ICommandProxy(editIndexCommand));
    } else {
      // インデックスの追加
      AddIndexCommand addIndexCommand = new AddIndexCommand(
          this.mDomain, "EditIndex", null);
      // The add branch reuses the "EditIndex" label; the index and its target entity are set
      // before the command is queued.
      addIndexCommand.setIndex(index);
      addIndexCommand.setEntity(entity);
      command.add(new ICommandProxy(addIndexCommand));
    }
    return command;
  }
}
