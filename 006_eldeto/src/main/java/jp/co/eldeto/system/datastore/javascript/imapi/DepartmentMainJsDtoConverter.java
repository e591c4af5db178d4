/*
 * Reads a script object into a DepartmentMain, using the same property names that
 * DepartmentMainDtoJsConverter writes. The top-level userCode is copied when present. Then each
 * integer-indexed element of terms yields a Term through JsDtoConverterUtil.getTerm and a
 * DepartmentMainTerminable filled by jsToDepartmentMainTerminable.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * {@link DepartmentMain} ⇔ Scriptableの変換クラスです。<br>
 * <br>
 * 
 * 
 */
public class DepartmentMainJsDtoConverter {

	// DepartmentMainのプロパティ名
	/** ユーザーコード */
	public static final String USER_CODE = "userCode";

	// DepartmentMainTerminableのプロパティ名
	/** 会社コード */
	public static final String COMPANY_CODE = "companyCode";
	/** 部署コード */
	public static final String DEPARTMENT_CODE = "departmentCode";




	/**
	 * JavaScriptのオブジェクトを、{@link DepartmentMain} に変換します。<br>
	 * <br>
	 *
	 * @param object JavaScriptのオブジェクト
	 *
	 * @return {@link DepartmentMain}
	 *
	 * @throws JsDtoConvertException プロパティの型が不正の場合
	 */
	public static DepartmentMain toDepartmentMain(Scriptable object) throws JsDtoConvertException {
		// Scriptable → DepartmentMain
		DepartmentMain dto = new DepartmentMain();

		// -- jp.co.melmelor.foundation.datastore.common.DepartmentMain ----
		// ユーザーコード
		if(object.has(USER_CODE, null)){
			// An absent property is skipped; a present one must pass the string check or
			// JsDtoConvertException is thrown.
			Object value = object.get(USER_CODE, null);
			JsDtoConverterUtil.validStringType(USER_CODE, value);
			dto.setUserCode(JsUtil.toString(value));
		}

		// 有効期間
		Scriptable terms = JsUtil.toObject(object.get("terms", null));
		if(terms != null){
			Object[] termIds = terms.getIds();
			for(int i = 0; i < termIds.length; i++){
				// Only integer ids, the array indices, are taken, so named properties on the terms
				// array are ignored.
				if(termIds[i] instanceof Integer){
					int index = ((Integer)termIds[i]).intValue();
					Scriptable objectT = JsUtil.toObject(terms.get(index, null));
					Term term = JsDtoConverterUtil.getTerm(objectT);
					DepartmentMainTerminable dtoT = new DepartmentMainTerminable();
					// The terminable is stored under its term, then filled from the same element.
					dto.putDepartmentMainTerminable(term, dtoT);
					jsToDepartmentMainTerminable(objectT, dtoT);
				}
			}
		}
		return dto;
	}


	/**
	 * Copies companyCode and departmentCode for one period, each only when present and a string,
	 * and throws JsDtoConvertException on a non-string value.
	 */
	private static void jsToDepartmentMainTerminable(Scriptable objectT, DepartmentMainTerminable dtoT) throws JsDtoConvertException{
		// 会社コード
		if(objectT.has(COMPANY_CODE, null)){
			Object value = objectT.get(COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
			dtoT.setCompanyCode(JsUtil.toString(value));
		}

		// 部署コード
		if(objectT.has(DEPARTMENT_CODE, null)){
			Object value = objectT.get(DEPARTMENT_CODE, null);
			JsDtoConverterUtil.validStringType(DEPARTMENT_CODE, value);
			dtoT.setDepartmentCode(JsUtil.toString(value));
		}
	}
}
