/*
 * Wraps a MatterArchiveManager for scripts: it archives a matter and adds or removes referable
 * users for an archive month. jsConstructor creates the wrapper with an optional login group. Each
 * jsFunction_ method checks that the manager exists, tests all arguments in one condition,
 * converts the user-code array to String[] with JavaScriptUtility.jsToJavaBean, and calls the
 * manager. Success and caught exceptions both come back as WorkflowJsUtil results, while a missing
 * manager or a bad argument is dispatched and answered with null.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.process.MatterArchiveManager;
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
 * Workflowアーカイブ情報サービスオブジェクト(JavaScript→Java変換用)
 *
 */
public class MatterArchiveManagerObject extends ScriptableObject implements Serializable{
	/** SerialVersionUID */
	private static final long serialVersionUID = 939926306085743636L;

	/** クラス名 */
	private static final String CLASS_NAME = "MatterArchiveManager";

	/**
	 * 内部保持オブジェクト
	 * JavaScriptから呼び出されるAPIの処理を委譲するマネージャ。
	 */
	private transient MatterArchiveManager manager = null;

	/**
	 * コンストラクタ
	 */
	public MatterArchiveManagerObject(){

	}

	/**
	 * コンストラクタ
	 * @param loginGroupId ログイングループID
	 */
	private MatterArchiveManagerObject(String loginGroupId){
		// The login group is null when the script gave no argument.
		manager = new MatterArchiveManager(loginGroupId);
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
		// Without new, nothing is created and null goes back to the script.
		if(!inNewExpr){
			return null;
		}

		try{
			//// コンストラクタ引数の検査。
			// 処理に合致した引数情報をチェックする。
			// 引数を省略した場合はnullを渡してオブジェクトを生成する。

			if(args.length == 0){
				// Zero arguments still build a manager, with a null login group.
				return new MatterArchiveManagerObject(null);
			}else if(args.length == 1 && args[0] instanceof String){
				return new MatterArchiveManagerObject((String)args[0]);
			}else{
				// Any other shape, such as a number or two arguments, leaves the manager null, so
				// later calls report IMW.SRV.ERR.2029.
				return new MatterArchiveManagerObject();
			}
		}catch(Exception e){
			// An exception from the MatterArchiveManager constructor is not surfaced; the caller
			// gets an uninitialized object.
			return new MatterArchiveManagerObject();
		}
	}

	/**
	 * コンストラクタのプロトタイプ属性初期化
	 */
	public static void jsConst_MatterArchiveManager(){
	}

	/**
	 * コンストラクタのプロトタイプ属性初期化
	 */
	public static void jsConst_MatterArchiveManager(String loginGroupId){
	}

	/**
	 * ■案件アーカイブ
	 *
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param referableUserCd 閲覧者ユーザコード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_archive(Object systemMatterId, Object referableUserCd){
		try{
			//// 初期化されているかどうかのチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((systemMatterId instanceof String) == false || (referableUserCd instanceof NativeArray) == false){
				// Both arguments are tested in one condition, so IMW.SRV.ERR.2027 is reported
				// whichever one is wrong; referable users must be an array, even for a single
				// user.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}

			//// コンポーネント処理実行
			manager.archive((String)systemMatterId, (String[])JavaScriptUtility.jsToJavaBean(referableUserCd, String[].class));

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			// A failed array conversion and an exception from the manager both become an error
			// result instead of propagating.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■アーカイブ月別閲覧者追加
	 *
	 * @param archiveMonth アーカイブ月
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param referableUserCd 閲覧者ユーザコード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_createReferableUser(Object archiveMonth, Object systemMatterId, Object referableUserCd){
		// Archive month and matter ID must both be strings; the month is passed on as given, so
		// its format is left to the manager.
		try{
			//// 初期化されているかどうかのチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((archiveMonth instanceof String) == false
					|| (systemMatterId instanceof String) == false
					|| (referableUserCd instanceof NativeArray) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}

			//// コンポーネント処理実行
			manager.createReferableUser((String)archiveMonth, (String)systemMatterId, (String[])JavaScriptUtility.jsToJavaBean(referableUserCd, String[].class));

			//// 処理成功
			return WorkflowJsUtil.getSuccessResult();

		}catch(Exception e){
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * ■アーカイブ月別閲覧者削除
	 *
	 * @param archiveMonth アーカイブ月
	 * @param systemMatterId システムで扱うWorkflow申請ID
	 * @param referableUserCd 閲覧者ユーザコード
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deleteReferableUser(Object archiveMonth, Object systemMatterId, Object referableUserCd){
		// Mirrors createReferableUser with the same three checks, but calls deleteReferableUser.
		try{
			//// 初期化されているかどうかのチェック
			if(manager == null){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2029", CLASS_NAME));
				return null;
			}

			//// 引数チェック(1つでも誤れば例外を投げる)。
			if((archiveMonth instanceof String) == false
					|| (systemMatterId instanceof String) == false
					|| (referableUserCd instanceof NativeArray) == false){
				WorkflowExceptionDispatcher.dispatchException(new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				return null;
			}

			//// コンポーネント処理実行
			manager.deleteReferableUser((String)archiveMonth, (String)systemMatterId, (String[])JavaScriptUtility.jsToJavaBean(referableUserCd, String[].class));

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
	@Override
	public String getClassName() {
		// Returns MatterArchiveManager, the same label used in the IMW.SRV.ERR.2029 errors.
		return CLASS_NAME;
	}

}
