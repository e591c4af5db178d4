/*
 * Base for screen description queries: it keeps the ViewComponent found under VIEW_COMPONENT in
 * the context map for subclasses to read. The field stays null when the key is absent.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Map;

import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

/**
* 機能 : 画面説明書共通処理
*
*/
public abstract class AbstractScreenDefineQuery extends AbstractQuery {

	/** ビューコンポーネントプロパティ */
	public static final String VIEW_COMPONENT = AbstractScreenDefineQuery.class.getName() + ".viewComponent";

	/** ビューコンポーネント */
	protected ViewComponent viewComponent;

	//***************************************************************
	//メソッド
	//
	/* (非 Javadoc)
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * @param context 設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		viewComponent = (ViewComponent)context.get(VIEW_COMPONENT);
	}
}
