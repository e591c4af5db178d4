/*
 * Converts user account data both ways between a script object and the AccountInfo model.
 * createAccountInfo reads each named property off a Scriptable and coerces it, through JsUtil or
 * the inherited day-of-week, locale and map helpers, into the matching setter.
 * createAccountInfoObject does the reverse, defining one property per AccountInfo field on a new
 * instance of this class. Both directions share the same key constants, so renaming one changes
 * the key that is both read and written. Neither method keeps state, so they can be called in any
 * order.
 */
package jp.co.eldeto.system.admin.account.javascript.model;

import jp.co.eldeto.foundation.admin.account.model.AccountInfo;
import jp.co.eldeto.system.admin.AbstractModelObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;

/**
 * ユーザー情報を表すオブジェクトモデルクラスです。<br>
 */
public class AccountInfoObject extends AbstractModelObject
{
	private static final long   serialVersionUID       = -9136017832873894176L;
	/**
	 * Script-side property keys, each read by createAccountInfo and defined by
	 * createAccountInfoObject, which keeps the two conversions symmetric.
	 */
	private static final String DATE_TIME_FORMATS      = "dateTimeFormats";
	private static final String ENCODING               = "encoding";
	private static final String FIRST_DAY_OF_WEEK      = "firstDayOfWeek";
	private static final String LOCALE                 = "locale";
	private static final String LOCK_DATE              = "lockDate";
	private static final String LOGIN_FAILURE_COUNT    = "loginFailureCount";
	/**
	 * Attribute value passed to every defineProperty call, so all fourteen properties are defined
	 * with the same value.
	 */
	private static final int    MASK                   = 0;
	private static final String NOTES                  = "notes";
	private static final String PASSWORD               = "password";
	private static final String THEME_IDS              = "themeIds";
	private static final String TIMEZONE_ID            = "timeZoneId";
	private static final String CALENDAR_ID            = "calendarId";
	private static final String USER_CD                = "userCd";
	private static final String VALID_END_DATE         = "validEndDate";
	private static final String VALID_START_DATE       = "validStartDate";

	public static AccountInfo createAccountInfo (final Scriptable object)
	{
		// A null script object yields null rather than an empty AccountInfo, so callers must
		// handle a missing account.
		if (object == null)
		{
			return null;
		}

		// The constructor is given null, and the user code is filled in by setUserCd on the next
		// line.
		AccountInfo account = new AccountInfo(null);
		account.setUserCd (JsUtil.toString (getPropertyForScriptable (object, USER_CD)));
		account.setEncoding (JsUtil.toString (getPropertyForScriptable (object, ENCODING)));
		// Day of week, locale and the two maps go through inherited helpers rather than JsUtil;
		// the day of week and the maps have reverse helpers used in createAccountInfoObject.
		account.setFirstDayOfWeek (scriptableToDayOfWeek (getPropertyForScriptable (object, FIRST_DAY_OF_WEEK)));
		account.setLocale (toLocale (getPropertyForScriptable (object, LOCALE)));
		account.setTimeZoneId (JsUtil.toString (getPropertyForScriptable (object, TIMEZONE_ID)));
		account.setCalendarId (JsUtil.toString (getPropertyForScriptable (object, CALENDAR_ID)));
		account.setDateTimeFormats (scriptableToMap (getPropertyForScriptable (object, DATE_TIME_FORMATS)));
		account.setThemeIds (scriptableToMap (getPropertyForScriptable (object, THEME_IDS)));
		account.setLockDate (JsUtil.toDate (getPropertyForScriptable (object, LOCK_DATE)));
		account.setPassword (JsUtil.toString (getPropertyForScriptable (object, PASSWORD)));
		account.setLoginFailureCount (JsUtil.toInt (getPropertyForScriptable (object, LOGIN_FAILURE_COUNT)));
		account.setValidStartDate (JsUtil.toDate (getPropertyForScriptable (object, VALID_START_DATE)));
		account.setValidEndDate (JsUtil.toDate (getPropertyForScriptable (object, VALID_END_DATE)));
		account.setNotes (JsUtil.toString (getPropertyForScriptable (object, NOTES)));

		return account;
	}

	public static Object createAccountInfoObject (final Scriptable scope, final AccountInfo account)
	{
		// Returns Java null for a null account, whereas AccountRoleInfoObject returns
		// Scriptable.NOT_FOUND in the same case.
		if (account == null)
		{
			return null;
		}

		AccountInfoObject object = new AccountInfoObject();
		// Each value is converted through convertJs with the caller's scope before it is defined,
		// the password included.
		object.defineProperty (USER_CD, convertJs (scope, account.getUserCd()), MASK);
		object.defineProperty (ENCODING, convertJs (scope, account.getEncoding()), MASK);
		object.defineProperty (FIRST_DAY_OF_WEEK, dayOfWeekToScriptable (scope, account.getFirstDayOfWeek()), MASK);
		object.defineProperty (LOCALE, convertJs (scope, account.getLocale()), MASK);
		object.defineProperty (TIMEZONE_ID, convertJs (scope, account.getTimeZoneId()), MASK);
		object.defineProperty (CALENDAR_ID, convertJs (scope, account.getCalendarId()), MASK);
		object.defineProperty (DATE_TIME_FORMATS, mapToScriptable (scope, account.getDateTimeFormats()), MASK);
		object.defineProperty (THEME_IDS, mapToScriptable (scope, account.getThemeIds()), MASK);
		object.defineProperty (LOCK_DATE, convertJs (scope, account.getLockDate()), MASK);
		object.defineProperty (PASSWORD, convertJs (scope, account.getPassword()), MASK);
		object.defineProperty (LOGIN_FAILURE_COUNT, convertJs (scope, account.getLoginFailureCount()), MASK);
		object.defineProperty (VALID_START_DATE, convertJs (scope, account.getValidStartDate()), MASK);
		object.defineProperty (VALID_END_DATE, convertJs (scope, account.getValidEndDate()), MASK);
		object.defineProperty (NOTES, convertJs (scope, account.getNotes()), MASK);

		return object;
	}

	/**
	 * Script-side class name, which is the model's name without the Object suffix.
	 */
	@Override
	public String getClassName()
	{
		return "AccountInfo";
	}
}
