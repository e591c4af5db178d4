package jp.co.eldeto.app.developer.core;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * アプリケーション開発プラグインのプラグインクラス。
 */
public class Activator extends AbstractUIPlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.developer.core"; //$NON-NLS-1$

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set after super.start, so getDefault returns null until the bundle has started.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so callers during shutdown get null, not a stopping plugin.
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
