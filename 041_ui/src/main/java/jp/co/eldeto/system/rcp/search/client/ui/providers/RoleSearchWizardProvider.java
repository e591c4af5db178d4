/*
 * Role search provider that supplies a RoleSearchWizardPage as its one page and relies on the
 * single-page base for name, title and selections.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.RoleSearchWizardPage;

/**
 * 権限検索ウィザードのプロバイダ。
 * 
 */
public class RoleSearchWizardProvider extends
		AbstractSinglePageSearchWizardProvider {

	/**
	 * {@link RoleSearchWizardPage}を返す。
	 * 
	 * {@inheritDoc}
	 */
	@Override
	protected ISearchWizardPage createSearchWizardPage() throws Exception {
		return new RoleSearchWizardPage(this);
	}

}
