package jp.co.eldeto.system.workflow.rule.core.check;

import jp.co.eldeto.system.workflow.rule.core.RuleException;
import jp.co.eldeto.system.workflow.rule.core.RuleParameter;

/**
 * 両辺比較インタフェース<br>
 *<br>
 */
public interface ICheck {
	/**
	 * 両辺チェック処理。<br>
	 *<br>
	 * @param ruleObjectDataList 比較対処左右両辺を設定した対処データ<br>
	 * @return マッチの場合はtrue、アンマッチの場合はfalseを返す。<br>
	 * @throws RuleException ルール例外
	 */
	public boolean check(RuleParameter ruleObjectDataList) throws RuleException;
}
