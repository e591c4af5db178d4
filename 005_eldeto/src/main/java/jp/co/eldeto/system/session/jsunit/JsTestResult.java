package jp.co.eldeto.system.session.jsunit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of one test file: the results of its test functions.
 */
public class JsTestResult implements JsTestCounter, Serializable {

	private static final long serialVersionUID = 1L;

	private final String path;
	/**
	 * Kept in the order the functions ran.
	 */
	private final List<JsTestFunctionResult> functions = new ArrayList<JsTestFunctionResult>();

	public JsTestResult(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public void addFunction(JsTestFunctionResult function) {
		functions.add(function);
	}

	public JsTestFunctionResult[] getFunctions() {
		return functions.toArray(new JsTestFunctionResult[functions.size()]);
	}

	/**
	 * A file with no test functions totals 0, and the action event then leaves it out.
	 */
	public int getTotal() {
		int total = 0;
		for (JsTestFunctionResult function : functions) {
			total += function.getTotal();
		}
		return total;
	}

	public int getErrorCount() {
		int count = 0;
		for (JsTestFunctionResult function : functions) {
			count += function.getErrorCount();
		}
		return count;
	}

	public int getFailureCount() {
		int count = 0;
		for (JsTestFunctionResult function : functions) {
			count += function.getFailureCount();
		}
		return count;
	}
}
