package jp.co.eldeto.foundation.data.importer;

/**
 * How an import ended.
 */
public class DataImportResultImpl implements DataImportResult {

    private final String executeId;

    private final boolean success;

    private final long totalCount;

    private final long faultCount;

    /**
     * DataImportResult has no getter for the message, so only code holding this class can read it.
     */
    private final String message;

    /**
     * success is given apart from faultCount; neither is derived from the other.
     */
    public DataImportResultImpl(String executeId, boolean success, long totalCount, long faultCount, String message) {
        this.executeId = executeId;
        this.success = success;
        this.totalCount = totalCount;
        this.faultCount = faultCount;
        this.message = message;
    }

    public String getExecuteId() {
        return executeId;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getTotalCount() {
        return totalCount;
    }

    public long getFaultCount() {
        return faultCount;
    }

    public String getMessage() {
        return message;
    }
}
