/*
 * Matches the condition's pattern against the component's provider string, using the inherited
 * SearchPattern test.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * コンポーネントのプロバイダーマッチサービスです。
 * このクラスはAbstractTypeSearchServiceを継承します。
 *
 *
 */
public class ProviderMatchService extends AbstractTypeSearchService{

	@Override
	protected String getText(SearchComponent component,
			SearchCondition condition) {
		return component.getProvider();
	}

}
