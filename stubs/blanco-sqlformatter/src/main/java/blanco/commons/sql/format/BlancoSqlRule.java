/*
 * Stand-in for the blanco SQL formatter's BlancoSqlRule (blanco.commons.sql.format), written from
 * what this project calls; not the real library.
 */
package blanco.commons.sql.format;

/**
 * Formatting rules: keyword case and the indent string.
 */
public class BlancoSqlRule {

	/** Keywords are written in upper case. */
	public static final int KEYWORD_UPPER_CASE = 1;

	/** Keywords are written in lower case. */
	public static final int KEYWORD_LOWER_CASE = 2;

	/** Keywords are written as given. */
	public static final int KEYWORD_NONE = 0;

	int keyword = KEYWORD_UPPER_CASE;

	String indentString = "    ";

	public void setKeywordCase(int keyword) {
		this.keyword = keyword;
	}

	public void setIndentString(String indentString) {
		this.indentString = indentString;
	}
}
