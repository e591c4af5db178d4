/*
 * Assembles GEF commands that change an entity's primary key columns, columns, constraints and
 * indexes, remove a sub-entity with its related foreign keys, replace an entity's attributes, or
 * show a message. Each method wraps the edit commands it creates in ICommandProxy, all bound to
 * the editing domain given at construction. The list-update methods group their commands in a
 * CompoundCommand, which runs its parts in insertion order. Model lookups such as child entities,
 * relationships and old columns happen while the command is built, so they reflect the model as it
 * stood at that moment.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.BaseRelationship;
import jp.co.melmelor.app.producer.db.dm.Column;
import jp.co.melmelor.app.producer.db.dm.Constraint;
import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Entity;
import jp.co.melmelor.app.producer.db.dm.Index;
import jp.co.melmelor.app.producer.db.dm.SubEntity;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.AddColumnListCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.AddPkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemoveAllColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemoveFkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.RemovePkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.ShowMessageCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.column.UpdatePkColumnCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.AddConstraintCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.AddIndexCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.EditEntityCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.RemoveConstraintCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.RemoveIndexCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.entity.RemoveSubEntityCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ColumnUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.EntityUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.RelationshipUtil;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * Entityに関わるコマンド作成クラス
 */
public class EntityCommandMaker {

  /**
   * Editing domain passed to every command this maker creates.
   */
  private TransactionalEditingDomain mDomain = null;

  public EntityCommandMaker(TransactionalEditingDomain domain) {
    mDomain = domain;
  }

  /**
   * Entityに登録されているPrimaryKeyColumnを更新する
   *
   * @param entity 変更対象Entity
   * @param newColumnList 追加PkColumnリスト
   * @param removeColumnList 削除PkColumnリスト
   * @return 作成したCommand
   */
  public Command makeChildEntityPkColumnListUpdateCommand(
      Entity entity, List<Column> newColumnList,
      List<Column> removeColumnList) {

    // Additions are queued before removals, and unlike the other list updates this returns the
    // compound even when both lists are empty.
    CompoundCommand command = new CompoundCommand();

    // PkColumnを追加
    for (Column column : newColumnList) {
      // The column name becomes the command label; the entity and column are set on the command
      // for use when it executes.
      AddPkColumnCommand addCmd = new AddPkColumnCommand(this.mDomain, column.getName(), null);
      addCmd.setEntity(entity);
      addCmd.setColumn(column);
      command.add(new ICommandProxy(addCmd));
    }
    // PkColumnを削除
    for (Column column : removeColumnList) {
      RemovePkColumnCommand removeCmd = new RemovePkColumnCommand(this.mDomain, column.getName(), null);
      removeCmd.setEntity(entity);
      removeCmd.setColumn(column);
      command.add(new ICommandProxy(removeCmd));
    }
    return command;
  }

  /**
   * サブエンティティを削除
   *
   * @param subEntity 削除対象サブエンティティ
   * @return 作成したCommand
   */
  public Command makeDelSubEntityCommand(SubEntity subEntity) {
    // Reused for each child entity's foreign key removal command.
    RemoveFkColumnCommand cmdFk;
    CompoundCommand command = new CompoundCommand();
    // Looked up at build time so the removal command receives the diagram that holds the
    // sub-entity.
    DataModelDiagram container = ModelUtil.getDataModelDiagram(subEntity);
    // リレーションシップを取得
    List<BaseRelationship> list = RelationshipUtil.getRelationshipList(
        subEntity, 2);

    // サブエンティティに関するFKを削除する
    List<Entity> listChild = EntityUtil.getChildEntityList(subEntity);
    // Queues one foreign key removal per child, running from the sub-entity's parent to that
    // child, and every one uses the first relationship in the list. That list must be non-empty
    // whenever a child exists, or get(0) throws; with no children the list is not read.
    for (Entity child : listChild) {
      cmdFk = new RemoveFkColumnCommand(this.mDomain, "", null);
      cmdFk.setSource(subEntity.getSubParent());
      cmdFk.setTarget(child);
      cmdFk.setRelationship(list.get(0));
      command.add(new ICommandProxy(cmdFk));
    }
    // サブエンティティを削除
    RemoveSubEntityCommand cmdDelSubEntity = new
        RemoveSubEntityCommand(this.mDomain, "RemoveSubEntity", null);
    // Queued after every foreign key removal, so the sub-entity removal runs last.
    cmdDelSubEntity.setSubEntity(subEntity);
    cmdDelSubEntity.setDataModelDiagram(container);
    command.add(new ICommandProxy(cmdDelSubEntity));

    return command;
  }

  /**
   * Entityに登録されているカラムリストを新規追加する。
   * ※新規追加しかしないので、新しく追加するカラムは既存カラムと重複しないものとする。
   *
   * @param entity 変更対象Entity
   * @param newColumnList 新しいカラムリスト
   * @return 作成したCommand
   */
  public Command makeEntityColumnListAddCommand(Entity entity, List<Column> newColumnList) {
    // The whole list goes to one command labelled with the entity name; callers supply only
    // columns not already on the entity.
    AddColumnListCommand addCommand = new AddColumnListCommand(this.mDomain, entity.getName(), null);
    addCommand.setEntity(entity);
    addCommand.setColumnList(newColumnList);
    return new ICommandProxy(addCommand);
  }

  /**
   * Entityに登録されているカラムリストを更新する
   *
   * @param entity 変更対象Entity
   * @param newColumnList 新しいカラムリスト
   * @return 作成したCommand
   */
  public Command makeEntityColumnListUpdateCommand(
      Entity entity, List<Column> newColumnList) {

    CompoundCommand command = new CompoundCommand();

    // 既存カラムを削除
    RemoveAllColumnCommand deleteCommand = new RemoveAllColumnCommand(this.mDomain, entity.getName(), null);
    // The compound runs remove-all first, then add-all, then any primary key updates.
    deleteCommand.setEntity(entity);
    command.add(new ICommandProxy(deleteCommand));

    // 新しくカラムを追加
    AddColumnListCommand addCommand = new AddColumnListCommand(this.mDomain, entity.getName(), null);
    addCommand.setEntity(entity);
    addCommand.setColumnList(newColumnList);
    command.add(new ICommandProxy(addCommand));

    // 既存の主キーカラムを更新
    for (int i = 0; i < newColumnList.size(); i++) {
      // Only new columns flagged as primary key are considered for an update.
      Column column = newColumnList.get(i);
      if (column.isIsPkColumn()) {
        // The old column is matched by UID against the entity's current columns at build time,
        // before the remove-all has run. A key column whose UID is not found, such as one just
        // created, gets no update command.
        Column columnOld = ColumnUtil.findColumnByUID(entity, column.getUID());
        if (columnOld != null) {
          // Pairs the old and new versions of a key column that survives the replacement; for
          // example, a renamed key column keeps its UID and so gets one update.
          UpdatePkColumnCommand updateCommand = new UpdatePkColumnCommand(this.mDomain, column.getName(), null);
          updateCommand.setEntity(entity);
          updateCommand.setColumnNew(column);
          updateCommand.setColumnOld(columnOld);
          command.add(new ICommandProxy(updateCommand));
        }
      }
    }

    return command.isEmpty() ? null : command;
  }

  /**
   * Entityに登録されているConstraintリストを更新する
   *
   * @param entity 変更対象Entity
   * @param newConstraintList 新しいConstraintリスト
   * @return 作成したCommand
   */
  public Command makeEntityConstraintListUpdateCommand(
      Entity entity, List<Constraint> newConstraintList) {

    CompoundCommand command = new CompoundCommand();

    // 既存Constraintを削除
    for (int i = 0; i < entity.getConstraintList().size(); i++) {
      // Each current constraint gets a remove command, read from the live list, which does not
      // change while commands are only being built.
      Constraint constraint = entity.getConstraintList().get(i);
      RemoveConstraintCommand deleteCommand = new RemoveConstraintCommand(this.mDomain, constraint.getConstraintName(), null);
      deleteCommand.setEntity(entity);
      deleteCommand.setConstraint(constraint);
      command.add(new ICommandProxy(deleteCommand));
    }
    // 新しくConstraintを追加
    for (int i = 0; i < newConstraintList.size(); i++) {
      // New constraints are added after all removals, each labelled by its constraint name.
      Constraint constraint = newConstraintList.get(i);
      AddConstraintCommand addCommand = new AddConstraintCommand(this.mDomain, constraint.getConstraintName(), null);
      addCommand.setEntity(entity);
      addCommand.setConstraint(constraint);
      command.add(new ICommandProxy(addCommand));
    }

    // Null when the entity had no constraints and the new list is empty.
    return command.isEmpty() ? null : command;
  }

  /**
   * Entityに登録されているIndexリストを更新する
   *
   * @param entity 変更対象Entity
   * @param newIndexList 新しいIndexリスト
   * @return 作成したCommand
   */
  public Command makeEntityIndexListUpdateCommand(
      Entity entity, List<Index> newIndexList) {

    CompoundCommand command = new CompoundCommand();

    // 既存Indexを削除
    for (int i = 0; i < entity.getIndexList().size(); i++) {
      // Same remove-then-add replacement as for constraints, labelled by index name.
      Index index = entity.getIndexList().get(i);
      RemoveIndexCommand deleteCommand = new RemoveIndexCommand(this.mDomain, index.getName(), null);
      deleteCommand.setEntity(entity);
      deleteCommand.setIndex(index);
      command.add(new ICommandProxy(deleteCommand));
    }
    // 新しくIndexを追加
    for (int i = 0; i < newIndexList.size(); i++) {
      Index index = newIndexList.get(i);
      AddIndexCommand addCommand = new AddIndexCommand(this.mDomain, index.getName(), null);
      addCommand.setEntity(entity);
      addCommand.setIndex(index);
      command.add(new ICommandProxy(addCommand));
    }

    // Null only when both the current and the new index lists are empty.
    return command.isEmpty() ? null : command;
  }

  /**
   * Entityを更新する
   *
   * @param entityNew 更新後Entity
   * @param entityOld 更新前Entity
   * @return 作成したCommand
   */
  public Command makeEntityUpdateCommand(Entity entityNew, Entity entityOld) {

    // Both the previous and the updated entity are handed to a single edit command, wrapped in a
    // proxy so the caller can chain it or run it directly.
    EditEntityCommand editEntityCommand = new EditEntityCommand(this.mDomain, "EditEntity", null);
    editEntityCommand.setEntityOld(entityOld);
    editEntityCommand.setEntityNew(entityNew);

    return new ICommandProxy(editEntityCommand);
  }

  /**
   * Wraps a ShowMessageCommand with the given title and text in a proxy, so a message step can be
   * placed in a compound command alongside model edits.
   */
  public Command makeMsgCommand(String title, String msg) {
    ShowMessageCommand cmdMsg;
    cmdMsg = new ShowMessageCommand(this.mDomain, "ShowMsg", null);
    cmdMsg.setTitle(title);
    cmdMsg.setMsg(msg);
    return new ICommandProxy(cmdMsg);
  }
}
