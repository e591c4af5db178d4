/*
 * Static Draw2D and SWT helpers: spacer figures, a round connection decoration, rendering a figure
 * to an SWT Image and encoding it, plugin image lookup, and recursive color changes on figure
 * trees. Methods that create Images return them to the caller, who owns them, and nothing is
 * shared between calls.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.util;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.eldeto.app.producer.core.Activator;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ImageFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.RotatableDecoration;
import org.eclipse.draw2d.SWTGraphics;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gmf.runtime.draw2d.ui.mapmode.IMapMode;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class FigureUtil {

	/**
	 * Adds a transparent, borderless rectangle 30 wide and height tall to the table as a spacer,
	 * and returns it so resetEmptyLineHeight can resize it later.
	 */
	public static Figure addEmptyLine(IFigure table, int height) {
		int width = 30;

		final RectangleFigure blankLine = new RectangleFigure();
		blankLine.setBounds(new Rectangle(0, 0, width, height));
		blankLine.setOpaque(false);
		blankLine.setOutline(false);
		blankLine.setFillXOR(false);
		table.add(blankLine);

		return blankLine;
	}

	public static void resetEmptyLineHeight(IFigure line, int heightNew) {
		int width = 30;

		// Changes the bounds rectangle in place, keeping the width at 30.
		line.getBounds().setSize(width, heightNew);
	}

	public static RotatableDecoration createFilledCircleDecoration(
			final IMapMode mapMode, Color fillColor) {
		// The points trace a closed polygon about 8 device pixels wide, from x=-8 to 0 and y=-4 to
		// 4, so it sits behind the line end at the origin. Each coordinate is converted with
		// DPtoLP so its size follows the map mode.
		PolygonDecoration df = new PolygonDecoration();
		PointList pl = new PointList();
		pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
		pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));
		pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(-1));
		pl.addPoint(mapMode.DPtoLP(-1), mapMode.DPtoLP(-3));
		pl.addPoint(mapMode.DPtoLP(-3), mapMode.DPtoLP(-4));
		pl.addPoint(mapMode.DPtoLP(-4), mapMode.DPtoLP(-4));

		pl.addPoint(mapMode.DPtoLP(-5), mapMode.DPtoLP(-4));
		pl.addPoint(mapMode.DPtoLP(-7), mapMode.DPtoLP(-3));
		pl.addPoint(mapMode.DPtoLP(-8), mapMode.DPtoLP(-1));
		pl.addPoint(mapMode.DPtoLP(-8), mapMode.DPtoLP(0));

		pl.addPoint(mapMode.DPtoLP(-8), mapMode.DPtoLP(1));
		pl.addPoint(mapMode.DPtoLP(-7), mapMode.DPtoLP(3));
		pl.addPoint(mapMode.DPtoLP(-5), mapMode.DPtoLP(4));
		pl.addPoint(mapMode.DPtoLP(-4), mapMode.DPtoLP(4));

		pl.addPoint(mapMode.DPtoLP(-3), mapMode.DPtoLP(4));
		pl.addPoint(mapMode.DPtoLP(-1), mapMode.DPtoLP(3));
		pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(1));
		pl.addPoint(mapMode.DPtoLP(0), mapMode.DPtoLP(0));

		df.setTemplate(pl);
		// Points are already mapped to logical units, so the template is used at its own size.
		df.setScale(1, 1);
		return df;
	}

	public static ImageFigure createImageFigure(String pluginid, String path) {
		Image img = getImage(pluginid, path);

		return new ImageFigure(img);
	}

	public static Image getImage(String pluginid, String path) {
		return Activator.getDefault().getImage(pluginid, path);
	}

	public static Image figure2Image(IFigure figure) {
		if (figure == null) {
			return null;
		}

		Rectangle r = figure.getBounds();

		Image image = null;

		GC gc = null;

		Graphics g = null;

		try {
			// The image is exactly the figure's size. With bounds (50,20,100,40) it is 100 by 40
			// pixels, and painting is shifted by (-50,-20) so the figure's corner lands at the
			// image origin.
			image = new Image(null, r.width, r.height);

			gc = new GC(image);

			g = new SWTGraphics(gc);

			g.translate(r.x * -1, r.y * -1);

			figure.paint(g);

		} finally {
			if (g != null) {
				// The Graphics wrapper is disposed first, then the GC it wraps.
				g.dispose();
			}
			if (gc != null) {
				gc.dispose();
			}
		}

		// Only the GC and the Graphics are disposed; the returned Image belongs to the caller.
		return image;
	}

	public static Image zoomInImage(Image image){

		ImageData data = image.getImageData();

		// Scales to a fixed 800 by 600 whatever the source aspect ratio, and builds the new Image
		// on the source image's device.
		ImageData  newData = data.scaledTo(800, 600);

        return new Image(image.getDevice(), newData);

	}

	public static byte[] image2bytes(final Image image, final int format) {
		final ByteArrayOutputStream result = new ByteArrayOutputStream();
		final ImageLoader imageLoader = new ImageLoader();
		imageLoader.data = new ImageData[] { image.getImageData() };
		// format is an SWT image format constant passed to ImageLoader.save; the encoded bytes are
		// collected in memory.
		imageLoader.save(result, format);
		return result.toByteArray();
	}

	public static ImageDescriptor getImageDescriptor(String pluginid, String path) {
		return AbstractUIPlugin
			.imageDescriptorFromPlugin(pluginid, path);
	}

	public static void removeAllChildren(IFigure parent) {
		// Children are copied first because remove changes the live child list, and iterating that
		// list directly would fail.
		List<?> children = new ArrayList(parent.getChildren());

		Iterator<?> iter = children.iterator();

		while (iter.hasNext()) {
			IFigure child = (IFigure) iter.next();

			parent.remove(child);
		}
	}

	public static void setFontColor(IFigure parent, Color color) {

		if (parent == null || color == null) {
			return;
		}

		if (parent.getChildren().size() == 0) {
			return;
		}

		// Only Label descendants at any depth get the color. A figure with no children returns
		// before invalidate, so only figures with children are invalidated.
		for (Object obj : parent.getChildren()) {
			IFigure child = (IFigure) obj;

			if (child instanceof Label) {
				child.setForegroundColor(color);
			}

			setFontColor(child, color);
		}

		parent.invalidate();
	}

	public static void setBackColor(IFigure parent, Color color) {

		if (parent == null || color == null) {
			return;
		}

		if (parent.getChildren().size() == 0) {
			return;
		}

		for (Object obj : parent.getChildren()) {
			IFigure child = (IFigure) obj;

			// Every descendant gets the background color, but the figure passed in does not.
			child.setBackgroundColor(color);

			setBackColor(child, color);
		}

		parent.invalidate();
	}

}
