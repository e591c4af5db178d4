/*
 * Counts a user's node display setting rows matching a user code and a node config ID. The query
 * is built from keyed SQL fragments, and the two values are bound in fragment order. Cleanup is
 * the same as in the other DAO in this package: the result set and statement are always closed,
 * and the connection only in server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * workflowパッケージ内限定 ユーザノード個別表示[個別表示リスト(クイック検索も含む)による検索]情報取得DAOクラス<br>
 *
 */
public class SelectDao4UserNodeConfigData extends WorkflowDAOBase {


	/* コンストラクタ */
	public SelectDao4UserNodeConfigData(String loginGroupId) {
		super(loginGroupId);
	}

	/**
	 * ユーザノード表示個別設定の一覧件数を取得する。<br>
	 *
	 * @param userCode
	 * @return 結果件数
	 * @throws WorkflowDAOException 独自例外
	 */
	public int getUserNodeConfigCount(String userCode, String nodeConfigId) throws WorkflowDAOException{
		// The fragment order where.usercode then and.nodeconfigid decides the binds: userCode at
		// position 1, nodeConfigId at position 2.
		StringBuilder sql = new StringBuilder();
		sql.append(super.getSQLString("select.count"));
		sql.append(" ");
		sql.append(super.getSQLString("from.user.node.config"));
		sql.append(" ");
		sql.append(super.getSQLString("where.usercode"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeconfigid"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try{
			// コネクション生成
			conn = super.getConnection();

			// PreparedStatement生成
			stmt = conn.prepareStatement(sql.toString());

			// プレースホルダに値設定
			// 文章の条件順に設定していく
			stmt.setString(index++, userCode);
			stmt.setString(index++, nodeConfigId);

			resultSet = stmt.executeQuery();
			int cnt = 0;
			// Reads the column labelled count; if the query returns no row, 0 is returned.
			if(resultSet.next()){
				cnt = resultSet.getInt("count");
			}
			return cnt;

		// 例外処理
		}catch(SQLException e){
			// Any SQLException is rethrown as WorkflowDAOException with code IMW.SRV.ERR.2701,
			// with the original as cause.
			throw new WorkflowDAOException("IMW.SRV.ERR.2701", e);
		// 後処理
		}finally{
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			if(UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

}
