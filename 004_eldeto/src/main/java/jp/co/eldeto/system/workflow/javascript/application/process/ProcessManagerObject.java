/*
 * Exposes a workflow ProcessManager, bound to one matter and node, to scripts. Its methods run
 * workflow actions (approve, reapply, apply from unapplied, discontinue, approve end, send back,
 * deny, reserve, reserve cancel) and lookups (send-back nodes, permission check, authorised users
 * and organisations, node config). jsConstructor picks the manager constructor from the number of
 * String arguments: two, three or four, in the order login group, locale, matter, node, with the
 * leading ones dropped. Every operation follows one path: check that a manager exists, check
 * argument types, convert script objects to a Java bean and a map, call the manager, then wrap the
 * outcome as a success or error result. The manager is transient, so a deserialised instance has a
 * null manager and every call takes the missing-manager path.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.application.model.AuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeConfigSetToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ApplyFromUnapplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ApproveEndParam;
import jp.co.eldeto.foundation.workflow.application.model.param.DenyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.DiscontinueParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ReapplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ReserveCancelParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ReserveParam;
import jp.co.eldeto.foundation.workflow.application.model.param.SendBackParam;
import jp.co.eldeto.foundation.workflow.application.process.ProcessManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.jssp.util.JavaScriptUtility;
import jp.co.eldeto.system.common.Converter;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendApproveParam;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

public class ProcessManagerObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 6123215472409131134L;

	/**
	 * Returned by getClassName and passed into the missing-manager error, so the message names
	 * this same script class.
	 */
	private static final String CLASS_NAME = "ProcessManager";

	/**
	 * ワークフロー処理マネージャ
	 */
	private transient ProcessManager manager = null;

	/**
	 * Leaves manager null; an object built this way, directly or as jsConstructor's fallback,
	 * answers every operation through the missing-manager guard.
	 */
	public ProcessManagerObject() {
	}

	// 内部からのコンストラクタ1のみ許可
	@SuppressWarnings("unused")
	private ProcessManagerObject(String systemMatterId, String nodeId) {
		// Two-argument form: only matter and node, with no locale or login group.
		this.manager = new ProcessManager(systemMatterId, nodeId);
	}

	// 内部からのコンストラクタ2のみ許可
	@SuppressWarnings("unused")
	private ProcessManagerObject(String localeId, String systemMatterId, String nodeId) {
		// Three-argument form: a locale ID comes before matter and node.
		this.manager = new ProcessManager(localeId,systemMatterId, nodeId);
	}

	// 内部からのコンストラクタ3のみ許可
	@SuppressWarnings("unused")
	private ProcessManagerObject(String loginGroupId, String localeId, String systemMatterId, String nodeId) {
		// Four-argument form: a login group ID comes before the locale.
		this.manager = new ProcessManager(loginGroupId, localeId, systemMatterId, nodeId);
	}
	// -------------------------------------------------------------------------------------
	// コンストラクタ
	// -------------------------------------------------------------------------------------
	public static Object jsConstructor(Context cx, Object[] args,
			Function ctorObj, boolean inNewExpr) {

		// Outside a new expression, such as a plain function call, no object is built and the
		// caller gets null.
		if (!inNewExpr) {
			// new 式以外での呼び出しは null を返す
			return null;
		}

		try {
			// new に対する nativeJavaObject
			if (args.length == 2 && args[0] instanceof String && args[1] instanceof String) {

				// システム案件ID
				String systemMatterId = (String) args[0];

				// ノードID
				String nodeId = (String) args[1];

                // Example: new ProcessManager("M01", "N01") reaches this line with systemMatterId
                // "M01" and nodeId "N01". Each branch needs every argument to be a String, so a
                // numeric ID falls through to the object with no manager.
                return new ProcessManagerObject(systemMatterId, nodeId);
            }

			// newに対するnativeJavaObject
            if (args.length == 3 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String) {

                // ロケールID
                String localeId = (String) args[0];

                // システム案件ID
                String systemMatterId = (String) args[1];

				// ノードID
				String nodeId = (String) args[2];

                // Here the first argument is read as the locale, so ("ja", "M01", "N01") moves
                // matter and node one place right compared with the two-argument form.
                return new ProcessManagerObject(localeId, systemMatterId, nodeId);
            }

            // newに対するnativeJavaObject
            if (args.length == 4 && args[0] instanceof String && args[1] instanceof String && args[2] instanceof String && args[3] instanceof String) {

                // ログイングループID
                String loginGroupId = (String) args[0];

                // ロケールID
                String localeId = (String) args[1];

                // システム案件ID
                String systemMatterId = (String) args[2];

				// ノードID
				String nodeId = (String) args[3];

                // Any other count, such as one or five arguments, skips all three branches and
                // gets an object with no manager.
                return new ProcessManagerObject(loginGroupId, localeId, systemMatterId, nodeId);
            }

			// ユーザー定義のコンストラクタ起動
			return new ProcessManagerObject();

		} catch (Exception e) {
			// If the ProcessManager constructor fails, the failure is not reported here; it shows
			// up later as the missing-manager error on the first operation call.
			return new ProcessManagerObject();
		}
	}

	// -------------------------------------------------------------------------------------
	// JSのコンストラクタ
	// -------------------------------------------------------------------------------------
	public static void jsConst_ProcessManager(String localeId,String systemMatterId,
			String nodeId) {
	}

	/**
	 * Both jsConst_ overloads have empty bodies; the objects are built in jsConstructor.
	 */
	public static void jsConst_ProcessManager(String loginGroupId, String localeId,
			String systemMatterId, String nodeId) {
	}
	// -------------------------------------------------------------------------------------
	// 実態のファンクション定義
	// -------------------------------------------------------------------------------------
	/**
	 * 承認処理を行います
	 * @param approveParam approveParamは、ExtendApproveParamに変換されます。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_approve(Object approveParam, Object userParam) {
		try {

			// The manager is checked before the arguments, so an object with no manager reports
			// that error even when the arguments are also bad. If dispatchException returns
			// normally, the caller gets null rather than a result object.
			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(approveParam instanceof ScriptableObject)) {
				// The parameter must be a script object for bean conversion; a string, a number or
				// null stops here with the argument error.
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				// userParam is checked only after approveParam passes, so when both are wrong only
				// the first error is dispatched.
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}
			// The script object becomes an ExtendApproveParam bean; the cast matches the class
			// passed to jsToJavaBean.
			ExtendApproveParam appParam = (ExtendApproveParam)JavaScriptUtility.jsToJavaBean(approveParam, ExtendApproveParam.class);
			// The user information becomes a String-keyed map and goes to the manager together
			// with the bean.
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			this.manager.approve(appParam, javaUserParam);
			// Action methods return a success result with no data; only an exception marks a
			// failure.
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// Exceptions from conversion, from the manager, or from the dispatches above become
			// the returned error result.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 差し戻し案件の再申請処理を行います
	 * @param reapplyParam reapplyParamは、ReapplyParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_reapply(Object reapplyParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(reapplyParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}
			// Same conversion as approve, with ReapplyParam as the target bean.
			ReapplyParam repParam = (ReapplyParam)JavaScriptUtility.jsToJavaBean(reapplyParam, ReapplyParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			// Reapply runs on the matter and node given to the constructor; the parameter supplies
			// only the request details.
			this.manager.reapply(repParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 未申請状態からの申請処理を行います。
	 * @param applyFromUnapplyParam applyFromUnapplyParamは、ApplyFromUnapplyParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_applyFromUnapply(Object applyFromUnapplyParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(applyFromUnapplyParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with ApplyFromUnapplyParam as the target bean.
			ApplyFromUnapplyParam applyParam = (ApplyFromUnapplyParam)JavaScriptUtility.jsToJavaBean(applyFromUnapplyParam, ApplyFromUnapplyParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			// The manager decides whether the matter is really in the unapplied state; this layer
			// checks only argument types.
			this.manager.applyFromUnapply(applyParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 案件中止処理を行います
	 * @param discontinueParam discontinueParamは、DiscontinueParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_discontinue(Object discontinueParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(discontinueParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with DiscontinueParam as the target bean.
			DiscontinueParam conParam = (DiscontinueParam)JavaScriptUtility.jsToJavaBean(discontinueParam, DiscontinueParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			// Any exception from the manager becomes the error result below; the method never
			// returns a failure flag of its own.
			this.manager.discontinue(conParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 案件終了処理を行います
	 * @param approveEndParam approveEndParamは、ApproveEndParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_approveEnd(Object approveEndParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(approveEndParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with ApproveEndParam as the target bean.
			ApproveEndParam appParam = (ApproveEndParam)JavaScriptUtility.jsToJavaBean(approveEndParam, ApproveEndParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			this.manager.approveEnd(appParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 差戻し可能なタスク(MatterNodeModel)を取得します。
	 * @return MatterNodeModel[]
	 */
	public Scriptable jsFunction_getNodesToSendBack() {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Takes no arguments, so the manager guard is the only check.
			MatterNodeModel[] nodes = this.manager.getNodesToSendBack();
			// The node array is turned into a script value and returned inside the success result,
			// unlike the action methods.
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(nodes));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 差戻し処理を行います。
	 * @param sendBackParam sendBackParamは、SendBackParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_sendBack(Object sendBackParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(sendBackParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with SendBackParam as the target bean; getNodesToSendBack lists the
			// nodes the manager offers for sending back.
			SendBackParam sBackParam = (SendBackParam)JavaScriptUtility.jsToJavaBean(sendBackParam, SendBackParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			// The manager does the send-back for the constructor's matter and node.
			this.manager.sendBack(sBackParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}

	}

	/**
	 * 否認処理を行います
	 * @param denyParam denyParamは、DenyParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_deny(Object denyParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(denyParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with DenyParam as the target bean.
			DenyParam dParam = (DenyParam)JavaScriptUtility.jsToJavaBean(denyParam, DenyParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			this.manager.deny(dParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 保留処理を行います。
	 * @param reserveParam reserveParamは、ReserveParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_reserve(Object reserveParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(reserveParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with ReserveParam as the target bean.
			ReserveParam rParam = (ReserveParam)JavaScriptUtility.jsToJavaBean(reserveParam, ReserveParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			this.manager.reserve(rParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 保留解除処理を行います。
	 * @param reserveCancelParam reserveCancelParamは、ReserveCancelParamを指します。
	 * @param userParam userParamは、引数として渡すユーザー情報を表す連想配列を指します。
	 *
	 * @return 処理結果
	 */
	public Scriptable jsFunction_reserveCancel(Object reserveCancelParam, Object userParam) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(reserveCancelParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(userParam instanceof ScriptableObject)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same pattern, with ReserveCancelParam as the target bean; it pairs with reserve.
			ReserveCancelParam rCancelParam = (ReserveCancelParam)JavaScriptUtility.jsToJavaBean(reserveCancelParam, ReserveCancelParam.class);
			Map<String, Object> javaUserParam = Converter.jsObjectToMap((ScriptableObject)userParam);
			this.manager.reserveCancel(rCancelParam, javaUserParam);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 引数で指定したユーザーコードに対してワークフロー処理を行えるかを取得します。
	 *
	 * @param executeUserCode 実行ユーザーコード
	 * @return 処理可能かどうかを含む処理結果
	 */
	public Scriptable jsFunction_isPossibleToProcess(Object executeUserCode) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(executeUserCode instanceof String)) {
				// The user code must be a String; any other type, including null, ends with the
				// argument error.
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// The boxed Boolean is converted with javaBeanToJS like the other lookups, so the
			// answer sits inside the success result and is not returned directly.
			Boolean isPossibleToProcess = this.manager.isPossibleToProcess((String) executeUserCode);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(isPossibleToProcess));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 権限を持つ所属情報を取得します。
	 *
	 * @param authUserCode 権限者ユーザーコード
	 * @return 所属情報の配列を含む処理結果
	 */
	public Scriptable jsFunction_getAuthUserOrgz(Object authUserCode) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same String check as the other lookups.
			if (!(authUserCode instanceof String)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// The organisation array for the given user code is converted and returned inside the
			// success result.
			AuthUserOrgzModel[] result = this.manager.getAuthUserOrgz((String) authUserCode);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 権限情報を取得します。
	 * @param executeUserCode 実行ユーザーコード
	 * @return 権限情報の配列を含む処理結果
	 */
	public Scriptable jsFunction_getAuthUser(Object executeUserCode) {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same String check as isPossibleToProcess.
			if (!(executeUserCode instanceof String)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// The user models are converted to a script value; what an empty array means is left
			// to the manager.
			AuthUserModel[] result = this.manager.getAuthUser((String) executeUserCode);
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(result));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 処理するタスクの設定を取得します。
	 *
	 * @return NodeConfigSetToProcessModel
	 */
	public Scriptable jsFunction_getConfigSetToProcess() {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// The config comes from the manager's own matter and node, so no arguments are needed.
			NodeConfigSetToProcessModel configSet = this.manager.getConfigSetToProcess();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(configSet));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 処理するタスクの設定を処理対象を含めて取得します。
	 *
	 * @return NodeConfigSetToProcessModel
	 */
	public Scriptable jsFunction_getConfigSetToProcessWithProcessTarget() {
		try {

			if (this.manager == null) {
				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Same as getConfigSetToProcess, but the manager's WithProcessTarget variant also
			// fills in the process target.
			NodeConfigSetToProcessModel configSet = this.manager.getConfigSetToProcessWithProcessTarget();
			return WorkflowJsUtil.getSuccessResult(JavaScriptUtility.javaBeanToJS(configSet));

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	@Override
	public String getClassName() {
		// Must match the name used in the missing-manager errors above.
		return CLASS_NAME;
	}
}
