package jp.co.eldeto.app.producer.ctr.dao.editors;

import org.eclipse.datatools.sqltools.sqleditor.internal.SQLEditorActionContributor;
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
		// The SQL editor contributor's own init contributes its actions; super.init calls this
		// class's empty contributeTo methods, so nothing is added twice.
		contributor = new SQLEditorActionContributor();
		contributor.init(bars, getPage());
		super.init(bars);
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
