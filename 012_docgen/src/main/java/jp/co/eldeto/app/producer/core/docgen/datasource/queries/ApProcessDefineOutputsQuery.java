/*
 * Builds the output-side rows for one business process controller, mirroring the inputs query
 * except for the false flag. executeQuery uses the inherited file and controller, else loads a
 * controller from the workspace path in queryText, else returns an empty result set. getMetaData
 * shares ApProcessDefineIOResultSet's columns.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.ctr.BizProcessControllerComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * 処理定義単位からの出力情報のデータセットクラス.
 */
public class ApProcessDefineOutputsQuery extends AbstractApProcessDefineQuery {
	
	public IResultSet executeQuery() throws OdaException {
		String producerId = (ctrComponent == null) ? null : ctrComponent.getProducerId();
		
		if (file != null && ctrComponent != null) {
			// The false flag is what separates these rows from the inputs query, which passes
			// true.
			return new ApProcessDefineIOResultSet(ctrComponent, producerId, false);
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			BizProcessControllerComponent ctr = ComponentUtil.loadController(file);
			// The producer id is taken from the loaded controller because producerId above is null
			// when ctrComponent is null.
			return new ApProcessDefineIOResultSet(ctr, ctr.getProducerId(), false);
		}
		return new ApProcessDefineIOResultSet();
	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(ApProcessDefineIOResultSet.COLUMNS);
	}
	
}
