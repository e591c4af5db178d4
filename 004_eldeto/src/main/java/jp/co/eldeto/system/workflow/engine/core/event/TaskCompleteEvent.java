/*
 * Completes an active task. execute checks the required inputs, stamps one processing time, and
 * creates a complete process number, which it also puts in the returned EventResult. It then
 * records the completed task and its per-locale completed-user rows, deletes the executable users
 * and the active task row, and advances the matter's last process info and transaction files from
 * the previous process id to the new one. Finally it may delete data from tasks run earlier. The
 * task id, start date, start process id and route trace id come from startTaskData. taskStartTime
 * is set in execute and read by addCompleteTask as the end time, so it must be assigned before
 * that call.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.CoreException;
import jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent;
import jp.co.eldeto.system.workflow.engine.core.tool.BeforeTaskInfoUpdater;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAO;
import jp.co.eldeto.system.workflow.engine.database.UpdateDAOImpl;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvMatterDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvTaskDataModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineNumberingUtil;
import jp.co.eldeto.system.workflow.engine.tool.EngineUtil;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.plugin.common.UserOrgzInfo;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * タスク終了イベント。
 */
public class TaskCompleteEvent extends AbstractTaskEventBase{

	/*logger*/
	private static Logger logger = Logger.getLogger(TaskCompleteEvent.class);

	/** タスク開始時のDataModel */
	private final ActvTaskDataModel startTaskData;

	/*===================================================================
	 * public Functions
	 *===================================================================*/
	/**
	 * タスク終了イベントを生成する。
	 * @param groupId グループID
	 * @param locale 計算時のロケール情報
	 * @param matterData 案件マスターデータ
	 * @param flow フローデータ構造
	 * @param nodeId 終了するタスクのノードID
	 * @param startTaskData 終了するタスクの開始時データ
	 * @param status ステータスデータ
	 * @param userParam ユーザーパラメータ
	 * @param eventType 操作タイプ
	 */
	public TaskCompleteEvent(String groupId, Locale locale,
			ActvMatterDataModel matterData, Flow flow, String nodeId,
			ActvTaskDataModel startTaskData, TaskStatusData status, Map<String, Object> userParam,
			ActionEventType eventType) {
		//======================================
		super(groupId, locale, matterData, flow, nodeId, startTaskData.getTaskId(), status, userParam,eventType);

		//開始タスク情報の記録
		this.startTaskData = startTaskData;
	}

	/**
	 * <p>
	 * ・完了タスクのDB登録
	 * ・完了ユーザテーブルに情報を登録する。
	 * ・稼動タスクのDB削除
	 * ・案件ログファイルの更新
	 * ・以前に実行されたタスク情報にあれば、その後のデータ群削除処理を実行する。
	 * </p>
	 */
	@Override
	protected Object execute() throws EngineException{
		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1004"));
		}

		// 1. 各必須パラメータのチェック
		if ( (flow == null) || (taskId == null) ||
				(systemMatterId == null) || (status == null) ||
				(nodeId == null) || (locale == null) || (groupId == null) ) {
			//パラメータが正しく入力されていない場合はExceptionをスローする。
			throw new CoreException("IMW.SRV.ERR.0010");
		}

		//処理日時
		this.taskStartTime = WorkflowUtil.getCurrentTime();

		// This number is both the completed task's complete process id and the matter's new last
		// process id.
		String endProcessId = EngineNumberingUtil.createCompleteTaskProcessNumber();

		EventResult result = new EventResult();
		result.setProcessId(endProcessId);

		// 2. 完了タスク登録
		addCompleteTask(endProcessId);

		// 3.完了ユーザテーブルに情報を登録する。
		addTaskCompleteUser();

		// 4.稼動案件ユーザが不要になったので削除
		deleteIncompleteTaskAndUser();

		//5.案件ログへの書き込み
		String preProcessId = matterData.getLastProcessId();
		// preProcessId is read before this update, so the log and transaction files can link the
		// old process to the new one.
		super.updateLastProcessInfo(preProcessId, endProcessId, taskStartTime);

		super.updateTransactionFiles(preProcessId,endProcessId);

		//6.以前に実行したタスクがあれば
		deleteBeforeTask();

		if (logger.isDebugEnabled()) {
			logger.debug(WorkflowUtil.getMessage(locale, "IMW.LOG.INF.1005"));
		}

		return result;
	}


	/**
	 * 稼動タスクのDB削除
	 * 対象の稼動ユーザ情報のDB削除。
	 * @throws EngineException エンジン例外
	 */
	private void deleteIncompleteTaskAndUser() throws EngineException{

		// 割り当てられたユーザのDB削除
		UserOperationManager uManager = new UserOperationManager(groupId,locale,systemMatterId);
		try {
			// Removes the users assigned to this node for the given status and authorised user; a
			// WorkflowException is rethrown with the same code as a failed task-row delete.
			uManager.deleteExecutableUserDB(flow, nodeId, matterData,
					status.getStatus().toString(),
					status.getAuthUserCode());
		} catch (WorkflowException e) {
			throw new EngineException("IMW.SRV.ERR.0009",e);
		}

		ActvTaskDataModel model = new ActvTaskDataModel();
		model.setSystemMatterId(systemMatterId);
		model.setNodeId(nodeId);

		UpdateDAO updDao = new UpdateDAOImpl(groupId);

		// Deletes by system matter id and node id only, and exactly one active task row must
		// match.
		int result = updDao.delete(model);

		if (result != 1) {
			// Update件数が１件以外の時はException
			throw new CoreException("IMW.SRV.ERR.0009");
		}
	}


	/**
	 * 完了タスクを登録
	 * @param currentProcessId 処理番号
	 * @throws EngineException エンジン例外
	 */
	private void addCompleteTask(String currentProcessId)  throws EngineException{
		// The node must exist in the flow; its id, name and type are copied into the
		// completed-task row.
		Node node = flow.getNode(nodeId);

		//完了タスクの作成
		ActvCplTaskDataModel model = new ActvCplTaskDataModel();

		//案件ID
		model.setSystemMatterId(systemMatterId);
		//タスクID
		model.setTaskId(taskId);
		//ノードID
		model.setNodeId(node.getId());
		//ノード名
		model.setNodeName(node.getName());
		//ノードタイプ
		model.setNodeType(node.getNodeType().toString());
		//開始日時
		model.setStartDate(startTaskData.getStartDate());
		//開始時処理番号
		model.setStartProcessId(startTaskData.getStartProcessId());
		//ステータス
		model.setStatus(status.getStatus().toString());
		//処理時間
		model.setProcessTime(calculateProcessTime(startTaskData.getStartDate(), taskStartTime));
		// 終了時処理番号
		model.setCompleteProcessId(currentProcessId);
		// 終了日時
		model.setEndDate(taskStartTime);
		// アクション識別ID
		model.setActionId(status.getActionId());
		// 処理コメント
		model.setProcessComment(status.getComment());
		// ルート経路分岐追跡ID
		model.setRouteTraceId(startTaskData.getRouteTraceId());

		// 検証フラグ
		if(status.isActFlag()){
			// The act flag of the status is stored as the Enable or Disable flag string.
			model.setActFlag(FlagStatus.Enable.toString());
		}else{
			model.setActFlag(FlagStatus.Disable.toString());
		}

		//DB更新
		UpdateDAO updDao = new UpdateDAOImpl(groupId);

		// Exactly one completed-task row must be inserted.
		int result = updDao.insert(model);

		if (result != 1) {
			// Update件数が１件以外の時はException
			throw new CoreException("IMW.SRV.ERR.0007");
		}
	}



	/**
	 * 完了ユーザテーブルに情報を登録
	 * @throws EngineException エンジン例外
	 */
	private void addTaskCompleteUser()  throws EngineException{

		//完了ユーザ情報の作成
		ActvCplUserDataModel model = null;

		// ユーザ情報を取得
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		// Returns locale mapped to names in the order user, company, organisation; the loop below
		// reads indexes 0, 1 and 2 in that order.
		Map<String,String[]> names = dao.getUserNameInfo(systemMatterId,nodeId
			,status.getAuthUserCode(),status.getAuthCompanyCode()
			,status.getAuthOrganizationSetCode(),status.getAuthOrganizationCode());

		/* ユーザ / 組織マスタ情報から取得できなかった場合はプラグインから取得 */
		if (names.isEmpty()) {
			//基準日付
			Date date = matterData.getApplyBaseDate();
			try {
				// Used only when the user and organisation masters gave no names; results are put
				// into the same names map, keyed by locale.
				Map<String,UserOrgzInfo> userOrgzInfos = WorkflowPluginUtil.getUserOrgzName(groupId,
						"jp.co.eldeto.workflow.plugin.standard.target.user.attach",
						"jp.co.eldeto.workflow.plugin.standard.target.user.attach.search", date,this.locale,
						status.getAuthUserCode(), status.getAuthCompanyCode(),
						status.getAuthOrganizationSetCode(), status.getAuthOrganizationCode());

				String locale;
				UserOrgzInfo info;
				for (Map.Entry<String,UserOrgzInfo> entry : userOrgzInfos.entrySet()) {
					locale = entry.getKey();
					info = entry.getValue();
					// The array order matches the master lookup, so indexes 0 to 2 mean the same
					// thing whichever source filled the map.
					names.put(locale, new String[]{info.getUserName(), info.getCompanyName(),
							info.getDepartmentName()});
				}
			} catch (WorkflowException e) {
				throw new EngineException(e);
			}
		}

		String locale;
		String[] localeNames;
		Map<String,String> exeUserNameMap = null;
		Map<String,String> opUserNameMap = null;

		List<ActvCplUserDataModel> modelList = new ArrayList<ActvCplUserDataModel>();
		// Builds one completed-user row per locale found; if no locale was found, the list is
		// empty.
		for (Map.Entry<String,String[]> entry : names.entrySet()) {
			locale = entry.getKey();
			localeNames = entry.getValue();

			model = new ActvCplUserDataModel();
			// ロケールID
			model.setLocaleId(locale);
			//案件ID
			model.setSystemMatterId(systemMatterId);
			//タスクID
			model.setTaskId(taskId);
			//認証ユーザコード
			model.setAuthUserCode(status.getAuthUserCode());
			//认证用户名称
			model.setAuthUserName(localeNames[0]);
			//认证会社代码
			model.setAuthCompanyCode(status.getAuthCompanyCode());
			//认证会社名称
			model.setAuthCompanyName(localeNames[1]);
			//认证组织变更代号
			model.setAuthOrgzSetCode(status.getAuthOrganizationSetCode());
			//认证组织代码
			model.setAuthOrgzCode(status.getAuthOrganizationCode());
			//认证组织名称
			model.setAuthOrgzName(localeNames[2]);

			// With the act flag set, the execute and operate users are recorded as given in the
			// status, not as the authorised user.
			if(status.isActFlag()){
				/* 検証フラグで活動TRUE */

				Date applyBaseDate = matterData.getApplyBaseDate();

				// 実行ユーザコード
				String executeUserCode = status.getExecuteUserCode();
				// 操作ユーザコード
				String operateUserCode = status.getOperateUserCode();

				// 実行ユーザ
				if(!"imw^system".equals(executeUserCode)){
					// The name map is fetched once, on the first locale, and reused; each row then
					// takes its own locale's entry, or "" if the plugin returned no map.
					model.setExecuteUserCode(executeUserCode);
					try {
						if(exeUserNameMap == null){
							exeUserNameMap = WorkflowPluginUtil.getUserName(groupId
								, "jp.co.eldeto.workflow.plugin.standard.target.user.extend"
								, "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user"
								, executeUserCode, applyBaseDate,this.locale);
						}

						model.setExecuteUserName(
								(exeUserNameMap != null) ? exeUserNameMap.get(locale) : "");

					} catch (WorkflowException e) {
						throw new EngineException(e);
					}
				} else {
					// The system user code is stored with the fixed name SYSTEM and no plugin
					// lookup.
					model.setExecuteUserCode("imw^system");
					model.setExecuteUserName("SYSTEM");
				}

				// 操作ユーザ
				if(!"imw^system".equals(operateUserCode)){
					// This mirrors the execute-user branch, using a separate cache because the
					// operate user may differ from the execute user.
					model.setOperateUserCode(operateUserCode);
					try {
						if(opUserNameMap == null){
							opUserNameMap = WorkflowPluginUtil.getUserName(groupId
								, "jp.co.eldeto.workflow.plugin.standard.target.user.extend"
								, "jp.co.eldeto.workflow.plugin.standard.target.user.extend.user"
								, operateUserCode, applyBaseDate,this.locale);
						}

						model.setOperateUserName(
								(opUserNameMap != null) ? opUserNameMap.get(locale) : "");

					} catch (WorkflowException e) {
						throw new EngineException(e);
					}
				} else {
					model.setOperateUserCode("imw^system");
					model.setOperateUserName("SYSTEM");
				}

			}else{
				// Without the act flag, the authorised user is recorded as executor and, unless
				// the status names the system as operator, as operator too, with the same
				// localised name.
				model.setExecuteUserCode(status.getAuthUserCode());
				model.setExecuteUserName(localeNames[0]);
				if(!"imw^system".equals(status.getOperateUserCode())){
					model.setOperateUserCode(status.getAuthUserCode());
					model.setOperateUserName(localeNames[0]);
				}else{
					model.setOperateUserCode("imw^system");
					model.setOperateUserName("SYSTEM");
				}

			}

			modelList.add(model);
		}

		//DB更新
		UpdateDAO updDao = new UpdateDAOImpl(groupId);
		// One row per locale: for example, names for two locales give two models, and the insert
		// must report 2.
		int result = updDao.insert(modelList.toArray(new ActvCplUserDataModel[0]));

		if (result != modelList.size()) {
			// Update件数が一致しない場合はException
			throw new CoreException("IMW.SRV.ERR.0008");
		}
	}

	/**
	 * 処理時間を算出する
	 * @param startTime 開始時間
	 * @param endTime 終了時間
	 * @return 処理時間
	 */
	private String calculateProcessTime(Date startTime, Date endTime) {
		// Delegated to EngineUtil with the task's start date and this event's processing time.
		return EngineUtil.calculateProcessTime(startTime, endTime);
	}

	@Override
	protected String getOperationType() {
		// Identifies this event to the base class as a complete operation.
		return "complete";
	}

	/**
	 * 以前に実行したタスクがあればその情報削除
	 * @throws EngineException エンジン例外
	 */
	private void deleteBeforeTask() throws EngineException{

		//当該ノードを参照
		Node completeNode = flow.getNode(nodeId);

		//合流ノードの場合の処理を判定する。
		if (completeNode.isUnionNode()) {

			// アクションが、承認・申請・再申請・未申請後申請以外の場合のみ以降の処理を実行
			if (checkProgessActionType()) {
				// For example, a union node completed by APPROVE returns here and nothing is
				// deleted; a union node completed by another action falls through to the checks
				// below.
				return;
			}
		}

		// Reserve and reserve-cancel never delete earlier task data; event types are compared
		// through their string forms.
		if (!super.getActionEventType().toString().equals(ActionEventType.RESERVE.toString()) &&
				!super.getActionEventType().toString().equals(ActionEventType.RESERVECANCEL.toString())) {

			// 過去タスク情報の削除を行う。
			if(completeNode.isBranchNode()){
				//分岐ノード
				BeforeTaskInfoUpdater.deleteBeforeTaskWithNodeId(groupId, systemMatterId, nodeId);
			}else{
				//分岐ノード以外
				BeforeTaskInfoUpdater.deleteBeforeTask(groupId, systemMatterId, nodeId, true);
			}

			// Branch nodes are cleared by node id; other nodes use deleteBeforeTask with the flag
			// set to true.
			return;
		}
	}

	/**
	 * アクションタイプより、処理判断を行う。
	 * @return 承認・申請・再申請・未申請からの申請の場合true
	 */
	private boolean checkProgessActionType(){

		//承認処理
		if (super.getActionEventType().toString().equals(ActionEventType.APPROVE.toString())) {
			// Approve, apply, reapply and apply from unapplied each count as progress actions.
			return true;
		}

		//申請処理
		if (super.getActionEventType().toString().equals(ActionEventType.APPLY.toString())) {
			return true;
		}

		//再申請処理
		if (super.getActionEventType().toString().equals(ActionEventType.REAPPLY.toString())) {
			return true;
		}

		//未申請からの申請
		if (super.getActionEventType().toString().equals(ActionEventType.APPLYFROMUNAPPLY.toString())) {
			return true;
		}

		// Any other event type, such as reserve, is not a progress action.
		return false;
	}

	@Override
	protected String getExtensionPointID(AbstractWorkflowEvent.ProcessType type) {
		if(AbstractWorkflowEvent.ProcessType.PRE.equals(type)){
			// The PRE and POST point IDs are fixed strings; any other type gets "".
			return "jp.co.eldeto.system.workflow.engine.core.event.TaskCompleteEvent#pre";
		}
		if(AbstractWorkflowEvent.ProcessType.POST.equals(type)){
			return "jp.co.eldeto.system.workflow.engine.core.event.TaskCompleteEvent#post";
		}
		return "";
	}
}
