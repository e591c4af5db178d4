/*
 * Converts a JavaScript object graph into a User: toUser reads the top-level fields, then walks
 * the terms array and hands each entry to jsToUserTerminable, which reads the per-term fields and
 * walks the locales object, passing each entry to jsToUserTerminableInternational. All three
 * levels share one ExtendedJsDtoConverter, created in toUser, for their "extended" maps. A
 * property is read only when the script object has it, is type-checked through JsDtoConverterUtil
 * before conversion, and otherwise leaves the DTO's default. The public string constants are the
 * property names used on both sides and match the keys written by UserDtoJsConverter.
 */
package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * Scriptableオブジェクトを利用者情報クラスに変換するためのクラス.<br/>
 * <p>
 * 保守などの理由によりこの定数を利用したい場合には利用可.<br/>
 * </p><br/>
 */
public class UserJsDtoConverter {

	/** 利用者コード */
	public static final String USER_CODE = "userCode";
	/** アカウント無効フラグ */
	public static final String ACCOUNT_FLAG = "accountFlag";
	/** 備考 */
	public static final String NOTES = "notes";
	/** 表示順 */
	public static final String SORT_KEY = "sortKey";
	/** 電話番号 */
	public static final String TELEPHONE_NUMBER = "telephoneNumber";
	/** 携帯番号 */
	public static final String MOBILE_NUMBER = "mobileNumber";
	/** FAX番号 */
	public static final String FAX_NUMBER = "faxNumber";
	/** 内線番号 */
	public static final String EXTENSION_NUMBER = "extensionNumber";
	/** 内線FAX番号 */
	public static final String EXTENSION_FAX_NUMBER = "extensionFaxNumber";
	/** 国コード */
	public static final String COUNTRY_CODE = "countryCode";
	/** 郵便番号 */
	public static final String ZIP_CODE = "zipCode";
	/** メールアドレス1 */
	public static final String EMAIL_ADDRESS1 = "emailAddress1";
	/** メールアドレス2 */
	public static final String EMAIL_ADDRESS2 = "emailAddress2";
	/** 携帯メールアドレス */
	public static final String MOBILE_EMAIL_ADDRESS = "mobileEmailAddress";
	/** URL */
	public static final String URL = "url";

	/** 名称 */
	public static final String NAME = "name";
	/** 略称 */
	public static final String NAME_SYLLABARY = "nameSyllabary";
	/** 英字名称 */
	public static final String NAME_ENGLISH = "nameEnglish";
	/** 住所 */
	public static final String ADDRESS = "address";

	/** 拡張データ */
	public static final String EXTENDED = "extended";


	/**
	 * Scriptableオブジェクトを利用者情報に変換する.<br/>
	 * <p>
	 * Scriptableオブジェクトを利用者情報に変換する.<br/>
	 * 変換対象となるScriptableオブジェクトは以下のとおり.<br/>
	 * <pre>
	 * ・userCode:String・・・利用者コード
	 * ・accountFlag:String・・・アカウント無効フラグ（変換無し）
	 * ・notes:String・・・備考
	 * ・sortKey:int・・・表示順
	 * ・extended:ValueObject・・・拡張データ
	 * ・terms:Array・・・
	 * 　　[index]{
	 *		startDate:GregorianDate・・・適用開始日
	 *		endDate:GregorianDate・・・適用終了日
	 *		telephoneNumber:String・・・電話番号
	 *		mobileNumber:String・・・携帯電話番号
	 *		faxNumber:String・・・FAX番号
	 *		extensionNumber:String・・・内線番号
	 *		extensionFaxNumber:String・・・内線FAX番号
	 *		countryCode:String・・・国コード
	 *		zipCode:String・・・郵便番号
	 *		emailAddress1:String・・・メールアドレス1
	 *		emailAddress2:String・・・メールアドレス2
	 *		mobileEmailAddress:String・・・携帯メールアドレス
	 *		url:String・・・URL
	 *		extended:ValueObject・・・拡張データ
	 *		locales:ValueObject・・・
	 *			[locale]{
	 *				name:String・・・名称
	 *				nameSyllabary:String・・・略称
	 *				nameEnglish:String・・・英語名称
	 *				address:String・・・住所
	 *				extended:ValueObject・・・拡張データ
	 *			}
	 *		}
	 *	　}
	 * </pre><br/>
	 * </p>
	 * @param object JavaScriptのオブジェクト（利用者情報）
	 * @return ユーザ設定
	 * @throws JsDtoConvertException 変換エラー
	 */
	public static User toUser(Scriptable object)
			throws JsDtoConvertException {

		// A fresh User is built on every call, so fields absent from the script object keep the
		// User's own defaults rather than values from an earlier conversion.
		User dto = new User();
		// One converter instance is reused for the user, term and locale levels, so all extended
		// maps are converted with the same two constructor arguments.
		ExtendedJsDtoConverter converter = new ExtendedJsDtoConverter(
				"jp.co.melmelor.foundation.datastore.common",
				"User");

		// userCode
		if (object.has(USER_CODE, null)) {
			Object value = object.get(USER_CODE, null);
			// The type check runs before conversion, so a value of the wrong type fails as a
			// JsDtoConvertException instead of being coerced by JsUtil.toString.
			JsDtoConverterUtil.validStringType(USER_CODE, value);
			// accountFlag is not read anywhere in this method, so only userCode, notes and sortKey
			// among the top-level scalars reach the DTO.
			dto.setUserCode(JsUtil.toString(value));
		}
		// notes
		if (object.has(NOTES, null)) {
			Object value = object.get(NOTES, null);
			JsDtoConverterUtil.validStringType(NOTES, value);
			dto.setNotes(JsUtil.toString(value));
		}
		// sort-key
		if (object.has(SORT_KEY, null)) {
			Object value = object.get(SORT_KEY, null);
			// sortKey must pass the number check before JsUtil.toInt turns it into the int the
			// setter takes.
			JsDtoConverterUtil.validNumberType(SORT_KEY, value);
			dto.setSortKey(JsUtil.toInt(value));
		}

		// 拡張データ
		if (object.has(EXTENDED, null)) {
			Map dest = dto.getExtendedUsers();
			// The "extended" value is cast to Scriptable without a type check, and the converted
			// entries are merged into the map returned by getExtendedUsers rather than replacing
			// it.
			dest.putAll(converter.toMap((Scriptable) object.get(EXTENDED, null)));
		}

		// terms information
		Scriptable terms = JsUtil.toObject(object.get("terms", null));
		// When JsUtil.toObject yields null for the "terms" property, the user is returned with no
		// terms.
		if (terms != null) {
			Object[] termIds = terms.getIds();
			for (int i = 0; i < termIds.length; i++) {
				// Only Integer ids, the array indices, are treated as term entries; any named
				// property on the array is skipped.
				if (termIds[i] instanceof Integer) {
					int index = ((Integer) termIds[i]).intValue();
					Scriptable objectT = JsUtil.toObject(terms.get(index, null));

					// Term
					Term term = JsDtoConverterUtil.getTerm(objectT);
					UserTerminable dtoT = new UserTerminable();
					// The empty UserTerminable is registered under its Term first and filled
					// afterwards by jsToUserTerminable.
					dto.putUserTerminable(term, dtoT);

					jsToUserTerminable(objectT, dtoT, converter);
				}
			}
		}

		// On success the User holds one UserTerminable per index-keyed terms entry, each keyed by
		// the Term read from that entry.
		return dto;
	}


	/**
	 * Scriptableオブジェクトを利用者情報（期間毎）に変換する.<br/>
	 * <p>
	 * Scriptableオブジェクトを利用者情報（期間毎）に変換する.<br/>
	 * </p><br/>
	 * @param objectT JavaScriptのオブジェクト（利用者情報・期間毎）
	 * @param dtoT 利用者情報（期間毎）クラスのインスタンス
	 * @param converter 拡張用の変換用クラス
	 * @throws JsDtoConvertException 変換エラー
	 */
	private static void jsToUserTerminable(Scriptable objectT, UserTerminable dtoT, ExtendedJsDtoConverter converter)
			throws JsDtoConvertException {

		// telephoneNumber
		if (objectT.has(TELEPHONE_NUMBER, null)) {
			Object value = objectT.get(TELEPHONE_NUMBER, null);
			// Each per-term field follows the same has, type-check, convert pattern; a missing
			// property leaves the setter uncalled.
			JsDtoConverterUtil.validStringType(TELEPHONE_NUMBER, value);
			dtoT.setTelephoneNumber(JsUtil.toString(value));
		}
		// mobileNumber
		if (objectT.has(MOBILE_NUMBER, null)) {
			Object value = objectT.get(MOBILE_NUMBER, null);
			JsDtoConverterUtil.validStringType(MOBILE_NUMBER, value);
			dtoT.setMobileNumber(JsUtil.toString(value));
		}
		// faxNumber
		if (objectT.has(FAX_NUMBER, null)) {
			Object value = objectT.get(FAX_NUMBER, null);
			JsDtoConverterUtil.validStringType(FAX_NUMBER, value);
			dtoT.setFaxNumber(JsUtil.toString(value));
		}
		// extensionNumber
		if (objectT.has(EXTENSION_NUMBER, null)) {
			Object value = objectT.get(EXTENSION_NUMBER, null);
			JsDtoConverterUtil.validStringType(EXTENSION_NUMBER, value);
			dtoT.setExtensionNumber(JsUtil.toString(value));
		}
		// extensionFaxNumber
		if (objectT.has(EXTENSION_FAX_NUMBER, null)) {
			Object value = objectT.get(EXTENSION_FAX_NUMBER, null);
			JsDtoConverterUtil.validStringType(EXTENSION_FAX_NUMBER, value);
			dtoT.setExtensionFaxNumber(JsUtil.toString(value));
		}
		// countryCode
		if (objectT.has(COUNTRY_CODE, null)) {
			Object value = objectT.get(COUNTRY_CODE, null);
			JsDtoConverterUtil.validStringType(COUNTRY_CODE, value);
			dtoT.setCountryCode(JsUtil.toString(value));
		}
		// zipCode
		if (objectT.has(ZIP_CODE, null)) {
			Object value = objectT.get(ZIP_CODE, null);
			JsDtoConverterUtil.validStringType(ZIP_CODE, value);
			dtoT.setZipCode(JsUtil.toString(value));
		}
		// emailAddress1
		if (objectT.has(EMAIL_ADDRESS1, null)) {
			Object value = objectT.get(EMAIL_ADDRESS1, null);
			JsDtoConverterUtil.validStringType(EMAIL_ADDRESS1, value);
			dtoT.setEmailAddress1(JsUtil.toString(value));
		}
		// emailAddress2
		if (objectT.has(EMAIL_ADDRESS2, null)) {
			Object value = objectT.get(EMAIL_ADDRESS2, null);
			JsDtoConverterUtil.validStringType(EMAIL_ADDRESS2, value);
			dtoT.setEmailAddress2(JsUtil.toString(value));
		}
		// mobileEmailAddress
		if (objectT.has(MOBILE_EMAIL_ADDRESS, null)) {
			Object value = objectT.get(MOBILE_EMAIL_ADDRESS, null);
			JsDtoConverterUtil.validStringType(MOBILE_EMAIL_ADDRESS, value);
			dtoT.setMobileEmailAddress(JsUtil.toString(value));
		}
		// url
		if (objectT.has(URL, null)) {
			Object value = objectT.get(URL, null);
			JsDtoConverterUtil.validStringType(URL, value);
			dtoT.setUrl(JsUtil.toString(value));
		}

		// 拡張データ
		if (objectT.has(EXTENDED, null)) {
			Map dest = dtoT.getExtendedUserTerminables();
			// Term-level extended data is merged into this UserTerminable's own extended map,
			// converted with the converter shared with toUser.
			dest.putAll(converter.toMap((Scriptable) objectT.get(EXTENDED, null)));
		}

		// locale information
		Scriptable locales = JsUtil.toObject(objectT.get("locales", null));
		// When the "locales" property does not convert to an object, the term is kept with no
		// locale entries.
		if (locales != null) {
			Object[] localeIds = locales.getIds();
			for (int i = 0; i < localeIds.length; i++) {
				// Locale entries are keyed by name, so only String ids are taken;
				// UserDtoJsConverter writes these keys from Locale.toString, so a round-tripped
				// object carries names such as "ja_JP".
				if (localeIds[i] instanceof String) {
					String index = (String) localeIds[i];
					Scriptable objectTI = JsUtil.toObject(locales.get(index, null));
					// The check runs on the converted value, so a key whose value is not an object
					// fails here, reported under the locale key, before any locale is registered
					// for it.
					JsDtoConverterUtil.validObjectType(index, objectTI);

					// Locale
					Locale locale = JsDtoConverterUtil.getLocale(index);
					UserTerminableInternational dtoTI = new UserTerminableInternational();
					dtoT.putUserTerminableInternational(locale, dtoTI);

					// As with terms, the locale record is registered empty and then filled with
					// name, nameSyllabary, nameEnglish, address and extended data.
					jsToUserTerminableInternational(objectTI, dtoTI, converter);
				}
			}
		}
	}


	/**
	 * Scriptableオブジェクトを利用者情報（期間毎・国際化対応部分）に変換する.<br/>
	 * <p>
	 * Scriptableオブジェクトを利用者情報（期間毎・国際化対応部分）に変換する.<br/>
	 * </p>
	 * @param objectTI JavaScriptのオブジェクト（利用者情報・期間毎・国際化対応部分）
	 * @param dtoTI 利用者情報（期間毎・国際化対応部分）クラスのインスタンス
	 * @param converter 拡張用の変換用クラス
	 * @throws JsDtoConvertException 変換エラー
	 */
	private static void jsToUserTerminableInternational(Scriptable objectTI, UserTerminableInternational dtoTI, ExtendedJsDtoConverter converter)
			throws JsDtoConvertException {

		// name
		if (objectTI.has(NAME, null)) {
			Object value = objectTI.get(NAME, null);
			// Locale-level strings use the same type check as the term fields, so a non-string
			// name fails the whole toUser call.
			JsDtoConverterUtil.validStringType(NAME, value);
			dtoTI.setName(JsUtil.toString(value));
		}
		// nameSyllabary
		if (objectTI.has(NAME_SYLLABARY, null)) {
			Object value = objectTI.get(NAME_SYLLABARY, null);
			JsDtoConverterUtil.validStringType(NAME_SYLLABARY, value);
			dtoTI.setNameSyllabary(JsUtil.toString(value));
		}
		// nameEnglish
		if (objectTI.has(NAME_ENGLISH, null)) {
			Object value = objectTI.get(NAME_ENGLISH, null);
			JsDtoConverterUtil.validStringType(NAME_ENGLISH, value);
			dtoTI.setNameEnglish(JsUtil.toString(value));
		}
		// address
		if (objectTI.has(ADDRESS, null)) {
			Object value = objectTI.get(ADDRESS, null);
			JsDtoConverterUtil.validStringType(ADDRESS, value);
			dtoTI.setAddress(JsUtil.toString(value));
		}

		// 拡張データ
		if (objectTI.has(EXTENDED, null)) {
			Map dest = dtoTI.getExtendedUserTerminableInternationals();
			// The innermost extended data is merged into the locale record's map with the same
			// converter, giving three separate extended maps per user.
			dest.putAll(converter.toMap((Scriptable) objectTI.get(EXTENDED, null)));
		}
	}

}
