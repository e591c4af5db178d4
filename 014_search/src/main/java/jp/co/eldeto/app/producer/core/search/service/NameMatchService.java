/*
 * Matches the condition's pattern against the component's name, using the inherited SearchPattern
 * test.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * コンポーネントのネームマッチサービスです。
 * このクラスはAbstractTypeSearchServiceを継承します。
 *
 *
 */
public class NameMatchService extends AbstractTypeSearchService {

	@Override
	protected String getText(SearchComponent component, SearchCondition condition) {
		return component.getName();
	}

}
