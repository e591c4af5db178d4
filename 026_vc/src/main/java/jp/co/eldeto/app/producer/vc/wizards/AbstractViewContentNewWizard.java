/*
 * Base for wizards that create view content files: it holds an editor-open mode and leaves page
 * creation and the list of generated file paths to subclasses.
 */
package jp.co.eldeto.app.producer.vc.wizards;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.Wizard;

/**
 * ContentNewWizardを実装するクラスの抽象クラス
 *
 */
public abstract class AbstractViewContentNewWizard extends Wizard implements
		IViewContentNewWizard {


	/**
	 * エディタを開くかのモード
	 */
	private int openEditorMode = 0;

	/**
	 *　エディタを開くかのモードを取得する
	 * @return openEditorMode
	 */
	public int getOpenEditorMode() {
		// The mode starts at 0, the value of MODE_OPEN_EDITOR in IViewContentNewWizard;
		// MODE_NOTOPEN_EDITOR is 1, and the setter accepts any int.
		return openEditorMode;
	}

	/**
	 * エディタを開くかのモードを設定する
	 * @param openEditorMode
	 */
	public void setOpenEditorMode(int openEditorMode) {
		this.openEditorMode = openEditorMode;
	}

	/**
	 * 新規作成ページ作成
	 * @param selection
	 * @param selectedProject
	 * @param contentPackage
	 * @param resettableProject
	 */
	protected abstract void createWizardPageInstances(ISelection selection, IProject selectedProject, String contentPackage, boolean resettableProject);


	/**
	 * 生成した全ファイルリストを取得する
	 * @return
	 */
	public abstract List<String> getAllGeneratedFilePaths();


}
