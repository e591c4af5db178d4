package jp.co.eldeto.foundation.data.importer;

import java.io.InputStream;
import java.util.Map;
import java.util.UUID;

import jp.co.eldeto.foundation.data.exception.DataImporterException;

/**
 * Runs a data importer, named by its class, under an execute id of its own.
 */
public class DataImportExecutor {

    /** Runs the importer and returns its result, a failed one included. */
    public DataImportResult importData(String importerClassName, InputStream in, Map<String, Object> options)
            throws DataImporterException {
        DataImporter importer;
        try {
            // Same creation rules as the exporter: an accessible no-arg constructor, and any
            // failure is wrapped in DataImporterException.
            importer = (DataImporter) Class.forName(importerClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new DataImporterException("cannot create importer " + importerClassName, e);
        }
        // A failed result is returned, not thrown, so callers must check isSuccess. Exceptions the
        // importer throws pass through unchanged.
        return importer.importData(UUID.randomUUID().toString(), in, options);
    }
}
