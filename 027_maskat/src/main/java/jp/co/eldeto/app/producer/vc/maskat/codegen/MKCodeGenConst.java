/*
 * Holds the string constants shared by the Maskat code generator: keys for parameter maps, some
 * with short numeric values and some equal to their own names, file extensions, resource type
 * fragments and the package delimiter.
 */
package jp.co.eldeto.app.producer.vc.maskat.codegen;

/**
 * コード生成用定数クラス。
 *
 */
public interface MKCodeGenConst {

	String KEY_SERVICE_PACKAGE = "KEY_SERVICE_PACKAGE"; //$NON-NLS-1$
	String KEY_MKSERVICECONTROLLER_NAME = "KEY_MKSERVICECONTROLLER_NAME"; //$NON-NLS-1$

	/** ** Map用キー **  */
	String KEY_MAPPINGSRCGEN = "0"; //$NON-NLS-1$

	String KEY_EVENTCLAZZ = "1"; //$NON-NLS-1$

	String KEY_EVENTRESULTCLAZZ = "2"; //$NON-NLS-1$

	String KEY_IMPORTLIST = "3"; //$NON-NLS-1$

	String KEY_MASKAT_INPUTCLAZZ = "4"; //$NON-NLS-1$

	String KEY_MASKAT_OUTPUTCLAZZ = "5"; //$NON-NLS-1$
	
	String KEY_ACTIVE_PRJ_PRODUCERID = "KEY_ACTIVE_PRJ_PRODUCERID";//$NON-NLS-1$ 

	/** ** 以下Map用キー **  */
	String KEY_ISLIST = "KEY_ISLIST"; //$NON-NLS-1$
	
	String KEY_SERVICEID = "KEY_SERVICEID";//$NON-NLS-1$
	
	String KEY_InputModel = "KEY_InputModel"; //$NON-NLS-1$
	
	String KEY_ItemFormatList = "KEY_ItemFormatList";//$NON-NLS-1$
	
	String KEY_ResultClazzImportList = "KEY_ResultClazzImportList";//$NON-NLS-1$
	
	String KEY_OutputItemFormatList = "KEY_OutputItemFormatList";//$NON-NLS-1$
	
	String KEY_EVENT_NODE_LIST = "KEY_EVENT_NODE_LIST";//$NON-NLS-1$
	
	String KEY_MASKAT_RESULT_ROOTNODE = "KEY_MASKAT_RESULT_ROOTNODE";//$NON-NLS-1$
	
	String KEY_MASKAT_RESULT_PARAMS = "KEY_MASKAT_RESULT_PARAMS";//$NON-NLS-1$

	/**
	 * Extensions include the leading dot, so getResourceFullName appends them directly and
	 * getGenSrcPkg compares against them.
	 */
	public static final String EXTTYPE_JAVA = ".java";//$NON-NLS-1$
	public static final String EXTTYPE_XML = ".xml";//$NON-NLS-1$
	
	String TYPE_CTRLOBJ = "ControllerObject";//$NON-NLS-1$
	String TYPE_SERVICECTRL = "ServiceController";//$NON-NLS-1$
	String TYPE_SERVICERSLT = "ServiceResult";//$NON-NLS-1$
	/**
	 * Unlike the other TYPE_ values, which getResourceFullName appends after the source name, this
	 * one is placed before it as a prefix.
	 */
	String TYPE_SERVICECONFIG = "service-config-";//$NON-NLS-1$
	
	public static final String DELIM_DOT = ".";//$NON-NLS-1$
	
	public static final String RESULT_ROOT_NODE_IS_NULL = "result";//$NON-NLS-1$
}
