/*
 * Checked error of the batch scheduling classes, raised when the listener or configuration handler
 * cannot be created or loaded; it only passes message and cause on to FoundationException.
 */
package jp.co.eldeto.system.batch;

import jp.co.eldeto.foundation.exception.FoundationException;

@SuppressWarnings("serial")
public class BatchEventException extends FoundationException
{
	public BatchEventException() {
	    super();
	}
	
	public BatchEventException(String message) {
	    super(message);
	}
	
	public BatchEventException(Throwable cause) {
	    super(cause);
	}
    
    public BatchEventException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
