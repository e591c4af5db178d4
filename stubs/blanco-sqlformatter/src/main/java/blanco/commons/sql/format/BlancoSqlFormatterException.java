/*
 * Stand-in for the blanco SQL formatter's BlancoSqlFormatterException (blanco.commons.sql.format),
 * written from what this project calls; not the real library.
 */
package blanco.commons.sql.format;

/**
 * Thrown when a statement cannot be formatted (an unclosed literal, comment or parenthesis).
 */
public class BlancoSqlFormatterException extends Exception {

	private static final long serialVersionUID = 1L;

	public BlancoSqlFormatterException(String message) {
		super(message);
	}
}
