/*
 * Exposes an AccountManager to server-side scripts as the script class "AccountManager".
 * jsConstructor wraps a manager built from one string argument, and each jsFunction_ method
 * converts script arguments with JsUtil, calls the shared accountManager field, and converts
 * results back into script objects or arrays. Most methods log failures to Report.error and return
 * false, null, -1 or an empty array instead of throwing. The set and del methods are the composite
 * operations: they check the mode, may open their own database transaction, write the account and
 * its related data, then run caller-named init scripts before committing. finishInit publishes the
 * attribute-name constants on the constructor.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.account.AccountRole;
import jp.co.eldeto.foundation.security.account.FavoriteMenu;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.appcomn.UserProfileRegister;
import jp.co.eldeto.system.common.Messenger;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.secure.AppendProductExpiredException;

/**
 * AccountManagerクラススクリプトオブジェクト。
 */
public class AccountManagerObject extends ScriptableObject {

	/** セキュリティ */
	private static final String C_ADRS = "adrs";				// ユーザ住所
	/**
	 * The C_ names are property names read from the request object given to jsFunction_set;
	 * C_ALIAS and C_SORT_NO are read from each nested favorite entry instead of the request
	 * itself.
	 */
	private static final String C_ALIAS = "alias";				// メニュー表示名称
	private static final String C_APPS = "apps";				// アプリケーションロール
	private static final String C_CNTRY_CD = "cntry_cd";		// ユーザ国コード
	private static final String C_EX_FAX = "exFax";				// ユーザ内線FAX
	private static final String C_EXPLAN = "explan";			// アカウントの説明
	private static final String C_EXTENS = "extens";			// ユーザ内線番号
	private static final String C_FAVORITE = "favorite";		// お気に入りメニュー
	private static final String C_FAX = "fax";					// ユーザFAX
	private static final String C_GROUPS = "groups";			// 一般グループ
	private static final String C_HNDY_TEL = "hndy";			// ユーザ携帯
	private static final String C_MAIL_ADRS = "madrs";			// ユーザメールアドレス1
	private static final String C_MAIL_ADRS2 = "madrs2";		// ユーザメールアドレス2
	private static final String C_MAIN_GP = "mainGp";			// グループ
	private static final String C_MBLADRS = "mbladrs";			// iモードメール
	private static final String C_MPWD = "mpwd";				// モバイル用パスワード
	private static final String C_NAME = "name";				// ユーザ名
	private static final String C_NOTE = "note";				// グループなどの説明
	private static final String C_PWD = "pwd";					// パスワード
	private static final String C_ROLES = "roles";				// ロール
	private static final String C_SORT_KEY = "sort_key";		// ユーザソートキー
	private static final String C_SORT_NO = "sort_no";			// ソート番号
	private static final String C_TEL = "tel";					// ユーザ電話番号
	private static final String C_URL = "url";					// ユーザURL
	private static final String C_USER_ENG = "eng";				// ユーザ英字名
	private static final String C_USER_ID = "id";				// ユーザID
	private static final String C_USER_KANA = "kana";			// ユーザカナ
	private static final String C_VLDDATE = "vldDate";			// 有効期限
	private static final String C_ZIP = "zip";					// ユーザ郵便番号

	/**
	 * These are the property names used by toAccount, toAccountRole, toFavoriteMenu and their
	 * reverse converters. Several share a string with another constant: DISPLAY_NAME with C_NAME,
	 * NOTE with C_NOTE, and VALID_END_DATE with ROLE_VALID_END_DATE. As a result, account objects
	 * and role objects expose their dates under the same property names.
	 */
	private static final String DISPLAY_NAME		 			= "name";
	private static final String IMAGE_PATH					 	= "imagePath";
	private static final String ENCODING						= "encoding";
	private static final String GO_OUT							= "goOut";
	private static final String LOCALE							= "locale";
	private static final String LOCK_DATE						= "lockDate";
	private static final String LOGIN_FAILURE_COUNT				= "loginFailureCount";
	private static final String MAINPAGE_PATTERN_ID				= "mainPagePatternId";
	private static final String MENU_ID							= "menuId";
	private static final String MOBILE_PASSWORD					= "mobilePassword";
	private static final String NOTE							= "note";
	private static final String PAGE_COLOR_PATTERN_ID			= "colorPatternId";
	private static final String PASSWORD						= "password";
	private static final String ROLE_ID							= "roleId";
	private static final String ROLE_VALID_END_DATE				= "validEndDate";
	private static final String ROLE_VALID_START_DATE			= "validStartDate";
	private static final String SORT_NUMBER						= "sortNum";
	private static final String USER_ID							= "userId";
	private static final String VALID_END_DATE					= "validEndDate";
	private static final String VALID_START_DATE				= "validStartDate";

	/** 報告書の自動削除設定 */
	public static final String ATTR_REPORT_LIMIT_DAYS			= "im_report_limit_days";
	/** メニュー表示設定 */
	public static final String ATTR_MENU_DISPLAY				= "im_menu_display";
	/** メニューフォルダの表示方法 */
	public static final String ATTR_MENU_FOLDER_DISPLAY_METHOD	= "im_menu_folder_display_method";
	/** お気に入り表示設定 */
	public static final String ATTR_MY_MENU_POSITION			= "im_my_menu_position";
	/** かんたんログイン設定 */
	/** (ユーザーエージェントの、[mobile]の場合は設定不要) */
	public static final String ATTR_MOBILE_EASY_LOGIN			= "im_mobile_easy_login";
	/** かんたんログイン(free)に保存するNonce */
	public static final String ATTR_MOBILE_EASY_LOGIN_NONCE		= "im_mobile_easy_login_nonce";

	/**
	 * Published on the constructor by finishInit together with the ATTR_ constants, so scripts can
	 * read it there.
	 */
	public static final String CRYPTION_CATEGORY_MOBILE_USER_AGENT	= "mobile-user-agent";

	/** AccountManagerオブジェクトの設定 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
		// When called as a plain function rather than with new, it returns null and creates
		// nothing.
		if (!inNewExpr){
			return null;
		}
		try{
			// Exactly one string argument is required. Any other count or type returns null; for
			// example, new AccountManager() and new AccountManager(1) both give null.
			if (args.length != 1 || !(args[0] instanceof String)){
				return null;
			}
			// The string goes straight to the AccountManager constructor. A failure there is
			// logged below and also yields null.
			return new AccountManagerObject(new AccountManager((String) args[0]));
		}catch (Exception e){
			Report.error.write(e.getMessage(), e);
		}
		return null;
	}
	/**
	 * Shared by every jsFunction_ method. Only the package-private constructor sets it, so an
	 * instance made by the public no-argument constructor holds null here.
	 */
	private AccountManager accountManager = null;

	AccountManagerObject(AccountManager accountManager){
		this.accountManager = accountManager;
	}

	public AccountManagerObject(){
	}

	/**
	 * Runs each string entry of funcs, in array order, as a script whose init function receives
	 * argument. Entries that are not strings are skipped, and a funcs value that is not an array
	 * does nothing. The first failing script stops the loop, so later entries never run. Its error
	 * is rethrown as a JavaScriptException carrying the script name and the original cause, which
	 * makes set and del treat the whole call as failed.
	 */
	private void doJsFunction(Object argument, Object funcs) throws JavaScriptException{
		if (funcs instanceof NativeArray){
			NativeArray funcAray = (NativeArray) funcs;
			for (int i = 0; i < funcAray.getLength(); i++){
				if (funcAray.get(i, null) instanceof String){
					String func = (String) funcAray.get(i, null);
					try{
						// The builder resolves func to a script scope. Each checked exception it
						// can raise is mapped below to either a read-error or a compile-error
						// message naming the script.
						JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
						ScriptScope scriptScope = builder.getScriptScope(func);
						scriptScope.call(Context.getCurrentContext(), "init", new Object[]{argument});
					} catch (FileNotFoundException e) {
						//スクリプトファイル読み込みエラー : [スクリプトファイル名]
		        		JavaScriptException jse = new JavaScriptException("Script read error: : " + func, func, 0);
		        		// initCause keeps the underlying exception, so the caller's error log
		        		// shows the real reason.
		        		jse.initCause(e);
		        		throw jse;
					} catch (InstantiationException e) {
						//スクリプトコンパイルエラー : [スクリプトファイル名]
		        		JavaScriptException jse = new JavaScriptException("Script compile error: : " + func, func, 0);
		        		jse.initCause(e);
		        		throw jse;
					} catch (IllegalAccessException e) {
						//スクリプトコンパイルエラー : [スクリプトファイル名]
		        		JavaScriptException jse = new JavaScriptException("Script compile error: : " + func, func, 0);
		        		jse.initCause(e);
		        		throw jse;
					} catch (IOException e) {
						//スクリプトファイル読み込みエラー : [スクリプトファイル名]
		        		JavaScriptException jse = new JavaScriptException("Script read error: : " + func, func, 0);
		        		jse.initCause(e);
		        		throw jse;
					} catch (ClassNotFoundException e) {
						//スクリプトファイル読み込みエラー : [スクリプトファイル名]
		        		JavaScriptException jse = new JavaScriptException("Script read error: : " + func, func, 0);
		        		jse.initCause(e);
		        		throw jse;
					} catch (AppendProductExpiredException e) {
						//スクリプトファイル読み込みエラー : [スクリプトファイル名]
		        		JavaScriptException jse = new JavaScriptException("Script read error: : " + func, func, 0);
				        jse.initCause(e);
				        throw jse;
					}
				}
			}
		}
	}

	/**
	 * Replaces the user's account roles. All existing roles are deleted first, then one role is
	 * added per entry, so an empty array leaves the user with none. A value that is not an array
	 * changes nothing. Entries that convert to null are skipped; for example, ["admin", null] adds
	 * only admin.
	 */
	private void setAccountRole(String userId, Object objRole) throws AccessSecurityException{
		NativeArray roles = null;
		if (objRole instanceof NativeArray){
			roles = (NativeArray) objRole;
			try{
                accountManager.deleteAccountRoles(userId);
			    for (int i = 0; i < roles.getLength(); i++){
					String roleId = JsUtil.toString(roles.get(i, null), null);
					if (roleId != null){
						AccountRole accountRole = new AccountRole(roleId);
						accountManager.addAccountRole(userId, accountRole);
					}
				}
			}catch(AccessSecurityException e){
				Report.error.write(e.getMessage(), e);
				throw e;
			}
		}
	}
	/**
	 * Registers an application license for each entry that converts to a non-null string, using a
	 * LicenseManager for the same login group. Unlike setAccountRole, nothing is deleted first. A
	 * non-array value changes nothing.
	 */
	private void setApplicationRole(String userId, Object objRole) throws AccessSecurityException{
		NativeArray roles = null;
		if (objRole instanceof NativeArray){
			roles = (NativeArray) objRole;
			try{
                LicenseManager licenseManager = new LicenseManager(accountManager.getLoginGroupId());
			    for (int i = 0; i < roles.getLength(); i++){
					String apllicationId = JsUtil.toString(roles.get(i, null), null);
					if (apllicationId != null){
						licenseManager.registerApplicationLicenseToAccount(userId, apllicationId);
					}
				}
			}catch(AccessSecurityException e){
				Report.error.write(e.getMessage(), e);
				throw e;
			}
		}
	}
	/**
	 * Replaces the favorite menus from an object whose property names are menu ids and whose
	 * values hold alias and sort_no. Existing favorites are deleted before any are added. For
	 * example, {m1: {alias: "Top"}} stores menu m1 named Top with sort number 0. Non-string ids
	 * and non-object values are skipped, and a non-object argument changes nothing.
	 */
	private void setFavorite(String userId, Object objFavorite) throws AccessSecurityException{
		if (objFavorite instanceof Scriptable){
			try{
				accountManager.deleteFavoriteMenus(userId);
				Scriptable favorite = (Scriptable) objFavorite;
				Object[] favorites = favorite.getIds();
				for (int i = 0; i < favorites.length; i++){
					if (favorites[i] instanceof String){
						String menuId = (String) favorites[i];
						Object objValue = favorite.get(menuId, null);
						if (objValue instanceof Scriptable){
							Scriptable myMenu = (Scriptable) objValue;
							// A missing alias defaults to an empty string and a missing sort_no to
							// 0.
							String dispName = JsUtil.toString(myMenu.get(C_ALIAS, null), "");
							int sortNo = JsUtil.toInt(myMenu.get(C_SORT_NO, null), 0);
							FavoriteMenu favoriteMenu = new FavoriteMenu(menuId, dispName, sortNo);
							accountManager.addFavoriteMenu(userId, favoriteMenu);
						}
					}
				}
			}catch(AccessSecurityException e){
				Report.error.write(e.getMessage(), e);
				throw e;
			}
		}
	}
	/**
	 * Builds a profile map, keyed by the stored field names, from the request properties. It then
	 * hands that map, the group list and the main group to UserProfileRegister for the login
	 * group. Properties absent from the request are left out of the map rather than stored, so a
	 * partial request supplies only the fields it names.
	 */
	private void setUser(String userId, Scriptable object) throws ManagerException{
		Map data = new HashMap();
		setUserData(data, "user_cd"					, object, C_USER_ID);
		setUserData(data, "user_name"				, object, C_NAME);
		setUserData(data, "user_name_kana"			, object, C_USER_KANA);
		setUserData(data, "user_name_eng"			, object, C_USER_ENG);
		setUserData(data, "telephone_number"		, object, C_TEL);
		setUserData(data, "mobile_number"			, object, C_HNDY_TEL);
		setUserData(data, "fax_number"				, object, C_FAX);
		setUserData(data, "extension_number"		, object, C_EXTENS);
		setUserData(data, "extension_fax_number"	, object, C_EX_FAX);
		setUserData(data, "country_cd"				, object, C_CNTRY_CD);
		setUserData(data, "zip_code"				, object, C_ZIP);
		setUserData(data, "address"					, object, C_ADRS);
		setUserData(data, "email_address1"			, object, C_MAIL_ADRS);
		setUserData(data, "email_address2"			, object, C_MAIL_ADRS2);
		setUserData(data, "mobile_email_address"	, object, C_MBLADRS);
		setUserData(data, "url"						, object, C_URL);
		setUserData(data, "notes"					, object, C_NOTE);
		setUserData(data, "sort_key"				, object, C_SORT_KEY);

		// Null when mainGp is absent or converts to null.
		String main = JsUtil.toString(object.get(C_MAIN_GP, null), null);

		Object objGroup = object.get(C_GROUPS, null);
		String[] groups = null;
		// groups stays null unless the property is an array. Only numeric ids are read, so named
		// properties on the array are ignored. The elements must be strings for the String[]
		// conversion below.
		if (objGroup instanceof NativeArray){
			Object[] ids = ((NativeArray)objGroup).getIds();
			ArrayList list = new ArrayList();
			for (int i = 0; i < ids.length; i++){
				if (ids[i] instanceof Number){
					Number id = (Number) ids[i];
					list.add(((NativeArray)objGroup).get(id.intValue(), null));
				}
			}
			groups = (String[]) list.toArray(new String[list.size()]);
		}
		try{
			UserProfileRegister register = new UserProfileRegister(accountManager.getLoginGroupId());
			register.setProfile(groups, main, data);
		}catch(ManagerException e){
			Report.error.write(e.getMessage(), e);
			throw e;
		}
	}
	/**
	 * Copies one property only when the object defines it, meaning get returns something other
	 * than NOT_FOUND. The value is stored as it is, without string conversion.
	 */
	private void setUserData(Map data, String userKey, Scriptable object, String paramKey){
		if (!Scriptable.NOT_FOUND.equals(object.get(paramKey, null))){
			data.put(userKey, object.get(paramKey, null));
		}
	}
	/**
	 * Builds an Account whose id is the userId property. Every other property is converted by
	 * JsUtil, and the dates use null as their conversion default.
	 */
	private Account toAccount(Scriptable object) {
		if (object == null){
			return null;
		}

		Account result = new Account(JsUtil.toString(object.get(USER_ID, null)));
		result.setEncoding(JsUtil.toString(object.get(ENCODING, null)));
		result.setGoOut(JsUtil.toBoolean(object.get(GO_OUT, null)));
		result.setLocale(LocaleUtil.toLocale(JsUtil.toString(object.get(LOCALE, null))));
		result.setLockDate(JsUtil.toDate(object.get(LOCK_DATE, null), null));
		result.setLoginFailureCount(JsUtil.toInt(object.get(LOGIN_FAILURE_COUNT, null)));
		result.setMainPagePatternId(JsUtil.toString(object.get(MAINPAGE_PATTERN_ID, null)));
		result.setMobilePassword(JsUtil.toString(object.get(MOBILE_PASSWORD, null)));
		result.setDescription(JsUtil.toString(object.get(NOTE, null)));
		result.setColorPatternId(JsUtil.toString(object.get(PAGE_COLOR_PATTERN_ID, null)));
		result.setPassword(JsUtil.toString(object.get(PASSWORD, null)));
		result.setValidEndDate(JsUtil.toDate(object.get(VALID_END_DATE, null), null));
		result.setValidStartDate(JsUtil.toDate(object.get(VALID_START_DATE, null), null));
		return result;
	}
	/**
	 * Converts an Account into a script object. Dates become script Date objects, a null locale
	 * becomes an empty string, and a null lock date stays null. Any exception makes the method
	 * return null; one example is a null valid start or end date reaching getTime. Arrays built
	 * from several accounts can therefore contain null elements.
	 */
	private Scriptable toAccountObject(Account account){
		try{
			if (account == null){
				return null;
			}
			ValueObject result = new ValueObject();
			result.defineProperty(ENCODING, account.getEncoding(), ScriptableObject.EMPTY);
			result.defineProperty(GO_OUT, new Boolean(account.isGoOut()), ScriptableObject.EMPTY);
			result.defineProperty(LOCALE, account.getLocale() != null ? account.getLocale().toString() : StringUtil.EMPTY_STRING, ScriptableObject.EMPTY);
			result.defineProperty(LOCK_DATE, account.getLockDate() != null ? RuntimeObject.newDate(account.getLockDate().getTime()) : null, ScriptableObject.EMPTY);
			result.defineProperty(LOGIN_FAILURE_COUNT, new Integer(account.getLoginFailureCount()), ScriptableObject.EMPTY);
			result.defineProperty(MAINPAGE_PATTERN_ID, account.getMainPagePatternId(), ScriptableObject.EMPTY);
			result.defineProperty(MOBILE_PASSWORD, account.getMobilePassword(), ScriptableObject.EMPTY);
			result.defineProperty(NOTE, account.getDescription(), ScriptableObject.EMPTY);
			result.defineProperty(PAGE_COLOR_PATTERN_ID, account.getColorPatternId(), ScriptableObject.EMPTY);
			result.defineProperty(PASSWORD, account.getPassword(), ScriptableObject.EMPTY);
			result.defineProperty(USER_ID, account.getUserId(), ScriptableObject.EMPTY);
			result.defineProperty(VALID_END_DATE, RuntimeObject.newDate(account.getValidEndDate().getTime()), ScriptableObject.EMPTY);
			result.defineProperty(VALID_START_DATE, RuntimeObject.newDate(account.getValidStartDate().getTime()), ScriptableObject.EMPTY);
			return result;
		}catch(Exception e){
			return null;
		}
	}
	/**
	 * Reverse of toAccountRoleObject. Both dates fall back to null when they cannot be converted.
	 */
	private AccountRole toAccountRole(Scriptable object){
		if (object == null){
			return null;
		}
		AccountRole result = new AccountRole(JsUtil.toString(object.get(ROLE_ID, null)));
		result.setRoleValidEndDate(JsUtil.toDate(object.get(ROLE_VALID_END_DATE, null), null));
		result.setRoleValidStartDate(JsUtil.toDate(object.get(ROLE_VALID_START_DATE, null), null));
		return result;
	}
	/**
	 * Role dates are exposed as validEndDate and validStartDate. As in toAccountObject, any
	 * exception, such as a null date, returns null.
	 */
	private Scriptable toAccountRoleObject(AccountRole accountRole){
		try{
			if (accountRole == null){
				return null;
			}
			ValueObject result = new ValueObject();
			result.defineProperty(ROLE_ID, accountRole.getRoleId(), ScriptableObject.EMPTY);
			result.defineProperty(VALID_END_DATE, RuntimeObject.newDate(accountRole.getRoleValidEndDate().getTime()), ScriptableObject.EMPTY);
			result.defineProperty(VALID_START_DATE, RuntimeObject.newDate(accountRole.getRoleValidStartDate().getTime()), ScriptableObject.EMPTY);
			return result;
		}catch(Exception e){
			return null;
		}
	}
	/**
	 * Builds a FavoriteMenu from menuId, name, imagePath and sortNum. The display name is read
	 * from the name property.
	 */
	private FavoriteMenu toFavoriteMenu(Scriptable object){
		if (object == null){
			return null;
		}
		FavoriteMenu result = new FavoriteMenu(JsUtil.toString(object.get(MENU_ID, null)));
		result.setDisplayName(JsUtil.toString(object.get(DISPLAY_NAME, null)));
		result.setImagePath(JsUtil.toString(object.get(IMAGE_PATH, null)));
		result.setSortNumber(JsUtil.toInt(object.get(SORT_NUMBER, null)));
		return result;
	}
	/**
	 * Exposes the display name under name and the sort number as an Integer, matching the
	 * properties toFavoriteMenu reads back.
	 */
	private Scriptable toFavoriteMenuObject(FavoriteMenu favoriteMenu){
		if (favoriteMenu == null){
			return null;
		}
		ValueObject result = new ValueObject();
		result.defineProperty(DISPLAY_NAME, favoriteMenu.getDisplayName(), ScriptableObject.EMPTY);
		result.defineProperty(MENU_ID, favoriteMenu.getMenuId(), ScriptableObject.EMPTY);
		result.defineProperty(IMAGE_PATH, favoriteMenu.getImagePath(), ScriptableObject.EMPTY);
		result.defineProperty(SORT_NUMBER, new Integer(favoriteMenu.getSortNumber()), ScriptableObject.EMPTY);
		return result;
	}
    /**
     * Publishes each constant on the constructor, so a script can read
     * AccountManager.ATTR_MENU_DISPLAY and get "im_menu_display". names and values are parallel
     * arrays paired by index. An entry added to one must be added at the same position in the
     * other.
     */
    public static void finishInit(Scriptable scope,
                                  FunctionObject ctor,
                                  Scriptable proto)
        {
            int attr = 5;

            String[] names = {
            		"ATTR_REPORT_LIMIT_DAYS",
            		"ATTR_MENU_DISPLAY",
            		"ATTR_MENU_FOLDER_DISPLAY_METHOD",
            		"ATTR_MY_MENU_POSITION",
            		"ATTR_MOBILE_EASY_LOGIN",
            		"ATTR_MOBILE_EASY_LOGIN_NONCE",
            		"CRYPTION_CATEGORY_MOBILE_USER_AGENT"
            };
            Object[] values = {
            		ATTR_REPORT_LIMIT_DAYS,
            		ATTR_MENU_DISPLAY,
            		ATTR_MENU_FOLDER_DISPLAY_METHOD,
            		ATTR_MY_MENU_POSITION,
            		ATTR_MOBILE_EASY_LOGIN,
            		ATTR_MOBILE_EASY_LOGIN_NONCE,
            		CRYPTION_CATEGORY_MOBILE_USER_AGENT
            };
            for (int i = 0; i < names.length; i++) {
                ctor.defineProperty(names[i],values[i], attr);
            }
        }
	/**
	 * The class name reported to the script runtime for these objects.
	 */
	public String getClassName() {
		return "AccountManager";
	}
	/**
	 * Converts the object with toAccount and adds it. Any failure is logged and reported as false.
	 */
	public boolean jsFunction_addAccount(Scriptable object) {
		try{
			Account account = toAccount(object);
			accountManager.addAccount(account);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * The role comes from toAccountRole and the user id is converted to a string. Failures return
	 * false.
	 */
	public boolean jsFunction_addAccountRole(Object userId, Scriptable object) {
		try{
			AccountRole accountRole = toAccountRole(object);
			accountManager.addAccountRole(JsUtil.toString(userId), accountRole);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Adds one favorite built by toFavoriteMenu. Unlike setFavorite, it does not clear existing
	 * favorites first.
	 */
	public boolean jsFunction_addFavoriteMenu(Object userId, Scriptable object) {
		try{
			FavoriteMenu favoriteMenu = toFavoriteMenu(object);
			accountManager.addFavoriteMenu(JsUtil.toString(userId), favoriteMenu);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Errors are reported as false, which a caller cannot tell apart from an absent user.
	 */
	public boolean jsFunction_contains(Object userId) {
		try{
			return accountManager.contains(JsUtil.toString(userId));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Returns -1 on failure, so it cannot be mistaken for an empty store of 0 accounts.
	 */
	public int jsFunction_count() {
		try{
			return accountManager.count();
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return -1;
		}
	}
	/**
	 * アカウントの削除。
	 * @param uid 削除するアカウントのユーザID。
	 * @return 実行結果。
	 */
	public synchronized ReturnObject jsFunction_del(Object uid, Object funcs, Object isTransaction) {
		// リトルまたはモバイルモードでは管理系の関数は呼び出し不可能
		ModeChecker.checkOldMode();

		//戻り値
		ReturnObject retObj = null;

		// isTran decides whether this call owns a transaction. It becomes true only when
		// isTransaction is a Boolean true and no transaction is already open; a missing or
		// non-Boolean argument means no own transaction. For example, del("u1", null, true) with
		// no open transaction begins, commits or rolls back its own, while del("u1") runs inside
		// whatever the caller has.
		boolean isTran = true;
		try{
			// Checked first, so an outer transaction is never nested or committed by this call.
			isTran = DatabaseManager.getInstance().isTransaction();
			//トランザクションモード引数判定
			if(isTransaction instanceof Boolean){
				isTran = !isTran ? ((Boolean)isTransaction).booleanValue() : false;
			}else{
				isTran = false;
			}

			//トランザクション管理
			if( isTran ){
				DatabaseManager.getInstance().beginTransaction();
			}

			//削除処理
			accountManager.deleteAccount(JsUtil.toString(uid));

			//指定に応じ、続けてJS処理を実行する
			doJsFunction(uid, funcs);

			//トランザクション管理
			if( isTran ){
				// The commit comes after the init scripts, so a script failure also undoes the
				// deletion when this call owns the transaction.
				DatabaseManager.getInstance().commit();
			}
		}catch(Exception e){
			//エラーログ出力
			if( isTran ){
				// Rollback errors are swallowed so that the original exception is the one logged
				// and returned.
				try{DatabaseManager.getInstance().rollback();}catch(Exception e1){}
			}
			Report.error.write(e.getMessage(), e);

			// The Boolean is the error flag: true with code -1 and the exception message on
			// failure, and false with code 0 and "No error." on success.
			retObj = new ReturnObject(new Boolean(true));
			retObj.setMessage(e.getMessage());
			retObj.setCode(new Double(-1));
			return retObj;
		}
		retObj = new ReturnObject(new Boolean(false));
		retObj.setMessage("No error.");
		retObj.setCode(new Double(0));
		return retObj;
	}
	/**
	 * Deletes only the account, without the mode check, transaction handling or scripts that
	 * jsFunction_del adds.
	 */
	public boolean jsFunction_deleteAccount(Object userId) {
		try{
			accountManager.deleteAccount(JsUtil.toString(userId));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Removes a single role by id. jsFunction_deleteAccountRoles removes all of them.
	 */
	public boolean jsFunction_deleteAccountRole(Object userId, Object roleId) {
		try{
			accountManager.deleteAccountRole(JsUtil.toString(userId), JsUtil.toString(roleId));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	public boolean jsFunction_deleteAccountRoles(Object userId) {
		try{
			accountManager.deleteAccountRoles(JsUtil.toString(userId));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Deletes every account the manager holds. Failure is logged and reported as false.
	 */
	public boolean jsFunction_deleteAccounts() {
		try{
			accountManager.deleteAccounts();
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Removes one favorite by menu id. jsFunction_deleteFavoriteMenus clears them all.
	 */
	public boolean jsFunction_deleteFavoriteMenu(Object userId, Object menuId) {
		try{
			accountManager.deleteFavoriteMenu(JsUtil.toString(userId), JsUtil.toString(menuId));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	public boolean jsFunction_deleteFavoriteMenus(Object userId) {
		try{
			accountManager.deleteFavoriteMenus(JsUtil.toString(userId));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Writes the category's export into memory and decodes it as ISO-8859-1, where each byte maps
	 * to exactly one character; byte 0xE3, for instance, becomes U+00E3. jsFunction_importData
	 * encodes the same way, so exported text can be passed back to import with its bytes intact.
	 * Returns null on failure.
	 */
	public String jsFunction_exportData(Object category) {
		try{
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			accountManager.exportData(JsUtil.toString(category), byteArrayOutputStream);
			return byteArrayOutputStream.toString("8859_1");
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * Skips the old-mode check when the jump-up module is installed. A lookup failure is only
	 * logged, so a DataForAccount is still returned, wrapping a null account.
	 */
	public DataForAccount jsFunction_get(Object userId) {
		// リトルおよびAppletモードでは利用できない
		if(!ModeChecker.isInstalledJumpUpModule())
			ModeChecker.checkOldMode();
		Account account = null;
		try{
			account = accountManager.getAccount(JsUtil.toString(userId));
		}catch(AccessSecurityException e){
			Report.error.write(e.getMessage(), e);
		}
		return new DataForAccount(accountManager.getLoginGroupId(), accountManager, account);
	}
	/**
	 * Returns null both on error and when the account is absent or cannot be converted.
	 */
	public Scriptable jsFunction_getAccount(Object userId) {
		try{
			return toAccountObject(accountManager.getAccount(JsUtil.toString(userId)));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * Role ids come back as a script array. Any failure gives null, not an empty array.
	 */
	public Scriptable jsFunction_getAccountRoleIds(Object userId) {
		try{
			return RuntimeObject.newArrayInstance(accountManager.getAccountRoleIds(JsUtil.toString(userId)));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * date is optional. When JsUtil recognises it as a date, roles are fetched for that date;
	 * otherwise the unfiltered list is used. Elements may be null where toAccountRoleObject fails.
	 */
	public Scriptable jsFunction_getAccountRoles(Object userId, Object date) {
		try{
			AccountRole[] accountRole = null;
			if(JsUtil.isDate(date)){
				accountRole = accountManager.getAccountRoles(JsUtil.toString(userId), JsUtil.toDate(date));
			}else{
				accountRole = accountManager.getAccountRoles(JsUtil.toString(userId));
			}
			Scriptable[] accountRoleObjectArray = new Scriptable[accountRole.length];
			for (int i = 0; i < accountRole.length; i++) {
				accountRoleObjectArray[i] = toAccountRoleObject(accountRole[i]);
			}
			return RuntimeObject.newArrayInstance(accountRoleObjectArray);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * Accounts are converted in the order the manager returns them. A conversion failure leaves a
	 * null element rather than failing the whole array.
	 */
	public Scriptable jsFunction_getAccounts() {
		try{
			Account[] account = accountManager.getAccounts();
			Scriptable[] accountObjectArray = new Scriptable[account.length];
			for (int i = 0; i < account.length; i++) {
				accountObjectArray[i] = toAccountObject(account[i]);
			}
			return RuntimeObject.newArrayInstance(accountObjectArray);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * A missing or non-array argument returns an empty array. Entries that convert to null are
	 * dropped before the lookup; for example, ["a", null, "b"] looks up a and b.
	 */
	public Scriptable jsFunction_getAccountsByUserIds(Object userIds) {
		try{
			if(userIds == null || !(userIds instanceof NativeArray))
				return RuntimeObject.newArrayInstance();

			NativeArray users = (NativeArray) userIds;
			ArrayList list = new ArrayList();
			for (int i = 0; i < users.getLength(); i++) {
				String userId = JsUtil.toString(users.get(i, null));
				if (userId != null){
					list.add(userId);
				}
			}
			Account[] account = accountManager.getAccountsByUserIds((String[]) list.toArray(new String[list.size()]));
			Scriptable[] accountObjectArray = new Scriptable[account.length];
			for (int i = 0; i < account.length; i++) {
				accountObjectArray[i] = toAccountObject(account[i]);
			}
			return RuntimeObject.newArrayInstance(accountObjectArray);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * Only AccessSecurityException is caught here, and it yields an empty array instead of null.
	 */
	public Scriptable jsFunction_getExportCategories() {
		try{
			return RuntimeObject.newArrayInstance(accountManager.getExportCategories());
		}catch(AccessSecurityException e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * Returns null on any failure, unlike the category getters, which return an empty array.
	 */
	public Scriptable jsFunction_getFavoriteMenuIds(Object userId) {
		try{
			return RuntimeObject.newArrayInstance(accountManager.getFavoriteMenuIds(JsUtil.toString(userId)));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * Each menu is converted with toFavoriteMenuObject into the same shape toFavoriteMenu accepts.
	 */
	public Scriptable jsFunction_getFavoriteMenus(Object userId) {
		try{
			FavoriteMenu[] favoriteMenu = accountManager.getFavoriteMenus(JsUtil.toString(userId));
			Scriptable[] favoriteMenuObjectArray = new Scriptable[favoriteMenu.length];
			for (int i = 0; i < favoriteMenu.length; i++) {
				favoriteMenuObjectArray[i] = toFavoriteMenuObject(favoriteMenu[i]);
			}
			return RuntimeObject.newArrayInstance(favoriteMenuObjectArray);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	public Scriptable jsFunction_getImportCategories() {
		try{
			return RuntimeObject.newArrayInstance(accountManager.getImportCategories());
		}catch(AccessSecurityException e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * Gives the same result as jsFunction_getUserIds, but is subject to the old-mode check unless
	 * the jump-up module is installed.
	 */
	public Scriptable jsFunction_getKeys() {
		// リトルまたはモバイルモードでは管理系の関数は呼び出し不可能
		// リトルおよびAppletモードでは利用できない
		if(!ModeChecker.isInstalledJumpUpModule())
			ModeChecker.checkOldMode();
		try{
			return RuntimeObject.newArrayInstance(accountManager.getUserIds());
		}catch(AccessSecurityException e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * The same login group id is what setApplicationRole and setUser use to scope licenses and
	 * profiles.
	 */
	public String jsFunction_getLoginGroupId() {
		return accountManager.getLoginGroupId();
	}
	/**
	 * validdate defaults to the current time when it is not a date, so roles are checked as of
	 * now. Errors give an empty array.
	 */
	public Scriptable jsFunction_getRoleIds(String userId,Object validdate) {
		try{
			Date targetDate;
			if(JsUtil.isDate(validdate)){
				targetDate = JsUtil.toDate(validdate);
			}else{
				targetDate = new Date();
			}
			return RuntimeObject.newArrayInstance(accountManager.getRoleIds(userId,targetDate));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * Errors give an empty array, never null.
	 */
	public Scriptable jsFunction_getUserIds() {
		try{
			return RuntimeObject.newArrayInstance(accountManager.getUserIds());
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * Unlike jsFunction_getUserIdsByRole, this takes no date.
	 */
	public Scriptable jsFunction_getUserIdsByAccountRole(String roleId) {
		try{
			return RuntimeObject.newArrayInstance(accountManager.getUserIdsByAccountRole(roleId));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * As in jsFunction_getRoleIds, a non-date validdate means the current time.
	 */
	public Scriptable jsFunction_getUserIdsByRole(String roleId,Object validdate) {
		try{
			Date targetDate;
			if(JsUtil.isDate(validdate)){
				targetDate = JsUtil.toDate(validdate);
			}else{
				targetDate = new Date();
			}

			return RuntimeObject.newArrayInstance(accountManager.getUserIdsByRole(roleId,targetDate));
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return RuntimeObject.newArrayInstance();
		}
	}
	/**
	 * The string is encoded back to bytes as ISO-8859-1, matching jsFunction_exportData.
	 * Characters above U+00FF have no byte in that charset, and the encoder replaces them with
	 * '?'.
	 */
	public boolean jsFunction_importData(Object category, Object str) {
		try{
			accountManager.importData(JsUtil.toString(category), new ByteArrayInputStream(JsUtil.toString(str).getBytes("8859_1")));
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * The argument is converted to a string and used as the search key. Conversion failures leave
	 * null elements, as in jsFunction_getAccounts.
	 */
	public Scriptable jsFunction_searchAccounts(Object userId) {
		try{
			Account[] account = accountManager.searchAccounts(JsUtil.toString(userId));
			Scriptable[] accountObjectArray = new Scriptable[account.length];
			for (int i = 0; i < account.length; i++) {
				accountObjectArray[i] = toAccountObject(account[i]);
			}
			return RuntimeObject.newArrayInstance(accountObjectArray);
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * アカウントの登録または更新。
	 * @param request アカウント情報オブジェクト。
	 * @return 実行結果。
	 */
	public synchronized ReturnObject jsFunction_set(Object request, Object funcs, Object isTransaction) {
		// リトルまたはモバイルモードでは管理系の関数は呼び出し不可能
		ModeChecker.checkOldMode();

		// retObj starts as the success result (error flag false); only the error paths replace it.
		Account account = null;
		ReturnObject retObj = new ReturnObject(new Boolean(false));
		boolean isUpdate = true;
		// isTran defaults to true here, unlike in jsFunction_del. A missing isTransaction means
		// this call opens its own transaction, a Boolean argument overrides that, and an already
		// open transaction forces it to false.
		boolean isTran = true;
		try{
	        // A request that is not an object is rejected with code -1 and the ERR_ARGS message
	        // before anything is read or written.
	        if(!(request instanceof Scriptable)){
	        	retObj = new ReturnObject(new Boolean(true));
	        	retObj.setCode(new Double(-1));
	        	retObj.setMessage(Messenger.getSysMsg("ERR_ARGS"));
	        	return retObj;
	        }

			//トランザクションモード引数判定
			if(isTransaction instanceof Boolean){
				isTran = ((Boolean)isTransaction).booleanValue();
			}

			// For example, set(req) with no open transaction gives true, while set(req, null,
			// true) inside an open transaction gives false, leaving the outer transaction to its
			// owner.
			isTran = DatabaseManager.getInstance().isTransaction() ? false : isTran;
			Scriptable object = (Scriptable) request;
			// The id property supplies userId. The same value keys the account, roles, licenses,
			// favorites and profile.
			String userId = JsUtil.toString(object.get(C_USER_ID, null));

			//アカウント情報の取得(最新化)
            account = accountManager.getAccount(userId);
            // An unknown id creates a new Account and switches the write below from update to add.
            if (account == null){
                account = new Account(userId);
                isUpdate = false;
            }

			// Missing pwd, mpwd and explan become empty strings, so an update that omits them
			// overwrites the stored values with empty strings.
			account.setPassword(JsUtil.toString(object.get(C_PWD, null), ""));
			account.setMobilePassword(JsUtil.toString(object.get(C_MPWD, null), ""));
			account.setDescription(JsUtil.toString(object.get(C_EXPLAN, null), ""));
			Object objDate = object.get(C_VLDDATE, null);
			// Only a numeric vldDate is applied, read as milliseconds since the epoch. Anything
			// else keeps the existing end date.
			if (objDate instanceof Number){
				account.setValidEndDate(new Date(((Number)objDate).longValue()));
			}

			//トランザクション管理
			if( isTran ){
				// The transaction starts only after the read and the field setup, so it covers
				// just the writes that follow.
				DatabaseManager.getInstance().beginTransaction();
			}

			//アカウント情報の更新
			if (isUpdate){
				accountManager.updateAccount(account);
			}else{
				accountManager.addAccount(account);
			}

			// These run after the account is added or updated. Each rethrows its failure, so the
			// catch below rolls back when this call owns the transaction.
			setAccountRole(userId, object.get(C_ROLES, null));
			setApplicationRole(userId, object.get(C_APPS, null));
			setFavorite(userId, object.get(C_FAVORITE, null));
			setUser(userId, object);

			//指定に応じ、続けてJS処理を実行する
			doJsFunction(request, funcs);

			//トランザクション管理
			if( isTran ){
				// As in jsFunction_del, the commit follows the scripts, so a script failure undoes
				// these writes too.
				DatabaseManager.getInstance().commit();
			}
		}catch(Exception e){
			//エラーログ出力
			if( isTran ){
				try{DatabaseManager.getInstance().rollback();}catch(Exception e1){}
			}
			Report.error.write(e.getMessage(), e);

			// The error result mirrors jsFunction_del: error flag true, the exception message, and
			// code -1.
			retObj = new ReturnObject(new Boolean(true));
			retObj.setMessage(e.getMessage());
			retObj.setCode(new Double(-1));
			return retObj;
		}

		retObj.setMessage("No error.");
		retObj.setCode(new Double(0));

		return retObj;
	}
	/**
	 * A plain update, without the mode check, transaction handling or related-data updates of
	 * jsFunction_set.
	 */
	public boolean jsFunction_updateAccount(Scriptable object) {
		try{
			Account account = toAccount(object);
			accountManager.updateAccount(account);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Updates one role built by toAccountRole for the converted user id. Failures return false.
	 */
	public boolean jsFunction_updateAccountRole(Object userId, Scriptable object) {
		try{
			AccountRole accountRole = toAccountRole(object);
			accountManager.updateAccountRole(JsUtil.toString(userId), accountRole);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Updates one favorite built by toFavoriteMenu. Failures return false.
	 */
	public boolean jsFunction_updateFavoriteMenu(Object userId, Scriptable object) {
		try{
			FavoriteMenu favoriteMenu = toFavoriteMenu(object);
			accountManager.updateFavoriteMenu(JsUtil.toString(userId), favoriteMenu);
			return true;
		}catch(Exception e){
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}

	//
	// 属性情報処理
	//
	/*
	 * 指定したユーザの属性を取得します
	 */
	public String jsFunction_getAttribute(Object userId,
		Object name,
		Object def ){
		// All three arguments are converted to strings before the lookup. Errors return null.
		try {
			return accountManager.getAttribute(JsUtil.toString(userId),JsUtil.toString(name),JsUtil.toString(def));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	/**
	 * Returns the attribute names as a script array, or null on error.
	 */
	public Scriptable jsFunction_getAttributeNames(Object userId){
		try {
			return RuntimeObject.newArrayInstance(accountManager.getAttributeNames(JsUtil.toString(userId)));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return null;
		}
	}
	public boolean jsFunction_setAttribute(Object userId,
		Object name,
		Object value){
		try {
			// value is converted with JsUtil.toString before storing, so what getAttribute returns
			// is that string form.
			accountManager.setAttribute(JsUtil.toString(userId),JsUtil.toString(name),JsUtil.toString(value));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Removes one attribute by name and reports success as true.
	 */
	public boolean jsFunction_deleteAttribute(Object userId,
	        Object name){
		try {
			accountManager.deleteAttribute(JsUtil.toString(userId),JsUtil.toString(name));
			return true;
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return false;
		}
	}
	/**
	 * Although it declares AccessSecurityException, every exception is caught and logged, and the
	 * method then returns null.
	 */
	public Scriptable jsFunction_getUserIdsByAttribute(Object key, Object value)
	throws AccessSecurityException {
	    try {
            return RuntimeObject.newArrayInstance(accountManager.getUserIdsByAttribute(JsUtil.toString(key), JsUtil.toString(value)));
        } catch (Exception e) {
			Report.error.write(e.getMessage(), e);
        }
        return null;
	}

	/**
	 * The date argument is converted with JsUtil.toDate. Errors report true rather than false.
	 */
	public boolean jsFunction_isUpdate(Object date){
		try {
			return accountManager.isUpdate(JsUtil.toDate(date));
		} catch (Exception e) {
			Report.error.write(e.getMessage(), e);
			return true;
		}
	}
}
