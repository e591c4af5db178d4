/*
 * Chooses a checker for a relationship: criterion-key relationships get a ReverseCriterionChecker,
 * lifetime ones get a ReverseLifeTimeChecker, and anything else gets null.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;

public class BasePropertyCheckerFactory{


	private ReverseCriterionChecker criterion = null;
	private ReverseLifeTimeChecker lifetime = null;

	public BasePropertyCheckerFactory(){

	}

	public RelationshipChecker getChecker(Relationship rs, RelationshipCheckOperator operator){

		if(RelationshipCheckUtil.isCriterionKey(rs)){
			return getCriterionChecker(operator);
		}else if(RelationshipCheckUtil.isLifeTime(rs)){
			return getLifetimeChecker(operator);
		}else{
			return null;
		}
	}

	/**
	 * Each checker is created once on first use and cached. Later calls reuse it with the operator
	 * passed that first time, and the operator given in those later calls is ignored.
	 */
	private RelationshipChecker getCriterionChecker(RelationshipCheckOperator operator){
		if(criterion == null){
			criterion = new ReverseCriterionChecker(operator);
		}

		return criterion;
	}

	private RelationshipChecker getLifetimeChecker(RelationshipCheckOperator operator){
		if(lifetime == null){
			lifetime = new ReverseLifeTimeChecker(operator);
		}

		return lifetime;
	}


}
