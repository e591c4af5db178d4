/*
 * Supplies the editor pages for the template HTML with Maskat view content type. The template HTML
 * pages come from the provider registered for plain TEMPLATE_HTML, and a transition.xml editor
 * page is then inserted right after the given index. The add path and the reopen path both end in
 * addTransitionXmlPage. That method resolves the view content file of the editor's component,
 * derives the transition XML file from it and adds an IMTransitionXmlEditor tab for it. A missing
 * view content file is reported as PartInitException.
 */
package jp.co.eldeto.app.producer.vc.maskat.editor;

import java.io.FileNotFoundException;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;
import jp.co.eldeto.app.producer.core.util.EditorUtil;
import jp.co.eldeto.app.producer.vc.component.ViewComponentManager;
import jp.co.eldeto.app.producer.vc.editors.IViewContentEditorProvider;
import jp.co.eldeto.app.producer.vc.editors.ViewComponentEditor;
import jp.co.eldeto.app.producer.vc.extension.ViewContentEditorManager;
import jp.co.eldeto.app.producer.vc.maskat.util.VCMaskatUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.PartInitException;

public class TemplateHTMLAndTransitionXmlEditorProvider implements IViewContentEditorProvider {

	@Override
	public ViewContentType getViewContentType() {
		return ViewContentType.TEMPLATE_HTML_WITH_MASKAT;
	}
	
	@Override
	public int addViewContentPages(final ViewComponentEditor viewComponentEditor) throws PartInitException {
		addViewContentPage(viewComponentEditor, 0);
		// Returns 0, the start index it was given, not the index of the added transition page,
		// which is 1.
		return 0;
	}

	@Override
	public int reopenViewContentPages(ViewComponentEditor viewComponentEditor)
			throws PartInitException {
		
		IViewContentEditorProvider provider = ViewContentEditorManager.getViewContentEditorProvider(ViewContentType.TEMPLATE_HTML);
		// After the delegate reopens its pages, the tab at index 2 is removed and a new transition
		// page goes in at 1 + 1 = 2, so this method returns 2.
		provider.reopenViewContentPages(viewComponentEditor);

		// 3ページ目のEditorを閉じる
		viewComponentEditor.removePage(2);
		
		// Editorを登録
		return addTransitionXmlPage(viewComponentEditor, 1);
	}

	@Override
	public int addViewContentPages(final ViewComponentEditor viewComponentEditor, final int pageIndex) throws PartInitException {
		addViewContentPage(viewComponentEditor, pageIndex);
		// Returns pageIndex itself; the transition page sits at pageIndex + 1.
		return pageIndex;
	}
	
	private int addViewContentPage(final ViewComponentEditor viewComponentEditor, final int pageIndex) throws PartInitException {

		IViewContentEditorProvider provider = ViewContentEditorManager.getViewContentEditorProvider(ViewContentType.TEMPLATE_HTML);
		provider.addViewContentPages(viewComponentEditor, pageIndex);
		
		return addTransitionXmlPage(viewComponentEditor, pageIndex);
	}

	private int addTransitionXmlPage(final ViewComponentEditor viewComponentEditor, final int pageIndex) throws PartInitException {
		IMTransitionXmlEditor transitionXmlEditor = new IMTransitionXmlEditor();

		// The transition page goes directly after the template HTML pages, so pageIndex 0 puts it
		// at 1.
		int transitionXmlEditorPageIndex = pageIndex + 1;
		IFile viewContentFile;
		try {
			viewContentFile = ViewComponentManager.getViewContentFile(viewComponentEditor.getViewComponent());
		} catch (FileNotFoundException e) {
			// Wraps the checked exception so callers of the page-adding methods only deal with
			// PartInitException.
			throw new PartInitException(e.getMessage(), e);
		}
		IFile transitionXmlFile = VCMaskatUtil.getTransitionXMLFile(viewContentFile);
		viewComponentEditor.addPage(transitionXmlEditorPageIndex, transitionXmlEditor, EditorUtil.toFileEditorInput(transitionXmlFile));
		viewComponentEditor.setPageText(transitionXmlEditorPageIndex, "transition.xml");
		viewComponentEditor.refreshActivePage(transitionXmlEditor);
		
		return transitionXmlEditorPageIndex;
	}
}
