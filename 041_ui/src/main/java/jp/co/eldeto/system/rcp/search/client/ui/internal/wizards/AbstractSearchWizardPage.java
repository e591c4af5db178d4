/*
 * Base for the search wizard pages. It holds the provider given at construction and builds one
 * search logic object, on first request, from the search adapter in the provider's context.
 * Subclasses and their background runnables use that object for their server lookups. It also ends
 * the page chain and makes isCurrentPage public.
 */
package jp.co.eldeto.system.rcp.search.client.ui.internal.wizards;

import jp.co.eldeto.system.rcp.search.client.ui.ISearchAdapter;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardPage;
import jp.co.eldeto.system.rcp.search.client.ui.ISearchWizardProvider;
import jp.co.eldeto.system.rcp.search.client.ui.internal.logic.ISearchLogic;
import jp.co.eldeto.system.rcp.search.client.ui.internal.logic.SearchLogic;

import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;

/**
 * 統合検索ウィザード実装ページ抽象クラス。
 *
 */
abstract class AbstractSearchWizardPage
extends WizardPage
implements ISearchWizardPage {
	
	/** 検索プロバイダ */
	private final ISearchWizardProvider provider;
	/** 検索ロジック */
	private ISearchLogic searchLogic;
	
	/**
	 * コンストラクタ。
	 * @param pageName ページ名
	 * @param provider 検索プロバイダ
	 * @throws Exception 例外
	 */
	protected AbstractSearchWizardPage(final String pageName, final ISearchWizardProvider provider) throws Exception {
		super(pageName);
		
		this.provider = provider;
	}
	
	/**
	 * 検索ロジックを取得する。
	 * @return 検索ロジック
	 */
	protected ISearchLogic getSearchLogic() {
		// The logic is built on the first call only and then reused. The adapter's parameters and
		// connector provider are therefore read once per page.
		if(searchLogic == null) {
			ISearchAdapter adapter = getProvider().getContext().getSearchAdapter();
			searchLogic = new SearchLogic(adapter.getParameters(), adapter.getClientConnectorProvider());
		}
		
		return searchLogic;
	}
	
	/**
	 * 検索プロバイダを取得する
	 * @return 検索プロバイダ
	 */
	protected ISearchWizardProvider getProvider() {
		return provider;
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * 既定では、次ページは存在しない。
	 * </p>
	 */
	@Override
	public IWizardPage getNextPage() {
		// Returning null tells the JFace wizard there is no following page, so a subclass must
		// override this to chain pages.
		return null;
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * 内部検索ロジックから呼び出すため、publicメソッドとする。
	 * </p>
	 */
	@Override
	public boolean isCurrentPage() {
		// WizardPage declares this protected; the override only widens access to public.
		return super.isCurrentPage();
	}
}
