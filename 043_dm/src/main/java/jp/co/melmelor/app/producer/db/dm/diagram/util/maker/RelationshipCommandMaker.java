/*
 * Turns an edited relationship into diagram commands. When the relationship type changes, the old
 * relationship is removed and a new one of the matching type is created; otherwise only its
 * attributes are edited. All commands share the editing domain passed in, are wrapped in
 * ICommandProxy and are grouped in a CompoundCommand, so they run in the order they were added.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.Relationship;
import jp.co.melmelor.app.producer.db.dm.RelationshipType;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.EditRelationshipCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.RelationshipCreateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.relationship.RemoveRelationshipCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.parts.DataModelDiagramEditPart;
import jp.co.melmelor.app.producer.db.dm.diagram.util.CommandUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.EditPartUtil;
import jp.co.melmelor.app.producer.db.dm.diagram.util.model.ModelUtil;
import jp.co.melmelor.app.producer.db.dm.dmFactory;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * Relationshipに関わるコマンド作成クラス
 */
public class RelationshipCommandMaker {

  /**
   * Editing domain used by every command built here.
   */
  private TransactionalEditingDomain mDomain = null;

  public RelationshipCommandMaker(TransactionalEditingDomain domain) {
    mDomain = domain;
  }

  /**
   * リレーションシップを更新する
   * 
   * @param relationshipNew 更新後リレーションシップ
   * @param relationshipOld 更新前リレーションシップ
   * @param editPart ダイアグラム取得元のEditPart
   * @return 作成したCommand
   */
  public Command makeRelationshipUpdateCommand(Relationship relationshipNew,
      Relationship relationshipOld, EditPart editPart) {

    CompoundCommand command = new CompoundCommand();

    // リレーションシップタイプが変更されたかチェック
    if (relationshipOld.getRelationshipType().getValue() != relationshipNew
        .getRelationshipType().getValue()) {
      // A type change, e.g. INDEPENDENT to DEPENDENT, is detected by comparing enum values. The
      // container and the diagram edit part are resolved from the old relationship and the given
      // edit part before any command runs.
      DataModelDiagram container = ModelUtil
          .getDataModelDiagram(relationshipOld);
      DataModelDiagramEditPart diagramEditPart = EditPartUtil
          .getDataModelDiagramEditPart(editPart);

      // 前のリレーションシップを削除
      RemoveRelationshipCommand removeRelCommand = new RemoveRelationshipCommand(
          this.mDomain, "RemoveRelationship", null);
      // Removal is queued first, so the replacement is created after the old relationship is gone.
      removeRelCommand.setRelationship(relationshipOld);
      removeRelCommand.setContainer(container);
      command.add(new ICommandProxy(removeRelCommand));
      // 新しいリレーションシップの作成
      Relationship rel = null;
      // DEPENDENT and INDEPENDENT map to their own classes; any other type falls through to a
      // many-to-many relationship.
      RelationshipType type = relationshipNew.getRelationshipType();
      if (type == RelationshipType.DEPENDENT) {
        rel = dmFactory.eINSTANCE.createDependentRelationship();
      } else if (type == RelationshipType.INDEPENDENT) {
        rel = dmFactory.eINSTANCE.createIndependentRelationship();
      } else {
        rel = dmFactory.eINSTANCE.createManyToManyRelationship();
      }
      // Endpoints and the column id map are copied from the edited relationship onto the newly
      // created instance.
      rel.setParent(relationshipNew.getParent());
      rel.setChild(relationshipNew.getChild());
      rel.setColumnIdMap(relationshipNew.getColumnIdMap());
      RelationshipCreateCommand relCreateCommand = new RelationshipCreateCommand(
          this.mDomain, "RelationshipReverseCreate", null);
      relCreateCommand.setContainer(container);
      relCreateCommand.setEditPart(diagramEditPart);
      // The create command receives both the edited relationship and the new instance.
      relCreateCommand.setRelationship(relationshipNew, rel);
      command.add(new ICommandProxy(relCreateCommand));
      // A command from CommandUtil.makeDumyCommand for the same container is queued last, after
      // the create.
      command.add(CommandUtil.makeDumyCommand(this.mDomain, container));
    } else {
      // RelationshipTypeの変更がない場合
      // 属性のみ更新
      EditRelationshipCommand editRelationshipCommand = new EditRelationshipCommand(
          this.mDomain, "EditRelationship", null);
      // Same type: a single edit command receives the old and new relationship, and no remove or
      // create is queued.
      editRelationshipCommand.setRelationshipOld(relationshipOld);
      editRelationshipCommand.setRelationshipNew(relationshipNew);
      command.add(new ICommandProxy(editRelationshipCommand));
    }
    // Holds three commands after a type change and one otherwise.
    return command;
  }
}
