package jp.co.eldeto.system.rcp.search.client.ui;

/**
 * 検索で処理された結果のモデルを格納するためのインタフェースです.<br/>
 * 基本的にISearchWizardProviderの実装と対をなし、そのISearchWizardProviderのみが本インタフェースの実装を読み出すことが出来ます.
 * 
 */
public interface ISearchSelection {

	/**
	 * このモデルのMainとなる情報を取得します.<br/>
	 * キャストされる先のクラスはISearchWizardProviderの実装に依存します.
	 * 
	 * @param <M>
	 *            MainModelの型
	 * @return 実装依存のMainModel
	 */
	public <M> M getMainModel();

	/**
	 * このモデルのSubとなる情報を取得します.<br/>
	 * Subを持つ場合のみ、有効な値を持ちます.<br/>
	 * キャストされる先のクラスはISearchWizardProviderの実装に依存します.
	 * 
	 * @param <S>
	 *            SubModelの型
	 * @return 実装依存のSubModel or null
	 */
	public <S> S getSubModel();

	/**
	 * Subを持つかどうかを取得します.
	 * 
	 * @return Sub情報が設定されている場合はtrue
	 */
	public boolean hasSubModel();

	/**
	 * 実装ProviderのTypeを取得します.
	 * 
	 * @return 実装Providerのインタフェースに対するClassType
	 */
	public Class<? extends ISearchWizardProvider> getProviderType();
}
