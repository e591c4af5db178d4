package jp.co.eldeto.system.session.jsunit;

/**
 * Counts of one unit test result: asserts run, functions or asserts in error, failed asserts.
 */
public interface JsTestCounter {

	public int getTotal();

	/**
	 * Errors are counted apart from failures: a failed assert is never an error.
	 */
	public int getErrorCount();

	public int getFailureCount();
}
