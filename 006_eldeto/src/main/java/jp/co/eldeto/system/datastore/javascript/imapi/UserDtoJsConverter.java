package jp.co.eldeto.system.datastore.javascript.imapi;

import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.NotAFunctionException;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.RuntimeObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * 利用者情報を Scriptableオブジェクトに変換するためのクラス.<br/>
 * <p>
 * JavaScriptから利用者情報が要求された際に、利用者情報を
 * Scriptableオブジェクトに詰め替えるためのクラス.<br/>
 * </p><br/>
 */
class UserDtoJsConverter {

	/**
	 * Private Constructor.<br/>
	 * このクラスはインスタンス化しない.<br/>
	 */
	private UserDtoJsConverter() {}


	/**
	 * 利用者情報を Scriptableオブジェクトに変換する.<br/>
	 * <p>
	 * 利用者情報を Scriptableオブジェクトに変換する.<br/>
	 * nullの場合はnullを返す.<br/>
	 * JavaScript API仕様は以下のとおり.<br/>
	 * <pre>
	 * ・userCode:String・・・利用者コード
	 * ・accountFlag:String・・・アカウント無効フラグ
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
	 * @param user 利用者設定データ
	 * @return Scriptableオブジェクトに変換した利用者設定データ
	 * @throws JsDtoConvertException 変換エラー
	 */
	public static Scriptable toScriptable(User user) throws JsDtoConvertException {
		// A null user yields a null result rather than an empty object, so script callers must
		// check for null before reading fields.
		try {
			// The three scripting exceptions are wrapped in JsDtoConvertException so callers only
			// have one conversion error type to handle.
			return (user == null) ? null : getUser(user);
		} catch (PropertyException e) {
			throw new JsDtoConvertException(e);
		} catch (NotAFunctionException e) {
			throw new JsDtoConvertException(e);
		} catch (JavaScriptException e) {
			throw new JsDtoConvertException(e);
		}
	}


	/**
	 * 利用者情報を Scriptableオブジェクトに変換する.<br/>
	 * <p>
	 * 利用者情報を Scriptableオブジェクトに変換する.<br/>
	 * 拡張データの定義は省略.<br/>
	 * </p><br/>
	 * @param user 利用者設定データ
	 * @return Scriptableオブジェクトに変換した利用者設定データ
	 * @throws PropertyException プロパティ設定に失敗した
	 * @throws NotAFunctionException 関数のプロパティ設定に失敗した
	 * @throws JavaScriptException 変数のプロパティ設定に失敗した
	 */
	private static Scriptable getUser(User user)
			throws PropertyException, NotAFunctionException, JavaScriptException {

		ValueObject result = new ValueObject();

		result.put("userCode", result, user.getUserCode());
		result.put("accountFlag", result, user.getAccountFlag());
		result.put("notes", result, user.getNotes());
		// The int sort key is boxed into an Integer because the property value is an Object.
		result.put("sortKey", result, new Integer(user.getSortKey()));

		// 拡張データ
		if (user.getExtendedUsers() != null && !user.getExtendedUsers().isEmpty()) {
			result.put("extended", result, ExtendedDtoJsConverter.toScriptable(user.getExtendedUsers()));
		}

		// Terms go into a dense array in the order getTerms returns them; array index i matches
		// term[i].
		NativeArray array = RuntimeObject.newArrayInstance(0);
		Term[] term = user.getTerms();
		for (int i = 0; i < term.length; i++) {
			// The per-term data is looked up with the same Term object that supplies the dates
			// below.
			UserTerminable tUser = user.getUserTerminable(term[i]);
			array.put(i, array, getUserTerminable(term[i], tUser));
		}

		result.put("terms", result, array);

		return result;
	}


	/**
	 * 利用者情報（期間毎）を Scriptableオブジェクトに変換する.<br/>
	 * <p>
	 * 利用者情報（期間毎）を Scriptableオブジェクトに変換する.<br/>
	 * </p><br/>
	 * @param term 期間
	 * @param tUser 利用者設定データ
	 * @return Scriptableオブジェクトに変換した利用者設定データ
	 * @throws PropertyException プロパティ設定に失敗した
	 * @throws NotAFunctionException 関数のプロパティ設定に失敗した
	 * @throws JavaScriptException 変数のプロパティ設定に失敗した
	 */
	private static Scriptable getUserTerminable(Term term, UserTerminable tUser)
			throws PropertyException, NotAFunctionException, JavaScriptException {

		ValueObject result = new ValueObject();

		// Both dates are rebuilt from epoch milliseconds, so scripts get Date objects that are
		// independent of the Term's own date objects.
		result.put("startDate", result, RuntimeObject.newDate(term.getActivationDate().getTime()));
		result.put("endDate", result, RuntimeObject.newDate(term.getExpirationDate().getTime()));
		result.put("telephoneNumber", result, tUser.getTelephoneNumber());
		result.put("mobileNumber", result, tUser.getMobileNumber());
		result.put("faxNumber", result, tUser.getFaxNumber());
		result.put("extensionNumber", result, tUser.getExtensionNumber());
		result.put("extensionFaxNumber", result, tUser.getExtensionFaxNumber());
		result.put("countryCode", result, tUser.getCountryCode());
		result.put("zipCode", result, tUser.getZipCode());
		result.put("emailAddress1", result, tUser.getEmailAddress1());
		result.put("emailAddress2", result, tUser.getEmailAddress2());
		result.put("mobileEmailAddress", result, tUser.getMobileEmailAddress());
		result.put("url", result, tUser.getUrl());

		// 拡張データ
		Map extended = tUser.getExtendedUserTerminables();
		// As at the user level, "extended" is only set when the map has entries.
		if (extended != null && !extended.isEmpty()) {
			result.put("extended", result, ExtendedDtoJsConverter.toScriptable(extended));
		}


		// The locales object is always set, even when it has no entries, so scripts can iterate it
		// without a null check.
		ValueObject localeInfo = new ValueObject();
		Locale[] locale = tUser.getLocales();
		for (int i = 0; i < locale.length; i++) {
			UserTerminableInternational tiUser = tUser.getUserTerminableInternational(locale[i]);
			// Locale.toString() is the property key, for example "ja_JP" or "en", so the key
			// format follows Locale's string form.
			localeInfo.put(locale[i].toString(), localeInfo, getUserTerminableInternational(tiUser));
		}

		result.put("locales", result, localeInfo);

		return result;
	}


	/**
	 * 利用者情報（期間毎・国際化対応部分）を Scriptableオブジェクトに変換する.<br/>
	 * <p>
	 * 利用者情報（期間毎・国際化対応部分）を Scriptableオブジェクトに変換する.<br/>
	 * </p><br/>
	 * @param tiUser 利用者情報（期間毎・国際化対応部分）
	 * @return Scriptableオブジェクトに変換した利用者設定データ
	 */
	private static Scriptable getUserTerminableInternational(UserTerminableInternational tiUser) {

		ValueObject result = new ValueObject();

		result.put("name", result, tiUser.getName());
		result.put("nameSyllabary", result, tiUser.getNameSyllabary());
		result.put("nameEnglish", result, tiUser.getNameEnglish());
		result.put("address", result, tiUser.getAddress());

		// 拡張データ
		Map extended = tiUser.getExtendedUserTerminableInternationals();
		// "extended" is omitted when there is no per-locale extended data.
		if (extended != null && !extended.isEmpty()) {
			result.put("extended", result, ExtendedDtoJsConverter.toScriptable(extended));
		}

		return result;
	}


	/**
	 * 利用者情報を NativeArrayに変換する.<br/>
	 * <p>
	 * 利用者情報を NativeArrayに変換する.<br/>
	 * nullの場合は空の NativeArrayを返す.<br/>
	 * </p>
	 * @param users 利用者設定リスト
	 * @return 利用者設定リスト
	 * @throws JsDtoConvertException 変換エラー
	 * @see UserDtoJsConverter#toScriptable(User) JavaScript API仕様
	 */
	public static NativeArray toNativeArray(User[] users)
			throws JsDtoConvertException {
		// A null array gives an empty array, not null, unlike toScriptable, which returns null for
		// a null user.
		return (users == null) ? RuntimeObject.newArrayInstance(0) : getUsers(users);
	}


	/**
	 * 利用者情報（複数）を NativeArrayに変換する.<br/>
	 * <p>
	 * 利用者情報（複数）を NativeArrayに変換する.<br/>
	 * </p><br/>
	 * @param users 利用者設定リスト
	 * @return 利用者設定リスト
	 * @throws JsDtoConvertException 変換エラー
	 */
	private static NativeArray getUsers(User[] users)
			throws JsDtoConvertException {
		NativeArray array = RuntimeObject.newArrayInstance(0);
		for (int i = 0; i < users.length; i++) {
			// A null element in users becomes a null entry at the same index, so the output length
			// always equals users.length.
			array.put(i, array, toScriptable(users[i]));
		}
		return array;
	}

}
