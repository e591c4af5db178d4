/*
 * Holds one row of the imw_t_monitoring_matter table as a plain mutable bean. PROCESS_STATUS is
 * its sole primary-key column, and the completed-matter count, average time and amount time are
 * columns marked not required. The class annotation lists both PARAMETER and RESULT mappings, so
 * the same type can carry values into a DAO call and receive them back from one. Every column is
 * held as a String, so counts and times arrive unparsed and any arithmetic or formatting is left
 * to callers.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * 統計モデルクラス
 */
@WorkflowDAOClass(
    tableName = "imw_t_monitoring_matter",
    mapping = {MappingType.PARAMETER, MappingType.RESULT}
)
public class MonitoringMatterDataModel {

    //====================================================================================================
    // @WorkflowDAOPrimaryField, @WorkflowDAOField変数
    //====================================================================================================
    /** 処理状況 */
    @WorkflowDAOPrimaryField(
        columnName = "PROCESS_STATUS",
        mapping = {MappingType.PARAMETER, MappingType.RESULT})
    private String processStatus;

    /** 処理完了案件数 */
    @WorkflowDAOField(
        columnName = "CPL_MATTER_COUNT",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    private String cplMatterCount;

    /** 平均経過時間 */
    @WorkflowDAOField(
        columnName = "AVERAGE_TIME",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    private String averageTime;

    /** 経過時間 */
    @WorkflowDAOField(
        columnName = "AMOUNT_TIME",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false)
    private String amountTime;

    //====================================================================================================
    // getter,setter
    //====================================================================================================

    /**
     * @return processStatus
     */
    public String getProcessStatus() {
        // Returns the key column value as it was set or loaded. No constructor or initializer
        // assigns it, so it stays null until one of those happens.
        return this.processStatus;
    }

    /**
     * @param processStatus セットする processStatus
     */
    public void setProcessStatus(final String processStatus) {
        this.processStatus = processStatus;
    }

    /**
     * @return cplMatterCount
     */
    public String getCplMatterCount() {
        // The count is a String, so a caller that needs a number must parse it itself. The column
        // is marked not required, so that caller must also handle null.
        return this.cplMatterCount;
    }

    /**
     * @param cplMatterCount セットする cplMatterCount
     */
    public void setCplMatterCount(final String cplMatterCount) {
        this.cplMatterCount = cplMatterCount;
    }

    /**
     * @return averageTime
     */
    public String getAverageTime() {
        // Returned as the raw column text, with no unit conversion or formatting applied here. The
        // same holds for amountTime below.
        return this.averageTime;
    }

    /**
     * @param averageTime セットする averageTime
     */
    public void setAverageTime(final String averageTime) {
        this.averageTime = averageTime;
    }

    /**
     * @return amountTime
     */
    public String getAmountTime() {
        return this.amountTime;
    }

    /**
     * @param amountTime セットする amountTime
     */
    public void setAmountTime(final String amountTime) {
        this.amountTime = amountTime;
    }

}
