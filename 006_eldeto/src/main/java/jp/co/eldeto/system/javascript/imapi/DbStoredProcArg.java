/*
 * Describes one stored-procedure argument for scripts: a value, a data type (string, number, date
 * or timestamp), and a direction of IN, OUT or INOUT held as two flags. The set methods check the
 * value's Java type, store it, default the direction to IN when none is given, and then let
 * checkType read the direction from an Integer constant or the strings "IN", "OUT" and "INOUT".
 * DatabaseResult.createParams later uses isOut to decide which arguments to read back from the
 * statement. The no-argument constructor binds the script-visible functions, and finishInit
 * publishes the direction constants.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.Types;
import java.util.Date;

import jp.co.eldeto.system.common.Log;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.PropertyException;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/*******************************************************************************************/
/**
 * ストアドプロシージャのパラメータを表すオブジェクトです。<p>
 */
public class DbStoredProcArg extends ScriptableObject implements Serializable {

    /** [JS]パラメータのデータ型を表します(文字列)。<p> */
    public static final Number TYPE_STRING          =  new Integer( Types.VARCHAR );

    /** [JS]パラメータのデータ型を表します(数値)。<p> */
    public static final Number TYPE_NUMBER          =  new Integer( Types.DECIMAL );

    /** [JS]パラメータのデータ型を表します(日付)。<p> */
    public static final Number TYPE_DATE            =  new Integer( Types.DATE );
    
    /** [JS]パラメータのデータ型を表します(タイムスタンプ)。<p> */
    public static final Number TYPE_TIMESTAMP       =  new Integer( Types.TIMESTAMP );


    /** [JS]ストアドプロシージャに適用する入出力の種別を表します(入力)。<p> */
    public static final int    TYPE_IN              =  1;

    /** [JS]ストアドプロシージャに適用する入出力の種別を表します(出力)。<p> */
    public static final int    TYPE_OUT             =  2;

    /** [JS]ストアドプロシージャに適用する入出力の種別を表します(入出力)。<p> */
    public static final int    TYPE_IN_OUT          =  3;
    
    // ストアドプロシージャパラメータ
    public static final Number TYPE_IN_N            =  new Integer( TYPE_IN );
    /**
     * Integer constants compared with equals in checkType, so only an Integer of the same value
     * matches; a Double 2.0 is not taken as OUT.
     */
    public static final Number TYPE_OUT_N           =  new Integer( TYPE_OUT );
    public static final Number TYPE_IN_OUT_N        =  new Integer( TYPE_IN_OUT );

    

    // JavaScriptパラメータ
    private Object  data            = null;         // DBに対するパラメータ
    /**
     * The defaults make a new argument IN-only, with string type and no value.
     */
    private boolean in              = true;         // 入力パラメータ
    private boolean out             = false;        // 出力パラメータ
    /**
     * The is... tests compare dataType by reference, which holds because the setters always assign
     * these constant objects.
     */
    private Number  dataType        = TYPE_STRING;  // パラメータのデータタイプ
    


    /***********************************************************************************************/
    /**                          
     * [JS]DbStoredProcArgのコンストラクタに定数プロパティを追加します。<br>
     * 
     * @param scope スコープ
     * @param ctor 本オブジェクトのコンストラクター
     * @param proto 本オブジェクトのプロトタイプ
     **************************************************************/
    public static void finishInit(Scriptable scope, FunctionObject ctor,
                                  Scriptable proto) {
		
		// Parallel to values; only the three direction constants are published by this method.
		String[] names = {
			"TYPE_IN",
			"TYPE_OUT",
			"TYPE_IN_OUT"
		};
		
		Object[] values = {
			TYPE_IN_N,
			TYPE_OUT_N,
			TYPE_IN_OUT_N
		};
		// Read-only and permanent, so scripts cannot replace the direction constants.
		final int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
		
		for (int i = 0; i < names.length; i++) {
			// Placed on the constructor function, where scripts read them as static constants.
			ctor.defineProperty(names[i], values[i], attr);
		}
    }
    
    
    
    /***********************************************************************************************/
    /**
     * DbStoredProcArgオブジェクトを生成します。<p>
     */
    public DbStoredProcArg() {
        
        // functionの記述
        String[] funcs = new String[] {
            "isDate",
            "isNumber",
            "isString",
            "isIn",
            "isOut",
            "isInOut",
            "setDate",
            "setNumber",
            "setString"
        };
        
        // プロパティに追加
        try {
            // The listed names are bound as script functions; methods not in the list, such as
            // setTimestamp, are not bound by this call.
            defineFunctionProperties(funcs, DbStoredProcArg.class, 0);
        } catch (PropertyException pe) {
            // A binding failure is only logged; the object is still created.
            Log.sysErr("DbStoredProcArg make err:" + pe.getMessage());
        }
    }
    
    /***********************************************************************************************/
    /**
     * [JS]このオブジェクトのクラス名を取得します。<p>
     * @return このオブジェクトのクラス名
     */
    public String getClassName() { return "DbStoredProcArg"; }
    
    /***********************************************************************************************/
    /**
     * [JS]データ型が文字列か否かを取得します。<p>
     * @return true:文字列  false:文字列以外
     */
    public boolean isString() { return dataType == TYPE_STRING; }
    
    /***********************************************************************************************/
    /**
     * [JS]データ型が数値か否かを取得します。<p>
     * @return true:数値  false:数値以外
     */
    public boolean isNumber() { return dataType == TYPE_NUMBER; }
    
    /***********************************************************************************************/
    /**
     * [JS]データ型が日付か否かを取得します。<p>
     * @return true:日付  false:日付以外
     */
    public boolean isDate() { return dataType == TYPE_DATE; }
    
    
    /***********************************************************************************************/
    /**
     * [JS]データ型が入力か否かを取得します。<p>
     * @return true:入力  false:入力以外
     */
    public boolean isIn() { return in; }
    
    
    /***********************************************************************************************/
    /**
     * [JS]データ型が出力か否かを取得します。<p>
     * @return true:出力  false:出力以外
     */
    public boolean isOut() { return out; }
    
    
    /***********************************************************************************************/
    /**
     * [JS]データ型が入出力か否かを取得します。<p>
     * @return true:入出力  false:入出力以外
     */
    public boolean isInOut() { return in && out; }
    
    
    /***********************************************************************************************/
    /**
     * [JS]ストアドプロシージャへの入力パラメータ値を文字列型で指定します。<p>
     * @param data 入力パラメータ値
     * @param type 入出力種別
     */
    public boolean setString(Object data, Object type) {
        // A non-String value is rejected before any state changes; null is accepted and clears the
        // value.
        if( !(data instanceof String) && data != null ) return false;
            // 成功
        this.data = data;

        // A missing or undefined direction means IN.
        if( type == null || type instanceof Undefined)
            type = TYPE_IN_N;

        // The value and type are already stored here, so if checkType then returns false for an
        // unknown direction they stay updated while the in/out flags keep their earlier values.
        dataType = TYPE_STRING;
        return checkType( type );
    }
    

    /***********************************************************************************************/
    /**
     * [JS]ストアドプロシージャへの入力パラメータ値を数値型で指定します。<p>
     * @param data 入力パラメータ値
     * @param type 入出力種別
     */
    public boolean setNumber(Object data, Object type) {
        // Accepts any Number subclass, or null; anything else returns false and changes nothing.
        if( !(data instanceof Number) && data != null ) return false;
            // 成功
        this.data = data;

        // Without a direction the argument becomes IN.
        if( type == null || type instanceof Undefined)
            type = TYPE_IN_N;

        // Type is set before the direction is checked, as in setString.
        dataType = TYPE_NUMBER;
        return checkType( type );
    }
    

    /***********************************************************************************************/
    /**
     * [JS]ストアドプロシージャへの入力パラメータ値を日付型で指定します。<p>
     * @param data 入力パラメータ値
     * @param type 入出力種別
     */
    public boolean setDate(Object data, Object type) {

        // null clears the value but still sets the type and direction below.
        if( data == null ){
            this.data = null;
        } else {
            // A non-date value returns false with no state changed.
            if( !JsUtil.isDate(data) ) return false;
        
            Date targetDate = JsUtil.toDate(data);
            // Stored as java.sql.Date built from the epoch milliseconds of the script date.
            this.data = new java.sql.Date(targetDate.getTime());
        }
        
        if( type == null || type instanceof Undefined)
            type = TYPE_IN_N;

        dataType = TYPE_DATE;
        return checkType( type );
    }

    /***********************************************************************************************/
    /**
     * [JS]ストアドプロシージャへの入力パラメータ値をタイムスタンプ型で指定します。<p>
     * @param data 入力パラメータ値
     * @param type 入出力種別
     */
    public boolean setTimestamp(Object data, Object type) {

        if( data == null ){
            this.data = null;
        } else {
            // Same validation as setDate: non-dates are rejected before any state changes.
            if( !JsUtil.isDate(data) ) return false;
        
            Date targetDate = JsUtil.toDate(data);
            // Stored as java.sql.Timestamp so the time of day is kept for the TIMESTAMP type.
            this.data = new java.sql.Timestamp(targetDate.getTime());
        }
        

        // IN is the default direction here too.
        if( type == null || type instanceof Undefined)
            type = TYPE_IN_N;

        // Marks the argument as a timestamp; isDate stays false for it.
        dataType = TYPE_TIMESTAMP;
        return checkType( type );
    }

    /***********************************************************************************************/
    /**
     * [JS]パラメータのデータ型を取得します。<p>
     * @return データ型
     */
    public Number getType() {
        // Returns one of the four type constants, TYPE_STRING until a setter runs.
        return dataType;
    }

    /***********************************************************************************************/
    /**
     * [JS]ストアドプロシージャへの入出力種別を設定します。<p>
     * @param type 入出力種別
     */
    public void setType( Number type ) {
        // Changes only the direction, never the data type; the result is ignored, so an
        // unrecognised value leaves the flags as they were.
        checkType( type );
    }

    /***********************************************************************************************/
    /**
     * [JS]ストアドプロシージャへの入力パラメータ値を取得します。<p>
     * @return 引数化するデータ
     */
    public Object getData() { return data; }
    
    /***********************************************************************************************/
    /**
     * 入力パラメータが入出力種別の定数または文字列("IN","OUT","INOUT")であるかをチェックし、入出力種別を設定します。<p>
     * @param arg 入力パラメータ
     * @return 入力パラメータが入出力種別を表す場合:  true / それ以外  false
     */
    private boolean checkType( Object arg ) {
        
        // Numbers must equal one of the Integer direction constants, 1, 2 or 3.
        if( arg instanceof Number ) {
            if( TYPE_IN_N.equals( arg ) ) {
                in = true;
                // IN: value is sent, nothing read back.
                out = false;
            }else if( TYPE_OUT_N.equals( arg ) ) {
                in = false;
                // OUT: value is only read back, which is what makes createParams fetch it.
                out = true;
            }else if( TYPE_IN_OUT_N.equals( arg ) ) {
                in = true;
                // INOUT sets both flags, so isIn, isOut and isInOut are all true.
                out = true;
            } else
                return false;
        } else if( arg instanceof String ) {
            // String matching is exact and case-sensitive: "in" or "IN_OUT" gives false.
            if( ((String)arg).equals( "IN" ) ) {
                in = true;
                out = false;
            }else if( ((String)arg).equals( "OUT" ) ) {
                in = false;
                out = true;
            }else if( ((String)arg).equals( "INOUT" ) ) {
                in = true;
                out = true;
            } else
                return false;
        } else
            return false;
        
        // Reached only after one of the six accepted forms set both flags.
        return true;
    }
}
