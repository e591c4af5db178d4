/*
 * Stand-in for WST's JSEditorPluginImageHelper (org.eclipse.wst.javascript.ui.internal.editor),
 * written from what this project calls; not the real library.
 */
package org.eclipse.wst.javascript.ui.internal.editor;

import java.net.URL;

import org.eclipse.jface.resource.ImageDescriptor;

/** Hands out the JavaScript editor's images by their path in this bundle. */
public class JSEditorPluginImageHelper {

	private static final JSEditorPluginImageHelper INSTANCE = new JSEditorPluginImageHelper();

	public static JSEditorPluginImageHelper getInstance() {
		return INSTANCE;
	}

	/** @return the image at the path, or the "missing image" image where this bundle has none */
	public ImageDescriptor getImageDescriptor(String path) {
		URL url = JSEditorPluginImageHelper.class.getClassLoader().getResource(path);
		return url == null ? ImageDescriptor.getMissingImageDescriptor() : ImageDescriptor.createFromURL(url);
	}
}
