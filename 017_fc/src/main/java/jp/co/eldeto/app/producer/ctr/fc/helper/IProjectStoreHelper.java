package jp.co.eldeto.app.producer.ctr.fc.helper;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

/**
 * プロジェクトの情報を取得するヘルパー
 */
public interface IProjectStoreHelper {

	/**
	 * FunctionComponentファイルを配置するルートフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 */
	IFolder getFunctionComponentFolder(IProject project);

	/**
	 * JavaScriptファイルを配置するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 */
	IContainer getJavaScriptFolder(IProject project);

	/**
	 * XSDファイルを保存するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return XSDファイルを保存するフォルダ
	 */
	IContainer getXSDFolder(IProject project);

	/**
	 * XSDモデルのJavaを保存するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return XSDモデルのJavaを保存するフォルダ
	 */
	IContainer getXSDJavaFolder(IProject project);

	/**
	 * Javaファイルを保存するフォルダを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return Javaファイルを保存するフォルダ
	 */
	IContainer getJavaSrcFolder(IProject project);

	/**
	 * プロジェクトに設定されたプロデューサーIDを取得
	 *
	 * @param project
	 *            プロジェクト
	 * @return プロデューサーID
	 */
	String getProducerId(IProject project);
}
