/*
 * Wraps a value and a JDBC data type for a script, for use as a database parameter. The script
 * constructor accepts only a new expression with exactly two arguments, the second a Number; the
 * Java constructor normalises the type to one of four Double constants and keeps only string,
 * number or date values. finishInit publishes the type constants on the script constructor so
 * scripts can pass them back in.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.Types;

import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/*******************************************************************************************/
/**
 * DB接続時のパラメータを表すオブジェクトです。<p>
 */
public class DbParameter extends ScriptableObject implements Serializable {
    
    /** [JS]DB接続時のパラメータのデータ型を表します(文字列)。<p> */
    public static final int    TYPE_STRING          =  Types.VARCHAR;
    /** [JS]DB接続時のパラメータのデータ型を表します(数値)。<p> */
    public static final int    TYPE_NUMBER          =  Types.DECIMAL;
    /** [JS]DB接続時のパラメータのデータ型を表します(日付)。<p> */
    public static final int    TYPE_DATE            =  Types.DATE;
    /** [JS]DB接続時のパラメータのデータ型を表します(時間)。<p> */
    public static final int    TYPE_TIMESTAMP       =  Types.TIMESTAMP;
    // DBパラメータ
    public static final Number TYPE_STRING_N        =  new Double( TYPE_STRING );
    /**
     * The type constants are Doubles: checkType compares with equals, and Double.equals matches
     * only another Double of equal value.
     */
    public static final Number TYPE_NUMBER_N        =  new Double( TYPE_NUMBER );
    public static final Number TYPE_DATE_N          =  new Double( TYPE_DATE );
    public static final Number TYPE_TIMESTAMP_N     =  new Double( TYPE_TIMESTAMP );



    // JavaScriptパラメータ
    private Object  data            = null;         // DBに対するパラメータ
    /**
     * Parameters with no recognised type are treated as strings.
     */
    private Number  dataType        = TYPE_STRING_N; // パラメータのデータタイプ
    


    /***********************************************************************************************/
    /**
     * [JS]DbParameterのコンストラクタに定数プロパティを追加します。
     * 
     * @param scope スコープ
     * @param ctor 本オブジェクトのコンストラクター
     * @param proto 本オブジェクトのプロトタイプ
     **************************************************************/
    public static void finishInit(Scriptable scope, FunctionObject ctor,
                                  Scriptable proto) {
		
		// Parallel to values; the script names TYPE_STRING and so on are bound to the Double
		// constants, not to the int fields of the same name.
		String[] names = {
			"TYPE_STRING",
			"TYPE_NUMBER",
			"TYPE_DATE",
			"TYPE_TIMESTAMP"
		};
		
		Object[] values = {
			TYPE_STRING_N,
			TYPE_NUMBER_N,
			TYPE_DATE_N,
			TYPE_TIMESTAMP_N
		};
		// Scripts can neither change nor delete these constants.
		final int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
		
		for (int i = 0; i < names.length; i++) {
			ctor.defineProperty(names[i], values[i], attr);
		}
    }



    /***********************************************************************************************/
    /**
     * [JS]DbParameterを生成します。<p>
     */
    public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {
      // A call without new returns null, so no object is created.
      if ( !inNewExpr )
        return null;
      // Any other argument shape gives null: new DbParameter("a") has one argument, and new
      // DbParameter("a", "x") has a non-Number type.
      if ( args.length == 2 && args[1] instanceof Number ){ 
        return new DbParameter( args[0], (Number)args[1] );
      }
      return null;
    }
    
    /***********************************************************************************************/
    /**
     * DbParameterを生成します。<p>
     */
    public DbParameter() {
    }
    
    /***********************************************************************************************/
    /**
     * DbParameterを生成します。<p>
     * @param data データ
     * @param type データ種別
     */
    public DbParameter( Object data, Number type ) {

        // An unknown type falls back to TYPE_STRING_N rather than failing.
        dataType = checkType(type);

        // Strings and Numbers are stored as given and script dates become Java Dates through
        // JsUtil.toDate; any other value, null included, is stored as null.
        if( data instanceof String || data instanceof Number || JsUtil.isDate(data) ){
            
            // 日付はJavaの日付に変換して保持
            this.data = ( data instanceof String || data instanceof Number )
                ? data
                : JsUtil.toDate(data);
            
        } else 
            this.data = null;
    }
    
    /***********************************************************************************************/
    /**
     * [JS]このオブジェクトのクラス名を取得します。<p>
     * @return このオブジェクトのクラス名
     */
    public String getClassName() { return "DbParameter"; }
    
    /***********************************************************************************************/
    /**
     * [JS]データのデータ種別を取得します。<p>
     * @return データのデータ種別
     */
    public Number getType() { return dataType; }
        
    /***********************************************************************************************/
    /**
     * [JS]データを取得します。<p>
     * @return データ
     */
    public Object getData() { return data; }
    
    /***********************************************************************************************/
    /**
     * 入力パラメータがDbParameterのデータ型定数であるかをチェックします。<p>
     * @param arg 入力パラメータ
     * @return 一致したデータ型定数。一致しない場合はTYPE_STRING_N
     */
    private Number checkType( Object arg ) {
        // A non-Number, such as a String naming the type, goes straight to the string fallback.
        if( arg instanceof Number ) {
            // Matching uses equals on Doubles: a Double equal to Types.DATE gives TYPE_DATE_N, but
            // an Integer of the same value matches nothing and gives TYPE_STRING_N.
            if( TYPE_STRING_N.equals( arg ) )
                return TYPE_STRING_N;
            else if( TYPE_NUMBER_N.equals( arg ) )
                return TYPE_NUMBER_N;
            else if( TYPE_DATE_N.equals( arg ) )
                return TYPE_DATE_N;
            else if( TYPE_TIMESTAMP_N.equals( arg ) )
                return TYPE_TIMESTAMP_N;
        } 
        // Reached for null, non-Number and unmatched values alike.
        return TYPE_STRING_N;
    }
}
