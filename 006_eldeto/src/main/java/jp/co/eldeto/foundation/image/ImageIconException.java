package jp.co.eldeto.foundation.image;

import jp.co.eldeto.foundation.exception.FoundationException;

/**
 * An image icon operation failed.
 */
@SuppressWarnings("serial")
public class ImageIconException extends FoundationException {

	/**
	 * Base of the image icon exceptions, so catching it also catches the duplicate and
	 * missing-icon exceptions.
	 */
	public ImageIconException() {
		super();
	}

	public ImageIconException(String message) {
		super(message);
	}

	public ImageIconException(Throwable cause) {
		super(cause);
	}
}
