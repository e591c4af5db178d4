package jp.co.eldeto.system.datastore.application.domain;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.commons.ParameterManager;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * データベース関連のユーティリティクラス.
 * <br>
 * データベース関連の汎用的な処理を提供する.
 */
public class ManagerDatabaseUtil {
	
	/**
	 * データベース処理のクローズ
	 * @param con コネクション
	 * @param stmt ステートメント
	 * @param resultSet リザルトセット
	 * @throws SQLException JDBCで発生したエラーを包括する
	 */
	public static void close(Connection con, Statement stmt, ResultSet resultSet) throws SQLException {
		// Closes the result set, then the statement, then the connection; an exception stops the
		// remaining closes.
		if(resultSet != null) {
			resultSet.close();
		}

		if(stmt != null) {
			stmt.close();
		}

		if(con != null) {
			con.close();
		}
	}
	
	/**
	 * コンネクションの取得
	 * @param group グループ
	 * @return コネクション
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException JDBCで発生したエラーを包括する
	 * @throws AccessSecurityException セキュリティに発生したエラーを包括する
	 */
	public static  Connection getConnection(String group)
	 					throws NotExistException, NamingException, SQLException, AccessSecurityException{
		Connection connection = DatabaseManager.getInstance().getLoginGroupConnection(group);

		return connection;
   }

	/**
	 * デフォルトのロケールを取得する.
	 * <br>
	 * 本メソッドではシステムデフォルトのロケールを取得する.
	 * @return Locale システムデフォルトのロケール
	 */
	public static Locale getDefaultLocale(){
		return SystemLocale.getInstance().getDefaultLocale();
	}

	/**
	 * デフォルトのロケールを文字列で取得する.
	 * <br>
	 * 本メソッドではシステムデフォルトのロケールの文字列表現を取得する.
	 * @return String システムデフォルトのロケールの文字列
	 */	
	public static String getDefaultLocaleString(){	
		Locale locale = getDefaultLocale();
		return locale.toString();
	}
	
	/**
	 * デフォルトの日付を取得する.
	 * <br>
	 * 本メソッドでは現在日時を取得する.
	 * @return Date 現在日時
	 */
	public static Date getDefaultDate(){
		Calendar calendar = Calendar.getInstance();
		
		return calendar.getTime();
	}
	
	/**
	 * パラメータから検索の最大件数を取得する.
	 * @param key パラメータのキー
	 * @return 最大件数
	 */
	public static int getSearchMaxCount(String key){
		ParameterManager manager = ParameterManager.getInstance();
		
		String value = manager.getParameter(key);
		// A missing parameter or a non-numeric value throws NumberFormatException.
		return Integer.parseInt(value);
	}
}
