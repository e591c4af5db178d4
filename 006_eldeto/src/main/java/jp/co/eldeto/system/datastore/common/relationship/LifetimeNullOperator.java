/*
 * Update operator that nulls the configured attributes in the base model's terminable data for a
 * term, then marks the model updated. When the requested term differs from the stored term that
 * holds it, UpdateOperatorUtil first removes and creates terminable data for the requested term.
 * The values and localized models of the stored term are then copied into it before the attributes
 * are nulled.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.model.BaseModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModel;
import jp.co.eldeto.foundation.datastore.common.model.TerminableInternationalModelContext;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.model.TerminableInternationalModelContextImpl;
import jp.co.eldeto.system.datastore.common.model.TerminableInternationalModelMapImpl;

public class LifetimeNullOperator extends UpdateOperator{

  /**
   * Attributes to null; setAttribute must be called before remove.
   */
  private Attribute[] attribute = null;
  /**
   * Reused on every remove and reset from attribute each time, only to tell whether the attributes
   * are terminable.
   */
  protected AttributeParser parser = new AttributeParser();

  public LifetimeNullOperator(){}

  public void setAttribute( Attribute[] attribute ){
    this.attribute = attribute;
  }

  public void remove( Term term, Locale locale ) throws AccessorException, DataStoreSystemException{
    if( term == null )
      return;

    TerminableAccessor accessor = AccessorUtil.getTerminableAccessor( getBaseModel().getBaseAccessor(), term );

    // Splitting is needed only when the requested term is not exactly the stored one; an exact
    // match is nulled in place.
    if( ! term.equals( accessor.getTerm() ) ){
      // Read before the model is changed, so the copy can still find the stored term's data by its
      // activation date.
      Date orignalDate = accessor.getTerm().getActivationDate();
      UpdateOperatorUtil.removeTerminableModel( getBaseModel(), term );
      UpdateOperatorUtil.createTerminableModel( getBaseModel(), term );
      copyTerminableModel( getBaseModel(), orignalDate, term.getActivationDate() );
    }

    setNull( getBaseModel().getBaseAccessor(), term );
    setUpdate();
  }

  /**
   * Copies terminable values from the term at originalDate into the term at copiedDate, then the
   * localized models if the copied term has locales.
   */
  private void copyTerminableModel( BaseModel baseModel, Date originalDate, Date copiedDate ) throws AccessorException, DataStoreSystemException{
    BaseAccessor baseAccessor       = baseModel.getBaseAccessor();
    TerminableAccessor original     = AccessorUtil.getTerminableAccessor( baseAccessor, originalDate );
    TerminableAccessor copied       = AccessorUtil.getTerminableAccessor( baseAccessor, copiedDate );

    ((TerminableAccessorImpl)original).copy( (TerminableAccessorImpl)copied );

    // The locales are read from the copied accessor after the copy above has run.
    if( AccessorUtil.getLocales( copied ).length > 0 )
      copyTerminableInternationalModel( baseModel, originalDate, copiedDate );
  }

  /**
   * For each locale of the copied term, creates a new localized model from that locale's accessor
   * and the original model's extended localized map.
   */
  private void copyTerminableInternationalModel( BaseModel baseModel, Date originalDate, Date copiedDate ) throws AccessorException, DataStoreSystemException{
    TerminableInternationalModelMapImpl originalMap               = (TerminableInternationalModelMapImpl)baseModel.getTerminableModelMap().findTerminableModel( originalDate ).getTerminableInternationalModelMap();
    TerminableInternationalModelMapImpl copiedMap           = (TerminableInternationalModelMapImpl)baseModel.getTerminableModelMap().findTerminableModel( copiedDate ).getTerminableInternationalModelMap();
    TerminableAccessor accessor                                   = AccessorUtil.getTerminableAccessor( baseModel.getBaseAccessor(), copiedDate );
    Locale[] locale                                               = AccessorUtil.getLocales( accessor );

    for(int i = 0; i < locale.length; i++){
      // The original term must hold a localized model for every locale of the copied term.
      TerminableInternationalModel originalModel        = originalMap.findTerminableInternationalModel( locale[i] );
      TerminableInternationalModel copiedModel                = copiedMap.newTerminableInternationalModel( locale[i] );
      TerminableInternationalModelContext context           = new TerminableInternationalModelContextImpl();

      context.setTerminableInternationalAccessor( accessor.getTerminableInternationalAccessorMap().findTerminableInternationalAccessor( locale[i] ) );
      context.setExtendedTerminableInternationalModelMap( originalModel.getExtendedTerminableInternationalModelMap() );

      copiedModel.init( context );
    }
  }

  /**
   * Nulls the attributes only when the parser reports them terminable; otherwise the data is left
   * unchanged.
   */
  private void setNull( BaseAccessor baseAccessor, Term term ) throws AccessorException{
    parser.setAttribute( attribute );
    TerminableAccessor accessor = AccessorUtil.getTerminableAccessor( baseAccessor, term );

    if( parser.isTerminable() )
      setNull( accessor );
  }

  private void setNull( TerminableAccessor accessor ) throws AccessorException{
    for(int i = 0; i < attribute.length; i++)
      accessor.setProperty( attribute[i].getName(), null );
  }

  private void setNull( TerminableInternationalAccessor accessor ) throws AccessorException{
    for(int i = 0; i < attribute.length; i++)
      accessor.setProperty( attribute[i].getName(), null );
  }
}
