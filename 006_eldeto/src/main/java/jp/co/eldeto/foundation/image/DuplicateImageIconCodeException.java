package jp.co.eldeto.foundation.image;

/**
 * An image icon with the code exists already (in the kind of icons named).
 */
@SuppressWarnings("serial")
public class DuplicateImageIconCodeException extends ImageIconException {

	public DuplicateImageIconCodeException() {
		super();
	}

	/**
	 * Takes the code first, then the kind, while the message puts the kind first.
	 */
	public DuplicateImageIconCodeException(String imageIconCd, String kind) {
		super(kind + ": image icon code exists already: " + imageIconCd);
	}
}
