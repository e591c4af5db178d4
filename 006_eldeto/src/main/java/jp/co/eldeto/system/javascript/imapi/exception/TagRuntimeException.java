package jp.co.eldeto.system.javascript.imapi.exception;

/**
 * A tag of a page failed while it was drawn; the message names the tag.
 */
@SuppressWarnings("serial")
public class TagRuntimeException extends JSSPSystemException {

	public TagRuntimeException(String tagName, Throwable cause) {
		super("Tag runtime error <" + tagName + ">: " + cause);
		// The cause is kept for the stack trace as well as being written into the message.
		initCause(cause);
	}
}
