/*
 * Holds one row of imw_t_monitoring_flow: a flow id and name, counts of approved, ended,
 * discontinued and denied runs and of handled matters, their total, and the minimum, maximum,
 * average and total processing times. All counts and times are stored as Strings. The annotations
 * map flowId as the primary field and every other field as optional. flowName and countSum are
 * marked for RESULT only, while all other fields are marked for both PARAMETER and RESULT. Each
 * accessor only stores or returns its field.
 */
package jp.co.eldeto.foundation.workflow.administrator.model;

import jp.co.eldeto.system.workflow.engine.database.annotation.MappingType;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOClass;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOField;
import jp.co.eldeto.system.workflow.engine.database.annotation.WorkflowDAOPrimaryField;

/**
 * フロー、フロー起動数及び平均処理時間等を格納するBeanクラスです。 <br/>
 *
 */
@WorkflowDAOClass(
    tableName = "imw_t_monitoring_flow",
    mapping = {MappingType.PARAMETER, MappingType.RESULT}
)
public class MonitoringFlowDataModel {

    /** フローID */
    @WorkflowDAOPrimaryField(
        columnName = "FLOW_ID",
        mapping = {MappingType.PARAMETER, MappingType.RESULT}
    )
    private String flowId;
    /** フロー名 */
    @WorkflowDAOField(
        columnName = "FLOW_NAME",
        mapping = {MappingType.RESULT},
        required = false
    )
    private String flowName;
    /** 承認完了数 */
    @WorkflowDAOField(
        columnName = "APPROVE_COUNT",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false
    )
    private String approveCount;
    /** 承認終了数 */
    @WorkflowDAOField(
        columnName = "APPROVEEND_COUNT",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false
    )
    private String approveEndCount;
    /** 中断件数 */
    @WorkflowDAOField(
        columnName="DISCONTINUE_COUNT",
        mapping={MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    private String discontinueCount;
    /** 否認件数 */
    @WorkflowDAOField(
        columnName="DENY_COUNT",
        mapping={MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    private String denyCount;
    /** 件名処理数 */
    @WorkflowDAOField(
        columnName="MATTERHANDLE_COUNT",
        mapping={MappingType.PARAMETER, MappingType.RESULT},
        required=false
    )
    private String matterHandleCount;
    /** 承認完了数、承認終了数、中断件数、否認件数の合計値 */
    @WorkflowDAOField(
        columnName = "COUNT_SUM",
        mapping = {MappingType.RESULT},
        required = false
    )
    private String countSum;
    /** 最短処理時間 */
    @WorkflowDAOField(
        columnName = "MINIMUM_TIME",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false
    )
    private String minimumTime;
    /** 最長処理時間 */
    @WorkflowDAOField(
        columnName = "MAXIMUM_TIME",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false
    )
    private String maximumTime;
    /** 平均処理時間 */
    @WorkflowDAOField(
        columnName = "AVERAGE_TIME",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false
    )
    private String averageTime;
    /** 合計処理時間 */
    @WorkflowDAOField(
        columnName = "AMOUNT_TIME",
        mapping = {MappingType.PARAMETER, MappingType.RESULT},
        required = false
    )
    private String amountTime;


    /**
     * フローIDを取得
     * @return フローID
     */
    public String getFlowId() {
        // Returns the only primary field, so it alone identifies a row.
        return flowId;
    }

    /**
     * フローIDを設定
     * @param flowId フローID
     */
    public void setFlowId(String flowId) {
        // Stored without checks; it is the only field whose column is declared as the primary key.
        this.flowId = flowId;
    }

    /**
     * フロー名を取得
     * @return フロー名
     */
    public String getFlowName() {
        // Mapped for RESULT only, so it is something read back rather than something written as a
        // parameter.
        return flowName;
    }

    /**
     * フロー名を設定
     * @param flowName フロー名
     */
    public void setFlowName(String flowName) {
        // Setting it only changes this object; the field is not listed for PARAMETER mapping.
        this.flowName = flowName;
    }

    /**
     * 承認完了数を取得
     * @return 承認完了数
     */
    public String getApproveCount() {
        // Returned as text; a caller that compares or sums counts must parse it first.
        return approveCount;
    }

    /**
     * 承認完了数を設定
     * @param approveCount 承認完了数
     */
    public void setApproveCount(String approveCount) {
        // Stored as given; an empty or non-numeric string is kept.
        this.approveCount = approveCount;
    }

    /**
     * 承認終了数を取得
     * @return 承認終了数
     */
    public String getApproveEndCount() {
        // Separate column from approveCount, and also held as text.
        return approveEndCount;
    }

    /**
     * 承認終了数を設定
     * @param approveEndCount 承認終了数
     */
    public void setApproveEndCount(String approveEndCount) {
        this.approveEndCount = approveEndCount;
    }

    /**
     * 中断件数を取得
     * @return 中断件数
     */
    public String getDiscontinueCount() {
        // Maps to DISCONTINUE_COUNT and is returned as raw text.
        return discontinueCount;
    }

    /**
     * 中断件数を設定
     * @param discontinueCount 中断件数
     */
    public void setDiscontinueCount(String discontinueCount) {
        this.discontinueCount = discontinueCount;
    }

    /**
     * 否認件数を取得
     * @return 否認件数
     */
    public String getDenyCount() {
        // Maps to DENY_COUNT, held as text like the other counts.
        return denyCount;
    }

    /**
     * 否認件数を設定
     * @param denyCount 否認件数
     */
    public void setDenyCount(String denyCount) {
        this.denyCount = denyCount;
    }

    /**
     * 件名処理数を取得
     * @return 件名処理数
     */
    public String getMatterHandleCount() {
        // Maps to MATTERHANDLE_COUNT; it is not part of the total held in countSum.
        return matterHandleCount;
    }

    /**
     * 件名処理数を設定
     * @param matterHandleCount 件名処理数
     */
    public void setMatterHandleCount(String matterHandleCount) {
        this.matterHandleCount = matterHandleCount;
    }

    /**
     * 承認完了数、承認終了数、中断件数、否認件数の合計値を取得
     * @return 承認完了数、承認終了数、中断件数、否認件数の合計値
     */
    public String getCountSum() {
        // No code here computes the total; the field holds whatever was last set, so it can
        // disagree with the four counts if they change.
        return countSum;
    }

    /**
     * 承認完了数、承認終了数、中断件数、否認件数の合計値を設定
     * @param countSum 承認完了数、承認終了数、中断件数、否認件数の合計値
     */
    public void setCountSum(String countSum) {
        // Mapped for RESULT only, like flowName.
        this.countSum = countSum;
    }

    /**
     * 最短処理時間を取得
     * @return 最短処理時間
     */
    public String getMinimumTime() {
        // Held as text; no unit or format is enforced here.
        return minimumTime;
    }

    /**
     * 最短処理時間を設定
     * @param minimumTime 最短処理時間
     */
    public void setMinimumTime(String minimumTime) {
        this.minimumTime = minimumTime;
    }

    /**
     * 最長処理時間を取得
     * @return 最長処理時間
     */
    public String getMaximumTime() {
        // Maps to MAXIMUM_TIME; the text is not compared with minimumTime here.
        return maximumTime;
    }

    /**
     * 最長処理時間を設定
     * @param maximumTime 最長処理時間
     */
    public void setMaximumTime(String maximumTime) {
        this.maximumTime = maximumTime;
    }

    /**
     * 平均処理時間を取得
     * @return 平均処理時間
     */
    public String getAverageTime() {
        // Stored as given; nothing here derives it from amountTime and the counts.
        return averageTime;
    }

    /**
     * 平均処理時間を設定
     * @param averageTime 平均処理時間
     */
    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    /**
     * 合計処理時間を取得
     * @return 合計処理時間
     */
    public String getAmountTime() {
        // Maps to AMOUNT_TIME and is returned as raw text.
        return amountTime;
    }

    /**
     * 合計処理時間を設定
     * @param amountTime 合計処理時間
     */
    public void setAmountTime(String amountTime) {
        this.amountTime = amountTime;
    }

}
