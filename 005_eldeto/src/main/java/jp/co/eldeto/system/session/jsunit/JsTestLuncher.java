package jp.co.eldeto.system.session.jsunit;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.ScriptRuntime;
import org.mozilla.javascript.Scriptable;

/**
 * Runs one script unit test file on the server and gives back its result.
 * <p>The path names a script under the pages folder, without ".js" ("xxx/abc" is
 * {@code <pages>/xxx/abc.js}); the pages folder is the system property {@link #PAGES_PROPERTY}
 * (default "pages"). A file that defines {@code suite()} is a suite: the function returns the paths
 * it runs. Any other file is a test: each of its functions whose name begins with "test" is run,
 * with {@code assertTrue}, {@code assertFalse}, {@code assertEquals} and {@code fail} at hand
 * (each takes an optional comment first).</p>
 */
public class JsTestLuncher {

	public static final String PAGES_PROPERTY = "jp.co.eldeto.system.session.jsunit.pages";

	private static final String[] ASSERTS = {"assertTrue", "assertFalse", "assertEquals", "fail"};

	/** the function being run; the assert functions record into it */
	private JsTestFunctionResult current;

	/**
	 * Runs the file at the path. The result holds the file's test (a test file) or the file's suite
	 * (a suite file), or the errors that kept the file from running.
	 */
	public JsTestSuiteResult execute(String path) {
		JsTestSuiteResult result = new JsTestSuiteResult(path);
		Context cx = Context.enter();
		try {
			// interpreted, so that the assert functions can read their line from the script stack
			cx.setOptimizationLevel(-1);
			run(cx, path, result, true);
		} finally {
			Context.exit();
		}
		return result;
	}

	/** runs one file and adds what it gives to the parent; a nested file that fails adds a suite with its error */
	private void run(Context cx, String path, JsTestSuiteResult parent, boolean top) {
		// A fresh scope for each file, so the globals and test functions of one file never show up
		// in the next file of a suite.
		Scriptable scope = cx.initStandardObjects();
		for (int i = 0; i < ASSERTS.length; i++) {
			// Put in the scope before the file is evaluated, so the file's top-level code can
			// already call them.
			scope.put(ASSERTS[i], scope, new Assert(ASSERTS[i]));
		}
		// A relative pages folder is resolved against the server process's working directory.
		File file = new File(System.getProperty(PAGES_PROPERTY, "pages"), path + ".js");
		JsTestAssertResult error;
		try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
			cx.evaluateReader(scope, reader, path + ".js", 1, null);

			Object suiteFunction = scope.get("suite", scope);
			if (suiteFunction instanceof Function) {
				// suite() must return an array-like object. Each element is turned into a string
				// path, and that path runs as a nested file.
				Object[] paths = cx.getElements((Scriptable) ((Function) suiteFunction).call(cx, scope, scope, new Object[0]));
				JsTestSuiteResult suite = new JsTestSuiteResult(path);
				for (int i = 0; i < paths.length; i++) {
					run(cx, ScriptRuntime.toString(paths[i]), suite, false);
				}
				parent.addTestSuite(suite);
			} else {
				parent.addTest(runTest(cx, scope, path));
			}
			// Success returns here; the code below runs only after a read error or a script error.
			return;
		} catch (IOException e) {
			error = new JsTestAssertResult(e.toString(), "", 0, false);
		} catch (RhinoException e) {
			// The script line on which the error was raised.
			error = new JsTestAssertResult(e.getMessage(), "", e.lineNumber(), false);
		}
		// The top file's error stays on the result itself. A nested file gets a suite of its own,
		// named by its path, so the failing file can be told apart.
		if (top) {
			parent.addError(error);
		} else {
			JsTestSuiteResult failed = new JsTestSuiteResult(path);
			failed.addError(error);
			parent.addTestSuite(failed);
		}
	}

	/** runs each function of the scope whose name begins with "test" */
	private JsTestResult runTest(Context cx, Scriptable scope, String path) {
		JsTestResult test = new JsTestResult(path);
		Object[] ids = scope.getIds();
		for (int i = 0; i < ids.length; i++) {
			String name = String.valueOf(ids[i]);
			Object value = scope.get(name, scope);
			if (!name.startsWith("test") || !(value instanceof Function)) {
				continue;
			}
			// A new result for each function, so the asserts a function makes are recorded under
			// it alone.
			current = new JsTestFunctionResult(name);
			try {
				((Function) value).call(cx, scope, scope, new Object[0]);
			} catch (RhinoException e) {
				// The error ends only this function: the asserts it made stay recorded, and the
				// next test function still runs.
				current.addError(new JsTestAssertResult(e.getMessage(), "", e.lineNumber(), false));
			}
			test.addFunction(current);
		}
		return test;
	}

	/** an assert function of the test scripts: records one assert in the running function */
	private class Assert extends BaseFunction {

		private static final long serialVersionUID = 1L;

		private final String name;

		Assert(String name) {
			this.name = name;
		}

		public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
			// The number of required arguments; one more argument in front is the comment. For
			// assertEquals('c', 1, 1), 3 > 2, so the comment is 'c' and the values start at index
			// 1.
			int needed = name.equals("fail") ? 0 : name.equals("assertEquals") ? 2 : 1;
			String comment = args.length > needed ? ScriptRuntime.toString(args[0]) : "";
			int first = args.length > needed ? 1 : 0;
			boolean success;
			String message;
			if (name.equals("assertEquals")) {
				// shallowEq is the script's ===, so 1 and '1' differ.
				success = ScriptRuntime.shallowEq(arg(args, first), arg(args, first + 1));
				message = success ? "OK" : "expected:<" + ScriptRuntime.toString(arg(args, first)) + "> but was:<" + ScriptRuntime.toString(arg(args, first + 1)) + ">";
			} else if (name.equals("fail")) {
				success = false;
				message = "fail";
			} else {
				// The value's truth must match the function: true for assertTrue, false for
				// assertFalse.
				success = ScriptRuntime.toBoolean(arg(args, first)) == name.equals("assertTrue");
				message = success ? "OK" : name + " failed";
			}
			// the error built here (not thrown) carries the script line of this call
			int line = Context.reportRuntimeError(message).lineNumber();
			// Before the first test function starts there is no function to record into, and the
			// assert is dropped.
			if (current != null) {
				current.addAssert(new JsTestAssertResult(message, comment, line, success));
			}
			return Context.getUndefinedValue();
		}

		private Object arg(Object[] args, int index) {
			// A missing argument reads as undefined, so assertTrue() fails instead of throwing.
			return index < args.length ? args[index] : Context.getUndefinedValue();
		}
	}
}
