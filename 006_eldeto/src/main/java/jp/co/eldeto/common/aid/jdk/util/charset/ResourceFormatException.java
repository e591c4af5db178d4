package jp.co.eldeto.common.aid.jdk.util.charset;

import java.io.IOException;

/**
 * The conversion table of a {@link CharacterEncoder} is not well formed.
 */
@SuppressWarnings("serial")
public class ResourceFormatException extends IOException {

	/**
	 * Gives the resource, line number and offending line as the message.
	 */
	public ResourceFormatException(String message) {
		super(message);
	}
}
