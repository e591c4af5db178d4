/*
 * Holds the plug-in's user-facing texts as public static String fields that Eclipse NLS fills from
 * the messages bundle named below when the class is first loaded. Other code reads the fields
 * directly, for example as dialog titles and messages.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.resource;

import org.eclipse.osgi.util.NLS;

public class ImScriptInternational extends NLS{
	private static final String BUNDLE_NAME = "jp.co.melmelor.fw.producer.imscript.jsunittest.resource.messages";
	
	static{
		// NLS binds each bundle key to the static field with the same name, so a field and its key
		// must be renamed together.
		NLS.initializeMessages(BUNDLE_NAME, ImScriptInternational.class);
	}
	
	public static String PROLECT_DEBUG_SERVER_ERROR_TITLE;
	public static String PROLECT_DEBUG_SERVER_ERROR_MESSAGE;
	
	public static String UNIT_TEST_ERROR_COMMON_MESSAGE;
	public static String UNIT_TEST_ERROR_RESOURCE_MESSAGE;
	public static String UNIT_TEST_ERROR_COMMON_TITLE;
	public static String UNIT_TEST_OPEN_VIEW_ERROR_MESSAGE;
	
	public static String UNIT_TEST_WARNING_FILE_NOT_TESTFILE_MESSAGE;
	public static String UNIT_TEST_WARNING_COMMON_TITLE;
	public static String UNIT_TEST_WARNING_PROJECT_SELECT_WRONG;
	public static String UNIT_TEST_WARNING_SERVER_IS_RUNNINIG;
	
	public static String UNIT_TEST_PREFERENCE_SETTING;

	public static String JSUNIT_DIALOG_DESC;
	public static String JSUNIT_TEST;
	public static String LABEL_USERID;
	public static String LABEL_LOGINGROUPID;
	public static String I18N_USERID_AND_GROUPID_MUST_INPUT;
}
