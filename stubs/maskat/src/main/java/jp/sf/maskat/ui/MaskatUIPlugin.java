/*
 * Stand-in for the Maskat library (jp.sf.maskat), which no registry serves: only the members that
 * 027_maskat and 028_templatehtml call. Layout and event definitions are XML files whose elements
 * become these objects; attributes are kept by name and read through the getters.
 */
package jp.sf.maskat.ui;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The Maskat UI plug-in: hands out the images registered under a key (none are shipped). */
public class MaskatUIPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "jp.sf.maskat";

	private static MaskatUIPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static MaskatUIPlugin getDefault() {
		return plugin;
	}

	public static Image getImage(String key) {
		return plugin == null ? null : plugin.getImageRegistry().get(key);
	}

	public static ImageDescriptor getImageDescriptor(String key) {
		return plugin == null ? null : plugin.getImageRegistry().getDescriptor(key);
	}
}
