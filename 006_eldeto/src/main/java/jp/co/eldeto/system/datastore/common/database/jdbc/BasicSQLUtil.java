/*
 * Collects a table name, column names with their values, and condition column/value pairs, and
 * turns column and condition lists into SQL text with a '?' placeholder for every value. Column
 * values and condition values sit in separate lists so getParameters can return them in the order
 * their placeholders appear: set or values placeholders first, then where placeholders. initialize
 * resets every field so one instance can serve several statements in turn. The four statement
 * builders read none of the fields; they compose the text from the lists and table passed in,
 * using the private clause helpers.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.foundation.datastore.common.config.Column;

/**
 * 基本SQLを生成するユーティリティクラスです。<br>
 */
public class BasicSQLUtil
{
	/* 表名 */
	private String         table          = null;
	
  /* 列名 */
  private List  	       columns        = new ArrayList();
  
  /* パラメータ */
  private List           parameters     = new ArrayList();  
  
  /* 取得列名 */
  private List           queryColumns   = new ArrayList();
  
  /* 取得パラメータ */
  private List           queryParameters = new ArrayList();
  
  /**
   * 表名、列名、パラメータ、取得列名、取得パラメータを初期化します。
   * 
   * @method  initialize
   */
  public void initialize()
  {
  	// Clears the table as well as every list so no column, value or condition from a previous
  	// statement leaks into the next one.
  	table = null;
    columns.clear();
    parameters.clear();
    queryColumns.clear();
    queryParameters.clear();
  }
  
  /**
   * 表名を設定します。<br>
   * 
   * @param table 表名
   */
  public void setTable( String table )
  {
  	this.table = table;
  }
  
  protected String getTable()
  {
  	return table;
  }
  
  /**
   * 引数の列名をクエリに追加します。<br>
   * 
   * @param column 列名
   * @return 列名が未登録の場合true
   */
  public boolean setColumn( String column )
  {
    // Null, empty and already registered names are rejected, so the column list holds each name at
    // most once.
    if( column != null &&  column.length() != 0 && !columns.contains( column ) )
    {
      return columns.add( column );
    }
    return false;
  }
  
  protected List getColumns()
  {
  	return columns;
  }
  
  /**
   * 引数のキーと値をクエリに追加します。<br>
   *
   * @param column 列名
   * @param value パラメータ
   */
  public void setColumn( String column, Object value )
  {
    // The value is stored only when the name was newly added, which keeps parameters index-aligned
    // with columns; a repeated name keeps its first value and the new one is dropped.
    if( setColumn( column ) )
    {
      parameters.add( value );
    }
  }
  
  /**
   * パラメータを返却します。<br>
   * 
   * @return パラメータ
   */
  public List getParameters()
  {
    // Builds a new list rather than returning the field, with column values first and condition
    // values after; for columns [a, b] and condition [id] the result is [aValue, bValue, idValue],
    // matching "update t set a = ?, b = ? where id = ?".
    List result = new ArrayList( parameters );
    result.addAll( getQueryParameters() );
    return result;
  }
  
  /**
   * 取得キーと値をクエリに追加します。<br>
   * 
   * @param column 列名
   * @param value 取得変数
   */
  public void setCondition( String column, Object value )
  { 
    // Unlike columns, conditions may repeat; both lists grow together so each condition keeps the
    // same index as its value.
    if( column != null &&  column.length() != 0 )
    {
      queryColumns.add( column );
      queryParameters.add( value );
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }
  
  /**
   * 取得列名を返却します。<br>
   * 
   * @return 取得列名
   */
  public List getQueryColumns()
  {
    return queryColumns;
  }
  
  /**
   * 取得パラメータを返却します。<br>
   * 
   * @return 取得パラメータ
   */
  public List getQueryParameters()
  {
    return queryParameters;
  }
  
  /**
   * DBタイプに変換します。<br>
   * 
   * @param column 列情報
   * @param value パラメータ
   * @return DBタイプに変換されたパラメータ値
   */
  protected Object convertType( Column column, Object value )
  { 
    // Uses the column's attribute and type; a null value with a known type comes back as a typed
    // NullType, and in that null case a type other than VARCHAR, DATE or DECIMAL throws.
    return DataConverter.getInstance().toDatabaseType( value, column.getAttribute(), column.getType() );
  }
  
  /**
   * 列数のチェックをします。<br>
   */
  protected void validateColumn()
  {
  	if( columns.isEmpty() )
  	{
      throw new IllegalArgumentException();
  	}
  }
  
  /**
   * 列数、パラメータ数のチェックをします。<br>
   */
  protected void validateParameter()
  {
  	// The column check comes first, so an empty column list fails before the parameters are
  	// inspected.
  	validateColumn();
  	if( parameters.isEmpty() )
  	{
      throw new IllegalArgumentException();
  	}
  }
  
  /**
   * 構築されたSQL文を返却します。<br>
   * 
   * @param columns 列名
   * @param table 表名
   * @param conditions 取得列名
   * @return SQL文
   */
  public String getSelect( Collection columns, String table, List conditions )
  {
    StringBuffer result = new StringBuffer( "select " );
    result.append( getColumnClause( columns ) );
    result.append( " from " ).append( table );
    result.append( getWhereClause( conditions ) );
    return result.toString();
  }
  
  /**
   * 構築されたSQL文を返却します。<br>
   * 
   * @param columns 列名
   * @param table 表名
   * @return   SQL文
   */
  public String getInsert( Collection columns, String table )
  {
    StringBuffer result = new StringBuffer( "insert into " );
  	result.append( table );
    result.append( " (" ).append( getColumnClause( columns ) ).append( ")" );
    result.append( " values (" ).append( getValuesClause( columns ) ).append( ")" );
    return result.toString();
  }
  
  /**
   * 構築されたSQL文を返却します。<br>
   * 
   * @return SQL文
   */
  public String getUpdate( Collection columns, String table, List conditions )
  {
    StringBuffer result = new StringBuffer( "update " );
  	result.append( table );
  	result.append( " set " ).append( getSetClause( columns ) );
    result.append( getWhereClause( conditions ) );
    return result.toString();
  }
  
  /**
   * 構築されたSQL文を返却します。<br>
   * 
   * @return SQL文
   */
  public String getDelete( String table, List conditions )
  {
    StringBuffer result = new StringBuffer( "delete from " );
    result.append( table );
    result.append( getWhereClause( conditions ) );
    return result.toString();
  }
  
  /**
   * 列名をカンマ区切りで連結します。<br>
   * 
   * @param columns 列名
   * @return 列句
   */
  private String getColumnClause( Collection columns )
  {
    StringBuffer columnClause = new StringBuffer();
    Iterator iterator = columns.iterator();
    while( iterator.hasNext() )
    {
      // The separator depends on whether anything is already in the buffer, so no comma comes
      // before the first name.
      columnClause.append( columnClause.length() > 0 ? ", " : "" );
      columnClause.append( (String)iterator.next() );
    }
    return columnClause.toString();
  }
  
  /**
   * 条件列名からWHERE句を作成します。<br>
   * 
   * @param conditions 取得列名
   * @return WHERE句（条件がない場合は空文字）
   */
  private String getWhereClause( List conditions )
  {
    StringBuffer whereClause = new StringBuffer();
    
    // Null and empty condition lists both give an empty string, leaving the statement with no
    // where clause.
    if( conditions == null )
    {
      return "";
    }
    
    Iterator iterator = conditions.iterator();
    while( iterator.hasNext() )
    {
      whereClause.append( whereClause.length() > 0 ? " and " : "" );
      whereClause.append( (String)iterator.next() ).append( " = ?" );
    }
    // The prefix is added at the end only when at least one condition was written; for [a, b] the
    // result is " where a = ? and b = ?".
    whereClause.insert( 0, whereClause.length() > 0 ? " where " : "" );
    return whereClause.toString();
  }
  
  /**
   * 列数分のプレースホルダを作成します。<br>
   * 
   * @param columns 列名
   * @return VALUES句
   */
  private String getValuesClause( Collection columns )
  {
    StringBuffer valuesClause = new StringBuffer();
    Iterator iterator = columns.iterator();
    while( iterator.hasNext() )
    {
      valuesClause.append( valuesClause.length() > 0 ? ", " : "" );
      valuesClause.append( "?" );
      // Advances the iterator without using the name, so one '?' is written per column; three
      // columns give "?, ?, ?".
      iterator.next();
    }
    return valuesClause.toString();
  }
  
  /**
   * 列名からSET句を作成します。<br>
   * 
   * @param columns 列名
   * @return SET句
   */
  private String getSetClause( Collection columns )
  {
    StringBuffer setClause = new StringBuffer();
    Iterator iterator = columns.iterator();
    while( iterator.hasNext() )
    {
      setClause.append( setClause.length() > 0 ? ", " : "" );
      setClause.append( (String)iterator.next() ).append( " = ?" );
    }
    return setClause.toString();
  }
}
