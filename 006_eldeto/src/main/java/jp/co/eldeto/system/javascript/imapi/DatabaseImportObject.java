/*
 * Wraps a DatabaseImport for scripts: callers queue data with add or addString, optionally set
 * import options, a listener and a monitor key, and then call execute with a connection ID. The
 * constructor creates the importer in the work path from DatabaseIOUtilObject. Listener name and
 * page path are stored by jsFunction_setListener, and execute copies the path into the matching
 * listener model just before the import runs. Results and errors go back as script objects built
 * here or by DatabaseExportObject. The static listener* functions build three-element instruction
 * arrays that a script listener returns.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import jp.co.eldeto.common.platform.database.io.DatabaseImport;
import jp.co.eldeto.common.platform.database.io.ImportResult;
import jp.co.eldeto.common.platform.database.io.Monitor;
import jp.co.eldeto.common.platform.database.io.config.ImportConfig;
import jp.co.eldeto.common.platform.database.io.data.TextValue;
import jp.co.eldeto.common.platform.database.io.exception.LineRegistError;
import jp.co.eldeto.common.platform.database.io.user.ImportListenerModel;
import jp.co.eldeto.common.platform.database.io.user.ImportOptions;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * DatabaseImportクラスのJavaScriptラッパー.<br>
 */
public class DatabaseImportObject extends ScriptableObject{
	
	/** java logger */
	private static Logger logger = Logger.getLogger();
	/** database import instance */
	private DatabaseImport databaseImport = null;
	/**
	 * Page path given to jsFunction_setListener; while null, setImportJsListener returns at once
	 * and leaves listener parameters untouched.
	 */
	private String listenerPagePath;
	/**
	 * Name of the listener model that receives the page path; when null, setImportJsListener
	 * matches the name "scriptlistener" instead.
	 */
	private String listenerName;
	/**
	 * リスナの戻り値であることを表すマーカー文字列<br>
	 */
	public static final String MARKER = "im_d0i5m5hs21i1d5mqq5h692q55s28w1q5s2656s265m5h981gk382855hm5hq5s26921";
	/**
	 * 現在行のインポートをスキップすることを表す文字列<br>
	 */
	public static final String SKIP = "skip_x5m5hq5s264bqe9340x5hq5s264ynyzn5m";
	/**
	 * エラーを表す文字列<br>
	 */
	public static final String ERROR = "error_645s2umys5m5h4bqb6q5n5hqs260xx5m";
	/**
	 * 削除することを表す文字列<br>
	 */
	public static final String DELETE = "delete_chq5shki7e5o55m5hq5shced2mj25m";
	/**
	 * インポート処理を終了することを表す文字列<br>
	 */
	public static final String TERMINATE = "terminate_s264yzn55hhnyq5m5mys64nuq5s25m";
	

	
	/**
	 * クラス名取得
	 * @return クラス名
	 */
	@Override
	public String getClassName(){
		return "DatabaseImport";
	}
	////////////////////////////////////////////////////////////////////////////
	//  コンストラクタ
	////////////////////////////////////////////////////////////////////////////
	/**
	 * コンストラクタ
	 * @param ctx コンテキストオブジェクト
	 * @param args オブジェクト引数
	 * @param ctorObj コンストラクタオブジェクト
	 * @param inNewExpr インスタンスフラグ
	 * @return 生成したインスタンス. 失敗時はnull
	 */
	public static Object jsConstructor(Context ctx, Object[] args, Function ctorObj, boolean inNewExpr){
		// Without new, the exception built from the fetched message reaches the script; only when
		// the message lookup itself fails is the case just logged and construction carried on.
		if(inNewExpr == false){
			try {
				throw new IllegalStateException(MessageManager.getInstance().getMessage("TABLE_MAINTENANCE.IMPORT.MESSAGE_010"));
			} catch (AccessSecurityException e) {
				// メッセージが取得できない場合はログのみ出力
				logger.error("This constructor must be invoked via \"new\" operator.");
			}
		}
		
		String workPath = null;
		try {
			// ワークパス
			workPath = DatabaseIOUtilObject.getWorkPath();
			
			// Any failure in getting the work path or building the importer gives the script null
			// rather than an exception.
			return new DatabaseImportObject(workPath);
		} catch (Exception e) {
			return null;
		}
	}
	
	/**
	 * 引数なしコンストラクタ
	 */
	public DatabaseImportObject() {
	}
	
	/**
	 * コンストラクタ(デフォルト)
	 * @param workPath インポートファイルを置くディレクトリパス.
	 */
	private DatabaseImportObject(String workPath) {
		this.databaseImport = new DatabaseImport(workPath);
		this.listenerPagePath = null;
	}

	/**
	 * インポートを実行する.
	 * @param js_connectId コネクションID.
	 * @return 実行結果.
	 */
	public Object jsFunction_execute(String js_connectId){
		Connection con = null;
		try {
			try {
				// A connection failure returns an error result before listener setup, leaving con
				// null so the finally block has nothing to close.
				con = DatabaseIOUtilObject.getConnection(JsUtil.toString(js_connectId));
			} catch (Exception e) {
				logger.error("", e);
				return createResult(true, e);
			}
			// The page path is applied at execute time, so it reaches whichever options are
			// current then, including options set by jsFunction_setImportOptionsXmlString after
			// jsFunction_setListener.
			this.setImportJsListener();
			ImportResult[] results = databaseImport.execute(con);
			
			return createImportResultObject(results);
		} catch (Throwable t) {
			logger.error("", t);
			return createResult(true, t);
		} finally {
			// Runs on every path, including the early error return; a failure to close is only
			// logged and does not change the result already chosen.
			try {
				if(con != null && con.isClosed() == false){
					con.close();
				}
			} catch (SQLException e) {
				logger.error("connection is closed", e);
			}
		}
	}

	/**
	 * 何もしない.
	 * @param pagePath jsページのパス
	 */
	public void setListener(String pagePath){
	}
	/**
	 * インポートオプション情報を持っているImportJsListenerのjsPagePath指定に利用される。<br />
	 * ImportOptionsに指定されているjsPagePath属性が存在しない場合のみ、指定される。<br />
	 * 
	 * 指定されたlistenerNameをもとにImportOptionsからImportListenerを取得し、
	 * 該当するImportListenerのjsPagePath属性が定義されていない場合のみ追加する。<br />
	 * 
	 * @param js_pagePath jsページのパス
	 * @param js_listenerName インポートオプション(ImportOptions)で指定されたImportListenerの名前
	 */
	public void jsFunction_setListener(Object js_pagePath, Object js_listenerName){
		try{
			this.listenerName = JsUtil.toString(js_listenerName);
			this.listenerPagePath = JsUtil.toString(js_pagePath);
			ImportConfig importConfig = this.databaseImport.getImportConfig();
			// Only the listener class is registered under the name here; the page path is kept in
			// a field and applied by setImportJsListener during execute.
			importConfig.setListener(this.listenerName, ImportJsListener.class);
			this.databaseImport.setImportConfig(importConfig);
		} catch (Throwable t) {
			logger.error("", t);
		}
	}
	private void setImportJsListener(){
		if(this.listenerPagePath == null){
			return;
		}
		
		// リスナ名整理
		String listenerName = this.listenerName;
		if(listenerName == null){
			listenerName = "scriptlistener";
		}
		
		ImportOptions options = databaseImport.getImportOptions();
		ImportListenerModel[] models = options.getListeners();
		
		// A model with the right name that already has im_jsPagePath is passed over and the search
		// goes on. The first matching model without it gets the path, is written back under its
		// table name, and ends the loop.
		for(int i=0; i<models.length; i++){
			if(models[i].getName().equals(listenerName) == false){
				continue;
			}
			
			// jsPagePathが未設定の場合のみ設定
			if(models[i].getParameters().contains("im_jsPagePath") == false){
				models[i].setParameter("im_jsPagePath", this.listenerPagePath);
				options.setListener(models[i].getTableName(), models[i]);
				databaseImport.setImportOptions(options);
				break;
			}
		}
	}
	
	/**
	 * CSVデータをインポート対象に追加する.
	 * @param js_src CSVデータ
	 * @param js_fileName ファイル名
	 * @return 実行結果
	 */
	public Object jsFunction_addString(Object js_src, Object js_fileName){
		try {
			// If either argument is Undefined, nothing is added, yet a success result is still
			// returned. A null argument counts as defined here, because isUndefined returns false
			// for null.
			if(isUndefined(js_src) == false && isUndefined(js_fileName) == false){
				String contents = JsUtil.toString(js_src);
				String fileName = JsUtil.toString(js_fileName);
				
				databaseImport.add(contents, fileName);
			}
			
			return createResult();
		} catch (Throwable t) {
			logger.error("", t);
			return createResult(true, t);
		}
	}
	
	/**
	 * リスナ名リストを取得する.<br>
	 * @return リスナ名リスト
	 */
	public Object jsFunction_getListenerNames() {
		// The array is built before the try block, so on failure the script gets the names put so
		// far, possibly none.
		NativeArray list = RuntimeObject.newArrayInstance(0);
		try {
			ImportConfig config = this.databaseImport.getImportConfig();
			
			String[] names = config.getImportListenerNames();
			for (int i = 0; i < names.length; i++) {
				list.put(i, list, names[i]);
			}
		} catch (Throwable t) {
			logger.error("", t);
		}
		
		return list;
	}
	
	/**
	 * サポート外メソッドです。
	 * @param file FileAccessObject
	 * @return 常にnull
	 */
	public Object add(FileAccessObject file) {
		// UNSUPPORTED METHOD
		return null;
	}
	
	/**
	 * サポート外メソッドです。
	 * @param storagePath パス
	 * @return 常にnull
	 */
	public Object add(String storagePath) {
		// UNSUPPORTED METHOD
		return null;
	}
	
	/**
	 * 指定のデータをインポート対象とする.
	 * @param js_src データ
	 * @param js_fileName ファイル名（対象ファイルの拡張子に拘る為、省略不可）
	 * @return 実行結果
	 */
	public Object jsFunction_add(Object js_src, Object js_fileName){
		try {
			// The branch order decides how js_src is read. With a file name, js_src is cast to a
			// string of raw bytes. Without one, a FileAccessObject is read from its path, and
			// anything else is taken as a network file name and loaded whole. A non-String js_src
			// given with a file name fails the cast and returns an error result.
			if(isUndefined(js_fileName) == false){
				String fileName = JsUtil.toString(js_fileName);

				String strBuff = (String)js_src;
				byte[] b  = strBuff.getBytes("8859_1");
				databaseImport.add(this.getInputStream(b, fileName), fileName);
			} else if (js_src instanceof FileAccessObject) {
				FileAccessObject accessFile = (FileAccessObject)js_src;
				File file = new File(accessFile.jsFunction_path());
				databaseImport.add(file);
			} else {
				String fileName = JsUtil.toString(js_src);
				byte[] b = new NetworkFile(fileName).load();
				databaseImport.add(this.getInputStream(b, fileName), fileName);
			}
			
			return createResult();
		} catch (Throwable t) {
			logger.error("", t);
			return createResult(true, t);
		}
	}
	
	private InputStream getInputStream(byte[] b, String fileName) {
		if (b == null) {
			try {
				throw new IllegalArgumentException(MessageManager.getInstance().getMessage("TABLE_MAINTENANCE.IMPORT.MESSAGE_011",fileName));
			} catch (AccessSecurityException e) {
				// データが見つからない
				logger.error("cannot find data : " + fileName);
			}
		}
		
		try {
			// ZIP形式かどうかを判定する
			ZipInputStream zis = new ZipInputStream(new ByteArrayInputStream(b));
			// getNextEntry returns null when the bytes do not begin with a zip entry, and getSize
			// on null then throws. The catch treats that like any read error, so plain CSV such as
			// "a,b\n" comes back as a ByteArrayInputStream.
			ZipEntry entry = zis.getNextEntry();
			entry.getSize();
			
			// A new stream is needed because the probe has already read past the first entry
			// header; this one starts before the first entry.
			return new ZipInputStream(new ByteArrayInputStream(b));
		} catch (Throwable t) {
			return new ByteArrayInputStream(b);
		}
	}
	
	/**
	 * モニタに対するユニークキーを設定する.
	 * @param js_uniqueKey モニタに対するユニークキー
	 */
	public void jsFunction_setMonitor(Object js_uniqueKey){
		// The key under which this import's progress monitor is registered;
		// jsStaticFunction_getMonitor finds it again by the same key alone, without this instance.
		this.databaseImport.setMonitor(JsUtil.toString(js_uniqueKey));
	}
	
	/**
	 * 指定ユニークキーに対するmonitorオブジェクトを取得する.<br/>
	 * 存在しなかった場合、nullを返す.
	 * @param js_uniqueKey モニタに対するユニークキー.
	 * @return 実行結果.
	 */
	public static Object jsStaticFunction_getMonitor(Object js_uniqueKey){
		// Static lookup, so it needs only the key that was passed to jsFunction_setMonitor before
		// the import.
		Monitor monitor = DatabaseImport.getMonitor(JsUtil.toString(js_uniqueKey));
		return DatabaseIOUtilObject.createMonitorObject(monitor);
	}
	
	/**
	 * インポートオプションImportOptionsのXML文字列を取得する.<br>
	 * @return XML文字列. 失敗時はnull
	 */
	public String jsFunction_getImportOptionsXmlString(){
		try {
			ImportOptions options = this.databaseImport.getImportOptions();
			return options.getXmlString();
		} catch (Throwable t) {
			logger.error("", t);
			return null;
		}
	}
	
	/**
	 * 名前指定のインポートファイルに於いて、存在しない場合は何もせず正常終了とする/しないを設定する.<br />
	 * 
	 * @param js_explicitFile true:存在しない場合も正常終了する false:存在しない場合異常終了する
	 */
	public void jsFunction_setExplicitFile(Object js_explicitFile){
		try{
			boolean explicitFile = JsUtil.toBoolean(js_explicitFile);
			this.databaseImport.setExplicitFile(explicitFile);
		}catch(Throwable t){
			logger.error("cannot setExplicitFile", t);
		}
	}
	
	/**
	 * インポートオプションImportOptionsのXML文字列を指定する.<br>
	 * @param js_xml XML文字列(注)必須.
	 * @return 実行結果. IllegalArgumentException以外の例外の場合、fatalErrorがtrueとなる.
	 */
	public Object jsFunction_setImportOptionsXmlString(String js_xml){
		try {
			// A fresh ImportOptions replaces the current options whole, so listener models set up
			// earlier are not merged in.
			ImportOptions options = new ImportOptions();
			options.setXmlString(JsUtil.toString(js_xml));
			this.databaseImport.setImportOptions(options);
			return createResult();
		} catch (Throwable t) {
			logger.error("", t);
			boolean fatalError = true;
			// For example, an IllegalArgumentException from parsing gives an error result with
			// fatalError false, while any other Throwable, such as a NullPointerException, keeps
			// fatalError true.
			if(t instanceof IllegalArgumentException){
				fatalError = false;
			}
			ValueObject result = createResult(true, t);
			result.put("fatalError", result, new Boolean(fatalError));
			return result;
		}
	}
	/**
	 * リスナ用のスキップ指示を生成する.
	 * @return スキップ指示のNativeArray
	 */
	public static NativeArray jsStaticFunction_listenerSkip(){
		NativeArray list = RuntimeObject.newArrayInstance(0);
		// Instruction layout: index 0 is the marker that flags a listener return value, 1 is the
		// action code and 2 is the message; skip and delete carry an empty message.
		list.put(0, list, MARKER);
		list.put(1, list, SKIP);
		list.put(2, list, "");
		return list;
	}
	/**
	 * リスナ用のエラー指示を生成する.
	 * @param msg メッセージ
	 * @return エラー指示のNativeArray
	 */
	public static NativeArray jsStaticFunction_listenerError(String msg){
		NativeArray list = RuntimeObject.newArrayInstance(0);
		list.put(0, list, MARKER);
		list.put(1, list, ERROR);
		list.put(2, list, msg);
		return list;
	}
	/**
	 * リスナ用の削除指示を生成する.
	 * @return 削除指示のNativeArray
	 */
	public static NativeArray jsStaticFunction_listenerDelete(){
		NativeArray list = RuntimeObject.newArrayInstance(0);
		list.put(0, list, MARKER);
		list.put(1, list, DELETE);
		list.put(2, list, "");
		return list;
	}
	/**
	 * リスナ用の終了指示を生成する.
	 * @param msg メッセージ
	 * @return 終了指示のNativeArray
	 */
	public static NativeArray jsStaticFunction_listenerTerminate(String msg){
		NativeArray list = RuntimeObject.newArrayInstance(0);
		list.put(0, list, MARKER);
		list.put(1, list, TERMINATE);
		list.put(2, list, msg);
		return list;
	}
	
	/**
	 * インポート結果のJavaScriptオブジェクトを生成する.
	 * @param importResults インポート結果.
	 * @return インポート結果オブジェクト.
	 */
	private static ValueObject createImportResultObject(ImportResult[] importResults){
		ValueObject resultObject = new ValueObject();
		// Null results give an empty object with neither an error nor a tables key, so callers
		// must check that these keys exist.
		if(importResults == null){
			return resultObject;
		}
		
		ValueObject tablesObject = new ValueObject();
		// Set to true once any table reports line errors and never reset, so the top-level error
		// is the OR of all tables.
		boolean error = false;
		for(int i=0; i<importResults.length; i++){
			ImportResult result = importResults[i];
			ValueObject tableResultObject = new ValueObject();
			tableResultObject.put("error", tableResultObject, new Boolean(result.hasLineError()));
			if(error == false){
				error = result.hasLineError();
			}
			// Counts are stored as Double because script numbers are doubles; for example, 3
			// inserted rows become 3.0.
			tableResultObject.put("errorCount", tableResultObject, new Double(result.getLineErrorCount()));
			tableResultObject.put("overMaxError", tableResultObject, new Boolean(result.isOverMaxError()));
			tableResultObject.put("insertCount", tableResultObject, new Double(result.getInsertCount()));
			tableResultObject.put("updateCount", tableResultObject, new Double(result.getUpdateCount()));
			tableResultObject.put("deleteCount", tableResultObject, new Double(result.getDeleteCount()));
			tableResultObject.put("errorLines", tableResultObject, createErrorLinesObject(result.getErrorLines()));
			
			// Each table's result is stored under its table name inside tables.
			tablesObject.put(result.getTableName(), tablesObject, tableResultObject);
		}
		
		resultObject.put("error", resultObject, new Boolean(error));
		resultObject.put("tables", resultObject, tablesObject);
		return resultObject;
	}
	
	/**
	 * エラー行のJavaScriptオブジェクトを生成する.
	 * @param errors LineRegistError
	 * @return エラー行のJavaScriptオブジェクト.
	 */
	private static NativeArray createErrorLinesObject(LineRegistError[] errors){
		NativeArray array = RuntimeObject.newArrayInstance(0);
		for(int i=0; i<errors.length; i++){
			LineRegistError error = errors[i];
			ValueObject errorObject = new ValueObject();
			// Each error entry exposes the exception message and class name, so a script can tell
			// failures apart without Java objects.
			errorObject.put("message", errorObject, error.getException().getMessage());
			errorObject.put("exceptionClass", errorObject, error.getException().getClass().getName());
			errorObject.put("tableName", errorObject, error.getTableName());
			errorObject.put("lineNumber", errorObject, error.getLineNumber());
			
			ValueObject failedValuesObject = new ValueObject();
			TextValue[] failedValues = error.getImportValues();
			// failedValues maps each column name to the text of the row that failed, for example
			// {"ID":"x1"}.
			for(int k=0; k<failedValues.length; k++){
				String columnName = failedValues[k].getColumnName();
				String value      = failedValues[k].getData();
				failedValuesObject.put(columnName, failedValuesObject, value);
			}
			errorObject.put("failedValues", errorObject, failedValuesObject);
			array.put(i, array, errorObject);
		}
		return array;
	}
	
	/**
	 * 値が未定義かを判別する.<BR>
	 * @param value 値オブジェクト
	 * @return true:未定義 false:定義済
	 */
	private static boolean isUndefined(Object value){
		// Null is treated as defined, so only an Undefined instance returns true.
		if(value == null){
			return false;
		}
		return value instanceof Undefined;
	}
	
	////////////////////////////////////////////////////////////////////////////
	//  戻り値生成
	////////////////////////////////////////////////////////////////////////////
	/**
	 * 正常系戻り値の生成処理。
	 * @return ValueObject Imap戻り値
	 */
	private static ValueObject createResult(){
		// Built by DatabaseExportObject, so import and export calls return results of the same
		// shape.
		return DatabaseExportObject.createResult();
	}

	/**
	 * 異常系戻り値の生成処理。
	 * @param isError true:異常終了
	 * @param e 例外
	 * @return ValueObject Imap戻り値
	 */
	private static ValueObject createResult(boolean isError, Throwable e){
		return DatabaseExportObject.createResult(isError, e);
	}
}
