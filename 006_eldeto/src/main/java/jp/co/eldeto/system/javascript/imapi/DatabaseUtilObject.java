/*
 * Gives scripts static helpers for database metadata: checking that a table exists, finding the
 * database type, and listing columns, primary-key columns, tables and views. Each helper opens a
 * connection from a connect id through DatabaseIOUtilObject.getConnection, asks DatabaseUtil for
 * the data, and closes the connection in a finally block. The list helpers place a script array in
 * the data property of a result object built by DatabaseExportObject.createResult; on any
 * Throwable they return an error result object instead. checkTableExist and getDbType return false
 * or -1 on failure and log the exception. finishInit puts the type constants on the script
 * constructor.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.sql.Connection;
import java.util.Iterator;
import java.util.Set;

import jp.co.eldeto.common.platform.database.io.data.DatabaseColumn;
import jp.co.eldeto.common.platform.database.util.DatabaseUtil;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**********************************************************************************/
/**
 * 汎用的に利用可能なDBユーティリティを提供する、静的なクラスです。<p>
 * @see jp.co.eldeto.common.platform.database.util.DatabaseUtil<br>
 */
public class DatabaseUtilObject extends ScriptableObject {

	/**
	 * Used only by checkTableExist and getDbType; the other helpers report failure inside their
	 * returned object and do not log.
	 */
	private static Logger logger = Logger.getLogger();
	
    /**********************************************************************************/
    /**
     * DatabaseUtilオブジェクトを作成します。
     */
    public DatabaseUtilObject() {
       // Holds no state; every script-facing helper is static.
       super();
    }

    /***********************************************************************************************/
    /**
     * このオブジェクトのクラス名を取得します。<p>
     * @return "DatabaseUtil"
     */  
    public String getClassName() {
        // Scripts see these objects, and their constructor, under the name "DatabaseUtil".
        return "DatabaseUtil";
    }
    
    /** [JS]データベースの種類を表します(Oracle)。<p> */
    public final static Number DBTYPE_ORACLE = new Integer(1);
    /** [JS]データベースの種類を表します(DB2)。<p> */
    public final static Number DBTYPE_DB2 = new Integer(2);
    /** [JS]データベースの種類を表します(PostgreSQL)。<p> */
    public final static Number DBTYPE_POSTGRESQL = new Integer(3);
    /** [JS]データベースの種類を表します(SQL Server)。<p> */
    public final static Number DBTYPE_SQLSERVER = new Integer(4);

    /** [JS]DatabaseColumnクラスのデータ型定数を表します({@link jp.co.eldeto.common.platform.database.io.data.DatabaseColumn#TYPE_STRING}と同じ値です)。<p> */
    public final static Number TYPE_STRING = new Integer(1);
    /** [JS]DatabaseColumnクラスのデータ型定数を表します({@link jp.co.eldeto.common.platform.database.io.data.DatabaseColumn#TYPE_NUMBER}と同じ値です)。<p> */
    public final static Number TYPE_NUMBER = new Integer(2);
    /** [JS]DatabaseColumnクラスのデータ型定数を表します({@link jp.co.eldeto.common.platform.database.io.data.DatabaseColumn#TYPE_DATE}と同じ値です)。<p> */
    public final static Number TYPE_DATE = new Integer(3);
    /** [JS]DatabaseColumnクラスのデータ型定数を表します({@link jp.co.eldeto.common.platform.database.io.data.DatabaseColumn#TYPE_TIMESTAMP}と同じ値です)。<p> */
    public final static Number TYPE_TIMESTAMP = new Integer(4);
    /** [JS]DatabaseColumnクラスのデータ型定数を表します({@link jp.co.eldeto.common.platform.database.io.data.DatabaseColumn#TYPE_BINARY}と同じ値です)。<p> */
    public final static Number TYPE_BINARY = new Integer(5);

    
    /**********************************************************************************/
    /**
     * [JS]DatabaseUtilのコンストラクタに定数プロパティを追加します。
     * 
     * @param scope スコープ
     * @param ctor 本オブジェクトのコンストラクター
     * @param proto 本オブジェクトのプロトタイプ
     **************************************************************/
    public static void finishInit(Scriptable scope, FunctionObject ctor,
                                  Scriptable proto) {
		
		// Parallel to values: names[i] is published with values[i], so both arrays must keep the
		// same length and order.
		String[] names = {
			"DBTYPE_ORACLE",
			"DBTYPE_DB2",
			"DBTYPE_POSTGRESQL",
			"DBTYPE_SQLSERVER",
			"TYPE_STRING",
			"TYPE_NUMBER",
			"TYPE_DATE",
			"TYPE_TIMESTAMP",
			"TYPE_BINARY"
		};
		
		// The same Integer objects as the static fields, so scripts and Java code see equal
		// values.
		Object[] values = {
			DBTYPE_ORACLE,
			DBTYPE_DB2,
			DBTYPE_POSTGRESQL,
			DBTYPE_SQLSERVER,
			TYPE_STRING,
			TYPE_NUMBER,
			TYPE_DATE,
			TYPE_TIMESTAMP,
			TYPE_BINARY
		};
		// READONLY and PERMANENT stop scripts from reassigning or deleting the constants.
		final int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
		
		for (int i = 0; i < names.length; i++) {
			// Defined on the constructor function, not on instances or the prototype.
			ctor.defineProperty(names[i], values[i], attr);
		}
    }
    
    
    /**********************************************************************************/
    /**
     * テーブルの存在を確認して、存在する場合はtrue、存在しない場合はfalseを返します。<br>
     * SQL接続を内部で行って存在確認します。
     * @param js_connectId 接続識別子(connectId)
     * @param js_tableName 存在を確認したいテーブル名
     * @return 引数で指定したテーブルが存在する場合はtrue、存在しない場合はfalse
     */
    public static Boolean jsStaticFunction_checkTableExist(Object js_connectId, Object js_tableName) {

    	// Declared before the try so the finally block can reach it even when getConnection
    	// throws.
    	Connection con = null;
    	
        try {
        	// The connect id is turned into a string first, so a script may pass any value that
        	// JsUtil.toString accepts.
        	con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));
            String  tableName = JsUtil.toString(js_tableName);
            boolean rtv = DatabaseUtil.checkTableExist(con, tableName);
            return rtv;
            
        } catch (Throwable e) {
        	// Every failure, including a bad connect id, is logged and reported as false, so a
        	// script cannot tell a missing table from a failed lookup.
        	logger.error("", e);
            return false;
            
        } finally {
        	// Runs on both the success and the failure path, after the return value has been
        	// worked out.
        	DatabaseUtil.close(con, null);
        }
    }

    
    /**********************************************************************************/
    /**
     * ログインしているデータベースの種類を取得します。<br>
     * データベースの種別は、DatabaseUtilObjectの定数で判断してください。
     * @param js_connectId 接続識別子(connectId)
     * @return DB種別の数値を返却します。取得に失敗した場合は-1を返却します。
     */
    public static Object jsStaticFunction_getDbType(Object js_connectId) {

    	// Declared outside the try so the finally block can close it on every path.
    	Connection con = null;
    	
        try {
        	con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));
            // Scripts compare the result with the DBTYPE_ constants on this object (1 to 4).
            int type = DatabaseUtil.getDbType(con);
            return new Integer(type);
            
        } catch (Throwable e) {
        	logger.error("", e);
            // -1 marks any failure and matches none of the DBTYPE_ constants.
            return new Integer(-1);
            
        } finally {
        	DatabaseUtil.close(con, null);
        }
        
    }

    /**********************************************************************************/
    /**
     * カラム情報を取得します。<br>
     * intra-mart独自のDatabaseColumnクラスが保有する情報を取得します。<p>
     * 
     * また、このAPIで取得されるJSObjectは以下の内容をプロパティとして保持します。<br>
     * columnName：     カラム名
     * columnType：     カラムタイプ
     * index      ：     インデックス情報
     * primaryKey ：     プライマリーキー
     * precision  ：     有効桁数
     * scale      ：     小数点以下桁数
     * 
     * @param js_connectId 接続識別子(connectId)
     * @param js_tableName カラム情報を取得したいテーブル名/ビュー名
     * @return JSObject(プロパティ：data)の形式で返却します。dataは配列です。配列の要素はJSObjectです。
     */
    public static Object jsStaticFunction_getDatabaseColumns(Object js_connectId, Object js_tableName) {

    	Connection con = null;
    	
        try {
        	con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));
            String  tableName = JsUtil.toString(js_tableName);
            // Column metadata, one entry per column of the named table or view.
            DatabaseColumn[] columns = DatabaseUtil.getDatabaseColumns(con, tableName);
            // The success-shaped result object; data is attached to it only after the loop
            // finishes.
            ValueObject result = createResult();
            
            // Starts empty and grows as each index is written.
            NativeArray array = RuntimeObject.newArrayInstance(0);
            for (int i = 0; i < columns.length; i++) {
            	// A plain script object per column, with six properties; numbers are boxed as
            	// Integer and the key flag as Boolean.
            	ValueObject columnObject = new ValueObject();
                   columnObject.put("columnName",columnObject, columns[i].getColumnName());
                   columnObject.put("columnType", columnObject, new Integer(columns[i].getColumnType()));
                   columnObject.put("index", columnObject, new Integer(columns[i].getIndex()));
                   columnObject.put("primaryKey", columnObject, new Boolean(columns[i].isPrimaryKey()));
                   columnObject.put("precision", columnObject, new Integer(columns[i].getPrecision()));
                   columnObject.put("scale", columnObject, new Integer(columns[i].getScale()));
                // Element i is the column at position i of the array DatabaseUtil returned.
                array.put(i, array, columnObject);
            }
            result.put("data", result, array);
            return result;
            
        } catch (Throwable e) {
            // Returns an object carrying the error details rather than throwing to the script;
            // nothing is logged here.
            return createResult(true, e);
            
        } finally {
        	DatabaseUtil.close(con, null);
        }
    }


    /**********************************************************************************/
    /**
     * 指定したテーブルのプライマリーキーのカラム名を返却します。<p>
     * 
     * @param js_connectId 接続識別子(connectId)
     * @param js_tableName プライマリーキーを取得したいテーブル名
     * @return JSObject(プロパティ：data)の形式で返却します。dataは配列で、配列の要素はカラム名です。
     */
    public static Object jsStaticFunction_getPKColumnNames(Object js_connectId, Object js_tableName) {


    	Connection con = null;
    	
        try {
        	con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));
            String  tableName = JsUtil.toString(js_tableName);
            // Primary-key names come back as a Set, so the array order follows whatever iteration
            // order that set gives.
            Set<String> pkcolumnNameSet = DatabaseUtil.getPKColumnNames(con, tableName);
            ValueObject result = createResult();

            NativeArray array = RuntimeObject.newArrayInstance(0);
            Iterator<String> iterator = pkcolumnNameSet.iterator();
            // A separate counter, since a Set has no index; the array ends up with indexes 0 to
            // size - 1.
            int index = 0;
            while( iterator.hasNext() ){
            	String columnName = iterator.next();
            	array.put(index++, array, columnName);
            }
            
            result.put("data", result, array);
            
            return result;
            
        } catch (Throwable e) {
            // Errors become an error result object, as in the other list helpers.
            return createResult(true, e);
            
        } finally {
        	DatabaseUtil.close(con, null);
        }
    }

    
    /**********************************************************************************/
    /**
     * テーブル名の一覧を取得します。<p>
     * @param js_connectId 接続識別子(connectId)
     * @return JSObject(プロパティ：data)の形式で返却します。dataは配列で、配列の要素はテーブル名です。
     */
    public static Object jsStaticFunction_getTableNames(Object js_connectId) {

    	Connection con = null;
    	
        try {
        	
        	con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));
            
            // Table names are copied into the data array in the order DatabaseUtil returns them.
            String[] tableNames = DatabaseUtil.getTableNames(con);
            	ValueObject result = createResult();
            	NativeArray array = RuntimeObject.newArrayInstance(0);
                for (int i = 0; i < tableNames.length; i++) {
                	array.put(i, array, tableNames[i]);
                }
                result.put("data", result, array);
            return result;
        } catch (Throwable e) {
            // Returns an error result object; the connection is still closed in finally.
            return createResult(true, e);
        } finally {
        	DatabaseUtil.close(con, null);
        }
    }
    
    
    /**********************************************************************************/
    /**
     * ビュー名の一覧を取得します。<p>
     * @param js_connectId 接続識別子(connectId)
     * @return JSObject(プロパティ：data)の形式で返却します。dataは配列で、配列の要素はビュー名です。
     */
    public static Object jsStaticFunction_getViewNames(Object js_connectId) {

    	Connection con = null;
    	
        try {
        	con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));

        	// View names are copied in the order DatabaseUtil returns them.
        	String[] viewNames = DatabaseUtil.getViewNames(con);
        	ValueObject result = createResult();
        	NativeArray array = RuntimeObject.newArrayInstance(0);
            for (int i = 0; i < viewNames.length; i++) {
            	array.put(i, array, viewNames[i]);
            }
            result.put("data", result, array);
        	
            return result;
        } catch (Throwable e) {
            // Returns an error result object, like the table list.
            return createResult(true, e);
        } finally {
        	DatabaseUtil.close(con, null);
        }
    }
    
    
    /**********************************************************************************/
    /**
     * 返却結果格納用のJSObjectを生成します。<br>
     * 後続処理にてデータを保持します。
     * @return 返却結果格納用のJSObject
     */
    private static ValueObject createResult() {
        // 正常系
    	return DatabaseExportObject.createResult();

    }
    
    /**********************************************************************************/
    /**
     * 返却結果格納用のJSObjectを生成します。<br>
     * @param isMakeError エラーが発生し、エラー詳細情報を設定したい場合はtrueを渡します。
     * 正常系のプロパティのみを設定したい場合はfalseを渡します。
     * @param throwable エラー発生時の例外を指定します。
     * @return 返却結果格納用のJSObject
     */
    private static ValueObject createResult(boolean isMakeError, Throwable throwable) {

    	// Both result builders defer to DatabaseExportObject, so result objects here share that
    	// class's property layout.
    	return DatabaseExportObject.createResult(isMakeError, throwable);
    }
}
