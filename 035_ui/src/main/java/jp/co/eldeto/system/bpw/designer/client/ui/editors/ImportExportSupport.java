/*
 * Exports the editor's designer model to an encrypted file with the shared extension, and imports
 * such a file into the current scene. Export suggests the process name plus the extension,
 * confirms overwrites, then writes the model as XML through an encrypt cipher built from the
 * shared key provider. Import picks a file, reads it through the matching decrypt cipher, parses
 * the model, and passes it to the context's importModels together with the file name and the
 * scene. Each path ends in an information or error dialog, and IOExceptions are reported rather
 * than thrown.
 */
package jp.co.eldeto.system.bpw.designer.client.ui.editors;

import java.beans.ExceptionListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;

import jp.co.eldeto.system.bpw.designer.client.ui.Messages;
import jp.co.eldeto.system.bpw.designer.client.ui.util.CryptUtils;
import jp.co.eldeto.system.bpw.designer.graph.BPWContext;
import jp.co.eldeto.system.bpw.designer.graph.BPWGraphScene;
import jp.co.eldeto.system.bpw.designer.graph.io.BPWModelReader;
import jp.co.eldeto.system.bpw.designer.graph.io.BPWModelWriter;
import jp.co.eldeto.system.bpw.designer.graph.io.XMLBPWModelReader;
import jp.co.eldeto.system.bpw.designer.graph.io.XMLBPWModelWriter;
import jp.co.eldeto.system.bpw.designer.model.BPWDesignerInfoModel;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;

class ImportExportSupport implements IExportAdapter, IImportAdapter {

	/**
	 * This second filter lets the dialogs also list files without the extension.
	 */
	private static final String ALL_FILES = "*.*";

	private IWorkbenchWindow window;

	private IEditorPart editor;

	public ImportExportSupport(IEditorPart editor, IWorkbenchWindow window) {
		this.editor = editor;
		this.window = window;
	}

	public void exportFile() {
		BPWGraphScene scene = editor.getAdapter(BPWGraphScene.class);
		BPWContext context = scene.getContext();

		final File file = openExportFileDialog(context, ImportExportConstants.EXTENSION);
		// A null file means the user cancelled, so nothing is written.
		if(file == null){
			return;
		}
		exportFile(file, context);
	}

	private File openExportFileDialog(BPWContext context, String extension) {
		BPWDesignerInfoModel model = context.getModel();
		String fileNameCandidate = model.getBasicInfo().getProcessData().getProcessName() + extension;

		final FileDialog dialog = createExportFileDialog(extension);
		// Repeats until a file that does not exist is chosen, an overwrite is confirmed, or the
		// dialog is cancelled. Declining the overwrite reopens the dialog reset to the suggested
		// name.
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
					Messages.getString("ImportExport.export.dialogTitle"),
					Messages.getString("ImportExport.export.confirm.overwrite"));
			if(confirmed){
				return selectedFile;
			}
		}
	}

	private FileDialog createExportFileDialog(String extension) {
		FileDialog dialog
			= new FileDialog(window.getShell(), SWT.SAVE);
		dialog.setFilterNames(new String[]{
				Messages.format("ImportExport.file", extension),
				Messages.getString("ImportExport.allFile")});
		dialog.setFilterExtensions(new String[]{"*" + extension, ALL_FILES});
		dialog.setText(Messages.getString("ImportExport.export.dialogTitle"));
		return dialog;
	}

	private void exportFile(File file, BPWContext context) {
		try {
			OutputStream output = new FileOutputStream(file);
			// Bytes pass through the encrypt cipher on their way to the file, so the file holds
			// only the ciphertext of the XML.
			CipherOutputStream cipherOutput = new CipherOutputStream(
					output, CryptUtils.createEncryptCipher(
							ImportExportConstants.SECRET_KEY_PROVIDER));

			BPWModelWriter writer = new XMLBPWModelWriter(cipherOutput);
			try {
				writer.write(context.getModel());
			} finally {
				// Closing in finally releases the stream even when writing fails. A
				// CipherOutputStream writes its final block only when it is closed.
				writer.close();
			}
			MessageDialog.openInformation(
					window.getShell(),
					Messages.getString("ImportExport.export.dialogTitle"),
					Messages.format("ImportExport.export.message.success",
							file.getName()));
		} catch (IOException e) {
			MessageDialog.openError(
					window.getShell(),
					Messages.getString("ImportExport.export.dialogTitle"),
					Messages.getString("ImportExport.export.message.failure"));
		}
	}

	public void importFile() {
		// The open dialog has no overwrite check. A null name means cancellation.
		final FileDialog dialog = createImportFileDialog(ImportExportConstants.EXTENSION);
		String fileName = dialog.open();
		if(fileName == null){
			//キャンセル
			return;
		}

		try {
			InputStream input = new FileInputStream(fileName);
			CipherInputStream cipherInput = new CipherInputStream(
					input, CryptUtils.createDecryptCipher(
							ImportExportConstants.SECRET_KEY_PROVIDER));

			// Problems the reader reports through importExceptionListener show the failure dialog
			// without leaving this method.
			BPWModelReader reader = new XMLBPWModelReader(cipherInput, null,
					importExceptionListener);
			BPWDesignerInfoModel importModel;
			try {
				importModel = reader.read();
			} finally {
				reader.close();
			}
			// This line is reached only when the read returns without an IOException, so a failed
			// read leaves the scene unchanged.
			BPWGraphScene scene = editor.getAdapter(BPWGraphScene.class);
			BPWContext context = scene.getContext();
			context.importModels(fileName, importModel, scene);
			MessageDialog.openInformation(
					window.getShell(),
					Messages.getString("ImportExport.import.dialogTitle"),
					Messages.format("ImportExport.import.message.success",
							fileName));
		} catch (IOException e) {
			MessageDialog.openError(
					window.getShell(),
					Messages.getString("ImportExport.import.dialogTitle"),
					Messages.getString("ImportExport.import.message.failure"));
		}
	}

	private FileDialog createImportFileDialog(String extension) {
		FileDialog dialog
			= new FileDialog(window.getShell(), SWT.OPEN);
		dialog.setFilterNames(new String[]{
				Messages.format("ImportExport.file", extension),
				Messages.getString("ImportExport.allFile")});
		dialog.setFilterExtensions(new String[]{"*" + extension, ALL_FILES});
		dialog.setText(Messages.getString("ImportExport.import.dialogTitle"));
		return dialog;
	}

	/**
	 * Shows the same failure dialog as the IOException path, for exceptions the XML reader passes
	 * to this listener instead of throwing.
	 */
	private ExceptionListener importExceptionListener = new ExceptionListener() {
		public void exceptionThrown(Exception e) {
			MessageDialog.openError(
					ImportExportSupport.this.window.getShell(),
					Messages.getString("ImportExport.import.dialogTitle"),
					Messages.getString("ImportExport.import.message.failure"));
		}
	};
}
