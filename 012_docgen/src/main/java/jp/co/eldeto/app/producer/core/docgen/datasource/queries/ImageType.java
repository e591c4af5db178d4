/*
 * Wraps an SWT image as blob content. getByteArray encodes the image's pixel data into the chosen
 * SWT format, PNG when none is given, and returns the bytes.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.io.ByteArrayOutputStream;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.ImageLoader;

/**
 * 画像情報
 *
 */
class ImageType extends AbstractImageType {

	private static final int DEFAULT_FORMAT = SWT.IMAGE_PNG;

	private final Image image;

	private final int format;

	public ImageType(Image image, int format) {
		this.image = image;
		this.format = format;
	}

	public ImageType(Image image) {
		this(image, DEFAULT_FORMAT);
	}

	@Override
	protected byte[] getByteArray() {
		// The image is encoded again on every call; nothing is cached.
		ImageData imageData = image.getImageData();
		ImageLoader imageLoader = new ImageLoader();
		imageLoader.data = new ImageData[] { imageData };

		// ImageLoader.save writes the single frame set above into this in-memory stream, in
		// this.format.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		imageLoader.save(out, this.format);

		return out.toByteArray();
	}
}
