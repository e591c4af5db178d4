package jp.co.eldeto.foundation.workflow.plugin.stamp.application.model;

import java.util.Date;

import jp.co.eldeto.system.workflow.engine.database.annotation.FieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOFieldType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * <b>概　要: </b><br>
 * DB保持のデジタルスタンプの捺印情報のModelです。<br>
 */
@WorkflowDAOClass(tableName="",mapping={MappingType.PARAMETER,MappingType.RESULT})
public class StampDataModel {

       /** システム案件ID */
       @WorkflowDAOPrimaryField(columnName = "system_matter_id",mapping={MappingType.PARAMETER,MappingType.RESULT})
       private String systemMatterId;

       /** ノードID */
       @WorkflowDAOPrimaryField(columnName = "node_id",mapping={MappingType.PARAMETER,MappingType.RESULT})
       private String nodeId;

       /** スタンプ番号 */
       @WorkflowDAOPrimaryField(columnName = "no", mapping={MappingType.PARAMETER,MappingType.RESULT})
       private String no;

       /** スタンプ種類 */
       @WorkflowDAOField(columnName="stamp_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=true)
       private String stampType;

       /** スタンプ文字列1 */
       @WorkflowDAOField(columnName="stamp_str1",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String stampStr1;

       /** スタンプ文字列2 */
       @WorkflowDAOField(columnName="stamp_str2",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String stampStr2;

       /** スタンプ文字列3 */
       @WorkflowDAOField(columnName="stamp_str3",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String stampStr3;

       /** スタンプ文字列タイプ1 */
       @WorkflowDAOField(columnName="stamp_str1_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String stampStr1Type;

       /** スタンプ文字列タイプ2 */
       @WorkflowDAOField(columnName="stamp_str2_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String stampStr2Type;

       /** スタンプ文字列タイプ3 */
       @WorkflowDAOField(columnName="stamp_str3_type",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String stampStr3Type;

       /** 処理日時 */
       @WorkflowDAOField(columnName="process_date",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=true)
       @WorkflowDAOFieldType(fieldType = FieldType.TIMESTAMP_WITH_SEC)
       private Date processDate;

       /** 処理者 */
       @WorkflowDAOField(columnName="process_id",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=true)
       private String processId;

       /** 取消区分 */
       @WorkflowDAOField(columnName="cancel_flag",mapping={MappingType.PARAMETER,MappingType.RESULT}, required=false)
       private String cancelFlag;

       /** テーブル名 */
       private String tableName;

    /**
     * @return the systemMatterId
     */
    public String getSystemMatterId() {
        // A stamp placement is keyed by system_matter_id, node_id and no, so one node of a matter
        // can hold several stamps.
        return systemMatterId;
    }

    /**
     * @param systemMatterId the systemMatterId to set
     */
    public void setSystemMatterId(String systemMatterId) {
        this.systemMatterId = systemMatterId;
    }

    /**
     * @return the nodeId
     */
    public String getNodeId() {
        return nodeId;
    }

    /**
     * @param nodeId the nodeId to set
     */
    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    /**
     * @return the no
     */
    public String getNo() {
        // no tells apart the stamps at the same node within one matter.
        return no;
    }

    /**
     * @param no the no to set
     */
    public void setNo(String no) {
        this.no = no;
    }

    /**
     * @return the stampType
     */
    public String getStampType() {
        // The stamp type is required, so every placement records which type from the parameter
        // file was used.
        return stampType;
    }

    /**
     * @param stampType the stampType to set
     */
    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    /**
     * @return the stampStr1
     */
    public String getStampStr1() {
        return stampStr1;
    }

    /**
     * @param stampStr1 the stampStr1 to set
     */
    public void setStampStr1(String stampStr1) {
        this.stampStr1 = stampStr1;
    }

    /**
     * @return the stampStr2
     */
    public String getStampStr2() {
        return stampStr2;
    }

    /**
     * @param stampStr2 the stampStr2 to set
     */
    public void setStampStr2(String stampStr2) {
        this.stampStr2 = stampStr2;
    }

    /**
     * @return the stampStr3
     */
    public String getStampStr3() {
        return stampStr3;
    }

    /**
     * @param stampStr3 the stampStr3 to set
     */
    public void setStampStr3(String stampStr3) {
        this.stampStr3 = stampStr3;
    }

    /**
     * @return the stampStr1Type
     */
    public String getStampStr1Type() {
        return stampStr1Type;
    }

    /**
     * @param stampStr1Type the stampStr1Type to set
     */
    public void setStampStr1Type(String stampStr1Type) {
        this.stampStr1Type = stampStr1Type;
    }

    /**
     * @return the stampStr2Type
     */
    public String getStampStr2Type() {
        return stampStr2Type;
    }

    /**
     * @param stampStr2Type the stampStr2Type to set
     */
    public void setStampStr2Type(String stampStr2Type) {
        this.stampStr2Type = stampStr2Type;
    }

    /**
     * @return the stampStr3Type
     */
    public String getStampStr3Type() {
        return stampStr3Type;
    }

    /**
     * @param stampStr3Type the stampStr3Type to set
     */
    public void setStampStr3Type(String stampStr3Type) {
        this.stampStr3Type = stampStr3Type;
    }

    /**
     * @return the processDate
     */
    public Date getProcessDate() {
        // This is mapped as a timestamp with seconds precision and is required on each row.
        return processDate;
    }

    /**
     * @param processDate the processDate to set
     */
    public void setProcessDate(Date processDate) {
        this.processDate = processDate;
    }

    /**
     * @return the processId
     */
    public String getProcessId() {
        // The ID of the processor is required on each placement.
        return processId;
    }

    /**
     * @param processId the processId to set
     */
    public void setProcessId(String processId) {
        this.processId = processId;
    }

    /**
     * @return the cancelFlag
     */
    public String getCancelFlag() {
        // This optional cancel marker is stored as a string code.
        return cancelFlag;
    }

    /**
     * @param cancelFlag the cancelFlag to set
     */
    public void setCancelFlag(String cancelFlag) {
        this.cancelFlag = cancelFlag;
    }

    /**
     * @param tableName the tableName to set
     */
    public void setTableName(String tableName) {
        // The class annotation gives an empty table name, so the target table is supplied here.
        // This field has no DAO annotation, so it is never mapped to a column.
        this.tableName = tableName;
    }
}
