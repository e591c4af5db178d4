/*
 * Runs the SELECT queries used by the workflow scheduler batches. Each method looks up its SQL
 * text by key through the base DAO, prepares it on a base-DAO connection, binds values by position
 * and maps the rows to model arrays with createResultObject. Methods that expect a single record
 * return the first element, or null when nothing matched. Each method wraps an SQLException in a
 * WorkflowDAOException with its own message ID. Each finally block closes the result set and
 * statement, but closes the connection only in server mode.
 */
package jp.co.eldeto.system.workflow.job_scheduler;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.CplMatterDataModel;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/** ジョブスケジューラ用SELECTデータアクセスクラス */
public class SelectDao4JobScheduler extends WorkflowDAOBase {

    /**
     * コンストラクタ
     * @param loginGroupId ログイングループID
     */
    public SelectDao4JobScheduler(String loginGroupId) {
        // Hands the login group ID to the base DAO. This class keeps no state of its own, so every
        // method depends only on the base and its arguments.
        super(loginGroupId);
    }

    /**
     * タスクテーブル情報取得
     * @param limitDate 期限日時
     * @return タスク情報リスト
     * @throws WorkflowDAOException ワークフローDAO例外
     */
	public ActvTaskDataModel[] getPressMailTaskInfo(Date limitDate) throws WorkflowDAOException {
		StringBuilder sql = new StringBuilder();
		// SQL text comes from the base DAO by key. Its placeholders must match, in number and
		// order, the four bindings set below.
		sql.append(super.getSQLString("batch.workflowautopressmailbatch"));

		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet resultSet = null;

		try {
			conn = super.getConnection();
			stmt = conn.prepareStatement(sql.toString());

			// Placeholders 1–3 take the apply, approve and dynamic node types in that order.
			// Reordering them changes which value meets which condition in the SQL.
			stmt.setString(1, NodeType.nodeTyp_Apply.toString());
			stmt.setString(2, NodeType.nodeTyp_Approve.toString());
			stmt.setString(3, NodeType.nodeTyp_Dynamic.toString());
			// The cutoff is bound as java.sql.Date, a date-only SQL type, unlike the Timestamp
			// bindings of the monitoring and expiry queries.
			stmt.setDate(4, new java.sql.Date(limitDate.getTime()));

			resultSet = stmt.executeQuery();

			// Returns the mapped array directly; the press job treats a null result as "no
			// targets".
			return super.createResultObject(resultSet, ActvTaskDataModel.class);

		} catch (SQLException e) {

			// The SQLException is wrapped with a message ID specific to this query, so failures
			// can be traced to this method.
			throw new WorkflowDAOException("IMW.SRV.ERR.0315", e);

		} finally {

			// Cleanup runs whether the query succeeded or threw, closing resources in reverse
			// order of opening.
			super.closeResultSet(resultSet);

			super.closeStatement(stmt);

			// The connection is closed only in server mode; in other modes it is left open.
			if ( UnitModeUtil.getInstance().isServerMode() ) {
				super.closeConnection(conn);
			}
		}

	}

    /**
     * 完了タスクテーブル情報取得
     * @param systemMatterId システム案件ID
     * @param actionId アクションID
     * @return タスク情報
     * @throws EngineException 例外
     */
    public ActvCplTaskDataModel getPressMailBeforeTaskInfo(String systemMatterId, String actionId) throws EngineException {

        StringBuilder sql = new StringBuilder();

        // The statement is assembled from five SQL fragments joined with spaces. Together they
        // must provide the six placeholders bound below.
        sql.append(super.getSQLString("select.completed.task"));
        sql.append(" ");
        sql.append(super.getSQLString("from.completed.task"));
        sql.append(" ");
        sql.append(super.getSQLString("where.systemmatterid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.actionid"));
        sql.append(" ");
        sql.append(super.getSQLString("and.nodetype.in4"));
        sql.append(" ");

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;
        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());
            // Matter ID and action ID fill placeholders 1 and 2; the four node types follow in
            // positions 3–6.
            stmt.setString(1, systemMatterId);
            stmt.setString(2, actionId);
            // Unlike the batch queries, this one also includes the start node type along with
            // apply, approve and dynamic.
            stmt.setString(3, NodeType.nodeTyp_Start.toString());
            stmt.setString(4, NodeType.nodeTyp_Apply.toString());
            stmt.setString(5, NodeType.nodeTyp_Approve.toString());
            stmt.setString(6, NodeType.nodeTyp_Dynamic.toString());

            resultSet = stmt.executeQuery();

            // Uses the three-argument createResultObject with false as the extra flag.
            ActvCplTaskDataModel[] model = super.createResultObject(resultSet, ActvCplTaskDataModel.class, false);

            // Only the first matching completed task is returned, and null stands for no match.
            return (model == null || model.length == 0) ? null : model[0];

        } catch (SQLException e) {

            // Declared to throw EngineException, but SQL failures are raised as
            // WorkflowDAOException with ID 0316.
            throw new WorkflowDAOException("IMW.SRV.ERR.0316", e);

        } finally {

            super.closeResultSet(resultSet);

            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * タスクテーブル情報取得
     * @param limitDate 作成日（承認待ち状態）の期限日時
     * @return タスク情報リスト
     * @throws WorkflowDAOException ワークフローDAO例外
     */
    public ActvTaskDataModel[] getAutoProcessTaskInfo(Date limitDate) throws WorkflowDAOException {

        StringBuilder sql = new StringBuilder();
        // Auto-process targets come from their own SQL key, with five placeholders.
        sql.append(super.getSQLString("batch.workflowautoprocessbatch"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();

            stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, NodeType.nodeTyp_Apply.toString());
            stmt.setString(2, NodeType.nodeTyp_Approve.toString());
            stmt.setString(3, NodeType.nodeTyp_Dynamic.toString());
            // The fourth placeholder limits rows to the approval-wait status; the cutoff date is
            // fifth.
            stmt.setString(4, TaskStatus.APPROVEWAIT.toString());
            // Bound as java.sql.Date in the same way as the press-mail cutoff.
            stmt.setDate(5, new java.sql.Date(limitDate.getTime()));

            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, ActvTaskDataModel.class);

        } catch (SQLException e) {

            // Message ID 0317 identifies failures of the auto-process query.
            throw new WorkflowDAOException("IMW.SRV.ERR.0317", e);

        } finally {

            super.closeResultSet(resultSet);

            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * タスク情報を取得します。
     * @return タスク情報
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public ActvTaskDataModel[] getUserZeroTaskInfo() throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Query for the user-zero alert batch; it takes only the three node types and no date.
        sql.append(super.getSQLString("batch.workflowalertuserzerobatch"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            // Same node-type order as the other batch queries: apply, approve, dynamic.
            stmt.setString(1, NodeType.nodeTyp_Apply.toString());
            stmt.setString(2, NodeType.nodeTyp_Approve.toString());
            stmt.setString(3, NodeType.nodeTyp_Dynamic.toString());
            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, ActvTaskDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0318", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * タスク情報を取得します。（単体分岐直後に配置されたタスク情報）
     * @return タスク情報
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public ActvTaskDataModel[] getSingleBranchTaskInfo() throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // The single-branch alert query has no placeholders, so the statement executes with no
        // bindings.
        sql.append(super.getSQLString("batch.workflowalertstopbranchstartbatch"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, ActvTaskDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0319", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * 監視設定情報(ワークフロー監視バッチ)を取得します。（前回取得日時）
     * @param batchId バッチID
     * @return 監視設定情報(ワークフロー監視バッチ)
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public JobSchedulerDataModel getMonitoringBatchDatetimeInfo(String batchId) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Reads the previous fetch time for the given batch ID.
        sql.append(super.getSQLString("batch.workflowmonitoringbatch.batchbeforedate"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, batchId);
            resultSet = stmt.executeQuery();

            // Uses the three-argument variant with false, as the completed-task lookup does.
            JobSchedulerDataModel[] model = super.createResultObject(resultSet, JobSchedulerDataModel.class, false);

            // Only one record per batch is used, so extra rows are ignored and an empty result
            // gives null.
            return (model == null || model.length == 0) ? null : model[0];
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0324", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * 案件情報(ワークフロー完了状態)を取得します。
     * @param beforeDatetime 前回取得日時
     * @param nowDatetime 取得日時
     * @return 案件情報(ワークフロー完了状態)
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public CplMatterDataModel[] getMonitoringBatchMatterInfo(Date beforeDatetime, Date nowDatetime) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Completed matters between two instants, used by the monitoring batch.
        sql.append(super.getSQLString("batch.workflowmonitoringbatch.cplmatter"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            // Both bounds are bound as Timestamp, keeping the time of day. The previous fetch time
            // is position 1 and the current time position 2, so swapping the arguments reverses
            // the window.
            stmt.setTimestamp(1, new Timestamp(beforeDatetime.getTime()));
            stmt.setTimestamp(2, new Timestamp(nowDatetime.getTime()));
            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, CplMatterDataModel.class);
        } catch (SQLException e) {
            // Message ID 0325 marks failures of the completed-matter query.
            throw new WorkflowDAOException("IMW.SRV.ERR.0325", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * 監視設定情報(ワークフロー監視)を取得します。（フロー監視）
     * @param flowId フローID
     * @return 監視設定情報(ワークフロー監視)(フロー監視)
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public MonitoringFlowJobSchedulerDataModel getMonitoringBatchMonitoringFlow(String flowId) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Flow-monitoring settings for a single flow ID.
        sql.append(super.getSQLString("batch.workflowmonitoringbatch.monitoringflow"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, flowId);
            resultSet = stmt.executeQuery();

            // Uses the two-argument variant and returns only the first row, or null.
            MonitoringFlowJobSchedulerDataModel[] model = super.createResultObject(resultSet, MonitoringFlowJobSchedulerDataModel.class);

            return (model == null || model.length == 0) ? null : model[0];
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0326", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * 監視設定情報(ワークフロー監視)を取得します。（案件監視）
     * @param processStatus 工程状態
     * @return 監視設定情報(ワークフロー監視)(案件監視)
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public MonitoringMatterJobSchedulerDataModel getMonitoringBatchMonitoringMatter(String processStatus) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Matter-monitoring settings selected by process status.
        sql.append(super.getSQLString("batch.workflowmonitoringbatch.monitoringmatter"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            stmt.setString(1, processStatus);
            resultSet = stmt.executeQuery();

            // Returns only the first row, or null when none match.
            MonitoringMatterJobSchedulerDataModel[] model = super.createResultObject(resultSet, MonitoringMatterJobSchedulerDataModel.class);

            return (model == null || model.length == 0) ? null : model[0];
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0327", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }

    }

    /**
     * タスク情報を取得します。（合流式分岐手前に配置されたタスク情報）
     * @return タスク情報
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public ActvTaskDataModel[] getIncludeBranchEndTaskInfo() throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // The merge-branch alert query has no placeholders, like the single-branch query.
        sql.append(super.getSQLString("batch.workflowalertstopbranchendbatch"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, ActvTaskDataModel.class);
        } catch (SQLException e) {
            // Message ID 0321 marks failures of the merge-branch query.
            throw new WorkflowDAOException("IMW.SRV.ERR.0321", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * タスク情報を取得します。（期限切れの案件）
     * @param date 基準日時
     * @return タスク情報
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public ActvTaskDataModel[] getExpiredMatterInfo(Date date) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Expired-matter query; its single placeholder is the reference date and time.
        sql.append(super.getSQLString("batch.workflowalertexpirematter"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            // Bound as Timestamp, so the time of day takes part in the expiry comparison.
            stmt.setTimestamp(1, new Timestamp(date.getTime()));
            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, ActvTaskDataModel.class);
        } catch (SQLException e) {
            throw new WorkflowDAOException("IMW.SRV.ERR.0322", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }
    }

    /**
     * タスク情報を取得します。（期限切れのタスク）
     * @param date 基準日時
     * @return タスク情報
     * @throws WorkflowDAOException ワークフローシステム内部例外
     */
    public ActvTaskDataModel[] getExpiredTaskInfo(Date date) throws WorkflowDAOException {
        StringBuilder sql = new StringBuilder();
        // Expired-task query, with the same single Timestamp binding as the expired-matter query.
        sql.append(super.getSQLString("batch.workflowalertexpiretask"));

        Connection conn = null;
        PreparedStatement stmt = null;
        ResultSet resultSet = null;

        try {
            conn = super.getConnection();
            stmt = conn.prepareStatement(sql.toString());
            stmt.setTimestamp(1, new Timestamp(date.getTime()));
            resultSet = stmt.executeQuery();

            return super.createResultObject(resultSet, ActvTaskDataModel.class);
        } catch (SQLException e) {
            // Message ID 0323 marks failures of the expired-task query.
            throw new WorkflowDAOException("IMW.SRV.ERR.0323", e);
        } finally {
            super.closeResultSet(resultSet);
            super.closeStatement(stmt);

            // Same server-mode rule as every other method: the connection is closed only in server
            // mode.
            if ( UnitModeUtil.getInstance().isServerMode() ) {
                super.closeConnection(conn);
            }
        }
    }

}
