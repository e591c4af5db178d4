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

	/** {@inheritDoc} */
	@Override
	public void init(IActionBars bars) {
		// The SQL editor contributor must be created before super.init, because super.init may
		// call the contributeTo methods that delegate to it.
		contributor = new SQLEditorActionContributor();
		contributor.init(bars, getPage());
		super.init(bars);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToMenu(IMenuManager menuManager) {
		contributor.contributeToMenu(menuManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToCoolBar(ICoolBarManager coolBarManager) {
		contributor.contributeToCoolBar(coolBarManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToStatusLine(IStatusLineManager statusLineManager) {
		contributor.contributeToStatusLine(statusLineManager);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		contributor.contributeToToolBar(toolBarManager);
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
