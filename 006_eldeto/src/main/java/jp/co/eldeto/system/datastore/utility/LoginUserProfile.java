/*
 * Static helpers that read the current login user's code, name, name reading, main department path
 * and locale from the session held by AccessSecurityManager. Every lookup starts from
 * getSessionInfo, which turns a failure into null. The String overloads convert their arguments
 * through DateUtil and LocaleUtil and delegate to the Date/Locale versions. The name and
 * department lookups catch any exception, including the NullPointerException a missing session
 * causes, and return the empty string instead.
 */
package jp.co.eldeto.system.datastore.utility;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.datastore.application.domain.company.CompanyManager;
import jp.co.eldeto.foundation.datastore.application.domain.company.DepartmentStruct;
import jp.co.eldeto.foundation.datastore.application.domain.company.main.DepartmentMain;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;

/******
 * ログインユーザプロファイルを取得するユーティリティです。
 * このクラスはログインユーザの情報を取得するクラスです。
 *
 */
public class LoginUserProfile{
	/** 空値 */
	private static final String EMPTY_VALUE = "";

	/******
	 * インスタンスの生成を禁止します。
	 */
	private LoginUserProfile(){
		super();
	}

	/*******
	 * ユーザコードを取得します。
	 * @return ユーザコード
	 */
	public static String getCode(){

		SessionInfo session = getSessionInfo();

		// A missing session or a null user code yields the empty string rather than null.
		return toString(session == null ? null : session.getUser());
	}

	public static String getName(String effectiveDate, String locale){
		return getName(
			DateUtil.stringToDate(effectiveDate),
			LocaleUtil.toLocale(locale)
		);
	}

	/********
	 * 現在名称を取得します。
	 *
	 */
	public static String getName(Date effectiveDate, Locale locale){
		try{
			SessionInfo session = getSessionInfo();

			// Both the manager and the looked-up user are keyed by the session's own user, so the
			// name comes from the login user's record as of effectiveDate in the given locale.
			UserManager manager = UserManager.getUserManager(session.getUser(), session.getLoginGroup());
			return toString(
				manager.getUser(session.getUser()).getName(effectiveDate, locale)
			);
		}
		catch(Exception e){
			return EMPTY_VALUE;
		}
	}

	public static String getNameSyllabary(String effectiveDate, String locale){
		return getNameSyllabary(
			DateUtil.stringToDate(effectiveDate),
			LocaleUtil.toLocale(locale)
		);
	}
	
	/********
	 * 現在名称フリガナを取得します。
	 *
	 */
	public static String getNameSyllabary(Date effectiveDate, Locale locale){
		try{
			SessionInfo session = getSessionInfo();

			UserManager manager = UserManager.getUserManager(session.getUser(), session.getLoginGroup());
			return toString(
				manager.getUser(session.getUser()).getNameSyllabary(effectiveDate, locale)
			);
		}
		catch(Exception e){
			return EMPTY_VALUE;
		}
	}

	public static String getMainAttachment(String effectiveDate, String locale, String separator){
		return getMainAttachment(
			DateUtil.stringToDate(effectiveDate),
			LocaleUtil.toLocale(locale),
			separator
		);
	}

	/********
	 * 主所属部門を取得します。
	 *
	 * @return 主所属部門文字列
	 */
	public static String getMainAttachment(Date effectiveDate, Locale locale, String separator){
		try{
			SessionInfo session = getSessionInfo();

			CompanyManager manager = CompanyManager.getCompanyManager(session.getUser(), session.getLoginGroup());
			DepartmentMain main = manager.getDepartmentMain(session.getUser());
			DepartmentStruct[] struct = manager.getDepartmentStructs(
				main.getCompanyCode(effectiveDate),
				main.getDepartmentCode(effectiveDate),
				effectiveDate,
				locale
			);

			// A null struct array gives the empty string; otherwise the department names are
			// joined in array order with the separator between them.
			return struct != null ? toString(struct, separator) : EMPTY_VALUE;
		}
		catch(Exception e){
			return EMPTY_VALUE;
		}
	}

	/*****
	 * ユーザの言語ロケールを取得します。
	 *
	 * @return ユーザロケール
	 */
	public static Locale getUserLocale(){

		SessionInfo session = getSessionInfo();

		// Without a session the JVM default locale is returned.
		return session != null ? session.getLocale() : Locale.getDefault();
	}

	/********
	 * SessionInfoを取得します。
	 *
	 * @return SessionInfo
	 */
	private static SessionInfo getSessionInfo(){
		try{
			// Any exception from the security manager becomes null, which each caller handles
			// either by checking for null or by catching the NullPointerException that follows.
			return AccessSecurityManager.getInstance().getSessionInfo();
		}
		catch(Exception e){
			return null;
		}
	}

	/******
	 * DepartmentStruct[] を文字列に変換します。
	 * @param struct 部署構造
	 * @param separator セパレータ
	 * @return 部署構造の結合文字列
	 */
	private static String toString(DepartmentStruct[] struct, String separator){
		StringBuffer buffer = new StringBuffer(EMPTY_VALUE);
		for(int i=0 ; i<struct.length ; i++){
			if(i > 0){
				buffer.append(separator);
			}
			// A null department name contributes an empty segment, so names A, null and C with
			// separator "/" give "A//C".
			buffer.append(toString(struct[i].getName()));
		}
		return buffer.toString();
	}

	/******
	 * 文字列を空値対応文字列に変換します。
	 * @param string 変換対象文字列
	 * @return 文字列
	 */
	private static String toString(String string){
		return string == null ? EMPTY_VALUE : string;
	}
}
