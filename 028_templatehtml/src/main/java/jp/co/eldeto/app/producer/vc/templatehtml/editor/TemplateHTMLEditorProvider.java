/*
 * Supplies the TEMPLATE_HTML content pages of a multi-page view component editor. Adding pages
 * creates a TemplateHTML editor page for the component's file at a given index, then appends a
 * preview page bound to the same input. Reopening replaces the page at index 1 with a fresh editor
 * page and adds no preview, so an existing preview page is kept. Every path goes through the
 * three-argument helper, which returns the index of the editor page, never the preview.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.editor;

import java.io.FileNotFoundException;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.editors.IViewContentEditorProvider;
import jp.co.eldeto.app.producer.vc.editors.ViewComponentEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;

/**
 * TemplateHTMLエディタのプロバイダ。
 */
public class TemplateHTMLEditorProvider implements IViewContentEditorProvider {

	@Override
	public ViewContentType getViewContentType() {
		// Tells callers which kind of view content this provider handles.
		return ViewContentType.TEMPLATE_HTML;
	}

	@Override
	public int addViewContentPages(ViewComponentEditor viewComponentEditor) throws PartInitException {

		// ページを追加します。
		return this.addViewContentPage(viewComponentEditor, 0);
	}

	@Override
	public int reopenViewContentPages(ViewComponentEditor viewComponentEditor) throws PartInitException {
		// インデックス1のページを除去し、再度ページを追加します。
		viewComponentEditor.removePage(1);
		// Passing false here stops a second preview page from being appended on each reopen.
		return addViewContentPage(viewComponentEditor, 1, false);
	}

	@Override
	public int addViewContentPages(ViewComponentEditor viewComponentEditor, int index) throws PartInitException {

		// ページを追加します。
		return this.addViewContentPage(viewComponentEditor, index);
	}

	/**
	 * ファイルを編集するエディタのページとプレビューのページをマルチページエディタに追加します。
	 *
	 * @param viewComponentEditor
	 *            マルチページエディタ
	 * @param index
	 *            エディタのページを追加する位置
	 * @return 追加したエディタのページを指し示すインデックス
	 * @throws PartInitException
	 *             エディタの生成に失敗した場合
	 */
	private int addViewContentPage(ViewComponentEditor viewComponentEditor, int index) throws PartInitException {
		// Both public add methods reach this, so a first-time add always brings a preview page.
		return this.addViewContentPage(viewComponentEditor, index, true);
	}

	/**
	 * Does the real work; addPreview chooses between a full add and the editor-only reopen.
	 */
	private int addViewContentPage(ViewComponentEditor viewComponentEditor, int index, boolean addPreview)
			throws PartInitException {

		// TemplateHTMLエディタを生成します。
		TemplateHTMLEditor templateHTMLEditor = new TemplateHTMLEditor();

		IFile viewContentFile;
		try {
			viewContentFile = ViewComponentManager.getViewContentFile(viewComponentEditor.getViewComponent());
		} catch (FileNotFoundException e) {
			// Wraps a missing file as a PartInitException, keeping its message and cause, so
			// callers handle only the declared exception type.
			throw new PartInitException(e.getMessage(), e);
		}
		// ファイルをエディタ入力型に変換します。
		IEditorInput editorInput = EditorUtil.toFileEditorInput(viewContentFile);

		// エディタを追加します。
		viewComponentEditor.addPage(index, templateHTMLEditor, editorInput);

		// ページ名を設定します。
		viewComponentEditor.setPageText(index, "TemplateHTML");

		// エディタのアクティブを更新します。
		viewComponentEditor.refreshActivePage(templateHTMLEditor);

		// On reopen this returns before a preview is built, so the editor page is the only page
		// changed.
		if (!addPreview) {
			return index;
		}

		ViewComponentEditorPreview viewPreview = new ViewComponentEditorPreview(viewComponentEditor.getViewComponent());

		// プレビューを追加します。
		int pageIndex = viewComponentEditor.addPage(viewPreview, editorInput);

		// ページ名を設定します。
		viewComponentEditor.setPageText(pageIndex, "Preview");

		// For example, with index 0 the editor sits at 0, the preview follows it, and 0 is
		// returned.
		return index;
	}
}
