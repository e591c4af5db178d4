/*
 * Reads a script-side object into a DepartmentInclusion. It copies the company, version, parent
 * department and department codes as validated strings, and the depth as a validated number. Each
 * property is optional and is copied only when has reports it.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.system.datastore.application.domain.company.DepartmentInclusion;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JS -> JavaのDepartmentInclusion変換クラス
 */
public class DepartmentInclusionJsDtoConverter {
    /** DepartmentInclusionの会社コード */
    public static final String COMPANY_CODE = "companyCode";
    /** DepartmentInclusionのバージョンコード */
    public static final String VERSION_CODE = "versionCode";
    /** DepartmentInclusionの親部署コード */
    public static final String PARENT_DEPARTMENT_CODE = "parentDepartmentCode";
    /** DepartmentInclusionの部署コード */
    public static final String DEPARTMENT_CODE = "departmentCode";
    /** DepartmentInclusionの階層 */
    public static final String DEPTH = "depth";

    /**
     * スクリプタブルオブジェクトから部署包含オブジェクトへ変換します。
     * 
     * @param object JavaScriptのScriptable
     * @return 部署包含オブジェクト
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    public static DepartmentInclusion toDepartmentInclusion(Scriptable object)
            throws JsDtoConvertException {

        // object must be non-null, as has is called on it first. Missing keys leave the matching
        // fields unset by this method.
        DepartmentInclusion dto = new DepartmentInclusion();

        if (object.has(COMPANY_CODE, null)) {
            Object value = object.get(COMPANY_CODE, null);
            JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
            dto.setCompanyCode(JsUtil.toString(value));
        }
        if (object.has(VERSION_CODE, null)) {
            Object value = object.get(VERSION_CODE, null);
            JsDtoConverterUtil.validStringType(VERSION_CODE, value);
            dto.setVersionCode(JsUtil.toString(value));
        }
        if (object.has(PARENT_DEPARTMENT_CODE, null)) {
            Object value = object.get(PARENT_DEPARTMENT_CODE, null);
            JsDtoConverterUtil.validStringType(PARENT_DEPARTMENT_CODE, value);
            dto.setParentDepartmentCode(JsUtil.toString(value));
        }
        if (object.has(DEPARTMENT_CODE, null)) {
            Object value = object.get(DEPARTMENT_CODE, null);
            JsDtoConverterUtil.validStringType(DEPARTMENT_CODE, value);
            dto.setDepartmentCode(JsUtil.toString(value));
        }
        if (object.has(DEPTH, null)) {
            Object value = object.get(DEPTH, null);
            // depth is the only numeric field. It passes validNumberType and is stored through
            // JsUtil.toInt, while the other four fields use the string path.
            JsDtoConverterUtil.validNumberType(DEPTH, value);
            dto.setDepth(JsUtil.toInt(value));
        }

        return dto;
    }
}
