package jp.co.eldeto.app.producer.vc.component;

import java.util.List;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;
import jp.co.eldeto.app.producer.core.model.vc.ViewContentType;

import org.eclipse.core.resources.IFile;

/**
 * One validator per content type, picked by getViewContentType; validate returns error messages,
 * and an empty list means the content is valid.
 */
public interface IViewContentValidator {

	/**
	 * View Content のコンテンツタイプを取得します。
	 * @return コンテンツタイプ
	 */
	ViewContentType getViewContentType();

	/**
	 * View Component に対し、View Content の内容が正しく設定されているかのチェックを行います。
	 *
	 * @param viewComponent 対象の View Component
	 * @param viewContentFile Content ファイル
	 * @return エラーメッセージの一覧
	 */
	List<String> validate(ViewComponent viewComponent, IFile viewContentFile);

}
