package jp.co.eldeto.system.workflow.javascript.administrator;
import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.administrator.FlowDataManager;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.TargetFlowDataModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * Script bridge that exposes FlowDataManager to server-side scripts through the jsFunction_
 * methods. The manager field is transient, so it is not serialized; after deserialization it is
 * null, and every function then reports IMW.SRV.ERR.2266 and returns null until a manager is set
 * again.
 */
public class FlowDataManagerObject extends ScriptableObject implements Serializable {
	
	//==========================================================================
	// フィールド変数
	//==========================================================================
	
	/** フローデータマネージャ */
	private transient FlowDataManager manager = null;

	//==========================================================================
	// スクリプト用関数
	//==========================================================================
	
	/**
	 * 協調DBのコンテンツデータを登録します。
	 *
	 * @param models コンテンツDBのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createCooperationDataWithContents(Object models) {
		// A call can end in three ways: null when a guard check fails, a success result from
		// WorkflowJsUtil, or an error result wrapping the exception. Scripts must handle all
		// three.
		Scriptable objRet  = null;
		
		// Every Exception thrown in this block, including conversion and manager failures, becomes
		// an error result and is not rethrown to the script. An Error is not caught and still
		// propagates.
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				// The manager is checked before the argument, so a missing manager is reported
				// even when the argument is also invalid.
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				// Returning right after the dispatch keeps the manager from being used while it is
				// null. If dispatchException throws an Exception, the catch below turns it into an
				// error result instead.
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
			    // A null argument fails both instanceof tests and lands here, so null is reported
			    // as IMW.SRV.ERR.2200 rather than causing a NullPointerException.
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				// The NativeArray test picks the array overload. Every other accepted value goes
				// to the single-model overload, so the array test must stay the branch condition.
				// An empty script array still takes this path and reaches the manager.
				ContentsDetailDataModel[] modelsConvert = (ContentsDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel[].class);
				
				//処理実行
				this.manager.createCooperationDataWithContents(modelsConvert);
			} else {
				// If the script object has properties that do not fit ContentsDetailDataModel, the
				// failure comes from jsToJavaBean and is caught as an error result.
				ContentsDetailDataModel modelsConvert = (ContentsDetailDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel.class);
				
				//処理実行
				this.manager.createCooperationDataWithContents(modelsConvert);
			}
			
			// Write operations return a success result that carries no value.
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツデータを更新します。
	 *
	 * @param models コンテンツDBのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_updateCooperationDataWithContents(Object models) {
		// Same guard order, dispatch and result rules as createCooperationDataWithContents. Only
		// the manager method differs.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsDetailDataModel[] modelsConvert = (ContentsDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel[].class);
				
				//処理実行
				this.manager.updateCooperationDataWithContents(modelsConvert);
			} else {
				ContentsDetailDataModel modelsConvert = (ContentsDetailDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel.class);
				
				//処理実行
				this.manager.updateCooperationDataWithContents(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet =WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツデータを削除します。
	 *
	 * @param models コンテンツDBのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContents(Object models) {
		// Same pattern as the create and update contents functions. Arrays go to the array
		// overload and a single object to the single overload.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsDetailDataModel[] modelsConvert = (ContentsDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContents(modelsConvert);
			} else {
				ContentsDetailDataModel modelsConvert = (ContentsDetailDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsDetailDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContents(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * 協調DBのルートデータを登録します。
	 *
	 * @param models ルートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createCooperationDataWithRoute(Object models) {
		// Route variant of the contents pattern. Arguments are converted to RouteDetailDataModel
		// or RouteDetailDataModel[].
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);
				//処理実行
				this.manager.createCooperationDataWithRoute(modelsConvert);
			} else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);
				
				//処理実行
				this.manager.createCooperationDataWithRoute(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのルートデータを更新します。
	 *
	 * @param models ルートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_updateCooperationDataWithRoute(Object models) {
		// Same checks and array or single dispatch as createCooperationDataWithRoute.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				//処理実行
				this.manager.updateCooperationDataWithRoute(modelsConvert);
			} else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);
				
				//処理実行
				this.manager.updateCooperationDataWithRoute(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのルートデータを削除します。
	 *
	 * @param models ルートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithRoute(Object models) {
		// Same checks and array or single dispatch as createCooperationDataWithRoute.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				RouteDetailDataModel[] modelsConvert = (RouteDetailDataModel[]) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel[].class);

				//処理実行
				this.manager.deleteCooperationDataWithRoute(modelsConvert);
			} else {
				RouteDetailDataModel modelsConvert = (RouteDetailDataModel) JavaScriptUtility.jsToJavaBean(models, RouteDetailDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithRoute(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * 協調DBのコンテンツPagePathデータを削除します。
	 *
	 * @param models コンテンツPagePathのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsPagePath(Object models) {
		// Delete-only function. The argument is converted to ContentsPagePathDataModel, one object
		// or an array.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsPagePathDataModel[] modelsConvert = (ContentsPagePathDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsPagePathDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPagePath(modelsConvert);
			} else {
				ContentsPagePathDataModel modelsConvert = (ContentsPagePathDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsPagePathDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPagePath(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツPluginデータを削除します。
	 *
	 * @param models コンテンツPluginのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsPlugin(Object models) {
		// Delete-only function. The argument is converted to ContentsPluginDataModel, one object
		// or an array.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsPluginDataModel[] modelsConvert = (ContentsPluginDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsPluginDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPlugin(modelsConvert);
			} else {
				ContentsPluginDataModel modelsConvert = (ContentsPluginDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsPluginDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsPlugin(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツMailデータを削除します。
	 *
	 * @param models コンテンツメールテンプレートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsMail(Object models) {
		// Delete-only function. The argument is converted to ContentsMailTemplateDataModel, one
		// object or an array.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsMailTemplateDataModel[] modelsConvert = (ContentsMailTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsMailTemplateDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsMail(modelsConvert);
			} else {
				ContentsMailTemplateDataModel modelsConvert = (ContentsMailTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsMailTemplateDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsMail(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
			objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/**
	 * 協調DBのコンテンツRuleデータを削除します。
	 *
	 * @param models コンテンツRuleのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsRule(Object models) {
		// Delete-only function. The argument is converted to ContentsRuleDataModel, one object or
		// an array.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				ContentsRuleDataModel[] modelsConvert = (ContentsRuleDataModel[]) JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsRule(modelsConvert);
			} else {
				ContentsRuleDataModel modelsConvert = (ContentsRuleDataModel) JavaScriptUtility.jsToJavaBean(models, ContentsRuleDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsRule(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	
	//--------------------------------------------------------------------------
	
	/** 
	 * スクリプト用関数：getRouteNodeData
	 * <pre>
	 * ルートデータからノードデータを取得します。
	 * </pre>
	 * @param model フローデータ
	 * @return ルートノードデータ
	 */
	public Scriptable jsFunction_getRouteNodeData(Object model) {
	    // Unlike the cooperation functions, this takes a single object only and has no array
	    // branch.
	    Scriptable objRet = null;
	    
	    try {
			// ブリッジ生成チェック
			if (this.manager==null) {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			//引数チェック
			if (model instanceof ScriptableObject) {
			    // OK
			} else {
			    // A null model fails the instanceof test and is reported here as IMW.SRV.ERR.2200.
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			FlowDetailDataModel modelConvert = (FlowDetailDataModel)JavaScriptUtility.jsToJavaBean(model, FlowDetailDataModel.class);
			
			//処理実行
			RouteNodeDataModel[] ret = this.manager.getRouteNodeData(modelConvert);
			
			//返り値を変換してセット
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
			
		} catch (Exception e) {
		    // Failures in conversion, in getRouteNodeData, or in converting the returned array all
		    // come back as an error result.
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/** 
	 * スクリプト用関数：getTargetFlowDataWithLocale
	 * <pre>
	 * 自身及び最新の子フローを取得します。
	 * </pre>
	 * @param flowId フローID
	 * @param baseDate 基準日付
	 * @param localeId ロケールID
	 * @return フローデータ
	 */
	public Scriptable jsFunction_getTargetFlowDataWithLocale(Object flowId, Object baseDate, Object localeId) {
	    // All three arguments must be script strings. They are checked in order, and the first
	    // failure returns null without checking the rest.
	    Scriptable objRet = null;
		
	    try {
			// ブリッジ生成チェック
			if (this.manager==null) {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (flowId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// baseDate is only type-checked here. Its format is not parsed or validated before it
			// reaches the manager.
			if (baseDate instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// An empty string passes these instanceof checks. Only non-String values, including
			// null, are rejected.
			if (localeId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			String flowIdConvert = (String)flowId;
			// These casts cannot fail, because each value passed its instanceof check above.
			String baseDateConvert = (String) baseDate;
			String localeIdConvert = (String) localeId;
			
			//処理実行
			TargetFlowDataModel ret = this.manager.getTargetFlowDataWithLocale(flowIdConvert, baseDateConvert, localeIdConvert);
			
			//返り値を変換してセット
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
		
	    } catch (Exception e) {
		    // The (Object) cast in the success path fixes at compile time which getSuccessResult
		    // overload receives the converted bean.
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	/** 
	 * スクリプト用関数：getTargetFlowDataFamilyWithLocale
	 * <pre>
	 * 全てのフローを取得します。
	 * </pre>
	 * @param flowId フローID
	 * @param baseDate 基準日付
	 * @param localeId ロケールID
	 * @return フローデータ
	 */
	public Scriptable jsFunction_getTargetFlowDataFamilyWithLocale(Object flowId, Object baseDate, Object localeId) {
	    // Same argument rules as getTargetFlowDataWithLocale. Only the manager method called
	    // differs.
	    Scriptable objRet = null;
	    try {
		    
			// ブリッジ生成チェック
			if (this.manager==null) {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (flowId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Same rule as in getTargetFlowDataWithLocale: baseDate must be a String but is not
			// parsed here.
			if (baseDate instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// The locale id is checked for type only, so any String, including an empty one, is
			// passed on.
			if (localeId instanceof String) {
			    // OK
			} else {
			    WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			String flowIdConvert = (String) flowId;
			String baseDateConvert = (String) baseDate;
			String localeIdConvert = (String) localeId;
			
			//処理実行
			TargetFlowDataModel ret = this.manager.getTargetFlowDataFamilyWithLocale(flowIdConvert, baseDateConvert, localeIdConvert);
			
			//返り値を変換してセット
			objRet = WorkflowJsUtil.getSuccessResult((Object) JavaScriptUtility.javaBeanToJS(ret));
			
		} catch (Exception e) {
	        objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
	//--------------------------------------------------------------------------
	
	/**
	 * 協調DBのコンテンツiMBoxデータを削除します。
	 *
	 * @param models コンテンツiMBoxテンプレートのデータモデル
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteCooperationDataWithContentsImBox(Object models) {
		// Delete-only function for iMBox template models. It follows the same checks and array or
		// single dispatch as the other cooperation delete functions.
		Scriptable objRet = null;
		
		try {
			// ブリッジ生成チェック
			if (this.manager == null) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2266"));
				return null;
			}
			
			// 引数チェック
			if (models instanceof ScriptableObject || models instanceof NativeArray) {
				// OK
			} else {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			
			//引数を変換
			if (models instanceof NativeArray) {
				// A NativeArray is converted to an array of ContentsImBoxTemplateDataModel. Any
				// other ScriptableObject takes the single-model branch below.
				ContentsImBoxTemplateDataModel[] modelsConvert = (ContentsImBoxTemplateDataModel[]) JavaScriptUtility.jsToJavaBean(models, 
						ContentsImBoxTemplateDataModel[].class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsImBox(modelsConvert);
			} else {
				ContentsImBoxTemplateDataModel modelsConvert = (ContentsImBoxTemplateDataModel) JavaScriptUtility.jsToJavaBean(models, 
						ContentsImBoxTemplateDataModel.class);
				
				//処理実行
				this.manager.deleteCooperationDataWithContentsImBox(modelsConvert);
			}
			
			objRet = WorkflowJsUtil.getSuccessResult();
			
		} catch (Exception e) {
		    objRet = WorkflowJsUtil.getErrorResult(e);
		}
		
		return objRet;
	}
	
}
