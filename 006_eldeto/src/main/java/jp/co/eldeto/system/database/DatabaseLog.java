/*
 * Writes database events (transaction begin, commit, rollback and status; auto-commit changes;
 * connection open and close; data source errors; SQL access and access errors; free messages;
 * argument errors) to a DB_LOG logger from SpecificLoggerFactory. Each public log method first
 * asks isEnabledDBLog whether its level is on, then fills MDC context keys through one of the
 * setStatusMDC overloads, all of which end in the eight-argument one. It then builds the message
 * text with LogMessageFormatManager, writes it through log, and clears the context with
 * removeStatusMDC. Logger names come from createLoggerName, which walks the call stack past
 * excluded classes, script bridge classes and implementers of listed interfaces. Two settings are
 * read lazily from the settings properties and cached in static fields until
 * resetDatabaseLogParameter clears them.
 */
package jp.co.eldeto.system.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;
import javax.transaction.TransactionManager;
import javax.transaction.UserTransaction;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.system.jssp.utility.XMLProperties;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.common.platform.log.MDC;
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DBResultAdapter;
import jp.co.eldeto.foundation.database.DatabaseAccessor;
import jp.co.eldeto.foundation.database.DbsConnection;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.jssp.script.javascript.ClassNameHelper;
import jp.co.eldeto.system.log.LogMessageFormatManager;
import jp.co.eldeto.system.log.SpecificLoggerFactory;

/**
 * データベースログ出力クラス.
 */
public class DatabaseLog {
    /**
     * プライベート変数 Logger
     */
    private static final Logger privateLogger = Logger.getLogger();
    
    /** ログ情報:アクセス更新 */
    public static final String KEY_ACCESS_UPDATE             = "log.access.update";

    /** ログ情報:アクセス問合せ */
    public static final String KEY_ACCESS_QUERY              = "log.access.query";

    /** ログ情報:アクセスエラー */
    public static final String KEY_ACCESS_ERROR              = "log.access.error";

    /** ログ情報:コネクションクローズ */
    public static final String KEY_CONNECTION_CLOSE          = "log.connection.close";

    /** ログ情報:コネクションオープン */
    public static final String KEY_CONNECTION_OPEN           = "log.connection.open";

    /** ログ情報:コネクションオープンエラー */
    public static final String KEY_CONNECTION_OPEN_ERROR     = "log.connection.open.error";

    /** ログ情報:データソース取得エラー */
    public static final String KEY_DATA_SOURCE_ERROR         = "log.data.source.error";

    /** ログ情報:メッセージ */
    public static final String KEY_MESSAGE                   = "log.message";

    /** ログ情報:トランザクション開始 */
    public static final String KEY_TRANSACTION_BEGIN         = "log.transaction.begin";

    /** ログ情報:トランザクション開始エラー */
    public static final String KEY_TRANSACTION_BEGIN_ERROR   = "log.transaction.begin.error";

    /** ログ情報:コミット */
    public static final String KEY_TRANSACTION_COMMIT        = "log.transaction.commit";

    /** ログ情報:コミットエラー */
    public static final String KEY_TRANSACTION_COMMIT_ERROR  = "log.transaction.commit.error";

    /** ログ情報:ロールバック */
    public static final String KEY_TRANSACTION_ROLLBACK      = "log.transaction.rollback";

    /** ログ情報:ロールバックエラー */
    public static final String KEY_TRANSACTION_ROLLBACK_ERROR = "log.transaction.rollback.error";

    /** ログ情報:トランザクション状態 */
    public static final String KEY_TRANSACTION_STATUS        = "log.transaction.status";

    /** ログ情報:トランザクション状態エラー */
    public static final String KEY_TRANSACTION_STATUS_ERROR  = "log.transaction.status.error";
    
    /** ログ情報:トランザクション自動コミットTRUE */
    public static final String KEY_TRANSACTION_AUTO_COMMIT_TRUE = "log.transaction.auto.commit.true";
    /** ログ情報:トランザクション自動コミットFALSE */
    public static final String KEY_TRANSACTION_AUTO_COMMIT_FALSE = "log.transaction.auto.commit.false";
    
    /** ログ情報:引数エラー */
    public static final String KEY_ARGUMENT_ERROR            = "log.argument.error";

    // ログ出力用変数の定義--------------------------------------------------------

    /** コンテキスト変数:キー */
    public static final String KEY_DB_KEY                          = "db.key";

    /** コンテキスト変数:メッセージ */
    public static final String KEY_DB_MESSAGE                      = "db.message";

    /** コンテキスト変数:トランザクション識別子 */
    public static final String KEY_DB_TRANSITION_ID                = "db.transition.id";

    /** コンテキスト変数:コネクションID */
    public static final String KEY_DB_CONNECTION_ID                = "db.connection.id";

    /** コンテキスト変数:コネクションType */
    public static final String KEY_DB_CONNECTION_TYPE              = "db.connection.type";

    /** コンテキスト変数:コネクションRes */
    public static final String KEY_DB_CONNECTION_RES               = "db.connection.res";

    /** コンテキスト変数:コネクション識別子 */
    public static final String KEY_DB_CONNECTION_IDENTIFIER        = "db.connection.identifier";

    /** コンテキスト変数:SQLエラーコード */
    public static final String KEY_DB_ERROR_ID                     = "db.error.id";

    /** コンテキスト変数:SQLエラーメッセージ */
    public static final String KEY_DB_ERROR_MESSAGE                = "db.error.message";

    /** コンテキスト変数:SQL状態 */
    public static final String KEY_DB_STATE                        = "db.state";

    /** コンテキスト変数:SQL影響行数 */
    public static final String KEY_DB_COUNT_ROW                    = "db.count.row";

    /** コンテキスト変数:SQL文字列 */
    public static final String KEY_DB_SQL                          = "db.sql";

    /** コンテキスト変数:SQLパラメータ */
    public static final String KEY_DB_SQL_PARAMETER                = "db.sql.parameter";
    
    /** コンテキスト変数:実行時間 */
    public static final String KEY_DB_TIME                         = "db.time";

    /** コンテキスト変数:引数 */
    public static final String KEY_DB_ARGUMENT                     = "db.argument";

    /** コンテキスト変数:メソッド名 */
    public static final String KEY_DB_FUNCTION                     = "db.function";
    
    /** コンテキスト変数:ログイン種別 */
    public static final String KEY_DB_LOGIN_TYPE                 = "db.access.login.type";
    /** コンテキスト変数:ログイングループ */
    public static final String KEY_DB_LOGIN_GROUP                = "db.access.login.group";

    /** 未設定時の値 */
    public static final String EXP_STR_UNSET = "-";

    /* *****************************************************************************
     *  MDC変数操作
    */

    /**
     * 指定文字列から改行コードを排除する.
     *
     * @param moji 改行コード排除前の文字列
     * @return 改行コード排除後の文字列
     */
    private static String removeReturnCode(String moji)
    {
        // Null becomes an empty string, not null, so every caller gets a non-null result. Only
        // line-feed characters are swapped one for one with spaces, so the length is kept: "SELECT
        // *\nFROM T" becomes "SELECT * FROM T", which keeps one log record on one line.
        if (moji != null)
        {
            return moji.replace('\n', ' ');
        }
        else
        {
            return "";
        }
    }
    
    /**
     * 指定文字列からタブ文字を排除する.
     *
     * @param moji タブ文字排除前の文字列
     * @return タブ文字排除後の文字列
     */
    private static String removeTabCode(String moji)
    {
        // Same shape as removeReturnCode, but for tab characters; null also becomes an empty
        // string. setStatusMDC applies both in turn, so "A\n\tB" becomes "A  B".
        if (moji != null)
        {
            return moji.replace('\t', ' ');
        }
        else
        {
            return "";
        }
    }

    /**
     * ステータス情報を設定する.
     *
     * @param message メッセージ
     */
    private static void setStatusMDC(String message)
    {
        // Key is fixed to KEY_MESSAGE and every other value is null or zero. As a result, the
        // connection and error keys and the SQL key all become "-", the row count becomes "0" and
        // the elapsed time becomes "0".
        setStatusMDC(KEY_MESSAGE,
                     message,
                     null,
                     null,
                     null,
                     null,
                     (long) 0,
                     null);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     */
    private static void setStatusMDC(String key,
                                     String message)
    {
        // Passes only key and message. All connection, error and SQL values end up as "-", with a
        // row count of "0" and a time of "0".
        setStatusMDC(key,
                     message,
                     null,
                     null,
                     null,
                     null,
                     (long) 0,
                     null);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     Date startTime)
    {
        // The sixth argument is a bare null, which cannot bind to a long. This call therefore
        // resolves to the overload taking SQLException, String and Map, and from there reaches the
        // eight-argument method with a row count of zero.
        setStatusMDC(key,
                     message,
                     con,
                     null,
                     null,
                     null,
                     startTime);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param ex SQL例外情報
     * @param sql SQL文字列/SQLパラメータ
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     SQLException ex,
                                     String sql,
                                     Date startTime)
    {
        // Row count is fixed at zero. The error fields come from ex when it is non-null, and the
        // SQL text is stored without parameter substitution because the Map passed on is null.
        setStatusMDC(key,
                     message,
                     con,
                     ex,
                     sql,
                     (long) 0,
                     startTime);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param ex SQL例外情報
     * @param sql SQL文字列/SQLパラメータ
     * @param parameter パラメータ
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     SQLException ex,
                                     String sql,
                                     Map parameter,
                                     Date startTime)
    {
        // Adds a zero row count so that the error-logging path with parameters can reach the
        // eight-argument method.
        setStatusMDC(key,
                     message,
                     con,
                     ex,
                     sql,
                     parameter,
                     (long) 0,
                     startTime);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param ex SQL例外情報
     * @param sql SQL文字列/SQLパラメータ
     * @param countRow 影響行数
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     SQLException ex,
                                     String sql,
                                     long   countRow,
                                     Date   startTime)
    {
        // A null parameter map means the SQL is stored only after line flattening, with no value
        // substitution.
        setStatusMDC(key,
                     message,
                     con,
                     ex,
                     sql,
                     null,
                     countRow,
                     startTime);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param ex SQL例外情報
     * @param sql SQL文字列
     * @param parameter パラメータ
     * @param countRow 影響行数
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     SQLException ex,
                                     String sql,
                                     Map parameter,
                                     long countRow,
                                     Date startTime)
    {
        // Writes every common context key on each call, using "-" wherever a value is missing, so
        // no key left by an earlier record survives into this one. The argument, function and
        // transition-id keys are not written here.
        String nullChar = EXP_STR_UNSET;
        // A null key or message is stored as "-" rather than being left out of the context.
        MDC.put(KEY_DB_KEY, key != null ? key : nullChar);
        MDC.put(KEY_DB_MESSAGE, message != null ? message : nullChar);

        // With a ConInfo, its id, type, data source reference name and identifier are stored as
        // returned. Without one, all four keys hold "-".
        if (con != null)
        {
            MDC.put(KEY_DB_CONNECTION_ID,
                    con.getConId());
            MDC.put(KEY_DB_CONNECTION_TYPE,
                    con.getConnectionType());
            MDC.put(KEY_DB_CONNECTION_RES,
                    con.getDataSourceRefName());
            MDC.put(KEY_DB_CONNECTION_IDENTIFIER,
                    con.getIdentifier());
        }
        else
        {
            MDC.put(KEY_DB_CONNECTION_ID,
                    nullChar);
            MDC.put(KEY_DB_CONNECTION_TYPE,
                    nullChar);
            MDC.put(KEY_DB_CONNECTION_RES,
                    nullChar);
            MDC.put(KEY_DB_CONNECTION_IDENTIFIER,
                    nullChar);
        }
        
        // The login values stay "-" when there is no session. An AccessSecurityException is
        // swallowed so that a security lookup failure never stops a database log record from being
        // written.
        String loginType  = nullChar;
        String loginGroup = nullChar;
        try {
            SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            if (sessionInfo != null) {
                loginType  = sessionInfo.getLoginType();
                loginGroup = sessionInfo.getLoginGroup();
            }
        } catch (AccessSecurityException e) {}
        MDC.put(KEY_DB_LOGIN_TYPE, loginType);
        MDC.put(KEY_DB_LOGIN_GROUP, loginGroup);

        // The vendor error code is turned into decimal text. The message and SQL state pass
        // through removeReturnCode, so a null message or state is stored as an empty string rather
        // than "-".
        if (ex != null)
        {
            MDC.put(KEY_DB_ERROR_ID,
                    new Integer(ex.getErrorCode()).toString());
            MDC.put(KEY_DB_ERROR_MESSAGE,
                    removeReturnCode(ex.getMessage()));
            MDC.put(KEY_DB_STATE,
                    removeReturnCode(ex.getSQLState()));
        }
        else
        {
            MDC.put(KEY_DB_ERROR_ID,
                    nullChar);
            MDC.put(KEY_DB_ERROR_MESSAGE,
                    nullChar);
            MDC.put(KEY_DB_STATE,
                    nullChar);
        }

        // The row count is stored as given, negatives included. logAccess passes negative counts
        // for queries, so a count of -1 is stored as "-1".
        MDC.put(KEY_DB_COUNT_ROW, new Long(countRow).toString());

        // Holds the parameter values in map iteration order, for substitution into the SQL text.
        List<String> list = new ArrayList<String>();
        // Newlines and then tabs are replaced. A null sql comes back as an empty string, so the
        // emptiness test below is what actually separates the "-" case from real SQL.
        sql = removeReturnCode(sql);
        sql = removeTabCode(sql);
        if (sql != null && sql.length() != 0) {
            // The sqlparam attribute is read once and then cached in _sqlparamReplaceFlg. It is
            // read again only after resetDatabaseLogParameter sets the cache back to null.
            if (_sqlparamReplaceFlg == null)
            {
                try
                {
                    XMLProperties prop = SpecificLoggerFactory.getSettingProperties();
                    
                    String sqlparam                 = prop.getProperty("/configuration/intra-mart/database/log/@sqlparam");
                    privateLogger.debug("sqlparam: {}", new Object[]{sqlparam});

                    // Boolean.valueOf gives true only for the text "true" in any letter case. A
                    // missing attribute (null) or any other text gives false.
                    _sqlparamReplaceFlg = Boolean.valueOf(sqlparam);
                }
                catch (Exception e)
                {
                    // Any failure while reading the settings is logged at trace level, and
                    // substitution is turned off by caching false.
                    privateLogger.trace(e.getMessage(), e);
                    _sqlparamReplaceFlg = new Boolean(false);
                }
                finally
                {
                    privateLogger.debug("sqlparamReplaceFlg: {}", new Object[]{_sqlparamReplaceFlg});
                }
            }
            
            // Substitution needs the flag to be true and a non-empty map. Keys are ignored and
            // only values are used, in entry iteration order. A null value becomes the text
            // "null", so {a=10, b=null} iterated in that order yields ["10", "null"].
            if (_sqlparamReplaceFlg == true && parameter != null && parameter.size() != 0) {
                Iterator keyIterator = parameter.entrySet().iterator();
                while (keyIterator.hasNext()) {
                    Map.Entry dataEntry = (Map.Entry) keyIterator.next();
                    if (dataEntry.getValue() == null) {
                        list.add("null");
                    } else {
                        list.add(dataEntry.getValue().toString());
                    }
                    
                }
                
                // The flattened SQL and the value list are handed to LogMessageFormatManager, and
                // its result replaces sql before it is stored.
                sql = LogMessageFormatManager.getReplaceMessageFormatSql(sql, list);
            }
        }
        else
        {
            // Empty or null SQL is stored as the unset marker, the same as other missing values.
            sql = "-";
        }

        MDC.put(KEY_DB_SQL, sql);
        
        // Elapsed milliseconds are measured from startTime to this moment. A start 250 ms ago is
        // stored as "250", and a null start as "0".
        MDC.put(KEY_DB_TIME,
                (startTime != null) ? new Long(System.currentTimeMillis() - startTime.getTime()).toString()
                                    : new Long(0).toString());
    }

    /**
     * ステータス情報を削除する.
     */
    private static void removeStatusMDC()
    {
        // Removes every key that setStatusMDC and logArgument can set. Every public log method
        // calls it after log, so context values do not stay behind for later log output.
        MDC.remove(KEY_DB_KEY);
        MDC.remove(KEY_DB_MESSAGE);
        MDC.remove(KEY_DB_TRANSITION_ID);
        MDC.remove(KEY_DB_CONNECTION_ID);
        MDC.remove(KEY_DB_CONNECTION_TYPE);
        MDC.remove(KEY_DB_CONNECTION_RES);
        MDC.remove(KEY_DB_CONNECTION_IDENTIFIER);
        MDC.remove(KEY_DB_LOGIN_TYPE);
        MDC.remove(KEY_DB_LOGIN_GROUP);
        MDC.remove(KEY_DB_ERROR_ID);
        MDC.remove(KEY_DB_ERROR_MESSAGE);
        MDC.remove(KEY_DB_STATE);
        MDC.remove(KEY_DB_COUNT_ROW);
        MDC.remove(KEY_DB_SQL);
        MDC.remove(KEY_DB_TIME);
        MDC.remove(KEY_DB_ARGUMENT);
        MDC.remove(KEY_DB_FUNCTION);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param sql SQL文字列/SQLパラメータ
     * @param countRow 影響行数
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     String sql,
                                     long   countRow,
                                     Date   startTime)
    {
        // The cast pins the null to the SQLException slot. The call then goes to the overload with
        // a long row count, which stores "-" for all three error keys.
        setStatusMDC(key,
                     message,
                     con,
                     (SQLException) null,
                     sql,
                     countRow,
                     startTime);
    }

    /**
     * ステータス情報を設定する.
     *
     * @param key キー
     * @param message メッセージ
     * @param con コネクション情報
     * @param sql SQL文字列/SQLパラメータ
     * @param parameter パラメータ
     * @param countRow 影響行数
     * @param startTime 開始時間
     */
    private static void setStatusMDC(String key,
                                     String message,
                                     ConInfo con,
                                     String sql,
                                     Map parameter,
                                     long   countRow,
                                     Date   startTime)
    {
        // Reaches the eight-argument method directly, with a null exception, so access records
        // with parameters keep their values for SQL substitution.
        setStatusMDC(key,
                     message,
                     con,
                     (SQLException) null,
                     sql,
                     parameter,
                     countRow,
                     startTime);
    }

// 個別メッセージ出力メソッド-------------------------------------------------

    /**
     * トランザクション（begin）をログ出力する.
     *
     * @param startTime 開始時間
     */
    public static void logBeginTransaction(Date startTime) {
        // Successful begin records are written at INFO level. The error variant below uses ERROR.
        Logger.Level level = Logger.Level.INFO;
        // The level check comes first so that, when the level is off, no context values are set
        // and no message format is looked up.
        if (isEnabledDBLog(level)) {
            // Uses the four-argument overload with no ConInfo, so the connection keys hold "-" and
            // only the elapsed time since startTime carries data.
            setStatusMDC(KEY_TRANSACTION_BEGIN,
                         null,
                         null,
                         startTime);
            
            // The begin message is the plain format for its key, with no placeholders filled.
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_BEGIN);
            log(messageFormat,
                null,
                level);
            
            // Clears the context right after writing, so these values do not leak into unrelated
            // log output.
            removeStatusMDC();
        }
    }

    /**
     * トランザクション（begin）のエラーをログ出力する.
     *
     * @param th エラー
     */
    public static void logBeginTransaction(Throwable th) {
        // Error variant. It sets no context values and hands only the throwable to log.
        // removeStatusMDC still runs afterwards and clears any keys already present.
        Logger.Level level = Logger.Level.ERROR;
        if (isEnabledDBLog(level)) {
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_BEGIN_ERROR);
            log(messageFormat,
                th,
                level);
        
            removeStatusMDC();
        }
    }
    
    /**
     * 自動コミットの設定をログ出力する.
     *
     * @param conInfo コネクション情報
     * @param autoCommit 自動コミット
     * @param startTime 開始時間
     */
    public static void logSetAutoCommit(ConInfo conInfo, boolean autoCommit, Date startTime) {
        // The auto-commit flag picks which of two keys is used, both for the context and for the
        // message format. true maps to the TRUE key and false to the FALSE key.
        Logger.Level level = Logger.Level.INFO;
        if (isEnabledDBLog(level)) {
            String messageFormat = null;
            if (autoCommit == true) {
                setStatusMDC(KEY_TRANSACTION_AUTO_COMMIT_TRUE,
                             null,
                             conInfo,
                             startTime);

                messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_AUTO_COMMIT_TRUE);
            } else {
                setStatusMDC(KEY_TRANSACTION_AUTO_COMMIT_FALSE,
                             null,
                             conInfo,
                             startTime);

                messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_AUTO_COMMIT_FALSE);
            }
            
            log(messageFormat,
                null,
                level);

            removeStatusMDC();
            
        }
    }

    /**
     * トランザクション（commit）をログ出力する.
     *
     * @param startTime 開始時間
     */
    public static void logCommitTransaction(Date startTime) {
        // Transaction-level commit with no connection, so the connection keys are "-".
        Logger.Level level = Logger.Level.INFO;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_TRANSACTION_COMMIT,
                         null,
                         null,
                         startTime);
            
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_COMMIT);
            log(messageFormat,
                null,
                level);

            removeStatusMDC();
        }
    }

    /**
     * トランザクション（commit）をログ出力する.
     *
     * @param conInfo コネクション情報
     * @param startTime 開始時間
     */
    public static void logCommitTransaction(ConInfo conInfo,
                                            Date startTime) {
        // Same as the commit record above, but the connection's id, type, resource and identifier
        // are stored in the context.
        Logger.Level level = Logger.Level.INFO;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_TRANSACTION_COMMIT,
                         null,
                         conInfo,
                         startTime);
            
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_COMMIT);
            log(messageFormat,
                null,
                level);

            removeStatusMDC();
        }
    }

    /**
     * トランザクション（commit）のエラーをログ出力する.
     *
     * @param th エラー
     */
    public static void logCommitTransaction(Throwable th) {
        // Like the other Throwable variants, this writes the error without setting context values
        // first and then clears the context.
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_COMMIT_ERROR);
            log(messageFormat, th, level);

            removeStatusMDC();
        }
    }

    /**
     * コネクションのクローズをログ出力する.
     *
     * @param conInfo コネクション情報
     */
    public static void logConnectionClose(ConInfo conInfo) {
        // Close records are written at DEBUG level. startTime is passed as null, so the elapsed
        // time is stored as "0".
        Logger.Level level = Logger.Level.DEBUG;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_CONNECTION_CLOSE,
                         null,
                         conInfo,
                         null);
    
            // The id and type are read back from the context rather than from conInfo. This is why
            // setStatusMDC must run first, and why a null conInfo still yields the values "-" and
            // "-" for positions 0 and 1.
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(KEY_DB_CONNECTION_ID));
            list.add(1, MDC.get(KEY_DB_CONNECTION_TYPE));

            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_CONNECTION_CLOSE, list);
            log(messageFormat, null, level);
    
            removeStatusMDC();
        }
    }

    /**
     * コネクションのオープンをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param startTime 開始時間
     */
    public static void logConnectionOpen(ConInfo conInfo,
                                         Date    startTime) {
        // Open records are written at DEBUG level and include the time elapsed since startTime.
        Logger.Level level = Logger.Level.DEBUG;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_CONNECTION_OPEN,
                         null,
                         conInfo,
                         startTime);
            // Positions 0 and 1 of the list hold the connection id and type, in the order given to
            // the open message format.
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(KEY_DB_CONNECTION_ID));
            list.add(1, MDC.get(KEY_DB_CONNECTION_TYPE));

            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_CONNECTION_OPEN, list);
            log(messageFormat, null, level);
            
            removeStatusMDC();
        }
    }

    /**
     * コネクションのオープンをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param th エラー
     */
    public static void logConnectionOpen(ConInfo conInfo,
                                         Throwable th) {
        // The error variant of the open record. It fills the context with no start time and passes
        // the throwable to log.
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_CONNECTION_OPEN_ERROR,
                         null,
                         conInfo,
                         null);
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(KEY_DB_CONNECTION_ID));
            list.add(1, MDC.get(KEY_DB_CONNECTION_TYPE));
            
            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_CONNECTION_OPEN_ERROR, list);
            log(messageFormat, th, level);
          
            removeStatusMDC();
        }
    }

    /**
     * データソース取得のエラーをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param th エラー
     */
    public static void logGetDataSource(ConInfo conInfo,
                                        Throwable th) {
        // Data source lookup errors use the same id-and-type argument list as the connection
        // records, under their own key.
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_DATA_SOURCE_ERROR,
                         null,
                         conInfo,
                         null);
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(KEY_DB_CONNECTION_ID));
            list.add(1, MDC.get(KEY_DB_CONNECTION_TYPE));
  
            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_DATA_SOURCE_ERROR, list);
            log(messageFormat, th, level);
            
            removeStatusMDC();
        }
    }

    /**
     * トランザクション状況をログ出力する.
     *
     * @param startTime 開始時間
     */
    public static void logIsTransaction(Date startTime) {
        // Status records use no connection. The time elapsed since startTime is stored.
        Logger.Level level = Logger.Level.INFO;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_TRANSACTION_STATUS,
                         null,
                         null,
                         startTime);
            
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_STATUS);
            log(messageFormat, null, level);
    
            removeStatusMDC();
        }
    }

    /**
     * トランザクション状況のエラーをログ出力する.
     *
     * @param th エラー
     */
    public static void logIsTransaction(Throwable th) {
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            // Uses the one-argument overload. The context key therefore becomes KEY_MESSAGE and
            // the message becomes the status-error key text itself, while the output format is
            // still looked up by the status-error key.
            setStatusMDC(KEY_TRANSACTION_STATUS_ERROR);
            
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_STATUS_ERROR);
            log(messageFormat, th, level);
            
            removeStatusMDC();
        }
    }

    /**
     * トランザクション（rollback）をログ出力する.
     *
     * @param startTime 開始時間
     */
    public static void logRollbackTransaction(Date startTime) {
        // Transaction-level rollback with no connection, so the connection keys are "-".
        Logger.Level level = Logger.Level.INFO;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_TRANSACTION_ROLLBACK,
                         null,
                         null,
                         startTime);
            
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_ROLLBACK);
            log(messageFormat, null, level);
         
            removeStatusMDC();
        }
    }

    /**
     * トランザクション（rollback）をログ出力する.
     *
     * @param conInfo コネクション情報
     * @param startTime 開始時間
     */
    public static void logRollbackTransaction(ConInfo conInfo,
                                              Date startTime) {
        // Same as the rollback record above, but with the connection's fields stored in the
        // context.
        Logger.Level level = Logger.Level.INFO;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_TRANSACTION_ROLLBACK,
                         null,
                         conInfo,
                         startTime);
            
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_ROLLBACK);
            log(messageFormat, null, level);

            removeStatusMDC();
        }
    }

    /**
     * トランザクション（rollback）のエラーをログ出力する.
     *
     * @param th エラー
     */
    public static void logRollbackTransaction(Throwable th) {
        // Writes the rollback error with the throwable and no context values set, then clears the
        // context.
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_TRANSACTION_ROLLBACK_ERROR);
            log(messageFormat, th, level);
            
            removeStatusMDC();
        }
    }

    /**
     * メッセージをログ出力する.
     *
     * @param param メッセージ
     */
    public static void logMessage(String param) {
        // The text is used twice: as the context message, where null becomes "-", and as the only
        // substitution value, where a null stays null in the list.
        Logger.Level level = Logger.Level.INFO;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_MESSAGE,
                         param);
            
            List<String> list = new ArrayList<String>();
            list.add(param);

            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_MESSAGE, list);
            log(messageFormat, null, level);

            removeStatusMDC();
        }
    }

    /**
     * メッセージをログ出力する.
     *
     * @param th エラー
     */
    public static void logMessage(Throwable th) {
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            // Calls th.getMessage() before any check, so th must not be null here. The format is
            // taken without substitution, and the throwable goes to log.
            setStatusMDC( KEY_MESSAGE,
                          th.getMessage() );
        
            String messageFormat = LogMessageFormatManager.getMessageFormat(KEY_MESSAGE);
            log(messageFormat, th, level);

            removeStatusMDC();
        }
    }

    /**
     * データベースアクセスをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param sql SQL文字列
     * @param countRow 影響行数
     * @param startTime 開始時間
     */
    public static void logAccess(ConInfo conInfo,
                                 String  sql,
                                 long    countRow,
                                 Date    startTime) {
        // A negative countRow marks a query and uses the query format, with no count filled in. A
        // zero or positive count marks an update and fills in the count: countRow 3 gives the list
        // ["3"] for the update format.
        Logger.Level level = Logger.Level.DEBUG;
        if (isEnabledDBLog(level)) {
            String message = null;

            // Both branches store the raw count in the context, so a query with -1 still records
            // "-1" there.
            if (countRow <  0) {
                setStatusMDC( KEY_ACCESS_QUERY,
                              null,
                              conInfo,
                              sql,
                              countRow,
                              startTime );
                message = LogMessageFormatManager.getMessageFormat(KEY_ACCESS_QUERY);
            }
            else {
                setStatusMDC( KEY_ACCESS_UPDATE,
                              null,
                              conInfo,
                              sql,
                              countRow,
                              startTime );
                String recCount = Long.toString(countRow);

                List<String> list = new ArrayList<String>();
                list.add(recCount);

                message = LogMessageFormatManager.getReplaceMessageFormat(KEY_ACCESS_UPDATE, list);
            }
            log(message, null, level);

            removeStatusMDC();
        }
    }
    
    /**
     * データベースアクセスをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param sql SQL文字列
     * @param parameter パラメータ
     * @param countRow 影響行数
     * @param startTime 開始時間
     */
    public static void logAccess(ConInfo conInfo,
                                 String  sql,
                                 Map parameter,
                                 long    countRow,
                                 Date    startTime) {
        // Same split as the overload above. The parameter map is also passed on so that, when
        // substitution is enabled, setStatusMDC can put the values into the SQL text.
        Logger.Level level = Logger.Level.DEBUG;
        if (isEnabledDBLog(level)) {
            String message = null;

            if (countRow <  0) {
                setStatusMDC( KEY_ACCESS_QUERY,
                              null,
                              conInfo,
                              sql,
                              parameter,
                              countRow,
                              startTime );
                message = LogMessageFormatManager.getMessageFormat(KEY_ACCESS_QUERY);
            }
            else {
                setStatusMDC( KEY_ACCESS_UPDATE,
                              null,
                              conInfo,
                              sql,
                              parameter,
                              countRow,
                              startTime );
                String recCount = Long.toString(countRow);

                List<String> list = new ArrayList<String>();
                list.add(recCount);

                message = LogMessageFormatManager.getReplaceMessageFormat(KEY_ACCESS_UPDATE, list);
            }
            log(message, null, level);

            removeStatusMDC();
        }
    }

    /**
     * データベースアクセスのエラーをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param th SQLエラー
     * @param sql SQL文字列/SQLパラメータ
     * @param startTime 開始時間
     */
    public static void logAccess(ConInfo     conInfo,
                                 SQLException th,
                                 String       sql,
                                 Date         startTime) {
        // Error records put the SQL state, error code and error message into the format at
        // positions 0, 1 and 2. These are read back from the context, so a null exception gives
        // "-" for all three.
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_ACCESS_ERROR,
                         null,
                         conInfo,
                         th,
                         sql,
                         startTime);
            
            // The order of the list must match the placeholders of the access error format: state
            // first, then code, then message.
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(KEY_DB_STATE));
            list.add(1, MDC.get(KEY_DB_ERROR_ID));
            list.add(2, MDC.get(KEY_DB_ERROR_MESSAGE));

            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_ACCESS_ERROR, list);
            log(messageFormat, th, level);
            
            removeStatusMDC();
        }
    }
    
    /**
     * データベースアクセスのエラーをログ出力する.
     *
     * @param conInfo コネクション情報
     * @param th SQLエラー
     * @param sql SQL文字列
     * @param parameter パラメータ
     * @param startTime 開始時間
     */
    public static void logAccess(ConInfo     conInfo,
                                 SQLException th,
                                 String       sql,
                                 Map parameter,
                                 Date         startTime) {
        // Same as the overload above, but the parameter map is passed on for optional value
        // substitution in the stored SQL.
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            setStatusMDC(KEY_ACCESS_ERROR,
                         null,
                         conInfo,
                         th,
                         sql,
                         parameter,
                         startTime);
            
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(KEY_DB_STATE));
            list.add(1, MDC.get(KEY_DB_ERROR_ID));
            list.add(2, MDC.get(KEY_DB_ERROR_MESSAGE));

            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_ACCESS_ERROR, list);
            log(messageFormat, th, level);
            
            removeStatusMDC();
        }
    }

    /**
     * 引数エラーをログ出力する.
     *
     * @param argument 引数
     * @param function メソッド
     */
    public static void logArgument(String argument,
                                   String function) {
        Logger.Level level = Logger.Level.ERROR;
        
        if (isEnabledDBLog(level)) {
            // Fills the common keys through the one-argument overload (key KEY_MESSAGE, message
            // StringUtil.EMPTY_STRING), so the connection, error and SQL keys hold "-". The
            // argument and function keys are added afterwards.
            setStatusMDC(StringUtil.EMPTY_STRING);

            String nullChar = EXP_STR_UNSET;
            // These two keys are not written by setStatusMDC, so they are set here, after the
            // common ones, with "-" for null.
            MDC.put(DatabaseLog.KEY_DB_ARGUMENT,
                    (argument != null) ? argument : nullChar);

            MDC.put(DatabaseLog.KEY_DB_FUNCTION,
                    (function != null) ? function : nullChar);
            
            List<String> list = new ArrayList<String>();
            list.add(0, MDC.get(DatabaseLog.KEY_DB_ARGUMENT));
            list.add(1, MDC.get(DatabaseLog.KEY_DB_FUNCTION));
            
            String messageFormat = LogMessageFormatManager.getReplaceMessageFormat(KEY_ARGUMENT_ERROR, list);
            log(messageFormat, null, level);
            
            removeStatusMDC();
        }
    }

    /**
     * Each call works out the logger name from the current stack. Records therefore go to a DB_LOG
     * logger named after the first caller outside the excluded frames. A non-null throwable
     * selects the three-argument log call so that it is attached.
     */
    public static void log(String message, Throwable ex, Logger.Level level) {
    	// The stack obtained here starts inside java.lang.Thread and DatabaseLog. Both are on the
    	// exclusion list, so createLoggerName skips past them to the real caller.
    	StackTraceElement[] ste = Thread.currentThread().getStackTrace();
    	String loggerName = createLoggerName(ste);
    	Logger dbLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.DB_LOG, loggerName);
    	
        if (ex != null) {
        	dbLogger.log(level, message, ex);
        } else {
        	dbLogger.log(level, message);
        }
    }
    
    /**
     * ログの出力判定
     * @param level ログレベル
     * @return 指定レベルのログが出力される場合 true
     */
    public static boolean isEnabledDBLog(Logger.Level level) {
    	
    	// 出力判定モードの初期化
    	if (_isEnabledMode == null)
    	{
    		// The isEnabledMode attribute is read once and cached until resetDatabaseLogParameter.
    		// Enum.valueOf throws for a null or unknown name, and that case falls back to
    		// CALLER_CLASS_NAME.
    		try {
    			XMLProperties prop = SpecificLoggerFactory.getSettingProperties();
    			
    			 String propValue = prop.getProperty("/configuration/intra-mart/database/log/@isEnabledMode");
    			
				privateLogger.debug("propValue(@isEnabledMode): {}", new Object[]{propValue});
				_isEnabledMode = Enum.valueOf(IsEnabledMode.class, propValue);
			} catch (Exception e) {
				// A failed read is logged only at trace level. The finally block then logs
				// whichever mode was cached.
				privateLogger.trace(e.getMessage(), e);
				_isEnabledMode = IsEnabledMode.CALLER_CLASS_NAME;
			} finally {
				privateLogger.debug("isEnabledMode: {}", new Object[]{_isEnabledMode});
			}
    	}

    	String loggerName = null;
    	// ROOT_DB_LOGGER asks for the DB_LOG logger under a fixed empty name and skips the stack
    	// walk. CALLER_CLASS_NAME checks the level against the logger named after the caller, the
    	// same name that log will use.
    	if (IsEnabledMode.ROOT_DB_LOGGER == _isEnabledMode) {
    		loggerName = "";
    	} else if (IsEnabledMode.CALLER_CLASS_NAME == _isEnabledMode) {
    		StackTraceElement[] ste = Thread.currentThread().getStackTrace();
    		loggerName = createLoggerName(ste);
    	} else {
    		assert false : "Violation: 'isEnabledMode' must be set";
    	}
    	
    	Logger dbLogger = SpecificLoggerFactory.getLogger(SpecificLoggerFactory.LogKind.DB_LOG, loggerName);
    	// This check uses the logger chosen by the mode, while log always uses the caller-derived
    	// name. Under ROOT_DB_LOGGER, the logger checked and the logger written to can therefore
    	// differ.
    	boolean enabledFlg = dbLogger.isEnabled(level);
    	
    	return enabledFlg;
    }
    
	/**
	 * Chooses which DB_LOG logger decides whether a level is enabled: one shared logger, or the
	 * logger of the calling class.
	 */
	public static enum IsEnabledMode {
    	ROOT_DB_LOGGER,
    	CALLER_CLASS_NAME,
    	;
    }

    /**
     * SQLパラメータのリプレース可否　nullは未設定。
     */
    private static Boolean _sqlparamReplaceFlg = null;
    
    /**
     * Cached result of reading the isEnabledMode attribute. Null means it has not been read yet.
     */
    private static IsEnabledMode _isEnabledMode = null;
    
    
    /**
     * Clears the factory's cached settings and both local caches. The next setStatusMDC or
     * isEnabledDBLog call therefore reads the attributes again.
     */
    public static void resetDatabaseLogParameter() {
    	SpecificLoggerFactory.resetSettingProperties();
    	_sqlparamReplaceFlg = null;
    	_isEnabledMode = null;
    }
    

    /**
     * loggerName生成用の除外スタックを持つリスト(class名指定).
     */
    private static List<String> excludeLoggerName4ClassName = new ArrayList<String>();

    /**
     * loggerName生成用の除外スタックを持つリスト(JSパッケージまで)
     */
    private static List<String> excludeLoggerName4JS = new ArrayList<String>();
    
   
    /**
     * loggerName生成用の除外スタックを持つリスト(インターフェース指定).
     */
    private static List<Class<?>> excludeLoggerName4Interface = new ArrayList<Class<?>>();

    static {
    	// Frames from these classes are skipped when looking for the caller: the Thread frame of
    	// getStackTrace, this class itself, and the listed database and log helper classes.
    	excludeLoggerName4ClassName.add("java.lang.Thread");
    	excludeLoggerName4ClassName.add(DatabaseLog.class.getName());
    	excludeLoggerName4ClassName.add("jp.co.eldeto.foundation.database.DatabaseManager");
    	excludeLoggerName4ClassName.add("jp.co.eldeto.foundation.database.DbManager");
    	excludeLoggerName4ClassName.add("jp.co.eldeto.system.database.DbsConnectionImpl");
    	excludeLoggerName4ClassName.add("jp.co.eldeto.framework.system.log.MelmelorLogAgent");
    	excludeLoggerName4ClassName.add(Log.class.getName());
    	excludeLoggerName4ClassName.add("jp.co.eldeto.system.log.sap.SapConnectorLog");
        excludeLoggerName4ClassName.add("jp.co.eldeto.system.datastore.batch.log.DatastoreBatchLogger");
        excludeLoggerName4ClassName.add("jp.co.eldeto.system.log.DatabaseLogDatabaseReporter");
    	
        // When a frame from one of these script bridge classes is reached, the logger name comes
        // from the script that is currently running instead of from a Java class.
        excludeLoggerName4JS.add("jp.co.eldeto.system.javascript.imapi.LogObject");
        excludeLoggerName4JS.add("jp.co.eldeto.system.javascript.imapi.DatabaseManagerObject");        
        excludeLoggerName4JS.add("jp.co.eldeto.system.javascript.imapi.DatabaseResultObject");        
        excludeLoggerName4JS.add("jp.co.eldeto.system.javascript.imapi.DataForStoredProc");        
     
        // A frame is also skipped when its class directly implements one of these interfaces,
        // which covers connection, statement and transaction wrappers.
        excludeLoggerName4Interface.add(DBResultAdapter.class);
        excludeLoggerName4Interface.add(DatabaseAccessor.class);
        excludeLoggerName4Interface.add(DbsConnection.class);
        excludeLoggerName4Interface.add(TransactionManager.class);
        excludeLoggerName4Interface.add(UserTransaction.class);
        excludeLoggerName4Interface.add(Connection.class);
        excludeLoggerName4Interface.add(DataSource.class);
        excludeLoggerName4Interface.add(Statement.class);
        excludeLoggerName4Interface.add(PreparedStatement.class);
        excludeLoggerName4Interface.add(CallableStatement.class);
    }

    /**
     * 呼び出し元のクラス名からSpecificLoggerFactory.LogKind.DB_LOGのロガー名を生成
     * @param ste スタックトレース
     * @return ロガー名
     */
    static String createLoggerName(StackTraceElement[] ste) {
    	// Walks from index 0, the innermost frame, outward. The first frame that no exclusion rule
    	// matches gives the name. For example, frames Thread, DatabaseLog, DbsConnectionImpl,
    	// app.OrderService give "app.OrderService".
    	String callerClassName = null;
        for (int dept = 0; dept < ste.length; dept++) {

            String name = ste[dept].getClassName();
            if (excludeLoggerName4ClassName.contains(name)) {
            	
            	// 除外対象のクラス名
            	
            } else if (excludeLoggerName4JS.contains(name)) {
            	// With no current script scope, the bridge frame is simply skipped and the walk
            	// goes on. With a scope, the name built from the scope key is returned at once.
            	ScriptScope currentJsScope = ScriptScope.current();
            	
            	if (currentJsScope != null) {
            		String path = currentJsScope.getKey();
            		
            		// 実行中スクリプトのパスからロガー名を生成
            		String packagePath = ClassNameHelper.toClassName(path, "");
            		
            		return packagePath;
            	}
            } else if (checkImplementsInterface(name)) {
            // 除外対象のインターフェース
            	
            } else {
            	callerClassName = name;
            	break;
            }
        }
        
        // When every frame was excluded, this fixed name is used so that a logger can always be
        // looked up.
        if (callerClassName == null) {
        	callerClassName = "anonymous_logger_name";
        }

        return callerClassName;
    }
    
    /**
     * Returns true only when the named class directly declares one of the excluded interfaces.
     * getInterfaces does not include interfaces inherited from superclasses.
     */
    private static boolean checkImplementsInterface(String name) {
    	boolean containsFlg = false;
    	
        try {
			// Class.forName loads the class through DatabaseLog's class loader and initializes it.
			// If the class cannot be found there, the method returns false, so that frame is
			// treated as the caller.
			Class<?> clazz = Class.forName(name);
			Class[] interfaces = clazz.getInterfaces();
			
			for (Class iface : interfaces) {
				if (excludeLoggerName4Interface.contains(iface)) {
					containsFlg = true;
					break;
				}
			}
			
		} catch (ClassNotFoundException e) {}
        
        return containsFlg;
    }

}
