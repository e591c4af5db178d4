package jp.co.eldeto.foundation.image;

/**
 * No image icon has the code (in the kind of icons named).
 */
@SuppressWarnings("serial")
public class NotExistImageIconException extends ImageIconException {

	public NotExistImageIconException() {
		super();
	}

	/**
	 * Takes the code first, then the kind, as DuplicateImageIconCodeException does.
	 */
	public NotExistImageIconException(String imageIconCd, String kind) {
		super(kind + ": image icon does not exist: " + imageIconCd);
	}
}
