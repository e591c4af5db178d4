/*
 * Holds the outcome of one database call as a script object: rows from a query, a processed count
 * for insert/update/delete, stored-procedure parameter values, or error details taken from an
 * SQLException or a plain message. Each constructor other than the no-argument one first sets the
 * Java fields through the setters, then calls createParams where a CallableStatement is given,
 * then createProperty to copy the fields into script properties, and finally links the shared
 * PROTOTYPE. The no-argument constructor builds that PROTOTYPE, which carries the isSuccess and
 * getMessage script functions for every instance linked to it.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**************************************************************************************************/
/**
 * JavaScript上でDatabaseクラスの実行結果を格納する際に使用されるオブジェクトです。<p>
 */
public class DatabaseResult extends ScriptableObject implements Serializable {

    /**
     * prototypeとなるDatabaseResultオブジェクトです。
     */
    private static final ScriptableObject PROTOTYPE = new DatabaseResult();
    
    /**
     * Rows fetched for a query or rows processed for insert/update/delete; setCountRow keeps it at
     * zero or above.
     */
    private int       countRow         = 0;
    /**
     * Starts as an empty array so createProperty can always wrap it, even for error and update
     * results that never call setData.
     */
    private Object[]  data             = new Object[0];
    /**
     * Zero on success, -1 for message-only errors, or the vendor code of an SQLException.
     */
    private int       errorCode        = 0;
    /**
     * Stays empty unless one of the error paths sets it; getMessage returns this value.
     */
    private String    errorMessage     = StringUtil.EMPTY_STRING;
    /**
     * Set to true by both error constructors, and by createParams when reading an output value
     * fails.
     */
    private boolean   isError          = false;
    /**
     * Defaults to true, so the constructor taking a CallableStatement and a row array reports a
     * query without calling setSelect.
     */
    private boolean   isSelect         = true;
    /**
     * Only the constructor taking a row array and a maximum sets this; every other path leaves it
     * at zero.
     */
    private int       maxRow           = 0;
    /**
     * One entry per stored-procedure argument once createParams succeeds; empty for plain SQL
     * results.
     */
    private Object[]  params           = new Object[0];
    private String    sql              = StringUtil.EMPTY_STRING;
    /**
     * Filled only from SQLException.getSQLState; message-only errors leave it empty.
     */
    private String    sqlState         = StringUtil.EMPTY_STRING;

    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。
     */    
    public DatabaseResult() {
        // Each name is looked up as a public method on DatabaseResult.class, so a renamed or
        // removed method breaks this binding.
        String[] funcs = { "isSuccess", "getMessage" };
        // The functions are bound only on this no-argument instance, which becomes PROTOTYPE;
        // other instances reach them through setPrototype.
        try {
            defineFunctionProperties(funcs, DatabaseResult.class, 0);
        } catch (PropertyException pe) {
            // A binding failure is only logged, so the prototype is still created, just without
            // the functions.
            Log.sysErr("DatabaseResult make err:" + pe.getMessage());
        }
    }
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param sqlsmt CallableStatement
     * @param args 引数
     * @param array 結果
     * @param sql SQL
     */
    public DatabaseResult(CallableStatement sqlsmt, DbStoredProcArg[] args, Object[] array, String sql) {
    
        // 正常
        setError(false);
        
        // 取得件数
        setCountRow(array.length);
        
        // データ
        setData(array);
        
        // SQLの記述
        setSql(sql);
        
        // paramの記述
        createParams(args, sqlsmt);
        
        // 各プロパティの作成
        createProperty();
        
        // prototypeの設定
        setPrototype(PROTOTYPE);
    }
    
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param sqlsmt CallableStatement
     * @param args 引数
     * @param countRow 処理件数
     * @param sql SQL
     */
    public DatabaseResult(CallableStatement sqlsmt, DbStoredProcArg[] args, int countRow, String sql) {
        
        // IUD
        setSelect(false);
        // 正常
        setError(false);
        // 処理件数
        setCountRow(countRow);
        // SQLの記述
        setSql(sql);
        
        // setParams
        createParams(args, sqlsmt);
        
        // 各プロパティの作成
        createProperty();
        
        // prototypeの設定
        setPrototype(PROTOTYPE);
    }
    
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param countRow 処理件数
     * @param sql SQL
     */
    public DatabaseResult(int countRow, String sql) {
    
        // IUD
        setSelect(false);
        // 正常
        setError(false);
        // 処理件数
        setCountRow(countRow);
        // SQLの記述
        setSql(sql);
        
        // 各プロパティの作成
        createProperty();
        
        // prototypeの設定
        setPrototype(PROTOTYPE);
    }
    
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param array 結果
     * @param maxRow 最大取得件数
     * @param sql SQL
     */
    public DatabaseResult(Object[] array, int maxRow, String sql) {
        
        // SELECT
        setSelect(true);
        // 正常
        setError(false);
        // 最大取得件数
        setMaxRow(maxRow);
        // 取得件数
        setCountRow(array.length);
        // データ
        setData(array);
        // SQL
        setSql(sql);
        
        // 各プロパティの作成
        createProperty();
        
        // prototypeの設定
        setPrototype(PROTOTYPE);
    }
    
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param sqlException SQLException
     * @param sql SQL
     */
    public DatabaseResult(SQLException sqlException, String sql) {
    
        // 異常発生
        setError(true);
        
        // エラーコード
        setErrorCode(sqlException.getErrorCode());
        
        // エラーメッセージ
        setErrorMessage(sqlException.getMessage());
        
        // SQLSTATE
        setSqlState(sqlException.getSQLState());
        
        // SQLの記述
        setSql(sql);
        
        // 各プロパティの作成
        createProperty();
        
        // prototypeの設定
        setPrototype(PROTOTYPE);
    }
    
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param errorMessage エラーメッセージ
     */
    public DatabaseResult(String errorMessage) {
        // Delegates with an empty SQL string, so the result gets error code -1 and no statement
        // text.
        this(errorMessage, StringUtil.EMPTY_STRING);
    }
    
    /***********************************************************************************************/
    /**
     * DatabaseResultを作成します。<p>
     * 
     * @param errorMessage エラーメッセージ
     * @param sql SQL
     */
    public DatabaseResult(String errorMessage, String sql) {
        
        // 異常発生
        setError(true);
        
        // エラーコード
        setErrorCode(-1);
        
        // エラーメッセージ
        setErrorMessage(errorMessage);
        
        // SQLの記述
        setSql(sql);
        
        // 各プロパティの作成
        createProperty();
        
        // prototypeの設定
        setPrototype(PROTOTYPE);
    }
    
    
    /***********************************************************************************************/
    /**
     * 引数のセット<p>
     * 
     * @param args 引数
     * @param sqlsmt CallableStatement
     */
    public void createParams(DbStoredProcArg[] args, CallableStatement sqlsmt) {
        
        // setParams
        ArrayList results = new ArrayList();
        
        // An SQLException from any getObject call abandons the whole list; params keeps its
        // earlier value (an empty array by default) and the error fields are overwritten instead.
        try {
            // Walks the arguments in order so params[i] always matches args[i], whether its value
            // came back from the statement or from the caller.
            for (int i = 0; i < args.length; i++) {
                // isOut is true for both OUT and INOUT arguments, so both are read back from the
                // statement after execution.
                if (args[i].isOut()) {
                    // OUT
                    Object param;
                    // JDBC parameter indexes start at 1, so args[0] is read with index 1 and
                    // args[i] with index i + 1.
                    param = param = sqlsmt.getObject(i + 1);
                    
                    // Strings go through unchanged.
                    if (param instanceof String) {
                        results.add(param);
                    } else if (param instanceof Number) {
                        // Every numeric type is turned into a Double for the script side: an
                        // Integer 3 becomes 3.0 and a BigDecimal 12.5 becomes 12.5, and digits
                        // beyond double precision are lost.
                        param =  new Double(((Number)param).doubleValue());
                        results.add(param);
                    } else if (param instanceof Date) {
                        // The java.util.Date test also matches java.sql.Date and
                        // java.sql.Timestamp, since both extend it.
                        try {
                            // The script Date is rebuilt from the epoch milliseconds, so a time of
                            // day held in a Timestamp carries over.
                            param = RuntimeObject.newDate(((Date)param).getTime());
                        } catch (Exception e) {
                            // If building the script Date fails, a null is stored instead, so the
                            // slot still exists and later indexes do not shift.
                            param = null;
                        }
                        results.add(param);
                    } else {
                        // Any other value, null included, is passed to the script as it came back.
                        results.add(param);
                    }
                } else {
                    // For IN-only arguments the value the caller supplied is reported; nothing is
                    // read back from the statement.
                    results.add(args[i].getData());
                }
            }
            // Reached only when every argument has been read, so params is never left half-filled.
            setParams(results.toArray());
        } catch (SQLException sqlException) {

            // 例外発生
            setError(true);
            
            // エラーコード
            setErrorCode(sqlException.getErrorCode());
            
            // エラーメッセージ
            setErrorMessage(sqlException.getMessage());
            
            // SQLSTATE
            setSqlState(sqlException.getSQLState());
        }
    }
    
    
    /***********************************************************************************************/
    /**
     * 各プロパティの設定を行います。<p>
     */
    public void createProperty() {
        
        // The values are copied here, once; calling a setter after createProperty changes only the
        // Java getters, not these script properties, which is why every constructor runs its
        // setters first.
        defineProperty("select",              new Boolean(isSelect),  0);
        defineProperty("error",               new Boolean(isError),   0);
        defineProperty("errorCode",           new Integer(errorCode), 0);
        defineProperty("errorMessage",        errorMessage,           0);
        defineProperty("sqlState",            sqlState,               0);
        defineProperty("maxRow",              new Integer(maxRow),    0);
        defineProperty("countRow",            new Integer(countRow),  0);
        // data and params are exposed as script arrays, not as Java arrays.
        defineProperty("data",    RuntimeObject.newArrayInstance(data),   0);
        defineProperty("params",  RuntimeObject.newArrayInstance(params),   0);
        defineProperty("sql",                 sql,                    0);
    }
    
    /***********************************************************************************************/
    /**
     * クラス名を取得します。<p>
     * 
     * @return クラス名
     */
    public String getClassName() {
        // The script engine uses this name as the class name of these objects.
        return "DatabaseResult";
    }
    
    
    /***********************************************************************************************/
    /**
     * 処理件数を取得します。<p>
     * 
     * @return 処理件数
     */
    public int getCountRow() { return countRow; }
    
    
    /***********************************************************************************************/
    /**
     * 取得データを取得します。<p>
     * 
     * @return 取得データ
     */
    public Object[] getData() { return data; }
    
    
    
    /***********************************************************************************************/
    /**
     * エラーコードを取得します。<p>
     * 
     * @return エラーコード
     */
    public int getErrorCode() { return errorCode; }
    
    
    /***********************************************************************************************/
    /**
     * エラーメッセージを取得します。<p>
     * 
     * @return エラーメッセージ
     */
    public String getErrorMessage() { return errorMessage; }
    
    
    /***********************************************************************************************/
    /**
     * 最大取得件数を取得します。<p>
     * 
     * @return 最大取得件数
     */
    public int getMaxRow() { return maxRow; }
    
    
    /***********************************************************************************************/
    /**
     * メッセージ取得メソッドです。<p>
     * 
     * @return メッセージ
     */
    public String getMessage() { return getErrorMessage(); }
    
    
    /***********************************************************************************************/
    /**
     * パラメータ群を取得します。<p>
     * 
     * @return パラメータ群
     */
    public Object[] getParams() { return params; }
    
    
    /***********************************************************************************************/
    /**
     * 実行されたSQL文を取得します。<p>
     * 
     * @return 実行されたSQL文
     */
    public String getSql() { return sql; }
    
    
    /***********************************************************************************************/
    /**
     * SQLSTATEを取得します。<p>
     * 
     * @return SQLSTATE
     */
    public String getSqlState() { return sqlState; }
    
    
    /***********************************************************************************************/
    /**
     * 異常終了か否かを返します。<p>
     * 
     * @return true:異常終了  false:正常終了
     */
    public boolean isError() { return isError; }
    
    
    /***********************************************************************************************/
    /**
     * SELECTか否かを返します。<p>
     * 
     * @return true:SELECT  false:IUD
     */
    public boolean isSelect() { return isSelect; }
    
    
    /***********************************************************************************************/
    /**
     * 正常終了か否かを返します。<p>
     * 
     * @return true:正常終了  false:異常終了
     */
    public boolean isSuccess() { return !isError(); }
    
    
    /***********************************************************************************************/
    /**
     * 処理件数を設定します。<p>
     * 
     * @param countRow 処理件数
     */
    public void setCountRow(int countRow) {
        // A negative count is clamped to zero: -1 becomes 0, while 5 stays 5.
        this.countRow = ((countRow < 0) ? 0 : countRow);
    }
    
    
    /***********************************************************************************************/
    /**
     * 取得データを設定します。<p>
     * 
     * @param data 取得データ
     */
    public void setData(Object[] data) { this.data = data; }
    
    
    /***********************************************************************************************/
    /**
     * 異常終了か否かを設定します。<p>
     * 
     * @param error true:異常終了  false:正常終了
     */
    public void setError(boolean error) { this.isError = error; }
    
    
    /***********************************************************************************************/
    /**
     * エラーコードを設定します。<p>
     * 
     * @param errorCode エラーコード
     */
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    
    
    /***********************************************************************************************/
    /**
     * エラーメッセージを設定します。<p>     
     * 
     * @param errorMessage エラーメッセージ
     */
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
    
    
    /***********************************************************************************************/
    /**
     * 最大取得行数を設定します。<p>
     * 
     * @param maxRow 最大取得行数
     */
    public void setMaxRow(int maxRow) { this.maxRow = maxRow; }
    
    
    /***********************************************************************************************/
    /**
     * パラメータ群を設定します。<p>
     * 
     * @param params パラメータ群
     */
    public void setParams(Object[] params) { this.params = params; }
    
    
    /***********************************************************************************************/
    /**
     * SELECTか否かを設定します。<p>
     * 
     * @param isSelect true:SELECT  false:IUD
     */
    public void setSelect(boolean isSelect) { this.isSelect = isSelect; }
    
    
    /***********************************************************************************************/
    /**
     * 実行されたSQL文を設定します。<p>
     * 
     * @param sql 実行されたSQL文
     */
    public void setSql(String sql) { this.sql = sql; }
    
    
    /***********************************************************************************************/
    /**
     * SQLSTATEを設定します。<p>
     * 
     * @param sqlState SQLSTATE
     */
    public void setSqlState(String sqlState) { this.sqlState = sqlState; }
}
