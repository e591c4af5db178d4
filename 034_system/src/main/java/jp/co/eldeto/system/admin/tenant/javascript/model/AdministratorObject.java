/*
 * Converts a tenant Administrator model into a script-visible ValueObject and back again. Both
 * directions use one shared set of property names, so they stay in agreement. convertAdministrator
 * copies seven fields as properties and turns the Locale into its string form.
 * restoreAdministrator reads the same names, casts each value to String and rebuilds the Locale
 * with LocaleUtil. A null input becomes Scriptable.NOT_FOUND in the outgoing direction and null in
 * the incoming one.
 */
package jp.co.eldeto.system.admin.tenant.javascript.model;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.admin.tenant.model.Administrator;
import jp.co.eldeto.system.admin.AbstractModelObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.ValueObject;

/**
 * テナント管理者モデル変換クラス
 */
public class AdministratorObject extends AbstractModelObject {

	private static final long serialVersionUID = -7102141935768435971L;

	// プロパティ名一覧
	private static final String USER_CD = "userCd";
	private static final String PASSWORD = "password";
	private static final String LOCALE = "locale";
	private static final String TIMEZONE_ID = "timeZoneId";
	private static final String ENCODING = "encoding";
	private static final String EMAIL_ADDRESS = "emailAddress";
	private static final String TELEPHONE_NUMBER = "telephoneNumber";

	/**
	 * テナント管理者モデルから変換します。
	 *
	 * @param user プレーンモデルクラス
	 * @return JS形式
	 */
	public static Object convertAdministrator(Administrator user) {
		if (user == null) {
			// When there is no administrator, scripts receive the NOT_FOUND marker instead of a
			// Java null.
			return Scriptable.NOT_FOUND;
		}

		// 結果
		ScriptableObject object = new ValueObject();

		// ユーザコード
		object.defineProperty(USER_CD, user.getUserCd(), ScriptableObject.EMPTY);
		// パスワード
		object.defineProperty(PASSWORD, user.getPassword(), ScriptableObject.EMPTY);
		// ロケール
		String localeId = null;
		// A missing locale is exposed as a null property. Otherwise toString gives forms such as
		// "ja_JP" for Locale.JAPAN, and that string is what restoreAdministrator later hands to
		// LocaleUtil.toLocale.
		if (user.getLocale() != null) {
			localeId = user.getLocale().toString();
		}
		object.defineProperty(LOCALE, localeId, ScriptableObject.EMPTY);
		// タイムゾーンID
		object.defineProperty(
				TIMEZONE_ID,
				user.getTimeZoneId(),
				ScriptableObject.EMPTY);
		// エンコーディング
		object.defineProperty(
				ENCODING,
				user.getEncoding(),
				ScriptableObject.EMPTY);
		// メールアドレス
		object.defineProperty(
				EMAIL_ADDRESS,
				user.getEmailAddress(),
				ScriptableObject.EMPTY);
		// 電話番号
		object.defineProperty(
				TELEPHONE_NUMBER,
				user.getTelephoneNumber(),
				ScriptableObject.EMPTY);

		return object;
	}

	/**
	 * JS形式からテナント管理者モデルを復元します。
	 *
	 * @param object JS形式
	 * @return プレーンモデルクラス
	 */
	public static Administrator restoreAdministrator(Scriptable object) {
		// A null object yields null rather than NOT_FOUND. Each property read below is cast
		// straight to String, so a property holding a non-string value raises ClassCastException,
		// while a null value passes through as null.
		if (object == null) {
			return null;
		}

		// 結果
		Administrator user = new Administrator();

		// ユーザコード
		user.setUserCd((String)getPropertyForScriptable(object, USER_CD));
		// パスワード
		user.setPassword((String)getPropertyForScriptable(object, PASSWORD));
		// ロケール
		String localeId = (String)getPropertyForScriptable(object, LOCALE);
		// The locale string is converted only when it is present. When it is absent, setLocale is
		// not called and the Administrator keeps whatever locale it was constructed with.
		if (localeId != null) {
			user.setLocale(LocaleUtil.toLocale(localeId));
		}
		// タイムゾーンID
		user.setTimeZoneId((String)getPropertyForScriptable(object, TIMEZONE_ID));
		// エンコーディング
		user.setEncoding((String)getPropertyForScriptable(object, ENCODING));
		// メールアドレス
		user.setEmailAddress((String)getPropertyForScriptable(object, EMAIL_ADDRESS));
		// 電話番号
		user.setTelephoneNumber((String)getPropertyForScriptable(object, TELEPHONE_NUMBER));

		return user;
	}

	/* (非 Javadoc)
	 * クラス名を返します。
	 *
	 * @return クラス名
	 */
	@Override
	public String getClassName() {
		// This name is reported as the script class of these converted objects.
		return "Administrator";
	}

}
