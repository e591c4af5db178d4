/*
 * Converts public group data both ways, between script objects and PublicGroup DTOs, using the key
 * constants declared here. toPublicGroup reads the scalar keys first. Each integer-indexed entry
 * of "terms" becomes a Term (via JsDtoConverterUtil.getTerm) paired with a PublicGroupTerminable.
 * Each string key of that entry's "locales" becomes a Locale paired with a
 * PublicGroupTerminableInternational holding the name fields. toScriptable and toNativeArray build
 * the same nesting from DTOs, with JsDtoConverterUtil.putTerm adding each period's bounds, and no
 * state is kept between calls.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * このクラスはJavascriptとJavaの間でデータを変換します。<br>
 * 共通分類コードのデータを変換するクラスです。 <br>
 * Javascriptから共通分類コードのデータを参照する際に使用します。<br>
 * <br>
 * 
 */
public class PublicGroupJsDtoConverter {

    // 共通分類
    /** 共通分類セットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    /** 共通分類コード */
    public static final String PUBLIC_GROUP_CODE = "publicGroupCode";
    /** 備考 */
    public static final String NOTES = "notes";
    /** 順序キー */
    public static final String SORT_KEY = "sortKey";

    // 期間国際化属性
    /** 名前 */
    public static final String NAME = "name";
    /** 読み仮名 */
    public static final String NAME_SYLLABARY = "nameSyllabary";
    /** 英字名 */
    public static final String NAME_ENGLISH = "nameEnglish";

    /**
     * JavaScriptから変換された共通分類のScriptableをDTOに変換します。<br>
     *
     * @param object 共通分類のScriptable
     * @return 共通分類のDTO
     * @throws JsDtoConvertException DTO変換例外
     */
    public static PublicGroup toPublicGroup(Scriptable object) throws JsDtoConvertException {

        // Fields whose keys are missing from the script object stay at the DTO's initial values.
        PublicGroup publicGroup = new PublicGroup();

        if (object.has(PUBLIC_GROUP_SET_CODE, null)) {
            Object valuePrimitive = object.get(PUBLIC_GROUP_SET_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_SET_CODE, valuePrimitive);
            publicGroup.setPublicGroupSetCode(JsUtil.toString(valuePrimitive));
        }

        if (object.has(PUBLIC_GROUP_CODE, null)) {
            Object valuePrimitive = object.get(PUBLIC_GROUP_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_CODE, valuePrimitive);
            publicGroup.setPublicGroupCode(JsUtil.toString(valuePrimitive));
        }

        if (object.has(NOTES, null)) {
            Object valuePrimitive = object.get(NOTES, null);
            JsDtoConverterUtil.validStringType(NOTES, valuePrimitive);
            publicGroup.setNotes(JsUtil.toString(valuePrimitive));
        }

        if (object.has(SORT_KEY, null)) {
            Object valuePrimitive = object.get(SORT_KEY, null);
            // Sort key must be a number; it is validated and then narrowed with JsUtil.toInt.
            JsDtoConverterUtil.validNumberType(SORT_KEY, valuePrimitive);
            publicGroup.setSortKey(JsUtil.toInt(valuePrimitive));
        }

        // "terms" is fetched without a has check; when toObject yields null the loop is skipped
        // and the group gets no periods.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (terms != null) {
            Object[] termIds = terms.getIds();
            for (int i = 0; i < termIds.length; i++) {
                // Only integer ids, that is array indices, count as terms, so ids [0, 1, "extra"]
                // produce two terms and the named property is ignored.
                if (termIds[i] instanceof Integer) {
                    int index = ((Integer) termIds[i]).intValue();
                    Scriptable objectT = JsUtil.toObject(terms.get(index, null));

                    // Unlike locale entries, a term entry is not passed through validObjectType
                    // before getTerm reads it.
                    Term term = JsDtoConverterUtil.getTerm(objectT);
                    PublicGroupTerminable dtoT = new PublicGroupTerminable();
                    publicGroup.putPublicGroupTerminable(term, dtoT);
                    // The terminable is stored under its Term first and then filled from the
                    // entry's "locales".
                    jsToPublicGroupTerminable(objectT, dtoT);
                }
            }
        }

        return publicGroup;
    }

    /**
     * Fills one terminable from its "locales" object, where each string key is a locale name and
     * its value must be an object of name fields.
     */
    private static void jsToPublicGroupTerminable(
            Scriptable objectT, PublicGroupTerminable dtoT) throws JsDtoConvertException{

        Scriptable locales = JsUtil.toObject(objectT.get("locales", null));
        if (locales != null) {
            Object[] localeIds = locales.getIds();
            for (int i = 0; i < localeIds.length; i++) {
                // Numeric ids are skipped here, so only named locale keys are converted.
                if (localeIds[i] instanceof String) {
                    String index = (String) localeIds[i];
                    Scriptable objectTI = JsUtil.toObject(locales.get(index, null));
                    // The locale key is passed as the field name, so a validation failure
                    // identifies which locale entry was not an object.
                    JsDtoConverterUtil.validObjectType(index, objectTI);

                    Locale locale = JsDtoConverterUtil.getLocale(index);
                    PublicGroupTerminableInternational dtoTI = new PublicGroupTerminableInternational();
                    dtoT.putPublicGroupTerminableInternational(locale, dtoTI);
                    jsToPublicGroupTerminableInternational(objectTI, dtoTI);
                }
            }
        }

    }
    /**
     * Copies whichever of the three name keys are present, each checked as a string before
     * conversion.
     */
    private static void jsToPublicGroupTerminableInternational(
            Scriptable objectTI, PublicGroupTerminableInternational dtoTI) throws JsDtoConvertException{

        if (objectTI.has(NAME, null)) {
            Object valuePrimitive = objectTI.get(NAME, null);
            JsDtoConverterUtil.validStringType(NAME, valuePrimitive);
            dtoTI.setName(JsUtil.toString(valuePrimitive));
        }
        if (objectTI.has(NAME_SYLLABARY, null)) {
            Object valuePrimitive = objectTI.get(NAME_SYLLABARY, null);
            JsDtoConverterUtil.validStringType(NAME_SYLLABARY, valuePrimitive);
            dtoTI.setNameSyllabary(JsUtil.toString(valuePrimitive));
        }
        if (objectTI.has(NAME_ENGLISH, null)) {
            Object valuePrimitive = objectTI.get(NAME_ENGLISH, null);
            JsDtoConverterUtil.validStringType(NAME_ENGLISH, valuePrimitive);
            dtoTI.setNameEnglish(JsUtil.toString(valuePrimitive));
        }
    }

    /**
     * 共通分類のDTO配列をNativeArrayに変換します。<br>
     *
     * @param dtos 共通分類の配列
     * @return 共通分類のScriptableの配列
     * @throws JsDtoConvertException DTO変換例外
     */
    public static NativeArray toNativeArray(PublicGroup[] dtos) throws JsDtoConvertException {
        // A null input gives null here, whereas PublicGroupDtoJsConverter.toNativeArray returns an
        // empty array for the same case.
        if (dtos == null) return null;

        NativeArray arry = RuntimeObject.newArrayInstance(0);

        for (int i = 0; i < dtos.length; i++) {
            // Each element goes through toScriptable, so a null DTO becomes a null slot at its
            // index.
            arry.put(i, arry, toScriptable(dtos[i]));
        }

        return arry;
    }

    /**
     * 共通分類のDTOをScriptableに変換します。<br>
     *
     * @param dto 共通分類のDTO
     * @return 共通分類のScriptable
     * @throws JsDtoConvertException DTO変換例外
     */
    public static Scriptable toScriptable(PublicGroup dto)
        throws JsDtoConvertException {

        if (dto == null) return null;

        Scriptable object = new ValueObject();

        object.put(PUBLIC_GROUP_SET_CODE, object, dto.getPublicGroupSetCode());
        object.put(PUBLIC_GROUP_CODE, object, dto.getPublicGroupCode());
        object.put(NOTES, object, dto.getNotes());
        // The int sort key is boxed before it is stored as a property value.
        object.put(SORT_KEY, object, new Integer(dto.getSortKey()));

        Term[] terms = dto.getTerms();
        NativeArray objectTs = RuntimeObject.newArrayInstance(0);
        // The array is attached before the loop, which works because later puts go into this same
        // array instance.
        object.put("terms", object, objectTs);
        for (int i = 0; i < terms.length; i++) {

            Scriptable objectT = publicGroupTerminableToScriptable(
                    dto.getPublicGroupTerminable(terms[i]));
            // putTerm adds the period bounds onto the object that already holds "locales", so each
            // term entry carries both.
            JsDtoConverterUtil.putTerm(objectT , terms[i]);
            objectTs.put(i, objectTs, objectT);
        }

        return object;
    }

    private static Scriptable publicGroupTerminableToScriptable(
            PublicGroupTerminable dtoT) {

        Scriptable objectT = new ValueObject();
        ScriptableObject objectTIs = new ValueObject();
        objectT.put("locales", objectT, objectTIs);

        Locale[] locales = dtoT.getLocales();
        for (int i = 0; i < locales.length; i++) {
            Scriptable objectTI = publicGroupTerminableInternationalToScriptable(
                    dtoT.getPublicGroupTerminableInternational(locales[i]));

            // Keys come from Locale.toString(), e.g. "ja_JP" for Locale.JAPAN.
            objectTIs.put(locales[i].toString(), objectTIs, objectTI);
        }

        return objectT;
    }

    /**
     * All three keys are always written, whatever the getters return, while the reader only sets
     * fields whose keys are present.
     */
    private static Scriptable publicGroupTerminableInternationalToScriptable(PublicGroupTerminableInternational dtoTI) {

        Scriptable objectTI = new ValueObject();

        objectTI.put(NAME, objectTI, dtoTI.getName());
        objectTI.put(NAME_SYLLABARY, objectTI, dtoTI.getNameSyllabary());
        objectTI.put(NAME_ENGLISH, objectTI, dtoTI.getNameEnglish());

        return objectTI;
    }

}
