/*
 * Exposes the login group, main page pattern and administrator operations of the LoginGroupManager
 * singleton to script code as static functions. Each jsStaticFunction_ method turns script
 * arguments into Java values with JsUtil and the private to-converters, calls the manager, and
 * turns results back into ValueObject maps or runtime arrays. Any exception thrown inside a call
 * is written to Report.error and replaced by false, null or -1, so scripts see a return value
 * instead of an exception. No state is kept between calls; the key constants name properties for
 * both directions of conversion, so an object returned to a script has the same shape as one it
 * passes in.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.group.LoginGroup;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.foundation.security.group.MainPagePatternInfo;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * ログイングループ機能 API.
 */
public class LoginGroupManagerObject
	extends ScriptableObject
	implements Serializable {

	/** ログイングループ：ログイングループID. */
	private static final String LOGIN_GROUP_ID				= "id";

	/** ログイングループ：ロケール. */
	private static final String LOGIN_GROUP_LOCALE			= "locale";

	/** ログイングループ：文字コード. */
	private static final String LOGIN_GROUP_ENCODING		= "encoding";

	/** ログイングループ：アカウントロック回数. */
	private static final String LOGIN_GROUP_LOCK_COUNT		= "lockCount";

	/** ログイングループ：アカウントロック時間. */
	private static final String LOGIN_GROUP_LOCK_TERM		= "lockTerm";

	/** ログイングループ：カラーパターンID. */
	private static final String LOGIN_GROUP_COLOR_PATTERN_ID= "colorPatternId";

	/** メインページパターン：ID. */
	private static final String MAIN_PAGE_PATTERN_ID		= "id";

	/** メインページパターン：URL. */
	private static final String MAIN_PAGE_PATTERN_URL		= "url";

	/** メインページパターン：画像URL. */
	private static final String MAIN_PAGE_PATTERN_IMAGE_URL = "imageUrl";

	/** 管理者：ユーザID. */
	private static final String SUPER_USER_ID				= "userId";

	/** 管理者：パスワード. */
	private static final String SUPER_USER_PASSWORD			= "password";

	/** 管理者：ロケール. */
	private static final String SUPER_USER_LOCALE			= "locale";

	/** 管理者：文字コード. */
	private static final String SUPER_USER_ENCODING			= "encoding";

	/** 管理者：メールアドレス. */
	private static final String SUPER_USER_MAIL_ADDRESS		= "mailAddress";

	/** 管理者：電話番号. */
	private static final String SUPER_USER_TEL_NO			= "telNo";


	/**
	 * コンストラクタ.
	 */
	public LoginGroupManagerObject() {
	}


	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getClassName() {
		 // Name this scriptable type reports to the scripting runtime, distinct from the Java
		 // class name.
		 return "LoginGroupManager";
	}

	/**
	 * 引数で渡された {@link Scriptable} オブジェクトを、{@link LoginGroup} オブジェクトに変換して返します.
	 *
	 * @param param		ログイングループ
	 * @return {@link LoginGroup} オブジェクト
	 */
	private static LoginGroup toLoginGroup(Scriptable param) {
		// A missing script object maps to null rather than to an empty group, and callers pass
		// that null on to the manager unchanged.
		if (param == null) {
			return null;
		}

		// Each property is read with a null start object and converted through JsUtil; the ID is
		// fixed through the constructor and the rest are set afterwards.
		LoginGroup result = new LoginGroup(JsUtil.toString(param.get(LOGIN_GROUP_ID, null)));
		// The locale arrives as a string and is parsed by LocaleUtil; the reverse conversion
		// writes Locale.toString(), for example ja_JP for Locale.JAPAN.
		result.setLocale(LocaleUtil.toLocale(JsUtil.toString(param.get(LOGIN_GROUP_LOCALE, null))));
		result.setEncoding(JsUtil.toString(param.get(LOGIN_GROUP_ENCODING, null)));
		// The lock count and lock term are converted to int here and boxed with Integer.valueOf on
		// the way back, so scripts see them as numbers.
		result.setLockCount(JsUtil.toInt(param.get(LOGIN_GROUP_LOCK_COUNT, null)));
		result.setLockTerm(JsUtil.toInt(param.get(LOGIN_GROUP_LOCK_TERM, null)));
		result.setColorPatternId(JsUtil.toString(param.get(LOGIN_GROUP_COLOR_PATTERN_ID, null)));

		return result;
	}

	/**
	 * 引数で渡された {@link LoginGroup} オブジェクトを、 {@link ValueObject} オブジェクトに変換して返します.
	 *
	 * @param loginGroup		{@link LoginGroup} オブジェクト
	 * @return	{@link ValueObject} オブジェクト
	 */
	private static Scriptable toLoginGroupObject(LoginGroup loginGroup) {
		if (loginGroup == null) {
			return null;
		}

		// Keys match those read by toLoginGroup, so an object returned by getLoginGroup can be
		// edited in script and passed to updateLoginGroup.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(LOGIN_GROUP_ID, loginGroup.getLoginGroupId());
		// A null locale becomes the empty string, so the locale property always holds a string.
		map.put(LOGIN_GROUP_LOCALE, (loginGroup.getLocale() != null) ? loginGroup.getLocale().toString() : StringUtil.EMPTY_STRING);
		map.put(LOGIN_GROUP_ENCODING, loginGroup.getEncoding());
		map.put(LOGIN_GROUP_LOCK_COUNT, Integer.valueOf(loginGroup.getLockCount()));
		map.put(LOGIN_GROUP_LOCK_TERM, Integer.valueOf(loginGroup.getLockTerm()));
		map.put(LOGIN_GROUP_COLOR_PATTERN_ID, loginGroup.getColorPatternId());

		return new ValueObject(map);
	}

	/**
	 * 引数で渡された {@link Scriptable} オブジェクトを、{@link MainPagePatternInfo} オブジェクトに変換して返します.
	 *
	 * @param param		メインページパターン
	 * @return {@link MainPagePatternInfo} オブジェクト
	 */
	private static MainPagePatternInfo toMainPagePatternInfo(Scriptable param) {
		if (param == null) {
			return null;
		}

		// Only the ID, URL and image URL are carried; the ID goes to the constructor and the other
		// two to setters.
		MainPagePatternInfo result = new MainPagePatternInfo(JsUtil.toString(param.get(MAIN_PAGE_PATTERN_ID, null)));
		result.setMainPagePatternUrl(JsUtil.toString(param.get(MAIN_PAGE_PATTERN_URL, null)));
		result.setMainPagePatternImageUrl(JsUtil.toString(param.get(MAIN_PAGE_PATTERN_IMAGE_URL, null)));

		return result;
	}

	/**
	 * 引数で渡された {@link MainPagePatternInfo} オブジェクトを、 {@link ValueObject} オブジェクトに変換して返します.
	 *
	 * @param info		{@link MainPagePatternInfo} オブジェクト
	 * @return	{@link ValueObject} オブジェクト
	 */
	private static Scriptable toMainPagePatternInfoObject(MainPagePatternInfo info) {
		if (info == null) {
			return null;
		}

		// Uses the same keys as toMainPagePatternInfo, so a returned pattern can be passed back to
		// updateMainPagePattern.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(MAIN_PAGE_PATTERN_ID, info.getMainPagePatternId());
		map.put(MAIN_PAGE_PATTERN_URL, info.getMainPagePatternUrl());
		map.put(MAIN_PAGE_PATTERN_IMAGE_URL, info.getMainPagePatternImageUrl());

		return new ValueObject(map);
	}

	/**
	 * 引数で渡された {@link Scriptable} オブジェクトを、{@link SuperUser} オブジェクトに変換して返します.
	 *
	 * @param param		管理者
	 * @return {@link SuperUser} オブジェクト
	 */
	private static SuperUser toSuperUser(Scriptable param) {
		if (param == null) {
			return null;
		}

		// The user ID goes to the constructor; password, locale, encoding, mail address and phone
		// number are set from the remaining properties.
		SuperUser result = new SuperUser(JsUtil.toString(param.get(SUPER_USER_ID, null)));
		result.setPassword(JsUtil.toString(param.get(SUPER_USER_PASSWORD, null)));
		// Parsed the same way as the group locale; the outbound side writes Locale.toString() or
		// the empty string.
		result.setLocale(LocaleUtil.toLocale(JsUtil.toString(param.get(SUPER_USER_LOCALE, null))));
		result.setEncoding(JsUtil.toString(param.get(SUPER_USER_ENCODING, null)));
		result.setMailAddress(JsUtil.toString(param.get(SUPER_USER_MAIL_ADDRESS, null)));
		result.setTelNo(JsUtil.toString(param.get(SUPER_USER_TEL_NO, null)));

		return result;
	}

	/**
	 * 引数で渡された {@link SuperUser} オブジェクトを、 {@link ValueObject} オブジェクトに変換して返します.
	 *
	 * @param superUser		{@link SuperUser} オブジェクト
	 * @return	{@link ValueObject} オブジェクト
	 */
	private static Scriptable toSuperUserObject(SuperUser superUser) {
		if (superUser == null) {
			return null;
		}

		// Keys mirror toSuperUser, so the object returned by getSuperUser has the shape
		// updateSuperUser expects.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(SUPER_USER_ID, superUser.getUserId());
		map.put(SUPER_USER_PASSWORD, superUser.getPassword());
		// A null locale becomes the empty string, as for login groups.
		map.put(SUPER_USER_LOCALE, (superUser.getLocale() != null) ? superUser.getLocale().toString() : StringUtil.EMPTY_STRING);
		map.put(SUPER_USER_ENCODING, superUser.getEncoding());
		map.put(SUPER_USER_MAIL_ADDRESS, superUser.getMailAddress());
		map.put(SUPER_USER_TEL_NO, superUser.getTelNo());

		return new ValueObject(map);
	}

	/******************************************************************************
	 * ログイングループ
	 *******************************************************************************/
	/**
	 * ログイングループを登録します.
	 *
	 * @param loginGroup			ログイングループ
	 * @return 登録に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_addLoginGroup(Scriptable loginGroup) {
		// The script object is converted first; the manager's exception, if any, is logged with
		// its message and stack trace and reported to the script as false.
		try {
			LoginGroupManager.getInstance().addLoginGroup(toLoginGroup(loginGroup));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * ログイングループを削除します.
	 *
	 * @param loginGroupId		ログイングループID
	 * @return 削除に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_deleteLoginGroup(Object loginGroupId) {
		try {
			// The ID may be any script value and is turned into a string before lookup.
			LoginGroupManager.getInstance().deleteLoginGroup(JsUtil.toString(loginGroupId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * ログイングループを参照します.
	 *
	 * @param loginGroupId		ログイングループID
	 * @return ログイングループ
	 */
	public static Scriptable jsStaticFunction_getLoginGroup(Object loginGroupId) {
		try {
			// The script gets null both when the manager returns no group and when an exception is
			// caught.
			LoginGroup loginGroup = LoginGroupManager.getInstance().getLoginGroup(JsUtil.toString(loginGroupId));
			return toLoginGroupObject(loginGroup);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * ログイングループIDをすべて返します.
	 *
	 * @return ログイングループID
	 */
	public static Scriptable jsStaticFunction_getLoginGroupIds() {
		try {
			String[] loginGroupIds = LoginGroupManager.getInstance().getLoginGroupIds();
			// The string IDs are wrapped as a script array in the order the manager returns them.
			return RuntimeObject.newArrayInstance(loginGroupIds);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * ログイングループをすべて返します.
	 *
	 * @return ログイングループ
	 */
	public static Scriptable jsStaticFunction_getLoginGroups() {
		try {
			LoginGroup[] loginGroups = LoginGroupManager.getInstance().getLoginGroups();
			// Each group is converted in manager order, so three groups give a script array of
			// three objects; list.toArray yields an Object[] for newArrayInstance.
			ArrayList<Scriptable> list = new ArrayList<Scriptable>();
			for (int i = 0; i < loginGroups.length; i++) {
				list.add(toLoginGroupObject(loginGroups[i]));
			}
			return RuntimeObject.newArrayInstance(list.toArray());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * ログイングループ数を返します.
	 *
	 * @return ログイングループ数
	 */
	public static int jsStaticFunction_countLoginGroup() {
		try {
			// -1 marks a failure, keeping it apart from a real count of 0.
			return LoginGroupManager.getInstance().countLoginGroups();
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}

	/**
	 * ログイングループを更新します.
	 *
	 * @param loginGroup		ログイングループ
	 * @return 更新に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_updateLoginGroup(Scriptable loginGroup) {
		try {
			// Same conversion and error handling as addLoginGroup.
			LoginGroupManager.getInstance().updateLoginGroup(toLoginGroup(loginGroup));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/******************************************************************************
	 * メインページパターン
	 *******************************************************************************/
	/**
	 * メインページパターンを登録します.
	 *
	 * @param groupId			ログイングループID
	 * @param mainPagePattern			メインページパターン
	 * @return 登録に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_addMainPagePattern(Object groupId, Scriptable mainPagePattern) {
		try {
			// The group ID is converted to a string and the pattern object to MainPagePatternInfo
			// before the manager call.
			LoginGroupManager.getInstance().addMainPagePattern(JsUtil.toString(groupId), toMainPagePatternInfo(mainPagePattern));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * メインページパターンを削除します.
	 *
	 * @param groupId			ログイングループID
	 * @param patternId			パターンID
	 * @return 削除に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_deleteMainPagePattern(Object groupId, Object patternId) {
		try {
			// A pattern is addressed by its group ID together with its pattern ID.
			LoginGroupManager.getInstance().deleteMainPagePattern(JsUtil.toString(groupId),
					JsUtil.toString(patternId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * ログイングループに属するメインページパターンをすべて削除します.
	 *
	 * @param groupId			ログイングループID
	 * @return 削除に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_deleteMainPagePatterns(Object groupId) {
		try {
			// Removes every pattern of one group in a single manager call, with no pattern ID
			// needed.
			LoginGroupManager.getInstance().deleteMainPagePatterns(JsUtil.toString(groupId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * メインページパターンを参照します.
	 *
	 * @param groupId			ログイングループID
	 * @param patternId		パターンID
	 * @return メインページパターン
	 */
	public static Scriptable jsStaticFunction_getMainPagePattern(Object groupId, Object patternId) {
		try {
			// null is returned both when the manager finds no pattern and when an exception is
			// caught.
			MainPagePatternInfo info = LoginGroupManager.getInstance().getMainPagePattern(
					JsUtil.toString(groupId), JsUtil.toString(patternId));
			return toMainPagePatternInfoObject(info);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * ログイングループに属するメインページパターンのパターンIDをすべて返します.
	 *
	 * @param groupId			ログイングループID
	 * @return パターンID
	 */
	public static Scriptable jsStaticFunction_getMainPagePatternIds(Object groupId) {
		try {
			// Pattern IDs of one group are wrapped as a script array in manager order.
			String[] patternIds = LoginGroupManager.getInstance().getMainPagePatternIds(
					JsUtil.toString(groupId));
			return RuntimeObject.newArrayInstance(patternIds);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * ログイングループに属するメインページパターンをすべて返します.
	 *
	 * @param groupId			ログイングループID
	 * @return メインページパターン
	 */
	public static Scriptable jsStaticFunction_getMainPagePatterns(Object groupId) {
		try {
			MainPagePatternInfo[] infos = LoginGroupManager.getInstance().getMainPagePatterns(
					JsUtil.toString(groupId));
			// Each pattern is converted through toMainPagePatternInfoObject, so elements have id,
			// url and imageUrl properties.
			List<Scriptable> list = new ArrayList<Scriptable>();
			for (int i = 0; i < infos.length; i++) {
				list.add(toMainPagePatternInfoObject(infos[i]));
			}
			return RuntimeObject.newArrayInstance(list.toArray());
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * メインページパターンを更新します.
	 *
	 * @param groupId			ログイングループID
	 * @param mainPagePattern			メインページパターン
	 * @return 更新に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_updateMainPagePattern(Object groupId, Scriptable mainPagePattern) {
		try {
			// The pattern to update carries its own ID inside the script object; only the group ID
			// is passed separately.
			LoginGroupManager.getInstance().updateMainPagePattern(JsUtil.toString(groupId),
					toMainPagePatternInfo(mainPagePattern));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/******************************************************************************
	 * 管理者
	 *******************************************************************************/
	/**
	 * 管理者を登録します.
	 *
	 * @param groupId			ログイングループID
	 * @param superUser			管理者
	 * @return 登録に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_addSuperUser(Object groupId, Scriptable superUser) {
		try {
			// An administrator is stored under a login group ID; the user ID travels inside the
			// script object.
			LoginGroupManager.getInstance().addSuperUser(JsUtil.toString(groupId), toSuperUser(superUser));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * 管理者を削除します.
	 *
	 * @param groupId			ログイングループID
	 * @return 削除に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_deleteSuperUser(Object groupId) {
		try {
			// The administrator is addressed by group ID alone; no user ID is given.
			LoginGroupManager.getInstance().deleteSuperUser(JsUtil.toString(groupId));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	/**
	 * 管理者を参照します.
	 *
	 * @param groupId			ログイングループID
	 * @return 管理者
	 */
	public static Scriptable jsStaticFunction_getSuperUser(Object groupId) {
		try {
			// null is returned both for a group with no administrator from the manager and for a
			// caught exception.
			SuperUser superUser = LoginGroupManager.getInstance().getSuperUser(JsUtil.toString(groupId));
			return toSuperUserObject(superUser);
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * 管理者を更新します.
	 *
	 * @param groupId			ログイングループID
	 * @param superUser			管理者
	 * @return 更新に成功した場合は、 true を返します.
	 */
	public static boolean jsStaticFunction_updateSuperUser(Object groupId, Scriptable superUser) {
		try {
			// Same conversion as addSuperUser; the group ID selects which administrator is
			// replaced.
			LoginGroupManager.getInstance().updateSuperUser(JsUtil.toString(groupId), toSuperUser(superUser));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
}
