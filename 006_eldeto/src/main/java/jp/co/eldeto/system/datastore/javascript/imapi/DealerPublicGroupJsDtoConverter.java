/*
 * Converts DealerPublicGroup objects to and from script-side objects, and both directions use the
 * five name constants, so output from toScriptable reads back through toDealerPublicGroup. Reading
 * checks each property with has, fetches it, validates it as a string through JsDtoConverterUtil,
 * then stores the JsUtil.toString form in the DTO. Absent properties are skipped. Writing puts all
 * five getter values onto a new ValueObject. toNativeArray applies that to each element to fill a
 * script array.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.deal.public_group.DealerPublicGroup;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * JS -> JavaのDealerPublicGroup変換クラス
 */
public class DealerPublicGroupJsDtoConverter {
    /** DealerPublicGroupの得意先会社コード */
    public static final String CUSTOMER_COMPANY_CODE = "customerCompanyCode";
    /** DealerPublicGroupの得意先部署コード */
    public static final String CUSTOMER_DEPARTMENT_CODE = "customerDepartmentCode";
    /** DealerPublicGroupの取引先コード */
    public static final String DEAL_CODE = "dealCode";
    /** DealerPublicGroupの公開グループセットコード */
    public static final String PUBLIC_GROUP_SET_CODE = "publicGroupSetCode";
    /** DealerPublicGroupの公開グループコード */
    public static final String PUBLIC_GROUP_CODE = "publicGroupCode";
    
    /**
     * スクリプタブルオブジェクトから取引先公開グループオブジェクトへ変換します。
     * @return 取引先公開グループオブジェクト
     */
    public static DealerPublicGroup toDealerPublicGroup(Scriptable object) throws JsDtoConvertException{
        // object must be non-null, because the first has call dereferences it. Each property is
        // optional, so a script object holding only dealCode yields a DTO where this method sets
        // only the deal code.
        DealerPublicGroup dto = new DealerPublicGroup();
        
        if (object.has(CUSTOMER_COMPANY_CODE, null)) {
            Object value = object.get(CUSTOMER_COMPANY_CODE, null);
            // Validation runs before the setter, so the value is checked before JsUtil.toString
            // turns it into the stored code. The other four blocks keep the same order.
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
        if (object.has(PUBLIC_GROUP_SET_CODE, null)) {
            Object value = object.get(PUBLIC_GROUP_SET_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_SET_CODE, value);
            dto.setPublicGroupSetCode(JsUtil.toString(value));
        }
        if (object.has(PUBLIC_GROUP_CODE, null)) {
            Object value = object.get(PUBLIC_GROUP_CODE, null);
            JsDtoConverterUtil.validStringType(PUBLIC_GROUP_CODE, value);
            dto.setPublicGroupCode(JsUtil.toString(value));
        }
        return dto;
    }

    /**
     * DealerPublicGroupの配列から、JS標準型のJSNativeArrayへ変換します。
     * 
     * @param dtos DealerPublicGroup
     * @return JS標準型のArray（dtosがnullの場合はnull）
     * @throws JsDtoConvertException 変換に失敗した場合に発生
     */
    public static NativeArray toNativeArray(DealerPublicGroup[] dtos) throws JsDtoConvertException{
        // A null input gives null rather than an empty array, so callers must tell the two cases
        // apart. An empty dtos gives an array of length 0.
        if (dtos == null) {return null;}

        NativeArray arry = RuntimeObject.newArrayInstance(0);
        for(int i = 0; i < dtos.length; i++) {
            // Index i in the script array matches index i of dtos, so three DTOs land at 0, 1 and
            // 2. A null element becomes a null entry because toScriptable returns null for it.
            arry.put(i, arry, toScriptable(dtos[i]));
        }
        return arry;
    }

    /**
     * DealerPublicGroupからJSの標準DTOへ変換します。
     *
     * @param dto DealerPublicGroup
     * @return JS標準型
     * @throws JsDtoConvertException 変換に失敗した場合に発生
     */
    public static Scriptable toScriptable(DealerPublicGroup dto) throws JsDtoConvertException{
        if (dto == null) {
            return null;
        }        
        
        Scriptable object = new ValueObject();
        // Each property is put even when its getter returns null. No value is skipped here, unlike
        // the has checks on the reading side.
        object.put(CUSTOMER_COMPANY_CODE, object, dto.getCustomerCompanyCode());
        object.put(CUSTOMER_DEPARTMENT_CODE, object, dto.getCustomerDepartmentCode());
        object.put(DEAL_CODE, object, dto.getDealCode());
        object.put(PUBLIC_GROUP_SET_CODE, object, dto.getPublicGroupSetCode());
        object.put(PUBLIC_GROUP_CODE, object, dto.getPublicGroupCode());
        
        return object;
    }
}
