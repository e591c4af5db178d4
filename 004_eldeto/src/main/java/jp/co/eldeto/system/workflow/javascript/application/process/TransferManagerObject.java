package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.model.param.TransferParam;
import jp.co.eldeto.foundation.workflow.application.process.TransferManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * ワークフロー転送モジュールのオブジェクトクラスです。
 */
public class TransferManagerObject extends ScriptableObject implements Serializable {

	/** シリアルバージョンID */
	private static final long serialVersionUID = -1958171215916399536L;

	/** 管理クラス名(Manager) */
	private static final String CLASS_NAME = "TransferManager";

	/** インスタンス */
	private transient TransferManager manager = null;

	/**
	 * コンストラクタ
	 */
	public TransferManagerObject() {

	}

	/**
	 * コンストラクタです。
	 * 
	 * @param strSystemMatterId システム案件ID
	 * @param strNodeId ノードID
	 */
	private TransferManagerObject(final String strSystemMatterId,
			final String strNodeId) {
		// With two arguments, they are the matter ID and node ID, so no locale or login group is
		// given to the manager.
		manager = new TransferManager(strSystemMatterId, strNodeId);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param strLocaleId 言語
	 * @param strSystemMatterId システム案件ID
	 * @param strNodeId ノードID
	 */
	private TransferManagerObject(final String strLocaleId, final String strSystemMatterId,
			final String strNodeId) {
		// The locale comes first, followed by the matter ID and node ID.
		manager = new TransferManager(strLocaleId, strSystemMatterId, strNodeId);
	}

	/**
	 * コンストラクタです。
	 * 
	 * @param strLoginGroupId ログイングループID
	 * @param strLocaleId 言語
	 * @param strSystemMatterId システム案件ID
	 * @param strNodeId ノードID
	 */
	private TransferManagerObject(final String strLoginGroupId, final String strLocaleId,
			final String strSystemMatterId, final String strNodeId) {
		// Four arguments are read as login group, locale, matter ID, node ID.
		manager = new TransferManager(strLoginGroupId, strLocaleId, strSystemMatterId, strNodeId);
	}

	/**
	 * TransferManagerObjectを構築するメソッドです。
	 * 以下のコンストラクタが存在します。
	 * ・String, String の場合、TransferManagerObjectのコンストラクタが呼ばれます。
	 * ・String, String, String の場合、TransferManagerObjectのコンストラクタが呼ばれます。
	 * ・String, String, String, String の場合、TransferManagerObjectのコンストラクタが呼ばれます。
	 * 
	 * @param cx EcmaScriptオブジェクト
	 * @param args 引数の配列
	 * @param ctorObj コンストラクタのFunctionオブジェクト
	 * @param inNewExpr New Expression有無
	 * @return ScriptableObject スクリプタブルオブジェクト
	 */
	public static Object jsConstructor(final Context cx, final Object[] args,
			final Function ctorObj, final boolean inNewExpr) {
		// new で呼び出されたか判定
		if (!inNewExpr) {
			// A plain function call, without new, yields null instead of an object.
			return null;
		}

		// Any exception while building the manager is swallowed, and an instance without a manager
		// is returned.
		try {
			// There is no one-argument or zero-argument form. Fewer than two Strings leads to the
			// null-manager fallback.
			if ((args.length == 2)
			&& (args[0] instanceof String)
				&& (args[1] instanceof String)) {

				// 引数がシステム案件ID, ノードID
				return new TransferManagerObject((String) args[0], (String) args[1]);
			} else if ((args.length == 3)
					&& (args[0] instanceof String)
					&& (args[1] instanceof String)
					&& (args[2] instanceof String)) {

				// 引数が言語, システム案件ID, ノードID
				return new TransferManagerObject((String) args[0], (String) args[1],
						(String) args[2]);
			} else if ((args.length == 4)
					&& (args[0] instanceof String)
					&& (args[1] instanceof String)
					&& (args[2] instanceof String)
					&& (args[3] instanceof String)) {

				// 引数がログイングループID, 言語, システム案件ID, ノードID
				return new TransferManagerObject((String) args[0], (String) args[1],
						(String) args[2], (String) args[3]);
			} else {
				// Every later transfer call on this object reports IMW.SRV.ERR.2029.
				return new TransferManagerObject();
			}
		} catch (final Exception otherEx) {
			// The cause of the constructor failure is discarded here.
			return new TransferManagerObject();
		}
	}

	/**
	 * TransferManagerのコンストラクタです。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// TransferManagerのインスタンスを生成
	 *		var manager = new TransferManager( _JS_USER.getLocale(),
	 *										   matterId,
	 *										   nodeId );
	 *
	 * </pre>
	 * @param strLocaleId 言語
	 * @param strSystemMatterId システム案件ID
	 * @param strNodeId ノードID
	 */
	public static void jsConst_TransferManager(final String strLocaleId,
			final String strSystemMatterId, final String strNodeId) {
	}

	/**
	 * TransferManagerのコンストラクタです。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// TransferManagerのインスタンスを生成
	 *		var manager = new TransferManager( _JS_USER.getLoginGroupId(),
	 *										   _JS_USER.getLocale(),
	 *										   matterId,
	 *										   nodeId );
	 * </pre>
	 * @param strLoginGroupId ログイングループID
	 * @param strLocaleId 言語
	 * @param strSystemMatterId システム案件ID
	 * @param strNodeId ノードID
	 */
	public static void jsConst_TransferManager(final String strLoginGroupId,
			final String strLocaleId, final String strSystemMatterId, final String strNodeId) {
	}

	/**
	 * 担当者を転送します。
	 * <p><p>
	 * <strong>使用方法</strong><br>
	 * <pre>
	 * SampleForm.js
	 *
	 *		// TransferManagerのインスタンスを生成
	 *		var manager = new TransferManager( _JS_USER.getLocale(),
	 *										   matterId,
	 *										   nodeId );
	 *		// パラメータ生成
	 *		var formParam = _JS_FORM.getFormParam();
	 *		var transferParam = CreateParamUtil.getTransferParam( formParam )
	 *		// 転送実行
	 *		var rtn = manager.jsFunction_transfer( transferParam, [true|false], noticeComment)
	 *		// 結果判定
     *		if ( rtn.getStatus() == true ) {
	 *			// 正常に転送処理が完了した場合
     *      	debug.println("The transfer completion.");
     *		} else {
     *      	// エラーが発生した場合
     *      	throw new Exception(rtn.getMessage());
     *		}
	 * </pre>
	 * @param transferParam 転送パラメータ
	 * @param sendMailFlag メール送信フラグ
	 * @param noticeComment 通知コメント
	 * @return 処理結果(正常に終了したかどうか)
	 */
	public Scriptable jsFunction_transfer(final Object transferParam, final Object sendMailFlag, final Object noticeComment) {
		// Checks run in order: manager, transferParam, sendMailFlag, noticeComment. If
		// dispatchException returns, null is returned.
		try {
			// This is null when construction fell back or after deserialization, because the field
			// is transient.
			if (manager == null) {
				final WorkflowException wfEx = new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2029", CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(wfEx);

				// null時のパス
				return null;
			}

			// Only a script object can be converted to TransferParam.
			if (!(transferParam instanceof ScriptableObject)) {
				final WorkflowException wfEx = new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(wfEx);

				// null時のパス
				return null;
			}
			// Only a Java Boolean passes. 0, 1 or a string such as "true" is rejected, so the cast
			// below cannot fail.
			if (!(sendMailFlag instanceof Boolean)) {
				final WorkflowException wfEx = new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(wfEx);

				// null時のパス
				return null;
			}
			// noticeComment is required as a String. null or undefined is rejected, so pass ""
			// when there is no comment.
			if (!(noticeComment instanceof String)) {
				final WorkflowException wfEx = new WorkflowException(LevelType.ERROR,
						"IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(wfEx);

				// null時のパス
				return null;
			}

			// パラメータ生成
			final TransferParam params = (TransferParam) JavaScriptUtility.jsToJavaBean(
					transferParam,
					TransferParam.class);
			// The Boolean is unboxed here. It cannot be null, because the instanceof check above
			// rejected null.
			manager.transfer(params, (Boolean) sendMailFlag, (String) noticeComment);

			// 正常に終了した場合
			return WorkflowJsUtil.getSuccessResult();
		} catch (final Exception otherEx) {
			// Failures from conversion or from transfer become an error result object.
			return WorkflowJsUtil.getErrorResult(otherEx);
		}
	}

	/**
	 * This is the name the script engine shows for this host object, matching `new
	 * TransferManager(...)`.
	 */
	@Override
	public String getClassName() {
		return CLASS_NAME;
	}
}
