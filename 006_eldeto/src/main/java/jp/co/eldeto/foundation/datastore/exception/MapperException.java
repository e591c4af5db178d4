package jp.co.eldeto.foundation.datastore.exception;


/**
 * A DataStoreApplicationException, a sibling of AccessorException, ImportException and
 * ManagerException.
 */
@SuppressWarnings("serial")
public class MapperException extends DataStoreApplicationException {

	public MapperException() {
		super();
	}

	public MapperException(String message) {
		super(message);
	}

	public MapperException(Throwable cause) {
		super(cause);
	}

	public MapperException(String message, Throwable cause) {
		super(message, cause);
	}

}
