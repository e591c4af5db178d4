package jp.co.eldeto.fw.producer.core.models;

import jp.co.eldeto.fw.producer.core.CorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jdt.core.IJavaProject;
import org.osgi.service.prefs.BackingStoreException;

/**
 * フレームワーク開発プロジェクト。プロジェクトのエンコーディング・文字コード・デバッグサーバーのパスを
 * プロジェクトの設定(.settings)に保持します。
 */
public class CoreProject {

	static final String KEY_ENCODING = "encoding"; //$NON-NLS-1$

	static final String KEY_CHARSET = "charset"; //$NON-NLS-1$

	static final String KEY_SERVER_PATH = "serverPath"; //$NON-NLS-1$

	private final IProject project;

	private CoreProject(IProject project) {
		this.project = project;
	}

	public static CoreProject getCoreProject(IProject project) {
		// A null project gives null, not a wrapper.
		return project == null ? null : new CoreProject(project);
	}

	public static CoreProject getCoreProject(IJavaProject project) {
		return project == null ? null : new CoreProject(project.getProject());
	}

	public IProject getProject() {
		return project;
	}

	private IEclipsePreferences node() {
		// Project scope stores the values in the project's .settings folder under this plug-in's
		// ID, so they travel with the project.
		return new ProjectScope(project).getNode(CorePlugin.PLUGIN_ID);
	}

	public String getEncoding() {
		// Unsaved projects read UTF-8, and read "" for the server path.
		return node().get(KEY_ENCODING, "UTF-8");
	}

	public String getCharset() {
		return node().get(KEY_CHARSET, "UTF-8");
	}

	public String getServerPath() {
		return node().get(KEY_SERVER_PATH, "");
	}

	/**
	 * 設定を保存します。
	 */
	public void setSettings(String encoding, String charset, String serverPath) throws BackingStoreException {
		IEclipsePreferences node = node();
		// Preferences reject null keys and values with a NullPointerException, so all three
		// arguments must be non-null.
		node.put(KEY_ENCODING, encoding);
		node.put(KEY_CHARSET, charset);
		node.put(KEY_SERVER_PATH, serverPath);
		// Without flush the values stay in memory and are lost on restart.
		node.flush();
	}
}
