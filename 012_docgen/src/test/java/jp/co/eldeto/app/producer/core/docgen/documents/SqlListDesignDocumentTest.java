package jp.co.eldeto.app.producer.core.docgen.documents;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.co.eldeto.app.producer.core.docgen.datasource.queries.SqlListQuery;
import jp.co.eldeto.app.producer.core.model.dao.DAOComponent;
import jp.co.eldeto.app.producer.core.model.dao.DaoFactory;

import org.eclipse.birt.core.framework.Platform;
import org.eclipse.birt.report.engine.api.EngineConfig;
import org.eclipse.birt.report.engine.api.IReportEngine;
import org.eclipse.birt.report.engine.api.IReportEngineFactory;
import org.eclipse.birt.report.engine.api.IReportRunnable;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the BIRT report engine (plain class path, no OSGi) on the SQL definition list design: the DAOs handed in the
 * app context reach the report through the docgen ODA data source, and the written document carries their names.
 */
public class SqlListDesignDocumentTest {

	private static IReportEngine engine;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void startEngine() throws Exception {
		// Platform.startup must run before the factory lookup. One engine serves every test in
		// this class.
		EngineConfig config = new EngineConfig();
		Platform.startup(config);
		IReportEngineFactory factory = (IReportEngineFactory) Platform
				.createFactoryObject(IReportEngineFactory.EXTENSION_REPORT_ENGINE_FACTORY);
		engine = factory.createReportEngine(config);
	}

	@AfterClass
	public static void stopEngine() {
		// Teardown runs in reverse of startup: the engine is destroyed before the platform shuts
		// down.
		engine.destroy();
		Platform.shutdown();
	}

	@Test
	public void generatedDocumentListsTheDaos() throws Exception {
		ArrayList<DAOComponent> daos = new ArrayList<DAOComponent>();
		daos.add(dao("OrderSearchDao", "SELECT * FROM orders"));
		// The doubled quotes stay as literal text in the SQL. Only the ids and the first statement
		// are asserted.
		daos.add(dao("CustomerUpdateDao", "UPDATE customers SET name = ''x''"));

		IReportRunnable report;
		try (InputStream in = getClass().getResourceAsStream("/reports/SQL定義一覧.rptdesign")) {
			report = engine.openReportDesign(in);
		}
		Map<String, Object> context = new HashMap<String, Object>();
		// The DAO list reaches the report's data source only through this context key.
		context.put(SqlListQuery.DAO_COMPONENT, daos);
		// The temporary folder, and the output with it, is removed after each test.
		File out = new File(tmp.getRoot(), "sqllist.html");

		new SqlListDesignDocument().outputToFile(engine, report, "html", context, out);

		String html = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		assertTrue(html.contains("OrderSearchDao"));
		assertTrue(html.contains("CustomerUpdateDao"));
		// A SQL fragment is checked so that statement text, not only the ids, reaches the
		// document.
		assertTrue(html.contains("FROM orders"));
	}

	private static DAOComponent dao(String id, String sql) {
		DAOComponent dao = DaoFactory.eINSTANCE.createDAOComponent();
		dao.setId(id);
		dao.setSqlStatement(sql);
		return dao;
	}
}
