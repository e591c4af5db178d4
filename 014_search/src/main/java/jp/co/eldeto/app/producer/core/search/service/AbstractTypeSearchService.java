/*
 * Implements matching as a pattern test. Each call builds an Eclipse SearchPattern from the
 * condition's pattern string and tests it against one text field that a subclass takes from the
 * component.
 */
package jp.co.eldeto.app.producer.core.search.service;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.core.SearchCondition;

import org.eclipse.ui.dialogs.SearchPattern;

/**
 * タイプマッチサービスの抽象クラスです。
 * このクラスはITypeMatchServiceを実装します。
 *
 *
 */
public abstract class AbstractTypeSearchService implements ITypeMatchService {

	public boolean matches(SearchComponent component,SearchCondition condition){
		// A fresh pattern is built for every component, so nothing is kept between calls.
		SearchPattern searchPattern = createSearchPattern(condition);
		String text = getText(component,condition);
		return searchPattern.matches(text);
	}

	protected SearchPattern createSearchPattern(SearchCondition condition){
		String pattern = condition.getPattern();
		SearchPattern searchPattern = new SearchPattern();
		searchPattern.setPattern(pattern);
		return searchPattern;
	}

	protected abstract String getText(SearchComponent component,SearchCondition condition);

}
