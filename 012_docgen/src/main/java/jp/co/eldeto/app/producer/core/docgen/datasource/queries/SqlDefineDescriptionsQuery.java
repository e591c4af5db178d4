/*
 * Supplies the DAO definition's descriptions to the report as a DescriptionsResultSet, dropping
 * the first one. The descriptions come from the inherited DAO component or from the DAO file named
 * by the query text.
 */
package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import java.util.Collections;
import java.util.List;

import jp.co.eldeto.app.producer.core.docgen.util.ComponentUtil;
import jp.co.eldeto.app.producer.core.docgen.util.ResourceUtil;
import jp.co.eldeto.app.producer.core.model.Description;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;

import org.eclipse.core.resources.IFile;
import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.eclipse.datatools.connectivity.oda.IResultSetMetaData;
import org.eclipse.datatools.connectivity.oda.OdaException;

/**
 * DAO定義の補足説明を取得するクエリ
 * ただし、最初のdescription(アクセス表説明)は取得しない
 */
public class SqlDefineDescriptionsQuery extends AbstractSqlDefineQuery {

	public IResultSet executeQuery() throws OdaException {
		List<Description> descriptions = null;

		if(daoComponent != null) {
			descriptions = daoComponent.getDescriptions();
		} else if(queryText != null && queryText.length() != 0) {
			IFile file = ResourceUtil.getWorkspaceFile(queryText);
			DAOComponent dao = ComponentUtil.loadDaoFile(file);
			descriptions = dao.getDescriptions();
		}

		// With no source, descriptions stays null and subList turns it into an empty list.
		return new DescriptionsResultSet(subList(descriptions));
	}

	/**
	 * 最初の一つ以外のdescriptionを返す
	 * @param descriptions
	 * @return descriptions
	 */
	private List<Description> subList(List<Description> descriptions) {
		if(descriptions == null || descriptions.isEmpty()) {
			return Collections.emptyList();
		}
		// Skips index 0: three descriptions yield the last two, and a single one yields an empty
		// list. The result is a view backed by the original list, not a copy.
		return descriptions.subList(1, descriptions.size());
	}

	@Override
	public IResultSetMetaData getMetaData() throws OdaException {
		return new ResultSetMetaData(DescriptionsResultSet.COLUMNS);
	}
}
