/*
 * Builds the update operator that carries out a relationship's delete rule: cascade operators are
 * driven by the relationship's foreign keys, null operators by the delete rule's own null keys,
 * and the exception rule throws instead of building anything.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.DeleteType;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;

public class DeleteOperatorFactory{

  public static UpdateOperator create( Relationship relationship ) throws IllegalRelationshipException{
    // A relationship with no delete rule, or with a delete type none of the branches match, yields
    // null, so callers must handle a missing operator.
    if( relationship.getDelete() == null )
      return null;
    
    if( DeleteType.CASCADE.equals( relationship.getDelete().getDeleteType() ) ){
      DeleteCascadeOperator deleteOperator = new DeleteCascadeOperator();
      deleteOperator.setAttribute(relationship.getForeignKeys());
      return deleteOperator;
    }
    else if( DeleteType.NULL.equals( relationship.getDelete().getDeleteType() ) ){
      DeleteNullOperator deleteOperator = new DeleteNullOperator();
      deleteOperator.setAttribute(relationship.getDelete().getNullKeys());
      return deleteOperator;
    }
    else if( DeleteType.EXCEPTION.equals( relationship.getDelete().getDeleteType() ) ){
      // The exception delete type never produces an operator; this keyed exception is thrown
      // instead.
      ConstraintTypeException e = new ConstraintTypeException();
      e.setKey( "relationship.delete_constraint_type.exception" );
      throw e;
    }
    else
      return null;
  }
}
