package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.BaseTable;
import jp.co.eldeto.foundation.datastore.common.config.Column;
import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.system.datastore.common.config.TableConfigUtil;

/**
 * 自己結合の問合せSQLの組立を管理します。<br>
 * 
 *
 */
public class SelfJoinSQLHandler extends GenericSQLHandler {
	/**
	 * SQL生成の汎用クラス。<br>
	 */
	private JoinQueryUtil util = new JoinQueryUtil();

	/**
	 * 主キー項目の保持型。<br>
	 */
	private List primary = new ArrayList();

	/**
	 * 結合条件の保持型。<br>
	 */
	private List join = new ArrayList();

	/**
	 * カラムエイリアスの保持型。<br>
	 */
	private ColumnAlias alias = new ColumnAlias();

	/**
	 * このオブジェクトを初期化します。<br>
	 * 
	 * @param table ベーステーブル
	 */
	public void initialize(BaseTable table) {
		util.initialize();
		// Alias, primary and join state are reset before columns are added, because aliases are
		// numbered per handler and a reused handler would carry old ones over.
		alias.clear();
		primary.clear();
		join.clear();

		setColumn(table.getColumnMappings());
	}

	/**
	 * 抽出対象とするカラムを設定します。<br>
	 * 
	 * @param mapping カラムマッピング
	 */
	public void setColumn(Map mapping) {
		if (mapping == null) {
			// A null mapping adds no columns and is not an error.
			return;
		}

		Iterator iterator = mapping.values().iterator();
		while (iterator.hasNext()) {
			ColumnMapping columnMapping = (ColumnMapping)iterator.next();
			util.setColumn(
					getTable(columnMapping.getAttribute())
					, addAlias(columnMapping.getAttribute(), columnMapping.getName()));
		}
	}

	/**
	 * 抽出対象とするカラムを設定します。<br>
	 * 
	 * @param table テーブル名
	 * @param column カラム名
	 */
	public void setColumn(String table, String column) {
		util.setColumn(table, column);
	}

	/**
	 * 結合条件を設定します。<br>
	 * 
	 * @param fields 結合項目配列
	 * @param lefttable 左辺テーブル
	 * @param left 左辺カラム
	 * @param righttable 右辺テーブル
	 * @param right 右辺カラム
	 */
	public void setJoinCondition(Attribute[] fields, String lefttable, Map left, String righttable, Map right) {
		if (fields == null || left == null || right == null) {
			// A null fields array or null mapping is refused; a null table name is passed on
			// unchecked.
			throw new IllegalArgumentException();
		}

		for (int i = 0; i < fields.length; i++) {
			// getColumn returns null when a field has no mapping on that side, and the null column
			// is passed on to the join condition.
			setJoinCondition(lefttable, getColumn(fields[i], left), righttable, getColumn(fields[i], right));
		}
	}

	/**
	 * 結合条件を設定します。<br>
	 * 
	 * @param lht 左辺テーブル
	 * @param lhc 左辺カラム
	 * @param rht 右辺テーブル
	 * @param rhc 右辺カラム
	 */
	public void setJoinCondition(String lht, String lhc, String rht, String rhc) {
		util.setJoinCondition(lht, lhc, rht, rhc);
	}

	/**
	 * 基本データ（ベースの主キー項目）の値による抽出条件を設定します。<br>
	 * 
	 * @param fields ベーステーブルの主キー項目
	 * @param values 値
	 * @param column カラム型
	 * @param mapping カラムマッピング
	 */
	public void setCondition(Attribute[] fields, Map values, Map column, Map mapping) {
		if (fields == null || values == null || column == null || mapping == null) {
			throw new IllegalArgumentException();
		}

		for (int i = 0; i < fields.length; i++) {
			// Every field must have an entry in mapping, or the cast result is null and getName
			// throws NullPointerException.
			String logicalname = ((ColumnMapping)mapping.get(fields[i].getName())).getName();
			Column col = (Column)column.get(fields[i].getName());
			Object value = values.get(fields[i].getName());

			// The value is converted by the column type so the bound parameter matches the column.
			util.setCondition(getTable(fields[i]), logicalname, convertType(col, value));
		}
	}

	/**
	 * 問合せSQLを取得する。<br>
	 * 
	 * @return 問合せSQL
	 */
	public String getSelectStatement() {
		return util.getSelect();
	}

	public List getParameters() {
		return util.getParameters();
	}

	/**
	 * カラムエイリアスを取得します。<br>
	 * 
	 * @return カラムエイリアス
	 */
	public ColumnAlias getColumnAlias() {
		return alias;
	}

	/**
	 * カラムエイリアスを付加したカラム式にして返します。<br>
	 * 
	 * @param attribute アトリビュート
	 * @param column カラム名
	 * @return カラム句
	 */
	private String addAlias(Attribute attribute, String column) {
		return column + " as " + alias.getAlias(attribute);
	}

	/**
	 * カラム項目名を取得します。<br>
	 * 
	 * @param entity エンティティ
	 * @param mapping カラムマッピング
	 * @return カラム名
	 */
	private String getColumn(Attribute entity, Map mapping) {
		ColumnMapping columnMapping = (ColumnMapping)mapping.get(entity.getName());
		return columnMapping == null ? null : columnMapping.getName();
	}

	/**
	 * テーブル名を取得します。<br>
	 * 
	 * @param attribute エンティティ
	 * @return テーブル名
	 */
	private String getTable(Attribute attribute) {
		// Null is returned for extended attributes; only base-entity attributes get a concrete
		// table.
		return (attribute.getExtendedEntity() == null) ? getBasicTable(attribute) : null;
	}

	/**
	 * 基本テーブル名を取得します。<br>
	 * 
	 * @param attribute アトリビュート
	 * @return テーブル名
	 */
	private String getBasicTable(Attribute attribute) {
		// ターゲットとなるエンティティが有効期限付き国際化対応している
		if (attribute.isInternational() && attribute.isTerminable()) {
			return TableConfigUtil.getTerminableInternationalTable(attribute.getEntity()).getName();

		// ターゲットとなるエンティティが国際化対応している
		} else if (attribute.isInternational() && !attribute.isTerminable()) {
			return TableConfigUtil.getInternationalTable(attribute.getEntity()).getName();

		// ターゲットとなるエンティティが有効期限付きである
		} else if (!attribute.isInternational() && attribute.isTerminable()) {
			return TableConfigUtil.getTerminableTable(attribute.getEntity()).getName();

		// ターゲットとなるエンティティが標準である
		} else {
			return TableConfigUtil.getBaseTable(attribute.getEntity()).getName();
		}
	}

	/**
	 * SQL生成の便宜クラスを変更します。<br>
	 * 
	 * @param util SQL生成の便宜クラス
	 */
	void setSQLUtil(JoinQueryUtil util) {
		// Lets a subclass swap the SQL builder before building a statement; the aliases held here
		// are kept.
		this.util = util;
	}
}
