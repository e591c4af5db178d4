/*
 * Represents one row of imw_m_node_cooperation_detail: a cooperation entry with a type,
 * classification and cooperation ID, belonging to one node of a given flow, flow version, contents
 * version and route version. Seven fields, from NO to COOPERATION_TYPE, make up the primary key,
 * so one node can hold several details distinguished by NO and cooperation type. When an instance
 * sits in a NodeCooperationDataModel's details array, that model's setters write its flow, version
 * and node identifiers into the instance. emptyFlag has a validation annotation but no DAO column
 * annotation. Within this class, its only use is in the requiredIf condition of cooperationId.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 業務フローノード詳細モデルクラス
 */
@WorkflowDAOClass(
    tableName = "imw_m_node_cooperation_detail",
    mapping = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(
    className = "NodeCooperationDetailDataModel"
)
public class NodeCooperationDetailDataModel {

    //====================================================================================================
    // @WorkflowDAOPrimaryField, @WorkflowDAOField変数
    //====================================================================================================
    /** グラフ構成情報No */
    @WorkflowDAOPrimaryField(
        columnName = "NO",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "nodeCooperationDetailNo", requiredIf = "true")
    private String no;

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

    /** 処理タイプ */
    @WorkflowDAOPrimaryField(
        columnName = "COOPERATION_TYPE",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "cooperationType", requiredIf = "true")
    private String cooperationType;

    /** 分類 */
    @WorkflowDAOField(
        columnName = "COOPERATION_CLASSIFY",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = true)
    @WorkflowValidateField(fieldType = "cooperationClassify", requiredIf = "true")
    private String cooperationClassify;

    /** 外部連携ID */
    @WorkflowDAOField(
        columnName = "COOPERATION_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = true)
    @WorkflowValidateField(fieldType = "cooperationId", requiredIf = "isNotEquals(emptyFlag, FlagStatus.Enable)")
    private String cooperationId;

    /** 空フラグ */
    @WorkflowValidateField(fieldType = "emptyFlag")
    private String emptyFlag;

    //====================================================================================================
    // getter,setter
    //====================================================================================================

    /**
     * @return no
     */
    public String getNo() {
        // NO is not supplied by the parent node's cascading setters. It must be assigned on each
        // detail so the keys stay distinct.
        return this.no;
    }

    /**
     * @param no セットする no
     */
    public void setNo(final String no) {
        this.no = no;
    }

    /**
     * @return flowId
     */
    public String getFlowId() {
        return this.flowId;
    }

    /**
     * @param flowId セットする flowId
     */
    public void setFlowId(final String flowId) {
        // Overwritten for this detail whenever the owning NodeCooperationDataModel's setFlowId
        // runs while the detail is in its array.
        this.flowId = flowId;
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
        this.flowVersionId = flowVersionId;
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
        // The contents and route version IDs follow the same pattern: each is written by the
        // parent setter of the same name.
        this.contentsVersionId = contentsVersionId;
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
        this.routeVersionId = routeVersionId;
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
        // The node ID is cascaded the same way, so a detail's node key follows the node model it
        // is attached to.
        this.nodeId = nodeId;
    }

    /**
     * @return cooperationType
     */
    public String getCooperationType() {
        return this.cooperationType;
    }

    /**
     * @param cooperationType セットする cooperationType
     */
    public void setCooperationType(final String cooperationType) {
        // Cooperation type is a key column. Two details sharing NO and every identifier column
        // must therefore differ in type.
        this.cooperationType = cooperationType;
    }

    /**
     * @return cooperationClassify
     */
    public String getCooperationClassify() {
        return this.cooperationClassify;
    }

    /**
     * @param cooperationClassify セットする cooperationClassify
     */
    public void setCooperationClassify(final String cooperationClassify) {
        // The classification is a non-key column marked required in both its DAO annotation and
        // its validation annotation.
        this.cooperationClassify = cooperationClassify;
    }

    /**
     * @return cooperationId
     */
    public String getCooperationId() {
        return this.cooperationId;
    }

    /**
     * @param cooperationId セットする cooperationId
     */
    public void setCooperationId(final String cooperationId) {
        // Its validation rule makes this field required unless emptyFlag equals FlagStatus.Enable.
        // Its DAO annotation still marks the column required regardless of that flag.
        this.cooperationId = cooperationId;
    }

    /**
     * @return emptyFlag
     */
    public String getEmptyFlag() {
        // This is read only for validation purposes within the shown code; no setter here derives
        // it from cooperationId.
        return this.emptyFlag;
    }

    /**
     * @param emptyFlag セットする emptyFlag
     */
    public void setEmptyFlag(final String emptyFlag) {
        // Setting this to FlagStatus.Enable lifts the validation requirement on cooperationId. Per
        // the isNotEquals condition, null or any other value leaves cooperationId required.
        this.emptyFlag = emptyFlag;
    }

}
