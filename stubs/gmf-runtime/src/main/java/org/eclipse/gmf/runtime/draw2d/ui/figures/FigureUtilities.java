// Stand-in for the GMF runtime (figures), written from the project's callers.
package org.eclipse.gmf.runtime.draw2d.ui.figures;

import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontMetrics;
import org.eclipse.swt.graphics.RGB;

/** Colour and font helpers; a colour is kept as an int 0xBBGGRR. */
public class FigureUtilities extends org.eclipse.draw2d.FigureUtilities {

	public static int colorToInteger(Color color) {
		return RGBToInteger(color.getRGB());
	}

	public static int RGBToInteger(RGB rgb) {
		return (rgb.blue << 16) | (rgb.green << 8) | rgb.red;
	}

	public static RGB integerToRGB(int color) {
		return new RGB(color & 0xFF, (color >> 8) & 0xFF, (color >> 16) & 0xFF);
	}

	public static FontMetrics getFontMetrics(Font font) {
		return org.eclipse.draw2d.FigureUtilities.getFontMetrics(font);
	}
}
