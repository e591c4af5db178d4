package jp.co.eldeto.app.producer.core.docgen.datasource.queries;

import static org.junit.Assert.assertFalse;

import org.eclipse.datatools.connectivity.oda.IResultSet;
import org.junit.Test;

/**
 * The logical ER diagram query without a data model diagram gives an empty result.
 */
public class LogicalERDQueryTest {

	@Test
	public void queryWithoutDiagramHasNoRows() throws Exception {
		LogicalERDQuery query = new LogicalERDQuery();
		// An empty query text with no diagram must still yield a result set, just one without
		// rows.
		query.prepare("");

		IResultSet resultSet = query.executeQuery();

		assertFalse(resultSet.next());
	}
}
