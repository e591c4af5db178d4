/*
 * Builds one single-table DELETE statement per call for an accessor's entity, covering the base,
 * international, terminable and terminable-international tables and their extended counterparts.
 * Each method looks up the entity and its table configuration and starts the shared
 * BasicSQLHandler on that table name. It then adds primary key conditions and, in some overloads,
 * term code and locale conditions. Finally it stores the handler's delete text through setSQL and
 * returns this. getParameters reads the same handler, so the SQL and its parameters must come from
 * the same Delete instance.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.List;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

public class Delete extends UpdateGenerator {
	
	/**
	 * Shared by every get*SQL method and by getParameters; each get*SQL call begins by calling
	 * initialize on it with the target table's name, so one instance serves one statement, and
	 * DeleteGeneratorCreater creates a new Delete for each.
	 */
	private BasicSQLHandler handler = new BasicSQLHandler();
	
	public Delete() {
	}
	
	/**
	 * The delete is limited by primary key only: the entity's key names and the accessor's key
	 * values are passed with the base table's columns and column mappings to set the conditions.
	 */
	public UpdateGenerator getBaseSQL( BaseAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		BaseTable bt  = TableConfigUtil.getBaseTable( entity );
		
		handler.initialize( bt.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				bt.getTable().getColumns(),
				bt.getColumnMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	
	/**
	 * Uses the same key conditions on the international table and adds the locale column, compared
	 * with Locale.toString() of the accessor's locale (for example "ja_JP" for Locale.JAPAN), so
	 * the condition names a single locale.
	 */
	public UpdateGenerator getInternationalSQL( InternationalAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		InternationalTable it  = TableConfigUtil.getInternationalTable( entity );
		
		handler.initialize( it.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				it.getTable().getColumns(),
				it.getColumnMappings()
		);
		handler.setCondition( it.getLocaleColumnName(), baseAccessor.getLocale().toString() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	
	/**
	 * Uses the primary key conditions plus the accessor's term code, so the delete on the
	 * terminable table is limited to one term of the key.
	 */
	public UpdateGenerator getTerminableSQL( TerminableAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		TerminableTable ttt  = TableConfigUtil.getTerminableTable( entity );
		
		handler.initialize( ttt.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				ttt.getTable().getColumns(),
				ttt.getColumnMappings()
		);
		handler.setCondition( ttt.getTermColumnName(), baseAccessor.getTermCode() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	
	/**
	 * Adds both a term and a locale condition after the key conditions; here the term code is read
	 * through AccessorUtil.getTermCd rather than from the accessor directly.
	 */
	public UpdateGenerator getTerminableInternationalSQL( TerminableInternationalAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		TerminableInternationalTable titt  = TableConfigUtil.getTerminableInternationalTable( entity );
		
		handler.initialize( titt.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				titt.getTable().getColumns(),
				titt.getColumnMappings()
		);
		handler.setCondition( titt.getTermColumnName(), AccessorUtil.getTermCd(baseAccessor) );
		handler.setCondition( titt.getLocaleColumnName(), baseAccessor.getLocale().toString() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	
	/**
	 * Form for a plain BaseAccessor: only the key conditions are set and no locale condition is
	 * added, so the statement is limited by primary key alone; DeleteGeneratorCreater calls this
	 * form.
	 */
	public UpdateGenerator getInternationalSQL( BaseAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		InternationalTable it  = TableConfigUtil.getInternationalTable( entity );
		
		handler.initialize( it.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				it.getTable().getColumns(),
				it.getColumnMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a plain BaseAccessor: no term condition is added, so the statement on the
	 * terminable table is limited by primary key alone.
	 */
	public UpdateGenerator getTerminableSQL( BaseAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		TerminableTable ttt  = TableConfigUtil.getTerminableTable( entity );
		
		handler.initialize( ttt.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				ttt.getTable().getColumns(),
				ttt.getColumnMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a plain BaseAccessor: neither the term nor the locale condition is added, only the
	 * primary key conditions.
	 */
	public UpdateGenerator getTerminableInternationalSQL( BaseAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		TerminableInternationalTable titt  = TableConfigUtil.getTerminableInternationalTable( entity );
		
		handler.initialize( titt.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				titt.getTable().getColumns(),
				titt.getColumnMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a TerminableAccessor: adds the term condition but no locale condition, so the
	 * statement is not limited to one locale.
	 */
	public UpdateGenerator getTerminableInternationalSQL( TerminableAccessor baseAccessor ) throws AccessorException {
		Entity entity = AccessorUtil.getEntity( baseAccessor );
		TerminableInternationalTable titt  = TableConfigUtil.getTerminableInternationalTable( entity );
		
		handler.initialize( titt.getName() );
		BasicSQLHandlerUtil.setConditionByColumnMapping(
				handler,
				entity.getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				titt.getTable().getColumns(),
				titt.getColumnMappings()
		);
		handler.setCondition( titt.getTermColumnName(), baseAccessor.getTermCode() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	
	/**
	 * Extended tables are matched on the base entity's key. setConditionByPrimarykeyMapping
	 * receives the base entity's primary key names and values and the base table's columns,
	 * together with the extended table's primary key mappings. accessorName selects the extended
	 * entity whose table is targeted.
	 */
	public UpdateGenerator getExtendedBaseSQL( BaseAccessor baseAccessor, String accessorName ) throws AccessorException {
		baseAccessor.getExtendedBaseAccessorMap().findExtendedBaseAccessor( accessorName );
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedBaseTable xbt  = TableConfigUtil.getExtendedBaseTable( extendedEntity );
		
		handler.initialize( xbt.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				baseAccessor.getEntity().getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				baseAccessor.getEntity().getTable().getColumns(),
				xbt.getPrimaryKeyMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Sets the key conditions through the extended international table's primary key mappings,
	 * then adds the accessor's locale string as a condition.
	 */
	public UpdateGenerator getExtendedInternationalSQL( InternationalAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedInternationalTable xit  = TableConfigUtil.getExtendedInternationalTable( extendedEntity );
		
		handler.initialize( xit.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				AccessorUtil.getEntity(baseAccessor).getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				AccessorUtil.getEntity(baseAccessor).getTable().getColumns(),
				xit.getPrimaryKeyMappings()
		);
		handler.setCondition( xit.getLocaleColumnName(), baseAccessor.getLocale().toString() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a plain BaseAccessor: sets key conditions only, with no locale condition.
	 */
	public UpdateGenerator getExtendedInternationalSQL( BaseAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedInternationalTable xit  = TableConfigUtil.getExtendedInternationalTable( extendedEntity );
		
		handler.initialize( xit.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				baseAccessor.getEntity().getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				baseAccessor.getEntity().getTable().getColumns(),
				xit.getPrimaryKeyMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Sets the key conditions through the extended primary key mappings and adds the accessor's
	 * term code.
	 */
	public UpdateGenerator getExtendedTerminableSQL( TerminableAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedTerminableTable xtt  = TableConfigUtil.getExtendedTerminableTable( extendedEntity );
		
		handler.initialize( xtt.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				AccessorUtil.getEntity(baseAccessor).getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				AccessorUtil.getEntity(baseAccessor).getTable().getColumns(),
				xtt.getPrimaryKeyMappings()
		);
		handler.setCondition( xtt.getTermColumnName(), baseAccessor.getTermCode() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a plain BaseAccessor: sets key conditions only, with no term condition.
	 */
	public UpdateGenerator getExtendedTerminableSQL( BaseAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedTerminableTable xtt  = TableConfigUtil.getExtendedTerminableTable( extendedEntity );
		
		handler.initialize( xtt.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				baseAccessor.getEntity().getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				baseAccessor.getEntity().getTable().getColumns(),
				xtt.getPrimaryKeyMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * The term code is read through the accessor's getTerminableAccessor(), and the locale comes
	 * from the accessor itself; both are added after the key conditions.
	 */
	public UpdateGenerator getExtendedTerminableInternationalSQL( TerminableInternationalAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedTerminableInternationalTable xtt  = TableConfigUtil.getExtendedTerminableInternationalTable( extendedEntity );
		
		handler.initialize( xtt.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				AccessorUtil.getEntity(baseAccessor).getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				AccessorUtil.getEntity(baseAccessor).getTable().getColumns(),
				xtt.getPrimaryKeyMappings()
		);
		handler.setCondition( xtt.getTermColumnName(), baseAccessor.getTerminableAccessor().getTermCode() );
		handler.setCondition( xtt.getLocaleColumnName(), baseAccessor.getLocale().toString() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a plain BaseAccessor: sets key conditions only, with neither term nor locale.
	 */
	public UpdateGenerator getExtendedTerminableInternationalSQL( BaseAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedTerminableInternationalTable xtt  = TableConfigUtil.getExtendedTerminableInternationalTable( extendedEntity );
		
		handler.initialize( xtt.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				baseAccessor.getEntity().getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				baseAccessor.getEntity().getTable().getColumns(),
				xtt.getPrimaryKeyMappings()
		);
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	/**
	 * Form for a TerminableAccessor: adds the term condition but no locale.
	 */
	public UpdateGenerator getExtendedTerminableInternationalSQL( TerminableAccessor baseAccessor, String accessorName ) throws AccessorException {
		ExtendedEntity extendedEntity = AccessorUtil.getExtendedEntity( baseAccessor, accessorName );
		ExtendedTerminableInternationalTable xtt  = TableConfigUtil.getExtendedTerminableInternationalTable( extendedEntity );
		
		handler.initialize( xtt.getName() );
		BasicSQLHandlerUtil.setConditionByPrimarykeyMapping(
				handler,
				AccessorUtil.getEntity(baseAccessor).getPrimaryKeys(),
				AccessorUtil.getPrimaryKey( baseAccessor ),
				AccessorUtil.getEntity(baseAccessor).getTable().getColumns(),
				xtt.getPrimaryKeyMappings()
		);
		handler.setCondition( xtt.getTermColumnName(), baseAccessor.getTermCode() );
		
		setSQL( handler.getDeleteStatement() );
		return this;
	}
	
	/**
	 * Returns the parameter list collected by the handler for the statement this instance built;
	 * call it only after one of the get*SQL methods, because until then the handler has not been
	 * initialized with any table.
	 */
	public List getParameters() {
		return handler.getParameters();
	}

}
