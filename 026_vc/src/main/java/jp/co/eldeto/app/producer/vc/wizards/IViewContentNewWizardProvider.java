package jp.co.eldeto.app.producer.vc.wizards;

import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.resources.IProject;

/**
* ViewContent ニューウィザード Provider インターフェイス
*
 */
public interface IViewContentNewWizardProvider {

	/**
	 * ViewContentType を返す
	 *
	 * @return ViewContentType
	 */
	public ViewContentType getViewContentType();

	/**
	 * ViewContent ニューウィザードを返す
	 * @param selectProject 新規ファイル生成先プロジェクト
	 * @param packageStr 新規ファイル生成パッケージパス
	 * @param resettableProject プロジェクトをリセットするかどうかのフラグ
	 * @return IViewContentNewWizard ViewContent ニューウィザード
	 */
	public IViewContentNewWizard getViewContentNewWizard(IProject selectProject, String packageStr, boolean resettableProject);
}
