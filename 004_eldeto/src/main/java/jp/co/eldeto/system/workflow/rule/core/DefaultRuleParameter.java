/*
 * Holds a left side, a right side and a check that are all supplied up front, for rule checks that
 * need no lookup.
 */
package jp.co.eldeto.system.workflow.rule.core;

import jp.co.eldeto.system.workflow.rule.core.check.ICheck;

public class DefaultRuleParameter extends RuleParameter {

	/**  判定基準値 */
	private Object leftSide = 0;

	/** 判定値 */
	private Object rightSide = 0;

	/** 判定チェックルール */
	private ICheck chekRule;

	/**
	 * コンストラクタ
	 * @param leftSide 判定基準値
	 * @param rightSide 判定値
	 * @param chekRule 判定チェックルール
	 */
	public DefaultRuleParameter(final Object leftSide,final Object rightSide,final ICheck chekRule) {
		super();
		this.leftSide = leftSide;
		this.rightSide = rightSide;
		this.chekRule = chekRule;
	}


	@Override
	public ICheck getCheckRule() {
		// A null check makes RuleParameter.checkRule return false without calling anything.
		return chekRule;
	}

	@Override
	public Object getLeftSide() {
		return leftSide;
	}

	@Override
	public Object getRightSide() {
		return rightSide;
	}

}
