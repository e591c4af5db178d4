package jp.co.eldeto.app.producer.wizards;

import jp.co.eldeto.app.producer.core.BasePlugin;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.osgi.framework.BundleContext;

/**
 * ウィザード プラグインを定義します。
 */
public class Activator extends BasePlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.wizards"; //$NON-NLS-1$
	/** Activator-インスタンス */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * プラグインインスタンス を返します。
	 * @return プラグインインスタンス
	 */
	public static Activator getDefault() {
		return plugin;
	}

	public String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * このプラグイン内のパスをキーとしてイメージディスクリプタを返します.
	 * @param key イメージのパス
	 * @return イメージディスクリプタ
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		// Uses the running instance's registry, so it throws NullPointerException before start or
		// after stop; an unregistered key gives null.
		return getDefault().getImageRegistry().getDescriptor(key);
	}

	/**
	 * 例外をプラグインのログに書きます.
	 * @param e 例外
	 */
	public static void logException(Throwable e) {
		// Also depends on getDefault being non-null; e.getMessage() can be null, for example for a
		// bare NullPointerException.
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, e.getMessage(), e));
	}
}
