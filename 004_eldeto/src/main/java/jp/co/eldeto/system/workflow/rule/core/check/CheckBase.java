package jp.co.eldeto.system.workflow.rule.core.check;

import java.math.BigDecimal;

import jp.co.eldeto.system.workflow.rule.core.RuleException;

/**
 * チェック基本クラス<br>
 *<br>
 */
public class CheckBase {
	/**
	 * 数値変換<br>
	 *<br>
	 * @param value 変換値
	 * @return 変換後数値値
	 * @throws RuleException 変換不可。
	 */
	protected BigDecimal parseNumberValue(Object value) throws RuleException{
		try {
			// BigDecimal accepts plain decimals and exponent forms such as "1.5E3", but not
			// surrounding spaces or thousands separators, so " 12" or "1,000" fall into the
			// NumberFormatException branch.
			return new BigDecimal(value.toString());
		} catch (NumberFormatException e) {
			// Both failure kinds become RuleException, so callers deal with one checked type and
			// can tell from the message whether the value was null or just not numeric.
			throw new RuleException("failed to convert number value, unavailable value");
		} catch (NullPointerException e) {
			throw new RuleException("failed to convert number value, value is null");
		}
	}

	/**
	 * 文字列変換<br>
	 *<br>
	 * @param value 変換値
	 * @return 変換後文字列値
	 * @throws RuleException NULLの場合。
	 */
	protected String parseStringValue(Object value) throws RuleException{
		try {
			return value.toString();
		} catch (NullPointerException e) {
			// A null side is an error here, never treated as an empty string.
			throw new RuleException("failed to convert String value, value is null");
		}
	}

	/**
	 * 数値可否<br>
	 *<br>
	 * @param value 比較値
	 * @return 数値はtrue、それ以外はfalseを返す。
	 */
	protected boolean isNumber(Object value){
		try {
			// The parsed value is thrown away; only whether parsing succeeds matters. Only
			// NumberFormatException is caught, so a null value does not yield false here.
			new BigDecimal(value.toString());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

}
