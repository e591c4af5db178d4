package jp.co.eldeto.foundation.data.exporter;

/**
 * How an export ended.
 */
public interface DataExportResult {

    boolean isSuccess();

    /**
     * For a failed export, DataExportExecutor makes this the exception's message.
     */
    String getMessage();
}
