package jp.co.eldeto.foundation.datastore.exception;


/**
 * A DataStoreApplicationException, a sibling of AccessorException, ImportException and
 * MapperException.
 */
@SuppressWarnings("serial")
public class ManagerException extends DataStoreApplicationException {

	public ManagerException() {
		super();
	}

	public ManagerException(String message) {
		super(message);
	}

	public ManagerException(Throwable cause) {
		super(cause);
	}

	public ManagerException(String message, Throwable cause) {
		super(message, cause);
	}

}
