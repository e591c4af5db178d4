// Stand-in for the GMF runtime (diagram UI), written from the project's callers.
package org.eclipse.gmf.runtime.diagram.ui.internal.l10n;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.graphics.RGB;

/** Images of the outline view's buttons: blank 16 by 16 placeholders. */
public final class DiagramUIPluginImages {

	public static final ImageDescriptor DESC_OUTLINE = blank();
	public static final ImageDescriptor DESC_OVERVIEW = blank();

	/**
	 * Each image here is a blank 16 by 16 square; GMF loads real icons.
	 */
	private static ImageDescriptor blank() {
		ImageData data = new ImageData(16, 16, 1, new PaletteData(new RGB[] { new RGB(255, 255, 255), new RGB(0, 0, 0) }));
		data.transparentPixel = 0;
		return ImageDescriptor.createFromImageData(data);
	}

	private DiagramUIPluginImages() {
	}
}
