/*
 * Runs the workflow engine's read-only queries. Each public method joins SQL text fragments
 * fetched by key from getSQLString, binds its arguments to the ? markers in the order they appear,
 * runs the statement with executeQuery and returns the rows as model arrays, single models,
 * strings, dates, counts, lists or maps. The queries cover active, completed and month-split
 * archive matters: their tasks, the users who handled them, confirmation data, locale text and
 * executable users. Every method closes its result set and statement in finally but closes the
 * connection only in server mode, and wraps SQLException in WorkflowDAOException with a message
 * code per query. getBeforeCompleteHumanTaskUserInfo is the only method that chains others: it
 * walks the flow graph with setPreHumanNode, then calls getLatestCompletedTaskId and
 * getCompletedTaskUser.
 */
package jp.co.eldeto.system.workflow.engine.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.model.ApplyFlowModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.dialect.DialectFactory;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserCode;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserCodeWithAct;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserOrgzParallelModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterHandleUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterAuthUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ArcMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.BeforeTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ConfirmEnableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterConfirmUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterLocaleDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.MatterUserDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * エンジン用SELECT DAOクラス.
 */
public class SelectDao4Engine extends WorkflowDAOBase {
	/**
	 * コンストラクタ.
	 * @param loginGroupId ログイングループID
	 */
	public SelectDao4Engine(String loginGroupId) {
		// The login group ID goes to WorkflowDAOBase; the flow lookup in
		// getBeforeCompleteHumanTaskUserInfo reads it back as loginGroupId.
		super(loginGroupId);
	}


	/**
	 * 前続きタスク一覧（アクティブ）を取得.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 前続きタスク情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public BeforeTaskDataModel[] getBeforeTaskWithNodeId(String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//前続き未完了タスク情報取得
		sql.append(super.getSQLString("select.before.task"));
		// The outer select and the inner task-ID select are bracketed by the parenthesis start and
		// end fragments. Each fragment is appended as stored, so the single spaces keep
		// neighbouring fragments from running together in the final text.
		sql.append(" ");
		sql.append(super.getSQLString("from.before.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.before.task.parenthesis.start"));
		sql.append(" ");
		sql.append(super.getSQLString("select.before.task.taskid"));
		sql.append(" ");
		sql.append(super.getSQLString("from.before.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		sql.append(super.getSQLString("where.before.task.parenthesis.end"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		// JDBC parameter positions start at 1. Each bind below advances index, so the bind order
		// must follow the order of the ? markers in the joined text: the system matter ID comes
		// first and the node ID second, both from the inner fragments.
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, BeforeTaskDataModel.class);
		} catch (SQLException e) {
			// Any SQLException from preparing, binding or executing is rethrown with this message
			// code and the cause attached. getBeforeTaskIdWithBeforeTask reports its failures with
			// the same code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0222", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			// The statement is closed after its result set, whether the query succeeded or threw.
			// Outside server mode the connection stays open after this method returns.
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 前続きタスク一覧（アーカイブ）を取得.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 前続きタスク情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public BeforeTaskDataModel[] getBeforeTaskWithCplTask(String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//前続き完了タスク情報取得
		sql.append(super.getSQLString("select.before.task"));
		// The outer select matches getBeforeTaskWithNodeId, but the inner task-ID list is taken
		// from the completed-task fragments, not the before-task ones. Predecessors are therefore
		// matched against tasks recorded as completed at the node.
		sql.append(" ");
		sql.append(super.getSQLString("from.before.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.before.task.parenthesis.start"));
		sql.append(" ");
		sql.append(super.getSQLString("select.completed.task.taskid"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		sql.append(super.getSQLString("where.before.task.parenthesis.end"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		// Two markers, both inside the inner query: the matter ID for the systemmatterid
		// condition, then the node ID for the nodeid condition.
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, BeforeTaskDataModel.class);
		} catch (SQLException e) {
			// This code differs from the one used by getBeforeTaskWithNodeId, so a log entry shows
			// which inner source the failed lookup used.
			throw new WorkflowDAOException("IMW.SRV.ERR.0337", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 前続きタスクの前タスクID一覧を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 前続きタスク情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public BeforeTaskDataModel[] getBeforeTaskIdWithBeforeTask(String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		// The select-list fragment keyed for distinct before-task IDs replaces the full column
		// list. The filter part is identical to getBeforeTaskWithNodeId, so both methods read the
		// same set of rows.
		sql.append(super.getSQLString("select.beforetask.beforetaskid.distinct"));
		sql.append(" ");
		sql.append(super.getSQLString("from.before.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.before.task.parenthesis.start"));
		sql.append(" ");
		sql.append(super.getSQLString("select.before.task.taskid"));
		sql.append(" ");
		sql.append(super.getSQLString("from.before.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		sql.append(super.getSQLString("where.before.task.parenthesis.end"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		// Only the column list and the mapping call differ from getBeforeTaskWithNodeId; the two
		// bound values are the same.
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// The mapping call below passes an extra false argument to createResultObject, as the
			// completed-task readers in this class also do.
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, BeforeTaskDataModel.class, false);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0222", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 未完了タスクに保留待ちのタスクが何個有るか取得.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 件数
	 * @throws WorkflowDAOException DAO例外
	 */
	public int getActvTaskReserveWait(String systemMatterId, String nodeId) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		//保留待ちタスク件数取得
		sql.append(super.getSQLString("select.actvtask.reservewaitcount"));

		//変数宣言
		Connection conn = null;
		// The whole query is one stored fragment with four markers. They are filled below with the
		// matter ID, the node ID twice and the reserve-wait status text.
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			// The node ID is bound a second time because the stored statement uses it at two
			// positions. Dropping either bind would shift the status text into the wrong marker.
			stmt.setString(index ++, nodeId);
			// RESERVEWAIT is sent in its toString() form, so the stored status column must hold
			// exactly that text for the count to include it.
			stmt.setString(index ++, TaskStatus.RESERVEWAIT.toString());

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			int cnt = 0;
			// The loop keeps the cnt column of the last row read. With the single aggregate row a
			// count query returns, that value is the count; if no row came back, the method
			// returns 0.
			while(resultSet.next()) {
				cnt = resultSet.getInt("cnt");
			}
			return cnt;
		} catch (SQLException e) {
			// Here a fixed Japanese message is passed instead of a message code.
			throw new WorkflowDAOException("未完了タスクの保留件数取得で失敗", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定されたノードから最新の完了タスクを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplTaskDataModel getNewestCompletedTaskWithNodeId(String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//最新完了タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		// Filters the completed-task source by matter and node, then appends the completed-task
		// ordering fragment. That ordering decides which row counts as newest once the result is
		// cut to one row.
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.completed.task"));

		// convertLimitSql rewrites the joined text with offset 0 and count 1, so at most the first
		// row in the fragment's order comes back. The statement is prepared from this rewritten
		// text, not from sql.
		String convertSql = super.convertLimitSql(sql.toString(), 0, 1);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(convertSql);

			//値セット
			stmt.setString(index ++, systemMatterId);
			// Two markers, matter ID then node ID; the limit rewrite adds none that need binding
			// here.
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvCplTaskDataModel[] model = super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
			// A one-element array gives that model. An empty array, meaning no completed task at
			// the node, gives null, so callers must test for null.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			// getCompletedTaskWithTaskId and getCompletedTaskWithNodeId use the same message code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0223", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了タスク情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param taskId タスクID
	 * @return 完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplTaskDataModel getCompletedTaskWithTaskId(String systemMatterId, String taskId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		// There is no ordering and no row limit: the matter ID together with the task ID is
		// expected to pick out a single completed task.
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.taskid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// The task ID takes the second marker, where the node-based variants put the node ID.
			stmt.setString(index ++, taskId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvCplTaskDataModel[] model = super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
			// If no row matches, or more than one does, null is returned rather than an arbitrary
			// row.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0223", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定されたノードから完了タスクを全て取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplTaskDataModel[] getCompletedTaskWithNodeId(String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク情報一覧取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		// Same filter and ordering as getNewestCompletedTaskWithNodeId but without
		// convertLimitSql. Every completed task at the node comes back, in the ordering fragment's
		// order, and an empty array means none.
		sql.append(super.getSQLString("orderby.completed.task"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0223", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定されたノードタイプのノードからタスクを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @param nodeType nodeType
	 * @return 完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplTaskDataModel getNewestCompletedTaskWithNodeType(String systemMatterId, String nodeId,
			NodeType nodeType) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//最新完了タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		// Adds a node-type condition after the node condition, so the node type fills the third
		// marker.
		sql.append(super.getSQLString("and.nodetype"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.completed.task"));

		// Cut to one row in the same way as getNewestCompletedTaskWithNodeId.
		String convertSql = super.convertLimitSql(sql.toString(), 0, 1);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(convertSql);

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			// nodeType is bound in its toString() form. A null nodeType throws
			// NullPointerException here, after the connection is obtained but before the query
			// runs; the finally block still releases the statement.
			stmt.setString(index ++, nodeType.toString());

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvCplTaskDataModel[] model = super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
			// Null when the matter has no completed task at that node with that type.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0224", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定されたアクションによって完了したタスク情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param actionId 対象アクションID
	 * @return 完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplTaskDataModel[] getCompletedTaskWithActionId(
			String systemMatterId, String actionId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク情報一覧取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		// Filters by action ID instead of node, so the result holds every completed task recorded
		// against that action for the matter, sorted by the completed-task ordering.
		sql.append(super.getSQLString("and.actionid"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.completed.task"));
		sql.append(" ");

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// The action ID takes the second marker.
			stmt.setString(index ++, actionId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0225", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了タスクの処理ユーザを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param taskId タスクID
	 * @param localeId localeId
	 * @return 完了処理ユーザ情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplUserDataModel getCompletedTaskUser(String systemMatterId,
			String taskId, String localeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク処理ユーザ情報取得
		sql.append(super.getSQLString("select.completed.task.user"));
		// Reads the completed-task user source, filtered by matter, task and locale, so the name
		// columns come back in the requested locale only.
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task.user"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.taskid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.localeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, taskId);
			// Three markers in append order: matter ID, task ID, locale ID.
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvCplUserDataModel[] model = super.createResultObject(resultSet, ActvCplUserDataModel.class, false);
			// Null unless exactly one row matched. getBeforeCompleteHumanTaskUserInfo hands this
			// value straight back to its own caller.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0313", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定ノードのアクティブタスク情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 対象ノードID
	 * @return 未完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvTaskDataModel getActiveTaskWithNodeId(String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//アクティブタスク情報取得
		sql.append(super.getSQLString("select.active.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		// Reads the active-task source by matter and node. No ordering is added because only a
		// single matching row is accepted below.
		sql.append(super.getSQLString("and.nodeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvTaskDataModel[] model = super.createResultObject(resultSet, ActvTaskDataModel.class);
			// Zero or several active tasks at the node both give null, so callers cannot tell
			// those two cases apart.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0226", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 全アクティブタスクを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return アクティブタスク一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvTaskDataModel[] getAllActiveTask(String systemMatterId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//全アクティブタスク情報取得
		sql.append(super.getSQLString("select.active.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.task"));
		sql.append(" ");
		// Only the matter ID filters the active-task source, so all active tasks of the matter are
		// returned, with no ordering fragment.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, ActvTaskDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0227", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクションによって生成されたアクティブタスクを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param actionId 対象アクションID
	 * @return アクティブタスク一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvTaskDataModel[] getActiveTaskWithActionId(String systemMatterId,
			String actionId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//アクティブタスク情報一覧取得
		sql.append(super.getSQLString("select.active.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.actionid"));
		sql.append(" ");
		// Filters active tasks by action ID and sorts them with the active-task ordering fragment,
		// not the completed-task one.
		sql.append(super.getSQLString("orderby.active.task"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// Action ID in the second marker, after the matter ID.
			stmt.setString(index ++, actionId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, ActvTaskDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0228", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件データを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return アクティブ案件情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvMatterDataModel getActiveMatterData(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//アクティブ案件情報取得
		sql.append(super.getSQLString("select.active.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.matter"));
		sql.append(" ");
		// One active matter row per system matter ID is expected. Any other count makes the return
		// below give null.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvMatterDataModel[] model = super.createResultObject(resultSet, ActvMatterDataModel.class);
			// Null both when the matter is not active and when the ID matches more than one row.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0230", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件ユーザデータを取得する.
	 * @param userDataId ユーザデータID
	 * @return アクティブ案件ユーザデータ
	 * @throws WorkflowDAOException DAO例外
	 */
	public MatterUserDataModel[] getMatterUserData(String userDataId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//案件ユーザデータ取得
		sql.append(super.getSQLString("select.matter.user"));
		sql.append(" ");
		sql.append(super.getSQLString("from.matter.user"));
		sql.append(" ");
		// Filtered only by the user data ID, not by matter, so every user-data row stored under
		// that ID is returned. getActiveMatterUserData narrows the same query with a key.
		sql.append(super.getSQLString("where.userdataid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, userDataId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, MatterUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0232", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件言語リソースデータを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param localeId localeId
	 * @return アクティブ案件言語リソースデータ
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvMatterLocaleDataModel getActiveMatterLocaleData(
			String systemMatterId, String localeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//アクティブ案件言語リソース情報取得
		sql.append(super.getSQLString("select.active.locale"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.locale"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		// Matter plus locale should select one locale-resource row.
		sql.append(super.getSQLString("and.localeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		ActvMatterLocaleDataModel model = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvMatterLocaleDataModel[] models = createResultObject(
					resultSet, ActvMatterLocaleDataModel.class);
			// If several rows match, the first is used. If none match, a new empty model is
			// returned, so a missing locale never makes this method return null.
			if(models.length != 0) {
				model = models[0];
			} else {
				//該当データが無い場合は空のモデルを返す
				model = new ActvMatterLocaleDataModel();
			}
			// Callers always get a model object; fields of the empty fallback model keep whatever
			// defaults its constructor sets.
			return model;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0311", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件言語リソースデータを取得する(システムロケール判定用).
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return アクティブ案件言語リソースデータ
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvMatterLocaleDataModel[] getActiveMatterAllLocaleData(
			String systemMatterId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//アクティブ案件言語リソース情報取得
		sql.append(super.getSQLString("select.active.locale"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.locale"));
		sql.append(" ");
		// The same locale source as getActiveMatterLocaleData without the locale condition, so
		// every locale row stored for the matter is read.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		ActvMatterLocaleDataModel[] models;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			models = createResultObject(
					resultSet, ActvMatterLocaleDataModel.class);
			// Unlike the single-locale variant, no empty model is substituted: the mapped array is
			// returned as is, and it may be empty.
			return models;
		} catch (SQLException e) {
			// Shares its message code with getActiveMatterLocaleData.
			throw new WorkflowDAOException("IMW.SRV.ERR.0311", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件言語リソースデータを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param localeId localeId
	 * @return 完了案件言語リソースデータ
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterLocaleDataModel getCompleteMatterLocaleData(String systemMatterId,
			String localeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了案件言語リソース情報取得
		sql.append(super.getSQLString("select.active.locale"));
		sql.append(" ");
		// Reuses the active-locale select list but reads from the completed-locale source. Because
		// the column list fragment is shared, it must fit both sources.
		sql.append(super.getSQLString("from.complete.locale"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.localeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		CplMatterLocaleDataModel model = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			CplMatterLocaleDataModel[] models = createResultObject(resultSet, 
					CplMatterLocaleDataModel.class);
			// Same fallback as getActiveMatterLocaleData: the first row if there is one, otherwise
			// a fresh empty CplMatterLocaleDataModel, never null.
			if(models.length != 0) {
				model = models[0];
			} else {
				//該当データが無い場合は空のモデルを返す
				model = new CplMatterLocaleDataModel();
			}
			return model;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0312", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件ユーザデータを取得する.
	 * @param userDataId ユーザデータID
	 * @param key key
	 * @return アクティブ案件ユーザデータ
	 * @throws WorkflowDAOException DAO例外
	 */
	public MatterUserDataModel getActiveMatterUserData(String userDataId,
			String key) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//案件ユーザデータ取得
		sql.append(super.getSQLString("select.matter.user"));
		sql.append(" ");
		sql.append(super.getSQLString("from.matter.user"));
		sql.append(" ");
		sql.append(super.getSQLString("where.userdataid"));
		sql.append(" ");
		// Adds the key condition to the user-data query; userDataId and key are bound in that
		// order.
		sql.append(super.getSQLString("and.key"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, userDataId);
			stmt.setString(index ++, key);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			MatterUserDataModel[] model
				= super.createResultObject(resultSet, MatterUserDataModel.class);
			// The null guard and the length test together give null when mapping yields no array
			// and when zero or several rows share the ID and key.
			return (model != null && model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0233", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件の添付ファイルベースパスを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 添付ファイルベースパス
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getFileBasePath4ActiveMatter(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//データベース保存先ディレクトリ
		sql.append(super.getSQLString("select.filebasepath"));
		// Selects the file base path from the active-matter source. The completed and archive
		// variants below use the same select fragment against other sources.
		sql.append(" ");
		sql.append(super.getSQLString("from.active.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			// Reads the fileDirPath label, so the select fragment must expose that name. If
			// several rows match, the last one read is kept; with no row the result is null.
			while(resultSet.next()) {
				rtnStr = resultSet.getString("fileDirPath");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0234", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件の添付ファイルベースパスを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 添付ファイルベースパス
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getFileBasePath4CompleteItem(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//データベース保存先ディレクトリ
		sql.append(super.getSQLString("select.filebasepath"));
		sql.append(" ");
		// Completed-matter variant: only the from fragment and the message code differ from
		// getFileBasePath4ActiveMatter.
		sql.append(super.getSQLString("from.completed.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			// Null when the matter is not present in the completed source.
			while(resultSet.next()) {
				rtnStr = resultSet.getString("fileDirPath");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0235", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブ案件の添付ファイルベースパスを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param archiveMonth archiveMonth
	 * @return 添付ファイルベースパス
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getFileBasePath4ArchiveItem(String systemMatterId,
			String archiveMonth) throws WorkflowDAOException {

		//sql作成
		StringBuilder builder = new StringBuilder();

		//データベース保存先ディレクトリ
		builder.append(super.getSQLString("select.filebasepath"));
		builder.append(" ");
		// The archive source is split by month, and its fragment carries a %%%ARCHIVE_MONTH%%%
		// marker that the next step fills in.
		builder.append(super.getSQLString("from.archive.matter"));
		builder.append(" ");
		builder.append(super.getSQLString("where.systemmatterid"));

		// The month is placed into the text before the statement is prepared, because JDBC
		// parameters stand for values, not for parts of a table name. Every occurrence of the
		// marker is replaced, and a null archiveMonth makes String.replace throw
		// NullPointerException.
		String sql = builder.toString().replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql);

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			while(resultSet.next()) {
				// Same last-row rule as the active and completed variants; null when that month's
				// table has no row for the matter.
				rtnStr = resultSet.getString("fileDirPath");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0256", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブされた案件のLastProcessIdを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param archiveMonth archiveMonth
	 * @return last_process_id
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getLastProcessID4ArchiveMatter(String systemMatterId,
			String archiveMonth) throws WorkflowDAOException {

		//sql作成
		StringBuilder builder = new StringBuilder();

		//最終プロセスID取得
		builder.append(super.getSQLString("select.lastprocessid"));
		builder.append(" ");
		builder.append(super.getSQLString("from.archive.matter"));
		builder.append(" ");
		builder.append(super.getSQLString("where.systemmatterid"));

		// Same month substitution as getFileBasePath4ArchiveItem. A SQLException raised for that
		// month's table is wrapped with this method's own code.
		String sql = builder.toString().replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			while(resultSet.next()) {
				// Reads the lastProcessId label; null when the matter is absent from that month's
				// table.
				rtnStr = resultSet.getString("lastProcessId");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0257", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件のConfirmFlagを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 確認フラグ(confirmFlag)
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getConfirmFlag4CompleteItem(String systemMatterId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//確認フラグ取得
		sql.append(super.getSQLString("select.completeitem.confirmflag"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.matter"));
		sql.append(" ");
		// The confirm flag is read from the completed-matter source only; the select fragment must
		// expose the confirmFlag label.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			// Only the first row is read, whereas the while loops in the neighbouring getters keep
			// the last. With one row per matter both give the same value, and with none the result
			// is null.
			if(resultSet.next()) {
				rtnStr = resultSet.getString("confirmFlag");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0236", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件のLastProcessIdを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return last_process_id
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getLastProcessID4ActiveMatter(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//最終プロセスID取得
		sql.append(super.getSQLString("select.lastprocessid"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.matter"));
		sql.append(" ");
		// Same select fragment as the archive variant, read from the active-matter source, with no
		// month substitution.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			// Last row read wins; null when the matter is not active.
			while(resultSet.next()) {
				rtnStr = resultSet.getString("lastProcessId");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0237", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 案件開始日を取得する(アクティブ申請分)
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 案件開始日
	 * @throws WorkflowDAOException DAO例外
	 */
	public Date getApplyBaseDate4ActiveMatter(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//案件開始日取得
		sql.append(super.getSQLString("select.applybasedate"));
		sql.append(" ");
		sql.append(super.getSQLString("from.active.matter"));
		sql.append(" ");
		// The applybasedate select over the active-matter source, filtered by matter ID only.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			Date rtnStr = null;
			while(resultSet.next()) {
				// ResultSet.getDate returns java.sql.Date, which extends java.util.Date, so the
				// value is returned without conversion; with no row it stays null.
				rtnStr = resultSet.getDate("applyBaseDate");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0238", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件のLastProcessIdを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return last_process_id
	 * @throws WorkflowDAOException DAO例外
	 */
	public String getLastProcessID4CompletedMatter(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//最終プロセスID取得
		sql.append(super.getSQLString("select.lastprocessid"));
		sql.append(" ");
		// Completed-matter counterpart of getLastProcessID4ActiveMatter; the bind and last-row
		// rule are the same.
		sql.append(super.getSQLString("from.completed.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			while(resultSet.next()) {
				rtnStr = resultSet.getString("lastProcessId");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0239", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 案件開始日を取得する(完了案件分)
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 案件開始日
	 * @throws WorkflowDAOException DAO例外
	 */
	public Date getApplyBaseDate4CompletedMatter(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//案件開始日取得
		sql.append(super.getSQLString("select.applybasedate"));
		sql.append(" ");
		// Completed-matter counterpart of getApplyBaseDate4ActiveMatter, returning java.sql.Date
		// through the java.util.Date return type.
		sql.append(super.getSQLString("from.completed.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			Date rtnStr = null;
			while(resultSet.next()) {
				rtnStr = resultSet.getDate("applyBaseDate");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0231", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 案件の完了タスクを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 完了タスク情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplTaskDataModel[] getCompletedTask(String systemMatterId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.task"));
		sql.append(" ");
		// No node, task or action filter and no ordering fragment, so every completed task of the
		// matter is returned.
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
		} catch (SQLException e) {
			// The array is returned as mapped and is empty when the matter has no completed task.
			throw new WorkflowDAOException("IMW.SRV.ERR.0240", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 確認実行可能ユーザ情報一覧を取得する(現行分)
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId nodeId
	 * @return ユーザ情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ConfirmEnableUserDataModel[] getConfirmEnableUser4ActiveMatter(
			String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//確認実行可能ユーザ情報取得
		sql.append(super.getSQLString("select.confirm.enableuser"));
		sql.append(" ");
		sql.append(super.getSQLString("from.confirm.enableuser"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		// Matter and node select the users allowed to confirm at that node; the rows are mapped to
		// ConfirmEnableUserDataModel.
		sql.append(super.getSQLString("and.nodeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ConfirmEnableUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0241", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ申請に対して、参照可能ユーザを取得する.
	 * @param systemMatterId システム案件ID
	 * @param localeId localeId
	 * @return 参照者情報群
	 * @throws WorkflowDAOException ワークフローDAO例外
	 */
	public ActvMatterHandleUserDataModel[] getReferenceEnableUser4ActiveMatter(
			String systemMatterId, String localeId) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		// A single stored statement with two markers: the matter ID first, then the locale ID for
		// the user names.
		sql.append(super.getSQLString("search.actvmatter.createsubtbl.getmatterhandleauthlist"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// Locale ID fills the second marker, after the matter ID.
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ActvMatterHandleUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0310", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 確認実行可能ユーザ情報一覧を取得する(完了分)
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId nodeId
	 * @return ユーザ情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterConfirmUserDataModel[] getConfirmEnableUser4CompletedMatter(
			String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//確認実行可能ユーザ情報取得
		sql.append(super.getSQLString("select.confirm.enableuser"));
		sql.append(" ");
		// Same select list as the active variant but over the completed-matter confirm source, and
		// mapped to CplMatterConfirmUserDataModel.
		sql.append(super.getSQLString("from.completed.matter.confirm.enableuser"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, CplMatterConfirmUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0242", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 確認リソースデータを取得する(現行分)
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId nodeId
	 * @return 確認データ一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ConfirmDataModel[] getConfirmData4ActiveMatter(
			String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//確認データ取得
		sql.append(super.getSQLString("select.confirm"));
		sql.append(" ");
		sql.append(super.getSQLString("from.confirm"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		// Confirmation data for one node of an active matter; an empty array means nothing is
		// stored for that node.
		sql.append(super.getSQLString("and.nodeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ConfirmDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0243", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 確認リソースデータを取得する(完了分)
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId nodeId
	 * @return 確認データ一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterConfirmDataModel[] getConfirmData4CompletedMatter(
			String systemMatterId, String nodeId) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		//確認データ取得
		sql.append(super.getSQLString("select.confirm"));
		sql.append(" ");
		// Completed-matter counterpart of getConfirmData4ActiveMatter, mapped to
		// CplMatterConfirmDataModel.
		sql.append(super.getSQLString("from.completed.matter.confirm"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, CplMatterConfirmDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0244", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 実行可能ユーザ情報一覧を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId nodeId
	 * @return 実行可能ユーザ情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvExecutableUserOrgzParallelModel[] getActiveExecutableUserFullData(
			String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		// A single stored statement with two markers, matter ID then node ID. The rows are mapped
		// directly to ActvExecutableUserOrgzParallelModel.
		sql.append(super.getSQLString("select.getactiveexecutableuserdatawithorgz"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ActvExecutableUserOrgzParallelModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0246", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

	
	/**
	 * アクティブ案件の実行可能ユーザ情報一覧を取得する.
	 * 業務代行分も返す。
	 * @param localeId localeId
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId nodeId
	 * @param date 処理日付
	 * @param flowId フローID
	 * @param applyNodeFlag 申請ノードのフラグ
	 * @return 実行可能ユーザ情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvExecutableUserCodeWithAct[] getActiveExecutableUserCodeWithAct(
			String localeId, String systemMatterId, String nodeId, Date date, String flowId, boolean applyNodeFlag)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		// The stored statement has ten markers: the matter, node and locale triple twice, then the
		// date twice, the flow ID and the apply-node flag, in exactly the order bound below.
		sql.append(super.getSQLString("select.getactiveexecutableusercodewhitact"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			stmt.setString(index ++, localeId);

			// The second copy of the matter, node and locale triple; the statement uses each of
			// these values in two places.
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			stmt.setString(index ++, localeId);

			// Both date markers get a java.sql.Date built from the same millisecond value. A null
			// date throws NullPointerException here, before execution.
			stmt.setDate(index ++, new java.sql.Date(date.getTime()));
			stmt.setDate(index ++, new java.sql.Date(date.getTime()));
			stmt.setString(index ++, flowId);
			// The boolean is sent as the string "1" or "0".
			stmt.setString(index ++, applyNodeFlag ? "1" : "0");

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			Map<String, ActvExecutableUserCodeWithAct> tempMap = new HashMap<String, ActvExecutableUserCodeWithAct>();
			// Rows are grouped by auth_user_code: the first row for a code creates its entry, and
			// later rows only add their target act user code. Null or empty act codes are skipped,
			// so a code with no act code keeps an entry with nothing added. Example: rows (A,X),
			// (A,null), (B,Y), (A,Z) give A with X and Z, and B with Y.
			while(resultSet.next()) {
				String authCode = resultSet.getString("auth_user_code");
				String actCode = resultSet.getString("target_act_user_code");
				if(!tempMap.containsKey(authCode)) {
					ActvExecutableUserCodeWithAct temp = new ActvExecutableUserCodeWithAct();
					temp.setAuthUserCode(authCode);
					if(actCode != null && !actCode.isEmpty()) {
						temp.addActUserCodeList(actCode);
					}
					tempMap.put(authCode, temp);
				} else {
					if(actCode != null && !actCode.isEmpty()) {
						tempMap.get(authCode).addActUserCodeList(actCode);
					}
				}
			}
			// The array is built from HashMap values, so its order does not follow the order of
			// the query's rows.
			return tempMap.values().toArray(new ActvExecutableUserCodeWithAct[0]);
		} catch (SQLException e) {
			// getActiveExecutableUserCode reports its failures with the same code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0245", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アクティブ案件の実行可能ユーザ情報一覧を取得する.
	 * 業務代行分は返さない。
	 * @param localeId localeId
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 判定対象のノードID
	 * @return 実行可能ユーザ情報一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvExecutableUserCode[] getActiveExecutableUserCode(
			String localeId, String systemMatterId, String nodeId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		// A single stored statement with three markers: matter, node, locale. The rows are mapped
		// directly with createResultObject rather than grouped by auth user as in the method
		// above.
		sql.append(super.getSQLString("select.getactiveexecutableusercode"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ActvExecutableUserCode.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0245", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件を全て取得する（案件開始日基準）.
	 * @param archivePeriodDate アーカイブ期間日付
	 * @return 案件情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterDataModel[] getCompletedMatterWithApplyBaseData(Date archivePeriodDate)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了案件情報一覧取得
		sql.append(super.getSQLString("select.completed.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.matter"));
		sql.append(" ");
		// Selects completed matters by an apply-base-date condition. archivePeriodDate is the only
		// parameter, sent as java.sql.Date, so a null date throws NullPointerException before the
		// query runs.
		sql.append(super.getSQLString("where.applybasedate"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setDate(1, new java.sql.Date(archivePeriodDate.getTime()));

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, CplMatterDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0248", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定テーブルが存在するかを判定する.
	 * @param tableName テーブル名
	 * @return 存在フラグ
	 * @throws WorkflowDAOException DAO例外
	 */
	public boolean isArchiveMatterTable(String tableName) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();
		// A stored count query in which the table name is a bound value, not text substituted into
		// the statement as in the archive readers.
		sql.append(super.getSQLString("select.tablecount"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, tableName);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			int cnt = 0;
			// Reads the count label. True only when it is above zero, so a missing row and a zero
			// count both give false.
			while(resultSet.next()) {
				cnt = resultSet.getInt("count");
			}

			return 0 < cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0249", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件ユーザデータ情報テーブルを取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param taskId タスクID
	 * @param localeId localeId
	 * @return 完了案件ユーザデータ情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterUserDataModel getCplMatterUserWithLocale(String systemMatterId,
			String taskId, String localeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//案件完了ユーザー情報取得
		sql.append(super.getSQLString("select.cpl.matter.user"));
		sql.append(" ");
		sql.append(super.getSQLString("from.cpl.matter.user"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.taskid"));
		sql.append(" ");
		// Matter, task and locale conditions, bound in that order.
		sql.append(super.getSQLString("and.localeid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, taskId);
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			CplMatterUserDataModel rtnModel = null;
			// The loop leaves the last mapped model in rtnModel: null with no rows, the last one
			// when several match.
			for (CplMatterUserDataModel userDataModel : this.createResultObject(resultSet, CplMatterUserDataModel.class)) {
				rtnModel = userDataModel;
			}
			return rtnModel;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0251", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了タスク情報テーブルから完了タスク情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 完了タスク情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterTaskDataModel[] getCplMatterTask(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		// The completed-task select list over the completed-matter task source, mapped to
		// CplMatterTaskDataModel rather than ActvCplTaskDataModel.
		sql.append(super.getSQLString("from.completed.matter.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, CplMatterTaskDataModel.class);
		} catch (SQLException e) {
			// All three getCplMatterTask readers share this message code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0250", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了タスク情報テーブルから完了タスク情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param nodeId 指定のノードID
	 * @return 完了タスク情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterTaskDataModel[] getCplMatterTaskWithNodeId(
			String systemMatterId, String nodeId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.matter.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.nodeid"));
		sql.append(" ");
		// Same node filter and ordering as getCompletedTaskWithNodeId, applied to the
		// completed-matter task source, with no row limit.
		sql.append(super.getSQLString("orderby.completed.task"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, CplMatterTaskDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0250", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了タスク情報テーブルから終了ステータスでない完了タスク情報を取得する.
	 * 最新のものを1件だけ返す。
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 完了タスク情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterTaskDataModel getCplMatterTaskWithEndStatus(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//タスク情報取得
		sql.append(super.getSQLString("select.completed.task"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.matter.task"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));
		sql.append(" ");
		// The status condition named for exclusion; its marker takes SYSTEMCOMPLETE below, and it
		// is applied before the ordering and the one-row limit.
		sql.append(super.getSQLString("and.status.not"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.completed.task"));

		// Cut to the first row of the ordering fragment's order.
		String convertSql = super.convertLimitSql(sql.toString(), 0, 1);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(convertSql);

			//値セット
			stmt.setString(index ++, systemMatterId);
			// SYSTEMCOMPLETE goes in its toString() form into the second marker, after the matter
			// ID.
			stmt.setString(index ++, TaskStatus.SYSTEMCOMPLETE.toString());

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			CplMatterTaskDataModel rtnModel = null;
			// After the limit the loop sees at most one model. It yields that model, or null when
			// no task of the matter passes the status condition.
			for(CplMatterTaskDataModel model : this.createResultObject(resultSet, CplMatterTaskDataModel.class)) {
				rtnModel = model;
			}
			return rtnModel;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0250", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了タスク情報テーブルとユーザデータ情報テーブルから完了タスク情報と完了ユーザ情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @return 完了タスク情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public ArcMatterTaskDataModel[] getCplMatterTaskAndUser(String systemMatterId)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		//完了タスク・ユーザ情報取得
		sql.append(super.getSQLString("select.join.cpl.matter.taskanduser"));
		// Three fragments make up the join: select list, joined sources and join condition. The
		// matter ID is the only parameter, and the rows are mapped to ArcMatterTaskDataModel.
		sql.append(" ");
		sql.append(super.getSQLString("from.join.cpl.matter.taskanduser"));
		sql.append(" ");
		sql.append(super.getSQLString("where.join.cpl.matter.taskanduser"));
		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ArcMatterTaskDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0285", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブ案件承認者テーブルから案件情報を取得する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param tableName テーブル名
	 * @return アーカイブ案件承認者テーブル情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public ArcMatterAuthUserDataModel[] getArcMatterAuthUser(String systemMatterId,
			String tableName) throws WorkflowDAOException {

		//sql作成
		StringBuilder builder = new StringBuilder();

		//アーカイブ案件承認者情報取得
		builder.append(super.getSQLString("select.arc.matter.authuser"));
		builder.append(" ");
		// The archive-table fragment carries a %%%TABLE_NAME%%% marker in place of the table name.
		builder.append(super.getSQLString("from.archive.table"));
		builder.append(" ");
		builder.append(super.getSQLString("where.systemmatterid"));

		// The caller supplies the whole table name, which is inserted as text; the month-based
		// readers insert only a month. A null tableName makes replace throw NullPointerException.
		String sql = builder.toString().replace("%%%TABLE_NAME%%%", tableName);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return createResultObject(resultSet, ArcMatterAuthUserDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0286", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * フロー名称マスタから指定フローの言語リソース情報リストを取得する.
	 * @param flowId flowId
	 * @return 言語リソース情報リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public Map<String, String> getFlowNameFromMaster(String flowId) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.flow.name"));
		sql.append(" ");
		sql.append(super.getSQLString("from.master.flow"));
		sql.append(" ");
		sql.append(super.getSQLString("where.flowid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, flowId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			Map<String, String> returnMap = new HashMap<String, String>();
			// Builds a map from LOCALE_ID to FLOW_NAME. A repeated locale keeps the later row's
			// name, and an unknown flow gives an empty map, not null.
			while(resultSet.next()) {
				returnMap.put(resultSet.getString("LOCALE_ID"), resultSet.getString("FLOW_NAME"));
			}
			return returnMap;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0284", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 対象アクティブ案件に紐づく、ユーザ名称を全て取得する.
	 * @param systemMatterId システム案件ID
	 * @param nodeId nodeID
	 * @param userCode ユーザコード
	 * @param companyCode 会社コード
	 * @param orgzSetCode 組織セットコード
	 * @param orgzCode 組織コード
	 * @return ユーザ名称ごとの言語リソース情報マップ
	 * @throws WorkflowDAOException DAO例外
	 */
	public Map<String, String[]> getUserNameInfo(String systemMatterId, String nodeId, String userCode,
			String companyCode, String orgzSetCode, String orgzCode)
			throws WorkflowDAOException {
		// Maps each locale ID to three names in this order: user, company, organization.
		Map<String, String[]> resultMap = new HashMap<String, String[]>();

		// システムユーザは特別扱い
		if("imw^system".equals(userCode)) {
			// For this literal user code no query runs: each system locale maps to SYSTEM with
			// empty company and organization names.
			try {
				for(String loccaleId : WorkflowUtil.getSystemLocalesId()) {
					resultMap.put(loccaleId, new String[]{"SYSTEM", "", ""});
				}
			} catch (WorkflowException e) {
				// If the system locale list cannot be read, one entry is still produced under
				// Locale.JAPANESE's string form, "ja", so for this user the map is never empty.
				resultMap.put(Locale.JAPANESE.toString(), new String[]{"SYSTEM", "", ""});
			}
			return resultMap;
		}

		//sql作成
		StringBuilder sql = new StringBuilder();

		// A single stored statement, used only for user codes other than the literal system code.
		sql.append(super.getSQLString("select.auth.name"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// Six markers, bound in this order: matter, node, user code, company, organization
			// set, organization.
			stmt.setString(index ++, nodeId);
			stmt.setString(index ++, userCode);
			stmt.setString(index ++, companyCode);
			stmt.setString(index ++, orgzSetCode);
			stmt.setString(index ++, orgzCode);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			while(resultSet.next()) {
				// One entry per locale_id; a later row with the same locale replaces the earlier
				// one.
				String key = resultSet.getString("locale_id");
				String[] value = new String[3];
				value[0] = resultSet.getString("auth_user_name");
				value[1] = resultSet.getString("auth_company_name");
				value[2] = resultSet.getString("auth_orgz_name");
				resultMap.put(key, value);
			}
			// No matching row gives an empty map rather than null.
			return resultMap;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0290", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 対象アクティブ案件に紐づく、確認ユーザ名称を取得する.
	 * @param systemMatterId システム案件ID
	 * @param nodeId nodeID
	 * @param userCode ユーザコード
	 * @param localeId localeId
	 * @param companyCode 会社コード
	 * @param orgzSetCode 組織セットコード
	 * @param orgzCode 組織コード
	 * @return 確認ユーザ名称
	 * @throws WorkflowDAOException DAO例外
	 */
	public String[] getUserNameInfo4Confirm(String systemMatterId, String nodeId, String userCode,
			String localeId, String companyCode, String orgzSetCode, String orgzCode)
					throws WorkflowDAOException {

		// システムユーザは特別扱い
		if("imw^system".equals(userCode)) {
			// Same special user code as getUserNameInfo, but a single array is returned because
			// only one locale is requested.
			return new String[]{"SYSTEM", "", ""};
		}

		//sql作成
		StringBuilder sql = new StringBuilder();	

		sql.append(super.getSQLString("select.confirm.name"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// Seven markers; the locale sits between the user code and the company code.
			// getUserNameInfo's statement has no locale marker.
			stmt.setString(index ++, nodeId);
			stmt.setString(index ++, userCode);
			stmt.setString(index ++, localeId);
			stmt.setString(index ++, companyCode);
			stmt.setString(index ++, orgzSetCode);
			stmt.setString(index ++, orgzCode);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			if(!resultSet.next()) {
				// No match gives null rather than an array of nulls. If several rows match, only
				// the first is read.
				return null;
			}
			// The column labels differ from getUserNameInfo: user_name, company_name and
			// orgz_name.
			String[] rtnAry = new String[3];
			rtnAry[0] = resultSet.getString("user_name");
			rtnAry[1] = resultSet.getString("company_name");
			rtnAry[2] = resultSet.getString("orgz_name");
			return rtnAry;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0291", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブ案件の存在確認を実施する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param archiveMonth アーカイブ月
	 * @return 件数
	 * @throws WorkflowDAOException DAO例外
	 */
	public int getArcMatterDataCount(String systemMatterId, String archiveMonth)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder builder = new StringBuilder();

		//アーカイブ案件件数取得
		builder.append(super.getSQLString("select.count"));
		builder.append(" ");
		builder.append(super.getSQLString("from.archive.matter"));
		builder.append(" ");
		builder.append(super.getSQLString("where.systemmatterid"));

		// Same month substitution as the other archive-matter readers, applied before the count is
		// prepared.
		String sql = builder.toString().replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql);

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			int cnt = 0;
			// A missing row leaves 0, so a zero result means no archived row for the matter in
			// that month's table.
			if(resultSet.next()) {
				cnt = resultSet.getInt("count");
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.2726", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブ案件承認者の存在確認を実施する.
	 * @param systemMatterId アクティブ申請のシステム案件ID
	 * @param authUserCode 検索対照の承認者コード
	 * @param tableName テーブル名
	 * @return 件数
	 * @throws WorkflowDAOException DAO例外
	 */
	public int getArcMatterAuthUserDataCount(String systemMatterId,
			String authUserCode, String tableName) throws WorkflowDAOException {

		//sql作成
		StringBuilder builder = new StringBuilder();

		//アーカイブ案件承認者件数取得
		builder.append(super.getSQLString("select.count"));
		builder.append(" ");
		builder.append(super.getSQLString("from.archive.table"));
		builder.append(" ");
		builder.append(super.getSQLString("where.systemmatterid"));
		builder.append(" ");
		// The auth user code condition follows the matter condition, matching the bind order
		// below.
		builder.append(super.getSQLString("and.authusercode"));

		// Full table name substitution as in getArcMatterAuthUser; the count then covers only that
		// table.
		String sql = builder.toString().replace("%%%TABLE_NAME%%%", tableName);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql);

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, authUserCode);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			int cnt = 0;
			if(resultSet.next()) {
				cnt = resultSet.getInt("count");
			}
			return cnt;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.2727", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 完了案件データを取得する.
	 * @param systemMatterId システムマッターID
	 * @return 完了案件データ
	 * @throws WorkflowDAOException DAO例外
	 */
	public CplMatterDataModel getCplMatter(String systemMatterId) throws WorkflowDAOException {

		//sql作成
		StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.completed.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("from.completed.matter"));
		sql.append(" ");
		sql.append(super.getSQLString("where.systemmatterid"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			CplMatterDataModel[] model = this.createResultObject(resultSet
					, CplMatterDataModel.class);
			// First row or null. Unlike the exact-one checks elsewhere, several matching rows
			// still yield the first.
			return (model == null || model.length == 0) ? null : model[0];
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0306", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブされた案件データを取得する.
	 * @param systemMatterId システムマッターID
	 * @param archiveMonth アーカイブ月
	 * @return アーカイブ案件データ
	 * @throws WorkflowDAOException DAO例外
	 */
	public ArcMatterDataModel getArchiveMatter(String systemMatterId, String archiveMonth)
			throws WorkflowDAOException {
		//sql作成
		StringBuilder builder = new StringBuilder();

		builder.append(super.getSQLString("select.arc.matter"));
		builder.append(" ");
		builder.append(super.getSQLString("from.archive.matter"));
		builder.append(" ");
		builder.append(super.getSQLString("where.systemmatterid"));

		// Month substitution as in the other archive-matter readers; the matter ID stays a bound
		// value.
		String sql = builder.toString().replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ArcMatterDataModel[] model = this.createResultObject(resultSet
					, ArcMatterDataModel.class);
			// First archived row for the matter, or null when that month's table has none.
			return (model == null || model.length == 0) ? null : model[0];
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0307", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * アーカイブされた案件データを全て取得する.
	 * @param archiveMonth アーカイブ月
	 * @return アーカイブ案件データ群
	 * @throws WorkflowDAOException DAO例外
	 */
	public ArcMatterDataModel[] getArchiveMatterAll(String archiveMonth)
			throws WorkflowDAOException {

		//sql作成
		StringBuilder builder = new StringBuilder();

		builder.append(super.getSQLString("select.arc.matter"));
		builder.append(" ");
		// There is no where fragment, so every row of that month's archive table is returned and
		// the statement has no parameters.
		builder.append(super.getSQLString("from.archive.matter"));

		String sql = builder.toString().replace("%%%ARCHIVE_MONTH%%%", archiveMonth);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return this.createResultObject(resultSet, ArcMatterDataModel.class);
		} catch (SQLException e) {
			// An empty array is returned when the table exists but holds no rows; any SQLException
			// is wrapped with this code.
			throw new WorkflowDAOException("IMW.SRV.ERR.0341", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 一時保存のための情報を取得する.
	 * @param flowId フローID
	 * @param applyBaseDate システム日付
	 * @param localeId localeId
	 * @return 申請前データ
	 * @throws WorkflowDAOException DAO例外
	 */
	public ApplyFlowModel getCreateTempInfo(String flowId, Date applyBaseDate, String localeId)
			throws WorkflowDAOException {
		//sql作成
		StringBuilder builder = new StringBuilder();

		// One stored statement with six markers: the flow ID, the apply base date four times, then
		// the locale ID.
		builder.append(super.getSQLString("api.process.tempsavemanager.createtempsavematter.gettempflowinfo"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(builder.toString());

			//値セット
			stmt.setString(index ++, flowId);
			// Each of the four date markers gets a java.sql.Date built from the same millisecond
			// value; a null applyBaseDate throws NullPointerException here.
			stmt.setDate(index ++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setDate(index ++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setDate(index ++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setDate(index ++, new java.sql.Date(applyBaseDate.getTime()));
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ApplyFlowModel[] model = this.createResultObject(resultSet
					, ApplyFlowModel.class);
			// The first row is mapped to ApplyFlowModel, or null when no row matches the flow,
			// dates and locale.
			return (model == null || model.length == 0) ? null : model[0];
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0308", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定ノードの直前の人間系ノードで処理した完了ユーザ情報を取得する.
	 * 直前の人間系ノードが1つでない場合はnullを返す。
	 * @param systemMatterId システム案件ID
	 * @param nodeId nodeID
	 * @param localeId localeId
	 * @return 完了処理ユーザ情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplUserDataModel getBeforeCompleteHumanTaskUserInfo(String systemMatterId, String nodeId,
			String localeId) throws WorkflowDAOException {
		// The flow is loaded for the active matter: EngineMatterUtil supplies the last process ID,
		// then a FlowManager built from the login group and localeId returns the transaction flow.
		// Both checked exception types are wrapped, so callers see only WorkflowDAOException.
		Flow flow = null;
		try {
			//フロー情報取得
			String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
			FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
			flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
		} catch (EngineException e) {
			throw new WorkflowDAOException(e);
		} catch (WorkflowException e) {
			throw new WorkflowDAOException(e);
		}

		//直前の人間系ノードを収集
		Node node = flow.getNode(nodeId);
		List<String> preHumanNodeList = new ArrayList<String>();
		// setPreHumanNode fills the list by walking backwards from the node in memory; no query
		// runs until this walk is done.
		setPreHumanNode(preHumanNodeList, node);
		// Exactly one preceding human node is required. None (for example when the node directly
		// follows the start node) or several (such as two human branches merging) gives null.
		if(preHumanNodeList.size() != 1) {
			return null;
		}

		//最新の完了タスクの処理ユーザを取得
		String taskId = getLatestCompletedTaskId(systemMatterId, preHumanNodeList.get(0));
		// A null or empty task ID means the node has no completed task, and null is returned.
		// Otherwise the user of that task in the requested locale is returned, which is itself
		// null unless exactly one row matches.
		if(taskId != null && !taskId.isEmpty()) {
			return getCompletedTaskUser(systemMatterId, taskId, localeId);
		}
		return null;
	}


	/**
	 * 指定ノードより前にある人間系ノードのIDをリストに追加する.
	 * 人間系以外のノードはさらに遡って探す。
	 * @param preHumanNodeList 人間系ノードIDの格納先
	 * @param node 起点ノード
	 */
	private void setPreHumanNode(List<String> preHumanNodeList, Node node) {
		// Recursion ends when a node has no predecessor array.
		if(node.getPreviousNode() == null) {
			return;
		}
		// Only the first predecessor is tested for being the start node. When it is, the walk
		// stops without looking at any other predecessors of the same node.
		if(node.getPreviousNode()[0].isStartNode()) {
			return;
		}
		// Human predecessors are recorded and not walked past; other nodes are walked through
		// recursively. Example: H1 → System → Target gives [H1], and H1 and H2 merging into Target
		// give [H1, H2]. A human node reached along two branches is added once per branch.
		for(Node preNode : node.getPreviousNode()) {
			if(preNode.isHumanNode()) {
				preHumanNodeList.add(preNode.getId());
			} else {
				setPreHumanNode(preHumanNodeList, preNode);
			}
		}
	}


	/**
	 * 削除対象となるテーブル名称一覧を取得する.
	 * @param tableName テーブルプレフィックス
	 * @return テーブル名称一覧
	 * @throws WorkflowDAOException DAO例外
	 */
	public String[] getArchiveTableNames(String tableName) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		sql.append(super.getSQLString("select.archive.table"));
		sql.append(" ");
		// The prefix-match condition appended after the select comes from the dialect chosen by
		// the base class's database type, so the statement text varies by database.
		sql.append(DialectFactory.getDialect(super.getDbType()).getPrefixLikeSearchStr());

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(1, tableName);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			List<String> resultList = new ArrayList<String>();
			// The tableName argument fills the single marker of that condition, and matching
			// table_name values are collected in row order; no match gives an empty array.
			while(resultSet.next()) {
				resultList.add(resultSet.getString("table_name"));
			}
			return resultList.toArray(new String[0]);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0339", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定されたノードで最後に処理した完了ユーザを取得する.
	 * @param systemMatterId システム案件ID
	 * @param nodeId nodeId
	 * @return ユーザ情報
	 * @throws WorkflowDAOException DAO例外
	 */
	public ActvCplUserDataModel getCplUserLastExecuteUser(String systemMatterId, String nodeId)
			throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		// Joins completed tasks with their users, filters by matter, node and three statuses,
		// applies the end-date ordering fragment and keeps one row after the limit rewrite.
		sql.append(super.getSQLString("select.join.cpluser"));
		sql.append(" ");
		sql.append(super.getSQLString("from.join.cpltaskuser"));
		sql.append(" ");
		sql.append(super.getSQLString("where.join.cpltaskuser"));
		sql.append(" ");
		sql.append(super.getSQLString("and.join.cpltaskuser.systemmatter"));
		sql.append(" ");
		sql.append(super.getSQLString("and.join.cpltaskuser.nodeid"));
		sql.append(" ");
		sql.append(super.getSQLString("and.join.cpltaskuser.status.in3"));
		sql.append(" ");
		sql.append(super.getSQLString("orderby.join.cpltaskuser.enddesc"));

		String convertSql = super.convertLimitSql(sql.toString(), 0, 1);

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(convertSql);

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			// The three status markers are filled with APPLY, REAPPLY and APPROVE in that order;
			// rows at the node in other statuses do not take part.
			stmt.setString(index ++, TaskStatus.APPLY.toString());
			stmt.setString(index ++, TaskStatus.REAPPLY.toString());
			stmt.setString(index ++, TaskStatus.APPROVE.toString());

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			ActvCplUserDataModel[] model = super.createResultObject(resultSet, ActvCplUserDataModel.class, false);
			// Null when no completed task at the node is in one of the three statuses.
			return (model.length == 1) ? model[0] : null;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.1268", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 引き戻し対象ノードまでに存在するタスクを取得する.
	 * @param systemMatterId システム案件ID
	 * @param nodeId nodeId
	 * @return 前続きタスク情報群
	 * @throws WorkflowDAOException DAO例外
	 */
	public BeforeTaskDataModel[] getBeforeTask4PullBackTargetNode(String systemMatterId,
			String nodeId) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		// A single stored statement with three markers: the matter ID, the node ID, then the
		// matter ID again.
		sql.append(super.getSQLString("select.beforetask.pullbacktargetnode"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			stmt.setString(index ++, nodeId);
			stmt.setString(index ++, systemMatterId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			return super.createResultObject(resultSet, BeforeTaskDataModel.class);
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0330", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

    /**
     * 差し戻し処理の後の復元先タスクを取得する.
     * @param systemMatterId システム案件ID
     * @param node ノード
     * @param sendBackDate 差し戻し日時
     * @return タスク情報
     * @throws WorkflowDAOException DAO例外
     */
    public ActvCplTaskDataModel getRestoreTaskInfo(String systemMatterId, Node node, Date sendBackDate)
            throws WorkflowDAOException {
        //sql作成
        StringBuilder sql = new StringBuilder();

        // The outer query filters by matter and a status condition. The exists block's subquery is
        // built from an end-date condition, the node, the matter, a grouping and a having clause
        // on the maximum end date. Fragment order fixes marker order: outer matter ID, outer
        // status, inner end date, inner node, inner matter ID.
        sql.append(super.getSQLString("select.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("from.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("where.cplnodeinfo.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.cplnodeinfo.status.not"));
        sql.append(" ");
        sql.append(super.getSQLString("andexists.cplnodeinfo.parenthesis.start"));
        sql.append(" ");
        sql.append(super.getSQLString("select.sub.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("from.sub.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("where.sub.cplnodeinfo.end_date"));
        sql.append(" ");
        sql.append(super.getSQLString("and.nodeid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("groupby.sub.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("having.sub.cplnodeinfo.maxenddate"));
        sql.append(" ");
        sql.append(super.getSQLString("andexists.cplnodeinfo.parenthesis.end"));

        //変数宣言
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            //コネクション取得
            conn = super.getConnection();

            //ステートメント
            stmt = conn.prepareStatement(sql.toString());

            //値セット
            stmt.setString(index ++, systemMatterId);
            // CANCEL fills the status marker of the outer condition named for exclusion.
            stmt.setString(index ++, TaskStatus.CANCEL.toString());
            // The send-back date is bound as Timestamp, which keeps the time of day, unlike the
            // java.sql.Date binds elsewhere in this class. A null sendBackDate or node throws
            // NullPointerException during binding.
            stmt.setTimestamp(index ++, new Timestamp(sendBackDate.getTime()));
            stmt.setString(index ++, node.getId());
            stmt.setString(index ++, systemMatterId);

            //sql実行
            resultSet = stmt.executeQuery();

            //戻り値
            ActvCplTaskDataModel[] model = super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
            // Null unless exactly one completed row survives both the outer condition and the
            // exists test.
            return (model.length == 1) ? model[0] : null;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0332", e);
        } finally {
            //各種リソース開放処理を行う
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合にのみコネクションを開放する
            if(UnitModeUtil.getInstance().isServerMode()){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 汎用引き戻しを実行した後の汎用引き戻し復帰先ノードの現在のステータス.
     * @param systemMatterId システム案件ID
     * @param node ノード
     * @return タスク情報
     * @throws WorkflowDAOException DAO例外
     */
    public ActvCplTaskDataModel getSendBackExecuteTaskInfo(String systemMatterId, Node node)
            throws WorkflowDAOException {
        //sql作成
        StringBuilder sql = new StringBuilder();

        // There is no outer status condition. Inside the exists block, the node and SENDBACK
        // status, grouped with the maximum-end-date having clause, pick the rows the outer query
        // returns.
        sql.append(super.getSQLString("select.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("from.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("where.cplnodeinfo.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("andexists.cplnodeinfo.parenthesis.start"));
        sql.append(" ");
        sql.append(super.getSQLString("select.sub.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("from.sub.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("where.nodeid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.status"));
        sql.append(" ");
        sql.append(super.getSQLString("and.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("groupby.sub.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("having.sub.cplnodeinfo.maxenddate"));
        sql.append(" ");
        sql.append(super.getSQLString("andexists.cplnodeinfo.parenthesis.end"));

        //変数宣言
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            //コネクション取得
            conn = super.getConnection();

            //ステートメント
            stmt = conn.prepareStatement(sql.toString());

            //値セット
            stmt.setString(index ++, systemMatterId);
            // Bind order: matter ID, node ID, SENDBACK, then the matter ID again for the inner
            // matter condition.
            stmt.setString(index ++, node.getId());
            stmt.setString(index ++, TaskStatus.SENDBACK.toString());
            stmt.setString(index ++, systemMatterId);

            //sql実行
            resultSet = stmt.executeQuery();

            //戻り値
            ActvCplTaskDataModel[] model = super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
            // Null when no row, or more than one, is found.
            return (model.length == 1) ? model[0] : null;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0335", e);
        } finally {
            //各種リソース開放処理を行う
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合にのみコネクションを開放する
            if(UnitModeUtil.getInstance().isServerMode()){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 現在完了ノードの完了日が最大の、ノード情報一覧を取得する.
     * @param systemMatterId システム案件ID
     * @return タスク情報
     * @throws WorkflowDAOException DAO例外
     */
    public ActvCplTaskDataModel[] getBackwardCompletedNodeInfo(String systemMatterId)
            throws WorkflowDAOException {
        //sql作成
        StringBuilder sql = new StringBuilder();

        // Like getRestoreTaskInfo but the subquery has no end-date or node condition, so the
        // grouping and maximum-end-date test span every node of the matter and all matching rows
        // are returned.
        sql.append(super.getSQLString("select.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("from.cplnodeinfo"));
        sql.append(" ");
        sql.append(super.getSQLString("where.cplnodeinfo.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.cplnodeinfo.status.not"));
        sql.append(" ");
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

        //変数宣言
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            //コネクション取得
            conn = super.getConnection();

            //ステートメント
            stmt = conn.prepareStatement(sql.toString());

            //値セット
            stmt.setString(index ++, systemMatterId);
            // Three markers: matter ID, CANCEL for the outer status condition, then the matter ID
            // for the subquery.
            stmt.setString(index ++, TaskStatus.CANCEL.toString());
            stmt.setString(index ++, systemMatterId);

            //sql実行
            resultSet = stmt.executeQuery();

            //戻り値
            return super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0333", e);
        } finally {
            //各種リソース開放処理を行う
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合にのみコネクションを開放する
            if(UnitModeUtil.getInstance().isServerMode()){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 現在の完了済みユーザのユーザ情報（認可ユーザコードのみ）一覧を取得する.
     * @param systemMatterId システム案件ID
     * @return ユーザ情報群
     * @throws WorkflowDAOException DAO例外
     */
    public String[] getAuthUserCode4CplUser(String systemMatterId)
            throws WorkflowDAOException {
        //sql作成
        StringBuilder sql = new StringBuilder();

        sql.append(super.getSQLString("select.cpluser.authusercode"));
        sql.append(" ");
        sql.append(super.getSQLString("from.cpl.matter.user"));
        sql.append(" ");
        sql.append(super.getSQLString("where.systemmatterid"));

        //変数宣言
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            //コネクション取得
            conn = super.getConnection();

            //ステートメント
            stmt = conn.prepareStatement(sql.toString());

            //値セット
            stmt.setString(1, systemMatterId);

            //sql実行
            resultSet = stmt.executeQuery();

            //戻り値
            List<String> resultList = new ArrayList<String>();
            // Codes are returned in row order; repeats are kept exactly as the select fragment
            // returns them.
            while(resultSet.next()) {
                resultList.add(resultSet.getString("auth_user_code"));
            }
            return resultList.toArray(new String[0]);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0334", e);
        } finally {
            //各種リソース開放処理を行う
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合にのみコネクションを開放する
            if(UnitModeUtil.getInstance().isServerMode()){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * BeforeTaskの件数を取得する.
     * @param systemMatterId システム案件ID
     * @param nodeId ノードID
     * @return 取得件数
     * @throws WorkflowDAOException DAO例外
     */
    public int getBeforeTaskCount(String systemMatterId, String nodeId)
            throws WorkflowDAOException {
        //sql作成
        StringBuilder sql = new StringBuilder();

        sql.append(super.getSQLString("select.count"));
        sql.append(" ");
        sql.append(super.getSQLString("from.before.task"));
        sql.append(" ");
        sql.append(super.getSQLString("where.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.nodeid"));

        //変数宣言
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            //コネクション取得
            conn = super.getConnection();

            //ステートメント
            stmt = conn.prepareStatement(sql.toString());

            //値セット
            stmt.setString(index ++, systemMatterId);
            stmt.setString(index ++, nodeId);

            //sql実行
            resultSet = stmt.executeQuery();

            //戻り値
            int cnt = 0;
            // Reads the count label; 0 when no row is returned.
            if(resultSet.next()) {
                cnt = resultSet.getInt("count");
            }
            return cnt;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0336", e);
        } finally {
            //各種リソース開放処理を行う
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合にのみコネクションを開放する
            if(UnitModeUtil.getInstance().isServerMode()){
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 指定されたノード以降の流れの承認済タスクのノード一覧を取得する.
     * @param systemMatterId システム案件ID
     * @param nodeId ノードID
     * @return ノードIDリスト
     * @throws WorkflowDAOException DAO例外
     */
    public List<String> getAfterApprovedNodeList(String systemMatterId, String nodeId)
            throws WorkflowDAOException {
        //sql作成
        StringBuilder sql = new StringBuilder();

        // A single stored statement with eleven markers, bound in a fixed order below. If the
        // stored statement's marker order changes, this bind list must change with it.
        sql.append(super.getSQLString("select.getafterapprovednodelist"));

        //変数宣言
        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        int index = 1;
        try {
            //コネクション取得
            conn = super.getConnection();

            //ステートメント
            stmt = conn.prepareStatement(sql.toString());

            //値セット
            stmt.setString(index ++, systemMatterId);
            // Three node types in this order: approve, dynamic, system.
            stmt.setString(index ++, NodeType.nodeTyp_Approve.toString());
            stmt.setString(index ++, NodeType.nodeTyp_Dynamic.toString());
            stmt.setString(index ++, NodeType.nodeTyp_System.toString());
            // Three task statuses in this order: APPROVE, APPROVERESTORE, MATTERHANDLE.
            stmt.setString(index ++, TaskStatus.APPROVE.toString());
            stmt.setString(index ++, TaskStatus.APPROVERESTORE.toString());
            stmt.setString(index ++, TaskStatus.MATTERHANDLE.toString());
            // Then the matter and node pair twice, with CANCEL bound last.
            stmt.setString(index ++, systemMatterId);
            stmt.setString(index ++, nodeId);
            stmt.setString(index ++, systemMatterId);
            stmt.setString(index ++, nodeId);
            stmt.setString(index ++, TaskStatus.CANCEL.toString());

            //sql実行
            resultSet = stmt.executeQuery();

            //戻り値
            List<String> nodList = new ArrayList<String>();
            // node_id values are collected in row order; duplicates are kept if the statement
            // returns them.
            while(resultSet.next()) {
                nodList.add(resultSet.getString("node_id"));
            }
            return nodList;
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0338", e);
        } finally {
            //各種リソース開放処理を行う
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);
            // サーバモードの場合にのみコネクションを開放する
            if(UnitModeUtil.getInstance().isServerMode()){
                super.closeConnection(conn);
            }
        }
    }

	/**
	 * アクティブ案件を処理した全ユーザの一覧を取得する.
	 * システムユーザは除外する。
	 * @param systemMatterId システム案件ID
	 * @param localeId localeId
	 * @return 処理ユーザ情報リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public List<ActvCplUserDataModel> getActvMatterProcessUser(String systemMatterId, String localeId)
			throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		// Fourteen markers: the matter ID, thirteen task statuses, then the locale ID.
		sql.append(super.getSQLString("select.actvmatter.allprocessuser"));

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setString(index ++, systemMatterId);
			// The statuses fill consecutive markers in this fixed order; a status left out of this
			// list is not bound, so users who handled tasks only in that status are not returned.
			stmt.setString(index ++, TaskStatus.APPLY.toString());
			stmt.setString(index ++, TaskStatus.REAPPLY.toString());
			stmt.setString(index ++, TaskStatus.APPROVE.toString());
			stmt.setString(index ++, TaskStatus.APPROVEEND.toString());
			stmt.setString(index ++, TaskStatus.DENY.toString());
			stmt.setString(index ++, TaskStatus.SENDBACK.toString());
			stmt.setString(index ++, TaskStatus.PULLBACK.toString());
			stmt.setString(index ++, TaskStatus.SENDBACKTOPULLBACK.toString());
			stmt.setString(index ++, TaskStatus.MATTERHANDLE.toString());
			stmt.setString(index ++, TaskStatus.RESERVE.toString());
			stmt.setString(index ++, TaskStatus.RESERVECANCEL.toString());
			stmt.setString(index ++, TaskStatus.DISCONTINUE.toString());
			stmt.setString(index ++, TaskStatus.MATTERSTART.toString());
			stmt.setString(index ++, localeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			List<ActvCplUserDataModel> list = new ArrayList<ActvCplUserDataModel>();
			ActvCplUserDataModel model = null;
			// Rows whose auth_user_code equals the literal system user code are skipped. Each
			// remaining row becomes a new model carrying only the code and name, so a user read in
			// several rows appears several times in the list.
			while(resultSet.next()) {
				String code = resultSet.getString("auth_user_code");
				// システムユーザは除外
				if("imw^system".equals(code)) {
					continue;
				}
				model = new ActvCplUserDataModel();
				model.setAuthUserCode(code);
				model.setAuthUserName(resultSet.getString("auth_user_name"));
				list.add(model);
			}
			// An empty list, not null, when no user matches.
			return list;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0342", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

	/**
	 * 現在の案件を実行可能なユーザ情報一覧から、authCodeに合致し、かつ現時点で実行可能なユーザ一覧を取得する.
	 * 業務代行分の適用も行う。
	 * @param authCodeList 指定ユーザコードリスト
	 * @param date 判定日
	 * @param flowId フローID
	 * @param applyNodeFlag 申請ノードのフラグ
	 * @return 実行可能なユーザコードのマップ. key=認可ユーザコード value=代行可能ユーザコードで実行可能者リスト
	 * @throws WorkflowDAOException DAO例外
	 */
	public Map<String, List<String>> searchTargetActUser(List<String> authCodeList,
			Date date, String flowId, boolean applyNodeFlag) throws WorkflowDAOException {
		//sql作成
		StringBuilder sql = new StringBuilder();

		// The stored fragment ends where an OR group is appended, so the statement text grows with
		// the size of authCodeList.
		sql.append(super.getSQLString("select.gettargetactuser"));

		//指定されたauthCodeにて、ユーザを絞込む（ORで結ぶ）
		sql.append("(");
		// One equality marker per code, joined by OR. Two codes give (act1.original_act_user_code
		// = ? OR act1.original_act_user_code = ?).
		for(int i = 0; i < authCodeList.size(); i++) {
			if(i != 0) {
				sql.append(" OR ");
			}
			sql.append("act1.original_act_user_code = ?");
		}
		sql.append(")");

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		int index = 1;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql.toString());

			//値セット
			stmt.setDate(index ++, new java.sql.Date(date.getTime()));
			// Four fixed markers come first: the date twice, the flow ID and the apply flag as "1"
			// or "0". The auth codes then fill positions 5 onward, so three codes take 5, 6 and 7.
			stmt.setDate(index ++, new java.sql.Date(date.getTime()));
			stmt.setString(index ++, flowId);
			stmt.setString(index ++, applyNodeFlag ? "1" : "0");
			// Codes are bound in list order, matching the OR group built above.
			for(String auth : authCodeList) {
				stmt.setString(index++, auth);
			}

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			Map<String, List<String>> tempMap = new HashMap<String, List<String>>();
			// Groups target_act_user_code by auth_user_code. Unlike
			// getActiveExecutableUserCodeWithAct, every act code is added as read, including null.
			// Example: rows (A,A), (A,X), (B,B) give A → [A, X] and B → [B].
			while(resultSet.next()) {
				String authCode = resultSet.getString("auth_user_code");
				String actCode = resultSet.getString("target_act_user_code");

				// 認可ユーザコードが無い場合は設定する
				if(!tempMap.containsKey(authCode)) {
					List<String> temp = new ArrayList<String>();
					temp.add(actCode);
					tempMap.put(authCode, temp);
					// 存在する場合は、業務代行者(主体者本人含む)に追加
				} else {
					tempMap.get(authCode).add(actCode);
				}
			}
			// A HashMap; an auth code with no rows is absent rather than mapped to an empty list.
			return tempMap;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.2705", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}


	/**
	 * 指定ノードの最新の完了タスクIDを取得する.
	 * @param systemMatterId システム案件ID
	 * @param nodeId nodeID
	 * @return タスクID
	 * @throws WorkflowDAOException DAO例外
	 */
	private String getLatestCompletedTaskId(String systemMatterId, String nodeId)
			throws WorkflowDAOException {

		// One stored statement; its two markers are bound at fixed positions 1 and 2 rather than
		// with a counter.
		String sql = super.getSQLString("select.getlatestcompletedtaskid");

		//変数宣言
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;
		try {
			//コネクション取得
			conn = super.getConnection();

			//ステートメント
			stmt = conn.prepareStatement(sql);

			//値セット
			stmt.setString(1, systemMatterId);
			stmt.setString(2, nodeId);

			//sql実行
			resultSet = stmt.executeQuery();

			//戻り値
			String rtnStr = null;
			// The last row's task_id is kept, so the stored statement's own ordering decides which
			// ID counts as latest. No row gives null, which getBeforeCompleteHumanTaskUserInfo
			// treats as no completed task.
			while(resultSet.next()) {
				rtnStr = resultSet.getString("task_id");
			}
			return rtnStr;
		} catch (SQLException e) {
			throw new WorkflowDAOException("IMW.SRV.ERR.0345", e);
		} finally {
			//各種リソース開放処理を行う
			super.closeResultSet(resultSet);
			super.closeStatement(stmt);
			// サーバモードの場合にのみコネクションを開放する
			if(UnitModeUtil.getInstance().isServerMode()){
				super.closeConnection(conn);
			}
		}
	}

}
