/*
 * Wraps the security-layer account manager for one login group and exposes its account data as
 * form-style maps keyed by the C_ constants. The read methods contains, count, getIDs and getData
 * each call ModeChecker.checkOldMode first, then delegate, turning failures into
 * AcssecurityException with code -1. getData combines the delegate's account record,
 * LicenseManager results and three SQL lookups. Those lookups run on the session's login-group
 * connection and read rows valid today. setUser builds a User with term and locale parts from a
 * form map and hands it to UserManagerUtil. The setData and delData overloads only throw
 * UnsupportedOperationException.
 */
package jp.co.eldeto.foundation.acssecurity;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.ManagerException;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.account.Account;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.license.LicenseManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.common.ModeChecker;
import jp.co.eldeto.system.datastore.application.domain.user.UserManagerUtil;

/**
 * <P>ログイン情報に関する設定を管理します。アカウントの登録、<BR>
 *    編集、削除などを行います。</P>
 * <P>アカウントには、パスワードだけでなく、氏名、説明、<BR>
 *    有効期限、ユーザロール、アプリケーションライセンス<BR>
 *    などの情報が含まれます。</P>
 */
public class AccountManager {

  /**
   * Set once by the constructor; it stays null when creating it throws AccessSecurityException,
   * because that error is only logged.
   */
  private jp.co.eldeto.foundation.security.account.AccountManager accountManager = null;

  /**
   * Login group given to the constructor; getData passes it to LicenseManager, while the database
   * helpers take their group from the session instead.
   */
  private String group_id = null;
  /**
   * Keys of the form-style Map that getData fills and setUser reads; callers must use these exact
   * strings to find each field.
   */
  private static final String C_USER_ID="id";
  private static final String C_PWD="pwd";
  private static final String C_MPWD="mpwd";
  private static final String C_NAME="name";
  private static final String C_MAIL_ADRS="madrs";
  private static final String C_MBLADRS="mbladrs";
  private static final String C_EXPLAN="explan";
  private static final String C_VLDDATE="vldDate";
  private static final String C_ROLES="roles";
  private static final String C_LICENSE="license";
  private static final String C_APPS="apps";
  private static final String C_FAVORITE="favorite";
  private static final String C_ALIAS="alias";
  private static final String C_SORT_NO="sort_no";
  private static final String C_USER_KANA="kana";
  private static final String C_USER_ENG="eng";
  private static final String C_TEL="tel";
  private static final String C_HNDY_TEL="hndy";
  private static final String C_FAX="fax";
  private static final String C_EXTENS="extens";
  private static final String C_EX_FAX="exFax";
  private static final String C_CNTRY_CD="cntry_cd";
  private static final String C_ZIP="zip";
  private static final String C_ADRS="adrs";
  private static final String C_MAIL_ADRS2="madrs2";
  private static final String C_URL="url";
  private static final String C_NOTE="note";
  
  private static final String C_MAIN_GP = "mainGp";
  
  private static final String C_GROUPS = "groups";
  
  /**
   * Tables read by the lookup helpers: usr_t holds per-term user rows and usr_ti holds their
   * per-locale rows, joined on term_cd.
   */
  private static final String TABLE_USER_T = "b_m_user_t";
  private static final String TABLE_USER_TI = "b_m_user_t_i";
  private static final String COLUMN_USER_NAME = "user_name";
  private static final String COLUMN_MAIL_ADDRESS = "email_address1";
  private static final String COLUMN_MOBILE_MAIL_ADDRESS = "mobile_email_address";
  /**
   * Name of one user in one locale from the term row valid today; start_date is inclusive and
   * end_date exclusive, so a row whose end_date equals today is skipped. Parameters bind in order:
   * user code, today, today, locale id.
   */
  private static final String SQL_SELECT_USER_NAME =
          "SELECT usr_ti." + COLUMN_USER_NAME + " as " + COLUMN_USER_NAME +
          " FROM " + TABLE_USER_T + " usr_t," + TABLE_USER_TI + " usr_ti" +
          " WHERE usr_t.term_cd = usr_ti.term_cd" +
          " AND usr_t.user_cd = ?" +
          " AND usr_t.start_date <= ?" +
          " AND usr_t.end_date > ?" +
          " AND usr_ti.locale_id = ?";
  /**
   * Same validity window as the name query but on b_m_user_t alone with no locale; bound as user
   * code, then today twice.
   */
  private static final String SQL_SELECT_MAIL_ADDRESS =
          "SELECT " + COLUMN_MAIL_ADDRESS + " FROM " + TABLE_USER_T +
          " WHERE user_cd = ?" +
          " AND start_date <= ?" +
          " AND end_date > ?";
  /**
   * Same shape as the mail query, reading the mobile mail column instead.
   */
  private static final String SQL_SELECT_MOBILE_MAIL_ADDRESS =
          "SELECT " + COLUMN_MOBILE_MAIL_ADDRESS + " FROM " + TABLE_USER_T +
          " WHERE user_cd = ?" +
          " AND start_date <= ?" +
          " AND end_date > ?";
  
  /**
   * AccountManagerを作成します。<br> 
   * 
   * @param login_grp ログイングループ
   */
  public AccountManager(String login_grp) {
    try{
      // The group is stored before the delegate is created, so group_id is set even when the
      // delegate constructor fails.
      this.group_id = login_grp;
      this.accountManager = new jp.co.eldeto.foundation.security.account.AccountManager(login_grp);
    }catch(AccessSecurityException e){
      // The failure is logged, not rethrown, so the object is still built with accountManager left
      // null.
      Report.error.write(e.getMessage(), e);
    }
  }

  /**
   * アカウント情報を設定します。<BR>
   * このメソッドはサポートされていません。常に UnsupportedOperationException をスローします。
   * @param datas Forms単位で格納されているMap
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   * @see #setData(Map, boolean)
   */
  public void setData(Map datas)
                throws AcssecurityException
  {
    // Passes disptran as true; the two-argument form throws UnsupportedOperationException, which
    // is unchecked and so not covered by the declared AcssecurityException.
    setData(datas, true);
  }

  /**
   * アカウント情報を設定します。<BR>
   * このメソッドはサポートされていません。常に UnsupportedOperationException をスローします。
   * @param datas Forms単位で格納されているMap
   * @param disptran DBとの同期の設定。
   *                 <br>同期して見て：true
   *                 <br>非同期：false<br>
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   * @see #setData(Map)
   */
  public synchronized void setData(Map datas,boolean disptran)
                throws AcssecurityException
  {
    // Thrown whatever the arguments are; nothing is read from datas.
    throw new UnsupportedOperationException("Old method is unsupported");
  }
  
  /**
   * Builds a User in three layers from the form map: user-level notes, one UserTerminable under a
   * new Term, and one UserTerminableInternational for the system default locale. It then adds the
   * user through UserManagerUtil, which is set up with userId and the delegate's login group.
   */
  private void setUser(String userId, Map object) throws AcssecurityException {
    User user = new User();
    user.setUserCode(userId);
    // Each field is copied only when the map value is a String; a missing key, a null value or
    // another type leaves that property unset instead of failing.
    if (object.get(C_NOTE) instanceof String) {
      user.setNotes((String)object.get(C_NOTE));
    }
    UserTerminable tUser = new UserTerminable();
    user.putUserTerminable(new Term(), tUser);
    
    if (object.get(C_TEL) instanceof String) {
      tUser.setTelephoneNumber((String)object.get(C_TEL));
    }
    if (object.get(C_HNDY_TEL) instanceof String) {
      tUser.setMobileNumber((String)object.get(C_HNDY_TEL));
    }
    if (object.get(C_MAIL_ADRS) instanceof String) {
      tUser.setEmailAddress1((String)object.get(C_MAIL_ADRS));
    }
    if (object.get(C_MAIL_ADRS2) instanceof String) {
      tUser.setEmailAddress2((String)object.get(C_MAIL_ADRS2));
    }
    if (object.get(C_CNTRY_CD) instanceof String) {
      tUser.setCountryCode((String)object.get(C_CNTRY_CD));
    }
    if (object.get(C_EXTENS) instanceof String) {
      tUser.setExtensionNumber((String)object.get(C_EXTENS));
    }
    if (object.get(C_EX_FAX) instanceof String) {
      tUser.setExtensionFaxNumber((String)object.get(C_EX_FAX));
    }
    if (object.get(C_TEL) instanceof String) {
      tUser.setTelephoneNumber((String)object.get(C_TEL));
    }
    if (object.get(C_FAX) instanceof String) {
      tUser.setFaxNumber((String)object.get(C_FAX));
    }
    if (object.get(C_HNDY_TEL) instanceof String) {
      tUser.setMobileNumber((String)object.get(C_HNDY_TEL));
    }
    if (object.get(C_MBLADRS) instanceof String) {
      tUser.setMobileEmailAddress((String)object.get(C_MBLADRS));
    }
    if (object.get(C_URL) instanceof String) {
      tUser.setUrl((String)object.get(C_URL));
    }
    if (object.get(C_ZIP) instanceof String) {
      tUser.setZipCode((String)object.get(C_ZIP));
    }
    
    UserTerminableInternational tiUser = new UserTerminableInternational();
    // The localized part is keyed by the system default locale rather than by any session locale.
    tUser.putUserTerminableInternational(SystemManager.getInstance().getDefaultLocale(), tiUser);
    if (object.get(C_NAME) instanceof String) {
      tiUser.setName((String)object.get(C_NAME));
    }
    if (object.get(C_USER_KANA) instanceof String) {
      tiUser.setNameSyllabary((String)object.get(C_USER_KANA));
    }
    if (object.get(C_USER_ENG) instanceof String) {
      tiUser.setNameEnglish((String)object.get(C_USER_ENG));
    }
    if (object.get(C_ADRS) instanceof String) {
      tiUser.setAddress((String)object.get(C_ADRS));
    }
    
    if (object.get(C_GROUPS) != null) {
    }
    
    UserManagerUtil util = new UserManagerUtil();
    try {
      // init runs before addUser; a ManagerException from either is logged and rethrown as
      // AcssecurityException with code -1, carrying only the message.
      util.init(userId, accountManager.getLoginGroupId());
      util.addUser(user);
    } catch (ManagerException e) {
      Report.error.write(e.getMessage(), e);
      throw new AcssecurityException(e.getMessage(), -1);
    }
  }

  /**
   * 指定したアカウントが存在しているかをチェックします。<BR>
   * @param userid チェックするアカウントのユーザID
   * @return 指定したアカウントが存在していればtrue、<BR>
   *         存在していなければfalse
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   */
  public boolean contains(String userid) throws AcssecurityException {
    
    // Each public read method starts with this check; what it enforces is decided inside
    // ModeChecker.
    ModeChecker.checkOldMode();
    
    // A null id returns false without touching the delegate.
    if (userid == null) {
      return false;
    }
    
    try {
      // Any exception from the delegate, checked or unchecked, becomes AcssecurityException with
      // code -1; only the message is kept, not the cause.
      return accountManager.contains(userid);
    } catch (Exception e) {
      throw new AcssecurityException( e.getMessage() ,  -1);
    }
    
  }
  
  /**
   * 現在のログイングループのユーザアカウント数を取得します。<BR>
   *
   * @return ユーザアカウント数
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   */
  public int count() throws AcssecurityException {
    
    ModeChecker.checkOldMode();
    
    try {
      // The count comes straight from the delegate; any exception is wrapped the same way as in
      // contains.
      return accountManager.count();
    } catch (Exception e) {
      throw new AcssecurityException( e.getMessage() ,  -1);
    }
    
  }

  /**
   * ユーザIDのVectorを取得します。<BR>
   * @return アカウント IDのVector
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   */
  public Vector getIDs() throws AcssecurityException {
    
    ModeChecker.checkOldMode();
    
    String[] userIds;
    try {
      // Only AccessSecurityException is translated here. The Vector copies the array elements in
      // the delegate's order, so callers may change it freely.
      userIds = accountManager.getUserIds();
      return new Vector(Arrays.asList(userIds));
    } catch (AccessSecurityException e) {
      throw new AcssecurityException( e.getMessage() ,  -1);
    }
    
  }

  
  /**
   * 指定されたユーザIDのアカウント情報を取得します。<BR>
   * セッション情報が取得できない場合、またはアカウントが存在しない場合は null を返します。
   * 
   * @param userid アカウントのユーザID
   * @return アカウント情報（Forms単位のMap）
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   */
  public Map getData(String userid) throws AcssecurityException {

    ModeChecker.checkOldMode();
    
    Map retMap = new HashMap();
    SessionInfo si = null;
    Account account = null;
    
    try{
      // The request session is tried first and the cookie session second; if both are null the
      // method returns null before any license or account lookup.
      si = AccessSecurityManager.getInstance().getSessionInfo();
      if(si==null){
        si = AccessSecurityManager.getInstance().getCookieSessionInfo();
      }
      if (si==null){
        return null;
      } else {
        
        // The license lookup uses the constructor's group_id. The application licenses are fetched
        // before the account is checked, so this query runs even for an unknown user.
        LicenseManager lm = new LicenseManager(group_id);
        String[] apps = lm.getRegisteredApplicationLicensesToAccount(userid);
        

        // 取得する
        
        account = accountManager.getAccount(userid);
        
        // An unknown account returns null, the same as a missing session, so callers cannot tell
        // the two cases apart.
        if (account==null) {
          return null;
        }

        // フォームに変換
        
        retMap.put(C_USER_ID, userid);
        
        retMap.put(C_PWD, account.getPassword());
        retMap.put(C_MPWD, account.getMobilePassword());
        // The name and both mail addresses come from the requested user's data, read from the
        // database through the helpers below.
        retMap.put(C_NAME, getUserName(si, userid));
        retMap.put(C_MAIL_ADRS, getMailAddress(si, userid));
        retMap.put(C_MBLADRS,getMobileMailAddress(si, userid));
        retMap.put(C_EXPLAN, account.getDescription());
        // The valid end date is stored as epoch milliseconds in a Long. A null date would raise a
        // NullPointerException, which is not caught below.
        retMap.put(C_VLDDATE, new Long(account.getValidEndDate().getTime()) );
        retMap.put(C_ROLES, accountManager.getAccountRoleIds(userid) );
        
        // Records whether an account license is registered for this user; C_APPS holds the
        // String[] fetched earlier.
        retMap.put(C_LICENSE, new Boolean(lm.isRegisteredAccountLicense(userid)));
        retMap.put(C_APPS, apps);
        
        return retMap;
      }
    }catch (AccessSecurityException e) {
      // Only AccessSecurityException is translated; runtime exceptions propagate. The database
      // helpers log and swallow their own errors, so none of them reach this point.
      throw new AcssecurityException(e.getMessage(),-1);
    }
  }

  /**
   * Returns the name from the last matching row, or StringUtil.EMPTY_STRING when no row matched or
   * any error occurred; errors are logged, never thrown.
   */
  private String getUserName(SessionInfo sessionInfo, String userId) {
    
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    String ret = null;
    
    try {
      // DatabaseManager turns the current time into a string, and that one value is bound to both
      // bounds, so a row counts when start_date <= today and end_date > today.
      String today = DatabaseManager.getInstance().dateToString(new java.util.Date());
      // The connection is chosen by the session's login group, and the user code bound below is
      // the userId argument.
      con = DatabaseManager.getInstance().getLoginGroupConnection(sessionInfo.getLoginGroup());
      ps =
              con.prepareStatement(SQL_SELECT_USER_NAME);
      ps.setString(1, userId);
      ps.setString(2, today);
      ps.setString(3, today);
      // The locale id is the session Locale's toString form; for example Locale.JAPAN gives
      // "ja_JP", which must equal usr_ti.locale_id for a row to match.
      ps.setString(4, sessionInfo.getLocale().toString());
      
      rs = ps.executeQuery();
      // When several rows match, each one overwrites ret, so the last row returned wins; the query
      // has no ORDER BY, so the database decides which row is last.
      while(rs.next()){
        ret = rs.getString(COLUMN_USER_NAME);
      }
      
    } catch(Exception e) {
      Report.error.write(e.getMessage(), e);
    } finally {
      // Resources close in reverse order of opening, each only if it was created before a failure.
      try {
        if (rs != null) {
          rs.close();
        }
        if (ps != null) {
          ps.close();
        }
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        // 例外は無視
      }
    }
    // A missing or failed lookup gives StringUtil.EMPTY_STRING instead of null, so getData never
    // stores null for the name.
    return ret != null ? ret : StringUtil.EMPTY_STRING;
  }
  
  /**
   * Follows the same pattern as getUserName but without a locale parameter, reading email_address1
   * from the term row valid today.
   */
  private String getMailAddress(SessionInfo sessionInfo, String userId) {
    
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    String ret = null;
    
    try {
      String today = DatabaseManager.getInstance().dateToString(new java.util.Date());
      con = DatabaseManager.getInstance().getLoginGroupConnection(sessionInfo.getLoginGroup());
      ps =
              con.prepareStatement(SQL_SELECT_MAIL_ADDRESS);
      ps.setString(1, userId);
      ps.setString(2, today);
      ps.setString(3, today);
      
      rs = ps.executeQuery();
      while(rs.next()){
        ret = rs.getString(COLUMN_MAIL_ADDRESS);
      }
      
    } catch(Exception e) {
      Report.error.write(e.getMessage(), e);
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
        if (ps != null) {
          ps.close();
        }
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        // 例外は無視
      }
    }
    // Like the name lookup, returns StringUtil.EMPTY_STRING instead of null when nothing was found
    // or the query failed.
    return ret != null ? ret : StringUtil.EMPTY_STRING;
  }
  
  /**
   * Same as getMailAddress, reading mobile_email_address instead.
   */
  private String getMobileMailAddress(SessionInfo sessionInfo, String userId) {
    
    Connection con = null;
    PreparedStatement ps = null;
    ResultSet rs = null;
    
    String ret = null;
    
    try {
      String today = DatabaseManager.getInstance().dateToString(new java.util.Date());
      con = DatabaseManager.getInstance().getLoginGroupConnection(sessionInfo.getLoginGroup());
      ps =
              con.prepareStatement(SQL_SELECT_MOBILE_MAIL_ADDRESS);
      ps.setString(1, userId);
      ps.setString(2, today);
      ps.setString(3, today);
      
      rs = ps.executeQuery();
      while(rs.next()){
        ret = rs.getString(COLUMN_MOBILE_MAIL_ADDRESS);
      }
      
    } catch(Exception e) {
      Report.error.write(e.getMessage(), e);
    } finally {
      try {
        if (rs != null) {
          rs.close();
        }
        if (ps != null) {
          ps.close();
        }
        if (con != null) {
          con.close();
        }
      } catch (SQLException e) {
        // 例外は無視
      }
    }
    // The empty-string fallback keeps C_MBLADRS non-null in the map getData builds.
    return ret != null ? ret : StringUtil.EMPTY_STRING;
  }

  /**
   * アカウント情報を削除します。<BR>
   * このメソッドはサポートされていません。常に UnsupportedOperationException をスローします。
   * @param uid 削除するアカウントのユーザID
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   * @see #delData(String, boolean) 
   */
  public synchronized void delData(String uid) throws AcssecurityException {
    // Passes disptran as true; the call always ends in UnsupportedOperationException.
    delData(uid,true);
  }
  
  /**
   * アカウント情報を削除します。<BR>
   * このメソッドはサポートされていません。常に UnsupportedOperationException をスローします。
   * @param uid 削除するアカウントのユーザID
   * @param disptran DBとの同期の設定。
   *                 <br>同期して見て：true
   *                 <br>非同期：false<br>
   * @throws AcssecurityException システムで例外が発生した際にスローされます。
   * @see #delData(String)
   */
  public synchronized void delData(String uid,boolean disptran) throws AcssecurityException {
    
    // Thrown before uid or disptran is used, so no account is ever deleted here.
    throw new UnsupportedOperationException("Old method is unsupported");
    
  }
}
