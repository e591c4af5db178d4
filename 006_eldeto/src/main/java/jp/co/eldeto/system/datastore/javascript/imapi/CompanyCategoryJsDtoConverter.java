/*
 * Builds a CompanyCategory from a script object. The company, department, category class and
 * category codes are copied only when present and after a string check. Then each integer-keyed
 * entry of the optional "terms" object is turned into a Term by JsDtoConverterUtil.getTerm and
 * registered with a new CompanyCategoryTerminable. The term object and its terminable are then
 * passed together to jsToCompanyCategoryTerminable.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategory;
import jp.co.eldeto.foundation.datastore.application.domain.company.category.CompanyCategoryTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * DTO変換ツール クラス(Java-Javascript変換)
 * 
 */
public class CompanyCategoryJsDtoConverter {

    /** 会社コード key */
    public final static String COMPANY_CODE = "companyCode";

    /** 所属コード key */
    public final static String DEPARTMENT_CODE = "departmentCode";

    /** 分類種別コード key */
    public final static String CATEGORY_CLASS_CODE = "categoryClassCode";

    /** 分類コード key */
    public final static String CATEGORY_CODE = "categoryCode";

    /**
     * JavascriptのオブジェクトをCompanyCategoryDtoに変換します。
     * 
     * @param object
     *            Javascriptのオブジェクト
     * @return CompanyCategoryDto
     * @exception JsDtoConvertException
     *                変換例外
     */
    public static CompanyCategory toCompanyCategory(final Scriptable object)
            throws JsDtoConvertException {

        CompanyCategory dto = new CompanyCategory();

        // A missing property is simply not set, so a partial object converts; a present value is
        // passed to validStringType under its key name before conversion.
        if (object.has(COMPANY_CODE, null)) {
            Object value = object.get(COMPANY_CODE, null);
            JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
            dto.setCompanyCode(JsUtil.toString(value));
        }
        if (object.has(DEPARTMENT_CODE, null)) {
            Object value = object.get(DEPARTMENT_CODE, null);
            JsDtoConverterUtil.validStringType(DEPARTMENT_CODE, value);
            dto.setDepartmentCode(JsUtil.toString(value));
        }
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

        // "terms" is read through JsUtil.toObject, and a null result skips the loop, leaving no
        // terminable entries.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (null != terms) {
            Object ids[] = terms.getIds();

            for (int i = 0; i < ids.length; i++) {
                // Only Integer ids, the indexes of an array-like "terms", are used; string-keyed
                // properties on it are ignored.
                if (ids[i] instanceof Integer) {
                    int id = (Integer) ids[i];
                    Scriptable objectT = JsUtil.toObject(terms.get(id, null));
                    // The Term key is derived from the element object itself by getTerm; the index
                    // only locates the element.
                    Term term = JsDtoConverterUtil.getTerm(objectT);
                    CompanyCategoryTerminable dtoT = new CompanyCategoryTerminable();
                    dto.putCompanyCategoryTerminable(term, dtoT);
                    jsToCompanyCategoryTerminable(objectT, dtoT);
                }
            }
        }

        return dto;
    }

    private static void jsToCompanyCategoryTerminable(
            final Scriptable object,
            final CompanyCategoryTerminable dto) throws JsDtoConvertException {
    }

}
