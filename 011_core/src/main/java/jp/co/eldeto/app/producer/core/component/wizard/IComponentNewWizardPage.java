package jp.co.eldeto.app.producer.core.component.wizard;

import java.io.IOException;

import jp.co.eldeto.app.producer.core.model.Component;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.wizard.IWizardPage;

/**
 * 新規作成ウザードページに対するIF
 */
public interface IComponentNewWizardPage extends IWizardPage {

	/**
	 * 選択プロジェクトを取得する。
	 * 
	 * @return 選択されたプロジェクト
	 */
	IProject getSelectedProject();

	/**
	 * 入力により生成された部品オブジェクトを取得する。
	 * 
	 * @return 生成された部品オブジェクト
	 */
	Component getNewComponent();

	/**
	 * 生成された部品を保存する。
	 * 
	 * @param monitor 進捗モニタ
	 * @return 保存されたファイル
	 * @throws IOException IOエラー
	 */
	IFile saveNewComponent(IProgressMonitor monitor) throws IOException;

	/**
	 * フォルダIDを取得する。
	 * 
	 * @return フォルダID
	 */
	String getFolderId();

	/**
	 * 拡張子を取得する。
	 * 
	 * @return 拡張子を取得する。
	 */
	String getFileExtension();

	/**
	 * リソースタイプを取得する。
	 * 
	 * @return リソースタイプを取得する。
	 */
	long getFileType();

	/**
	 * 作成時にエディタも開くかを設定する。
	 * 
	 * @param openOnCreate エディタを開く：true
	 */
	void setEditorOpenOnCreate(boolean openOnCreate);

	/**
	 * 作成時にエディタも開くかを取得する。
	 * 
	 * @return エディタを開く：true
	 */
	boolean isEditorOpenOnCreate();


	/**
	 * 新規部品ファイルのURIを取得する。
	 * 
	 * @return 新規部品ファイルのURI
	 */
	URI getNewComponentFileURI();

	/**
	 * 新規部品ファイルの最終更新日にセットする。
	 */
	void setLastUpdateToComponent();

	/**
	 * プロジェクトをセットする。
	 * 
	 * @param project セットするプロジェクト
	 */
	void setProject(IProject project);

	/**
	 * コンポーネントとして変更する。
	 * 
	 * @param component 変更するコンポーネント
	 */
	void replaceNewComponent(Component component);

	/**
	 * 新規作成するコンポーネントファイルを返す
	 * 
	 * @return 新規作成するコンポーネントファイル
	 */
	IFile getNewComponentFile();

	/**
	 * コンポーネントの名前をセットする。
	 * 
	 * @param name 設定する名前
	 */
	void setComponentName(String name);
}
