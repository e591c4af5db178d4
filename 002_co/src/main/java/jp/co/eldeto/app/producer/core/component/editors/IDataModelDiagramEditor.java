package jp.co.eldeto.app.producer.core.component.editors;

import jp.co.melmelor.app.producer.db.dm.DataModelDiagram;

/**
 * データモデル図エディタインターフェース
 */
public interface IDataModelDiagramEditor
{

  /**
   * データモデル図を取得する。
   * @return DataModelDiagram
   */
  public DataModelDiagram getDataModelDiagram();

}
