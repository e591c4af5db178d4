/*
 * Edits TemplateHTML files with the structured HTML editor and adds checks around its lifecycle.
 * The file is validated the first time the editor gets focus and again before every save. Saving
 * also removes the file's entry from the preview's shared path map. Disposing deletes all markers
 * on the file, and drag and drop is turned off. Each of these steps assumes the editor input is a
 * file editor input.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.editor;

import jp.co.eldeto.app.producer.vc.templatehtml.validator.TemplateHTMLValidate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.text.source.ISourceViewer;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.sse.ui.StructuredTextEditor;

/**
 * TemplateHTMLエディタ
 * TemplateHTMLの編集が可能。
 */
public class TemplateHTMLEditor extends StructuredTextEditor {
	/**
	 * Makes sure the validation on opening runs only once for each editor instance, whatever the
	 * number of later focus changes.
	 */
	private boolean isFirstOpenedEditor = false;

	/**
	 * Public id, so other code can refer to this editor type.
	 */
	public static final String EDITOR_ID = "jp.co.eldeto.app.producer.vc.templatehtml.editor.TemplateHTMLEditor";

	/* (非 Javadoc)
	 * @see org.eclipse.ui.texteditor.AbstractTextEditor#initializeDragAndDrop(org.eclipse.jface.text.source.ISourceViewer)
	 */
	@SuppressWarnings("restriction")
	@Override
	protected void initializeDragAndDrop(ISourceViewer viewer) {
		// ドラッグ＆ドロップを無効化
	}

	@Override
	public void setFocus() {
		// The check runs on focus, not at creation, because the input has to be set by the time it
		// casts and validates.
		if(!isFirstOpenedEditor) {
			isFirstOpenedEditor = true;
			// ViewComponentが開かれた瞬間のバリデーション
			validate((IFileEditorInput)this.getEditorInput());
		}

		super.setFocus();

	}

	/**
	 * TemplateHTMLのバリデーションを行う。
	 * 
	 * @param input TemplateHTMLのエディタ入力
	 * @return true : エラーなし, false : エラーあり
	 */
	private boolean validate(IFileEditorInput input) {
		// The result is ignored by both callers here, so errors never stop focus or saving; they
		// only show up through whatever validation reports.
		return TemplateHTMLValidate.validate(input.getFile());
	}

	/* (非 Javadoc)
	 * @see org.eclipse.ui.part.EditorPart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void doSave(IProgressMonitor monitor) {
		// Any exception from removing the map entry, validating or saving is printed and
		// swallowed, so callers of doSave never see a failed save.
		try {
			// The entry is keyed by the file's workspace full path, the same key used when looking
			// it up.
			removePreviewFilePath();
			// 上書き保存時にバリデーションを行う
			validate((IFileEditorInput) getEditorInput());
			// 親クラスのdoSaveを呼び出す
			super.doSave(monitor);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存時、プレビューファイルのパスを削除する。
	 */
	private void removePreviewFilePath() {
		IFileEditorInput templateHtmlEditorInput = (IFileEditorInput)this.getEditorInput();
		String templateHtmlFilePath = templateHtmlEditorInput.getFile().getFullPath().toString();

		if (ViewComponentEditorPreview.previewPathMap.containsKey(templateHtmlFilePath)) {
			ViewComponentEditorPreview.previewPathMap.remove(templateHtmlFilePath);
		}
	}

	@Override
	public void dispose() {
		IFileEditorInput editInput = (IFileEditorInput)this.getEditorInput();
		try {
			// Markers are removed when the editor closes, so no validation results remain on the
			// file afterwards.
			TemplateHTMLValidate.deleteAllMarkers(editInput.getFile());
		} catch (CoreException e) {
			e.printStackTrace();
		}

		// Called after marker removal, since the editor input is still needed to reach the file.
		super.dispose();
	}
}
