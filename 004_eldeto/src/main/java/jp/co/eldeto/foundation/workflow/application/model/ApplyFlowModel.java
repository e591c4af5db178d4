/*
 * Holds one flow that can be applied for: flow ID, version ID, name, the flow and version notes,
 * and the ID of the apply node. The class annotation lists both PARAMETER and RESULT mapping,
 * while each field annotation lists RESULT only. flowNote and flowVersionNote are the only fields
 * not marked required. Every accessor just reads or assigns a field.
 */
package jp.co.eldeto.foundation.workflow.application.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * 申請フロー情報を表す VO クラスです。<br/>
 * このクラスはプログラマが使用する想定ではありません。
 *
 */
@WorkflowDAOClass(tableName = "",
        mapping = {MappingType.PARAMETER,MappingType.RESULT})
public class ApplyFlowModel {
    /** フローID */
    @WorkflowDAOField(columnName = "flow_id",
            mapping = MappingType.RESULT,
            required = true)
    private String flowId;

    /** フローバージョンID */
    @WorkflowDAOField(columnName = "flow_version_id",
            mapping = MappingType.RESULT,
            required = true)
    private String flowVersionId;

    /** フロー名 */
    @WorkflowDAOField(columnName = "flow_name",
            mapping = MappingType.RESULT,
            required = true)
    private String flowName;

    /** フロー説明 */
    @WorkflowDAOField(columnName = "flow_note",
            mapping = MappingType.RESULT,
            required = false)
    private String flowNote;

    /** フローバージョン説明 */
    @WorkflowDAOField(columnName = "flow_version_note",
            mapping = MappingType.RESULT,
            required = false)
    private String flowVersionNote;

    /** 申請/起案ノードID */
    @WorkflowDAOField(columnName = "apply_node_id",
            mapping = MappingType.RESULT,
            required = true)
    private String applyNodeId;

    // Returns the flow ID from flow_id; it is marked required, yet it is null until set.
    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getFlowVersionId() {
        return flowVersionId;
    }

    public void setFlowVersionId(String flowVersionId) {
        this.flowVersionId = flowVersionId;
    }

    public String getFlowName() {
        return flowName;
    }

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }

    // The flow note is not required and is returned as stored, possibly null.
    public String getFlowNote() {
        return flowNote;
    }

    public void setFlowNote(String flowNote) {
        this.flowNote = flowNote;
    }

    // The version note is separate from the flow note and, like it, is not required.
    public String getFlowVersionNote() {
        return flowVersionNote;
    }

    public void setFlowVersionNote(String flowVersionNote) {
        this.flowVersionNote = flowVersionNote;
    }

    // Returns the apply node ID, marked required, taken from apply_node_id.
    public String getApplyNodeId() {
        return applyNodeId;
    }

    // Stores any String, including null, with no check.
    public void setApplyNodeId(String applyNodeId) {
        this.applyNodeId = applyNodeId;
    }
}
