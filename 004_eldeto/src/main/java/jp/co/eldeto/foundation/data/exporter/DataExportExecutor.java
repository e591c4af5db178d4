package jp.co.eldeto.foundation.data.exporter;

import java.io.OutputStream;
import java.util.Map;
import java.util.UUID;

import jp.co.eldeto.foundation.data.exception.DataExporterException;

/**
 * Runs a data exporter, named by its class, under an execute id of its own.
 */
public class DataExportExecutor {

    /** Runs the exporter; a failed export is reported as an exception with its message. */
    public DataExportResult exportData(String exporterClassName, OutputStream out, Map<String, Object> options)
            throws DataExporterException {
        DataExporter exporter;
        try {
            // The class needs an accessible no-arg constructor. A missing class, a failing
            // constructor or a class that is no DataExporter all become DataExporterException.
            exporter = (DataExporter) Class.forName(exporterClassName).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new DataExporterException("cannot create exporter " + exporterClassName, e);
        }
        // Each run gets a fresh random execute id.
        DataExportResult result = exporter.exportData(UUID.randomUUID().toString(), out, options);
        // Unlike importData, a failed result is never returned: its message becomes the
        // exception's message.
        if (!result.isSuccess()) {
            throw new DataExporterException(result.getMessage());
        }
        return result;
    }
}
