/*
 * Department search provider whose single wizard page is a DepartmentSearchWizardPage given this
 * provider, so it takes name, title and selection handling from the single-page base.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.DepartmentSearchWizardPage;

/**
 * 部門検索のプロバイダ。
 *
 */
public class DepartmentSearchWizardProvider extends AbstractSinglePageSearchWizardProvider {
	/**
	 * {@link DepartmentSearchWizardPage}を返す。
	 *
	 * {@inheritDoc}
	 */
	@Override
	protected ISearchWizardPage createSearchWizardPage() throws Exception {
		return new DepartmentSearchWizardPage(this);
	}
}
