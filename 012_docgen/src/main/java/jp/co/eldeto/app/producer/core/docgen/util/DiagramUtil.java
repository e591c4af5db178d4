/*
 * Loads a diagram from a workspace file and renders it into an SWT Image. Loading happens on the
 * calling thread in a new editing domain. Rendering is handed to the default Display with
 * syncExec, so it runs on the UI thread while the caller waits. The renderer logs any rendering
 * error and leaves its image null, and the public methods turn a null image into a CoreException
 * naming the file. Under SWT rules the caller then owns the returned Image and must dispose it.
 */
package jp.co.eldeto.app.producer.core.docgen.util;

import jp.co.eldeto.app.producer.core.docgen.DocumentGeneratorException;
import jp.co.eldeto.app.producer.core.docgen.DocumentGeneratorPlugin;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.diagram.core.DiagramEditingDomainFactory;
import org.eclipse.gmf.runtime.diagram.ui.render.util.DiagramRenderUtil;
import org.eclipse.gmf.runtime.diagram.ui.resources.editor.internal.util.DiagramIOUtil;
import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;

/** 図を扱うためのユーティリティークラスです。 */
public class DiagramUtil {

	/**
	 * 指定したIFileの図をIMAGEとして取得します。
	 *
	 * @param file
	 *            図ファイル
	 * @return 作成できたイメージオブジェクト
	 * @throws CoreException
	 */
	public static Image loadAsImage(IFile file) throws CoreException {
		Diagram diagram = loadDiagram(file);
		ImageRenderer imageRenderer = new ImageRenderer(diagram);

		// syncExec blocks until run() has finished, so getImage() on the next line sees the
		// result; on the UI thread itself it runs at once.
		Display.getDefault().syncExec(imageRenderer);
		Image image = imageRenderer.getImage();
		// A null image means the rendering call threw (already logged by the renderer) or returned
		// null.
		if (image == null) {
			throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", "[" + file.getFullPath().toString() + "] から画像をロードできませんでした"));
		}

		return image;
	}
	
	/**
	 * 指定したIFileの図をIMAGEとして取得します。
	 *
	 * @param file
	 *            図ファイル
	 * @return 作成できたイメージオブジェクト
	 * @throws CoreException
	 */
	public static Image loadAsImageST(IFile file) throws CoreException {
		// Takes the same load, render and null-check steps as loadAsImage.
		Diagram diagram = loadDiagram(file);
		ImageRenderer imageRenderer = new ImageRenderer(diagram);

		Display.getDefault().syncExec(imageRenderer);
		Image image = imageRenderer.getImage();
		if (image == null) {
			throw new CoreException(new Status(IStatus.ERROR, "jp.co.eldeto.app.producer.core.docgen", "[" + file.getFullPath().toString() + "] から画像をロードできませんでした"));
		}

		return image;
	}

	/** イメージのレンダラーです。 */
	private static class ImageRenderer implements Runnable {
		/**
		 * Written on the UI thread inside run() and read by the caller only after syncExec has
		 * returned.
		 */
		private Image image;
		private final Diagram diagram;

		ImageRenderer(Diagram diagram) {
			this.diagram = diagram;
		}

		@Override
		public void run() {
			// Catches every exception, so a rendering failure comes back as a null image rather
			// than being thrown out of syncExec.
			try {
				image = DiagramRenderUtil.renderToSWTImage(diagram);
			} catch (Exception e) {
				DocumentGeneratorPlugin.logException(e);
			}
		}

		public Image getImage() {
			return image;
		}
	}

	/**
	 * 指定したIFileの図を{@link Diagram}としてロードします。
	 *
	 * @param file
	 *            図ファイル
	 * @return ロードした{@link Diagram}
	 * @throws CoreException
	 *             {@code file}から図をロードできなかった場合
	 */
	private static Diagram loadDiagram(IFile file) throws CoreException {
		// Each call creates its own editing domain, so diagrams loaded by separate calls do not
		// share one.
		TransactionalEditingDomain editingDomain = DiagramEditingDomainFactory.getInstance().createEditingDomain();
		Diagram diagram = DiagramIOUtil.load(editingDomain, file, true, null);
		// A null result means the file could not be read as a diagram, and it is reported with the
		// file's full workspace path.
		if (diagram == null) {
			throw new DocumentGeneratorException("[" + file.getFullPath() + "] から図をロードできませんでした");
		} else {
			return diagram;
		}
	}
}
