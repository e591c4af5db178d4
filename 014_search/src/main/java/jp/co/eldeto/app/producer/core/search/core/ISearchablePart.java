/*
 * Contract for a UI part that runs searches: it receives a list of search conditions and is told
 * when a search begins, is cancelled or is done. It takes results as maps from file to search
 * component. It builds its result viewer and progress bar sections inside a given SWT parent.
 */
package jp.co.eldeto.app.producer.core.search.core;

import java.util.List;
import java.util.Map;

import jp.co.eldeto.app.producer.core.search.component.SearchComponent;
import jp.co.eldeto.app.producer.core.search.ui.base.ResultViewerSection;
import jp.co.eldeto.app.producer.core.search.ui.base.SearchProcessBar;

import org.eclipse.core.resources.IFile;
import org.eclipse.swt.widgets.Composite;

public interface ISearchablePart {
	
	/**
	 * 検索操作が完了した時の処理を記述します.
	 */
	void doneSearch();
	
	/**
	 * 検索操作がキャンセルされた時の処理を記述します.
	 */
	void cancelSearch();
	
	/**
	 * 検索操作をする時の処理を記述します.
	 */
	void beginSearch();
	
	/**
	 * 検索結果を追加する時の処理を記録します.
	 */
	void addResult(Map<IFile, SearchComponent> result);
	
	void clear();

	void stopSearch();

	ResultViewerSection createResultViewerSection(Composite parent);

	SearchProcessBar createSearchProcessBar(Composite parent);

	void search(List<SearchCondition> conditions);

	void close();

	Object getParent();

	void setParent(Object parent);
}
