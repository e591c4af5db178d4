/*
 * Represents a workflow node row of imw_m_node_cooperation together with its child rows:
 * cooperation details, per-locale attributes, branch/union details, and a linked route node. The
 * five fields from FLOW_ID to NODE_ID form the primary key. Their setters cascade each new value
 * into every element of the three child arrays, so the children carry the parent's key. localeId
 * has no column here and cascades only into the attributes. Cascading happens only at set time, so
 * assign the child arrays first and the identifiers afterwards; children attached later keep
 * whatever identifiers they already had. The auto-process and auto-press settings are optional
 * columns, and their limit fields are required for validation only when the matching flag equals
 * FlagStatus.Enable.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 業務フローノードモデルクラス
 */
@WorkflowDAOClass(
    tableName = "imw_m_node_cooperation",
    mapping = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(
    className = "NodeCooperationDataModel"
)
public class NodeCooperationDataModel {

    //====================================================================================================
    // @WorkflowDAOPrimaryField, @WorkflowDAOField変数
    //====================================================================================================
    /** フローID */
    @WorkflowDAOPrimaryField(
        columnName = "FLOW_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "flowId", requiredIf = "true")
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOPrimaryField(
        columnName = "FLOW_VERSION_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "flowVersionId", requiredIf = "true")
    private String flowVersionId;

    /** 業務情報バージョンID */
    @WorkflowDAOPrimaryField(
        columnName = "CONTENTS_VERSION_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "contentsVersionId", requiredIf = "true")
    private String contentsVersionId;

    /** 経路情報バージョンID */
    @WorkflowDAOPrimaryField(
        columnName = "ROUTE_VERSION_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "routeVersionId", requiredIf = "true")
    private String routeVersionId;

    /** ノードID */
    @WorkflowDAOPrimaryField(
        columnName = "NODE_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "flowNodeId", requiredIf = "true")
    private String nodeId;

    /** ノードタイプ */
    @WorkflowDAOField(
        columnName = "NODE_TYPE",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "nodeType", requiredIf = "true")
    private String nodeType;

    /** おまとめ処理許可フラグ */
    @WorkflowDAOField(
        columnName = "LUMP_PROCESS_FLAG",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "lumpProcessFlag")
    private String lumpProcessFlag;

    /** 添付ファイル許可フラグ(ノード) */
    @WorkflowDAOField(
        columnName = "ATTACH_FILE_FLAG",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "attachFileFlagNode")
    private String attachFileFlag;

    /** 自動処理フラグ */
    @WorkflowDAOField(
        columnName = "AUTO_PROCESS_FLAG",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "autoProcessFlag")
    private String autoProcessFlag;

    /** 自動処理実行期限 */
    @WorkflowDAOField(
        columnName = "AUTO_PROCESS_LIMIT_DAY",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "autoProcessLimitDay", requiredIf = "isEquals(autoProcessFlag, FlagStatus.Enable)")
    private String autoProcessLimitDay;

    /** 自動処理実行期限 単位 */
    @WorkflowDAOField(
        columnName = "AUTO_PROCESS_LIMIT_TYPE",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "autoProcessLimitType", requiredIf = "isEquals(autoProcessFlag, FlagStatus.Enable)")
    private String autoProcessLimitType;

    /** 自動督促フラグ */
    @WorkflowDAOField(
        columnName = "AUTO_PRESS_FLAG",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "autoPressFlag")
    private String autoPressFlag;

    /** 自動督促実行期限 */
    @WorkflowDAOField(
        columnName = "AUTO_PRESS_LIMIT_DAY",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    @WorkflowValidateField(fieldType = "autoPressLimitDay", requiredIf = "isEquals(autoPressFlag, FlagStatus.Enable)")
    private String autoPressLimitDay;

    //====================================================================================================
    // 下位テーブルとのリンク変数
    //====================================================================================================
    /** ロケールID */
    private String localeId;

    /** ノード外部連携詳細モデル配列 */
    private NodeCooperationDetailDataModel[] details;

    /** ノードフロー属性モデル配列 */
    private NodeAttributeCooperationDataModel[] attributes;

    /** ブランチ分岐/合流ノード モデル配列 */
    private BranchUnionDetailDataModel[] unions;

    /** 経路情報ノードモデル */
    private RouteNodeDataModel routeNode;

    //====================================================================================================
    // getter,setter
    //====================================================================================================

    /**
     * @return flowId
     */
    public String getFlowId() {
        // Returns this model's own value only; it is never read back from the children. After
        // setDetails with differently keyed children, the parent and its children can therefore
        // disagree.
        return this.flowId;
    }

    /**
     * @param flowId セットする flowId
     */
    public void setFlowId(final String flowId) {
        // The value is stored here first. The loops below then overwrite the flow ID of every
        // child already attached.
        this.flowId = flowId;

        // Each child array is null-checked separately because any of them may be unset. An empty
        // array simply skips its loop. A null element inside a non-null array would throw
        // NullPointerException at the setter call.
        if (details != null) {
            for (NodeCooperationDetailDataModel model : details) {
                model.setFlowId(flowId);
            }
        }
        // Attributes receive the same key, so their rows in imw_m_node_attr_cooperation line up
        // with this node.
        if (attributes != null) {
            for (NodeAttributeCooperationDataModel model : attributes) {
                model.setFlowId(flowId);
            }
        }
        // Union details are updated too. routeNode is left untouched by this and by every other
        // cascading setter.
        if (unions != null) {
            for (BranchUnionDetailDataModel model : unions) {
                model.setFlowId(flowId);
            }
        }
    }

    /**
     * @return flowVersionId
     */
    public String getFlowVersionId() {
        return this.flowVersionId;
    }

    /**
     * @param flowVersionId セットする flowVersionId
     */
    public void setFlowVersionId(final String flowVersionId) {
        // Same cascade as setFlowId: the new flow version ID is copied into every detail,
        // attribute and union element present at this moment.
        this.flowVersionId = flowVersionId;

        if (details != null) {
            for (NodeCooperationDetailDataModel model : details) {
                model.setFlowVersionId(flowVersionId);
            }
        }
        if (attributes != null) {
            for (NodeAttributeCooperationDataModel model : attributes) {
                model.setFlowVersionId(flowVersionId);
            }
        }
        if (unions != null) {
            for (BranchUnionDetailDataModel model : unions) {
                model.setFlowVersionId(flowVersionId);
            }
        }
    }

    /**
     * @return contentsVersionId
     */
    public String getContentsVersionId() {
        return this.contentsVersionId;
    }

    /**
     * @param contentsVersionId セットする contentsVersionId
     */
    public void setContentsVersionId(final String contentsVersionId) {
        // The contents version is a key column in each child model as well, so it is pushed into
        // all three arrays. For example, with two details, one attribute and no unions, three
        // child setters run.
        this.contentsVersionId = contentsVersionId;

        if (details != null) {
            for (NodeCooperationDetailDataModel model : details) {
                model.setContentsVersionId(contentsVersionId);
            }
        }
        if (attributes != null) {
            for (NodeAttributeCooperationDataModel model : attributes) {
                model.setContentsVersionId(contentsVersionId);
            }
        }
        if (unions != null) {
            for (BranchUnionDetailDataModel model : unions) {
                model.setContentsVersionId(contentsVersionId);
            }
        }
    }

    /**
     * @return routeVersionId
     */
    public String getRouteVersionId() {
        return this.routeVersionId;
    }

    /**
     * @param routeVersionId セットする routeVersionId
     */
    public void setRouteVersionId(final String routeVersionId) {
        // The route version cascades identically. Children attached after this call keep their old
        // route version until this setter runs again.
        this.routeVersionId = routeVersionId;

        if (details != null) {
            for (NodeCooperationDetailDataModel model : details) {
                model.setRouteVersionId(routeVersionId);
            }
        }
        if (attributes != null) {
            for (NodeAttributeCooperationDataModel model : attributes) {
                model.setRouteVersionId(routeVersionId);
            }
        }
        if (unions != null) {
            for (BranchUnionDetailDataModel model : unions) {
                model.setRouteVersionId(routeVersionId);
            }
        }
    }

    /**
     * @return nodeId
     */
    public String getNodeId() {
        return this.nodeId;
    }

    /**
     * @param nodeId セットする nodeId
     */
    public void setNodeId(final String nodeId) {
        // The node ID cascades the same way. Children attached later through setDetails,
        // setAttributes or setUnions do not receive it until this setter is called again.
        this.nodeId = nodeId;

        if (details != null) {
            for (NodeCooperationDetailDataModel model : details) {
                model.setNodeId(nodeId);
            }
        }
        if (attributes != null) {
            for (NodeAttributeCooperationDataModel model : attributes) {
                model.setNodeId(nodeId);
            }
        }
        if (unions != null) {
            for (BranchUnionDetailDataModel model : unions) {
                model.setNodeId(nodeId);
            }
        }
    }

    /**
     * @return nodeType
     */
    public String getNodeType() {
        return this.nodeType;
    }

    /**
     * @param nodeType セットする nodeType
     */
    public void setNodeType(final String nodeType) {
        // The node type is stored only on this model. Its DAO annotation marks it not required,
        // yet its validation annotation has requiredIf "true".
        this.nodeType = nodeType;
    }

    /**
     * @return lumpProcessFlag
     */
    public String getLumpProcessFlag() {
        return this.lumpProcessFlag;
    }

    /**
     * @param lumpProcessFlag セットする lumpProcessFlag
     */
    public void setLumpProcessFlag(final String lumpProcessFlag) {
        this.lumpProcessFlag = lumpProcessFlag;
    }

    /**
     * @return attachFileFlag
     */
    public String getAttachFileFlag() {
        return this.attachFileFlag;
    }

    /**
     * @param attachFileFlag セットする attachFileFlag
     */
    public void setAttachFileFlag(final String attachFileFlag) {
        this.attachFileFlag = attachFileFlag;
    }

    /**
     * @return autoProcessFlag
     */
    public String getAutoProcessFlag() {
        return this.autoProcessFlag;
    }

    /**
     * @param autoProcessFlag セットする autoProcessFlag
     */
    public void setAutoProcessFlag(final String autoProcessFlag) {
        // Changing this flag does not clear the limit fields. The validation rules for
        // autoProcessLimitDay and autoProcessLimitType test this flag and require those fields
        // only when it equals FlagStatus.Enable.
        this.autoProcessFlag = autoProcessFlag;
    }

    /**
     * @return autoProcessLimitDay
     */
    public String getAutoProcessLimitDay() {
        return this.autoProcessLimitDay;
    }

    /**
     * @param autoProcessLimitDay セットする autoProcessLimitDay
     */
    public void setAutoProcessLimitDay(final String autoProcessLimitDay) {
        // The limit is held as a String, with its unit kept separately in autoProcessLimitType.
        // Both fields depend on the same flag condition.
        this.autoProcessLimitDay = autoProcessLimitDay;
    }

    /**
     * @return autoProcessLimitType
     */
    public String getAutoProcessLimitType() {
        return this.autoProcessLimitType;
    }

    /**
     * @param autoProcessLimitType セットする autoProcessLimitType
     */
    public void setAutoProcessLimitType(final String autoProcessLimitType) {
        this.autoProcessLimitType = autoProcessLimitType;
    }

    /**
     * @return autoPressFlag
     */
    public String getAutoPressFlag() {
        return this.autoPressFlag;
    }

    /**
     * @param autoPressFlag セットする autoPressFlag
     */
    public void setAutoPressFlag(final String autoPressFlag) {
        // This flag decides whether autoPressLimitDay is required for validation. Unlike the
        // process limit, the press limit has no unit field.
        this.autoPressFlag = autoPressFlag;
    }

    /**
     * @return autoPressLimitDay
     */
    public String getAutoPressLimitDay() {
        return this.autoPressLimitDay;
    }

    /**
     * @param autoPressLimitDay セットする autoPressLimitDay
     */
    public void setAutoPressLimitDay(final String autoPressLimitDay) {
        this.autoPressLimitDay = autoPressLimitDay;
    }

    /**
     * @return details
     */
    public NodeCooperationDetailDataModel[] getDetails() {
        return this.details;
    }

    /**
     * @param details セットする details
     */
    public void setDetails(final NodeCooperationDetailDataModel[] details) {
        // Stores the given array reference without copying the current identifiers into its
        // elements. Call the identifier setters afterwards to align the new children's keys.
        this.details = details;
    }

    /**
     * @return attributes
     */
    public NodeAttributeCooperationDataModel[] getAttributes() {
        return this.attributes;
    }

    /**
     * @param attributes セットする attributes
     */
    public void setAttributes(final NodeAttributeCooperationDataModel[] attributes) {
        // As with setDetails, nothing cascades here. The locale in particular reaches attributes
        // only through setLocaleId.
        this.attributes = attributes;
    }

    /**
     * @return unions
     */
    public BranchUnionDetailDataModel[] getUnions() {
        return this.unions;
    }

    /**
     * @param unions セットする unions
     */
    public void setUnions(final BranchUnionDetailDataModel[] unions) {
        // The unions receive no identifiers at this point either; only the five key setters push
        // values into them.
        this.unions = unions;
    }

    /**
     * @return routeNode
     */
    public RouteNodeDataModel getRouteNode() {
        return this.routeNode;
    }

    /**
     * @param routeNode セットする routeNode
     */
    public void setRouteNode(final RouteNodeDataModel routeNode) {
        // The route node is a plain link; none of the identifier setters modify it.
        this.routeNode = routeNode;
    }

    /**
     * @return localeId
     */
    public String getLocaleId() {
        return this.localeId;
    }

    /**
     * @param localeId セットする localeId
     */
    public void setLocaleId(final String localeId) {
        // localeId has no DAO column on this class. It is held so it can be passed down to the
        // attribute rows, whose primary key includes LOCALE_ID.
        this.localeId = localeId;

        // A null locale is stored here but not forwarded, so the attributes keep their previous
        // locale. For example, setLocaleId("L1") followed by setLocaleId(null) leaves each
        // attribute at "L1" while this model holds null.
        if (localeId != null) {
            // ロケールIDを設定する
            if (attributes != null) {
                for (NodeAttributeCooperationDataModel model : attributes) {
                    // Only attributes receive the locale; details and unions are not touched by
                    // this setter.
                    model.setLocaleId(localeId);
                }
            }
        }
    }

}
