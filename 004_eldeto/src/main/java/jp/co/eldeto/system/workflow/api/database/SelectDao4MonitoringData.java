/*
 * Reads monitoring data in two queries: the matter types that have monitoring rows, and the
 * monitored flows filtered by an optional locale and optional flow IDs. Both build SQL from named
 * fragments via getSQLString and map rows with createResultObject. Both wrap any SQLException in
 * WorkflowDAOException with a method-specific code. In finally, they close the result set and
 * statement, closing the connection only in server mode. The class has no fields, so calls do not
 * affect one another.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringFlowDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringFlowDataSearchConditionInfo;
import jp.co.eldeto.foundation.workflow.administrator.model.MonitoringMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 * ワークフローDB接続オブジェクト<br>
 * モニタリング情報取得用 DAO.<br>
 * <br>
 *
 * @see WorkflowDAOBase ワークフローDAO 抽象オブジェクト
 */
public class SelectDao4MonitoringData extends WorkflowDAOBase {


	/**
	 * コンストラクタ.<br>
	 *
	 * @param loginGroupId ログイングループID
	 */
	public SelectDao4MonitoringData(String loginGroupId) {
		super(loginGroupId);
	}



	/**
	 *
	 *     モニタ対象アプリ種別を取得.<br>
	 * <br>
	 * description:モニタリング情報が存在する申請種別を取得.<br>
	 *
	 * @return モニタ対象アプリ種別ﾘｽﾄ
	 *
	 * @throws WorkflowDAOException 検索に失敗時
	 *
	 * @see MonitoringMatterDataModel
	 */
	public MonitoringMatterDataModel[]
			getMonitoringMatterDataList() throws WorkflowDAOException  {


		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();

		// This query has no placeholders and no filter, so nothing is bound before execution.
		sql.append(super.getSQLString("select.t.monitoring.matter.list"));
		sql.append(" ");
		sql.append(super.getSQLString("from.t.monitoring.matter.list"));


		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection conn			 = null;
		PreparedStatement stmt	 = null;
		ResultSet   resultSet    = null;

		//処理
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			//sql実行
			resultSet = stmt.executeQuery();

			// ---------------------------------------------------------------------------------------
			// 検索結果を業務オブジェクト化
			// ---------------------------------------------------------------------------------------
			return super.createResultObject(resultSet, MonitoringMatterDataModel.class);

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1215", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}





	/**
	 *
	 *     モニタ対象フロー情報を取得.<br>
	 * <br>
	 * description:表示ロケールID、フローIDで絞り込んだモニタ対象のフロー情報を取得.<br>
	 *
	 * @param monitoringFlowDataSearchConditionInfo 検索条件
	 * @return モニタ対象フロー情報
	 *
	 * @throws WorkflowDAOException 検索に失敗時
	 *
	 * @see MonitoringFlowDataModel
	 */
	public MonitoringFlowDataModel[]
		getMonitoringFlowDataList(
		MonitoringFlowDataSearchConditionInfo monitoringFlowDataSearchConditionInfo)
			throws WorkflowDAOException  {


		// ---------------------------------------------------------------------------------------
		// SQL作成
		// ---------------------------------------------------------------------------------------
		StringBuilder sql = new StringBuilder();
		String       localeId = null;
		String[]      flowId = null;

		// パラメータのセット
		localeId = monitoringFlowDataSearchConditionInfo.getLocaleId();
		flowId = monitoringFlowDataSearchConditionInfo.getFlowId();

		// where.t.monitoring.flow.list1 is always appended and takes no bound value. The optional
		// clauses below add their placeholders after it, and each fragment is followed by a space
		// so the next one stays separate.
		sql.append(super.getSQLString("select.t.monitoring.flow.list"));
		sql.append(" ");
		sql.append(super.getSQLString("from.t.monitoring.flow.list"));
		sql.append(" ");
		sql.append(super.getSQLString("where.t.monitoring.flow.list1"));
		sql.append(" ");

		// 表示ロケールIDが設定されている場合
		if (localeId != null && localeId.isEmpty() == false ) {
			// Added only for a non-empty locale, and its placeholder is bound first.
			sql.append(super.getSQLString("where.t.monitoring.flow.list2"));
			sql.append(" ");
		}

		// フローIDが設定されている場合
		if (flowId != null) {

			// list3 is followed by one ? per flow ID and then a closing parenthesis appended
			// below. For example, {"F1", "F2"} gives "?,?)" and binds both IDs after the locale.
			// An empty array writes an empty string literal instead, so the list is never empty
			// and nothing is bound. A null array adds no flow clause.
			sql.append(super.getSQLString("where.t.monitoring.flow.list3"));
			sql.append(" ");

			if(flowId.length > 0) {
				for (int i = 0; i < flowId.length; i++) {
					if (i > 0) {
						sql.append(",");
					}
					sql.append("?");
				}
			} else {
				sql.append("'");
				sql.append("'");
			}
			sql.append(")");
			sql.append(" ");
		}

		// オーダーバイに指定
		sql.append(monitoringFlowDataSearchConditionInfo.getOrderByString());



		// ---------------------------------------------------------------------------------------
		// SQL実行
		// ---------------------------------------------------------------------------------------
		// DB接続系オブジェクト初期化
		Connection conn			 = null;
		PreparedStatement stmt	 = null;
		ResultSet   resultSet    = null;

		//処理
		int index = 1;
		try {
			// DBコネクションを取得
			conn = super.getConnection();

			// statement を生成(sqlを設定)
			stmt = conn.prepareStatement(sql.toString());

			// 値を設定
			if (localeId != null && localeId.equals("") == false) {
				// Uses equals("") rather than isEmpty, which means the same thing, so this matches
				// the condition used when appending list2.
				stmt.setString(index++, localeId);
			}
			if (flowId != null) {
				// Binds one value per ? written above; for an empty array the loop binds nothing,
				// matching the empty literal.
				for (int i = 0; i < flowId.length; i++) {
					stmt.setString(index++, flowId[i]);
				}
			}

			//sql実行
			resultSet = stmt.executeQuery();

			// ---------------------------------------------------------------------------------------
			// 検索結果を業務オブジェクト化
			// ---------------------------------------------------------------------------------------
			return super.createResultObject(resultSet, MonitoringFlowDataModel.class);

		} catch (SQLException e) {
			// Flow query failures use code 1216, while the matter-type query uses 1215.
			throw new WorkflowDAOException("IMW.SRV.ERR.1216", e);

		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);

			// DBコネクション開放処理
			// サーバモード時のみコネクションを閉じる
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

}
