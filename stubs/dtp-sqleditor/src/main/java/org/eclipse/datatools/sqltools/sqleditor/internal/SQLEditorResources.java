/*
 * Stand-in for DTP's SQLEditorResources (org.eclipse.datatools.sqltools.sqleditor.internal),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqleditor.internal;

/** The SQL editor's messages. */
public class SQLEditorResources {

	public static String SQLEditor_connection_status_noConnection = "No connection";
}
