/*
 * Fetches authority user and organization rows as AuthUserOrgzModel arrays for one authority user
 * code and one locale ID. The three queries differ only in which fragment set they use: actv.exec
 * for processing authority, actv.cnfm for confirmation authority on unfinished activities, and
 * cpl.cnfm for confirmation authority on completed ones. Each query assembles SELECT, FROM, WHERE,
 * groupby and orderby fragments, binds the user code and then the locale ID, and returns the
 * mapped array unchanged. All three close the result set and statement on every path and the
 * connection only in server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * <p>タイトル: SelectDao4AuthUserOrgzData</p>
 * <p>説明:
 *    アプリケーションAPI用にワークフローテーブル（権限利用者組織）の
 *    テーブル情報取得を行う。
 * </p>
 */
public class SelectDao4AuthUserOrgzData extends WorkflowDAOBase {
    /**
     * コンストラクタ
     */
    public SelectDao4AuthUserOrgzData(String loginGroupId){
        // The login group ID is forwarded to WorkflowDAOBase; no state is kept here.
        super(loginGroupId);
    }

    /**
     *  処理権限と利用者コードから権限利用者情報を取得する。
     *  @param authUserCd 権限利用者コード
     *  @param localeId ロケールID
     *  @return AuthUserOrgzModel 権限利用者組織情報モデルの配列
     */
    public AuthUserOrgzModel[] getProcAuthUserOrgzData(String authUserCd,String localeId)
    throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.actv.exec.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("from.actv.exec.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("where.actv.exec.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("groupby.actv.exec.user.orgz"));
        sql.append(" ");
        // Fragments are appended as WHERE, then groupby, then orderby, each separated by one
        // space, so grouping always precedes ordering in the final SQL.
        sql.append(super.getSQLString("orderby.actv.exec.user.orgz"));

        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;
        AuthUserOrgzModel[] models = null;
        int index = 1;

        try{
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // パラメータをセットする。
            stmt.setString(index++,authUserCd);
            // The WHERE fragment must take authUserCd at placeholder 1 and localeId at placeholder
            // 2; swapping these lines would filter on the wrong values without any error.
            stmt.setString(index++,localeId);

            resultSet = stmt.executeQuery();

            // 権限利用者組織情報のオブジェクトの取得
            models =
                this.createResultObject(resultSet,AuthUserOrgzModel.class);

            // 取得したモデルを返す。
            return models;
        } catch (SQLException e) {
            // All three methods in this class report failures with the same message code, so the
            // code alone does not identify which query failed; the SQLException is kept as the
            // cause.
            throw new WorkflowDAOException("IMW.SRV.ERR.2714",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // The connection is closed only in server mode; the result set and statement are
            // closed regardless.
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
    
    /**
     *  確認権限と利用者コードから権限利用者情報を取得して返す.
     *  このメソッドではActivity（未完了）の権限のみが対象となる.
     *  @param authUserCd 権限利用者コード
     *  @param localeId ロケールID
     *  @return AuthUserOrgzModel 権限利用者組織情報モデルの配列
     */
    public AuthUserOrgzModel[] getCnfmAuthUserOrgzData4Actv(String authUserCd,String localeId)
    throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.actv.cnfm.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("from.actv.cnfm.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("where.actv.cnfm.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("groupby.actv.cnfm.user.orgz"));
        sql.append(" ");
        // The structure is the same as the processing query, with every fragment key switched to
        // the actv.cnfm set.
        sql.append(super.getSQLString("orderby.actv.cnfm.user.orgz"));

        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;
        AuthUserOrgzModel[] models = null;
        int index = 1;

        try{
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // パラメータをセットする。
            stmt.setString(index++,authUserCd);
            // Same bind order as the other two methods: user code first, locale second, matching
            // where.actv.cnfm.user.orgz.
            stmt.setString(index++,localeId);

            resultSet = stmt.executeQuery();

            // 権限利用者組織情報のオブジェクトの取得
            models =
                this.createResultObject(resultSet,AuthUserOrgzModel.class);

            // 取得したモデルを返す。
            return models;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.2714",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
    
    /**
     *  確認権限と利用者コードから権限利用者情報を取得して返す.
     *  このメソッドではCompletion（完了済み）の権限のみが対象となる.
     *  @param authUserCd 権限利用者コード
     *  @param localeId ロケールID
     *  @return AuthUserOrgzModel 権限利用者組織情報モデルの配列
     */
    public AuthUserOrgzModel[] getCnfmAuthUserOrgzData4Cpl(String authUserCd,String localeId)
    throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.cpl.cnfm.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("from.cpl.cnfm.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("where.cpl.cnfm.user.orgz"));
        sql.append(" ");
        sql.append(super.getSQLString("groupby.cpl.cnfm.user.orgz"));
        sql.append(" ");
        // This method uses the cpl.cnfm fragments; its parameters, mapping and error code are
        // identical to the other two.
        sql.append(super.getSQLString("orderby.cpl.cnfm.user.orgz"));

        Connection conn = null;
        PreparedStatement stmt  = null;
        ResultSet resultSet = null;
        AuthUserOrgzModel[] models = null;
        int index = 1;

        try{
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // パラメータをセットする。
            stmt.setString(index++,authUserCd);
            // The bind order here must also match the placeholders of the where.cpl.cnfm.user.orgz
            // fragment, user code before locale.
            stmt.setString(index++,localeId);

            resultSet = stmt.executeQuery();

            // 権限利用者組織情報のオブジェクトの取得
            models =
                this.createResultObject(resultSet,AuthUserOrgzModel.class);

            // 取得したモデルを返す。
            return models;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.2714",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // As in the other methods, the connection is closed here only in server mode.
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
}
