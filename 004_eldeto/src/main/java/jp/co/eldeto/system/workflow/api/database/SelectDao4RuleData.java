/*
 * Runs read-only SQL queries against rule master data for administrator screens: single rules,
 * rule item details, paged rule lists with optional locale and text filters, counts of those
 * lists, and where a rule is used. Every method builds its SQL by joining named fragments fetched
 * through getSQLString, then binds parameters by position in the same order the fragments were
 * appended. Each one takes a connection from WorkflowDAOBase, maps rows into model arrays with
 * createResultObject or reads column 1 as a count, and wraps SQLException in WorkflowDAOException
 * with a message code. The finally blocks close the result set and the statement, and close the
 * connection only when UnitModeUtil reports server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsVersionViewDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.RuleDetailModel;
import jp.co.eldeto.foundation.workflow.code.RuleSearchCondition;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * Select Dao クラス（管理者向け Rule 用の機能特化）<br>
 * <br>
 * <br>
 */
public class SelectDao4RuleData extends WorkflowDAOBase {
    /**
     * コンストラクタ<br>
     * 指定したグループ ID で WorkflowDAOBase を生成します。<br>
     * 
     * @param  loginGroupId グループ ID
     */
    public SelectDao4RuleData(String loginGroupId) {
        // The group ID goes to WorkflowDAOBase unchanged; every query method here relies on the
        // base class for SQL fragments, connections, result mapping and cleanup.
        super(loginGroupId);
    }
    
    /**
     * ルールデータを取得<br>
     * <br>
     * 
     * @param   ruleId          ルールID
     * @return  RuleDataModel[] ルールデータ
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public RuleDataModel[] getRuleData(String ruleId)
        throws WorkflowDAOException{
        // SQL文を作成
        StringBuilder sql = new StringBuilder();
        // Fragments are joined with single spaces; only parameter 1 is bound below, so the where
        // fragment must hold exactly one placeholder, for the rule ID.
        sql.append(super.getSQLString("select.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.rule.template.1"));
        
        // パラメータ設定
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try{
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            // Parameter 1 is the rule ID, matching the one placeholder in
            // "where.m.rule.template.1".
            stmt.setString(1, ruleId);
            
            resultSet   = stmt.executeQuery();
            // All matching rows are returned as RuleDataModel objects mapped by the base class;
            // getRuleDataWithLocale checks the array length to detect no match.
            return super.createResultObject(resultSet, RuleDataModel.class);
        }
        catch(SQLException  e){
            // The same code, IMW.SRV.ERR.1210, is used by getRuleData, getRuleDataWithLocale,
            // getRuleDataCountWithLocale and the rule list query.
            throw new WorkflowDAOException("IMW.SRV.ERR.1210", e);
        }
        finally{
            // The result set is closed before its statement. This runs on success and on failure
            // alike, because it sits in finally.
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            // The connection is closed only in server mode; in any other mode this method leaves
            // it open after returning.
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
    }
    
    /**
     * ルールデータを取得<br>
     * <br>
     * 
     * @param   ruleId          ルールID
     * @param   localeId        ロケールID
     * @return  RuleDataModel   ルールデータ(該当なしの場合はnull)
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public RuleDataModel getRuleDataWithLocale(String ruleId, String localeId)
        throws WorkflowDAOException{
        // SQL文を作成
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.rule.template.1"));
        sql.append(" ");
        // Adds the locale condition after the rule ID condition, so the placeholders are rule ID
        // first and locale ID second.
        sql.append(super.getSQLString("where.m.rule.template.2"));
        
        // パラメータ設定
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try{
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            // index++ binds values in the order the fragments were appended: 1 is ruleId, 2 is
            // localeId.
            stmt.setString(index++, ruleId);
            stmt.setString(index++, localeId);
            
            resultSet   = stmt.executeQuery();
            RuleDataModel[] models = super.createResultObject(resultSet, RuleDataModel.class);
            // Only the first mapped row is returned. For example, 2 matching rows give models[0],
            // and 0 rows give null.
            return models.length == 0 ? null : models[0];
        }
        catch(SQLException  e){
            throw new WorkflowDAOException("IMW.SRV.ERR.1210", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
    }
    /**
     * ルールデータ件数を取得<br>
     * <br>
     * SQLを実行してルールデータ件数を取得する。<br>
     * 
     * @param   ruleId          ルールID
     * @return  int    ルールデータ件数
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public int getRuleDataCount(String ruleId)
            throws WorkflowDAOException{
        // Passing null makes getRuleDataCountWithLocale omit the locale condition, so the count
        // covers the rule's rows in every locale.
        return this.getRuleDataCountWithLocale(ruleId, null);
    }
    
    /**
     * ルールデータ件数を取得<br>
     * <br>
     * SQLを実行してルールデータ件数を取得する。<br>
     * 
     * @param   ruleId          ルールID
     * @param   localeId        ロケールID(nullの場合、ロケール絞り込みないデータを取得する。)
     * @return  int    ルールデータ件数
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public int getRuleDataCountWithLocale(String ruleId, String localeId)
            throws WorkflowDAOException{
        // SQL文を作成
        StringBuilder sql = new StringBuilder();
        // The ordinary rule select is wrapped between the count.1 and count.2 fragments, so the
        // count is taken over the same rows that getRuleData or getRuleDataWithLocale would
        // return.
        sql.append(super.getSQLString("select.m.rule.template.count.1"));
        sql.append(super.getSQLString("select.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.rule.template.1"));
        // An empty locale ID is treated like null: the locale fragment and its placeholder are
        // both left out.
        if(localeId != null && !localeId.isEmpty()){
            sql.append(" ");
            sql.append(super.getSQLString("where.m.rule.template.2"));
        }
        sql.append(super.getSQLString("select.m.rule.template.count.2"));
        
        // パラメータ設定
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try{
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            
            stmt.setString(index++, ruleId);
            // This test must stay identical to the one that chose the SQL text; otherwise the
            // number of bound values would not match the placeholders.
            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }
            
            resultSet   = stmt.executeQuery();
            int cnt = 0;
            // The count is read from column 1 of the first row; if no row comes back, 0 is
            // returned.
            if(resultSet.next()){
                cnt = resultSet.getInt(1);
            }
            return cnt;
        }
        catch(SQLException  e){
            throw new WorkflowDAOException("IMW.SRV.ERR.1210", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
    }
            
    /**
     * ルール項目データを取得<br>
     * <br>
     * 
     * @param   ruleId              ルールID
     * @return  RuleDetailModel[]   ルール項目データ
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public RuleDetailModel[] getRuleDetailData(String ruleId)
                                 throws WorkflowDAOException {

        // SQL文を作成
        StringBuilder sql = new StringBuilder();
        // The detail rows for one rule ID are fetched in the order set by
        // "order.m.rule.detail.list".
        sql.append(super.getSQLString("select.m.rule.detail.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.detail.list"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.rule.detail.list.1"));
        sql.append(" ");
        sql.append(super.getSQLString("order.m.rule.detail.list"));

        // パラメータ設定
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try{
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            // Parameter 1 is the rule ID, the only placeholder in "where.m.rule.detail.list.1".
            stmt.setString(1, ruleId);

            resultSet   = stmt.executeQuery();
            return super.createResultObject(resultSet, RuleDetailModel.class);
        }
        catch(SQLException  e){
            // Detail reads use their own code, IMW.SRV.ERR.1211, separate from the rule header
            // reads.
            throw new WorkflowDAOException("IMW.SRV.ERR.1211", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
    }
        
    /**
     * ルール一覧をリストで取得<br>
     * <br>
     * SQLを実行してルールデータ一覧を取得する。<br>
     * 
     * @param   condition       選択条件
     * @return  RuleDataModel[] ルールデータ一覧
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public RuleDataModel[] getRuleDataList( RuleDataSearchConditionInfo condition )
        throws WorkflowDAOException {
        StringBuilder   sql                 = new StringBuilder();
        String          query               = "";
        // The search field and value are read once and used twice: first to choose the SQL text,
        // then to decide which values to bind.
        String          likeSearchCondition = condition.getLikeSearchCondition();
        String          likeSearchValue     = condition.getLikeSearchValue();
        // SQL文を作成
        sql.append(super.getSQLString("select.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.template"));
        sql.append(" ");
        
        String localeId = condition.getLocaleId();
        // A non-empty locale adds a fragment with a locale placeholder; otherwise the "locale is
        // not null" fragment is used, which binds nothing. Placeholder 1 is therefore either the
        // locale ID or the search value.
        if(localeId != null && !localeId.isEmpty()){
            sql.append(super.getSQLString("where.m.rule.template.list.1"));
        }else{
            sql.append(super.getSQLString("where.m.rule.template.list.locale.is.not.null"));
        }
        // The text filter applies only when both the search field and the search value are
        // non-empty; if either is missing, the list is filtered by locale alone.
        if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
           likeSearchValue != null && !likeSearchValue.isEmpty()){
            // The search field string is compared with the toString of RuleSearchCondition values,
            // and each of the three picks a different where fragment followed by the
            // database-specific LIKE text from DialectFactory. Any other non-empty field throws
            // IMW.SRV.ERR.1210 before a connection is opened.
            if(RuleSearchCondition.ruleSrcCond_ID.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.rule.template.list.2"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }
            else if(RuleSearchCondition.ruleSrcCond_Nm.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.rule.template.list.3"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }
            else if(RuleSearchCondition.ruleSrcCond_Nt.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.rule.template.list.4"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }
            else{
                //検索要件が整合性違反の場合
                throw new WorkflowDAOException("IMW.SRV.ERR.1210");
            }
        }
        // Ordering from the condition is appended before convertLimitSql applies the offset and
        // count, so paging follows that order.
        sql.append(condition.getOrderByString());
        // 件数制限、件数取得開始位置を指定
        query = super.convertLimitSql(sql.toString(), condition.getOffset(),
                                      condition.getCount());
        
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try {
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(query);
            // Binding repeats the checks used to build the SQL. For example, locale "ja" with a
            // name search binds 1 = "ja" and 2 = the escaped value; an empty locale binds only 1 =
            // the escaped value.
            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }
            if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()){
                // The search value goes through getEscapedValue before binding, pairing it with
                // the dialect LIKE text appended to the where fragment.
                stmt.setString(index++, super.getEscapedValue(likeSearchValue));
            }
            resultSet   = stmt.executeQuery();
            return super.createResultObject(resultSet, RuleDataModel.class);        }
        catch(SQLException  e){
            throw new WorkflowDAOException("IMW.SRV.ERR.1210", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
    }
        
    /**
     * ルール一覧の件数を取得<br>
     * <br>
     * SQLを実行してルールデータ一覧の件数を取得する。<br>
     * 
     * @param   condition       選択条件
     * @return  int             取得件数
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public int getRuleDataListCount( RuleDataSearchConditionInfo condition )
        throws WorkflowDAOException {
        // Builds the same WHERE clause as getRuleDataList but with no order-by or limit, so the
        // result is the total row count for paging. Changes to the filters must be made in both
        // methods.
        StringBuilder   sql                 = new StringBuilder();
        String          likeSearchCondition = condition.getLikeSearchCondition();
        String          likeSearchValue     = condition.getLikeSearchValue();
        // SQL文を作成
        sql.append(super.getSQLString("select.m.rule.template.count.1"));
        sql.append(super.getSQLString("select.m.rule.template"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.template"));
        sql.append(" ");
        
        String localeId = condition.getLocaleId();
        if(localeId != null && !localeId.isEmpty()){
            sql.append(super.getSQLString("where.m.rule.template.list.1"));
        }else{
            sql.append(super.getSQLString("where.m.rule.template.list.locale.is.not.null"));
        }
        if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
           likeSearchValue != null && !likeSearchValue.isEmpty()){
            // Unknown search fields throw IMW.SRV.ERR.1210 here, the same as in getRuleDataList,
            // before any connection is taken.
            if(RuleSearchCondition.ruleSrcCond_ID.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.rule.template.list.2"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }
            else if(RuleSearchCondition.ruleSrcCond_Nm.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.rule.template.list.3"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }
            else if(RuleSearchCondition.ruleSrcCond_Nt.toString().equals(likeSearchCondition)){
                sql.append(" ");
                sql.append(super.getSQLString("where.m.rule.template.list.4"));
                sql.append(" ");
                sql.append(DialectFactory.getDialect(super.getDbType()).getLikeSearchStr());
            }
            else{
                //検索要件が整合性違反の場合
                throw new WorkflowDAOException("IMW.SRV.ERR.1210");
            }
        }
        sql.append(" ");
        // count.2 closes the wrapper opened by count.1 around the filtered select.
        sql.append(super.getSQLString("select.m.rule.template.count.2"));
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        // Stays 0 when the query returns no row.
        int                 count       = 0;
        try {
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            if(localeId != null && !localeId.isEmpty()){
                stmt.setString(index++, localeId);
            }
            if(likeSearchCondition != null && !likeSearchCondition.isEmpty() &&
                    likeSearchValue != null && !likeSearchValue.isEmpty()){
                // The bound values and their order match getRuleDataList exactly, since the WHERE
                // text is the same.
                stmt.setString(index++, super.getEscapedValue(likeSearchValue));
            }
            resultSet   = stmt.executeQuery();
            
            if ( resultSet.next() ) {
                count = resultSet.getInt(1);
            }
        }
        catch(SQLException  e){
            // List counting failures use IMW.SRV.ERR.1212, not the 1210 that the list query itself
            // uses.
            throw new WorkflowDAOException("IMW.SRV.ERR.1212", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
        // Returned after the finally block has released the resources.
        return count;
    }
    /**
     * ルール使用状況を取得<br>
     * <br>
     * SQLを実行してルール使用状況一覧を取得する。<br>
     * 
     * @param   condition                  選択条件
     * @return  ContentsVersionViewDataModel[] ルール使用状況一覧
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public ContentsVersionViewDataModel[] getRuleDataUseStatus( 
            ContentsVersionViewDataSearchConditionInfo condition 
            ) throws WorkflowDAOException {
        // The where fragment is fixed, so both of its placeholders are always bound: the
        // condition's ID first, then its locale ID, with no empty checks.
        StringBuilder   sql             = new StringBuilder();
        String          query           = "";
        // SQL文を作成
        sql.append(super.getSQLString("select.m.rule.used.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.used.list"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.rule.used.list"));
        // Ordering is appended before convertLimitSql applies the condition's offset and count.
        sql.append(condition.getOrderByString());
        // 件数制限、件数取得開始位置を指定
        query = super.convertLimitSql(sql.toString(), condition.getOffset(),
                                      condition.getCount());
        
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try {
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(query);
            // The ID goes in placeholder 1 and the locale ID in placeholder 2, in the order the
            // where fragment expects.
            stmt.setString(index++, condition.getId());
            stmt.setString(index++, condition.getLocaleId());
            
            resultSet   = stmt.executeQuery();
            return super.createResultObject(resultSet, ContentsVersionViewDataModel.class);
        }
        catch(SQLException  e){
            // Usage list failures are reported as IMW.SRV.ERR.1213.
            throw new WorkflowDAOException("IMW.SRV.ERR.1213", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
    }

    /**
     * ルール使用状況の件数を取得<br>
     * <br>
     * SQLを実行してルール使用状況一覧の件数を取得する。<br>
     * 
     * @param   condition                  選択条件
     * @return  int             取得件数
     * @throws  WorkflowDAOException    DAO操作例外
     */
    public int getRuleDataUseStatusCount( ContentsVersionViewDataSearchConditionInfo condition )
        throws WorkflowDAOException {
        StringBuilder   sql                 = new StringBuilder();
        // SQL文を作成
        sql.append(super.getSQLString("select.m.rule.used.list.count.1"));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.rule.used.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.rule.used.list"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.rule.used.list"));
        sql.append(" ");
        sql.append(super.getSQLString("select.m.rule.used.list.count.2"));
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        int                 count       = 0;
        try {
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            // Bound in the same order as getRuleDataUseStatus: ID, then locale ID.
            stmt.setString(index++, condition.getId());
            stmt.setString(index++, condition.getLocaleId());
            
            resultSet   = stmt.executeQuery();
            
            if ( resultSet.next() ) {
                count = resultSet.getInt(1);
            }
        }
        catch(SQLException  e){
            // Usage count failures are reported as IMW.SRV.ERR.1214.
            throw new WorkflowDAOException("IMW.SRV.ERR.1214", e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
        // 0 when the query returned no row.
        return count;
    }
    
    
}
