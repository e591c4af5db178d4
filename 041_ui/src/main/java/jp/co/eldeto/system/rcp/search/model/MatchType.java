package jp.co.eldeto.system.rcp.search.model;

/**
 * How a keyword matches: anywhere in the text, at its start or at its end.
 */
public enum MatchType {

	/** The keyword appears anywhere. */
	STANDARD("standard"),

	/** The text starts with the keyword. */
	PREFIX("prefix"),

	/** The text ends with the keyword. */
	SUFFIX("suffix"),
	;

	/** The name of the pattern in the search settings. */
	private final String value;

	private MatchType(String value) {
		this.value = value;
	}

	/**
	 * @return the name of the pattern in the search settings
	 */
	public String value() {
		// Settings name a pattern by this string, not by the constant name, so the constants can
		// be renamed but these strings cannot.
		return value;
	}
}
