package jp.co.eldeto.system.workflow.rule.core;

import jp.co.eldeto.system.workflow.rule.core.check.ICheck;

/**
 * Base class for one rule check, comparing a left side and a right side with an ICheck.
 */
public abstract class RuleParameter {

	/**
	 * ルールチェックを実行します。
	 * @return チェック結果
	 * @throws RuleException ルールチェック実行時に失敗した場合
	 */
	boolean checkRule() throws RuleException{
		final ICheck checkRule = getCheckRule();
		// A missing check rule counts as a failed check and does not raise an exception.
		if(checkRule == null) {
			return false;
		} else {
			return checkRule.check(this);
		}
	}

	/**
	 * 判定基準値を取得します。
	 * @return 判定基準値
	 * @throws RuleException ルールチェック実行時に失敗した場合
	 */
	public abstract Object getLeftSide() throws RuleException;

	/**
	 * 判定値を取得します。
	 * @return 判定値
	 * @throws RuleException ルールチェック実行時に失敗した場合
	 */
	public abstract Object getRightSide() throws RuleException;

	/**
	 * 判定条件を取得します。
	 * @return 判定条件
	 * @throws RuleException ルールチェック実行時に失敗した場合
	 */
	public abstract ICheck getCheckRule() throws RuleException;


}
