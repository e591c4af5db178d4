/*
 * Picks the checker for a relationship. Criterion keys take precedence over a lifetime, and a
 * relationship with neither gets null. Each checker is created lazily, once per factory, and then
 * reused.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;

/**
 * リレーションチェッカーファクトリクラスです。<br>
 */
public class RelationshipCheckerFactory {
	
	/**
	 * CriterionChecker 
	 */
	private CriterionChecker criterion = null;
	/**
	 * LifetimeChecker
	 */
	private LifetimeChecker lifetime = null;
	
	/**
	 * コンストラクタ
	 */
	public RelationshipCheckerFactory() {
	}
	
	/**
	 * 判定条件に合致した<code>RelationshipChecker</code>を返します。
	 * @param relationship リレーション
	 * @param operator リレーションチェックオペレータ
	 * @return <code>RelationshipChecker</code>
	 */
	public RelationshipChecker getChecker(
			Relationship relationship, RelationshipCheckOperator operator) {

		// 多言語キー、期日指定キーの指定がある場合
		if ( RelationshipCheckUtil.isCriterionKey(relationship) ) {
			return getCriterionChecker(operator);
			
		// 有効期間指定がある場合
		} else if ( RelationshipCheckUtil.isLifeTime(relationship) ) {
			return getLifetimeChecker(operator);
			
		// いずれのパターンにもリレーションが合致しなかった場合
		} else {
			return null;
		}
	}
	
	/**
	 * <code>CriterionChecker</code>を返します。
	 * @return CriterionChecker
	 */
	private RelationshipChecker getCriterionChecker(RelationshipCheckOperator operator) {
		// The operator passed on the first call is kept. Later calls return the same checker even
		// when a different operator is passed, so one factory should serve one operator, as it
		// does when NotifyUpdateCheckOperator owns one.
		if ( criterion == null ) {
			criterion = new CriterionChecker(operator);
		}
		
		return criterion;
	}
	
	/**
	 * <code>LifetimeChecker</code>を返します。
	 * @return LifetimeChecker
	 */
	private RelationshipChecker getLifetimeChecker(RelationshipCheckOperator operator) {
		// The same caching rule as the criterion checker applies: the first operator passed is the
		// one kept.
		if ( lifetime == null ) {
			lifetime = new LifetimeChecker(operator);
		}
		
		return lifetime;
	}

}
