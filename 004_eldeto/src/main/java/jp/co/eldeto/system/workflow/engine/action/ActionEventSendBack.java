/*
 * Sends a matter back from one source node to one or more target nodes. Inside one transaction it
 * maps the active tasks to nodes and collects the nodes to cancel. These come from completed-task
 * history lying between the source and each target, plus active nodes inside predecessor branches.
 * It runs the action plugin, completes the source node, and then starts, if needed, and cancels
 * each collected node that is not a target. Each target is then restarted with its last executing
 * user, before-task info is recorded when the source node is reserve-controlled, and apply status
 * is reset for apply-node targets. After the commit come mail and ImBox, and then the thread tasks
 * gathered from the target forwards.
 */
package jp.co.eldeto.system.workflow.engine.action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.eldeto.system.workflow.engine.common.ActionEventType;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.core.ActiveMatter;
import jp.co.eldeto.system.workflow.engine.core.ActiveTask;
import jp.co.eldeto.system.workflow.engine.core.event.EventResult;
import jp.co.eldeto.system.workflow.engine.core.event.ForwardParams;
import jp.co.eldeto.system.workflow.engine.core.tool.BeforeTaskInfoUpdater;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplTaskDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvCplUserDataModel;
import jp.co.eldeto.system.workflow.engine.database.model.ActvExecutableUserDataModel;
import jp.co.eldeto.system.workflow.engine.thread.task.AbstractThreadTask;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.imbox.TemplateImBoxSendManager;
import jp.co.eldeto.system.workflow.internal.manager.mail.TemplateMailSendManager;

/**
 * 差し戻し処理を実行します。
 *
 *
 */
public class ActionEventSendBack extends AbstractActionEventBase {

	// 開始ノードのノードID
	private String fromNodeId = null;
	// 遷移先ノードのノードID
	private final String[] toNodeIds;
	// 処理プラグインのデータ
	private ProcessParams params = null;

	/**
	 * コンストラクタ
	 * @param flow フローインスタンス
	 * @param matter WFItemインスタンス
	 * @param fromNodeId 開始ノードID
	 * @param toNodeIds 遷移先ノードID
	 * @param params 処理プラグインのデータ
	 * @param userParam 自由パラメータ
	 * @param groupId グループID
	 * @param locale ロケール
	 * @throws EngineException
	 */
	public ActionEventSendBack(final Flow flow, final ActiveMatter matter,
			final String fromNodeId, final String[] toNodeIds, final ProcessParams params, final Map<String, Object> userParam, final String groupId, final Locale locale) throws EngineException {

		// The source node ID is passed to the base class as its node.
		super(matter, flow, userParam, fromNodeId, groupId, locale);
		this.fromNodeId = fromNodeId;
		// The target array is stored as given and read in several places, so an empty array yields
		// no targets.
		this.toNodeIds = toNodeIds;
		this.params = params;
	}

	/**
	 * Action処理を実行します。
	 */
	@Override
	public void execute() throws EngineException {

		// Every node start, cancel and forward below shares this transaction up to the commit.
		super.transactionBegin();

		// 業務案件情報の更新
		matter.updateMatterData(params.getMatterName(), params.getMatterNumber(), params.getUserDataId(),
				params.getPriorityLevel());

		// 遷移元ノードの全前ノード状態を取得してください。
		Node sendBackNode = flow.getNode(fromNodeId);

		// アクティブなノードリストの作成
		// 進行中、未着手のノードを取得
		List<Node> actvNodes = new ArrayList<Node>();
		// These active nodes later decide which cancelled nodes must first be started and which
		// branch members get cancelled.
		addActvNode(actvNodes, this.matter.getAllActiveTask());

		// 実際の差し戻し対象ノードの取得
		List<Node> sendBackAllNodes = new ArrayList<Node>();
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		// Completed tasks of the matter are the source of candidate nodes lying between the
		// targets and the source.
		ActvCplTaskDataModel[] taskModels = dao.getBackwardCompletedNodeInfo(matter.getSystemMatterId());
		addSendBackAllNode(sendBackAllNodes, actvNodes, taskModels, sendBackNode);

		/** 処理プラグイン値の設定 */
		ForwardParams sendBackParams = super.getForwardParams(params);

		/** 1.AbstractActionEventBase:ActionPlugin呼び出し */
		super.executeActionEvent(sendBackNode, params, sendBackParams, toNodeIds);

		/** 2.AbstractActionEventBase:forwardNode呼び出し(差し戻し起点ノード遷移) */
		EventResult sendBackResult = super.forwardAppointNode(sendBackNode.getId(), new String[]{sendBackNode.getId()}, sendBackParams, userParam, false);

		// This ID of the task completed at the source is later linked to each target by
		// insertBeforeTask.
		String completeTaskId = sendBackResult.getCompleteTaskId();	// 差し戻しの起点で完了済にしたタスクのID

		// 差し戻し先の遷移より前のアクティブ案件抹消対応
		addSendBackNode(sendBackAllNodes, sendBackNode);
		// The source node itself was just added to the list in order. So it is cancelled too,
		// unless it is one of the targets.
		for (Node cancelNode : sendBackAllNodes) {
			// 進行中のノードへの差し戻し時考慮の為、遷移先ノードに存在する「アクティブノード」は含まれない

			// 遷移先ノードはスキップ
			if (Arrays.asList(toNodeIds).contains(cancelNode.getId())) {
				// Targets are restarted in the next loop, so here they are skipped, even when they
				// are currently active.
				continue;
			}

			// 差し戻し元ノード～遷移先ノードまでの実際のアクティブ状態のノードを開始済にしておく
			if (!actvNodes.contains(cancelNode)) {
				// A node that is not currently active is first started with the params' start
				// status, so it can be cancelled like the active ones.
				super.startMoveNode(cancelNode, params.getStartStatus(), null);
			}
			// 開始済ノードをキャンセルさせる
			ForwardParams cancelParams = super.getForwardParams4Cancel(params, null, false, null);
			// The empty destination array forwards the node to no next node, which cancels it.
			super.forwardAppointNode(cancelNode.getId(), new String[]{}, cancelParams, userParam, false);
		}

		// This is checked once on the source node and applies to every target.
		boolean isEnablePbk = BeforeTaskInfoUpdater.isEnablePbk(sendBackNode);	// 予約可制御対象ノードか
		// 差し戻し先ノードの配下ノードへフロー情報・タスク情報を挿入
		List<AbstractThreadTask> threadTaskList = new ArrayList<>();
		// Each target is restarted, given its last executing user and forwarded onto itself.
		for (Node sendBackTargetNode : flow.getNode(toNodeIds)) {	// 全遷移先

			// 遷移先へ向かうノードを全て開始済にしておく
			super.startMoveNode(sendBackTargetNode, params.getStartStatus(), null);

			// 遷移先の実行可能ユーザ情報（最後の実行ユーザ）
			ActvExecutableUserDataModel[] executeableUser = getExecutableUserDataModel(sendBackTargetNode);
			/** 2.AbstractActionEventBase:forwardNode呼び出し(差し戻し開始ノード配下全ノードを開始済) */
			ForwardParams forwardParams = super.getForwardParams4Cancel(params, executeableUser, true, sendBackTargetNode);
			EventResult result = super.forwardAppointNode(sendBackTargetNode.getId(), new String[]{sendBackTargetNode.getId()}, forwardParams, userParam, false);
			// Thread tasks from every target are collected into one list for the run after the
			// commit.
			threadTaskList.addAll(result.getThreadTask());
			if (isEnablePbk) {
				// This links the task completed at the source to this target as its before-task.
				BeforeTaskInfoUpdater.insertBeforeTask(groupId, matter.getSystemMatterId(), completeTaskId, sendBackTargetNode.getId());
			}
			// When the target is an apply node, the matter's apply-complete flag is reset to "0".
			if (sendBackTargetNode.isApplyNode()) {	// 遷移先が申請ノードの場合
				// 申請ステータスの変更
				super.updateApplyCplFlag("0");
			}
		}

		// The notifications and thread tasks below run only after this commit.
		super.transactionCommit();

		if (sendMailFlag) {

			// メールを送信
			TemplateMailSendManager mailS = new TemplateMailSendManager(groupId, this.locale.toString(), flow, matter.getSystemMatterId(), toNodeIds[0], fromNodeId);
			mailS.sendNegoMail(null, sendBackParams);

			// ImBox通知の差込・送信
			TemplateImBoxSendManager imboxS = new TemplateImBoxSendManager(groupId, this.locale.toString(), flow, matter.getSystemMatterId(), toNodeIds[0], fromNodeId);
			imboxS.sendNegoImBox(null, sendBackParams);
		}

		/** 3.AbstractActionEventBase:スレッドタスク呼び出し */
		super.executeThreadEvent(threadTaskList, flow.getNode(toNodeIds), params, sendBackParams);
	}

	/**
	 * 現在動いているアクティブなノードの取得を行います。
	 * @param actvNodes アクティブノードの格納先
	 * @param actvTasks アクティブタスク
	 */
	private void addActvNode(final List<Node> actvNodes, final ActiveTask[] actvTasks) {
		// Each active task contributes the node looked up by its node ID, and order follows the
		// task array.
		for (final ActiveTask actvTask : actvTasks) {
			actvNodes.add(flow.getNode(actvTask.getNodeId()));
		}
	}
	/**
	 * 差し戻しにより実際に完了済にするノードを抽出します。
	 * <P>
	 * 遷移先が分岐/合流の場合、そのノード全ての前ノードが完了済となるわけではないので
	 * 遷移先ノードの前ノードを切り出して前ノードの完了/現在動作中を判定し、遷移元の前ノードと一致するものを
	 *  差し戻しの処理対象として抽出してください。
	 * </P>
	 * @param sendBackAllNodes 差し戻し対象ノードの格納先
	 * @param actvNodes アクティブノード
	 * @param taskModels 完了済タスク情報
	 * @param sendBackNode 差し戻し元ノード
	 */
	private void addSendBackAllNode(final List<Node> sendBackAllNodes, final List<Node> actvNodes, final ActvCplTaskDataModel[] taskModels, final Node sendBackNode) {
		Node[] toNodes = flow.getNode(toNodeIds);	// 差し戻し先のノード(複数ある場合有り)
		// 遷移先のノードへの前ノード全てを調べ 差し戻し元の前ノードと一致する完了済みノードを差し戻しの起点時に完了扱いとする
		for(Node toNode : toNodes){
			// The path nodes are the source's predecessors back to this target. Completed tasks
			// found on this path become cancel candidates.
			List<Node> previousNodes = Arrays.asList(sendBackNode.getPreviousAllNodes(toNode.getId()));
			for (ActvCplTaskDataModel taskModel : taskModels) {
				Node taskNode = flow.getNode(taskModel.getNodeId());
				// Tasks whose node is not in the flow give a null node and are skipped.
				if (taskNode!=null && previousNodes.contains(taskNode)) {
					/**
					 * 差し戻し先 == 既に完了しているノードの場合スルー
					 */
					if(!toNode.isPreviousNode(taskNode.getId())){	// 差し戻し実行と同時に差し戻し先ノードはアクティブ扱いとするので差し戻し先のノードID値は 完了済ノードに残ってる場合があるので除外する(差し戻し先を直後のノードに行った場合差し戻し先のノード以前は完了済となっているので)
						this.addSendBackNode(sendBackAllNodes, taskNode);
					}
				}
			}
		}
		// 分岐・合流内から遷移する場合の対応
		for (final Node preNode : sendBackNode.getPreviousAllNodes(toNodeIds)) {
			// For a branch node among the source's predecessors, the currently active nodes inside
			// its branch are pulled in too.
			if (preNode.isBranchNode()) {

				this.addActvSendBackNode(sendBackAllNodes, actvNodes, preNode);
			}
		}
	}
	private void addActvSendBackNode(final List<Node> sendBackAllNodes, final List<Node> actvNodes, final Node branchNode) {
		for (Node actvNode : actvNodes) {
			// Active nodes are matched against the branch's closed branch-union node IDs.
			if (Arrays.asList(branchNode.getBranchUnionClosedNodeIds()).contains(actvNode.getId())) {
				// 差し戻しより前にあるノードを リストに追加する
				this.addSendBackNode(sendBackAllNodes, actvNode);
			}
		}
	}

	/**
	 * 差し戻しノードを正しくノードリストに並べる処理です。
	 * @param backwardAllNodes
	 * @param node
	 */
	private void addSendBackNode(final List<Node> backwardAllNodes, final Node node){

		// The insertion index starts at the end and drops to the lowest index of any listed node
		// for which isNextNode returns true for this node. Example: for [X, Y] where only
		// Y.isNextNode(n) holds, n lands at index 1, giving [X, n, Y].
		int index = backwardAllNodes.size();
		for(Node positionNode : backwardAllNodes) {
			if(positionNode.isNextNode(node.getId())){
				int ofIndex = backwardAllNodes.indexOf(positionNode);
				index = ofIndex < index ? ofIndex : index;
			}
		}
		// A node already in the list is not added again, even though its index was computed.
		if (!backwardAllNodes.contains(node)) {
			backwardAllNodes.add(index, node);
		}
	}

	/**
	 * 直前の実行ユーザユーザ情報（代行者自身）を取得します。※ユーザコードのみの制御
	 * <P>最後の実行タスクの実行ユーザを取得</P>
	 * @param sendBackTargetNode 差し戻し先ノード
	 * @return 遷移先の実行可能ユーザ情報（直前のユーザ）
	 * ※指定した条件のユーザの実行可能ユーザが存在しない場合nullを返却します。
	 * @throws EngineException 実行可能なユーザ情報が取得できなかった場合
	 */
	private ActvExecutableUserDataModel[] getExecutableUserDataModel(final Node sendBackTargetNode) throws EngineException {
		SelectDao4Engine dao = new SelectDao4Engine(groupId);
		ActvCplUserDataModel model = dao.getCplUserLastExecuteUser(matter.getSystemMatterId(), sendBackTargetNode.getId());
		// With no last executing user the method returns null. The cancel forward params are then
		// built with null users.
		if (model == null) {
			return null;
		}
		// The last user's auth code is expanded into executable user models for the target node.
		return super.expandTargetUserInfo(sendBackTargetNode, model.getAuthUserCode());
	}

	@Override
	protected ActionEventType getActionEventType() {
		// Tells the base class that this event is a send-back.
		return ActionEventType.SENDBACK;
	}

}
