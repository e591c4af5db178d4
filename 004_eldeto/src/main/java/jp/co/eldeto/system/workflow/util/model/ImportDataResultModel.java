package jp.co.eldeto.system.workflow.util.model;

import jp.co.eldeto.foundation.data.importer.DataImportResult;

/**
 * ImportDataResultModel.
 */
public class ImportDataResultModel implements DataImportResult {

    private String dataType;

    private String executeId;

    /**
     * Both counts are longs and 0 until set. Nothing here keeps faultCount at or below totalCount,
     * or ties success to a zero faultCount.
     */
    private long faultCount;

    private String fileName;

    /**
     * False until set, so a result whose setter was never called reads as unsuccessful.
     */
    private boolean success;

    private long totalCount;

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getExecuteId() {
        return executeId;
    }

    public void setExecuteId(String executeId) {
        this.executeId = executeId;
    }

    public long getFaultCount() {
        return faultCount;
    }

    public void setFaultCount(long faultCount) {
        this.faultCount = faultCount;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(long totalCount) {
        this.totalCount = totalCount;
    }

}
