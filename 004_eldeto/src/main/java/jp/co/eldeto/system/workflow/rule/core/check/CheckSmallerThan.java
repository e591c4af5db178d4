/*
 * Returns true when left is strictly smaller than right. If both sides parse as numbers the
 * comparison uses BigDecimal, otherwise String.compareTo, so "9" is smaller than "10" only in the
 * string branch when one side is not numeric.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import java.math.BigDecimal;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * より小さい場合にtrue<br>
 *<br>
 */
public class CheckSmallerThan extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 * 左辺値が右辺値より小さい場合にtrue、それ以外はfalseを返す。<br>
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		if(super.isNumber(ruleParameter.getLeftSide()) && super.isNumber(ruleParameter.getRightSide())){
			BigDecimal left = super.parseNumberValue(ruleParameter.getLeftSide());
			BigDecimal right = super.parseNumberValue(ruleParameter.getRightSide());
			// BigDecimal.compareTo ignores scale, so "4.00" against "4" gives 0 and the result is
			// false.
			return (left.compareTo(right)<0) ? true : false;
		}else{
			String left = super.parseStringValue(ruleParameter.getLeftSide());
			String right = super.parseStringValue(ruleParameter.getRightSide());
			return (left.compareTo(right)<0) ? true : false;
		}
	}

}
