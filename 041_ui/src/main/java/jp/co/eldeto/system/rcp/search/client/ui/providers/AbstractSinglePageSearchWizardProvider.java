/*
 * Base for providers that own exactly one wizard page, which the subclass builds in
 * createSearchWizardPage when createSearchWizardPages runs. That page then answers the first page
 * name, the target title and the page list. Its checked selections are passed to the search
 * adapter as the result.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;

/**
 * １つのウィザードページを持つ検索を提供するプロバイダの基底クラス。
 *
 */
abstract class AbstractSinglePageSearchWizardProvider extends
		AbstractSearchWizardProvider {

	/** {@link ISearchWizardPage} */
	protected ISearchWizardPage searchWizardPage;

	/**
	 *{@inheritDoc}
	 */
	public String getFirstPageName() {
		// createSearchWizardPages must run first; until then searchWizardPage is null and this
		// throws NullPointerException, as do the other page-backed methods here.
		return searchWizardPage.getName();
	}

	/**
	 *{@inheritDoc}
	 */
	public String getSearchTargetName() {
		return searchWizardPage.getTitle();
	}

	/**
	 *{@inheritDoc}
	 */
	public ISearchWizardPage[] getSearchWizardPages() {
		return new ISearchWizardPage[] { searchWizardPage };
	}

	/**
	 * チェックがついたオプションを返す。
	 *
	 * {@inheritDoc}
	 */
	@SuppressWarnings("deprecation")
	public void setResultTo(ISearchAdapter searchAdapter) throws Exception {
		// チェックがついたオプション
		List<ISearchSelection> selections = searchWizardPage.getSelections();

		// The page's selection list is handed to the adapter as returned.
		searchAdapter.setSelections(selections);
	}

	/**
	 * 自分が保持するウィザードページを作成する。
	 *
	 * {@inheritDoc}
	 */
	public void createSearchWizardPages() throws Exception {
		searchWizardPage = createSearchWizardPage();
	}

	/**
	 * 自分が保持するウィザードページを作成する。
	 *
	 * @return {@link ISearchWizardPage}
	 * @throws Exception 失敗時
	 */
	abstract protected ISearchWizardPage createSearchWizardPage() throws Exception;

}
