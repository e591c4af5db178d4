/*
 * Public group selection provider whose single wizard page is a PublicGroupSearchWizardPage. The
 * constructor only calls the base constructor, and all name, title and result handling comes from
 * the single-page base.
 */
package jp.co.eldeto.system.rcp.search.client.ui.providers;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.internal.wizards.PublicGroupSearchWizardPage;

/**
 * 公開グループ選択ウィザードのプロバイダ。
 *
 */
public class PublicGroupSearchWizardProvider extends AbstractSinglePageSearchWizardProvider {
	/**
	 * コンストラクタ
	 *
	 */
	public PublicGroupSearchWizardProvider() {
		super();
	}
	/**
	 * {@link PublicGroupSearchWizardPage}を返す。
	 *
	 * {@inheritDoc}
	 */
	protected ISearchWizardPage createSearchWizardPage() throws Exception {
		return new PublicGroupSearchWizardPage(this);
	}
}
