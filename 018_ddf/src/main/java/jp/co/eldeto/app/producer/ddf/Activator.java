package jp.co.eldeto.app.producer.ddf;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * ドメイン定義プラグインのクラスです。
 */
public class Activator extends AbstractUIPlugin {

	/** プラグインID */
	public static final String PLUGIN_ID = "jp.co.eldeto.app.producer.ddf"; //$NON-NLS-1$

	private static Activator plugin;

	public Activator() {
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// The instance is set after super.start and cleared before super.stop, so getDefault is
		// non-null only while the plug-in runs.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * プラグイン内のパスの画像記述子を返します。
	 *
	 * @param path プラグイン内のパス
	 * @return 画像記述子
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}

	/**
	 * プラグイン内のパスの画像を返します。画像はイメージレジストリに保持されます。
	 *
	 * @param path プラグイン内のパス
	 * @return 画像
	 */
	public static Image getImage(String path) {
		// This needs a started plug-in, because getDefault is null otherwise.
		ImageRegistry registry = getDefault().getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor(path);
			// A path with no image gives null and is not cached, so each call looks it up again.
			if (descriptor == null) {
				return null;
			}
			// The registry creates the image on get and disposes it along with the registry.
			registry.put(path, descriptor);
			image = registry.get(path);
		}
		return image;
	}
}
