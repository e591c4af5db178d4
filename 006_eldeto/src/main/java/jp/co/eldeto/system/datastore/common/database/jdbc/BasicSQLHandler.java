package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.List;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Column;

/**
 * 基本SQLを生成するユーティリティクラスです。<br>
 */
public class BasicSQLHandler extends GenericSQLHandler
{
  /* 基本SQLユーティリティ */
  private SQLUtil      util  = new SQLUtil();
  
  /* 列名とAttributeとのマッピング */
  private ColumnAlias  alias = new ColumnAlias();
  
  /**
   * クエリ、パラメータ、列名マッピングを初期化します。
   * 
   * @param table 表名
   */
  public void initialize( String table )
  {
    // Clears the previous statement's columns, parameters and conditions, so one handler can be
    // reused for the next table without carrying state over.
    util.initialize();
    util.setTable( table );    
    // Alias numbering restarts with the mapping, so after initialize the first aliased column is
    // named col1 again.
    alias.clear();
  }
  
  /**
   * 引数のキーと値をクエリに追加します。<br>
   *
   * @param name 列名
   * @param value パラメータ
   */
  public void setColumn( String name, Object value )
  {
  	util.setColumn( name, value );
  }
  
  /**
   * 引数のキーと値をクエリに追加します。<br>
   *
   * @param name 列名
   * @param value パラメータ
   * @param column 列情報
   */
  public void setColumn( String name, Object value, Column column )
  {
    // A null column info means the value is silently dropped and no column is added.
    if( column != null )
    {
    	util.setColumn( name, convertType( column, value  ) );
    }
  }
  
  /**
   * 引数のキーをクエリに追加します。<br>
   *
   * @param name 列名
   */
  public void setColumn( String name )
  {
  	util.setColumn( name );
  }
  
  /**
   * 引数のキーとAttributeのマッピングをクエリに追加します。<br>
   *
   * @param name 列名
   * @param attribute 属性情報
   */
  public void setColumn( String name, Attribute attribute )
  {
    // The column goes into the query as "name as colN", and the alias is recorded so result
    // columns can be mapped back to the attribute.
    util.setColumn( addAlias( name, attribute ) );
  }
  
  /**
   * 取得キーと値をクエリに追加します。<br>
   * 
   * @param name 列名
   * @param value 取得変数
   */
  public void setCondition( String name, Object value )
  { 
  	util.setCondition( name, value );
  }
  
  /**
   * 取得キーと値をクエリに追加します。<br>
   * 
   * @param name 列名
   * @param value 取得変数
   * @param column 列情報
   */
  public void setConditionParameter( String name, Object value, Column column )
  { 
    // Unlike setColumn, a missing column info or name here is rejected, because a where condition
    // without a value would change the statement's meaning.
    if( column != null && name != null )
    {
    	util.setCondition( name, convertType( column, value ) );
    }
    else
    {
      throw new IllegalArgumentException();
    }
  }
  
  /**
   * SELECT文を返却します。<br>
   * 
   * @return SELECT文
   */
  public String getSelectStatement()
  {
    return util.getSelect();
  }
  
  /**
   * INSERT文を返却します。<br>
   * 
   * @return INSERT文
   */
  public String getInsertStatement()
  {
    return util.getInsert();
  }
  
  /**
   * UPDATE文を返却します。<br>
   * 
   * @return UPDATE文
   */
  public String getUpdateStatement()
  {
    return util.getUpdate();
  }
  
  /**
   * DELETE文を返却します。<br>
   * 
   * @return DELETE文
   */
  public String getDeleteStatement()
  {
    return util.getDelete();
  }
  
  /**
   * パラメータを返却します。<br>
   * 
   * @return パラメータ
   */
  public List getParameters()
  {
    return util.getParameters();
  }
  
  /**
   * カラムの別名のマッピングを返却します。<br>
   * 
   * @return 逆引きのマッピング
   */
  public ColumnAlias getColumnAlias()
  {
    // Returns the live mapping, which the next initialize call clears.
    return alias;
  }
  
  /**
   * 列名と属性のマッピングを作成し、エイリアス付きの列名を返却します。<br>
   * 
   * @param name 列名
   * @param attribute 属性情報
   * @return エイリアス付きの列名
   */
  private String addAlias( String name, Attribute attribute )
  {
    return name + " as " + alias.getAlias( attribute );
  }
}
