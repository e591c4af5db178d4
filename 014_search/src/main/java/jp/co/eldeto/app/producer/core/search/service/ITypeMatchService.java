package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * マッチングインターフェースです。
 *
 *
 */
public interface ITypeMatchService {

	/**
	 * コンポーネントがサーチ条件にマッチするか判定します。
	 *
	 * @param component 検索対象のコンポーネント情報
	 * @param condition サーチ条件
	 */
	boolean matches(SearchComponent component,SearchCondition condition);

}
