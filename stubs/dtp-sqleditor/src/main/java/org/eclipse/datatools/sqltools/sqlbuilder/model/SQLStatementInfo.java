/*
 * Stand-in for DTP's SQLStatementInfo (org.eclipse.datatools.sqltools.sqlbuilder.model),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder.model;

/** The SQL statement a builder input starts from. */
public class SQLStatementInfo {

	private final String sql;

	public SQLStatementInfo(String sql) {
		this.sql = sql;
	}

	public String getSQL() {
		return sql;
	}
}
