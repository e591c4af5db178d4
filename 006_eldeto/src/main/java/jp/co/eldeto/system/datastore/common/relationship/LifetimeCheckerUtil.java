/*
 * Static helpers that find the parts of source terms not covered by target terms, taking
 * accessors, a single source term, or term arrays.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.common.structure.TermManager;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.TermManagerException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

public class LifetimeCheckerUtil{

  private LifetimeCheckerUtil(){}

  public static Term[] check( BaseAccessor target, BaseAccessor source ) throws AccessorException{
    return check( AccessorUtil.getTerms( target ),
                  AccessorUtil.getTerms( source ) );
  }

  public static Term[] check( BaseAccessor target, Term sourceTerm ){
    return check( AccessorUtil.getTerms( target ),
                  new Term[]{ sourceTerm } );
  }

  public static Term[] check( Term[] targetTerm, Term[] sourceTerm ){
    try{

      // Subtracts the target terms from the source terms. A TermManagerException yields an empty
      // array, which callers read the same as full coverage.
      return TermManager.subtract( sourceTerm, targetTerm );
    }catch( TermManagerException e ){
      return new Term[0];
    }
  }
}
