/*
 * Returns true when left is strictly greater than right. If both sides parse as numbers the
 * comparison uses BigDecimal, otherwise String.compareTo, so "10" beats "9" numerically but "10a"
 * loses to "9a" as strings.
 */
package jp.co.eldeto.system.workflow.rule.core.check;

import java.math.BigDecimal;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * より大きい場合にtrue<br>
 *<br>
 */
public class CheckLagerThan extends CheckBase implements ICheck {
	/**
	 * {@inheritDoc}
	 * 両辺が数値の場合は数値比較。それ以外の場合は文字列比較を行う。<br>
	 */
	@Override
	public boolean check(RuleParameter ruleParameter) throws RuleException {
		if(super.isNumber(ruleParameter.getLeftSide()) && super.isNumber(ruleParameter.getRightSide())){
			BigDecimal left = super.parseNumberValue(ruleParameter.getLeftSide());
			BigDecimal right = super.parseNumberValue(ruleParameter.getRightSide());
			// BigDecimal.compareTo ignores scale, so "2.0" against "2" gives 0 and the result is
			// false.
			return (left.compareTo(right)>0) ? true : false;
		}else{
			String left = super.parseStringValue(ruleParameter.getLeftSide());
			String right = super.parseStringValue(ruleParameter.getRightSide());
			return (left.compareTo(right)>0) ? true : false;
		}
	}

}
