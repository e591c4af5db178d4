package jp.co.eldeto.foundation.data.importer;

/**
 * How an import ended.
 */
public interface DataImportResult {

    /**
     * The id importData received as executeId.
     */
    String getExecuteId();

    boolean isSuccess();

    long getTotalCount();

    long getFaultCount();
}
