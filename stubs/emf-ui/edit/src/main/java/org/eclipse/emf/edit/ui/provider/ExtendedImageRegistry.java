// Stand-in for org.eclipse.emf.edit.ui.provider.ExtendedImageRegistry (bundle org.eclipse.emf.edit.ui, not on
// Maven Central): only the members the IDE parts use, written from their callers.
package org.eclipse.emf.edit.ui.provider;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * Turns the image objects item providers return (image descriptors, URLs, EMF URIs) into SWT images,
 * keeping one image per object.
 */
public class ExtendedImageRegistry {

	private static final ExtendedImageRegistry INSTANCE = new ExtendedImageRegistry();

	private final Map<Object, Image> images = new HashMap<Object, Image>();

	public static ExtendedImageRegistry getInstance() {
		return INSTANCE;
	}

	public ImageDescriptor getImageDescriptor(Object object) {
		if (object instanceof ImageDescriptor) {
			return (ImageDescriptor) object;
		}
		try {
			if (object instanceof URL) {
				return ImageDescriptor.createFromURL((URL) object);
			}
			if (object instanceof URI) {
				return ImageDescriptor.createFromURL(new URL(object.toString()));
			}
		} catch (MalformedURLException e) {
			return null;
		}
		// Other objects, such as EMF's ComposedImage, give null here; the real registry composes
		// them.
		return null;
	}

	public synchronized Image getImage(Object object) {
		if (object instanceof Image) {
			return (Image) object;
		}
		Image image = images.get(object);
		if (image == null) {
			ImageDescriptor descriptor = getImageDescriptor(object);
			if (descriptor != null) {
				image = descriptor.createImage(false);
				if (image != null) {
					images.put(object, image);
				}
			}
		}
		return image;
	}
}
