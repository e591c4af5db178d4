package jp.co.eldeto.system.bpw.designer.client.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * デザイナーのプラグインクラス。
 */
public class Activator extends AbstractUIPlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.system.bpw.designer.client.ui"; //$NON-NLS-1$

	/** 共有インスタンス */
	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// This is set only after super.start returns and cleared before super.stop, so getDefault
		// gives null outside the active period.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return 共有インスタンス
	 */
	public static Activator getDefault() {
		// This is null before start and after stop.
		return plugin;
	}
}
