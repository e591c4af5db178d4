/*
 * Maps a relationship's delete type to the operator that applies it on the criterion side.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.DeleteType;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;

public abstract class CriterionUpdateOperatorFactory{


	public static UpdateOperator create(Relationship rs) throws
											IllegalRelationshipException{

		// A missing delete setting, or a type other than CASCADE, NULL or EXCEPTION, yields null,
		// so callers must handle having no operator.
		if(rs.getDelete() == null){

			return null;

		}else if(DeleteType.CASCADE.equals(rs.getDelete().getDeleteType()) == true){

			return new CriterionCascadeOperator();

		}else if(DeleteType.NULL.equals(rs.getDelete().getDeleteType()) == true){

			CriterionNullOperator operator = new CriterionNullOperator();
			operator.setAttribute(RelationshipCheckUtil.getCriterionAttributes(rs));

			return operator;

		}else if(DeleteType.EXCEPTION.equals(rs.getDelete().getDeleteType()) == true){

			// EXCEPTION never returns an operator; it throws with a message key instead.
			IllegalRelationshipException e = new ConstraintTypeException();
			e.setKey("relationship.criterion_constraint_type.exception");
			throw e;

		}else{
			return null;
		}
	}
}
