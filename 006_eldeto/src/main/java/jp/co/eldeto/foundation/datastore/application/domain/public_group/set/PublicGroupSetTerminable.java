/*
 * Holds one period's localized name records in a map from Locale to
 * PublicGroupSetTerminableInternational; PublicGroupSet picks this object by date and then asks it
 * for a locale.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group.set;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * 公開グループ集合 の適用期間別情報に対するValueObjectです。<div>
 */
public class PublicGroupSetTerminable implements Serializable {

    /** コンストラクタ */
    public PublicGroupSetTerminable() {
    }

    /** ロケールごとの国際化情報 */
    private Map terminableInternationals = new HashMap();

    /**
     * 国際化情報で使用されているロケールの配列を取得します。<div>
     *
     * @return Locale[] 国際化対応で使用されているロケールの配列。
     */
    public Locale[] getLocales() {
        // The array is sized from the map and filled from its key set; HashMap gives no defined
        // order, so callers should not rely on the order of locales.
        int num = terminableInternationals.size();
        Locale[] result = new Locale[num];
        Iterator locales = terminableInternationals.keySet().iterator();
        for (int i = 0; i < num; i++) {
            Locale locale = (Locale) locales.next();
            result[i] = locale;
        }
        return result;
    }

    /**
     * 指定したロケールに対応した国際化情報付き公開グループ集合(PublicGroupSetTerminableInternational)情報を取得します。<div>
     * 対応するロケールがない場合は、nullを返します。<br>
     *
     * @return PublicGroupSetTerminableInternational 公開グループ集合(リソース)
     * @see PublicGroupSetTerminableInternational
     * @see java.util.Locale
     */
    public PublicGroupSetTerminableInternational getPublicGroupSetTerminableInternational(Locale locale) {
        // Exact Locale key match with no fallback: a record stored under ja_JP is not returned for
        // plain ja.
        return (PublicGroupSetTerminableInternational) terminableInternationals.get(locale);
    }

    /**
     * 指定したロケールに国際化情報付き公開グループ集合(PublicGroupSetTerminableInternational)情報を設定します。<div>
     *
     * @see PublicGroupSetTerminableInternational
     * @see java.util.Locale
     */
    public void putPublicGroupSetTerminableInternational(Locale locale, PublicGroupSetTerminableInternational data) {
        // Putting the same locale again replaces the earlier record.
        terminableInternationals.put(locale, data);
    }
}
