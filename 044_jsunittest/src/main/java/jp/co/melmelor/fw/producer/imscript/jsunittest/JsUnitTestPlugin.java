package jp.co.melmelor.fw.producer.imscript.jsunittest;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The JS unit test plug-in: its log, its images and the display its jobs report on.
 */
public class JsUnitTestPlugin extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "jp.co.melmelor.fw.producer.imscript.jsunittest";

	private static JsUnitTestPlugin plugin;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// cleared before super.stop, so getDefault already gives null while the plug-in stops.
		plugin = null;
		super.stop(context);
	}

	public static JsUnitTestPlugin getDefault() {
		return plugin;
	}

	/** the display of the calling UI thread, else the default display */
	public static Display getDisplay() {
		Display display = Display.getCurrent();
		return display != null ? display : Display.getDefault();
	}

	public static void logError(Throwable e) {
		// needs a started plug-in, as plugin is null otherwise. A throwable with no message is
		// logged with the text "null".
		plugin.getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, 0, String.valueOf(e.getMessage()), e));
	}

	/**
	 * The image of the plug-in file at the given path; kept (and disposed) by the plug-in's image
	 * registry, so callers may ask for it as often as they like.
	 */
	public static Image createImage(String path) {
		// needs a started plug-in; the registry belongs to it.
		ImageRegistry registry = plugin.getImageRegistry();
		Image image = registry.get(path);
		if (image == null) {
			ImageDescriptor descriptor = imageDescriptorFromPlugin(PLUGIN_ID, path);
			// a path with no file gets the missing-image descriptor, so the second get gives an
			// image and later calls for that path hit the registry.
			registry.put(path, descriptor != null ? descriptor : ImageDescriptor.getMissingImageDescriptor());
			image = registry.get(path);
		}
		return image;
	}
}
