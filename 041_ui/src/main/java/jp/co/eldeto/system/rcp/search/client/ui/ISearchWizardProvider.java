package jp.co.eldeto.system.rcp.search.client.ui;

/**
 * 検索Wizardの動作を提供するProviderのインターフェースです.
 * 
 * <p>
 * インターフェースにより、当Providerの持つ名称・ページ定義・ページコンテキストを取得および当Providerに対してページ定義を動作させることが可能です.<br/>
 * </p>
 * 
 */
public interface ISearchWizardProvider {

	/**
	 * 検索対象の項目名を表現する文字列を取得します.
	 * 
	 * @return 検索対象名
	 */
	public String getSearchTargetName();

	/**
	 * 当Providerの持つ検索ページを取得します.
	 * 
	 * @return 検索ページの配列
	 */
	public ISearchWizardPage[] getSearchWizardPages();

	/**
	 * 最初に表示すべきページ名を取得します.
	 * 
	 * @return ページ名
	 */
	public String getFirstPageName();

	/**
	 * 自身が持つSearchWizardPageを構成します.
	 * 
	 * @throws Exception
	 *             何らかの予期しないエラー
	 */
	public void createSearchWizardPages() throws Exception;

	/**
	 * Pageで得られた選択結果をISearchAdapterに対して格納します.<br/>
	 * 
	 * @param searchAdapter
	 *            the search adapter
	 * @throws Exception
	 *             何らかの予期しないエラー
	 */
	public void setResultTo(ISearchAdapter searchAdapter) throws Exception;

	/**
	 * Providerが持つContextを設定します.
	 * 
	 * @param searchUiContext
	 *            the search ui context
	 */
	public void setContext(SearchWizardProviderContext searchUiContext);

	/**
	 * Providerが主に持つContextを取得します.<br/>
	 * Pageの処理は本Contextに依存します.
	 * 
	 * @return Context.
	 */
	public SearchWizardProviderContext getContext();
}
