/*
 * Orders currency code strings so the system currency sorts before every other code and the rest
 * follow ascending String order; CurrencySelector uses it to order its TreeMap of currencies.
 */
package jp.co.eldeto.system.datastore.application.domain.currency;

import java.io.Serializable;
import java.util.Comparator;

/**
 *<p>
 *  システム通貨の表示順序をチェックするためのComparator
 *  システム通貨を第一優先とする。どちらもシステム通貨でない場合は、通貨コードで昇順。
 */
class CurrencyComparator implements Comparator,Serializable{

  /** システム通貨 */
  private String systemCurrencyCode = null;

  /**
   *<p>
   *
   * @param systemCurrencyCode システム通貨コード
   */
  CurrencyComparator(String systemCurrencyCode){
    super();
    this.systemCurrencyCode = systemCurrencyCode;
  }

  /**
   * 二つの通貨を比較する
   *
   * @param o1 通貨コード１
   * @param o2 通貨コード２
   *
   * @return
   *  o1がシステム通貨であった場合は負の数
   *  o2がシステム通貨であった場合は正の数
   */
  public int compare(Object o1, Object o2){
    String currency1 = (String)o1;
    String currency2 = (String)o2;

    // A null system code never equals a code, so every pair then falls through to plain compareTo.
    // Example with system code JPY: ("JPY","USD") gives -1, ("EUR","JPY") gives 1, ("EUR","USD")
    // gives a negative number.
    if( currency1.equals(this.systemCurrencyCode)){
      if( currency2.equals(currency1) )
        return 0;
      else
        return -1;
    }else if(currency2.equals(this.systemCurrencyCode)){
      //第２引数が優先とする
      return 1;
    }

    return currency1.compareTo(currency2);
  }
}
