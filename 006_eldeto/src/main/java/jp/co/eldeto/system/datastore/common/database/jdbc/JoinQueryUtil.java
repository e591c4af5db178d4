package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 *
 * 結合結果を取得するためのSQLを生成するユーティリティクラスです。<br>
 * 
 * 検索条件・取得結果をテーブル名＋カラム名で管理します。<br>
 * なお、検索条件・取得結果はorderを保ちません。<br>
 *
 *
 */
public class JoinQueryUtil extends SQLUtil{

    /* テーブル名とエイリアスの管理 */
    protected TableAlias alias = new TableAlias();

    /* 検索条件（結合定義）のリスト */
    protected List join = new ArrayList();

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#initialize()
	 */
	@Override
	public void initialize() {
		// Clearing the aliases as well as the join list keeps alias numbering and joins from
		// leaking into the next statement.
		super.initialize();
		alias.clear();
		join.clear();
	}

	/**
	 * 結合対象テーブルを設定します<br>
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#setTable(java.lang.String)
	 */
	@Override
	public void setTable(String table) {
		super.setTable(table);
	}

	/**
	 * 指定された結合対象テーブルの指定カラムを設定します<br>
	 * @param table 結合対象テーブル
	 * @param column 検索対象カラム
	 */
	public void setColumn(String table, String column){
		// Unlike setCondition, an empty table or column is ignored silently here instead of
		// rejected.
		if(isNull(table) || isNull(column)){
			return;
		}
		// The column is stored as "alias.column", so the same column on two joined tables stays
		// distinct in the select list.
		super.setColumn(this.addAlias(table, column));
	}

	/**
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#setColumn(java.lang.String)
	 */
	@Override
	public boolean setColumn(String column) {
		// The single-argument setters are disabled so that every column is qualified by a table
		// alias; callers get false or a silent no-op.
		return false;
	}

	/**
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#setColumn(java.lang.String, java.lang.Object)
	 */
	@Override
	public void setColumn(String column, Object parameter) {
		return;
	}

	/**
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#setCondition(java.lang.String, java.lang.Object)
	 */
	@Override
	public void setCondition(String column, Object parameter) {
		return;
	}

	/**
	 * 指定された結合対象テーブルの指定カラムを設定します
	 * @param table 結合対象テーブル
	 * @param column 検索対象カラム
	 * @param parameter 検索条件
	 */
	public void setCondition(String table, String column, Object parameter){
		if(isNull(table) || isNull(column)){
			// An empty table or column would produce an invalid "alias." predicate, so it is
			// rejected instead of skipped.
			throw new IllegalArgumentException();
		}
		super.setCondition(this.addAlias(table, column), parameter);
	}

	/**
	 * 検索条件の結合条件（Innerjoin）を設定します。<br>
	 * @param firstTable 結合条件に指定するテーブル１
	 * @param firstColumn 結合条件に指定するカラム１
	 * @param secondTable 結合条件に指定するテーブル２
	 * @param secondColumn 結合条件に指定するカラム２
	 */
	public void setJoinCondition(String firstTable, String firstColumn, String secondTable, String secondColumn){
		if(isNull(firstTable) || isNull(firstColumn) || isNull(secondTable) || isNull(secondColumn)){
			throw new IllegalArgumentException();
		}

		// Each entry becomes one "a.x = b.y" predicate; getWhereClause joins them with " and "
		// before the search conditions.
		join.add(this.addAlias(firstTable, firstColumn) + " = " + this.addAlias(secondTable, secondColumn));
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#getSelect()
	 */
	@Override
	public String getSelect() {

		//エイリアス付きのテーブル一覧を対象テーブルとして設定
		this.setTable(getConcatenateClause(alias.getTablesWithAlias()));
		// The table list must be set first, because validateColumn checks that a table was given.
		this.validateColumn();

		StringBuffer select = new StringBuffer("select ");
		select.append(this.getConcatenateClause(this.getColumns()));	//取得カラムの設定
		select.append(" from ").append(super.getTable());	//テーブルの設定
		// The where clause emits join predicates first, then "= ?" conditions, so bind parameters
		// match getQueryParameters order.
		select.append(this.getWhereClause(join, this.getQueryColumns()));//テーブル結合句＆検索条件の設定

		return select.toString();
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#getInsert()
	 */
	@Override
	public String getInsert() {
		//実装なし
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#getUpdate()
	 */
	@Override
	public String getUpdate() {
		//実装なし
		return null;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.datastore.common.database.jdbc.SQLUtil#getDelete()
	 */
	@Override
	public String getDelete() {
		//実装なし
		return null;
	}

	/* 指定されたテーブル名が結合定義に使用されていなければ
	 * 多段Joinのために、エイリアスを生成し、テーブル名に付加する
	 */
	private String addAlias(String table, String column){
		// The alias comes from TableAlias, so the same table name always maps to the same alias
		// within one statement.
		return alias.getAlias(table) + "." + column;
	}

	/**
	 * where句＋結合条件＋検索条件の設定<BR>
	 * キーの値を検索条件で設定します。
	 * @param join 結合条件
	 * @param queryColumn 検索カラムのリスト
	 * @return String whereClause
	 */
	protected String getWhereClause(List join, List queryColumn){
		StringBuffer whereClause = new StringBuffer();
		// With no joins and no conditions the select has no where clause at all.
		if(isEmpty(join) && isEmpty(queryColumn)){
			return "";
		}

		//結合条件
		Iterator iterator = join.iterator();
		for(;iterator.hasNext();){
			whereClause.append(whereClause.length() > 0 ? " and " : "");
			whereClause.append((String)iterator.next());
		}

		//検索条件
		Iterator condIter = queryColumn.iterator();
		for(;condIter.hasNext();){
			whereClause.append(whereClause.length() > 0 ? " and " : "");
			whereClause.append((String)condIter.next()).append(" = ?");
		}

		// " where " is prepended only when at least one predicate was written.
		whereClause.insert(0, whereClause.length() > 0 ? " where " : "");

		return whereClause.toString();
	}

	/**
	 * 空のコレクションか否かを返す[null判定を追加]
	 * @param coll コレクション
	 */
	protected boolean isEmpty(Collection coll){
		// Null counts as empty, so a missing list behaves like an empty one.
		return coll == null || coll.isEmpty();
	}

}
