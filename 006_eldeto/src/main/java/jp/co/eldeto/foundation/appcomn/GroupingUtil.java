/*
 * Shared helpers and constants for the grouping package. It holds grouping class codes, map key
 * names for grouping, post and user records, and the default term and locale attached to new
 * records. It also provides JDBC close helpers, map value readers, the current login user, and a
 * runner for server-side JavaScript triggers. Handlers read request maps through getString,
 * getNumber and getSortValue, open connections with getConnection, and release them with close.
 * executeJsMethod loads a script scope by path, calls one function in it, and turns a result
 * object flagged as an error into an AppcomnException.
 */
package jp.co.eldeto.foundation.appcomn;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.imapi.JsUtil;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.secure.AppendProductExpiredException;

/**
 * <pre>
 * 汎用ユーティリティクラス
 * 
 * 機能概要
 *   組織マスタで使用する定数等を集めたクラス。
 *   packageスコープのみ。
 * </pre>
 */
class GroupingUtil {
	/**
	 * Grouping class codes accepted by GroupingHandlerFactory; the company and department codes
	 * both route to the company handler.
	 */
	static final String COMPANY_CLS = "comp";
	static final String DEPARTMENT_CLS = "orgn";
	static final String PUBLIC_GROUP_CLS = "official";
	static final String PRIVATE_GROUP_CLS = "private";
	
	/**
	 * Map keys used when reading and writing grouping and post records.
	 */
	static final String GROUPING_CD        = "grouping_cd";
	static final String GROUPING_CLS_CD    = "grouping_cls_cd";
	static final String GROUPING_NAME      = "grouping_name";
	static final String GROUPING_NAME_KANA = "grouping_name_kana";
	static final String GROUPING_NAME_ENG  = "grouping_name_eng";
	static final String PARENT_GROUPING_CD   = "parent_grouping_cd";
	static final String TELEPHONE_NUMBER   = "telephone_number";
	static final String FAX_NUMBER         = "fax_number";
	static final String EXTENSION_NUMBER   = "extension_number";
	static final String EXTENSION_FAX_NUMBER = "extension_fax_number";
	static final String COUNTRY_CD = "country_cd";
	static final String ZIP_CODE   = "zip_code";
	static final String ADDRESS1   = "address";
	static final String ADDRESS2   = "address2";
	static final String EMAIL_ADDRESS1         = "email_address1";
	static final String EMAIL_ADDRESS2         = "email_address2";
	static final String URL        = "url";
	static final String NOTES      = "notes";
	static final String OWNER_CD   = "owner_cd";
	static final String ZONE       = "zone";
	static final String CHANNEL    = "channel";
	static final String ATTRIBUTE  = "attribute";
	static final String POST_CD    = "post_cd";
	static final String POST_NAME  = "post_name";
	static final String SORT_KEY   = "sort_key";
	static final String MAIN_FLAG  = "main_flag";
	static final String USER_CD    = "user_cd";
	
	/**
	 * A single Term and a single Locale are shared by every record built in this package.
	 * DEFAULT_LOCALE is read once, when the class is loaded.
	 */
	static Term DEFAULT_TERM = new Term();
	static Locale DEFAULT_LOCALE = SystemLocale.getInstance().getDefaultLocale();
	
	static Term getDefaultTerm() {
		return DEFAULT_TERM;
	}
	
	static Locale getDefaultLocale() {
		return DEFAULT_LOCALE;
	}
	
	static void closeConnection(Connection con) throws SQLException {
		if (con != null) {
			con.close();
		}
	}
	
	static void closeStatement(Statement stmt) throws SQLException {
		if (stmt != null) {
			stmt.close();
		}
	}
	
	static void closeResultSet(ResultSet resultSet) throws SQLException {
		if (resultSet != null) {
			resultSet.close();
		}
	}
	
	/**
	 * Closes in the reverse order of opening and skips any null argument. An SQLException from one
	 * close stops the later closes.
	 */
	static void close(Connection con, Statement stmt, ResultSet resultSet)
			  throws SQLException {
		closeResultSet(resultSet);
		closeStatement(stmt);
		closeConnection(con);
	}
	
	static Connection getConnection(String groupId)
			         throws NotExistException, AccessSecurityException, NamingException, SQLException {
			return DatabaseManager.getInstance().getLoginGroupConnection(groupId);
	}
	
	static int getSize(ResultSet resultSet) throws SQLException {
		int size = 0;
		// Needs a scrollable ResultSet. For three rows, last() moves to row 3 and getRow() gives
		// 3; for no rows, getRow() gives 0. beforeFirst() rewinds the cursor so the caller can
		// iterate from the start.
		resultSet.last();
		size = resultSet.getRow();
		resultSet.beforeFirst();
		return size;
	}
	
	static Number getNumber(Map map, String keyName) {
		Number result = null;
		// Returns null both for a missing key and for a non-numeric value such as the string "5".
		if (map.get(keyName) instanceof Number) {
			result = (Number)map.get(keyName);
		}
		return result;
	}
	
	/**
	 * Falls back to a fixed default user name when there is no session, or when the session's user
	 * is null or empty.
	 */
	static String getLoginUser() throws NoFilterException, AccessSecurityException {
		final String DEFAULT_USER = "melmelor";
		AccessSecurityManager security = AccessSecurityManager.getInstance();
		SessionInfo session = security.getSessionInfo();
		if (session != null) {
			if (session.getUser() != null && session.getUser().length() > 0) {
				return session.getUser();
			}
		}
		return DEFAULT_USER;
	}
	
	static String getString(Map map, String key) {
		// A value that is not a String throws ClassCastException. An empty string is turned into
		// null, so callers see one form for an absent value.
		String value = (String)map.get(key);
		if (isBlank(value)) {
			value = null;
		}
		
		return value;
	}
	
	static boolean isBlank(String value) {
		if (value == null || value.length() == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Numbers are truncated (2.9 becomes 2) and numeric strings are parsed ("12" gives 12).
	 * Anything else, including null, "abc" or "1.5", gives 0.
	 */
	static int getSortValue(Object value) {
		if (value instanceof Number) {
			return ((Number)value).intValue();
		} else if (value instanceof String) {
			try {
				return Integer.parseInt((String)value);
			} catch (NumberFormatException e) {
				return 0;
			}
		} else {
			return 0;
		}
	}
	
	/**
	 * JavaScriptを実行する
	 * @param path(String) JSパス
	 * @param args(Object[]) 引数リスト
	 * @throws AppcomnException
	 */
	static void executeTrigger(String path, Object[] args) throws AppcomnException {
		// Triggers always run the script's init function.
		executeJsMethod(path, "init", args);
	}
	
	/**
	 * JavaScriptのメソッドを実行する
	 * @param path(String) JSパス
	 * @param methodName(String) JSメソッド名
	 * @param args(Object[]) 引数リスト
	 * @throws AppcomnException
	 */
	static void executeJsMethod(String path, String methodName, Object[] args) throws AppcomnException {
		Context cx = null;
		try {
			JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
			ScriptScope script = builder.getScriptScope(path);
			
			Object ret = null;
			// The context must be entered before script.call; the finally block exits it on every
			// path.
			cx = Context.enter();
			ret = script.call(cx, methodName, args);
			
			//戻り値の error が真の場合は message を例外として通知する
			if (!(ret instanceof Scriptable)) {
				return;
			}
			
			Scriptable object = (Scriptable)ret;
			// Only the error and message properties of the returned object are read, and a true
			// error flag turns message into the exception text.
			boolean error = JsUtil.toBoolean(object.get("error", null));
			if (error) {
				String message = JsUtil.toString(object.get("message", null));
				throw new AppcomnException(message, -1);
			}
		} catch (JavaScriptException e) {
			// Each checked failure from loading or running the script is rewrapped as an
			// AppcomnException with its message and code -1.
			throw new AppcomnException(e.getMessage(), -1);
		} catch (IOException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (InstantiationException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (IllegalAccessException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (ClassNotFoundException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} catch (AppendProductExpiredException e) {
			throw new AppcomnException(e.getMessage(), -1);
		} finally {
			Context.exit();
		}
	}
}
