/*
 * Builds the diagram's right-click menu the way GMF does, then hides the entries with the ids
 * editMenu, filtersMenu and navigateMenu each time the menu items are fetched. The items stay in
 * the menu but are set invisible.
 */
package jp.co.melmelor.app.producer.db.dm.diagram.providers;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gmf.runtime.diagram.ui.providers.DiagramContextMenuProvider;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.IWorkbenchPart;

/**
 * コンテキストメニューのカスタマイズ
 * 
 *
 */
public class DMCustomContextMenuProvider extends DiagramContextMenuProvider {

	@Override
	public void buildContextMenu(IMenuManager menu) {
		// Nothing is added to the menu here; the filtering happens in getItems.
		super.buildContextMenu(menu);
	}

	public DMCustomContextMenuProvider(IWorkbenchPart part,
			EditPartViewer viewer) {
		super(part, viewer);
	}

	/*
	 * (個別部品選択時)右クリックメニューの表示をフィルタリングする。
	 * @see org.eclipse.jface.action.MenuManager#getItems()
	 */
	@Override
	public IContributionItem[] getItems() {
		// The same array is returned after filtering, and JFace menus do not show items set
		// invisible.
		IContributionItem[] ic = super.getItems();
		filterPopMenu(ic);
		return ic;
	}

	/**
	 * (個別部品選択時)右クリックメニューの表示をフィルタリングする。
	 * @param ic ContributionItem
	 */
	public void filterPopMenu(IContributionItem[] ic) {
		for (int j = 0; j < ic.length; j++) {
			// Items whose id is null never match, because equals is called on the literal.
			if ("editMenu".equals(ic[j].getId())) {
				ic[j].setVisible(false);
			} else if ("filtersMenu".equals(ic[j].getId())) {
				ic[j].setVisible(false);
			} else if ("navigateMenu".equals(ic[j].getId())) {
				ic[j].setVisible(false);
			}
		}
	}

}
