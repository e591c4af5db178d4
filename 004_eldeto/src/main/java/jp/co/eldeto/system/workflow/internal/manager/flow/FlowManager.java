/*
 * Builds executable Flow objects for a workflow engine from master tables and route XML files, and
 * reads back flow XML stored for matters. createMasterFlow finds the flow detail row and the route
 * and contents versions valid at the apply base date, parses the route XML into a Flow, then fills
 * in flow-level settings and each node's settings. Most settings are resolved the same way: the
 * DAO returns cooperation ids, where null means use the contents defaults, a single EMPTY_DATA
 * entry means set nothing, and anything else selects specific entries. Node-level defaults are
 * read through NodeDefaultInfoCacher, a map owned by this instance, so repeated nodes of one
 * contents version reuse earlier DAO results. createMasterTemplateFlow builds a template route the
 * same way and prefixes its node ids with a parent node id. The remaining public methods each pick
 * one stored XML path and return either the parsed Flow or the document serialised to a string.
 */
package jp.co.eldeto.system.workflow.internal.manager.flow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.workflow.application.model.PluginModel;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.CooperationType;
import jp.co.eldeto.foundation.workflow.code.ImBoxType;
import jp.co.eldeto.foundation.workflow.code.MailType;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.PageType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.engine.common.EngineException;
import jp.co.eldeto.system.workflow.engine.database.SelectDao4CreateMasterFlow;
import jp.co.eldeto.system.workflow.engine.database.WorkflowDAOException;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowDetailModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterFlowHandleUserModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterNodeAttributeModel;
import jp.co.eldeto.system.workflow.engine.database.model.MasterNodeCooperationAttributeModel;
import jp.co.eldeto.system.workflow.engine.tool.EngineFilePathUtil;
import jp.co.eldeto.system.workflow.engine.xmlparser.FlowXmlParser;
import jp.co.eldeto.system.workflow.util.WorkflowNodeDefaultProcessTypeUtil;
import jp.co.eldeto.system.workflow.util.WorkflowPluginUtil;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

import org.jdom.Document;
import org.jdom.output.XMLOutputter;

/**
 * Each instance is bound to one group id and one locale for its whole life. The cache it owns is a
 * plain HashMap that is never cleared, so defaults read by one createMasterFlow call are reused by
 * later calls on the same instance.
 */
public class FlowManager {

    /**
     * Lookup methods in this class compare a cooperation id array of exactly one element against
     * this marker. On a match they set nothing. A null array instead makes them fall back to the
     * contents defaults, so the marker is how "none" is told apart from "not configured".
     */
    public static final String EMPTY_DATA = "#NOTHING#";

    /** テンプレート配下ノードのID文字列分割文字 */
    public static final String TEMPLATE_NODE_SEPERATOR = "^";

    /** ロガー */
    private static Logger logger = Logger.getLogger(FlowManager.class);

    /** グループID */
    private final String groupId;

    /** ロケールID */
    private final Locale locale;

    /** ノードの初期状態の情報Cache */
    private final NodeDefaultInfoCacher nodeDefaultInfo;

    /**
     * groupId goes to every DAO and path helper call, and locale is used for plugin display-name
     * lookups and logged error text. The cache starts empty for each new instance.
     */
    public FlowManager(String groupId, Locale locale) {
        this.groupId = groupId;
        this.locale = locale;
        this.nodeDefaultInfo = new NodeDefaultInfoCacher();
    }

    /**
     * Masterテーブルの内容を元に実行用Flowを返します。
     *
     * @param flowId Flow-ID
     * @param applyBaseDate 申請基準日時
     * @return Flowオブジェクト
     * @exception WorkflowException 生成に失敗した場合
     */
    public Flow createMasterFlow(String flowId, Date applyBaseDate) throws WorkflowException {
        // 情報取得DAO
        SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(groupId);

        // 対処フローの情報を取得する
        MasterFlowDetailModel baseData = dao.getFlowDatailInfo(flowId, applyBaseDate);

        // The flow detail is checked before any version lookup, so an unknown flow id or a flow
        // not valid at applyBaseDate fails here with no further queries.
        if (baseData == null){
            // データーが取得できない場合は例外
            throw new WorkflowException("IMW.SRV.ERR.0809");
        }

        // バージョンID
        String flowVersionId = baseData.getFlowVersionId();

        // ルートIDを取得する
        String routeId = baseData.getRouteId();

        // コンテンツIDを取得する
        String contentsId = baseData.getContentsId();

        // ルートバージョンIDを取得する
        String routeVersionId = dao.getRouteVersionId(routeId, applyBaseDate);

        // コンテンツバージョンIDを取得する
        String contentsVersionId = dao.getContentVersionId(contentsId, applyBaseDate);

        // The route and contents versions are resolved separately for the same base date. If
        // either is missing, creation stops, even though the flow detail row itself was found.
        if (contentsVersionId == null || routeVersionId == null){
            // 取得できなかった場合は対処フローが無効なので例外
            throw new WorkflowException("IMW.SRV.ERR.0810");
        }

        // ルートのXMLファイルパス作成
        StringBuilder masterPath = EngineFilePathUtil.getMasterRouteXmlPath(groupId, routeId, routeVersionId);
        // The route XML for the resolved route version is parsed with an empty first argument,
        // whereas the matter readers further down pass the system matter id.
        FlowXmlParser parser = new FlowXmlParser("", masterPath.toString(), false);

        // ルートXMLの内容から実行用フロー作成
        Flow createFlow = parser.getRouteInstance();



        // IDを格納する
        createFlow.setId(flowId);

        // バージョンIDを格納する
        createFlow.setVersion(flowVersionId);

        // ルートIDを格納する
        createFlow.setRouteId(routeId);

        // ルートバージョンIDを格納する
        createFlow.setRouteVersionId(routeVersionId);

        // コンテンツIDを格納する
        createFlow.setContentsId(contentsId);

        // コンテンツバージョンIDを格納する
        createFlow.setContentsVersionId(contentsVersionId);

        // 対処フローが使用可能なグループを取得しコンフィグの共有グループを設定
        String[] groupIds = dao.getFlowGroupIds(flowId);
        // The group ids are looked up by flow id alone, without the flow version.
        createFlow.setGroup(groupIds);

        // 有効開始日時
        createFlow.setStartDate(baseData.getStartDate());

        // 有効終了日時
        createFlow.setLimitDate(baseData.getLimitDate());

        // One timestamp is taken and reused, so the create date and the update date of a new flow
        // are always identical.
        Date current = Calendar.getInstance().getTime();

        // 作成者
        createFlow.setCreateUser(WorkflowUtil.getUserId());

        // 作成日時
        createFlow.setCreateDate(current);

        // 更新者
        createFlow.setUpdateUser(WorkflowUtil.getUserId());

        // 更新日時
        createFlow.setUpdateDate(current);

        // デフォルトの組織情報
        createFlow.setDefaultOrgz(dao.getFlowDefaultOrgzInfo(flowId,flowVersionId));

        // ハンドルユーザの情報を設定
        setHandleUsers(flowId, applyBaseDate, dao, flowVersionId, createFlow);

        // 対処フロー属性の設定(対処フローの属性・メール属性・コンテンツオーバーライド属性)
        setFlowAttribute(baseData, routeVersionId, contentsId, contentsVersionId, createFlow, dao);

        // 拡張処理の設定
        setFlowExtensionProc(baseData, routeVersionId, contentsId, contentsVersionId, dao, createFlow);

        // コンテンツ設定リスナー
        setFlowListener(baseData, routeVersionId, contentsId, contentsVersionId, dao, createFlow);

        // コピーしたノード分類分ループ
        for (Node node : createFlow.getNode()) {

            // Template nodes are left exactly as the route XML parsed them.
            // createMasterTemplateFlow is the method here that fills the nodes of a template
            // route.
            if (node.isTemplateNode()) {
                // テンプレートノードの場合は処理しない
                continue;
            }

            // 対処ノードIDを取得
            String nodeId = node.getId();

            // ノード認可情報
            setNodeAuthInfo(applyBaseDate, dao, routeId, routeVersionId, nodeId, node);

            // ノード設定
            setNodeAttributeInfo(flowId, dao, flowVersionId, contentsVersionId, routeVersionId, nodeId, node);

            // ノードメール
            setNodeMailInfo(baseData, routeVersionId, contentsId, contentsVersionId, nodeId, node, dao);

            // ノード通知BOX
            setNodeImBoxInfo(baseData, routeVersionId, contentsId, contentsVersionId, nodeId, node, dao);

            // ノードページ情報
            setNodePageInfo(baseData, routeVersionId, contentsId, contentsVersionId, nodeId, node, dao);

            // setNodeConditionInfo reads the node's cooperation map, which setNodeAttributeInfo
            // filled earlier in this same iteration. The attribute step must therefore run before
            // this one.
            if (node.isBranchNode() || node.isUnionNode()) {
                // 分岐条件・合流条件の設定
                setNodeConditionInfo(flowId, dao, flowVersionId, routeVersionId, contentsId, contentsVersionId, node,
                        nodeId);
            }

            // 拡張処理
            setNodeExtensionProc(baseData, routeVersionId, contentsId, contentsVersionId, dao, nodeId, node);
        }

        // The returned flow carries flow-level settings on the Flow itself and per-node settings
        // on every non-template node.
        return createFlow;
    }

    /**
     * コンテンツの設定リスナ情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param createFlow 対処フローオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setFlowListener(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
    		String contentsVersionId, SelectDao4CreateMasterFlow dao, Flow createFlow) throws WorkflowException {
        // 関連拡張処理オブジェクトのハッシュ
        Map<String, PluginInfo[]> allMap = new LinkedHashMap<String, PluginInfo[]>();

        // アーカイブ処理
        setFlowContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_MatterArchiveProgram,
                "jp.co.eldeto.workflow.plugin.event.matter.archive.process", allMap);

        // 処理中案件の削除処理
        setFlowContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao,
	                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_ActiveMatterDeleteProgram,
	                "jp.co.eldeto.workflow.plugin.event.matter.active.delete.process", allMap);

        // 完了済案件の削除処理
        setFlowContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_CompletedMatterDeleteProgram,
                "jp.co.eldeto.workflow.plugin.event.matter.completed.delete.process", allMap);

        // アーカイブ済案件の削除処理
        setFlowContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_ArchivedMatterDeleteProgram,
                "jp.co.eldeto.workflow.plugin.event.matter.archived.delete.process", allMap);

        // 拡張処理を生成した実行Flowにセット
        createFlow.setListener(allMap);

    }

    /**
     * Masterテーブルの内容から指定されたテンプレートルートのフローを作成します。
     *
     * @param flowId Flow-ID
     * @param parentNodeId 親ノードID
     * @param templateId テンプレートルートID
     * @param applyBaseDate 申請基準日時
     * @return Flowオブジェクト
     * @exception WorkflowException 生成に失敗した場合
     */
    public Flow createMasterTemplateFlow(String flowId, String parentNodeId, String templateId, Date applyBaseDate)
            throws WorkflowException {
        // 情報取得Dao
        SelectDao4CreateMasterFlow dao = new SelectDao4CreateMasterFlow(groupId);

        // 指定されたIDのテンプレートフローの対象バージョンIDを取得
        String templateVersionId = dao.getRouteVersionId(templateId, applyBaseDate);

        // A missing or empty template version returns null rather than throwing, and this check
        // runs before the flow detail is read. Callers must treat null as "no usable template".
        if (templateVersionId == null || templateVersionId.length() == 0) {
            // テンプレートを取得できなかった場合は生成失敗
            return null;
        }


        // 対処フローの情報を取得する
        MasterFlowDetailModel baseData = dao.getFlowDatailInfo(flowId, applyBaseDate);

        // Same check as in createMasterFlow: the owning flow's detail must exist at applyBaseDate.
        if (baseData == null){
            // データーが取得できない場合は例外
            throw new WorkflowException("IMW.SRV.ERR.0809");
        }

        // 対処フローのバージョンID
        String flowVersionId = baseData.getFlowVersionId();

        // 対処フローのルートID
        String routeId = baseData.getRouteId();

        // 対処フローのコンテンツID
        String contentsId = baseData.getContentsId();

        // 対処フローのルートバージョンID
        String routeVersionId = dao.getRouteVersionId(routeId, applyBaseDate);

        // 対処フローのコンテンツバージョンID
        String contentsVersionId = dao.getContentVersionId(contentsId, applyBaseDate);

        // The route and contents versions here belong to the owning flow, not to the template, and
        // are later used for every node's attribute, mail and page lookups.
        if (contentsVersionId == null || routeVersionId == null) {
            // 取得できなかった場合は対処フローが無効なので例外
            throw new WorkflowException("IMW.SRV.ERR.0810");
        }

        // ルートのXMLファイルパス作成
        StringBuilder masterPath = EngineFilePathUtil.getMasterRouteTemplateXmlPath(groupId, templateId);
        // Both variables are declared outside the try so that the parsed flow can be used after
        // it.
        FlowXmlParser parser = null;
        // Stays null only if the try exits through the return or the rethrow below.
        Flow createFlow = null;
        // The parser constructor and getRouteInstance may both throw EngineException, and that
        // exception is filtered below.
        try {
            // The path comes from groupId and templateId only.
            parser = new FlowXmlParser("", masterPath.toString(), false);
            // ルートXMLの内容から実行用フロー作成
            createFlow = parser.getRouteInstance();
        } catch (EngineException e) {
            // Only this one message id is turned into a null result, matching the missing-version
            // case above. Every other EngineException propagates to the caller unchanged.
            if ("IMW.SRV.ERR.0659".equals(e.getMessageId())) {
                // テンプレートが有効期限外の場合の処理
                // 生成失敗
                return null;
            }
            // それ以外は不明な例外なのでスローする
            throw e;
        }

        // テンプレートIDを格納する
        createFlow.setId(templateId);

        // ルートIDを格納する
        createFlow.setRouteId(routeId);

        // ルートバージョンIDを格納する
        createFlow.setRouteVersionId(routeVersionId);

        // コンテンツIDを格納する
        createFlow.setContentsId(contentsId);

        // コンテンツバージョンIDを格納する
        createFlow.setContentsVersionId(contentsVersionId);

        // 認可情報の設定
        for (Node node : createFlow.getNode()) {
            // The authority lookup uses the template id as route id and the node ids as they
            // appear in the XML. It has to run before changeNodeId4Template, which rewrites those
            // ids with the parent prefix.
            setTemplateNodeAuthInfo(applyBaseDate, dao, templateId, node.getId(), node);
        }

        // テンプレートに設定されたコメントやノードのID変更
        changeNodeId4Template(parentNodeId, createFlow.getNode(), createFlow.getComment());

        // ルートのノードから設定値取得し、設定する。
        for (Node node : createFlow.getNode()) {

            // 対処ノードID
            String nodeId = node.getId();

            // ノード設定
            setNodeAttributeInfo(flowId, dao, flowVersionId, contentsVersionId, routeVersionId, nodeId, node);

            // ノードメール
            setNodeMailInfo(baseData, routeVersionId, contentsId, contentsVersionId, nodeId, node, dao);

            // ノード通知BOX
            setNodeImBoxInfo(baseData, routeVersionId, contentsId, contentsVersionId, nodeId, node, dao);

            // ノードページ情報
            setNodePageInfo(baseData, routeVersionId, contentsId, contentsVersionId, nodeId, node, dao);

            // 分岐条件・合流条件の設定
            if (node.isBranchNode() || node.isUnionNode()) {
                // By this point nodeId carries the parent prefix. The attribute, mail, ImBox,
                // page, condition and extension lookups in this loop are therefore made with ids
                // such as P1^N2.
                setNodeConditionInfo(flowId, dao, flowVersionId, routeVersionId, contentsId, contentsVersionId, node,
                        nodeId);
            }

            // 拡張処理
            setNodeExtensionProc(baseData, routeVersionId, contentsId, contentsVersionId, dao, nodeId, node);
        }

        // The template flow gets an id and route/contents settings but no version, handle users,
        // listeners or flow-level attributes. Those are set only by createMasterFlow.
        return createFlow;
    }

    /**
     * テンプレートルートに設定されたノード分のノードID変更します。
     *
     * @param parentNodeId 親ノードID
     * @param nodes テンプレートルートのノード
     * @param comments テンプレートルートのコメント
     */
    private void changeNodeId4Template(String parentNodeId, Node[] nodes, Comment[] comments) {
        // テンプレートノード対象に対してID変更も同時に行う
        for (Node node : nodes) {
            // 親IDプレフィックスをセットする
            node.setId(parentNodeId + TEMPLATE_NODE_SEPERATOR + node.getId());

            // Collects rewritten previous-node ids. Example: with parent P1, node N2 becomes P1^N2
            // and its previous ids [N1] become [P1^N1].
            List<String> newId = new ArrayList<String>();

            // 自身の親が有れば変更する
            if (node.getPreviousNodeId() != null) {
                // Every previous id gets the same prefix, so links inside the template keep
                // pointing at nodes that were renamed in the same pass.
                for (String temp : node.getPreviousNodeId()) {
                    // The prefixed id is built with "^" between the parent id and the original id.
                    newId.add(parentNodeId + TEMPLATE_NODE_SEPERATOR + temp);
                }
                // The old array is replaced with a new one of the same length, in the same order.
                node.setPreviousNodeId(newId.toArray(new String[0]));
            }

            // 自身の次が有れば変更する
            if (node.getNextNodeId() != null) {
                // A new list is created here; reusing the previous list would carry the previous
                // ids into the next ids.
                newId = new ArrayList<String>();
                // Next ids get the same prefix, for example [N3, N4] under P1 become [P1^N3,
                // P1^N4].
                for (String temp : node.getNextNodeId()) {
                    newId.add(parentNodeId + TEMPLATE_NODE_SEPERATOR + temp);
                }
                // Nodes with a null next-id array keep null; only non-null arrays are rewritten.
                node.setNextNodeId(newId.toArray(new String[0]));
            }
        }

        // コメントのノードID変更
        if (comments != null) {
            // Comments are optional on a template route, so a null array skips this whole block.
            for (Comment comment : comments) {
                // A comment with no node ids is left untouched instead of receiving an empty
                // array.
                if (comment.getNodeId() == null) {
                    // ノードID設定がない場合は処理しない
                    continue;
                }

                // A new list is built for each comment, so its length can be smaller than the
                // original array.
                List<String> newList = new ArrayList<String>();

                // Each node id that a comment is attached to gets the same prefix as the nodes, so
                // the comment stays linked after renaming.
                for (String nodeId : comment.getNodeId()) {
                    // Null or empty entries are dropped rather than prefixed. For example [N1, "",
                    // N2] under P1 becomes [P1^N1, P1^N2].
                    if (nodeId == null || nodeId.length() == 0) {
                        // 空のIDは処理しない
                        continue;
                    }
                    // Uses the same format as the node ids, so a comment's ids match the renamed
                    // nodes.
                    newList.add(parentNodeId + TEMPLATE_NODE_SEPERATOR + nodeId);
                }

                // The array is replaced even when every entry was dropped, which leaves an empty
                // array.
                comment.setNodeId(newList.toArray(new String[0]));
            }

        }
    }

    /**
     * ノード設定を格納します。
     *
     * @param flowId 対処フローID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param flowVersionId 対処フローバージョンID
     * @param conntentsVersionId コンテンツバージョンID
     * @param routeVersionId ルートバージョンID
     * @param nodeId 対処ノードID
     * @param node 対処ノードオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodeAttributeInfo(String flowId, SelectDao4CreateMasterFlow dao, String flowVersionId,
            String conntentsVersionId, String routeVersionId, String nodeId, Node node) throws WorkflowException {
        // ノード属性の設定
        // 対処フローIDとバージョンIDとルートIDをキーに対処フローを取得する
        MasterNodeAttributeModel model = dao.getNodeAttributeInfo(flowId, flowVersionId, conntentsVersionId,
                routeVersionId, nodeId);

        // With no attribute row, the node keeps whatever the route XML gave it for these flags and
        // limits.
        if (model != null) {
            // フラグがある項目のみ設定する
            // 添付ファイル使用可否
            node.setEnableAttachFile(model.getAttachFileFlag());

            // 自動押下設定
            node.setEnableAutoPress(model.getAutoPressFlag());

            // 自動押下制限日
            node.setAutoPressLimitDay(model.getAutoPressLimitDay());

            // 添付ファイル設定
            node.setEnableAttachFile(model.getAttachFileFlag());

            // 自動処理設定
            node.setEnableAutoProcess(model.getAutoProcessFlag());

            // 自動処理制限日
            node.setAutoProcessLimitDay(model.getAutoProcessLimitDay());

            // 自動処理制限タイプ
            node.setAutoProcessLimitType(model.getAutoProcessLimitType());

            // 一括処理設定
            node.setEnableLumpProcess(model.getLumpProcessFlag());
        }

        // ノード動作設定情報の設定
        MasterNodeCooperationAttributeModel[] models =
                dao.getNodeCooperationAttributeInfo(flowId, flowVersionId, conntentsVersionId, routeVersionId, nodeId);

        // ノード動作設定
        Map<String, CooperationPair[]> cooperation = new LinkedHashMap<String, CooperationPair[]>();

        // 非活性動作処理一覧
        Set<String> disableActionList = new HashSet<String>();

        // 表示変更用のマップ
        Map<String, String> changeDspList = new HashMap<String, String>();

        // These four temporaries are reused across loop iterations; each row overwrites them
        // before use.
        String type = null;
        String key = null;
        String value = null;
        CooperationPair pair = null;

        // With no cooperation rows, the cooperation map ends up holding only the process-type-name
        // entry that settingDspStr adds.
        if (models != null) {
            // Rows are processed in the order the DAO returns them, and that order is kept inside
            // each type's array.
            for (MasterNodeCooperationAttributeModel model2 : models) {
                // The row's type becomes the key of the cooperation map.
                type = model2.getType();

                // Display-name rows are diverted: they are keyed by attribute key plus locale, for
                // example K:en, and never enter the cooperation map directly.
                if (AttributeType.attrTyp_procTypName.toString().equals(type)) {
                    // ノードの動作名の場合は別途処理
                    key = model2.getAttrKey()+ ":" + model2.getLocaleId();
                    // If two rows share a key and locale, the later row's value wins.
                    changeDspList.put(key, model2.getValue());
                    // Skipping the rest keeps display-name rows out of both the disabled set and
                    // the generic cooperation entries.
                    continue;
                }

                // Enable rows take part both here and in the generic storage below.
                if (AttributeType.attrTyp_procEnable.toString().equals(type)) {
                    // Only the exact value "0" disables an action. Any other value, including
                    // null, leaves it enabled.
                    if ("0".equals(model2.getValue())) {
                        // 非活性の動作はdisableActionListに格納していく
                        disableActionList.add(model2.getAttrKey());
                    }
                }

                // From here on, every remaining row, enable rows included, is stored as a
                // key/value pair under its type.
                key = model2.getAttrKey();
                value = model2.getValue();

                // A new pair is created for each row so that array entries are never shared.
                pair = new CooperationPair();
                pair.setAttrKey(key);
                pair.setValue(value);

                // Arrays cannot grow, so each extra row of an existing type copies the array into
                // one that is one element longer. Two rows of type T give [p1], then [p1, p2].
                if (cooperation.containsKey(type)) {
                    CooperationPair[] pairs = cooperation.get(type);
                    // The new array is sized for the existing pairs plus the new one.
                    CooperationPair[] newPairs = new CooperationPair[pairs.length + 1];
                    // Copying first keeps the earlier pairs ahead of the new one.
                    System.arraycopy(pairs, 0, newPairs, 0, pairs.length);

                    // The new pair goes into the last slot.
                    newPairs[newPairs.length - 1] = pair;
                    // Replaces the old array for this type.
                    cooperation.put(type, newPairs);
                } else {
                    // The first row of a type starts a one-element array.
                    cooperation.put(type, new CooperationPair[] { pair });
                }
            }
        }

        // マスター記憶情報を設定
        settingDspStr(node, cooperation, changeDspList);
        // Set after settingDspStr has added the display-name entry, so the node receives the
        // merged map. settingDspStr also removes matched keys from changeDspList while merging.
        node.setCooperation(cooperation);

        // 活性処理能力設定
        node.setEnableActionList(getEnableActionlist(node, disableActionList));
    }

    /**
     * ノードタイプに応じたノードの動作をまとめて設定します。
     *
     * @param node 対処ノードオブジェクト
     * @param cooperation Cooperationデータ
     * @param changeDspList 変更するべきCooperation動作名
     * @throws WorkflowException 処理に失敗した場合
     */
    private void settingDspStr(Node node, Map<String, CooperationPair[]> cooperation,
            Map<String, String> changeDspList) throws WorkflowException {

        // 対象ノードのノードタイプに応じた動作（全言語分)
        Map<String, String> defaultDspMap = new HashMap<String, String>();

        // ノードタイプから設定すべきデフォルトのリスナータイプを選択する
        List<ProcessType> types = WorkflowNodeDefaultProcessTypeUtil.getDefaultProcessTypeByNodeType(node.getNodeType());

        // システムの言語タイプを取得する
        Locale[] systemLocales = WorkflowUtil.getSystemLocales();

        // Builds one default display name for every default process type of this node type in
        // every system locale. Three types and two locales give six entries.
        for (ProcessType type : types) {
            // The type's string form is the first half of each key and must match the attribute
            // keys stored by the display-name rows.
            String id = type.toString();
            // The loop variable hides the field of the same name; inside this loop, locale means
            // each system locale.
            for (Locale locale : systemLocales) {

                // メッセージを取得する
                String name = WorkflowUtil.getMessage(locale, type.getMessageId());

                // Cooperation属性のkey(IDと言語を含む)
                defaultDspMap.put(id + ":" + locale.toString(), name);
            }
        }

        // 設定すべきノードのCooperationDataを作成する
        List<CooperationPair> rstList = new ArrayList<CooperationPair>();
        // The pair variable is reused for both loops below.
        CooperationPair pair = null;

        // 対象ノードのノード動作に関する言語別マップ分ループ
        for (Map.Entry<String, String> entry : defaultDspMap.entrySet()) {

            // 設定するkey
            String key = entry.getKey();

            // 設定すべき動作名（デフォルト）
            String value = entry.getValue();

            // A stored name for the same key replaces the default. The key is then removed, so
            // only names with no matching default are left over.
            if (changeDspList.containsKey(key)) {
                // Key対象の動作登録があれば変更する
                value = changeDspList.get(key);
                // Removing while iterating defaultDspMap is allowed because changeDspList is a
                // different map.
                changeDspList.remove(key);
            }

            // A pair is added for every default, overridden or not, so every default type has a
            // name in every system locale.
            pair = new CooperationPair();
            pair.setAttrKey(key);
            pair.setValue(value);

            // defaultDspMap is a HashMap, so the order of these pairs is not fixed.
            rstList.add(pair);
        }

        // Leftover names have keys that match no default type and locale, for example a locale
        // outside the system locales. They are added after the defaults rather than dropped.
        if (changeDspList.size() != 0) {
            // ノードのタイプの変更があった場合

            for (Map.Entry<String, String> entry : changeDspList.entrySet()) {

                // 設定するkey
                String key = entry.getKey();

                // 設定すべき動作名
                String value = entry.getValue();

                // Leftovers are stored with the same key format as the defaults.
                pair = new CooperationPair();
                pair.setAttrKey(key);
                pair.setValue(value);

                // Each leftover name is added as is.
                rstList.add(pair);
            }
        }

        // Display-name rows were never stored under this type in setNodeAttributeInfo, so this is
        // the only entry for it. Any existing entry under the same key would be replaced.
        cooperation.put(AttributeType.attrTyp_procTypName.toString(), rstList.toArray(new CooperationPair[0]));
    }

    /**
     * 非活性の処理を元に、現在のノードで有効な処理の一覧を作成します。
     *
     * @param node 対処ノードオブジェクト
     * @param disableActionList 非活性処理のリスト
     * @return 対象ノードに対する有効な処理の一覧
     */
    private String[] getEnableActionlist(Node node, Set<String> disableActionList) {
        // The result keeps the order of the default process type list.
        List<String> rtnList = new ArrayList<String>();

        // The candidate actions are the defaults for the node type. Any action not in that list is
        // never enabled, even if a row mentions it.
        List<ProcessType> processTypes = WorkflowNodeDefaultProcessTypeUtil
                .getDefaultProcessTypeByNodeType(node.getNodeType());

        // Each default type is checked against the keys of rows whose enable value was "0".
        for (ProcessType type : processTypes) {
            // The match is by string form. For example, with defaults [A, B, C] and disabled {B},
            // the result is [A, C].
            if (disableActionList.contains(type.toString())) {
                // 非活性処理に登録されていた場合は処理しない
                continue;
            }

            // The type's string form is stored, the same form used as the cooperation attribute
            // key.
            rtnList.add(type.toString());
        }

        // Returns an empty array, never null, when every action is disabled or the node type has
        // no defaults.
        return rtnList.toArray(new String[0]);
    }

    /**
     * ノードの認可情報を格納します。
     *
     * @param applyBaseDate 申請基準日時
     * @param dao 対処フローデータアクセスオブジェクト
     * @param routeId ルートID
     * @param routeVersionId ルートバージョンID
     * @param nodeId 対処ノードID
     * @param node 対処ノードオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodeAuthInfo(Date applyBaseDate, SelectDao4CreateMasterFlow dao, String routeId,
            String routeVersionId, String nodeId, Node node) throws WorkflowException {
        // 認可リスナー登録情報の設定
        PluginInfo[] authPluginInfos = dao.getNodeAuthPluginInfo(routeId, routeVersionId, nodeId);

        // Display names are written into each PluginInfo in place before the whole array is
        // attached to the node.
        for (PluginInfo info : authPluginInfos) {
            // A PluginModel copy of the info is built only to pass to the display-name lookup.
            PluginModel plugin = new PluginModel();
            plugin.setExtensionPointId(info.getExtensionPointId());
            plugin.setPluginId(info.getPluginId());
            plugin.setParameter(info.getParameter());

            // Stays null only until the try assigns it or the catch replaces it.
            Map<String, String> nameData = null;
            try {
                // The lookup uses this instance's group and locale, applyBaseDate formatted by
                // WorkflowUtil, and the ids of all system locales.
                nameData = WorkflowPluginUtil.getDisplayName(groupId,
                        locale.toString(),
                        plugin,
                        WorkflowUtil.getCurrentDateStr(applyBaseDate),
                        WorkflowUtil.getSystemLocalesId());
            } catch (WorkflowException e) {
                // A failed lookup is logged in this instance's locale and not rethrown, so one
                // plugin cannot stop flow creation.
                logger.error(WorkflowUtil.getMessage(locale, e.getMessage()));
                // The plugin then gets an empty name map instead of null.
                nameData = new HashMap<String, String>();
            }
            // The name map is stored on the same object that ends up in the node's authority
            // array.
            info.setDisplayName(nameData);
        }

        // 認可リスナー登録情報はハンドルユーザなので、認可リスナーのみ設定
        node.setAuthorityInfo(authPluginInfos);
    }

    /**
     * テンプレートのノードの認可情報を格納します。
     *
     * @param applyBaseDate 申請基準日時
     * @param dao 対処フローデータアクセスオブジェクト
     * @param routeId ルートID
     * @param nodeId 対処ノードID
     * @param node 対処ノードオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setTemplateNodeAuthInfo(Date applyBaseDate, SelectDao4CreateMasterFlow dao, String routeId,
            String nodeId, Node node) throws WorkflowException {
        // 認可リスナー登録情報の設定
        PluginInfo[] authPluginInfos = dao.getTemplateNodeAuthPluginInfo(routeId, nodeId);

        // Same display-name filling as setNodeAuthInfo, except that the DAO call takes the
        // template id and node id without a route version.
        for (PluginInfo info : authPluginInfos) {
            // The PluginModel is used only for the display-name lookup.
            PluginModel plugin = new PluginModel();
            plugin.setExtensionPointId(info.getExtensionPointId());
            plugin.setPluginId(info.getPluginId());
            plugin.setParameter(info.getParameter());

            // Either the lookup result or an empty map replaces this null.
            Map<String, String> nameData = null;
            try {
                // The lookup parameters are identical to the non-template case.
                nameData = WorkflowPluginUtil.getDisplayName(groupId,
                        locale.toString(),
                        plugin,
                        WorkflowUtil.getCurrentDateStr(applyBaseDate),
                        WorkflowUtil.getSystemLocalesId());
            } catch (WorkflowException e) {
                // The error is logged and creation carries on.
                logger.error(WorkflowUtil.getMessage(locale, e.getMessage()));
                // An empty map keeps the display name non-null.
                nameData = new HashMap<String, String>();
            }
            // The names are written back onto the template's authority entries.
            info.setDisplayName(nameData);
        }

        // 認可リスナー登録情報はハンドルユーザなので、認可リスナーのみ設定
        node.setAuthorityInfo(authPluginInfos);
    }

    /**
     * 対処フローの拡張処理を格納します。
     * <P>コンテンツでオーバーライドされている拡張処理をオーバーライドし、
     * それ以外はコンテンツのデフォルトの拡張処理を設定します。
     * </P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param createFlow 対処フローオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setFlowExtensionProc(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, Flow createFlow) throws WorkflowException {
        // 関連拡張処理オブジェクトのハッシュ
        Map<String, PluginInfo[]> allMap = new LinkedHashMap<String, PluginInfo[]>();

        // 対処フロー実行プログラム（開始）
        setFlowContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_StartProgram,
                "jp.co.eldeto.workflow.plugin.event.matter.start.process", allMap);

        // 対処フロー実行プログラム（終了）
        setFlowContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_EndProgram,
                "jp.co.eldeto.workflow.plugin.event.matter.end.process", allMap);

        // 拡張処理を生成した実行Flowにセット
        createFlow.setExtensionProcess(allMap);
    }

    /**
     * 対処フローの拡張処理（コンテンツプラグイン）を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param classify 動作設定-分類
     * @param type 動作設定-タイプ
     * @param extensionPoint コンテンツ拡張ポイント
     * @param allMap 対処フロー拡張処理のマップ
     * @throws WorkflowDAOException 処理に失敗した場合
     */
    private void setFlowContentsPlugin(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, CooperationClassify classify, CooperationType type,
            String extensionPoint, Map<String, PluginInfo[]> allMap) throws WorkflowDAOException {
        // 対処フローの動作
        String[] preCooperationId = dao.getFlowCooperationId(baseData.getFlowId(), baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, classify.toString(), type.toString());
        // Three cases: null ids fall back to the contents defaults for the extension point; a lone
        // EMPTY_DATA entry adds nothing; any other ids select specific programs of the contents
        // version.
        if (preCooperationId != null) {
            // コンテンツ内の処理を設定

            if (preCooperationId.length == 1 && EMPTY_DATA.equals(preCooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 立会プログラムの動作情報を取得する
                Map<String, PluginInfo[]> subProMap = dao.getExeProcInfo(contentsId,
                        contentsVersionId, preCooperationId);

                // A null or empty result adds nothing.
                if (subProMap != null && !subProMap.isEmpty()) {
                    // The map is shared across calls, so a later call with the same key replaces
                    // an earlier entry, while LinkedHashMap keeps the position of the first
                    // insertion.
                    allMap.putAll(subProMap);
                }
            }
        } else {
            // 無い場合はコンテンツ上の立会プロを設定
            Map<String, PluginInfo[]> subProMap = dao.getFlowDefaultExeProcInfo(baseData.getContentsId(),
                    contentsVersionId, extensionPoint);

            // The default lookup uses the contents id from baseData and the caller's contents
            // version.
            allMap.putAll(subProMap);
        }
    }

    /**
     * ノードの拡張処理を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param nodeId ノードID
     * @param node ノードオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodeExtensionProc(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, String nodeId, Node node) throws WorkflowException {
        // 関連拡張処理オブジェクトのハッシュ
        Map<String, PluginInfo[]> allMap = new LinkedHashMap<String, PluginInfo[]>();

        // 到達リスナー
        setNodeContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao, nodeId, node,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_NodeArriveProcess,
                "jp.co.eldeto.workflow.plugin.event.node.arrive.process", allMap);

        // 処理アクションリスナー
        setNodeContentsPlugin(baseData, routeVersionId, contentsId, contentsVersionId, dao, nodeId, node,
                CooperationClassify.coopClass_ContentsPluginId, CooperationType.coopTyp_ActionProcess,
                "jp.co.eldeto.workflow.plugin.event.node.action.process", allMap);

        // ノードにセット
        node.setExtensionProcess(allMap);
    }

    /**
     * 対処ノード単位の拡張処理（コンテンツプラグイン）を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param nodeId ノードID
     * @param node ノードオブジェクト
     * @param classify 動作設定-分類
     * @param type 動作設定-タイプ
     * @param extensionPoint コンテンツ拡張ポイント
     * @param allMap 対処フロー拡張処理のマップ
     * @throws WorkflowDAOException 処理に失敗した場合
     */
    public void setNodeContentsPlugin(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, String nodeId, Node node,
            CooperationClassify classify, CooperationType type, String extensionPoint,
            Map<String, PluginInfo[]> allMap) throws WorkflowDAOException {
        // 設定動作IDの取得
        String[] arriveCooperationId = dao.getNodeCooperationId(baseData.getFlowId(), nodeId,
                baseData.getFlowVersionId(), contentsVersionId, routeVersionId, classify.toString(), type.toString());

        // Same three cases as setFlowContentsPlugin, decided per node instead of per flow.
        if (arriveCooperationId != null) {
            // コンテンツ内のフラグ処理を設定
            if (arriveCooperationId.length == 1 && EMPTY_DATA.equals(arriveCooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 立会プログラムの動作情報を取得する
                Map<String, PluginInfo[]> subProMap = dao.getExeProcInfo(contentsId,
                        contentsVersionId, arriveCooperationId);

                // Nothing is added when no program matches the ids.
                if (subProMap != null && !subProMap.isEmpty()) {
                    // Entries are merged into the map shared by both calls of
                    // setNodeExtensionProc.
                    allMap.putAll(subProMap);
                }
            }
        } else {
            // 無い場合はコンテンツ上のデフォルトフラグを設定する
            Map<String, PluginInfo[]> subProMap = nodeDefaultInfo.getNodeDefaultExeProcInfo(dao,
                    baseData.getContentsId(), contentsVersionId, extensionPoint, node.getNodeType());
            // The defaults come from the cache, keyed by node type, extension point and contents
            // version, so nodes of the same type share one lookup.
            allMap.putAll(subProMap);
        }
    }

    /**
     * 対処フローの属性を格納します。
     * <P>コンテンツでオーバーライドされている属性をオーバーライドし、
     * それ以外はコンテンツのデフォルトの属性を設定します。
     * </P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param createFlow 対処フローオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setFlowAttribute(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, Flow createFlow, SelectDao4CreateMasterFlow dao) throws WorkflowException {
        // メール設定を取得し、必要な物だけ存在する物だけ設定する。
        setFlowMailInfo(baseData, routeVersionId, contentsId, contentsVersionId, createFlow, dao);

        // 通知BOX設定を取得し、必要な物だけ存在する物だけ設定する。
        setFlowImBoxInfo(baseData, routeVersionId, contentsId, contentsVersionId, createFlow, dao);

        // ページ情報を取得し、必要な物だけ存在する物だけ設定する。
        setFlowPageInfo(baseData, routeVersionId, contentsId, contentsVersionId, createFlow, dao);

        // 一括処理設定
        createFlow.setEnableLumpProcess(changeValue(baseData.getLumpProcessFlag()));

        // 一括承認設定
        createFlow.setEnableLumpConfirm(changeValue(baseData.getLumpConfirmFlag()));

        // 添付ファイル設定
        createFlow.setEnableAttachFile(changeValue(baseData.getAttachFileFlag()));

        // 承認依頼時確認ダイアログ表示設定
        createFlow.setEnableConfirmUserSetup(changeValue(baseData.getConfirmUserSetupFlag()));

        // 処理済日付の自動押下時にダイアログ表示設定
        createFlow.setEnableConfirm4CompleteMatter(changeValue(baseData.getCompleteMatterConfirmFlag()));

        // 自動処理設定
        createFlow.setEnableAutoProcess(changeValue(baseData.getAutoProcessFlag()));

        // 自動処理制限日
        createFlow.setAutoProcessLimitDay(baseData.getAutoProcessLimitDay());

        // 自動処理制限タイプ
        createFlow.setAutoProcessLimitType(baseData.getAutoProcessLimitType());

        // 自動押下設定
        createFlow.setEnableAutoPress(changeValue(baseData.getAutoPressFlag()));

        // 自動押下制限日
        createFlow.setAutoPressLimitDay(baseData.getAutoPressLimitDay());

        // カレンダーID
        createFlow.setCalendarId(baseData.getCalendarId());

        // 非同期処理設定
        createFlow.setEnableAsyncProcess(changeValue(baseData.getAsyncProcessFlag()));

    }

    /**
     * 対処フローのページ情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param createFlow 対処フローオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setFlowPageInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, Flow createFlow, SelectDao4CreateMasterFlow dao) throws WorkflowException {
        // Collects the pages of all four flow-level page types into one list.
        List<PageInfo> all = new ArrayList<PageInfo>();

        // 処理詳細ページ
        List<PageInfo> result = getFlowPageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_ProcessingDetailPage);

        // A null result means "none" or no default, and is skipped.
        if (result != null) {
            all.addAll(result);
        }

        // 閲覧詳細ページ
        result = getFlowPageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_ReferenceDetailPage);

        // Same handling for the reference detail page.
        if (result != null) {
            all.addAll(result);
        }

        // 確認詳細ページ
        result = getFlowPageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_ConfirmDetailPage);

        // Same handling for the confirm detail page.
        if (result != null) {
            all.addAll(result);
        }

        // アーカイブ処理詳細ページ
        result = getFlowPageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_ArchivedMatterDetailPage);

        // Same handling for the archived matter detail page.
        if (result != null) {
            all.addAll(result);
        }

        // When all four types gave nothing, the flow gets null rather than an empty array.
        if (all.size() == 0) {
            // 取得情報がない場合はnullをセット
            createFlow.setPageInfo(null);
        } else {
            // 設定値が存在する場合はセットする
            createFlow.setPageInfo(all.toArray(new PageInfo[0]));
        }
    }

    /**
     * 対処フローのページ情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param cooperationType 動作設定タイプ
     * @return ページ情報一覧
     * @throws WorkflowException 処理に失敗した場合
     */
    private List<PageInfo> getFlowPageinfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, CooperationType cooperationType)
            throws WorkflowException {
        // 動作ID
        String[] cooperationId = dao.getFlowCooperationId(baseData.getFlowId(), baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, CooperationClassify.coopClass_PagePathId.toString(),
                cooperationType.toString());

        // Stays null when "none" was chosen or no default exists.
        PageInfo[] rtnList = null;

        // Flow-level ids are looked up with the page path classification and the given type.
        if (cooperationId != null) {
            // A single EMPTY_DATA entry is an explicit "none"; an array with more elements is not
            // treated as a marker.
            if (cooperationId.length == 1 && EMPTY_DATA.equals(cooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 対処フローに登録されている、ページパスを取得する
                rtnList = dao.getPageInfo(contentsId, contentsVersionId, cooperationId);
            }
        } else {
            // 対処フローにより単位で登録されていないので、コンテンツのデフォルト設定を読み込む
            switch (cooperationType) {
            // 処理詳細ページ
            case coopTyp_ProcessingDetailPage:
                // Each supported cooperation type maps to one page type for the contents default.
                rtnList = dao.getDefaultPageInfo(baseData.getContentsId(), contentsVersionId,
                        PageType.pageTyp_Procdetail);
                break;

            // 閲覧詳細ページ
            case coopTyp_ReferenceDetailPage:
                // The reference detail page maps to its own page type.
                rtnList = dao.getDefaultPageInfo(baseData.getContentsId(), contentsVersionId,
                        PageType.pageTyp_Refdetail);
                break;

            // 確認詳細ページ
            case coopTyp_ConfirmDetailPage:
                // The confirm detail page maps to its own page type.
                rtnList = dao.getDefaultPageInfo(baseData.getContentsId(), contentsVersionId,
                        PageType.pageTyp_Cnfmdetail);
                break;

            // アーカイブ処理詳細ページ
            case coopTyp_ArchivedMatterDetailPage:
                // The archived matter detail page maps to its own page type.
                rtnList = dao.getDefaultPageInfo(baseData.getContentsId(), contentsVersionId,
                        PageType.pageTyp_ArcMatdetail);
                break;

            // Other cooperation types have no default and leave the result null.
            default:
                break;
            }
        }

        // Returning null lets the caller skip this type.
        if (rtnList == null) {
            return null;
        }

        // Arrays.asList gives a fixed-size view, which the caller only reads through addAll.
        return Arrays.asList(rtnList);
    }

    /**
     * ルートのページ情報を格納します。
     * <P>ノードで設定されていないものでコンテンツのデフォルト値をオーバーライドする物を設定します。
     * </P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param nodeId ノードID
     * @param node ノードオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodePageInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, String nodeId, Node node, SelectDao4CreateMasterFlow dao)
            throws WorkflowException {
        // Gathers the pages of all twelve node page types, the six normal ones followed by the six
        // special ones, in this order.
        List<PageInfo> all = new ArrayList<PageInfo>();

        // 申請ページ
        List<PageInfo> result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ApplyPage);

        // A null result, for "none" or no default, is skipped.
        if (result != null) {
            all.addAll(result);
        }

        // 一時保存ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_TemporarySavePage);

        // Same handling for the temporary save page.
        if (result != null) {
            all.addAll(result);
        }

        // 申請解除ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_UnapplyPage);

        // Same handling for the unapply page.
        if (result != null) {
            all.addAll(result);
        }

        // 再申請ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ReapplyPage);

        // Same handling for the reapply page.
        if (result != null) {
            all.addAll(result);
        }

        // 処理ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ProcessPage);

        // Same handling for the process page.
        if (result != null) {
            all.addAll(result);
        }

        // 確認ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ConfirmPage);

        // Same handling for the confirm page.
        if (result != null) {
            all.addAll(result);
        }

        // 特別処理用　申請ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ApplyPage_Sp);

        // Same handling for the special apply page.
        if (result != null) {
            all.addAll(result);
        }

        // 特別処理用　一時保存ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_TemporarySavePage_Sp);

        // Same handling for the special temporary save page.
        if (result != null) {
            all.addAll(result);
        }

        // 特別処理用　申請解除ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_UnapplyPage_Sp);

        // Same handling for the special unapply page.
        if (result != null) {
            all.addAll(result);
        }

        // 特別処理用　再申請ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ReapplyPage_Sp);

        // Same handling for the special reapply page.
        if (result != null) {
            all.addAll(result);
        }

        // 特別処理用　処理ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ProcessPage_Sp);

        // Same handling for the special process page.
        if (result != null) {
            all.addAll(result);
        }

        // 特別処理用　確認ページ
        result = getNodePageinfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ConfirmPage_Sp);

        // Same handling for the special confirm page.
        if (result != null) {
            all.addAll(result);
        }

        // A node with no pages of any type gets null, not an empty array.
        if (all.size() == 0) {
            // 取得情報がない場合はnullをセット
            node.setPageInfo(null);
        } else {
            // 設定値が存在する場合はセットする
            node.setPageInfo(all.toArray(new PageInfo[0]));
        }
    }

    /**
     * ノードの分岐条件・合流条件を更新します。
     *
     * @param flowId 対処フローID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param flowVersionId 対処フローのバージョンID
     * @param routeVersionId ノードのルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param node ノードオブジェクト
     * @param nodeId ノードID
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodeConditionInfo(String flowId, SelectDao4CreateMasterFlow dao, String flowVersionId,
            String routeVersionId, String contentsId, String contentsVersionId, Node node, String nodeId)
            throws WorkflowException {

        // 対処条件属性
        String[] condition = null;
        // Reads the condition setting from the cooperation map that setNodeAttributeInfo stored,
        // so it depends on that method having run first.
        if (node.isBranchNode()) {
            // 分岐条件属性を取得
            condition = node.getCooperationAttValue(AttributeType.attrTyp_branchCondition);

            // With no branch-condition attribute, the node gets default rules and the switch below
            // is skipped.
            if (condition == null || condition.length == 0) {
                // 取得できない場合はノードタイプによるデフォルト設定を行う
                setDefaultBranchCondition(node);
                // Returning here avoids passing a null or empty array to getEnum.
                return;
            }
        } else if (node.isUnionNode()) {
            // 合流条件属性を取得
            condition = node.getCooperationAttValue(AttributeType.attrTyp_unionCondition);

            // The same fallback as for branch nodes, using the union-condition attribute.
            if (condition == null || condition.length == 0) {
                // 取得できない場合は、ノードタイプによるデフォルト設定を行う
                setDefaultUnionCondition(node);
                // Returning here again skips the switch.
                return;
            }
        } else {
            // NodeはBranchまたはUnionでない場合は処理しない
            return;
        }

        // Only the first value of the attribute decides the setting; any further values are
        // ignored.
        BranchUnionConditionSetting selectCondition = BranchUnionConditionSetting.getEnum(condition[0]);

        // 入れ替えデータ
        Map<String, BranchUnionCondition> saveMap = new LinkedHashMap<String, BranchUnionCondition>();

        // Holds the success flag of whichever DAO call runs.
        boolean result;

        // Each case sets the node's conditions in its own way; the default case leaves them as
        // parsed.
        switch (selectCondition) {
        // デフォルトのノードタイプ別の分岐条件を設定する
        case branchUnionCondSet_NotSetting:
            // An explicit "not set" gives the same defaults as a missing attribute.
            if (node.isBranchNode()) {
                setDefaultBranchCondition(node);
            } else if (node.isUnionNode()) {
                // For union nodes the default union rules are used.
                setDefaultUnionCondition(node);
            }
            // Other node types cannot reach this point because of the early return above.
            break;

        // 実行時に選択
        case branchUnionCondSet_ChoiceOnRuntime:
            // ルート選択用の分岐条件プラグインをセットする
            setRouteSelectBranchCondition(node);

            // No DAO lookup is needed for a runtime choice.
            break;

        // 基本ルールを選択
        case branchUnionCondSet_Rule:
            // 基本ルール設定の場合
            result = dao.addRuleCondition(saveMap, flowId, flowVersionId, nodeId, routeVersionId, contentsId,
                    contentsVersionId);

            // The DAO fills saveMap and reports success. A false result aborts flow creation with
            // an exception instead of leaving partial rules on the node.
            if (!result) {
                // Thrown with a message id distinct from the user-program case.
                throw new WorkflowException("IMW.SRV.ERR.0823");
            }

            // ルール情報をセットします。
            node.setBranchUnionCondition(saveMap.values().toArray(new BranchUnionCondition[0]));
            // The conditions follow the DAO's insertion order, because saveMap is a LinkedHashMap.
            break;

        // 立会プログラムを選択
        case branchUnionCondSet_UserProgram:
            // 立会ルール設定の場合
            result = dao.addProgramCondition(saveMap, flowId, flowVersionId, nodeId, routeVersionId, contentsId,
                    contentsVersionId);

            // The same success check as the rule case, with its own message id.
            if (!result) {
                // Flow creation stops here if the program conditions could not be added.
                throw new WorkflowException("IMW.SRV.ERR.0822");
            }

            // Replaces any conditions the parser set on the node.
            node.setBranchUnionCondition(saveMap.values().toArray(new BranchUnionCondition[0]));
            break;

        // Unlisted settings leave the node's conditions unchanged.
        default:
            break;
        }
    }

    /**
     * ルート選択用の分岐条件プラグインをノードにセットします。
     *
     * @param node 対処のノードオブジェクト
     */
    private void setRouteSelectBranchCondition(Node node) {
        // Builds one condition with no target node and no true count, unlike the per-next-node
        // defaults.
        BranchUnionCondition def = new BranchUnionCondition();

        def.setType(BranchUnionCondition.TYPE.UNION);

        // The plugin is identified by extension point alone; the plugin id is left empty.
        PluginInfo pluginInfo = new PluginInfo();
        pluginInfo
                .setExtensionPointId("jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule.routeSelect");
        pluginInfo.setPluginId("");
        def.setPluginInfo(new PluginInfo[] { pluginInfo });

        // Any conditions the node had before are replaced by this single entry.
        BranchUnionCondition[] condition = { def };
        node.setBranchUnionCondition(condition);
    }

    /**
     * 独自ルートの場合のデフォルトの分岐条件を設定する
     *
     * @param node ノードオブジェクト
     */
    private void setDefaultBranchCondition(Node node) {
        // Branch start nodes get the branch start rule; every other branch node gets the
        // synchronous start rule.
        if (node.isBranchStartNode()) {
            // The extension point id selects the default rule plugin for a branch start.
            setDefaultCondition(node, "jp.co.eldeto.workflow.plugin.standard.event.node.branch.start.rule");
        } else {
            // Any branch node that is not a branch start falls through to this rule.
            setDefaultCondition(node, "jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.start.rule");
        }
    }

    /**
     * 独自ルートの場合のデフォルトの合流条件を設定する
     *
     * @param node ノードオブジェクト
     */
    private void setDefaultUnionCondition(Node node) {
        // Branch end nodes get the branch end rule; every other union node gets the synchronous
        // end rule.
        if (node.isBranchEndNode()) {
            // The extension point id selects the default rule plugin for a branch end.
            setDefaultCondition(node, "jp.co.eldeto.workflow.plugin.standard.event.node.branch.end.rule");
        } else {
            // Any union node that is not a branch end falls through to this rule.
            setDefaultCondition(node, "jp.co.eldeto.workflow.plugin.standard.event.node.synchronous.end.rule");
        }
    }

    /**
     * ノードタイプ別のデフォルトの分岐条件を設定する
     *
     * @param node 対象のノード
     * @param extensiontPointId ノードタイプによるデフォルトの分岐・合流条件プラグインのID
     */
    private void setDefaultCondition(Node node, String extensiontPointId) {
        // One condition is built for each outgoing link.
        List<BranchUnionCondition> conditionList = new ArrayList<BranchUnionCondition>();

        // A node with no next ids ends up with an empty condition array, not null.
        if (node.getNextNodeId() != null) {
            // Example: next ids [N3, N4] give two conditions, one targeting N3 and one targeting
            // N4.
            for (String nextNodeId : node.getNextNodeId()) {
                // 次ノードの数だけ作成する
                BranchUnionCondition def = new BranchUnionCondition();
                // Every default condition is a count condition requiring a true count of one.
                def.setType(BranchUnionCondition.TYPE.COUNT);
                // The count is stored as the string "1".
                def.setTrueCount("1");
                // Each condition points at exactly one next node.
                def.setTargetNodeId(nextNodeId);

                // Each condition gets its own PluginInfo with the rule's extension point.
                PluginInfo pluginInfo = new PluginInfo();
                pluginInfo.setExtensionPointId(extensiontPointId);
                // The plugin id is left empty; only the extension point is set.
                pluginInfo.setPluginId("");

                // Each condition holds exactly one plugin.
                def.setPluginInfo(new PluginInfo[] { pluginInfo });
                // The list keeps the order of the node's next ids.
                conditionList.add(def);
            }
        }

        // Replaces any conditions the node already had.
        node.setBranchUnionCondition(conditionList.toArray(new BranchUnionCondition[0]));
    }

    /**
     * ルートのページ情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param nodeId ノードID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param cooperationType 動作設定タイプ
     * @return ページ情報一覧
     * @throws WorkflowException 処理に失敗した場合
     */
    private List<PageInfo> getNodePageinfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, String nodeId, SelectDao4CreateMasterFlow dao, CooperationType cooperationType)
            throws WorkflowException {
        // 動作ID
        String[] cooperationId = dao.getNodeCooperationId(baseData.getFlowId(), nodeId, baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, CooperationClassify.coopClass_PagePathId.toString(),
                cooperationType.toString());

        // Stays null for "none" or a missing default.
        PageInfo[] rtnList = null;

        // Node-level ids are looked up with the page path classification, the flow and the node
        // id.
        if (cooperationId != null) {
            // A single EMPTY_DATA entry means the node explicitly has no page of this type.
            if (cooperationId.length == 1 && EMPTY_DATA.equals(cooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 動作IDがある場合は対処フローに登録されている、ページパスを取得する
                rtnList = dao.getPageInfo(contentsId, contentsVersionId, cooperationId);
            }
        } else {
            // 動作IDが無い場合はコンテンツのデフォルト値まとめて取得する
            // 対処フローにより単位で登録されていないので、コンテンツのデフォルト設定を読み込む
            rtnList = this.nodeDefaultInfo.getDefaultPageInfo(dao, baseData.getContentsId(), contentsVersionId,
                    cooperationType);
        }

        // A null result tells setNodePageInfo to skip this type.
        if (rtnList == null) {
            return null;
        }

        // The pages are returned as a fixed-size list view of the array.
        return Arrays.asList(rtnList);
    }

    /**
     * 対処フローのルートのメール設定情報を格納します。
     * <P>ノードやフローでオーバーライドされていないものを設定します。</P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param createFlow 対処フローオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setFlowMailInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, Flow createFlow, SelectDao4CreateMasterFlow dao) throws WorkflowException {
        // Collects the pages for both flow-level mail types.
        List<MailInfo> all = new ArrayList<MailInfo>();

        // 最終処理結果メール
        List<MailInfo> result = getFlowMailInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_LastProcessResultMail);

        // A null result, for "none" or no default, is skipped.
        if (result != null) {
            all.addAll(result);
        }

        // 回覧依頼メール
        result = getFlowMailInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_ReferenceOrderMail);

        // Same handling for the reference order mail.
        if (result != null) {
            all.addAll(result);
        }

        // With no mail of either type, the flow's mail info is null.
        if (all.size() == 0) {
            // 取得情報がない場合はnullをセット
            createFlow.setMailInfo(null);
        } else {
            // 設定値が存在する場合はセットする
            createFlow.setMailInfo(all.toArray(new MailInfo[0]));
        }

    }

    /**
     * 対処フローのルートのメール設定情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param cooperationType 動作設定タイプ
     * @return メール情報一覧
     * @throws WorkflowException 処理に失敗した場合
     */
    private List<MailInfo> getFlowMailInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, CooperationType cooperationType)
            throws WorkflowException {
        // 動作IDの取得
        String[] cooperationId = dao.getFlowCooperationId(baseData.getFlowId(), baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, CooperationClassify.coopClass_MailPluginId.toString(),
                cooperationType.toString());

        // Stays null when "none" is chosen or the type has no default.
        MailInfo[] rtnList = null;

        // Flow-level mail ids are looked up with the mail plugin classification.
        if (cooperationId != null) {

            // A lone EMPTY_DATA entry disables this mail type for the flow.
            if (cooperationId.length == 1 && EMPTY_DATA.equals(cooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 対処フローに登録されている、メール情報を取得する
                rtnList = dao.getMainInfo(contentsId, contentsVersionId, cooperationId);
            }
        } else {
            // 対処フローにより単位で登録されていないので、コンテンツのデフォルト設定を読み込む
            switch (cooperationType) {
            // 最終処理結果メール
            case coopTyp_LastProcessResultMail:
                // The last-result mail falls back to the contents' result mail.
                rtnList = dao.getDefaultMainInfo(baseData.getContentsId(), contentsVersionId,
                        MailType.mailTyp_Result);
                break;

            // 回覧依頼メール
            case coopTyp_ReferenceOrderMail:
                // The reference order mail falls back to the contents' reference mail.
                rtnList = dao.getDefaultMainInfo(baseData.getContentsId(), contentsVersionId, MailType.mailTyp_Ref);
                break;

            // Other cooperation types have no default mail.
            default:
                break;
            }

        }

        // Null tells setFlowMailInfo to skip this type.
        if (rtnList == null) {
            return null;
        }

        // The array is wrapped as a fixed-size list.
        return Arrays.asList(rtnList);
    }

    /**
     * 対処フローのルートの通知BOX情報を格納します。
     * <P>ノードやフローでオーバーライドされていないものを設定します。</P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param createFlow 対処フローオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setFlowImBoxInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, Flow createFlow, SelectDao4CreateMasterFlow dao) throws WorkflowException {

        // Collects both flow-level ImBox types.
        List<ImBoxInfo> all = new ArrayList<ImBoxInfo>();

        // 最終処理結果通知BOX
        List<ImBoxInfo> result = getFlowImBoxInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_LastProcessResultImBox);

        // A null result is skipped.
        if (result != null) {
            all.addAll(result);
        }

        // 回覧依頼通知BOX
        result = getFlowImBoxInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                dao,
                CooperationType.coopTyp_ReferenceOrderImBox);

        // Same handling for the reference order ImBox.
        if (result != null) {
            all.addAll(result);
        }

        // With no ImBox of either type, the flow gets null.
        if (all.size() == 0) {
            // 取得情報がない場合はnullをセット
            createFlow.setImBoxInfo(null);
        } else {
            // 設定値が存在する場合はセットする
            createFlow.setImBoxInfo(all.toArray(new ImBoxInfo[0]));
        }
    }

    /**
     * 対処フローのルートの通知BOX情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param cooperationType 動作設定タイプ
     * @return 通知BOX情報一覧
     * @throws WorkflowException 処理に失敗した場合
     */
    private List<ImBoxInfo> getFlowImBoxInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, SelectDao4CreateMasterFlow dao, CooperationType cooperationType)
            throws WorkflowException {
        // 動作IDの取得
        String[] cooperationId = dao.getFlowCooperationId(baseData.getFlowId(), baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, CooperationClassify.coopClass_ImBoxPluginId.toString(),
                cooperationType.toString());

        // Stays null for "none" or a missing default.
        ImBoxInfo[] rtnList = null;

        // Flow-level ImBox ids use the ImBox plugin classification.
        if (cooperationId != null) {

            // A lone EMPTY_DATA entry disables this ImBox type for the flow.
            if (cooperationId.length == 1 && EMPTY_DATA.equals(cooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 対処フローに登録されている、通知BOX情報を取得する
                rtnList = dao.getImBoxInfo(contentsId, contentsVersionId, cooperationId);
            }
        } else {
            // 対処フローにより単位で登録されていないので、コンテンツのデフォルト設定を読み込む
            switch (cooperationType) {
            // 最終処理結果通知BOX
            case coopTyp_LastProcessResultImBox:
                // The last-result ImBox falls back to the contents' result ImBox.
                rtnList = dao.getDefaultImBoxInfo(baseData.getContentsId(), contentsVersionId,
                        ImBoxType.imboxTyp_Result);
                break;

            // 回覧依頼通知BOX
            case coopTyp_ReferenceOrderImBox:
                // The reference order ImBox falls back to the contents' reference ImBox.
                rtnList = dao.getDefaultImBoxInfo(baseData.getContentsId(), contentsVersionId,
                        ImBoxType.imboxTyp_Ref);
                break;

            // Other types leave the result null.
            default:
                break;
            }

        }

        // Null tells the caller to skip this type.
        if (rtnList == null) {
            return null;
        }

        // The array is returned as a list view.
        return Arrays.asList(rtnList);
    }

    /**
     * ノードのメール設定情報を格納します。
     * <P>ノードでオーバーライドされていないものでコンテンツのデフォルト値をオーバーライドする物を設定します。
     * </P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param nodeId ノードID
     * @param node ノードオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodeMailInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, String nodeId, Node node, SelectDao4CreateMasterFlow dao)
            throws WorkflowException {
        // Collects both node mail types, processing request first and confirm request second.
        List<MailInfo> all = new ArrayList<MailInfo>();

        // 処理依頼メール
        List<MailInfo> result = getNodeMailInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ProcessingRequestMail);

        // A null result is skipped.
        if (result != null) {
            all.addAll(result);
        }

        // 承認依頼メール
        result = getNodeMailInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ConfirmRequestMail);

        // Same handling for the confirm request mail.
        if (result != null) {
            all.addAll(result);
        }

        // A node with no mail of either type gets null.
        if (all.size() == 0) {
            // 取得情報がない場合はnullをセット
            node.setMailInfo(null);
        } else {
            // 設定値が存在する場合はセットする
            node.setMailInfo(all.toArray(new MailInfo[0]));
        }

    }

    /**
     * ノードのメール設定情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param nodeId ノードID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param cooperationType 動作設定タイプ
     * @return メール情報一覧
     * @throws WorkflowException 処理に失敗した場合
     */
    private List<MailInfo> getNodeMailInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, String nodeId, SelectDao4CreateMasterFlow dao, CooperationType cooperationType)
            throws WorkflowException {
        // 動作IDの取得
        String[] cooperationId = dao.getNodeCooperationId(baseData.getFlowId(), nodeId, baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, CooperationClassify.coopClass_MailPluginId.toString(),
                cooperationType.toString());

        // Stays null for "none" or a missing default.
        MailInfo[] rtnList = null;

        // Node-level ids are looked up with the flow, node, versions and mail classification.
        if (cooperationId != null) {
            // A lone EMPTY_DATA entry disables this mail type for this node only.
            if (cooperationId.length == 1 && EMPTY_DATA.equals(cooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 対処フローに登録されている、メール情報を取得する
                rtnList = dao.getMainInfo(contentsId, contentsVersionId, cooperationId);
            }
        } else {
            // コンテンツから動作IDが取得できない場合
            // デフォルトを設定をまとめて取得する
            rtnList = this.nodeDefaultInfo.getDefaultMainInfo(dao, baseData.getContentsId(), contentsVersionId,
                    cooperationType);
        }

        // A null default, or an unsupported type in the cache method, ends up here.
        if (rtnList == null) {
            return null;
        }

        // The array is wrapped as a fixed-size list.
        return Arrays.asList(rtnList);
    }

    /**
     * ノードの通知BOX設定情報を格納します。
     * <P>ノードでオーバーライドされていないものでコンテンツのデフォルト値をオーバーライドする物を設定します。
     * </P>
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param nodeId ノードID
     * @param node ノードオブジェクト
     * @param dao 対処フローデータアクセスオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setNodeImBoxInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, String nodeId, Node node, SelectDao4CreateMasterFlow dao)
            throws WorkflowException {

        // Collects both node ImBox types in a fixed order.
        List<ImBoxInfo> all = new ArrayList<ImBoxInfo>();

        // 処理依頼通知BOX
        List<ImBoxInfo> result = getNodeImBoxInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ProcessingRequestImBox);

        // A null result is skipped.
        if (result != null) {
            all.addAll(result);
        }

        // 承認依頼通知BOX
        result = getNodeImBoxInfo(baseData,
                routeVersionId,
                contentsId,
                contentsVersionId,
                nodeId,
                dao,
                CooperationType.coopTyp_ConfirmRequestImBox);

        // Same handling for the confirm request ImBox.
        if (result != null) {
            all.addAll(result);
        }

        // A node with no ImBox of either type gets null.
        if (all.size() == 0) {
            // 取得情報がない場合はnullをセット
            node.setImBoxInfo(null);
        } else {
            // 設定値が存在する場合はセットする
            node.setImBoxInfo(all.toArray(new ImBoxInfo[0]));
        }

    }

    /**
     * ノードの通知BOX設定情報を格納します。
     *
     * @param baseData MasterFlowデータ
     * @param routeVersionId ルートバージョンID
     * @param contentsId コンテンツID
     * @param contentsVersionId コンテンツバージョンID
     * @param nodeId ノードID
     * @param dao 対処フローデータアクセスオブジェクト
     * @param cooperationType 動作設定タイプ
     * @return 通知BOX情報一覧
     * @throws WorkflowException 処理に失敗した場合
     */
    private List<ImBoxInfo> getNodeImBoxInfo(MasterFlowDetailModel baseData, String routeVersionId, String contentsId,
            String contentsVersionId, String nodeId, SelectDao4CreateMasterFlow dao, CooperationType cooperationType)
            throws WorkflowException {
        // 動作IDの取得
        String[] cooperationId = dao.getNodeCooperationId(baseData.getFlowId(), nodeId, baseData.getFlowVersionId(),
                contentsVersionId, routeVersionId, CooperationClassify.coopClass_ImBoxPluginId.toString(),
                cooperationType.toString());

        // Stays null for "none" or a missing default.
        ImBoxInfo[] rtnList = null;

        // Node-level ids use the ImBox classification.
        if (cooperationId != null) {
            // A lone EMPTY_DATA entry disables this ImBox type for this node.
            if (cooperationId.length == 1 && EMPTY_DATA.equals(cooperationId[0])) {
                // 設定 無しを選択した場合は設定しない
            } else {
                // 対処フローに登録されている、通知BOX情報を取得する
                rtnList = dao.getImBoxInfo(contentsId, contentsVersionId, cooperationId);
            }
        } else {
            // コンテンツから動作IDが取得できない場合
            // デフォルトを設定をまとめて取得する
            rtnList = this.nodeDefaultInfo.getDefaultImBoxInfo(dao, baseData.getContentsId(), contentsVersionId,
                    cooperationType);
        }

        // A null default, or an unsupported type, ends up here.
        if (rtnList == null) {
            return null;
        }

        // The array is returned as a list view.
        return Arrays.asList(rtnList);
    }

    /**
     * 対処フローのハンドルユーザ情報を格納します。
     *
     * @param flowId 対処フローID
     * @param applyBaseDate 申請基準日時
     * @param dao 対処フローデータアクセスオブジェクト
     * @param versionId 対処フローバージョンID
     * @param createFlow 対処フローオブジェクト
     * @throws WorkflowException 処理に失敗した場合
     */
    private void setHandleUsers(String flowId, Date applyBaseDate, SelectDao4CreateMasterFlow dao, String versionId,
            Flow createFlow) throws WorkflowException {
        // ハンドルユーザの情報を取得する
        MasterFlowHandleUserModel[] handlerUsers = dao.getFlowHandleuser(flowId, versionId);

        // One entry is built for each handle-user row, in DAO order.
        List<MatterHandleUserInfo> targetList = new ArrayList<MatterHandleUserInfo>();
        // Reassigned for each row.
        MatterHandleUserInfo target = null;

        // Each row gets a new PluginInfo, so entries do not share plugin data.
        PluginInfo pluginInfo = null;

        // A null result from the DAO leaves the list empty.
        if (handlerUsers != null) {
            // Each row becomes one MatterHandleUserInfo.
            for (MasterFlowHandleUserModel handlerUser : handlerUsers) {
                // A fresh PluginInfo is created for every row.
                pluginInfo = new PluginInfo();

                // The PluginModel copy exists only for the display-name lookup.
                PluginModel plugin = new PluginModel();
                plugin.setExtensionPointId(handlerUser.getExtensionPointId());
                plugin.setPluginId(handlerUser.getPluginId());
                plugin.setParameter(handlerUser.getParameter());

                // Replaced by the lookup result or an empty map.
                Map<String, String> nameData = null;
                try {
                    // The display names are resolved the same way as for node authority plugins.
                    nameData = WorkflowPluginUtil.getDisplayName(groupId,
                            locale.toString(),
                            plugin,
                            WorkflowUtil.getCurrentDateStr(applyBaseDate),
                            WorkflowUtil.getSystemLocalesId());
                } catch (WorkflowException e) {
                    // The failure is logged and flow creation continues.
                    logger.error(WorkflowUtil.getMessage(locale, e.getMessage()));
                    // An empty map keeps the display name non-null for this user entry.
                    nameData = new HashMap<String, String>();
                }
                // The names are set on the PluginInfo that is stored on the handle-user entry.
                pluginInfo.setDisplayName(nameData);

                // The plugin's identity and parameter are copied from the row.
                pluginInfo.setExtensionPointId(handlerUser.getExtensionPointId());
                pluginInfo.setPluginId(handlerUser.getPluginId());
                pluginInfo.setParameter(handlerUser.getParameter());

                // A new entry is created for each row.
                target = new MatterHandleUserInfo();
                // The entry holds the plugin that describes the handle user.
                target.setPluginInfo(pluginInfo);

                // The level and all permission flags are copied from the row without conversion.
                target.setHandleLevel(handlerUser.getHandleLevel());
                target.setChangeUserFlag(handlerUser.getChangeUserFlag());
                target.setDeleteDynamicNodeFlag(handlerUser.getDeleteDynamicNodeFlag());
                target.setHandleMoveBackwardFlag(handlerUser.getHandleMoveBackwardFlag());
                target.setHandleMoveForwardFlag(handlerUser.getHandleMoveForwardFlag());
                target.setHandleTerminateFlag(handlerUser.getHandleTerminateFlag());
                target.setExpandUserFlag(handlerUser.getExpandUserFlag());
                target.setHorizontalNodeConfigFlag(handlerUser.getHorizontalNodeConfigFlag());
                target.setVerticalNodeConfigFlag(handlerUser.getVerticalNodeConfigFlag());
                target.setReserveCancelFlag(handlerUser.getReserveCancelFlag());
                target.setUndeleteDynamicNodeFlag(handlerUser.getUndeleteDynamicNodeFlag());
                // The list keeps the DAO's row order.
                targetList.add(target);
            }
        }

        // An empty array, never null, is set when there are no rows.
        createFlow.setHandleUser(targetList.toArray(new MatterHandleUserInfo[0]));
    }

    /**
     * 取得値が"1"の場合はtrue・それ以外はfalseを返します。
     *
     * @param str 文字列
     * @return 変換したBoolean値
     */
    private boolean changeValue(String str) {
        // Only the exact string "1" is true; null, "0", "true" and " 1" all give false.
        if ("1".equals(str)) {
            return true;
        }

        return false;
    }

    /**
     * トランザクションDB上の対応した処理済みフローをインスタンスで取得します。
     *
     * @param systemMatterId システム案件ID
     * @param lastProcessId 対処終了ID
     * @return Flowインスタンス
     * @exception WorkflowException 取得に失敗した場合
     */
    public Flow getTransactionFlow4ActiveMatter(String systemMatterId, String lastProcessId) throws WorkflowException {
        // The path comes from EngineFilePathUtil using the group, the matter and the last process
        // id.
        StringBuilder filePath = null;

        // トランザクションフロー用のXMLファイルパスを取得
        filePath = EngineFilePathUtil.getTrFlowXmlFilePath(this.groupId, systemMatterId, lastProcessId);
        // The transaction flow of an active matter is parsed with the flag set to true, as are the
        // other active-matter reads.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), true);

        return parser.getFlowInstance();
    }

    /**
     * 処理中案件フロー(マスターフロー)のインスタンスを取得します。
     *
     * @param systemMatterId システム案件ID
     * @return マスターフローインスタンス
     * @exception WorkflowException 取得に失敗した場合
     */
    public Flow getMasterFlow4ActiveMatter(String systemMatterId) throws WorkflowException {
        // The matter directory path is extended with the fixed file name.
        StringBuilder filePath = null;

        filePath = EngineFilePathUtil.getMatterPath(this.groupId, systemMatterId);
        // Appending masterflow.xml gives the master flow file inside the matter directory.
        filePath.append("masterflow");
        filePath.append(".xml");
        // Active-matter master flows are parsed with the flag set to true.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), true);

        return parser.getFlowInstance();
    }

    /**
     * 処理中案件フロー(マスターフロー)のXML文字列を取得します。
     *
     * @param systemMatterId システム案件ID
     * @return マスターフロー文字列
     * @exception WorkflowException 取得に失敗した場合
     */
    public String getMasterFlowString4ActiveMatter(String systemMatterId) throws WorkflowException {
        // Same path as getMasterFlow4ActiveMatter.
        StringBuilder filePath = null;

        filePath = EngineFilePathUtil.getMatterPath(this.groupId, systemMatterId);
        // The same fixed file name is appended.
        filePath.append("masterflow");
        filePath.append(".xml");
        // Parsed with the same flag as the Flow-returning variant.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), true);
        // The raw JDOM document is read instead of a Flow instance.
        Document doc = parser.getDocument();

        // XMLOutputter with its default format turns the document into a string.
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * 完了済案件フロー(マスターフロー)のインスタンスを取得します。
     *
     * @param systemMatterId システム案件ID
     * @return マスターフローインスタンス
     * @exception WorkflowException 取得に失敗した場合
     */
    public Flow getMasterFlow4CompleteMatter(String systemMatterId) throws WorkflowException {
        // The completed-matter reader uses the same matter path as the active one.
        StringBuilder filePath = null;

        filePath = EngineFilePathUtil.getMatterPath(this.groupId, systemMatterId);
        // The same fixed file name is appended.
        filePath.append("masterflow");
        filePath.append(".xml");
        // Unlike the active-matter readers, the flag here is false.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);

        return parser.getFlowInstance();
    }

    /**
     * 完了済案件フロー(マスターフロー)のXML文字列を取得します。
     *
     * @param systemMatterId システム案件ID
     * @return マスターフロー文字列
     * @exception WorkflowException 取得に失敗した場合
     */
    public String getMasterFlowString4CompleteMatter(String systemMatterId) throws WorkflowException {
        // Same path and file name as getMasterFlow4CompleteMatter.
        StringBuilder filePath = null;

        filePath = EngineFilePathUtil.getMatterPath(this.groupId, systemMatterId);
        // The same fixed file name is appended.
        filePath.append("masterflow");
        filePath.append(".xml");
        // Parsed with the flag false, matching the Flow variant.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);
        // The document is serialised instead of converted to a Flow.
        Document doc = parser.getDocument();

        // Default XMLOutputter formatting is used.
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * アーカイブ案件フロー(マスターフロー)のインスタンスを取得します。
     *
     * @param systemMatterId システム案件ID
     * @param archiveMonth アーカイブ対象
     * @return マスターフローインスタンス
     * @exception WorkflowException 取得に失敗した場合
     */
    public Flow getMasterFlow4ArcMatter(String systemMatterId, String archiveMonth) throws WorkflowException {
        // The archive path also depends on archiveMonth.
        StringBuilder filePath = null;

        filePath = EngineFilePathUtil.getArchiveMatterPath(this.groupId, systemMatterId, archiveMonth);
        // The same master flow file name is appended inside the archive path.
        filePath.append("masterflow");
        filePath.append(".xml");
        // Archived flows are parsed with the flag false.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);

        return parser.getFlowInstance();
    }

    /**
     * アーカイブ案件フロー(マスターフロー)のXML文字列を取得します。
     *
     * @param systemMatterId システム案件ID
     * @param archiveMonth アーカイブ対象
     * @return マスターフロー文字列
     * @exception WorkflowException 取得に失敗した場合
     */
    public String getMasterFlowString4ArcMatter(String systemMatterId, String archiveMonth) throws WorkflowException {
        // Same archive path as getMasterFlow4ArcMatter.
        StringBuilder filePath = null;

        filePath = EngineFilePathUtil.getArchiveMatterPath(this.groupId, systemMatterId, archiveMonth);
        // The same fixed file name is appended.
        filePath.append("masterflow");
        filePath.append(".xml");
        // The same flag as the Flow variant.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);
        // The raw document is returned as text below.
        Document doc = parser.getDocument();

        // Default XMLOutputter formatting is used.
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * トランザクションDB上の対応した処理済みフローのXML文字列を取得します。
     *
     * @param systemMatterId システム案件ID
     * @param lastProcessId 対処終了ID
     * @return Flowのxml文字列
     * @exception WorkflowException 取得に失敗した場合
     */
    public String getTransactionFlowString4ActiveMatter(String systemMatterId, String lastProcessId)
            throws WorkflowException {
        // Same transaction file path as getTransactionFlow4ActiveMatter.
        StringBuilder filePath = null;

        // トランザクションフロー用のXMLファイルパスを取得
        filePath = EngineFilePathUtil.getTrFlowXmlFilePath(this.groupId, systemMatterId, lastProcessId);
        // The flag is true, as for the other active-matter reads.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), true);
        // The document is read without building a Flow.
        Document doc = parser.getDocument();

        // The document is serialised with default formatting.
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * 集計済フロー（リザルトフロー）インスタンスを取得します。
     *
     * @param systemMatterId システム案件ID
     * @return 集計済フローインスタンス
     * @exception WorkflowException 実行に失敗した場合
     */
    public Flow getResultFlow4CompletedMatter(String systemMatterId) throws WorkflowException {
        // The result flow file has its own path helper.
        StringBuilder filePath = null;

        // リザルトフロー用のXMLファイルパスを取得
        filePath = EngineFilePathUtil.getResultFlowXmlFilePath(this.groupId, systemMatterId);
        // Result flows are parsed with the flag false.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);

        return parser.getFlowInstance();
    }

    /**
     * 集計済フロー（リザルトフロー）のXML文字列を取得します。
     *
     * @param systemMatterId システム案件ID
     * @return 集計済フローのxml文字列
     * @exception WorkflowException 実行に失敗した場合
     */
    public String getResultFlowString4CompletedMatter(String systemMatterId) throws WorkflowException {
        // Same path as getResultFlow4CompletedMatter.
        StringBuilder filePath = null;

        // リザルトフロー用のXMLファイルパスを取得
        filePath = EngineFilePathUtil.getResultFlowXmlFilePath(this.groupId, systemMatterId);
        // The same flag as the Flow variant.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);
        // The raw document is serialised below.
        Document doc = parser.getDocument();

        // Default XMLOutputter formatting is used.
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * アーカイブされた案件の集計済フロー（リザルトフロー）インスタンスを取得します。
     *
     * @param systemMatterId システム案件ID
     * @param archiveMonth アーカイブ対象
     * @return 集計済フローインスタンス
     * @exception WorkflowException 取得に失敗した場合
     */
    public Flow getResultFlow4ArchiveMatter(String systemMatterId, String archiveMonth) throws WorkflowException {
        // The archived result flow path also takes archiveMonth.
        StringBuilder filePath = null;

        // アーカイブ案件のリザルトフロー用のXMLファイルパスを取得
        filePath = EngineFilePathUtil.getArchiveResultFlowXmlFilePath(this.groupId, systemMatterId, archiveMonth);
        // Parsed with the flag false.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);

        return parser.getFlowInstance();
    }

    /**
     * アーカイブされた案件の集計済フロー（リザルトフロー）のXML文字列を取得します。
     *
     * @param systemMatterId システム案件ID
     * @param archiveMonth アーカイブ対象
     * @return 集計済フロー文字列
     * @exception WorkflowException 取得に失敗した場合
     */
    public String getResultFlowString4ArchiveMatter(String systemMatterId, String archiveMonth)
            throws WorkflowException {
        // Same archive result path as the Flow variant.
        StringBuilder filePath = null;

        // アーカイブ案件のリザルトフロー用のXMLファイルパスを取得
        filePath = EngineFilePathUtil.getArchiveResultFlowXmlFilePath(this.groupId, systemMatterId, archiveMonth);
        // The same flag as the Flow variant.
        FlowXmlParser parser = new FlowXmlParser(systemMatterId, filePath.toString(), false);
        // The document is read for serialisation.
        Document doc = parser.getDocument();

        // Default XMLOutputter formatting is used.
        XMLOutputter outputter = new XMLOutputter();
        return outputter.outputString(doc);
    }

    /**
     * ノード設定単位でのデフォルトの情報を保持、取得するためのクラス。
     * <P>処理高速化のためのキャッシュ機構</P>
     * <P>格納しているのは下記の項目
     * <UL>
     * <LI>使用しているコンテンツ上のデフォルト動作</LI>
     * <LI>使用しているノードタイプにおいてのデフォルトの立会プログラム</LI>
     * </UL>
     * </P>
     *
     */
    private static class NodeDefaultInfoCacher {

        /**
         * Separates the parts of each cache key.
         */
        private final static String KEY_SEPERATOR = ":";

        /** 保持するキャッシュ */
        private final Map<Object, Object> cacheMap;

        /**
         * ノード単位のデフォルトの情報を取得・保持するクラスを生成します。
         */
        NodeDefaultInfoCacher() {
            // A single map holds every cached kind of value, so the key format alone keeps the
            // kinds apart.
            this.cacheMap = new HashMap<Object, Object>();
        }

        /**
         * デフォルト処理メールを取得します。
         *
         * @param dao 対処フローデータアクセスオブジェクト
         * @param contentsId コンテンツID
         * @param contentsVersionId コンテンツバージョンID
         * @param type 動作タイプ
         * @return デフォルトメール情報
         * @throws WorkflowDAOException 処理に失敗した場合
         */
        MailInfo[] getDefaultMainInfo(SelectDao4CreateMasterFlow dao, String contentsId, String contentsVersionId,
                CooperationType type) throws WorkflowDAOException {
            // The key is the type name, contents id and version, for example
            // coopTyp_ProcessingRequestMail:C1:V2.
            String key = type.name() + KEY_SEPERATOR + contentsId + KEY_SEPERATOR + contentsVersionId;

            // A hit returns the stored array itself, so a caller that changed it would change what
            // later callers receive.
            if (cacheMap.containsKey(key)) {
                // 取得可能な場合はそのまま取得して返却
                logger.debug("HIT Node Default Info Cache : " + key);
                // The cast holds because only mail arrays are stored under mail cooperation type
                // names.
                return (MailInfo[]) cacheMap.get(key);
            }

            // Stays null for types without a default mail.
            Object rtnObj = null;

            // Only the two node mail types are supported.
            switch (type) {

            // 処理依頼メール
            case coopTyp_ProcessingRequestMail:
                // The processing request maps to the processing mail type.
                rtnObj = dao.getDefaultMainInfo(contentsId, contentsVersionId, MailType.mailTyp_Proc);
                break;

            // 承認依頼メール
            case coopTyp_ConfirmRequestMail:
                // The confirm request maps to the confirm mail type.
                rtnObj = dao.getDefaultMainInfo(contentsId, contentsVersionId, MailType.mailTyp_Cnfm);
                break;

            // Unsupported types return null without touching the DAO.
            default:
                break;
            }

            // Null results are not cached, so a missing default is looked up again on every call.
            if (rtnObj != null) {
                // 一度も取得したことがない場合
                cacheMap.put(key, rtnObj);
            }

            // Returns the value just cached, or null.
            return (MailInfo[]) rtnObj;
        }

        /**
         * デフォルト通知BOXを取得します。
         *
         * @param dao 対処フローデータアクセスオブジェクト
         * @param contentsId コンテンツID
         * @param contentsVersionId コンテンツバージョンID
         * @param type 動作タイプ
         * @return デフォルト通知BOX情報
         * @throws WorkflowDAOException 処理に失敗した場合
         */
        ImBoxInfo[] getDefaultImBoxInfo(SelectDao4CreateMasterFlow dao, String contentsId, String contentsVersionId,
                CooperationType type) throws WorkflowDAOException {
            // The key format matches the mail keys; the type names differ, so entries do not
            // collide.
            String key = type.name() + KEY_SEPERATOR + contentsId + KEY_SEPERATOR + contentsVersionId;

            // A hit skips the DAO entirely.
            if (cacheMap.containsKey(key)) {
                // 取得可能な場合はそのまま取得して返却
                logger.debug("HIT Node Default Info Cache : " + key);
                // The stored ImBox array is returned as is.
                return (ImBoxInfo[]) cacheMap.get(key);
            }

            // Stays null for unsupported types.
            Object rtnObj = null;

            // Only the two node ImBox types are supported.
            switch (type) {

            // 処理依頼通知BOX
            case coopTyp_ProcessingRequestImBox:
                // The processing request maps to the processing ImBox type.
                rtnObj = dao.getDefaultImBoxInfo(contentsId, contentsVersionId, ImBoxType.imboxTyp_Proc);
                break;

            // 承認依頼通知BOX
            case coopTyp_ConfirmRequestImBox:
                // The confirm request maps to the confirm ImBox type.
                rtnObj = dao.getDefaultImBoxInfo(contentsId, contentsVersionId, ImBoxType.imboxTyp_Cnfm);
                break;

            // Other types return null without a lookup.
            default:
                break;
            }

            // Null results are not cached, so they are retried on every call.
            if (rtnObj != null) {
                // 一度も取得したことがない場合
                cacheMap.put(key, rtnObj);
            }

            // Returns the cached or fresh array, or null.
            return (ImBoxInfo[]) rtnObj;
        }

        /**
         * デフォルトページ情報を取得します。
         *
         * @param dao 対処フローデータアクセスオブジェクト
         * @param contentsId コンテンツID
         * @param contentsVersionId コンテンツバージョンID
         * @param type 動作タイプ
         * @return ページ情報
         * @throws WorkflowDAOException 処理に失敗した場合
         */
        PageInfo[] getDefaultPageInfo(SelectDao4CreateMasterFlow dao, String contentsId, String contentsVersionId,
                CooperationType type) throws WorkflowDAOException {
            // Uses the same three-part key as mail and ImBox, with page cooperation type names.
            String key = type.name() + KEY_SEPERATOR + contentsId + KEY_SEPERATOR + contentsVersionId;

            // A hit returns the earlier DAO result.
            if (cacheMap.containsKey(key)) {
                // 取得可能な場合はそのまま取得して返却
                logger.debug("HIT Node Default Info Cache : " + key);
                // The stored page array is returned as is.
                return (PageInfo[]) cacheMap.get(key);
            }

            // Stays null if the type matches no case below.
            Object rtnObj = null;

            // Each of the twelve node page types maps to one page type.
            switch (type) {

            // 申請ページ
            case coopTyp_ApplyPage:
                // The apply page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_App);
                break;

            // 一時保存ページ
            case coopTyp_TemporarySavePage:
                // The temporary save page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_TempSave);
                break;

            // 申請解除ページ
            case coopTyp_UnapplyPage:
                // The unapply page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_UnApp);
                break;

            // 再申請ページ
            case coopTyp_ReapplyPage:
                // The reapply page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_ReApp);
                break;

            // 処理ページ
            case coopTyp_ProcessPage:
                // The process page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_Proc);
                break;

            // 確認ページ
            case coopTyp_ConfirmPage:
                // The confirm page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_Cnfm);
                break;

            // 特別処理用　申請ページ
            case coopTyp_ApplyPage_Sp:
                // The special apply page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_App_Sp);
                break;

            // 特別処理用　一時保存ページ
            case coopTyp_TemporarySavePage_Sp:
                // The special temporary save page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_TempSave_Sp);
                break;

            // 特別処理用　申請解除ページ
            case coopTyp_UnapplyPage_Sp:
                // The special unapply page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_UnApp_Sp);
                break;

            // 特別処理用　再申請ページ
            case coopTyp_ReapplyPage_Sp:
                // The special reapply page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_ReApp_Sp);
                break;

            // 特別処理用　処理ページ
            case coopTyp_ProcessPage_Sp:
                // The special process page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_Proc_Sp);
                break;

            // 特別処理用　確認ページ
            case coopTyp_ConfirmPage_Sp:
                // The special confirm page default.
                rtnObj = dao.getDefaultPageInfo(contentsId, contentsVersionId, PageType.pageTyp_Cnfm_Sp);
                break;

            // Other types return null without a lookup.
            default:
                break;
            }

            // Only non-null results are stored.
            if (rtnObj != null) {
                // 一度も取得したことがない場合
                cacheMap.put(key, rtnObj);
            }

            // Returns the cached or fresh array, or null.
            return (PageInfo[]) rtnObj;
        }

        /**
         * ノードタイプ別のデフォルトの拡張処理（立会プログラム）を取得します。
         *
         * @param dao 対処フローデータアクセスオブジェクト
         * @param contentsId コンテンツID
         * @param contentsVersionId コンテンツバージョンID
         * @param extensionPoint 拡張ポイントID
         * @param type ノードタイプ
         * @return 拡張処理（立会プログラム）
         * @throws WorkflowDAOException 処理に失敗した場合
         */
        @SuppressWarnings("unchecked")
        Map<String, PluginInfo[]> getNodeDefaultExeProcInfo(SelectDao4CreateMasterFlow dao, String contentsId,
                String contentsVersionId, String extensionPoint, NodeType type) throws WorkflowDAOException {
            // The key has four parts: node type name, extension point, contents id and version.
            // Nodes of one type share the defaults for each extension point.
            String key = type.name() + KEY_SEPERATOR + extensionPoint + KEY_SEPERATOR
                    + contentsId + KEY_SEPERATOR + contentsVersionId;

            // A hit returns the same map instance each time, and callers only copy it into their
            // own map with putAll.
            if (cacheMap.containsKey(key)) {
                // 取得可能な場合はそのまま取得して返却
                logger.debug("HIT Node Default Info Cache : " + key);
                // The unchecked cast is safe only because nothing but this method stores values
                // under four-part keys.
                return (Map<String, PluginInfo[]>) cacheMap.get(key);
            }

            // 立会プログラムの動作情報を取得する
            Map<String, PluginInfo[]> subProMap = dao.getNodeDefaultExeProcInfo(contentsId, contentsVersionId,
                    extensionPoint, type);

            // A null map is not cached, so the DAO is asked again next time.
            if (subProMap != null) {
                // 一度も取得したことがない場合
                cacheMap.put(key, subProMap);
            }

            // May be null when the DAO returns null.
            return subProMap;
        }

    }

}
