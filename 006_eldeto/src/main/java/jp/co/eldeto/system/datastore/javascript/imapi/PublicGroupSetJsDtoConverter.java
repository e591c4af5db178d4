/*
 * Builds a PublicGroupSet DTO from a script object in three nested levels. Top-level fields are
 * copied first. Each entry of the "terms" array then becomes a PublicGroupSetTerminable keyed by
 * its Term. Each entry of that term's "locales" object becomes a
 * PublicGroupSetTerminableInternational keyed by its Locale. Control passes down from
 * toPublicGroupSet to jsToPublicGroupSetTerminable to jsToPublicGroupSetTerminableInternational,
 * and each level fills a child object already put into its parent. Scalar fields are read only
 * when present and are checked by a JsDtoConverterUtil validator before conversion, so a failing
 * check raises JsDtoConvertException before any setter runs.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSet;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSetTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.set.PublicGroupSetTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 公開グループセットマスタ TData.<br>
 */
public class PublicGroupSetJsDtoConverter {
    /** 公開グループセットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    /** 予備項目 */
    public static final String NOTES = "notes";
    /** 表示順 */
    public static final String SORT_KEY = "sortKey";
    /** 名称 */
    public static final String NAME = "name";
    /** 名称（読み） */
    public static final String NAME_SYLLABARY = "nameSyllabary";
    /** 名称（英字） */
    public static final String NAME_ENGLISH = "nameEnglish";

    /**
     * Scriptableオブジェクトを<b>PublicGroupSet</b>へ変換します。<br>
     *
     * @param object Scriptableオブジェクト
     * @return <b>PublicGroupSet</b>オブジェクト
     * @throws JsDtoConvertException Scriptableオブジェクトの値がDtoに変換できない場合にスローされます。
     */
    public static PublicGroupSet toPublicGroupSet(Scriptable object) throws JsDtoConvertException {
        PublicGroupSet dto = new PublicGroupSet();
        // A missing key leaves the DTO's field at its default; only a key that is present is
        // validated and converted.
        if (object.has(PUBLIC_GROUP_SET_CODE, null)) {
            Object value = object.get(PUBLIC_GROUP_SET_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_SET_CODE, value);
            dto.setPublicGroupSetCode(JsUtil.toString(value));
        }
        if (object.has(NOTES, null)) {
            Object value = object.get(NOTES, null);
            JsDtoConverterUtil.validStringType(NOTES, value);
            dto.setNotes(JsUtil.toString(value));
        }
        if (object.has(SORT_KEY, null)) {
            Object value = object.get(SORT_KEY, null);
            // The sort key is checked as a number and then narrowed to an int by JsUtil.toInt.
            JsDtoConverterUtil.validNumberType(SORT_KEY, value);
            dto.setSortKey(JsUtil.toInt(value));
        }

        // "terms" is read without a has() check; when JsUtil.toObject yields null, the set is
        // returned with no terminables.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (terms != null) {
            Object[] termIds = terms.getIds();
            for (int i = 0; i < termIds.length; i++) {
                // Only integer ids, the array indices, are processed, so any named property on the
                // terms object is ignored.
                if (termIds[i] instanceof Integer) {
                    int index = ((Integer) termIds[i]).intValue();
                    Scriptable objectT = JsUtil.toObject(terms.get(index, null));
                    // The same element object supplies both the Term key, through getTerm, and the
                    // locale data that is read further down.
                    Term term = JsDtoConverterUtil.getTerm(objectT);
                    PublicGroupSetTerminable dtoT = new PublicGroupSetTerminable();
                    // The empty terminable is registered under its Term first and is filled
                    // afterwards by the call below.
                    dto.putPublicGroupSetTerminable(term, dtoT);

                    jsToPublicGroupSetTerminable(objectT, dtoT);
                }
            }
        }

        return dto;
    }

    /**
     * Scriptableオブジェクトの有効期間を<b>PublicGroupSetTerminable</b>へ変換します。<br>
     * locales変換メソッドを呼び出します。<br>
     * @param objectT Scriptableオブジェクトの有効期間
     * @param dtoT <b>PublicGroupSetTerminable</b>オブジェクトの有効期間
     * @throws JsDtoConvertException Scriptableオブジェクトの値がDtoに変換できない場合にスローされます。
     */
    private static void jsToPublicGroupSetTerminable(Scriptable objectT, PublicGroupSetTerminable dtoT)
            throws JsDtoConvertException {

        // If an element has no "locales" object, its terminable is left without any international
        // entries.
        Scriptable locales = JsUtil.toObject(objectT.get("locales", null));
        if (locales != null) {
            Object[] localeIds = locales.getIds();
            for (int i = 0; i < localeIds.length; i++) {
                // Locale entries are keyed by strings; for example, a key "ja" is passed as-is to
                // validObjectType and to getLocale.
                if (localeIds[i] instanceof String) {
                    String index = (String) localeIds[i];
                    Scriptable objectTI = JsUtil.toObject(locales.get(index, null));
                    // The locale key is given as the field name, so a non-object value for a
                    // locale is reported under that key.
                    JsDtoConverterUtil.validObjectType(index, objectTI);
                    Locale locale = JsDtoConverterUtil.getLocale(index);
                    PublicGroupSetTerminableInternational dtoTI = new PublicGroupSetTerminableInternational();
                    dtoT.putPublicGroupSetTerminableInternational(locale, dtoTI);
                    jsToPublicGroupSetTerminableInternational(objectTI, dtoTI);
                }
            }
        }
    }

    /**
     * Scriptableオブジェクトの国際化列を<b>PublicGroupSetTerminableInternational</b>へ変換します。<br>
     *
     * @param objectTI Scriptableオブジェクトの国際化列
     * @param dtoTI <b>PublicGroupSetTerminableInternational</b>オブジェクトの国際化列
     * @throws JsDtoConvertException Scriptableオブジェクトの値がDtoに変換できない場合にスローされます。
     */
    private static void jsToPublicGroupSetTerminableInternational(Scriptable objectTI,
            PublicGroupSetTerminableInternational dtoTI) throws JsDtoConvertException {
        // Each of the three name fields is optional and is validated as a string only when
        // present.
        if (objectTI.has(NAME, null)) {
            Object value = objectTI.get(NAME, null);
            JsDtoConverterUtil.validStringType(NAME, value);
            dtoTI.setName(JsUtil.toString(value));
        }
        if (objectTI.has(NAME_SYLLABARY, null)) {
            Object value = objectTI.get(NAME_SYLLABARY, null);
            JsDtoConverterUtil.validStringType(NAME_SYLLABARY, value);
            dtoTI.setNameSyllabary(JsUtil.toString(value));
        }
        if (objectTI.has(NAME_ENGLISH, null)) {
            Object value = objectTI.get(NAME_ENGLISH, null);
            JsDtoConverterUtil.validStringType(NAME_ENGLISH, value);
            dtoTI.setNameEnglish(JsUtil.toString(value));
        }
    }
}
