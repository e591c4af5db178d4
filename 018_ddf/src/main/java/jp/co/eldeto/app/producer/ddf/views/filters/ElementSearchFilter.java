package jp.co.eldeto.app.producer.ddf.views.filters;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * ドメイン定義ビューアーの要素フィルタです。検索はビューアー自身が結果の木を作り直して行うため、
 * このフィルタは要素の表示・非表示に関わらず、すべての要素を通します。
 */
public class ElementSearchFilter extends ViewerFilter {

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) {
		// Every row passes, so this filter never hides any row of a result tree the search has
		// rebuilt.
		return true;
	}
}
