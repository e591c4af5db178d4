package jp.co.eldeto.foundation.image;

/**
 * An image icon with the source exists already (in the kind of icons named).
 */
@SuppressWarnings("serial")
public class DuplicateImageIconSrcException extends ImageIconException {

	/**
	 * Takes the kind first, unlike the code exceptions, which take the code first.
	 */
	public DuplicateImageIconSrcException(String kind, String src) {
		super(kind + ": image icon source exists already: " + src);
	}
}
