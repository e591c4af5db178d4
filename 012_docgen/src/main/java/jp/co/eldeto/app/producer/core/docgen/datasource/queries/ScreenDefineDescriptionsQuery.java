/*
 * Supplies the descriptions of a screen's view component from the second one onward, reusing the
 * setup inherited from ScreenDefineMainQuery. The view component comes from the inherited field
 * when set, otherwise from the workspace file named by the query text. The list is trimmed before
 * it is wrapped in DescriptionsResultSet.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.vc.ViewComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 画面定義書の説明（2件目以降）用クエリークラス
 *
 */
public class ScreenDefineDescriptionsQuery extends ScreenDefineMainQuery  {

	@Override
	public IResultSet executeQuery() throws OdaException {
		List<Description> descriptions;
		if ( this.viewComponent != null ) {
			descriptions = this.viewComponent.getDescriptions();
		} else if ( this.queryText == null || this.queryText.length() == 0) {
			// With no view component and an empty or null query text there are no descriptions, so
			// the result set is empty.
			descriptions = null;
		} else {
			IFile file = ResourceUtil.getWorkspaceFile(this.queryText);
			ViewComponent vc = ComponentUtil.loadView(file);
			descriptions = vc.getDescriptions();
		}
		return new DescriptionsResultSet(subList(descriptions));
	}

	private List<Description> subList(List<Description> descriptions)
	{
		if ( descriptions == null || descriptions.isEmpty() ) {
			return Collections.emptyList();
		} else {
			// Skips the first description, so a single description gives an empty list; the result
			// is a view backed by the component's own list.
			return descriptions.subList(1, descriptions.size());
		}
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
	}
}
