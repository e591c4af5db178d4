/*
 * Auto-approves a newly arrived node for a user who already applied or approved at an earlier node
 * of the same matter. execute checks the previous node's result, then loads the latest history
 * list, the active process ID and its transaction flow. It keeps the history entries whose node
 * precedes the arrived node and passes them to getApproveUser. That method picks distinct
 * qualifying node IDs with getTargetNodeList, maps each to a history entry with getApproveDataMap,
 * and returns one user code per node. approve in the base class then tries those codes in order.
 */
package jp.co.eldeto.system.workflow.plugin.process.arrive.autoproc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.model.MatterProcessHistoryModel;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.listener.param.WorkflowArriveProcessParameter;

/**
 *
 * <B>クラス概要:</B>
 * ワークフローの到達処理の後処理イベントです。
 * <p>
 * ワークフロー到達時に、到達ノードより前のノードで申請・承認済みのユーザーが
 * 到達ノードの実行可能ユーザーに存在する場合、自動的に承認します。<br>
 * 承認の際には排他制御をかけています。<br>
 * リトライ回数と待ち時間はworkflow.confファイルの下記項目から取得します。<br>
 * arrive-approve-at-sametime-retry-count(承認成功までのリトライ回数)<br>
 * arrive-approve-at-sametime-wait-second(リトライ処理時の待ち時間：秒数で設定)<br>
 * <p>
 * @see WorkflowArriveProcessEventListener
 */
public class AutoProcAlreadyApproveUserEvent extends AbstractAutoProcEvent {

	@Override
	public boolean execute(WorkflowArriveProcessParameter workflowParam) throws WorkflowException {

		try {
			// A null parameter is treated as nothing to do and still counts as success.
			if(workflowParam == null) {
				return true;
			}

			String nodeResult = workflowParam.getPreNodeResultStatus();
			// Only arrivals after an apply, re-apply or approve result go on; a null or any other
			// result skips auto-approval.
			if(nodeResult == null || (!TaskStatus.APPLY.toString().equals(nodeResult)
		   			   				  && !TaskStatus.REAPPLY.toString().equals(nodeResult)
		   			   				  && !TaskStatus.APPROVE.toString().equals(nodeResult))) {
				return true;
			}

			String groupId = workflowParam.getLoginGroupId();
			String localeId = workflowParam.getLocaleId();
			String matterId = workflowParam.getSystemMatterId();

			ActvMatter manager = new ActvMatter(localeId, workflowParam.getSystemMatterId());
			// Without history there is no earlier user to reuse, so the method returns true.
			MatterProcessHistoryModel[] models = manager.getProcessHistoryLatestList();
			if(models == null || models.length == 0) {
				return true;
			}

			// プロセスIDを取得
			String processId = EngineMatterUtil.getLastProcessID4ActiveMatter(groupId, matterId);

			// フロー情報を取得
			FlowManager fManager = new FlowManager(groupId, LocaleUtil.toLocale(localeId));
			// With no flow for this matter and process, previous nodes cannot be identified.
			Flow flow = fManager.getTransactionFlow4ActiveMatter(matterId, processId);
			if(flow == null) {
				return true;
			}


			// 今回の承認ノードを取得
			Node currentNode = flow.getNode(workflowParam.getNodeId());

			// 到達ノードより前のノードの履歴を抽出
			List<MatterProcessHistoryModel> selectedList = new ArrayList<MatterProcessHistoryModel>();
			for(MatterProcessHistoryModel model : models) {
				if(currentNode.isPreviousNode(model.getNodeId())) {
					selectedList.add(model);
				}
			}

			// When no history entry belongs to a previous node, approve is not called at all.
			if(selectedList.size() > 0) {
				approve(workflowParam, getApproveUser(selectedList));
			}

			return true;

		} catch (WorkflowException e) {
			// Errors are reported through the dispatcher instead of being rethrown, and the method
			// then returns false.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9029", e));
		}

		return false;
	}

	/**
	 * 対象の承認ユーザーのリストを取得します。
	 * @param selectedList 登録対象のノード履歴リスト
	 * @return 対象の承認ユーザーリスト
	 * @throws WorkflowException ワークフロー例外
	 */
	private List<String> getApproveUser(List<MatterProcessHistoryModel> selectedList)
		throws WorkflowException {

		List<String> approveUserCds = new ArrayList<String>();

		// This list keeps the order in which each node first qualifies in the history, and that
		// order sets which user approve tries first.
		List<String> targetNodes = getTargetNodeList(selectedList);
		if(targetNodes != null && targetNodes.size() > 0) {

			Map<String, MatterProcessHistoryModel> dataMap = getApproveDataMap(targetNodes, selectedList);
			for(String nodeId : targetNodes) {
				MatterProcessHistoryModel model = dataMap.get(nodeId);
				// A null user code can be added here; isExistApproveUser then finds no match for
				// it.
				if (model != null) {
					approveUserCds.add(model.getAuthUserCode());
				}
			}
		}

		return approveUserCds;
	}

	/**
	 * 対象のノード情報リストを取得します。
	 * @param selectedList 選択されたプロセス履歴リスト
	 * @return 対象のノード情報リスト
	 */
	private List<String> getTargetNodeList(List<MatterProcessHistoryModel> selectedList) {

		List<String> approveNodes = new ArrayList<String>();

		for(MatterProcessHistoryModel model : selectedList) {
			// An entry qualifies only if its node type is approve, apply or dynamic and its status
			// is apply, approve or re-apply, or one of their RESTORE forms. The contains check
			// keeps each node ID once, at its first qualifying position.
			if(model.getNodeId() == null
					|| model.getNodeType() == null
					|| (!model.getNodeType().equals(NodeType.nodeTyp_Approve.toString())
							&& !model.getNodeType().equals(NodeType.nodeTyp_Apply.toString())
							&& !model.getNodeType().equals(NodeType.nodeTyp_Dynamic.toString()))
					|| (!TaskStatus.APPLY.toString().equals(model.getStatus())
							&& !TaskStatus.APPLYRESTORE.toString().equals(model.getStatus())
							&& !TaskStatus.APPROVE.toString().equals(model.getStatus())
							&& !TaskStatus.APPROVERESTORE.toString().equals(model.getStatus())
							&& !TaskStatus.REAPPLY.toString().equals(model.getStatus())
							&& !TaskStatus.REAPPLYRESTORE.toString().equals(model.getStatus()))
					|| approveNodes.contains(model.getNodeId())) {
				continue;
			}

			approveNodes.add(model.getNodeId());
		}

		return approveNodes;
	}

	/**
	 * 対象ノードIDごとのプロセス履歴を取得します。
	 * @param approveNodes 対象ノードIDリスト
	 * @param selectedList ノード履歴リスト
	 * @return ノードIDをキーとしたプロセス履歴のマップ
	 */
	private Map<String, MatterProcessHistoryModel> getApproveDataMap(List<String> approveNodes,
																	 List<MatterProcessHistoryModel> selectedList) {

		Map<String, MatterProcessHistoryModel> dataMap = new HashMap<String, MatterProcessHistoryModel>();

		for(MatterProcessHistoryModel model : selectedList) {
			String nodeId = model.getNodeId();
			// Later entries overwrite earlier ones, so each node maps to its last entry in
			// selectedList. This holds even if that entry failed the type or status filter in
			// getTargetNodeList.
			if(!approveNodes.contains(nodeId)) {
				continue;
			}

			dataMap.put(nodeId, model);
		}

		return dataMap;
	}
}
