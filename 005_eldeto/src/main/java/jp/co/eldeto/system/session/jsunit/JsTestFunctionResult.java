package jp.co.eldeto.system.session.jsunit;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The result of one test function: every assert it ran, and the errors that stopped it.
 */
public class JsTestFunctionResult implements JsTestCounter, Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;
	private final List<JsTestAssertResult> asserts = new ArrayList<JsTestAssertResult>();
	/**
	 * RhinoExceptions that ended the function early; asserts made before one stay in asserts.
	 */
	private final List<JsTestAssertResult> errors = new ArrayList<JsTestAssertResult>();

	public JsTestFunctionResult(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addAssert(JsTestAssertResult result) {
		asserts.add(result);
	}

	public void addError(JsTestAssertResult error) {
		errors.add(error);
	}

	/**
	 * Returns a fresh array, so a caller cannot add to the result through it.
	 */
	public JsTestAssertResult[] getAsserts() {
		return asserts.toArray(new JsTestAssertResult[asserts.size()]);
	}

	public JsTestAssertResult[] getErrors() {
		return errors.toArray(new JsTestAssertResult[errors.size()]);
	}

	/** the asserts run and the errors met: a function that stopped on an error before any assert still counts */
	public int getTotal() {
		return asserts.size() + errors.size();
	}

	public int getErrorCount() {
		return errors.size();
	}

	/**
	 * Only failed asserts; errors are counted in getErrorCount, so nothing is counted in both.
	 */
	public int getFailureCount() {
		int count = 0;
		for (JsTestAssertResult result : asserts) {
			if (!result.isSuccess()) {
				count++;
			}
		}
		return count;
	}
}
