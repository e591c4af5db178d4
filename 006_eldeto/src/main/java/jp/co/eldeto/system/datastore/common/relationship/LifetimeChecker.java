/*
 * Checks that a source model's lifetime terms fit inside a target model's terms for a
 * relationship. When the relationship has no lifetime attributes, source terms not covered by the
 * target are passed to the check operator as update info. Otherwise every term read from the
 * source's lifetime attributes must lie within the target's terms, or a relationship error is
 * thrown. The foreign keys from the inherited getForeignKeyList decide which source entries are
 * read.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.IllegalRelationshipException;
import jp.co.eldeto.foundation.datastore.exception.MapperException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;

public class LifetimeChecker extends RelationshipChecker{

  public LifetimeChecker( RelationshipCheckOperator operator ){
    super( operator );
  }

  @Override
  public void check( Relationship relationship, BaseModel target, BaseModel source ) throws AccessorException, MapperException, IllegalRelationshipException{


    // LifetimeCheckerUtil.check returns the parts of the source terms outside the target terms, so
    // a non-empty result means the target does not cover the source.
    if( RelationshipCheckUtil.getLifeTimeAttributes(relationship).length == 0 ){
      Term[] result = LifetimeCheckerUtil.check( AccessorUtil.getTerms( target.getBaseAccessor() ), getTermFromAccessor( relationship, target, source ) );

      if( result != null && result.length > 0 ){
        // The update info receives the same source terms and the target's terms, so the uncovered
        // range can be derived from it later.
        UpdateInfo info = UpdateInfoBuilder.getUpdateInfo( relationship, source, getTermFromAccessor( relationship, target, source ), AccessorUtil.getTerms( target.getBaseAccessor() ) );
        getCheckOperator().setChangedProperty( info );
      }
    }
    else{
      Term[] terms = getTerms( relationship, target, source );

      for(int i = 0; i < terms.length; i++){
        // Each lifetime term is checked on its own; the first one reaching outside the target's
        // terms aborts with an invalid-activation error.
        if( LifetimeCheckerUtil.check( target.getBaseAccessor(), terms[i] ).length >  0 )
          throw RelationshipErrorUtil.getException( "relationship.invalid.activation", relationship, terms[i], AccessorUtil.getTerms( target.getBaseAccessor() ) );
      }

    }
  }

  /**
   * When any foreign-key attribute is terminable, only the source terms selected by the foreign
   * keys are used; otherwise all of the source's terms are used.
   */
  protected Term[] getTermFromAccessor( Relationship relationship, BaseModel target, BaseModel source ) throws AccessorException{
    if( isTerminable( relationship ) )
      return getTermArray( relationship, target, source );
    else
      return AccessorUtil.getTerms( source.getBaseAccessor() );
  }

  /**
   * Collects the activation-to-expiration term read for each foreign key. The HashSet drops terms
   * that Term's equals finds identical, and the resulting array has no defined order.
   */
  protected Term[] getTerms( Relationship relationship, BaseModel target, BaseModel source ) throws AccessorException, MapperException, DataStoreSystemException, IllegalRelationshipException{


    List keys = getForeignKeyList( relationship, target, source );
    Set terms = new HashSet();

    Iterator it = keys.iterator();

    while( it.hasNext() ){
      PropertyHolder property = getLifetimeTerm( relationship, source.getBaseAccessor(), (ForeignKey)it.next() );
      terms.add( new Term( property.getDate( relationship.getActivationKey().getAttribute() ),
                           property.getDate( relationship.getExpirationKey().getAttribute() ) ) );
    }

    return (Term[])terms.toArray( new Term[terms.size()] );
  }

  /**
   * When the lifetime must be resolved through further relationships, a RelationshipParser follows
   * them from the source. Otherwise the dates are read from the source itself at the key's locale
   * and date.
   */
  protected PropertyHolder getLifetimeTerm( Relationship relationship, BaseAccessor source, ForeignKey key ) throws AccessorException, MapperException, DataStoreSystemException, IllegalRelationshipException{

    if( RelationshipCheckUtil.isNeedToParseLifeTime( relationship ) ){
      RelationshipParser parser = new RelationshipParser( getCheckOperator().getMapperController(), RelationshipCheckUtil.getRelationshipsToParseLifetimeTerm( relationship ) );

      return parser.getTerminate( source, key.getLocale(), key.getDate() );
    }
    else{
      PropertyHolder property = new PropertyHolder();
      property.initialize( source, key.getLocale(), key.getDate() );
      return property;
    }
  }

  /**
   * True as soon as any foreign-key attribute is terminable.
   */
  private boolean isTerminable( Relationship relationship ){
    Attribute[] attribute		  = relationship.getForeignKeys();

    for(int i = 0; i < attribute.length; i++){
      if( attribute[i].isTerminable() )
        return true;
    }
    return false;
  }

  /**
   * Maps each foreign key to the source term active at the key's date, keeping list order and
   * duplicates.
   */
  private Term[] getTermArray( Relationship relationship, BaseModel target, BaseModel source ) throws AccessorException{
    List result	= new ArrayList();
    List keys		= getForeignKeyList( relationship, target, source );

    Iterator it = keys.iterator();
    while( it.hasNext() ){
      ForeignKey key = (ForeignKey)it.next();
      result.add( AccessorUtil.getTerminableAccessor( source.getBaseAccessor(), key.getDate() ).getTerm() );
    }

    return (Term[])result.toArray( new Term[result.size()] );
  }
}
