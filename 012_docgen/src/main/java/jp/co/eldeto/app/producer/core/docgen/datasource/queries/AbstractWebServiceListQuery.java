/*
 * Base for web service list queries: it holds the list of WebserviceComponent objects supplied
 * through the context map.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.ArrayList;
import java.util.Map;

import jp.co.eldeto.app.producer.core.model.process.WebserviceComponent;

/**
 * 機能 : WebService説明書共通処理
 */
public abstract class AbstractWebServiceListQuery extends AbstractQuery {

	/** WebServiceリスト */
	public static final String WS_COMPONENT = WebServiceListQuery.class.getName() + ".wsComponent";

	/** WebServiceリスト */
	protected ArrayList<WebserviceComponent> webserviceComponent;

	// ***************************************************************
	// メソッド
	//
	/**
	 * 概要 : レポートデータソースデザインタイムエディタからの設定内容から各プロパティに値を設定する。
	 * 
	 * @param context
	 *            設定内容
	 */
	@Override
	protected void setupFromContext(Map<String, Object> context) {
		// The stored value must be an ArrayList itself, not merely some List, or the cast fails;
		// the element type is not checked at runtime because of generic erasure.
		webserviceComponent = (ArrayList<WebserviceComponent>) context.get(WS_COMPONENT);
	}

}
