/*
 * Creates engine identifiers by joining a short type tag to a number from createNewNumber, e.g.
 * 'ma_' for system matters or 'ta_' for tasks; node IDs get no tag. The number comes from
 * Identifier.make() when UnitModeUtil reports UT mode, and otherwise from get() on a new
 * Identifier. An IOException from get() is rethrown as EngineException.
 */
package jp.co.eldeto.system.workflow.engine.tool;

import java.io.IOException;

import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * 採番関係のツールクラス。<br>
 * 採番機能によりオブジェクトを作成する場合、すべてこのクラスメソッド経由でのオブジェクト作成をお願いします。<br>
 *
 */
public class EngineNumberingUtil {

	/**
	 * 数字接頭語
	 */
	private static final String PREFIX_OF_ITEM_NUMBER = "it_";
	/**
	 * Each create method joins one of these tags to a fresh number, so for example a start process
	 * ID reads 'sp_' followed by the number.
	 */
	private static final String PREFIX_OF_TASK_NUMBER = "ta_";
	private static final String PREFIX_OF_TASK_COMPLETE_NUMBER = "ep_";
	private static final String PREFIX_OF_TASK_START_NUMBER = "sp_";
	private static final String PREFIX_OF_SYSTEM_MATTER_NUMBER = "ma_";
	private static final String PREFIX_OF_ACTION_ID = "ac_";
	private static final String PREFIX_OF_THREAD_TASK_ID = "tt_";

	/**
	 * システム物件番号を作成する。<br>
	 *
	 * @return 物件番号
	 */
	public static String createSystemMatterNumber() throws EngineException{
		return PREFIX_OF_SYSTEM_MATTER_NUMBER + createNewNumber();
	}

	/**
	 * 開始プロセス番号を作成する。<br>
	 *
	 * @return プロセス番号
	 */
	public static String createStartTaskPorcessNumber() throws EngineException {
		return PREFIX_OF_TASK_START_NUMBER + createNewNumber();
	}

	/**
	 * 完了プロセス番号を作成する。<br>
	 *
	 * @return プロセス番号
	 */
	public static String createCompleteTaskProcessNumber() throws EngineException {
		return PREFIX_OF_TASK_COMPLETE_NUMBER + createNewNumber();
	}

	/**
	 * タスクプロセスIDを作成する。<br>
	 *
	 *
	 * @return プロセス番号
	 */
	public static String createTaskNumber() throws EngineException {
		return PREFIX_OF_TASK_NUMBER + createNewNumber();
	}

	/**
	 * 物件番号を作成する。<br>
	 *
	 * @return 物件番号
	 */
	public static String createMatterNumber() throws EngineException{
		return PREFIX_OF_ITEM_NUMBER + createNewNumber();
	}

	/**
	 * アクションIDを作成する。<br>
	 *
	 * @return アクションID
	 */
	public static String createActionId() throws EngineException{
		return PREFIX_OF_ACTION_ID + createNewNumber();
	}

	/**
	 * スレッドタスクIDを作成する。<br>
	 *
	 * @return スレッドタスクID
	 */
	public static String createThreadTaskId() throws EngineException {
		return PREFIX_OF_THREAD_TASK_ID + createNewNumber();
	}

	/**
	 * ノードIDを作成する。<br>
	 *
	 * @return ノードID
	 */
	public static String createNodeId() throws EngineException{
		// Node IDs are the bare number, so, unlike the other IDs here, they carry no type tag.
		return createNewNumber();
	}

	/**
	 * 新しい番号を作成する。<br>
	 *
	 *  {@link Identifier}より番号を取得して返却する。<br>
	 *
	 * @return IDの番号部分（取得できない場合は"N/A"）
	 * @throws EngineException エンジンランタイム例外
	 */
	public static String createNewNumber() throws EngineException{

		String newNum = null;

		// The UT branch calls the static make() without a try block, so only the non-UT branch can
		// raise the IOException handled below.
		if(UnitModeUtil.getInstance().isUTMode()){

			//UT定義の場合
			newNum = Identifier.make();
		}else{

			Identifier id = new Identifier();
			try {
				newNum = id.get();
			} catch (IOException e) {
				throw new EngineException("IMW.SRV.ERR.0664", e);
			}
		}

		// A null number becomes 'N/A' instead of raising, so two such calls for the same kind
		// yield equal IDs such as 'ta_N/A'.
		return (newNum != null ? newNum : "N/A");
	}
}
