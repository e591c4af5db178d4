/*
 * Workbench window action that, when run, builds a fixed series of tag definitions with
 * InitTagData and stores each one through TemplateHTMLTagManager.save. The saves run one after
 * another in the listed order. init keeps the window, and dispose and selectionChanged do nothing.
 */
package jp.co.eldeto.app.producer.vc.templatehtml.action;

import jp.co.eldeto.app.producer.vc.templatehtml.core.TemplateHTMLTagManager;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class TemplateHTMLTestAction implements IWorkbenchWindowActionDelegate {

	private IWorkbenchWindow window;

	@Override
	public void dispose() {
	}

	@Override
	public void init(IWorkbenchWindow window) {
		// The workbench calls init before any run, and the window reference is held for the life
		// of this delegate.
		this.window = window;
	}

	@Override
	public void run(IAction action) {
		//テスト用のデータを作成
		TemplateHTMLTagManager.save(InitTagData.createImDesignCssTag());
		TemplateHTMLTagManager.save(InitTagData.createFormTag());
		TemplateHTMLTagManager.save(InitTagData.createImConditionTag());
		TemplateHTMLTagManager.save(InitTagData.createImDecisionTag());
		TemplateHTMLTagManager.save(InitTagData.createImDesignCssTag());
		TemplateHTMLTagManager.save(InitTagData.createImFileDownloadFormTag());
		TemplateHTMLTagManager.save(InitTagData.createImTitleBarTag());
		TemplateHTMLTagManager.save(InitTagData.createImToolbarFrameTag());
		TemplateHTMLTagManager.save(InitTagData.createImToolbarLeftTag());
		TemplateHTMLTagManager.save(InitTagData.createImToolbarRightTag());
		TemplateHTMLTagManager.save(InitTagData.createRepeatTag());
		TemplateHTMLTagManager.save(InitTagData.createImIconTag());
		TemplateHTMLTagManager.save(InitTagData.createImFloatingCalendarTag());
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
	}

}
