/*
 * Represents the result of a database operation for scripts, with error, majorErrorCode,
 * majorErrorMessage, minorErrorCode, minorErrorMessage, errorMessage, execRow and sql properties.
 * One constructor covers success, one copies a DatabaseResult, and one covers failure with
 * separate major (SQL) and minor codes. The success flag is kept in a Java field, while getMessage
 * reads the errorMessage script property. As in DatabaseResult, a no-argument instance serves as
 * the shared prototype that carries the isSuccess and getMessage functions.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;

import jp.co.eldeto.system.database.DatabaseLog;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**********************************************************************************/
/**
 * DB操作後の返却結果を表すオブジェクトです。<p>
 */
public class DatabaseResultObject extends ScriptableObject implements Serializable {
    
    /**
     * Fixed by whichever constructor runs; isSuccess returns it, and the error property is always
     * built as its negation.
     */
    private volatile boolean result = false;
    
    /**
     * prototypeとなるDatabaseResultObjectオブジェクトです。
     */
    private static final ScriptableObject PROTOTYPE = new DatabaseResultObject();
    
    /**********************************************************************************/
    /**
     * DatabaseResultObjectを生成します。<p>
     * prototypeオブジェクトを生成するために使用します。
     */
    public DatabaseResultObject() {
        
        // Bound only on the prototype instance; objects from the other constructors reach these
        // functions through setPrototype(PROTOTYPE).
        String[] funcs = { "isSuccess", "getMessage" };
        try {
            defineFunctionProperties(funcs, DatabaseResultObject.class, 0);
        } catch (PropertyException pe) {
            // A binding failure is logged through DatabaseLog and the prototype is still created.
            DatabaseLog.logMessage(pe);
        }
    }
    
    /***********************************************************************************************/
    /**
     * DatabaseResultObjectを生成します。<p>
     * 正常終了時に使用することを想定しています。
     * @param execRow 処理件数
     * @param sql SQL文
     */
    public DatabaseResultObject(int execRow, String sql) {
        
        // The success path: error is false, the major code is 0, and every message and minor code
        // is null.
        result = true;
        
        defineProperty("error",              new Boolean(!result),                                  0);
        defineProperty("majorErrorCode",     new Integer(0),                                        0);
        defineProperty("majorErrorMessage",  (Object) null,                                         0);
        defineProperty("minorErrorCode",     (Object) null,                                         0);
        defineProperty("minorErrorMessage",  (Object) null,                                         0);
        defineProperty("errorMessage",       (Object) null,                                         0);
        
        // A negative count becomes a null execRow instead of a number: -1 gives null, while 0
        // gives 0.
        if (execRow >= 0) {
            defineProperty("execRow",   new Integer(execRow),                                       0);
        } else {
            defineProperty("execRow",   (Object) null,                                              0);
        }
        defineProperty("sql",    sql,                                                               0);
        
        // prototypeオブジェクトの設定
        setPrototype(PROTOTYPE);
    }
    
    /**********************************************************************************/
    /**
     * DatabaseResultObjectを生成します。<p>
     * DatabaseResultから変換して生成可能です。
     * @param result DatabaseResultオブジェクト
     */
    public DatabaseResultObject(DatabaseResult result) {
        
        // Success and error state are taken from the DatabaseResult, so a failed result gives
        // error true here.
        this.result =  result.isSuccess();
        
        defineProperty("error",              new Boolean(!this.result),                             0);
        defineProperty("majorErrorCode",     new Integer(result.getErrorCode()),                    0);
        // majorErrorMessage and errorMessage both take the same DatabaseResult message; minor
        // fields stay null.
        defineProperty("majorErrorMessage",  result.getErrorMessage(),                              0);
        defineProperty("minorErrorCode",     (Object) null,                                         0);
        defineProperty("minorErrorMessage",  (Object) null,                                         0);
        defineProperty("errorMessage",       result.getErrorMessage(),                              0);
        // getCountRow is clamped at zero in DatabaseResult, so execRow here is always a number,
        // never null.
        defineProperty("execRow",   new Integer(result.getCountRow()),                              0);
        defineProperty("sql",    result.getSql(),                                                   0);
        
        // prototypeオブジェクトの設定
        setPrototype(PROTOTYPE);
    }

    /**********************************************************************************/
    /**
     * DatabaseResultObjectを生成します。<p>
     * 異常終了時に使用することを想定しています。
     * @param majorErrorCode SQL例外時のエラーコード
     * @param majorErrorMessage SQL例外時の例外メッセージ
     * @param minorErrorCode DatabaseError発生時のエラーコード
     * @param minorErrorMessage DatabaseError発生時の例外メッセージ
     * @param errMessage 上記に優先して設定するエラーメッセージ
     * @param sql SQL文
     */
    public DatabaseResultObject(int majorErrorCode, String majorErrorMessage, int minorErrorCode, 
    		String minorErrorMessage, String errMessage, String sql) {
        
        // The failure path: errorMessage is the caller's errMessage, set apart from the major and
        // minor messages.
        result =  false;
        
        defineProperty("error",              new Boolean(!result),                                  0);
        defineProperty("majorErrorCode",     new Integer(majorErrorCode),                           0);
        defineProperty("majorErrorMessage",  majorErrorMessage,                                     0);
        defineProperty("minorErrorCode",     new Integer(minorErrorCode),                           0);
        defineProperty("minorErrorMessage",  minorErrorMessage,                                     0);
        defineProperty("errorMessage",       errMessage,                                            0);
        // A failed operation reports zero processed rows.
        defineProperty("execRow",   new Integer(0),                                         0);
        defineProperty("sql",    sql,                                                               0);
        
        // prototypeオブジェクトの設定
        setPrototype(PROTOTYPE);
    }
    
    /**********************************************************************************/
    /**
     * このオブジェクトのクラス名を取得します。<p>
     * @return "DbResultObject"
     */
    public String getClassName() {
        // The script-visible class name is "DbResultObject", which differs from the Java class
        // name.
        return "DbResultObject";
    }
    
    /**********************************************************************************/
    /**
     * [JS]データベース操作結果を表すメッセージを取得します。<p>
     * @return  データベース操作結果を表すメッセージ
     */
    public String getMessage() {
        
        try {
            // Reads the current errorMessage script property, not a Java field, so it returns
            // whatever that property holds when called.
            return (String)get("errorMessage", null);
        } catch (Exception e) {
            // Any exception, including a failed cast when the property is not a String, makes
            // getMessage return null.
            return null;
        }
    }
    
    /**********************************************************************************/
    /**
     * [JS]正常終了か否かを取得します。<p>
     * @return true:正常終了  false:異常終了
     */
    public boolean isSuccess() { return result; }
}
