package jp.co.eldeto.foundation.datastore.exception;


/**
 * A DataStoreApplicationException, a sibling of AccessorException, ManagerException and
 * MapperException.
 */
@SuppressWarnings("serial")
public class ImportException extends DataStoreApplicationException {

	public ImportException() {
		super();
	}

	public ImportException(String message) {
		super(message);
	}

	public ImportException(Throwable cause) {
		super(cause);
	}

	public ImportException(String message, Throwable cause) {
		super(message, cause);
	}

}
