/*
 * Reads alert data for the application API in three ways: per-type totals from a query that ends
 * in the group.t.alert.count fragment, a page of alert rows shaped by an
 * AlertDataSearchConditionInfo, and a row count for that list. None of the three binds parameters.
 * The list query instead takes its ordering text from the condition and is rewritten by
 * convertLimitSql using the condition's offset and count. Each call gets a connection, runs one
 * statement, releases the result set and statement in finally, and closes the connection only in
 * server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.AlertDataTotalModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * <p>タイトル: SelectDao4AlertData</p>
 * <p>説明:
 *    アプリケーションAPI用にワークフローテーブル（アラート）テーブル
 *    の情報取得を行う。
 * </p>
 */
public class SelectDao4AlertData extends WorkflowDAOBase {
    
    /**
     * コンストラクタ
     */
    public SelectDao4AlertData(String loginGroupId){
        super(loginGroupId);
    }
    
    /**
     *  アラート種別ごとの件数一覧を取得する。
     *  @return 取得したアラートを格納配列
     */
    public AlertDataTotalModel[] getAlertDataTotalInfoList()
        throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.t.alert.count"));
        sql.append(" ");
        sql.append(super.getSQLString("from.t.alert.count"));
        sql.append(" ");
        // The grouping fragment is appended last, after FROM, and each resulting row is mapped to
        // one AlertDataTotalModel.
        sql.append(super.getSQLString("group.t.alert.count"));
        
        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;
        
        try{
            conn = super.getConnection();
            
            stmt = conn.prepareStatement(sql.toString());
            
            resultSet = stmt.executeQuery();
            
            // The array from createResultObject is returned directly, with no conversion of an
            // empty result to null.
            return this.createResultObject(resultSet,AlertDataTotalModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1217",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
    
    /*
     * アラート種別ごとのアラートデータ一覧を取得する
     *
     * @param condition アラートデータ検索条件情報
     * @return 該当アラートデータ
     */
    public AlertDataModel[] getAlertDataList(AlertDataSearchConditionInfo condition)
    throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        
        // query holds the text after the limit rewrite; that text, not the builder's, is what gets
        // prepared.
        String query = "";
        sql.append(super.getSQLString("select.t.alert.list"));
        sql.append(" ");
        sql.append(super.getSQLString("from.t.alert.list"));
        sql.append(" ");
        // The condition's order-by text is appended verbatim after the FROM fragment, so it
        // becomes part of the SQL and has to be valid at that position before the limit rewrite
        // sees the statement.
        sql.append(condition.getOrderByString());
        
        // Limit句を含むSQLに変更します。
        query = super.convertLimitSql(sql.toString(),condition.getOffset(),condition.getCount());
        
        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;
        
        try{
            conn = super.getConnection();
            
            stmt = conn.prepareStatement(query);
            
            resultSet = stmt.executeQuery();
            
            // Rows are mapped to AlertDataModel and returned as is; an empty page is not turned
            // into null here.
            return this.createResultObject(resultSet,AlertDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1218",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
    
    /*
     * アラートデータ件数を取得する
     *
     * @return 該当アラートデータ件数
     */
    public int getAlertDataListCount() throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.t.alert.list.count"));
        sql.append(" ");
        sql.append(super.getSQLString("from.t.alert.list.count"));
       
        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;
        
        // count stays 0 when the count query returns no row.
        int count = 0;  // 検索件数
        
        try{
            conn = super.getConnection();
            
            stmt = conn.prepareStatement(sql.toString());
            
            resultSet = stmt.executeQuery();
            
            if(resultSet.next()){
                // The value is read by position 1, not by label, so this count fragment needs no
                // alias for its single column.
                count = resultSet.getInt(1);
            }
            
            return count;
        } catch (SQLException e) {
            // This method shares its message code with getAlertDataTotalInfoList, so the code
            // alone does not say which of the two queries failed.
            throw new WorkflowDAOException("IMW.SRV.ERR.1217",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
}
