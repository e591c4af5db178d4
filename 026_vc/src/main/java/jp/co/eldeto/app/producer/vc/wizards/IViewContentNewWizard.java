package jp.co.eldeto.app.producer.vc.wizards;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.jface.wizard.IWizard;

/**
 * 画面リソースファイル作成ウィザードのインターフェースです。<br>
 * 画面リソースファイル作成を行うウィザードには、当インターフェースを実装します。
 *
 */
public interface IViewContentNewWizard extends IWizard{

	/**
	 * エディタ[open]
	 */
	public static final int MODE_OPEN_EDITOR = 0;

	/**
	 * エディタ[not open]
	 */
	public static final int MODE_NOTOPEN_EDITOR = 1;


	/**
	 * Viewコンポーネントのファイルが設定されている際の、コンテンツファイルタイプを取得します。
	 * @return コンテンツ種別
	 */
	public ViewContentType getViewContentType();

	/**
	 * コンテンツファイルのフルパス名を取得します。
	 * @return フルパス名
	 */
	public String getContentPathFullName();

}
