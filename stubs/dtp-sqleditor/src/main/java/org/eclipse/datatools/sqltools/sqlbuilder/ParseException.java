/*
 * Stand-in for DTP's ParseException (org.eclipse.datatools.sqltools.sqlbuilder),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder;

/** The statement given to the SQL builder could not be read. */
public class ParseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParseException(String message) {
		super(message);
	}
}
