package jp.co.eldeto.common.aid.jdk.util.charset;

import java.io.IOException;

/**
 * The conversion table of a {@link CharacterEncoder} is missing.
 */
@SuppressWarnings("serial")
public class ResourceNotFoundException extends IOException {

	/**
	 * Gives the resource looked for as the message.
	 */
	public ResourceNotFoundException(String message) {
		super(message);
	}
}
