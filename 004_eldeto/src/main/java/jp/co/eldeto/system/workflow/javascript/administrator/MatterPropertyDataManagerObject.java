/*
 * Exposes matter property data operations to scripts. A script creates the object with new,
 * optionally passing a login group id, which builds the MatterPropertyDataManager held in the
 * transient manager field. Each jsFunction_ method checks that manager exists and that its
 * arguments have the expected types. It then converts or casts the arguments to Java values, calls
 * the manager method of the same name, and wraps the outcome in a result object from
 * WorkflowJsUtil. Exceptions raised after the checks become an error result instead of
 * propagating. A failed check reports a WorkflowException through WorkflowExceptionDispatcher and
 * returns null if that call returns.
 */
package jp.co.eldeto.system.workflow.javascript.administrator;

import java.beans.IntrospectionException;
import java.io.IOException;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.MatterPropertyDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MatterPropertyDataSearchConditionInfo;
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
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * 件名属性データを処理する機能を JavaScript に提供します。<br>
 */
public class MatterPropertyDataManagerObject extends ScriptableObject implements Serializable {

	/**
	 * このクラスの識別子
	 */
	private static final long serialVersionUID = 6440720327738678556L;

	/**
	 * JavaScriptで使用する名前
	 */
	private static final String CLASS_NAME = "MatterPropertyDataManager";
	
	/**
	 * 件名属性データマネージャ
	 */
	private transient MatterPropertyDataManager manager = null;
	
	/**
	 * 空のコンストラクタ。<br>
	 */
	public MatterPropertyDataManagerObject(){
	}
	
	/**
	 * コンストラクタ。<br>
	 * @param loginGroupId ログイングループID
	 */
	private MatterPropertyDataManagerObject(String loginGroupId){
		// This is the only place manager is assigned, and loginGroupId may be null when the script
		// passed no argument; objects built with the public no-arg constructor keep a null
		// manager.
		manager = new MatterPropertyDataManager(loginGroupId);
	}
	
	/**
	 * JavaScript で「new」された時に呼ばれるメソッド。<br>
	 * @param cx Context
	 * @param args 引数
	 * @param ctorObj 未使用
	 * @param inNewExpr 「new」で呼ばれたかどうか
	 * @return 作成された JavaScript 上の MatterPropertyDataManagerObject オブジェクト
	 */
	public static Object jsConstructor(
			Context cx,
			Object[] args, 
			Function ctorObj,
			boolean inNewExpr)
	{
		// A plain call without new, such as MatterPropertyDataManager(), yields null, so no object
		// or manager is created.
		if (!inNewExpr) {
			//「new」されていないときは null。
            return null;
        }
		// The zero-argument and single-String-argument shapes get a working manager. Any other
		// shape (two arguments, or one non-String argument such as a number) falls through, as
		// does a conversion exception, to the public no-arg constructor. That object has a null
		// manager, so every later call on it reports IMW.SRV.ERR.2266.
		try{
			//引数0個のコンストラクタ
			if(args.length == 0){
				// The cast selects the private String constructor, so even with no argument a
				// manager is created, with a null login group id.
				return new MatterPropertyDataManagerObject((String)null);
			}
			
			//引数1個のコンストラクタ
			if(args.length == 1 && args[0] instanceof String){
				// args[0] is already known to be a String here; jsToJavaBean still runs, and any
				// exception it throws is caught below and leads to an object without a manager.
				return new MatterPropertyDataManagerObject(
						(String)JavaScriptUtility.jsToJavaBean(args[0],String.class));
			}
		}
		catch (IllegalConversionException e) { return new MatterPropertyDataManagerObject(); }
		catch (IOException e)                 { return new MatterPropertyDataManagerObject(); }
		catch (InstantiationException e)      { return new MatterPropertyDataManagerObject(); }
		catch (IllegalAccessException e)      { return new MatterPropertyDataManagerObject(); }
		catch (IntrospectionException e)      { return new MatterPropertyDataManagerObject(); }
		
		//引数が一致しない場合
		return new MatterPropertyDataManagerObject();
	}
	
	/**
	 * コンスト処理。<br>
	 */
	public static void jsConst_MatterPropertyDataManager(){}
	
	/**
	 * コンスト処理。<br>
	 * @param loginGroupId ログイングループID
	 */
	public static void jsConst_MatterPropertyDataManager(String loginGroupId){}
	
	/**
	 * JavaScriptでの名前を返します。<br>
	 * @return JavaScriptでの名前
	 */
	public String getClassName(){
		// The script-visible class name; it matches the jsConst_ suffix, so scripts use "new
		// MatterPropertyDataManager(...)".
		return CLASS_NAME;
	}
	
	/**
	 * 件名属性データを登録します。<br>
	 * @param models 件名属性データモデル、またはその配列
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_createMatterPropertyData(final Object models){

		// Stays null only on the early returns below; every path through the try/catch assigns
		// either a success or an error result.
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				// A null manager means the object came from the no-arg or fallback path of
				// jsConstructor. Because this dispatch sits inside the try, an Exception it throws
				// is turned into an error result by the catch.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Accepts either one script object or a script array; strings, numbers and other
			// values are rejected with IMW.SRV.ERR.2200 before any conversion is attempted.
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			if(models instanceof NativeArray){
				// The array branch is tested first, converting each element to a
				// MatterPropertyDataModel and passing all of them to a single manager call.
				final MatterPropertyDataModel[] modelsConvert = 
					 (MatterPropertyDataModel[])JavaScriptUtility.jsToJavaBean(
							models, MatterPropertyDataModel[].class);
				manager.createMatterPropertyData(modelsConvert);
				
			}else{
				// A single script object is converted to one model, and the single-model overload
				// of createMatterPropertyData is called.
				final MatterPropertyDataModel modelsConvert = 
					 (MatterPropertyDataModel)JavaScriptUtility.jsToJavaBean(
							models, MatterPropertyDataModel.class);
				manager.createMatterPropertyData(modelsConvert);
			}

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		// The caller gets a success result with no payload, an error result built from the caught
		// exception, or null after a failed check.
		return objRet;
	}
	
	/**
	 * 件名属性データを更新します。<br>
	 * @param models 件名属性データモデル、またはその配列
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_updateMatterPropertyData(final Object models){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Same acceptance rule as create: a single object or an array, anything else gives
			// IMW.SRV.ERR.2200.
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			if(models instanceof NativeArray){
				final MatterPropertyDataModel[] modelsConvert = 
					 (MatterPropertyDataModel[])JavaScriptUtility.jsToJavaBean(
							models, MatterPropertyDataModel[].class);
				// All converted models go to the manager in one call, so how a failure partway
				// through the array is handled is up to the manager.
				manager.updateMatterPropertyData(modelsConvert);
				
			}else{
				final MatterPropertyDataModel modelsConvert = 
					 (MatterPropertyDataModel)JavaScriptUtility.jsToJavaBean(
							models, MatterPropertyDataModel.class);
				// The single-object branch uses the single-model overload of
				// updateMatterPropertyData.
				manager.updateMatterPropertyData(modelsConvert);
			}

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性データを削除します。<br>
	 * @param models 件名属性データモデル、またはその配列
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_deleteMatterPropertyData(final Object models){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(models instanceof ScriptableObject) && !(models instanceof NativeArray)){
				// Same acceptance rule as create and update, so a bare key string cannot be used
				// to delete; a model object is required.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			if(models instanceof NativeArray){
				final MatterPropertyDataModel[] modelsConvert = 
					 (MatterPropertyDataModel[])JavaScriptUtility.jsToJavaBean(
							models, MatterPropertyDataModel[].class);
				// Array input deletes the converted models through one manager call.
				manager.deleteMatterPropertyData(modelsConvert);
				
			}else{
				final MatterPropertyDataModel modelsConvert = 
					 (MatterPropertyDataModel)JavaScriptUtility.jsToJavaBean(
							models, MatterPropertyDataModel.class);
				// The single-object branch uses the single-model overload of
				// deleteMatterPropertyData.
				manager.deleteMatterPropertyData(modelsConvert);
			}

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult();
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性データを取得します。<br>
	 * @param condition 取得条件の格納された、MatterPropertyDataSearchConditionInfo に変換されるオブジェクト
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyDataList(final Object condition){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Only a script object is accepted as the search condition; it is converted field by
			// field into a MatterPropertyDataSearchConditionInfo.
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final MatterPropertyDataSearchConditionInfo conditionConvert = 
				 (MatterPropertyDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
						 condition, MatterPropertyDataSearchConditionInfo.class);
			// The returned model array is converted back to a script value with javaBeanToJS and
			// carried as the payload of the success result.
			final MatterPropertyDataModel[] ret = manager.getMatterPropertyDataList(conditionConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性データのリスト数を取得します。<br>
	 * @param condition 取得条件の格納された、MatterPropertyDataSearchConditionInfo に変換されるオブジェクト
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyDataListCount(final Object condition){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// Uses the same condition rule as getMatterPropertyDataList, so one condition object
			// can be passed to both the list call and this count call.
			if(!(condition instanceof ScriptableObject)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final MatterPropertyDataSearchConditionInfo conditionConvert = 
				 (MatterPropertyDataSearchConditionInfo)JavaScriptUtility.jsToJavaBean(
						 condition, MatterPropertyDataSearchConditionInfo.class);
			// The int count is boxed and converted by javaBeanToJS, so the script receives the
			// number inside the success result.
			final int ret = manager.getMatterPropertyDataListCount(conditionConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性項目キーを指定して件名属性データを取得します。<br>
	 * @param matterPropertyKey 件名属性項目キー
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyData(final Object matterPropertyKey){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			// The key must already be a Java String; a number or object is rejected with
			// IMW.SRV.ERR.2200 rather than converted.
			if(!(matterPropertyKey instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final String matterPropertyKeyConvert = (String)matterPropertyKey;
			// The key is passed straight through without jsToJavaBean, and the result is an array
			// of models for that key.
			final MatterPropertyDataModel[] ret = manager.getMatterPropertyData(matterPropertyKeyConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性項目キーとロケールIDを指定して件名属性データを取得します。<br>
	 * @param matterPropertyKey 件名属性項目キー
	 * @param localeId ロケールID
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyDataWithLocale(final Object matterPropertyKey, final Object localeId){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(matterPropertyKey instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
			
			// Both argument checks report the same code IMW.SRV.ERR.2200, so the code alone does
			// not show which argument was wrong.
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final String matterPropertyKeyConvert = (String)matterPropertyKey;
			final String localeIdConvert = (String)localeId;
			// Unlike getMatterPropertyData, this returns a single model instead of an array, and
			// the success payload is that one converted model.
			final MatterPropertyDataModel ret = 
				manager.getMatterPropertyDataWithLocale(matterPropertyKeyConvert, localeIdConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性項目キーを指定して件名属性データ数を取得します。<br>
	 * @param matterPropertyKey 件名属性項目キー
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyDataCount(final Object matterPropertyKey){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(matterPropertyKey instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final String matterPropertyKeyConvert = (String)matterPropertyKey;
			// The count is converted by javaBeanToJS the same way as in
			// getMatterPropertyDataListCount.
			final int ret = manager.getMatterPropertyDataCount(matterPropertyKeyConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性項目キーとロケールIDを指定して件名属性データ数を取得します。<br>
	 * @param matterPropertyKey 件名属性項目キー
	 * @param localeId ロケールID
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyDataCountWithLocale(final Object matterPropertyKey, final Object localeId){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(matterPropertyKey instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
			
			// The locale check runs only after the key check passes, so with two bad arguments
			// only one report is made before returning null.
			if(!(localeId instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final String matterPropertyKeyConvert = (String)matterPropertyKey;
			final String localeIdConvert = (String)localeId;
			// Both strings are passed unchanged to the manager, and the resulting int becomes the
			// success payload.
			final int ret = 
				manager.getMatterPropertyDataCountWithLocale(matterPropertyKeyConvert, localeIdConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 件名属性項目キーと属性のタイプを指定して、それが使用されている件数を取得します。<br>
	 * @param matterPropertyKey 件名属性項目キー
	 * @param matterPropertyType 属性のタイプ
	 * @return 処理結果格納用オブジェクト
	 */
	public Scriptable jsFunction_getMatterPropertyUseCount(final Object matterPropertyKey, final Object matterPropertyType){
		
		Scriptable objRet = null;
		
		try{
			
			//ロジックを実行する前のチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2266"));
				return null;
			}
			
			if(!(matterPropertyKey instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
			
			// The type must be a String too; like the other checks, a failure here returns null
			// without calling the manager.
			if(!(matterPropertyType instanceof String)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200"));
				return null;
			}
		
			//ロジック
			final String matterPropertyKeyConvert = (String)matterPropertyKey;
			final String matterPropertyTypeConvert = (String)matterPropertyType;
			// The key and type strings go to the manager unchanged, and the returned use count
			// becomes the payload of the success result.
			final int ret = 
				manager.getMatterPropertyUseCount(matterPropertyKeyConvert, matterPropertyTypeConvert);

			//結果オブジェクトの作成
			objRet = WorkflowJsUtil.getSuccessResult(
					JavaScriptUtility.javaBeanToJS(ret));
			
		}catch(Exception e){
			//結果オブジェクトにエラー情報を格納
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
}
