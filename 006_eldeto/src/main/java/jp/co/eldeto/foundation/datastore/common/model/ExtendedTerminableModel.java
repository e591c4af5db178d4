package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;

/**
 * 拡張ターミナブルモデルのインターフェイスです。
 * 
 */
public interface ExtendedTerminableModel extends Serializable{
    
    /**
     * 拡張ターミナブルモデルを初期化します。
     * @param accessor 拡張ターミナブルアクセサ
     * @see jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor
     *      拡張ターミナブルアクセサ
     */
    void init(ExtendedTerminableAccessor accessor);
}
