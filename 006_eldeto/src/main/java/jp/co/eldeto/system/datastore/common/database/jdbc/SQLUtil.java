package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <p>
 * 
 * SQLを生成するユーティリティクラスです。<br>
 * 
 * 検索条件・取得結果をカラム名で管理します。<br>
 * 
 * ※動作の注意点
 * setColum()、getSelect()...などの順番で呼び出さなければ正しいSQLを返しません。<br>
 * 
 *
 *
 */
public class SQLUtil {

    /* 対象テーブル名 */
    private String table = null;

    /* 取得カラムのリスト */
    private List columns = new ArrayList();

    /* INSERT・UPDATE用のカラムの値のリスト */
    private List parameters = new ArrayList();

    /* 検索条件のリスト */
    private List queryColumns = new ArrayList();

    /* 検索条件の値のリスト */
    private List queryParameters = new ArrayList();


    /**
     * ステートメントの生成情報をクリアします。
     * 
     */
	public void initialize(){
		// Clears every list so one instance can be reused for the next statement without stale
		// columns or parameters.
		this.table = null;
		this.columns.clear();
		this.parameters.clear();
		this.queryColumns.clear();
		this.queryParameters.clear();
	}

	/**
	 * 対象テーブルを設定します<br>
	 * @param table テーブル名
	 */
	public void setTable(String table){
		this.table = table;
	}

	/**
	 * setTable()で設定された値を取得します
	 * @return String 設定された対象テーブル
	 */
	protected String getTable(){
		return this.table;
	}

	/**
	 * 対象のカラムを設定します<br>
	 * @param column カラム名
	 * @return boolean カラムの設定結果（同じカラムが設定済みの場合、falseを返す）
	 */
	public boolean setColumn(String column){
		// Duplicates and empty names are rejected; the false result tells setColumn(column, value)
		// not to store the value.
		if(isNull(column) || columns.contains(column)){
			return false;
		}
		return this.columns.add(column);
	}

	/**
	 * 結果カラム設定を取得します。<br>
	 * @return List columns
	 */
	protected List getColumns(){
		return this.columns;
	}

	/**
	 * カラム、結果設定時に使用するパラメータを設定します
	 * @param column カラム名
	 * @param value 設定する値
	 */
	public void setColumn(String column, Object value){
		// The value is added only when the column is accepted, which keeps parameters aligned
		// index for index with columns.
		if(this.setColumn(column)){
			this.parameters.add(value);
		}
	}

	/**
	 * ステートメントに使用するパラメータ配列を取得します。<br>
	 * @return List パラメータのリスト
	 */
	public List getParameters(){
		// Order matters: column values (SET/VALUES) come first, then where-clause values, matching
		// the order of "?" in update SQL.
		List params = new ArrayList(this.parameters);
		//Where句の検索値を追加(Update文など)
		params.addAll(this.getQueryParameters());
		return params;
	}

	/**
	 * 検索カラム・値を設定します
	 * @param column カラム名
	 * @param parameter 設定する値
	 * @exception IllegalArgumentException 設定値が不正
	 */
	public void setCondition(String column, Object parameter){
		if(isNull(column)) {
			throw new IllegalArgumentException();
		}
		// Duplicates are allowed here; each call adds one "= ?" and one bind value.
		this.queryColumns.add(column);
		this.queryParameters.add(parameter);
	}

	/**
	 * setCondition()で設定されたカラムを返します<br>
	 * @return queryColumns
	 */
	protected List getQueryColumns(){
		return this.queryColumns;
	}

	/**
	 * setCondition()で設定された値を取得します
	 * @return List queryParameters
	 */
	protected List getQueryParameters(){
		return this.queryParameters;
	}

	/**
	 * Select文を生成します<br>
	 * @return String Select文
	 */
	public String getSelect(){
		// Requires a table and at least one column, or IllegalArgumentException is thrown.
		this.validateColumn();

		StringBuffer select = new StringBuffer("select ");
		select.append(this.getConcatenateClause(this.columns));	//取得カラムの設定
		select.append(" from ").append(this.table);	//テーブルの設定
		select.append(this.getWhereClause(this.queryColumns));//検索条件の設定

		return select.toString();
	}

	/**
	 * Insert文を生成します<br>
	 * @return String Insert文
	 * @exception IllegalArgumentException 設定値が不正
	 */
	public String getInsert(){
		// Requires at least one value; a column set without a value does not count.
		this.validateParameter();

		StringBuffer insert = new StringBuffer("insert into ");
		insert.append(this.table);//テーブルの設定
		insert.append(" (").append(this.getConcatenateClause(this.columns)).append(")"); //カラムの設定
		insert.append(" values (").append(this.getValuesClause(this.columns)).append(")"); //値の設定

		return insert.toString();
	}

	/**
	 * Update文を生成します<br>
	 * @return String Update文
	 * @exception IllegalArgumentException 設定値が不正
	 */
	public String getUpdate(){
		this.validateParameter();

		StringBuffer update = new StringBuffer("update ");
		update.append(this.table);//テーブルの設定
		update.append(" set ").append(this.getSetClause(this.columns)); //カラム＝値の設定
		update.append(this.getWhereClause(this.queryColumns));//検索条件の設定

		return update.toString();
	}

	/**
	 * Delete文を生成します<br>
	 * @return String Delete文
	 * @exception IllegalArgumentException 設定値が不正
	 */
	public String getDelete(){
		// Only the table is checked; with no conditions the delete has no where clause and affects
		// every row.
		this.validate();

		StringBuffer delete = new StringBuffer("delete from ");
		delete.append(this.table);//テーブルの設定
		delete.append(this.getWhereClause(this.queryColumns));//検索条件の設定

		return delete.toString();
	}

	/**
	 * テーブル名の指定をチェックします。
	 * @exception IllegalArgumentException 設定値が不正
	 */
	protected void validate(){
		if(this.table == null || this.table.length() == 0){
			throw new IllegalArgumentException();
		}
	}

	/**
	 * テーブル名・カラムの指定をチェックします。
	 * @exception IllegalArgumentException 設定値が不正
	 */
	protected void validateColumn(){
		this.validate();
		// An empty select list would produce "select  from t", so it is rejected.
		if(columns.isEmpty()){
			throw new IllegalArgumentException();
		}
	}

	/**
	 * テーブル名・パラメータの指定をチェックします。
	 * @exception IllegalArgumentException 設定値が不正
	 */
	protected void validateParameter(){
		this.validate();
		if(this.parameters.isEmpty()) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * 引数の内容を連結した文字列（","区切り）を返します<br>
	 * @param coll 対象のコレクション
	 * @return String コンマ付加後の文字列
	 */
	protected String getConcatenateClause(Collection coll){
		StringBuffer string = new StringBuffer();
		Iterator iterator = coll.iterator();
		for(;iterator.hasNext();){
			string.append(string.length() > 0 ? ", " : "");
			string.append((String)iterator.next());
		}
		return string.toString();
	}

	/**
	 * where句＋検索条件の設定<BR>
	 * @param queryColumn 検索カラムのリスト
	 * @return String whereClause
	 */
	private String getWhereClause(List queryColumn){

		StringBuffer whereClause = new StringBuffer();

		// An empty list yields "" through the loop; only null is short-circuited here.
		if(queryColumn == null) {
			return "";
		}

		//検索条件＋バインド変数
		Iterator iterator = queryColumn.iterator();
		for(;iterator.hasNext();){
			whereClause.append(whereClause.length() > 0 ? " and " : "");
			whereClause.append((String)iterator.next()).append(" = ?");
		}
		// For example, columns [a, b] give " where a = ? and b = ?".
		whereClause.insert(0, whereClause.length() > 0 ? " where " : "");

		return whereClause.toString();
	}

	/**
	 * Insert文のvalues句を返します[バインド変数]<br>
	 * @param column カラムのコレクション
	 * @return String コンマ付加後の文字列(?を設定)
	 */
	private String getValuesClause(Collection column){
		StringBuffer string = new StringBuffer();
		Iterator iterator = column.iterator();
		for(;iterator.hasNext();){
			string.append(string.length() > 0 ? ", " : "");
			string.append("?");
			// The element is consumed only to advance; one "?" is emitted per column, e.g. 3
			// columns give "?, ?, ?".
			iterator.next();
		}
		return string.toString();
	}

	/**
	 * Update文のSet句を返します[バインド変数]<br>
	 * @param column カラムのコレクション
	 * @return String コンマ付加後の文字列(?を設定)
	 */
	private String getSetClause(Collection column){
		StringBuffer string = new StringBuffer();
		Iterator iterator = column.iterator();
		for(;iterator.hasNext();){
			string.append(string.length() > 0 ? ", " : "");
			string.append((String)iterator.next()).append(" = ?");
		}
		return string.toString();
	}

	/**
	 * 文字列がnullまたは空文字かの判定を行います<br>
	 * @param str 文字列
	 * @return boolean nullまたは空文字の場合、true
	 */
	protected boolean isNull(String str){
		return str == null || str.length() == 0;
	}

}
