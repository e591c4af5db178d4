/*
 * Holds the constant strings for the Eclipse view that shows JsUnit results. They cover the view
 * and editor IDs, the tab titles and tooltips, the table column headers, the elapsed-time caption,
 * the icon resource paths and the counter labels.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.view;

/**
 * JsUnitResultViewの定数です
 *
 */
public interface IViewConst
{
	/**
	 * The ID under which the results view part is registered and looked up.
	 */
	public static final String	VIEW_ID						= "jp.co.melmelor.fw.producer.imscript.jsunittest.view.JsUnitTestResultsViewPart";
	/** デフォルトエディタのID */
	public static final String	DEFAULT_EDITOR_ID			= "org.eclipse.ui.DefaultTextEditor";
	/** IMScriptエディタのID */
	public static final String	IMSCRIPT_EDITOR_ID			= "jp.co.melmelor.fw.producer.imscript.javascript.ui.editor.IMScriptEditor";

	/**
	 * The tab titles and tooltips for the hierarchy tab, the failures tab and the failure-trace
	 * pane.
	 */
	public static final String	HIERARCHY_TITLE				= "Hierarchy";
	public static final String	HIERARCHY_TIPTEXT			= "Test Hierarchy";
	public static final String	FAILURES_TITLE				= "Failures";
	public static final String	FAILURES_TIPTEXT			= "Failures and Errors";
	public static final String	FAILURE_TRACE_TITLE			= "Failure Trace";

	/**
	 * The headers of the table's three columns, in order.
	 */
	public static final String	COLUMN_1_TEXT				= "message";
	public static final String	COLUMN_2_TEXT				= "comment";
	public static final String	COLUMN_3_TEXT				= "path";

	/**
	 * The prefix and suffix wrap an elapsed time, giving for example "Finished after 1.5 seconds".
	 */
	public static final String	CONTENT_DESCRIPTION_PREFIX	= "Finished after ";
	public static final String	CONTENT_DESCRIPTION_SUFFIX	= " seconds";

	/**
	 * Each icon path below is relative to this root, so "suite.gif" resolves to "icons/suite.gif".
	 */
	public static final String	ICONS_ROOT					= "icons/";

	public static final String	ICON_PATH_SUITE_ERROR				= ICONS_ROOT + "suite_error.gif";
	public static final String	ICON_PATH_TEST_ERROR				= ICONS_ROOT + "test_error.gif";
	public static final String	ICON_PATH_SUITE						= ICONS_ROOT + "suite.gif";
	public static final String	ICON_PATH_SUITE_FAILURE				= ICONS_ROOT + "suite_failure.gif";
	public static final String	ICON_PATH_TEST						= ICONS_ROOT + "test.gif";
	public static final String	ICON_PATH_TEST_FAILURE				= ICONS_ROOT + "test_failure.gif";
	public static final String	ICON_PATH_FUNCTION_ERROR			= ICONS_ROOT + "function_error.gif";
	public static final String	ICON_PATH_FUNCTION_FAILURE			= ICONS_ROOT + "function_failure.gif";
	public static final String	ICON_PATH_FUNCTION					= ICONS_ROOT + "function.gif";
	public static final String	ICON_PATH_FAILURES_TITLE			= ICONS_ROOT + "allfailures.gif";
	public static final String	ICON_PATH_HIERARCHY_TITLE			= ICONS_ROOT + "hierarchy.gif";
	public static final String	ICON_PATH_FAILURES_TRACE_TITLE		= ICONS_ROOT + "failures_trace.gif";
	public static final String	ICON_PATH_TOTAL_ERROR_GIF			= ICONS_ROOT + "total_error.gif";
	public static final String	ICON_PATH_TOTAL_FAILURE_GIF			= ICONS_ROOT + "total_failure.gif";
	public static final String	ICON_PATH_TOTAL_GIF					= ICONS_ROOT + "total.gif";

	//Counter Settings
	public static final String	VIEW_COUNTER_ERRORS							= "Errors:";
	public static final String	VIEW_COUNTER_FAILURES							= "Failures:";
	/**
	 * The text a counter shows before any runs, errors or failures are counted.
	 */
	public static final String	VIEW_COUNTER_DEFAULT_VALUE							= "0";
	public static final String	VIEW_COUNTER_RUNS							= "Test runs:";
}
