package jp.co.eldeto.system.workflow.javascript.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import jp.co.eldeto.foundation.service.provider.Platform;
import jp.co.eldeto.foundation.workflow.administrator.model.ContentsDataModel;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.workflow.util.WorkflowExportUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The import script API as a script uses it: a file in the export format (as WorkflowExportUtil writes it) is read,
 * each piece of data is put in a temporary file of its own and listed, and removeTemporary clears them again.
 */
public class WorkflowImportUtilObjectScriptTest {

	@Rule
	public TemporaryFolder root = new TemporaryFolder();

	private static ContentsDataModel contents(String localeId, String name) {
		ContentsDataModel model = new ContentsDataModel();
		model.setContentsId("c1");
		model.setLocaleId(localeId);
		model.setContentsName(name);
		return model;
	}

	@Test
	public void scriptListsTheDataOfAnExportFile() throws Exception {
		// The file root points at this test's temporary folder and is put back afterwards; if no
		// value was set before, it is left pointing there.
		String previous = Platform.getEnvironment().getProperty("system/file-root");
		Registry.instance().setProperty("system/file-root", root.getRoot().getPath());
		try {
			String xml = new WorkflowExportUtil("default").getXML("contents", "c1", contents("en", "Order"), contents("ja", "注文"));
			// The folder the script's 'exp.xml' is looked up in, under the file root, for the
			// 'default' group the script passes.
			File dir = root.newFolder("im_workflow", "data", "default", "import_export");
			// Written as UTF-16, with an XML declaration that names the same encoding.
			Files.write(new File(dir, "exp.xml").toPath(),
					("<?xml version=\"1.0\" encoding=\"UTF-16\"?>\r\n<data>" + xml + "</data>").getBytes("UTF-16"));

			Context cx = Context.enter();
			try {
				ScriptableObject scope = cx.initStandardObjects();
				ScriptableObject.defineClass(scope, WorkflowImportUtilObject.class, false);
				Object text = cx.evaluateString(scope,
						"var util = new WorkflowImportUtil('default');"
						+ "var list = util.inputXMLFile('ja', ['exp.xml']);"
						+ "var item = list.data[0];"
						+ "var dir = util.getOutputDir().data;"
						+ "[list.resultFlag, list.data.length, item.dataType, item.id, item.name, dir, item.fileName].join('|')",
						"test", 1, null);
				String[] result = Context.toString(text).split("\\|");
				// Only these five fields are fixed. The name is the Japanese one, chosen by the
				// 'ja' locale given to inputXMLFile. The folder and file name change from run to
				// run.
				assertEquals("true|1|contents|c1|注文", String.join("|", result[0], result[1], result[2], result[3], result[4]));
				File temp = new File(dir, result[5] + "/" + result[6]);
				assertTrue(new String(Files.readAllBytes(temp.toPath()), "UTF-16").contains("<contentsName type=\"string\">注文</contentsName>"));

				// A single file name is accepted in place of an array.
				Object single = cx.evaluateString(scope,
						"var one = util.inputXMLFile('ja', 'exp.xml');"
						+ "[one.resultFlag, one.data[0].name].join('|')",
						"test", 2, null);
				assertEquals("true|注文", Context.toString(single));

				cx.evaluateString(scope, "util.removeTemporary()", "test", 3, null);
				// removeTemporary removes the whole folder the temporary file was in, not only the
				// file.
				assertFalse(temp.getParentFile().exists());
			} finally {
				Context.exit();
			}
		} finally {
			if (previous != null) {
				Registry.instance().setProperty("system/file-root", previous);
			}
		}
	}
}
