/*
 * Reads administration rows into ActAdministrationModel objects for a DAO bound to a login group.
 * One method returns every row; the other appends the where.m.act.admin fragment, binds one string
 * and returns the first match or null. Both methods follow the same steps: build SQL from keyed
 * base-class fragments joined by spaces, get a connection, prepare and execute it, and map the
 * result set through createResultObject. The finally block then closes the result set and
 * statement, and closes the connection only in server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

public class SelectDao4ActAuthorityUserData extends WorkflowDAOBase{
	// コンストラクタ (public)
    public SelectDao4ActAuthorityUserData(String loginGroupId){
        // The login group ID goes straight to WorkflowDAOBase; this class declares no fields of
        // its own.
        super(loginGroupId);
    }

    /**
     * Returns every row of the SELECT and FROM fragments mapped to ActAdministrationModel, with no
     * WHERE clause and no bound parameters.
     */
    public ActAdministrationModel[] getActAdministrationDataList() throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.act.admin"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.act.admin"));

        Connection          conn            = null;
        PreparedStatement   stmt            = null;
        ResultSet           resultSet       = null;

        try{
            conn            = super.getConnection();
            stmt            = conn.prepareStatement(sql.toString());
            resultSet       = stmt.executeQuery();

            return super.createResultObject(resultSet,ActAdministrationModel.class);
        }
        catch (SQLException e){
            // Any SQLException raised in the try block is rethrown as WorkflowDAOException with a
            // fixed message code, and the original exception is kept as the cause.
            throw new WorkflowDAOException("IMW.SRV.ERR.1224",e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // The result set and statement are released on every path, but the connection is
            // closed only when UnitModeUtil reports server mode; otherwise this method leaves it
            // open.
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }

    /**
     * Looks up one administration row: actAuthorityId is bound to the first placeholder of the
     * where.m.act.admin fragment, only models[0] is returned when several rows match, and null is
     * returned when none do.
     */
    public ActAdministrationModel getActAdministrationDataWithActAdministrationPluginId(String actAuthorityId) throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        sql.append(super.getSQLString("select.m.act.admin"));
        sql.append(" ");
        sql.append(super.getSQLString("from.m.act.admin"));
        sql.append(" ");
        sql.append(super.getSQLString("where.m.act.admin"));

        Connection          conn            = null;
        PreparedStatement   stmt            = null;
        ResultSet           resultSet       = null;

        ActAdministrationModel  model       = null;
        int idx = 1;

        try{
            conn            = super.getConnection();
            stmt            = conn.prepareStatement(sql.toString());

            // idx starts at 1 because JDBC parameter indexes are 1-based.
            stmt.setString(idx++,actAuthorityId);

            resultSet       = stmt.executeQuery();

            ActAdministrationModel[] models = super.createResultObject(resultSet,ActAdministrationModel.class);

            // An empty array becomes null, so callers must check for null rather than expect an
            // empty model.
            if (0 != models.length){
                model = models[0];
            }
            else{
                model = null;
            }

            return model;
        }
        catch (SQLException e){
            throw new WorkflowDAOException("IMW.SRV.ERR.1224",e);
        }
        finally{
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
}
