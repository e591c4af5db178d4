package jp.co.eldeto.foundation.data.exporter;

import java.io.OutputStream;
import java.util.Map;

/**
 * Writes data of one kind to a stream.
 */
public interface DataExporter {

    /**
     * executeId names the run; option holds keys such as the values of OptionKeyName.
     */
    DataExportResult exportData(String executeId, OutputStream out, Map<String, Object> option);
}
