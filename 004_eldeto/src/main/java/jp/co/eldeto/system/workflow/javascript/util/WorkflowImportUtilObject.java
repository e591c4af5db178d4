/*
 * Exposes a WorkflowImportUtil instance to scripts as the WorkflowImportUtil class. The script
 * constructor builds the wrapper, and each jsFunction_ method checks the wrapped instance and its
 * arguments, forwards the call, and packs the return value into a result object through
 * WorkflowJsUtil. The wrapped instance exists only when the object was built from exactly one
 * string argument. Otherwise every method dispatches a WorkflowException and returns null instead
 * of a result. A script can therefore get three outcomes from a call: a success result, an error
 * result built from a caught exception, or null after a dispatch. The wrapped instance lives as
 * long as the script object, so settings made with setOutputDir and setExOption stay in it across
 * later calls on the same object.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.exception.IllegalConversionException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowImportUtil;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;
import jp.co.eldeto.system.workflow.util.model.ImportDataListModel;
import jp.co.eldeto.system.workflow.util.model.ImportDataResultModel;

/**
 * JavaScript ラッパーオブジェクトクラス 
 * インポートデータ読込クラスの WorkflowImportUtil をJavaScriptから利用可能にする
 */
public class WorkflowImportUtilObject extends ScriptableObject implements Serializable
{
	/**
	 * シリアルバージョンUID
	 */
	private static final long serialVersionUID = 3473872532668446958L;
	
	/** JavaScript で生成されるオブジェクトの名前 */
	private static final String CLASS_NAME = "WorkflowImportUtil";
	
	/**
	 * インポートデータ読込クラス
	 */
	private transient WorkflowImportUtil manager = null;
	
	/**
	 * コンストラクタ
	 */
	public WorkflowImportUtilObject()
	{
		// Leaves manager null, so an object built this way answers every script method with a
		// dispatched error and null rather than a result.
		super();
	}
	
	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	private WorkflowImportUtilObject(String loginGroupId)
	{
		// This is the only place the wrapped instance is created, and scripts reach it solely
		// through jsConstructor with one string argument. Because the field is transient, a
		// deserialized copy has manager null and behaves like the no-argument object.
		manager = new WorkflowImportUtil(loginGroupId);
	}
	
	/**
	 * JavaScriptのコンストラクタ関数
	 * @param cx コンテキスト
	 * @param args コンストラクタ引数
	 * @param ctorObj Function オブジェクト
	 * @param inNewExpr new 演算子を用いたオブジェクトかどうか
	 * @return 作成したオブジェクト
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		// A call without new, such as using WorkflowImportUtil("g1") as a plain function, yields
		// null instead of an object.
		if (!inNewExpr) {
			return null;
		}
		try {
			// Only exactly one string argument gives a working object. new WorkflowImportUtil() or
			// new WorkflowImportUtil("a", "b") falls to the no-argument constructor, which has no
			// wrapped instance.
			if (args.length == 1 && (args[0] instanceof String)) {
				return new WorkflowImportUtilObject((String)
						JavaScriptUtility.jsToJavaBean(args[0], String.class));
			} else {
				return new WorkflowImportUtilObject();
			}
		} catch (IllegalConversionException e) {
			// Conversion failures do not reach the script: each caught checked exception yields
			// the same unusable no-argument object as a wrong argument count.
			return new WorkflowImportUtilObject();
		} catch (IOException e) {
			return new WorkflowImportUtilObject();
		} catch (InstantiationException e) {
			return new WorkflowImportUtilObject();
		} catch (IllegalAccessException e) {
			return new WorkflowImportUtilObject();
		} catch (IntrospectionException e) {
			return new WorkflowImportUtilObject();
		}
	}
	
	/**
	 * JavaScriptにコンストラクタとして登録する
	 * @param loginGroupId ログイングループID
	 */
	public static void jsConst_WorkflowImportUtil(String loginGroupId) { }
	
	/**
	 * JavaScriptで使用するクラス名を返す
	 * @return クラス名
	 */
	public String getClassName()
	{
		return CLASS_NAME;
	}
	
  	/**
	 * JavaScript : インポートデータの出力先ディレクトリを取得する
	 * @return 出力先ディレクトリ
	 */
	public Scriptable jsFunction_getOutputDir()
	{
		// Reads the current output directory from the wrapped instance and returns it, converted
		// to a script value, inside a success result. This method checks no arguments.
		Scriptable objRet = null;
		try {
			// dispatchException runs inside the try, so anything it throws ends in the catch below
			// as an error result. If it returns normally, the method hands null back to the
			// script.
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			String ret = null;
			
			// メソッドの呼び出し
			ret = manager.getOutputDir();
			
			// ラッパーオブジェクトの変換
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			// Any exception from the wrapped call or the conversion becomes an error result
			// instead of propagating into the script.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}

  	/**
	 * JavaScript : インポートデータの出力先ディレクトリを設定する
	 * @param outputDir 出力先ディレクトリ
	 * @return 処理結果
	 */
	public Scriptable jsFunction_setOutputDir(Object outputDir)
	{
		// Stores a new output directory in the wrapped instance. The result carries no payload,
		// only success or the caught error.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Only a Java String passes. null, numbers and script objects are rejected with a
			// dispatched error before the wrapped instance is touched.
			if(!(outputDir instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String outputDirConvert = (String)outputDir;
			
			// メソッドの呼び出し
			manager.setOutputDir( outputDirConvert );
			
			// ラッパーオブジェクトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
  	
  	/**
	 * JavaScript : 拡張オプションを設定する
	 * @param exOption 拡張オプション
	 * @return 処理結果
	 */
	public Scriptable jsFunction_setExOption(Object exOption)
	{
		// Passes a numeric option to the wrapped instance as an int and returns a payload-free
		// success result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Script numbers must arrive as Double; any other type, including Integer or a numeric
			// string, is rejected. intValue then truncates toward zero, so 3.9 becomes 3 and -1.5
			// becomes -1. NaN becomes 0, and values outside the int range clamp to
			// Integer.MAX_VALUE or MIN_VALUE.
			if(!(exOption instanceof Double)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			int exOptionConvert = ((Double)exOption).intValue();
			
			// メソッドの呼び出し
			manager.setExOption( exOptionConvert );
			
			// ラッパーオブジェクトの変換
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
  	
  	/**
	 * JavaScript : XML 内容ファイルを読み込み、インポート対象データのリストを取得します。
	 * @param localeId ロケールID
	 * @param fileNames XMLファイル名
	 * @return インポート対象データ
	 */
	public Scriptable jsFunction_inputXMLFile(Object localeId, Object fileNames)
	{
		// Reads one or several XML files and returns the resulting ImportDataListModel array,
		// converted to a script value, inside a success result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// The locale must be a Java String; the file names are checked separately below.
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Accepts a plain string file name as well as script objects. Anything else is
			// rejected before the conversion below.
			if(!(fileNames instanceof ScriptableObject)
					&& !(fileNames instanceof NativeArray)
					&& !(fileNames instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			
			// メソッドの呼び出し
			ImportDataListModel[] ret = null;
			// The array test comes first, so a script array such as ["a.xml", "b.xml"] goes to the
			// String[] overload. A string or any other script object goes through the
			// single-String conversion, and any exception from either conversion ends as an error
			// result.
			if(fileNames instanceof NativeArray){
				// ファイル名が配列の場合
				String[] fileNamesConvert = (String[])JavaScriptUtility.jsToJavaBean(fileNames, String[].class);
				ret = manager.inputXMLFile( localeIdConvert, fileNamesConvert );
			} else {
				// ファイル名が配列以外の場合
				String fileNamesConvert = (String)JavaScriptUtility.jsToJavaBean(fileNames, String.class);
				ret = manager.inputXMLFile( localeIdConvert, fileNamesConvert );
			}
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : フォームデータのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importContentsData(Object localeId, Object fileName)
	{
		// Imports form data from one XML file and returns the ImportDataResultModel, converted to
		// a script value, inside a success result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Both arguments must be Java Strings. A null, number or script object in either
			// position is rejected with a dispatched error and null, and the import is never
			// started.
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importContentsData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			// A failing import is returned as an error result, so the exception never propagates
			// into the script.
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : ルートデータのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importRouteData(Object localeId, Object fileName)
	{
		// Imports route data from one XML file. It uses the same manager check, String checks and
		// result wrapping as importContentsData; only the wrapped method differs.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importRouteData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : ワークフローデータのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importFlowData(Object localeId, Object fileName)
	{
		// Imports workflow data in the same way: manager check, both arguments as Java Strings,
		// then the ImportDataResultModel from importFlowData converted and wrapped as a success
		// result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importFlowData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : 申請プロパティデータのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importMatterPropertyData(
				Object localeId
				, Object fileName
	){
		// Imports matter property data with the same checks. The converted ImportDataResultModel
		// is returned as a success result, and any exception becomes an error result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importMatterPropertyData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : ルールデータのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importRuleData(Object localeId, Object fileName)
	{
		// Imports rule data from one XML file. Wrong argument types stop the call with a
		// dispatched error before the wrapped instance is used.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importRuleData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : メールデータのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importMailData(Object localeId, Object fileName)
	{
		// Imports mail data from one XML file, with the same argument rules and the same result
		// and error wrapping as the other import methods.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importMailData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : リスト定型設定のインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importListPatternData(Object localeId, Object fileName)
	{
		// Imports list pattern settings from one XML file. A missing wrapped instance or a
		// non-String argument yields null after a dispatch.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importListPatternData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : ワークフローグループのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importFlowGroupData(Object localeId, Object fileName)
	{
		// Imports workflow group data from one XML file. It uses the same two String checks, and
		// the wrapped result is converted before wrapping.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importFlowGroupData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : 管理グループのインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importAdminGroupData(Object localeId, Object fileName)
	{
		// Imports admin group data from one XML file, returning the converted
		// ImportDataResultModel or an error result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importAdminGroupData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
  	
  	/**
	 * JavaScript : アクティビティ認可のインポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importActAuthData(Object localeId, Object fileName)
	{
		// Imports activity authorization data from one XML file, with the same checks and wrapping
		// as the other import methods.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importActAuthData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : 一時ファイルを削除します。
	 * @return 処理結果
	 */
	public Scriptable jsFunction_removeTemporary()
	{
		// Asks the wrapped instance to remove its temporary files. It takes no arguments, and its
		// success result carries no payload.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// メソッドの呼び出し
			manager.removeTemporary();
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult();
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
  	/**
	 * JavaScript : IM-BoxデータのInポートを行います。
	 * @param localeId ロケールID
	 * @param fileName XMLファイル名
	 * @return インポート結果
	 */
	public Scriptable jsFunction_importImBoxData(Object localeId, Object fileName)
	{
		// Imports IM-Box data from one XML file. Both arguments must be Java Strings, and the
		// converted ImportDataResultModel comes back as a success result.
		Scriptable objRet = null;
		try {
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(fileName instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
    		
			// 引数の変換
			String localeIdConvert = (String)localeId;
			String fileNameConvert = (String)fileName;
			
			// メソッドの呼び出し
			ImportDataResultModel ret
				= manager.importImBoxData( localeIdConvert, fileNameConvert );
			
			// ラッパーオブジェクトの取得
			objRet = WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(ret));
		} catch (Exception e){
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		return objRet ;
	}
	
}
