/*
 * Performs a workflow pull-back on an active matter. It asks the DAO for the in-progress node IDs
 * recorded against the pull-back node, and the flow graph decides the direction from them.
 * Backward: the nodes after the target are cancelled and recreated in cancelled state, then the
 * target is restarted. Forward: nodes passed during an earlier send-back are rebuilt from their
 * completed tasks before the target is restarted. Both paths update the matter attributes, fire
 * action events on the adjacent nodes, commit, optionally send mail and in-box notices, and then
 * run the collected thread tasks; nodeId and params are set only in the constructor and read
 * throughout.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.tool.AuthorityPluginDataAnalyzer;
import jp.co.eldeto.system.workflow.engine.core.tool.BeforeTaskInfoUpdater;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.BeforeTaskDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * [アクションイベント]<BR>
 * 引戻し処理
 */
public class ActionEventPullBack extends AbstractActionEventBase {

	/** 引戻しノードID */
	private String nodeId = null;

	/** システムパラメータ */
	private ProcessParams params = null;

	/**
	 * コンストラクタ<BR>
	 * 
	 * @param flow フロー
	 * @param matter アクティブ仕掛中案件
	 * @param nodeId 引戻しノードID
	 * @param params システムパラメータ
	 * @param userParam ユーザパラメータ
	 * @param groupId グループID
	 * @param locale ロケール
	 * @throws EngineException Engineにおける例外
	 */
	public ActionEventPullBack(Flow flow, ActiveMatter matter, String nodeId, ProcessParams params, Map<String, Object> userParam, String groupId, Locale locale) throws EngineException {
		super(matter, flow, userParam, nodeId, groupId, locale);
		// nodeId is kept here as well as passed to super because execute, the DAO lookups and
		// every event call read it as the pull-back node; params supplies the matter attributes
		// written at the start of either direction.
		this.nodeId = nodeId;
		this.params = params;
	}

	/*
	 * (非 Javadoc)
	 * @see jp.co.eldeto.system.workflow.engine.action.AbstractActionEventBase#execute()
	 */
	@Override
	public void execute() throws EngineException {
		// 引戻し先ノード取得
		Node pullBackTargetNode = flow.getNode(nodeId);
		// 引戻しノードID
		String[] pullBackNodeIds = getPullBackNodeId();

		// If the recorded node IDs are next nodes of the target, the target lies earlier in the
		// flow and later work is undone backward. If they are its previous nodes, the target lies
		// after them and work is restored forward. Any other relation means the flow and the
		// recorded tasks disagree, and execute stops with an error code before any transaction
		// starts.
		if (pullBackTargetNode.isNextNode(pullBackNodeIds)) {
			// 逆向き引戻しの場合
			pullBackBackward(pullBackTargetNode, pullBackNodeIds);
		} else if (pullBackTargetNode.isPreviousNode(pullBackNodeIds)) {
			// 順向き引戻しの場合
			pullBackForward(pullBackTargetNode, pullBackNodeIds);
		} else {
			// Flow不正エラー
			throw new EngineException("IMW.SRV.ERR.0615");
		}

	}

	/**
	 * 引戻し先ノードの一つ前の仕掛中ノードのIDを取得する<BR>
	 * 
	 * @return 引戻し先ノードの一つ前の仕掛中ノードのID
	 * @throws EngineException
	 */
	private String[] getPullBackNodeId() throws EngineException {
		// DAO生成
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		// 引戻しノードIDを取得
		BeforeTaskDataModel[] models = dao.getBeforeTask4PullBackTargetNode(matter.getSystemMatterId(), nodeId);

		// Collects the node ID of each before-task record in DAO order; duplicates are kept and an
		// empty DAO result yields an empty array.
		List<String> nodeIds = new ArrayList<String>();
		for(BeforeTaskDataModel model : models) {
			nodeIds.add(model.getNodeId());
		}

		// Passing a zero-length array lets toArray allocate a String array of the exact list size.
		return nodeIds.toArray(new String[0]);
	}

	/**
	 * 順向き引戻し処理<BR>
	 * 
	 * @param forwardTargetNode 引戻し先ノード
	 * @param forwardNodeIds 引戻し先ノードの一つ前のノードID
	 * @throws EngineException
	 */
	private void pullBackForward(Node forwardTargetNode, String[] forwardNodeIds) throws EngineException {
		// トランザクション開始
		super.transactionBegin();

		// Matterの属性値を更新する
		matter.updateMatterData(params.getMatterName(), params.getMatterNumber(), params.getUserDataId(), params.getPriorityLevel());

		// 一つ前のノードを取得
		Node[] forwardNodes = flow.getNode(forwardNodeIds);

		// 仕掛中テーブル登録のDao生成
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);

		// 遡り元までに通過したノードを取得する
		ActvCplTaskDataModel[] actionCplTasks = selectDao.getCompletedTaskWithActionId(matter.getSystemMatterId(), getActionId());

		// 復帰させるノード
		List<Node> forwardAllNodes = new ArrayList<Node>();
		// Completed tasks of this pull-back's action are arranged into flow order. Nodes directly
		// before the target are left out because the restore loop below handles them separately.
		addForwardAllNode(forwardAllNodes, actionCplTasks, Arrays.asList(forwardNodes));

		// A second DAO for the same group serves the send-back and restore queries that follow.
		SelectDao4Engine dao = new SelectDao4Engine(groupId);

		// 引戻し先ノードの遡りで発火したタスク情報を取得
		ActvCplTaskDataModel targetTaskInfo = dao.getSendBackExecuteTaskInfo(matter.getSystemMatterId(), forwardTargetNode);

		// 引戻ノード実行ユーザ配列
		ActvExecutableUserDataModel[] executeableUser = null;
		// If no task fired from the target during the send-back is found, executeableUser stays
		// null and the pull-back params are built without explicit users.
		if (targetTaskInfo != null) {
			// 引戻実行ユーザを格納
			executeableUser = getExecutableUserDataModel(forwardTargetNode, targetTaskInfo);
		}
		// Forwardの時のパラメータ取得
		ForwardParams pullBackParams = super.getForwardParams4PullBack(params, executeableUser, forwardTargetNode, true);

		// ノードイベントの実行
		for(Node forwardNode : forwardNodes) {
			// Each node just before the target fires its action event, with the pull-back node ID
			// as the only related ID. This happens before any node is restored or the target
			// restarted.
			super.executeActionEvent(forwardNode, params, pullBackParams, new String[]{ nodeId });
		}

		// 遡りしたノード先を復帰する
		for(Node forwardNode : forwardNodes) {
			// 遡り用のパラメータを生成する
			Date sendBackDate =  getSendBackDate(actionCplTasks, forwardNode);

			// 復帰したい実行ユーザを取得する
			ActvCplTaskDataModel taskInfo = dao.getRestoreTaskInfo(matter.getSystemMatterId(), forwardNode, sendBackDate);
			// A previous node with no restorable task is left untouched. With one, its old user
			// and a restore status are replayed through forwardAppointNode with an empty next-node
			// array.
			if (taskInfo != null) {
				// 復帰させるノードのパラメータを生成する
				ForwardParams restoreParams = new ForwardParams();
				// Fills restoreParams from the completed task and the user who completed it.
				mappingRestoreParams(restoreParams, taskInfo);

				// ノードを復帰させる
				super.forwardAppointNode(forwardNode.getId(), new String[0], restoreParams, userParam, false);

				//　申請ノードの場合は申請完了フラグを立てる
				if (forwardNode.isApplyNode()) {
					// Restoring an apply node sets the apply-complete flag to "1"; the backward
					// path sets it to "0" when its target is an apply node.
					super.updateApplyCplFlag("1");
				}
			}
		}

		// 後処理で実行するスレッドタスクのリスト
		List<AbstractThreadTask> taskList = new ArrayList<AbstractThreadTask>();

		// Walks the nodes in flow order. The target itself is skipped, and so is any node whose
		// end date cannot be found among this action's completed tasks.
		for(Node restoreNode : forwardAllNodes) {

			// The end date of the node's completed task in this action is the send-back date used
			// to look up the task to restore.
			Date sendBackDate = getSendBackDate(actionCplTasks, restoreNode);

			if (!forwardTargetNode.equals(restoreNode) && sendBackDate != null) {

				// 遡り用のパラメータを生成する
				ActvCplTaskDataModel taskInfo = dao.getRestoreTaskInfo(matter.getSystemMatterId(), restoreNode, sendBackDate);

				// With no earlier task to copy, the node is recreated in its type's waiting status
				// with null users. Its thread tasks are queued so they run after the commit.
				if (taskInfo == null) {
					// 復帰する実行ユーザ情報がない場合は開始状態で作成

					// ノードを復帰させる
					EventResult result = super.startMoveNode(restoreNode, getStartStatus(restoreNode), null);
					// Thread tasks are gathered from every branch that returns a result, and run
					// together once notices are sent.
					if (result.getThreadTask() != null) {
						taskList.addAll(result.getThreadTask());
					}
				} else {
					// Approve, dynamic and system nodes whose last status was neither APPROVE nor
					// APPROVERESTORE are restarted in a held state instead of being completed.
					// Only the RESERVE and SENDBACKTOPULLBACK statuses are handled; for any other
					// status neither branch runs and the node is not recreated here.
					if (isProcessNode(restoreNode) && !isApproveStatus(taskInfo)) {
						// 承認ノードか業務ノードの場合で、前ノードから引き戻しの場合は保留する

						if (TaskStatus.RESERVE.toString().equals(taskInfo.getStatus())) {
							// 遡り先が否認保留の場合は復元させるユーザは保留する
							EventResult result = reserveRestore(taskInfo, restoreNode);
							// Queued like the other restores so the work runs after the commit.
							if (result.getThreadTask() != null) {
								taskList.addAll(result.getThreadTask());
							}
						} else if (TaskStatus.SENDBACKTOPULLBACK.toString().equals(taskInfo.getStatus())) {
							// 遡り先が承認引戻し保留の場合は復元させるユーザは保留する。
							EventResult result = sendBackToPullBackReserveRestore(taskInfo, restoreNode);
							// Same queueing as the RESERVE branch.
							if (result.getThreadTask() != null) {
								taskList.addAll(result.getThreadTask());
							}
						}

					} else {
						// 申請ノードもしくは出戻ノードの場合は
						// ノードを復帰させる
						super.startMoveNode(restoreNode, getStartStatus(restoreNode), null);

						// 復帰させるノードのパラメータを生成する
						ForwardParams restoreParams = new ForwardParams();
						// Apply nodes, and process nodes whose last status was an approval, are
						// recreated and immediately completed again with the mapped restore
						// status, so they count as passed.
						mappingRestoreParams(restoreParams, taskInfo);

						// ノードを復帰させる
						super.forwardAppointNode(restoreNode.getId(), new String[0], restoreParams, userParam, false);
					}
				}
			}
		}
		// ノードを復帰させる
		super.startMoveNode(forwardTargetNode, pullBackParams.getStartStatus(), pullBackParams.getExecutableUser());

		// The target is started with the pull-back params' status and users, then forwarded with
		// its own ID as the single next-node ID; its thread tasks join the queue.
		EventResult targetResult = super.forwardAppointNode(forwardTargetNode.getId(), new String[]{forwardTargetNode.getId()}, pullBackParams, userParam, false);
		if (targetResult.getThreadTask() != null) {
			taskList.addAll(targetResult.getThreadTask());
		}

		// トランザクション終了
		super.transactionCommit();

		// メール通知処理
		if(sendMailFlag) {
			// Notices are built only after transactionCommit returns. forwardNodes[0] is named as
			// the source node, so with several previous nodes only the first one appears.
			TemplateMailSendManager mailS = new TemplateMailSendManager(groupId, locale.toString(), flow, matter.getSystemMatterId(), forwardTargetNode.getId(), forwardNodes[0].getId());
			mailS.sendNegoMail(null, pullBackParams);

			// Same source and target pair as the mail notice, delivered to the in-box instead.
			TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(groupId, locale.toString(), flow, matter.getSystemMatterId(), forwardTargetNode.getId(), forwardNodes[0].getId());
			imboxS.sendNegoImBox(null, pullBackParams);
		}

		// 後処理実行
		super.executeThreadEvent(taskList, new Node[]{forwardTargetNode}, params, pullBackParams);
	}

	/**
	 * 引戻によって復帰を行うノードで保留状態の場合。引戻先と同一ユーザを保留中にする<BR>
	 * ロジックは差し戻しの再申請処理と同様<BR>
	 * @param taskInfo 完了タスク情報
	 * @param restoreNode　復帰するノード
	 * @return Move結果
	 * @throws EngineException Engineにおける例外
	 */
	private EventResult reserveRestore(ActvCplTaskDataModel taskInfo, Node restoreNode) throws EngineException {
    	// The executor of the completed task becomes the one user left valid; every other
    	// candidate for the node is invalidated.
    	SelectDao4Engine dao = new SelectDao4Engine(groupId);

    	// 保留実行ユーザを取得
		ActvCplUserDataModel cplUserModel = dao.getCompletedTaskUser(matter.getSystemMatterId(), taskInfo.getTaskId(), locale.toString());
		String reserveUserCode = cplUserModel.getExecuteUserCode();
		// The matter's apply base date is the date against which the node's authority info is
		// resolved into candidate users.
		Date applyBaseDate = EngineMatterUtil.getApplyBaseDate4ActiveMatter(groupId, matter.getSystemMatterId());

		// 復帰させるノードの実行ユーザを取得
		ActvExecutableUserDataModel[] executeableUsers = new AuthorityPluginDataAnalyzer(groupId, locale).getExecutableUser(
				matter.getSystemMatterId(), restoreNode.getId(), restoreNode.getAuthorityInfo(), applyBaseDate, null, null);

		// 保留フラグをセットする
		setReserveFlag(executeableUsers, reserveUserCode);

		// ノードを復帰させる
		return super.startMoveNode(restoreNode, TaskStatus.RESERVEWAIT, executeableUsers);
	}

	/**
	 * 引戻によって復帰を行うノードで承認引戻し保留状態の場合。引戻先と同一ユーザを保留中にする<BR>
	 * @param taskInfo 完了タスク情報
	 * @param restoreNode　復帰するノード
	 * @return Move結果
	 * @throws EngineException Engineにおける例外
	 */
	private EventResult sendBackToPullBackReserveRestore(ActvCplTaskDataModel taskInfo, Node restoreNode) throws EngineException {

    	// Unlike reserveRestore, the candidate list here holds only the users expanded from the
    	// pull-back executor's code, and the node starts in its ordinary waiting status rather
    	// than RESERVEWAIT.
    	SelectDao4Engine dao = new SelectDao4Engine(groupId);

    	// 保留実行ユーザを取得
		ActvCplUserDataModel cplUserModel = dao.getCompletedTaskUser(matter.getSystemMatterId(), taskInfo.getTaskId(), locale.toString());
		String pullBackExecuteUserCode = cplUserModel.getExecuteUserCode();

		// 実行ユーザ情報を取得する
		ActvExecutableUserDataModel[] executableUser = super.expandTargetUserInfo(restoreNode, pullBackExecuteUserCode);

		//　ノードを復帰させる
		return super.startMoveNode(restoreNode, getStartStatus(restoreNode), executableUser);
	}

	/**
	 * 復帰ノードの開始状態を取得する<BR>
	 * @param node 復帰するノード
	 * @return 開始状態
	 */
	private TaskStatus getStartStatus(Node node) {
		// Node types are compared by their string form. For example, an approve or dynamic node
		// gets APPROVEWAIT, and any type other than apply, approve or dynamic falls to SYSTEMWAIT.
		if (NodeType.nodeTyp_Apply.toString().equals(node.getNodeType().toString())) {
			// 申請ノード
			return TaskStatus.APPLYWAIT;
		} else if (NodeType.nodeTyp_Approve.toString().equals(node.getNodeType().toString())
				|| NodeType.nodeTyp_Dynamic.toString().equals(node.getNodeType().toString())) {
			// 承認、動的ノード
			return TaskStatus.APPROVEWAIT;
		} else {
			// システムノードの場合
			return TaskStatus.SYSTEMWAIT;
		}
	}

	/**
	 * 保留フラグセットする<BR>
	 * @param executeableUsers 対象の実行ユーザ配列
	 * @param reserveUserCode 保留対象の実行ユーザコード
	 */
	private void setReserveFlag(ActvExecutableUserDataModel[] executeableUsers, String reserveUserCode) {
		// A null candidate array is returned from unchanged, so startMoveNode then receives null
		// users.
		if (executeableUsers == null) {
			// 実行ユーザ配列がnullの場合はセットする必要なし
			return;
		}
		// Example: candidates A, B and C with reserveUserCode B set B's invalid flag to "0" and
		// A's and C's to "1". reserveUserCode must be non-null because equals is called on it.
		for(ActvExecutableUserDataModel executeableUser : executeableUsers) {
			// 保留対象のユーザは保留フラグを立てる
			if (reserveUserCode.equals(executeableUser.getAuthUserCode())) {
				executeableUser.setInvalidFlag("0");
			} else {
				executeableUser.setInvalidFlag("1");
			}
		}
	}

	/**
	 * 復帰ノードが業務ノードか判定する<BR>
	 * @param restoreNode 復帰ノード
	 * @return 業務ノードの場合はtrue, それ以外の場合はfalse
	 */
	private Boolean isProcessNode(Node restoreNode) {
		// Compares the enum constants directly, unlike getStartStatus. Apply nodes, or any type
		// outside these three, return false and take the direct-restore branch in pullBackForward.
		if (NodeType.nodeTyp_Approve.equals(restoreNode.getNodeType())
			|| NodeType.nodeTyp_Dynamic.equals(restoreNode.getNodeType())
			|| NodeType.nodeTyp_System.equals(restoreNode.getNodeType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * タスクステータスが承認であるか判定する
	 * @param taskInfo タスク情報
	 * @return 承認の場合:true 承認でない場合:false
	 */
	private Boolean isApproveStatus(ActvCplTaskDataModel taskInfo) {
		// A null status yields false, because equals is called on the constants' strings.
		String status = taskInfo.getStatus();
		if (TaskStatus.APPROVE.toString().equals(status) || TaskStatus.APPROVERESTORE.toString().equals(status)) {
			// 通常時のステータスと、引戻によって復帰された状態の場合
			return true;
		} else {
			// 否認、差し戻し、引き戻しの状態の場合
			return false;
		}
	}

	/**
	 * 復帰ノードの遡り日時を取得する
	 * @param actionCplTasks 復帰候補のタスク配列
	 * @param restoreNode 復帰ノード
	 * @return 復帰候補のノードの遡り日時。復帰候補のノードでない場合はnull
	 */
	private Date getSendBackDate(ActvCplTaskDataModel[] actionCplTasks, Node restoreNode) {
		// A linear search that returns the end date of the first task whose node ID matches, so
		// array order decides the date when a node appears twice. It returns null when the node
		// never appears, which callers use to skip nodes.
		for(ActvCplTaskDataModel actionCplTask : actionCplTasks) {
			if (actionCplTask.getNodeId().equals(restoreNode.getId())) {
				return actionCplTask.getEndDate();
			}
		}
		return null;
	}

	/**
	 * 復帰用パラメータをマッピングする
	 * @param restoreParams 復帰ノードへ遡るためのパラメータ
	 * @param taskInfo 完了したタスク情報
	 * @throws WorkflowDAOException Workflowにおける例外
	 */
	private void mappingRestoreParams(ForwardParams restoreParams, ActvCplTaskDataModel taskInfo) throws WorkflowDAOException {

		// Each call opens its own DAO to read the user who completed the task, in the current
		// locale.
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		ActvCplUserDataModel cplUserModel = dao.getCompletedTaskUser(matter.getSystemMatterId(), taskInfo.getTaskId(), locale.toString());

		// Only the value "1" maps to true; any other act flag, including null, maps to false.
		restoreParams.setActFlag("1".equals(taskInfo.getActFlag()));
		restoreParams.setAuthUserCode(cplUserModel.getAuthUserCode());
		restoreParams.setExecuteUserCode(cplUserModel.getExecuteUserCode());
		// The operating user is a fixed system code, independent of the original task's users.
		restoreParams.setOperateUserCode("imw^system");
		restoreParams.setAuthCompanyCode(cplUserModel.getAuthCompanyCode());
		restoreParams.setAuthOrganizationCode(cplUserModel.getAuthOrgzCode());
		restoreParams.setAuthOrganizationSetCode(cplUserModel.getAuthOrgzSetCode());
		restoreParams.setStartStatus(null);
		// The completed status is translated to its restore form so the replayed completion is
		// recorded as a restore.
		restoreParams.setCompleteStatus(getRestoreStatus(taskInfo.getStatus()));
		// The locale is taken from the original executor's recorded locale ID, not from this
		// event's locale.
		restoreParams.setLocale(LocaleUtil.toLocale(cplUserModel.getLocaleId()));
	}

	/**
	 * 復帰するタスクのステータスを取得する<BR>
	 * 完了する場合と復帰の場合では表記が異なるため、
	 * 直接 TaskStatus#valueOf をコールしない<BR>
	 * @param status 完了したタスクステータス
	 * @return ForwardParams#completeStatus に設定するステータス
	 * @see ForwardParams#setCompleteStatus(TaskStatus)
	 * @see TaskStatus#valueOf(String)
	 */
	private TaskStatus getRestoreStatus(String status) {
		// Example: "APPLY" maps to APPLYRESTORE, "REAPPLY" to REAPPLYRESTORE and "APPROVE" to
		// APPROVERESTORE. Any other status is upper-cased and looked up by constant name, and a
		// null status fails at toUpperCase.
		if (TaskStatus.APPLY.toString().equals(status)) {
			// 通常申請
			return TaskStatus.APPLYRESTORE;
		} else if (TaskStatus.REAPPLY.toString().equals(status)) {
			// 再申請
			return TaskStatus.REAPPLYRESTORE;
		} else if (TaskStatus.APPROVE.toString().equals(status)) {
			// 承認
			return TaskStatus.APPROVERESTORE;
		} else {
			// 通常時
			return TaskStatus.valueOf(status.toUpperCase());
		}
	}

	/**
	 * 引戻し時の実行ユーザを取得する<BR>
	 * @param node 引戻し先ノード
	 * @param model 完了タスク登録情報モデル
	 * @return 実行ユーザ情報
	 * @throws EngineException Engineにおける例外
	 */
	private ActvExecutableUserDataModel[] getExecutableUserDataModel(Node node, ActvCplTaskDataModel model)
			throws EngineException {

		// WorkflowException from the DAO or from user expansion is wrapped, so callers only handle
		// EngineException.
		try {
			SelectDao4Engine dao = new SelectDao4Engine(groupId);
			ActvCplUserDataModel cplUserModel = dao.getCompletedTaskUser(matter.getSystemMatterId(), model.getTaskId(), locale.toString());

			// With no recorded user, null is returned and the pull-back params carry no explicit
			// executable users.
			if (cplUserModel == null) {
				return null;
			} else {
				return super.expandTargetUserInfo(node, cplUserModel.getAuthUserCode());
			}

		} catch (WorkflowException e) {
			throw new EngineException(e);
		}
	}

	/**
	 * 逆向きに遡って通過したノードを通過順になるように復帰対象のノードリストに追加する<BR>
	 * @param forwardAllNodes 復帰対象ノードリスト
	 * @param actionCplTasks 動作ログ完了タスク配列
	 * @param forwardNodeIds 遡り先ノードID配列
	 */
	private void addForwardAllNode(List<Node> forwardAllNodes, ActvCplTaskDataModel[] actionCplTasks, List<Node> forwardNodeIds) {
		// Tasks whose node is not in the flow, is already listed, or is one of the nodes directly
		// before the target are skipped.
		for(ActvCplTaskDataModel actionCplTask : actionCplTasks) {
			Node activeNode = flow.getNode(actionCplTask.getNodeId());
			if (activeNode != null) {
				// 遡り先ノードリストに含まれていない場合のみ処理続行
				if (!forwardAllNodes.contains(activeNode) && !forwardNodeIds.contains(activeNode)) {

					// The new node goes before the earliest listed node that has it as a previous
					// node, otherwise at the end. Example: list [X], adding Y with
					// X.isPreviousNode(Y) true gives [Y, X]; with no match the list becomes [X,
					// Y].
					int index = forwardAllNodes.size();
					for(Node positionNode : forwardAllNodes) {
						if (positionNode.isPreviousNode(activeNode.getId())) {
							int ofIndex = forwardAllNodes.indexOf(positionNode);
							index = ofIndex < index ? ofIndex : index;
						}
					}
					forwardAllNodes.add(index, activeNode);
				}
			}
		}
	}

	/**
	 * 逆向き引戻し処理<BR>
	 *
	 * @param backwardTargetNode 逆向き引戻し先ノード
	 * @param backwardNodeIds 逆向き引戻し先ノードの一つ後のノードID
	 * @throws EngineException
	 */
	private void pullBackBackward(Node backwardTargetNode, String[] backwardNodeIds) throws EngineException {
		// トランザクション開始
		super.transactionBegin();

		// Matterの属性値を更新する
		matter.updateMatterData(params.getMatterName(), params.getMatterNumber(), params.getUserDataId(), params.getPriorityLevel());

		// 一つ後のノードを取得
		Node[] backwardNodes = flow.getNode(backwardNodeIds);
		// Holds the nodes between the target and its next nodes, in the order they will be
		// cancelled.
		List<Node> backwardAllNodes = new ArrayList<Node>();

		// 逆向き遡りで通過したノードを取得する
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		// Completed task records from the backward pass over the whole matter; they decide which
		// intermediate nodes were actually passed.
		ActvCplTaskDataModel[] taskModels = dao.getBackwardCompletedNodeInfo(matter.getSystemMatterId());

		// 逆向きに通過したノードを取消対象ノードリストに追加する
		addBackwardAllNode(backwardAllNodes, backwardNodes, taskModels, backwardTargetNode);

		// 引戻し用のForwardパラメータを生成する
		// 引戻ノード実行ユーザ配列
		ActvExecutableUserDataModel[] executableUser = getExecutableUserDataModel(backwardTargetNode);
		// Users come from the last executor of the target node, or null if none is recorded.
		ForwardParams pullBackParams = super.getForwardParams4PullBack(params, executableUser, backwardTargetNode, false);

		//　一つ後のノードイベントの実行
		for(Node backwardNode : backwardNodes) {
			// As in the forward path, events fire before any cancel or restart.
			super.executeActionEvent(backwardNode, params, pullBackParams, new String[]{ nodeId });
		}

		// 遡り用のパラメータを生成する
		ForwardParams cancelParams = super.getForwardParams4Cancel(params, null, false, null);

		// 一つ後のノードを取消する
		for(Node backwardNode : backwardNodes) {

			// 論理和分岐ノードの場合、条件をみたさなければ、引き戻し先ノードの仕掛中ノードを取り消さない
			if (backwardNode.isUnionNode() && !unionPullBackCondition(backwardTargetNode, dao, backwardNode)) {
				// 対象ノードがそのまま、引き戻し先の仕掛ノードになるため、取消処理をしないで親ノードの引戻しノードは削除する。
				BeforeTaskInfoUpdater.deleteBeforeTask(groupId, matter.getSystemMatterId(), backwardTargetNode.getId(), false);
			} else {

				// 取消実行
				super.forwardAppointNode(backwardNode.getId(), new String[0], cancelParams, userParam, false);

			}

		}

		// 一つ後のノード含まずに、引戻し先ノードの後のノードは開始状態に戻す。
		for(Node cancelNode : backwardAllNodes) {
			// ノードを取消状態で作成する
			super.startMoveNode(cancelNode, cancelParams.getStartStatus(), null);

			// 取消実行
			super.forwardAppointNode(cancelNode.getId(), new String[0], cancelParams, userParam, false);
		}

		// ノードを引戻し状態で復帰させる
		super.startMoveNode(backwardTargetNode, pullBackParams.getStartStatus(), null);

		// Only the thread tasks from this call reach executeThreadEvent; results of the cancel and
		// start calls are not collected.
		EventResult targetResult = super.forwardAppointNode(backwardTargetNode.getId(), new String[]{backwardTargetNode.getId()}, pullBackParams, userParam, false);

		//　申請ノードの場合は申請完了フラグを落とす
		if (backwardTargetNode.isApplyNode()) {
			// Clearing the flag reverses what the forward restore sets when an apply node is
			// completed again.
			super.updateApplyCplFlag("0");
		}

		// トランザクション終了
		super.transactionCommit();

		// メール通知処理
		if(sendMailFlag) {
			// backwardNodes[0] is named as the source node, so backwardNodes must be non-empty
			// whenever mail is on.
			TemplateMailSendManager mailS = new TemplateMailSendManager(groupId, locale.toString(), flow, matter.getSystemMatterId(), backwardTargetNode.getId(), backwardNodes[0].getId());
			mailS.sendNegoMail(null, pullBackParams);

			// In-box counterpart of the mail notice, with the same node pair.
			TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(groupId, locale.toString(), flow, matter.getSystemMatterId(), backwardTargetNode.getId(), backwardNodes[0].getId());
			imboxS.sendNegoImBox(null, pullBackParams);
		}

		// 後処理実行
		super.executeThreadEvent(targetResult.getThreadTask(), backwardTargetNode, params, pullBackParams);
	}

	/**
	 * 逆向き引戻し条件が満たされているかを判定する<BR>
	 *　論理和分岐で引き戻しを行う場合は一つ手前の仕掛中ノードが 1になる場合のみ引き戻せる。
	 * @param backwardTargetNode 逆向き引戻し先ノード
	 * @param dao DAOクラス
	 * @param backwardNode その1つ後ろのノード
	 * @return 満たされている場合はtrue、それ以外の場合はfalse
	 * @throws WorkflowDAOException
	 */
	private boolean unionPullBackCondition(Node backwardTargetNode, SelectDao4Engine dao, Node backwardNode)
			throws WorkflowDAOException {
		// If the target is among this union node's branch-closed node IDs, the union node may be
		// cancelled only when exactly one before-task is counted for it. For example, a count of 2
		// returns false and the union node stays in progress. A target outside that list returns
		// true.
		List<String> branchUnionNodeIds = Arrays.asList(backwardNode.getBranchUnionClosedNodeIds());
		if (branchUnionNodeIds.contains(backwardTargetNode.getId())) {
			// 分岐をしている場合は一つ前のノードの仕掛中ノード数が1ノードかチェックする
			if (1 == dao.getBeforeTaskCount(matter.getSystemMatterId(), backwardNode.getId())) {
				// 条件を満たす場合
				return true;
			} else {
				// 満たさない場合
				return false;
			}
		} else {
			// 並行の場合
			return true;
		}
	}

	/**
	 * 逆向き引戻し時の実行ユーザを取得する<BR>
	 * @param node 引戻しノード
	 * @return 引戻しを行う実行ユーザ情報
	 * @throws EngineException
	 */
	private ActvExecutableUserDataModel[] getExecutableUserDataModel(Node node)
			throws EngineException {

		// The target's last executor decides the pull-back users; if none is found, null is
		// returned.
		try {
			SelectDao4Engine dao = new SelectDao4Engine(groupId);
			ActvCplUserDataModel model = dao.getCplUserLastExecuteUser(matter.getSystemMatterId(), node.getId());

			if (model == null) {
				return null;
			} else {
				return super.expandTargetUserInfo(node, model.getAuthUserCode());
			}

		} catch (WorkflowException e) {
			throw new EngineException(e);
		}
	}

	/**
	 * 引戻しのアクションIDを取得する<BR>
	 * @return アクションID
	 * @throws WorkflowDAOException
	 */
	private String getActionId() throws WorkflowDAOException {
		// DAO
		SelectDao4Engine selectDao = new SelectDao4Engine(groupId);

		// 最新の引戻しタスクを取得する
		ActvCplTaskDataModel model = selectDao.getNewestCompletedTaskWithNodeId(matter.getSystemMatterId(), nodeId);
		// Without a completed task for the pull-back node there is no action ID to group the
		// forward restore's tasks, so a DAO error is raised.
		if (model == null) {
			// 引戻ノードが見つからない
			throw new WorkflowDAOException("IMW.SRV.ERR.0223");
		}
		return model.getActionId();
	}

	/**
	 * 逆向き引戻しのノード情報を逆向き引戻しノードリストに追加する<BR>
	 * @param backwardAllNodes 逆向き引戻しノードリスト
	 * @param backwardNodes 引戻し先ノードの次のノード配列
	 * @param taskModels 完了タスク情報配列
	 * @param backwardTargetNode 引戻し先ノード
	 */
	private void addBackwardAllNode(List<Node> backwardAllNodes, Node[] backwardNodes,
			ActvCplTaskDataModel[] taskModels, Node backwardTargetNode) {

		// ビジュアルベースでのノード配列を作成。分岐を後ろで抜けるノードでは複数指定している。
		// たとえば、2つあるノードから通常ルートと、RejectTransitionで1つにあった場合を抜けて、
		// 終了ノードに接続しているFlowの場合
		// backwardTargetNode　: ノード詳細画面で選択していたノード（2つあるノードのどちらか）
		// backwardNodes : 終了ノード
		// 終了ノードの前のノードすべてがbetweenNodesとなる。
		List<Node> betweenNodes = new ArrayList<Node>();
		// For each next node, gathers all its previous nodes back to the target. Duplicates and
		// the next nodes themselves are excluded, so only nodes strictly between them remain.
		for(Node backwardNode : backwardNodes) {
			for(Node preNode : backwardNode.getPreviousAllNodes(backwardTargetNode.getId())) {
				// 一時リストに含まれない、バックワードノード自身も含まれないの場合のみ追加
				if (!betweenNodes.contains(preNode) && !Arrays.asList(backwardNodes).contains(preNode)) {
					betweenNodes.add(preNode);
				}
			}
		}

		// 完了タスクから通過済み一時リストに含まれるノードを逆向きリストに追加していく
		for(ActvCplTaskDataModel taskModel : taskModels) {
			// Only completed tasks whose node is both in the flow and among those in-between nodes
			// are ordered into the cancel list.
			Node taskNode = flow.getNode(taskModel.getNodeId());
			if (taskNode != null) {
				// 候補ノードリストに含まれる場合のみ追加する
				if (betweenNodes.contains(taskNode)) {
					addBackwardNode(backwardAllNodes, taskNode);
				}
			}
		}
	}

	/**
	 * 追加対象のノードをフロー順になる位置に追加する<BR>
	 * @param backwardAllNodes 完了タスクから順番に追加したノードリスト
	 * @param addNode 順番をつけて追加したいノード
	 */
	private void addBackwardNode(List<Node> backwardAllNodes, Node addNode) {

		// すでに含まれている場合は処理しない
		if (backwardAllNodes.contains(addNode)) {
			return;
		}

		// The node goes before the earliest listed node that reports it as a next node, otherwise
		// at the end. Example: list [X], adding Y with X.isNextNode(Y) true gives [Y, X]. This is
		// the mirror of the isPreviousNode test in addForwardAllNode.
		int index = backwardAllNodes.size();
		// フローを確認する。フロー構成の遠い順に追加してく
		// （順向きの証明である。必ずタスク情報には順向きで後ろのデータが保存される
		for(Node positionNode : backwardAllNodes) {
			if (positionNode.isNextNode(addNode.getId())) {
				int ofIndex = backwardAllNodes.indexOf(positionNode);
				index = ofIndex < index ? ofIndex : index;
			}
		}
		// indexが取れた場合はその場所に存在して、indexが取れない場合は最後に追加する
		backwardAllNodes.add(index, addNode);
	}

	/**
	 * ActionEventTypeを取得する<BR>
	 * @return ActionEventType
	 */
	@Override
	protected ActionEventType getActionEventType() {
		// PULLBACK tells the base class which kind of action event this is.
		return ActionEventType.PULLBACK;
	}
}
