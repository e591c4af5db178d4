/*
 * Runs read-only SQL queries for the case-processing API, each against one case and sometimes one
 * node, user and locale. Each public method looks up its SQL text by key through the base class,
 * binds parameters positionally with a running index, and either maps all rows onto a model array
 * or reads a single "cnt" column to answer yes or no. Any SQLException is wrapped in a
 * WorkflowDAOException carrying a method-specific message code. Result set and statement are
 * always closed; the connection is closed only in server mode.
 */
package jp.co.eldeto.system.workflow.api.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import jp.co.eldeto.foundation.workflow.application.model.AuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * ワークフロー 案件処理API用データアクセスオブジェクト<br>
 * 案件処理APIで使用する共通DAO処理を記載する。
 */
public class SelectDao4ProcessAPI extends WorkflowDAOBase {

	/**
	 * コンストラクタ。
	 * @param loginGroupId ログイングループID。
	 */
	public SelectDao4ProcessAPI(String loginGroupId) {
		// The login group ID goes straight to the base class, which supplies the connection, the
		// SQL lookup and the close helpers used by every method here.
		super(loginGroupId);
	}

	/**
	 * 引き戻し可能なノードの一覧を取得する。
	 * @param localeId ロケールID。
	 * @param executeUserCode 実行ユーザコード。
	 * @param systemMatterId 案件ID。
	 * @return 担当実績テーブルデータモデル配列。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public ActvCplTaskDataModel[] getNodesToPullBack(String localeId, String executeUserCode, String systemMatterId)
			throws WorkflowDAOException {

		// SQL構文を作成
		StringBuilder sql = new StringBuilder();
		// The SQL text comes from configuration under this key, so its placeholders must match, in
		// count and order, the eight values bound below.
		sql.append(super.getSQLString("api.process.pullbackmanager.getnodestopullback"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		// JDBC parameters are 1-based; each setter uses index and then advances it, so for example
		// the two dates take slots 1 and 2 and the matter ID takes slot 3.
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// 現在日付を取得して設定
			Date current = WorkflowUtil.getCurrentTime();
			// The same current time is bound to two date slots, wrapped as java.sql.Date so it
			// binds as a SQL DATE; reading the clock once keeps both slots equal.
			stmt.setDate(index++, new java.sql.Date(current.getTime()));
			stmt.setDate(index++, new java.sql.Date(current.getTime()));

			// After the dates come matter ID, locale and then the executing user code in four
			// separate slots, ending at index 8.
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, localeId);
			stmt.setString(index++, executeUserCode);
			stmt.setString(index++, executeUserCode);
			stmt.setString(index++, executeUserCode);
			stmt.setString(index++, executeUserCode);

			// クエリを実行して結果行オブジェクトに格納
			resultSet = stmt.executeQuery();
			// Maps each row of the result onto ActvCplTaskDataModel, producing the array returned
			// to the caller.
			return createResultObject(resultSet, ActvCplTaskDataModel.class);

		} catch (SQLException e) {
			// Only SQLException is wrapped here; the message code differs per method so the
			// failing query can be told apart.
			throw new WorkflowDAOException("IMW.SRV.ERR.0297", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				// Outside server mode the connection stays open after the method returns, so
				// callers in that mode must not assume it was released.
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * ユーザが実行担当者かどうかを判断する。
	 * @param systemMatterId 案件ID。
	 * @param nodeId ノードID。
	 * @param execUserCd 実行担当者ユーザコード。
	 * @param applyNodeFlag 申請ノードフラグ。
	 * @return 結果。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public boolean isExecutableUser(String systemMatterId, String nodeId, String execUserCd, boolean applyNodeFlag)
			throws WorkflowDAOException{

		// SQL構文の作成
		StringBuilder sql = new StringBuilder();
		// Expects one row with a numeric "cnt" column; its six placeholders are the node-kind
		// flag, two dates, matter ID, node ID and the user code twice.
		sql.append(super.getSQLString("api.process.count.executable.user.with.actinfo"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// 現在日付を取得して設定
			Date current = WorkflowUtil.getCurrentTime();

			// 申請ノードかどうかで検索条件の値を切り替える
			if (applyNodeFlag) {
				// The flag is the first parameter here, before the dates; for an apply node it
				// binds "0", otherwise "1".
				stmt.setString(index++, "0");
			} else {
				stmt.setString(index++, "1");
			}

			// Both date slots take the current time read just above.
			stmt.setDate(index++, new java.sql.Date(current.getTime()));
			stmt.setDate(index++, new java.sql.Date(current.getTime()));

			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, nodeId);

			// The executing user code fills two consecutive slots, ending at index 6.
			stmt.setString(index++, execUserCd);
			stmt.setString(index++, execUserCd);

			// クエリを実行して結果行オブジェクトに格納
			resultSet = stmt.executeQuery();

			// 処理対象レコードがない場合
			if (!resultSet.next()) {
				// No row at all counts as "not an executor", the same as a zero count.
				return false;
			}
			// The count is read as text and parsed; a value that is not a number throws
			// NumberFormatException, which the SQLException handler does not catch.
			String cnt = resultSet.getString("cnt");
			// Only a count of at least 1 yields true; for example "0" returns false and "2"
			// returns true.
			if (Integer.parseInt(cnt) <= 0) {
				return false;
			}

			return true;

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0298", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 実行担当者ユーザを取得する。
	 * @param systemMatterId 案件ID。
	 * @param nodeId ノードID。
	 * @param localeId ロケールID。
	 * @param execUserCd 実行担当者ユーザコード。
	 * @param applyNodeFlag 申請ノードフラグ。
	 * @return 実行担当者ユーザの配列。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public AuthUserModel[] getExecutableUser(String systemMatterId, String nodeId, String localeId, String execUserCd, boolean applyNodeFlag) 
			throws WorkflowDAOException{

		// SQL構文の作成
		StringBuilder sql = new StringBuilder();
		// Same conditions as the executor count query but also takes a locale and returns user
		// rows; seven placeholders in total.
		sql.append(super.getSQLString("api.process.get.executable.user.with.actinfo"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			// コネクション取得
			conn = super.getConnection();
			// SQL構文を設定
			stmt = conn.prepareStatement(sql.toString());

			// 申請ノードかどうかで検索条件の値を切り替える
			if (applyNodeFlag) {
				// As in the count query, the flag goes first, "0" for an apply node and "1"
				// otherwise, so its order relative to the dates must match this SQL.
				stmt.setString(index++, "0");
			} else {
				stmt.setString(index++, "1");
			}

			// 現在日付を取得して設定
			Date current = WorkflowUtil.getCurrentTime();
			// Slots 2 and 3 take the current date, read once.
			stmt.setDate(index++, new java.sql.Date(current.getTime()));
			stmt.setDate(index++, new java.sql.Date(current.getTime()));

			// その他検索条件を設定
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, localeId);
			// Slots 6 and 7 both take the executing user code.
			stmt.setString(index++, execUserCd);
			stmt.setString(index++, execUserCd);

			// クエリを実行して結果行オブジェクトに格納
			resultSet = stmt.executeQuery();
			// Each returned row becomes one AuthUserModel.
			return createResultObject(resultSet, AuthUserModel.class);

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0305", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 実行ユーザが担当実績の確認ユーザとして存在するか判断する。
	 * @param systemMatterId 案件ID。
	 * @param nodeId ノードID。
	 * @param execUserCd 実行担当者ユーザコード。
	 * @return 結果。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public boolean isConfirmUser4Actv(String systemMatterId, String nodeId, String execUserCd)
			throws WorkflowDAOException {

		// SQL構文を作成
		StringBuilder sql = new StringBuilder();
		// Counts confirm-user entries in the active-task records for one case, node and user;
		// three placeholders in that order.
		sql.append(super.getSQLString("api.process.count.actv.confirm.user"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// Binds matter ID, node ID and user code into slots 1 to 3.
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, execUserCd);
			resultSet = stmt.executeQuery();

			// 処理対象レコードがない場合
			if (!resultSet.next()) {
				return false;
			}
			// Same rule as the other count checks: a missing row or a count of 0 or less gives
			// false.
			String cnt = resultSet.getString("cnt");
			if (Integer.parseInt(cnt) <= 0) {
				return false;
			}

			return true;

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0299", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 実行ユーザが完了実績の確認ユーザとして存在するか判断する。
	 * @param systemMatterId 案件ID。
	 * @param nodeId ノードID。
	 * @param execUserCd 実行担当者ユーザコード。
	 * @return 結果。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public boolean isConfirmUser4Cpl(String systemMatterId, String nodeId, String execUserCd)
			throws WorkflowDAOException {

		// SQL構文を作成
		StringBuilder sql = new StringBuilder();
		// Same check as isConfirmUser4Actv but against the completed-task records, under its own
		// SQL key and error code.
		sql.append(super.getSQLString("api.process.count.cpl.confirm.user"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// Slot order must match the SQL: matter ID, node ID, then user code.
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, execUserCd);
			resultSet = stmt.executeQuery();

			// 処理対象レコードがない場合
			if (!resultSet.next()) {
				return false;
			}
			String cnt = resultSet.getString("cnt");
			if (Integer.parseInt(cnt) <= 0) {
				return false;
			}

			return true;

		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0300", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 担当実績の確認ユーザの所属情報を取得する。
	 * @param systemMatterId 案件ID。
	 * @param authUserCd 権限ユーザコード。
	 * @param localeId ロケールID。
	 * @return 権限ユーザ所属名称モデル配列。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public AuthUserOrgzModel[] getCnfmAuthUserOrgzData4Actv(String systemMatterId, String authUserCd, String localeId)
			throws WorkflowDAOException {

		// SQL構文を作成
		StringBuilder sql = new StringBuilder();
		// Reads organization rows for a confirm user in the active-task records; no node is bound,
		// so the filter covers the whole case.
		sql.append(super.getSQLString("api.process.select.actv.cnfm.user.orgz"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// Matter ID, user code and locale fill slots 1 to 3.
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, authUserCd);
			stmt.setString(index++, localeId);

			// クエリを実行して結果行オブジェクトに格納
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, AuthUserOrgzModel.class);

		} catch(SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.3001", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 完了実績の確認ユーザの所属情報を取得する。
	 * @param systemMatterId 案件ID。
	 * @param authUserCd 権限ユーザコード。
	 * @param localeId ロケールID。
	 * @return 権限ユーザ所属名称モデル配列。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public AuthUserOrgzModel[] getCnfmAuthUserOrgzData4Cpl(String systemMatterId, String authUserCd, String localeId)
			throws WorkflowDAOException {

		// SQL構文を作成
		StringBuilder sql = new StringBuilder();
		// Counterpart for the completed-task records; parameters and mapping are identical, only
		// the SQL key and error code differ.
		sql.append(super.getSQLString("api.process.select.cpl.cnfm.user.orgz"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, authUserCd);
			stmt.setString(index++, localeId);

			// クエリを実行して結果行オブジェクトに格納
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, AuthUserOrgzModel.class);

		} catch(SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.3002", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 案件のノードに対するユーザの所属情報を取得する。
	 * @param systemMatterId 案件ID。
	 * @param nodeId ノードID。
	 * @param authUserCd 権限ユーザコード。
	 * @param localeId ロケールID。
	 * @return 権限ユーザ所属名称モデル配列。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public AuthUserOrgzModel[] getAuthUserOrgzData4Actv(String systemMatterId, String nodeId,
			String authUserCd, String localeId) throws WorkflowDAOException {

		// SQL構文を作成
		StringBuilder sql = new StringBuilder();
		// Unlike the confirm-user lookups, this query also binds a node ID, giving four
		// placeholders.
		sql.append(super.getSQLString("api.process.select.actv.matter.user.orgz"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// Order is matter ID, node ID, user code, locale.
			stmt.setString(index++, systemMatterId);
			stmt.setString(index++, nodeId);
			stmt.setString(index++, authUserCd);
			stmt.setString(index++, localeId);

			// クエリを実行して結果行オブジェクトに格納
			resultSet = stmt.executeQuery();
			return createResultObject(resultSet, AuthUserOrgzModel.class);

		} catch(SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.3003", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * ノード履歴を取得する。
	 * @param systemMatterId 案件ID。
	 * @return ノード情報データモデル配列。
	 * @throws WorkflowDAOException 本処理で発生した例外。
	 */
	public MatterNodeModel[] getNodesHistory(String systemMatterId) throws WorkflowDAOException {

		// SQL構文の作成
		StringBuilder sql = new StringBuilder();
		// The statement is assembled from twelve configured fragments: an outer select on
		// completed-node info, filters on case, status and node type, and an EXISTS subquery
		// grouped with a HAVING on the maximum end date.
		sql.append(super.getSQLString("select.cplnodeinfo.nodestosendback"));
		// A single space between fragments keeps adjacent keywords and identifiers from running
		// together.
		sql.append(" ");
		sql.append(super.getSQLString("from.cplnodeinfo"));
		sql.append(" ");
		sql.append(super.getSQLString("where.cplnodeinfo.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.cplnodeinfo.status.in6"));
		sql.append(" ");
		sql.append(super.getSQLString("and.cplnodeinfo.nodetype.in4"));
		sql.append(" ");
		// This fragment and the closing one at the end must stay paired, or the EXISTS clause is
		// left unbalanced.
		sql.append(super.getSQLString("andexists.cplnodeinfo.parenthesis.start"));
		sql.append(" ");
		sql.append(super.getSQLString("select.sub.cplnodeinfo"));
		sql.append(" ");
		sql.append(super.getSQLString("from.sub.cplnodeinfo"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("groupby.sub.cplnodeinfo"));
		sql.append(" ");
		sql.append(super.getSQLString("having.sub.cplnodeinfo.maxenddate"));
		sql.append(" ");
		sql.append(super.getSQLString("andexists.cplnodeinfo.parenthesis.end"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());
			// Eleven values are bound; the matter ID appears first for the outer query and last
			// for the subquery.
			stmt.setString(index++, systemMatterId);
			// Six task statuses fill the fragment whose key ends in in6, in this order: apply,
			// apply restore, reapply, reapply restore, approve, approve restore.
			stmt.setString(index++, TaskStatus.APPLY.toString());
			stmt.setString(index++, TaskStatus.APPLYRESTORE.toString());
			stmt.setString(index++, TaskStatus.REAPPLY.toString());
			stmt.setString(index++, TaskStatus.REAPPLYRESTORE.toString());
			stmt.setString(index++, TaskStatus.APPROVE.toString());
			stmt.setString(index++, TaskStatus.APPROVERESTORE.toString());
			// Four node types follow for the fragment whose key ends in in4; adding or removing a
			// type means changing that fragment's placeholders too.
			stmt.setString(index++, NodeType.nodeTyp_Apply.toString());
			stmt.setString(index++, NodeType.nodeTyp_Approve.toString());
			stmt.setString(index++, NodeType.nodeTyp_Dynamic.toString());
			stmt.setString(index++, NodeType.nodeTyp_System.toString());
			// Slot 11 serves the subquery's matter ID condition.
			stmt.setString(index++, systemMatterId);

			// クエリを実行
			resultSet = stmt.executeQuery();
			// Each row is mapped onto MatterNodeModel and returned as an array.
			return createResultObject(resultSet, MatterNodeModel.class);

		} catch(SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.3003", e);
		} finally {
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合のみコネクションをクローズする
			if (UnitModeUtil.getInstance().isServerMode()) {
				super.closeConnection(conn);
			}
		}
	}
}
