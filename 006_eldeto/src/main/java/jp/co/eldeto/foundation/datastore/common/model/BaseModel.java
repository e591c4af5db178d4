package jp.co.eldeto.foundation.datastore.common.model;

import java.io.Serializable;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;

/**
 * ベースモデルのインターフェイスです。
 * 
 */
public interface BaseModel extends Serializable {

    /**
     * ベースモデルを初期化します。<br>
     * このメソッドはアプリケーションプログラマが記述する必要はコードではありません。
     * 
     * @param context モデルコンテキスト
     */
    void init(BaseModelContext context);

    /**
     * 多言語モデルのマップを取得します。
     * 
     * @return 多言語モデルのマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap
     *      多言語モデルマップ
     */
    InternationalModelMap getInternationalModelMap();

    /**
     * 有効期限モデルのマップを取得します。
     * 
     * @return 有効期限モデルのマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap
     *      有効期限モデルマップ
     */
    TerminableModelMap getTerminableModelMap();

    /**
     * 拡張ベースモデルのマップを取得します。
     * 
     * @return 拡張ベースモデルのマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap
     *      拡張ベースモデルマップ
     */

    ExtendedBaseModelMap getExtendedBaseModelMap();

    /**
     * ベースアクセサを取得します。
     * 
     * @return ベースアクセサ
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor
     *      ベースアクセサ
     */
    BaseAccessor getBaseAccessor();
}
