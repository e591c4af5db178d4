/*
 * Turns CategoryDetail objects into script-side objects. toScriptable builds one ValueObject
 * holding the category class code, category code, notes and a "locales" object, and toNativeArray
 * fills a script array by calling toScriptable for each element. Property names come from
 * CategoryDetailJsDtoConverter's constants, so an object produced here carries the same keys that
 * converter reads back.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetail;
import jp.co.eldeto.foundation.datastore.application.domain.category.detail.CategoryDetailInternational;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * DTO変換ツール クラス(JavaScript-Java変換)
 * 
 */
public class CategoryDetailDtoJsConverter {

    /**
     * Private so the class is used only through its static methods.
     */
    private CategoryDetailDtoJsConverter() {
    }

    /**
     * JavaのCategoryDetailDtoの値をJavaScriptに展開します。
     * @param categoryDetail 分類固有情報
     * @return 分類固有情報
     */
    public static Scriptable toScriptable(final CategoryDetail categoryDetail) {
        return (null == categoryDetail) ? null : getCategoryDetail(categoryDetail);
    }

    /**
     * JavaのCategoryDetailDtoの値をJavaScriptの配列に展開します。
     * @param categoryDetails 分類固有情報の配列
     * @return 分類固有情報の配列
     */
    public static NativeArray toNativeArray(final CategoryDetail[] categoryDetails) {
        // A null input yields an empty array rather than null, so script callers get an array they
        // can iterate.
        return (null == categoryDetails) ? RuntimeObject.newArrayInstance(0) : getCategoryDetails(
                categoryDetails);
    }

    /**
     * 分類固有情報をJavaScriptに展開します。
     * @param categoryDetail 分類固有情報
     * @return 分類固有情報
     */
    private static Scriptable getCategoryDetail(final CategoryDetail categoryDetail) {

        // ValueObjectはScriptableObject
        ValueObject result = new ValueObject();

        result.put(CategoryDetailJsDtoConverter.CATEGORY_CLASS_CODE, result, categoryDetail
                .getCategoryClassCode());
        result.put(
                CategoryDetailJsDtoConverter.CATEGORY_CODE,
                result,
                categoryDetail.getCategoryCode());
        result.put(CategoryDetailJsDtoConverter.NOTES, result, categoryDetail.getNotes());

        ValueObject localeInfo = new ValueObject();
        // Each locale becomes one property of localeInfo named by Locale.toString(), for example
        // "ja_JP" for Locale.JAPAN, whose value is an object holding that locale's name.
        Locale[] locales = categoryDetail.getLocales();
        for (int i = 0; i < locales.length; i++) {
            CategoryDetailInternational iDetail = categoryDetail
                    .getCategoryDetailInternational(locales[i]);
            localeInfo.put(locales[i].toString(), localeInfo, getCategoryDetailInternational(iDetail));
        }
        // Stored under the literal key "locales", the same name CategoryDetailJsDtoConverter reads
        // when converting back.
        result.put("locales", result, localeInfo);

        return result;
    }

    private static Scriptable getCategoryDetailInternational(
            final CategoryDetailInternational categoryDetailInternational) {

        // ValueObjectはScriptableObject
        ValueObject result = new ValueObject();
        result.put(
                CategoryDetailJsDtoConverter.NAME,
                result,
                categoryDetailInternational.getName());

        return result;
    }

    private static NativeArray getCategoryDetails(final CategoryDetail[] categoryDetails) {

        // NativeArrayはScriptable
        NativeArray array = RuntimeObject.newArrayInstance(0);
        for (int i = 0; i < categoryDetails.length; i++) {
            // Goes through toScriptable, so a null element leaves null at that index instead of
            // failing.
            array.put(i, array, toScriptable(categoryDetails[i]));
        }

        return array;
    }
}
