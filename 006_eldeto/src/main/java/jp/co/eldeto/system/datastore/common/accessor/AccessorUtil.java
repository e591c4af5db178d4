package jp.co.eldeto.system.datastore.common.accessor;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorClosedException;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.IllegalLocaleException;
import jp.co.eldeto.foundation.datastore.exception.IllegalTermException;

/**
 * Accessor に関する処理を行う、ユーティリティクラス。
 */
public class AccessorUtil {

    /**
     * Static helpers only; the private constructor keeps the class from being instantiated.
     */
    private AccessorUtil() {
    }

    /**
     * 共通アクセッサを取得する。<br>
     * @return		共通アクセッサ
     */
    public static BaseAccessor getBaseAccessor() {
        // Returns a fresh accessor that has not been initialised; its accessor maps stay null
        // until BaseAccessorImpl.init runs, so the add/get helpers below cannot be used on it
        // before then.
        return new BaseAccessorImpl();
    }

    /**
     * 共通アクセッサに対して、国際対応アクセッサを追加する。<br>
     * @param baseAccessor      共通アクセッサ
     * @param locale            ロケール
     * @return                  追加した国際対応アクセッサ
     * @throws AccessorException アクセッサの操作において問題が発生した場合
     */
    public static InternationalAccessor addInternationalAccessor(BaseAccessor baseAccessor,
            Locale locale)
        throws AccessorException
    {
        // Delegates to the international map owned by the base accessor, so the new accessor is
        // registered there and later found by getInternationalAccessor and getLocales.
        return baseAccessor.getInternationalAccessorMap().createInternationalAccessor(locale);
    }

    /**
     * 共通アクセッサに対して、期間対応アクセッサを追加する。<br>
     * @param baseAccessor      共通アクセッサ
     * @param term              期間
     * @return                  追加した期間対応アクセッサ
     * @throws IllegalTermException     期間コードが不正な場合
     * @throws AccessorClosedException  アクセッサがクローズしている場合
     */
    public static TerminableAccessor addTerminableAccessor(BaseAccessor baseAccessor,
                                    Term term)
        throws IllegalTermException, AccessorClosedException
    {
        // Delegates to the terminable map of the base accessor; term validation and the closed
        // check happen inside the map, as the declared exceptions show.
        return baseAccessor.getTerminableAccessorMap().createTerminableAccessor(term);
    }

    /**
     * 期間対応アクセッサに対して、期間国際対応アクセッサを追加する。<br>
     * @param accessor          期間対応アクセッサ
     * @param locale            ロケール
     * @return                  追加した期間国際対応アクセッサ
     * @throws IllegalLocaleException   ロケールが不正な場合
     * @throws AccessorClosedException  アクセッサがクローズしている場合
     */
    public static TerminableInternationalAccessor addTerminableInternationalAccessor(
                                    TerminableAccessor accessor,
                                    Locale locale)
        throws IllegalLocaleException, AccessorClosedException
    {
        // The new accessor is registered under the given terminable accessor, not under the base
        // accessor, so it is looked up through that term.
        TerminableInternationalAccessor tiAccessor =
            accessor.getTerminableInternationalAccessorMap().createTerminableInternationalAccessor(
                    locale);
        return tiAccessor;
    }

    /**
     * 共通アクセッサに対して、指定したロケールの国際対応アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param locale            ロケール
     * @return                  国際対応アクセッサ
     * @throws IllegalLocaleException   インターナショナルアクセッサの取得において、ロケールが不正だった場合
     */
    public static InternationalAccessor getInternationalAccessor(BaseAccessor baseAccessor,
                                    Locale locale)
        throws IllegalLocaleException
    {
        // Returns null when no accessor exists for the locale; callers must check before use.
        return baseAccessor.getInternationalAccessorMap().findInternationalAccessor(locale);
    }

    /**
     * 共通アクセッサに対して、国際対応アクセッサが登録しているロケールを全て取得する。<br>
     * @param accessor          共通アクセッサ
     * @return                  ロケールの配列
     */
    public static Locale[] getLocales(BaseAccessor accessor)
    {
        return accessor.getInternationalAccessorMap().getLocales();
    }

    /**
     * 共通アクセッサに対して、指定した有効日を含む期間の期間アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param date              データ有効日
     * @return                  期間別アクセッサ
     */
    public static TerminableAccessor getTerminableAccessor(BaseAccessor baseAccessor,
                                                           Date date)
    {
        // Lookup is by a date falling inside a term, not by term identity.
        return baseAccessor.getTerminableAccessorMap().findTerminableAccessor(date);
    }

    /**
     * 共通アクセッサに対して、指定した期間に相当する期間アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param term              期間
     * @return                  期間別アクセッサ
     */
    public static TerminableAccessor getTerminableAccessor(BaseAccessor baseAccessor,
                                                           Term term)
    {
        // A term is resolved through its activation date, so the result is whichever accessor's
        // term contains that date.
        return getTerminableAccessor(baseAccessor, term.getActivationDate());
    }

    /**
     * 共通アクセッサに対して、指定した期間コードに相当する期間アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param termCode          期間コード
     * @return                  期間別アクセッサ
     */
    public static TerminableAccessor getTerminableAccessor(BaseAccessor baseAccessor, String termCode)
    {
        // Linear scan over every registered term; the cost grows with the number of terms.
        Term[] term = getTerms(baseAccessor);
        for (int i = 0; i < term.length; i++)
        {
            // Each term is looked up again through its activation date, so the accessor found is
            // the one whose term contains that date.
            TerminableAccessor accessor = getTerminableAccessor(baseAccessor, term[i]);

            // Calls getTermCode on the lookup result without a null check, and compares with
            // equals on the accessor's code, so a null termCode simply never matches.
            if (accessor.getTermCode().equals(termCode))
                return accessor;
        }

        // Reached when no term matches, including when the accessor has no terms at all.
        return null;
    }

    /**
     * 共通アクセッサに対して、該当の期間アクセッサが持つ期間をすべて取得する。<br>
     * @param accessor          共通アクセッサ
     * @return                  期間配列
     */
    public static Term[] getTerms(BaseAccessor accessor)
    {
        return accessor.getTerminableAccessorMap().getTerms();
    }

    /**
     * 共通アクセッサに対して、指定した有効日を含む期間別アクセッサで、指定したロケールの国際化アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param date              データ有効日
     * @param locale            ロケール
     * @return                  期間国際対応アクセッサ
     * @throws IllegalLocaleException        ロケールが不正な場合
     */
    public static TerminableInternationalAccessor getTerminableInternationalAccessor(
                                    BaseAccessor baseAccessor,
                                    Date date,
                                    Locale locale)
        throws IllegalLocaleException
    {
        // The date lookup runs twice, once here and once below; both calls must resolve to the
        // same accessor for the null check to protect the second call.
        if (getTerminableAccessor(baseAccessor, date) == null)
        {
            return null;
        }
        return getTerminableAccessor(baseAccessor, date).
                                getTerminableInternationalAccessorMap().
                                findTerminableInternationalAccessor(locale);
    }

    /**
     * 共通アクセッサに対して、指定した期間に相当する期間別アクセッサで、指定したロケールの国際化アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param term              期間
     * @param locale            ロケール
     * @return                  期間国際対応アクセッサ
     * @throws IllegalLocaleException        ロケールが不正な場合
     */
    public static TerminableInternationalAccessor getTerminableInternationalAccessor(
                                    BaseAccessor baseAccessor,
                                    Term term,
                                    Locale locale)
        throws IllegalLocaleException
    {
        // Same date-based resolution as the Term overload of getTerminableAccessor.
        return getTerminableInternationalAccessor(baseAccessor, term.getActivationDate(), locale);
    }

    /**
     * 共通アクセッサに対して、指定した期間コードに相当する期間別アクセッサで、指定したロケールの国際化アクセッサを取得する。<br>
     * 無ければnullを返す。<br>
     * @param baseAccessor      共通アクセッサ
     * @param termCode          期間コード
     * @param locale            ロケール
     * @return                  期間国際対応アクセッサ
     * @throws IllegalLocaleException        ロケールが不正な場合
     */
    public static TerminableInternationalAccessor getTerminableInternationalAccessor(
                                    BaseAccessor baseAccessor,
                                    String termCode,
                                    Locale locale)
        throws IllegalLocaleException
    {
        // Each call rescans every term, so this method walks the term list twice.
        if (getTerminableAccessor(baseAccessor, termCode) == null)
        {
            return null;
        }
        return getTerminableAccessor(baseAccessor, termCode).
                                getTerminableInternationalAccessorMap().
                                findTerminableInternationalAccessor(locale);
    }

    /**
     * 期間別アクセッサに対して、指定したロケールの国際化アクセッサを取得する。<br>
     * 無ければnullを返す。
     * @param accessor          期間別アクセッサ
     * @param locale            ロケール
     * @return                  期間国際対応アクセッサ
     * @throws IllegalLocaleException        ロケールが不正な場合
     */
    public static TerminableInternationalAccessor getTerminableInternationalAccessor(
                                    TerminableAccessor accessor,
                                    Locale locale)
        throws IllegalLocaleException
    {
        return accessor.getTerminableInternationalAccessorMap().findTerminableInternationalAccessor(locale);
    }

    /**
     * 期間別アクセッサに対して、国際対応アクセッサが登録しているロケールを全て取得する。<br>
     * @param accessor          期間別アクセッサ
     * @return                  ロケールの配列
     */
    public static Locale[] getLocales(TerminableAccessor accessor)
    {
        return accessor.getTerminableInternationalAccessorMap().getLocales();
    }

    /**
     * 共通アクセッサの主キー項目名と値のMapを戻します。<br>
     *
     * @param baseAccessor BaseAccessor
     * @return Map、Map[項目名, 値]
     * @throws AccessorException アクセッサの操作において問題が発生した場合
     */
    public static Map getPrimaryKey(BaseAccessor baseAccessor)
        throws AccessorException
    {
        // Only primary-key attributes are read; getProperty rejects names outside the base
        // attributes, so the keys must be base attributes.
        Attribute[] attributes = getEntity(baseAccessor).getPrimaryKeys();

        // A raw HashMap keyed by attribute name; an entity with no primary keys yields an empty
        // map.
        Map result = new HashMap();
        for (int i = 0; i < attributes.length; i++)
        {
            result.put(attributes[i].getName(),
                       baseAccessor.getProperty(attributes[i].getName()));
        }

        return result;
    }

    /**
     * 国際対応アクセッサの主キー項目名と値のMapを戻します。<br>
     *
     * @param accessor InternationalAccessor
     * @return Map、Map[項目名, 値]
     * @throws AccessorException アクセッサの操作において問題が発生した場合
     */
    public static Map getPrimaryKey(InternationalAccessor accessor)
        throws AccessorException
    {
        // International and terminable accessors have no keys of their own; the base accessor's
        // keys are used.
        return getPrimaryKey(accessor.getBaseAccessor());
    }

    /**
     * 期間対応アクセッサの主キー項目名と値のMapを戻します。<br>
     *
     * @param accessor TerminableAccessor
     * @return Map、Map[項目名, 値]
     * @throws AccessorException アクセッサの操作において問題が発生した場合
     */
    public static Map getPrimaryKey(TerminableAccessor accessor)
        throws AccessorException
    {
        return getPrimaryKey(accessor.getBaseAccessor());
    }

    /**
     * 期間対応国際アクセッサの主キー項目名と値のMapを戻します。<br>
     *
     * @param accessor TerminableInternationalAccessor
     * @return Map、Map[項目名, 値]
     * @throws AccessorException アクセッサの操作において問題が発生した場合
     */
    public static Map getPrimaryKey(TerminableInternationalAccessor accessor)
        throws AccessorException
    {
        // Resolves through the owning terminable accessor, which in turn resolves to the base
        // accessor.
        return getPrimaryKey(accessor.getTerminableAccessor());
    }

    /**
     * 共通アクセッサからEntityを取得する。<br>
     * @param baseAccessor      共通アクセッサ
     * @return                  Entity
     */
    public static Entity getEntity(BaseAccessor baseAccessor)
    {
        return baseAccessor.getEntity();
    }

    /**
     * 国際対応アクセッサからEntityを取得する。<br>
     * @param accessor          国際対応アクセッサ
     * @return                  Entity
     */
    public static Entity getEntity(InternationalAccessor accessor)
    {
        return getEntity(accessor.getBaseAccessor());
    }

    /**
     * 期間対応アクセッサからEntityを取得する。<br>
     * @param accessor          期間対応アクセッサ
     * @return                  Entity
     */
    public static Entity getEntity(TerminableAccessor accessor)
    {
        return getEntity(accessor.getBaseAccessor());
    }

    /**
     * 期間対応国際アクセッサからEntityを取得する。<br>
     * @param accessor          期間対応国際アクセッサ
     * @return                  Entity
     */
    public static Entity getEntity(TerminableInternationalAccessor accessor)
    {
        return getEntity(accessor.getTerminableAccessor());
    }

    /**
     * 共通のアクセッサに対して、指定したEntityNameを参照する拡張アクセッサを返す。<br>
     * @param 		baseAccessor		共通アクセッサ
     * @param		entityName			参照するEntityName
     * @return							対象の拡張アクセッサ
     */
    public static ExtendedEntity getExtendedEntity(BaseAccessor baseAccessor, String entityName){
        // Returns null when no extended entity is registered under entityName; a value of another
        // type fails the cast with ClassCastException.
        return (ExtendedEntity)baseAccessor.getEntity().getExtendedEntities().get(entityName);
    }

    /**
     * 国際対応のアクセッサに対して、指定したEntityNameを参照する拡張アクセッサを返す。<br>
     * @param 		accessor			国際対応アクセッサ
     * @param		entityName			参照するEntityName
     * @return							対象の拡張アクセッサ
     */
    public static ExtendedEntity getExtendedEntity(InternationalAccessor accessor, String entityName){
        return (ExtendedEntity)getEntity(accessor).getExtendedEntities().get(entityName);
    }

    /**
     * 期間対応のアクセッサに対して、指定したEntityNameを参照する拡張アクセッサを返す。<br>
     * @param 		accessor			期間対応アクセッサ
     * @param		entityName			参照するEntityName
     * @return							対象の拡張アクセッサ
     */
    public static ExtendedEntity getExtendedEntity(TerminableAccessor accessor, String entityName){
        return (ExtendedEntity)getEntity(accessor).getExtendedEntities().get(entityName);
    }

    /**
     * 期間対応国際のアクセッサに対して、指定したEntityNameを参照する拡張アクセッサを返す。<br>
     * @param 		accessor			期間別対応国際アクセッサ
     * @param		entityName			参照するEntityName
     * @return							対象の拡張アクセッサ
     */
    public static ExtendedEntity getExtendedEntity(TerminableInternationalAccessor accessor, String entityName){
        return (ExtendedEntity)getEntity(accessor).getExtendedEntities().get(entityName);
    }

    /**
     * 期間対応国際アクセッサの期間コードを取得する。
     * @param accessor		期間対応国際アクセッサ
     * @return				期間コード
     */
    public static String getTermCd(TerminableInternationalAccessor accessor){
        // The term code belongs to the owning terminable accessor, not to the international
        // accessor.
        return accessor.getTerminableAccessor().getTermCode();
    }

}
