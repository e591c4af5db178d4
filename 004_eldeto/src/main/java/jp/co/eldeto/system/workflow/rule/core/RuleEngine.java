/*
 * Combines the results of added rule parameters into one boolean. Parameters are checked in the
 * order added. AND stops at the first false and OR stops at the first true, so later checks, and
 * any exceptions they would throw, are skipped.
 */
package jp.co.eldeto.system.workflow.rule.core;

import java.util.ArrayList;
import java.util.List;

/**
 * ルール判定を行うエンジンです。
 *
 */
public class RuleEngine {

	/** ルール判定に必要なパラメータリスト */
	private List<RuleParameter> parameterList = new ArrayList<RuleParameter>();

	/** ルール判定で利用する条件 */
	private UnionCondition union = null;

	/**
	 * ルールエンジンを実行します。
	 * @return チェック結果
	 * @throws RuleException ルールチェック実行時に失敗した場合
	 */
	public boolean execute() throws RuleException{
		//1つの場合
		if(union == null) {
			// With no union condition set, only the first parameter is checked. With none added,
			// get(0) throws IndexOutOfBoundsException.
			return parameterList.get(0).checkRule();
		}

		//AND条件の場合
		if(union.equals(UnionCondition.AND)) {
			for (final RuleParameter parameter : parameterList) {
				if(parameter.checkRule() == false) {
					return false;
				}
			}
			return true;
		}

		if(union.equals(UnionCondition.OR)) {
			for (final RuleParameter parameter : parameterList) {
				if(parameter.checkRule() == true) {
					return true;
				}
			}
			return false;
		}

		return false;
	}

	/**
	 * ルール判定に必要なパラメータを追加します。
	 * @param ruleParameter ルール判定に必要なパラメータ
	 */
	public void addParameter(final RuleParameter ruleParameter) {
		parameterList.add(ruleParameter);
	}

	/**
	 * ルール判定結果が複数存在する場合の条件を追加します。
	 *
	 * @param union ルール判定結果が複数存在する場合の条件
	 */
	public void addUnionCondition(final UnionCondition union) {
		// Calling this again replaces the earlier condition, which then applies to every parameter
		// in the list.
		this.union = union;
	}
}
