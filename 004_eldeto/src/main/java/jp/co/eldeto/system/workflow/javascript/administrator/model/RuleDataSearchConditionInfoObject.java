/*
 * Exposes three rule search condition field names to scripts as a ScriptableObject subclass.
 * getClassName reports a fixed name, and the static finishInit defines ruleId, ruleName and note
 * on the given constructor, each as its own string value.
 */
package jp.co.eldeto.system.workflow.javascript.administrator.model;

import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

public class RuleDataSearchConditionInfoObject extends ScriptableObject
{
	/** ルールID。	 */
	public static final String RULE_ID = "ruleId";

	/** ルール名。	 */
	public static final String RULE_NAME = "ruleName";

	/** 備考。	 */
	public static final String NOTE = "note";

	private static final long serialVersionUID = -7889633953087490319L;

	/** クラス名。 */
	private static final String CLASS_NAME = "RuleDataSearchConditionInfo";

	/**
	 * クラス名を取得します。
	 * 
	 * @return クラス名
	 */
	@Override
	public String getClassName()
	{
		// Returns RuleDataSearchConditionInfo, the Java class name minus its trailing Object.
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
		// Only constructor is used, and all three properties get the same attr.
		constructor.defineProperty(RULE_ID, RULE_ID, attr);
		constructor.defineProperty(RULE_NAME, RULE_NAME, attr);
		constructor.defineProperty(NOTE, NOTE, attr);
	}
}
