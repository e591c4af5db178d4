package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * プロパティーと期間・ロケール情報を保持するデータ構造オブジェクトです。<br>
 */
public class DataSet implements Serializable
{
  /* 単一データセットマップ */
  private Map               property = new HashMap();
  
  /* 期間コード */
  private String            termCode = null;
  
  /* 期間情報 */
  private Term              term     = null;
  
  /* ロケール */
  private Locale            locale     = null;
  
  /**
   * プロパティーを設定します。<br>
   * 
   * @param key 文字列
   * @param value 値
   */
  public void setProperty( Object key, Object value )
  {
    property.put( key, value );
  }
  
  /**
   * プロパティーを取得します。<br>
   * 
   * @param key 文字列
   * @return 値
   */
  public Object getProperty( String key )
  {
    return property.get( key );
  }
  
  /**
   * 保持しているプロパティーのコピーを返却します。
   * @return プロパティー
   */
  public Map getProperties()
  {
    // Returns a copy, so changing the result does not affect this data set.
    return new HashMap( property );
  }
  
  /**
   * 期間コードを設定します。<br>
   * 
   * @param termCode 期間コード
   */
  public void setTermCode( String termCode )
  {
    this.termCode = termCode;
  }
  
  /**
   * 期間コードを取得します。<br>
   * 
   * @return 期間コード
   */
  public String getTermCode()
  {
    return this.termCode;
  }
 
  /**
   * 期間情報を設定します。<br>
   * 
   * @param term 期間情報
   */
  public void setTerm( Term term )
  {
    this.term = term;
  }
  
  /**
   * 期間情報を取得します。<br>
   * 
   * @return 期間情報
   */
  public Term getTerm()
  {
    return this.term;
  }
  
  /**
   * ロケールを設定します。<br>
   * 
   * @param locale ロケール
   */
  public void setLocale( Locale locale )
  {
    this.locale = locale;
  }
  
  /**
   * ロケールを取得します。<br>
   * 
   * @return ロケール
   */
  public Locale getLocale()
  {
    return locale;
  }
}
