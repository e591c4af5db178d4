/*
 * Stand-in for DTP's SQLEditorStorageEditorInput (org.eclipse.datatools.sqltools.sqleditor),
 * written from what this project calls; not the real library.
 */
package org.eclipse.datatools.sqltools.sqleditor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.PlatformObject;
import org.eclipse.datatools.sqltools.editor.core.connection.ISQLEditorConnectionInfo;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IPersistableElement;
import org.eclipse.ui.IStorageEditorInput;

/** An editor input holding SQL text in memory under a name, with the connection it runs on. */
public class SQLEditorStorageEditorInput extends PlatformObject implements IStorageEditorInput {

	private final String name;

	private final String contents;

	private ISQLEditorConnectionInfo connectionInfo;

	public SQLEditorStorageEditorInput(String name, String contents) {
		this.name = name;
		this.contents = contents;
	}

	public void setConnectionInfo(ISQLEditorConnectionInfo connectionInfo) {
		this.connectionInfo = connectionInfo;
	}

	public ISQLEditorConnectionInfo getConnectionInfo() {
		return connectionInfo;
	}

	public IStorage getStorage() {
		return new IStorage() {
			public InputStream getContents() {
				return new ByteArrayInputStream(contents.getBytes(StandardCharsets.UTF_8));
			}

			public IPath getFullPath() {
				return null;
			}

			public String getName() {
				return name;
			}

			public boolean isReadOnly() {
				return false;
			}

			public <T> T getAdapter(Class<T> adapter) {
				return null;
			}
		};
	}

	public boolean exists() {
		return false;
	}

	public ImageDescriptor getImageDescriptor() {
		return null;
	}

	public String getName() {
		return name;
	}

	public IPersistableElement getPersistable() {
		return null;
	}

	public String getToolTipText() {
		return name;
	}

	public boolean equals(Object o) {
		return o instanceof SQLEditorStorageEditorInput && name.equals(((SQLEditorStorageEditorInput) o).name)
				&& contents.equals(((SQLEditorStorageEditorInput) o).contents);
	}

	public int hashCode() {
		return name.hashCode();
	}
}
