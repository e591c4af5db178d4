/*
 * Saves the active editor's graph scene as a PNG file. outputImage gets the scene through the
 * editor's adapter and asks the user for a target file, suggesting the process name plus .png. It
 * then queues the rendering on the Swing event thread, where the scene is laid out, painted onto
 * an image the size of its bounds and written with ImageIO. The result message goes back through
 * the SWT display, because the Swing and SWT threads are separate.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;

class ImageSupport implements IImageOutputAdapter {

	private static final String IMAGE_FORMAT_NAME = "png";

	private final IWorkbenchWindow window;

	private final IEditorPart editor;

	public ImageSupport(IEditorPart editor, IWorkbenchWindow window) {
		this.editor = editor;
		this.window = window;
	}

	public void outputImage() {
		final BPWGraphScene scene = editor.getAdapter(BPWGraphScene.class);
		BPWContext context = scene.getContext();

		final File file = openImageOutputDialog(context, ".png");
		// A null file means the dialog was cancelled, so nothing is rendered.
		if(file == null){
			return;
		}

		// The scene is validated and painted on the Swing event thread. The calling SWT thread
		// returns at once.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				outputImage(file, scene);
			}
		});
	}

	private File openImageOutputDialog(BPWContext context, String extension) {
		BPWDesignerInfoModel model = context.getModel();
		String fileNameCandidate = model.getBasicInfo().getProcessData().getProcessName() + extension;

		final FileDialog dialog = createImageOutputFileDialog(true, extension);
		// Loops until the user picks a file that does not exist, confirms an overwrite, or
		// cancels. Declining the overwrite reopens the dialog reset to the suggested name.
		while(true){
			dialog.setFileName(fileNameCandidate);
			String selectedFileName = dialog.open();
			if(selectedFileName == null){
				//キャンセル
				return null;
			}

			File selectedFile = new File(selectedFileName);
			// 同名ファイルがなければそのファイルで確定
			if(selectedFile.exists() == false){
				return selectedFile;
			}

			// 上書きをしても良いか確認する
			boolean confirmed = MessageDialog.openConfirm(
					window.getShell(),
					Messages.getString("Image.output.dialogTitle"),
					Messages.getString("Image.output.confirm.overwrite"));
			if(confirmed){
				return selectedFile;
			}
		}
	}

	private FileDialog createImageOutputFileDialog(boolean isSave, String extension) {
		FileDialog dialog
			= new FileDialog(window.getShell(), SWT.SAVE);
		dialog.setFilterNames(new String[]{
				Messages.format("Image.output.file", extension),
				Messages.getString("Image.output.allFile")});
		dialog.setFilterExtensions(new String[]{"*" + extension});
		dialog.setText(Messages.getString("Image.output.dialogTitle"));
		return dialog;
	}

	private void outputImage(File file, BPWGraphScene scene) {
		boolean success = true;

		try {
			OutputStream output = new FileOutputStream(file);
			try {
				// The image size comes from the scene bounds, so a scene 800 wide and 600 high
				// gives an 800x600 image with an alpha channel.
				final BufferedImage image = new BufferedImage(
						scene.getBounds().width,
						scene.getBounds().height,
						BufferedImage.TYPE_INT_ARGB);

				Graphics2D graphics = image.createGraphics();
				try{
					// validate lays the scene out against this Graphics2D before paint draws it.
					scene.validate(graphics);
					scene.paint(graphics);
				}finally{
					graphics.dispose();
				}

				ImageIO.write(image, IMAGE_FORMAT_NAME, output);
			} finally {
				output.close();
			}
		} catch (IOException e) {
			success = false;
		}

		showDialog(success, file.getName());
	}

	private void showDialog(final boolean success, final String fileName) {
		final Shell shell = window.getShell();
		// This runs on the Swing thread, but the dialogs need the SWT display thread, so the
		// message is queued with asyncExec.
		shell.getDisplay().asyncExec(new Runnable() {
			public void run() {
				if(success){
					showSuccessDialog(fileName);
				}else{
					showFailureDialog();
				}
			}
		});
	}

	private void showSuccessDialog(String fileName) {
		MessageDialog.openInformation(
				window.getShell(),
				Messages.getString("Image.output.dialogTitle"),
				Messages.format("Image.output.message.success", fileName));
	}

	private void showFailureDialog() {
		MessageDialog.openError(
				window.getShell(),
				Messages.getString("Image.output.dialogTitle"),
				Messages.getString("Image.output.message.failure"));
	}

}
