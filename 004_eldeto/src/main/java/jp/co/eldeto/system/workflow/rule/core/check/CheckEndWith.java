/*
 * Tests whether the left side's string form ends with the right side's, after parseStringValue on
 * each side. A null side raises RuleException, and an empty right side always matches.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 終端がチェックするクラス<br>
 *<br>
 */
public class CheckEndWith extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 * 左辺が右辺で終端する場合はtrue、それ以外はfalseを返す。
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		String left = super.parseStringValue(ruleParameter.getLeftSide());
		String right = super.parseStringValue(ruleParameter.getRightSide());
		return left.endsWith(right);
	}

}
