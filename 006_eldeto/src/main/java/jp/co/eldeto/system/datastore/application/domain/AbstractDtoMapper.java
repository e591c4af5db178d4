package jp.co.eldeto.system.datastore.application.domain;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.common.model.Mapper;
import jp.co.eldeto.foundation.datastore.common.model.MapperFactory;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

/**
 * マッパーの抽象クラス.
 */
public abstract class AbstractDtoMapper {
	 
	// ユーザ
	private String user;
	// グループ
	private String group;
	
	
	/**
	 * ユーザとグループで初期化する
	 * 
	 * @param user  ユーザ
	 * @param group グループ
	 * @throws MapperException モデルマッパーで発生したエラーを包括する
	 */
	public void init(String user, String group) throws MapperException{
		// Only the group is used here, to pick the login-group connection; user is stored but
		// never read in this class.
		this.group = group;
		this.user  = user;
	}
	
	/**
	 * モデルマッパーのクローズ
	 * @param mapper モデルマッパー
	 * @throws MapperException モデルマッパーで発生したエラーを包括する
	 */
	protected void closeMapper(Mapper mapper) throws MapperException {
		// A null mapper is ignored so callers can close in a finally block even when creation
		// failed.
		if(mapper == null) return;
		mapper.close();
	}
	
	/**
	 * コンネクションのクローズ
	 * @param con コネクション
	 * @throws SQLException JDBCで発生したエラーを包括する
	 */
	protected void closeConnection(Connection con) throws SQLException {
		// Null is ignored so a connection that was never opened can be passed from a finally
		// block.
		if(con == null) return;
		con.close();
	}
	
	/**
	 * ステートメントのクローズ
	 * 
	 * @param statement ステートメント
	 * @throws SQLException JDBCで発生したエラーを包括する
	 */
	protected void closeStatement(Statement statement) throws SQLException {
		if(statement != null) statement.close();
	}

	/**
	 * リザルトセットのクローズ
	 * @param resultSet リザルトセット
	 * @throws SQLException JDBCで発生したエラーを包括する
	 */
	protected void closeResltSet(ResultSet resultSet) throws SQLException {
		if(resultSet != null) resultSet.close();
	}
	
	/**
	 * マッパーで使用するコネクションの取得
	 * @return コネクション
	 * @throws NotExistException
	 * @throws NamingException
	 * @throws SQLException JDBCで発生したエラーを包括する
	 * @throws AccessSecurityException
	 */
	protected Connection getConnection()
						throws NotExistException, NamingException, SQLException , AccessSecurityException{
		// Calling this before init leaves group null, and that null is passed straight to the
		// connection lookup.
		return ManagerDatabaseUtil.getConnection(this.group);
	}
	
	/**
	 * モデルマッパーのファクトリ取得
	 * @return モデルマッパーのファクトリ
	 * @throws MapperException モデルマッパーで発生したエラーを包括する
	 */
	protected MapperFactory getMapperFactory()  throws MapperException {
		return MapperFactory.newInstance();
	}
	
	/**
	 * リザルトセット、ステートメント、コネクションをクローズする
	 * @param con コネクション
	 * @param stmt ステートメント
	 * @param resultSet リザルトセット
	 * @throws SQLException JDBCで発生したエラーを包括する
	 */
	protected void close(Connection con, Statement stmt, ResultSet resultSet) throws SQLException {
		// Closes in the order result set, statement, connection; if one close throws, the later
		// ones are not closed.
		ManagerDatabaseUtil.close(con,stmt,resultSet);
	}
}
