package jp.co.eldeto.app.producer.xsd.editors;

import org.eclipse.jdt.internal.ui.javaeditor.CompilationUnitEditorActionContributor;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * XSDEditorのアクションコントロールクラス
 */
public class XSDEitorActionBarContributor extends MultiPageEditorActionBarContributor {

	private CompilationUnitEditorActionContributor contributor;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#init(org.eclipse.ui.IActionBars)
	 */
	@Override
	public void init(IActionBars bars) {
		// A new contributor is created on each init and has to exist before the base init, which
		// may call the contribute methods that use it.
		contributor = new CompilationUnitEditorActionContributor();
		// It is given the same action bars and page as this contributor, so its actions show in
		// this editor's menus and toolbars.
		contributor.init(bars,getPage());
		
		super.init(bars);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void contributeToMenu(IMenuManager menuManager) {
		contributor.contributeToMenu(menuManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToCoolBar(org.eclipse.jface.action.ICoolBarManager)
	 */
	@Override
	public void contributeToCoolBar(ICoolBarManager coolBarManager) {
		contributor.contributeToCoolBar(coolBarManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToStatusLine(org.eclipse.jface.action.IStatusLineManager)
	 */
	@Override
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		contributor.contributeToStatusLine(statusLineManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
	 */
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		contributor.contributeToToolBar(toolBarManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(org.eclipse.ui.IEditorPart)
	 */
	@Override
	public void setActivePage(IEditorPart activeEditor) {
		// Every page switch is forwarded to the contributor, and the bars are then refreshed so
		// their actions follow the newly active page.
		contributor.setActiveEditor(activeEditor);
		getActionBars().updateActionBars();
	}
}
