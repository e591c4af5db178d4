/*
 * Builds a select that joins exactly two tables with a left outer join, places the join conditions
 * in the on clause, and binds every other condition as "= ?" in the where clause. getSelect sets
 * the table phrase before validating, then appends the columns, the table phrase and the where
 * clause.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Iterator;
import java.util.List;

/**
 * 自己外部結合のSQL生成を行うユーティリティクラスです。<br>
 * 
 *
 */
public class SelfOuterJoinQueryUtil extends JoinQueryUtil {

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.JoinQueryUtil#getSelect()
	 */
	public String getSelect() {
		// 結合句の取得
		super.setTable(getTablePhrace());
		// カラムの検証
		super.validateColumn();

		StringBuffer sql = new StringBuffer("select ");
		sql.append(getConcatenateClause(getColumns()));
		sql.append(" from ").append(getTable());
		sql.append(getWhereClause(join, getQueryColumns()));

		return sql.toString();
	}

	/**
	 * テーブル句を取得します。<br>
	 * 
	 * @return テーブル句
	 */
	public String getTablePhrace() {
		StringBuffer result = new StringBuffer();

		// カラムのテーブル名の数の取得
		if (alias.getTables().size() != 2 || join.size() == 0) {
			// Two distinct tables and at least one join condition are required; otherwise this
			// throws before anything is built.
			throw new IllegalArgumentException();
		}

		// 句の取得（テーブル１ left outer join テーブル２ on 結合条件１ and 結合条件２ ･･･
		Iterator iterator = alias.getTablesWithAlias().iterator();
		// The first table returned becomes the preserved left side.
		result.append(iterator.next()).append(" left outer join ");
		result.append(iterator.next()).append(" on ");

		StringBuffer condition = new StringBuffer();
		iterator = join.iterator();
		while (iterator.hasNext()) {
			// Conditions "x" and "y" join as "x and y".
			condition.append((condition.length() > 0) ? " and " : "");
			condition.append(iterator.next());
		}

		return result.append(condition).toString();
	}

	/**
	 * 結合条件以外の抽出条件を取得します。<br>
	 * 
	 * @param join 結合条件の保持型
	 * @param list 抽出条件の保持型
	 * @return where句
	 */
	protected String getWhereClause(List join, List list) {
		// For the list ["a1.id", "a1.code"], this yields " where a1.id = ? and a1.code = ?"; an
		// empty list yields "".
		if (isEmpty(list)) {
			return "";
		}

		StringBuffer result = new StringBuffer();
		Iterator iterator = list.iterator();
		while (iterator.hasNext()) {
			result.append((result.length() > 0) ? " and " : "");
			result.append((String)iterator.next()).append(" = ?");
		}

		return result.insert(0, (result.length() > 0) ? " where " : "").toString();
	}

}
