/*
 * Reads currency master data for a group over JDBC: the single system currency code, and a map
 * from each currency code to its locale-to-name map. Each public method opens its own connection
 * and closes connection, statement and result set in a finally block. getCurrencyMap calls
 * getSystemCurrencyCode while its own result set is still open, to build the CurrencyComparator
 * that puts the system currency first in the map.
 */
package jp.co.eldeto.system.datastore.application.domain.currency;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.application.domain.ManagerDatabaseUtil;
import jp.co.eldeto.system.datastore.application.domain.ManagerErrorUtil;

/**
 * <p>【 内部仕様 】
 *
 * 通貨取得クラス。
 */
public class CurrencySelector{

  private String user = null;

  private String group = null;

  /*#######################
    *  constants
    *####################### */
  /*通貨コードカラム名*/
  private static final String COLUMN_CURRENCY_CD = "currency_cd";

  /*通貨名カラム名*/
  private static final String COLUMN_CURRENCY_NAME = "currency_name";

  /* 言語 */
  private static final String COLUMN_LOCALE_ID = "locale_id";

  /*システム通貨テーブル名*/
  private static final String TABLE_SYSTEM_CURRENCY_B = "b_m_system_currency_b";

  /*通貨テーブル名*/
  private static final String TABLE_CURRENCY_B = "b_m_currency_b";

  /*通貨テーブル名*/
  private static final String TABLE_CURRENCY_I = "b_m_currency_i";


  /**
   * インスタンスの生成
   */
  CurrencySelector(String user,String group){
    super();
    this.user = user;
    this.group = group;
  }

/*#######################
   *  public
   *####################### */
  /**
   * システム通貨を取得する。
   *
   * @return 通貨コード。
   */
  public String getSystemCurrencyCode()
    throws NotExistException
          ,AccessSecurityException
          ,NamingException
          ,SQLException{

    Connection con = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;

    try{
      con = ManagerDatabaseUtil.getConnection(this.group);
      stmt = con.prepareStatement(this.getSystemCurrencyCodeSQL());
      rs = stmt.executeQuery();

      /*一件だけ取得できることが仕様*/
      if( rs.next() ){
        // The system currency table must hold exactly one row: zero rows or a second row both
        // raise DataStoreSystemException with the "illegal.system.currency" message, and the
        // finally block still closes the resources.
        result = rs.getString(COLUMN_CURRENCY_CD);
        if( rs.next() ){
          this.throwDataStoreSystemException("illegal.system.currency");
        }
      }else{
        this.throwDataStoreSystemException("illegal.system.currency");
      }

    }finally{
      ManagerDatabaseUtil.close(con,stmt,rs);
    }
    return result;
  }

  /**
   * 有効な通貨マップを取得する。
   *
   * @return 通貨リスト
   */
  public Map getCurrencyMap()
    throws NotExistException
          ,AccessSecurityException
          ,NamingException
          ,SQLException{

    Connection con = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;

    try{
      con = ManagerDatabaseUtil.getConnection(this.group);
      stmt = con.prepareStatement(this.getCurrencyMapSQL());
      rs = stmt.executeQuery();
      // The map is built inside the try so the result set is fully read before the finally block
      // closes it.
      return getCurrencyMap(rs);//Mapに変換

    }finally{
      ManagerDatabaseUtil.close(con,stmt,rs);
    }
  }


  /**
   * システム通貨取得SQLを取得する。
   *
   * @return システム通貨取得SQL。
   */
  private String getSystemCurrencyCodeSQL(){

    StringBuffer sql = new StringBuffer();
    sql.append("SELECT ");
    // The query reads every row of b_m_system_currency_b with no filter; the row-count check in
    // getSystemCurrencyCode enforces the single-row rule.
    sql.append(this.COLUMN_CURRENCY_CD); //通貨コード
    sql.append(" FROM ");
    sql.append(this.TABLE_SYSTEM_CURRENCY_B); 

    return sql.toString();
  }

  /**
   * 通貨取得SQLを取得する。
   *
   * @return 通貨取得SQL。
   */
  private String getCurrencyMapSQL(){

    StringBuffer sql = new StringBuffer();
    sql.append("SELECT ");
    sql.append("currency_b.").append(this.COLUMN_CURRENCY_CD).append(","); //通貨コード
    sql.append("currency_i.").append(this.COLUMN_LOCALE_ID).append(",");   //ロケールID
    sql.append("currency_i.").append(this.COLUMN_CURRENCY_NAME);           //通貨名
    sql.append(" FROM ");
    sql.append(this.TABLE_CURRENCY_B).append(" currency_b");
    // The left outer join keeps currencies in b_m_currency_b that have no row in b_m_currency_i;
    // those come back with null locale ID and name. There is no WHERE clause, so every currency in
    // the base table is returned.
    sql.append(" LEFT OUTER JOIN ");
    sql.append(this.TABLE_CURRENCY_I).append(" currency_i");
    sql.append(" ON ");
    sql.append("currency_b.").append(this.COLUMN_CURRENCY_CD);  //通貨コード
    sql.append(" = ");
    sql.append("currency_i.").append(this.COLUMN_CURRENCY_CD);  //通貨コード

    return sql.toString();
  }

  /**
   * ResultSetの通貨をMAPに格納する。
   * システム通貨は優先順位が高い。
   * @param rs ResultSet
   *
   * @return 通貨MAP<通貨コード,通貨名MAP<ロケールID,通貨名> >
   */
  private Map getCurrencyMap(ResultSet rs)
    throws NotExistException
          ,AccessSecurityException
          ,NamingException
          ,SQLException{

    // This opens a second connection for the system code while the caller's connection and result
    // set stay open.
    Map map = new TreeMap(new CurrencyComparator(this.getSystemCurrencyCode()));

    // Rows with the same currency code merge into one inner map. Example rows (USD, ja_JP, n1),
    // (USD, en_US, n2), (EUR, null, null) give EUR mapped to an empty map and USD mapped to two
    // entries; a repeated locale ID for one currency keeps the last row's name.
    while(rs.next()){

      String currencyCode = rs.getString(COLUMN_CURRENCY_CD);
      Map localeMap = (Map)map.get(currencyCode);

      if( localeMap == null ){
        localeMap = new HashMap();
        map.put(currencyCode,localeMap);
      }

      String localeId = rs.getString(COLUMN_LOCALE_ID);
      String currencyName = rs.getString(COLUMN_CURRENCY_NAME);

      // Skipping a null locale ID leaves a currency without names as an empty inner map rather
      // than one with a null key.
      if(localeId != null){
        localeMap.put(localeId,currencyName);
      }
    }
      return map;
  }

  /**
   * システム例外をスローする。
   *
   */
  private void throwDataStoreSystemException(String key){
    // Never returns normally: it resolves the message text for the key through ManagerErrorUtil
    // and throws it in a DataStoreSystemException.
    String message = ManagerErrorUtil.getMessage(key);
    throw new DataStoreSystemException(message);
  }
}
