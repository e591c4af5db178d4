/*
 * Lets scripts query organization information for authorized user codes through a
 * LumpAuthUserOrgzManager. jsConstructor builds the wrapper with an optional locale and login
 * group. Each of the three query methods checks the manager, validates its argument, calls the
 * manager, and converts the returned Java object with JavaScriptUtility.javaBeanToJS before
 * wrapping it as a success result. A null manager, left when the arguments did not match or
 * construction failed, makes each query report IMW.SRV.ERR.2029; argument errors use
 * IMW.SRV.ERR.2027.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.process.LumpAuthUserOrgzManager;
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
 * 一括承認者権限情報サービスオブジェクト(JavaScript→Java変換用)
 *
 */
public class LumpAuthUserOrgzManagerObject extends ScriptableObject implements Serializable{
	/** SerialVersionUID */
	private static final long serialVersionUID = -2494638292905340678L;

	/** クラス名 */
	private static final String CLASS_NAME = "LumpAuthUserOrgzManager";

	/**
	 * 内部保持オブジェクト
	 * JavaScriptから呼び出されるAPIの処理を委譲するマネージャ。
	 */
	private transient LumpAuthUserOrgzManager manager = null;

	/**
	 * コンストラクタ
	 */
	public LumpAuthUserOrgzManagerObject(){

	}

	/**
	 * コンストラクタ
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	private LumpAuthUserOrgzManagerObject(
		String loginGroupId, String localeId
	){
		// Either value may be null, because jsConstructor passes null for whichever arguments the
		// script omitted.
		this.manager = new LumpAuthUserOrgzManager(loginGroupId, localeId);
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
		// When called as a plain function rather than with new, no object is made and null is
		// returned.
		if(inNewExpr == false){
			return null;
		}

		try{
			//// コンストラクタ引数の検査。
			// 処理に合致した引数情報をチェックする。
			// 引数を省略した場合はnullを渡してオブジェクトを生成する。

			if(args.length == 0){
				// With no arguments, both login group and locale are null, yet a manager is still
				// created.
				return new LumpAuthUserOrgzManagerObject(null, null);

			}else if(args.length == 1 && args[0] instanceof String){
				// One string is taken as the locale, not the login group: new
				// LumpAuthUserOrgzManager('en') gives loginGroupId null and localeId 'en'.
				return new LumpAuthUserOrgzManagerObject(null, (String)args[0]);
			}else if(args.length == 2 && args[0] instanceof String && args[1] instanceof String){
				return new LumpAuthUserOrgzManagerObject((String)args[0], (String)args[1]);
			}else{
				// Non-string arguments or more than two arguments give an object whose manager
				// stays null.
				return new LumpAuthUserOrgzManagerObject();
			}
		}catch(Exception e){
			// A manager constructor failure is swallowed the same way, leaving the manager null.
			return new LumpAuthUserOrgzManagerObject();
		}
	}

	/**
	 * コンストラクタのプロトタイプ属性初期化
	 * 
	 * @param localeId ロケールID
	 */
	public static void jsConst_LumpAuthUserOrgzManager(String localeId){

	}

	/**
	 * コンストラクタのプロトタイプ属性初期化
	 * 
	 * @param loginGroupId ログイングループID
	 * @param localeId ロケールID
	 */
	public static void jsConst_LumpAuthUserOrgzManager(String loginGroupId, String localeId){

	}

	/**
	 * ■処理権限者の組織情報を取得する
	 * ※複数のユーザコードを指定して取得する。
	 * 
	 * @param authUserCds 権限者ユーザコード
	 * @return 実行結果
	 */
	public Scriptable jsFunction_getProcAuthUserOrgz(
		Object authUserCds
	){

		// Expects an array of user codes; a single string is rejected with IMW.SRV.ERR.2027 rather
		// than wrapped in an array.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((authUserCds instanceof NativeArray) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}

			//// コンポーネント処理実行
			String[] userCds = (String[])JavaScriptUtility.jsToJavaBean(authUserCds, String[].class);
			// The array has just been converted to String[], so the manager receives all the codes
			// in one call.
			Object result = manager.getProcAuthUserOrgz(userCds);

			//// 処理結果のJavaScript型変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(result));

		}catch(Exception e){
			//// 例外のエラーメッセージを格納する。
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ◆未完了案件の確認権限者の組織情報を取得する
	 * 
	 * @param authUserCd 権限者ユーザコード
	 * @return 実行結果
	 */
	public Scriptable jsFunction_getCnfmAuthUserOrgzForActvMtr(
		Object authUserCd
	){

		// Takes exactly one user code as a string; an array or null fails the check.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((authUserCd instanceof String) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}

			//// コンポーネント処理実行
			Object result = manager.getCnfmAuthUserOrgzForActvMtr((String)authUserCd);

			//// 処理結果のJavaScript型変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(result));

		}catch(Exception e){
			//// 例外のエラーメッセージを格納する。
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ◇完了案件の確認権限者の組織情報を取得する
	 * 
	 * @param authUserCd 権限者ユーザコード
	 * @return 実行結果
	 */
	public Scriptable jsFunction_getCnfmAuthUserOrgzForCplMtr(
		Object authUserCd
	){

		// Same flow as getCnfmAuthUserOrgzForActvMtr, but it calls getCnfmAuthUserOrgzForCplMtr on
		// the manager.
		try{
			//// 初期化されているかどうかのチェック
			if(this.manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((authUserCd instanceof String) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}

			//// コンポーネント処理実行
			Object result = manager.getCnfmAuthUserOrgzForCplMtr((String)authUserCd);

			//// 処理結果のJavaScript型変換
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(result));

		}catch(Exception e){
			//// 例外のエラーメッセージを格納する。
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * クラス名を取得する
	 * 
	 * @return クラス名
	 */
	public String getClassName() {
		return CLASS_NAME;
	}

}
