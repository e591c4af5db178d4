/*
 * Builds self-outer-join queries for a relationship by swapping the SQL helper inside the
 * inherited handler before each build. getBaseSQL installs a fresh SelfOuterJoinQueryUtil and
 * assembles the statement itself: the terminable table's term and date columns, join conditions on
 * the entity's primary keys between the base and terminable tables, and equality conditions on
 * foreign-key values. The other three builders install one lazily created JoinQueryUtil and defer
 * to the superclass. Each returns this.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Relationship;
import jp.co.eldeto.foundation.datastore.common.config.TerminableTable;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * エンティティ情報に従った自己結合の問合せ操作を行うオブジェクトです。<br>
 * 問合せ結果は関連情報等を保持せず個別のデータセットとして取得されます。<br>
 * 
 *
 */
public class SelfOuterJoinQuery extends SelfJoinQuery {
	/**
	 * SQL生成の汎用クラス。<br>
	 */
	private JoinQueryUtil util = null;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param relationship リレーションシップ
	 */
	public SelfOuterJoinQuery(Relationship relationship) {
		super(relationship);
	}

	/**
	 * ベースデータセットの問合せSQLを取得します。<br>
	 * 
	 */
	public QueryGenerator getBaseSQL(Map keys) {
		// The helper is replaced before initSQLHandler, so the following setColumn,
		// setJoinCondition and setCondition calls reach the outer-join helper.
		handler.setSQLUtil(new SelfOuterJoinQueryUtil());

		TerminableTable table = TableConfigUtil.getTerminableTable(getEntity(relationship));

		initSQLHandler(relationship);
		// The start, end and term columns are added as plain table-qualified columns, apart from
		// the table's mapped columns.
		handler.setColumn(table.getName(), table.getStartDateColumnName());
		handler.setColumn(table.getName(), table.getEndDateColumnName());
		handler.setColumn(table.getName(), table.getTermColumnName());
		handler.setColumn(table.getColumnMappings());
		// Pairs each primary key's column in the base table with the same key's column in the
		// terminable table.
		handler.setJoinCondition(
				getEntity(relationship).getPrimaryKeys()
				, getBaseTable(relationship).getName()
				, getBaseTable(relationship).getColumnMappings()
				, table.getName()
				, table.getColumnMappings());
		// Foreign-key values come from keys and are matched against base-table columns.
		handler.setCondition(
				relationship.getForeignKeys(), keys
				, getBaseTable(relationship).getTable().getColumns(), getBaseTable(relationship).getColumnMappings());

		setSQL(handler.getSelectStatement());
		initResultHandler(relationship);
		// Tells the result handler which columns hold the term code and the validity dates.
		result.setTermColumn(
				table.getTermColumnName()
				, table.getStartDateColumnName()
				, table.getEndDateColumnName());

		return this;
	}

	/**
	 * 国際化データセットの問合せSQLを取得します。<br>
	 * 所有者の動作を変更します。
	 * 
	 */
	public QueryGenerator getInternationalSQL(Map keys) {
		handler.setSQLUtil(getJoinQueryUtil());
		return super.getInternationalSQL(keys);
	}

	/**
	 * 有効期限付きデータセットの問合せSQLを取得します。<br>
	 * 所有者の動作を変更します。
	 * 
	 */
	public QueryGenerator getTerminableSQL(Map keys) {
		handler.setSQLUtil(getJoinQueryUtil());
		return super.getTerminableSQL(keys);
	}

	/**
	 * 有効期限付き＆国際化したデータセットの問合せSQLを取得します。<br>
	 * 所有者の動作を変更します。
	 * 
	 */
	public QueryGenerator getTermianbleInternationalSQL(Map keys) {
		handler.setSQLUtil(getJoinQueryUtil());
		// This builds the terminable-international query.
		return super.getTerminableInternationalSQL(keys);
	}

	/**
	 * 自己外部結合のSQL生成用クラスを取得します。<br>
	 * 
	 * @return SQL生成の汎用クラス
	 */
	private JoinQueryUtil getJoinQueryUtil() {
		// Created once, then shared by the international, terminable and combined builders of this
		// object.
		if (util == null) {
			util = new JoinQueryUtil();
		}

		return util;
	}
}
