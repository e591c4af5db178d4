package jp.co.eldeto.system.rcp.search.client.ui.providers;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.SearchWizardProviderContext;

/**
 * {@link ISearchWizardProvider}を実装する抽象クラス。
 * ウィザードページを持つ、持たないなど、型に関係なく共通している処理を実装する。
 *
 * @see AbstractSinglePageSearchWizardProvider
 * @see AbstractNoPageSearchWizardProvider
 */
abstract class AbstractSearchWizardProvider implements ISearchWizardProvider {

	/** コンテキスト */
	private SearchWizardProviderContext context;

	/**
	 * コンテキストを設定する。
	 *
	 * @param context
	 *            コンテキスト
	 */
	public void setContext(SearchWizardProviderContext context) {
		// The context is held without checks; getContext returns null until this is called.
		this.context = context;
	}

	/**
	 * コンテキストを返す。
	 *
	 * @return コンテキスト
	 */
	public SearchWizardProviderContext getContext() {
		return context;
	}

}
