package jp.co.eldeto.foundation.data.exception;

/**
 * Data could not be imported.
 */
public class DataImporterException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataImporterException(String message) {
        super(message);
    }

    /**
     * The cause form is used when an importer cannot be created.
     */
    public DataImporterException(String message, Throwable cause) {
        super(message, cause);
    }
}
