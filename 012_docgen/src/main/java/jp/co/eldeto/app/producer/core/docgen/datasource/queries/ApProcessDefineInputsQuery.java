/*
 * Builds the input-side rows for one business process controller. executeQuery uses the file and
 * controller already set on the inherited fields if both are present. Otherwise it loads a
 * controller from the workspace path in queryText, and with neither it returns an empty result
 * set. getMetaData reports the columns shared with the outputs query through
 * ApProcessDefineIOResultSet.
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
 * 処理定義単位からの入力情報のデータセットクラス.
 */
public class ApProcessDefineInputsQuery extends AbstractApProcessDefineQuery {
	
	public IResultSet executeQuery() throws OdaException {
		String producerId = (ctrComponent == null) ? null : ctrComponent.getProducerId();
		
		// A controller without a file does not take this branch; it falls through to the queryText
		// path.
		if (file != null && ctrComponent != null) {
			// The true flag is the only difference from the outputs query, which passes false to
			// the same constructor.
			return new ApProcessDefineIOResultSet(ctrComponent, producerId, true);
		} else if (queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			BizProcessControllerComponent ctr = ComponentUtil.loadController(file);
			// The producer id is read from the freshly loaded controller, because the producerId
			// computed above is null whenever ctrComponent is null.
			return new ApProcessDefineIOResultSet(ctr, ctr.getProducerId(), true);
		}
		return new ApProcessDefineIOResultSet();
	}
	
	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(ApProcessDefineIOResultSet.COLUMNS);
	}
	
}
