/*
 * Hands out connections and transaction control for the log databases. Each connection method
 * resolves a JNDI resource reference, either from the DataSourceConfig fetched in the constructor
 * or straight from the caller, packs it into a ConInfoImpl and asks the shared static
 * LogDatabaseAccessorImpl for a connection, which therefore comes back unwrapped. Transaction
 * calls are forwarded to that same accessor, so they drive the container's UserTransaction rather
 * than anything tied to one log database. The remaining methods forward to DataSourceConfig
 * lookups or DateUtil conversions.
 */
package jp.co.eldeto.system.database;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;

import javax.naming.NamingException;
import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;

import jp.co.eldeto.common.platform.util.DateUtil;
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DatabaseAccessor;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.foundation.security.exception.NotFoundDataSourceException;

/**
 * ログ用データベース管理機能
 *
 *
 */
public class LogDatabaseManager {
    /** データベースアクセッサ設定 */
    private static DatabaseAccessor databaseAccessor = new LogDatabaseAccessorImpl();

    /** インスタンス */
    public static synchronized LogDatabaseManager getInstance() {
        // Although synchronized, each call builds a new manager, so callers never share an
        // instance and every call runs the constructor's DataSourceMappingConfigImpl.getInstance()
        // again.
        return new LogDatabaseManager();
    }

    /** データソース設定 */
    private DataSourceConfig dataSourceConfig = null;

    /**
     * コンストラクタ
     */
    private LogDatabaseManager() {
        // Set once here and used by every lookup method; the null initializer on the field is
        // overwritten before any method can run.
        dataSourceConfig = DataSourceMappingConfigImpl.getInstance();
    }

    /**
     * jp.co.eldeto.common.platform.util.DateUtil.dateToString()のラッピングメソッド<br>
     * <br>
     * 引数をStringに変換して返します。
     *
     * @param date 変換するDate型のオブジェクト
     *
     * @return 変換された文字列
     */
    public String dateToString(Date date) {
        return DateUtil.dateToString(date);
    }

    /**
     * グループIDからログ用データベースコネクションIDを取得します。
     *
     * @param systemId グループID
     * @return コネクションID
     */
    public String getConnectIdByLoginGroup(String systemId) {
        return dataSourceConfig.getGroupLogConnectId(systemId);
    }

    /**
     * データベースコネクションIDリストを取得します。
     *
     * @return コネクションIDリスト
     */
    public String[] getConnectIdsBySystem() {
        return dataSourceConfig.getConnectIds();
    }

    /**
     * グループログデータベースのデータソース名を取得します。
     * <br>getLoginGroupConnectionと異なり、コネクションを取得しません。<br>
     *
     * @param systemId グループID
     * @return データソース名
     */
    public String getDataSourceNameByLoginGroup(String systemId) {
        // Returns the same value that getLoginGroupConnection looks up, but hands a null result
        // back to the caller instead of throwing.
        return dataSourceConfig.getGroupLogDataSource(systemId);
    }

    /**
     * システムごとのデータソース名を取得します。
     * <br>getSystemConnectionと異なり、コネクションを取得しません。<br>
     *
     * @param connectId コネクションID
     * @return データソース名
     */
    public String getDataSourceNameBySystem(String connectId) {
        return dataSourceConfig.getSystemDataSources(connectId);
    }

    /**
     * 利用データベース接続情報よりコネクションを取得します。<br>
     * <br>
     *
     * @param systemId グループID
     * @return コネクション
     * @exception NamingException ネーミング例外が発生した場合
     * @exception SQLException SQL例外が発生した場合
     * @exception NotExistException グループIDに対応するデータソースが<br>
     *                              登録されていない場合に発生する
     * @exception AccessSecurityException アクセスセキュリティ例外が発生した場合
     */
    public Connection getLoginGroupConnection(String systemId) throws NamingException, SQLException, NotExistException, AccessSecurityException {
        ConInfo conInfo = null;
        String resourceRef = null;

        resourceRef = dataSourceConfig.getGroupLogDataSource(systemId);
        // A group ID with no log data source stops here with NotFoundDataSourceException, carrying
        // the ID and the kind "Group", before any JNDI work is done.
        if(resourceRef == null) {
            NotFoundDataSourceException e = new NotFoundDataSourceException(systemId, "Group");
            throw e;
        }
        try {
            // The ConInfo records the group ID, the kind "Group" and the resolved JNDI name, which
            // the accessor uses as its lookup name.
            conInfo = new ConInfoImpl( systemId , "Group" , resourceRef );
            //ここでコネクションを作成する。
            Connection connection = databaseAccessor.getConnection(conInfo);
            return connection;
        } catch (NamingException e) {
            throw e;
        } catch (SQLException e) {
            throw e;
        }
    }


    /**
     * JNDIリソース名よりコネクションを取得します。<br>
     * <br>
     *
     * @param resourceRef リソース参照名
     * @return コネクション
     * @exception NamingException ネーミング例外が発生した場合
     * @exception SQLException SQL例外が発生した場合
     */
    public Connection getResourceConnection( String resourceRef ) throws NamingException, SQLException {
        try {
            // No config lookup is made here: the given name serves as both the ConInfo ID and the
            // JNDI name, with kind "DataSource", so an unknown name surfaces as a NamingException
            // from the lookup rather than as NotFoundDataSourceException.
            Connection connection = databaseAccessor.getConnection( new ConInfoImpl(resourceRef,"DataSource",resourceRef) );
            return connection;
        } catch (NamingException e) {
            throw e;
        } catch (SQLException e) {
            throw e;
        }
    }


    /**
     * システムごとのコネクションを取得します。<br>
     * <br>
     *
     * @param connectId コネクションID
     * @return コネクション
     * @exception NamingException ネーミング例外が発生した場合
     * @exception SQLException SQL例外が発生した場合
     * @exception NotExistException コネクションIDに対応するデータソースが存在しない場合に発生する
     * @exception AccessSecurityException アクセスセキュリティ例外が発生した場合
     */
    public Connection getSystemConnection(String connectId) throws NamingException, SQLException, NotExistException, AccessSecurityException {
        ConInfo conInfo = null;
        String resourceRef = null;

        resourceRef = dataSourceConfig.getSystemDataSources(connectId);
        // Same flow as getLoginGroupConnection, but the connect ID is resolved through the system
        // data source table and reported with the kind "System".
        if(resourceRef == null) {
            NotFoundDataSourceException e = new NotFoundDataSourceException(connectId, "System");
            throw e;
        }
        try {
            conInfo = new ConInfoImpl( connectId , "System" , resourceRef );
            //ここでコネクションを作成する。
            Connection connection = databaseAccessor.getConnection(conInfo);
            return connection;
        } catch (NamingException e) {
            throw e;
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * ログ用データベースのトランザクションを開始します。
     */
    public void beginTransaction() throws NamingException, NotSupportedException, SystemException {
        // Goes to the static accessor, whose inherited method begins the container UserTransaction
        // found at java:comp/UserTransaction; the same holds for isTransaction, commit and
        // rollback below.
        databaseAccessor.beginTransaction();
    }

    /**
     * ログ用データベースのトランザクション管理中かどうかを判定します。
     *
     * @return true：管理中 false：管理中では無い
     */
    public boolean isTransaction() throws NamingException, NotSupportedException, SystemException {
        return databaseAccessor.isTransaction();
    }

    /**
     * ログ用データベースのコミットを行います。
     */
    public void commit() throws NamingException, IllegalStateException, SecurityException, RollbackException,
                                HeuristicMixedException, HeuristicRollbackException, SystemException {
        databaseAccessor.commit();
    }

    /**
     * ログ用データベースのロールバックを行います。
     */
    public void rollback() throws NamingException, IllegalStateException, SecurityException, SystemException {
        databaseAccessor.rollback();
    }

    /**
     * 日付文字列を Date 型日付に変換します。
     *
     * @param dateString 日付文字列
     * @return Date型日付
     */
    public Date stringToDate(String dateString) {
        return DateUtil.stringToDate(dateString);
    }
}
