/*
 * Runs parameterized SQL on a connection supplied by the caller: paged and unpaged queries whose
 * rows an IModelMapper turns into objects, row counts, and update statements. Each public method
 * prepares the statement, binds values through bindValues, executes, and closes the result set and
 * statement in finally; it never closes the connection. The database vendor, found from connection
 * metadata and cached per data source and per instance, decides how fetch pages: either through
 * vendor SQL from SqlUtil or through a scrollable cursor moved by skipResultSet.
 */
package jp.co.eldeto.product.eb.jdbc;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.product.eb.jdbc.types.IValueTypeBinder;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.database.DatabaseLog;

/**
 * JDBC APIの機能の内、以下の処理を対象とし、動作するDirectSQLの実装です。
 * <ul>
 *   <li>SELECT: Rangeなし</li>
 *   <li>SELECT: Rangeあり</li>
 *   <li>SELECT: 件数取得</li>
 *   <li>INSERT/UPDATE/DELETE</li>
 * </ul>
 * 
 */
public class JdbcManager {
	
	/**
	 * Read once when the class loads; when true, SQL Server connections skip the SQL rewrite in
	 * fetch and page through a scrollable cursor, as unrecognized databases do.
	 */
	private static boolean isSQLServer2000 = false;
	
	static {
		isSQLServer2000 = Registry.instance().isTrue("intra-mart/platform/service/application/database/sql-server2000");
	}
	
	/**
	 * matchDbType tests the lowercase patterns in declaration order, so the first match wins;
	 * OTHER has an empty pattern and is never matched, only returned as the fallback.
	 */
	private static enum DbTypes {
		ORACLE("Oracle", ".*oracle.*"),
		DB2("DB2", ".*db2.*"),
		POSTGRESQL("PostgreSQL", ".*postgresql.*"), 
		SQLSERVER("SQLServer", ".*sql server.*"),
		MYSQL("MySQL", ".*mysql.*"), 
		OTHER("Other", "");

		private DbTypes(String name, String pattern) {
			setName(name);
			setPattern(pattern);
		}
		private String name;
		private String pattern;

		private void setName (String name) {
			this.name = name;
		}
		private void setPattern (String pattern) {
			this.pattern = pattern;
		}
		public static DbTypes getDbType(String name) {
			for (DbTypes db : values()) {
				if (db.name.equals(name)) {
					return db;
				}
			}
			return OTHER;
		}
		/**
		 * Expects lowercased input; for example "microsoft sql server" matches ".*sql server.*"
		 * and returns SQLSERVER.
		 */
		public static DbTypes matchDbType(String source) {
			for (DbTypes db : values()) {
				if (db != OTHER && Pattern.matches(db.pattern, source)) {
					return db;
				}
			}
			return OTHER;
		}
		public String getName() {
			return this.name;
		}
	}
	
	/**
	 * Vendor for this instance, set by the two-argument constructor or on the first fetch through
	 * getDbTypes, then reused for every later connection passed to this instance.
	 */
	private DbTypes dbTypes;
	
	/**
	 * Shared by all instances and keyed by data source name; Hashtable methods are synchronized.
	 * OTHER is never stored, so an unrecognized source is probed again on each construction.
	 */
	private static Map<String, DbTypes> databaseTypes = new Hashtable<String, DbTypes>();
	
	/**
	 * コンストラクタ
	 */
	public JdbcManager() {
	}

	/**
	 * コンストラクタ
	 * @param connectionId データベース接続Id
	 * @param isGroup repositoryのdatabaseタグの属性groupIdの値と同じ値を指定する場合はtrueを指定し、グループのシステムIDを利用する場合には、falseを指定してください。
	 */
	public JdbcManager(String connectionId,boolean isGroup) {
		dbTypes = getDatabaseTypes(connectionId, isGroup);
	}
	
	/**
	 * SELECT文を利用し、件数の制限をします。
	 * 
	 * @param con connection
	 * @param sql 発行SQL
	 * @param binders バインダー
	 * @param mapper コピー処理
	 * @param offset オフセット 1～
	 * @param limit リミット
	 * 
	 * @return 処理結果
	 * @throws SQLException
	 */
	public <T> List<T> fetch(Connection con ,String sql ,Collection<IValueTypeBinder> binders ,IModelMapper<T> mapper, int offset, int limit)
		throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		// Scrollable by default so that skipResultSet can jump with relative(); each vendor branch
		// below switches to forward-only, because its SQL already starts at the offset.
		int    kind   = ResultSet.TYPE_SCROLL_INSENSITIVE;
		
		try {
			// 引数調整
			if (offset < 1) {
				// An offset below 1 becomes 1 (the first row), and a negative limit becomes 0,
				// which means no row cap.
				offset = 1;
			}
			if (limit < 0) {
				limit = 0;
			}
			DbTypes dbtype = getDbTypes(con);
			if(DbTypes.ORACLE == dbtype){
				sql  = SqlUtil.createFetchSql4Oracle(sql ,offset ,limit);
				kind = ResultSet.TYPE_FORWARD_ONLY;
				// The rewritten SQL already returns rows from the requested one, so offset is
				// reset to 1 and nothing is skipped later; each vendor branch does the same.
				offset = 1;
			} else if(DbTypes.SQLSERVER == dbtype && !isSQLServer2000){
				sql  = SqlUtil.createFetchSql4SQLServer(sql ,offset ,limit);
				kind = ResultSet.TYPE_FORWARD_ONLY;
				offset = 1;
			} else if(DbTypes.DB2 == dbtype){
				sql  = SqlUtil.createFetchSql4DB2(sql ,offset ,limit);
				kind = ResultSet.TYPE_FORWARD_ONLY;
				offset = 1;
			} else if(DbTypes.POSTGRESQL == dbtype){
				sql  = SqlUtil.createFetchSql4Postgres(sql ,offset ,limit);
				kind = ResultSet.TYPE_FORWARD_ONLY;
				offset = 1;
			} else if(DbTypes.MYSQL == dbtype){
				sql  = SqlUtil.createFetchSql4MySql(sql ,offset ,limit);
				kind = ResultSet.TYPE_FORWARD_ONLY;
				offset = 1;
			}
			
			stmt = con.prepareStatement(sql, kind, ResultSet.CONCUR_READ_ONLY);
			
			bindValues(stmt, binders);
			
			// 件数制限
			if (limit > 0) {
				// Caps the rows the driver returns at the last wanted row. On the cursor path,
				// offset 11 and limit 10 give 20. On vendor paths offset is 1, so the cap is 10.
				stmt.setMaxRows((offset+limit)-1);
			}
			
			rs = stmt.executeQuery();
			
			// 開始点を移動
			skipResultSet(rs, offset);
			
			// skipResultSet leaves the cursor just before the first wanted row, so the mapper must
			// begin with rs.next().
			return mapper.createModel(rs);
		} catch (SQLException e) {
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * SELECT文を利用し、オブジェクトを生成します。
	 * 
	 * @param con connection
	 * @param sql 発行SQL
	 * @param binders バインダー
	 * @param mapper コピー処理
	 * 
	 * @return 処理結果
	 * @throws SQLException
	 */
	public <T> List<T> select(Connection con, String sql, Collection<IValueTypeBinder> binders, IModelMapper<T> mapper)
		throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rs = null;

		try {
			stmt = con.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);

			bindValues(stmt, binders);

			rs = stmt.executeQuery();

			return mapper.createModel(rs);
		} catch (SQLException e) {
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
	}

	/**
	 * SELECT文を利用し、件数を求めます。
	 * 
	 * @param con connection
	 * @param sql 発行SQL
	 * @param binders バインダー
	 * 
	 * @return 件数
	 * @throws SQLException
	 */
	public long count(Connection con, String sql, Collection<IValueTypeBinder> binders) throws SQLException {
		
		PreparedStatement stmt = null;
		ResultSet rs = null;
		long cnt = 0;
		
		try {
			stmt = con.prepareStatement(SqlUtil.createCountSql(sql), ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
			
			bindValues(stmt, binders);
			
			rs = stmt.executeQuery();
			
			if (rs.next()) {
				cnt = rs.getLong(1);
			}
		} catch (SQLException e) {
			throw e;
		} finally {
			if (rs != null) {
				rs.close();
			}
			if (stmt != null) {
				stmt.close();
			}
		}
		
		return cnt;
	}

	/**
	 * INSERT、UPDATE、DELETE文を利用し、処理を実行します。
	 * 
	 * @param con connection
	 * @param sql 発行SQL
	 * @param binders バインダー
	 * 
	 * @return 処理結果
	 * @throws SQLException
	 */
	public int execute(Connection con, String sql, Collection<IValueTypeBinder> binders) throws SQLException {
		
		PreparedStatement stmt = null;
		
		try {
			stmt = con.prepareStatement(sql);
			
			bindValues(stmt, binders);
			
			return stmt.executeUpdate();
		} catch (SQLException e) {
			throw e;
		} finally {
			if (stmt != null) {
				stmt.close();
			}
		}
	}
	
	/**
	 * 引数で指定されたBindValueをPrepareStatementに設定します。
	 * 
	 * @param stmt PreparedStatemen
	 * @param binders バインダー
	 * @throws SQLException
	 */
	private void bindValues(PreparedStatement stmt, Collection<IValueTypeBinder> binders) throws SQLException {
		// JDBC parameter indexes start at 1 and follow the collection's iteration order, so
		// binders must be ordered like the placeholders; a null collection throws
		// NullPointerException in the loop.
		int setPos = 1;
		for (IValueTypeBinder bind : binders) {
			bind.bindValue(stmt, setPos++);
		}
	}
	
	/**
	 * 引数で指定された開始点までResultSetカーソルを進めます。
	 * 
	 * @param rs ResultSet
	 * @param offset ResultSetを取得するカーソルの開始位置。 (1 ～)
	 * @throws SQLException
	 */
	private void skipResultSet(ResultSet rs, int offset) throws SQLException {
		
		if (rs != null) {
			if (offset < 1) {
				offset = 1;
			}
			// Turns the offset into the number of rows to pass over. For offset 5 that leaves 4:
			// the first next() lands on row 1, and three more steps (next() calls, or relative(3))
			// end on row 4.
			offset -= 1;
			if (offset > 0 && rs.next()) {
				offset -= 1;
				if (ResultSet.TYPE_FORWARD_ONLY == rs.getType()) {
					while (offset > 0 && rs.next()) {
						offset -= 1;
					}
				} else {
					rs.relative(offset);
				}
			}
		}
	}
	
	/**
	 * 接続コネクションに設定されたデータベースベンダーを返します。
	 * 
	 * @param connectionId データベース接続Id
	 * @param isGroup repositoryのdatabaseタグの属性groupIdの値と同じ値を指定する場合はtrueを指定し、グループのシステムIDを利用する場合には、falseを指定してください。
	 * 
	 * @return データベースベンダー <br>例）Oracle、DB2、MySQL等
	 */
	private DbTypes getDatabaseTypes(String connectionId,boolean isGroup) {
		
		// isGroup chooses between the login-group and the system mapping to get the data source
		// name, which also keys the static cache.
		String dataSourceName = (isGroup ? 			
				DatabaseManager.getInstance().getDataSourceNameByLoginGroup(connectionId) :
					DatabaseManager.getInstance().getDataSourceNameBySystem(connectionId));
		
		DbTypes dbTypes = databaseTypes.get(dataSourceName);
		
		if (databaseTypes.get(dataSourceName) == null) {
			
			Connection con = null;
			try {
				
				con = DatabaseManager.getInstance().getResourceConnection(dataSourceName);
				
				dbTypes = getDatabaseTypes(con);

				// Only recognized vendors are cached; an OTHER result is detected again the next
				// time.
				if (dbTypes != DbTypes.OTHER) {
					databaseTypes.put(dataSourceName, dbTypes);	
				}
			} catch (Exception e) {
			    DatabaseLog.logMessage(e);
			} finally {
				if (con != null) {
					try {
						con.close();
					} catch (SQLException e) {
						// nothing
					}
				}
			}
			
			// Null here means detection threw and was only logged; the vendor is then treated as
			// OTHER, so fetch uses cursor paging.
			if (dbTypes == null) {
				dbTypes = DbTypes.OTHER;
			}
		}
		
		return dbTypes;
	}
	
	private DbTypes getDatabaseTypes(Connection con) throws SQLException {
		
		DatabaseMetaData metaData = con.getMetaData();
		String productName = metaData.getDatabaseProductName();
		return DbTypes.matchDbType(productName.toLowerCase());
	}
	
	private DbTypes getDbTypes(Connection connection) throws SQLException {
		// Detects the vendor only on the first call for this instance; later calls return the
		// stored value, whatever connection is passed.
		if (dbTypes == null) {
			dbTypes = getDatabaseTypes(connection);
		}
		return dbTypes;
	}
}
