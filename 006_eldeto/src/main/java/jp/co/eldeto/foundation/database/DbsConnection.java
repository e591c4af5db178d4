package jp.co.eldeto.foundation.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.List;
import java.util.Map;

/**
 * 拡張コネクションクラス
 */
public interface DbsConnection extends Connection {
	/**
	 * 拡張 SQL文（statement）のインスタンスを生成します。
	 *
	 * @exception java.sql.SQLException
	 */
	public Statement createStatement() throws SQLException;

	/**
	 * 拡張 SQL文（statement）のインスタンスを生成します。
	 *
	 * @param  type         作成する結果セットのタイプ
	 * @param  concurrency  作成する結果セットの同時実行性
	 *
	 * @exception java.sql.SQLException
	 */
	public Statement createStatement(int type, int concurrency) throws SQLException;

	/**
	 * 拡張 SQL文（statement）のインスタンスを生成します。
	 *
	 * @param  type           作成する結果セットのタイプ
	 * @param  concurrency    作成する結果セットの同時実行性
	 * @param  holdability    生成する結果セットの保存可能性
	 *
	 * @exception java.sql.SQLException
	 */
	public Statement createStatement(int type, int concurrency, int holdability) throws SQLException;

	/**
	 *拡張 プリペアード SQL文（prepared statement）のインスタンスを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 *
	 * @exception java.sql.SQLException
	 */
	public PreparedStatement prepareStatement(String sql) throws SQLException;

	/**
	 * 自動生成キーを返すかどうかを指定して、拡張 プリペアード SQL文（prepared statement）の
	 * インスタンスを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  flag         自動生成キーを利用できるかを指定する値のフラグ
	 *
	 * @exception java.sql.SQLException
	 */
	public PreparedStatement prepareStatement(String sql, int flag) throws SQLException;

	/**
	 * プリペアード SQL文（prepared statement）のインスタンスを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  type         作成する結果セットのタイプ
	 * @param  concurrency  作成する結果セットの同時実行性
	 *
	 * @exception java.sql.SQLException
	 */
	public PreparedStatement prepareStatement(String sql, int type, int concurrency) throws SQLException;

	/**
	 * プリペアード SQL文（prepared statement）のインスタンスを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  type         作成する結果セットのタイプ
	 * @param  concurrency  作成する結果セットの同時実行性
	 * @param  holdability  生成する結果セットの保存可能性
	 *
	 * @exception java.sql.SQLException
	 */
	public PreparedStatement prepareStatement(String sql, int type, int concurrency, int holdability) throws SQLException;

	/**
	 * プリペアード SQL文（prepared statement）のインスタンスを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  indexes          SQL文により返されるインデックス番号を持つ配列
	 *
	 * @exception java.sql.SQLException
	 */
	public PreparedStatement prepareStatement(String sql, int[] indexes) throws SQLException;

	/**
	 * 列名を指定して、指定された SQL文を、プリペアード SQL文（prepared statement）
	 * として ドライバがコンパイルするための PreparedStatement オブジェクトを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  columnNames  SQL文により返される列名を持つ配列
	 *
	 * @exception java.sql.SQLException
	 */
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException;

	/**
	 * ストアドプロシージャを呼び出すための CallableStatement オブジェクトを生成します。
	 *
	 * @param  sql          パラメータのある SQL文
	 *
	 * @exception java.sql.SQLException
	 */
	public CallableStatement prepareCall(String sql) throws SQLException;

	/**
	 * CallableStatement オブジェクトを生成します。 
         *このメソッドは通常は ESCAPE SYNTAX を使用して、 
         * ストアドプロシージャを呼び出す際に使用します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  type         作成する結果セットのタイプ
	 * @param  concurrency  作成する結果セットの同時実行性
	 *
	 * @exception java.sql.SQLException
	 */
	public CallableStatement prepareCall(String sql, int type, int concurrency) throws SQLException;

	/**
	 * CallableStatement オブジェクトを生成します。 
         *このメソッドは通常は ESCAPE SYNTAX を使用して、 
         * ストアドプロシージャを呼び出す際に使用します。
	 *
	 * @param  sql          パラメータのある SQL文
	 * @param  type         作成する結果セットのタイプ
	 * @param  concurrency  作成する結果セットの同時実行性
	 * @param  holdability  生成する結果セットの保存可能性
	 *
	 * @exception java.sql.SQLException
	 */
	public CallableStatement prepareCall(String sql, int type, int concurrency, int holdability) throws SQLException;

	/**
	 * DB接続を閉じます。
	 *  
	 * @exception java.sql.SQLException
	 */
	public void close() throws SQLException;

	/**
	 * DB接続を解放します。
	 *
	 * @exception java.sql.SQLException
	 */
	public void release() throws SQLException;

	/**
	 * DB接続のクローズ状態をチェックします。
	 *
	 * @return     このコネクションが完全にクローズされていた場合<B>true</B>、
	 *             それ以外は <B>false</B>
	 * @exception java.sql.SQLException
	 */
	public boolean isClosed() throws SQLException;

	/**
	 * データベースのメタデータを取得します。
	 *
	 * @return   データベースのメタデータ
	 * @exception java.sql.SQLException
	 */
	public DatabaseMetaData getMetaData() throws SQLException;

	/**
	 * コミットモードにおける自動コミットのステータスを取得します。
	 *
	 * @return     このコネクションの自動コミット・ステータス
	 * @exception java.sql.SQLException
	 */
	public boolean getAutoCommit() throws SQLException;

	/**
	 * 自動コミットモードを設定します。
	 *
	 * @param autoCommit <B>true</B> が指定された場合は自動コミットを実行、<B>false</B>
	 *                   が指定された場合は自動コミットモードにはない
	 * @exception java.sql.SQLException
	 * @see getAutoCommit
	 */
	public void setAutoCommit(boolean autoCommit) throws SQLException;

	/** 
	 * このコネクションに対しコミットを行います。
	 *
	 * @exception java.sql.SQLException
	 */
	public void commit() throws SQLException;

	/** 
	 * このコネクションにおける現在のトランザクションの変更をすべて取り消します。
	 *
	 * @see Savepoint
	 *
	 * @exception java.sql.SQLException
	 */
	public void rollback() throws SQLException;

	/** 
	 * 指定された Savepoint 以降に行われた変更をすべて取り消します。
	 *
	 * @param savepoint         ロールバックするために指定される時点
	 *
	 * @exception java.sql.SQLException
	 */

	public void rollback(Savepoint savepoint) throws SQLException;


	/** 
	 * このコネクションのカタログ名を設定します。
	 *
	 * @param catalog         アクセスされるデータベース名。
	 *
	 * @exception java.sql.SQLException
	 */
	public void setCatalog(String catalog) throws SQLException;

	/** 
	 * このコネクションのカタログ名を取得します。
	 *
	 * @return             データベースカタログ名
	 * @exception java.sql.SQLException
	 */
	public String getCatalog() throws SQLException;

	/**
	 * コネクションのトランザクション・分離レベルを設定します。
	 * 
	 * @param      level               TRANSACTION_READ_UNCOMMITTED, TRANSACTION_READ_COMMITTED,
	 *                                 TRANSACTION_REPEATABLE_READ, または TRANSACTION_SERIALIZABLE のいずれか
	 * @exception java.sql.SQLException
	 * @see DatabaseMetaData#supportsTransactionIsolationLevel
	 */
	public void setTransactionIsolation(int level) throws SQLException;

	/**
	 * コネクションのトランザクション・分離モードを取得します。
	 *
	 * @return      現在のトランザクション・分離レベル
	 * @exception java.sql.SQLException
	 */
	public int getTransactionIsolation() throws SQLException;

	/**
	 * データベースコネクションに関連する最初の SQL警告を取得します。
	 *
	 * @return           最初の SQL警告、その他 <B>null</B>
	 * @exception java.sql.SQLException
	 */
	public SQLWarning getWarnings() throws SQLException;

	/**
	 * このコネクションについて報告された警告をすべてクリアします。
	 *
	 * @exception java.sql.SQLException
	 */
	public void clearWarnings() throws SQLException;

	/**
	 * このコネクションに関連付けられた型マップを取得します。
	 * <br>
	 * @return         型マップ
	 * @exception java.sql.SQLException
	 * @see setTypeMap
	 */
	public Map getTypeMap() throws SQLException;

	/**
	 * このコネクションにおける型マップとして表される型マップを設定します。
	 *
	 * @param map         使用される新しい型マップ
	 * @exception java.sql.SQLException
	 * @see getTypeMap
	 */
	public void setTypeMap(Map map) throws SQLException;


	/**
	 *  現在のトランザクションに Savepoint を設定します。
	 *  
	 * @return         作成された Savepoint オブジェクト
	 *                  
	 * @exception java.sql.SQLException
	 */
	public Savepoint setSavepoint() throws SQLException;

	/**
	 *  指定された名前で、現在のトランザクションに Savepoint を設定します。
	 * 
	 * @return Savepoint         作成された Savepoint オブジェクト
	 *
	 * @exception java.sql.SQLException
	 */
	public Savepoint setSavepoint(String name) throws SQLException;

	/**
	 * 指定された Savepoint を現在のトランザクションから削除します。
	 *
	 * @param savepoint         アクティブなトランザクションの Savepoint
	 */
	public void releaseSavepoint(Savepoint savepoint) throws SQLException;

	/**
	 * 	このコネクションにより作成された Statement オブジェクトに対し、
	 * 生成される結果セットオブジェクトの保存の性質を変更します。
	 * ResultSet.HOLD_CURSORS_OVER_COMMIT
	 * または ResultSet.CLOSE_CURSORS_AT_COMMIT
	 *のいずれかの値を設定できます。
	 *
	 * @param   holdable 保存の性質 ResultSet.HOLD_CURSORS_OVER_COMMIT <br>
	 *  または ResultSet.CLOSE_CURSORS_AT_COMMIT
	 * 
	 */
	public void setHoldability(int holdable) throws SQLException;


	/**
	 * このコネクションにより作成された Statement オブジェクトから生成する
	 *ResultSet オブジェクトのデフォルトの保存の性質を取得します。
	 * 
	 * @return   ResultSet.HOLD_CURSORS_OVER_COMMIT <br>
	 *  または ResultSet.CLOSE_CURSORS_AT_COMMIT のいずれか
	 */
	public int getHoldability() throws SQLException;


	/**
	 * 接続しているデータベースの名前を取得します。
	 * @return         データベース名
	 *                  
	 * @exception java.sql.SQLException
	 */
	public String getDbName() throws SQLException ;

	/**
	 * 接続しているデータベースのバージョン情報を取得します。
	 * @return         データベースバージョン
	 *                  
	 * @exception java.sql.SQLException
	 */
	public String getDbVersion() throws SQLException ;


	/**
	 * このコネクションの接続情報を取得します。
	 * @return ConInfo         コネクション情報
	 *                  
	 */
	public ConInfo getConnectionInfo();

	/**
	 * テーブルに列が存在するかをチェックします。
	 * @param   tableName         テーブル名
	 * @param   columnName 		  列名
	 * @return                    true : 見つかった列 / false : 見つからなかった列
	 * @exception java.sql.SQLException
	 */
	public boolean isColumn( String tableName, String columnName) throws SQLException ;


	/**
	 * データベース読み取り専用のステータスを取得します。
	 *
	 * @return                    true : リードオンリー / false : リードオンリー以外
	 * @exception java.sql.SQLException
	 */
	public boolean isReadOnly() throws SQLException ;


	/**
	 * データベースをリードオンリーに設定します。
	 *  
	 * @param  readOnly				 true : リードオンリー / false : リードオンリー以外
	 * @exception java.sql.SQLException
	 */
	public void setReadOnly( boolean readOnly) throws SQLException ;


	/**
	 *　このコネクションのSQLエスケープ文字を取得します。
	 * @return         ドライバのデータベースエスケープ文字
	 * @exception java.sql.SQLException
	 */
	public String getEscape() throws SQLException ;


	/**
	 *　指定された SQL文をドライバのネイティブ SQLに変換します。
	 *
	 * @param   sql
	 *            ドライバの本来の SQLの文字列表記へ変換する SQL文
	 * 
	 * @return ドライバのネイティブ SQLグラマに変換された SQL文
	 * 
	 * @exception java.sql.SQLException
	 */
	public String nativeSQL(String sql) throws SQLException;

	/**
	 * SQL文を実行します。
	 * <br>
	 * @param         id 実行する SQL
	 * @return        実行結果
	 * @exception     java.sql.SQLException
	 */
	public int execute( String id ) throws SQLException;


	/**
	 * テーブルのデータを削除します。<br>
	 * <br>
	 * @param         table テーブル名
	 * @param         opt 削除条件
	 * @return        処理件数
	 * @exception     java.sql.SQLException
	 */
	public int remove( String table, String opt ) throws SQLException;


	/**
	 * トランザクションを開始します。<br>
	 * <br>
	 * @throws SQLException
	 */
	public void transaction() throws SQLException ;


	/**
	 * SQL文を実行し、結果を取得します。<br>
	 * <br>
	 * @param         sql 引数の SQL文を含む文字列
	 * @return        結果セット
	 * @exception     java.sql.SQLException
	 */
	public List select( String sql ) throws SQLException;


	/**
	 * データの件数を取得します。<br>
	 * <br>
	 * @param         sql 対象
	 * @param         opt 条件
	 * @return        件数
	 * @exception     java.sql.SQLException
	 */
	public int getCount( String sql , String opt) throws SQLException;


	/**
	 * テーブルにデータを挿入します。<br>
	 * <br>
	 * @param         table テーブル名
	 * @param         opt 挿入するデータ
	 * @return        処理件数
	 * @exception     java.sql.SQLException
	 */
	public int insert( String table, Map opt) throws SQLException;


	/**
	 * テーブルのデータを更新します。<br>
	 * <br>
	 * @param         table テーブル名
	 * @param         where 更新条件
	 * @param         values 更新するデータ
	 * @return        処理件数
	 * @exception     java.sql.SQLException
	 */
	public int update( String table, String where, Map values) throws SQLException;


	/**
	 * テーブルから指定範囲のデータを取得します。<br>
	 * <br>
	 * @param  table 取得対象
	 * @param  start 取得開始位置
	 * @param  limit 取得件数
	 * @return 取得結果
	 * @exception java.sql.SQLException
	 */
	public List fetch( String table , int start, int limit) throws SQLException ;


	/**
	 * タイマーの使用有無を設定します。
	 *
	 * @param  isTimer  true : 使用する / false : 使用しない
	 * @exception java.sql.SQLException
	 */
	public void setTimer( boolean isTimer ) throws SQLException;

	/**
	 * データソース経由のコネクションかどうかを返します。
	 *
	 * @return  true : データソース経由 / false : それ以外
	 */
	public boolean isDataSource() ;

}
