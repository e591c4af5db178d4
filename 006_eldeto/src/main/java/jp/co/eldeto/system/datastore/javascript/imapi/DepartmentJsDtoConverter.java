/*
 * Converts department data between script objects and the Department DTO, in both directions.
 * toDepartment walks three nesting levels, with one helper for each level: the department, then
 * each element of its terms array stored under a Term, then each locale-keyed entry inside a term.
 * All three levels share one ExtendedJsDtoConverter, so every level's extended block is checked
 * against the same entity configuration. toScriptable and toNativeArray go the other way and build
 * ValueObject trees with the same property names. In those trees terms is an array and locales is
 * an object keyed by Locale.toString(). The public constants are the property names that both
 * directions use.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.company.department.Department;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.department.DepartmentTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * {@link Department} ⇔ {@link Scriptable} の変換クラスです。<br>
 * <br>
 * 
 *
 */
public class DepartmentJsDtoConverter {

	// DTOのプロパティ名
	/** 会社コード */
	public static final String COMPANY_CODE          = "companyCode";
	/** 部署コード */
	public static final String DEPARTMENT_CODE       = "departmentCode";
	/** 備考 */
	public static final String NOTES                 = "notes";
	/** ソートキー */
	public static final String SORT_KEY              = "sortKey";
	
	/** 電話番号 */
	public static final String TELEPHONE_NUMBER      = "telephoneNumber";
	/** FAX番号 */
	public static final String FAX_NUMBER            = "faxNumber";
	/** 内線電話番号 */
	public static final String EXTENSION_NUMBER      = "extensionNumber";
	/** 内線FAX番号 */
	public static final String EXTENSION_FAX_NUMBER  = "extensionFaxNumber";
	/** 国コード */
	public static final String COUNTRY_CODE          = "countryCode";
	/** 郵便番号 */
	public static final String ZIP_CODE              = "zipCode";
	/** PCメールアドレス */
	public static final String EMAIL_ADDRESS1        = "emailAddress1";
	/** 携帯メールアドレス */
	public static final String EMAIL_ADDRESS2        = "emailAddress2";
	/** URL */
	public static final String URL                   = "url";
	
	/** 部署名(国際化対応) */
	public static final String NAME         = "name";
	/** 部署名(読み) (国際化対応) */
	public static final String NAME_SYLLABARY = "nameSyllabary";
	/** 部署名(英語) (国際化対応) */
	public static final String NAME_ENGLISH   = "nameEnglish";
	/** 住所1    (国際化対応) */
	public static final String ADDRESS1       = "address1";
	/** 住所2    (国際化対応) */
	public static final String ADDRESS2       = "address2";
	
	/** 拡張情報 */
	public static final String EXTENDED = "extended";


	// ========================== Scriptable→DTO ==========================
	/**
	 * JavaScriptのオブジェクトを{@link Department}に変換します。<br>
	 * <br>
	 *
	 * @param object JavaScriptのオブジェクト
	 * 
	 * @return {@link Department}
	 * 
	 * @throws JsDtoConvertException プロパティの型が不正の場合
	 */
	public static Department toDepartment(Scriptable object) throws JsDtoConvertException {
		// Step2. Scriptable → Department
		Department dto = new Department();
		// Built once per call and passed down to every level, because its constructor loads the
		// extended-entity definitions for the given application ID and entity name, and its toMap
		// rejects block names not found there.
		ExtendedJsDtoConverter converter = new ExtendedJsDtoConverter("jp.co.melmelor.foundation.datastore.common", "Department");
		
		// -- jp.co.melmelor.foundation.datastore.common.Department ----
		// 会社コード
		if(object.has(COMPANY_CODE, null)){
			// Each property is copied only when the script object has it, so an absent key leaves
			// the field as new Department() set it; a present value must pass the string type
			// check, which throws JsDtoConvertException otherwise, before JsUtil.toString converts
			// it.
			Object value = object.get(COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
			dto.setCompanyCode(JsUtil.toString(value));
		}
		
		// 部署コード
		if(object.has(DEPARTMENT_CODE, null)){
			Object value = object.get(DEPARTMENT_CODE, null);
			JsDtoConverterUtil.validStringType(DEPARTMENT_CODE, value);
			dto.setDepartmentCode(JsUtil.toString(value));
		}
		
		// 備考
		if(object.has(NOTES, null)){
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes(JsUtil.toString(value));
		}
		
		// ソートキー
		if(object.has(SORT_KEY, null)){
			Object value = object.get(SORT_KEY, null);
			// The sort key goes through the number check instead of the string check, and
			// JsUtil.toInt turns the checked value into the int the setter takes.
			JsDtoConverterUtil.validNumberType(SORT_KEY, value);
			dto.setSortKey(JsUtil.toInt(value));
		}
		
		// 拡張情報
		if(object.has(EXTENDED, null)){
			// Entries are merged with putAll into the map the DTO already holds, so a block name
			// already present is overwritten; the value must be the ExtendedMapObject that
			// converter.toMap casts it to.
			Map dest = dto.getExtendedDepartments();
			dest.putAll(converter.toMap((Scriptable)object.get(EXTENDED, null)));
		}
		
		// 有効期間
		Scriptable terms = JsUtil.toObject(object.get("terms", null));
		// With no terms object the department gets no terminable entries.
		if(terms != null){
			Object[] termIds = terms.getIds();
			for(int i = 0; i < termIds.length; i++){
				// Only integer ids, the array's element indices, are read, and each one is fetched
				// with the int overload of get; any named property on the array is ignored.
				if(termIds[i] instanceof Integer){
					int index = ((Integer)termIds[i]).intValue();
					Scriptable objectT = JsUtil.toObject(terms.get(index, null));
					// The period is read from the element itself, and a fresh DepartmentTerminable
					// is then stored under that term and filled from the same element.
					Term term = JsDtoConverterUtil.getTerm(objectT);
					DepartmentTerminable dtoT = new DepartmentTerminable();
					dto.putDepartmentTerminable(term, dtoT);
					jsToDepartmentTerminable(objectT, dtoT, converter);
				}
			}
		}
		return dto;
	}
	
	
	/**
	 * Fills one terminable from one terms element: each contact field follows the same has, check,
	 * convert pattern as the department level, the extended block is merged into the terminable's
	 * own extended map, and each string-keyed entry of locales becomes a
	 * DepartmentTerminableInternational.
	 */
	private static void jsToDepartmentTerminable(Scriptable objectT, DepartmentTerminable dtoT, ExtendedJsDtoConverter converter) throws JsDtoConvertException{
		// 電話番号
		if(objectT.has(TELEPHONE_NUMBER, null)){
			Object value = objectT.get(TELEPHONE_NUMBER, null);
			JsDtoConverterUtil.validStringType(TELEPHONE_NUMBER, value);
			dtoT.setTelephoneNumber(JsUtil.toString(value));
		}
		
		// FAX番号
		if(objectT.has(FAX_NUMBER, null)){
			Object value = objectT.get(FAX_NUMBER, null);
			JsDtoConverterUtil.validStringType(FAX_NUMBER, value);
			dtoT.setFaxNumber(JsUtil.toString(value));
		}
		
		// 内線電話番号
		if(objectT.has(EXTENSION_NUMBER, null)){
			Object value = objectT.get(EXTENSION_NUMBER, null);
			JsDtoConverterUtil.validStringType(EXTENSION_NUMBER, value);
			dtoT.setExtensionNumber(JsUtil.toString(value));
		}
		
		// 内線FAX番号
		if(objectT.has(EXTENSION_FAX_NUMBER, null)){
			Object value = objectT.get(EXTENSION_FAX_NUMBER, null);
			JsDtoConverterUtil.validStringType(EXTENSION_FAX_NUMBER, value);
			dtoT.setExtensionFaxNumber(JsUtil.toString(value));
		}
		
		// 国コード
		if(objectT.has(COUNTRY_CODE, null)){
			Object value = objectT.get(COUNTRY_CODE, null);
			JsDtoConverterUtil.validStringType(COUNTRY_CODE, value);
			dtoT.setCountryCode(JsUtil.toString(value));
		}
		
		// 郵便番号
		if(objectT.has(ZIP_CODE, null)){
			Object value = objectT.get(ZIP_CODE, null);
			JsDtoConverterUtil.validStringType(ZIP_CODE, value);
			dtoT.setZipCode(JsUtil.toString(value));
		}
		
		// PCメールアドレス
		if(objectT.has(EMAIL_ADDRESS1, null)){
			Object value = objectT.get(EMAIL_ADDRESS1, null);
			JsDtoConverterUtil.validStringType(EMAIL_ADDRESS1, value);
			dtoT.setEmailAddress1(JsUtil.toString(value));
		}
		
		// 携帯メールアドレス
		if(objectT.has(EMAIL_ADDRESS2, null)){
			Object value = objectT.get(EMAIL_ADDRESS2, null);
			JsDtoConverterUtil.validStringType(EMAIL_ADDRESS2, value);
			dtoT.setEmailAddress2(JsUtil.toString(value));
		}

		// URL
		if(objectT.has(URL, null)){
			Object value = objectT.get(URL, null);
			JsDtoConverterUtil.validStringType(URL, value);
			dtoT.setUrl(JsUtil.toString(value));
		}
		
		// 拡張情報
		if(objectT.has(EXTENDED, null)){
			Map dest = dtoT.getExtendedDepartmentTerminables();
			dest.putAll(converter.toMap((Scriptable)objectT.get(EXTENDED, null)));
		}
		

		// ロケール
		Scriptable locales = JsUtil.toObject(objectT.get("locales", null));
		if(locales != null){
			Object[] localeIds = locales.getIds();
			for(int i = 0; i < localeIds.length; i++){
				// Locale entries are keyed by property name, so only string ids are taken; each
				// key is both the name reported by validObjectType and the text getLocale parses,
				// and the reverse direction writes these keys with Locale.toString(), for example
				// ja_JP.
				if(localeIds[i] instanceof String){
					String index = (String)localeIds[i];
					Scriptable objectTI = JsUtil.toObject(locales.get(index, null));
					JsDtoConverterUtil.validObjectType(index, objectTI);
					Locale locale = JsDtoConverterUtil.getLocale(index);
					DepartmentTerminableInternational dtoTI = new DepartmentTerminableInternational();
					// Stored under the parsed locale, then filled from that entry's object.
					dtoT.putDepartmentTerminableInternational(locale, dtoTI);
					jsToDepartmentTerminableInternational(objectTI, dtoTI, converter);
				}
			}
		}
	}
	
	
	/**
	 * Copies the name, reading, English name and two address lines of one locale entry, each only
	 * when present and a string, then merges this level's extended block; this is the deepest
	 * level and has no children.
	 */
	private static void jsToDepartmentTerminableInternational(Scriptable objectTI, DepartmentTerminableInternational dtoTI, ExtendedJsDtoConverter converter) throws JsDtoConvertException{
		// 部署名
		if(objectTI.has(NAME, null)){
			Object value = objectTI.get(NAME, null);
			JsDtoConverterUtil.validStringType(NAME, value);
			dtoTI.setName(JsUtil.toString(value));
		}
		

		// 部署名(読み)
		if(objectTI.has(NAME_SYLLABARY, null)){
			Object value = objectTI.get(NAME_SYLLABARY, null);
			JsDtoConverterUtil.validStringType(NAME_SYLLABARY, value);
			dtoTI.setNameSyllabary(JsUtil.toString(value));
		}

		// 部署名(英語)
		if(objectTI.has(NAME_ENGLISH, null)){
			Object value = objectTI.get(NAME_ENGLISH, null);
			JsDtoConverterUtil.validStringType(NAME_ENGLISH, value);
			dtoTI.setNameEnglish(JsUtil.toString(value));
		}

		// 住所1
		if(objectTI.has(ADDRESS1, null)){
			Object value = objectTI.get(ADDRESS1, null);
			JsDtoConverterUtil.validStringType(ADDRESS1, value);
			dtoTI.setAddress1(JsUtil.toString(value));
		}

		// 住所2
		if(objectTI.has(ADDRESS2, null)){
			Object value = objectTI.get(ADDRESS2, null);
			JsDtoConverterUtil.validStringType(ADDRESS2, value);
			dtoTI.setAddress2(JsUtil.toString(value));
		}
		
		// 拡張情報
		if(objectTI.has(EXTENDED, null)){
			Map dest = dtoTI.getExtendedDepartmentTerminableInternationals();
			dest.putAll(converter.toMap((Scriptable)objectTI.get(EXTENDED, null)));
		}
	}

	
	
	// ========================== DTO→Scriptable ==========================
	
	/**
	 * {@link Department}の配列を JavaScriptのオブジェクトに変換します。<br>
	 * <br>
	 *
	 * @param dtos {@link Department}の配列
	 * 
	 * @return {@link NativeArray}
	 * 
	 * @throws JsDtoConvertException
	 */
	public static NativeArray toNativeArray(Department[] dtos) throws JsDtoConvertException {
		// Step1. チェック
		if(dtos == null){ return null; }
		
		// Step2. Department → Scriptable
		NativeArray arry = RuntimeObject.newArrayInstance(0);
		// Elements keep their positions: index i holds the conversion of dtos[i], and a null
		// element becomes a null entry because toScriptable returns null for it; a null array
		// gives null, not an empty array.
		for(int i = 0; i < dtos.length; i++){
			arry.put(i, arry, toScriptable(dtos[i]));
		}
		return arry;
	}
	
	

	/**
	 * {@link Department}を JavaScriptのオブジェクトに変換します。<br>
	 * <br>
	 *
	 * @param dto {@link Department}
	 * 
	 * @return {@link Scriptable}
	 * 
	 * @throws JsDtoConvertException
	 */
	public static Scriptable toScriptable(Department dto) throws JsDtoConvertException {
		// Step1. チェック
		if(dto == null){ return null; }
		
		// Step2. Department → Scriptable
		Scriptable object = new ValueObject();
		
		// -- jp.co.melmelor.foundation.datastore.common.Department ----
		// 会社コード
		object.put(COMPANY_CODE, object, dto.getCompanyCode());

		// 部署コード
		object.put(DEPARTMENT_CODE, object, dto.getDepartmentCode());

		// 備考
		object.put(NOTES, object, dto.getNotes());

		// ソートキー
		object.put(SORT_KEY, object, new Integer(dto.getSortKey()));

		// 有効期間
		Term[] terms = dto.getTerms();
		// The terms array is attached to the object first and then filled; element i is built from
		// the terminable stored for terms[i], in the order getTerms returns.
		NativeArray objectTs = RuntimeObject.newArrayInstance(0);
		object.put("terms", object, objectTs);
		for(int i = 0; i < terms.length; i++){
			Scriptable objectT = departmentTerminableToScriptable(dto.getDepartmentTerminable(terms[i]));
			// putTerm adds the period to the same element object after its contact fields and
			// locales are written.
			JsDtoConverterUtil.putTerm(objectT, terms[i]);
			objectTs.put(i, objectTs, objectT);
		}
		return object;
	}

	
	/**
	 * Writes every contact field whatever its getter returns, then a locales object holding one
	 * entry for each locale from getLocales, keyed by Locale.toString(), so a Japanese-Japan
	 * locale gives the key ja_JP.
	 */
	private static Scriptable departmentTerminableToScriptable(DepartmentTerminable dtoT){
		Scriptable objectT = new ValueObject();
		
		
		// 電話番号
		objectT.put(TELEPHONE_NUMBER, objectT, dtoT.getTelephoneNumber());
		

		// FAX番号
		objectT.put(FAX_NUMBER, objectT, dtoT.getFaxNumber());
		

		// 内線電話番号
		objectT.put(EXTENSION_NUMBER, objectT, dtoT.getExtensionNumber());
		

		// 内線FAX番号
		objectT.put(EXTENSION_FAX_NUMBER, objectT, dtoT.getExtensionFaxNumber());
		

		// 国コード
		objectT.put(COUNTRY_CODE, objectT, dtoT.getCountryCode());
		

		// 郵便番号
		objectT.put(ZIP_CODE, objectT, dtoT.getZipCode());
		

		// PCメールアドレス
		objectT.put(EMAIL_ADDRESS1, objectT, dtoT.getEmailAddress1());
		

		// 携帯メールアドレス
		objectT.put(EMAIL_ADDRESS2, objectT, dtoT.getEmailAddress2());
		

		// URL
		objectT.put(URL, objectT, dtoT.getUrl());
		
		
		// ロケール
		ScriptableObject objectTIs = new ValueObject();
		objectT.put("locales", objectT, objectTIs);
		Locale[] locales = dtoT.getLocales();
		for(int i = 0; i < locales.length; i++){
			Scriptable objectTI = departmentTerminableInternationalToScriptable(dtoT.getDepartmentTerminableInternational(locales[i]));
			objectTIs.put(locales[i].toString(), objectTIs, objectTI);
		}
		return objectT;
	}
	
	
	/**
	 * Writes the five name and address fields of one locale entry whatever their getters return;
	 * the result is stored under that locale's key.
	 */
	private static Scriptable departmentTerminableInternationalToScriptable(DepartmentTerminableInternational dtoTI){
		Scriptable objectTI = new ValueObject();
		
		// 部署名
		objectTI.put(NAME, objectTI, dtoTI.getName());

		// 部署名(読み)
		objectTI.put(NAME_SYLLABARY, objectTI, dtoTI.getNameSyllabary());
		
		// 部署名(英語)
		objectTI.put(NAME_ENGLISH, objectTI, dtoTI.getNameEnglish());
		
		// 住所1
		objectTI.put(ADDRESS1, objectTI, dtoTI.getAddress1());
		
		// 住所2
		objectTI.put(ADDRESS2, objectTI, dtoTI.getAddress2());
		
		return objectTI;
	}
}
