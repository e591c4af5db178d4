/*
 * Exposes a CplMatterHandleManager to scripts. jsConstructor picks one of the private constructors
 * by argument count and types. Each jsFunction_ method then checks the wrapped manager and its
 * arguments, converts script objects into PluginModel or MatterHandleAuthModel arrays, calls the
 * manager, and wraps the outcome with WorkflowJsUtil. The manager field is the only state the
 * methods share. It is set once at construction and stays null when jsConstructor fell back to the
 * no-argument constructor; in that case every jsFunction_ method reports IMW.SRV.ERR.2029. Because
 * the field is transient, a deserialized instance also has a null manager.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.process.CplMatterHandleManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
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
 * 完了申請件取り扱い権限サービスオブジェクト(JavaScript→Java変換用)
 *
 */
public class CplMatterHandleManagerObject extends ScriptableObject implements Serializable{
	/** SerialVersionUID */
	private static final long serialVersionUID = 1467573823168450120L;

	/** クラス名 */
	private static final String CLASS_NAME = "CplMatterHandleManager";

	/**
	 * 内部保持オブジェクト
	 * JavaScriptから呼び出されるAPIの処理を委譲するマネージャ。
	 */
	private transient CplMatterHandleManager manager = null;

	/**
	 * コンストラクタ
	 */
	public CplMatterHandleManagerObject(){

	}

	/**
	 * コンストラクタ
	 * 
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param operateUserCode 業務で扱うログインユーザコード
	 */
	private CplMatterHandleManagerObject(
			String systemMatterId, String operateUserCode
	){
		// Two-string form binds the manager to one matter and one operating user with no locale or
		// login group; an exception from the manager's constructor reaches the catch in
		// jsConstructor.
		this.manager = new CplMatterHandleManager(systemMatterId, operateUserCode);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param localeId ロケールID
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param operateUserCode 業務で扱うログインユーザコード
	 */
	private CplMatterHandleManagerObject(
			String localeId, String systemMatterId, String operateUserCode
	){
		// Three-string form puts the locale first, so the script must pass locale, matter ID, user
		// code in that order.
		this.manager = new CplMatterHandleManager(localeId, systemMatterId, operateUserCode);
	}

	/**
	 * コンストラクタ
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param operateUserCode 業務で扱うログインユーザコード
	 */
	private CplMatterHandleManagerObject(
			String loginGroupId, String localeId, String systemMatterId, String operateUserCode
	){
		// Four-string form adds the login group in front; jsConstructor passes arguments by
		// position, so this order must match the script's order.
		this.manager = new CplMatterHandleManager(loginGroupId, localeId, systemMatterId, operateUserCode);
	}

	/**
	 * コンストラクタ実行時に呼び出される処理
	 * 
	 * @param cx コンテキスト
	 * @param args ユーザが入力したコンストラクタ引数（Object[]形式）
	 * @param ctorObj コンストラクタ関数
	 * @param inNewExpr new式で呼び出されたかどうか
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr){
		// When the constructor is called without new, no object is created and null goes back to
		// the script.
		if(inNewExpr == false){
			return null;
		}

		// Matching needs the exact argument count and every argument to be a String. For example,
		// ('ja', 'M1', 'u1') takes the three-argument branch, while ('ja', 'M1', 5) fails the
		// instanceof test and falls through to the no-argument object.
		try{
			//// コンストラクタ引数の検査。
			// 処理に合致した引数情報をチェックする。
			// 合致しない場合もオブジェクトを生成する（マネージャは未初期化となる）。

			if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
				return new CplMatterHandleManagerObject((String)args[0], (String)args[1]);

			}else if(args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String){
				return new CplMatterHandleManagerObject((String)args[0], (String)args[1], (String)args[2]);

			}else if(args.length == 4 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String && args[3] instanceof String){
				return new CplMatterHandleManagerObject((String)args[0], (String)args[1], (String)args[2], (String)args[3]);

			}else{
				// Any other shape still yields an object, including zero arguments or a null
				// element (null is never an instanceof String), but its manager stays null.
				return new CplMatterHandleManagerObject();
			}
		}catch(Exception e){
			// If the manager constructor throws, the failure is swallowed and an uninitialized
			// object is returned instead of an error.
			return new CplMatterHandleManagerObject();
		}
	}

	/**
	 * コンストラクタのプロトタイプ属性初期化
	 * 
	 * @param localeId ロケールID
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param operateUserCode 業務で扱うログインユーザコード
	 */
	public static void jsConst_CplMatterHandleManager(String localeId, String systemMatterId, String operateUserCode){

	}

	/**
	 * コンストラクタのプロトタイプ属性初期化
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param operateUserCode 業務で扱うログインユーザコード
	 */
	public static void jsConst_CplMatterHandleManager(String loginGroupId, String localeId, String systemMatterId, String operateUserCode){

	}

	/**
	 * ■ノード確認対象者設定
	 * 
	 * @param nodeId ノードID
	 * @param plugins 確認対象情報
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createConfirmTarget(
			Object nodeId, Object plugins
	){
		// Checks run in order: manager present, then nodeId, then plugins. The first failure is
		// dispatched and answered with null. If dispatchException throws an Exception, the catch
		// below turns it into an error result.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((nodeId instanceof String) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			// Accepts a script object or an array; a string, number or null is rejected with
			// IMW.SRV.ERR.2200.
			if(!(plugins instanceof ScriptableObject) && !(plugins instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// JavaScriptオブジェクトの変換処理
			// Java関数の引数となるモデルオブジェクトを生成する。
			PluginModel[] pluginModel = null;
			// The NativeArray test comes first, so an array is converted as a whole into
			// PluginModel[], e.g. a two-element array gives PluginModel[2].
			if(plugins instanceof NativeArray){
				pluginModel = (PluginModel[])JavaScriptUtility.jsToJavaBean(plugins, PluginModel[].class);
			}else{
				// A single object becomes one PluginModel wrapped in a one-element array, so the
				// manager always receives an array.
				pluginModel = new PluginModel[]{(PluginModel)JavaScriptUtility.jsToJavaBean(plugins, PluginModel.class)};
			}

			//// コンポーネント処理実行
			manager.createConfirmTarget(
					(String)nodeId, pluginModel
			);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			// Exceptions from conversion or from the manager are not rethrown; the script receives
			// WorkflowJsUtil's error result built from the exception.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■ノード確認対象者解除
	 * 
	 * @param nodeId ノードID
	 * @param plugins 確認対象情報
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteConfirmTarget(
		Object nodeId, Object plugins
	){
		// Same checks, conversion and error handling as createConfirmTarget; only the manager call
		// differs (deleteConfirmTarget).
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((nodeId instanceof String) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}
			if(!(plugins instanceof ScriptableObject) && !(plugins instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// JavaScriptオブジェクトの変換処理
			// Java関数の引数となるモデルオブジェクトを生成する。
			PluginModel[] pluginModel = null;
			// The array-or-single-object handling matches createConfirmTarget, so both methods
			// accept the same plugin shapes.
			if(plugins instanceof NativeArray){
				pluginModel = (PluginModel[])JavaScriptUtility.jsToJavaBean(plugins, PluginModel[].class);
			}else{
				pluginModel = new PluginModel[]{(PluginModel)JavaScriptUtility.jsToJavaBean(plugins, PluginModel.class)};
			}

			//// コンポーネント処理実行
			manager.deleteConfirmTarget(
					(String)nodeId, pluginModel
			);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■ノード確認対象者全解除
	 * 
	 * @param nodeId ノードID
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteConfirmTargetAll(
		Object nodeId
	){
		// Needs only the node ID, so no plugin conversion runs; a non-string node ID returns null
		// after IMW.SRV.ERR.2200.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((nodeId instanceof String) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// コンポーネント処理実行
			manager.deleteConfirmTargetAll(
				(String)nodeId
			);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ◇ノード確認対象者展開
	 * 
	 * @param nodeId ノードID
	 * @return 実行結果
	 */
	public Scriptable jsFunction_expandConfirmTarget(
		Object nodeId
	){
		// Same validation as deleteConfirmTargetAll; nothing from the manager's expand call is
		// passed back, so the script sees only success or error.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((nodeId instanceof String) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// コンポーネント処理実行
			manager.expandConfirmTarget((String)nodeId);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■完了申請件取り扱い権限設定
	 * 
	 * @param matterHandleAuth 完了取り扱い情報
	 * @return 実行結果
	 */
	public Scriptable jsFunction_createMatterHandleAuth(
			Object matterHandleAuth
	){
		// Takes one auth object or an array of them and always hands the manager a
		// MatterHandleAuthModel[].
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if(!(matterHandleAuth instanceof ScriptableObject) && !(matterHandleAuth instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// JavaScriptオブジェクトの変換処理
			// Java関数の引数となるモデルオブジェクトを生成する。
			MatterHandleAuthModel[] model = null;
			if(matterHandleAuth instanceof NativeArray){
				model = (MatterHandleAuthModel[])JavaScriptUtility.jsToJavaBean(matterHandleAuth, MatterHandleAuthModel[].class);
			}else{
				// A single object becomes a one-element array, e.g. one script object gives
				// MatterHandleAuthModel[1].
				model = new MatterHandleAuthModel[]{(MatterHandleAuthModel)JavaScriptUtility.jsToJavaBean(matterHandleAuth, MatterHandleAuthModel.class)};
			}

			//// コンポーネント処理実行
			manager.createMatterHandleAuth(
				model
			);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■完了申請件取り扱い権限変更
	 * 
	 * @param matterHandleAuth 完了取り扱い情報
	 * @return 実行結果
	 */
	public Scriptable jsFunction_updateMatterHandleAuth(
			Object matterHandleAuth
	){
		// Identical to createMatterHandleAuth except that it calls the manager's
		// updateMatterHandleAuth.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if(!(matterHandleAuth instanceof ScriptableObject) && !(matterHandleAuth instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// JavaScriptオブジェクトの変換処理
			// Java関数の引数となるモデルオブジェクトを生成する。
			MatterHandleAuthModel[] model = null;
			if(matterHandleAuth instanceof NativeArray){
				model = (MatterHandleAuthModel[])JavaScriptUtility.jsToJavaBean(matterHandleAuth, MatterHandleAuthModel[].class);
			}else{
				model = new MatterHandleAuthModel[]{(MatterHandleAuthModel)JavaScriptUtility.jsToJavaBean(matterHandleAuth, MatterHandleAuthModel.class)};
			}

			//// コンポーネント処理実行
			manager.updateMatterHandleAuth(
				model
			);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■完了申請件取り扱い権限削除
	 * 
	 * @param matterHandleAuth 完了取り扱い情報
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteMatterHandleAuth(
			Object matterHandleAuth
	){
		// Identical to createMatterHandleAuth except that it calls the manager's
		// deleteMatterHandleAuth.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if(!(matterHandleAuth instanceof ScriptableObject) && !(matterHandleAuth instanceof NativeArray)){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200"));
				return null;
			}

			//// JavaScriptオブジェクトの変換処理
			// Java関数の引数となるモデルオブジェクトを生成する。
			MatterHandleAuthModel[] model = null;
			if(matterHandleAuth instanceof NativeArray){
				model = (MatterHandleAuthModel[])JavaScriptUtility.jsToJavaBean(matterHandleAuth, MatterHandleAuthModel[].class);
			}else{
				model = new MatterHandleAuthModel[]{(MatterHandleAuthModel)JavaScriptUtility.jsToJavaBean(matterHandleAuth, MatterHandleAuthModel.class)};
			}

			//// コンポーネント処理実行
			manager.deleteMatterHandleAuth(
				model
			);

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■完了申請件取り扱い権限全権限削除
	 * 
	 * @return 実行結果
	 */
	public Scriptable jsFunction_deleteMatterHandleAuthAll(
	){
		// Takes no arguments, so only the initialization check runs before the manager's bulk
		// delete.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// コンポーネント処理実行
			manager.deleteMatterHandleAuthAll();

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ◇完了申請件取り扱い権限情報展開
	 * 
	 * @return 実行結果
	 */
	public Scriptable jsFunction_expandMatterHandleAuth(){
		// Like deleteMatterHandleAuthAll, only the manager is checked, and no value from the
		// manager call reaches the script.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// コンポーネント処理実行
			manager.expandMatterHandleAuth();

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * クラス名を取得する
	 * 
	 * @return クラス名
	 */
	public String getClassName() {
		// Returns the script-side name CplMatterHandleManager; the same constant labels the
		// IMW.SRV.ERR.2029 errors above.
		return CLASS_NAME;
	}

}
