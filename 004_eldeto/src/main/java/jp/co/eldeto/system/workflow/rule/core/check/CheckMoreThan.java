/*
 * Returns true when left is greater than or equal to right. If both sides parse as numbers the
 * comparison uses BigDecimal, otherwise lexicographic String.compareTo, so "9" is at least "10"
 * only in the string branch.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import java.math.BigDecimal;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 以上の場合にtrue<br>
 *<br>
 */
public class CheckMoreThan extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		if(super.isNumber(ruleParameter.getLeftSide()) && super.isNumber(ruleParameter.getRightSide())){
			BigDecimal left = super.parseNumberValue(ruleParameter.getLeftSide());
			BigDecimal right = super.parseNumberValue(ruleParameter.getRightSide());
			// Equal values pass here: "3.0" against "3" compares to 0, giving true.
			return (left.compareTo(right)>=0) ? true : false;
		}else{
			String left = super.parseStringValue(ruleParameter.getLeftSide());
			String right = super.parseStringValue(ruleParameter.getRightSide());
			return (left.compareTo(right)>=0) ? true : false;
		}
	}

}
