package jp.co.eldeto.app.producer.xsd;

import jp.co.eldeto.app.producer.core.BasePlugin;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.osgi.framework.BundleContext;

/**
 * XSDエディタ プラグインを定義します。イメージを管理します。
 */
public class Activator extends BasePlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.xsd"; //$NON-NLS-1$
	/** Activator-インスタンス */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start returns, so getDefault answers null while the base class
		// starts.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault no longer hands out the instance while it shuts
		// down.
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

	/**
	 * プラグインIDを返します.
	 * @return プラグインID
	 */
	public String getPluginId() {
		return PLUGIN_ID;
	}

	/**
	 * このプラグイン内のパスをキーとしてイメージを返します.
	 * @param key イメージのパス
	 * @return イメージ
	 */
	public static Image getImage(String key) {
		// Throws NullPointerException when the plug-in is not started, since getDefault is then
		// null.
		return getDefault().getImageRegistry().get(key);
	}

	/**
	 * このプラグイン内のパスをキーとしてイメージディスクリプタを返します.
	 * @param key イメージのパス
	 * @return イメージディスクリプタ
	 */
	public static ImageDescriptor getImageDescriptor(String key) {
		return getDefault().getImageRegistry().getDescriptor(key);
	}
}
