/*
 * Exposes ten monitoring flow search condition field names to scripts as a ScriptableObject
 * subclass. getClassName reports a fixed name. The static finishInit puts each public string
 * constant on the given constructor as a property named and valued by that string, ignoring its
 * scope and prototype arguments.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class MonitoringFlowDataSearchConditionInfoObject extends ScriptableObject
{
	/** フロー名。	 */
	public static final String FLOW_NAME = "flowName";

	/** 承認されたケース数(分子)。	 */
	public static final String APPROVE_COUNT = "approveCount4Sort";

	/** 承認終了ケース数(分母) */
	public static final String APPROVEEND_COUNT = "approveEndCount4Sort";

	/** 中止されたケース数(分子) */
	public static final String DISCONTINUE_COUNT = "discontinueCount4Sort";

	/** 否認されたケース数(分子) */
	public static final String DENY_COUNT = "denyCount4Sort";

	/** 取扱終了ケース数 (分母) */
	public static final String MATTERHANDLE_COUNT = "matterhandleCount4Sort";

	/** 件数合計(ソート用)。	 */
	public static final String COUNT_SUM = "countSum4Sort";

	/** 最短時間(ソート用)。	 */
	public static final String MINIMUM_TIME = "minimumTime4Sort";

	/** 最長時間(ソート用)。	 */
	public static final String MAXIMUM_TIME = "maximumTime4Sort";

	/** 平均時間(ソート用)。	 */
	public static final String AVERAGE_TIME = "averageTime4Sort";

	private static final long serialVersionUID = -1151254901831417294L;

	/** クラス名。 */
	private static final String CLASS_NAME = "MonitoringFlowDataSearchConditionInfo";

	/**
	 * クラス名を取得します。
	 * 
	 * @return クラス名
	 */
	@Override
	public String getClassName()
	{
		// Returns MonitoringFlowDataSearchConditionInfo, the Java class name minus its trailing
		// Object.
		return CLASS_NAME;
	}


	/**
	 * 属性の設定を行います。 
	 *
	 * @param scope JavaScriptのスコープ
	 */
	@SuppressWarnings("PMD.UnusedFormalParameter")
	public static void finishInit(final Scriptable scope, final FunctionObject constructor, final Scriptable prototype)
	{
		// JS側で定数として扱うプロパティ属性
		int attr = 5;

		// FLOW_NAME is the only property here whose string lacks the 4Sort suffix.
		constructor.defineProperty(FLOW_NAME, FLOW_NAME, attr);
		// Scripts see approveCount4Sort, not approveCount. The numerator and denominator counts,
		// the sum and the time fields are all defined alike, with the same attr and identical name
		// and value.
		constructor.defineProperty(APPROVE_COUNT, APPROVE_COUNT, attr);
		constructor.defineProperty(APPROVEEND_COUNT, APPROVEEND_COUNT, attr);
		constructor.defineProperty(DISCONTINUE_COUNT, DISCONTINUE_COUNT, attr);
		constructor.defineProperty(DENY_COUNT, DENY_COUNT, attr);
		constructor.defineProperty(MATTERHANDLE_COUNT, MATTERHANDLE_COUNT, attr);
		constructor.defineProperty(COUNT_SUM, COUNT_SUM, attr);
		constructor.defineProperty(MINIMUM_TIME, MINIMUM_TIME, attr);
		constructor.defineProperty(MAXIMUM_TIME, MAXIMUM_TIME, attr);
		constructor.defineProperty(AVERAGE_TIME, AVERAGE_TIME, attr);
	}
}
