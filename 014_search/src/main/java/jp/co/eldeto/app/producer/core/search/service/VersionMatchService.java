/*
 * Matches the condition's pattern against the component's version string, using the inherited
 * SearchPattern test.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * コンポーネントのバージョンマッチサービスです。
 * このクラスはAbstractTypeSearchServiceを継承します。
 *
 *
 */
public class VersionMatchService extends AbstractTypeSearchService {

	@Override
	protected String getText(SearchComponent component, SearchCondition condition) {
		return component.getVersion();
	}
}
