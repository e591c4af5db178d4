/*
 * Tests whether the left side's string form contains the right side's. Both sides go through
 * parseStringValue, so a null side raises RuleException, and an empty right side always matches.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 含むチェック<br>
 *<br>
 */
public class CheckContains extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 * 左辺が右辺を含む場合はtrue、それ以外はfalseを返す。
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		String left = super.parseStringValue(ruleParameter.getLeftSide());
		String right = super.parseStringValue(ruleParameter.getRightSide());
		return left.contains(right);
	}

}
