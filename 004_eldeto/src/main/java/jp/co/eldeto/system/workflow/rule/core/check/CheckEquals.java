/*
 * Compares the two sides by their toString values, so an Integer 1 and the String "1" count as
 * equal, while "1.0" and "1" do not. A null side raises RuleException.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 一致確認クラス<br>
 *<br>
 */
public class CheckEquals extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 * 左辺値と右辺値が一致する場合にtrue、それ以外はfalseを返す。<br>
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		String left = super.parseStringValue(ruleParameter.getLeftSide());
		String right = super.parseStringValue(ruleParameter.getRightSide());
		return left.equals(right);
	}
}
