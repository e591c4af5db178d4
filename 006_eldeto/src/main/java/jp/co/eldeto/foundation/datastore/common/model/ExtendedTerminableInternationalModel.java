package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;

/**
 * 拡張ターミナブルインターナショナルモデルのインターフェイスです。
 * 
 */
public interface ExtendedTerminableInternationalModel extends Serializable{
    
    /**
     * 拡張ターミナブルインターナショナルモデルを初期化します。<br>
     * @param accessor 拡張ターミナブルインターナショナルアクセサ
     * @see jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor
     * 拡張ターミナブルインターナショナルアクセサ
     */
    void init(ExtendedTerminableInternationalAccessor accessor);
}
