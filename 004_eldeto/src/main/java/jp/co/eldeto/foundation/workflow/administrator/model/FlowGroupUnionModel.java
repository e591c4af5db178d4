/*
 * Carries one result row that ties a flow group ID to a flow's ID and name for the flow group list
 * screen. Its annotations declare RESULT mapping only, and no field has a validation annotation.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;

/**
 * フローグループ一覧表示画面でのデータ管理クラスです。
 *
 */
@WorkflowDAOClass(
        tableName = "",
        mapping   = MappingType.RESULT
)
public class FlowGroupUnionModel {

    /** グループID */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String flowGroupId;

    /** フローID */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String flowId;

    /** フロー名称 */
    @WorkflowDAOField(columnName = "", mapping = MappingType.RESULT, required = false)
    private String flowName;










	/**
     * フローグループIDを返します。
     *
     * @return フローグループID
     */
    public String getFlowGroupId() {
        // Null until a result row or the setter fills it.
        return flowGroupId;
    }

    /**
     * フローグループIDを設定します。
     *
     * @param flowGroupId フローグループID
     */
    public void setFlowGroupId(String flowGroupId) {
        // Stored as given, with no check against an existing group.
        this.flowGroupId = flowGroupId;
    }

    /**
     * フローIDを返します。
     *
     * @return フローID
     */
    public String getFlowId() {
        // Returns the flow ID that goes with the group ID in this row.
        return flowId;
    }

    /**
     * フローIDを設定します。
     *
     * @param flowId フローID
     */
    public void setFlowId(String flowId) {
        // Any string, including null, is kept.
        this.flowId = flowId;
    }

    /**
     * フロー名称を返します。
     *
     * @return フロー名称
     */
    public String getFlowName() {
        // Returns the flow name as stored, not trimmed.
        return flowName;
    }

    /**
     * フロー名称を設定します。
     *
     * @param flowName フロー名称
     */
    public void setFlowName(String flowName) {
        // Stored unchanged; the class does no validation of its own.
        this.flowName = flowName;
    }
}
