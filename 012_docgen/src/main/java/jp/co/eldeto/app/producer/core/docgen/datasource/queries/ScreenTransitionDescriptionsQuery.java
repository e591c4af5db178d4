/*
 * Supplies the screen transition diagram's descriptions to the report as a DescriptionsResultSet,
 * using the shared description columns.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.st.ScreenTransitionComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 画面遷移図のDescriptionを取得するクエリ
 */
public class ScreenTransitionDescriptionsQuery extends AbstractScreenTracsitionQuery {

	public IResultSet executeQuery() throws OdaException {
		List<Description> descriptions = null;

		// The inherited component is used only when the inherited file is also set. Otherwise the
		// transition file named by the query text is loaded, and with neither, the result set
		// receives null.
		if(stComponent != null && file != null) {
			descriptions = stComponent.getDescriptions();
		} else if(queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			ScreenTransitionComponent st = ComponentUtil.loadScreenTransition(file);
			descriptions = st.getDescriptions();
		}

		return new DescriptionsResultSet(descriptions);
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
	}
}
