/*
 * Holds one term's per-locale terminable-international models. The constructor passes the model
 * class name and the term's accessor map to the generic base's init, which later creates a model
 * for each locale.
 */
package jp.co.eldeto.system.datastore.common.model;

import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessorMap;
import jp.co.eldeto.foundation.datastore.common.model.GenericTerminableInternationalModelMap;

/**
 * 有効期間 × 国際化のModel 格納マップ
 */
public class TerminableInternationalModelMapImpl
    extends GenericTerminableInternationalModelMap {

    /**
     * コンストラクタ
     * @param modelName モデルクラス名
     * @param map Termのオブジェクトの各ロケールのしましま
     */
    public TerminableInternationalModelMapImpl(String modelName,
                                               TerminableInternationalAccessorMap map) {
        super.init(modelName, map);
    }
}
