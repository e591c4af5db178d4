package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Iterator;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;
import jp.co.eldeto.foundation.datastore.common.config.Column;
import jp.co.eldeto.foundation.datastore.common.config.ColumnMapping;
import jp.co.eldeto.foundation.datastore.common.config.PrimaryKeyMapping;

/**
 * <p>基本SQL用のWriteHandlerのユーティリティクラスです。<br>
 */

public class BasicSQLHandlerUtil
{
  /**
   * 基本項目をSQLに追加します。<br>
   * 
   * @param handler　SQLハンドラ
   * @param columnMappings 列名のマッピング
   */
  public static void setColumnsByColumnMapping( BasicSQLHandler handler, Map columnMappings )
  {
    /* カラムマッピングを取り出し、クエリーに追加 */
    Iterator iterator = columnMappings.values().iterator();
    // Values are visited in the map's iteration order, which sets the column order and the colN
    // numbering of the statement.
    while( iterator.hasNext() )
    {
      ColumnMapping mapping = (ColumnMapping)iterator.next();
      // An attribute that was already aliased keeps its first alias, so repeated attributes do not
      // create new aliases.
      handler.setColumn( mapping.getName(), mapping.getAttribute() );
    }
  }
  
  /**
   * 基本項目をSQLに追加します。<br>
   * 
   * @param handler　SQLハンドラ
   * @param primaryMappings 列名のマッピング
   */
  public static void setColumnsByPrimarykeyMapping( BasicSQLHandler handler, Map primaryMappings )
  {
    /* カラムマッピングを取り出し、クエリーに追加 */
    Iterator iterator = primaryMappings.values().iterator();
    while( iterator.hasNext() )
    {
      PrimaryKeyMapping mapping = (PrimaryKeyMapping)iterator.next();
      handler.setColumn( mapping.getName(), mapping.getAttribute() );
    }
  }
  
  /**
   * 基本項目のパラメータをSQLに追加します。<br>
   * 
   * @param handler　SQLハンドラ
   * @param keys キー項目
   * @param parameters パラメータ
   * @param columns 列情報
   * @param columnMappings 列名のマッピング
   */
  public static void setConditionByColumnMapping( BasicSQLHandler handler
      , Attribute[] keys, Map parameters, Map columns, Map columnMappings )
  {
    /* カラムマッピングを取り出し、クエリーに追加 */
    for( int index = 0; index < keys.length; index++ )
    {
      // Keys are looked up by attribute name; a key missing from the mappings gives a null mapping
      // and fails on getName.
      String key = keys[index].getName();
      ColumnMapping mapping = (ColumnMapping)columnMappings.get( key );
      // A missing column info makes setConditionParameter throw IllegalArgumentException.
      handler.setConditionParameter( mapping.getName(), parameters.get( key ), (Column)columns.get( key ) );
    }
  }
  
  /**
   * 基本項目のパラメータをSQLに追加します。<br>
   * 
   * @param handler　SQLハンドラ
   * @param keys キー項目
   * @param parameters パラメータ
   * @param columns 列情報
   * @param primaryMappings 列名のマッピング
   */
  public static void setConditionByPrimarykeyMapping( BasicSQLHandler handler
      , Attribute[] keys, Map parameters, Map columns, Map primaryMappings )
  {
    /* カラムマッピングを取り出し、クエリーに追加 */
    for( int index = 0; index < keys.length; index++ )
    {
      // Same lookup as the column mapping variant, but against the primary key mappings.
      String key = keys[index].getName();
      PrimaryKeyMapping mapping = (PrimaryKeyMapping)primaryMappings.get( key );
      handler.setConditionParameter( mapping.getName(), parameters.get( key ), (Column)columns.get( key ) );
    }
  }
}
