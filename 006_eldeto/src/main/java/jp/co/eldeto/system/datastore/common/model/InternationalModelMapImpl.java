/*
 * Multilingual model map whose only addition is a constructor that passes the model name and
 * accessor map to the inherited init.
 */
package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.model.GenericInternationalModelMap;

/**
 * 多言語モデルMap。汎用拡張されたMapを利用します.
 */
public class InternationalModelMapImpl extends GenericInternationalModelMap {
  /**
   * 多国語情報を管理するMapを作成します.
   * @param modelName 対象となるEntityの名前
   * @param map Accessor生成時に利用する情報
   */
  public InternationalModelMapImpl(String modelName, InternationalAccessorMap map) {
    super.init(modelName, map);
  }
}
