/*
 * Negates a substring test on both sides' string forms. Because every string contains the empty
 * string, an empty right side always yields false, and a null side raises RuleException.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 含まないチェック<br>
 *<br>
 */
public class CheckNotContains extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		String left = super.parseStringValue(ruleParameter.getLeftSide());
		String right = super.parseStringValue(ruleParameter.getRightSide());
		return !left.contains(right);
	}

}
