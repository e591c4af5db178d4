package jp.co.eldeto.app.producer.vc.wizards;

import java.io.IOException;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * IWizardPageの拡張インターフェースです。<br>
 * 画面リソース作成用のWizardのオーパーライドします。
 *
 */
public interface IViewContentNewWizardPage extends IWizardPage {

	/**
	 * 作成対象プロジェクトを取得します。
	 *
	 * @return 選択されているIProjectオブジェクト
	 */
	public IProject getSelectedProject();

	/**
	 * 作成対象のプロジェクトを設定します。
	 *
	 * @param aProject プロジェクト
	 */
	public void setProject(IProject aProject);

	/**
	 * Viewコンポーネントのファイルが設定されている際の、コンテンツファイルタイプを取得します。
	 * @return コンテンツ種別
	 */
	public ViewContentType getViewContentType();


	/**
	 * ウィザードに入力された情報を基に、<br>
	 * 選択されたViewコンテンツファイルタイプを新規に作成し保存します。
	 *
	 * @param aProgressMonitor 進捗退治
	 * @throws IOException IO例外
	 */
	public void saveNewViewContent( IProgressMonitor aProgressMonitor ) throws IOException;

}
