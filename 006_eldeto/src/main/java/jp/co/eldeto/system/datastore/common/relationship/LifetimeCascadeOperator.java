/*
 * Update operator for a lifetime cascade: it removes the base model's terminable data for the
 * given term and marks the model updated. A null term does nothing, and the locale argument is not
 * used.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;

public class LifetimeCascadeOperator extends UpdateOperator{

  public LifetimeCascadeOperator(){}
  
  public void remove( Term term, Locale locale ) throws AccessorException, DataStoreSystemException{
    if( term == null )
      return;
    
    UpdateOperatorUtil.removeTerminableModel( getBaseModel(), term );
    setUpdate();
  }
}
