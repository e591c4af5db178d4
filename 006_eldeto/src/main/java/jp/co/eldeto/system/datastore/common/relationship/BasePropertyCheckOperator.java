/*
 * Runs a relationship check against a fixed BaseModel supplied at construction. execute asks a
 * per-instance factory for a checker that fits the relationship and lets it compare the source
 * model with the stored model. execute returns false whether or not a checker ran. The checker is
 * built with this operator, and setChangedProperty always throws IllegalRelationshipException, so
 * any change a checker reports back ends the check with that exception.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;

public class BasePropertyCheckOperator extends GenericRelationshipCheckOperator{


	private BaseModel model = null;
	private BasePropertyCheckerFactory factory = new BasePropertyCheckerFactory();

	public BasePropertyCheckOperator(BaseModel model){
		this.model = model;
	}

	public boolean execute(Relationship rs, BaseModel sourceModel) throws
			AccessorException,
			IllegalRelationshipException,
			MapperException,
			DataStoreSystemException{


		RelationshipChecker checker = factory.getChecker(rs, this);

		// Relationships that are neither criterion-key nor lifetime get no checker and are
		// skipped.
		if(checker != null){
			checker.check(rs, sourceModel, model);
		}

		return false;
	}


	public void setChangedProperty(UpdateInfo info) throws IllegalRelationshipException{
		throw new IllegalRelationshipException();
	}
}
