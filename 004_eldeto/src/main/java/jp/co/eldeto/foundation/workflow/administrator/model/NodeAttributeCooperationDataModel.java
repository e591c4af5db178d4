/*
 * Represents one row of imw_m_node_attr_cooperation: an attribute made of a type, key and value,
 * attached to one node of a given flow, flow version, contents version, route version and locale.
 * The seven fields from NO to LOCALE_ID form the primary key, and the three attribute fields are
 * the DAO-required columns. Every field also carries a validation annotation with requiredIf
 * "true", under the field type named in that annotation. NodeCooperationDataModel's identifier and
 * locale setters write their values into each element of its attributes array. So when an instance
 * is held there, its key fields follow the owning node.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateClass;
import jp.co.eldeto.system.workflow.util.annotation.WorkflowValidateField;

/**
 * 業務フローノード属性モデルクラス
 */
@WorkflowDAOClass(
    tableName = "imw_m_node_attr_cooperation",
    mapping = {MappingType.PARAMETER, MappingType.RESULT}
)
@WorkflowValidateClass(
    className = "NodeAttributeCooperationDataModel"
)
public class NodeAttributeCooperationDataModel {

    //====================================================================================================
    // @WorkflowDAOPrimaryField, @WorkflowDAOField変数
    //====================================================================================================
    /** グラフ構成情報No */
    @WorkflowDAOPrimaryField(
        columnName = "NO",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "nodeAttributeCooperationNo", requiredIf = "true")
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

    /** ロケールID */
    @WorkflowDAOPrimaryField(
        columnName = "LOCALE_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    @WorkflowValidateField(fieldType = "localeId", requiredIf = "true")
    private String localeId;

    /** 属性タイプ */
    @WorkflowDAOField(
        columnName = "ATTR_TYPE",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = true)
    @WorkflowValidateField(fieldType = "attributeType", requiredIf = "true")
    private String attributeType;

    /** 属性キー */
    @WorkflowDAOField(
        columnName = "ATTR_KEY",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = true)
    @WorkflowValidateField(fieldType = "attributeKey", requiredIf = "true")
    private String attributeKey;

    /** 属性値 */
    @WorkflowDAOField(
        columnName = "VALUE",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = true)
    @WorkflowValidateField(fieldType = "attributeValue", requiredIf = "true")
    private String value;

    //====================================================================================================
    // getter,setter
    //====================================================================================================

    /**
     * @return no
     */
    public String getNo() {
        // NO is one column of the composite key. Two attributes that share every other key column
        // must therefore differ in this value.
        return this.no;
    }

    /**
     * @param no セットする no
     */
    public void setNo(final String no) {
        // Unlike the version, node and locale identifiers, NO is never copied in from
        // NodeCooperationDataModel. It has to be assigned on each attribute individually.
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
        // NodeCooperationDataModel.setFlowId also writes this field for each attribute in its
        // array. A value set here directly is replaced whenever the parent's flow ID is set again.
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
        // The flow, contents and route version IDs are cascaded the same way, each by the parent
        // setter of the same name.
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
        // Overwritten by NodeCooperationDataModel.setNodeId for every attribute held in that
        // model's array at the time of the call.
        this.nodeId = nodeId;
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
        // NodeCooperationDataModel.setLocaleId forwards a locale only when it is non-null. So a
        // locale set here survives if the parent's locale is later set to null.
        this.localeId = localeId;
    }

    /**
     * @return attributeType
     */
    public String getAttributeType() {
        return this.attributeType;
    }

    /**
     * @param attributeType セットする attributeType
     */
    public void setAttributeType(final String attributeType) {
        // Type, key and value are the only non-key columns. Each is marked required both in its
        // DAO annotation and in its validation annotation.
        this.attributeType = attributeType;
    }

    /**
     * @return attributeKey
     */
    public String getAttributeKey() {
        return this.attributeKey;
    }

    /**
     * @param attributeKey セットする attributeKey
     */
    public void setAttributeKey(final String attributeKey) {
        this.attributeKey = attributeKey;
    }

    /**
     * @return value
     */
    public String getValue() {
        return this.value;
    }

    /**
     * @param value セットする value
     */
    public void setValue(final String value) {
        // The value is held as a String, so whatever the attribute type implies about its format
        // is not checked by this class.
        this.value = value;
    }

}
