/*
 * Holds one row of imw_t_before_task: SYSTEM_MATTER_ID, NODE_ID and BEFORE_TASK_ID are the fields
 * marked primary, and invalid_flag is optional. Two fields name the NODE_ID column. nodeId is a
 * primary field listed for both PARAMETER and RESULT, while updNodeId is listed for PARAMETER
 * only. Every accessor reads or writes its field directly.
 */
package jp.co.eldeto.system.workflow.engine.database.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

@WorkflowDAOClass( tableName = "imw_t_before_task",
		mapping = { MappingType.PARAMETER, MappingType.RESULT }
) public class
BeforeTaskDataModel {

    /**
     * システム案件ID
     */
    @WorkflowDAOPrimaryField( columnName = "SYSTEM_MATTER_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT } )
    private String systemMatterId;

    /**
     * ノードID
     */
    @WorkflowDAOPrimaryField( columnName = "NODE_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT }
    ) private String nodeId;

    /**
     * ノードID(更新用)
     */
    @WorkflowDAOField( columnName = "NODE_ID", mapping = { MappingType.PARAMETER }, required = false
    ) private String updNodeId;

    /**
     * 前段タスクID
     */
    @WorkflowDAOPrimaryField( columnName = "BEFORE_TASK_ID", mapping = { MappingType.PARAMETER, MappingType.RESULT }
    ) private String beforeTaskId;

    /**
     * 無効化フラグ
     */
    @WorkflowDAOField( columnName = "invalid_flag", mapping = { MappingType.PARAMETER, MappingType.RESULT }, required = false
    ) private String invalidFlag;

    /**
     * @return systemMatterId
     */
    public String
    getSystemMatterId() {
        return systemMatterId;
    }

    /**
     * @param systemMatterId セットする systemMatterId
     */
    public void setSystemMatterId( String systemMatterId ) {
        this.systemMatterId = systemMatterId;
    }

    /**
     * @return nodeId
     */
    public String
    getNodeId() {
        // nodeId is the primary-field NODE_ID, and setting updNodeId does not change it.
        return nodeId;
    }

    /**
     * @param nodeId セットする nodeId
     */
    public void setNodeId( String nodeId ) {
        this.nodeId = nodeId;
    }

    /**
     * @return beforeTaskId
     */
    public String
    getBeforeTaskId() {
        return beforeTaskId;
    }

    /**
     * @param beforeTaskId セットする beforeTaskId
     */
    public void setBeforeTaskId( String beforeTaskId ) {
        this.beforeTaskId = beforeTaskId;
    }

    /**
     * @return updNodeId
     */
    public String getUpdNodeId() {
        // updNodeId shares the NODE_ID column with nodeId but is absent from the RESULT mapping,
        // so it carries a second NODE_ID value alongside the key value in nodeId.
        return updNodeId;
    }

    /**
     * @param updNodeId セットする updNodeId
     */
    public void
    setUpdNodeId(String updNodeId) {
        this.updNodeId = updNodeId;
    }

    public String getInvalidFlag() {
        // invalidFlag's column name is written in lower case and the field is optional; as a
        // String it accepts any flag text.
        return invalidFlag;
    }

    public void setInvalidFlag(String invalidFlag) {
        this.invalidFlag = invalidFlag;
    }
}
