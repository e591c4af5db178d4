package jp.co.eldeto.foundation.datastore.common.model;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;

/**
 * ベースモデルコンテキストのインターフェイスです。
 * 
 */
public interface BaseModelContext {

    /**
     * ベースアクセサをセットします。
     * 
     * @param baseAccessor ベースアクセサ
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor
     *      ベースアクセサ
     */
    void setBaseAccessor(BaseAccessor baseAccessor);

    /**
     * ベースアクセサを取得します。
     * 
     * @return ベースアクセサ
     * @see jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor
     *      ベースアクセサ
     */
    BaseAccessor getBaseAccessor();

    /**
     * ベースモデルのデフォルト日付をセットします。
     * 
     * @param defaultDate デフォルト日付
     */
    void setDefaultDate(Date defaultDate);

    /**
     * ベースモデルのデフォルト日付を取得します。
     * 
     * @return デフォルト日付
     */
    Date getDefaultDate();

    /**
     * ベースモデルのデフォルトロケールをセットします。
     * 
     * @param defaultLocale デフォルトロケール
     */
    void setDefaultLocale(Locale defaultLocale);

    /**
     * ベースモデルのデフォルトロケールを取得します。
     * 
     * @return デフォルトロケール
     */
    Locale getDefaultLocale();

    /**
     * 多言語モデルマップをセットします。
     * 
     * @param internationalModelMap 多言語モデルマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap
     *      多言語モデルマップ
     */
    void setInternationalModelMap(InternationalModelMap internationalModelMap);

    /**
     * 多言語モデルマップを取得します。
     * 
     * @return 多言語モデルマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.InternationalModelMap
     *      多言語モデルマップ
     */
    InternationalModelMap getInternationalModelMap();

    /**
     * 有効期限モデルマップをセットします。
     * 
     * @param terminableModelMap 有効期限モデルマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap
     *      有効期限モデルマップ
     */
    void setTerminableModelMap(TerminableModelMap terminableModelMap);

    /**
     * 有効期限モデルマップを取得します。
     * 
     * @return 有効期限モデルマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.TerminableModelMap
     *      有効期限モデルマップ
     */
    TerminableModelMap getTerminableModelMap();

    /**
     * 拡張ベースモデルマップをセットします。
     * @param extendedBaseModelMap 拡張ベースモデルマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap 拡張ベースモデルマップ
     */
    void setExtendedBaseModelMap(ExtendedBaseModelMap extendedBaseModelMap);
    
    /**
     * 拡張ベースモデルマップを取得します。
     * @return 拡張ベースモデルマップ
     * @see jp.co.eldeto.foundation.datastore.common.model.ExtendedBaseModelMap 拡張ベースモデルマップ
     */
    ExtendedBaseModelMap getExtendedBaseModelMap();
}
