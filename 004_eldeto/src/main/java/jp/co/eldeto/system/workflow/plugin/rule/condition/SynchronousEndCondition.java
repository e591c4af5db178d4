/*
 * Decides whether a branch end node may synchronize. It returns true only when no node paired with
 * it is still active, and every incoming route has an approved node before the branch start. The
 * transaction flow of the active matter is built from its last process ID. The paired branch start
 * is found among the node's branch-union closed node IDs by a matching route trace ID, and the
 * remaining IDs are kept for the active-node check. checkRoute then walks backward from each
 * predecessor. Missing nodes and any WorkflowException are dispatched through
 * WorkflowExceptionDispatcher and yield false instead of being thrown.
 */
package jp.co.eldeto.system.workflow.plugin.rule.condition;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowPluginException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4Engine;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.listener.impl.WorkflowRuleConditionEventListener;
import jp.co.eldeto.system.workflow.listener.param.WorkflowRuleConditionParameter;

/**
 * 同期終了実施チェック転送条件
 */
public class SynchronousEndCondition extends WorkflowRuleConditionEventListener {

    /**
     * 転送条件実行処理
     * @param workflowParam 転送条件パラメータ
     * @return 判定結果
     * @throws WorkflowException ワークフロー例外
     */
    @Override
    public boolean execute(WorkflowRuleConditionParameter workflowParam) throws WorkflowException {

        // Every WorkflowException raised in this body is dispatched by the catch below and turned
        // into false, so such a failure blocks the transition instead of propagating.
        try {

            // 最終フロー処理IDを取得する。
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(
                    workflowParam.getLoginGroupId(),
                    workflowParam.getSystemMatterId());

            // マネージャの生成
            FlowManager manager = new FlowManager(
                    workflowParam.getLoginGroupId(),
                    LocaleUtil.toLocale(workflowParam.getLocaleId()));

            //フローの生成
            Flow flow = manager.getTransactionFlow4ActiveMatter(
                    workflowParam.getSystemMatterId(),
                    lastProcessId);

            // 対象ノードを取得
            Node branchEndNode = flow.getNode(workflowParam.getNodeId());
            // The error is dispatched, not thrown, so a missing node just makes the condition
            // false.
            if (branchEndNode == null) {
                // 対象ノードが存在しない。
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.0609"));
                return false;
            }

            // 対になる分岐ノードを抽出
            String[] nodeIds = branchEndNode.getBranchUnionClosedNodeIds();
            List<String> nodeIdList = new ArrayList<String>();
            Node branchStartNode = null;
            // Each ID except this node's own is sorted: a node sharing this node's route trace ID
            // becomes the branch start (the last match wins), and every other ID goes into
            // nodeIdList.
            for (String nodeId : nodeIds) {{
                // 自身を抜かす
                if (nodeId == null || nodeId.equals(branchEndNode.getId())) {
                    continue;
                }

                // 分岐ノードとそれ以外のノードを振り分ける
                Node compare = flow.getNode(nodeId);
                // If this node has no route trace ID, no start can be matched, every ID lands in
                // the list, and the missing-start error below follows.
                if (branchEndNode.getRouteTraceId() != null &&
                        branchEndNode.getRouteTraceId().equals(compare.getRouteTraceId())) {
                    branchStartNode = compare;
                } else {
                    nodeIdList.add(nodeId);
                }
            }}

            // As with a missing end node, the error is dispatched and the condition evaluates
            // false.
            if (branchStartNode == null) {
                // 分岐ノードが存在しない。
                WorkflowExceptionDispatcher.dispatchException(
                        new WorkflowPluginException(LevelType.ERROR, "IMW.SRV.ERR.0609"));
                return false;
            }

            // With no other paired node, there is no parallel path to wait for.
            if (nodeIdList.size() == 0) {
                // 非分岐。　同期終了可能
                return true;
            }

            // 稼働中フローの情報を取得
            ActvMatter actvManager = new ActvMatter(
                    workflowParam.getLocaleId(),
                    workflowParam.getSystemMatterId());

            // ノード情報を取得
            MatterActvNodeModel[] actvNodeModels = actvManager.getActvNodeList();

            // A null or empty active node list means nothing is still running, so synchronization
            // is allowed.
            if (actvNodeModels == null || actvNodeModels.length == 0) {
                // 稼働中ノードが無い場合は同期終了可能
                return true;
            }

            // 同期終了判定
            for (MatterActvNodeModel model : actvNodeModels) {
                // Any active node whose ID is in nodeIdList means a parallel path is still
                // running; for example, with a list of [A, B], active [B] returns false while
                // active [C] passes on.
                String nodeId = model.getNodeId();
                if (nodeId != null) {
                    if (nodeIdList.contains(nodeId)) {
                        // 同期未終了ノードが残っている場合。
                        return false;
                    }
                }
            }

            SelectDao4Engine engineDao = new SelectDao4Engine(workflowParam.getLoginGroupId());
            // IDs of nodes approved after the branch start; checkRoute looks for these on each
            // incoming route.
            List<String> approvedNodeList = engineDao.getAfterApprovedNodeList(
                    workflowParam.getSystemMatterId(),
                    branchStartNode.getId());

            // Each predecessor of the end node starts one backward walk.
            String[] checkRoutes = branchEndNode.getPreviousNodeId();

            for (String checkRoute : checkRoutes) {
                // A direct link from the branch start has no intermediate node to check, so it is
                // skipped.
                if (branchStartNode.getId().equals(checkRoute)) {
                    continue;
                }
                // Every remaining incoming route must reach an approved node before the branch
                // start, or the end cannot synchronize yet.
                if (!checkRoute(flow, branchStartNode.getId(), approvedNodeList, checkRoute)) {
                    return false;
                }
            }

            //すべて実行されているパスが存在した場合は、同期終了可能。
            return true;

        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(
                    new WorkflowPluginException(LevelType.ERROR, "IMW.PLG.ERR.9054", e));
            return false;
        }
    }


    /**
     * ルート上に実行済みのノードが存在するか再帰判定する
     * @param flow フロー
     * @param breakNodeId 再帰探索したくないノードID
     * @param approvedNodeList 実行済みノードIDリスト
     * @param checkRoute 再帰判定するノードID
     * @return trueの場合：breakNodeIdに到達する前に実行済みのノードが存在する
     */
    private boolean checkRoute(Flow flow, String breakNodeId, List<String> approvedNodeList, String checkRoute) {
        // Reaching the branch start means this route was walked back to it without meeting an
        // approved node.
        if (breakNodeId.equals(checkRoute)) {
            return false;
        } else {

            // A linear scan that returns true as soon as this node is among the approved IDs.
            for (String approvedNode : approvedNodeList) {
                if (checkRoute.equals(approvedNode)) {
                    return true;
                }
            }

            // Recurses into each predecessor. For example, if the end node has predecessors S (the
            // start) and Y, Y comes after X, and X comes after S, then approved [X] gives Y to X,
            // which returns true; with no approvals, X leads to S and the route is false.
            for (String reCheckRoute : flow.getNode(checkRoute).getPreviousNodeId()) {
                if (checkRoute(flow, breakNodeId, approvedNodeList, reCheckRoute)) {
                    return true;
                }
            }
            // No predecessor path reached an approved node before the branch start.
            return false;
        }

    }


}
