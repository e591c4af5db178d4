/*
 * Loads the system currency code and the currency name map once in init through a
 * CurrencySelector, then answers every lookup from those cached values. init must run before any
 * getter, since the fields stay null until then. The map keeps the CurrencySelector ordering, so
 * the code list built from its keys starts with the system currency.
 */
package jp.co.eldeto.system.datastore.application.domain.currency;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;

/**
 * <p>【 内部仕様 】
 *
 * 通貨マネージャユーティリティクラス
 *
 */
public class CurrencyManagerUtil{

  /** ユーザID */
  private String user = null;

  /** グループID */
  private String group = null;

  /*システム通貨*/
  private String systemCurrencyCode = null;

  /** 通貨MAP<通貨コード,通貨名マップ<ロケールID,通貨名> > */
  private Map currencyMap = null;

  /** 通貨コードリスト */
  private String[] currencyCodes = null;

  /**
   * 初期化
   *
   * @param user ユーザID
   * @param group  グループID
   * @throws ManagerException
   *
   */
  public void init(String user,String group)
    throws ManagerException{

    // Any checked failure from the selector, whether missing data, access, naming lookup or SQL,
    // is rethrown wrapped in DataStoreSystemException.
    try{
      this.user = user;
      this.group = group;

      CurrencySelector selector = new CurrencySelector(user,group);

      this.systemCurrencyCode = selector.getSystemCurrencyCode();

      this.currencyMap = selector.getCurrencyMap();

      this.currencyCodes = this.getCurremcyCodes(this.currencyMap);

    }catch(NotExistException ne){
      throw new DataStoreSystemException(ne);

    }catch(AccessSecurityException ae){
      throw new DataStoreSystemException(ae);

    }catch(NamingException ne){
      throw new DataStoreSystemException(ne);

    }catch(SQLException se){
      throw new DataStoreSystemException(se);

    }
  }

/*#######################
   *  public
   *####################### */

  /**
   * システム通貨を取得する。
   *
   * @return システム通貨。
   */
  public String getSystemCurrencyCode(){
    return this.systemCurrencyCode;
  }

  /**
   * 有効な通貨コードのリストを取得する。
   *
   * @return 通貨コードリスト
   */
  public String[] getCurrencyCodes(){
    return this.currencyCodes;
  }

  /**
   * 通貨リストから、通貨コードリストを生成する。
   *
   * @return 通貨コードリスト
   */
  private String[] getCurremcyCodes(Map map){
    // The TreeMap key set iterates in comparator order, so with system currency JPY and keys EUR
    // and USD the array is [JPY, EUR, USD].
    Collection keySet = map.keySet();
    return (String[])keySet.toArray(new String[keySet.size()]);
  }

  /**
   * 指定したロケールの通貨名を取得する。
   * 通貨名が存在しない場合は、null。
   *
   * @param currencyCode 通貨コード
   * @param locale ロケール
   *
   * @return 通貨名
   */
  public String getCurrencyName(String currencyCode,Locale locale){
    Map map = this.getCurrencyName(currencyCode);
    // The locale is matched by its toString form, for example Locale.JAPAN looks up "ja_JP"; a
    // known currency with no name for that locale yields null.
    return (String)map.get(locale.toString());
  }

  /**
   * 通貨名のマップを取得する
   *
   *
   * @param currencyCode 通貨コード
   *
   * @return 通貨名マップ<ロケールID,通貨名>
   */
  public Map getCurrencyName(String currencyCode){
    // An unknown currency code raises DataStoreSystemException with the "not.exist.currency"
    // message instead of returning null; a known code returns a read-only view of its
    // locale-to-name map, which is empty when the currency has no names.
    Map map = (Map)currencyMap.get(currencyCode);
    if( map == null ){
      String message = ManagerErrorUtil.getMessage("not.exist.currency");
      throw new DataStoreSystemException(message);
    }else{
      return Collections.unmodifiableMap(map);
    }
  }
}
