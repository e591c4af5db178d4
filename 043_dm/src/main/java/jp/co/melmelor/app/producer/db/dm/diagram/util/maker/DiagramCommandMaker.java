/*
 * Builds GEF commands that change a data model diagram's DB state and its list of data types. Each
 * GMF edit command is wrapped in an ICommandProxy bound to the editing domain given at
 * construction. Commands are only assembled here; nothing runs until the caller executes them.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util.maker;

import java.util.List;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;
import jp.co.melmelor.app.producer.db.dm.DataType;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.AddDataTypeCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.EditDBStateCommand;
import jp.co.melmelor.app.producer.db.dm.diagram.edit.commands.RemoveDataTypeCommand;

import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * Diagramに関わるコマンド作成クラス
 */
public class DiagramCommandMaker {

  /**
   * Editing domain handed to every edit command built by this maker.
   */
  private TransactionalEditingDomain mDomain = null;

  public DiagramCommandMaker(TransactionalEditingDomain domain) {
    mDomain = domain;
  }

  /**
   * DBStateを更新する
   * 
   * @param diagram ダイアグラム
   * @param dbState 変更対象DBState
   * @return 作成したCommand
   */
  public Command makeDBStateUpdateCommand(DataModelDiagram diagram, int dbState) {
    // Every state update uses the same "DBState" label; the diagram and the new state are stored
    // on the command for when it executes.
    EditDBStateCommand cmd = new EditDBStateCommand(this.mDomain,
        "DBState", null);
    cmd.setDataModelDiagram(diagram);
    cmd.setDbState(dbState);
    return new ICommandProxy(cmd);
  }
  
  /**
   * DataTypeListを更新する
   * 
   * @param modelDiagram 更新対象のダイアグラム
   * @param newDataTypeList 新しいDataTypeList
   * @return 作成したCommand
   */
  public Command makeDataTypeListUpdateCommand(DataModelDiagram modelDiagram, List<DataType> newDataTypeList) {

    // Holds removals followed by additions, so running it replaces the whole list in that order.
    CompoundCommand command = new CompoundCommand();

    // 既存データ型を削除
    for (int i = 0; i < modelDiagram.getDataTypeList().size(); i++) {
      // Only commands are built here, so the diagram's list does not shrink during this loop and
      // each current data type gets its own remove command.
      DataType dataType = modelDiagram.getDataTypeList().get(i);
      RemoveDataTypeCommand deleteCommand = new RemoveDataTypeCommand(this.mDomain, dataType.getName(), null);
      deleteCommand.setDataModelDiagram(modelDiagram);
      deleteCommand.setDataType(dataType);
      command.add(new ICommandProxy(deleteCommand));
    }
    // 新しくデータ型を追加
    for (int i = 0; i < newDataTypeList.size(); i++) {
      DataType dataType = newDataTypeList.get(i);
      AddDataTypeCommand addCommand = new AddDataTypeCommand(this.mDomain, dataType.getName(), null);
      addCommand.setDataModelDiagram(modelDiagram);
      addCommand.setDataType(dataType);
      command.add(new ICommandProxy(addCommand));
    }
    
    // Returns null rather than an empty command when there is nothing to remove or add, e.g. an
    // empty diagram list and an empty new list; with two existing types and one new one, the
    // result holds three commands.
    return command.isEmpty() ? null : command;
  }
}
