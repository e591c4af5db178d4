/*
 * A package-private IllegalRelationshipException subtype with the four usual constructors.
 * CriterionUpdateOperatorFactory throws it when a relationship's delete type is EXCEPTION.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;

class ConstraintTypeException extends IllegalRelationshipException{


	ConstraintTypeException(){}

	ConstraintTypeException(String message){
		super(message);
	}

	ConstraintTypeException(Throwable cause){
		super(cause);
	}

	ConstraintTypeException(String message, Throwable cause){
		super(message, cause);
	}

}
