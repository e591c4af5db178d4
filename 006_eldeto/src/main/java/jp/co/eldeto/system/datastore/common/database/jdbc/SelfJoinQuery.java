/*
 * Builds the SELECT statements that fetch a relationship's source-entity rows by foreign-key
 * values, joining the base table to its international and terminable tables as the attributes
 * require. Each builder resets the shared SelfJoinSQLHandler from the base table and adds columns,
 * join conditions and the foreign-key condition. It then stores the finished statement with setSQL
 * and prepares the SelfJoinResultHanlder from the entity model properties and the handler's column
 * aliases. Builders return this, and the handler and result fields are shared across calls, so the
 * statement, getParameters and getResultHandler all describe whichever builder ran last.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Entity;
import jp.co.eldeto.foundation.datastore.common.config.InternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.config.TerminableInternationalTable;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * <p>
 * 
 * self-inner-join のSQL を管理するクラスです。<br>
 * 
 *
 *
 */
public class SelfJoinQuery extends QueryGenerator {

	protected final Relationship relationship;

	/**
	 * コンストラクタ
	 * @param relationship リレーションシップ
	 */
	public SelfJoinQuery(Relationship relationship) {

		this.relationship = relationship;

	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getBaseSQL(java.util.Map)
	 */
	@Override
	public QueryGenerator getBaseSQL(Map condition) {

		initSQLHandler(relationship);
		// In the base-only case the foreign-key condition is checked against the base table's own
		// columns and mappings, with no joins.
		handler.setCondition(relationship.getForeignKeys(), condition, getBaseTable(relationship).getTable().getColumns(), getBaseTable(relationship).getColumnMappings());
		this.setSQL(handler.getSelectStatement());

		// Runs after the statement is built because it reads the column aliases the handler
		// assigned while columns were added.
		initResultHandler(relationship);

		return this;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getInternationalSQL(java.util.Map)
	 */
	@Override
	public QueryGenerator getInternationalSQL(Map condition) {

		InternationalTable intTable = TableConfigUtil.getInternationalTable(getEntity(relationship));

		initSQLHandler(relationship);

		// International columns come in through the table's mappings. The locale column is added
		// by name so it appears in the select list.
		handler.setColumn(intTable.getColumnMappings());
		handler.setColumn(intTable.getName(), intTable.getLocaleColumnName());

		// International rows are tied to base rows on the entity's primary keys, mapped to each
		// table's columns.
		handler.setJoinCondition(
			getEntity(relationship).getPrimaryKeys(),
			getBaseTable(relationship).getName(),
			getBaseTable(relationship).getColumnMappings(),
			intTable.getName(),
			intTable.getColumnMappings());

		handler.setCondition(relationship.getForeignKeys(), condition, intTable.getTable().getColumns(), intTable.getColumnMappings());

		this.setSQL(handler.getSelectStatement());

		initResultHandler(relationship);

		// The result handler is told which column holds the locale only after it has been
		// initialized.
		result.setLocaleColumn(intTable.getLocaleColumnName());

		return this;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getTerminableSQL(java.util.Map)
	 */
	@Override
	public QueryGenerator getTerminableSQL(Map condition) {

		TerminableTable term = TableConfigUtil.getTerminableTable(getEntity(relationship));

		initSQLHandler(relationship);

		handler.setColumn(term.getColumnMappings());

		// Start date, end date and term columns are added by name. The result handler is pointed
		// at them through setTermColumn below.
		handler.setColumn(term.getName(), term.getStartDateColumnName());
		handler.setColumn(term.getName(), term.getEndDateColumnName());
		handler.setColumn(term.getName(), term.getTermColumnName());

		handler.setJoinCondition(
			getEntity(relationship).getPrimaryKeys(),
			getBaseTable(relationship).getName(),
			getBaseTable(relationship).getColumnMappings(),
			term.getName(),term.getColumnMappings());


		// Here the foreign-key condition is matched against the terminable table's columns, not
		// the base table's.
		handler.setCondition(relationship.getForeignKeys(), condition, term.getTable().getColumns(), term.getColumnMappings());

		this.setSQL(handler.getSelectStatement());

		initResultHandler(relationship);

		result.setTermColumn(
			term.getTermColumnName(),
			term.getStartDateColumnName(),
			term.getEndDateColumnName());

		return this;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getTerminableInternationalSQL(java.util.Map)
	 */
	@Override
	public QueryGenerator getTerminableInternationalSQL(Map condition) {

		TerminableInternationalTable term = TableConfigUtil.getTerminableInternationalTable(getEntity(relationship));

		initSQLHandler(relationship);

		handler.setColumn(term.getColumnMappings());

		// Two separate tables take part. term supplies attribute columns, the term column and the
		// locale; term2 supplies its own mappings plus the start and end dates.
		TerminableTable term2 = TableConfigUtil.getTerminableTable(getEntity(relationship));

		handler.setColumn(term2.getColumnMappings());

		handler.setColumn(term.getName(), term.getTermColumnName());
		handler.setColumn(term2.getName(), term2.getStartDateColumnName());
		handler.setColumn(term2.getName(), term2.getEndDateColumnName());

		handler.setColumn(term.getName(), term.getLocaleColumnName());

		handler.setJoinCondition(
			getEntity(relationship).getPrimaryKeys(),
			getBaseTable(relationship).getName(),
			getBaseTable(relationship).getColumnMappings(),
			term.getName(),
			term.getColumnMappings());

		handler.setJoinCondition(
			getEntity(relationship).getPrimaryKeys(),
			getBaseTable(relationship).getName(),
			getBaseTable(relationship).getColumnMappings(),
			term2.getName(),
			term2.getColumnMappings());

		// Each table already joins the base table on primary keys. The two are also joined to each
		// other on their term columns, so only rows with equal term values are combined.
		handler.setJoinCondition(
			term.getName(),
			term.getTermColumnName(),
			term2.getName(),
			term2.getTermColumnName());

		// The condition uses the terminable-international table's columns.
		handler.setCondition(relationship.getForeignKeys(), condition, term.getTable().getColumns(), term.getColumnMappings());

		this.setSQL(handler.getSelectStatement());

		initResultHandler(relationship);

		// The term column name comes from term while the dates come from term2, matching the table
		// each was selected from.
		result.setTermColumn(
			term.getTermColumnName(),
			term2.getStartDateColumnName(),
			term2.getEndDateColumnName());

		result.setLocaleColumn(term.getLocaleColumnName());

		return this;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getExtendedBaseSQL(java.util.Map, java.lang.String)
	 */
	@Override
	public QueryGenerator getExtendedBaseSQL(Map condition, String extendedName) {
		//このクラスでは実装なし
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getExtendedInternationalSQL(java.util.Map, java.lang.String)
	 */
	@Override
	public QueryGenerator getExtendedInternationalSQL(Map condition, String extendedName) {
		//このクラスでは実装なし
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getExtendedTerminableSQL(java.util.Map, java.lang.String)
	 */
	@Override
	public QueryGenerator getExtendedTerminableSQL(Map condition, String extendedName) {
		//このクラスでは実装なし
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getExtendedTerminableInternationalSQL(java.util.Map, java.lang.String)
	 */
	@Override
	public QueryGenerator getExtendedTerminableInternationalSQL(Map condition, String extendedName) {
		//このクラスでは実装なし
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLGenerator#getParameters()
	 */
	@Override
	public List getParameters(){
		// Parameters come from the shared handler, so they belong to the statement of the last
		// builder called.
		return handler.getParameters();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.QueryGenerator#getResultHandler()
	 */
	@Override
	public GenericResultHandler getResultHandler() {
		return this.result;
	}

	/* 処理に用いるSQLHandlerを初期化 */
	protected void initSQLHandler(Relationship relationship){
		handler.initialize(getBaseTable(relationship));
	}

	/* 処理に用いるResultHandlerを初期化 */
	protected void initResultHandler(Relationship relationship){
		// Column aliases must already exist here, so this call follows setSQL in every builder.
		result.initialize(getEntity(relationship).getModel().getProperties(), handler.getColumnAlias());
	}

	protected Entity getEntity(Relationship relationship){
		// Queries always target the relationship's source entity. Subclasses can override this and
		// getBaseTable to choose other tables.
		return relationship.getSourceEntity();
	}

	protected BaseTable getBaseTable(Relationship relationship){
		return TableConfigUtil.getBaseTable(getEntity(relationship));
	}

	/**
	 * One handler per instance, reset by initSQLHandler at the start of each builder.
	 */
	protected SelfJoinSQLHandler handler = new SelfJoinSQLHandler();

	protected SelfJoinResultHanlder result = new SelfJoinResultHanlder();

}
