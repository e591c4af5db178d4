/*
 * Exposes workflow flow-diagram images to scripts as a host object named WorkflowImageManager. A
 * script creates it with new, optionally passing a login group ID, which builds the
 * WorkflowImageManager held in the manager field. Each jsFunction_ method then checks that this
 * manager exists and that its arguments are strings, asks the manager for PNG bytes, and wraps
 * them as a string for the script. Each method catches any exception and returns the error result
 * built by WorkflowJsUtil, so failures are not thrown back to the script.
 */
package jp.co.eldeto.system.workflow.javascript.util;

import java.io.Serializable;

import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.util.WorkflowImageManager;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.util.WorkflowJsUtil;

/**
 * javascriptからワークフロー画像の取得を行うオブジェクト
 */
public class WorkflowImageManagerObject extends ScriptableObject implements Serializable {
	/**
	 * The manager field is transient, so after deserialization it is null and every image call
	 * takes the missing-instance error path.
	 */
	private static final long serialVersionUID = -395689484713290252L;

	/** 定数：8859_1文字コード */
	private static final String CHARTER_SET_8859_1 = "8859_1";

	/** WorkflowImageManagerのクラス名称 */
	private static final String CLASS_NAME = "WorkflowImageManager";

	/** WorkflowImageManagerインスタンス */
	private transient WorkflowImageManager manager = null;

	/**
	 * WorkflowImageManagerのコンストラクタ
	 */
	public WorkflowImageManagerObject () {
		// Leaves manager null, so every image method on an object built this way fails the manager
		// check with IMW.SRV.ERR.2029.
		super();
	}

	/**
	 * WorkflowImageManagerコンストラクタ
	 *
	 * @param loginGroupId  選択グループID
	 */
	private WorkflowImageManagerObject ( String loginGroupId ) {
		// Only jsConstructor calls this, so an object gets a manager only when the script used new
		// with zero arguments or one string argument.
		super();

		manager = new WorkflowImageManager( loginGroupId );
	}

	/**
	 * JavaScript用コンストラクタ
	 * @param cx コンテキスト
	 * @param args 引数
	 * @param ctorObj 呼び出し元オブジェクト
	 * @param inNewExpr New式存否
	 * @return WorkflowImageManagerオブジェクト
	 */
	public static Object jsConstructor (
			Context cx,
			Object[] args,
			Function ctorObj,
			boolean inNewExpr ) {

		// A call without new, such as WorkflowImageManager() instead of new
		// WorkflowImageManager(), yields null instead of an object.
		if ( ! inNewExpr ) {
			return null;
		}

		try {
			// Zero arguments still build a manager, passing a null group ID.
			if ( args.length == 0 ) {
				return new WorkflowImageManagerObject( null );
			} else if ( args.length == 1 && args[0] instanceof String ) {
				// 引数チェック
				return new WorkflowImageManagerObject( (String)args[0] );
			} else {
				// Any other argument shape, for example two arguments or a single number, falls
				// back to the no-argument constructor. The mistake then shows up later as the 2029
				// error from the image methods, not here.
				return new WorkflowImageManagerObject();
			}
		}
		catch ( Exception e ) {
			// If building the manager throws, the script still gets an object, but its manager is
			// null, so the failure appears on the first image call.
			return new WorkflowImageManagerObject();
		}
	}

	/**
	 * 定数設定処理（デフォルトコンストラクタ時）
	 */
	public static void jsConst_WorkflowImageManager() {
	}

	/**
	 * 定数設定処理（引数付きコンストラクタ時）
	 * @param loginGroupId 選択グループId
	 */
	public static void jsConst_WorkflowImageManager(String loginGroupId) {
	}

	/**
	 * クラス名を取得します。
	 * @return クラス名
	 */
	@Override
	public String getClassName() {
		// This name is the script-visible class name and is also passed with the 2029 error.
		return CLASS_NAME;
	}

	/**
	 * 実行中案件フロー画像を取得します。（絶対フロー画像）
	 * この時、入力・更新されたアウトプットの情報が表示されます。
	 * @param systemMatterId システム案件ID
	 * @return 実行中案件フロー画像データ（PNG）
	 */
	public Object jsFunction_getActvMatterExecFlowImage (
			Object systemMatterId ) {

		// The bytes are decoded as ISO-8859-1, which maps each byte value 0 to 255 to exactly one
		// character. The PNG data therefore survives as a script string and can be recovered byte
		// for byte by encoding it with the same charset. Any exception from the check, the cast or
		// the manager call becomes an error result.
		try {
			// 引数チェック
			parameterCheck1( systemMatterId );

			// 画像取得
			byte[] imageBytes = manager.getActvMatterExecFlowImage( (String)systemMatterId );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * 実行中案件マスターフロー画像を取得します。（絶対フロー画像）
	 * @param systemMatterId システム案件ID
	 * @return 実行中案件マスターフロー画像データ（PNG）
	 */
	public Object jsFunction_getActvMatterMasterFlowImage (
			Object systemMatterId ) {

		// Same check, decode and error handling as the executing-matter image; only the manager
		// call differs.
		try {
			// 引数チェック
			parameterCheck1( systemMatterId );

			// 画像取得
			byte[] imageBytes = manager.getActvMatterMasterFlowImage( (String)systemMatterId );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * 完了案件フロー画像を取得します。（絶対フロー画像）
	 * この時、入力・更新されたアウトプットの情報が表示されます。
	 * @param systemMatterId システム案件ID
	 * @return 完了案件フロー画像データ（PNG）
	 */
	public Object jsFunction_getCplMatterExecFlowImage (
			Object systemMatterId ) {

		// Same flow as above, for a completed matter.
		try {
			// 引数チェック
			parameterCheck1( systemMatterId );

			// 画像取得
			byte[] imageBytes = manager.getCplMatterExecFlowImage( (String)systemMatterId );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * 完了案件マスターフロー画像を取得します。（絶対フロー画像）
	 * @param systemMatterId システム案件ID
	 * @return 完了案件マスターフロー画像データ（PNG）
	 */
	public Object jsFunction_getCplMatterMasterFlowImage (
			Object systemMatterId ) {

		// Same flow, for the completed matter's master flow.
		try {
			// 引数チェック
			parameterCheck1( systemMatterId );

			// 画像取得
			byte[] imageBytes = manager.getCplMatterMasterFlowImage( (String)systemMatterId );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * アーカイブ済み案件フロー画像を取得します。（絶対フロー画像）
	 * この時、入力・更新されたアウトプットの情報が表示されます。
	 * @param systemMatterId システム案件ID
	 * @param archiveMonth アーカイブ取得月次当月（yyyyMM形式）
	 * @return アーカイブ済み案件フロー画像データ（PNG）
	 */
	public Object jsFunction_getArcMatterExecFlowImage (
			Object systemMatterId,
			Object archiveMonth ) {

		// Uses the two-argument check, so both the matter ID and the archive month must be
		// strings. A month passed as a script number instead of a quoted string is rejected with
		// IMW.SRV.ERR.2027.
		try {
			// 引数チェック
			parameterCheck2( systemMatterId, archiveMonth );

			// 画像取得
			byte[] imageBytes = manager.getArcMatterExecFlowImage( (String)systemMatterId, (String)archiveMonth );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * アーカイブ済み案件マスターフロー画像を取得します。（絶対フロー画像）
	 * @param systemMatterId システム案件ID
	 * @param archiveMonth アーカイブ取得月次当月（yyyyMM形式）
	 * @return アーカイブ済み案件マスターフロー画像データ（PNG）
	 */
	public Object jsFunction_getArcMatterMasterFlowImage (
			Object systemMatterId,
			Object archiveMonth ) {

		// Same flow as the archived execution image, but for the master flow.
		try {
			// 引数チェック
			parameterCheck2( systemMatterId, archiveMonth );

			// 画像取得
			byte[] imageBytes = manager.getArcMatterMasterFlowImage( (String)systemMatterId, (String)archiveMonth );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * ルートのフロー画像を取得します。（絶対フロー画像）
	 * ルート情報だけフロー画像を表示させたい場合はこのメソッドを呼び出します。
	 * @param routeId ルートID
	 * @param routeVersionId ルートバージョンID
	 * @return ルートのフロー画像（PNG画像）
	 */
	public Object jsFunction_getRouteImage (
			Object routeId,
			Object routeVersionId ) {

		// Route ID and version ID must both be strings; a version passed as a number fails the
		// second-argument check.
		try {
			// 引数チェック
			parameterCheck2( routeId, routeVersionId );

			// 画像取得
			byte[] imageBytes = manager.getRouteImage( (String)routeId, (String)routeVersionId );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * テンプレートのフロー画像を取得します。（絶対フロー画像）
	 * @param routeTemplateId ルートテンプレートID
	 * @return テンプレートのフロー画像（PNG画像）
	 */
	public Object jsFunction_getTemplateRouteImage (
			Object routeTemplateId ) {

		// Single-argument check, with the template ID as the only argument.
		try {
			// 引数チェック
			parameterCheck1( routeTemplateId );

			// 画像取得
			byte[] imageBytes = manager.getTemplateRouteImage( (String)routeTemplateId );

			// 成功
			return WorkflowJsUtil.getSuccessResult(
					new String( imageBytes, CHARTER_SET_8859_1 ) );
		}
		catch ( Exception e ) {
			// 異常
			return WorkflowJsUtil.getErrorResult( e );
		}
	}

	/**
	 * 引数チェック
	 * @param arg1 引数１
	 * @throws WorkflowException ワークフロー例外
	 */
	private void parameterCheck1 ( Object arg1 ) throws WorkflowException {

		// インスタンス確実なし
		if ( manager == null ) {
			// The manager test runs first, so an object without a manager reports 2029 even when
			// the argument is also wrong.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(
						LevelType.ERROR,
						"IMW.SRV.ERR.2029",
						CLASS_NAME )
			);
		}

		// 引数①チェック
		else if ( ! ( arg1 instanceof String ) ) {
			// A null or non-string argument, such as a script number, reports IMW.SRV.ERR.2027.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(
						LevelType.ERROR,
						"IMW.SRV.ERR.2027" )
			);
		}
	}

	/**
	 * 引数チェック
	 *
	 * @param arg1 引数１
	 * @param arg2 引数２
	 *
	 * @throws WorkflowException ワークフロー例外
	 */
	private void parameterCheck2 ( Object arg1, Object arg2 ) throws WorkflowException {

		// インスタンス確実なし
		if ( manager == null ) {
			// The checks run in order and stop at the first failure: missing manager, then the
			// first argument, then the second.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(
						LevelType.ERROR,
						"IMW.SRV.ERR.2029",
						CLASS_NAME )
			);
		}

		// 引数①チェック
		else if ( ! ( arg1 instanceof String ) ) {
			// Both argument checks report the same code 2027, so the error does not say which
			// argument was wrong.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(
						LevelType.ERROR,
						"IMW.SRV.ERR.2027" )
			);
		}

		// 引数②チェック
		else if ( ! ( arg2 instanceof String ) ) {
			// Reached only when manager exists and the first argument is a string.
			WorkflowExceptionDispatcher.dispatchException(
				new WorkflowException(
						LevelType.ERROR,
						"IMW.SRV.ERR.2027" )
			);
		}
	}
}
