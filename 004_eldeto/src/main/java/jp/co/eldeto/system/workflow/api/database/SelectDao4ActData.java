/*
 * Reads personal settings data for the application API. getActData and getActDataCount share the
 * same FROM and WHERE fragments, filtered by a settings number and an original user code; one
 * returns the first mapped ActConfigModel and the other the value of a count column.
 * getActTempExpandDataCount counts against the from.act.temporary.expand fragment and filters with
 * where.act.no instead. getActAdministrationData reads administration plugin rows with no filter.
 * Each method builds its own SQL from keyed fragments, runs one statement and closes it, and
 * closes the connection only in server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.ActAdministrationModel;
import jp.co.eldeto.foundation.workflow.application.model.ActConfigModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * <p>タイトル: SelectDao4ActData</p>
 * <p>説明:
 *    アプリケーションAPI用にワークフローテーブル（個人設定）のテーブル
 *    情報取得を行う。
 * </p>
 */
public class SelectDao4ActData extends WorkflowDAOBase {
    /**
     * コンストラクタ
     */
    public SelectDao4ActData(String loginGroupId){
        // The login group ID is passed up unchanged; this class declares no fields, so calls share
        // no state beyond what the base class holds.
        super(loginGroupId);
    }

    /**
     *  個人設定情報を取得する。
     *  @param no 個人設定No
     *  @param originalActUserCd 個人設定利用者コード
     *  @return ActConfigModel 個人設定情報を格納したモデル
     */
    public ActConfigModel getActData(String no,String originalActUserCd)
        throws WorkflowDAOException{

        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.act"));
        // Four fragments are joined by single spaces; the where.no and and.originalactusercode
        // pieces must supply the two placeholders that the bindings below fill, in that order.
        sql.append(" ");
        sql.append(super.getSQLString("from.act"));
        sql.append(" ");
        sql.append(super.getSQLString("where.no"));
        sql.append(" ");
        sql.append(super.getSQLString("and.originalactusercode"));

        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;

        int index = 1;

        try{
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // パラメータをセットする。
            stmt.setString(index++,no);
            // Binding order must match placeholder order: position 1 gets no and position 2 gets
            // originalActUserCd, so swapping them would filter on the wrong columns.
            stmt.setString(index++,originalActUserCd);

            resultSet = stmt.executeQuery();

            // 個人設定情報のオブジェクトの取得
            ActConfigModel[] models =
                this.createResultObject(resultSet,ActConfigModel.class);
            // No matching row yields null rather than an empty model; with several matches only
            // models[0] is returned.
            if (models.length == 0) {
                return null;
            }
            // 取得したモデルを返す。
            return models[0];
        } catch (SQLException e) {
            // This method uses a different message code from the count methods, and the
            // SQLException is kept as the cause.
            throw new WorkflowDAOException("IMW.SRV.ERR.2705",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // The result set and statement are released on every path, including the early null
            // return; the connection is closed only in server mode.
            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *  個人設定情報の件数を取得する。
     *  @param no 個人設定No
     *  @param originalActUserCd 個人設定利用者コード
     *  @return int 個人設定情報の件数
     */
    public int getActDataCount(String no,String originalActUserCd)
        throws WorkflowDAOException{

        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.count"));
        // These are the same FROM and WHERE fragments as getActData, but select.count replaces the
        // column list, so the query yields a count rather than model rows.
        sql.append(" ");
        sql.append(super.getSQLString("from.act"));
        sql.append(" ");
        sql.append(super.getSQLString("where.no"));
        sql.append(" ");
        sql.append(super.getSQLString("and.originalactusercode"));

        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;

        int index = 1;

        try{
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // パラメータをセットする。
            stmt.setString(index++,no);
            stmt.setString(index++,originalActUserCd);

            resultSet = stmt.executeQuery();

            int cnt = 0;
            // The value is read by the column label count, so the select.count fragment must name
            // its result that way; if no row comes back, the method returns 0.
            if (resultSet.next()) {
                cnt = resultSet.getInt("count");
            }

            // 個人設定情報の件数を返す。
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.2706",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }


    /**
     *  個人設定管理プラグインを取得する。
     *  @return ActAdministrationModel 個人設定管理プラグイン情報
     */
    public ActAdministrationModel[] getActAdministrationData()
        throws WorkflowDAOException{

        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.act.administration"));
        // No WHERE fragment is added and no parameter is bound, so every row of the administration
        // query is mapped.
        sql.append(" ");
        sql.append(super.getSQLString("from.act.administration"));

        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;

        try{
            // 個人設定管理プラグインを取得する。
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            resultSet = stmt.executeQuery();

            // 個人設定管理プラグイン情報のオブジェクトの取得
            ActAdministrationModel[] models =
                this.createResultObject( resultSet, ActAdministrationModel.class );
            // An empty result is turned into null rather than an empty array, so callers must
            // check for null before reading length.
            if ( models.length == 0 ) {
              return null;
            }
            // 取得したモデルを返す。
            return models;

        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.1224",e);

        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode()) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     *  拡張代理代行：個人設定情報の件数を取得する。
     *  @param actNo          個人設定No
     *  @param originalActUserCd 個人設定利用者コード
     *  @return int 個人設定情報の件数
     */
    public int getActTempExpandDataCount(String actNo, String originalActUserCd) throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();

        // SELECT SQLの取得
        sql.append(super.getSQLString("select.count"));
        sql.append(" ");
        // This query counts from the temporary expand fragment and filters with where.act.no
        // rather than where.no; the count is still read by the label count, so that fragment pair
        // must keep the same alias.
        sql.append(super.getSQLString("from.act.temporary.expand"));
        sql.append(" ");
        sql.append(super.getSQLString("where.act.no"));
        sql.append(" ");
        sql.append(super.getSQLString("and.originalactusercode"));

        Connection conn         = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet     = null;

        int index = 1;

        try {
            conn    = super.getConnection();
            stmt    = conn.prepareStatement( sql.toString() );
            // パラメータをセットする。
            stmt.setString(index++, actNo);
            // actNo fills the first placeholder and originalActUserCd the second, matching the
            // order in which the where.act.no and and.originalactusercode fragments are appended.
            stmt.setString(index++, originalActUserCd);
            resultSet = stmt.executeQuery();

            int cnt = 0;
            if ( resultSet.next() ) {
                cnt = resultSet.getInt( "count" );
            }

            // 個人設定情報の件数を返す。
            return cnt;

        } catch (SQLException e) {
            // Failures here get their own message code, distinct from getActDataCount, with the
            // cause kept.
            throw new WorkflowDAOException("IMW.SRV.ERR.2725", e );

        } finally {
            super.closeResultSet( resultSet );
            super.closeStatement( stmt );

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection( conn );
            }
        }
    }

}
