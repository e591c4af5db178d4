/*
 * Matches the left side's string against a comma-separated list in the right side and returns true
 * on the first entry equal to it. A null side raises RuleException.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 指定の文字列か<br>
 * カンマ区切りで指定された文字列の中の一つと一致するかをチェックする<br>
 *<br>
 */
public class CheckInStr extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		String left = super.parseStringValue(ruleParameter.getLeftSide());

		String rights = super.parseStringValue(ruleParameter.getRightSide());
		String[] rightSide = rights.split(",");

		for(String right: rightSide){
			// Only the list entries are trimmed, so left "B" matches "A, B" but left " B" does
			// not.
			if(left.equals(right.trim())) return true;
		}
		return false;
	}

}
