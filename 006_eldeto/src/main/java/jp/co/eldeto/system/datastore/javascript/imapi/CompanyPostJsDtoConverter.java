/*
 * Builds a CompanyPost from a script object. Each top-level property is copied only when the
 * object has it and after a type check for that field. The converter then walks the "terms"
 * collection: each integer-keyed entry gives a Term from JsDtoConverterUtil.getTerm and a
 * CompanyPostTerminable registered under that term. Each terminable is then filled from the
 * entry's "locales" map, where every string-keyed locale entry becomes a
 * CompanyPostTerminableInternational carrying the localized name. Absent properties are simply not
 * set, and keys of the wrong kind are skipped.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPost;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.company.post.CompanyPostTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * 役職情報ドメインのJavascript DTO変換クラス
 */
public class CompanyPostJsDtoConverter {

	/**
	 * Script property names read by toCompanyPost and its helpers; changing a value changes which
	 * script property is read.
	 */
	public static final String COMPANY_CODE             = "companyCode";
	public static final String POST_CODE                = "postCode";
	public static final String NOTES                    = "notes";
	public static final String SORT_KEY                 = "sortKey";
	public static final String NAME                     = "name";
	
	/**
	 * 役職ドメインに変換
	 * @param object 変換元ドメイン
	 * @return 変換後ドメイン
	 * @exception JsDtoConvertException 引数が不正の場合にスローされます。
	 */
	public static CompanyPost toCompanyPost(Scriptable object) throws JsDtoConvertException {

		CompanyPost dto = new CompanyPost();

		// The has() guard means a missing property is never converted, and the type check runs
		// before JsUtil converts the value, naming the property if it does not fit.
		if (object.has(COMPANY_CODE, null)) {
			Object value = object.get(COMPANY_CODE, null);
			JsDtoConverterUtil.validStringType(COMPANY_CODE, value);
			dto.setCompanyCode( JsUtil.toString(value) );
		}
		if (object.has(POST_CODE, null)) {
			Object value = object.get(POST_CODE, null);
			JsDtoConverterUtil.validStringType(POST_CODE, value);
			dto.setPostCode( JsUtil.toString(value) );
		}
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes( JsUtil.toString(value) );
		}
		if (object.has(SORT_KEY, null)) {
			Object value = object.get(SORT_KEY, null);
			// sortKey must pass the number check but is stored through JsUtil.toInt, so the DTO
			// holds an int whatever numeric form the script used.
			JsDtoConverterUtil.validNumberType(SORT_KEY, value);
			dto.setSortKey( JsUtil.toInt(value) );
		}
		
		// "terms" is read without a has() guard; when JsUtil.toObject yields null, term processing
		// is skipped and the post keeps only its top-level fields.
		Scriptable terms = JsUtil.toObject(object.get("terms", null));
		if (terms != null) {
			Object[] termIds = terms.getIds();
			for (int i=0; i < termIds.length; i++) {
				// Only integer ids, the array indexes, are treated as terms, so extra named
				// properties on the terms collection are ignored.
				if (termIds[i] instanceof Integer) {
					int index = ((Integer) termIds[i]).intValue();
					Scriptable objectT = JsUtil.toObject(terms.get(index, null));
					Term term = JsDtoConverterUtil.getTerm(objectT);
					
					CompanyPostTerminable dtoT = new CompanyPostTerminable();
					// Each integer-keyed entry yields one terminable, registered under the Term
					// read from that same entry before jsToCompanyPostTerminable fills it from the
					// entry's locales.
					dto.putCompanyPostTerminable(term, dtoT);
					jsToCompanyPostTerminable(objectT, dtoT);
				}
			}
		}
		
		return dto;
	}
	
	/**
	 * Fills one terminable from its "locales" map: each string key becomes a Locale through
	 * JsDtoConverterUtil.getLocale, and its value supplies one international record, e.g. keys
	 * "ja" and "en" give two records.
	 */
	private static void jsToCompanyPostTerminable(Scriptable objectT, CompanyPostTerminable dtoT) throws JsDtoConvertException {
		Scriptable locales = JsUtil.toObject(objectT.get("locales", null));
		if (locales != null) {
			Object[] localeIds = locales.getIds();
			for (int i=0; i < localeIds.length; i++) {
				if (localeIds[i] instanceof String) {
					String index = (String) localeIds[i];
					Scriptable objectTI = JsUtil.toObject(locales.get(index, null));
					// The locale entry's value is checked to be an object, reported under the
					// locale key, before the key is turned into a Locale.
					JsDtoConverterUtil.validObjectType(index, objectTI);
					Locale locale = JsDtoConverterUtil.getLocale(index);
					
					CompanyPostTerminableInternational dtoTI = new CompanyPostTerminableInternational();
					dtoT.putCompanyPostTerminableInternational(locale, dtoTI);
					jsToCompanyPostTerminableInternational(objectTI, dtoTI);
				}
			}
		}
	}

	/**
	 * Only the localized name is read from a locale entry; it is copied when present and after a
	 * string check.
	 */
	private static void jsToCompanyPostTerminableInternational(Scriptable objectTI, CompanyPostTerminableInternational dtoTI) throws JsDtoConvertException {
		if (objectTI.has(NAME, null)) {
			Object value = objectTI.get(NAME, null);
			JsDtoConverterUtil.validStringType(NAME, value);
			dtoTI.setName( JsUtil.toString(value) );
		}
	}

}
