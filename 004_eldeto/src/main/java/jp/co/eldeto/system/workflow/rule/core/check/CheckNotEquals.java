/*
 * Returns true when the two sides' toString values differ, so Integer 1 against "1" gives false
 * and "1.0" against "1" gives true. A null side raises RuleException.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 不一致確認クラス
 *
 */
public class CheckNotEquals extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 * 左辺値と右辺値が不一致の場合にtrue、それ以外はfalseを返す。<br>
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		String left = super.parseStringValue(ruleParameter.getLeftSide());
		String right = super.parseStringValue(ruleParameter.getRightSide());
		return !left.equals(right);
	}
}
