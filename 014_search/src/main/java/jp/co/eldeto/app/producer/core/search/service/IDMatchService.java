/*
 * Matches the pattern against the simple name that ComponentManager derives from the component's
 * ID, not against the ID string itself.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.component.ComponentManager;
import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

/**
 * コンポーネントのIDマッチサービスです。
 * このクラスはAbstractTypeSearchServiceを継承します。
 *
 */
public class IDMatchService extends AbstractTypeSearchService{

	@Override
	protected String getText(SearchComponent component, SearchCondition condition) {
		return ComponentManager.getComponentSimpleName(component.getId());
	}

}
