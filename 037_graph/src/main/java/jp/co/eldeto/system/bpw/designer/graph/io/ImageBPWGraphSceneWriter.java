package jp.co.eldeto.system.bpw.designer.graph.io;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;

/**
 * {@link BufferedImage イメージ}を出力する{@link BPWGraphSceneWriter}です。
 *
 *
 */
public class ImageBPWGraphSceneWriter implements BPWGraphSceneWriter {

	private static final String DEFAULT_FORMAT_NAME = "png";

	private final OutputStream output;

	private final String formatName;

	/**
	 * コンストラクタ
	 * @param output 出力先
	 */
	public ImageBPWGraphSceneWriter(OutputStream output) {
		this(output, DEFAULT_FORMAT_NAME);
	}

	/**
	 * コンストラクタ
	 * @param output 出力先
	 * @param formatName イメージの拡張子
	 */
	public ImageBPWGraphSceneWriter(OutputStream output, String formatName) {
		this.output = output;
		this.formatName = formatName;
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.bpw.designer.graph.io.BPWGraphSceneWriter
	 * #write(jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene)
	 */
	public void write(BPWGraphScene scene) throws IOException {
		JComponent view = new HeadlessSceneComponent(scene);

		// make viewport size to fit scene size
		BufferedImage dummyImage = new BufferedImage(1, 1,
				BufferedImage.TYPE_INT_ARGB);
		Graphics2D dummyGraphics = dummyImage.createGraphics();
		// Validating against a 1x1 throwaway graphics lays the scene out, so the preferred size
		// read below matches the scene size.
		scene.validate(dummyGraphics);
		dummyGraphics.dispose();

		view.setSize(view.getPreferredSize());

		// create image
		BufferedImage image = new BufferedImage(view.getWidth() + 1, view
				.getHeight() + 1, BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();

		scene.validate(graphics);
		scene.paint(graphics);

		// formatName must be an ImageIO format name such as "png".
		ImageIO.write(image, formatName, output);
		graphics.dispose();
	}

	/* (非 Javadoc)
	 * @see java.io.Closeable#close()
	 */
	public void close() throws IOException {
		// Closes the stream passed in by the caller.
		output.close();
	}

	/* (非 Javadoc)
	 * @see java.io.Flushable#flush()
	 */
	public void flush() throws IOException {
		output.flush();
	}

}
