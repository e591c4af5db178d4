/*
 * Builds script-side objects from Department data in three nested levels. The department itself
 * holds a terms array with one entry per term, and each term holds a locales object keyed by
 * locale string with the localized names and addresses. The public toScriptable and toNativeArray
 * handle null input and rethrow the three script exceptions as JsDtoConvertException. The private
 * get methods do the building. The extension map at each level goes to ExtendedDtoJsConverter and
 * is attached as an extended property only when it holds entries.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * Java -> JSのDepartment変換クラス
 */
public class DepartmentDtoJsConverter {

    /**
     * コンストラクタ
     */
    private DepartmentDtoJsConverter() {
    }

    /**
     * DepartmentからJavaScriptのScriptableへ変換します。
     * 
     * @param department 変換元のオブジェクト
     * @return JavaScriptのScriptable
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    public static Scriptable toScriptable(Department department) throws JsDtoConvertException {
        try {
            // A null department returns null. PropertyException, NotAFunctionException and
            // JavaScriptException from building are rethrown wrapped in JsDtoConvertException.
            return (department == null ? null : getDepartment(department));
        } catch (PropertyException e) {
            throw new JsDtoConvertException(e);
        } catch (NotAFunctionException e) {
            throw new JsDtoConvertException(e);
        } catch (JavaScriptException e) {
            throw new JsDtoConvertException(e);
        }
    }

    /**
     * DepartmentからScriptableへ変換します。
     * 
     * @param dept 変換元のオブジェクト
     * @return JavaScriptのScriptable
     * @throws PropertyException Property設定に失敗した場合に発生
     * @throws NotAFunctionException Property設定時に指定したプロパティが存在しない場合に発生
     * @throws JavaScriptException JavaScriptに起因する例外発生時に発生
     */
    private static Scriptable getDepartment(Department dept)
            throws PropertyException, NotAFunctionException, JavaScriptException {

        ValueObject result = new ValueObject();

        result.put("companyCode", result, dept.getCompanyCode());
        result.put("departmentCode", result, dept.getDepartmentCode());
        result.put("notes", result, dept.getNotes());
        // sortKey is boxed to Integer so it can be stored as a property.
        result.put("sortKey", result, new Integer(dept.getSortKey()));
        // Both the null check and the empty check are needed. A missing or empty map leaves the
        // extended property unset instead of putting an empty conversion.
        if (dept.getExtendedDepartments() != null && !dept.getExtendedDepartments().isEmpty()) {
            result.put("extended", result, ExtendedDtoJsConverter.toScriptable(dept
                    .getExtendedDepartments()));
        }

        NativeArray array = RuntimeObject.newArrayInstance(0);
        Term[] term = dept.getTerms();
        // Terms keep the order of getTerms, and each is converted with its own
        // DepartmentTerminable. tDept is used without a null check, so each listed term needs one.
        for (int i = 0; i < term.length; i++) {
            DepartmentTerminable tDept = dept.getDepartmentTerminable(term[i]);
            array.put(i, array, getDepartmentTerminable(term[i], tDept));
        }
        result.put("terms", result, array);

        return result;
    }

    /**
     * DepartmentTerminableからScriptableへ変換します。
     * 
     * @param term 期間
     * @param tDept 変換元のオブジェクト
     * @return JavaScriptのScriptable
     * @throws PropertyException Property設定に失敗した場合に発生
     * @throws NotAFunctionException Property設定時に指定したプロパティが存在しない場合に発生
     * @throws JavaScriptException JavaScriptに起因する例外発生時に発生
     */
    private static Scriptable getDepartmentTerminable(Term term, DepartmentTerminable tDept)
            throws PropertyException, NotAFunctionException, JavaScriptException {

        ValueObject result = new ValueObject();

        // Term boundaries become script dates via RuntimeObject.newDate from getTime() of the
        // activation and expiration dates.
        result.put("startDate", result, RuntimeObject.newDate(term.getActivationDate().getTime()));
        result.put("endDate", result, RuntimeObject.newDate(term.getExpirationDate().getTime()));
        result.put("telephoneNumber", result, tDept.getTelephoneNumber());
        result.put("faxNumber", result, tDept.getFaxNumber());
        result.put("extensionNumber", result, tDept.getExtensionNumber());
        result.put("extensionFaxNumber", result, tDept.getExtensionFaxNumber());
        result.put("countryCode", result, tDept.getCountryCode());
        result.put("zipCode", result, tDept.getZipCode());
        result.put("emailAddress1", result, tDept.getEmailAddress1());
        result.put("emailAddress2", result, tDept.getEmailAddress2());
        result.put("url", result, tDept.getUrl());
        // The raw Map goes straight to ExtendedDtoJsConverter under the same non-null, non-empty
        // rule as the department level.
        Map extended = tDept.getExtendedDepartmentTerminables();
        if (extended != null && !extended.isEmpty()) {
            result.put("extended", result, ExtendedDtoJsConverter.toScriptable(extended));
        }

        // ロケールごとの情報
        ValueObject localeInfo = new ValueObject();
        DepartmentTerminableInternational tiDept;
        Locale[] locale = tDept.getLocales();

        // Each locale's key is Locale.toString(), so Locale.JAPAN is stored as "ja_JP" and
        // Locale.ENGLISH as "en". With no locales, the locales property is still put, as an empty
        // object.
        for (int i = 0; i < locale.length; i++) {
            tiDept = tDept.getDepartmentTerminableInternational(locale[i]);
            localeInfo.put((locale[i].toString()), localeInfo,
                    getDepartmentTerminableInternational(tiDept));
        }
        result.put("locales", result, localeInfo);

        return result;
    }

    /**
     * DepartmentTerminableInternationalからScriptableへ変換します。
     * 
     * @param tiDept 変換元のオブジェクト
     * @return JavaScriptのScriptable
     */
    private static Scriptable getDepartmentTerminableInternational(
            DepartmentTerminableInternational tiDept) {

        ValueObject result = new ValueObject();

        // These five fields are put even when null; only extended is conditional.
        result.put("name", result, tiDept.getName());
        result.put("nameSyllabary", result, tiDept.getNameSyllabary());
        result.put("nameEnglish", result, tiDept.getNameEnglish());
        result.put("address1", result, tiDept.getAddress1());
        result.put("address2", result, tiDept.getAddress2());
        Map extended = tiDept.getExtendedDepartmentTerminableInternationals();
        if (extended != null && !extended.isEmpty()) {
            result.put("extended", result, ExtendedDtoJsConverter.toScriptable(extended));
        }

        return result;
    }

    /**
     * Departmentの配列からJavaScriptのNativeArrayへ変換します。
     * 
     * @param departments 変換元のDepartment配列
     * @return JavaScriptのNativeArray
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    public static NativeArray toNativeArray(Department[] departments) throws JsDtoConvertException {
        // A null array returns an empty script array, not null, unlike the dealer converters in
        // this package.
        return (departments == null ? RuntimeObject.newArrayInstance(0)
                : getDepartments(departments));
    }

    /**
     * Departmentの配列からJavaScriptのNativeArrayへ変換します。
     * 
     * @param depts 変換元のDepartment配列
     * @return JavaScriptのNativeArray
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    private static NativeArray getDepartments(Department[] depts) throws JsDtoConvertException {

        NativeArray array = RuntimeObject.newArrayInstance(0);
        // Each element goes through the public toScriptable. A null department becomes a null
        // entry at its index, and conversion errors arrive already wrapped.
        for (int i = 0; i < depts.length; i++) {
            array.put(i, array, toScriptable(depts[i]));
        }

        return array;
    }
}
