package jp.co.eldeto.app.producer.core.component.wizard;

import java.util.List;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * ページを提供するProviderクラス
 */
public interface IComponentNewWizardPageProvider {

	/**
	 * 部品の拡張子を取得する。
	 * 
	 * @return 部品の拡張子
	 */
	String getFileExtension();
	
	/**
	 * 部品ウイザードページのリストを取得する。
	 * 
	 * @param selection  選択しされた部品
	 * @return 部品ウイザードページのリスト
	 */
	List<IWizardPage> getComponentNewWizardPages(ISelection selection);

}
