/*
 * Provider for the previous-term group wizard with one PreUpGroupSearchWizardPage. When that page
 * is the current page, the result is its checked options via the base class. Otherwise the adapter
 * gets a list holding only a selection made from this provider's class.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.SearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.PreUpGroupSearchWizardPage;

/**
 * 前期グループ選択ウィザードのプロバイダ。
 * 
 */
public class PreUpGroupSearchWizardProvider extends
		AbstractSinglePageSearchWizardProvider {

	/**
	 * ウィザードページが表示中の場合はデフォルト動作と同じ。それ以外ではオプション無しの選択を設定する。
	 * 
	 * {@inheritDoc}
	 */
	public void setResultTo(ISearchAdapter searchAdapter) throws Exception {
		if (searchWizardPage.isCurrentPage()) {
			super.setResultTo(searchAdapter);
		} else {
			// A fresh one-element list is built on each call, so no list is shared between calls.
			List<ISearchSelection> noOption = new ArrayList<ISearchSelection>();
			noOption.add(new SearchSelection(this.getClass()));
			searchAdapter.setSelections(noOption);
		}
	}

	/**
	 * {@link PreUpGroupSearchWizardPage}を返す。
	 * 
	 * {@inheritDoc}
	 */
	protected ISearchWizardPage createSearchWizardPage() throws Exception {
		return new PreUpGroupSearchWizardPage(this);
	}
}
