/*
 * Hands out aliases of the form col1, col2, ... for attributes, one per distinct attribute, and
 * maps each alias back to its attribute so values can be looked up by alias. The counter only
 * moves on when a new attribute is registered, and clear resets it to 1 so aliases restart for the
 * next statement. Aliases whose attribute is a primary key of its own entity are also gathered
 * into a separate set.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.config.Attribute;

/**
 * SQLのエイリアス名を扱うユーティリティクラスです。<br>
 */
public class ColumnAlias
{
  /* 列名とAttributeのマッピング */
  private Map     alias   = new HashMap();
  
  /* プライマリキーとなるエイリアス名 */
  private Set     primary = new HashSet();
  
  /* エイリアスの接頭語 */
  final private String    base    = "col";
  
  /* 列名の後ろにつく数値の開始値 */
  final private int INIT  =  1;
  
  /* 列名の後ろにつく数値 */
  private int     index   = INIT;
  
  /**
   * エイリアス名を返却します。<br>
   * 
   * @param attribute 属性
   * @return エイリアス名
   */
  public String getAlias( Attribute attribute )
  {
    /* まだ登録されていない場合 */
    if( !alias.containsValue( attribute ) )
    {
      // The alias is created, then possibly recorded as a primary key, and only then is the
      // counter advanced, so both steps use the same number; the first attribute gets col1.
      alias.put( createAlias(), attribute );
      setPrimaryKey( attribute );
      index++;
    }
    // Attributes already registered skip the block, so asking twice returns the same alias, found
    // by a linear scan of the map.
    return searchAlias( attribute );
  }
  
  /**
   * エイリアス名に紐づく属性を返却します。<br>
   * 
   * @param column 列名
   * @return 属性
   */
  public Attribute getAttribute( String column )
  {
    return (Attribute)alias.get( column );
  }
  
  /**
   * 属性が国際化データかどうかを判定します。<br>
   * 
   * @param column 列名
   * @return 国際化データの場合true
   */
  public boolean isInternational( String column )
  {
    // Unknown aliases give false rather than failing on a missing attribute.
    return ( alias.containsKey( column ) ) ? ((Attribute)alias.get( column )).isInternational() : false;
  }
  
  /**
   * 属性が論理削除データかどうかを判定します。<br>
   * 
   * @param column 列名
   * @return 論理削除データの場合true
   */
  public boolean isTerminable( String column )
  {
    return ( alias.containsKey( column ) ) ? ((Attribute)alias.get( column )).isTerminable() : false;
  }
  
  /**
   * 属性が拡張エンティティーに属してるかどうかを判定します。<br>
   * 
   * @param column 列名
   * @return 拡張エンティティーに属している場合true
   */
  public boolean isExtended( String column )
  {
    return ( alias.containsKey( column ) ) ? isExtended( (Attribute)alias.get( column ) ) : false;
  }
  
  /**
   * イテレータを返却します。<br>
   * 
   * @return イテレータ
   */
  public Iterator iterator()
  {
    return alias.keySet().iterator();
  }
  
  /**
   * プライマリーキー列のイテレータを返却します。<br>
   * @return イテレータ
   */
  public Iterator getPrimaryKeyIterator()
  {
    return primary.iterator();
  }
  
  /**
   * 値を全てクリアします。<br>
   *
   */
  public void clear()
  {
    alias.clear();
    primary.clear();
    // Resetting the counter along with the map and set lets the next statement start again from
    // col1.
    index = INIT;
  }
  
  /**
   * 属性が拡張エンティティーに属してるかどうかを判定します。<br>
   * 
   * @param attribute 属性
   * @return 拡張エンティティーに属している場合true
   */
  private boolean isExtended( Attribute attribute )
  {
    return attribute.getExtendedEntity() != null;
  }
  
  /**
   * 引数のAttributeに紐づくエイリアス名を検索します。<br>
   * 
   * @param attribute 属性
   * @return エイリアス名
   */
  private String searchAlias( Attribute attribute )
  {
    Iterator iterator = alias.entrySet().iterator();
    while( iterator.hasNext() )
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      if( entry.getValue().equals( attribute ) )
      {
        return (String)entry.getKey();
      }
    }
    
    return null;
  }
  
  /**
   * プライマリーキーのエイリアスをセットします。<br>
   */
  private void setPrimaryKey( Attribute attribute )
  {
    // Compares against the primary keys of the attribute's entity; createAlias here still sees the
    // counter before it is advanced, so the alias recorded matches the one just put in the map.
    Attribute[] primary = attribute.getEntity().getPrimaryKeys();
    for( int index = 0; index < primary.length; index++ )
    {
      if( primary[index].equals( attribute ) )
      {
        this.primary.add( createAlias() );
        
        return;
      }
    }
  }
  
  /**
   * エイリアス名を作成します。<br>
   * @return エイリアス名
   */
  private String createAlias()
  {
    return base + Integer.toString( index );
  }
}
