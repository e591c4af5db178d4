/*
 * Converts DealerRole objects to and from script-side objects. The four name constants serve both
 * directions, so toScriptable output reads back through toDealerRole. Each present property is
 * validated as a string and stored via JsUtil.toString. toNativeArray maps a DealerRole array
 * element by element through toScriptable.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.deal.role.DealerRole;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * JS -> JavaのDealerRole変換クラス
 */
public class DealerRoleJsDtoConverter {
    /** DealerRoleの得意先会社コード */
    public static final String CUSTOMER_COMPANY_CODE = "customerCompanyCode";
    /** DealerRoleの得意先部署コード */
    public static final String CUSTOMER_DEPARTMENT_CODE = "customerDepartmentCode";
    /** DealerRoleの取引先コード */
    public static final String DEAL_CODE = "dealCode";
    /** DealerRoleのロールID */
    public static final String ROLE_ID = "roleId";
    
    /**
     * スクリプタブルオブジェクトから取引先ロールオブジェクトへ変換します。
     * @return 取引先ロールオブジェクト
     */
    public static DealerRole toDealerRole(Scriptable object) throws JsDtoConvertException{
        // Needs a non-null object, since has is called on it at once. A role object carrying only
        // roleId leaves the three code fields unset by this method.
        DealerRole dto = new DealerRole();
        
        if (object.has(CUSTOMER_COMPANY_CODE, null)) {
            Object value = object.get(CUSTOMER_COMPANY_CODE, null);
            JsDtoConverterUtil.validStringType(CUSTOMER_COMPANY_CODE, value);
            dto.setCustomerCompanyCode(JsUtil.toString(value));
        }
        if (object.has(CUSTOMER_DEPARTMENT_CODE, null)) {
            Object value = object.get(CUSTOMER_DEPARTMENT_CODE, null);
            JsDtoConverterUtil.validStringType(CUSTOMER_DEPARTMENT_CODE, value);
            dto.setCustomerDepartmentCode(JsUtil.toString(value));
        }
        if (object.has(DEAL_CODE, null)) {
            Object value = object.get(DEAL_CODE, null);
            JsDtoConverterUtil.validStringType(DEAL_CODE, value);
            dto.setDealCode(JsUtil.toString(value));
        }
        if (object.has(ROLE_ID, null)) {
            Object value = object.get(ROLE_ID, null);
            // roleId goes through the same string validation as the codes. It does not use
            // validNumberType, which sortKey and depth use in the department converters.
            JsDtoConverterUtil.validStringType(ROLE_ID, value);
            dto.setRoleId(JsUtil.toString(value));
        }
        return dto;
    }

    /**
     * DealerRoleの配列から、JS標準型のJSNativeArrayへ変換します。
     * 
     * @param dtos DealerRole
     * @return JS標準型のArray（dtosがnullの場合はnull）
     * @throws JsDtoConvertException 変換に失敗した場合に発生
     */
    public static NativeArray toNativeArray(DealerRole[] dtos) throws JsDtoConvertException{
        // Null input returns null, whereas DepartmentDtoJsConverter returns an empty array for the
        // same case. An empty dtos gives an array of length 0.
        if (dtos == null) {return null;}

        NativeArray arry = RuntimeObject.newArrayInstance(0);
        for(int i = 0; i < dtos.length; i++) {
            // Entries keep their source indexes. A null DealerRole becomes a null entry via
            // toScriptable.
            arry.put(i, arry, toScriptable(dtos[i]));
        }
        return arry;
    }

    /**
     * DealerRoleからJSの標準DTOへ変換します。
     *
     * @param dto DealerRole
     * @return JS標準型
     * @throws JsDtoConvertException 変換に失敗した場合に発生
     */
    public static Scriptable toScriptable(DealerRole dto) throws JsDtoConvertException{
        if (dto == null) {
            return null;
        }        
        
        Scriptable object = new ValueObject();
        object.put(CUSTOMER_COMPANY_CODE, object, dto.getCustomerCompanyCode());
        object.put(CUSTOMER_DEPARTMENT_CODE, object, dto.getCustomerDepartmentCode());
        object.put(DEAL_CODE, object, dto.getDealCode());
        // All four keys are put regardless of null getter values.
        object.put(ROLE_ID, object, dto.getRoleId());
        
        return object;
    }
}
