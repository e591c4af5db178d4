/*
 * Base for providers that search without any wizard page. It reports no first page and an empty
 * page list, page creation does nothing, and handing it selections is refused, so subclasses only
 * supply the target name and the result.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import java.util.List;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchSelection;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;

/**
 * ウィザードページを持たない検索を提供するプロバイダの基底クラス。
 *
 */
abstract class AbstractNoPageSearchWizardProvider extends
		AbstractSearchWizardProvider {

	/**
	 * コンストラクタ
	 *
	 */
	public AbstractNoPageSearchWizardProvider() {
		super();
	}

	/**
	 *{@inheritDoc}
	 */
	public String getFirstPageName() {
		return null;
	}

	/**
	 *{@inheritDoc}
	 */
	public ISearchWizardPage[] getSearchWizardPages() {
		// A new empty array is returned on each call.
		return new ISearchWizardPage[] {};
	}

	/**
	 *{@inheritDoc}
	 */
	public void setSelections(List<ISearchSelection> selections) {
		// ウィザードページを表示しないので、このメソッドはサポートしない
		throw new UnsupportedOperationException();
	}

	/**
	 * ウィザードページが無いので、何もしない。
	 */
	public void createSearchWizardPages() throws Exception {
	}

}
