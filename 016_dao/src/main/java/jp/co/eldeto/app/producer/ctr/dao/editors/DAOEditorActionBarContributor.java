package jp.co.eldeto.app.producer.ctr.dao.editors;

import org.eclipse.datatools.sqltools.sqleditor.internal.SQLEditorActionContributor;
import org.eclipse.jface.action.ICoolBarManager;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

/**
 * toolbarやmenuの設定詳細は<br>
 * {@link SQLEditorActionContributor}に委譲し、
 * SQLエディタの機能を紐付けている。
 */
public class DAOEditorActionBarContributor extends MultiPageEditorActionBarContributor {

	private SQLEditorActionContributor contributor;

	private boolean baseInitRunning;

	/** {@inheritDoc} */
	@Override
	public void init(IActionBars bars) {
		// The SQL editor contributor's own init contributes its actions, so the contributeTo
		// methods skip them while super.init runs.
		contributor = new SQLEditorActionContributor();
		contributor.init(bars, getPage());
		baseInitRunning = true;
		try {
			super.init(bars);
		} finally {
			baseInitRunning = false;
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToMenu(IMenuManager menuManager) {
		if (!baseInitRunning) contributor.contributeToMenu(menuManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToCoolBar(ICoolBarManager coolBarManager) {
		if (!baseInitRunning) contributor.contributeToCoolBar(coolBarManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		if (!baseInitRunning) contributor.contributeToStatusLine(statusLineManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		if (!baseInitRunning) contributor.contributeToToolBar(toolBarManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
    public void setActivePage(IEditorPart activeEditor) {
		// The active page's editor goes to the SQL contributor, and then the action bars are
		// refreshed so the toolbar and menu follow the page.
		contributor.setActiveEditor(activeEditor);
        getActionBars().updateActionBars();
    }

}
