/*
 * Provider for the next-term group wizard, built on the single-page base with a
 * PreGroupSearchWizardPage. Its result depends on whether that page is currently shown: if so, the
 * checked options are passed on; otherwise one selection naming this provider's class is sent.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import java.util.ArrayList;
import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.SearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.PreGroupSearchWizardPage;

/**
 * 次期グループ選択ウィザードのプロバイダ。
 * 
 */
public class PreGroupSearchWizardProvider extends
		AbstractSinglePageSearchWizardProvider {

	/**
	 * {@inheritDoc}
	 */
	public void setContext(SearchWizardProviderContext context) {
		// Only delegates to the base, which stores the context for getContext.
		super.setContext(context);
	}

	/**
	 * ウィザードページが表示中の場合はデフォルト動作と同じ。それ以外ではオプション無しの選択を設定する。
	 * 
	 * {@inheritDoc }
	 */
	public void setResultTo(ISearchAdapter searchAdapter) throws Exception {
		// searchWizardPage must already exist from createSearchWizardPages, or this throws
		// NullPointerException.
		if (searchWizardPage.isCurrentPage()) {
			super.setResultTo(searchAdapter);
		} else {
			List<ISearchSelection> noOption = new ArrayList<ISearchSelection>();
			noOption.add(new SearchSelection(this.getClass()));
			searchAdapter.setSelections(noOption);
		}
	}

	/**
	 * {@link PreGroupSearchWizardPage}を返す。
	 * 
	 * {@inheritDoc}
	 */
	protected ISearchWizardPage createSearchWizardPage() throws Exception {
		return new PreGroupSearchWizardPage(this);
	}
}
