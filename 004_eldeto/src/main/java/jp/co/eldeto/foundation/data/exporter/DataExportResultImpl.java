package jp.co.eldeto.foundation.data.exporter;

/**
 * How an export ended.
 */
public class DataExportResultImpl implements DataExportResult {

    /**
     * The id the executor gave the run, the same one ImportExportLog writes on each line.
     */
    private final String executeId;

    private final boolean success;

    private final long count;

    /**
     * Set apart from success, so a result can carry faults and still report success.
     */
    private final long faultCount;

    private final String message;

    public DataExportResultImpl(String executeId, boolean success, long count, long faultCount, String message) {
        this.executeId = executeId;
        this.success = success;
        this.count = count;
        this.faultCount = faultCount;
        this.message = message;
    }

    public String getExecuteId() {
        return executeId;
    }

    public boolean isSuccess() {
        return success;
    }

    public long getCount() {
        return count;
    }

    public long getFaultCount() {
        return faultCount;
    }

    public String getMessage() {
        return message;
    }
}
