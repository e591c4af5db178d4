/*
 * Builds a CompanyVersion from a script object, copying each of the five properties only when the
 * object has it and after a type check for that field. Codes and notes are read as strings, and
 * start and end dates as dates through JsUtil.toDate. CompanyVersionDtoJsConverter writes under
 * the same constants, so the key set is the same in both directions.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import jp.co.eldeto.foundation.datastore.application.domain.company.version.CompanyVersion;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 法人バージョン情報ドメインのJavascript DTO変換クラス
 */
public class CompanyVersionJsDtoConverter {
	
	/**
	 * Renaming one of these values changes both reading here and writing in
	 * CompanyVersionDtoJsConverter, since both use these constants.
	 */
	public static final String COMPANY_CODE             = "companyCode";
	public static final String VERSION_CODE             = "versionCode";
	public static final String START_DATE               = "startDate";
	public static final String END_DATE                 = "endDate";
	public static final String NOTES                    = "notes";
	
	/**
	 * 法人バージョンドメインに変換
	 * @param object 変換元ドメイン
	 * @return 変換後ドメイン
	 * @exception JsDtoConvertException 引数が不正の場合にスローされます。
	 */
	public static CompanyVersion toCompanyVersion(Scriptable object) throws JsDtoConvertException {

		CompanyVersion dto = new CompanyVersion();

		if (object.has(COMPANY_CODE, null)) {
			Object value = object.get(COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
			dto.setCompanyCode( JsUtil.toString(value) );
		}
		if (object.has(VERSION_CODE, null)) {
			Object value = object.get(VERSION_CODE, null);
			JsDtoConverterUtil.validStringType(VERSION_CODE, value);
			dto.setVersionCode( JsUtil.toString(value) );
		}
		// Dates use validDateType rather than the string check; an absent date is not set here,
		// while the reverse conversion calls getTime() on both dates.
		if (object.has(START_DATE, null)) {
			Object value = object.get(START_DATE, null);
			JsDtoConverterUtil.validDateType(START_DATE, value);
			dto.setStartDate( JsUtil.toDate(value) );
		}
		if (object.has(END_DATE, null)) {
			Object value = object.get(END_DATE, null);
			JsDtoConverterUtil.validDateType(END_DATE, value);
			dto.setEndDate( JsUtil.toDate(value) );
		}
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes( JsUtil.toString(value) );
		}
		
		return dto;
	}
}
