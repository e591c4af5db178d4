package jp.co.eldeto.app.producer.vc.templatehtml;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * テンプレートHTML プラグインを定義します。
 */
public class Activator extends AbstractUIPlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.vc.templatehtml"; //$NON-NLS-1$

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// getDefault returns null before start and after stop, so callers must run while the
		// bundle is active.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so no caller gets the instance while it shuts down.
		plugin = null;
		super.stop(context);
	}

	/**
	 * プラグインインスタンスを返します。
	 * @return プラグインインスタンス
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * このプラグイン内のパスのイメージディスクリプタを返します。
	 * @param path イメージのパス
	 * @return イメージディスクリプタ
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is relative to this bundle's root.
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
