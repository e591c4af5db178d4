/*
 * Builds a CategoryDetail from a script object, the reverse of CategoryDetailDtoJsConverter. Each
 * top-level field is copied only when present, after a type check through JsDtoConverterUtil. Then
 * every string-keyed property of the optional "locales" object becomes a
 * CategoryDetailInternational registered under the Locale that JsDtoConverterUtil.getLocale
 * derives from the key. The method declares JsDtoConvertException for values the checks reject.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetailInternational;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * DTO変換ツール クラス(Java-Javascript変換)
 * 
 */
public class CategoryDetailJsDtoConverter {

    /** 分類種別コード key */
    public final static String CATEGORY_CLASS_CODE = "categoryClassCode";

    /** 分類コード key */
    public final static String CATEGORY_CODE = "categoryCode";

    /** 説明 key */
    public final static String NOTES = "notes";

    /** 名称 key */
    public final static String NAME = "name";

    /**
     * JavascriptのオブジェクトをCategoryDetailDtoに変換します。
     * @param object Javascriptのオブジェクト
     * @return CategoryDetailDto
     * @exception JsDtoConvertException 変換例外
     */
    public static CategoryDetail toCategoryDetail(final Scriptable object) throws JsDtoConvertException {

        CategoryDetail dto = new CategoryDetail();

        // An absent property leaves the DTO field as CategoryDetail's constructor set it, so
        // callers can send partial objects.
        if (object.has(CATEGORY_CLASS_CODE, null)) {
            Object value = object.get(CATEGORY_CLASS_CODE, null);
            JsDtoConverterUtil.validStringType(CATEGORY_CLASS_CODE, value);
            dto.setCategoryClassCode(JsUtil.toString(value));
        }
        if (object.has(CATEGORY_CODE, null)) {
            Object value = object.get(CATEGORY_CODE, null);
            JsDtoConverterUtil.validStringType(CATEGORY_CODE, value);
            dto.setCategoryCode(JsUtil.toString(value));
        }
        if (object.has(NOTES, null)) {
            Object value = object.get(NOTES, null);
            JsDtoConverterUtil.validStringType(NOTES, value);
            dto.setNotes(JsUtil.toString(value));
        }

        // When JsUtil.toObject yields null for "locales", no international entries are added.
        Scriptable locales = JsUtil.toObject(object.get("locales", null));
        if (null != locales) {
            Object ids[] = locales.getIds();

            for (int i = 0; i < ids.length; i++) {
                // Only string ids are taken as locale keys; numeric ids such as array indexes are
                // skipped.
                if (ids[i] instanceof String) {
                    String id = (String) ids[i];
                    Scriptable objectI = JsUtil.toObject(locales.get(id, null));
                    // The value under each locale key is checked to be an object, with the key
                    // passed as the name to report, before the Locale is built.
                    JsDtoConverterUtil.validObjectType(id, objectI);
                    Locale locale = JsDtoConverterUtil.getLocale(id);
                    CategoryDetailInternational dtoI = new CategoryDetailInternational();
                    dto.putInternational(locale, dtoI);
                    jsToCategoryDetailInternational(objectI, dtoI);
                }
            }
        }
        return dto;
    }

    /**
     * Copies the optional name property after the same string check used for the top-level fields.
     */
    private static void jsToCategoryDetailInternational(
            final Scriptable object,
            final CategoryDetailInternational dto) throws JsDtoConvertException {

        if (object.has(NAME, null)) {
            Object value = object.get(NAME, null);
            JsDtoConverterUtil.validStringType(NAME, value);
            dto.setName(JsUtil.toString(value));
        }
    }
}
