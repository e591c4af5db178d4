package jp.co.eldeto.foundation.workflow.administrator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsImBoxTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsMailTemplateDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPagePathDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsPluginDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsRuleDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.code.AttachmentFileConfig;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.CooperationClassify;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;
import jp.co.eldeto.system.workflow.util.WorkflowUtil;

public class FlowDataManager extends AbstractBase {
    /**
     * Builds one default cooperation entry per route node, with every per-node flag left null so
     * the flag defaulting step can later fill it from the flow detail. Template nodes are followed
     * by entries for the nodes of the referenced template route, in the template's order.
     */
    private NodeCooperationDataModel[] getDefaultNodeCooperationData(RouteDataManager managerRoute, RouteDetailDataModel dataRoute, FlowDetailDataModel dataDetail) throws WorkflowException {

        // ロケールを取得します。
        String localeId = dataDetail.getLocaleId();

        // テンプレート
        String nodeTemplate = NodeType.nodeTyp_Template.toString();

        // ノードを取得します。
        RouteNodeDataModel[] nodes = managerRoute.getRouteNodeData(dataRoute);
        // A null node array is treated as an empty route, so the method then returns an empty
        // array instead of failing.
        if (nodes == null) {
            // ないことはないと思うが・・・
            nodes = new RouteNodeDataModel[0];
        }

        // 全てのノードを取得します。(テンプレートの配下も含める)
        List<NodeCooperationDataModel> arrayNodes = new ArrayList<>();
        for (RouteNodeDataModel node : nodes) {
            String nodeId = node.getNodeId();
            String nodeType = node.getNodeType();

            // とりあえず追加
            NodeCooperationDataModel temp = new NodeCooperationDataModel();

            temp.setNodeId(nodeId);
            temp.setNodeType(nodeType);
            temp.setAttachFileFlag(null);
            temp.setAutoProcessFlag(null);
            temp.setAutoProcessLimitType(null);
            temp.setAutoPressFlag(null);
            temp.setAutoPressLimitDay(null);
            temp.setLumpProcessFlag(null);
            temp.setDetails(new NodeCooperationDetailDataModel[0]);
            temp.setAttributes(new NodeAttributeCooperationDataModel[0]);
            temp.setUnions(new BranchUnionDetailDataModel[0]);
            temp.setLocaleId(localeId);
            temp.setRouteNode(node);

            arrayNodes.add(temp);

            // テンプレートの場合
            if (nodeTemplate.equals(nodeType)) {

                // ルートテンプレートIDを取得します。
                String routeTemplateId = node.getRouteTemplateId();
                // A template node with no template ID, or a template that yields no route or no
                // nodes, still keeps its own entry but adds no child entries.
                if (routeTemplateId == null || routeTemplateId.isEmpty()) {
                    continue;
                }

                // テンプレートのIDからルートデータを取得します。
                RouteDetailDataModel[] routeDetails = managerRoute.getRouteDetailDataListWithLocale(routeTemplateId, localeId);
                if (routeDetails.length == 0) {
                    continue;
                }

                // テンプレートのノードを取得します。
                RouteNodeDataModel[] templateNodes = managerRoute.getRouteNodeData(routeDetails[0]);
                if (templateNodes == null || templateNodes.length == 0) {
                    continue;
                }

                // XXX-0.0-XXX-1.0-XXX....のようなトレースID
                String traceId = node.getTraceId();
                // Strips only a trailing "-0.0" and appends "-", so "A-0.0" becomes "A-" and a
                // template node trace "B-1.0" becomes "A-B-1.0"; a trace ID that does not end in
                // "-0.0" keeps its full text before the "-". A null trace ID here throws
                // NullPointerException.
                String traceIdBase = traceId.replaceFirst("\\-0\\.0$", "") + "-";

                // テンプレートのノードを追加します。
                for (RouteNodeDataModel templateNode : templateNodes) {

                    // ノードIDを組み立て直します。
                    String templateNodeId = WorkflowUtil.getTemplateOuterNodeId(nodeId, templateNode.getNodeId());
                    // Writes the outer node ID back into the template's own RouteNodeDataModel,
                    // which is then kept as the route node of the new entry, so later readers see
                    // the prefixed ID rather than the one stored in the template route.
                    templateNode.setNodeId(templateNodeId);

                    // トレースIDを組み立て直します。
                    traceId = traceIdBase + templateNode.getTraceId();
                    templateNode.setTraceId(traceId);

                    // ノードの種類を取得します。
                    nodeType = templateNode.getNodeType();

                    // 前のノードIDです。
                    String[] previousNodeIds = templateNode.getPreviousNodeIds();
                    if (previousNodeIds != null) {
                        for (int pLoop=0; pLoop<previousNodeIds.length; pLoop++) {
                            // Rewrites the array in place so links between template nodes use the
                            // same outer IDs as the nodes themselves; without this, previous-node
                            // links would point at IDs that exist in no entry of the result.
                            previousNodeIds[pLoop] = WorkflowUtil.getTemplateOuterNodeId(nodeId, previousNodeIds[pLoop]);
                        }
                    }

                    // 次のノードIDです。
                    String[] nextNodeIds = templateNode.getNextNodeIds();
                    if (nextNodeIds != null) {
                        for (int nLoop=0; nLoop<nextNodeIds.length; nLoop++) {
                            // Same in-place rewrite for next-node links, keeping the expanded
                            // template a closed graph under the outer node's ID space.
                            nextNodeIds[nLoop] = WorkflowUtil.getTemplateOuterNodeId(nodeId, nextNodeIds[nLoop]);
                        }
                    }

                    // とりあえず追加
                    temp = new NodeCooperationDataModel();

                    temp.setNodeId(templateNodeId);
                    temp.setNodeType(nodeType);
                    temp.setAttachFileFlag(null);
                    temp.setAutoProcessFlag(null);
                    temp.setAutoProcessLimitType(null);
                    temp.setAutoPressFlag(null);
                    temp.setAutoPressLimitDay(null);
                    temp.setLumpProcessFlag(null);
                    temp.setDetails(new NodeCooperationDetailDataModel[0]);
                    temp.setAttributes(new NodeAttributeCooperationDataModel[0]);
                    temp.setUnions(new BranchUnionDetailDataModel[0]);
                    temp.setLocaleId(localeId);
                    temp.setRouteNode(templateNode);

                    arrayNodes.add(temp);
                }
                // <--- for
            }
            // <--- if
        }
        // <--- for

        NodeCooperationDataModel[] defaultNodes = new NodeCooperationDataModel[arrayNodes.size()];
        // toArray fills the presized array, so the result length always equals the number of
        // entries collected.
        defaultNodes = arrayNodes.toArray(defaultNodes);
        return defaultNodes;
    }

    /**
     * Fills the lookup maps with the content's pages, plugins, mail templates, IMBox templates and
     * rules, keyed by their IDs; a later item with a duplicate ID replaces the earlier one. The
     * flow array is not read here.
     */
    private void getUsedFlowCooperationData(ContentsDetailDataModel dataContents, FlowCooperationDataModel[] whFlows, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId) throws WorkflowException {

        ContentsPagePathDataModel[] pages = dataContents.getPages();
        for (ContentsPagePathDataModel page : pages) {
            hashPagePathId.put(page.getPagePathId(), page);
        }

        ContentsPluginDataModel[] plugins = dataContents.getPlugins();
        for (ContentsPluginDataModel plugin : plugins) {
            hashContentsPluginId.put(plugin.getContentsPluginId(), plugin);
        }

        ContentsMailTemplateDataModel[] mails = dataContents.getMails();
        for (ContentsMailTemplateDataModel mail : mails) {
            hashMailId.put(mail.getMailId(), mail);
        }

        ContentsImBoxTemplateDataModel[] imboxes = dataContents.getImBoxs();
        for (ContentsImBoxTemplateDataModel imbox : imboxes) {
            hashImBoxId.put(imbox.getImBoxId(), imbox);
        }

        ContentsRuleDataModel[] rules = dataContents.getRules();
        for (ContentsRuleDataModel rule : rules) {
            hashRuleId.put(rule.getContentsRuleId(), rule);
        }

    }

    /**
     * Fills the same content lookup maps as the flow version, and also maps each given node ID to
     * its cooperation entry so node references can be checked later; with duplicate node IDs the
     * last entry wins.
     */
    private void getUsedNodeCooperationData(ContentsDetailDataModel dataContents, NodeCooperationDataModel[] whNodes, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId, Map<String, NodeCooperationDataModel> hashWfNodeId) throws WorkflowException {

        ContentsPagePathDataModel[] pages = dataContents.getPages();
        for (ContentsPagePathDataModel page : pages) {
            hashPagePathId.put(page.getPagePathId(), page);
        }

        ContentsPluginDataModel[] plugins = dataContents.getPlugins();
        for (ContentsPluginDataModel plugin : plugins) {
            hashContentsPluginId.put(plugin.getContentsPluginId(), plugin);
        }

        ContentsMailTemplateDataModel[] mails = dataContents.getMails();
        for (ContentsMailTemplateDataModel mail : mails) {
            hashMailId.put(mail.getMailId(), mail);
        }

        ContentsImBoxTemplateDataModel[] imboxes = dataContents.getImBoxs();
        for (ContentsImBoxTemplateDataModel imbox : imboxes) {
            hashImBoxId.put(imbox.getImBoxId(), imbox);
        }

        ContentsRuleDataModel[] rules = dataContents.getRules();
        for (ContentsRuleDataModel rule : rules) {
            hashRuleId.put(rule.getContentsRuleId(), rule);
        }

        for (NodeCooperationDataModel temp : whNodes) {
            hashWfNodeId.put(temp.getNodeId(), temp);
        }

    }

    /**
     * Merges stored flow settings with the defaults: one entry per default type, taking the stored
     * one when its cooperation type matches, then any stored types the defaults lack, in stored
     * order. Returns bit 2 when any default had to be added.
     */
    private int defaultFlowCooperationData(FlowDetailDataModel dataDetail, List<FlowCooperationDataModel> worker, FlowCooperationDataModel[] whFlows, FlowCooperationDataModel[] defaults) {

        int ret = 0;

        // ハッシュを作成します。
        Map<String, FlowCooperationDataModel> hash = new HashMap<>();
        FlowCooperationDataModel temp = null;
        String cooperationType = null;
        for (FlowCooperationDataModel whFlow : whFlows) {
            cooperationType = whFlow.getCooperationType();
            // With several stored entries of one cooperation type, only the last is kept in the
            // map, and only that one is used for a matching default.
            hash.put(cooperationType, whFlow);
        }

        // デフォルトを追加します。
        for (FlowCooperationDataModel flow : defaults) {
            cooperationType = flow.getCooperationType();
            if (hash.containsKey(cooperationType)) {
                // 登録されている設定データを使用します。
                temp = hash.get(cooperationType);
                worker.add(temp);
            } else {
                // とりあえず追加
                worker.add(flow);
                ret |= 2;
            }
            // Removing the matched type makes the final loop add only stored types with no
            // default, so no type appears twice from this path.
            if (hash.containsKey(cooperationType)) {
                // ハッシュから削除します。
                hash.remove(cooperationType);
            }
        }

        // 追加されていない設定を追加します。
        for (FlowCooperationDataModel flow : whFlows) {
            // 種別を取得します。
            cooperationType = flow.getCooperationType();

            // まだ残っているかチェックします。
            if (hash.containsKey(cooperationType)) {
                // 残っている場合は、追加します。
                worker.add(flow);
            }
        }

    	return ret;
    }


    /**
     * Merges stored node settings with the default node list; only nodes present in the defaults
     * survive, so stored nodes no longer in the route are dropped. Bit 1 marks a changed node type
     * and bit 2 marks an added default node.
     */
    private int defaultNodeCooperationData(FlowDetailDataModel dataDetail, List<NodeCooperationDataModel> worker, NodeCooperationDataModel[] whNodes, NodeCooperationDataModel[] defaults) {

        int ret = 0;

        // ハッシュを作成します。
        Map<String, NodeCooperationDataModel> hash = new HashMap<>();
        NodeCooperationDataModel temp = null;
        String nodeId = null;
        for (NodeCooperationDataModel whNode : whNodes) {
            nodeId = whNode.getNodeId();
            hash.put(nodeId, whNode);
        }

        // デフォルトを追加します。
        for (NodeCooperationDataModel node : defaults) {
            nodeId = node.getNodeId();
            if (hash.containsKey(nodeId)) {
                String nodeType = node.getNodeType();

                // 登録されている設定データを使用します。
                temp = hash.get(nodeId);
                // The route's node type wins over the stored one; the stored entry is updated in
                // place and also gets the current route node.
                if (!nodeType.equals(temp.getNodeType())) {
                    // ノードの種別が変更されています。
                    temp.setNodeType(nodeType);
                    ret |= 1;
                }
                temp.setRouteNode(node.getRouteNode());
                worker.add(temp);
            } else {
                // とりあえず追加
                worker.add(node);
                ret |= 2;
            }
        }

    	return ret;
    }


    /**
     * Fills each null per-node flag from the flow detail, except the attachment flag, which
     * defaults to add and delete allowed. Returns bit 1 if any field was filled; values already
     * set are left as they are.
     */
    private int defaultNodeCooperationDataFlags(FlowDetailDataModel dataDetail, NodeCooperationDataModel[] nodes) {

        int ret = 0;

        String attchDefault   =   AttachmentFileConfig.atmCnf_AddDel.toString();

        // デフォルトを追加します。
        for (NodeCooperationDataModel node : nodes) {
            if (node.getAttachFileFlag() == null) {
                // 追加されていないときは、全許可を設定します。
                node.setAttachFileFlag(attchDefault);
                ret |= 1;
            }
            if (node.getAutoProcessFlag() == null) {
                node.setAutoProcessFlag(dataDetail.getAutoProcessFlag());
                ret |= 1;
            }
            if (node.getAutoProcessLimitDay() == null) {
                node.setAutoProcessLimitDay(dataDetail.getAutoProcessLimitDay());
                ret |= 1;
            }
            if (node.getAutoProcessLimitType() == null) {
                node.setAutoProcessLimitType(dataDetail.getAutoProcessLimitType());
                ret |= 1;
            }
            if (node.getAutoPressFlag() == null) {
                node.setAutoPressFlag(dataDetail.getAutoPressFlag());
                ret |= 1;
            }
            if (node.getAutoPressLimitDay() == null) {
                node.setAutoPressLimitDay(dataDetail.getAutoPressLimitDay());
                ret |= 1;
            }
            if (node.getLumpProcessFlag() == null) {
                node.setLumpProcessFlag(dataDetail.getLumpProcessFlag());
                ret |= 1;
            }
        }

    	return ret;
    }


    /**
     * Drops flow cooperation details whose referenced content no longer exists in the lookup maps
     * and returns bit 2 if any detail was dropped. Details with the enable empty flag are always
     * kept whatever their ID.
     */
    private int checkFlowCooperationData(ContentsDetailDataModel dataContents, FlowCooperationDataModel[] flows, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId) throws WorkflowException {

        int ret = 0;

        List<FlowCooperationDetailDataModel> arrayDetails = new ArrayList<>();

        // 有効なコードを作成します。
        String cooperationUseOk       = FlagStatus.Enable.toString();

        // 協業区分を作成します。
        String cpPage   = CooperationClassify.coopClass_PagePathId.toString();
        String cpPlugin = CooperationClassify.coopClass_ContentsPluginId.toString();
        String cpMail   = CooperationClassify.coopClass_MailPluginId.toString();
        String cpImBox  = CooperationClassify.coopClass_ImBoxPluginId.toString();
        String cpRule   = CooperationClassify.coopClass_RuleId.toString();

        FlowCooperationDetailDataModel[] details = null;
        for (FlowCooperationDataModel flow : flows) {
            // The list is shared across flows, so it must be cleared before each flow to avoid
            // carrying details over.
            arrayDetails.clear();

            details = flow.getDetails();

            // 詳細データをチェック
            for (FlowCooperationDetailDataModel detail : details) {

                String classify = detail.getCooperationClassify();
                String id = detail.getCooperationId();

                // 外部コンテンツで使用していれば、残します。
                if (cooperationUseOk.equals(detail.getEmptyFlag())) {
                    arrayDetails.add(detail); continue;
                } else if (cpPage.equals(classify)) {
                    //ページ
                    if (hashPagePathId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpPlugin.equals(classify)) {
                    //プラグイン
                    if (hashContentsPluginId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpMail.equals(classify)) {
                    //メール
                    if (hashMailId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpImBox.equals(classify)) {
                    //メッセージ
                    if (hashImBoxId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpRule.equals(classify)) {
                    //ルール
                    if (hashRuleId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                }
                // 外部コンテンツで使用していない
                ret |= 2;
            }
            // 最終データで反映します。
            details = new FlowCooperationDetailDataModel[arrayDetails.size()];
            details = arrayDetails.toArray(details);
            flow.setDetails(details);
        }

    	return ret;
    }


    /**
     * Same detail pruning for nodes, then removes node attributes that point to nodes no longer
     * present or carry unknown condition settings, then clears union settings on nodes other than
     * branch start and branch end. Any removal sets bit 2 of the result.
     */
    private int checkNodeCooperationData(ContentsDetailDataModel dataContents, RouteDetailDataModel dataRoute, NodeCooperationDataModel[] nodes, Map<String, ContentsPagePathDataModel> hashPagePathId, Map<String, ContentsPluginDataModel> hashContentsPluginId, Map<String, ContentsMailTemplateDataModel> hashMailId, Map<String, ContentsImBoxTemplateDataModel> hashImBoxId, Map<String, ContentsRuleDataModel> hashRuleId, Map<String, NodeCooperationDataModel> hashWfNodeId) throws WorkflowException {
        int ret = 0;

        List<NodeCooperationDetailDataModel> arrayDetails = new ArrayList<>();
        List<NodeAttributeCooperationDataModel> arrayAttributes = new ArrayList<>();

        // 有効なコードを作成します。
        String cooperationUseOk       = FlagStatus.Enable.toString();

        // 協業区分を作成します。
        String cpPage   = CooperationClassify.coopClass_PagePathId.toString();
        String cpPlugin = CooperationClassify.coopClass_ContentsPluginId.toString();
        String cpMail   = CooperationClassify.coopClass_MailPluginId.toString();
        String cpImBox  = CooperationClassify.coopClass_ImBoxPluginId.toString();
        String cpRule   = CooperationClassify.coopClass_RuleId.toString();

        // 属性種別を作成します。
        String attrApprove      = AttributeType.attrTyp_execUserSetNode.toString();
        String attrConfirm      = AttributeType.attrTyp_cnfmUserSetNode.toString();
        String attrBranch       = AttributeType.attrTyp_branchCondition.toString();
        String attrUnion        = AttributeType.attrTyp_unionCondition.toString();
        String attrSendback     = AttributeType.attrTyp_sendbackTargetNode.toString();
        String attrBranchSingle = AttributeType.attrTyp_branchSettableNodeSingular.toString();
        String attrBranchMulti  = AttributeType.attrTyp_branchSettableNodePlural.toString();

        // 合流条件種別を作成します。
        String unionCndChoice = BranchUnionConditionSetting.branchUnionCondSet_ChoiceOnRuntime.toString();
        String unionCndRule   = BranchUnionConditionSetting.branchUnionCondSet_Rule.toString();
        String unionCndPlugin = BranchUnionConditionSetting.branchUnionCondSet_UserProgram.toString();
        String unionCndNothing= BranchUnionConditionSetting.branchUnionCondSet_NotSetting.toString();

        // ノード種別を作成します。
        String nodeTypBranch = NodeType.nodeTyp_Branch_Start.toString();
        String nodeTypUnion = NodeType.nodeTyp_Branch_End.toString();


        NodeCooperationDetailDataModel[] details = null;
        for (NodeCooperationDataModel node : nodes) {
            arrayDetails.clear();

            details = node.getDetails();

            // 詳細データをチェック
            for (NodeCooperationDetailDataModel detail : details) {

                String classify = detail.getCooperationClassify();
                String id = detail.getCooperationId();

                // 外部コンテンツで使用していれば、残します。
                if (cooperationUseOk.equals(detail.getEmptyFlag())) {
                    arrayDetails.add(detail); continue;
                } else if (cpPage.equals(classify)) {
                    //ページ
                    if (hashPagePathId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpPlugin.equals(classify)) {
                    //プラグイン
                    if (hashContentsPluginId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpMail.equals(classify)) {
                    //メール
                    if (hashMailId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpImBox.equals(classify)) {
                    //メッセージ
                    if (hashImBoxId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                } else if (cpRule.equals(classify)) {
                    //ルール
                    if (hashRuleId.containsKey(id)) {
                        arrayDetails.add(detail); continue;
                    }
                }
                // 外部コンテンツで使用していない
                ret |= 2;
            }
            // 最終データで反映します。
            details = new NodeCooperationDetailDataModel[arrayDetails.size()];
            details = arrayDetails.toArray(details);
            node.setDetails(details);
        }


        NodeAttributeCooperationDataModel[] attributes = null;
        for (NodeCooperationDataModel wfnode : nodes) {
            arrayAttributes.clear();

            attributes = wfnode.getAttributes();

            // 詳細データをチェック
            for (NodeAttributeCooperationDataModel attr : attributes) {

                String attrType = attr.getAttributeType();
                String id = attr.getValue();

                // 処理者設定ノード
                if (attrApprove.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 確認者設定ノード
                } else if (attrConfirm.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 条件分岐
                } else if (attrBranch.equals(attrType)) {

                    if (unionCndChoice.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndRule.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndPlugin.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndNothing.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 合流条件
                } else if (attrUnion.equals(attrType)) {

                    // Union conditions accept rule, user program and not-set, but not the
                    // choose-at-runtime setting that branch conditions accept.
                    if (unionCndRule.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndPlugin.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    if (unionCndNothing.equals(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 差し戻し
                } else if (attrSendback.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 対象分岐ノード設定単数
                } else if (attrBranchSingle.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // 対象分岐ノード設定複数
                } else if (attrBranchMulti.equals(attrType)) {
                    if (hashWfNodeId.containsKey(id)) {
                        arrayAttributes.add(attr); continue;
                    }

                    // そうでない場合は、とりあえず残しておきます。
                } else {
                    arrayAttributes.add(attr); continue;
                }

                // 参照先が存在しない
                ret |= 2;
            }

            // 属性詳細を反映します。
            attributes = new NodeAttributeCooperationDataModel[arrayAttributes.size()];
            attributes = arrayAttributes.toArray(attributes);
            wfnode.setAttributes(attributes);
        }

        BranchUnionDetailDataModel[] unions = null;
        for (NodeCooperationDataModel node : nodes) {

            // 分岐、合流以外のノードはユニオン処理を削除します。
            String nodeType = node.getNodeType();
            // Branch start and branch end nodes keep their unions unchanged; other nodes with
            // non-empty unions get an empty array, and a null array is left as null.
            if (nodeTypBranch.equals(nodeType) || nodeTypUnion.equals(nodeType)) {

            } else {
                unions = node.getUnions();
                if (unions == null || unions.length == 0) {

                } else {
                    unions = new BranchUnionDetailDataModel[0];
                    node.setUnions(unions);
                    ret |= 2;
                }
            }
            // <-- if
        }

    	return ret;
    }

}
