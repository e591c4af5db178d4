/*
 * Converts a CompanyVersion into a script value object, using the property names defined in
 * CompanyVersionJsDtoConverter so both directions share the same keys. toScriptable handles null
 * input and wraps the script engine's PropertyException, NotAFunctionException and
 * JavaScriptException in JsDtoConvertException. getVersion does the actual copying. Start and end
 * dates become script Date objects built from their millisecond time values.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 法人バージョン情報ドメインのDTO Javascript変換クラス
 */
public class CompanyVersionDtoJsConverter {
	
	/**
	 * The private constructor prevents instances; the class is used only through its static
	 * method.
	 */
	private CompanyVersionDtoJsConverter() {}

	
	/**
	 * CompanyVersionクラスをScriptableに変換
	 * @param version 変換元のCompanyVersion
	 * @return Scriptable 法人バージョン情報
	 * @exception JsDtoConvertException 変換に失敗した場合にスローされます。
	 */
	public static Scriptable toScriptable(CompanyVersion version) throws JsDtoConvertException {
		
		Scriptable result;
		
		try {
			
			// A null version gives a null result instead of an empty object.
			if (version == null) {
				result = null;
			} else {
				result = getVersion(version);
			}

		} catch (PropertyException e) {
			// Each script-engine exception is rethrown as JsDtoConvertException with the original
			// as cause, so callers deal with a single exception type.
			throw new JsDtoConvertException(e);
		} catch (NotAFunctionException e) {
			throw new JsDtoConvertException(e);
		} catch (JavaScriptException e) {
			throw new JsDtoConvertException(e);
		}

		return result;
	}
	
	/**
	 * 法人バージョン情報取得
	 * 
	 * @param version 変換元のCompanyVersion
	 * @return 法人バージョン情報
	 */
	private static Scriptable getVersion(CompanyVersion version) 
			throws 
				PropertyException, 
				NotAFunctionException, 
				JavaScriptException {
		// 法人バージョン情報取得
		ValueObject result = new ValueObject();
		
		// Each put names the same object as both target and start, so the value is stored directly
		// on the new ValueObject.
		result.put(CompanyVersionJsDtoConverter.COMPANY_CODE, result, version.getCompanyCode());
		result.put(CompanyVersionJsDtoConverter.VERSION_CODE, result, version.getVersionCode());
		// Both dates must be non-null here, since getTime() is called on them directly to build
		// the script Date values.
		result.put(CompanyVersionJsDtoConverter.START_DATE,   result, RuntimeObject.newDate( version.getStartDate().getTime() ));
		result.put(CompanyVersionJsDtoConverter.END_DATE,     result, RuntimeObject.newDate( version.getEndDate().getTime() ));
		result.put(CompanyVersionJsDtoConverter.NOTES,        result, version.getNotes());
		
		return result;
	}

}
