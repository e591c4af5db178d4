package jp.co.eldeto.foundation.workflow.administrator;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Locale;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;

import jp.co.eldeto.foundation.workflow.administrator.model.MailTemplateDataModel;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.test.Platform;
import jp.co.eldeto.test.PostgresServer;

/**
 * Mail templates on PostgreSQL in the engine's unit-test mode (ut_local.properties, written here for the throw-away
 * server), their files in a storage area holding the shipped workflow parameters.
 */
public class MailTemplateManagerTest {

	private static final String GROUP = "default";

	@ClassRule
	public static final PostgresServer POSTGRES = new PostgresServer();

	private static File utLocal;
	private static Path fileRoot;
	private static String previousFileRoot;

	@BeforeClass
	public static void enterUnitTestMode() throws Exception {
		File classes = new File(MailTemplateManagerTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		utLocal = new File(classes, "jp/co/eldeto/system/workflow/unit/ut_local.properties");
		utLocal.getParentFile().mkdirs();
		try (Writer w = new FileWriter(utLocal, StandardCharsets.UTF_8)) {
			w.write("testMode=true\ntestMode.GroupId=" + GROUP + "\ntestMode.UserId=admin\ntestMode.locale=ja"
					+ "\nut.database.driver=org.postgresql.Driver\nut.database.url=" + POSTGRES.getUrl()
					+ "\nut.database.user=" + POSTGRES.getUser() + "\nut.database.password=\nut.database.autocommit=false\n");
		}
		Platform.runSql(POSTGRES, "/jp/co/eldeto/foundation/workflow/database/postgresql.schema.sql");
		Platform.useDatabase(POSTGRES, "<group-data-source><login-group-id>" + GROUP + "</login-group-id>"
				+ "<resource-ref-name>jdbc/test</resource-ref-name></group-data-source>");
		Platform.enterRequest(GROUP, new Locale("ja"));
		fileRoot = Files.createTempDirectory("workflow-files");
		Path storage = Paths.get("src/main/storage");
		try (Stream<Path> files = Files.walk(storage)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				Path target = fileRoot.resolve(storage.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target);
				}
			}
		}
		previousFileRoot = Registry.instance().getProperty("system/file-root");
		Registry.instance().setProperty("system/file-root", fileRoot.toString());
	}

	@AfterClass
	public static void leaveUnitTestMode() {
		Platform.leaveRequest();
		if (utLocal != null) {
			utLocal.delete();
		}
		if (previousFileRoot != null) {
			Registry.instance().setProperty("system/file-root", previousFileRoot);
		}
	}

	/** A template row whose path names another group's file: the row's delete leaves that file. */
	@Test
	public void deleteLeavesAFileOutsideTheGroupsMailFolder() throws Exception {
		Path other = fileRoot.resolve("im_workflow/data/other/master/mail/m1_ja.xml");
		Files.createDirectories(other.getParent());
		Files.write(other, "<mail/>".getBytes(StandardCharsets.UTF_8));
		MailTemplateDataModel row = new MailTemplateDataModel();
		row.setMailId("m1");
		row.setLocaleId("ja");
		row.setMailTemplatePath("im_workflow/data/other/master/mail/m1_ja.xml");
		try {
			new MailTemplateManager(GROUP).deleteMailTemplateData(row);
			fail("a path outside the group's mail folder is refused");
		} catch (Exception refused) {
			// refused: a WorkflowException on the server; here the error's log line fails first, as the platform's
			// messages (read through its permanent store) are not started in this test
		}
		assertTrue(Files.exists(other));
	}
}
