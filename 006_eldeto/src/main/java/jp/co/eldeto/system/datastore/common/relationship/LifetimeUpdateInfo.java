/*
 * Carries the relationship, model, source terms and target terms of a lifetime change, and derives
 * the changed terms as the source terms not covered by the target terms.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.common.structure.TermManager;
import jp.co.eldeto.foundation.datastore.exception.TermManagerException;

class LifetimeUpdateInfo implements UpdateInfo{

  private Relationship relationship = null;
  private BaseModel model           = null;
  private Term[] sourceTerms        = null;
  private Term[] targetTerms        = null;

  LifetimeUpdateInfo(){}

  void setRelationship( Relationship relationship ){
    this.relationship = relationship;
  }

  Relationship getRelationship(){
    return relationship;
  }

  void setBaseModel( BaseModel model ){
    this.model = model;
  }

  BaseModel getBaseModel(){
    return model;
  }

  void setSourceTerms( Term[] terms ){
    this.sourceTerms = terms;
  }

  Term[] getSourceTerms(){
    return sourceTerms;
  }

  void setTargetTerms( Term[] terms ){
    this.targetTerms = terms;
  }

  Term[] getTargetTerms(){
    return targetTerms;
  }

  /**
   * Recomputed on each call from the current term arrays; a TermManagerException yields an empty
   * array, the same as no change.
   */
  Term[] getChangedTerms(){
    try{
      return TermManager.subtract( sourceTerms, targetTerms );
    }catch( TermManagerException e ){
      return new Term[0];
    }
  }
}
