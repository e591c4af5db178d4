/*
 * Reads a script-side object into a DepartmentAttach. Optional string codes and a numeric sort key
 * are validated and copied. Each numbered element of the terms array then becomes a
 * DepartmentAttachTerminable, keyed by the Term that JsDtoConverterUtil.getTerm derives from that
 * element. jsToDepartmentAttachTerminable fills the per-term postCode. The property names mirror
 * those written by DepartmentAttachDtoJsConverter.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttach;
import jp.co.eldeto.foundation.datastore.application.domain.company.attach.DepartmentAttachTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * JS -> JavaのDepartmentAttach変換クラス
 */
public class DepartmentAttachJsDtoConverter {
    /** DepartmentAttachのUserCodeの名称 */
    public static final String USER_CODE = "userCode";
    /** DepartmentAttachのCompanyCodeの名称 */
    public static final String COMPANY_CODE = "companyCode";
    /** DepartmentAttachのDepartmentCodeの名称 */
    public static final String DEPARTMENT_CODE = "departmentCode";
    /** DepartmentAttachのSortKeyの名称 */
    public static final String SORT_KEY = "sortKey";
    /** DepartmentAttachのPostCodeの名称 */
    public static final String POST_CODE = "postCode";

    /**
     * スクリプタブルオブジェクトから所属オブジェクトへ変換します。
     * 
     * @param object JavaScriptのScriptable
     * @return 所属オブジェクト
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    public static DepartmentAttach toDepartmentAttach(Scriptable object)
            throws JsDtoConvertException {
        // object must be non-null. Unlike the code fields, terms is fetched without a has check.
        DepartmentAttach dto = new DepartmentAttach();

        if (object.has(USER_CODE, null)) {
            Object value = object.get(USER_CODE, null);
            JsDtoConverterUtil.validStringType(USER_CODE, value);
            dto.setUserCode(JsUtil.toString(value));
        }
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
        if (object.has(SORT_KEY, null)) {
            Object value = object.get(SORT_KEY, null);
            // sortKey goes through validNumberType and JsUtil.toInt instead of the string path
            // used for the codes.
            JsDtoConverterUtil.validNumberType(SORT_KEY, value);
            dto.setSortKey(JsUtil.toInt(value));
        }

        // If JsUtil.toObject yields null here, the loop is skipped and this method adds no
        // terminables to the DTO.
        Scriptable terms = JsUtil.toObject(object.get("terms", null));
        if (terms != null) {
            Object[] termIds = terms.getIds();
            int index;
            Scriptable objectT;
            Term term;
            DepartmentAttachTerminable dtoT;

            for (int i = 0; i < termIds.length; i++) {
                // Only Integer ids are array indexes, so named properties on the terms object are
                // ignored. For example, ids 0, 1 and "label" give two terminables.
                if (termIds[i] instanceof Integer) {
                    index = ((Integer) termIds[i]).intValue();

                    objectT = JsUtil.toObject(terms.get(index, null));
                    term = JsDtoConverterUtil.getTerm(objectT);
                    dtoT = new DepartmentAttachTerminable();

                    // The new terminable is registered under its term before
                    // jsToDepartmentAttachTerminable sets postCode on that same instance.
                    dto.putDepartmentAttachTerminable(term, dtoT);
                    jsToDepartmentAttachTerminable(objectT, dtoT);
                }
            }
        }
        return dto;
    }

    /**
     * スクリプタブルオブジェクトから所属期間ごとのオブジェクトへ変換します。
     * 
     * @param objectT JavaScriptのScriptable
     * @param dtoT DepartmentAttachTerminable
     * @throws JsDtoConvertException DTO変換に失敗した場合に発生
     */
    private static void jsToDepartmentAttachTerminable(Scriptable objectT,
            DepartmentAttachTerminable dtoT) throws JsDtoConvertException {

        // A term entry without postCode leaves the terminable's postCode unset by this method.
        if (objectT.has(POST_CODE, null)) {
            Object value = objectT.get(POST_CODE, null);
            JsDtoConverterUtil.validStringType(POST_CODE, value);
            dtoT.setPostCode(JsUtil.toString(value));
        }
    }
}
