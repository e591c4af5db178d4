package jp.co.eldeto.app.producer.core.component.editors;

import jp.co.eldeto.app.producer.core.model.Component;

/**
 * コンポーネントを編集する際に共通で使用するAPIを規定したインターフェース
 */
public interface IComponentEditor
{
  //-------------------------------------------------------------------------
  // get メソッド
  //-------------------------------------------------------------------------
  /**
   * コンポーネントを取得します。
   * @return Component
   */
  public Component getComponent();
}
