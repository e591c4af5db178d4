package jp.co.eldeto.system.session.jsunit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of running one path: the test files and the suites it ran, and the errors that kept
 * the file itself from running.
 */
public class JsTestSuiteResult implements JsTestCounter, Serializable {

	private static final long serialVersionUID = 1L;

	private final String path;
	/**
	 * A test file adds one entry here; a suite file adds one nested suite that holds what its
	 * paths ran.
	 */
	private final List<JsTestResult> tests = new ArrayList<JsTestResult>();
	private final List<JsTestSuiteResult> testSuites = new ArrayList<JsTestSuiteResult>();
	private final List<JsTestAssertResult> errors = new ArrayList<JsTestAssertResult>();

	public JsTestSuiteResult(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void addTest(JsTestResult test) {
		tests.add(test);
	}

	public void addTestSuite(JsTestSuiteResult suite) {
		testSuites.add(suite);
	}

	public void addError(JsTestAssertResult error) {
		errors.add(error);
	}

	public JsTestResult[] getTests() {
		return tests.toArray(new JsTestResult[tests.size()]);
	}

	public JsTestSuiteResult[] getTestSuites() {
		return testSuites.toArray(new JsTestSuiteResult[testSuites.size()]);
	}

	public JsTestAssertResult[] getErrors() {
		return errors.toArray(new JsTestAssertResult[errors.size()]);
	}

	/**
	 * The suite's own errors count in getErrorCount but not here, so a file that failed to run
	 * totals 0.
	 */
	public int getTotal() {
		int total = 0;
		for (JsTestResult test : tests) {
			total += test.getTotal();
		}
		for (JsTestSuiteResult suite : testSuites) {
			total += suite.getTotal();
		}
		return total;
	}

	public int getErrorCount() {
		// Starts with the suite's own errors (the file failed to run), then adds those of every
		// test and every nested suite.
		int count = errors.size();
		for (JsTestResult test : tests) {
			count += test.getErrorCount();
		}
		for (JsTestSuiteResult suite : testSuites) {
			count += suite.getErrorCount();
		}
		return count;
	}

	public int getFailureCount() {
		int count = 0;
		for (JsTestResult test : tests) {
			count += test.getFailureCount();
		}
		for (JsTestSuiteResult suite : testSuites) {
			count += suite.getFailureCount();
		}
		return count;
	}
}
