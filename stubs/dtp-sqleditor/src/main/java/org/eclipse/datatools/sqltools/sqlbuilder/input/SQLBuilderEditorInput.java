/*
 * Stand-in for DTP's SQLBuilderEditorInput (org.eclipse.datatools.sqltools.sqlbuilder.input),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqlbuilder.input;

import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.datatools.sqltools.sqlbuilder.model.SQLStatementInfo;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IPersistableElement;

/** The SQL builder's input: a connection, a statement type and the statement. */
public class SQLBuilderEditorInput extends PlatformObject implements IEditorInput {

	private final ISQLEditorConnectionInfo connectionInfo;

	private final int statementType;

	private SQLStatementInfo statementInfo;

	public SQLBuilderEditorInput(ISQLEditorConnectionInfo connectionInfo, int statementType) {
		this.connectionInfo = connectionInfo;
		this.statementType = statementType;
	}

	public ISQLEditorConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	public int getStatementType() {
		return statementType;
	}

	public SQLStatementInfo getSQLStatementInfo() {
		return statementInfo;
	}

	public void setSQLStatementInfo(SQLStatementInfo statementInfo) {
		this.statementInfo = statementInfo;
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return "SQL";
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return getName();
	}
}
