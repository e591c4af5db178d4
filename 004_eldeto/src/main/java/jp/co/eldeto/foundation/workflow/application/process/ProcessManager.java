/*
 * Carries out one user action on one node of an active approval matter (applying from the
 * unapplied state, reapplying, approving, ending approval, sending back, denying, reserving,
 * cancelling a reserve, discontinuing) and answers queries about that node. Each action method
 * copies its caller's parameter object into an ApplyParams or ProcessParams. It then gets an
 * ActionManager for the matter from ActionManagerFactory, and the apply, reapply and approve paths
 * first edit its Flow. Last, it calls the matching ActionManager operation with the node ID fixed
 * at construction. The query methods load the matter's transaction flow through FlowManager or
 * read through SelectDao4ProcessAPI, and getConfigSetToProcess merges the master and execution
 * flow models into one NodeConfigSetToProcessModel. Most failures are wrapped in a
 * WorkflowApiException carrying a message code and handed to WorkflowExceptionDispatcher.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatterNode;
import jp.co.eldeto.foundation.workflow.application.model.ActvMatterModel;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserModel;
import jp.co.eldeto.foundation.workflow.application.model.AuthUserOrgzModel;
import jp.co.eldeto.foundation.workflow.application.model.BranchStartConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.BranchStartSelectConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigBranchStartNodeToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigConfirmNodeToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigDynamicNodeToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigExpandedNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigHorizontalNodeToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.ConfigVerticalNodeToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.DynamicAndCnfmNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterFlowModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeConfigSetToProcessModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ApplyFromUnapplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ApproveEndParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ApproveParam;
import jp.co.eldeto.foundation.workflow.application.model.param.DenyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.DiscontinueParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ReapplyParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ReserveCancelParam;
import jp.co.eldeto.foundation.workflow.application.model.param.ReserveParam;
import jp.co.eldeto.foundation.workflow.application.model.param.SendBackParam;
import jp.co.eldeto.foundation.workflow.code.AttachmentFileConfig;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.PriorityLevel;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.api.database.SelectDao4ProcessAPI;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.tool.NodeSorter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManager;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManagerFactory;
import jp.co.eldeto.system.workflow.internal.manager.action.ApplyParams;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendApproveParam;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendDenyParam;
import jp.co.eldeto.system.workflow.internal.manager.extendParams.ExtendSendBackParam;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;

/**
 * 稟議案件のノード単位の処理を行う機能クラス。
 * 
 */
public class ProcessManager extends AbstractBase {
    /**
     * String forms of the flag and node-type enums, built once so they can be compared with the
     * plain String fields of the flow and node models, such as attach-file flags, confirm-user
     * setup flags and node types.
     */
    private static final String Enable_str = FlagStatus.Enable.toString();
    private static final String Disable_str = FlagStatus.Disable.toString();
    private static final String nodeTyp_Confirm_str = NodeType.nodeTyp_Confirm.toString();
    private static final String nodeTyp_Dynamic_str = NodeType.nodeTyp_Dynamic.toString();
    private static final String nodeTyp_Horizontal_str = NodeType.nodeTyp_Horizontal.toString();
    private static final String nodeTyp_Vertical_str = NodeType.nodeTyp_Vertical.toString();
    private static final String nodeTyp_Branch_End_str = NodeType.nodeTyp_Branch_End.toString();
    private static final String nodeTyp_Sync_Start_str = NodeType.nodeTyp_Sync_Start.toString();
    private static final String nodeTyp_Sync_End_str = NodeType.nodeTyp_Sync_End.toString();

    /**
     * Matter and node this instance works on; both are set once in the constructor and every
     * action and query method reads them instead of taking them as arguments, so one instance
     * serves one node of one matter.
     */
    private final String systemMatterId;
    private final String nodeId;

    /**
     * 処理対象とノードを指定して、コンストラクタ<br>
     * 
     * @param systemMatterId
     *            システム稟議ID
     * @param nodeId
     *            処理対象ノードID
     */
    public ProcessManager(String systemMatterId, String nodeId) {
        // Delegates with a null login group and a null locale, so the inherited loginGroupId and
        // localeId used by every method below are whatever AbstractBase makes of null.
        this(null, null, systemMatterId, nodeId);
    }

    /**
     * 処理対象とノードを指定して、コンストラクタ<br>
     * 
     * @param localeId
     *            呼び出し元のロケールID
     * @param systemMatterId
     *            システム稟議ID
     * @param nodeId
     *            処理対象ノードID
     */
    public ProcessManager(String localeId, String systemMatterId, String nodeId) {
        // Delegates with a null login group, keeping the caller's locale for LocaleUtil.toLocale
        // and for the DAO and flow lookups.
        this(null, localeId, systemMatterId, nodeId);
    }

    /**
     * ログイングループ、ロケールID、システム稟議ID、処理対象ノードIDを指定して、コンストラクタ<br>
     * 
     * @param loginGroupId
     *            ログイングループID
     * @param localeId
     *            ロケールID
     * @param systemMatterId
     *            システム稟議ID
     * @param nodeId
     *            処理対象ノードID
     */
    @Deprecated
    public ProcessManager(String loginGroupId, String localeId, String systemMatterId, String nodeId) {
        // The login group and locale go to AbstractBase, and the methods below read them back as
        // the inherited fields loginGroupId and localeId when they create ActionManager,
        // FlowManager and DAO objects.
        super(loginGroupId, localeId);
        this.systemMatterId = systemMatterId;
        this.nodeId = nodeId;
    }

    /**
     * 未申請状態からの申請パラメーターを指定して、申請を行う。
     * 
     * @param applyFromUnapplyParam
     *            未申請状態からの申請パラメーター
     * @param userParam
     *            ユーザー定義パラメーター
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void applyFromUnapply(ApplyFromUnapplyParam applyFromUnapplyParam, Map<String, Object> userParam) throws WorkflowException {
        // Builds the ApplyParams handed to ActionManager.applyFromUnapply; every value is copied
        // field by field from the caller's parameter object, with no defaults added here.
        ApplyParams params = new ApplyParams();
        params.setExecuteUserCode(applyFromUnapplyParam.getApplyExecuteUserCode());
        params.setActOrgUserCode(applyFromUnapplyParam.getApplyAuthUserCode());
        // The act flag marks a proxy action: it is true when the executing user differs from the
        // authority user, for example executor "u1" acting for authority "u2", and false when both
        // codes match. A null executor code fails here with a NullPointerException before any flow
        // is touched.
        if (applyFromUnapplyParam.getApplyExecuteUserCode().equals(applyFromUnapplyParam.getApplyAuthUserCode())) {
            params.setActFlag(false);
        } else {
            params.setActFlag(true);
        }
        params.setAuthCompanyCode(applyFromUnapplyParam.getApplyAuthCompanyCode());
        params.setAuthOrganizationCode(applyFromUnapplyParam.getApplyAuthOrgzCode());
        params.setAuthOrganizationSetCode(applyFromUnapplyParam.getApplyAuthOrgzSetCode());
        params.setMatterName(applyFromUnapplyParam.getMatterName());
        params.setMatterNumber(applyFromUnapplyParam.getMatterNumber());
        // The raw priority value from the parameter is turned into the PriorityLevel enum by
        // PriorityLevel.getEnum before being stored.
        params.setPriorityLevel(PriorityLevel.getEnum(applyFromUnapplyParam.getPriorityLevel()));
        params.setComment(applyFromUnapplyParam.getProcessComment());
        params.setSystemFileNameForDelete(applyFromUnapplyParam.getSystemFileNameForDelete());
        params.setTempDirKey(applyFromUnapplyParam.getTempDirKey());
        // Mail parameters are built from the nego model only when one is supplied; otherwise no
        // NegoMailParams is set on the ApplyParams.
        if (applyFromUnapplyParam.getNegoModel() != null && applyFromUnapplyParam.getNegoModel() != null) {
            NegoMailParams nego = new NegoMailParams();
            nego.parseModel(applyFromUnapplyParam.getNegoModel());
            params.setNegoMail(nego);
        }
        // ActionManager取得
        ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
        // Node insertion runs before the branch and user-info edits below, so the nodes named in
        // the dynamic/confirm and horizontal/vertical configs are already present in the flow when
        // those edits look them up.
        if ((applyFromUnapplyParam.getDCNodeConfigModels() != null) || (applyFromUnapplyParam.getHVNodeConfigModels() != null)) {
            // 動的・確認ノード、横・縦ノードのノード設定がある場合はActionFlowにノードを追加する
            addNode2ActionFlow(applyFromUnapplyParam, action);
        }
        // ユーザ、組織情報モデル編集（条件分岐選択含む）
        if (applyFromUnapplyParam.getBranchSelectModels() != null) {
            // Each edit follows the same pattern: take the current Flow from the ActionManager,
            // change it, then hand it back with setFlow. Branch selection stores it with false,
            // while the two user-info edits below pass true.
            Flow flow = action.getFlow();
            flow.modifyFlowSelectBranchInfo(applyFromUnapplyParam.getBranchSelectModels());
            action.setFlow(flow, false);
        }
        if (applyFromUnapplyParam.getDCNodeConfigModels() != null) {
            Flow flow = action.getFlow();
            // 申請基準日
            Date applyBaseDate = action.getMatter().getMatterData().getApplyBaseDate();
            flow.modifyFlowUserInfo(loginGroupId, localeId, applyBaseDate, applyFromUnapplyParam.getDCNodeConfigModels(), systemMatterId,
                    true);
            action.setFlow(flow, true);
        }

        if (applyFromUnapplyParam.getHVNodeConfigModels() != null) {
            Flow flow = action.getFlow();
            // 申請基準日
            Date applyBaseDate = action.getMatter().getMatterData().getApplyBaseDate();
            // Horizontal and vertical node settings are expanded into the flow by
            // extendFlowHVNodeInfo after the dynamic/confirm edit, using the same apply base date.
            flow.extendFlowHVNodeInfo(loginGroupId, localeId, applyBaseDate, applyFromUnapplyParam.getHVNodeConfigModels(), systemMatterId,
                    true);
            action.setFlow(flow, true);
        }
        // Unlike the other action methods, this one has no catch block, so any WorkflowException
        // from parameter building, flow editing or the apply itself reaches the caller as thrown.
        action.applyFromUnapply(params, userParam);
    }

    /**
     * パラメーターのノード設定に対応するノードをActionFlowモデルに追加する <BR>
     * @param parameter ApplyFromUnapplyParam or ApproveParam or ReapplyParam インスタンス
     * @param action ActionManagerのインスタンス
     * @throws WorkflowException ワークフロー例外
     */
    private void addNode2ActionFlow(Object parameter, ActionManager action) throws WorkflowException {
        // The node configs are pulled from whichever of the three parameter types was passed. Any
        // other type leaves both arrays null, so no node is added but the flow is still written
        // back at the end.
        DynamicAndCnfmNodeConfigModel[] DCNodeConfigModels = null;
        HorizontalAndVerticalNodeConfigModel[] HVNodeConfigModels = null;
        if (parameter instanceof ApplyFromUnapplyParam) {
            DCNodeConfigModels = ((ApplyFromUnapplyParam) parameter).getDCNodeConfigModels();
            HVNodeConfigModels = ((ApplyFromUnapplyParam) parameter).getHVNodeConfigModels();
        } else if (parameter instanceof ApproveParam) {
            DCNodeConfigModels = ((ApproveParam) parameter).getDCNodeConfigModels();
            HVNodeConfigModels = ((ApproveParam) parameter).getHVNodeConfigModels();
        } else if (parameter instanceof ReapplyParam) {
            DCNodeConfigModels = ((ReapplyParam) parameter).getDCNodeConfigModels();
            HVNodeConfigModels = ((ReapplyParam) parameter).getHVNodeConfigModels();
        }
        Flow flow = action.getFlow();
        if (DCNodeConfigModels != null) {
            for (DynamicAndCnfmNodeConfigModel model : DCNodeConfigModels) {
                if (model != null) {
                    // Only configs whose node is missing from the flow are acted on, and null
                    // entries in the array are skipped, so a node that is already in the flow is
                    // left as it is.
                    Node node = flow.getNode(model.getNodeId());
                    if (node == null) {
                        // Dynamic and confirm nodes are swapped in from the master flow with null
                        // previous and next node IDs, leaving their links to exchangeToMasterNode.
                        flow.exchangeToMasterNode(loginGroupId, localeId, model.getNodeId(), systemMatterId, null, null);
                    }
                }
            }
        }
        if (HVNodeConfigModels != null) {
            for (HorizontalAndVerticalNodeConfigModel model : HVNodeConfigModels) {
                if (model != null) {
                    Node node = flow.getNode(model.getNodeId());
                    // A horizontal or vertical node missing from the flow has been expanded into
                    // child nodes whose parent ID is its own. Those children are removed and the
                    // master node is put back in their place, inheriting the previous IDs of the
                    // extend-start child and the next IDs of the extend-end child. For example, H
                    // expanded into H-start, H-a and H-end gives previous IDs from H-start, next
                    // IDs from H-end, and all three children removed.
                    if (node == null) {
                        // 展開済みの子ノードを削除し、その前後ノードIDを引き継いでマスターノードに置き換える
                        String[] previoutNodeId = null;
                        String[] nextNodeId = null;
                        List<Node> deleteNodeList = new ArrayList<>();
                        // Children are collected into a separate list during the scan and removed
                        // only after it, so the node collection is not changed while it is being
                        // iterated. If no child is found, both ID arrays stay null.
                        for (Node deleteCkNode : flow.getNode()) {
                            if (deleteCkNode.getParentNode() != null && deleteCkNode.getParentNode().getId().equals(model.getNodeId())) {
                                // 拡張開始ノード
                                if (deleteCkNode.isExtendStartNode()) {
                                    previoutNodeId = deleteCkNode.getPreviousNodeId();
                                }
                                // 拡張終了ノード
                                if (deleteCkNode.isExtendEndNode()) {
                                    nextNodeId = deleteCkNode.getNextNodeId();
                                }
                                deleteNodeList.add(deleteCkNode);
                            }
                        }
                        flow.removeNodeWithPointArrange(deleteNodeList);
                        flow.exchangeToMasterNode(loginGroupId, localeId, model.getNodeId(), systemMatterId, previoutNodeId, nextNodeId);
                    }
                }
            }
        }
        // The flow, with all exchanges applied, is written back once with the false flag; the
        // caller then reads it again through getFlow for its own edits.
        action.setFlow(flow, false);
    }

    /**
     * 再申請時のパラメーターを指定して、申請を行う。
     * 
     * @param reapplyParam
     *            申請時の申請パラメーター
     * @param userParam
     *            ユーザー定義パラメーター
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void reapply(ReapplyParam reapplyParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Same sequence as applyFromUnapply: build ApplyParams, add missing nodes, apply
            // branch selection and user-info edits, then call reApply. The whole body runs inside
            // a try, and a failure is dispatched with message code IMW.SRV.ERR.2697.
            ApplyParams params = new ApplyParams();
            params.setExecuteUserCode(reapplyParam.getApplyExecuteUserCode());
            params.setActOrgUserCode(reapplyParam.getApplyAuthUserCode());
            // True marks a proxy reapply, where the executing user is not the authority user.
            if (reapplyParam.getApplyExecuteUserCode().equals(reapplyParam.getApplyAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setAuthCompanyCode(reapplyParam.getApplyAuthCompanyCode());
            params.setAuthOrganizationCode(reapplyParam.getApplyAuthOrgzCode());
            params.setAuthOrganizationSetCode(reapplyParam.getApplyAuthOrgzSetCode());
            params.setMatterName(reapplyParam.getMatterName());
            params.setMatterNumber(reapplyParam.getMatterNumber());
            params.setPriorityLevel(PriorityLevel.getEnum(reapplyParam.getPriorityLevel()));
            params.setComment(reapplyParam.getProcessComment());
            params.setSystemFileNameForDelete(reapplyParam.getSystemFileNameForDelete());
            params.setTempDirKey(reapplyParam.getTempDirKey());
            if (reapplyParam.getNegoModel() != null && reapplyParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(reapplyParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // Nodes are added before the edits below so that the dynamic/confirm and
            // horizontal/vertical configs find their nodes in the flow.
            if ((reapplyParam.getDCNodeConfigModels() != null) || (reapplyParam.getHVNodeConfigModels() != null)) {
                // 動的・確認ノード、横・縦ノードのノード設定がある場合はActionFlowにノードを追加する
                addNode2ActionFlow(reapplyParam, action);
            }
            // ユーザ、組織情報モデル編集（条件分岐選択含む）
            if (reapplyParam.getBranchSelectModels() != null) {
                Flow flow = action.getFlow();
                flow.modifyFlowSelectBranchInfo(reapplyParam.getBranchSelectModels());
                action.setFlow(flow, false);
            }
            if (reapplyParam.getDCNodeConfigModels() != null) {
                Flow flow = action.getFlow();
                // 申請基準日
                Date applyBaseDate = action.getMatter().getMatterData().getApplyBaseDate();
                flow.modifyFlowUserInfo(loginGroupId, localeId, applyBaseDate, reapplyParam.getDCNodeConfigModels(), systemMatterId, true);
                action.setFlow(flow, true);
            }

            if (reapplyParam.getHVNodeConfigModels() != null) {
                Flow flow = action.getFlow();
                // 申請基準日
                Date applyBaseDate = action.getMatter().getMatterData().getApplyBaseDate();
                flow.extendFlowHVNodeInfo(loginGroupId, localeId, applyBaseDate, reapplyParam.getHVNodeConfigModels(), systemMatterId, true);
                action.setFlow(flow, true);
            }
            // Re-submits the matter with the prepared ApplyParams. Unlike approve and the other
            // node actions, no node ID is passed.
            action.reApply(params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2697", e));
        }
    }

    /**
     * 破棄時のパラメーターを指定して、破棄を行う。
     * 
     * @param discontinueParam
     *            破棄パラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void discontinue(DiscontinueParam discontinueParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Discontinue sets only a complete status and no start status. It carries no matter
            // name, number, priority or attachment data, and it makes no flow edits before the
            // ActionManager call.
            ProcessParams params = new ProcessParams();
            params.setCompleteStatus(TaskStatus.DISCONTINUE);
            params.setExecuteUserCode(discontinueParam.getExecuteUserCode());
            params.setActOrgUserCode(discontinueParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (discontinueParam.getExecuteUserCode().equals(discontinueParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setAuthCompanyCode(discontinueParam.getAuthCompanyCode());
            params.setAuthOrganizationCode(discontinueParam.getAuthOrgzCode());
            params.setAuthOrganizationSetCode(discontinueParam.getAuthOrgzSetCode());
            params.setComment(discontinueParam.getProcessComment());
            if (discontinueParam.getNegoModel() != null && discontinueParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(discontinueParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // The node ID fixed at construction tells the ActionManager which node the discontinue
            // is recorded on.
            action.discontinue(nodeId, params, userParam);
        } catch (WorkflowException e) {
            // Failures are wrapped with message code IMW.SRV.ERR.2698; whether the wrapped
            // exception then reaches the caller depends on WorkflowExceptionDispatcher.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2698", e));
        }
    }

    /**
     * 承認時のパラメーターを指定して、承認を行う。
     * 
     * @param approveParam
     *            承認パラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void approve(ApproveParam approveParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Approval is the only ProcessParams path that edits the flow and carries attachment
            // data (files to delete and the temp dir key).
            ProcessParams params = new ProcessParams();
            // Only an ExtendApproveParam carries the lump-process and auto-process flags; for a
            // plain ApproveParam these setters are not called and ProcessParams keeps its own
            // defaults.
            if (approveParam instanceof ExtendApproveParam) {// 拡張パラメータの場合
                params.setLumpProcessFlag(((ExtendApproveParam) approveParam).getLumpProcessFlag());
                params.setAutoProcessFlag(((ExtendApproveParam) approveParam).getAutoProcessFlag());
            }
            // The node completes as APPROVE, and APPROVEWAIT is given as the start status.
            params.setCompleteStatus(TaskStatus.APPROVE);
            params.setStartStatus(TaskStatus.APPROVEWAIT);
            params.setExecuteUserCode(approveParam.getExecuteUserCode());
            params.setActOrgUserCode(approveParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (approveParam.getExecuteUserCode().equals(approveParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setAuthCompanyCode(approveParam.getAuthCompanyCode());
            params.setAuthOrganizationCode(approveParam.getAuthOrgzCode());
            params.setAuthOrganizationSetCode(approveParam.getAuthOrgzSetCode());
            params.setMatterName(approveParam.getMatterName());
            params.setMatterNumber(approveParam.getMatterNumber());
            params.setPriorityLevel(PriorityLevel.getEnum(approveParam.getPriorityLevel()));
            params.setSystemFileNameForDelete(approveParam.getSystemFileNameForDelete());
            params.setComment(approveParam.getProcessComment());
            params.setTempDirKey(approveParam.getTempDirKey());
            if (approveParam.getNegoModel() != null && approveParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(approveParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // As in applyFromUnapply, missing nodes are put into the flow first so the later
            // branch and user-info edits find them.
            if ((approveParam.getDCNodeConfigModels() != null) || (approveParam.getHVNodeConfigModels() != null)) {
                // 動的・確認ノード、横・縦ノードのノード設定がある場合はActionFlowにノードを追加する
                addNode2ActionFlow(approveParam, action);
            }
            // ユーザ、組織情報モデル編集（条件分岐選択含む）
            if (approveParam.getBranchSelectModels() != null) {
                Flow flow = action.getFlow();
                flow.modifyFlowSelectBranchInfo(approveParam.getBranchSelectModels());
                action.setFlow(flow, false);
            }
            if (approveParam.getDCNodeConfigModels() != null) {
                Flow flow = action.getFlow();
                // 申請基準日
                Date applyBaseDate = action.getMatter().getMatterData().getApplyBaseDate();
                flow.modifyFlowUserInfo(loginGroupId, localeId, applyBaseDate, approveParam.getDCNodeConfigModels(), systemMatterId, true);
                action.setFlow(flow, true);
            }
            if (approveParam.getHVNodeConfigModels() != null) {
                Flow flow = action.getFlow();
                // 申請基準日
                Date applyBaseDate = action.getMatter().getMatterData().getApplyBaseDate();
                flow.extendFlowHVNodeInfo(loginGroupId, localeId, applyBaseDate, approveParam.getHVNodeConfigModels(), systemMatterId, true);
                action.setFlow(flow, true);
            }
            // Runs the approval on this instance's node after all flow edits have been stored in
            // the ActionManager.
            action.approve(nodeId, params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2699", e));
        }
    }

    /**
     * 決裁終了時のパラメーターを指定して、決裁終了を行う。
     * 
     * @param approveEndParam
     *            決裁終了パラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void approveEnd(ApproveEndParam approveEndParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            ProcessParams params = new ProcessParams();
            // Approval end completes the node as APPROVEEND with no start status and no flow
            // edits, but still passes matter name, number, priority and attachment data.
            params.setCompleteStatus(TaskStatus.APPROVEEND);
            params.setExecuteUserCode(approveEndParam.getExecuteUserCode());
            params.setActOrgUserCode(approveEndParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (approveEndParam.getExecuteUserCode().equals(approveEndParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setAuthCompanyCode(approveEndParam.getAuthCompanyCode());
            params.setAuthOrganizationCode(approveEndParam.getAuthOrgzCode());
            params.setAuthOrganizationSetCode(approveEndParam.getAuthOrgzSetCode());
            params.setComment(approveEndParam.getProcessComment());
            params.setMatterName(approveEndParam.getMatterName());
            params.setMatterNumber(approveEndParam.getMatterNumber());
            params.setPriorityLevel(PriorityLevel.getEnum(approveEndParam.getPriorityLevel()));
            params.setSystemFileNameForDelete(approveEndParam.getSystemFileNameForDelete());
            params.setTempDirKey(approveEndParam.getTempDirKey());
            if (approveEndParam.getNegoModel() != null && approveEndParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(approveEndParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // Ends approval at this instance's node; a failure is dispatched with
            // IMW.SRV.ERR.2745.
            action.approveEnd(nodeId, params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2745", e));
        }
    }

    /**
     * 差し戻し可能なノードを取得する。
     * 
     * @return 差し戻し可能なノード
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public MatterNodeModel[] getNodesToSendBack() throws WorkflowException {
        try {
            // Loads the transaction flow of the matter's last process, so the candidates are
            // checked against the flow as it is now rather than the master definition.
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
            Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
            Node node = flow.getNode(nodeId);

            SelectDao4ProcessAPI apiDao = new SelectDao4ProcessAPI(loginGroupId);
            // The matter's node history gives the candidates; only nodes that appear in it can be
            // returned.
            MatterNodeModel[] models = apiDao.getNodesHistory(systemMatterId);

            List<Node> nodeList = new ArrayList<>();
            // A history node is kept only if it still exists in the current flow and lies before
            // this node according to isPreviousNode. The flow lookup comes first so isPreviousNode
            // is asked only about nodes the flow knows. An empty history gives an empty array.
            for (MatterNodeModel model : models) {
                if (flow.getNode(model.getNodeId()) != null) {
                    if (node.isPreviousNode(model.getNodeId())) {
                        Node innerNode = flow.getNode(model.getNodeId());
                        nodeList.add(innerNode);
                    }
                }
            }
            // 複数ノードが差し戻し可の場合、並び替え
            if (nodeList.size() > 1) {
                Node[] nodeArrays = NodeSorter.sortNode(nodeList.toArray(new Node[0]));
                nodeList = Arrays.asList(nodeArrays);
            }
            List<MatterNodeModel> rtnList = new ArrayList<>();
            for (Node innerNode : nodeList) {
                // Each kept Node is turned into a MatterNodeModel by CommonApiLogic.nodeMapping,
                // in list order.
                rtnList.add(new CommonApiLogic().nodeMapping(innerNode));
            }
            return rtnList.toArray(new MatterNodeModel[0]);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2746", e));
            // Null is the result when the dispatcher returns instead of throwing.
            return null;
        }
    }

    /**
     * 差し戻し時のパラメーターを指定して、差し戻しを行う。
     * 
     * @param sendBackParam
     *            差し戻しパラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void sendBack(SendBackParam sendBackParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Send back completes this node as SENDBACK with CANCELWAIT as the start status. The
            // destination node comes from the parameter and is passed to the ActionManager beside
            // this node's ID.
            ProcessParams params = new ProcessParams();
            // Only an ExtendSendBackParam supplies the auto-process flag; lump processing is never
            // set on this path.
            if (sendBackParam instanceof ExtendSendBackParam) {// 拡張パラメータの場合
                params.setAutoProcessFlag(((ExtendSendBackParam) sendBackParam).getAutoProcessFlag());
            }
            params.setCompleteStatus(TaskStatus.SENDBACK);
            params.setStartStatus(TaskStatus.CANCELWAIT);
            params.setExecuteUserCode(sendBackParam.getExecuteUserCode());
            params.setActOrgUserCode(sendBackParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (sendBackParam.getExecuteUserCode().equals(sendBackParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setAuthCompanyCode(sendBackParam.getAuthCompanyCode());
            params.setAuthOrganizationCode(sendBackParam.getAuthOrgzCode());
            params.setAuthOrganizationSetCode(sendBackParam.getAuthOrgzSetCode());
            params.setComment(sendBackParam.getProcessComment());
            params.setMatterName(sendBackParam.getMatterName());
            params.setMatterNumber(sendBackParam.getMatterNumber());
            params.setPriorityLevel(PriorityLevel.getEnum(sendBackParam.getPriorityLevel()));
            if (sendBackParam.getNegoModel() != null && sendBackParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(sendBackParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // Sends the matter from this node back to the node named by getSendBackNodeId; a
            // failure is dispatched with IMW.SRV.ERR.2747.
            action.sendBack(nodeId, sendBackParam.getSendBackNodeId(), params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2747", e));
        }
    }

    /**
     * 否認時のパラメーターを指定して、否認を行う。
     * 
     * @param denyParam
     *            否認パラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void deny(DenyParam denyParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Denial completes the node as DENY with no start status, and carries only user,
            // organization, comment and mail data.
            ProcessParams params = new ProcessParams();
            // The auto-process flag is copied only for an ExtendDenyParam.
            if (denyParam instanceof ExtendDenyParam) {// 拡張パラメータの場合
                params.setAutoProcessFlag(((ExtendDenyParam) denyParam).getAutoProcessFlag());
            }
            params.setCompleteStatus(TaskStatus.DENY);
            params.setExecuteUserCode(denyParam.getExecuteUserCode());
            params.setActOrgUserCode(denyParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (denyParam.getExecuteUserCode().equals(denyParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setAuthCompanyCode(denyParam.getAuthCompanyCode());
            params.setAuthOrganizationCode(denyParam.getAuthOrgzCode());
            params.setAuthOrganizationSetCode(denyParam.getAuthOrgzSetCode());
            params.setComment(denyParam.getProcessComment());
            if (denyParam.getNegoModel() != null && denyParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(denyParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // Denies at this instance's node; a failure is dispatched with IMW.SRV.ERR.2748.
            action.deny(nodeId, params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2748", e));
        }
    }

    /**
     * 保留時のパラメーターを指定して、保留を行う。
     * 
     * @param reserveParam
     *            保留パラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void reserve(ReserveParam reserveParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Reserve completes as RESERVE with RESERVEWAIT as the start status. It sets no
            // authority company or organization codes, only the users, comment and mail.
            ProcessParams params = new ProcessParams();
            params.setCompleteStatus(TaskStatus.RESERVE);
            params.setStartStatus(TaskStatus.RESERVEWAIT);
            params.setExecuteUserCode(reserveParam.getExecuteUserCode());
            params.setActOrgUserCode(reserveParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (reserveParam.getExecuteUserCode().equals(reserveParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setComment(reserveParam.getProcessComment());
            if (reserveParam.getNegoModel() != null && reserveParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(reserveParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            action.reserve(nodeId, params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2749", e));
        }
    }

    /**
     * 保留取消時のパラメーターを指定して、保留取消を行う。
     * 
     * @param reserveCancelParam
     *            保留取消パラメータ
     * @param userParam
     *            ユーザ定義パラメータ
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public void reserveCancel(ReserveCancelParam reserveCancelParam, Map<String, Object> userParam) throws WorkflowException {
        try {
            // Cancelling a reserve completes as RESERVECANCEL and starts APPROVEWAIT. As with
            // reserve, no organization codes are passed.
            ProcessParams params = new ProcessParams();
            params.setCompleteStatus(TaskStatus.RESERVECANCEL);
            params.setStartStatus(TaskStatus.APPROVEWAIT);
            params.setExecuteUserCode(reserveCancelParam.getExecuteUserCode());
            params.setActOrgUserCode(reserveCancelParam.getAuthUserCode());
            // Proxy flag: true when the executing user differs from the authority user.
            if (reserveCancelParam.getExecuteUserCode().equals(reserveCancelParam.getAuthUserCode())) {
                params.setActFlag(false);
            } else {
                params.setActFlag(true);
            }
            params.setComment(reserveCancelParam.getProcessComment());
            if (reserveCancelParam.getNegoModel() != null && reserveCancelParam.getNegoModel() != null) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(reserveCancelParam.getNegoModel());
                params.setNegoMail(nego);
            }
            // ActionManager取得
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            action.reserveCancel(nodeId, params, userParam);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2750", e));
        }
    }

    /**
     * 指定ユーザがこのノードでの処理を行うことができるかチェックする。 <BR>
     * 
     * @param executeUserCode
     *            実行ユーザコード
     * @return 実行可能なユーザかどうか(true:実行可能 false:実行不可能)
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public Boolean isPossibleToProcess(String executeUserCode) throws WorkflowException {
        try {
            // The flow is loaded only to learn whether this node is the apply node; that flag is
            // passed to the DAO, which makes the actual user check.
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
            Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
            Node node = flow.getNode(nodeId);

            SelectDao4ProcessAPI apiDao = new SelectDao4ProcessAPI(loginGroupId);
            // The DAO answer is returned directly. If a WorkflowException is dispatched and the
            // dispatcher returns, execution falls through to the false below.
            return apiDao.isExecutableUser(systemMatterId, nodeId, executeUserCode, node.isApplyNode());
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2751", e));
        }
        return false;
    }

    /**
     * 指定された権限者ユーザコードの組織情報を取得する。
     * 
     * @param authUserCode
     *            権限者ユーザコード
     * @return 権限者ユーザの組織情報
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public AuthUserOrgzModel[] getAuthUserOrgz(String authUserCode) throws WorkflowException {
        try {
            // Reads the authority user's organizations from the active-matter data for this node
            // and the instance's locale. Only WorkflowDAOException is caught; after dispatch with
            // IMW.SRV.ERR.2752 the method returns null.
            SelectDao4ProcessAPI apiDao = new SelectDao4ProcessAPI(loginGroupId);
            return apiDao.getAuthUserOrgzData4Actv(systemMatterId, nodeId, authUserCode, localeId);
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2752", e));
        }
        return null;
    }

    /**
     * 実行ユーザコードのユーザがこのノードで処理可能なユーザ情報モデルの配列を返す。
     * 
     * @param executeUserCode
     *            実行ユーザコード
     * @return ユーザ情報モデル配列
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public AuthUserModel[] getAuthUser(String executeUserCode) throws WorkflowException {
        try {
            // The flow is loaded only for the apply-node flag passed to getExecutableUser. Only
            // WorkflowDAOException is caught, so other exceptions from FlowManager or
            // EngineMatterUtil reach the caller unchanged.
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
            Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);
            Node node = flow.getNode(nodeId);

            SelectDao4ProcessAPI apiDao = new SelectDao4ProcessAPI(loginGroupId);
            return apiDao.getExecutableUser(systemMatterId, nodeId, localeId, executeUserCode, node.isApplyNode());
        } catch (WorkflowDAOException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2908", e));
        }
        return null;
    }

    /**
     * ノード設定情報モデルを取得する。
     * 
     * @return ノード設定情報モデル
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public NodeConfigSetToProcessModel getConfigSetToProcess() throws WorkflowException {
        try {
            // Builds the node settings without process targets. This public form and
            // getConfigSetToProcessWithProcessTarget share message code IMW.SRV.ERR.2794 and both
            // return null when the dispatcher returns.
            return getConfigSetToProcess(false);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2794", e));
        }
        return null;
    }

    /**
     * 処理対象を含めてノード設定情報モデルを取得する。
     * 
     * @return ノード設定情報モデル
     * @throws WorkflowException
     *             ワークフロー例外
     */
    public NodeConfigSetToProcessModel getConfigSetToProcessWithProcessTarget() throws WorkflowException {
        try {
            // Same as getConfigSetToProcess but with process targets loaded for confirm, dynamic,
            // horizontal, vertical and expanded child nodes.
            return getConfigSetToProcess(true);
        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2794", e));
        }
        return null;
    }

    /**
     * ノード設定情報モデルを取得する。
     * 
     * @param getProcessTargetFlag
     *            処理対象を取得するフラグ
     * @return ノード設定情報モデル
     * @throws WorkflowException
     *             ワークフロー例外
     */
    private NodeConfigSetToProcessModel getConfigSetToProcess(boolean getProcessTargetFlag) throws WorkflowException {
        // Assembles the settings the caller may change at this node. It reads the active matter,
        // the master flow and the execution flow, checks that this node has an execution config,
        // and then collects confirm, dynamic, horizontal, vertical and branch-start node settings.
        // Each required model that is missing is dispatched with its own message code and ends the
        // method with null.
        NodeConfigSetToProcessModel nodeConfigSetToProcess = new NodeConfigSetToProcessModel();

        ActvMatter amManager = new ActvMatter(localeId, systemMatterId);
        ActvMatterNode amnManager = new ActvMatterNode(localeId, systemMatterId);

        // ノードIDからモデルのマップを保持
        HashMap<String, MatterNodeModel> allFlowNodeMap = new HashMap<>();

        // 稟議案モデル
        ActvMatterModel actvMatterInfo = amManager.getMatter();
        // A missing matter is reported with the matter ID as a message argument, and nothing else
        // is read.
        if (actvMatterInfo == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2081", systemMatterId));
            return null;
        }
        nodeConfigSetToProcess.setApplyBaseDate(actvMatterInfo.getApplyBaseDate());

        // 大本のMasterフローモデル
        MatterFlowModel masterFlow = amManager.getMasterFlow();
        if (masterFlow == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2735"));
            return null;
        }
        // ノードIDからマッピングしたModelを保持
        HashMap<String, MatterNodeModel> masterFlowNodeMap = new HashMap<>();
        // The master nodes are indexed by ID. They also go into allFlowNodeMap first so that
        // execution nodes with the same ID, added below, overwrite them: a node in both flows
        // resolves to its execution version in all parent lookups.
        MatterNodeModel[] masterFlowMatterNodes = masterFlow.getNodes();
        for (MatterNodeModel matterNode : masterFlowMatterNodes) {
            masterFlowNodeMap.put(matterNode.getNodeId(), matterNode);
            allFlowNodeMap.put(matterNode.getNodeId(), matterNode);
        }

        // 実行用フローモデル
        MatterFlowModel execFlow = amManager.getExecFlow();
        if (execFlow == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2735"));
            return null;
        }
        // ノードIDからマッピングしたModelを保持
        HashMap<String, MatterNodeModel> execFlowNodeMap = new HashMap<>();
        // Execution nodes are indexed separately so that membership in the execution flow can be
        // checked directly; the branch-start code relies on this to tell expanded or added nodes
        // from master-only ones.
        MatterNodeModel[] execFlowMatterNodes = execFlow.getNodes();
        for (MatterNodeModel matterNode : execFlowMatterNodes) {
            execFlowNodeMap.put(matterNode.getNodeId(), matterNode);
            allFlowNodeMap.put(matterNode.getNodeId(), matterNode);
        }

        // 実行用フローＭＡＰの子ノードIDを保持
        HashMap<String, ArrayList<String>> execFlowChildlenNodeMap = new HashMap<>();
        // Builds a parent-ID to child-IDs index over the execution flow, keeping flow order. Nodes
        // with a null or empty parent ID are skipped. For example, children C1 and C2 of parent H
        // give H -> [C1, C2]. This index lets the branch-start logic find an expanded node's
        // children.
        for (MatterNodeModel matterNode : execFlowMatterNodes) {
            String parentNodeId = matterNode.getParentNodeId();
            if ((parentNodeId == null) || parentNodeId.isEmpty()) {
                continue;
            } else {
                ArrayList<String> childlenNodeIds = execFlowChildlenNodeMap.get(parentNodeId);
                if (childlenNodeIds == null) {
                    childlenNodeIds = new ArrayList<>();
                    childlenNodeIds.add(matterNode.getNodeId());
                    execFlowChildlenNodeMap.put(parentNodeId, childlenNodeIds);
                } else {
                    childlenNodeIds.add(matterNode.getNodeId());
                }
            }
        }

        // 実行用処理対象ノードの情報を取得
        MatterNodeConfigModel execProcessNodeConfig = amnManager.getExecNodeConfig(nodeId);
        // This node must have an execution config; without one the error is dispatched with
        // IMW.SRV.ERR.2639 and null is returned before any node settings are built.
        if (execProcessNodeConfig == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639"));
            return null;
        }

        // 処理ノード情報をモデルにセット
        MatterNodeModel processNode = execFlowNodeMap.get(nodeId);
        nodeConfigSetToProcess.setNodeId(nodeId);
        nodeConfigSetToProcess.setNodeName(processNode.getNodeName());
        nodeConfigSetToProcess.setNodeType(processNode.getNodeType());
        nodeConfigSetToProcess.setFlowId(masterFlow.getFlowId());
        nodeConfigSetToProcess.setFlowVersionId(masterFlow.getFlowVersionId());
        nodeConfigSetToProcess.setContentsId(masterFlow.getContentsId());
        nodeConfigSetToProcess.setContentsVersionId(masterFlow.getContentsVersionId());
        nodeConfigSetToProcess.setRouteId(masterFlow.getRouteId());
        nodeConfigSetToProcess.setRouteVersionId(masterFlow.getRouteVersionId());
        nodeConfigSetToProcess.setNodeProcessTypes(execProcessNodeConfig.getExecutableProcessType());
        // getNodeInfo returns an array of three nulls when the node has no parent or the parent is
        // unknown, so the parent ID, name and type are then set to null.
        String[] parentNodeInfo = getNodeInfo(processNode.getParentNodeId(), allFlowNodeMap);
        nodeConfigSetToProcess.setParentNodeId(parentNodeInfo[0]);
        nodeConfigSetToProcess.setParentNodeName(parentNodeInfo[1]);
        nodeConfigSetToProcess.setParentNodeType(parentNodeInfo[2]);
        nodeConfigSetToProcess.setDefaultOrgz(masterFlow.getDefaultOrgz());

        // 添付ファイル設定フラグを設定
        // 有効化フラグが有効かつノード設定に保存されている場合のみノード設定を利用。それ以外の場合は追加削除不可
        if (Enable_str.equals(execFlow.getAttachFileFlag()) && !execProcessNodeConfig.getAttachFileFlag().isEmpty()) {
            nodeConfigSetToProcess.setAttachmentFileConfig(execProcessNodeConfig.getAttachFileFlag());
        } else {
            nodeConfigSetToProcess.setAttachmentFileConfig(AttachmentFileConfig.atmCnf_NotAddDel.toString());
        }

        // 確認、動的ノード、横・縦ノードのノード設定を設定
        MatterNodeModel[] matterNodeConfigList = amnManager.getNodesToConfigProcessTarget(nodeId);

        ArrayList<ConfigConfirmNodeToProcessModel> confConfirmNodes = new ArrayList<>();
        ArrayList<ConfigDynamicNodeToProcessModel> confDynamicNodes = new ArrayList<>();
        ArrayList<ConfigHorizontalNodeToProcessModel> confHorizontalNodes = new ArrayList<>();
        ArrayList<ConfigVerticalNodeToProcessModel> confVerticalNodes = new ArrayList<>();

        // Collects the IDs of every confirm, dynamic, horizontal and vertical node added below.
        // The branch-start step uses this list to take a forward node from the master flow when it
        // is configurable here but not yet in the execution flow.
        ArrayList<String> configTargetNodeIds = new ArrayList<>();

        for (MatterNodeModel matterNode : matterNodeConfigList) {
            if (nodeTyp_Confirm_str.equals(matterNode.getNodeType())) {
                // 確認ノードが非有効の場合は処理しない
                if (!Disable_str.equals(execFlow.getConfirmUserSetupFlag())) {
                    ConfigConfirmNodeToProcessModel confConfirmNode = new ConfigConfirmNodeToProcessModel();
                    confConfirmNode.setNodeId(matterNode.getNodeId());
                    confConfirmNode.setNodeName(matterNode.getNodeName());
                    confConfirmNode.setNodeType(matterNode.getNodeType());
                    // 確認ノード設定情報を取得
                    setConfigConfirmInfo(confConfirmNode, getProcessTargetFlag, amnManager);
                    parentNodeInfo = getNodeInfo(matterNode.getParentNodeId(), allFlowNodeMap);
                    confConfirmNode.setParentNodeId(parentNodeInfo[0]);
                    confConfirmNode.setParentNodeName(parentNodeInfo[1]);
                    confConfirmNode.setParentNodeType(parentNodeInfo[2]);
                    confConfirmNodes.add(confConfirmNode);
                    configTargetNodeIds.add(confConfirmNode.getNodeId());
                }
            } else if (nodeTyp_Dynamic_str.equals(matterNode.getNodeType())) {
                ConfigDynamicNodeToProcessModel confDynamicNode = new ConfigDynamicNodeToProcessModel();
                confDynamicNode.setNodeId(matterNode.getNodeId());
                confDynamicNode.setNodeName(matterNode.getNodeName());
                confDynamicNode.setNodeType(matterNode.getNodeType());
                // 動的ノード設定情報を取得
                setConfigDynamicInfo(confDynamicNode, getProcessTargetFlag, amnManager);
                parentNodeInfo = getNodeInfo(matterNode.getParentNodeId(), allFlowNodeMap);
                confDynamicNode.setParentNodeId(parentNodeInfo[0]);
                confDynamicNode.setParentNodeName(parentNodeInfo[1]);
                confDynamicNode.setParentNodeType(parentNodeInfo[2]);
                confDynamicNodes.add(confDynamicNode);
                configTargetNodeIds.add(confDynamicNode.getNodeId());
            } else if (nodeTyp_Horizontal_str.equals(matterNode.getNodeType())) {
                ConfigHorizontalNodeToProcessModel confHorizontalNode = new ConfigHorizontalNodeToProcessModel();
                confHorizontalNode.setNodeId(matterNode.getNodeId());
                confHorizontalNode.setNodeName(matterNode.getNodeName());
                confHorizontalNode.setNodeType(matterNode.getNodeType());
                // 横ノード設定情報を取得
                setConfigHorizontalInfo(confHorizontalNode, getProcessTargetFlag, amnManager, execFlowMatterNodes);
                parentNodeInfo = getNodeInfo(matterNode.getParentNodeId(), allFlowNodeMap);
                confHorizontalNode.setParentNodeId(parentNodeInfo[0]);
                confHorizontalNode.setParentNodeName(parentNodeInfo[1]);
                confHorizontalNode.setParentNodeType(parentNodeInfo[2]);
                confHorizontalNodes.add(confHorizontalNode);
                configTargetNodeIds.add(confHorizontalNode.getNodeId());
            } else if (nodeTyp_Vertical_str.equals(matterNode.getNodeType())) {
                ConfigVerticalNodeToProcessModel confVerticalNode = new ConfigVerticalNodeToProcessModel();
                confVerticalNode.setNodeId(matterNode.getNodeId());
                confVerticalNode.setNodeName(matterNode.getNodeName());
                confVerticalNode.setNodeType(matterNode.getNodeType());
                // 縦ノード設定情報を取得
                setConfigVerticalInfo(confVerticalNode, getProcessTargetFlag, amnManager, execFlowMatterNodes);
                parentNodeInfo = getNodeInfo(matterNode.getParentNodeId(), allFlowNodeMap);
                confVerticalNode.setParentNodeId(parentNodeInfo[0]);
                confVerticalNode.setParentNodeName(parentNodeInfo[1]);
                confVerticalNode.setParentNodeType(parentNodeInfo[2]);
                confVerticalNodes.add(confVerticalNode);
                configTargetNodeIds.add(confVerticalNode.getNodeId());
            }
        }

        // 条件分岐開始ノードのノード設定を設定
        MatterNodeModel[] matterNodeConfigBranchList = amnManager.getNodesToConfigBranchStart(nodeId);
        ArrayList<ConfigBranchStartNodeToProcessModel> confBranchStartNodes = new ArrayList<>();

        for (MatterNodeModel matterNode : matterNodeConfigBranchList) {
            // 実行用フローにあるノードのみ対象とする
            if (execFlowNodeMap.containsKey(matterNode.getNodeId())) {
                ConfigBranchStartNodeToProcessModel configNode = new ConfigBranchStartNodeToProcessModel();
                configNode.setNodeId(matterNode.getNodeId());
                configNode.setNodeName(matterNode.getNodeName());
                configNode.setNodeType(matterNode.getNodeType());
                // 条件分岐開始設定情報の取得
                setConfigBranchStartInfo(configNode, amnManager, matterNode.getForwardNodeIds(), execFlowNodeMap, masterFlowNodeMap,
                        allFlowNodeMap, execFlowChildlenNodeMap, configTargetNodeIds);
                if (configNode != null) {
                    parentNodeInfo = getNodeInfo(matterNode.getParentNodeId(), allFlowNodeMap);
                    configNode.setParentNodeId(parentNodeInfo[0]);
                    configNode.setParentNodeName(parentNodeInfo[1]);
                    configNode.setParentNodeType(parentNodeInfo[2]);
                    confBranchStartNodes.add(configNode);
                }
            }
        }

        // 確認、動的、横・縦ノードならびに条件分岐開始ノードのノード設定情報を戻り値モデルにセット
        nodeConfigSetToProcess.setConfigConfirmNodes(
                confConfirmNodes.toArray(new ConfigConfirmNodeToProcessModel[confConfirmNodes.size()]));
        nodeConfigSetToProcess.setConfigDynamicNodes(
                confDynamicNodes.toArray(new ConfigDynamicNodeToProcessModel[confDynamicNodes.size()]));
        nodeConfigSetToProcess.setConfigHorizontalNodes(
                confHorizontalNodes.toArray(new ConfigHorizontalNodeToProcessModel[confHorizontalNodes.size()]));
        nodeConfigSetToProcess.setConfigVerticalNodes(
                confVerticalNodes.toArray(new ConfigVerticalNodeToProcessModel[confVerticalNodes.size()]));
        nodeConfigSetToProcess
                .setConfigBranchStartNodes(confBranchStartNodes.toArray(new ConfigBranchStartNodeToProcessModel[confBranchStartNodes.size()]));

        return nodeConfigSetToProcess;
    }

    /**
     * 確認ノードのノード設定情報をユーザー定義ノード設定に設定
     * 
     * @param confConfirmNode
     *            確認処理ノードモデル
     * @param getProcessTargetFlag
     *            処理対象設定
     * @param amnManager
     *            案件／ノード管理開始設定機能クラス
     * @throws WorkflowException
     *             ワークフロー例外
     */
    private void setConfigConfirmInfo(ConfigConfirmNodeToProcessModel confConfirmNode, boolean getProcessTargetFlag, ActvMatterNode amnManager)
            throws WorkflowException {
        // 初期化
        confConfirmNode.setDefaultConfirmTargets(new PluginModel[0]);
        // Both target arrays start empty so that, on every early return below, the model still
        // holds arrays rather than nulls.
        confConfirmNode.setConfirmTargets(new PluginModel[0]);

        // Without the process-target flag the method stops here, so a confirm node's
        // plugin-parameter and default-organization disable flags are filled only when targets are
        // requested.
        if (!getProcessTargetFlag) {
            return;
        }

        // Default confirm targets come from the master node config; a missing master config is
        // dispatched with IMW.SRV.ERR.2639 and leaves the empty arrays in place.
        MatterNodeConfigModel masterNodeConfig = amnManager.getMasterNodeConfig(confConfirmNode.getNodeId());
        if (masterNodeConfig == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639"));
            return;
        }

        if (masterNodeConfig.getProcessTargets() != null) {
            confConfirmNode.setDefaultConfirmTargets(masterNodeConfig.getProcessTargets());
        }

        confConfirmNode.setPluginParameterDisable(masterNodeConfig.getPluginParameterDisable());
        confConfirmNode.setDefaultOrgzDisable(masterNodeConfig.getDefaultOrgzDisable());

        // The current confirm targets come from the execution config. When the node has no
        // execution config, or its targets are null, they stay empty.
        MatterNodeConfigModel execNodeConfig = amnManager.getExecNodeConfig(confConfirmNode.getNodeId());
        if ((execNodeConfig != null) && (execNodeConfig.getProcessTargets() != null)) {
            confConfirmNode.setConfirmTargets(execNodeConfig.getProcessTargets());
        }
    }

    /**
     * 動的ノードのノード設定情報をユーザー定義ノード設定モデルに設定
     * 
     * @param confDynamicNode
     *            動的処理ノードモデル
     * @param getProcessTargetFlag
     *            処理対象設定
     * @param amnManager
     *            案件／ノード管理開始設定機能クラス
     * @throws WorkflowException
     *             ワークフロー例外
     */
    private void setConfigDynamicInfo(ConfigDynamicNodeToProcessModel confDynamicNode, boolean getProcessTargetFlag, ActvMatterNode amnManager)
            throws WorkflowException {
        // 初期化
        confDynamicNode.setDefaultProcessTargets(new PluginModel[0]);
        confDynamicNode.setProcessTargets(new PluginModel[0]);

        // Unlike confirm nodes, the master config is read even without the process-target flag, so
        // the disable flags and the valid flag below are always filled.
        MatterNodeConfigModel masterNodeConfig = amnManager.getMasterNodeConfig(confDynamicNode.getNodeId());

        if (masterNodeConfig == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639"));
            return;
        }

        if (getProcessTargetFlag && (masterNodeConfig.getProcessTargets() != null)) {
            confDynamicNode.setDefaultProcessTargets(masterNodeConfig.getProcessTargets());
        }

        confDynamicNode.setPluginParameterDisable(masterNodeConfig.getPluginParameterDisable());
        confDynamicNode.setDefaultOrgzDisable(masterNodeConfig.getDefaultOrgzDisable());

        MatterNodeConfigModel execNodeConfig = amnManager.getExecNodeConfig(confDynamicNode.getNodeId());
        // An execution config means the dynamic node is active in the matter: it is marked Enable
        // and its delete-disable flag comes from the execution config. Without one the node is
        // marked Disable and the flag is taken from the master config.
        if (execNodeConfig != null) {
            confDynamicNode.setValidFlag(Enable_str);
            confDynamicNode.setDeleteDisableFlag(execNodeConfig.getDynamicNodeDeleteDisableFlag());
            if (getProcessTargetFlag && (execNodeConfig.getProcessTargets() != null)) {
                confDynamicNode.setProcessTargets(execNodeConfig.getProcessTargets());
            }
        } else {
            confDynamicNode.setValidFlag(Disable_str);
            confDynamicNode.setDeleteDisableFlag(masterNodeConfig.getDynamicNodeDeleteDisableFlag());
        }
    }

    /**
     * 横ノードのノード設定情報をユーザー定義ノード設定モデルに設定
     * 
     * @param confHorizonatlNode
     *            横処理ノードモデル
     * @param getProcessTargetFlag
     *            処理対象設定
     * @param amnManager
     *            案件／ノード管理開始設定機能クラス
     * @param execFlowMatterNodes
     *            実行フローノードモデル配列
     * @throws WorkflowException
     *             ワークフロー例外
     */
    private void setConfigHorizontalInfo(ConfigHorizontalNodeToProcessModel confHorizonatlNode, boolean getProcessTargetFlag,
            ActvMatterNode amnManager, MatterNodeModel[] execFlowMatterNodes) throws WorkflowException {
        // Reads the dispatch limits and disable flags from the master config. The node counts as
        // expanded when it has no execution config of its own, since its children then stand in
        // the execution flow in its place.
        String configTargetNodeId = confHorizonatlNode.getNodeId();
        // 初期化
        confHorizonatlNode.setDefaultProcessTargets(new PluginModel[0]);

        MatterNodeConfigModel masterNodeConfig = amnManager.getMasterNodeConfig(configTargetNodeId);
        if (masterNodeConfig == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639"));
            return;
        }
        // Dispatch max and min are copied from the master config unchanged; they are not checked
        // against the number of expanded children.
        confHorizonatlNode.setDispachNodeMax(masterNodeConfig.getDispachNodeMax());
        confHorizonatlNode.setDispachNodeMin(masterNodeConfig.getDispachNodeMin());
        confHorizonatlNode.setPluginParameterDisable(masterNodeConfig.getPluginParameterDisable());
        confHorizonatlNode.setDefaultOrgzDisable(masterNodeConfig.getDefaultOrgzDisable());

        // MSTから処理対象設定を取得
        if (getProcessTargetFlag && (masterNodeConfig.getProcessTargets() != null)) {
            confHorizonatlNode.setDefaultProcessTargets(masterNodeConfig.getProcessTargets());
        }

        MatterNodeConfigModel execNodeConfig = amnManager.getExecNodeConfig(configTargetNodeId);
        // With an execution config the node is still unexpanded, so the expanded flag is Disable
        // and the expanded-node array is empty.
        if (execNodeConfig != null) {
            confHorizonatlNode.setExpandedFlag(Disable_str);
            confHorizonatlNode.setExpandedNodes(new ConfigExpandedNodeModel[0]);
        } else {
            confHorizonatlNode.setExpandedFlag(Enable_str);
            ArrayList<ConfigExpandedNodeModel> expandedNodes = new ArrayList<>();

            // Every execution node whose parent ID equals this node becomes an expanded entry,
            // except sync-start and sync-end nodes. For example, children SyncStart, A, B and
            // SyncEnd give entries for A and B only, each carrying this node as its parent.
            for (MatterNodeModel execFlowMatterNode : execFlowMatterNodes) {
                String execFlowMatterNodeType = execFlowMatterNode.getNodeType();
                if (configTargetNodeId.equals(execFlowMatterNode.getParentNodeId())) {
                    if (nodeTyp_Sync_Start_str.equals(execFlowMatterNodeType) || nodeTyp_Sync_End_str.equals(execFlowMatterNodeType)) {
                        continue;
                    }
                    ConfigExpandedNodeModel configExpandedNode = new ConfigExpandedNodeModel();
                    configExpandedNode.setNodeId(execFlowMatterNode.getNodeId());
                    configExpandedNode.setNodeName(execFlowMatterNode.getNodeName());
                    configExpandedNode.setNodeType(execFlowMatterNode.getNodeType());
                    configExpandedNode.setParentNodeId(confHorizonatlNode.getNodeId());
                    configExpandedNode.setParentNodeName(confHorizonatlNode.getNodeName());
                    configExpandedNode.setParentNodeType(confHorizonatlNode.getNodeType());
                    configExpandedNode.setProcessTargets(new PluginModel[0]);

                    // A child's process targets come from its own execution config, and only when
                    // targets are requested; otherwise the entry keeps an empty array.
                    if (getProcessTargetFlag) {
                        MatterNodeConfigModel matterNodeConfig = amnManager.getExecNodeConfig(execFlowMatterNode.getNodeId());
                        if ((matterNodeConfig != null) && (matterNodeConfig.getProcessTargets() != null)) {
                            configExpandedNode.setProcessTargets(matterNodeConfig.getProcessTargets());
                        }
                    }
                    expandedNodes.add(configExpandedNode);
                }
            }
            // 展開済みの子ノードがない場合は空配列が設定される
            confHorizonatlNode.setExpandedNodes(expandedNodes.toArray(new ConfigExpandedNodeModel[expandedNodes.size()]));
        }
    }

    /**
     * 縦ノードのノード設定情報をユーザー定義ノード設定モデルに設定
     * 
     * @param confVerticalNode
     *            縦処理ノードモデル
     * @param getProcessTargetFlag
     *            処理対象設定
     * @param amnManager
     *            案件／ノード管理開始設定機能クラス
     * @param execFlowMatterNodes
     *            実行フローノードモデル配列
     * @throws WorkflowException
     *             ワークフロー例外
     */
    private void setConfigVerticalInfo(ConfigVerticalNodeToProcessModel confVerticalNode, boolean getProcessTargetFlag,
            ActvMatterNode amnManager, MatterNodeModel[] execFlowMatterNodes) throws WorkflowException {
        // Works like setConfigHorizontalInfo for vertical nodes: master limits and flags, expanded
        // when there is no execution config, expanded children taken from the execution flow.
        String configTargetNodeId = confVerticalNode.getNodeId();
        // 初期化
        confVerticalNode.setDefaultProcessTargets(new PluginModel[0]);

        MatterNodeConfigModel masterNodeConfig = amnManager.getMasterNodeConfig(configTargetNodeId);
        if (masterNodeConfig == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639"));
            return;
        }
        confVerticalNode.setDispachNodeMax(masterNodeConfig.getDispachNodeMax());
        confVerticalNode.setDispachNodeMin(masterNodeConfig.getDispachNodeMin());
        confVerticalNode.setPluginParameterDisable(masterNodeConfig.getPluginParameterDisable());
        confVerticalNode.setDefaultOrgzDisable(masterNodeConfig.getDefaultOrgzDisable());

        // MSTから処理対象設定を取得
        if (getProcessTargetFlag && (masterNodeConfig.getProcessTargets() != null)) {
            confVerticalNode.setDefaultProcessTargets(masterNodeConfig.getProcessTargets());
        }

        MatterNodeConfigModel execNodeConfig = amnManager.getExecNodeConfig(configTargetNodeId);
        // An execution config for the vertical node itself means it is not expanded, so no
        // children are listed.
        if (execNodeConfig != null) {
            confVerticalNode.setExpandedFlag(Disable_str);
            confVerticalNode.setExpandedNodes(new ConfigExpandedNodeModel[0]);
        } else {
            confVerticalNode.setExpandedFlag(Enable_str);
            ArrayList<ConfigExpandedNodeModel> expandedNodes = new ArrayList<>();

            // Children of this vertical node in the execution flow become expanded entries, with
            // sync-start and sync-end nodes skipped.
            for (MatterNodeModel execFlowMatterNode : execFlowMatterNodes) {
                String execFlowMatterNodeType = execFlowMatterNode.getNodeType();
                if (configTargetNodeId.equals(execFlowMatterNode.getParentNodeId())) {
                    if (nodeTyp_Sync_Start_str.equals(execFlowMatterNodeType) || nodeTyp_Sync_End_str.equals(execFlowMatterNodeType)) {
                        continue;
                    }
                    ConfigExpandedNodeModel configExpandedNode = new ConfigExpandedNodeModel();
                    configExpandedNode.setNodeId(execFlowMatterNode.getNodeId());
                    configExpandedNode.setNodeName(execFlowMatterNode.getNodeName());
                    configExpandedNode.setNodeType(execFlowMatterNode.getNodeType());
                    configExpandedNode.setParentNodeId(confVerticalNode.getNodeId());
                    configExpandedNode.setParentNodeName(confVerticalNode.getNodeName());
                    configExpandedNode.setParentNodeType(confVerticalNode.getNodeType());
                    configExpandedNode.setProcessTargets(new PluginModel[0]);

                    // Child process targets are read only when requested and only from the child's
                    // execution config.
                    if (getProcessTargetFlag) {
                        MatterNodeConfigModel matterNodeConfig = amnManager.getExecNodeConfig(execFlowMatterNode.getNodeId());
                        if ((matterNodeConfig != null) && (matterNodeConfig.getProcessTargets() != null)) {
                            configExpandedNode.setProcessTargets(matterNodeConfig.getProcessTargets());
                        }
                    }
                    expandedNodes.add(configExpandedNode);
                }
            }
            // 展開済みの子ノードがない場合は空配列が設定される
            confVerticalNode.setExpandedNodes(expandedNodes.toArray(new ConfigExpandedNodeModel[expandedNodes.size()]));
        }
    }

    /**
     * 条件分岐開始ノードのノード設定情報をユーザー定義ノード設定に設定する
     * 
     * @param confBranchStartNode
     *            条件分岐開始処理ノードモデル
     * @param amnManager
     *            案件／ノード管理開始設定機能クラス
     * @param forwardNodeIds
     *            マスターノードの分岐先ノードID
     * @param execFlowNodeMap
     *            実行用フローノードマップ
     * @param masterFlowNodeMap
     *            マスターフローノードマップ
     * @param allFlowNodeMap
     *            全フローノードマップ
     * @param execFlowChildlenNodeMap
     *            実行用フローの子ノードIDマップ
     * @param configTargetNodeIds
     *            確認、動的、横・縦ノードのノードIDリスト
     * @throws WorkflowException
     *             ワークフロー例外
     */
    private void setConfigBranchStartInfo(ConfigBranchStartNodeToProcessModel confBranchStartNode, ActvMatterNode amnManager,
            String[] forwardNodeIds, HashMap<String, MatterNodeModel> execFlowNodeMap, HashMap<String, MatterNodeModel> masterFlowNodeMap,
            HashMap<String, MatterNodeModel> allFlowNodeMap, HashMap<String, ArrayList<String>> execFlowChildlenNodeMap,
            ArrayList<String> configTargetNodeIds) throws WorkflowException {
        // 初期化
        confBranchStartNode.setChoicedNodeIds(new String[0]);
        // The branch-start node must have an execution config; without one IMW.SRV.ERR.2639 is
        // dispatched and the model keeps only the empty chosen-ID array.
        String configTargetNodeId = confBranchStartNode.getNodeId();
        MatterNodeConfigModel execNodeConfig = amnManager.getExecNodeConfig(configTargetNodeId);
        if (execNodeConfig == null) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2639"));
            return;
        }
        BranchStartConfigModel execBranchStartConfig = execNodeConfig.getBranchStartConfig();

        // 選択ノードの設定
        if (execBranchStartConfig.getChoicedNodeIds() != null) {
            confBranchStartNode.setChoicedNodeIds(execBranchStartConfig.getChoicedNodeIds());
        }

        // 複数選択可否の設定
        BranchStartSelectConfigModel[] selectConfigs = execBranchStartConfig.getSelectConfig();
        // The first select config whose selectable node is this processing node, or this node's
        // parent in the execution flow, gives the multiple-branch flag, and the loop stops there.
        // For example, if this node is child A of expanded node H and a config names H, the flag
        // comes from H's config. With no match the flag is not set.
        for (BranchStartSelectConfigModel selectConfig : selectConfigs) {
            if (nodeId.equals(selectConfig.getSelectableNodeId())) {
                confBranchStartNode.setMultipleBranchFlag(selectConfig.getMultipleBranchFlag());
                break;
            }
            // 処理ノードの親ノードが選択可能ノードの場合も対象とする
            MatterNodeModel currentNode = execFlowNodeMap.get(nodeId);
            if ((currentNode != null) && (currentNode.getParentNodeId() != null) && (currentNode.getParentNodeId().length() != 0)) {
                if (currentNode.getParentNodeId().equals(selectConfig.getSelectableNodeId())) {
                    confBranchStartNode.setMultipleBranchFlag(selectConfig.getMultipleBranchFlag());
                    break;
                }
            }
        }

        // 転送可能なノード設定
        String[] branchStartNodesForwardNodeIds = execNodeConfig.getForwardNodeIds();
        ArrayList<ConfigNodeModel> forwardNodes = new ArrayList<>();
        ArrayList<String> unfixedForwardNodeIdList = new ArrayList<>();
        ArrayList<String> fixedForwardNodeIdList = new ArrayList<>();
        ArrayList<String> notAvailableToForwardNodeIdList = new ArrayList<>();
        // Walks the forward IDs by position. Each position is filled from the execution flow, from
        // the master flow for configurable nodes, or from an expanded node's first matching child.
        // Positions that cannot be filled are recorded as vacant and filled afterwards from the
        // execution config's forward IDs.
        int index = -1;
        ArrayList<Integer> vacantIndexList = new ArrayList<>();
        for (String forwardNodeId : forwardNodeIds) {
            index++;
            MatterNodeModel execForwardNode = execFlowNodeMap.get(forwardNodeId);
            // 実行用フローに存在する場合はそのノードを設定する
            if (execForwardNode != null) {
                forwardNodes.add(getForwardNodeInfo(execForwardNode, allFlowNodeMap));
                fixedForwardNodeIdList.add(execForwardNode.getNodeId());
                addNodeIdList(notAvailableToForwardNodeIdList, execForwardNode.getForwardNodeIds(), allFlowNodeMap);
            }
            // 確認、動的、横・縦ノードの設定対象の場合はマスターのノードを設定する
            else if (configTargetNodeIds.contains(forwardNodeId)) {
                MatterNodeModel flowNode = masterFlowNodeMap.get(forwardNodeId);
                forwardNodes.add(getForwardNodeInfo(flowNode, allFlowNodeMap));
                fixedForwardNodeIdList.add(flowNode.getNodeId());
                addNodeIdList(notAvailableToForwardNodeIdList, flowNode.getForwardNodeIds(), allFlowNodeMap);
            }
            else {
                // For an expanded forward node, the first of the execution branch start's forward
                // IDs that is one of its children is used. The position is never treated as
                // vacant, even when no child matches and nothing is added.
                ArrayList<String> childNodeIds = execFlowChildlenNodeMap.get(forwardNodeId);
                // 子ノードが存在の場合は、子ノードの一番優先順の上位ノードを採用
                if ((childNodeIds != null) && (childNodeIds.size() > 0)) {
                    for (String branchStartNodesForwardNodeId : branchStartNodesForwardNodeIds) {
                        if (childNodeIds.contains(branchStartNodesForwardNodeId)) {
                            MatterNodeModel flowNode = execFlowNodeMap.get(branchStartNodesForwardNodeId);
                            forwardNodes.add(getForwardNodeInfo(flowNode, allFlowNodeMap));
                            fixedForwardNodeIdList.add(flowNode.getNodeId());
                            addNodeIdList(notAvailableToForwardNodeIdList, flowNode.getForwardNodeIds(), allFlowNodeMap);
                            break;
                        }
                    }
                    // 子ノードが存在する場合は空き位置として扱わない
                    continue;
                }

                // Positions left unresolved are recorded by index. The candidate list is filled
                // once, on the first vacancy, with the execution config's forward IDs in their
                // order.
                vacantIndexList.add(index);

                if (unfixedForwardNodeIdList.size() == 0) {
                    for (String branchStartNodesForwardNodeId : branchStartNodesForwardNodeIds) {
                        unfixedForwardNodeIdList.add(branchStartNodesForwardNodeId);
                    }
                }
            }
        }

        // Each vacancy takes the first candidate that is neither already placed nor unavailable.
        // For example, master forwards [A, B, C] with only A and C in the execution flow, and
        // execution forwards [A, X], give [A, C], a vacancy at 1, and finally [A, X, C].
        for (Integer integer : vacantIndexList) {
            int vacantIndex = integer.intValue();
            // The index is clamped to the list size because earlier positions may have added
            // nothing, such as an expanded node with no matching child. List.add would throw if
            // the index were larger than the size, so index 3 on a two-element list becomes 2, the
            // end.
            if (forwardNodes.size() < vacantIndex) {
                vacantIndex = forwardNodes.size();
            }
            // When every candidate is placed or unavailable, the vacancy stays empty and the list
            // is shorter than the forward ID array.
            for (String unfixedForwardNodeId : unfixedForwardNodeIdList) {
                if (!fixedForwardNodeIdList.contains(unfixedForwardNodeId) && !notAvailableToForwardNodeIdList.contains(unfixedForwardNodeId)) {
                    forwardNodes.add(vacantIndex, getForwardNodeInfo(execFlowNodeMap.get(unfixedForwardNodeId), allFlowNodeMap));
                    fixedForwardNodeIdList.add(unfixedForwardNodeId);
                    break;
                }
            }
        }
        confBranchStartNode.setForwardNodes(forwardNodes.toArray(new ConfigNodeModel[forwardNodes.size()]));
    }

    /**
     * ノードモデル情報から転送が可能なノードの情報を設定したモデルを返却する
     * 
     * @param flowNode
     *            ノードモデル情報
     * @param allFlowNodeMap
     *            全フローノードマップ
     * @return ユーザー定義フローノードモデル
     */
    private ConfigNodeModel getForwardNodeInfo(MatterNodeModel flowNode, HashMap<String, MatterNodeModel> allFlowNodeMap) {
        // Copies ID, name and type, and resolves the parent through allFlowNodeMap, so an
        // execution-flow parent wins over a master-flow one with the same ID.
        ConfigNodeModel configForwardNode = new ConfigNodeModel();
        configForwardNode.setNodeId(flowNode.getNodeId());
        configForwardNode.setNodeName(flowNode.getNodeName());
        configForwardNode.setNodeType(flowNode.getNodeType());
        // 親ノードの情報設定
        String[] parentNodeInfo = getNodeInfo(flowNode.getParentNodeId(), allFlowNodeMap);
        configForwardNode.setParentNodeId(parentNodeInfo[0]);
        configForwardNode.setParentNodeName(parentNodeInfo[1]);
        configForwardNode.setParentNodeType(parentNodeInfo[2]);
        return configForwardNode;
    }

    /**
     * ノードIDを引数に、関連するノード情報が格納されているマップから親ノードの情報を取得する
     * 
     * @param targetNodeId
     *            対象ノードID
     * @param allFlowNodeMap
     *            全フローノードマップ
     * @return 親ノード情報 ["0"]:親ノードID ["1"]:親ノード名称 ["2"]:親ノード種類
     */
    private String[] getNodeInfo(String targetNodeId, HashMap<String, MatterNodeModel> allFlowNodeMap) {
        // Always returns a three-element array: ID, name and type of the node found under the
        // given ID. A null, empty or unknown ID gives three nulls, which callers store as is
        // without checking.
        String[] parentNodeInfos = new String[3];
        if (targetNodeId == null || targetNodeId.isEmpty()) {
            return parentNodeInfos;
        }
        MatterNodeModel parentNodeData = allFlowNodeMap.get(targetNodeId);
        if (parentNodeData != null) {
            parentNodeInfos[0] = parentNodeData.getNodeId();
            parentNodeInfos[1] = parentNodeData.getNodeName();
            parentNodeInfos[2] = parentNodeData.getNodeType();
        }
        return parentNodeInfos;
    }

    /**
     * 条件分岐終了ノード以外のノードIDをノードIDリストに追加
     * 
     * @param ndoeIdList
     *            ノードIDリスト
     * @param addNodeIdList
     *            追加ノードIDリスト
     * @param allFlowNodeMap
     *            全フローノードマップ
     */
    private void addNodeIdList(ArrayList<String> ndoeIdList, String[] addNodeIdList, HashMap<String, MatterNodeModel> allFlowNodeMap) {
        // IDs not found in allFlowNodeMap are skipped, and branch-end nodes are never added, so a
        // branch's shared end does not block other branches. Repeated IDs are appended again,
        // since only contains checks read this list.
        for (String addNodeId : addNodeIdList) {
            MatterNodeModel model = allFlowNodeMap.get(addNodeId);
            if (model == null) {
                continue;
            }
            if (!model.getNodeType().equals(nodeTyp_Branch_End_str)) {
                ndoeIdList.add(addNodeId);
            }
        }
    }
}
