package jp.co.melmelor.fw.producer.imscript.jsunittest.view.model;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import jp.co.eldeto.system.session.jsunit.JsTestLuncher;
import jp.co.melmelor.fw.producer.imscript.jsunittest.result.UnitTestResult;
import jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.JsTestActionEvent;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.model.Model4View.ListObject;
import jp.co.melmelor.fw.producer.imscript.jsunittest.view.model.Model4View.TreeObject;

public class Model4ViewTest {

	@Rule
	public TemporaryFolder pages = new TemporaryFolder();

	/** runs the given pages through the server's test event and reads its answer as the IDE does */
	private UnitTestResult run(String... paths) throws Exception {
		// points the server's launcher at this test's temporary folder; it is set again on every
		// run.
		System.setProperty(JsTestLuncher.PAGES_PROPERTY, pages.getRoot().getPath());
		Map<String, String> parameters = new HashMap<String, String>();
		// the event reads the number of files and then the parameters path0 up to path(n-1).
		parameters.put("imscript.unittest.files.length", String.valueOf(paths.length));
		for (int i = 0; i < paths.length; i++) {
			parameters.put("jp.co.eldeto.fw.producer.js.testing.path" + i, paths[i]);
		}
		// the request answers only getParameter; every other method gives null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletRequest.class}, (p, m, a) -> m.getName().equals("getParameter") ? parameters.get(a[0]) : null);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// collects the raw bytes the event writes; they hold one serialized result.
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) { body.write(b); }
			public boolean isReady() { return true; }
			public void setWriteListener(WriteListener listener) { }
		};
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] {HttpServletResponse.class}, (p, m, a) -> m.getName().equals("getOutputStream") ? out : null);

		new JsTestActionEvent().action(null, request, response);
		// the answer is a Java-serialized UnitTestResult, read back the same way the IDE reads it.
		return (UnitTestResult) new ObjectInputStream(new ByteArrayInputStream(body.toByteArray())).readObject();
	}

	private void page(String path, String script) throws Exception {
		// paths are given without ".js", as they are passed to run.
		File file = new File(pages.getRoot(), path + ".js");
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void testRunResultBecomesTreeFailureListAndCounts() throws Exception {
		page("calc/sum_test",
				"function testAdd() {\n"
				+ "  assertEquals(2, 1 + 1);\n"
				+ "}\n"
				+ "function testSub() {\n"
				+ "  assertTrue(true);\n"
				+ "  assertEquals(' minus ', 0, 3 - 2);\n"
				+ "}\n");
		// a syntax error, so the file does not load at all.
		page("broken", "function testX( {");

		Model4View model = new Model4View(run("calc/sum_test", "broken"));

		// the total counts test functions: 2 is testAdd and testSub. The broken file adds neither
		// a test nor an error.
		assertEquals(2, model.getTotal());
		assertEquals(1, model.getFailuresCount());
		assertEquals(0, model.getErrorCount());

		Object[] roots = model.getElements();
		assertEquals(2, roots.length);
		TreeObject test = (TreeObject) roots[0];
		assertEquals("test_result_failure", test.getType());
		assertEquals("calc/sum_test", test.toString());
		Object[] functions = test.getChildren();
		assertEquals("testAdd function_result", functions[0] + " " + ((TreeObject) functions[0]).getType());
		assertEquals("testSub function_result_failure", functions[1] + " " + ((TreeObject) functions[1]).getType());

		// the failed function is listed, with every assert it ran, located in its file
		Object[] failures = model.getFailuers();
		assertEquals(1, failures.length);
		// the function name and the file are joined by two spaces, a dash and two spaces.
		assertEquals("testSub  -  calc/sum_test", failures[0].toString());
		FailuresObject[] rows = (FailuresObject[]) ((ListObject) failures[0]).getMessage();
		assertEquals(2, rows.length);
		// passing asserts are listed too, with the text "OK".
		assertEquals("OK", rows[0].getMessage());
		assertEquals("expected:<0> but was:<1>", rows[1].getMessage());
		// the assert comment " minus " comes back as "minus ": the leading space goes, the
		// trailing one stays.
		assertEquals("minus ", rows[1].getCommont());
		assertEquals("calc/sum_test : 6", rows[1].getPathLine());

		// the file that does not load is a file error, shown by its message alone
		TreeObject broken = (TreeObject) roots[1];
		assertEquals("suite_test_result_unit_test_file_error", broken.getType());
		FailuresObject[] errors = (FailuresObject[]) broken.getMessage();
		assertEquals(1, errors.length);
		assertEquals("", errors[0].getPathLine());
	}

	@Test
	public void suiteIsCountedThroughItsNestedSuitesAndFailingOnesStayExpanded() throws Exception {
		// a suite names its pages without ".js", and a suite may name another suite.
		page("all", "function suite() { return ['a_test', 'more']; }");
		page("more", "function suite() { return ['b_test']; }");
		page("a_test", "function testA() { assertTrue(true); }");
		page("b_test", "function testB() { assertFalse(true); }\nfunction testC() { null.x; }");

		Model4View model = new Model4View(run("all"));

		// 3 is testA, testB and testC; the failed assertFalse in testB is a failure, and null.x in
		// testC is an error.
		assertEquals(3, model.getTotal());
		assertEquals(1, model.getErrorCount());
		assertEquals(1, model.getFailuresCount());
		Object[] roots = model.getElements();
		assertEquals(1, roots.length);
		// "more" holds both a failure and an error and is typed as an error, and "all" takes the
		// same type, so an error outranks a failure.
		assertEquals("all suite_test_result_error", roots[0] + " " + ((TreeObject) roots[0]).getType());
		Object[] children = ((TreeObject) roots[0]).getChildren();
		assertEquals("a_test test_result", children[0] + " " + ((TreeObject) children[0]).getType());
		assertEquals("more suite_test_result_error", children[1] + " " + ((TreeObject) children[1]).getType());
		// only the passing test is collapsed
		assertEquals(1, model.getCollapseTree().length);
		assertEquals(children[0], model.getCollapseTree()[0]);
		// both the failed and the erroring function are in the failure list.
		assertEquals(2, model.getFailuers().length);
	}

	@Test
	public void newResultReplacesTheOldCountsAndFailures() throws Exception {
		page("a_test", "function testA() { assertTrue(false); }");
		UnitTestResult result = run("a_test");
		Model4View model = new Model4View(result);

		// setting the same result again leaves the counts at 1, so a new result replaces the old
		// one rather than adding to it.
		model.setResult(result);

		assertEquals(1, model.getTotal());
		assertEquals(1, model.getFailuresCount());
		assertEquals(1, model.getFailuers().length);
	}
}
