package jp.co.eldeto.foundation.drawer;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;

import javax.imageio.ImageIO;

/**
 * An image drawn on request (a graph, say): the subclass draws it in {@link #createImage(Graphics)}
 * and {@link #putImage(OutputStream)} writes it in its format (png unless set otherwise). Kept in
 * the session between the page that shows it and the request for the image.
 */
public abstract class AbstractDrawer implements Serializable {

	private static final long serialVersionUID = 1L;

	private int width = 400;

	private int height = 300;

	private String contentType = "png";

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		// BufferedImage refuses a size below 1, so the width is clamped to at least 1.
		this.width = Math.max(width, 1);
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = Math.max(height, 1);
	}

	/** the image format, as in "image/FORMAT" */
	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	/** draws the image (width by height) */
	protected abstract void createImage(Graphics g);

	/** draws the image and writes it to the stream */
	public void putImage(OutputStream out) throws IOException {
		// A TYPE_INT_RGB image starts all black and has no alpha, so createImage must paint its
		// own background.
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		try {
			createImage(g);
		} finally {
			// Disposed even when createImage throws, so the graphics are always freed.
			g.dispose();
		}
		// ImageIO.write returns false when no writer knows the format, and throws
		// IllegalArgumentException when the format is null.
		if (!ImageIO.write(image, contentType, out)) {
			throw new IOException("No image writer for " + contentType);
		}
	}
}
