/*
 * Reads mail template data for the workflow system: template rows by mail ID and locale, default
 * templates, paged and filtered template lists, lists limited to what a set of targets may access,
 * template classification rows, and where a template is used. Each public method builds SQL from
 * named fragments fetched through getSQLString. It prepares a statement and binds values with a
 * running index, in the same order the optional fragments were appended. It then maps rows with
 * createResultObject, or reads column 1 for counts, and closes its resources in finally. Private
 * builders are shared between each list method and its count method, so a count wraps the very
 * query its list runs.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataListModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateTypeModel;
import jp.co.eldeto.foundation.workflow.application.model.TargetModel;
import jp.co.eldeto.foundation.workflow.code.AdministrationType;
import jp.co.eldeto.foundation.workflow.code.MailSearchCondition;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * メールテンプレート関連 SelectDao クラス。<br>
 * <p>
 * メールテンプレート関連の SELECT 系 SQL 処理を実装します。
 * </p>
 *
 */
public class SelectDao4MailTemplateData extends WorkflowDAOBase {
    
    /** 
     * コンストラクタ。<br>
     * 
     */ 
    public SelectDao4MailTemplateData(String loginGroupId) { 
        // The login group ID goes straight to WorkflowDAOBase; this class declares no fields, so
        // every query depends only on its arguments and the base class.
        super(loginGroupId);
    } 

    /**
     * メールテンプレートを取得します。<br>
     *
     * @param mailId メールID
     * @return メールテンプレートデータ
     */
    public MailTemplateDataModel[] getMailTemplateData(String mailId) throws WorkflowDAOException {
        // SQLの生成
        String sql = createMailTemplateData(mailId, null);

        // DBの接続
        Connection conn = null;
        // Resources start as null outside the try so the finally block can close whichever of them
        // were opened before a failure.
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql);

            // The builder was called with a null locale, so at most one placeholder exists and the
            // ID goes straight to position 1; with a null or empty ID no WHERE fragment was added
            // and every template row is returned.
            if (mailId != null && !mailId.isEmpty()) { // メールIDが指定されている場合
                stmt.setString(1, mailId);
            }
            
            // The result set is mapped to MailTemplateDataModel objects before finally runs, so
            // the result set is still open while mapping.
            resultSet = stmt.executeQuery();

            // 処理結果を返却
            return super.createResultObject(resultSet, MailTemplateDataModel.class);
        } catch(SQLException e) {
            // Any SQLException from connecting, preparing, binding or executing is wrapped with
            // IMW.SRV.ERR.1202, the code shared by the row-returning template lookups in this
            // class.
            throw new WorkflowDAOException("IMW.SRV.ERR.1202", e);
        } finally {
            // Cleanup runs on success and failure alike: result set first, then statement, then,
            // depending on mode, the connection.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // The connection is closed here only when UnitModeUtil reports server mode; in any
            // other mode this method leaves it open.
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * メールテンプレートを取得するSQLを生成します。<br>
     *
     * <li>メールテンプレートを取得します。<br>
     *
     * <li>可変部分の生成を行います。<br>
     * <ul>
     * <li>メールIDの指示があれば「WHERE句」の生成を行います。
     * <li>言語IDの指示があれば「WHERE句」の生成を行います。
     * </ul>
     *
     * @param mailId メールID
     * @param localeId 言語ID
     * @return 生成したSQL文字列
     */
    private String createMailTemplateData(String mailId, String localeId) throws WorkflowDAOException {
        // The SELECT and FROM fragments are always written, and up to two WHERE fragments follow;
        // callers must bind the mail ID before the locale ID because that is the order the
        // fragments are appended.
        StringBuilder sql = new StringBuilder();
        // SELECT句の生成
        sql.append(super.getSQLString("select.m.mail.template"));
        sql.append(" ");
        // FROM句の生成
        sql.append(super.getSQLString("from.m.mail.template"));
        // WHERE句の生成
        // 可変部分の生成。
        if(mailId != null && !mailId.isEmpty()){
            // Added only for a non-null, non-empty ID, the same test every caller uses before
            // binding, so the number of placeholders and bound values stays equal. Example: mailId
            // given and localeId null gives one fragment and one bound value at position 1.
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.1"));
        }
        // Checked independently of the mail ID, so both, either or neither fragment can appear;
        // with mailId "" and a locale set, only this fragment is present and callers bind the
        // locale at position 1.
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.2"));
        }

        return sql.toString();
    }
    
    /**
     * メールテンプレートの件数を取得します。<br>
     * 
     * @param mailId メールID
     * @return メールテンプレート件数
     */
    public int getMailTemplateDataCount(String mailId) throws WorkflowDAOException {
        // Passing a null locale drops the locale fragment, so the count covers every locale of the
        // given mail ID, or every template when mailId is null or empty.
        return getMailTemplateDataCountWithLocale(mailId, null);
    }

    /**
     * 言語別、メールテンプレートの件数を取得します。<br>
     * @param mailId メールID
     * @param localeId 言語ID
     * @return メールテンプレートの件数
     */
    public int getMailTemplateDataCountWithLocale(String mailId, String localeId) throws WorkflowDAOException {

        // The subquery is exactly what createMailTemplateData builds for these arguments, placed
        // between the count.1 and count.2 fragments, so the count uses the same filter as
        // getMailTemplateDataList(mailId, localeId).
        StringBuilder sql = new StringBuilder();
        // SELECT句の生成
        sql.append(super.getSQLString("select.m.mail.template.count.1"));
        sql.append(" ");
        // サブクエリの生成
        sql.append(createMailTemplateData(mailId, localeId));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.mail.template.count.2"));
        
        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int count = 0;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            
            // メールテンプレートIDを設定
            if (mailId != null && !mailId.isEmpty()) { // メールテンプレート指定の場合
                // index++ puts the locale at position 2 when a mail ID was bound and at position 1
                // otherwise, mirroring the optional fragments of the subquery.
                stmt.setString(index++, mailId);
            }
            
            // 言語IDを設定
            if(localeId != null && !localeId.isEmpty()) { // 言語ID指定の場合
                stmt.setString(index++, localeId);
            }

            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を設定
            if(resultSet.next()) {
                // Only column 1 of the first row is read; if the query returns no row, count keeps
                // its initial 0.
                count = resultSet.getInt(1);
            }
            
            return count;
        } catch(SQLException e) {
            // Count failures use IMW.SRV.ERR.1203 instead of the lookup code, the same code
            // getMailTemplateDataListCount uses.
            throw new WorkflowDAOException("IMW.SRV.ERR.1203", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * 言語別、メールテンプレートを取得します。<br>
     * 
     * @param mailId メールID
     * @return メールテンプレートデータ
     */
    public MailTemplateDataModel getMailTemplateDataWithLocale(String mailId, String localeId) throws WorkflowDAOException {
        // SQLの生成
        StringBuilder sql = new StringBuilder();
        // Same SQL and filters as getMailTemplateDataList(mailId, localeId); the difference lies
        // only in how the result is reduced.
        sql.append(createMailTemplateData(mailId, localeId));

        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // メールIDが指定されている場合
            if (mailId != null && !mailId.isEmpty()) {
                // If several rows match, for example a mail ID with no locale filter and two
                // locales stored, only the first mapped model is returned and the rest are
                // dropped; an empty result gives null instead of an exception.
                stmt.setString(index++, mailId);
            }

            // 言語IDが指定されている場合
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }
            
            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を返却
            MailTemplateDataModel[] models = super.createResultObject(resultSet, MailTemplateDataModel.class);

            // 取得したモデルの数が０の場合はNULLを返却する
            return (models.length == 0) ? null : models[0];

        } catch(SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1202", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * 言語別、デフォルトフラグとメール区分で、デフォルトのテンプレートデータを取得します。
     * 
     * @param twdefflg デフォルトフラグ
     * @param twtemptyp メール区分
     * @return メールテンプレートデータ
     */
    public MailTemplateDataModel[] getMailTemplateDataWithDefaultFlagAndMailTypeAndLocale(String twdefflg, String twtemptyp, String localeId) throws WorkflowDAOException {
        // Unlike createMailTemplateData, the default.1 fragment is appended unconditionally and
        // receives no bound value; the three optional fragments follow in flag, type, locale
        // order, and the binding below keeps that order.
        StringBuilder sql = new StringBuilder();
        
        // SELECT句を生成します。
        sql.append(super.getSQLString("select.m.mail.template.default"));
        sql.append(" ");
        // FROM句を生成します。
        sql.append(super.getSQLString("from.m.mail.template.default"));
        sql.append(" ");
        // WHERE句を生成します。
        // -- 可変部分の生成。
        // デフォルトフラグ
        sql.append(super.getSQLString("where.m.mail.template.default.1"));
        // Example: flag empty, type and locale given yields default.3 and default.4 only, so the
        // type is bound at position 1 and the locale at position 2.
        if(twdefflg != null && !twdefflg.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.default.2"));
        }
        // メール区分
        if(twtemptyp != null && !twtemptyp.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.default.3"));
        }
        // 言語ID
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.default.4"));
        }
        
        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // デフォルトフラグが指定されている場合
            if (twdefflg != null && !twdefflg.isEmpty()) {
                // Each value is bound under the same null-or-empty test that decided its fragment,
                // so a skipped fragment never leaves a value shifted into the wrong placeholder.
                stmt.setString(index++, twdefflg);
            }

            // メール区分が指定されている場合
            if (twtemptyp != null && !twtemptyp.isEmpty()) {
                stmt.setString(index++, twtemptyp);
            }

            // 言語IDが指定されている場合
            if (localeId != null && !localeId.isEmpty()) {
                // The locale is bound last because its fragment default.4 was appended last.
                stmt.setString(index++, localeId);
            }
            
            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を返却
            return super.createResultObject(resultSet, MailTemplateDataModel.class);
        } catch(SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.1202", e);
        } finally {
            // The same close sequence as the other methods, with the connection closed only in
            // server mode.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * 言語別、メールテンプレート情報一覧を取得します。<br>
     * パラメータ mailId に null/空指定、
     * パラメータ localeId に null/空指定の場合、
     * 全てのメールテンプレート情報を取得します。
     * 
     * @param mailId メールテンプレートID
     * @param localeId 言語ID
     * @return メールテンプレート情報一覧
     */
    public MailTemplateDataModel[] getMailTemplateDataList(String mailId, String localeId) throws WorkflowDAOException {
        // SQLの生成
        StringBuilder sql = new StringBuilder();
        // This is exactly the SQL getMailTemplateDataCountWithLocale wraps as its subquery, so
        // list and count agree for the same arguments; with both arguments null or empty no WHERE
        // fragment exists and every row is returned.
        sql.append(createMailTemplateData(mailId, localeId));

        // DB接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            // DB接続
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            //------------------
            // パラメータ設定処理
            //------------------
            // メールテンプレートIDを設定
            if (mailId != null && !mailId.isEmpty()) { // メールテンプレート指定の場合
                // The mail ID takes position 1 when present; otherwise the locale, if any, moves
                // into position 1.
                stmt.setString(index++, mailId);
            }

            // 言語IDを設定
            if (localeId != null && !localeId.isEmpty()) { // 言語ID指定の場合
                // The locale is bound after the mail ID because createMailTemplateData appends its
                // fragment second.
                stmt.setString(index++, localeId);
            }
            
            // SQL実行
            resultSet = stmt.executeQuery();

            // 処理結果を設定
            return super.createResultObject(resultSet, MailTemplateDataModel.class);

        } catch(SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.1202", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    //****************************************
    // メールテンプレート処理用
    //****************************************
    
    /**
     * メールテンプレートリストのリストを取得します。
     * 
     * @param MailSearchConditionInfo テンプレート一覧検索条件
     * @return メールテンプレートリスト
     */
    public MailTemplateDataListModel[] getMailTemplateDataList(MailTemplateSearchConditionInfo MailSearchConditionInfo) throws WorkflowDAOException {
        
        // SQL文に、ソートおよびリミットの指示をセット
        StringBuilder sql = new StringBuilder(createMailTemplateDataListQuery(MailSearchConditionInfo));
        // The ORDER BY text from the condition object is appended as-is after the last WHERE
        // fragment; the binding below assumes it adds no placeholders.
        sql.append(MailSearchConditionInfo.getOrderByString());
        // convertLimitSql rewrites the finished query for the condition's offset and count;
        // getMailTemplateDataListCount does not call it, so its count is not limited by offset or
        // count.
        String query = super.convertLimitSql(sql.toString(), MailSearchConditionInfo.getOffset(), MailSearchConditionInfo.getCount());
        
        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            conn = super.getConnection();
            // The query is prepared only after paging was applied, so the statement text matches
            // what runs.
            stmt = conn.prepareStatement(query);

            // 言語IDを指定
            String localeId = MailSearchConditionInfo.getLocaleId();
            // The binding order of locale, then like value, then mail types mirrors the fragment
            // order of createMailTemplateDataListQuery: locale WHERE, then the clause from
            // getMailSearchConditionQuery, then the IN list.
            if (localeId != null && !localeId.isEmpty()) {
                // Without a locale the builder used the locale-is-not-null fragment, which
                // receives nothing here, so the like value moves to position 1.
                stmt.setString(index++, localeId);
            }

            // テンプレート名の検索項目を指定
            String likeSearchCondition = MailSearchConditionInfo.getLikeSearchCondition();
            String likeSearchValue = MailSearchConditionInfo.getLikeSearchValue();
            // These nested checks repeat getMailSearchConditionQuery's: a like clause exists only
            // when both the search item and the value are non-empty, so the value is bound, after
            // getEscapedValue, under exactly the same test.
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty()) {
                if (likeSearchValue != null && !likeSearchValue.isEmpty()) {
                    //エスケープ処理
                    stmt.setString(index++, super.getEscapedValue(likeSearchValue));
                }
            }

            // テンプレート区分を指定
            String[] mailTypeList = MailSearchConditionInfo.getMailTypeList();
            // The list is filtered through isMailTypeUsed here just as it was while writing the IN
            // list, so each ? gets one value and unrecognized or null entries are skipped in both
            // places.
            if (mailTypeList != null) {
                for (String mailType : mailTypeList) {
                    // Example: {recognized A, unknown X, recognized B} binds A then B at the next
                    // two positions, matching the two placeholders the builder wrote.
                    if (isMailTypeUsed(mailType)) {
                        stmt.setString(index++, mailType);
                    }
                }
            }

            // All placeholders are bound by now; a mismatch between builder and binder would
            // surface here as an SQLException mapped to IMW.SRV.ERR.1202.
            resultSet = stmt.executeQuery();
            // 処理結果を設定
            return super.createResultObject(resultSet, MailTemplateDataListModel.class);

        } catch (SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.1202", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * メールテンプレートリストを取得するSQLを生成します。<br>
     * 以下の指示を行います。<br>
     * <li>テンプレート検索項目、検索キーワード、指定言語での取得</li>
     * 
     * @param MailSearchConditionInfo テンプレート一覧検索条件
     * @return 生成したSQL文字列
     */
    private String createMailTemplateDataListQuery(MailTemplateSearchConditionInfo MailSearchConditionInfo) throws WorkflowDAOException {

        // Builds the list query without ordering or paging, so both the paged list and its count
        // can reuse it.
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.mail.template.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.mail.template.list.1"));

        // 指定された言語以外の言語のテンプレートは取得しない
        String localeId = MailSearchConditionInfo.getLocaleId();
        // With a locale, the list.1 fragment is used and takes one bound value; otherwise the
        // locale-is-not-null fragment is used and takes none, which is why every binder checks the
        // locale first.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.list.1"));
        } else {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.list.1.locale.is.not.null"));
        }

        // Adds nothing, one like clause, or throws WorkflowDAOException when the search item is
        // not one of the three known ones.
        sql.append(getMailSearchConditionQuery(MailSearchConditionInfo));

        // IN句にbindパラメータを設定
        String[] mailTypeList = MailSearchConditionInfo.getMailTypeList();
        // A null or empty list adds no IN clause, leaving mail type unfiltered.
        if (mailTypeList != null && mailTypeList.length > 0) {
            int count = 0;
            for (int i = 0; i < mailTypeList.length; i++) {
                if (isMailTypeUsed(mailTypeList[i])) {
                    // Example: {recognized A, unknown X, recognized B} produces a space, in.1,
                    // "?", ",", "?", then in.end; the opening fragment is written only for the
                    // first accepted entry, commas separate later ones, and X adds nothing.
                    if (0 == count) {
                        sql.append(" ");
                        sql.append(super.getSQLString("where.m.mail.template.list.in.1"));
                    } else {
                        sql.append(",");
                    }
                    sql.append("?");
                    count++;
                }
            }
            // If every entry was rejected, count stays 0 and neither the opening nor the closing
            // fragment is written, so a non-empty list of unknown types also leaves mail type
            // unfiltered.
            if (count > 0) {
                sql.append(super.getSQLString("where.m.mail.template.list.in.end"));
            }
        }

        return sql.toString();
    }
    
    /**
     * メールテンプレートリストを取得するSQLを生成します。<br>
     * 以下の指示を行います。<br>
     * <li>テンプレート検索項目、検索キーワードの設定</li>
     * 
     * @param MailSearchConditionInfo テンプレート一覧検索条件
     * @return 生成したSQL文字列
     */
    private String getMailSearchConditionQuery(MailTemplateSearchConditionInfo MailSearchConditionInfo) throws WorkflowDAOException {
        // Returns an empty string when there is nothing to search, so callers can append the
        // result unconditionally.
        StringBuilder sql = new StringBuilder();

        // テンプレート検索項目、検索キーワードをセット
        String likeSearchCondition = MailSearchConditionInfo.getLikeSearchCondition();
        String likeSearchValue = MailSearchConditionInfo.getLikeSearchValue();
        // A search item without a value, or a value without an item, adds no clause; when both are
        // set but the item matches none of the three constants, the else branch throws
        // IMW.SRV.ERR.1202 before any statement is prepared.
        if (likeSearchCondition != null && !likeSearchCondition.isEmpty()) {
            if (likeSearchValue != null && !likeSearchValue.isEmpty()) {
                // テンプレートID
                if (MailSearchCondition.mailSrcCond_ID.toString().equals(likeSearchCondition)) {
                    sql.append(" ");
                    sql.append(super.getSQLString("where.m.mail.template.list.like.1"));
                    sql.append(" ");
                    sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
                }
                //テンプレート名
                else if (MailSearchCondition.mailSrcCond_Nm.toString().equals(likeSearchCondition)) {
                    sql.append(" ");
                    sql.append(super.getSQLString("where.m.mail.template.list.like.2"));
                    sql.append(" ");
                    sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
                }
                // 備考
                else if (MailSearchCondition.mailSrcCond_Nt.toString().equals(likeSearchCondition)) {
                    sql.append(" ");
                    sql.append(super.getSQLString("where.m.mail.template.list.like.3"));
                    sql.append(" ");
                    sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
                } else {
                    // テンプレート検索項目の指定が誤っています。
                    throw new WorkflowDAOException("IMW.SRV.ERR.1202");
                }
            }
        }
        return sql.toString();
    }

    /**
     * メールテンプレートの使用有無を取得します。<br>
     * @param mailType メール区分
     * @return 使用する場合 true、使用しない場合 false
     */
    private boolean isMailTypeUsed(String mailType) {
        // Accepts a value only when it equals the toString of one of the eight listed MailType
        // constants; null or any other text gives false. Both the SQL builders and the binding
        // loops call this, so changing the accepted set changes placeholders and bound values
        // together.
        boolean result = false;
        if (MailType.mailTyp_Proc.toString().equals(mailType)
                || MailType.mailTyp_Result.toString().equals(mailType)
                || MailType.mailTyp_Ref.toString().equals(mailType)
                || MailType.mailTyp_Cnfm.toString().equals(mailType)
                || MailType.mailTyp_Act.toString().equals(mailType)
                || MailType.mailTyp_Trans.toString().equals(mailType)
                || MailType.mailTyp_Press.toString().equals(mailType)
                || MailType.mailTyp_Nego.toString().equals(mailType)) {
            result = true;
        }
        return result;
    }
    
    /**
     * メールテンプレートの件数を取得します。<br>
     * 
     * @param MailSearchConditionInfo テンプレート一覧検索条件
     * @return メールテンプレートリストの件数
     */
    public int getMailTemplateDataListCount(MailTemplateSearchConditionInfo MailSearchConditionInfo) throws WorkflowDAOException {
        
        // No ORDER BY and no paging are applied, unlike the list method, so the count covers all
        // rows that match the filters.
        StringBuilder sql = new StringBuilder();

        // SELECT句の生成
        sql.append(super.getSQLString("select.m.mail.template.list.count.1"));
        sql.append(" ");
        // サブクエリの生成
        sql.append(createMailTemplateDataListQuery(MailSearchConditionInfo));
        // The count.2 fragment closes the wrapping around the subquery built by
        // createMailTemplateDataListQuery.
        sql.append(" ");
        sql.append(super.getSQLString("select.m.mail.template.list.count.2"));

        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int count = 0;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // 言語IDを指定
            String localeId = MailSearchConditionInfo.getLocaleId();
            // Binding mirrors getMailTemplateDataList(condition) exactly, because the same builder
            // produced the subquery: locale, then escaped like value, then accepted mail types.
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }

            // テンプレート名の検索項目を指定
            String likeSearchCondition = MailSearchConditionInfo.getLikeSearchCondition();
            String likeSearchValue = MailSearchConditionInfo.getLikeSearchValue();
            // The like value is re-read from the condition object for binding, but it passes the
            // same non-empty test as the local copy.
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty()) {
                if (likeSearchValue != null && !likeSearchValue.isEmpty()) {
                    //エスケープ処理
                    stmt.setString(index++, super.getEscapedValue(MailSearchConditionInfo.getLikeSearchValue()));
                }
            }

            // テンプレート区分を指定
            String[] mailTypeList = MailSearchConditionInfo.getMailTypeList();
            if (mailTypeList != null) {
                for (String mailType : mailTypeList) {
                    if (isMailTypeUsed(mailType)) {
                        stmt.setString(index++, mailType);
                    }
                }
            }
            
            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を設定
            if(resultSet.next()) {
                // Column 1 of the single result row holds the count; a missing row leaves 0.
                count = resultSet.getInt(1);
            }

            return count;
        } catch(SQLException e) {
            // Shares IMW.SRV.ERR.1203 with getMailTemplateDataCountWithLocale.
            throw new WorkflowDAOException("IMW.SRV.ERR.1203", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * ユーザがアクセス可能なメールテンプレートリストを取得します。
     * 
     * @param MailSearchConditionInfo テンプレート一覧検索条件
     * @param TargetModel[] 対象一覧
     * @return メールテンプレートリスト
     */
    public MailTemplateDataListModel[] getMailTemplateDataListWithAccessRole(MailTemplateSearchConditionInfo MailSearchConditionInfo , TargetModel[] models) throws WorkflowDAOException {
        
        // SQL文に、ソートおよびリミットの指示をセット
        StringBuilder sql = new StringBuilder(createMailTemplateDataListWithAccessRole(MailSearchConditionInfo, models));
        // Ordering and paging are applied the same way as in getMailTemplateDataList(condition),
        // on top of the access-role query.
        sql.append(MailSearchConditionInfo.getOrderByString());
        // Paging is applied only in this method; getMailTemplateDataListCountWithAccessRole counts
        // without it.
        String query = super.convertLimitSql(sql.toString(), MailSearchConditionInfo.getOffset(), MailSearchConditionInfo.getCount());
        
        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(query);

            // 言語IDを指定
            String localeId = MailSearchConditionInfo.getLocaleId();
            // The locale is bound first when present, so every later value moves up one position
            // when it is absent.
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }
            // The mail template administration type is bound on every call, right after the
            // optional locale, so the fixed access fragments always consume exactly one value.
            stmt.setString(index++, AdministrationType.adminTyp_MailTemplate.toString());

            // テンプレート名の検索項目を指定
            String likeSearchCondition = MailSearchConditionInfo.getLikeSearchCondition();
            String likeSearchValue = MailSearchConditionInfo.getLikeSearchValue();
            // Same rule as the other list methods: the escaped like value is bound only when both
            // search item and value are non-empty.
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty()) {
                if (likeSearchValue != null && !likeSearchValue.isEmpty()) {
                    //エスケープ処理
                    stmt.setString(index++, super.getEscapedValue(MailSearchConditionInfo.getLikeSearchValue()));
                }
            }

            // テンプレート区分を指定
            String[] mailTypeList = MailSearchConditionInfo.getMailTypeList();
            // Accepted mail types come next, then the target pairs below, in the order the builder
            // wrote the IN list and then the target group.
            if (mailTypeList != null) {
                for (String mailType : mailTypeList) {
                    if (isMailTypeUsed(mailType)) {
                        stmt.setString(index++, mailType);
                    }
                }
            }
            
            // ユーザ条件をセット
            for (int i = 0; i < models.length; i++) {
                // 対象種別
                stmt.setString(index++, models[i].getTargetType());
                // 対象コード
                stmt.setString(index++, models[i].getTargetCode());
            }
            
            // Each TargetModel has contributed two values, type then code; with two models four
            // values, type1, code1, type2, code2, fill the two in.2 fragments joined by OR.
            resultSet = stmt.executeQuery();
            // 処理結果を設定
            return super.createResultObject(resultSet, MailTemplateDataListModel.class);

        } catch (SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.1204", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * ユーザがアクセス可能なメールテンプレートリストを取得するSQLを生成します。
     * <li>アクセス可能テンプレートの検索</li>
     * <li>言語による絞込み</li>
     * <li>テンプレート検索項目の設定</li>
     * <li>テンプレート区分の設定</li>
     * 
     * @param MailSearchConditionInfo テンプレート一覧検索条件
     * @param TargetModel[] 対象一覧
     * @return 生成したSQL文字列
     */
    private String createMailTemplateDataListWithAccessRole(MailTemplateSearchConditionInfo MailSearchConditionInfo, TargetModel... models) throws WorkflowDAOException {
        
        // The fixed part uses the same SELECT fragment as the plain list, a different FROM
        // fragment (list.2) and two fixed WHERE fragments, list.2 and list.3, before the optional
        // locale filter.
        StringBuilder sql = new StringBuilder();

        sql.append(super.getSQLString("select.m.mail.template.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.mail.template.list.2"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.mail.template.list.2"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.mail.template.list.3"));

        // 指定された言語以外の言語のテンプレートは取得しない
        String localeId = MailSearchConditionInfo.getLocaleId();
        // With a locale, list.4 is used and consumes one bound value; otherwise the
        // locale-is-not-null variant is used and consumes none.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.list.4"));
        } else {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.list.4.locale.is.not.null"));
        }

        // The like clause follows the locale filter, matching the binder's order of locale, then
        // administration type, then like value.
        sql.append(getMailSearchConditionQuery(MailSearchConditionInfo));

        // IN句にbindパラメータを設定
        String[] mailTypeList = MailSearchConditionInfo.getMailTypeList();
        // Same IN-list logic as createMailTemplateDataListQuery: only types accepted by
        // isMailTypeUsed get a placeholder, and if none is accepted no IN clause is written.
        if (mailTypeList != null && mailTypeList.length > 0) {
            int count = 0;
            for (int i = 0; i < mailTypeList.length; i++) {
                if (isMailTypeUsed(mailTypeList[i])) {
                    if (0 == count) {
                        sql.append(" ");
                        sql.append(super.getSQLString("where.m.mail.template.list.in.1"));
                    } else {
                        sql.append(",");
                    }
                    sql.append("?");
                    count++;
                }
            }
            if (count > 0) {
                sql.append(super.getSQLString("where.m.mail.template.list.in.end"));
            }
        }

        // The target conditions form a parenthesised group joined to the earlier filters with AND,
        // while the targets inside the group are joined with OR.
        sql.append(" ");
        sql.append("AND");
        sql.append(" ");
        sql.append("(");
        
        // ユーザ情報が部分を生成
        boolean isFirst = true;
        // isFirst puts OR between fragments but not before the first; with three models the group
        // reads in.2 OR in.2 OR in.2.
        if(models != null && models.length > 0){
            for (int i = 0; i < models.length; i++) {
                if(!isFirst){
                    sql.append(" ");
                    sql.append("OR");
                    sql.append(" ");
                } else {
                    isFirst = false;
                }
                // ユーザ条件を結合
                sql.append(super.getSQLString("where.m.mail.template.list.in.2"));
            }
        }
        
        // The same in.end fragment that closes the mail type IN list also closes this group.
        sql.append(super.getSQLString("where.m.mail.template.list.in.end"));

        return sql.toString();
    }
    
    /**
     * ユーザがアクセス可能なメールテンプレートリスト数を取得します。
     * 
     * @param MailSearchConditionInfo メール一覧検索条件
     * @param TargetModel[] 対象一覧
     * @return リストの件数
     */
    public int getMailTemplateDataListCountWithAccessRole(MailTemplateSearchConditionInfo MailSearchConditionInfo, TargetModel[] models) throws WorkflowDAOException {
        // Counts over the same access-role query, with no ordering and no paging.
        StringBuilder sql = new StringBuilder();
        
        // SELECT句の生成
        sql.append(super.getSQLString("select.m.mail.template.list.count.1"));
        sql.append(" ");
        // サブクエリの生成
        sql.append(createMailTemplateDataListWithAccessRole(MailSearchConditionInfo, models));
        // The count.2 fragment closes the wrapper around the access-role subquery.
        sql.append(" ");
        sql.append(super.getSQLString("select.m.mail.template.list.count.2"));

        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int count = 0;
        int index = 1;
        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());

            // 言語IDを指定
            String localeId = MailSearchConditionInfo.getLocaleId();
            // Binding mirrors getMailTemplateDataListWithAccessRole: optional locale,
            // administration type, optional like value, accepted mail types, then type and code
            // pairs.
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }
            // Always bound, whatever the other filters are.
            stmt.setString(index++, AdministrationType.adminTyp_MailTemplate.toString());

            // テンプレート名の検索項目を指定
            String likeSearchCondition = MailSearchConditionInfo.getLikeSearchCondition();
            String likeSearchValue = MailSearchConditionInfo.getLikeSearchValue();
            if (likeSearchCondition != null && !likeSearchCondition.isEmpty()) {
                if (likeSearchValue != null && !likeSearchValue.isEmpty()) {
                    //エスケープ処理
                    stmt.setString(index++, super.getEscapedValue(MailSearchConditionInfo.getLikeSearchValue()));
                }
            }

            // テンプレート区分を指定
            String[] mailTypeList = MailSearchConditionInfo.getMailTypeList();
            if (mailTypeList != null) {
                for (String mailType : mailTypeList) {
                    // Only types accepted by isMailTypeUsed are bound, matching the placeholders
                    // the builder wrote.
                    if (isMailTypeUsed(mailType)) {
                        stmt.setString(index++, mailType);
                    }
                }
            }
            
            // ユーザ条件をセット
            for (int i = 0; i < models.length; i++) {
                // 対象種別
                stmt.setString(index++, models[i].getTargetType());
                // 対象コード
                stmt.setString(index++, models[i].getTargetCode());
            }
            
            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を設定
            if (resultSet.next()) {
                // Column 1 of the first row is the count; no row leaves 0.
                count = resultSet.getInt(1);
            }

            return count;
        } catch (SQLException e) {
            // Access-role count failures use IMW.SRV.ERR.1205.
            throw new WorkflowDAOException("IMW.SRV.ERR.1205", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * メールテンプレート区分情報の一覧を取得します。<br>
     * 
     * @param mailId メールテンプレートID
     * @return MailTemplateTypeModel テンプレート区分情報
     */
    public MailTemplateTypeModel[] getMailTemplateTypeData(String mailId) throws WorkflowDAOException {

    	// The classify.1 WHERE fragment is always appended, so this query always has exactly one
    	// value to bind.
    	StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.mail.template.classify"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.mail.template.classify"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.mail.template.classify.1"));
        // DB接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            // DB接続
            conn = super.getConnection();
            // Unlike the other lookups, the mail ID is not checked for null or empty before
            // binding, because its fragment is always present; the value goes to literal position
            // 1.
            stmt = conn.prepareStatement(sql.toString());

            // パラメータ設定処理
            stmt.setString(1, mailId);
            
            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を返却
            return super.createResultObject(resultSet, MailTemplateTypeModel.class);
        } catch (SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.1206", e);
        } finally {
            // The connection is closed only in server mode, as in every method here.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * メールテンプレート使用状況を取得します。<br>
     * 
     * @param ContentsVersionViewDataSearchConditionInfo メール一覧検索条件
     * @return テンプレートを使用しているプロセスリスト
     */
    public ContentsVersionViewDataModel[] getMailTemplateUseStatus(ContentsVersionViewDataSearchConditionInfo ContentsVersionViewDataSearchConditionInfo) throws WorkflowDAOException {
        
        // The template ID is bound first and the optional locale ID second, the order of their
        // placeholders in the locale fragment.
        StringBuilder sql = new StringBuilder(createMailTemplateUseStatusQuery(ContentsVersionViewDataSearchConditionInfo));

        // SQL文に、ソートおよびリミットの指示をセット
        sql.append(ContentsVersionViewDataSearchConditionInfo.getOrderByString());
        // Ordering and paging come from the ContentsVersionViewDataSearchConditionInfo and are
        // applied after the use-status query is built.
        String query = super.convertLimitSql(sql.toString(), ContentsVersionViewDataSearchConditionInfo.getOffset(), ContentsVersionViewDataSearchConditionInfo.getCount());

        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            conn = super.getConnection();
            // The query already includes ordering and paging, so the statement is prepared from
            // the rewritten text.
            stmt = conn.prepareStatement(query);

            // 検索対象のテンプレートIDを指定
            stmt.setString(index++, ContentsVersionViewDataSearchConditionInfo.getId());

            // 言語IDを指定
            String localeId = ContentsVersionViewDataSearchConditionInfo.getLocaleId();
            // The locale is bound only when present, matching the builder's choice between the
            // locale fragment and its is-not-null variant.
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }
            
            // Rows are mapped to ContentsVersionViewDataModel, one per entry that uses the
            // template.
            resultSet = stmt.executeQuery();
            // 処理結果を設定
            return super.createResultObject(resultSet, ContentsVersionViewDataModel.class);

        } catch (SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.1207", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    /**
     * プロセスのデータリストを取得するSQL(メールテンプレート使用状況用)を生成します。<br>
     * 
     * 以下の指示を行います。<br>
     * <li>言語による絞込み</li>
     * <li>検索対象のテンプレートIDの設定</li>
     * 
     * @param ContentsVersionViewDataSearchConditionInfo メール一覧検索条件
     * @return 生成したSQL文字列
     */
    private String createMailTemplateUseStatusQuery(ContentsVersionViewDataSearchConditionInfo ContentsVersionViewDataSearchConditionInfo) throws WorkflowDAOException {
        // The locale fragment comes first, then the template ID fragment list.2, which is always
        // appended, so every use-status query needs the template ID bound.
        StringBuilder sql = new StringBuilder();
                
        sql.append(super.getSQLString("select.m.mail.template.use.status.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.mail.template.use.status.list"));

        // 指定された言語以外の言語のテンプレートは取得しない
        String localeId = ContentsVersionViewDataSearchConditionInfo.getLocaleId();
        // With no locale, the is-not-null variant is used and receives no bound value, leaving
        // only the template ID to bind.
        if (localeId != null && !localeId.isEmpty()) {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.use.status.list.1"));
        } else {
            sql.append(" ");
            sql.append(super.getSQLString("where.m.mail.template.use.status.list.1.locale.is.not.null"));
        }

        // 検索対象のテンプレートIDをセット
        sql.append(" ");
        // Appended after the locale choice on every call, so list and count both filter by the
        // template ID.
        sql.append(super.getSQLString("where.m.mail.template.use.status.list.2"));
        
        return sql.toString();
    }
    
    /**
     * メールテンプレート使用状況件数を取得します。
     * 
     * @param contentsVersionViewDataSearchConditionInfo メール一覧検索条件
     * @return 使用件数
     */
    public int getMailTemplateUseStatusCount(ContentsVersionViewDataSearchConditionInfo contentsVersionViewDataSearchConditionInfo) throws WorkflowDAOException {
        // Wraps the same use-status query between the count.1 and count.2 fragments, with no
        // ordering or paging.
        StringBuilder sql = new StringBuilder();
        
        // SELECT句の生成
        sql.append(super.getSQLString("select.m.mail.template.use.status.list.count.1"));
        sql.append(" ");
        // サブクエリの生成
        sql.append(createMailTemplateUseStatusQuery(contentsVersionViewDataSearchConditionInfo));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.mail.template.use.status.list.count.2"));
        
        // DBの接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int count = 0;
        int index = 1;
        try {
            conn = super.getConnection();
            // The template ID is bound first and the optional locale second, in the same order as
            // getMailTemplateUseStatus.
            stmt = conn.prepareStatement(sql.toString());

            // 検索対象のテンプレートIDを指定
            stmt.setString(index++, contentsVersionViewDataSearchConditionInfo.getId());

            // 言語IDを指定
            String localeId = contentsVersionViewDataSearchConditionInfo.getLocaleId();
            // The locale is bound only under the same test that chose the locale fragment in the
            // builder.
            if (localeId != null && !localeId.isEmpty()) {
                stmt.setString(index++, localeId);
            }
            
            // SQLを実行
            resultSet = stmt.executeQuery();

            // 処理結果を設定
            if(resultSet.next()) {
                // Column 1 of the first row holds the count; with no row, 0 is returned.
                count = resultSet.getInt(1);
            }

            return count;
        } catch(SQLException e) {
            // Use-status count failures use IMW.SRV.ERR.1208.
            throw new WorkflowDAOException("IMW.SRV.ERR.1208", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
                super.closeConnection(conn);
            }
        }
    }
    
    
    /**
     * メール区分から、メールIDを取得します。
     *
     * @param mailType メール区分
     * @return メールID
     */
    public String getMailId(String mailType) throws WorkflowDAOException{
    	// mailId stays null unless a row is found; the method returns it after the finally block
    	// has run.
    	String mailId = null;
		StringBuilder sb = new StringBuilder();
		sb.append(super.getSQLString("select.mail.template.classify"));
		sb.append(" ");
		sb.append(super.getSQLString("from.mail.template.classify"));
		sb.append(" ");
		sb.append(super.getSQLString("where.mailclassify"));
		
        // DB接続
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            // DB接続
            conn = super.getConnection();
            // The where.mailclassify fragment is always appended, so the mail type is bound at
            // position 1 on every call.
            stmt = conn.prepareStatement(sb.toString());

            // パラメータ設定処理
            stmt.setString(index++, mailType);   // メール種別

            // SQL実行
            resultSet = stmt.executeQuery();
            // 処理結果を設定
            
            MailTemplateTypeModel[] temps =
            		createResultObject(resultSet, MailTemplateTypeModel.class);
            
            
            // No row for the mail type gives null; the early return still passes through finally,
            // so resources are closed.
            if(temps.length == 0){
            	return null;
            }
            
            // When several rows match the mail type, only the first mapped model's mail ID is
            // used.
            mailId = temps[0].getMailId();
        } catch(SQLException e) {
            // SQL処理で例外が発生した場合
            throw new WorkflowDAOException("IMW.SRV.ERR.2063", e);
        } finally {
        	super.closeResultSet(resultSet);
        	super.closeStatement(stmt);
            if( UnitModeUtil.getInstance().isServerMode() ){
            	super.closeConnection(conn);
            }
        }
		
		// Reached only when a row was found, so the value comes from temps[0].
		return mailId;		
    }
    
    
}
