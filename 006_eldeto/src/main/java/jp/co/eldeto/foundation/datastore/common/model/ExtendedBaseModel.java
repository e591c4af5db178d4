package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;

/**
 * 拡張ベースモデルのインターフェイスです。
 * 
 */
public interface ExtendedBaseModel extends Serializable{
    
    /**
     * 拡張ベースモデルを初期化します。<br>
     * このメソッドはアプリケーションプログラマが記述する必要はコードではありません。
     * 
     * @param accessor 拡張ベースアクセサ
     * @see jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor
     *      拡張ベースアクセサ
     */
    void init(ExtendedBaseAccessor accessor);
}
