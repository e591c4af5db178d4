/*
 * Matches the pattern against the component's update date as text, so the pattern has to fit the
 * date's string form.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * コンポーネントのアップデートデートマッチサービスです。
 * このクラスはAbstractTypeSearchServiceを継承します。
 *
 *
 */
public class UpdateDateMatchService extends AbstractTypeSearchService {

	@Override
	protected String getText(SearchComponent component, SearchCondition condition) {
		return component.getUpdate_date();
	}

}
