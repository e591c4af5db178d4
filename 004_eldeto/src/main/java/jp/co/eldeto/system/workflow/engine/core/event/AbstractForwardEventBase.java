/*
 * Completes the active task of the node given by getCompleteNode() and then starts each
 * destination node given by getStartNode(), gathering thread tasks, branch and union results and
 * the started nodes into one EventResult. execute() first completes that task with the status and
 * authority data from ForwardParams and updates the matter's apply-completion data. It then orders
 * the start nodes so union nodes come last and handles each one as an end-point temporary node, a
 * confirm node or a normal task start. For apply, reapply, apply-from-unapply and approve events
 * it also records before-task links, walking backwards through branch and union nodes and reading
 * the newest completed tasks from the database. getCompleteNode() and getStartNode() are called
 * several times during one event, so subclasses should return the same nodes on every call.
 */
package jp.co.eldeto.system.workflow.engine.core.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.base.AbstractWorkflowEvent;
import jp.co.eldeto.system.workflow.engine.core.tool.BeforeTaskInfoUpdater;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.ConfirmUserExpandInitTask;
import jp.co.eldeto.system.workflow.internal.manager.flow.BranchUnionCondition;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;

/**
 * フォワードイベント基底.
 * <p>
 * 完了ノードのタスクを完了させた後、遷移先ノードの開始処理を行う。
 * </p>
 *
 */
public abstract class AbstractForwardEventBase extends
		AbstractWorkflowEvent {

	/** ワークフローデータ. */
	protected Flow currentFlow;
	/** 案件情報. */
	protected ActiveMatter matter;
	/** タスク更新用パラメータ. */
	protected ForwardParams params;
	/** イベント操作種別. */
	protected ActionEventType actionEventType;
	/** 現在のアクションID. */
	protected String actionId;

	/**
	 * コンストラクタ.
	 * <p>
	 * コンストラクタ内でActiveMatterから取得したシステム案件IDを自身のプロパティに設定する。
	 * </p>
	 *
	 * @param groupId
	 *            ワークフローの処理を行うグループID
	 * @param locale
	 *            ロケーション
	 * @param flow
	 *            フロー情報
	 * @param matter
	 *            操作対象となる稼動中案件
	 * @param updateParam
	 *            タスク更新情報
	 * @param userParam
	 *            ユーザー拡張入力パラメータ
	 * @param actionEventType
	 *            イベント操作種別
	 * @param actionId
	 *            アクションID
	 *
	 */
	public AbstractForwardEventBase(String groupId, Locale locale, Flow flow,
			ActiveMatter matter, ForwardParams updateParam,
			Map<String, Object> userParam, ActionEventType actionEventType, String actionId) {
		// The system matter ID is read from the matter before any field is set, so a null matter
		// fails here.
		super(groupId, locale, matter.getSystemMatterId(), userParam);
		this.currentFlow = flow;
		this.matter = matter;
		this.params = updateParam;
		this.actionEventType = actionEventType;
		this.actionId = actionId;
	}

	/**
	 * コミット処理 ワークフロー処理実行メソッド.
	 *
	 * @return 処理結果 {@link EventResult}
	 * @throws EngineException
	 *             処理中にエラーが発生した場合
	 */
	@Override
	protected Object execute() throws EngineException {
		// The completed node must already have an active task in the matter; otherwise the event
		// stops with error 0610 before anything changes.
		ActiveTask approveTask = matter.getActiveTask(getCompleteNode().getId());
		if (approveTask == null) {
			throw new EngineException("IMW.SRV.ERR.0610");
		}

		// ********************************************************************************
		// フローエンジンに持つ今回のチケットデータを更新する
		// ********************************************************************************

		// タスクデータを更新
		TaskStatusData updateTaskStatus = new TaskStatusData();
		// Every status and authority field comes from ForwardParams, but the action ID comes from
		// this event, so the completed task and the started tasks share the same action ID.
		updateTaskStatus.setStatus(params.getCompleteStatus());
		updateTaskStatus.setAuthUserCode(params.getAuthUserCode());
		updateTaskStatus.setAuthCompanyCode(params.getAuthCompanyCode());
		updateTaskStatus.setAuthOrganizationSetCode(params.getAuthOrganizationSetCode());
		updateTaskStatus.setAuthOrganizationCode(params.getAuthOrganizationCode());
		updateTaskStatus.setExecuteUserCode(params.getExecuteUserCode());
		updateTaskStatus.setOperateUserCode(params.getOperateUserCode());
		updateTaskStatus.setActFlag(params.isActFlag());
		updateTaskStatus.setComment(params.getComment());
		updateTaskStatus.setActionId(actionId);
		// The task is completed before any next node starts, and the apply-completion update below
		// uses this completed task's ID.
		approveTask.complete(currentFlow, updateTaskStatus, userParam, this.actionEventType);
		// 内部案件情報の更新が必要なときは申請情報を更新する
		updateApplyCompleteInfo(approveTask.getTaskData().getTaskId());

		// startedNodeList gets only the nodes that really began, plus temporary end nodes and
		// confirm nodes; forwardResult gathers thread tasks and branch and union results across
		// all start nodes.
		Node[] startNodelist = getStartNode();
		List<Node> startedNodeList = new ArrayList<Node>();
		EventResult forwardResult = new EventResult();

		// 遷移先ノードがユニットノードを含む場合は最後に開始させる
		startNodelist = sortStartNodeList(startNodelist);

		// sortStartNodeList also removes null entries, so the null check inside the loop only
		// guards the array it returns.
		if (startNodelist != null) {
			for (Node startNode : startNodelist) {
				if (startNode == null) {
					continue;
				}

				// A node that needs extended processing makes the whole event fail with error
				// 0662, even when earlier nodes in the loop have already started.
				if (startNode.isNeedExtendProcess()) {
					throw new EngineException("IMW.SRV.ERR.0662");
				}
				// A temporary end node gets no task but is still reported as started.
				if (startNode.isEndPointTempNode()) {
					// 終端仮ノードは開始済みとして扱う
					startedNodeList.add(startNode);
				} else if (startNode.isHumanConfirmNode()) {
					// 確認ノードは確認者展開をスレッドタスクとして登録する
					ConfirmUserExpandInitTask threadTask
						= new ConfirmUserExpandInitTask(groupId, locale, systemMatterId, startNode, matter.getMatterData().getApplyBaseDate());
					forwardResult.addThreadTask(threadTask);
					startedNodeList.add(startNode);
				} else {

					// taskStart adds the node to startedNodeList only when it actually starts a
					// task; the thread task it returns is merged into the overall result.
					EventResult taskResult = taskStart(startedNodeList, startNode, forwardResult);
					if (taskResult.getThreadTask() != null) {
						forwardResult.addThreadTask(taskResult.getThreadTask());
					}

					// Branch and union conditions are evaluated only after the node's task has
					// been started.
					if (startNode.isBranchNode() || startNode.isUnionNode()) {

						// ユーザーロジックのチェック結果をイベント結果に追加
						this.executeUserExtensionLogic(forwardResult, startNode);

					}
					// 申請・承認時は前タスク情報を登録する
					if (ActionEventType.APPLY.equals(this.actionEventType)
							|| ActionEventType.REAPPLY.equals(this.actionEventType)
							|| ActionEventType.APPLYFROMUNAPPLY.equals(this.actionEventType)
							|| ActionEventType.APPROVE.equals(this.actionEventType)) {
						// The before-task link is made from the completed task's ID, the completed
						// node and the started node; temporary end nodes and confirm nodes get no
						// link.
						this.insertBeforeTask(approveTask.getTaskData().getTaskId(), this.getCompleteNode(),
								startNode);
					}
				}
			}
		}

		// The result code is always 0; failure is reported only by a thrown exception.
		forwardResult.setResult(0);
		forwardResult.setStartedNodelist(startedNodeList.toArray(new Node[0]));
		forwardResult.setCompleteTaskId(approveTask.getTaskData().getTaskId());

		return forwardResult;
	}

	/**
	 * Returns the non-null nodes in their original order with union nodes moved to the end; for
	 * example [U1, A, null, U2, B] becomes [A, B, U1, U2]. A null array returns null.
	 */
	private Node[] sortStartNodeList(Node[] startNodelist) {
		if (startNodelist == null) {
			return null;
		}
		List<Node> notUnionNode = new ArrayList<Node>();
		List<Node> unionNode = new ArrayList<Node>();

		for (Node temp : startNodelist) {
			if (temp != null) {
				if (!temp.isUnionNode()) {
					notUnionNode.add(temp);
				} else {
					unionNode.add(temp);
				}
			}
		}
		if (unionNode.size() != 0) {
			notUnionNode.addAll(unionNode);
		}

		return notUnionNode.toArray(new Node[0]);
	}

	/**
	 * Evaluates the user-extension conditions of a branch or union node and stores the chosen
	 * forward node IDs in the result under that node's ID. The matching flag is set only when at
	 * least one ID was chosen.
	 */
	private void executeUserExtensionLogic(EventResult result, Node startNode) throws EngineException {

		// 申請/承認以外のタイミング時は処理実行しない
		if (!ActionEventType.APPLY.equals(this.getActionEventType())
				&& !ActionEventType.APPLYFROMUNAPPLY.equals(this.getActionEventType())
				&& !ActionEventType.APPROVE.equals(this.getActionEventType())
				&& !ActionEventType.REAPPLY.equals(this.getActionEventType())) {
			// Events other than apply, apply-from-unapply, approve and reapply leave the result
			// untouched.
			return;
		}

		String[] resultForwardNode;
		// 開始ノードがブランチの場合の処理
		if (startNode.isBranchNode()) {

			// 分岐条件のユーザロジックを実行する
			resultForwardNode = this.doUserExtensionLogic(startNode);
			if (resultForwardNode == null || resultForwardNode.length == 0) {
				return;
			}

			result.setBranchRstFlag(true);
			result.addBranchResult(startNode.getId(), resultForwardNode);
		} else if (startNode.isUnionNode()) {
			// ユニットノードの場合
			resultForwardNode = this.doUserExtensionLogic(startNode);

			if (resultForwardNode == null || resultForwardNode.length == 0) {
				return;
			}

			result.setUnionRstFlag(true);
			result.addUnionResult(startNode.getId(), resultForwardNode);
		}
	}

	/**
	 * Creates the task for a start node and starts it, unless it is a system branch or union node
	 * whose task already exists in the matter. In that case it returns an empty EventResult and
	 * the node is not added to startedNodeList.
	 */
	private EventResult taskStart(List<Node> startedNodeList, Node startNode, EventResult result)
			throws EngineException {

		boolean doStartFlag = true;
		EventResult eRst;

		// まだタスクデータとして存在しないのでActiveTaskクラスのオブジェクトを生成する
		ActiveTask startTask = matter.createTask(startNode.getId());

		// システムノードは開始状態の指定がなければシステム処理待ちとする
		TaskStatusData startStatus = new TaskStatusData();
		if (startNode.isSystemNode()) {
			if (startNode.isUnionNode() || startNode.isBranchNode()) {

				// Any system branch or union node marks the shared result as needing system
				// control, even when its task is not started again.
				result.setNeedSystemControl(true);

				// If a task for this node can already be read from the matter, the node is not
				// started again; an EngineException from the lookup is treated as no existing
				// task.
				try {
					ActiveTask task = matter.getActiveTask(startNode.getId());
					if (task != null) {
						doStartFlag = false;
					}
				} catch (EngineException e) {
					// タスクが取得できない場合は開始する
				}
			}
			// For system nodes, a start status whose text is non-empty wins; otherwise the status
			// becomes SYSTEMWAIT. Non-system nodes take the start status from params as it is,
			// even when it is null.
			if (params.getStartStatus() != null
				&& params.getStartStatus().toString().length() != 0) {
				startStatus.setStatus(params.getStartStatus());
			} else {
				startStatus.setStatus(TaskStatus.SYSTEMWAIT);
			}
		} else {
			startStatus.setStatus(params.getStartStatus());
		}

		startStatus.setActionId(this.actionId);
		startStatus.setAuthUserCode(params.getAuthUserCode());

		eRst = null;
		// 既にタスクが存在する場合は開始しない
		if (doStartFlag) {
			// タスク開始処理を実行
			if (params.getExecutableUser() != null) {
				// When params names an executable user, that user is passed on to the task start;
				// otherwise the shorter overload is used.
				eRst = startTask.start(currentFlow, startStatus, this.userParam, this.actionEventType, params.getExecutableUser());
			} else {
				eRst = startTask.start(currentFlow, startStatus, this.userParam, this.actionEventType);
			}

			startedNodeList.add(startNode);
		} else {
			eRst = new EventResult();
		}

		return eRst;
	}

	/**
	 * Gathers the forward node IDs picked by all of the node's conditions into an array with no
	 * duplicates; a node with no conditions gives an empty array.
	 */
	private String[] doUserExtensionLogic(Node targetNode) throws EngineException  {
		List<String> result = new ArrayList<String>();
		doBranchUnionLogic(targetNode, result);
		return	result.toArray(new String[0]);
	}

	/**
	 * ユーザ拡張のその後の分岐処理.
	 *
	 * @param targetNode 対象ノード
	 * @param result 該当ノードIDの格納先
	 * @throws EngineException
	 */
	private void doBranchUnionLogic(Node targetNode, List<String> result) throws EngineException {
		// 指定されたノードIDを持つユーザ拡張条件がブランチ・ユニットに存在するかチェック
		BranchUnionCondition[] conditions = targetNode.getBranchUnionCondition();

		if (conditions == null) {
			return;
		}

		for (BranchUnionCondition condition : conditions) {
			PluginInfo[] pluginDatas = condition.getPluginInfo();
			// UNION and INTERSECT conditions are handled the same way here, and condition types
			// not listed are skipped.
			switch (condition.getType()) {
			case UNION:
			case INTERSECT:
				// Candidate IDs are the next nodes of the branch or union being evaluated.
				String[] nextNodeIds = this.currentFlow.getNode(targetNode.getId()).getNextNodeId();
				ExtensionEventExecutor executor
					= new ExtensionEventExecutor(this.groupId, this.locale.toString(), this.matter);

				String[] forwardNodeIds;
				// The plugin program chooses among the target node's next node IDs as defined in
				// the current flow; a null answer adds nothing.
				forwardNodeIds = executor.executeProgramConditionSelect(this.currentFlow, targetNode.getId(), pluginDatas, nextNodeIds);

				if (forwardNodeIds == null) {
					break;
				}
				// New IDs are appended in order and IDs already chosen by an earlier condition are
				// skipped.
				for (String forwardNodeId : forwardNodeIds) {
					if (!result.contains(forwardNodeId)) {
						result.add(forwardNodeId);
					}
				}
				break;
			case COUNT:
				// A COUNT condition without a true count is skipped.
				if (condition.getTrueCount() == null) {
					break;
				}
				ExtensionEventExecutor executor2
					= new ExtensionEventExecutor(this.groupId, this.locale.toString(), this.matter);
				// プログラム判定
				int resultInt = executor2.executeProgramConditionCount(this.currentFlow, targetNode.getId(), pluginDatas);
				// ルール判定
				resultInt += executor2.executeRuleConditionCount(condition.getRuleInfo());

				// The true count text is parsed as an int, and the condition's target node is
				// chosen once program hits plus rule hits reach it. For example, true count "2"
				// with 1 program hit and 1 rule hit gives 2 <= 2, so the target is added.
				if (Integer.parseInt(condition.getTrueCount()) <= resultInt) {
					if (!result.contains(condition.getTargetNodeId())) {
						result.add(condition.getTargetNodeId());
					}
				}
				break;
			default:
			}
		}
		return;
	}

	/**
	 * 開始ノードデータ取得処理.
	 *
	 * @return 次経路のノード情報保持配列
	 */
	protected abstract Node[] getStartNode();

	/**
	 * コミット対象ノード取得処理.
	 *
	 * @return 操作対象のTaskInfo情報
	 */
	protected abstract Node getCompleteNode();

	/**
	 * イベント操作種別を取得します.
	 *
	 * @return イベント操作種別
	 */
	@Override
	protected ActionEventType getActionEventType(){
		return this.actionEventType;
	}

	/**
	 * Records which earlier tasks lead to the started node. A completed human node links its own
	 * task when before-task use is enabled for it. A completed system union node updates its link
	 * toward the start node, and other system node kinds record nothing.
	 */
	private void insertBeforeTask(String beforeTaskId, Node completeNode, Node startNode) throws EngineException {
		if (!completeNode.isSystemNode()) {
			if (!BeforeTaskInfoUpdater.isEnablePbk(completeNode)) {
				return;
			}
			BeforeTaskInfoUpdater.insertBeforeTask(this.groupId, this.systemMatterId, beforeTaskId, startNode.getId());
		} else {
			if (completeNode.isUnionNode()) {
				BeforeTaskInfoUpdater.updateBeforeTask(this.groupId, this.systemMatterId, startNode.getId(), completeNode.getId());
			} else if (completeNode.isBranchNode()) {
				// When a system branch is followed by a non-branch node, the tasks before the
				// branch are linked instead, found through the branch's single previous node; if
				// that lookup finds nothing, no link is made.
				if (!startNode.isBranchNode()) {
					List<String> taskNodeIds = new ArrayList<String>();
					if (completeNode.getPreviousNode() != null && completeNode.getPreviousNode().length == 1) {
						taskNodeIds = this.getBeforeTaskId(completeNode.getPreviousNode()[0]);
					}
					if (taskNodeIds == null || taskNodeIds.size() == 0) {
						return;
					}
					for (String taskId : taskNodeIds) {
						BeforeTaskInfoUpdater.insertBeforeTask(this.groupId, this.systemMatterId, taskId, startNode.getId());
					}
				} else {
					// When a branch leads into another branch, the completed task itself is
					// linked.
					BeforeTaskInfoUpdater.insertBeforeTask(this.groupId, this.systemMatterId, beforeTaskId, startNode.getId());
				}
			}
		}
	}

	/**
	 * Walks backwards from a node to find the task IDs that should count as the before tasks. An
	 * apply, approve or dynamic node gives its newest completed task; a union node is first
	 * searched as a closed loop; a branch node moves on to its single previous node. It returns
	 * null when an apply or approve node has no completed task, and an empty list when nothing
	 * applies.
	 */
	private List<String> getBeforeTaskId(Node previousNode) throws EngineException {

		List<String> taskIds = new ArrayList<String>();
		if (previousNode == null) {
			return taskIds;
		} else {
			if (this.checkApplyApproveNode(previousNode)) {
				ActvCplTaskDataModel model = this.getTaskCompleteTaskId(previousNode.getId(), previousNode.getNodeType());
				if (model == null || model.getTaskId() == null) {
					return null;
				}
				// The completed task is found but left out when before-task use is disabled for
				// that node.
				if (!BeforeTaskInfoUpdater.isEnablePbk(previousNode)) {
					return taskIds;
				}
				taskIds.add(model.getTaskId());
				return taskIds;
			} else {
				if (previousNode.isUnionNode()) {
					// True means a completed apply or approve task was found inside the loop; if
					// so, or if any IDs were gathered, the database walk below is skipped.
					boolean findFlag = this.searchClosedLoopTaskIds(previousNode, taskIds);
					if (findFlag) {
						// 閉ループ内で承認ノードが見つかった場合は、そのまま返す
						return taskIds;
					} else if (taskIds.size() != 0) {
						// 閉ループ内でタスク取得は可能だった場合
						// テーブルからの検索は飛ばす
						return taskIds;
					}
					// 閉ループタスクが存在しない場合
					for (Node node : previousNode.getParentFlow().getNode()) {
						// The branch that opens this union's loop is the first branch in the flow
						// with the same route trace ID; the search goes on only through that
						// branch's single previous node.
						if (node.isBranchNode()
								&& node.getRouteTraceId().equals(previousNode.getRouteTraceId())) {
							// 前ノードが単一の場合のみ有効
							if (node.getPreviousNode() != null && node.getPreviousNode().length == 1) {
								return this.getBeforeTaskId(node.getPreviousNode()[0]);
							}
							break;
						}
					}
				}
			}
			// This branch is reached by branch nodes and by a union node whose matching branch is
			// missing or has more than one previous node; a union node falls through to the empty
			// list.
			if (previousNode.isBranchNode()) {
				// 前ノードが単一の場合は前ノードを検索する
				if (previousNode.getPreviousNode() != null && previousNode.getPreviousNode().length == 1) {
					return this.getBeforeTaskId(previousNode.getPreviousNode()[0]);
				}
				return taskIds;
			} else {
				return taskIds;
			}
		}
	}

	/**
	 * Adds the before-task IDs of a union node's incoming paths to taskIds and returns whether any
	 * were found. Nested union predecessors are searched recursively with their results combined
	 * by OR.
	 */
	private boolean searchClosedLoopTaskIds(Node checkNode, List<String> taskIds) throws EngineException {
		boolean trueId;
		boolean approveCplTaskFind = false;

		// 前ノードから完了済みの申請・承認タスクを検索する
		for (Node prevoiusNode : checkNode.getPreviousNode()) {
			if (this.checkApplyApproveNode(prevoiusNode)) {

				ActvCplTaskDataModel model = this.getTaskCompleteTaskId(prevoiusNode.getId(), prevoiusNode.getNodeType());

				if (model == null || model.getTaskId() == null) {
					continue;
				}
				// The found flag is set for any completed apply or approve task, even when its ID
				// is not added below.
				approveCplTaskFind = true;

				// Tasks completed by the system (SYSTEMCOMPLETE) are left out, and so are nodes
				// where before-task use is disabled.
				if (!TaskStatus.SYSTEMCOMPLETE.toString().equals(model.getStatus())) {
					if (!BeforeTaskInfoUpdater.isEnablePbk(prevoiusNode)) {
						continue;
					}
					taskIds.add(model.getTaskId());
				}

			}
			// 引いたノードが合流ノードの場合はさらに検索
			if (prevoiusNode.isUnionNode()) {
				trueId = this.searchClosedLoopTaskIds(prevoiusNode, taskIds);
				approveCplTaskFind = approveCplTaskFind | trueId;
			}
		}
		// 完了済みタスクが見つからない場合は対応する分岐ノードの前ノードから検索する
		if (approveCplTaskFind) {
			return approveCplTaskFind;
		} else {
			List<String>tmp = null;
			// When no completed task was found, only the first branch with the same route trace ID
			// is looked at. If its single previous node is itself a branch, the search stops and
			// the result is false.
			for (Node node : checkNode.getParentFlow().getNode()) {
				if (!node.isBranchNode()
						|| !node.getRouteTraceId().equals(checkNode.getRouteTraceId())) {
					continue;
				}
				Node[] pres = node.getPreviousNode();
				if (pres != null && pres.length == 1) {
					if (pres[0].isBranchNode()) {
						// 前ノードがブランチノードの場合はIDを取得しない
						break;
					}
					tmp = this.getBeforeTaskId(pres[0]);
				}
				break;
			}
			// A null list from getBeforeTaskId means nothing was found; any list, even an empty
			// one, counts as found.
			if (tmp != null) {
				for (String id : tmp) {
					taskIds.add(id);
				}
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Opens a new DAO for this event's group on each call and returns the newest completed task of
	 * the node with that node type within this matter, or whatever the DAO returns when there is
	 * none.
	 */
	private ActvCplTaskDataModel getTaskCompleteTaskId(String nodeId,  NodeType nodeType) throws WorkflowDAOException {
		SelectDao4Engine selectData = new SelectDao4Engine(this.groupId);
		return selectData.getNewestCompletedTaskWithNodeType(this.systemMatterId, nodeId, nodeType);
	}

	/**
	 * Apply, approve and dynamic nodes count as nodes that carry human-completed tasks for
	 * before-task lookup.
	 */
	private boolean checkApplyApproveNode(Node node) {
		if (NodeType.nodeTyp_Apply.equals(node.getNodeType())) {
			return true;
		} else if (NodeType.nodeTyp_Approve.equals(node.getNodeType())) {
			return true;
		} else if (NodeType.nodeTyp_Dynamic.equals(node.getNodeType())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * ワークフロー拡張ポイントオブジェクトID取得.
	 * <p>
	 * 継承先で各イベント種別、処理種別ごとの拡張ポイントIDを返却する
	 *
	 * @param type
	 *            処理種別
	 * @return 拡張ポイントID
	 */
	@Override
	protected String getExtensionPointID(ProcessType type) {
		// Processing types other than PRE and POST get an empty ID.
		String extensionPointID = "";
		if (ProcessType.PRE.equals(type)) {
			extensionPointID = "jp.co.eldeto.system.workflow.engine.core.ForwardEvent*#pre";
		} else if (ProcessType.POST.equals(type)) {
			extensionPointID = "jp.co.eldeto.system.workflow.engine.core.ForwardEvent*#post";
		}
		return extensionPointID;
	}

	/**
	 * フロー拡張定義の取得を行います。
	 * <p>
	 * 呼び出し元に応じて、設定している遷移元ノードまたは遷移先ノードのフロー拡張プロセス定義から取得します。
	 *
	 * @param type
	 *            処理種別
	 * @return フロー定義XMLのフロー拡張処理情報
	 */
	@Override
	protected Map<String, PluginInfo[]> getExtensionProcessInfo(ProcessType type) {
		// PRE uses the completed node's extension definitions. POST merges the definitions of all
		// non-null start nodes in order, so a later node's entry replaces an earlier one with the
		// same key.
		if (ProcessType.PRE.equals(type)) {
			return this.getCompleteNode().getExtensionProcess();
		} else if (ProcessType.POST.equals(type)) {
			if (this.getStartNode() == null) {
				return null;
			} else {
				Map<String, PluginInfo[]> allMap = new LinkedHashMap<String, PluginInfo[]>();
				for (Node nextNode : this.getStartNode()) {
					if (nextNode != null && nextNode.getExtensionProcess() != null) {
						allMap.putAll(nextNode.getExtensionProcess());
					}
				}
				return allMap;
			}
		} else {
			return null;
		}
	}

	/**
	 * 申請完了時は案件データの申請完了情報とロケール情報を更新する。
	 * @throws EngineException エンジンの処理で発生した例外は再送出します。
	 */
	private void updateApplyCompleteInfo(String taskId) throws EngineException {
		// Runs only when the completed node is an apply node and the event is apply,
		// apply-from-unapply or reapply; approval and other events leave the matter data
		// unchanged.
		if (!this.getCompleteNode().isApplyNode()) {
			return;
		}
		if (!ActionEventType.APPLY.equals(this.getActionEventType())
				&& !ActionEventType.APPLYFROMUNAPPLY.equals(this.getActionEventType())
				&& !ActionEventType.REAPPLY.equals(this.getActionEventType())) {
			return;
		}

		this.matter.updateMatterData4ApplyComplete(
				this.params.getAuthUserCode()
				, this.params.getExecuteUserCode()
				, this.params.isActFlag()
				, taskId);
		this.matter.updateMatterLocaleData(this.params);
	}

}
