/*
 * Converts a public group DTO, or an array of them, into nested script objects so JavaScript can
 * read them. toScriptable copies the scalar fields into a ValueObject. It then builds a "terms"
 * array with one entry per Term, each holding startDate and endDate as script dates and a
 * "locales" object whose values carry the three name fields. toNativeArray runs each element
 * through toScriptable, and the class keeps no state between calls.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroup;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.public_group.group.PublicGroupTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * このクラスはJavascriptとJavaの間でデータを変換します。<br>
 * 共通分類コードのデータを変換するクラスです。 <br>
 * Javascriptから共通分類コードのデータを参照する際に使用します。<br>
 * <br>
 *
 */
public class PublicGroupDtoJsConverter {

    /**
     * All members are static, so the private constructor stops instances from being made.
     */
    private PublicGroupDtoJsConverter() {
    }

    /**
     * 共通分類コードのオブジェクトをScriptableとしてラップします。
     * <p>
     * 共通区分コードをJavaScriptで扱える{@link jp.co.eldeto.system.javascript.Scriptable}へ変換する
     * </p><br>
     * @param publicGroup Scriptableとしてラップする式
     * @return Scriptableとしてラップされた共通区分コード
     */
    public static Scriptable toScriptable(PublicGroup publicGroup) {

        // A null group gives null, not an empty object, so script code must test for it before
        // reading fields.
        if (publicGroup == null) return null;

        return getPublicGroup(publicGroup);
    }

    private static Scriptable getPublicGroup(PublicGroup group){

        ValueObject result = new ValueObject();
        result.put("publicGroupSetCode", result, group.getPublicGroupSetCode());
        result.put("publicGroupCode", result, group.getPublicGroupCode());
        result.put("notes", result, group.getNotes());
        // The int sort key is boxed before it is stored as a property value.
        result.put("sortKey", result, new Integer(group.getSortKey()));
        NativeArray array = RuntimeObject.newArrayInstance(0);

        Term[] term = group.getTerms();
        // Entry i of the script array follows the order getTerms returns, and an empty term array
        // yields an empty "terms" array.
        for(int i=0; i<term.length; i++){
            PublicGroupTerminable tGroup = group.getPublicGroupTerminable(term[i]);
            array.put(i, array, getPublicGroupTerminable(term[i],tGroup));
        }
        result.put("terms", result, array);

        return result;
    }

    private static Scriptable getPublicGroupTerminable(Term term, PublicGroupTerminable tGroup){

        ValueObject result = new ValueObject();
        // Neither activation nor expiration date is checked for null before getTime is called, so
        // both bounds must be set on every Term.
        result.put("startDate"   , result , RuntimeObject.newDate(term.getActivationDate().getTime()));
        result.put("endDate", result , RuntimeObject.newDate(term.getExpirationDate().getTime()));
        ValueObject localeInfo = new ValueObject();
        Locale[] locale = tGroup.getLocales();
        for(int i=0; i<locale.length; i++){
            PublicGroupTerminableInternational tiDept = tGroup.getPublicGroupTerminableInternational(locale[i]);
            // Keys come from Locale.toString(), e.g. Locale.JAPAN gives "ja_JP", so script code
            // reads locales["ja_JP"].name.
            localeInfo.put(locale[i].toString(), localeInfo, getPublicGroupTerminableInternational(tiDept));
        }

        result.put("locales", result, localeInfo);

        return result;
    }

    private static Scriptable getPublicGroupTerminableInternational(PublicGroupTerminableInternational tiGroup){

        ValueObject result = new ValueObject();
        result.put("name", result, tiGroup.getName());
        result.put("nameSyllabary", result, tiGroup.getNameSyllabary());
        result.put("nameEnglish", result, tiGroup.getNameEnglish());
        return result;
    }

    /**
     * 共通分類コードの配列オブジェクトをNativeArrayとしてラップします。
     * <p>
     * 共通分類コードをJavaScriptのネイティブの配列で扱える{@link jp.co.eldeto.system.javascript.NativeArray}へ変換する
     * </p><br>
     * @param publicGroupArray NativeArrayとしてラップする式
     * @return NativeArrayとしてラップされた共通分類コードの配列
     */
    public static NativeArray toNativeArray(PublicGroup[] publicGroupArray) {

        // Unlike toScriptable, a null input here gives an empty array rather than null.
        if (publicGroupArray == null) return RuntimeObject.newArrayInstance(0);

        return getPublicGroups(publicGroupArray);
    }

    private static NativeArray getPublicGroups(PublicGroup[] groups){
        NativeArray array = RuntimeObject.newArrayInstance(0);

        for(int i=0; i<groups.length;i++){
            // Each element goes through toScriptable, so a null element becomes a null slot at the
            // same index.
            array.put(i, array, toScriptable(groups[i]));
        }
        return array;
    }

}
