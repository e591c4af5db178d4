/*
 * Exposes the logged-in user's attributes to scripts through one get function keyed by property
 * name. get first finds the session from the security manager's session info, falling back to its
 * cookie session, and returns null when there is neither or when the lookup throws. Simple keys
 * are answered from the session itself. The name and mail keys go to private helpers that, for
 * "user" logins, query the login group's database for the record valid on today's date. The
 * helpers return an empty string instead of null when nothing is found or a query fails, and the
 * older V1 keys map onto the same answers.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.SystemManager;
import jp.co.eldeto.foundation.security.admin.SuperUser;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NoFilterException;
import jp.co.eldeto.foundation.security.group.LoginGroupManager;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * <p>Client APIの実装クラス。</p>
 */
public class Client4ModuleObject extends ScriptableObject implements Serializable {

    /** プロパティキー */
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_GROUP = "group";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_ENCODING = "encoding";
    private static final String KEY_COLOR_PATTERN_ID = "colorPatternId";
    private static final String KEY_MAIL = "mail";
    /**
     * Scripts must use this exact spelling to get the mobile address, which only "user" logins
     * have.
     */
    private static final String KEY_MOBLE_MAIL = "mblmail";
    
    /** V1 互換プロパティキー */
    private static final String V1_KEY_ID = "user_cd";
    /**
     * The V1 keys are aliases: user_cd answers like id, com_cd like group, full_user_name like
     * name and user_mail_addrss like mail.
     */
    private static final String V1_KEY_GROUP = "com_cd";
    private static final String V1_KEY_NAME = "full_user_name";
    private static final String V1_KEY_MAIL = "user_mail_addrss";

    /** user master */
    private static final String TABLE_USER_T = "b_m_user_t";
    private static final String TABLE_USER_TI = "b_m_user_t_i";
    private static final String COLUMN_USER_NAME = "user_name";
    private static final String COLUMN_MAIL_ADDRESS = "email_address1";
    private static final String COLUMN_MOBILE_MAIL_ADDRESS = "mobile_email_address";

    /**
     * Joins the user table to its per-locale table on user code and term code. It keeps the row
     * where start_date <= today < end_date and the locale matches. The parameters are the user
     * code, the date twice and the locale id.
     */
    private static final String SQL_SELECT_USER_NAME
        = "SELECT "
   + "usr_ti." + COLUMN_USER_NAME + " as " + COLUMN_USER_NAME + " "
   + "FROM "
   + TABLE_USER_T + " usr_t,"
   + TABLE_USER_TI + " usr_ti "
   + "WHERE "
   + "usr_t.user_cd = usr_ti.user_cd AND "
   + "usr_t.term_cd = usr_ti.term_cd AND "
   + "usr_t.user_cd = ? AND "
   + "usr_t.start_date <= ? AND "
   + "usr_t.end_date > ? AND "
   + "usr_ti.locale_id = ?";

    /**
     * Reads the main mail address of the user record valid on the given date; the same date string
     * is bound to both the start and end placeholders.
     */
    private static final String SQL_SELECT_MAIL_ADDRESS
        = "SELECT "
   + COLUMN_MAIL_ADDRESS + " "
   + "FROM "
   + TABLE_USER_T + " "
   + "WHERE "
   + "user_cd = ? AND "
   + "start_date <= ? AND "
   + "end_date > ?";

    /**
     * Uses the same date filter as the mail query, but reads the mobile address column.
     */
    private static final String SQL_SELECT_MOBILE_MAIL_ADDRESS
        = "SELECT "
   + COLUMN_MOBILE_MAIL_ADDRESS + " "
   + "FROM "
   + TABLE_USER_T + " "
   + "WHERE "
   + "user_cd = ? AND "
   + "start_date <= ? AND "
   + "end_date > ?";

    /*--------------------------------------------------------------------------
     * コンストラクタ
     *------------------------------------------------------------------------*/
    Client4ModuleObject() {
        // Registers get as a non-enumerable function of this object. If registration throws, the
        // error is only printed and the object is still built, without get.
        try {
            String names[] = {"get"};
            defineFunctionProperties(names, Client4ModuleObject.class,
                    ScriptableObject.DONTENUM);
        }
        catch (Exception e) {
            System.out.println("Error in Client4ModuleObject constructor: "
                    + e.getMessage());
        }
    }

    /*--------------------------------------------------------------------------
     * オブジェクトのクラス名を返すメソッドです。
     * @return オブジェクトのクラス名
     *------------------------------------------------------------------------*/
    public String
    getClassName() {
        // This script-visible class name is lowercase, unlike the "Client" name returned by
        // ClientObject.
        return "client";
    }

    /*--------------------------------------------------------------------------
     * clientオブジェクトのプロパティを取得します。
     * @param key キー
     * @return キーに対応するプロパティ
     *------------------------------------------------------------------------*/
    public String get(String key) {

        // セッション情報オブジェクトの取得
        SessionInfo sessionInfo = null;
        // A missing request session falls back to the cookie-based session; with neither, every
        // key yields null.
        try {
            sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
            if(sessionInfo == null){
            	sessionInfo = AccessSecurityManager.getInstance().getCookieSessionInfo();
            }
            if(sessionInfo == null){
                return null;
            }
        }catch(NoFilterException e){
            // Security errors are logged and turned into a null result, so the script sees no
            // value instead of an exception.
            Report.error.write(e.getMessage(), e);
        	return null;
        }catch(AccessSecurityException e){
            Report.error.write(e.getMessage(), e);
            return null;
        }

        // Keys are matched case-sensitively in this order, and an unknown or null key falls
        // through to null. Only name, mail, mblmail and their V1 aliases reach the database or the
        // super-user lookups.
        if(KEY_ID.equals(key)) return sessionInfo.getUser();
        else if(KEY_GROUP.equals(key)) return sessionInfo.getLoginGroup();
        else if(KEY_LOCALE.equals(key)) return sessionInfo.getLocale().toString();
        else if(KEY_ENCODING.equals(key)) return sessionInfo.getEncoding();
        else if(KEY_COLOR_PATTERN_ID.equals(key)) return sessionInfo.getColorPatternId();
        else if(KEY_NAME.equals(key)) return getUserName(sessionInfo);
        else if(KEY_MAIL.equals(key)) return getMailAddress(sessionInfo);
        else if(KEY_MOBLE_MAIL.equals(key)) return getMobileMailAddress(sessionInfo);

        /* --- V1 compatible code start */

        else if(V1_KEY_ID.equals(key)) return sessionInfo.getUser();
        else if(V1_KEY_GROUP.equals(key)) return sessionInfo.getLoginGroup();
        else if(V1_KEY_NAME.equals(key)) return getUserName(sessionInfo);
        else if(V1_KEY_MAIL.equals(key)) return getMailAddress(sessionInfo);

        /* V1 compatible code end --- */

        else return null;
    }

    /*--------------------------------------------------------------------------
     * ユーザー名の取得
     *------------------------------------------------------------------------*/
    private String getUserName(SessionInfo sessionInfo){
        String name=null;

        // Only "user" logins have a database record; any other login type reports its user code as
        // the name.
        if(sessionInfo.getLoginType().equals("user")){
            Connection     connection     = null;
            PreparedStatement statement   = null;
            ResultSet      resultSet      = null;
            // ログインタイプ：ユーザーだった場合
            try{
                // Today's date, formatted by the database manager, is bound to both validity
                // placeholders, so only the record current now matches.
                String date = DatabaseManager.getInstance().dateToString(new Date());

                // The connection comes from the session's login group, so each group's own user
                // tables are read.
                connection = DatabaseManager.getInstance().getLoginGroupConnection(sessionInfo.getLoginGroup());
                statement = connection.prepareStatement(SQL_SELECT_USER_NAME);
                statement.setString(1, sessionInfo.getUser());          // ユーザーコード
                statement.setString(2, date);                           // ユーザー有効期限(開始)
                statement.setString(3, date);                           // ユーザー有効期限(終了)
                statement.setString(4, sessionInfo.getLocale().toString());     // ロケールID

                resultSet = statement.executeQuery();

                // If several rows match, each overwrites the previous one, so the last row
                // returned wins; no row leaves name null.
                while(resultSet.next()){
                    name = resultSet.getString(COLUMN_USER_NAME);
                }

            }catch(Exception e){
                // Any failure, including one while getting the connection, is logged and leaves
                // name null, which becomes an empty string below.
                Report.error.write(e.getMessage(), e);
            }finally{
                // Closes in the reverse order of opening; SQLExceptions while closing are ignored.
                try{
                    if(resultSet != null){
                        resultSet.close();
                    }
                    if(statement != null){
                        statement.close();
                    }
                    if(connection != null){
                        connection.close();
                    }
                }catch(SQLException ex){}  // この例外に関しては無視
            }
        }else{
            // ログインタイプ：ユーザー以外だった場合
            name = sessionInfo.getUser();
        }

        // The caller always gets a string; for example, a user login with no row for its locale
        // yields an empty string.
        return (name != null)? name: StringUtil.EMPTY_STRING;
    }

    /*--------------------------------------------------------------------------
     * メール取得
     *------------------------------------------------------------------------*/
    private String getMailAddress(SessionInfo sessionInfo){
        String mailAddress = null;

        // User logins read the database as getUserName does, but without the locale filter.
        if(sessionInfo.getLoginType().equals("user")){
            Connection     connection     = null;
            PreparedStatement statement   = null;
            ResultSet      resultSet      = null;

            try{
                String date = DatabaseManager.getInstance().dateToString(new Date());

                connection = DatabaseManager.getInstance().getLoginGroupConnection(sessionInfo.getLoginGroup());
                statement = connection.prepareStatement(SQL_SELECT_MAIL_ADDRESS);
                statement.setString(1, sessionInfo.getUser());          // ユーザーコード
                statement.setString(2, date);                           // ユーザー有効期限(開始)
                statement.setString(3, date);                           // ユーザー有効期限(終了)

                resultSet = statement.executeQuery();

                while(resultSet.next()){
                    mailAddress = resultSet.getString(COLUMN_MAIL_ADDRESS);
                }

            }catch(Exception e){
                Report.error.write(e.getMessage(), e);
            }finally{
                try{
                    if(resultSet != null){
                        resultSet.close();
                    }
                    if(statement != null){
                        statement.close();
                    }
                    if(connection != null){
                        connection.close();
                    }
                }catch(SQLException ex){}  // この例外に関しては無視
            }
        }else if(sessionInfo.getLoginType().equals("group")){
            try{
                // A "group" login takes the mail of the login group's super user; lookup errors
                // are swallowed and leave the address empty.
                SuperUser user = LoginGroupManager.getInstance().getSuperUser(sessionInfo.getLoginGroup());
                if (user != null) mailAddress = user.getMailAddress();
            }catch(Exception e){}    // 例外に関しては無視
        }else if(sessionInfo.getLoginType().equals("super")){
            try{
                // A "super" login takes the system super user's mail address.
                SuperUser user = SystemManager.getInstance().getSuperUser();
                if (user != null) mailAddress = user.getMailAddress();
            }catch(Exception e){}    // 例外に関しては無視
        }

        // Any other login type, a missing super user or a failed lookup yields an empty string.
        return (mailAddress != null)? mailAddress: StringUtil.EMPTY_STRING;
    }

    /*--------------------------------------------------------------------------
     * 携帯電話用メール取得
     *------------------------------------------------------------------------*/
    private String getMobileMailAddress(SessionInfo sessionInfo){
        String mailAddress = null;

        // Only user logins have a mobile address; every other login type gets an empty string.
        if(sessionInfo.getLoginType().equals("user")){
            Connection     connection     = null;
            PreparedStatement statement   = null;
            ResultSet      resultSet      = null;

            try{
                String date = DatabaseManager.getInstance().dateToString(new Date());

                connection = DatabaseManager.getInstance().getLoginGroupConnection(sessionInfo.getLoginGroup());
                statement = connection.prepareStatement(SQL_SELECT_MOBILE_MAIL_ADDRESS);
                statement.setString(1, sessionInfo.getUser());          // ユーザーコード
                statement.setString(2, date);                           // ユーザー有効期限(開始)
                statement.setString(3, date);                           // ユーザー有効期限(終了)

                resultSet = statement.executeQuery();

                // As with the other queries, the last matching row wins.
                while(resultSet.next()){
                    mailAddress = resultSet.getString(COLUMN_MOBILE_MAIL_ADDRESS);
                }

            }catch(Exception e){
                Report.error.write(e.getMessage(), e);
            }finally{
                try{
                    if(resultSet != null){
                        resultSet.close();
                    }
                    if(statement != null){
                        statement.close();
                    }
                    if(connection != null){
                        connection.close();
                    }
                }catch(SQLException ex){}  // この例外に関しては無視
            }
        }

        return (mailAddress != null)? mailAddress: StringUtil.EMPTY_STRING;
    }
}
