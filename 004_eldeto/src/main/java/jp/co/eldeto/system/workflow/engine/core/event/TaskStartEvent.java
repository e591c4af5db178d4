/*
 * Records the start of a workflow task. execute first checks that the flow, node ID, matter ID,
 * status and task ID are all set. It then stamps the start time, numbers a new process and inserts
 * an active-task row whose limits come from the node's settings, falling back to the flow's.
 * Finally it moves the matter's last-process pointer and transaction files from the previous
 * process to the new one. If the node has authority info, or executable users were supplied
 * through setExecutableUser beforehand, a ProcessUserExpandRegisterTask is attached to the
 * returned EventResult for later thread execution rather than run here.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.CoreException;
import jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.ProcessUserExpandRegisterTask;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * タスク開始時のアクション処理を実行する。
 */
public class TaskStartEvent extends AbstractTaskEventBase {
	/** ロガー */
	private static Logger logger = Logger.getLogger(TaskStartEvent.class);

	/** プロセス毎の実行可能者情報 */
	private ActvExecutableUserDataModel[] executableUser = null;

	/**
	 * Passes every argument unchanged to the base class; executableUser stays null until
	 * setExecutableUser is called.
	 */
	public TaskStartEvent(String groupId, Locale locale, ActvMatterDataModel matterData, Flow flow, String nodeId,
			String taskId, TaskStatusData status, Map<String, Object> userParam, ActionEventType eventType) {
		super(groupId, locale, matterData, flow, nodeId, taskId, status, userParam, eventType);
	}

	/**
	 * <p>タスク開始時の処理を実行します。</p>
	 *
	 * @return 実行結果
	 *
	 * @throws EngineException フロー、ノードID、システムID、ステータス、タスクIDのいずれかが未設定の場合
	 * @throws EngineException アクティブタスクの登録に失敗した場合
	 */
	@Override
	protected Object execute() throws EngineException {

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1006"));
		}

		// All five values are used later: flow and nodeId to find the node, status for the
		// authorizing user and action ID, and systemMatterId and taskId for the inserted row. Any
		// null aborts with CoreException before anything is written.
		if (flow != null && nodeId != null && systemMatterId != null && status != null && taskId != null) {

		} else {
			throw new CoreException("IMW.SRV.ERR.0013");
		}

		// Must be set before addActiveTask, because makeModelData stores it as the start date and
		// caculateLimitDate counts business-day limits from it.
		this.taskStartTime = WorkflowUtil.getCurrentTime();

		String startProcessId = EngineNumberingUtil.createStartTaskPorcessNumber();
		EventResult result = new EventResult();
		result.setProcessId(startProcessId);

		// アクティブタスクを追加
		ActvTaskDataModel startTaskInfo = this.addActiveTask(startProcessId);

		// Runs after the insert so the expand task receives the model that was actually stored.
		this.setUserExpandTask(result, startTaskInfo);

		// プロセスコントロールを更新
		String preProcessId = matterData.getLastProcessId();
		// The previous process ID is read from matterData before this update, so the old and new
		// IDs can both be passed on.
		super.updateLastProcessInfo(preProcessId, startProcessId, this.taskStartTime);

		// トランザクションファイルに移行
		super.updateTransactionFiles(preProcessId, startProcessId);

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1007"));
		}

		return result;
	}

	/**
	 * Returns without adding a task only when the node's authority info is null or empty and no
	 * executable users were supplied. Otherwise the task is built with the authorizing user's code
	 * and, when present, the executable users.
	 */
	private void setUserExpandTask(EventResult result, ActvTaskDataModel startTaskInfo) throws EngineException {
		Node node = flow.getNode(this.nodeId);

		// プロセスユーザ起動スレッド
		if (node.getAuthorityInfo() == null || node.getAuthorityInfo().length == 0) {
			if (this.executableUser == null) {
				// ターゲットユーザーが存在しないかつ、デフォルト実行可能ユーザを渡していない場合はユーザー起動処理を行わない
				return;
			}
		}
		ProcessUserExpandRegisterTask task = new ProcessUserExpandRegisterTask(this.groupId, this.locale,
				this.systemMatterId,
				node, 
				this.matterData,
				startTaskInfo,
				this.status.getAuthUserCode());
		if (this.executableUser != null) {
			task.setExecutableUser(this.executableUser);
		}

		// スレッドタスク追加
		result.addThreadTask(task);
	}

	/**
	 * アクティブ・今回処理依頼を登録する。
	 * IN=(アクティブタスク)
	 * @param currentProcessId
	 * @throws EngineException
	 *  データの登録に失敗した場合
	 */
	private ActvTaskDataModel addActiveTask(String currentProcessId) throws EngineException {
		// The insert must affect exactly one row; a count of 0 or more than 1 raises
		// CoreException. The built model is returned for use by the expand task.
		ActvTaskDataModel model = this.makeModelData(currentProcessId);
		UpdateDAO dao = new UpdateDAOImpl(this.groupId);
		int result = dao.insert(model);
		if (result != 1) {
			throw new CoreException("IMW.SRV.ERR.0011");
		}
		return model;
	}

	/**
	 * 登録用モデルを作成する。
	 * @return 追加するモデル
	 */
	private ActvTaskDataModel makeModelData(String currentProcessId) {

		Node node = this.flow.getNode(this.nodeId);

		ActvTaskDataModel model = new ActvTaskDataModel();
		model.setSystemMatterId(this.systemMatterId);
		model.setTaskId(this.taskId);
		model.setNodeId(node.getId());
		model.setNodeName(node.getName());
		model.setNodeType(this.flow.getNode(this.nodeId).getNodeType().toString());
		model.setRouteTraceId(node.getRouteTraceId());
		// Node settings take precedence. A non-empty node value decides alone, so a node value of
		// "0" disables the limit even when the flow enables it, while a null or empty node value
		// falls back to the flow. The limit type becomes "N/A" when no date was computed.
		if (node.getEnableAutoProcess() != null && node.getEnableAutoProcess().length() != 0) {
			if ("1".equals(node.getEnableAutoProcess())) {
				// Integer.parseInt throws NumberFormatException if the configured day count is not
				// a whole number.
				int limitDay = Integer.parseInt(node.getAutoProcessLimitDay());
				Date limitDate = this.caculateLimitDate(limitDay);
				model.setAutoProcessLimitDate(limitDate);
				model.setAutoProcessLimitType(limitDate != null ? node.getAutoProcessLimitType() : "N/A");
			}
		} else {
			// 自動処理が設定されている場合
			if (this.flow.isEnableAutoProcess()) {
				int limitDay = Integer.parseInt(this.flow.getAutoProcessLimitDay());
				Date limitDate = this.caculateLimitDate(limitDay);
				model.setAutoProcessLimitDate(limitDate);
				model.setAutoProcessLimitType(limitDate != null ? this.flow.getAutoProcessLimitType() : "N/A");
			}
		}
		// Uses the same precedence as the auto-process limit: for example, an empty node value and
		// a flow enabled with "5" days gives a press limit five days out. No limit type is stored
		// for presses.
		if (node.getEnableAutoPress() != null && node.getEnableAutoPress().length() != 0) {
			if ("1".equals(node.getEnableAutoPress())) {
				int limitDay = Integer.parseInt(node.getAutoPressLimitDay());
				model.setPressLimitDate(this.caculateLimitDate(limitDay));
			}
		} else {
			// 督促通知が設定されている場合
			if (this.flow.isEnableAutoPress()) {
				int limitDay = Integer.parseInt(this.flow.getAutoPressLimitDay());
				model.setPressLimitDate(this.caculateLimitDate(limitDay));
			}
		}
		// A non-empty node value is copied as is; otherwise the flow's boolean becomes "1" or "0".
		if (node.getEnableLumpProcess() != null && node.getEnableLumpProcess().length() != 0) {
			model.setLumpProcessFlag(node.getEnableLumpProcess());
		} else {
			model.setLumpProcessFlag(this.flow.isEnableLumpProcess() ? "1" : "0");
		}
		model.setStatus(this.status.getStatus().toString());
		model.setStartProcessId(currentProcessId);
		model.setStartDate(this.taskStartTime);
		model.setActionId(this.status.getActionId());
		return model;
	}

	/**
	 * 期限日を算出する
	 * @param limitDay 期限日数
	 * @return 算出した期限日
	 */
	private Date caculateLimitDate(int limitDay) {
		// In UT mode the limit counts calendar days from the current clock rather than
		// taskStartTime, so limitDay 3 gives now plus three days. Otherwise days are counted from
		// taskStartTime through the flow's calendar ID.
		if (UnitModeUtil.getInstance().isUTMode()) {
			// UTモードの場合は、現在日時から暦日で算出する
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, limitDay);
			return cal.getTime();
		} else {
			return WorkflowUtil.getNextBusinessLimitDate(this.groupId, this.flow.getCalendarId(),
					this.taskStartTime, limitDay);
		}
	}

	@Override
	protected String getOperationType() {
		return "start";
	}

	/**
	 * Must be called before execute for the users to reach the expand task.
	 */
	public void setExecutableUser(ActvExecutableUserDataModel[] executableUser) {
		this.executableUser = executableUser;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent#getExtensionPointID(jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent.ProcessType)
	 */
	@Override
	protected String getExtensionPointID(AbstractWorkflowEvent.ProcessType type) {
		// Any type other than PRE or POST yields an empty string.
		if (AbstractWorkflowEvent.ProcessType.PRE.equals(type)) {
			return "jp.co.eldeto.system.workflow.engine.core.event.TaskStartEvent#pre";
		} else if (AbstractWorkflowEvent.ProcessType.POST.equals(type)) {
			return "jp.co.eldeto.system.workflow.engine.core.event.TaskStartEvent#post";
		}
		return "";
	}
}
