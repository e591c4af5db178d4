/*
 * Builds a script object from a DepartmentMain: a top-level object with userCode and a terms
 * array. Each element of that array holds its period as startDate and endDate script dates, plus
 * the company and department codes of that period's DepartmentMainTerminable. toScriptable is the
 * public entry; getMain builds the top level and getMainTerminable builds each element.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMainTerminable;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * DepartmentMainをJavaScriptのオブジェクトに変換するクラスです。<br>
 * <br>
 * 
 *
 */
public class DepartmentMainDtoJsConverter{
	private DepartmentMainDtoJsConverter(){}

	/**
	 * {@link DepartmentMain}を {@link Scriptable}に変換します。<br>
	 * <br>
	 * 
	 * @param main {@link DepartmentMain}
	 * 
	 * @return 変換後の{@link Scriptable}
	 * 
	 * @throws JsDtoConvertException
	 */
	public static Scriptable toScriptable(DepartmentMain main) throws JsDtoConvertException{
		// A null main gives null; each of the three script-runtime exceptions the builders declare
		// is rewrapped as JsDtoConvertException, so callers deal with one checked type.
		try{
			return ((main == null) ? null : getMain(main));
		}catch(PropertyException e){
			throw new JsDtoConvertException(e);
		}catch(NotAFunctionException e){
			throw new JsDtoConvertException(e);
		}catch(JavaScriptException e){
			throw new JsDtoConvertException(e);
		}
	}

	private static Scriptable getMain(DepartmentMain main) throws PropertyException, NotAFunctionException, JavaScriptException{
		// -- プロパティ群 ----
		ValueObject result = new ValueObject();

		// ユーザーコード
		result.put("userCode", result, main.getUserCode());

		// 有効期間
		NativeArray array = RuntimeObject.newArrayInstance(0);
		// Element i of the array corresponds to term[i], in the order getTerms returns.
		Term[] term = main.getTerms();
		for(int i=0; i<term.length; i++){
			DepartmentMainTerminable tAttach = main.getDepartmentMainTerminable(term[i]);
			array.put(i, array, getMainTerminable(term[i], tAttach));
		}
		result.put("terms", result, array);

		return result;
	}

	/**
	 * Both dates are passed to RuntimeObject.newDate as epoch milliseconds taken from the term's
	 * activation and expiration dates.
	 */
	private static Scriptable getMainTerminable(Term term, DepartmentMainTerminable tMain) throws PropertyException, NotAFunctionException, JavaScriptException{
		// -- 有効期間情報 ----
		ValueObject result = new ValueObject();

		// 開始日
		result.put("startDate", result, RuntimeObject.newDate(term.getActivationDate().getTime()));
		// 終了日
		result.put("endDate", result, RuntimeObject.newDate(term.getExpirationDate().getTime()));
		// 会社コード
		result.put("companyCode", result, tMain.getCompanyCode());
		// 部署コード
		result.put("departmentCode", result, tMain.getDepartmentCode());

		return result;
	}
}
