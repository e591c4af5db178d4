package jp.co.eldeto.system.rcp.search.client.ui;

import java.util.List;

import org.eclipse.jface.wizard.IWizardPage;

/**
 * 検索WizardのPageに対する抽象インタフェースです.<br/>
 * <p>
 * 自身が必須のページであるかどうか(任意のページへのアクセスを可能にするかどうか)と、自身が現在のページであるかを判断するフラグを持ちます.<br/>
 * ユーザが選択した結果を格納するリストを取得します.<br/>
 * </p>
 * 
 */
public interface ISearchWizardPage extends IWizardPage {

	/**
	 * Pageの持つ内容をクリアします.
	 */
	public void clearPage();

	/**
	 * 自身が必須のページであるかどうかを取得します.<br/>
	 * 必須である場合は、そのページを表示しない限り他のページへのアクセスを許可しません.
	 * 
	 * @return 必須ページの場合はtrue
	 */
	public boolean isRequiredPage();

	/**
	 * 自身が現在表示されているページであるかを示します.
	 * 
	 * @return 現在のページでtrue
	 */
	public boolean isCurrentPage();

	/**
	 * ユーザが選択した結果情報を取得します.
	 * 
	 * @return ユーザが選択した結果情報のリスト
	 */
	public List<ISearchSelection> getSelections() throws Exception;
}
