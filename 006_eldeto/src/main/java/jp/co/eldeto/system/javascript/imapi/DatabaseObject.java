package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.util.Hashtable;

import jp.co.eldeto.system.common.TreasureNameDef;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * Holds script functions that serve as insert, update and delete adapters. They are stored per
 * connection ID or as a default per mode. The tables are static, so registrations are shared by
 * every script in the JVM, and the last one for a key wins.
 */
public class DatabaseObject extends ScriptableObject implements Serializable, TreasureNameDef {
	private static Hashtable jsDefaultFuncs = new Hashtable();
	private static Hashtable jsInsFuncs = new Hashtable();
	private static Hashtable jsUpdFuncs = new Hashtable();
	private static Hashtable jsDelFuncs = new Hashtable();
	
	/**
	 * JS_insert用アダプタのget
	 * @param connectID connectID
	 * @return JS_insert用アダプタ
	 */
	public static Function jsStaticFunction_getJsInsFuncs(Object connectID){
		// A function registered for this connection comes first; otherwise the default for the
		// mode is used. The result is null when neither was set. A null connectID throws, because
		// Hashtable rejects null keys.
		Function func = (Function)jsInsFuncs.get(connectID);
		if(func==null){
			func = (Function)jsDefaultFuncs.get("insert");
		}
		return func;
	}
	
	/**
	 * JS_update用アダプタのget
	 * @param connectID connectID
	 * @return JS_update用アダプタ
	 */
	public static Function jsStaticFunction_getJsUpdFuncs(Object connectID){
		Function func = (Function)jsUpdFuncs.get(connectID);
		if(func==null){
			func = (Function)jsDefaultFuncs.get("update");
		}
		return func;
	}
	
	/**
	 * JS_delete用アダプタのget
	 * @param connectID connectID
	 * @return JS_delete用アダプタ
	 */
	public static Function jsStaticFunction_getJsDelFuncs(Object connectID){
		Function func = (Function)jsDelFuncs.get(connectID);
		if(func==null){
			func = (Function)jsDefaultFuncs.get("delete");
		}
		return func;
	}
	
	@Override
	public String getClassName() {
		return "Database";
	}

	/**
	 * insert用アダプタの設定
	 * @param context コンテキスト
	 * @param thisObj thisオブジェクト
	 * @param args 引数
	 * @param funcObj function
	 * @return true:正常 false:異常
	 */
	public static boolean jsStaticFunction_setInsertSQL(Context context, Scriptable thisObj, Object[] args, Function funcObj){
		return setJsFunction("insert", args);
	}
	
	/**
	 * update用アダプタの設定
	 * @param context コンテキスト
	 * @param thisObj thisオブジェクト
	 * @param args 引数
	 * @param funcObj function
	 * @return true:正常 false:異常
	 */
	public static boolean jsStaticFunction_setUpdateSQL(Context context, Scriptable thisObj, Object[] args, Function funcObj){
		return setJsFunction("update", args);
	}
	
	/**
	 * delete用アダプタの設定
	 * @param context コンテキスト
	 * @param thisObj thisオブジェクト
	 * @param args 引数
	 * @param funcObj function
	 * @return true:正常 false:異常
	 */
	public static boolean jsStaticFunction_setDeleteSQL(Context context, Scriptable thisObj, Object[] args, Function funcObj){
		return setJsFunction("delete", args);
	}
	
	/**
	 * 更新アダプタの設定
	 * @param mode モード(insert/update/delete)
	 * @param args 引数
	 * @return true:正常 false:異常
	 */
	private static boolean setJsFunction(String mode, Object[] args){
		// 引数整理
		if(args.length < 1 || (args[0] instanceof Function) == false){
			// The first argument must be the adapter function; otherwise nothing is registered and
			// false is returned.
			return false;
		}
		
		String connectID = null;
		// The connection ID is used only when there are exactly two arguments and the second is a
		// String. Otherwise, for example with a numeric ID or extra arguments, the function
		// becomes the default for the mode.
		if(args.length == 2 && args[1] instanceof String){
			connectID = (String)args[1];
		}
		
		Function func = (Function)args[0];
		if(connectID != null){
			if(mode.equals("insert")){
				jsInsFuncs.put(connectID, func);
			}else if(mode.equals("update")){
				jsUpdFuncs.put(connectID, func);
			} else if (mode.equals("delete")) {
				jsDelFuncs.put(connectID, func);
			}
		}else{
			// Defaults are keyed by the mode string, the same "insert", "update" and "delete" keys
			// the getters fall back to.
			jsDefaultFuncs.put(mode, func);
		}
		
		return true;
	}
	
	/**
	 * SQL実行用関数
	 * @param sql SQL
	 * @param connectId コネクションID
	 * @return 発行結果(DatabaseResultObject)
	 */
	public static DatabaseResultObject jsStaticFunction_execute(Object sql, Object connectId){
		// Delegates to DatabaseManagerObject with no context, this or function object, packing the
		// arguments in the order that method reads them.
		return new DatabaseResultObject(DatabaseManagerObject.jsStaticFunction_execute(null, null, new Object[]{sql, connectId}, null));
	}
	
	/**
	 * SELECT実行用関数<br>
	 * @param sql SQL
	 * @param maxRow 最大行
	 * @param connectId コネクションID
	 * @return 発行結果
	 */
	public static DataForDatabase jsStaticFunction_select(Object sql, Object maxRow, Object connectId){
		return new DataForDatabase(DatabaseManagerObject.jsStaticFunction_select(null, null, new Object[]{sql, maxRow, connectId}, null));
	}
	
	/**
	 * SELECT実行用関数<br>
	 * 
	 * @param sql SQL
	 * @param startRow 開始行
	 * @param countRow 取得行数
	 * @param connectId コネクションID
	 * @return 発行結果(DataForDatabase)
	 */
	public static DataForDatabase jsStaticFunction_fetch(Object sql, Object startRow, Object countRow, Object connectId){
		return new DataForDatabase(DatabaseManagerObject.jsStaticFunction_fetch(null, null, new Object[]{sql, startRow, countRow, connectId}, null));
	}
	
	/**
	 * ストアドファンクションを実行する.<br>
	 * @param functionName ストアドファンクション名
	 * @param type 返却データ型
	 * @param args 引数
	 * @param connectId コネクションID
	 * @return 発行結果(DataForStoredProc)
	 */
	public static DataForStoredProc jsStaticFunction_execStoredFunc(Object functionName, Object type, Object args, Object connectId){
		DatabaseResult result = DatabaseManagerObject.jsStaticFunction_execStoredFunc(null, null, new Object[]{functionName, type, args, connectId}, null);
		return new DataForStoredProc(result, true);
	}
	
	/**
	 * ストアドプロシージャを実行する.<br>
	 * @param storedProcName プロシージャ名
	 * @param args 引数
	 * @param connectId コネクションID
	 * @return 発行結果(DataForStoredProc)
	 */
	public static DataForStoredProc jsStaticFunction_execStoredProc(Object storedProcName, Object args, Object connectId){
		DatabaseResult result = DatabaseManagerObject.jsStaticFunction_execStoredProc(null, null, new Object[]{storedProcName, args, connectId}, null);
		return new DataForStoredProc(result, false);
	}
}
