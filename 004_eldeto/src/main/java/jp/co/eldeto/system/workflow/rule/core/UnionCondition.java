package jp.co.eldeto.system.workflow.rule.core;

/**
 * ルール判定が複数の場合の条件を表します。
 *
 */
public enum UnionCondition {

	/** AND指定 */
	AND,

	/**  OR指定 */
	OR,
	/**
	 * A null union condition in RuleEngine means a single parameter is evaluated.
	 */
	;

}
