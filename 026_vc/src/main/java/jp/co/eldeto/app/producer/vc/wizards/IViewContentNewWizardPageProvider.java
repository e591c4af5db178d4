package jp.co.eldeto.app.producer.vc.wizards;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * 画面コンポーネント生成用のウィザードページを提供するクラスのインターフェースです。<br>
 * 
 *
 */
public interface IViewContentNewWizardPageProvider {
	
	/**
	 * 扱う画面コンテンツ種別を取得します。
	 * @return 種別
	 */
	public ViewContentType getViewContentType();
	
	
	/**
	 * ウィザードページを生成します。
	 * @param aSelection
	 * @return ページ
	 */
	public List<IWizardPage> getViewContentNewWizardPages(ISelection aSelection);

}
