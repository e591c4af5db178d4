package jp.co.eldeto.system.workflow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import jp.co.eldeto.foundation.data.exception.DataImporterException;
import jp.co.eldeto.foundation.database.ConInfo;
import jp.co.eldeto.foundation.database.DatabaseAccessor;
import jp.co.eldeto.foundation.database.DatabaseManager;

import org.junit.Test;

/**
 * The importer runs the import in a transaction of its own and rolls it back when the import fails.
 */
public class WorkflowXmlImporterTest {

	@Test
	public void runtimeFailureIsRolledBackAndThrown() throws Exception {
		final List<String> calls = new ArrayList<String>();
		DatabaseManager.setSourceProvider(() -> new ByteArrayInputStream("<data-source/>".getBytes(StandardCharsets.UTF_8)));
		DatabaseManager.setDatabaseAccessor(new DatabaseAccessor() {
			public DataSource getDataSource(ConInfo info) {
				return null;
			}

			public Connection getConnection(ConInfo info) {
				return null;
			}

			public void beginTransaction() {
				calls.add("begin");
			}

			public boolean isTransaction() {
				return false;
			}

			public void commit() {
				calls.add("commit");
			}

			public void rollback() {
				calls.add("rollback");
			}
		});
		Map<String, Object> option = new HashMap<String, Object>();
		option.put("dataType", "contents");
		option.put("localeId", "en");
		option.put("fileName", "contents.xml");
		try {
			// outside a request there is no login group to import into
			new WorkflowXmlImporter().importData("run1", new ByteArrayInputStream("<contents/>".getBytes(StandardCharsets.UTF_8)), option);
			fail();
		} catch (DataImporterException e) {
			assertEquals("[begin, rollback]", calls.toString());
		}
	}
}
