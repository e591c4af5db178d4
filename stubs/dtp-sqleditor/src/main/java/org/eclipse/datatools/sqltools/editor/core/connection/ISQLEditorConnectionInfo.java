/*
 * Stand-in for DTP's ISQLEditorConnectionInfo (org.eclipse.datatools.sqltools.editor.core.connection),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.editor.core.connection;

/** The database connection an SQL editor works against. */
public interface ISQLEditorConnectionInfo {

	/** @return the connection's display name */
	String getName();
}
