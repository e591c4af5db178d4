/*
 * Looks up the attachment rows tied to one system matter ID and maps each row to an
 * AttachFileDataModel. The query is built from the select.active.attach and from.active.attach
 * fragments plus a where.systemmatterid fragment, and its single placeholder is filled with the
 * ID. The result set and statement are closed after each call; the connection is closed only in
 * server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.application.model.AttachFileDataModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * <p>タイトル: SelectDao4AttachFileData</p>
 * <p>説明:
 *    アプリケーションAPI用にワークフローテーブル（添付ファイル）の
 *    テーブル情報取得を行う。
 * </p>
 */
public class SelectDao4AttachFileData extends WorkflowDAOBase {
    /**
     * コンストラクタ
     */
    public SelectDao4AttachFileData(String loginGroupId){
        super(loginGroupId);
    }

    /**
     *  添付ファイル情報を取得する。
     *  @param systemMatterId システム案件ID
     *  @return AttachFileDataModel システム案件IDに紐づく添付ファイル情報
     */
    public AttachFileDataModel[] getAttachFileData(String systemMatterId)
    throws WorkflowDAOException{
        StringBuilder sql = new StringBuilder();
        // SELECT SQLの取得
        sql.append(super.getSQLString("select.active.attach"));
        sql.append(" ");
        sql.append(super.getSQLString("from.active.attach"));
        sql.append(" ");
        // The WHERE fragment must hold the query's only placeholder, because nothing beyond
        // position 1 is bound below.
        sql.append(super.getSQLString("where.systemmatterid"));

        Connection conn = null;
        PreparedStatement stmt        = null;
        ResultSet resultSet           = null;
        AttachFileDataModel[] models  = null;
        int index                     = 1;

        try{
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());

            // パラメータをセットする。
            stmt.setString(1,systemMatterId);

            resultSet = stmt.executeQuery();

            // 添付ファイル情報のオブジェクトの取得
            models =
                this.createResultObject(resultSet,AttachFileDataModel.class);

            // 取得したモデルを返す。
            return models;
        } catch (SQLException e) {
            // An SQLException is wrapped with a message code, and the original exception is kept
            // as the cause.
            throw new WorkflowDAOException("IMW.SRV.ERR.0331",e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // The result set and statement are closed on every path, but the connection is closed
            // only when UnitModeUtil reports server mode.
            if(UnitModeUtil.getInstance().isServerMode())
                super.closeConnection(conn);
        }
    }
}
