/*
 * Wraps one user account as a script object, so script code can read its id, group, roles,
 * licenses, passwords and a bundle of attributes. The no-argument constructor builds the shared
 * PROTOTYPE, which registers the callable functions. Instances from the three-argument constructor
 * only hold the account, its manager and the group id, and link to that prototype. Most getters
 * return null, or false for isLicense, when no account is held. getAttr merges data from the
 * license manager, the current session, the account manager's favorite menus and three
 * date-bounded database lookups into one ValueObject.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.account.AccountManager;
import jp.co.eldeto.foundation.security.account.FavoriteMenu;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 *
 * アカウント情報クラス
 */
public class DataForAccount extends ScriptableObject implements Serializable {
	/** 属性名 ： 全角名 */
	private static final String USER_NAME = "name";
	/** 属性名 ： メール */
	private static final String MAIL_ADDRESS = "madrs";
	/** 属性名 ： モバイル用メール */
	private static final String MOBILE_MAIL_ADDRESS = "mbladrs";
	/** 属性名 ： 説明 */
	private static final String EXPLAN = "explan";
	/** 属性名 ： 有効期限 */
	private static final String VALID_END_DATE = "vldDate";
	/** 属性名 ： アプリケーションライセンスリスト */
	private static final String APP_ROLES = "apps";

	/** お気に入り */
	private static final String FAVORITE = "favorite";
	/**  お気に入りメニューのエイリアス */
	private static final String ALIAS = "alias";
	/** ソート番号 */
	private static final String SORT_NUMBER = "sort_no";
	
	/** DataForAccountのプロトタイプ(コンストラクタ用) */
	private static final ScriptableObject PROTOTYPE = new DataForAccount();

	/***********************************************************************
	 *    アカウントユーザーテーブル
	 ***********************************************************************/
	/** テーブル名 **/
	private static final String TABLE_USER_T = "b_m_user_t";		//ユーザーアカウント情報項目
	/**
	 * Rows in the base table are paired with their localized rows through user_cd and term_cd,
	 * which is how SQL_SELECT_USER_NAME reaches the localized user_name.
	 */
	private static final String TABLE_USER_TI = "b_m_user_t_i"; 	//ユーザーアカウント情報国際化項目
	private static final String COLUMN_USER_NAME = "user_name";		//ユーザー全角名
	private static final String COLUMN_MAIL_ADDRESS = "email_address1";	//メールアドレス
	private static final String COLUMN_MOBILE_MAIL_ADDRESS = "mobile_email_address";	//モバイルメールアドレス
	/*** ユーザー全角名取得用SQL */
	private static final String SQL_SELECT_USER_NAME
			= "SELECT usr_ti." +COLUMN_USER_NAME +" as " +COLUMN_USER_NAME+" FROM " +TABLE_USER_T +" usr_t," +TABLE_USER_TI +" usr_ti "
					  +"WHERE usr_t.user_cd = usr_ti.user_cd"
					  +" AND usr_t.term_cd = usr_ti.term_cd"
					  +" AND usr_t.user_cd = ? AND usr_t.start_date <= ? AND usr_t.end_date > ? "
					  +"AND usr_ti.locale_id = ?";
	
	/*** メールアドレス取得用SQL */
	private static final String SQL_SELECT_MAIL_ADDRESS
			= "SELECT " +COLUMN_MAIL_ADDRESS +" FROM " +TABLE_USER_T +" "
					  +"WHERE user_cd = ? AND start_date <= ? AND end_date > ?";
	
	/*** モバイルメールアドレス取得用SQL */
	private static final String SQL_SELECT_MOBILE_MAIL_ADDRESS
			= "SELECT " +COLUMN_MOBILE_MAIL_ADDRESS +" FROM " +TABLE_USER_T +" "
					  +"WHERE user_cd = ? AND start_date <= ? AND end_date > ?";

	/** アカウント */
	public Account account = null;
	/** アカウントマネージャ */
	public AccountManager accountManager = null;
	/** グループ ID */
	public String group_id = null;

	/**
	 * コンストラクタ
	 */
	public DataForAccount() {
		// Each name here matches a public method declared below. It is passed to
		// defineFunctionProperties together with this class and attribute 0.
		String[] funcs = {
			"getAllRoles",
			"getPswd",
			"getMblPswd",
			"getId",
			"getAttr",
			"getRoles",
			"toString",
			"isLicense",
			"getGroupId"
		};

		try {
			defineFunctionProperties(funcs, DataForAccount.class, 0);
		} catch ( PropertyException e ) {
			// A PropertyException is only logged, so construction of the prototype still
			// completes.
			Log.sysErr( "DataForAccount make err:" + e.getMessage() );
		}
	}

	/**
	 * コンストラクタ
	 */
	public DataForAccount(String groupId, AccountManager accountManager, Account account) {
		this.account = account;
		this.accountManager = accountManager;
		this.group_id = groupId;

		// This constructor defines no functions itself. Linking to the shared PROTOTYPE gives the
		// instance the function properties that were registered once, when PROTOTYPE was created.
		setPrototype( PROTOTYPE );
	}

	/**************************************************************************
	 *    メールアドレス取得
	 **************************************************************************/
	private String getMailAddress(String userId, SessionInfo sessionInfo) {
		String str = null;
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			//現在日時取得
			String locale = DatabaseManager.getInstance().dateToString( new Date() );
			//コネクションの取得
			con = DatabaseManager.getInstance().getLoginGroupConnection( sessionInfo.getLoginGroup() );
			//SQL文生成＆実行
			pst = con.prepareStatement(SQL_SELECT_MAIL_ADDRESS);
			// The current date string from DatabaseManager is bound to both date placeholders.
			// Only a row with start_date <= now and end_date > now can match.
			pst.setString(1, userId);	//ユーザーＩＤ設定
			pst.setString(2, locale); 	//開始日セット
			pst.setString(3, locale);	//終了日セット
			//検索実行
			rs = pst.executeQuery();
			//メールアドレスセット
			while(rs.next()) {
				// If several rows match, the last one read is kept. If none match, str stays null.
				str = rs.getString(COLUMN_MAIL_ADDRESS);	//メールアドレス取得
			}
			
		//エラー処理
		} catch(Exception ex) {
			// Any exception is only reported, and the method goes on to return the fallback value.
			// This includes SQL failures and a NullPointerException from a null sessionInfo.
			Report.error.write(ex.getMessage(), ex);
		//コネクションの切断
		} finally {
			try {
				// Resources close in reverse order of opening: result set, statement, then
				// connection. A SQLException while closing is ignored.
				if(rs != null)  rs.close();
				if(pst != null) pst.close();
				if(con != null) con.close();
			} catch(SQLException sql_ex) {}
		}
		
		// Callers never receive null. No row, or an error, yields StringUtil.EMPTY_STRING.
		return (str != null) ? str : jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
	}


	/**************************************************************************
	 *   モバイルメールアドレス
	 **************************************************************************/
	private String getMobileMailAddress(String userId, SessionInfo sessionInfo) {
		String str = null;
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			//現在日時取得
			String locale = DatabaseManager.getInstance().dateToString( new Date() );
			//コネクションの取得
			con = DatabaseManager.getInstance().getLoginGroupConnection( sessionInfo.getLoginGroup() );
			//SQL文生成＆実行
			pst = con.prepareStatement(SQL_SELECT_MOBILE_MAIL_ADDRESS);
			// This follows the same query, close and fallback pattern as getMailAddress, but reads
			// mobile_email_address.
			pst.setString(1, userId);	//ユーザーＩＤ設定
			pst.setString(2, locale); 	//開始日セット
			pst.setString(3, locale);	//終了日セット
			//検索実行
			rs = pst.executeQuery();
			//メールアドレスセット
			while(rs.next()) {
				str = rs.getString(COLUMN_MOBILE_MAIL_ADDRESS);	//メールアドレス取得
			}
			
		//エラー処理
		} catch(Exception ex) {
			Report.error.write(ex.getMessage(), ex);
		//コネクションの切断
		} finally {
			try {
				if(rs != null)  rs.close();
				if(pst != null) pst.close();
				if(con != null) con.close();
			} catch(SQLException sql_ex) {}
		}
		
		return (str != null) ? str : jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
	}

	/**************************************************************************
	 *   ユーザー全角名取得
	 **************************************************************************/
	private String getUserName(String userId, SessionInfo sessionInfo) {
		
		String str = null;
		Connection con = null;
		PreparedStatement pst = null;
		ResultSet rs = null;

		try {
			//現在日時取得
			String locale = DatabaseManager.getInstance().dateToString( new Date() );
			//コネクションの取得
			con = DatabaseManager.getInstance().getLoginGroupConnection( sessionInfo.getLoginGroup() );
			//SQL文生成＆実行
			pst = con.prepareStatement(SQL_SELECT_USER_NAME);
			pst.setString(1, userId);	//ユーザーＩＤ設定
			pst.setString(2, locale); 	//開始日セット
			pst.setString(3, locale);	//終了日セット
			// The fourth placeholder limits the localized row to the session locale. A user with
			// no row in that locale gets the empty fallback, even when rows exist in other
			// locales.
			pst.setString(4, sessionInfo.getLocale().toString());	//表示ロケールセット
			//検索実行
			rs = pst.executeQuery();
			//ユーザー全角名セット
			while(rs.next()) {
				str = rs.getString(COLUMN_USER_NAME);	//ユーザー全角名取得
			}
			
		//エラー処理
		} catch(Exception ex) {
			Report.error.write(ex.getMessage(), ex);
			
		//コネクションの切断
		} finally {
			try {
				if(rs != null)  rs.close();
				if(pst != null) pst.close();
				if(con != null) con.close();
			} catch(SQLException sql_ex) {}
		}
		
		return (str != null) ? str : jp.co.eldeto.common.aid.jdk.java.lang.StringUtil.EMPTY_STRING;
	}

	/**
	 * データが存在しているかを確認する
	 *
	 * @return boolean 存在する場合は true、存在しない場合は false を返す
	 */
	private boolean isData() {
		// Every public getter checks this method, except getAllRoles and getRoles, which call
		// getId instead.
		if( account != null ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * メニューのお気に入り情報の生成
	 * @param favoriteMenu お気に入りメニュー
	 */
	private Scriptable toFavoriteMenuObject (FavoriteMenu favoriteMenu) {
		// Null input gives null, so the caller stores a null property value for that menu.
		if (favoriteMenu == null) {
			return null;
		}

		ValueObject ret = new ValueObject();
		ret.defineProperty(DataForAccount.ALIAS, favoriteMenu.getDisplayName(), ScriptableObject.EMPTY);
		// The object holds two keys, alias and sort_no. The sort number is boxed as an Integer.
		ret.defineProperty(DataForAccount.SORT_NUMBER, new Integer(favoriteMenu.getSortNumber()), ScriptableObject.EMPTY);
		return ret;
	}

	/**
	 * 対象アカウントにて有効な役割ＩＤすべて取得
	 * @return 役割 の オブジェクトの配列
	 */
	public Scriptable getAllRoles() {
		String[] roles = null;

		try {
			// Role ids are filtered by the current date. getRoles, by contrast, asks for the
			// account's role ids without a date.
			roles = accountManager.getRoleIds(getId(),new java.util.Date());
		} catch ( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			// An AccessSecurityException is reported and turned into a null result rather than an
			// empty array.
			return null;
		}

		return RuntimeObject.newArrayInstance(roles);
	}

	/**
	 * 属性情報を返す
	 * @return ScriptableObject ScriptableなObjectが返却
	 */
	public ScriptableObject getAttr() {
		// Without an account, nothing is looked up and null is returned.
		if( !isData() ) {
			return null;
		}

		ValueObject vo = new ValueObject();

		SessionInfo sessionInfo = null;
		LicenseManager licenseManager = null;
		FavoriteMenu[] favoriteMenu = null;
		ValueObject favMenu = new ValueObject();
		String[] appLics = null;
		String userId = account.getUserId();

		try {
			licenseManager = new LicenseManager( group_id );
			// The license lookup runs before the session check below. A missing session therefore
			// still costs this call.
			appLics = licenseManager.getRegisteredApplicationLicensesToAccount( userId );
	
			sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
			// The request-bound session is used first, with the cookie session as a fallback. If
			// neither exists, getAttr returns null before any favorites or database reads.
			if (sessionInfo == null) sessionInfo = AccessSecurityManager.getInstance().getCookieSessionInfo();
			if (sessionInfo == null)  return null;
		    favoriteMenu = accountManager.getFavoriteMenus (userId);
			for (int i = 0; i < favoriteMenu.length; i++) {
				// Favorites are keyed by menu id. Each value is an object with alias and sort_no.
				favMenu.defineProperty(favoriteMenu[i].getMenuId(), toFavoriteMenuObject(favoriteMenu[i]), ScriptableObject.EMPTY);
			}
			
		} catch( NoFilterException e ) {
			Report.error.write( e.getMessage(), e );
			// Security exceptions abort the whole result with null, so partial attributes are
			// never returned.
			return null;
		} catch ( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
		
		// The three database lookups run outside the try and handle their own errors. A failed
		// lookup yields an empty string, not a null result.
		vo.defineProperty(DataForAccount.USER_NAME, getUserName(userId, sessionInfo)                 , ScriptableObject.EMPTY);
		vo.defineProperty(DataForAccount.MAIL_ADDRESS, getMailAddress(userId, sessionInfo)              , ScriptableObject.EMPTY);
		vo.defineProperty(DataForAccount.MOBILE_MAIL_ADDRESS, getMobileMailAddress(userId, sessionInfo) , ScriptableObject.EMPTY);
		vo.defineProperty(DataForAccount.EXPLAN, account.getDescription(), ScriptableObject.EMPTY);
		// The valid end date is exposed as milliseconds since the epoch in a Long, not as a Date.
		vo.defineProperty(DataForAccount.VALID_END_DATE, new Long(account.getValidEndDate().getTime())    , ScriptableObject.EMPTY);
		// The application license ids found earlier are wrapped as a script array.
		vo.defineProperty(DataForAccount.APP_ROLES,  RuntimeObject.newArrayInstance(appLics)    , ScriptableObject.EMPTY);
		vo.defineProperty(DataForAccount.FAVORITE, favMenu, ScriptableObject.EMPTY);

		return vo;
	}

	/**
	 * クラス名を返す
	 * @return String クラス名
	 */
	public String getClassName() {
		// Scripts see this name as the object's class, not the Java class name.
		return "IMAccount";
	}

	/**
	 * このアカウントが所属しているグループIDを返す。
	 * @return String グループID
	 */
	public String getGroupId() {
		if( !isData() ) {
			return null;
		}

		// The group id is returned only while an account is held, even though group_id is set
		// independently.
		return group_id;
	}

	/**
	 * アカウント ID を返す
	 * @return String アカウント ID
	 */
	public String getId() {
		if( !isData() ) {
			return null;
		}

		return account.getUserId();
	}

	/**
	 * アカウントのモバイルのパスワードを返す
	 * @return String アカウントのモバイルのパスワード
	 */
	public String getMblPswd() {
		if( !isData() ) {
			return null;
		}

		return account.getMobilePassword();
	}

	/**
	 * アカウントのパスワードを返す
	 * @return String アカウントのパスワード
	 */
	public String getPswd() {
		if( !isData() ) {
			return null;
		}

		return account.getPassword();
	}

	/**
	 * アカウントに設定された役割 ID 一覧を返す
	 * @return Scriptable アカウントに設定された役割 ID 一覧
	 */
	public Scriptable getRoles() {
		String[] roles = null;

		try {
			// These are the ids assigned to the account without any date filter, unlike
			// getAllRoles.
			roles = accountManager.getAccountRoleIds( getId() );
		} catch ( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}

		return RuntimeObject.newArrayInstance(roles);
	}

	/**
	 * アカウントライセンスが登録されているかをしらべる
	 * @return boolean 登録されている場合は true、されていない場合は、false を返す
	 */
	public boolean isLicense() {
		if( !isData() ) {
			return false;
		}

		try {
			LicenseManager licenseManager;
			// A new LicenseManager is built for group_id on every call. Its
			// AccessSecurityException becomes false.
			licenseManager = new LicenseManager( group_id );
			return licenseManager.isRegisteredAccountLicense( account.getUserId() );
		} catch ( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
	}

	/**
	 * 文字列表現を返す
	 * @return String アカウント ID を返す
	 */
	public String toString() {
		if( account != null ) {
			return account.getUserId();
		} else {
			// This fixed label is returned when no account is held. Otherwise the user id is the
			// string form.
			return "[DataForAccount Object]";
		}
	}
}
