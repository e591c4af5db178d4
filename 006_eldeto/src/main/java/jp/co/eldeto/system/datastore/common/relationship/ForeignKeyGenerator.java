/*
 * Reads the values of a relationship's foreign-key attributes from a base accessor and packages
 * them as ForeignKey objects. AttributeParser splits the attributes into base, international,
 * terminable and terminable-international groups. Base values are merged into every key, and the
 * other groups add values per locale, per term, or per term and locale. initialize must be called
 * first to supply the attributes and the accessor. A null attribute value raises
 * DataNotFoundException, which the public methods turn into an empty list or an emptied key
 * instead of an error.
 */
package jp.co.eldeto.system.datastore.common.relationship;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.AccessorSystemException;
import jp.co.eldeto.foundation.datastore.exception.DataNotFoundException;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.exception.SystemExceptionUtil;

public class ForeignKeyGenerator extends AttributeParser
{
	/**
	 * Accessor of the model whose foreign-key values are read; set by initialize.
	 */
	private BaseAccessor baseAccessor = null;

	public ForeignKeyGenerator(){}

	public void initialize( Attribute[] attribute, BaseAccessor baseAccessor ){
		super.setAttribute( attribute );
		this.baseAccessor = baseAccessor;
	}


	/**
	 * Lists every key the accessor can supply. With international attributes it returns one key
	 * per locale, and with terminable ones one key per term, or per term and locale. Otherwise it
	 * returns a single base-only key. International attributes mixed with any terminable group are
	 * rejected with DataStoreSystemException.
	 */
	public List getForeignKey() throws AccessorSystemException, DataNotFoundException{

		try{
			if( isInternational() && !isTerminable() && !isTerminableInternational() )
				return getInternationalProperty( getBaseProperty() );
			else if( !isInternational() && (isTerminable()||isTerminableInternational() ) )
				return getTerminableProperty( getBaseProperty() );
			else if( !isInternational() && !isTerminable() && ! isTerminableInternational() ){
				List result = new ArrayList();
				result.add( new ForeignKey( getBaseProperty() ) );
				return result;
			}
			else
				throw new DataStoreSystemException( SystemExceptionUtil.getMessage("relationship.invalid.foreign_key.attribute") );
		}catch( DataNotFoundException e ){
			// A missing base value means no key can exist, so an empty list is returned.
			return new ArrayList();
		}
	}

	/**
	 * Builds the single key for one locale; a null in either group empties the key, which callers
	 * can detect with isEmpty.
	 */
	public ForeignKey getForeignKey( Locale locale ) throws AccessorSystemException{
		ForeignKey key = new ForeignKey();
		try{
			key.putAll( getBaseProperty() );
			key.putAll( getInternationalProperty( locale ) );
			key.setLocale( locale );
		}catch( DataNotFoundException e ){
			key.clear();
		}
		return key;
	}

	/**
	 * Same as the locale variant, but reads the terminable group for the term selected by the
	 * given date.
	 */
	public ForeignKey getForeignKey( Date date ) throws AccessorSystemException{
		ForeignKey key = new ForeignKey();
		try{
			key.putAll( getBaseProperty() );
			key.putAll( getTerminableProperty( date ) );
			key.setDate( date );
		}catch( DataNotFoundException e ){
			key.clear();
		}
		return key;
	}

	/**
	 * Merges all four attribute groups for one locale and date; the locale and date tags are set
	 * only when every value was found.
	 */
	public ForeignKey getForeignKey( Locale locale, Date date ) throws AccessorSystemException{
		ForeignKey key = new ForeignKey();
		try{
			key.putAll( getBaseProperty() );
			key.putAll( getInternationalProperty( locale ) );
			key.putAll( getTerminableProperty( date ) );
			key.putAll( getTerminableInternationalPropery( date, locale ) );
			key.setLocale( locale );
			key.setDate( date );
		}catch( DataNotFoundException e ){
			key.clear();
		}
		return key;
	}

	/**
	 * Reads each base attribute directly from the base accessor and throws at the first null
	 * value.
	 */
	private Map getBaseProperty() throws AccessorSystemException, DataNotFoundException{

		Map result							= new HashMap();
		Attribute[] attribute = getBaseAttribute();

		for(int i = 0; i < attribute.length; i++){

			String name = attribute[i].getName();
			setProperty( result, name, baseAccessor.getProperty( name ) );
		}
		return result;
	}


	/**
	 * One key per locale of the accessor; a locale missing any international value is skipped, so
	 * the list can be shorter than the locale count or empty.
	 */
	private List getInternationalProperty( Map baseProperty ) throws AccessorSystemException{

		List result		= new ArrayList();
		Locale[] locale	= AccessorUtil.getLocales( baseAccessor );

		for(int i = 0; i < locale.length; i++){

			try{
				ForeignKey key = new ForeignKey( getInternationalProperty( locale[i] ) );
				// Base values are merged after the localized ones, so the base value wins when
				// both groups share a name.
				key.putAll( baseProperty );
				key.setLocale( locale[i] );
				result.add( key );
			}catch( DataNotFoundException e ){}
		}
		return result;
	}


	/**
	 * One entry per term; when terminable-international attributes exist, each term expands into
	 * one key per locale instead of a single key.
	 */
	private List getTerminableProperty( Map baseProperty ) throws AccessorSystemException{

		List result = new ArrayList();
		Term[] term	= AccessorUtil.getTerms( baseAccessor );

		for(int i = 0; i < term.length; i++){

			try{
				Map property = getTerminableProperty( term[i] );
				// property is a fresh map built by getTerminableProperty(Date), so merging base
				// values into it affects no other key.
				property.putAll( baseProperty );

				if( isTerminableInternational() )
					result = getTerminableInternationalProperty( term[i], property, result );
				else
				{
					ForeignKey key = new ForeignKey( property );
					// The key is tagged with the term's activation date; LifetimeChecker later
					// passes that date back to getTerminableAccessor to reach the same term.
					key.setDate( term[i].getActivationDate() );
					result.add( key );
				}
			}catch( DataNotFoundException e ){}
		}
		return result;
	}

	private Map getInternationalProperty( Locale locale ) throws DataNotFoundException, AccessorSystemException{

		Map result							= new HashMap();
		Attribute[] attribute = getInternationalAttribute();

		for(int i = 0; i < attribute.length; i++){

			String name = attribute[i].getName();

			// The accessor lookup sits inside the loop, so with no international attributes no
			// lookup happens and an empty map is returned even for a locale without data.
			InternationalAccessor accessor = AccessorUtil.getInternationalAccessor( baseAccessor, locale );

			// A locale with no localized accessor counts as not found.
			if( accessor == null )
				throw new DataNotFoundException();

			setProperty( result, name, accessor.getProperty( name ) );
		}
		return result;
	}

	private Map getTerminableProperty( Date date ) throws DataNotFoundException, AccessorSystemException{

		Map result							= new HashMap();
		Attribute[] attribute = getTerminableAttribute();

		for(int i = 0; i < attribute.length; i++){

			String key = attribute[i].getName();

			// The accessor is looked up for the term the date selects; with no terminable
			// attributes the result is an empty map.
			TerminableAccessor accessor = AccessorUtil.getTerminableAccessor( baseAccessor, date );
			setProperty( result, key, accessor.getProperty( key ) );
		}
		return result;
	}

	private Map getTerminableProperty( Term term ) throws DataNotFoundException, AccessorSystemException{
		return getTerminableProperty( term.getActivationDate() );
	}

	/**
	 * Appends to and returns the caller's list, so keys from earlier terms are kept; the locale
	 * list comes from this term's accessor, and a locale missing any value is skipped.
	 */
	private List getTerminableInternationalProperty( Term term, Map terminableProperty, List result )throws DataNotFoundException, AccessorSystemException{

		TerminableAccessor accessor = AccessorUtil.getTerminableAccessor( baseAccessor, term );
		Locale[] locale				= AccessorUtil.getLocales( accessor );

		for(int i = 0; i < locale.length; i++){

			try{
				// Each locale starts from its own copy of the term's merged values before its
				// localized values are added.
				ForeignKey key = new ForeignKey( terminableProperty );
				key.putAll( getTerminableInternationalPropery( term, locale[i] ) );
				key.setDate( term.getActivationDate() );
				key.setLocale( locale[i] );
				result.add( key );
			}catch( DataNotFoundException e ){}
		}
		return result;
	}

	private Map getTerminableInternationalPropery( Date date, Locale locale ) throws DataNotFoundException, AccessorSystemException{

		Map result								= new HashMap();
		Attribute[] attribute	= getTerminableInternationalAttribute();

		for(int i = 0; i < attribute.length; i++){

			TerminableInternationalAccessor accessor	= AccessorUtil.getTerminableInternationalAccessor( baseAccessor, date, locale );
			String key													= attribute[i].getName();

			setProperty( result, key, accessor.getProperty( key ) );
		}
		return result;
	}

	private Map getTerminableInternationalPropery( Term term, Locale locale ) throws DataNotFoundException, AccessorSystemException{
		return getTerminableInternationalPropery( term.getActivationDate(), locale );
	}

	/**
	 * Every reader routes values through here, so any null value aborts the whole map being built.
	 */
	private void setProperty( Map map, Object key, Object value ) throws DataNotFoundException{

		if( value == null )
			throw new DataNotFoundException();
		map.put( key, value );
	}
}
