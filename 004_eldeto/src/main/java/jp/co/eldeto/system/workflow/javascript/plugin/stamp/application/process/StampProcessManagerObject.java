/*
 * Exposes stamp data processing to JavaScript. Scripts construct it with an optional login group
 * ID, and each jsFunction_ method uses a StampProcessManager to insert, update, cancel, restore,
 * delete or move stamp data, or to check whether a plugin is registered. Every method follows the
 * same path: managerCheck, then an argument type check that dispatches error 3002 and returns
 * null, then conversion of script objects to Java beans, then the manager call, then a success
 * result. Any exception along that path goes back to the script as an error result. The manager is
 * transient, so a deserialized instance has none and fails managerCheck.
 */
package jp.co.eldeto.system.workflow.javascript.plugin.stamp.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.model.StampDataModel;
import jp.co.eldeto.foundation.workflow.plugin.stamp.application.process.StampProcessManager;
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
 * スタンプ処理を行うオブジェクト
 */
public class StampProcessManagerObject extends ScriptableObject implements Serializable {

    /** serialVersionUID */
	private static final long serialVersionUID = -7283789279521666020L;

	/** クラス名 */
    private static final String CLASS_NAME = "StampProcessManager";

	/** プロセスインスタンス */
    private transient StampProcessManager manager = null;

	/**
	 * コンストラクタ
	 */
	public StampProcessManagerObject() {
		super();
	}

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	private StampProcessManagerObject(String loginGroupId) {
		super();
		// Only this constructor creates a manager; instances built by the public constructor hold
		// none.
		manager = new StampProcessManager(loginGroupId);
	}

	/**
	 *
	 * コンストラクタ
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr) {

		// Called without new, the constructor yields null.
		if (inNewExpr == false) {
			return null;
		}

		try {
			// No arguments give a manager with a null group ID, and one String such as "g1" gives
			// a manager for that group. Any other shape, or an exception while building, gives an
			// instance without a manager.
			if (args.length == 0) {
				return new StampProcessManagerObject(null);
			} else if (args.length == 1 && args[0] instanceof String) {
				return new StampProcessManagerObject((String)args[0]);
			} else {
				return new StampProcessManagerObject();
			}
		} catch (Exception e) {
			return new StampProcessManagerObject();
		}
	}

	/**
	 * JavaScript側のコンストラクタから呼ばれる静的初期化メソッド
	 */
	public static void jsConst_StampProcessManager() {
	}

	/**
	 * JavaScript側のコンストラクタから呼ばれる静的初期化メソッド
	 */
	public static void jsConst_StampProcessManager(String loginGroupId) {
	}

	/**
	 * クラス名を返す
	 * @return クラス名
	 */
	public String getClassName() {
		// This is the class name scripts see, and it matches the jsConst_StampProcessManager
		// suffix.
		return CLASS_NAME;
	}

    /*
     * スタンプデータを指定して、実行テーブルにスタンプデータを挿入する。
     * @param models スタンプモデル
     */
    public Scriptable jsFunction_createActvMatterStampData(Object models) {

    	try {
    		this.managerCheck();
			// Accepts a single script object or a script array. Anything else, null included, is
			// reported as error 3002; if the dispatch returns normally, null is returned instead
			// of a result object.
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
			}
			// Arrays are tested first and converted to StampDataModel[], so several records reach
			// the manager in one call. Any other accepted object is converted to one
			// StampDataModel.
			if (models instanceof NativeArray){
        		StampDataModel[] modelsConvert = (StampDataModel[])JavaScriptUtility.jsToJavaBean(models, StampDataModel[].class);
        		manager.createActvMatterStampData(modelsConvert);
        	} else {
        		StampDataModel modelsConvert = (StampDataModel)JavaScriptUtility.jsToJavaBean(models, StampDataModel.class);
        		manager.createActvMatterStampData(modelsConvert);
        	}

            // The success result here carries no value.
            return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     * スタンプデータを指定して、実行テーブルのスタンプデータを削除する。
     * @param models スタンプモデル
     */
    public Scriptable jsFunction_deleteActvMatterStampData(Object models) {

    	try {
    		this.managerCheck();
			// Same argument rules as the insert: one script object or a script array of stamp
			// data.
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
			}
			if (models instanceof NativeArray){
        		StampDataModel[] modelsConvert = (StampDataModel[])JavaScriptUtility.jsToJavaBean(models, StampDataModel[].class);
        		manager.deleteActvMatterStampData(modelsConvert);
        	} else {
        		StampDataModel modelsConvert = (StampDataModel)JavaScriptUtility.jsToJavaBean(models, StampDataModel.class);
        		manager.deleteActvMatterStampData(modelsConvert);
        	}
            return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     * スタンプデータを指定して、完了テーブルのスタンプデータを削除する。
     * @param models スタンプモデル
     */
    public Scriptable jsFunction_deleteCplMatterStampData(Object models) {

    	try {
    		this.managerCheck();
			// Same check and single-or-array conversion, applied to the completed table.
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
			}
			if (models instanceof NativeArray){
        		StampDataModel[] modelsConvert = (StampDataModel[])JavaScriptUtility.jsToJavaBean(models, StampDataModel[].class);
        		manager.deleteCplMatterStampData(modelsConvert);
        	} else {
        		StampDataModel modelsConvert = (StampDataModel)JavaScriptUtility.jsToJavaBean(models, StampDataModel.class);
        		manager.deleteCplMatterStampData(modelsConvert);
        	}
            return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     * アーカイブ月とスタンプデータを指定して、アーカイブテーブルのスタンプデータを削除する。
     * @param archiveMonth アーカイブ月
     * @param models スタンプモデル
     */
    public Scriptable jsFunction_deleteArcMatterStampData(Object archiveMonth, Object models) {

    	try {
    		this.managerCheck();
			// && binds tighter than ||, so the call is rejected when archiveMonth is not a String,
			// or when models is neither a script object nor an array. A String month with an array
			// passes; a numeric month fails even with valid models.
			if (!(archiveMonth instanceof String) || !(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
			}
			// As in the other stamp data methods, an array goes to the manager's array overload
			// and a single object goes to the single-model overload.
			if (models instanceof NativeArray){
        		StampDataModel[] modelsConvert = (StampDataModel[])JavaScriptUtility.jsToJavaBean(models, StampDataModel[].class);
        		manager.deleteArcMatterStampData((String)archiveMonth, modelsConvert);
        	} else {
        		StampDataModel modelsConvert = (StampDataModel)JavaScriptUtility.jsToJavaBean(models, StampDataModel.class);
        		manager.deleteArcMatterStampData((String)archiveMonth, modelsConvert);
        	}
            return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     * 既存のスタンプ値を新しいスタンプ値で更新する。
     * @param models スタンプモデル
     */
    public Scriptable jsFunction_updateActvMatterStampData(Object models) {

    	try {
    		this.managerCheck();
			if (!(models instanceof ScriptableObject) && !(models instanceof NativeArray)) {
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
			}
			// Update uses the same single-or-array conversion before it passes the models to the
			// manager.
			if (models instanceof NativeArray){
        		StampDataModel[] modelsConvert = (StampDataModel[])JavaScriptUtility.jsToJavaBean(models, StampDataModel[].class);
        		manager.updateActvMatterStampData(modelsConvert);
        	} else {
        		StampDataModel modelsConvert = (StampDataModel)JavaScriptUtility.jsToJavaBean(models, StampDataModel.class);
        		manager.updateActvMatterStampData(modelsConvert);
        	}
            return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     * ノードIDに紐づくスタンプデータを取消にする。
     * @param systemMatterId システム案件ID
     * @param fromNodeId 遷移元のノードID
     * @param toNodeIds 遷移先のノードIDの配列
     */
    public Scriptable jsFunction_updateActvMatterCancelFlag(Object systemMatterId, Object fromNodeId, Object toNodeIds){

    	try{
    		this.managerCheck();

    		// toNodeIds may be one String or a script array, and both IDs before it must be
    		// Strings.
    		if (!(systemMatterId instanceof String) || !(fromNodeId instanceof String) ||
    				!((toNodeIds instanceof String) || (toNodeIds instanceof NativeArray))){
    			WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
    		}

    		String[] nodeIds = null;
    		// A single node ID is wrapped so the manager always receives an array: "n2" becomes
    		// {"n2"}.
    		if(toNodeIds instanceof String){
    			nodeIds = new String[]{(String)toNodeIds};
    		}

    		if(toNodeIds instanceof NativeArray){
    			// A script array is converted to String[] as a whole by the bean converter.
    			nodeIds = (String[])JavaScriptUtility.jsToJavaBean(toNodeIds, String[].class);

    		}

    		// Cancellation is keyed by the matter, the origin node and the destination node IDs.
    		manager.updateActvMatterCancelFlag((String)systemMatterId, (String)fromNodeId, nodeIds);
    		return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}

    }

    /*
     * ノードIDに紐づくスタンプデータを有効にする。
     * @param systemMatterId システム案件ID
     * @param baseNodeId ベースとなるノードID
     */
    public Scriptable jsFunction_recoverActvMatterCancelFlag(Object systemMatterId, Object baseNodeId){

    	try{
    		this.managerCheck();

    		// The matter ID and the base node ID must both be Strings before the flag is restored.
    		if (!(systemMatterId instanceof String) || !(baseNodeId instanceof String)){
    			WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
    		}
    		manager.recoverActvMatterCancelFlag((String)systemMatterId, (String)baseNodeId);
    		return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     *  指定した案件のデータを実行テーブルから完了テーブルに移動する。
     * @param systemMatterId システム案件ID
     */
    public Scriptable jsFunction_moveActvData2Cpl(Object systemMatterId){

    	try{
    		this.managerCheck();

    		// The move from the active table to the completed table needs only the matter ID, as a
    		// String.
    		if (!(systemMatterId instanceof String)){
    			WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
    		}

    		manager.moveActvData2Cpl((String)systemMatterId);
    		return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

    /*
     *  指定した案件のデータを完了テーブルからアーカイブテーブルに移動する。
     * @param systemMatterId システム案件ID
     */
    public Scriptable jsFunction_moveCplData2Arc(Object systemMatterId){

    	try{
    		this.managerCheck();

    		// The same single-ID check applies to the move from the completed table to the archive
    		// table.
    		if (!(systemMatterId instanceof String)){
    			WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
    		}

    		manager.moveCplData2Arc((String)systemMatterId);
    		return WorkflowJsUtil.getSuccessResult();

    	} catch(Exception e){
    		return WorkflowJsUtil.getErrorResult(e);
    	}
    }

	/*
	 * システム案件IDを指定して、同じプラグインが登録されているかをワークフロー実行テーブルから取得する。
	 * @param systemMatterId システム案件ID
	 * @param nodeId ノードID
	 * @param pluginInfo プラグイン情報モデル
	 */
	public Scriptable jsFunction_existPluginInfoInTransactionFlow(Object systemMatterId, Object nodeId, Object pluginInfo){

		try {
			this.managerCheck();

			// pluginInfo must be a script object so that it can be converted to a PluginModel
			// bean.
			if(!(systemMatterId instanceof String) || !(nodeId instanceof String) || !(pluginInfo instanceof ScriptableObject)){
    			WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
    		}

			PluginModel pluginModel = (PluginModel)JavaScriptUtility.jsToJavaBean(pluginInfo, PluginModel.class);
			boolean result = manager.existPluginInfoInTransactionFlow((String)systemMatterId, (String)nodeId, pluginModel);

			// The manager's boolean is wrapped as the success value, so scripts read the answer
			// from the result object.
			return WorkflowJsUtil.getSuccessResult(result);

		} catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

    /*
     * フローIDが同一である、
     * 適用基準日時点のバージョンのフローの該当ノードに同じプラグインが登録されているかどうかをワークフローマスタテーブルから取得する。
     * @param flowId フローID
     * @param nodeId ノードID
     * @param applyBaseDate フローの適用基準日時
     * @param pluginInfo プラグイン情報モデル
     */
    public Scriptable jsFunction_existPluginInfoInMasterData(Object flowId, Object nodeId, Object applyBaseDate, Object pluginInfo){

    	try {

			this.managerCheck();

			// applyBaseDate is not part of this check. It is cast to String at the call, so a
			// non-String value throws a ClassCastException that comes back as an error result,
			// while null passes through as null.
			if(!(flowId instanceof String) || !(nodeId instanceof String) || !(pluginInfo instanceof ScriptableObject)){
    			WorkflowExceptionDispatcher.dispatchException(
						new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3002")
						);
				return null;
    		}

			PluginModel pluginModel = (PluginModel)JavaScriptUtility.jsToJavaBean(pluginInfo, PluginModel.class);
			boolean result = manager.existPluginInfoInMasterData((String)flowId, (String)nodeId, (String)applyBaseDate, pluginModel);

			return WorkflowJsUtil.getSuccessResult(result);

		} catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}

    }

	/**
	 * プロセスインスタンス生成のチェックを行う
	 * @throws WorkflowException
	 */
	private void managerCheck() throws WorkflowException {

		// This guard is shared by every jsFunction_ method; error 3001 takes the class name as its
		// argument.
		if(manager == null) {
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowException(LevelType.ERROR, "IMW.STAMP.SRV.ERR.3001", CLASS_NAME)
					);
			return;
		}

	}
}
