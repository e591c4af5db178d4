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
	
	private boolean baseInitRunning;
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#init(org.eclipse.ui.IActionBars)
	 */
	@Override
	public void init(IActionBars bars) {
		// A new contributor is created on each init; its own init contributes its actions, so the
		// contribute methods skip them while the base init runs.
		contributor = new CompilationUnitEditorActionContributor();
		// It is given the same action bars and page as this contributor, so its actions show in
		// this editor's menus and toolbars.
		contributor.init(bars,getPage());
		
		baseInitRunning = true;
		try {
			super.init(bars);
		} finally {
			baseInitRunning = false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToMenu(org.eclipse.jface.action.IMenuManager)
	 */
	@Override
	public void contributeToMenu(IMenuManager menuManager) {
		if (!baseInitRunning) contributor.contributeToMenu(menuManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToCoolBar(org.eclipse.jface.action.ICoolBarManager)
	 */
	@Override
	public void contributeToCoolBar(ICoolBarManager coolBarManager) {
		if (!baseInitRunning) contributor.contributeToCoolBar(coolBarManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToStatusLine(org.eclipse.jface.action.IStatusLineManager)
	 */
	@Override
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		if (!baseInitRunning) contributor.contributeToStatusLine(statusLineManager);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.part.EditorActionBarContributor#contributeToToolBar(org.eclipse.jface.action.IToolBarManager)
	 */
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		if (!baseInitRunning) contributor.contributeToToolBar(toolBarManager);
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
