package jp.co.eldeto.foundation.database.exception;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * Thrown when a data source can't be bound, changed, removed or reached with its settings.
 */
@SuppressWarnings("serial")
public class DataSourceConfigurationException extends FoundationException {

	public DataSourceConfigurationException() {
		super();
	}

	public DataSourceConfigurationException(String message) {
		super(message);
	}

	public DataSourceConfigurationException(Throwable cause) {
		super(cause);
	}

	public DataSourceConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}

}
