/*
 * Holds one base data set and creates further data sets on demand, keyed by locale, by term code,
 * or by term code and locale. Each keyed getter returns the existing set for those keys or
 * creates, tags and stores a new one, so repeated calls share one instance. Asking for a
 * term-and-locale set also makes sure the plain set for that term code exists.
 */
package jp.co.eldeto.system.datastore.common.database.jdbc;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.foundation.datastore.common.structure.Term;

/**
 * ベース、国際化、論理削除、論理削除国際化の各データセットを保持するクラスです。<br>
 */
public class CompositDataSet
{
  /* ベースキー付きデータセット */
  private DataSet              base                       = new DataSet();
  
  /* 国際化データセットマップ */
  private Map                  international              = new HashMap();
  
  /* 論理削除データマップ */
  private Map                  terminable                 = new HashMap();
  
  /* 論理削除国際化データマップ<動的生成> */
  private  Map                 terminableInternational    = new HashMap(); 

  /* 論理削除国際化データSet */
  private  Set                 terminableInternationalSet = new HashSet();  

  /**
   * ベースキー付きデータセットを返却します。<br>
   * 
   * @return データセット
   */
  public DataSet getBaseDataSet()
  {
    return base;
  }
  
  /**
   * 国際化キー付きデータセットを返却します。<br>
   * 
   * @param key ロケール
   * @return データセット
   */
  public DataSet getInternationalDataSet( Locale key )
  {
    // The locale is written into the new set once, when it is created; later calls with the same
    // locale return it unchanged.
    if( !international.containsKey( key ) )
    {
      DataSet dataSet = new DataSet();
      dataSet.setLocale( key );
      international.put( key, dataSet );
    }
    
    return (DataSet)international.get( key );
  }
  
  /**
   * 国際化キー付きデータセットを保持するコレクションを返却します。<br>
   * 
   * @return データセットのコレクション
   */
  public Collection getInternationalDataSet()
  {
    // Returns the map's live values view, so sets created later show up in it.
    return international.values();
  }
  
  /**
   * 論理削除キー付きデータセットを返却します。<br>
   * 
   * @param key 期間コード
   * @param term 期間情報
   * @return データセット
   */
  public DataSet getTerminableDataSet( String key, Term term )
  {
    if( !terminable.containsKey( key ) )
    {
      DataSet dataSet = new DataSet();
      dataSet.setTermCode( key );
      // A term passed on later calls for an existing code is ignored; the set keeps the term from
      // its first call.
      dataSet.setTerm( term );
      terminable.put( key, dataSet );
    }
    
    return (DataSet)terminable.get( key );
  }
  
  /**
   * 論理削除キー付きデータセットを保持するコレクションを返却します。<br>
   * 
   * @return データセットのコレクション
   */
  public Collection getTerminableDataSet()
  {
    return terminable.values();
  }
  
  /**
   * 論理削除国際化キー付きデータセットを返却します。<br>
   * 
   * @param key1 期間コード
   * @param term 期間情報
   * @param key2 ロケール
   * @return データセット
   */
  public DataSet getTerminableInternationalDataSet( String key1, Term term, Locale key2 )
  {
    if( !terminableInternational.containsKey( key1 ) )
    {
      // Creates the plain term set for this code as a side effect, so it also appears in
      // getTerminableDataSet().
      getTerminableDataSet( key1, term );
      terminableInternational.put( key1, new HashMap() );
    }
    
    if( !( (Map)terminableInternational.get( key1 ) ).containsKey( key2 ) )
    {
      DataSet dataSet = new DataSet();
      dataSet.setTermCode( key1 );
      dataSet.setTerm( term );
      dataSet.setLocale( key2 );
      ( (Map)terminableInternational.get( key1 ) ).put( key2, dataSet );
      // Every new term-and-locale set is also added to a flat set so all of them can be returned
      // without walking the nested maps.
      terminableInternationalSet.add( dataSet );
    }
    
    return (DataSet)( (Map)terminableInternational.get( key1 ) ).get( key2 );
  }

  /**
   * 論理削除国際化データセットのコレクションを返します。<br>
   * @return コレクション
   */
  public Collection getTerminableInternationalDataSet()
  {
   return terminableInternationalSet;
  }

}
