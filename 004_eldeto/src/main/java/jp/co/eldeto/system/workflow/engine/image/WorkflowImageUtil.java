/*
 * Converts between BufferedImage and PNG byte arrays entirely in memory using ImageIO.
 */
package jp.co.eldeto.system.workflow.engine.image;

import java.awt.image.BufferedImage;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * ワークフローイメージ編集ユーティリティ
 */
public class WorkflowImageUtil {

	/**
	 * PNG画像のBufferedImageをbyte配列に変換します。
	 * @param image PNG画像のBufferedImage
	 * @return 変換後のPNG画像のバイト配列
	 * @throws IOException
	 */
	public static byte[] getBytesFromPngImage( BufferedImage image )
		 throws IOException {
		ByteArrayOutputStream bos = null;
		BufferedOutputStream os = null;
		try {
			bos = new ByteArrayOutputStream();
			os = new BufferedOutputStream( bos );

			image.flush();
			ImageIO.write( image, "png", os );
			// The buffered stream may still hold bytes. Flushing pushes them into bos, so
			// toByteArray sees the whole image.
			os.flush();

			return bos.toByteArray();
		}
		finally {
			// Closing the ByteArrayOutputStream has no effect on its contents. The buffered stream
			// is closed after it.
			bos.close();
			os.close();
		}
	}

	/**
	 * バイト配列からPNG画像を作成します。
	 * @param imageBytes PNG画像のバイト配列
	 * @return 変換後のPNG画像のBufferedImage
	 * @throws IOException
	 */
	public static BufferedImage getPngImageFromBytes( byte[] imageBytes )
	        throws IOException {
		// ImageIO picks the reader from the data itself, so any format it can read is decoded, not
		// only PNG. It returns null when no reader recognises the bytes.
		return ImageIO.read( new ByteArrayInputStream( imageBytes ) );
	}
}
