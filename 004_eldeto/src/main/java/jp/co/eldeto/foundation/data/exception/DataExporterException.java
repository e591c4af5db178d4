package jp.co.eldeto.foundation.data.exception;

/**
 * Data could not be exported.
 */
public class DataExporterException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataExporterException(String message) {
        super(message);
    }

    /**
     * The cause form is used when an exporter cannot be created.
     */
    public DataExporterException(String message, Throwable cause) {
        super(message, cause);
    }
}
