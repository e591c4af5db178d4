/*
 * Shared string constants for the unit-test client: request parameter names, the server event
 * class name, the default host and context path, the pages folder name and file extensions.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.testcase;

public interface IJSTestConst {
	
    /**
     * Used as a prefix: JSTestCase appends each file's index, so the second file is sent under
     * this name followed by 1.
     */
    public static final String JS_PARAM_PATH_NAME = "jp.co.eldeto.fw.producer.js.testing.path";

    public static final String DEFAULT_CONTEXT_PATH = "imart";
    public final static String DEFAULT_HOST = "localhost";
    public final static String EVENT_NAME = "jp.co.melmelor.fw.producer.imscript.jsunittest.testcase.JsTestActionEvent";
    public final static String TEST_CONTENT_TYPE="application/octet-stream";
    public final static String TEST_ERROR_MESSAGE="Unit Test Error.";
    /**
     * Name of the parameter that carries the number of file names sent, as a decimal string.
     */
    public final static String FILES_ZIZE="imscript.unittest.files.length";
    public static final String LISTENER="HTTPActionEventListener";
    public static final String ATTR_PROJECT_NAME="org.eclipse.jdt.launching.PROJECT_ATTR";		    //$NON-NLS-1$
	/**
	 * Project folder whose .js files are tests; JsProject scans it, and getFileName keeps only the
	 * path after pages/.
	 */
	public final static String PAGES = "pages";
	public static final String JS = "js";
	public static final String GIF = "gif";

    public static final String DEBUG_LAUNCH_ID = "jp.co.melmelor.fw.producer.imscript.jsdebug.core.JSServerLaunch";
}
