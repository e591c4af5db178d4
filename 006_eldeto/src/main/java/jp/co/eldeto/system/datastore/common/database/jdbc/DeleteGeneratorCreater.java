/*
 * Assembles the DELETE generators needed to remove one accessor's entity from each table it
 * occupies. setBaseAccessor must be called first, because it stores the accessor and entity that
 * every add method reads. getGenerator appends a Delete for the base table and for each extended
 * entity with base attributes. It then adds, depending on the entity's international and
 * terminable flags, a Delete for the matching table and its extended tables. Each Delete is built
 * through the plain BaseAccessor overloads, so each statement is limited by primary key only.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;

public class DeleteGeneratorCreater implements GeneratorCreater {
	
	private BaseAccessor base = null;
	private Entity entity     = null;
	
	/**
	 * Collects generators in the order they are added; it is never cleared, so a second
	 * getGenerator call appends another full set after the first.
	 */
	private List generators = new ArrayList();
	
	public DeleteGeneratorCreater() {
	}
	
	public void setBaseAccessor( BaseAccessorImpl base ) {
		this.base   = base;
		this.entity = base.getEntity();
	}
	
	/**
	 * Example: an entity that is international and terminable but not terminable-international,
	 * with one extended entity having base and international attributes, yields five generators in
	 * this order: base, extended base, international, extended international, terminable.
	 */
	public SQLGenerator[] getGenerator() throws AccessorException {
		addBaseGenerator();
		addInternationalGenerator();
		addTerminableGenerator();
		
		return( SQLGenerator[] ) generators.toArray( new SQLGenerator[0] );
	}
	
	private void addBaseGenerator() throws AccessorException {
		Delete delete = new Delete();
		generators.add( delete.getBaseSQL( base ) );
		
		addExtendedBaseGenerator();
	}
	
	private void addInternationalGenerator() throws AccessorException {
		if ( AccessorUtil.getEntity(base).isInternational() ) {
			Delete delete = new Delete();
			generators.add( delete.getInternationalSQL( base ) );
		
			addExtendedInternationalGenerator();
		}
	}
	
	private void addTerminableGenerator() throws AccessorException {
		if ( AccessorUtil.getEntity(base).isTerminable() ) {
			Delete delete = new Delete();
			generators.add( delete.getTerminableSQL( base ) );
			
			addExtendedTerminableGenerator();
			addTerminableInternationalGenerator();
		}
	}
	
	/**
	 * Called only from inside the terminable branch, so an entity flagged terminable-international
	 * but not terminable gets no terminable-international generator.
	 */
	private void addTerminableInternationalGenerator() throws AccessorException {
		if ( AccessorUtil.getEntity(base).isTerminableInternational() ) {
			Delete delete = new Delete();
			generators.add( delete.getTerminableInternationalSQL( base ) );
			
			addExtendedTerminableInternationalGenerator();
		}
	}
	
	
	/**
	 * Visits the extended entities in the map's key-set order; only those with base attributes get
	 * a statement, each on a new Delete.
	 */
	private void addExtendedBaseGenerator() throws AccessorException {
		Iterator itr = entity.getExtendedEntities().keySet().iterator();
		while ( itr.hasNext() ) {
			String    name     = ( String ) itr.next();
			ExtendedEntity extended = ( ExtendedEntity ) entity.getExtendedEntities().get( name );
			
			if ( extended.hasBaseAttributes() ) {
				Delete delete = new Delete();
				generators.add( delete.getExtendedBaseSQL( base, name ) );
			}
		}
	}
	private void addExtendedInternationalGenerator() throws AccessorException {
		Iterator itr = entity.getExtendedEntities().keySet().iterator();
		while ( itr.hasNext() ) {
			String    name     = ( String ) itr.next();
			ExtendedEntity extended = ( ExtendedEntity ) entity.getExtendedEntities().get( name );
			
			if ( extended.hasInternationalAttributes() ) {
				Delete delete = new Delete();
				generators.add( delete.getExtendedInternationalSQL( base, name ) );
			}
		}
	}
	private void addExtendedTerminableGenerator() throws AccessorException {
		Iterator itr = entity.getExtendedEntities().keySet().iterator();
		while ( itr.hasNext() ) {
			String    name     = ( String ) itr.next();
			ExtendedEntity extended = ( ExtendedEntity ) entity.getExtendedEntities().get( name );
			
			if ( extended.hasTerminableAttributes() ) {
				Delete delete = new Delete();
				generators.add( delete.getExtendedTerminableSQL( base, name ) );
			}
		}
	}
	private void addExtendedTerminableInternationalGenerator() throws AccessorException {
		Iterator itr = entity.getExtendedEntities().keySet().iterator();
		while ( itr.hasNext() ) {
			String    name     = ( String ) itr.next();
			ExtendedEntity extended = ( ExtendedEntity ) entity.getExtendedEntities().get( name );
			
			if ( extended.hasTerminableInternationalAttributes() ) {
				Delete delete = new Delete();
				generators.add( delete.getExtendedTerminableInternationalSQL( base, name ) );
			}
		}
	}
	
}
