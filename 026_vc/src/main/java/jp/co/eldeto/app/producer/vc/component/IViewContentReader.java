package jp.co.eldeto.app.producer.vc.component;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.Interfaces;
import jp.co.eldeto.app.producer.core.model.vc.DependencyViewContent;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;

/**
 * View Content ファイルの解析結果を返す Reader クラスのインターフェースです。
 */
public interface IViewContentReader {

	/**
	 * View Content のコンテンツタイプを取得します。
	 * @return コンテンツタイプ
	 */
	public ViewContentType getViewContentType();


	/**
	 * View Content の依存コンテンツの情報を取得します。
	 * @param viewContentFile Content ファイル
	 * @return 依存コンテンツ一覧
	 * @throws ViewContentAccessException 取得に失敗した場合
	 */
	public EList<DependencyViewContent> getDependencyViewContents(IFile viewContentFile) throws ViewContentAccessException;


	/**
	 * View Content のインターフェースの情報を取得します。
	 * @param context 対象の View Component 情報
	 * @param viewContentFile Content ファイル
	 * @return インターフェース情報
	 * @throws ViewContentAccessException 解析に失敗した場合
	 */
	public Interfaces createInterfaces(ViewComponent context, IFile viewContentFile) throws ViewContentAccessException;

	/**
	 * 該当コンテンツ種別のファイル拡張子の一覧を取得します。
	 * @return 拡張子の一覧
	 */
	public List<String> getViewContentFileExtensions();

	/**
	 * View Content の中間ファイルを更新します。
	 * @param viewComponent 対象の View Component
	 * @param viewContentFile Content ファイル
	 */
	public void updateMiddleFileForJSP(ViewComponent viewComponent, IFile viewContentFile);
	
}
