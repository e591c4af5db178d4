/*
 * Reads task rows for one system matter whose route trace ID matches the given value through the
 * dialect's LIKE text. One method reads active tasks and the other reads completed tasks. Both
 * methods build SQL from named fragments, append the text from getPrefixLikeSearchStr for the
 * current database type, bind systemMatterId and then routeTraceId, and map rows into model
 * arrays. SQL errors become WorkflowDAOException with IMW.SRV.ERR.2705. The result set and
 * statement are always closed, and the connection is closed only in server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * SelectDAO クラス（タスク系共通 用の機能特化）<br>
 * タスク系共通 に必要な select を行うメソッドを実装
 */
public class SelectDao4TaskData extends WorkflowDAOBase {

	/**
	 * The group ID is passed straight to WorkflowDAOBase, which supplies SQL fragments,
	 * connections and result mapping.
	 */
	public SelectDao4TaskData( String loginGroupId ) {
		super(loginGroupId);
	}

    // ■ 担当待タスク ■■■■■■■■■■■■■■■■■■■■■■■■■■
    /**
     * 担当待タスクを、ROUTE_TRACE_ID を指定して取得<br>
     * 担当待タスクのインスタンスを取得する
     * @param  systemMatterId   システムマター ID
     * @param  routeTraceId     ルートトレース ID
     * @return ActvTaskDataModel[] 取得した担当待タスクのモデルを要素とした配列
     * @throws WorkflowDAOException DAO の操作に失敗した場合にスロー
     */
    public ActvTaskDataModel[] getActvTask4RouteTraceId( 
            String systemMatterId,
            String routeTraceId
    )
            throws WorkflowDAOException {
        StringBuilder sql;
        sql = new StringBuilder();
        sql.append(super.getSQLString("select.active.task"));
        sql.append(" ");
        sql.append(super.getSQLString("from.active.task"));
        sql.append(" ");
        sql.append(super.getSQLString("where.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.routetraceid"));
        sql.append(" ");
        // The LIKE text comes from the dialect for the current database type and completes the
        // route trace condition begun by "and.routetraceid".
        sql.append(DialectFactory.getDialect(super.getDbType()).getPrefixLikeSearchStr());
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try {
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            stmt.setString(index++, systemMatterId);
            // The route trace ID is bound unmodified, unlike the escaped values used in the rule
            // list search.
            stmt.setString(index++, routeTraceId);
            resultSet   = stmt.executeQuery();
            return createResultObject(resultSet, ActvTaskDataModel.class);
        }
        catch(SQLException  e){
            // Active and completed task reads share this code.
            throw new WorkflowDAOException( "IMW.SRV.ERR.2705", e );
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            // In modes other than server mode the connection is left open after the call.
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
	}

    /**
     * 処理済タスクを、ROUTE_TRACE_ID を指定して取得<br>
     * 処理済タスクのインスタンスを取得する
     * @param  systemMatterId   システムマター ID
     * @param  routeTraceId     ルートトレース ID
     * @return ActvCplTaskDataModel[] 取得した処理済タスクのモデルを要素とした配列
     * @throws WorkflowDAOException DAO の操作に失敗した場合にスロー
     */
    public ActvCplTaskDataModel[] getActvCplTask4RouteTraceId( 
            String systemMatterId,
            String routeTraceId
    )
            throws WorkflowDAOException {
        StringBuilder sql;
        sql = new StringBuilder();
        sql.append(super.getSQLString("select.completed.task"));
        sql.append(" ");
        sql.append(super.getSQLString("from.completed.task"));
        sql.append(" ");
        sql.append(super.getSQLString("where.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.routetraceid"));
        sql.append(" ");
        // Uses the same where, route trace and LIKE fragments as the active task query; only the
        // select and from fragments differ.
        sql.append(DialectFactory.getDialect(super.getDbType()).getPrefixLikeSearchStr());
        Connection          conn        = null;
        PreparedStatement   stmt        = null;
        ResultSet           resultSet   = null;
        int                 index       = 1;
        try {
            conn        = super.getConnection();
            stmt        = conn.prepareStatement(sql.toString());
            stmt.setString(index++, systemMatterId);
            // The system matter ID goes in placeholder 1 and the route trace ID in placeholder 2.
            stmt.setString(index++, routeTraceId);
            resultSet   = stmt.executeQuery();
            return createResultObject(resultSet, ActvCplTaskDataModel.class);
        }
        catch(SQLException  e){
            throw new WorkflowDAOException( "IMW.SRV.ERR.2705", e );
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            
            if(UnitModeUtil.getInstance().isServerMode()){
            	super.closeConnection(conn);
            }
        }
	}

}
