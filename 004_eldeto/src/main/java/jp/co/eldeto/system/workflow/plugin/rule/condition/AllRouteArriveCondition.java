/*
 * Rule condition that holds only once every route feeding the current join node has arrived. It
 * resolves the node on the transaction flow of the matter's latest process and gathers the other
 * node IDs in its branch-union closure. It returns false if any of the matter's active nodes is
 * among them. A missing node or a WorkflowException is reported through
 * WorkflowExceptionDispatcher and yields false instead of propagating.
 */
package jp.co.eldeto.system.workflow.plugin.rule.condition;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRuleConditionEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * <p>
 * 全ルート合流条件のイベントクラス<br>
 * 全てのルートが合流にたどり着いた場合に、処理を行う。
 * </p>
 */
public class AllRouteArriveCondition extends WorkflowRuleConditionEventListener {

	/**
	 * ワークフローの条件ルールを発火する。
	 * 
	 * @param workflowParam 設定したイベントが発火時にワークフローに渡すパラメータの集合
	 * @return ワークフローの結果を条件として返す。true -> ルール適用  false -> ルール不適用
	 * @throws WorkflowException イベント内のすべての例外のラップ
	 */
	@Override
	public boolean execute(WorkflowRuleConditionParameter workflowParam)
			throws WorkflowException {
		
		try {
			// 対象のIdから経路IDと、分岐合流のIDを取得する。
			// ・すべてのルートが合流点に到達しない限り処理を行わない
			Node node = getNode(workflowParam);
			// No matching node on the flow: the error is dispatched, not thrown, and the rule is
			// not applied.
			if (node == null) {
				// ノードが取得できない場合
				WorkflowExceptionDispatcher.dispatchException(
						new WorkflowPluginException(
								LevelType.ERROR,
								"IMW.SRV.ERR.0609"
						)
				);
				return false;
			}
			String[] nodeIds = node.getBranchUnionClosedNodeIds();
			List<String> nodeIdList = new ArrayList<>();
			for (String nodeId : nodeIds) {
				// Null entries and the current node are skipped so that the node's own active task
				// never counts as a route still on its way.
				if (nodeId != null && !nodeId.equals(node.getId())) {
					nodeIdList.add(nodeId);
				}
			}
			if (nodeIdList.size() == 0) {
				// 分岐合流対象が見つからない場合、すべてのルートが合流点に到達しているとみなして処理実行する
				return true;
			}

			// ActvNodeListのNodeIdに合流対象のIDが含まれている場合は処理しない。
			// ・まだ、合流点に到達していないルートがある
			ActvMatter actvManager = new ActvMatter(
					workflowParam.getLocaleId(),
					workflowParam.getSystemMatterId()
			);
			MatterActvNodeModel[] actvNodeModels = actvManager.getActvNodeList();
			if (actvNodeModels == null || actvNodeModels.length == 0) {
				// すでに当該案件がルートに存在しない場合、そのルートは合流点に到達したものとして処理を実行する
				return true;
			}
			boolean isProcess = true;
			// Example: with closure IDs {N2, N3} and active nodes [N1, N3], N3 matches, isProcess
			// becomes false, and the loop stops at the first hit.
			for (MatterActvNodeModel model : actvNodeModels) {
				String nodeId = model.getNodeId();
				if (nodeId != null && nodeIdList.contains(nodeId)) {
					isProcess = false;
					break;
				}
			}
			if (isProcess) {
				// アクティブルートのNodeIdSから、合流対象のNodeIDがない場合
				// 対象のルートはすべて合流点に到達したものとして処理実行する
				return true;
			}

		} catch (WorkflowException e) {
			// The exception is dispatched rather than rethrown, so control falls through to the
			// final false.
			WorkflowExceptionDispatcher.dispatchException(
					new WorkflowPluginException(
							LevelType.ERROR,
							"IMW.PLG.ERR.9032",
							e
					)
			);
		}
		// Reached when some route is still pending, or after a dispatched error.
		return false;
	}

	/**
	 * ノード情報を取得する
	 * 
	 * @param workflowParam
	 * @return 案件の最新プロセスのフロー上にある対象ノード
	 * @throws WorkflowException 
	 */
	private Node getNode(WorkflowRuleConditionParameter workflowParam) throws WorkflowException {
		
		// The latest process ID of the active matter selects which transaction flow FlowManager
		// returns.
		String processId = EngineMatterUtil.getLastProcessID4ActiveMatter(
				workflowParam.getLoginGroupId(),
				workflowParam.getSystemMatterId()
		);
		FlowManager manager = new FlowManager(
				workflowParam.getLoginGroupId(),
				LocaleUtil.toLocale(workflowParam.getLocaleId())
		);
		Flow flow = manager.getTransactionFlow4ActiveMatter(
				workflowParam.getSystemMatterId(),
				processId
		);
		
		// Returns whatever the flow holds for the parameter's node ID; execute treats null as an
		// error.
		return flow.getNode(workflowParam.getNodeId());
	}
}
