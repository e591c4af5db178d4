package jp.co.eldeto.foundation.workflow.administrator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import jp.co.eldeto.foundation.service.client.information.Identifier;
import jp.co.eldeto.foundation.workflow.administrator.model.BranchUnionDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.FlowDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeAttributeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.NodeCooperationDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteDetailDataModel;
import jp.co.eldeto.foundation.workflow.administrator.model.RouteNodeDataModel;
import jp.co.eldeto.foundation.workflow.code.AttachmentFileConfig;
import jp.co.eldeto.foundation.workflow.code.AttributeKey;
import jp.co.eldeto.foundation.workflow.code.AttributeType;
import jp.co.eldeto.foundation.workflow.code.BranchUnionConditionSetting;
import jp.co.eldeto.foundation.workflow.code.FlagStatus;
import jp.co.eldeto.foundation.workflow.code.NodeType;
import jp.co.eldeto.foundation.workflow.code.ProcessType;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.common.AbstractBase;

public class FlowDataManager extends AbstractBase
{
  /**
   * フローデータモデルのノード連携データを調整します。
   * @param identifier Identifier 採番クラス
   * @param hashNo 属性管理番号採番結果保持Map
   * @param hashValue 属性設定値保持Map
   * @param model フローデータモデル
   * @param contents コンテンツデータモデル
   * @param route ルートデータモデル
   * @param routeNodes ルートノードデータモデル配列
   * @return 調整結果のフラグ（テンプレート属性の値を更新した場合は2を含みます）
   * @throws WorkflowException
   * @throws java.io.IOException
   */
  private int adjustNodeCooperationData(
    Identifier identifier,
    Map<String, String> hashNo,
    Map<String, String> hashValue,
    FlowDetailDataModel model,
    ContentsDetailDataModel contents,
    RouteDetailDataModel route,
    RouteNodeDataModel[] routeNodes
  ) throws WorkflowException, IOException {
    int ret = 0;
    String flowId           = model.getFlowId();
    String flowVersionId    = model.getFlowVersionId();
    String contentsVersionId= contents.getContentsVersionId();
    String routeVersionId   = route.getRouteVersionId();
    String localeId         = model.getLocaleId();
    // キー別の検索用Map
    Map<String, NodeCooperationDataModel> hashNode = new HashMap<String, NodeCooperationDataModel>();
    Map<String, List<NodeCooperationDetailDataModel>> hashDetail = new HashMap<String, List<NodeCooperationDetailDataModel>>();
    Map<String, NodeAttributeCooperationDataModel> hashAttribute = new HashMap<String, NodeAttributeCooperationDataModel>();
    Map<String, NodeAttributeCooperationDataModel> hashTemplate = new HashMap<String, NodeAttributeCooperationDataModel>();
    Map<String, List<BranchUnionDetailDataModel>> hashUnion = new HashMap<String, List<BranchUnionDetailDataModel>>();
    // 属性区分
    String attributeTypeTemplate = AttributeType.attrTyp_replaceRoute.toString();
    // データ準備
    NodeCooperationDataModel[] nodes = model.getNodes();
    // Nodes are loaded from storage only when the model carries none, and the loaded array is
    // stored back on the model so the adjust helpers and the final setNodes work on the same set.
    if(nodes == null){
      nodes = this.getNodeCooperationDataListFamilyWithLocale(flowId, flowVersionId, localeId);
      model.setNodes(nodes);
    }
    // ノード一覧（Mapと並べて保持）
    List<NodeCooperationDataModel> arrayNode = new ArrayList<NodeCooperationDataModel>();
    if(nodes != null){
      for(NodeCooperationDataModel node : nodes){
        // ノードＭａｐ
        String key = node.getFlowId() + "\n"
          + node.getFlowVersionId() + "\n"
          + node.getContentsVersionId() + "\n"
          + node.getRouteVersionId() + "\n"
          + node.getNodeId();
        hashNode.put(key, node);
        arrayNode.add(node);
        // 宛先Ｍａｐ
        NodeCooperationDetailDataModel[] details = node.getDetails();
        if(details != null){
          for(NodeCooperationDetailDataModel detail : details){
            key = detail.getFlowId() + "\n"
              + detail.getFlowVersionId() + "\n"
              + detail.getContentsVersionId() + "\n"
              + detail.getRouteVersionId() + "\n"
              + detail.getNodeId();
            // Details and branch-union entries can be several per node, so they are grouped into
            // lists by node key, while nodes and attributes keep one entry per key and a later
            // duplicate replaces an earlier one.
            if(hashDetail.containsKey(key)){
              List<NodeCooperationDetailDataModel> array = hashDetail.get(key);
              array.add(detail);
            }else{
              List<NodeCooperationDetailDataModel> array = new ArrayList<NodeCooperationDetailDataModel>();
              array.add(detail);
              hashDetail.put(key, array);
            }
          }
        }
        // 属性Ｍａｐ
        NodeAttributeCooperationDataModel[] attributes = node.getAttributes();
        if(attributes != null){
          for(NodeAttributeCooperationDataModel attribute : attributes){
            key = attribute.getFlowId() + "\n"
              + attribute.getFlowVersionId() + "\n"
              + attribute.getContentsVersionId() + "\n"
              + attribute.getRouteVersionId() + "\n"
              + attribute.getNodeId() + "\n"
              + attribute.getLocaleId() + "\n"
              + attribute.getAttributeType() + "\n"
              + attribute.getAttributeKey();
            hashAttribute.put(key, attribute);
            // Template-type attributes are also indexed separately as candidates for removal; the
            // same object sits in both maps, so an edit through either map changes the node's
            // attribute.
            if(attributeTypeTemplate.equals(attribute.getAttributeType())){
              hashTemplate.put(key, attribute);
            }
          }
        }
        // 分岐合流明細Ｍａｐ
        BranchUnionDetailDataModel[] unions = node.getUnions();
        if(unions != null){
          for(BranchUnionDetailDataModel union : unions){
            key = union.getFlowId() + "\n"
              + union.getFlowVersionId() + "\n"
              + union.getContentsVersionId() + "\n"
              + union.getRouteVersionId() + "\n"
              + union.getNodeId();
            if(hashUnion.containsKey(key)){
              List<BranchUnionDetailDataModel> array = hashUnion.get(key);
              array.add(union);
            }else{
              List<BranchUnionDetailDataModel> array = new ArrayList<BranchUnionDetailDataModel>();
              array.add(union);
              hashUnion.put(key, array);
            }
          }
        }
      }
    }
    // 既存属性の管理番号と設定値を保持
    NodeAttributeCooperationDataModel[] attributes = this.getNodeAttributeCooperationDataForAccelerator(flowId, flowVersionId, null, null);
    if(attributes != null){
      for(NodeAttributeCooperationDataModel attribute : attributes){
        String key = attribute.getFlowId() + "\n"
          + attribute.getFlowVersionId() + "\n"
          + attribute.getContentsVersionId() + "\n"
          + attribute.getRouteVersionId() + "\n"
          + attribute.getNodeId() + "\n"
          + attribute.getAttributeType();
        // If several attributes share node and type, for example one per locale, the last one read
        // wins for both number and value.
        hashNo.put(key, attribute.getNo());
        hashValue.put(key, attribute.getValue());
      }
    }
    // 区分値の取得
    String enabledFlag = FlagStatus.Enable.toString();
    String disabledFlag = FlagStatus.Disable.toString();
    String nodeTypeApply = NodeType.nodeTyp_Apply.toString();
    String nodeTypeApprove = NodeType.nodeTyp_Approve.toString();
    String nodeTypeDynamic = NodeType.nodeTyp_Dynamic.toString();
    String nodeTypeBranchStart = NodeType.nodeTyp_Branch_Start.toString();
    String nodeTypeBranchEnd = NodeType.nodeTyp_Branch_End.toString();
    String nodeTypeHorizontal = NodeType.nodeTyp_Horizontal.toString();
    String nodeTypeVertical = NodeType.nodeTyp_Vertical.toString();
    String nodeTypeTemplate = NodeType.nodeTyp_Template.toString();
    String attributeTypeProcEnable = AttributeType.attrTyp_procEnable.toString();
    String attributeTypeBranchCond = AttributeType.attrTyp_branchCondition.toString();
    String attributeTypeUnionCond = AttributeType.attrTyp_unionCondition.toString();
    String attributeTypeNodeMin = AttributeType.attrTyp_dispatchNodeMin.toString();
    String attributeTypeNodeMax = AttributeType.attrTyp_dispatchNodeMax.toString();
    String attribyteTypeDynamicDelete = AttributeType.attrTyp_dynamicNodeDeleteDisable.toString();
    String attributeKeyNotSet = AttributeKey.attrKey_NoSetting.toString();
    String procTypeApproveEnd = ProcessType.procTyp_apre.toString();
    String branchCondNotSet = BranchUnionConditionSetting.branchUnionCondSet_NotSetting.toString();
    // ベースとなるノード連携データ形成（初期値はフローデータから取得）
    NodeCooperationDataModel base = new NodeCooperationDataModel();
    base.setLumpProcessFlag(model.getLumpProcessFlag());
    base.setAutoProcessFlag(model.getAutoProcessFlag());
    base.setAutoProcessLimitDay(model.getAutoProcessLimitDay());
    base.setAutoProcessLimitType(model.getAutoProcessLimitType());
    base.setAutoPressFlag(model.getAutoPressFlag());
    base.setAutoPressLimitDay(model.getAutoPressLimitDay());
    // ルートノードごとに不足している情報を補完
    if(routeNodes != null){
      for(RouteNodeDataModel node : routeNodes){
        String nodeId = node.getNodeId();
        String nodeType = node.getNodeType();
        if(nodeTypeApply.equals(nodeType)){
          // 申請ノード
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_AddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
        }else if(nodeTypeApprove.equals(nodeType)){
          // 承認ノード
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_NotAddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
          // 完了情報不足
          String key = flowId + "\n"
            + flowVersionId+ "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeProcEnable + "\n"
            + procTypeApproveEnd;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            // A number already held in hashNo is reused so every locale of the same node and type
            // shares one management number; identifier.get() is called only when none exists yet,
            // and the result is put back so later iterations see it.
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // A missing completion attribute is created with the disabled flag as its value.
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeProcEnable, procTypeApproveEnd, disabledFlag);
          }
        }else if(nodeTypeDynamic.equals(nodeType)){
          // 動的追加ノード
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_NotAddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
          // 完了情報不足
          String key = flowId + "\n"
            + flowVersionId+ "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeProcEnable + "\n"
            + procTypeApproveEnd;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeProcEnable, procTypeApproveEnd, disabledFlag);
          }
          // 動的ノード削除不可
          key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attribyteTypeDynamicDelete + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attribyteTypeDynamicDelete;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // A missing dynamic-node-delete attribute is created with the enabled flag as its
            // value.
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no
              , attribyteTypeDynamicDelete, attributeKeyNotSet, enabledFlag);
          }
        }else if(nodeTypeHorizontal.equals(nodeType) || nodeTypeVertical.equals(nodeType)){
          // アクショングループ
          base.setAttachFileFlag(AttachmentFileConfig.atmCnf_NotAddDel.toString());
          ret |= this.adjustNodeCooperationDataWithBase(model, contents, route, node, hashNode, arrayNode, base);
          // 最小振り分けノード数情報不足
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeNodeMin + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeNodeMin;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // When no earlier value was recorded for this node and type, the minimum dispatch
            // count defaults to "1"; a previous setting from hashValue takes precedence.
            String value = hashValue.containsKey(key) ? hashValue.get(key) : "1";
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeNodeMin, attributeKeyNotSet, value);
          }
          // 最大振り分けノード数情報不足
          key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeNodeMax + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeNodeMax;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // The maximum dispatch count follows the same rule as the minimum: a recorded value
            // wins, otherwise "1".
            String value = hashValue.containsKey(key) ? hashValue.get(key) : "1";
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeNodeMax, attributeKeyNotSet, value);
          }
          // 完了情報不足
          key = flowId + "\n"
            + flowVersionId+ "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeProcEnable + "\n"
            + procTypeApproveEnd;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeProcEnable, procTypeApproveEnd, disabledFlag);
          }
        }else if(nodeTypeBranchStart.equals(nodeType)){
          // 分岐開始ノード
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeBranchCond + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeBranchCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            // Branch-start and branch-end nodes skip the base adjustment and only get their
            // condition attribute, which defaults to the not-set condition.
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode,no
              , attributeTypeBranchCond, attributeKeyNotSet, branchCondNotSet);
          }
        }else if(nodeTypeBranchEnd.equals(nodeType)){
          // 分岐終了（合流）ノード
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeUnionCond + "\n"
            + attributeKeyNotSet;
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeUnionCond;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeUnionCond, attributeKeyNotSet, branchCondNotSet);
          }
          // 合流明細
          key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId;
          // Union details are adjusted only when the node has union entries; the destination list
          // for the same key may be null if the node has no details.
          if(hashUnion.containsKey(key)){
            List<BranchUnionDetailDataModel> array = hashUnion.get(key);
            List<NodeCooperationDetailDataModel> details = hashDetail.get(key);
            ret |= this.adjustBranchUnionDetailDataForUnion(array, details, node);
          }
        }else if(nodeTypeTemplate.equals(nodeType)){
          // テンプレートノード
          String routeTemplateId = node.getRouteTemplateId();
          String key = flowId + "\n"
            + flowVersionId + "\n"
            + contentsVersionId + "\n"
            + routeVersionId + "\n"
            + nodeId + "\n"
            + localeId + "\n"
            + attributeTypeTemplate + "\n"
            + attributeKeyNotSet;
          // ルート上に存在するテンプレート属性は、後の除去対象から外す
          if(hashTemplate.containsKey(key)){
            hashTemplate.remove(key);
          }
          if(!hashAttribute.containsKey(key)){
            // 採番
            key = flowId + "\n"
              + flowVersionId + "\n"
              + contentsVersionId + "\n"
              + routeVersionId + "\n"
              + nodeId + "\n"
              + attributeTypeTemplate;
            String no = hashNo.containsKey(key) ? hashNo.get(key) : identifier.get();
            hashNo.put(key, no);
            ret |= this.adjustNodeAttributeCooperationData(model, contents, route, node, hashNode, arrayNode, no, attributeTypeTemplate, attributeKeyNotSet, routeTemplateId);
          }else{
            // 既存属性の値をルートテンプレートIDに合わせる
            NodeAttributeCooperationDataModel attribute = hashAttribute.get(key);
            // routeTemplateId is dereferenced here, so a template route node with a null template
            // ID throws NullPointerException once a matching attribute already exists on the node.
            if(!routeTemplateId.equals(attribute.getValue())){
              attribute.setValue(routeTemplateId);
              // Bit 0x02 marks that an existing template attribute's value was changed in place;
              // the helper results are OR-ed into the same int, so callers must test bits rather
              // than compare the whole value.
              ret |= 0x02;
            }
          }
        }
      }
    }
    // ルート上に存在しないノードのテンプレート属性
    attributes = new NodeAttributeCooperationDataModel[hashTemplate.size()];
    attributes = hashTemplate.values().toArray(attributes);
    for(NodeAttributeCooperationDataModel attribute : attributes){
      // 対象ノードからテンプレート属性を除去する
      String key = attribute.getFlowId() + "\n"
        + attribute.getFlowVersionId() + "\n"
        + attribute.getContentsVersionId() + "\n"
        + attribute.getRouteVersionId() + "\n"
        + attribute.getNodeId();
      NodeCooperationDataModel node = hashNode.get(key);
      if(node != null){
        List<NodeAttributeCooperationDataModel> array = new ArrayList<NodeAttributeCooperationDataModel>();
        NodeAttributeCooperationDataModel[] nodeAttributes = node.getAttributes();
        // This throws NullPointerException if the node has no attribute array, but a node only
        // gets here when one of its attributes was put into hashTemplate, so its array was
        // non-null when the maps were built.
        for(NodeAttributeCooperationDataModel nodeAttribute : nodeAttributes){
          // Every template-type attribute on the node is removed, whatever its locale or key, not
          // only the entry that led here.
          if(!attributeTypeTemplate.equals(nodeAttribute.getAttributeType())){
            array.add(nodeAttribute);
          }
        }
        nodeAttributes = new NodeAttributeCooperationDataModel[array.size()];
        nodeAttributes = array.toArray(nodeAttributes);
        node.setAttributes(nodeAttributes);
      }
    }
    // The node list is written back even when no route node changed anything, so model.getNodes()
    // always reflects arrayNode after this call.
    nodes = new NodeCooperationDataModel[arrayNode.size()];
    nodes = arrayNode.toArray(nodes);
    model.setNodes(nodes);
    return ret;
  }
}
