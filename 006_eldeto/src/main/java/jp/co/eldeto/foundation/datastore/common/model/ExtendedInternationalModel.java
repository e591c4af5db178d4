package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;

/**
 * 拡張インターナショナルモデルのインターフェイスです。
 * 
 */
public interface ExtendedInternationalModel extends Serializable{
    
    /**
     *  拡張インターナショナルモデルを初期化します。
     */
    void init(ExtendedInternationalAccessor accessor);
}
