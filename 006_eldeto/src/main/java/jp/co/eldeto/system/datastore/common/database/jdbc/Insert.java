/*
 * Builds parameterised INSERT statements for one row of an entity, in one of eight shapes: the
 * base, international, terminable and terminable-international tables, and the extended table of
 * each. Every get*SQL method follows the same path. It looks up the table configuration for the
 * accessor's entity, initializes the shared handler with the table name, adds one column per
 * changed property, adds the primary key and any locale or term columns, then stores the handler's
 * insert statement with setSQL and returns this. All methods reuse the single handler field, so
 * getParameters reads the values collected by the most recent call on this instance.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.accessor.BaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedBaseAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.ExtendedTerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.InternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableAccessor;
import jp.co.eldeto.foundation.datastore.common.accessor.TerminableInternationalAccessor;
import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Column;
import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedBaseTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedEntity;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.ExtendedTerminableTable;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.PrimaryKeyMapping;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.foundation.datastore.exception.AccessorException;
import jp.co.eldeto.system.datastore.common.accessor.AccessorUtil;
import jp.co.eldeto.system.datastore.common.accessor.BaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedBaseAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.ExtendedTerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.InternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableAccessorImpl;
import jp.co.eldeto.system.datastore.common.accessor.TerminableInternationalAccessorImpl;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;
import jp.co.eldeto.system.datastore.common.structure.TermUtil;

/**
 * 登録生成機
 */
public class Insert extends UpdateGenerator {

	/** 基礎SQL機 */
	private BasicSQLHandler handler = new BasicSQLHandler();

	/**
	 * Inserts into the entity's base table. Values come only from the accessor's changed
	 * properties plus its primary key, so a property never set on the accessor is left out of the
	 * column list.
	 */
	public UpdateGenerator getBaseSQL(BaseAccessor accessor)
			throws AccessorException {

		Entity entity = AccessorUtil.getEntity(accessor);

		BaseTable table = TableConfigUtil.getBaseTable(entity);
		// Both maps are keyed by property name: columns gives the Column type handed to the
		// handler, and columnMappings gives the database column name.
		Map columns = table.getTable().getColumns();
		Map columnMappings = table.getColumnMappings();

		// The handler is initialized with the table name before any setColumn call, and the
		// statement read at the end uses the columns added after this point.
		handler.initialize(table.getName());

		// The accessor must be a BaseAccessorImpl, otherwise this cast throws ClassCastException.
		Collection changedProperties =  ((BaseAccessorImpl)accessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			// Every changed property needs an entry in columnMappings; a missing one makes get
			// return null and getName throw NullPointerException.
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					accessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		// Key values are added after the changed properties and use the same two maps, so every
		// key property name must also appear in columnMappings.
		setPrimaryKey(AccessorUtil.getPrimaryKey(accessor), columns, columnMappings);

		// The statement is read only after every setColumn call, so it covers all the columns
		// added above.
		setSQL(handler.getInsertStatement());

		// Returning this lets the caller add the generator to a list in the same expression.
		return this;
	}

	/**
	 * Follows the same path as getBaseSQL on the international table, with one extra locale column
	 * added before the key.
	 */
	public UpdateGenerator getInternationalSQL(InternationalAccessor accessor)
			throws AccessorException {

		Entity entity = AccessorUtil.getEntity(accessor);

		InternationalTable table = TableConfigUtil.getInternationalTable(entity);

		Map columns = table.getTable().getColumns();
		Map columnMappings = table.getColumnMappings();

		handler.initialize(table.getName());

		Collection changedProperties =  ((InternationalAccessorImpl)accessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					accessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		// The locale is stored in its Locale.toString form; for example, Locale.JAPAN becomes
		// "ja_JP".
		handler.setColumn(table.getLocaleColumnName(), accessor.getLocale().toString());

		setPrimaryKey(AccessorUtil.getPrimaryKey(accessor), columns, columnMappings);

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Follows the same path as getBaseSQL on the terminable table, with three term columns taken
	 * from the accessor's term.
	 */
	public UpdateGenerator getTerminableSQL(TerminableAccessor accessor)
			throws AccessorException {

		Entity entity = AccessorUtil.getEntity(accessor);

		TerminableTable table = TableConfigUtil.getTerminableTable(entity);

		Map columns = table.getTable().getColumns();
		Map columnMappings = table.getColumnMappings();

		handler.initialize(table.getName());

		Collection changedProperties =  ((TerminableAccessorImpl)accessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					accessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		// TermUtil splits the start and end dates out of the single Term, and the term code is
		// stored in its own column beside them.
		handler.setColumn(table.getStartDateColumnName(), TermUtil.getActivation(accessor.getTerm()));
		handler.setColumn(table.getEndDateColumnName(),   TermUtil.getExpiration(accessor.getTerm()));
		handler.setColumn(table.getTermColumnName(),      accessor.getTermCode());

		setPrimaryKey(AccessorUtil.getPrimaryKey(accessor), columns, columnMappings);

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Inserts into the terminable-international table. Unlike the other three non-extended
	 * methods, this one adds the primary key before the term and locale columns rather than last.
	 */
	public UpdateGenerator getTerminableInternationalSQL(
			TerminableInternationalAccessor accessor)
			throws AccessorException {

		Entity entity = AccessorUtil.getEntity(accessor);

		TerminableInternationalTable table = TableConfigUtil.getTerminableInternationalTable(entity);

		Map columns = table.getTable().getColumns();
		Map columnMappings = table.getColumnMappings();

		handler.initialize(table.getName());

		Collection changedProperties =  ((TerminableInternationalAccessorImpl)accessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					accessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		setPrimaryKey(AccessorUtil.getPrimaryKey(accessor), columns, columnMappings);
		// Here the term code comes from AccessorUtil.getTermCd rather than from a getter on the
		// accessor.
		handler.setColumn(table.getTermColumnName(), AccessorUtil.getTermCd(accessor));
		handler.setColumn(table.getLocaleColumnName(), accessor.getLocale().toString());

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Inserts into the extended table named by table. Values come from the extended accessor
	 * registered under that name, and the key comes from the parent accessor.
	 */
	public UpdateGenerator getExtendedBaseSQL(BaseAccessor accessor, String table)
			throws AccessorException {

		// The table argument is the key into the parent's extended accessor map, and the same key
		// selects the ExtendedEntity below.
		ExtendedBaseAccessor extendedAccessor = accessor.getExtendedBaseAccessorMap().findExtendedBaseAccessor(table);

		ExtendedEntity entity = AccessorUtil.getExtendedEntity(accessor, table);

		ExtendedBaseTable t = TableConfigUtil.getExtendedBaseTable(entity);

		// Types and column names for changed properties come from the extended table, not from the
		// parent table.
		Map columns = t.getExtendedTable().getColumns();
		Map columnMappings = t.getColumnMappings();

		handler.initialize(t.getName());

		Collection changedProperties =  ((ExtendedBaseAccessorImpl)extendedAccessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					extendedAccessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		Map primaryMapping = t.getPrimaryKeyMappings();

		// The key is copied from the parent row. Values and Column types come from the parent
		// entity's table, while column names come from the extended table's primary key mappings,
		// so each parent key property needs a PrimaryKeyMapping entry.
		setPrimaryKeyByPrimarykeyMapping(AccessorUtil.getPrimaryKey(accessor), accessor.getEntity().getTable().getColumns(), primaryMapping);

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Follows the same path as getExtendedBaseSQL for an extended international table, with the
	 * parent's locale column added after the key.
	 */
	public UpdateGenerator getExtendedInternationalSQL(
			InternationalAccessor accessor, String table)
			throws AccessorException {

		ExtendedInternationalAccessor extendedAccessor
			= accessor.getExtendedInternationalAccessorMap().findExtendedInternationalAccessor(table);

		ExtendedEntity entity = AccessorUtil.getExtendedEntity(accessor, table);

		ExtendedInternationalTable t = TableConfigUtil.getExtendedInternationalTable(entity);

		Map columns = t.getExtendedTable().getColumns();
		Map columnMappings = t.getColumnMappings();

		handler.initialize(t.getName());

		Collection changedProperties = ((ExtendedInternationalAccessorImpl)extendedAccessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					extendedAccessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		Map primaryMapping = t.getPrimaryKeyMappings();

		setPrimaryKeyByPrimarykeyMapping(AccessorUtil.getPrimaryKey(accessor), AccessorUtil.getEntity(accessor).getTable().getColumns(), primaryMapping);
		// The locale is read from the parent international accessor, so the extended row carries
		// the same locale as its parent row.
		handler.setColumn(t.getLocaleColumnName(), accessor.getLocale().toString());

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Follows the same path as getExtendedBaseSQL for an extended terminable table, with the
	 * parent's term code added. No start or end date columns are written here.
	 */
	public UpdateGenerator getExtendedTerminableSQL(
			TerminableAccessor accessor, String table)
			throws AccessorException {

		ExtendedTerminableAccessor extendedAccessor
			= accessor.getExtendedTerminableAccessorMap().findExtendedTerminableAccessor(table);



		ExtendedEntity entity = AccessorUtil.getExtendedEntity(accessor, table);

		ExtendedTerminableTable t = TableConfigUtil.getExtendedTerminableTable(entity);

		Map columns = t.getExtendedTable().getColumns();
		Map columnMappings = t.getColumnMappings();

		handler.initialize(t.getName());

		Collection changedProperties = ((ExtendedTerminableAccessorImpl)extendedAccessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			String columnName = ((ColumnMapping)columnMappings.get(name)).getName();
			Object value = extendedAccessor.getProperty(name);
			Column column = (Column)columns.get(name);
			handler.setColumn(columnName, value, column);
		}
		Map primaryMapping = t.getPrimaryKeyMappings();

		setPrimaryKeyByPrimarykeyMapping(AccessorUtil.getPrimaryKey(accessor), AccessorUtil.getEntity(accessor).getTable().getColumns(), primaryMapping);
		handler.setColumn(t.getTermColumnName(), accessor.getTermCode());

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Follows the same path as getExtendedBaseSQL for an extended terminable-international table,
	 * with term code and locale columns added after the key.
	 */
	public UpdateGenerator getExtendedTerminableInternationalSQL(
			TerminableInternationalAccessor accessor, String table)
			throws AccessorException {

		ExtendedTerminableInternationalAccessor extendedAccessor
			= accessor.getExtendedTerminableInternationalAccessorMap().findExtendedTerminableInternationalAccessor(table);

		ExtendedEntity entity = AccessorUtil.getExtendedEntity(accessor, table);

		ExtendedTerminableInternationalTable t = TableConfigUtil.getExtendedTerminableInternationalTable(entity);

		Map columns = t.getExtendedTable().getColumns();
		Map columnMappings = t.getColumnMappings();

		handler.initialize(t.getName());

		Collection changedProperties = ((ExtendedTerminableInternationalAccessorImpl)extendedAccessor).getChangedProperties();

		for (Iterator it = changedProperties.iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					extendedAccessor.getProperty(name),
					(Column)columns.get(name)
					);
		}
		Map primaryMapping = t.getPrimaryKeyMappings();

		setPrimaryKeyByPrimarykeyMapping(AccessorUtil.getPrimaryKey(accessor), AccessorUtil.getEntity(accessor).getTable().getColumns(), primaryMapping);
		// The term code is read through the terminable accessor held by this accessor, not from
		// this accessor directly.
		handler.setColumn(t.getTermColumnName(),   accessor.getTerminableAccessor().getTermCode());
		handler.setColumn(t.getLocaleColumnName(), accessor.getLocale().toString());

		setSQL(handler.getInsertStatement());

		return this;
	}

	/**
	 * Adds one column per entry of the key map, which is keyed by property name. The column name
	 * comes from columnMappings and the type from columns.
	 */
	private void setPrimaryKey(Map values, Map columns, Map columnMappings) {
		for (Iterator it = values.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((ColumnMapping)columnMappings.get(name)).getName(),
					values.get(name),
					(Column)columns.get(name));
		}
	}

	/**
	 * Works like setPrimaryKey, but the column names come from PrimaryKeyMapping entries instead
	 * of ColumnMapping entries.
	 */
	private void setPrimaryKeyByPrimarykeyMapping(Map values, Map columns, Map primaryMappings) {
		for (Iterator it = values.keySet().iterator(); it.hasNext();) {
			String name = (String) it.next();
			handler.setColumn(
					((PrimaryKeyMapping)primaryMappings.get(name)).getName(),
					values.get(name),
					(Column)columns.get(name));
		}
	}


	/**
	 * Returns the handler's values for the statement built last. Read them before another get*SQL
	 * call on this instance, because that call reuses the same handler.
	 */
	public List getParameters() {
		return handler.getParameters();
	}

}
