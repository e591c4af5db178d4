/*
 * Converts between script objects and DealerDepartment DTOs in both directions. The five
 * property-name constants serve as the keys both ways, so an object written by toScriptable can be
 * read back by toDealerDepartment. Reading copies only the keys that are present and checks that
 * each is a string; writing sets all five keys.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.deal.department.DealerDepartment;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 受注情報を参照可能な部門のＪＳ変換クラス。
 */
public class DealerDepartmentJsDtoConverter {

	
	/**
	 * These names are used both when reading and when writing, so renaming one changes the
	 * script-visible field in both directions.
	 */
	public static final String	CUSTOMER_COMPANY_CODE	= "customerCompanyCode";
	public static final String	CUSTOMER_DEPARTMENT_CODE	= "customerDepartmentCode";
	public static final String	DEAL_CODE	= "dealCode";
	public static final String	COMPANY_CODE	= "companyCode";
	public static final String	DEPARTMENT_CODE	= "departmentCode";

	/**
	 * JSオブジェクトを受注情報を参照可能な部門に変換する。
	 */
	public static DealerDepartment toDealerDepartment(Scriptable object) throws JsDtoConvertException {
		DealerDepartment dto = new DealerDepartment();
		
		Object value;
		
		// Each key is optional. An absent key leaves that DTO field as the no-argument
		// DealerDepartment constructor set it. A present key must pass validStringType before
		// JsUtil.toString copies it.
		if (object.has(CUSTOMER_COMPANY_CODE, null)) {
			value = object.get(CUSTOMER_COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(CUSTOMER_COMPANY_CODE, value);
			dto.setCustomerCompanyCode(JsUtil.toString(value));
		}
		
		if (object.has(CUSTOMER_DEPARTMENT_CODE, null)) {
			value = object.get(CUSTOMER_DEPARTMENT_CODE, null);
			JsDtoConverterUtil.validStringType(CUSTOMER_DEPARTMENT_CODE, value);
			dto.setCustomerDepartmentCode(JsUtil.toString(value));
		}
		
		if (object.has(DEAL_CODE, null)) {
			value = object.get(DEAL_CODE, null);
			JsDtoConverterUtil.validStringType(DEAL_CODE, value);
			dto.setDealCode(JsUtil.toString(value));
		}
		
		if (object.has(COMPANY_CODE, null)) {
			value = object.get(COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
			dto.setCompanyCode(JsUtil.toString(value));
		}
		
		if (object.has(DEPARTMENT_CODE, null)) {
			value = object.get(DEPARTMENT_CODE, null);
			JsDtoConverterUtil.validStringType(DEPARTMENT_CODE, value);
			dto.setDepartmentCode(JsUtil.toString(value));
		}

		return dto;
	}

	/**
	 * 受注情報を参照可能な部門の配列をJS配列に変換する。
	 */
	public static NativeArray toNativeArray(DealerDepartment[] dtos) throws JsDtoConvertException {
		// A null input gives null, not an empty array; an empty input gives a script array of
		// length 0.
		if (dtos == null)
			return null;
		
		NativeArray arry = RuntimeObject.newArrayInstance(0);
		
		for (int i = 0; i < dtos.length; i++) {
			// Element i goes to index i, so two DTOs fill indices 0 and 1. A null element becomes
			// a null entry, because toScriptable returns null for it.
			arry.put(i, arry, toScriptable(dtos[i]));
		}
		
		return arry;
	}

	/**
	 * 受注情報を参照可能な部門をJSオブジェクトに変換する。
	 */
	public static Scriptable toScriptable(DealerDepartment dto) throws JsDtoConvertException {
		if (dto == null)
			return null;

		Scriptable object = new ValueObject();
		// All five keys are written even when a getter returns null, so every produced object has
		// the same set of keys.
		object.put(CUSTOMER_COMPANY_CODE, object, dto.getCustomerCompanyCode());
		object.put(CUSTOMER_DEPARTMENT_CODE, object, dto.getCustomerDepartmentCode());
		object.put(DEAL_CODE, object, dto.getDealCode());
		object.put(COMPANY_CODE, object, dto.getCompanyCode());
		object.put(DEPARTMENT_CODE, object, dto.getDepartmentCode());

		return object;
	}

}
