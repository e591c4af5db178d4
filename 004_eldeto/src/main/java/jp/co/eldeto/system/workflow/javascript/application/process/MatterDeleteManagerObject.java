/*
 * Exposes a MatterDeleteManager to scripts as an object named "MatterDeleteManager" that deletes
 * active, completed and archived matters. jsConstructor creates the manager from an optional login
 * group ID; any other argument shape gives an object with no manager. Each delete method runs in
 * the same order: check that a manager exists, check that every argument is a String, call the
 * matching manager method, and return a success result. Exceptions come back as an error result.
 * The manager field is transient, so a deserialised instance has a null manager and every call
 * takes the missing-manager path.
 */
package jp.co.eldeto.system.workflow.javascript.application.process;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.application.process.MatterDeleteManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

public class MatterDeleteManagerObject extends ScriptableObject implements Serializable {

	private static final long serialVersionUID = 3996062181706380160L;

	/**
	 * Returned by getClassName and passed into the missing-manager error, so the message names
	 * this same script class.
	 */
	private static final String CLASS_NAME = "MatterDeleteManager";

	/**
	 * 申請案件削除マネージャ
	 */
	private transient MatterDeleteManager manager = null;

	/**
	 * Leaves manager null, so every delete method on an object built this way dispatches the
	 * missing-manager error.
	 */
	public MatterDeleteManagerObject() {
	}

	// 内部からのコンストラクタのみ許可
	@SuppressWarnings("unused")
	private MatterDeleteManagerObject(String loginGroupId) {

		// A null loginGroupId reaches the manager when the script calls new with no arguments.
		this.manager = new MatterDeleteManager(loginGroupId);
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
			if (args.length == 0) {
				// With zero arguments a manager is still created, with a null login group, so the
				// object can be used.
				return new MatterDeleteManagerObject(null);
			}

			// new に対する nativeJavaObject
			if (args.length == 1 && args[0] instanceof String) {
				// Example: new MatterDeleteManager("G01") reaches this line with loginGroupId
				// "G01". A non-String single argument falls through to the object with no manager.
				return new MatterDeleteManagerObject((String) args[0]);
			}

			// ユーザー定義のコンストラクタ起動
			return new MatterDeleteManagerObject();

		} catch (Exception e) {
			// If the manager constructor fails, the failure is not reported here; it shows up
			// later as the missing-manager error on the first delete call.
			return new MatterDeleteManagerObject();
		}
	}

	// -------------------------------------------------------------------------------------
	// JSのコンストラクタ
	// -------------------------------------------------------------------------------------
	public static void jsConst_MatterDeleteManager() {
	}

	public static void jsConst_MatterDeleteManager(String loginGroupId) {
	}

	// -------------------------------------------------------------------------------------
	// 実態のファンクション定義
	// -------------------------------------------------------------------------------------
	/**
	 * アクティブ案件の削除を行います。
	 * @param systemMatterId アクティブ案件に紐づく申請データのPK
	 */
	public Scriptable jsFunction_deleteActvMatter(Object systemMatterId) {

		try {
			// The manager is checked before the argument, so an object with no manager reports
			// that error even when the ID is also wrong. If dispatchException returns normally,
			// the caller gets null rather than a result object.
			if (this.manager == null) {

				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(systemMatterId instanceof String)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}
			// The success result carries no data; only a thrown exception marks a failed delete.
			this.manager.deleteActvMatter((String) systemMatterId);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			// Exceptions from the manager, or from the dispatches above, become the returned error
			// result.
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 完了案件の削除を行います。
	 * @param systemMatterId 完了案件に紐づく申請データのPK
	 */
	public Scriptable jsFunction_deleteCplMatter(Object systemMatterId) {

		try {
			if (this.manager == null) {

				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(systemMatterId instanceof String)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			this.manager.deleteCplMatter((String) systemMatterId);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * アーカイブ案件の削除を行います。
	 * @param systemMatterId アーカイブ案件に紐づく申請データのPK
	 * @param archiveMonth アーカイブ案件を保存しているテーブル名に付与されている年月
	 */
	public Scriptable jsFunction_deleteArcMatter(Object systemMatterId, Object archiveMonth) {

		try {
			if (this.manager == null) {

				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(systemMatterId instanceof String)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(archiveMonth instanceof String)) {
				// archiveMonth is checked only after systemMatterId passes, so when both are wrong
				// only one argument error is dispatched.
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Both Strings go to the manager unchanged; this layer does not check the month
			// format.
			this.manager.deleteArcMatter((String) systemMatterId, (String) archiveMonth);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}

	/**
	 * 対象年月を指定してアーカイブ案件の削除を行います。
	 *
	 * @param targetYearMonth
	 *            削除対象となる年月
	 * @see #jsFunction_deleteArcMatter(Object, Object)
	 */
	public Scriptable jsFunction_deleteArcMatterTargetYearMonth(Object targetYearMonth) {

		try {
			if (this.manager == null) {

				WorkflowException exception = new WorkflowException(
						LevelType.ERROR, "IMW.SRV.ERR.2029",
						CLASS_NAME);
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// 引数check
			if (!(targetYearMonth instanceof String)) {
				WorkflowException exception = new WorkflowException(LevelType.ERROR, "IMW.SRV.ERR.2200");
				WorkflowExceptionDispatcher.dispatchException(exception);
				return null;
			}

			// Unlike deleteArcMatter, no matter ID is given; the target year-month alone selects
			// what the manager deletes.
			this.manager.deleteArcMatterTargetYearMonth((String) targetYearMonth);
			return WorkflowJsUtil.getSuccessResult();

		} catch (Exception e) {
			return WorkflowJsUtil.getErrorResult(e);
		}
	}


	@Override
		public String getClassName() {
			// Must match the name used in the error messages above.
			return CLASS_NAME;
		}

}
