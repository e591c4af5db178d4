/*
 * Stand-in for DTP's SQLEditorConnectionInfo (org.eclipse.datatools.sqltools.sqleditor),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqleditor;

import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;

/** A named connection; the default one stands for "no database connected". */
public class SQLEditorConnectionInfo implements ISQLEditorConnectionInfo {

	public static final ISQLEditorConnectionInfo DEFAULT_SQLEDITOR_CONNECTION_INFO = new SQLEditorConnectionInfo("");

	private final String name;

	public SQLEditorConnectionInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
