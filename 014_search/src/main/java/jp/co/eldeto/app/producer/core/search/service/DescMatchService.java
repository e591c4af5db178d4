/*
 * Matches the condition's pattern against the component's first description, using the inherited
 * SearchPattern test.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * コンポーネントの説明マッチサービスです。
 * このクラスはAbstractTypeSearchServiceを継承します。
 *
 *
 */
public class DescMatchService extends AbstractTypeSearchService {

	@Override
	protected String getText(SearchComponent component, SearchCondition condition) {
		return component.getFirstDesc();
	}

}
