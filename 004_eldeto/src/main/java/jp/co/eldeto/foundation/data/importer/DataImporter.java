package jp.co.eldeto.foundation.data.importer;

import java.io.InputStream;
import java.util.Map;

import jp.co.eldeto.foundation.data.exception.DataImporterException;

/**
 * Reads data of one kind from a stream into the system.
 */
public interface DataImporter {

    /**
     * A failure may be thrown or returned as a failed result; DataImportExecutor passes both on.
     */
    DataImportResult importData(String executeId, InputStream in, Map<String, Object> option) throws DataImporterException;
}
