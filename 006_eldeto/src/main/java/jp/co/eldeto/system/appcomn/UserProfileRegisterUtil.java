/*
 * Static helpers for user profile registration: they resolve the login user, open a connection for
 * a login group, run single-row lookups against the grouping, department, user and group tables,
 * and build a User from a map laid over a database row. Each query method gets its own connection
 * through getConnection, binds its inputs as parameters, reads at most the first row it needs, and
 * releases everything through close in a finally block. In the methods that catch it, SQLException
 * is rethrown as DataStoreSystemException; getUser lets SQLException propagate as declared.
 * getConnection wraps connection lookup failures in UserProfileRegisterException. getMessage
 * formats the error texts those exceptions carry.
 */
package jp.co.eldeto.system.appcomn;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

import javax.naming.NamingException;

import jp.co.eldeto.foundation.database.DatabaseManager;
import jp.co.eldeto.foundation.datastore.application.domain.user.User;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminable;
import jp.co.eldeto.foundation.datastore.application.domain.user.UserTerminableInternational;
import jp.co.eldeto.foundation.datastore.common.structure.Term;
import jp.co.eldeto.foundation.datastore.exception.DataStoreSystemException;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.NotExistException;
import jp.co.eldeto.system.datastore.common.MessageUtil;
import jp.co.eldeto.system.datastore.common.structure.SystemLocale;

/**
 * ユーザプロフィール登録処理の共通メソッドを定義したクラスです。
 * <br><br>
 * 本クラスは以下のテーブルを扱います。<br>
 * <div border="1">
 * <table border="1">
 * <caption>扱うテーブル</caption>
 *   <tr>
 *     <th> <b>[FW] テーブル名</b> </th>
 *     <th> <b>内容</b> </th>
 *   </tr>
 *   <tr>
 *     <td>b_m_grouping</td>
 *     <td>グルーピングマスタ</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_department_attach_b</td>
 *     <td>部署割り振り管理テーブル</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_department_b</td>
 *     <td>部署マスタ</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_user</td>
 *     <td>ユーザマスタ</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_public_group_attach_b</td>
 *     <td>共有グループユーザ割り当てテーブル</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_public_group_b</td>
 *     <td>共有グループマスタ</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_private_group_attach_b</td>
 *     <td>個別スケジュールグループユーザ割り当てテーブル</td>
 *   </tr>
 *   <tr>
 *     <td>b_m_private_group_b</td>
 *     <td>個別スケジュールグループマスタ</td>
 *   </tr>
 * </table></div>
 * 
 */
/* package */ class UserProfileRegisterUtil {
    /**
     * private コンストラクタ。インスタンス生成不可。
     */
    private UserProfileRegisterUtil() { }

    //メッセージ定義ファイル
    private static String BASE_NAME =
        "jp.co.eldeto.system.appcomn.i18n";

    //項目名定義
    static final String COUNT = "count";

    /**
     * Several of these column names are used both as SQL fragments and as result-set labels, and
     * USER_CD is also read as a key of the user map, so renaming one changes the query text and
     * the expected key together.
     */
    static final String GROUPING_CD = "grouping_cd";

    static final String GROUP_CLS_CD = "grouping_cls_cd";

    static final String GROUP_SET_CD = "public_group_set_cd";

    static final String GROUP_CD = "public_group_cd";

    static final String PRIVATE_GROUP_CD = "private_group_cd";

    static final String COMPANY_CD = "company_cd";

    static final String DEPARTMENT_CD = "department_cd";

    static final String USER_CD = "user_cd";

    static final String OWNER_CD = "owner_cd";


    /**
     * メッセージを読み込んで出力します。
     * <br>
     * 本メソッドは
     * {@link #getMessage(String key, String value) getMessage(String key, String value)}
     * のvalueにnullを設定したメソッドです。<br>
     * 
     * @param key メッセージキー
     * @return メッセージ
     */
    static String getMessage(String key) {
        // Passing null makes the one-argument overload fill the placeholder with an empty string.
        return getMessage(key, null);
    }

    /**
     * メッセージを読み込んで出力します。
     * <br>
     * valueがnullの場合は空文字を引数として使用します。
     * 
     * @param key メッセージキー
     * @param value 引数
     * @return メッセージ
     */
    static String getMessage(String key, String value) {
        // Null is replaced so the single-element argument array never carries null.
        if (value == null) value = "";
        // BASE_NAME selects the message resource; value is passed as the only message argument.
        return MessageUtil.getMessage(BASE_NAME, key, new String[] {value});
    }

    /**
     * DB接続を取得して返します。
     * 
     * @param groupId ログイングループID
     * @return DB接続
     * @throws UserProfileRegisterException セキュリティ関連の問題が発生した場合
     */
    static Connection getConnection(String groupId) throws UserProfileRegisterException {
        // The connection is chosen by login group id, and callers own it and must close it, as
        // every query method here does through close. The four checked failures are all wrapped in
        // UserProfileRegisterException, so callers handle one exception type.
        try {
            Connection con = DatabaseManager
                                .getInstance()
                                .getLoginGroupConnection(groupId);
            return con;

        } catch (NotExistException e) {
            throw new UserProfileRegisterException(e);

        } catch (AccessSecurityException e) {
            throw new UserProfileRegisterException(e);

        } catch (NamingException e) {
            throw new UserProfileRegisterException(e);

        } catch (SQLException e) {
            throw new UserProfileRegisterException(e);
        }
    }

    /**
     * ユーザを取得します。
     * 
     * @return ユーザ
     * @throws UserProfileRegisterException ユーザ取得に失敗した場合
     */
    static String getLoginUser() throws UserProfileRegisterException {
        try {
            AccessSecurityManager security = AccessSecurityManager.getInstance();
            SessionInfo session = security.getSessionInfo();
            // The session user is used only when the session exists and the user string is
            // non-null and non-empty; for example, a session whose user is "" falls through to the
            // literal below.
            if (session != null && session.getUser() != null && session.getUser().length() > 0) {
                return session.getUser();
            } else {
                // Fixed literal returned when no usable session user is found.
                return "melmelor";
            }

        } catch (AccessSecurityException e) {
            throw new UserProfileRegisterException(e);
        }
    }

    /**
     * @param con Connection
     * @throws SQLException SQLException
     */
    static void closeConnection(Connection con) throws SQLException {
        // The null checks let close run on handles that were never assigned because an earlier
        // step threw.
        if (con != null) con.close();
    }

    /**
     * @param statement Statement
     * @throws SQLException SQLException
     */
    static void closeStatement(Statement statement) throws SQLException {
        if (statement != null) statement.close();
    }

    /**
     * @param resultSet ResultSet
     * @throws SQLException SQLException
     */
    static void closeResultSet(ResultSet resultSet) throws SQLException {
        if (resultSet != null) resultSet.close();
    }


    /**
     * DB接続、statement、resultSetリソースを開放します。
     * @param resultSet ResultSet
     * @param statement Statement
     * @param con Connection
     */
    static void close(ResultSet resultSet, Statement statement, Connection con) {
        try {
            // A SQLException from any close is swallowed here, so a finally block that calls close
            // never replaces the caller's result or original exception. An exception from one
            // close skips the closes that follow it.
            closeConnection(con);
            closeStatement(statement);
            closeResultSet(resultSet);

        } catch (SQLException e) {
            // nop.
        }
    }

    /**
     * ユーザ情報を返します。
     * 
     * @param user ユーザ情報
     * @param result ResultSet
     * @return ユーザ情報
     * @throws SQLException SQLException
     */
    static User createUser(Map user, ResultSet result) throws SQLException {
        // Userの取得
        User u = new User();
        // Every field goes through getString or getInt, so a value present in the map wins over
        // the column. For example, a map holding notes mapped to null gives null notes even if the
        // row has text.
        u.setUserCode(getString(user, result, USER_CD));
        u.setNotes(getString(user, result, "notes"));
        // sort_key comes from getInt, which yields 0 when neither source has a value.
        u.setSortKey(getInt(user, result, "sort_key"));

        // UserTerminableの取得
        UserTerminable uterm = new UserTerminable();
        // One terminable record is registered under a newly constructed Term, and its contact
        // fields are set after registration.
        u.putUserTerminable(new Term(), uterm);
        uterm.setTelephoneNumber(
            getString(user, result, "telephone_number"));
        uterm.setMobileNumber(
            getString(user, result, "mobile_number"));
        uterm.setFaxNumber(
            getString(user, result, "fax_number"));
        uterm.setExtensionNumber(
            getString(user, result, "extension_number"));
        uterm.setExtensionFaxNumber(
            getString(user, result, "extension_fax_number"));
        uterm.setCountryCode(
            getString(user, result, "country_cd"));
        uterm.setZipCode(
            getString(user, result, "zip_code"));
        uterm.setEmailAddress1(
            getString(user, result, "email_address1"));
        uterm.setEmailAddress2(
            getString(user, result, "email_address2"));
        uterm.setMobileEmailAddress(
            getString(user, result, "mobile_email_address"));
        uterm.setUrl(
            getString(user, result, "url"));

        // UserTerminableInternationalの取得
        UserTerminableInternational tuser = new UserTerminableInternational();
        // Names and address are stored only under the system default locale.
        uterm.putUserTerminableInternational(
            SystemLocale.getInstance().getDefaultLocale(), tuser);
        tuser.setName(
            getString(user, result, "user_name"));
        tuser.setNameSyllabary(
            getString(user, result, "user_name_kana"));
        tuser.setNameEnglish(
            getString(user, result, "user_name_eng"));
        tuser.setAddress(
            getString(user, result, "address"));

        return u;
    }

    /**
     * 指定したグルーピングコードのグループ分類コードを返します。
     * 
     * @param groupingCode グルーピングコード
     * @param groupId ログイングループID
     * @return グループ分類コード
     * @throws UserProfileRegisterException 指定されたグルーピングコードが存在しない、あるいは複数該当した場合
     */
    static String getGroupingClass(String groupingCode, String groupId)
        throws UserProfileRegisterException {
        Connection con = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            // If getting the connection throws, finally still runs with the statement and result
            // set still null.
            con = getConnection(groupId);

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(GROUP_CLS_CD);
            sql.append(" FROM ");
            sql.append("b_m_grouping");
            sql.append(" WHERE ");
            sql.append(GROUPING_CD).append(" = ?");

            statement = con.prepareStatement(sql.toString());
            statement.setString(1, groupingCode);

            resultSet = statement.executeQuery();

            // Only the first row's group class code is read here.
            String ret = null;
            if (resultSet.next()) {
                ret = resultSet.getString(GROUP_CLS_CD);
            }

            // 該当なし、またはグループ分類コードがnullの時
            if (ret == null) {
                throw new UserProfileRegisterException(
                    getMessage("not.found.grouping", groupingCode));
            }

            // 一意でない時
            if (resultSet.next()) {
                throw new UserProfileRegisterException(
                    getMessage("exist.not.unique.grouping", groupingCode));
            }

            return ret;

        } catch (SQLException e) {
            // Callers see DataStoreSystemException instead of the raw SQLException.
            throw new DataStoreSystemException(e);

        } finally {
            close(resultSet, statement, con);
        }
    }

    /**
     * 指定したユーザが指定したグルーピングコードに属しているかを返します。
     * 
     * @param userCode ユーザコード
     * @param groupingCode グルーピングコード
     * @param groupId ログイングループID
     * @return true：属している<br>
     *         false：属していない
     * @throws UserProfileRegisterException セキュリティ関連の問題が発生した場合
     */
    static boolean isDepartmentAttach(String userCode, String groupingCode, String groupId)
        throws UserProfileRegisterException {
        Connection con = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            //コネクション取得
            con = getConnection(groupId);

            //参照用のコマンドテキストを取得
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(COMPANY_CD);
            sql.append(" FROM ");
            sql.append("b_m_department_attach_b");
            sql.append(" WHERE ");
            // The groupingCode argument is matched against department_cd, so the grouping code
            // here must be a department code.
            sql.append(USER_CD).append(" = ? ");
            sql.append(" AND ");
            sql.append(DEPARTMENT_CD).append(" = ? ");

            //プリペアドステートメントを作成
            statement = con.prepareStatement(sql.toString());
            statement.setString(1, userCode);
            statement.setString(2, groupingCode);

            resultSet = statement.executeQuery();

            // Returns true when at least one attach row matches the user and department; the
            // selected company_cd value is never read.
            return (resultSet.next());

        } catch (SQLException e) {
            throw new DataStoreSystemException(e);

        } finally {
            close(resultSet, statement, con);
        }
        
        
    }

    /**
     * 指定した部署コードの会社コードを返します。<br>
     * 指定した部署コードが存在しない場合、nullを返します。
     * 
     * @param groupingCode グルーピングコード
     * @param groupId ログイングループID
     * @return 会社コード
     * @throws UserProfileRegisterException DB接続の取得に失敗した場合
     */
    static String getCompanyCode(String groupingCode, String groupId)
        throws UserProfileRegisterException {
        Connection con = null;
        PreparedStatement statement = null;
        ResultSet resultSet = null;

        try {
            //コネクション取得
            con = getConnection(groupId);

            //参照用のコマンドテキストを取得
            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append(COMPANY_CD);
            sql.append(" FROM ");
            sql.append("b_m_department_b");
            sql.append(" WHERE ");
            sql.append(DEPARTMENT_CD).append(" = ?");

            //プリペアドステートメントを作成
            statement = con.prepareStatement(sql.toString());
            // The grouping code is bound to department_cd.
            statement.setString(1, groupingCode);

            resultSet = statement.executeQuery();

            // Only the first row is used. A missing department and a row with a null company_cd
            // both return null, and callers cannot tell them apart.
            if (resultSet.next()) {
                return resultSet.getString(COMPANY_CD);

            } else {
                return null;
            }
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);

        } finally {
            close(resultSet, statement, con);
        }
    }

    /**
     * 指定したユーザ情報を取得します。<br>
     * 指定したユーザコードが存在しない場合、nullを返します。
     * 
     * @param user ユーザ
     * @param groupId ログイングループID
     * @return Userインスタンス(使い方は
     *           {@link User User}と同じです。)
     * @throws UserProfileRegisterException ユーザ情報の取得に失敗した場合
     * @throws SQLException データベースアクセスに失敗した場合
     */
    static User getUser(Map user, String groupId)
        throws UserProfileRegisterException, SQLException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet res = null;

        try {
            con = getConnection(groupId);

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT * FROM b_m_user");
            sql.append(" WHERE ");
            sql.append(USER_CD).append(" = ?");

            stmt = con.prepareStatement(sql.toString());
            // The user code is taken from the map under user_cd and cast to String, so a value of
            // another type fails with ClassCastException.
            stmt.setString(1, (String) user.get(USER_CD));

            res = stmt.executeQuery();
            // When a row is found, createUser merges it with the map, and map entries override
            // columns.
            if (res.next()) {
                return createUser(user, res);
            } else {
                return null;
            }
        } finally {
            close(res, stmt, con);
        }
    }

    /**
     * 指定したユーザが指定した共有グループコードに属しているかを返します。
     * 
     * @param userCode ユーザコード
     * @param groupingCode 共有グループコード
     * @param groupId ログイングループID
     * @return [0] => 共有グループセットコード<br>
     *         [1] => 共有グループユーザ割り当てテーブル.user_cd（属していない場合はnull）<br>
     *         null：共有グループが存在しない
     * @throws UserProfileRegisterException セキュリティ関連の問題が発生した場合
     */
    static String[] getPublicGroupAttach(String userCode, String groupingCode, String groupId)
        throws UserProfileRegisterException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet res = null;
        String[] results = null;

        try {

            con = getConnection(groupId);

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            sql.append("B.").append(GROUP_SET_CD);
            // The user condition sits inside the ON clause of the left outer join, so the group
            // row is returned even when the user is not attached, with the attach user_cd as null.
            // Moving it to WHERE would drop that row and make "not attached" look like "no group".
            sql.append(", ATTACH.").append(USER_CD);

            sql.append(" FROM ");
            sql.append("b_m_public_group_b B");
            sql.append(" LEFT OUTER JOIN ");
            sql.append("b_m_public_group_attach_b ATTACH");
            sql.append(" ON (B.").append(GROUP_CD);
            sql.append(" = ATTACH.").append(GROUP_CD);
            sql.append(" AND ATTACH.").append(USER_CD);
            sql.append(" = ?) ");

            sql.append(" WHERE ").append("B.");
            sql.append(GROUP_CD).append(" = ?");

            stmt = con.prepareStatement(sql.toString());
            // Parameter order follows placeholder order: the user code goes into the ON clause,
            // the group code into the WHERE clause.
            stmt.setString(1, userCode);
            stmt.setString(2, groupingCode);

            res = stmt.executeQuery();
            // Example: group P1 exists and user U9 is not attached, giving [set code, null]; if P1
            // does not exist, no row comes back and the method returns null.
            if (res.next()) {
                results = new String[2];
                // Columns are read by their bare labels, without the B or ATTACH prefixes used in
                // the SELECT.
                results[0] = res.getString(GROUP_SET_CD);
                results[1] = res.getString(USER_CD);
            }
            return results;
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);

        } finally {
            close(res, stmt, con);
        }
    }

    /**
     * 指定したユーザが指定した個別予定グループコードに属しているかを返します。
     * 
     * @param userCode ユーザコード
     * @param groupingCode 個別スケジュールグループコード
     * @param groupId ログイングループID
     * @return [0] => オーナーコード<br>
     *         [1] => 個別スケジュールグループユーザ割り当てテーブル.user_cd（属していない場合はnull）<br>
     *         null：個別スケジュールグループが存在しない
     * @throws UserProfileRegisterException セキュリティ関連の問題が発生した場合
     */
    static String[] getPrivateGroupAttach(String userCode, String groupingCode, String groupId)
        throws UserProfileRegisterException {
        Connection con = null;
        PreparedStatement stmt = null;
        ResultSet res = null;
        String[] results = null;

        try {
            //コネクション取得
            con = getConnection(groupId);

            StringBuffer sql = new StringBuffer();
            sql.append("SELECT ");
            // Same join pattern as getPublicGroupAttach, but it returns the group's owner_cd
            // instead of a set code.
            sql.append("B.").append(OWNER_CD);
            sql.append(",ATTACH.").append(USER_CD);

            sql.append(" FROM ");
            sql.append(
                "b_m_private_group_b B");
            sql.append(" LEFT OUTER JOIN ");
            sql.append("b_m_private_group_attach_b ATTACH");
            sql.append(" ON (B.");
            sql.append(PRIVATE_GROUP_CD);
            sql.append(" = ATTACH.");
            sql.append(PRIVATE_GROUP_CD);
            sql.append(" AND ATTACH.");
            // Keeping the user filter inside ON keeps unattached users from removing the group
            // row; [1] is then null.
            sql.append(USER_CD).append(" = ?) ");

            sql.append(" WHERE ");
            sql.append("B.").append(PRIVATE_GROUP_CD);
            sql.append(" = ?");

            stmt = con.prepareStatement(sql.toString());
            // The first placeholder (ON clause) takes the user code, the second (WHERE) takes the
            // private group code.
            stmt.setString(1, userCode);
            stmt.setString(2, groupingCode);

            res = stmt.executeQuery();
            // Only the first row is read; a missing private group leaves results null.
            if (res.next()) {
                results = new String[2];
                results[0] = res.getString(OWNER_CD);
                results[1] = res.getString(USER_CD);
            }
            return results;
        } catch (SQLException e) {
            throw new DataStoreSystemException(e);

        } finally {
            close(res, stmt, con);
        }
    }

    /**
     * MapとResultSetから文字列を取得します。
     * 
     * @param user Map
     * @param result ResultSet
     * @param key キー
     * @return 文字列
     * @throws SQLException SQLException
     */
    private static String getString(Map user, ResultSet result, String key)
        throws SQLException {
        // containsKey is checked rather than a non-null value, so a key mapped to null returns
        // null without reading the result set. This lets a caller blank out a stored column.
        if (user.containsKey(key)) {
            return (String) user.get(key);
        }
        // With a null result set only the map is consulted, so createUser can build a User from a
        // map alone.
        if (result != null) {
            return result.getString(key);
        }
        // A key absent from the map, with no result set, yields null.
        return null;
    }

    /**
     * MapとResultSetから数値を取得します。
     * 
     * @param user Map
     * @param result ResultSet
     * @param key キー
     * @return 数値
     * @throws SQLException SQLException
     */
    private static int getInt(Map user, ResultSet result, String key)
        throws SQLException {
        if (user.containsKey(key)) {
            // String values are parsed, so "12" gives 12 and "abc" gives 0.
            if (user.get(key) instanceof String) {
                try {
                    return Integer.parseInt((String)user.get(key));
                } catch (NumberFormatException e) {
                    return 0;
                } catch (NullPointerException e) {
                    return 0;
                }
            } else {
                // Non-String values are cast to Number, so a Long 7 gives 7.
                return ((Number)user.get(key)).intValue();
            }
        }
        if (result != null) {
            // JDBC getInt returns 0 for SQL NULL, the same value as a missing source.
            return result.getInt(key);
        }
        // Neither the map nor a result set supplies the key, so the default is 0.
        return 0;
    }
}
