/*
 * User search provider whose one wizard page is a UserSearchWizardPage built with this provider;
 * page name, title and selections come from the single-page base.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.UserSearchWizardPage;

/**
 * ユーザ検索のプロバイダ。
 *
 */
public class UserSearchWizardProvider extends AbstractSinglePageSearchWizardProvider {
	/**
	 * {@link UserSearchWizardPage}を返す。
	 *
	 * {@inheritDoc}
	 */
	@Override
	protected ISearchWizardPage createSearchWizardPage() throws Exception {
		return new UserSearchWizardPage(this);
	}
}
