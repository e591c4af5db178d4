/*
 * Converts a TenantInfo model between its Java form and a script object. createTenantInfo reads
 * eleven named properties from a Scriptable and converts each into a field of a new TenantInfo. It
 * uses JsUtil and helper methods inherited from AbstractModelObject, such as scriptableToDayOfWeek
 * and scriptableToMap. createTenantInfoObject goes the other way and passes the supplied scope to
 * every conversion helper. Both directions share the property name constants, so renaming one
 * changes the script-facing name in both.
 */
package jp.co.eldeto.system.admin.tenant.javascript.model;

import jp.co.eldeto.foundation.admin.tenant.model.TenantInfo;
import jp.co.eldeto.system.admin.AbstractModelObject;
import jp.co.eldeto.system.admin.account.javascript.model.AccountInfoObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * テナント情報モデル変換クラス
 */
public class TenantInfoObject extends AbstractModelObject {

	private static final long serialVersionUID = -4896418626919164061L;

	// プロパティ名一覧
	private static final String FIRST_DAY_OF_WEEK = "firstDayOfWeek";
	private static final String LOCALE = "locale";
	private static final String ENCODING = "encoding";
	private static final String TIMEZONE_ID = "timeZoneId";
	private static final String CALENDAR_ID = "calendarId";
	private static final String DATE_TIME_FORMATS = "dateTimeFormats";
	private static final String THEME_IDS = "themeIds";
	private static final String LOCK_COUNT = "lockCount";
	private static final String LOCK_TERM = "lockTerm";
	private static final String HOME_URL = "homeUrl";
	private static final String EMAIL_ADDRESS = "emailAddress";

	/** マスク */
	@SuppressWarnings("unused")
	private static final int MASK = 0;

	/**
	 * JS形式からテナント情報モデルを復元します。
	 *
	 * @param object JS形式
	 * @return プレーンモデルクラス
	 */
	public static TenantInfo createTenantInfo(Scriptable object) {

		// A null object gives null here, whereas the reverse direction returns
		// Scriptable.NOT_FOUND for a null model. String fields below go through JsUtil.toString
		// rather than a plain cast.
		if (object == null) {
			return null;
		}

		// 結果
		TenantInfo tenant = new TenantInfo();

		// 週の開始曜日
		tenant.setFirstDayOfWeek(
				scriptableToDayOfWeek(getPropertyForScriptable(object, FIRST_DAY_OF_WEEK)));

		// ロケール
		tenant.setLocale(toLocale(getPropertyForScriptable(object, LOCALE)));

		// エンコーディング
		tenant.setEncoding(JsUtil.toString(getPropertyForScriptable(object, ENCODING)));

		// タイムゾーンID
		tenant.setTimeZoneId(JsUtil.toString(getPropertyForScriptable(object, TIMEZONE_ID)));

		// カレンダーID
		tenant.setCalendarId(JsUtil.toString(getPropertyForScriptable(object, CALENDAR_ID)));

		// 日付書式リスト
		tenant.setDateTimeFormats(scriptableToMap(getPropertyForScriptable(object, DATE_TIME_FORMATS)));

		// テーマIDリスト
		tenant.setThemeIds(scriptableToMap(getPropertyForScriptable(object, THEME_IDS)));

		// ロックカウント
		Object lockCount = getPropertyForScriptable(object, LOCK_COUNT);
		// Lock count and lock term are set only when the property is present. An absent property
		// therefore leaves the value TenantInfo starts with, and null is never passed to
		// JsUtil.toInt.
		if (lockCount != null) {
			tenant.setLockCount(JsUtil.toInt(lockCount));
		}

		// ロック期間
		Object lockTerm = getPropertyForScriptable(object, LOCK_TERM);
		if (lockTerm != null) {
			tenant.setLockTerm(JsUtil.toInt(lockTerm));
		}

		// ホームURL
		tenant.setHomeUrl(JsUtil.toString(getPropertyForScriptable(object, HOME_URL)));

		// メールアドレス
		tenant.setEmailAddress(JsUtil.toString(getPropertyForScriptable(object, EMAIL_ADDRESS)));

		return tenant;
	}

	/**
	 * テナント情報モデルから変換します。
	 *
	 * @param scope Scope
	 * @param tenant プレーンモデルクラス
	 * @return JS形式
	 */
	public static Object createTenantInfoObject(Scriptable scope, TenantInfo tenant) {
		// A missing model is reported to scripts as NOT_FOUND. Otherwise the tenant properties are
		// defined on a new AccountInfoObject.
		if (tenant == null) {
			return Scriptable.NOT_FOUND;
		}

		// 結果
		AccountInfoObject object = new AccountInfoObject();

		// 週の開始曜日
		object.defineProperty(
				FIRST_DAY_OF_WEEK,
				dayOfWeekToScriptable(scope, tenant.getFirstDayOfWeek()),
				ScriptableObject.EMPTY);

		// ロケール
		object.defineProperty(
				LOCALE,
				convertJs(scope, tenant.getLocale()),
				ScriptableObject.EMPTY);

		// エンコーディング
		object.defineProperty(
				ENCODING,
				convertJs(scope, tenant.getEncoding()),
				ScriptableObject.EMPTY);

		// タイムゾーンID
		object.defineProperty(
				TIMEZONE_ID,
				convertJs(scope, tenant.getTimeZoneId()),
				ScriptableObject.EMPTY);

		// カレンダーID
		object.defineProperty(
				CALENDAR_ID,
				convertJs(scope, tenant.getCalendarId()),
				ScriptableObject.EMPTY);

		// 日付書式リスト
		object.defineProperty(
				DATE_TIME_FORMATS,
				mapToScriptable(scope, tenant.getDateTimeFormats()),
				ScriptableObject.EMPTY);

		// テーマIDリスト
		object.defineProperty(
				THEME_IDS,
				mapToScriptable(scope, tenant.getThemeIds()),
				ScriptableObject.EMPTY);

		// ロックカウント
		object.defineProperty(
				LOCK_COUNT,
				convertJs(scope, Integer.valueOf(tenant.getLockCount())),
				ScriptableObject.EMPTY);
		
		// ロック期間
		object.defineProperty(
				LOCK_TERM,
				convertJs(scope, Integer.valueOf(tenant.getLockTerm())),
				ScriptableObject.EMPTY);
		
		// ホームURL
		object.defineProperty(
				HOME_URL,
				convertJs(scope, tenant.getHomeUrl()),
				ScriptableObject.EMPTY);
		
		// メールアドレス
		object.defineProperty(
				EMAIL_ADDRESS,
				convertJs(scope, tenant.getEmailAddress()),
				ScriptableObject.EMPTY);

		// All eleven properties are defined. lockCount and lockTerm are always written after
		// boxing with Integer.valueOf, whereas on the restore side they are optional.
		return object;
	}

	/* (非 Javadoc)
	 * クラス名を返します。
	 *
	 * @return クラス名
	 */
	@Override
	public String getClassName() {
		// This name is reported as the script class of these converted objects.
		return "TenantInfo";
	}

}
