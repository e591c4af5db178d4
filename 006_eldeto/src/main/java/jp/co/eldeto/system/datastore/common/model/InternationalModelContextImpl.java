/*
 * Carries one multilingual accessor together with its extended model map as a plain pair of fields
 * with setters and getters. Both fields start null and are stored without checks, so the getters
 * return whatever was last set.
 */
package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.model.ExtendedInternationalModelMap;
import jp.co.eldeto.foundation.datastore.common.model.InternationalModelContext;

/**
 * 多言語モデルコンテキスト.
 */
public class InternationalModelContextImpl implements InternationalModelContext {
  /** 多国語Accessor */
  private InternationalAccessor internationalAccessor = null;

  /** 多国語拡張用Map */
  private ExtendedInternationalModelMap extendedInternationalModelMap = null;

  /**
   * 多国語Accessorを設定します.
   * @param accessor 設定するAccessor
   */
  public void setInternationalAccessor(InternationalAccessor accessor) {
    this.internationalAccessor = accessor;
  }

  /**
   * 多言語Accessorを取得します.
   * @return  多言語Accessor
   */
  public InternationalAccessor getInternationalAccessor() {
    return this.internationalAccessor;
  }

  /**
   * 多国語拡張用Mapを設定します.
   * @param map 拡張されたMap
   */
  public void setExtendedInternationalModelMap(ExtendedInternationalModelMap map) {
    // The map is kept independently of the accessor; nothing here ensures the two belong to the
    // same locale.
    this.extendedInternationalModelMap = map;
  }

  /**
   * 多国語拡張用Mapを取得します.
   * @return  多言語拡張用Map
   */
  public ExtendedInternationalModelMap getExtendedInternationalModelMap() {
    return this.extendedInternationalModelMap;
  }
}
