/*
 * Turns DepartmentStruct values into script objects that carry only companyCode, departmentCode
 * and name, either one at a time through toScriptable or as an array through toNativeArray.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 部署情報をJavaScriptのオブジェクトに変換するクラスです。<br>
 * <br>
 *
 */
public class DepartmentStructDtoJsConverter {

	/** 会社コード */
	private static final String COMPANY_CODE             = "companyCode";

	/** 部署コード */
	private static final String DEPARTMENT_CODE          = "departmentCode";

	/** 部署名 */
	private static final String NAME                     = "name";


	private DepartmentStructDtoJsConverter(){}

	/**
	 * {@link DepartmentStruct}を Scriptableに変換します。<br>
	 * <br>
	 *
	 * @param struct {@link DepartmentStruct}
	 *
	 * @return 変換後のScriptable
	 */
	public static Scriptable toScriptable(DepartmentStruct struct){
		// A null struct yields null, not an empty object.
		return ((struct == null) ? null : getStruct(struct));
	}


	/**
	 * Each field is written whatever its getter returns, null included.
	 */
	private static Scriptable getStruct(DepartmentStruct struct){
		// -- プロパティ群 ----
		ValueObject result = new ValueObject();

		// 会社コード
		result.put(COMPANY_CODE, result, struct.getCompanyCode());

		// 部署コード
		result.put(DEPARTMENT_CODE, result, struct.getDepartmentCode());

		// 部署名
		result.put(NAME, result, struct.getName());

		return result;
	}


    /**
     * {@link DepartmentStruct}の配列を NativeArrayに変換します。<br>
     * <br>
     *
     * @param structs {@link DepartmentStruct}の配列
     *
     * @return NativeArray
     */
    public static NativeArray toNativeArray(DepartmentStruct[] structs){
        // Unlike toScriptable, a null input yields an empty script array rather than null, so
        // callers can iterate the result without a null check.
        return ((structs == null) ? RuntimeObject.newArrayInstance(0) : getStructs(structs));
    }


    private static NativeArray getStructs(DepartmentStruct[] structs){
    	NativeArray array = RuntimeObject.newArrayInstance(0);

        for(int i=0; i<structs.length; i++){
        	// Index i holds the conversion of structs[i]; a null element becomes a null entry
        	// because toScriptable returns null for it.
        	array.put(i, array, toScriptable(structs[i]));
        }

        return array;
    }
}
