package jp.co.eldeto.common.aid.jdk.java.lang;

/**
 * String constants shared by the platform.
 */
public final class StringUtil {

	/** the empty string */
	public static final String EMPTY_STRING = "";

	/**
	 * Never instantiated; only the constant is used.
	 */
	private StringUtil() {
	}
}
