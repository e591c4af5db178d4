/*
 * Carries out matter-handling operations on one in-progress matter, identified by systemMatterId,
 * on behalf of the user in operateUserCode. The flow-editing methods share one sequence: load the
 * transaction flow for the matter's last process ID through FlowManager, change it in memory,
 * write it back to the task directory with WorkflowXmlWriter, and then report added and removed
 * node IDs to the progress XML. Branch assignment skips that last progress step. Target-user and
 * authority methods hand off to UserOperationManager, while node moves and reservation cancels go
 * through ActionManager with a ProcessParams that carries a completion and start status. The
 * guards read node progress through ProgressXmlUtil, and every public method wraps a caught
 * WorkflowException in a WorkflowApiException with its own message code and passes it to
 * WorkflowExceptionDispatcher. Each method reloads the persisted flow and progress itself, so no
 * call depends on an earlier call on the same instance.
 */
package jp.co.eldeto.foundation.workflow.application.process;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.workflow.application.general.ActvMatter;
import jp.co.eldeto.foundation.workflow.application.model.BranchSelectModel;
import jp.co.eldeto.foundation.workflow.application.model.HorizontalAndVerticalNodeConfigModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterActvNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterHandleAuthModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeExpansionModel;
import jp.co.eldeto.foundation.workflow.application.model.MatterNodeModel;
import jp.co.eldeto.foundation.workflow.application.model.NodeProgressModel;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.application.model.param.ReserveCancelParam;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.TaskStatus;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.api.common.CommonApiLogic;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.tool.EngineMatterUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.WorkflowXmlWriter;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManager;
import jp.co.eldeto.system.workflow.internal.manager.action.ActionManagerFactory;
import jp.co.eldeto.system.workflow.internal.manager.action.NegoMailParams;
import jp.co.eldeto.system.workflow.internal.manager.action.ProcessParams;
import jp.co.eldeto.system.workflow.internal.manager.action.UserOperationManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.Flow;
import jp.co.eldeto.system.workflow.internal.manager.flow.FlowManager;
import jp.co.eldeto.system.workflow.internal.manager.flow.MatterHandleUserInfo;
import jp.co.eldeto.system.workflow.internal.manager.flow.Node;
import jp.co.eldeto.system.workflow.internal.manager.flow.PluginInfo;
import jp.co.eldeto.system.workflow.util.ProgressXmlUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

/**
 * 進行中案件へのマターハンドリングの実施.
 * <p>進行中案件のマターハンドリングを実施します。</p>
 */
public class ActvMatterHandleManager extends AbstractBase {

    /** システム案件ID. */
    private final String systemMatterId ;

    /** 操作者のユーザコード. */
    private final String operateUserCode;


    /**
     * コンストラクタ.
     *
     * @param systemMatterId システム案件ID
     * @param operateUserCode 代表ユーザコード
     */
    public ActvMatterHandleManager(String systemMatterId, String operateUserCode) {
        // Passes null for both tenant and locale to the full constructor, so AbstractBase decides
        // how those nulls are resolved.
        this(null, null, systemMatterId, operateUserCode);
    }

    /**
     * コンストラクタ.
     *
     * @param localeId ロケールID
     * @param systemMatterId システム案件ID
     * @param operateUserCode 代表ユーザコード
     */
    public ActvMatterHandleManager(String localeId, String systemMatterId, String operateUserCode) {
        // Passes only the tenant as null. The given locale still reaches AbstractBase and is later
        // turned into a Locale by every method.
        this(null, localeId, systemMatterId, operateUserCode);
    }

    /**
     * コンストラクタ.
     *
     * @param loginGroupId ログイングループID(テナントID)
     * @param localeId ロケールID
     * @param systemMatterId システム案件ID
     * @param operateUserCode 代表ユーザコード
     */
    @Deprecated
    public ActvMatterHandleManager(String loginGroupId, String localeId, String systemMatterId, String operateUserCode) {
        // AbstractBase keeps loginGroupId and localeId as inherited fields, and every method reads
        // them when it builds managers, writers and utility calls.
        super(loginGroupId, localeId);
        this.systemMatterId = systemMatterId;
        this.operateUserCode = operateUserCode;
    }

    /**
     * 進行中案件にマスターフローからノードのコピーを追加する.
     * <p>マターハンドリング時、既存のフロー(マスターフロー)のノードを既に存在する進行中案件にコピーして
     * 追加します。<br>（追加位置の指定もできます）
     * </p>
     * 
     * @param masterNodeId マスターフロー(既存のフロー)のノードID
     * @param backwardNodeId 戻り元となるノードID
     * @param forwardNodeId 進み先となるノードID
     * @param copyNodeId コピーして追加する際のノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void copyNodeFromMasterFlow(String masterNodeId, String backwardNodeId, String forwardNodeId, String copyNodeId) throws WorkflowException {
        try {

            // A new FlowManager is built on each call, and the localeId string is converted to a
            // Locale for it.
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));

            // マスターフローを取得する
            Flow masterFlow = manager.getMasterFlow4ActiveMatter(this.systemMatterId);

            // マスターフローのノードを取得する
            Node copyNode = masterFlow.getNode(masterNodeId);

            // マスターフローの情報を欠落させる
            copyNode.setParentNode(null);

            // コピー前のノードに対して、追加する為に以下の情報が必要
            copyNode.setPreviousNodeId(new String[] { backwardNodeId });
            // With single-element previous and next arrays, the copy becomes a node with one way
            // in and one way out between the two given nodes. Only index 0 of the next array is
            // read later, to drop the old direct route.
            copyNode.setNextNodeId(new String[] { forwardNodeId });

            // 進行中案件のトランザクションフローを取得する
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, this.systemMatterId);
            // The last process ID picks which transaction flow of the matter is loaded. The same
            // ID is given to the writer, so the edit is saved back to that same flow.
            Flow trFlow = manager.getTransactionFlow4ActiveMatter(this.systemMatterId, lastProcessId);

            // ノード追加のため、parentFlowを架け替える
            copyNode.setParentFlow(trFlow);

            // ノードIDを設定する
            copyNode.setId(copyNodeId);

            // トランザクションフローの戻り元へノードを追加する
            Node targetNode = trFlow.getNode(backwardNodeId);
            // The parent node was cleared and the parent flow switched to trFlow before this call,
            // so the copy is inserted as a node of the transaction flow. For example, with
            // backward A, forward B and copy ID C, A->B becomes A->C->B after this insert and the
            // following route deletion.
            targetNode.insertNextNode(this.loginGroupId, this.localeId, systemMatterId, copyNode, true);

            // 戻り元から進み先への既存の経路を削除する
            targetNode.deleteNextRoute(copyNode.getNextNodeId()[0]);

            // トランザクションフローをファイルに出力
            WorkflowXmlWriter writer = new WorkflowXmlWriter(trFlow, this.loginGroupId, systemMatterId, null, lastProcessId);
            // The first argument of the progress update lists added node IDs and the second lists
            // removed ones; here only the copy's ID is added.
            writer.createFlowXmlInTaskDir(true);

            // 進捗状況ファイルへの反映処理を行う
            writer.updateProgressXmlNode(new String[] { copyNodeId } , null);

        } catch (WorkflowException e) {
            // Any WorkflowException from loading, inserting or writing ends here, wrapped with
            // code 2666. It is not rethrown directly by this method.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2666", e));
        }
    }

    /**
     * 進行中案件ノード削除.
     * <p>進行中案件のアクティブトランザクションフローから、指定したノードの削除を行います。<br>
     * (開始されていないノードのみ削除可能。確認ノードは削除不可)</p>
     *
     * @param nodeId ノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void deleteNode(String nodeId) throws WorkflowException {

        try {
            // Progress is read before the flow is loaded, so a node that has already started is
            // refused without touching the flow.
            NodeProgressModel[] progressModels = new ProgressXmlUtil().getActvProgressInfo(loginGroupId, systemMatterId);
            // Passes only if the progress data has an entry for nodeId with no start date. A node
            // missing from the progress data is refused too. The outer catch then wraps code 2783
            // in 2667.
            if (!isDeleteNode(progressModels, nodeId)) {
                throw new WorkflowException("IMW.SRV.ERR.2783");
            }

            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(this.localeId));

            // 進行中案件のトランザクションフローを取得する
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, this.systemMatterId);
            // The node is looked up in the flow of the last process, the same flow the writer
            // saves below.
            Flow trFlow = manager.getTransactionFlow4ActiveMatter(this.systemMatterId, lastProcessId);

            // 削除対象ノードを取得する.
            Node targetNode = trFlow.getNode(nodeId);

            // 確認ノードは削除させない
            if (NodeType.nodeTyp_Confirm.equals(targetNode.getNodeType())) {
                // Confirm-type nodes are refused even when they have not started, using the same
                // code as the start check.
                throw new WorkflowException("IMW.SRV.ERR.2783");
            }

            // ノード削除
            targetNode.remove();

            // トランザクションフローをファイルに出力
            WorkflowXmlWriter writer = new WorkflowXmlWriter(trFlow, this.loginGroupId, systemMatterId, null, lastProcessId);
            // The deleted ID goes only in the second, removed-IDs argument of the progress update
            // below; nothing is added, so the first is null.
            writer.createFlowXmlInTaskDir(true);

            // 進捗状況ファイルへの反映処理を行う
            writer.updateProgressXmlNode(null, new String[] {nodeId});

        } catch (WorkflowException e) {
            // Both refusals above and any failure in loading or writing are wrapped here with code
            // 2667.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2667", e));
        }
    }

    /**
     * 削除可能ノードか判定する.
     *
     * @param progressModels 進捗情報
     * @param nodeId ノードID
     * @return 削除可能ノードか判定
     */
    private boolean isDeleteNode(NodeProgressModel[] progressModels, String nodeId) {

        // Scans every progress entry and stops at the first one that qualifies.
        for (NodeProgressModel progressModel : progressModels) {
            // Both conditions must hold for the same entry. For example, an entry for "n1" with an
            // empty start date returns true for "n1", while one with any non-empty start date does
            // not.
            if ((progressModel.getStartDate() == null || progressModel.getStartDate().isEmpty()) && progressModel.getNodeId().equals(nodeId)) {
                return true;
            }
        }
        // Also reached when the progress array is empty, so nothing can be deleted then.
        return false;
    }

    /**
     * 水平垂直ノード展開.
     * <p>進行中案件のマターハンドリングにおいて、水平垂直ノードの展開を行います。<br>
     * (展開済みのノードが全て未処理の場合のみ展開可能)</p>
     *
     * @param horizontalVerticalNodeId 水平垂直ノードID
     * @param nodes 水平垂直ノード設定情報配列
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void expandHorizontalVerticalNode(String horizontalVerticalNodeId, MatterNodeExpansionModel[] nodes) throws WorkflowException{

        try {
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, this.systemMatterId);
            // The check and the expansion both work on this single loaded flow, which is written
            // back unchanged if the check fails only because an exception is thrown first.
            Flow trFlow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);


            // Fails when any node whose parent is the horizontal-vertical node has started outside
            // matter handling. A node with no expanded children passes, so a first expansion is
            // always allowed by this check.
            if (!isExpandHorizontalVertical(horizontalVerticalNodeId, trFlow.getNode())) {
                throw new WorkflowException("IMW.SRV.ERR.2824");
            }

            // ノード展開
            HorizontalAndVerticalNodeConfigModel hvNodeConfigModels = new HorizontalAndVerticalNodeConfigModel();
            hvNodeConfigModels.setNodeId(horizontalVerticalNodeId);
            // The requested expansion array is passed through as is; its content is interpreted by
            // extendFlowHVNodeInfo.
            hvNodeConfigModels.setMatterNodeExpansions(nodes);

            // The matter's apply base date is read from the engine and handed to the expansion
            // together with the tenant and locale.
            Date baseDate = EngineMatterUtil.getApplyBaseDate4ActiveMatter(loginGroupId, this.systemMatterId);
            // The returned map of changed node ID lists is passed unchanged to the map overload of
            // updateProgressXmlNode, so the progress file follows whatever the expansion changed.
            Map<String, List<String>> changeNode = trFlow.extendFlowHVNodeInfo(loginGroupId, localeId, baseDate, hvNodeConfigModels, systemMatterId, true);

            // トランザクションフローをファイルに出力
            WorkflowXmlWriter writer = new WorkflowXmlWriter(trFlow, this.loginGroupId, systemMatterId, null, lastProcessId);
            writer.createFlowXmlInTaskDir(true);

            // 進捗状況ファイルへの反映処理を行う
            writer.updateProgressXmlNode(changeNode);

        } catch (WorkflowException e) {
            // Failures of the check (2824) or of the expansion are wrapped here with code 2668.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2668", e));
        }
    }

    /**
     * 水平垂直ノードを初期化する.
     * <p>進行中案件のマターハンドリングにおいて、水平垂直ノードを初期化させます。<br>
     * (展開されたノードが全て未処理の場合のみ実行可能)</p>
     *
     * @param horizontalVerticalNodeId 水平垂直ノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void initializeHorizontalVerticalNode(String horizontalVerticalNodeId) throws WorkflowException{
        try {
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, this.systemMatterId);

            // The removal and re-insertion below all act on this one loaded flow before it is
            // written.
            Flow trFlow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

            // Stays null unless at least one expanded child of the given node is found; it then
            // holds their shared parent, which is put back into the flow.
            Node orgNode = null;
            // Progress is read once and reused for every child checked in the loop.
            NodeProgressModel[] progressModels = new ProgressXmlUtil().getActvProgressInfo(loginGroupId, systemMatterId);

            String[] preId = null;
            // These capture the outside neighbours of the expanded block: the previous IDs of the
            // expansion start node and the next IDs of the expansion end node.
            String[] nextId = null;
            List<String> deleteNodeIdList = new ArrayList<>();
            // Removal is collected here and done after the loop, while trFlow.getNode() is still
            // being iterated.
            List<Node> deleteNodeList = new ArrayList<>();

            // Children are recognised by their parent node's ID matching horizontalVerticalNodeId;
            // other nodes are passed over.
            for (Node checkNode : trFlow.getNode()) {
                if (checkNode.getParentNode() != null && horizontalVerticalNodeId.equals(checkNode.getParentNode().getId())) {
                    // A started child stops the whole operation before any node is removed, so the
                    // flow is neither changed nor written.
                    if (!isUnprocessedNode(progressModels, checkNode.getId())) {
                        throw new WorkflowException("IMW.SRV.ERR.2825");
                    }
                    // All children share the same parent, so the first child visited supplies it.
                    if (orgNode == null) {

                        // 前後関係保つ一時ノードを取得
                        orgNode = checkNode.getParentNode();
                    }

                    // If more than one child reports being the expansion start, the last one
                    // visited decides preId.
                    if(checkNode.isExtendStartNode()){
                        preId = checkNode.getPreviousNodeId();
                    }
                    // Likewise, the last child visited that reports being the expansion end
                    // decides nextId.
                    if(checkNode.isExtendEndNode()){
                        nextId = checkNode.getNextNodeId();
                    }

                    // ループ中には削除せず、ループ後にまとめて削除する
                    deleteNodeList.add(checkNode);
                    // The same IDs are reported as removed in the progress update at the end.
                    deleteNodeIdList.add(checkNode.getId());
                }
            }
            // All collected children are removed in one call; with no children the list is empty.
            trFlow.removeNodeWithPointArrange(deleteNodeList);

            // 一時ノードを追加
            if (orgNode == null) {
                // No expanded child was found, so there is nothing to collapse. The error is
                // dispatched without a cause and the method returns before anything is written.
                WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2669"));
                return;
            }

            //前後関係確保
            orgNode.setPreviousNodeId(preId);
            // The parent node takes the captured outside neighbours in place of the removed
            // children.
            orgNode.setNextNodeId(nextId);
            // The parent node is attached to the transaction flow before being inserted into it.
            orgNode.setParentFlow(trFlow);

            // Only the first previous ID is used as the insertion point. For example, P->X1->X2->N
            // with X1 as start and X2 as end gives preId {P} and nextId {N}.
            Node addPreNode = trFlow.getNode(orgNode.getPreviousNodeId()[0]);
            // After this insert and the route deletion below, that example becomes P->H->N, where
            // H is the restored horizontal-vertical node.
            addPreNode.insertNextNode(this.loginGroupId, this.localeId, systemMatterId, orgNode, true);

            // 前ノードから次ノードへの既存の経路を削除する
            addPreNode.deleteNextRoute(orgNode.getNextNodeId()[0]);

            // トランザクションフローをファイルに出力
            WorkflowXmlWriter writer = new WorkflowXmlWriter(trFlow, loginGroupId, systemMatterId, null, lastProcessId);
            // The progress update that follows adds the restored node's ID and removes every
            // collected child ID.
            writer.createFlowXmlInTaskDir(true);

            // 進捗状況ファイルへの反映処理を行う
            writer.updateProgressXmlNode(new String[] { orgNode.getId() } , deleteNodeIdList.toArray(new String[0]));

        } catch (WorkflowException e) {
            // Covers the started-child refusal (2825) and any other failure in loading, removing
            // or writing.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2669", e));
        }
    }

    /**
     * 水平垂直ノードを展開可能か判定する.
     *
     * @param horizontalVerticalNodeId 水平垂直ノードID
     * @param nodes ノード配列
     * @return 展開可能か判定
     * @throws EngineException エンジンで例外が発生した場合
     */
    private boolean isExpandHorizontalVertical(String horizontalVerticalNodeId, Node[] nodes) throws EngineException {

        // Reads the progress data again, separate from any read made by the caller.
        NodeProgressModel[] progressModels = new ProgressXmlUtil().getActvProgressInfo(loginGroupId, systemMatterId);

        for (Node node : nodes) {
            // Returns false at the first child that has started outside matter handling; nodes
            // with another parent, or no parent, are ignored.
            if (node.getParentNode() != null && horizontalVerticalNodeId.equals(node.getParentNode().getId()) && !isUnprocessedNode(progressModels, node.getId())) {
                return false;
            }
        }
        // Also returned when the node has no children at all.
        return true;
    }

    /**
     * 未処理ノードか判定する.
     *
     * @param progressModels 進捗情報
     * @param nodeId ノードID
     * @return 未処理ノードか判定
     */
    private boolean isUnprocessedNode(NodeProgressModel[] progressModels, String nodeId) {

        // Checks every progress entry with a matching ID, so if any one of them shows the node as
        // processed, the result is false.
        for (NodeProgressModel progressModel : progressModels) {
            if (progressModel.getNodeId().equals(nodeId)) {
                // A node counts as processed only when its status is not MATTERHANDLE and it has a
                // non-empty start date. So a node started but then completed by matter handling,
                // with status MATTERHANDLE, still counts as unprocessed.
                if (!TaskStatus.MATTERHANDLE.toString().equals(progressModel.getStatus()) && progressModel.getStartDate() != null && !progressModel.getStartDate().isEmpty()) {
                    return false;
                }
            }
        }
        // Also returned when the node has no progress entry at all.
        return true;
    }

    /**
     * 実施対象者を追加する.
     * <p>進行中案件のマターハンドリングにおいて、指定したノードへ
     * 実施対象者の追加を行います。</p>
     *
     * @param nodeId ノードID
     * @param plugins プラグイン設定情報の配列
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void createProcessTarget(String nodeId, PluginModel[] plugins) throws WorkflowException {
        try {
            // The manager is scoped to this matter, so only nodeId and the plugins name the
            // target.
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(this.localeId), systemMatterId);

            List<PluginInfo> transferDataList = new ArrayList<>();
            PluginInfo transferData = null;

            // The base date is read once and turned into a date string for every display-name
            // lookup in the loop.
            Date baseDate = EngineMatterUtil.getApplyBaseDate4ActiveMatter(loginGroupId, this.systemMatterId);

            // Each PluginModel is copied field by field into a new PluginInfo, in the input order.
            for (PluginModel plugin : plugins) {
                transferData = new PluginInfo();
                transferData.setExtensionPointId(plugin.getExtensionPointId());
                transferData.setPluginId(plugin.getPluginId());
                transferData.setParameter(plugin.getParameter());

                // Display names are resolved for the system locales from a plugin model rebuilt
                // from the same three fields, at the matter's base date.
                Map<String, String> name = WorkflowPluginUtil.getDisplayName(loginGroupId, localeId, WorkflowPluginUtil.getPluginModel(plugin.getExtensionPointId(), plugin.getPluginId(), plugin.getParameter()), WorkflowUtil.getCurrentDateStr(baseDate), WorkflowUtil.getSystemLocalesId());
                transferData.setDisplayName(name);

                transferDataList.add(transferData);
            }

            // The operator code and a caller label for this method are sent with the converted
            // plugins.
            manager.userAddByMatterHandle(nodeId, operateUserCode, "ActvMatterHandleManager#createProcessTarget", transferDataList.toArray(new PluginInfo[0]));
        } catch (WorkflowException e) {
            // Failures in the display-name lookup or in the add itself are wrapped with code 2671.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2671", e));
        }
    }


    /**
     * 実施対象者を削除する.
     * <p>進行中案件のマターハンドリングにおいて、指定したノードの
     * 実施対象者の削除を行います。</p>
     *
     * @param nodeId ノードID
     * @param plugins プラグイン設定情報の配列
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void deleteProcessTarget(String nodeId, PluginModel[] plugins) throws WorkflowException {
        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(this.localeId), systemMatterId);

            List<PluginInfo> transferDataList = new ArrayList<>();
            PluginInfo transferData = null;
            // Unlike createProcessTarget, no display-name lookup is done here, so no base date is
            // read.
            for (PluginModel plugin : plugins) {
                transferData = new PluginInfo();
                transferData.setExtensionPointId(plugin.getExtensionPointId());
                transferData.setPluginId(plugin.getPluginId());
                transferData.setParameter(plugin.getParameter());
                transferData.setDisplayName(null);

                transferDataList.add(transferData);
            }
            // The plugins are identified by extension point, plugin ID and parameter; the display
            // name is left null.
            manager.userDeleteByMatterHandle(nodeId, operateUserCode, "ActvMatterHandleManager#deleteProcessTarget", transferDataList.toArray(new PluginInfo[0]));
        } catch (WorkflowException e) {
            // Wrapped with code 2672.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2672", e));
        }
    }

    /**
     * 実施対象者を全て削除する.
     * <p>進行中案件のマターハンドリングにおいて、指定したノードの
     * 実施対象者の全削除を行います。</p>
     *
     * @param nodeId ノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void deleteProcessTargetAll(String nodeId) throws WorkflowException {
        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(this.localeId), systemMatterId);
            // Removes every target of the node in one call, with the operator code and this
            // method's caller label.
            manager.userDeleteAllByMatterHandle(nodeId, operateUserCode, "ActvMatterHandleManager#deleteProcessTargetAll");
        } catch (WorkflowException e) {
            // Wrapped with code 2673.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2673", e));
        }
    }

    /**
     * 実施対象者を再展開する.
     * <p>進行中案件のマターハンドリングにおいて、指定したノードの実施対象者の再展開を行います。</p>
     *
     * @param nodeId ノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void expandProcessTarget(String nodeId) throws WorkflowException {
        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(this.localeId), systemMatterId);
            // Only the node and operator code are passed; no caller label is given here.
            manager.userReExtendByMatterHandle(nodeId, operateUserCode);
        } catch (WorkflowException e) {
            // Wrapped with code 2674.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2674", e));
        }
    }

    /**
     * 確認ノードの実施対象者を再展開する.
     * 
     * @param nodeId 確認ノードId
     * @throws WorkflowException 処理中に例外が発生した場合
     * @see UserOperationManager#confirmUserReExtendByMatterHandle(String)
     */
    public void expandConfirmTarget(String nodeId) throws WorkflowException {
        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(this.localeId), systemMatterId);
            // Neither the operator code nor a caller label is passed for confirm-node
            // re-expansion.
            manager.confirmUserReExtendByMatterHandle(nodeId);
        } catch (WorkflowException e) {
            // Wrapped with code 2766.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2766", e));
        }
    }

    /**
     * ノード移動可否リストの取得.
     * <p>進行中案件のマターハンドリングにおいて、指定したノードが移動可能なノードのリストの取得。</p>
     *
     * @param originalNodeId 移動元ノードID
     * @return ノード移動候補リスト
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public MatterNodeModel[] getNodesToMove(String originalNodeId) throws WorkflowException {

        try {
            ActvMatter actvMatter = new ActvMatter(this.localeId, this.systemMatterId);
            // The active node list holds the matter's unprocessed and in-progress nodes and is
            // used both for the origin check and for the union-node exclusion.
            MatterActvNodeModel[] actvNodes = actvMatter.getActvNodeList();


            // A move can only start from a node that is currently active; otherwise error 2759 is
            // thrown.
            if (!isActvNode(actvNodes, originalNodeId)) {
                throw new WorkflowApiException("IMW.SRV.ERR.2759");
            }

            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            // Candidates are taken from the flow of the last process, the same flow a later move
            // acts on.
            Flow flow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

            List<MatterNodeModel> matterNodeList = new ArrayList<>();
            CommonApiLogic cal = new CommonApiLogic();

            // The end node is always offered first, unless the origin is itself the end node.
            if (!flow.getEndNode().getId().equals(originalNodeId)) {
                matterNodeList.add(cal.nodeMapping(flow.getEndNode()));
            }

            // Nodes after the origin are collected by walking forward from the start node; a null
            // result adds no forward candidates.
            Node[] nextNodes = flow.getStartNode().getNextAllNodes(originalNodeId);
            if (nextNodes != null) {
                List<String> moveDisableNodeList = new ArrayList<>();
                Node originalNode = flow.getNode(originalNodeId);
                // Only union nodes get exclusions; for any other origin the exclusion list stays
                // empty and every forward node is offered.
                if (originalNode.isUnionNode()) {
                    moveDisableNodeList = getMoveDisableNode(actvNodes, originalNode);
                }
                for (Node nextNode : nextNodes) {
                    if (!moveDisableNodeList.contains(nextNode.getId())) {
                        matterNodeList.add(cal.nodeMapping(nextNode));
                    }
                }
            }

            // Nodes before the origin are collected by walking back from the end node and are
            // offered without any exclusion.
            Node[] previousNodes = flow.getEndNode().getPreviousAllNodes(originalNodeId);
            if (previousNodes != null) {
                for(Node previoiusNode : previousNodes) {
                    matterNodeList.add(cal.nodeMapping(previoiusNode));
                }
            }

            // The result order is: end node, forward candidates, then backward candidates.
            return matterNodeList.toArray(new MatterNodeModel[0]);

        } catch (WorkflowException e) {
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2676", e));
        }

        // Reached only when dispatchException returns instead of throwing, so the caller then gets
        // null instead of an array.
        return null;
    }

    /**
     * 分岐統合ノードの移動可否リストを取得する.
     * <p>分岐統合ノードの場合、前方に処理中のノードを持つ場合はその分岐先の
     * ノードは全て移動不可にする。</p>
     * @param actvNodes 未処理・処理中ノード
     * @param originalNode 移動元ノード
     * @return 移動不可ノード
     */
    private List<String> getMoveDisableNode(MatterActvNodeModel[] actvNodes, Node originalNode) {

        List<String> returnList = new ArrayList<>();

        // These are the nodes the union node closes, searched for the branch node that opened it.
        Node[] closedNodes = originalNode.getBranchUnionClosedNodes();
        Node branchNode = getBranchNode(originalNode, closedNodes);

        // Without a matching branch node nothing is excluded, and every forward node stays a
        // candidate.
        if (branchNode == null) {
            return returnList;
        }

        for (MatterActvNodeModel actvNode : actvNodes) {
            // Only active nodes lying before the union node matter; each one is excluded itself.
            if (originalNode.isPreviousNode(actvNode.getNodeId())) {
                returnList.add(actvNode.getNodeId());
                // Every node reached from the branch node after that active node is also excluded.
                // For example, with branch B splitting to X and Y and X active, X and the nodes
                // after X on that path become unreachable targets.
                for (Node previousNode : branchNode.getNextAllNodes(actvNode.getNodeId())) {
                    // Skips IDs already added, so overlapping paths from several active nodes do
                    // not repeat entries.
                    if (!returnList.contains(previousNode.getId())) {
                        returnList.add(previousNode.getId());
                    }
                }
            }
        }

        return returnList;
    }

    /**
     * 分岐統合ノードが閉じるノードの分岐ノードを取得する.
     * @param originalNode 移動元ノード
     * @param closedNodes 分岐統合ノードが閉じる分岐ノード群
     * @return 分岐統合ノードが閉じる分岐ノード
     */
    private Node getBranchNode(Node originalNode, Node[] closedNodes) {

        // The union node and its branch node are matched by equal route trace IDs.
        String orgnNodeTraceId = originalNode.getRouteTraceId();
        for (Node closedNode : closedNodes) {
            // Returns the first closed node that is a branch node with the same trace ID; any
            // later match is ignored.
            if (closedNode.isBranchNode() && orgnNodeTraceId.equals(closedNode.getRouteTraceId())) {
                return closedNode;
            }
        }

        // Also returned when closedNodes is empty.
        return null;
    }

    /**
     * 実在する未処理・処理中ノードか判定する.
     *
     * @param actvNodes 未処理・処理中ノード
     * @param originalNodeId 元ノードID
     * @return 実在ノードか判定
     */
    private boolean isActvNode(MatterActvNodeModel[] actvNodes, String originalNodeId) {

        // A linear scan of the active nodes; the first ID match is enough.
        for (MatterActvNodeModel actvNode : actvNodes) {
            if (actvNode.getNodeId().equals(originalNodeId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * ノード移動.
     * <p>進行中案件のマターハンドル時のノード移動処理。</p>
     * 
     * @param originalNodeId 移動元ノードID
     * @param targetNodeId 移動先ノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     * @deprecated {@link #moveActvNode(String, String[], String)}をご利用ください。
     */
    @Deprecated
    public void moveActvNode(String originalNodeId, String[] targetNodeId) throws WorkflowException {
        // Calls the current overload with a null comment, so no comment is set.
        moveActvNode(originalNodeId, targetNodeId, null);
    }

    /**
     * ノードを移動する.
     * <p>
     * コメントを設定しない場合は{@code comment=null}を設定ください。
     * </p>
     * 
     * @param originalNodeId 移動元ノードID
     * @param targetNodeId 移動先ノードIDリスト
     * @param comment コメント
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void moveActvNode(String originalNodeId, String[] targetNodeId, String comment) throws WorkflowException {

        try {
            ProcessParams params = new ProcessParams();
            // The origin is completed with MATTERHANDLE, a status that isUnprocessedNode still
            // treats as unprocessed.
            params.setCompleteStatus(TaskStatus.MATTERHANDLE);
            // Nodes started by the move begin in CANCELWAIT.
            params.setStartStatus(TaskStatus.CANCELWAIT);
            params.setExecuteUserCode(this.operateUserCode);
            // When the comment is null, ProcessParams keeps its own default comment.
            if (comment != null) {
                params.setComment(comment);
            }
            ActionManager action = ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // The origin, the target list and the status pair are handed to the action manager,
            // which performs the move.
            action.matterHandle(originalNodeId, targetNodeId, params, null);

        } catch (WorkflowException e) {
            // Wrapped with code 2677.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2677", e));
        }
    }


    /**
     * 分岐先割り当て.
     * <p>
     * 進行中案件のマターハンドリングにおいて、分岐ノードから
     * 遷移する分岐先ノードを指定する。
     * </p>
     * @param branchStartNodeId 分岐ノードID
     * @param branchForwardNodeIds 分岐先ノードID(複数割り当て可の為、配列で指定)
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void setBranchForwardNode(String branchStartNodeId, String[] branchForwardNodeIds) throws WorkflowException {

        try {
            FlowManager manager = new FlowManager(loginGroupId, LocaleUtil.toLocale(localeId));
            String lastProcessId = EngineMatterUtil.getLastProcessID4ActiveMatter(loginGroupId, systemMatterId);

            // Only the flow is changed and written below; no progress update is made for branch
            // assignment.
            Flow trFlow = manager.getTransactionFlow4ActiveMatter(systemMatterId, lastProcessId);

            // 遷移先分岐割り当てへの対象を作成
            BranchSelectModel branchSelectModel = new BranchSelectModel();
            branchSelectModel.setBranchStartNodeId(branchStartNodeId);
            branchSelectModel.setForwardNodeIds(branchForwardNodeIds);
            // One selection model is built for the single branch node, holding all the given
            // forward IDs.
            trFlow.modifyFlowSelectBranchInfo(new BranchSelectModel[] { branchSelectModel });

            // トランザクションフローをファイルに出力
            WorkflowXmlWriter writer = new WorkflowXmlWriter(trFlow, loginGroupId, systemMatterId, null, lastProcessId);
            writer.createFlowXmlInTaskDir(true);

        } catch (WorkflowException e) {
            // Wrapped with code 2678.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2678", e));
        }

    }

    /**
     * マターハンドリング権限設定.
     * <p>
     * ユーザーに対し、マターハンドリング権限を追加する。
     * </p>
     * 
     * @param matterHandleAuth マターハンドリング権限情報
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void createMatterHandleAuth(MatterHandleAuthModel[] matterHandleAuth) throws WorkflowException {

        try {
            // A null input becomes an empty array here rather than failing.
            MatterHandleUserInfo[] info = makeUserInfo(matterHandleAuth);

            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // The converted entries are added with the operator code and a caller label.
            manager.refUserAddByMatterHandle(operateUserCode, "ActvMatterHandleManager#createMatterHandleAuth", info);
        } catch (WorkflowException e) {
            // Wrapped with code 2679.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2679", e));
        }
    }

    /**
     * マターハンドリング権限更新.
     * <p>
     * 設定されているマターハンドリング権限情報の更新を行う。
     * </p>
     * 
     * @param matterHandleAuth マターハンドリング権限情報
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void updateMatterHandleAuth(MatterHandleAuthModel[] matterHandleAuth) throws WorkflowException {

        try {
            MatterHandleUserInfo[] info = makeUserInfo(matterHandleAuth);

            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // The same conversion as for creation feeds the update call.
            manager.refUserUpdateByMatterHandle(operateUserCode, "ActvMatterHandleManager#createMatterHandleAuth", info);
        } catch (WorkflowException e) {
            // Wrapped with code 2680.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2680", e));
        }
    }

    /**
     * マターハンドリング権限削除.
     * <p>
     * ユーザーのマターハンドリング権限を削除する。
     * </p>
     * 
     * @param matterHandleAuth マターハンドリング権限情報
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void deleteMatterHandleAuth(MatterHandleAuthModel[] matterHandleAuth) throws WorkflowException {

        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);

            // The same conversion feeds the delete call, so entries without user info are never
            // sent.
            MatterHandleUserInfo[] info = makeUserInfo(matterHandleAuth);

            manager.refUserDeleteByMatterHandle(operateUserCode, "ActvMatterHandleManager#deleteMatterHandleAuth", info);
        } catch (WorkflowException e) {
            // Wrapped with code 2681.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2681", e));
        }
    }

    /**
     * マターハンドリング権限の情報作成.
     * 
     * @param matterHandleAuths マターハンドリング権限情報
     *
     * @return マターハンドリング権限
     */
    private MatterHandleUserInfo[] makeUserInfo(MatterHandleAuthModel[] matterHandleAuths) {

        // Callers always get a non-null array back.
        if (matterHandleAuths == null) {
            return new MatterHandleUserInfo[0];
        }

        List<MatterHandleUserInfo> infoList = new ArrayList<>();
        MatterHandleUserInfo info = null;
        for (MatterHandleAuthModel matterHandleAuth : matterHandleAuths) {
            // Entries without MatterHandleUserInfo are skipped, so the result can be shorter than
            // the input.
            if (matterHandleAuth.getMatterHandleUserInfo() != null) {
                info = new MatterHandleUserInfo();

                PluginInfo transferData = new PluginInfo();
                transferData.setExtensionPointId(matterHandleAuth.getMatterHandleUserInfo().getExtensionPointId());
                transferData.setPluginId(matterHandleAuth.getMatterHandleUserInfo().getPluginId());
                transferData.setParameter(matterHandleAuth.getMatterHandleUserInfo().getParameter());
                // Only the three identifying plugin fields are copied; no display name is set.
                info.setPluginInfo(transferData);

                // ユーザの設定
                info.setChangeUserFlag(matterHandleAuth.getChangeUserFlag());
                info.setDeleteDynamicNodeFlag(matterHandleAuth.getDeleteDynamicNodeFlag());
                // The user flags are copied one to one from the model.
                info.setExpandUserFlag(matterHandleAuth.getExpandUserFlag());

                // マターハンドリング権限の設定
                info.setHandleLevel(matterHandleAuth.getHandleLevel());
                info.setHandleMoveBackwardFlag(matterHandleAuth.getHandleMoveBackwardFlag());
                info.setHandleMoveForwardFlag(matterHandleAuth.getHandleMoveForwardFlag());
                // The handling level and the move and terminate flags are copied unchanged.
                info.setHandleTerminateFlag(matterHandleAuth.getHandleTerminateFlag());

                // マスターノードの権限の設定
                info.setHorizontalNodeConfigFlag(matterHandleAuth.getHorizontalNodeConfigFlag());
                info.setReserveCancelFlag(matterHandleAuth.getReserveCancelFlag());
                info.setUndeleteDynamicNodeFlag(matterHandleAuth.getUndeleteDynamicNodeFlag());
                // The node-configuration, reservation-cancel and dynamic-node flags complete the
                // copy.
                info.setVerticalNodeConfigFlag(matterHandleAuth.getVerticalNodeConfigFlag());

                infoList.add(info);
            }
        }

        // Keeps the input order of the entries that were kept.
        return infoList.toArray(new MatterHandleUserInfo[0]);
    }

    /**
     * マターハンドリング権限全削除
     * <p>
     * マターハンドリング権限を一括で削除する。
     * </p>
     * 
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void deleteMatterHandleAuthAll() throws WorkflowException {

        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // Removes every authority entry of the matter with the operator code and this method's
            // caller label.
            manager.refUserDeleteAllByMatterHandle(operateUserCode, "ActvMatterHandleManager#deleteMatterHandleAuthAll");
        } catch (WorkflowException e) {
            // Wrapped with code 2682.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2682", e));
        }
    }

    /**
     * マターハンドリング権限再設定.
     * <p>
     * マターハンドリング権限を一括で再設定する。
     * </p>
     * 
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void expandMatterHandleAuth() throws WorkflowException {

        try {
            UserOperationManager manager = new UserOperationManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // Re-expansion takes no operator code or caller label.
            manager.refUserReExtendByMatterHandle();
        } catch (WorkflowException e) {
            // Wrapped with code 2683.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2683", e));
        }
    }

    /**
     * 予約取消しを行います.
     * <p>
     * 予約取消を行う処理です。
     * </p>
     * 
     * @param reserveCancelParam 予約取消パラメータ
     * @param nodeId ノードID
     * @throws WorkflowException 処理中に例外が発生した場合
     */
    public void reserveCancel(ReserveCancelParam reserveCancelParam, String nodeId) throws WorkflowException {
        try {
            // 取消処理開始
            ProcessParams params = new ProcessParams();
            params.setCompleteStatus(TaskStatus.RESERVECANCEL); // 処理完了時の状態
            params.setStartStatus(TaskStatus.APPROVEWAIT); // 次処理開始時の状態
            // The executing user comes from the parameter object, not from operateUserCode.
            params.setExecuteUserCode(reserveCancelParam.getExecuteUserCode());
            params.setActFlag(false);
            params.setComment(reserveCancelParam.getProcessComment());
            // Mail parameters are built only when getNegoModel() is non-null; parseModel copies
            // that model into the NegoMailParams.
            if ((reserveCancelParam.getNegoModel() != null) && (reserveCancelParam.getNegoModel() != null)) {
                NegoMailParams nego = new NegoMailParams();
                nego.parseModel(reserveCancelParam.getNegoModel());
                params.setNegoMail(nego);
            }
            ActionManager action =
                ActionManagerFactory.getActionManager(loginGroupId, LocaleUtil.toLocale(localeId), systemMatterId);
            // The node and the prepared parameters go to the action manager, with null for the
            // last argument, as in moveActvNode.
            action.matterHandleReserveCancel(nodeId, params, null);
        } catch (WorkflowException e) {
            // Wrapped with code 2684.
            WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2684", e));
        }
    }
}
