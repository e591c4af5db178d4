/*
 * Holds the shared string and int constants of the code generator, with no behavior of its own.
 * They cover the schema and Java type names and the conversion codes. They also cover the
 * placeholder keys, logic keywords, separators, folder paths and mapping-code numbers. Several
 * constants hold the same value under different names, and separate groups reuse the same digits
 * with different meanings. A value is therefore only meaningful when compared against constants of
 * its own group.
 */
package jp.co.eldeto.app.producer.core.codegen.uitl;

/**
 * 常数値クラス.<br>
 */
public class ConstantInfo {

	/**
	 * CODE_GEN_TYPE_FOR_SCRIPT and CODE_GEN_TYPE_FOR_JAVAEE hold the same strings as
	 * GEN_PROJECT_TYPE_SCRIPT and GEN_PROJECT_TYPE_JAVA further down.
	 */
	public static final String CODE_GEN_TYPE_FOR_SCRIPT = "script";
	public static final String CODE_GEN_TYPE_FOR_JAVAEE = "javaee";

	/**
	 * The value "templateHtml" is mixed case, so a case-sensitive comparison must match it
	 * exactly.
	 */
	public static final String CONTENT_TYPE_FOR_MASKAT = "maskat";
	public static final String CONTENT_TYPE_FOR_TEMPLATEHTML = "templateHtml";

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// ConvertSchema用データ型
	//
	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String DATA_TYPE_STRING = "String";
	/**
	 * In the schema type names, a primitive is lower case and its nillable form is the capitalized
	 * wrapper name, for example "int" against "Integer". String, BigInteger, BigDecimal,
	 * Timestamp, Date, Number and hexBinary have only one form.
	 */
	public static final String DATA_TYPE_BYTE = "byte";
	public static final String DATA_TYPE_BYTE_ISNILLABLE = "Byte";
	public static final String DATA_TYPE_SHORT = "short";
	public static final String DATA_TYPE_SHORT_ISNILLABLE = "Short";
	public static final String DATA_TYPE_INT = "int";
	public static final String DATA_TYPE_INT_ISNILLABLE = "Integer";
	public static final String DATA_TYPE_LONG = "long";
	public static final String DATA_TYPE_LONG_ISNILLABLE = "Long";
	public static final String DATA_TYPE_FLOAT = "float";
	public static final String DATA_TYPE_FLOAT_ISNILLABLE = "Float";
	public static final String DATA_TYPE_DOUBLE = "double";
	public static final String DATA_TYPE_DOUBLE_ISNILLABLE = "Double";
	public static final String DATA_TYPE_BIGINTEGER = "BigInteger";
	public static final String DATA_TYPE_BIGDECIMAL = "BigDecimal";
	public static final String DATA_TYPE_TIMESTAMP = "Timestamp";
	public static final String DATA_TYPE_BOOLEAN = "boolean";
	public static final String DATA_TYPE_BOOLEAN_ISNILLABLE = "Boolean";
	public static final String DATA_TYPE_DATE = "Date";
	public static final String DATA_TYPE_NUMBER = "Number";
	public static final String DATA_TYPE_HEXBINARY = "hexBinary";
	/**
	 * The conversion type codes are the strings "0", "1" and "2", not ints, so they must be
	 * compared as strings.
	 */
	public static final String CONVERT_GAP_SYMBOL = "#";
	public static final String CONVERT_TYPE_BASIC_TO_BASIC = "0";
	public static final String CONVERT_TYPE_DATE_TO_BASIC = "1";
	public static final String CONVERT_TYPE_DECIMAL_TO_INTEGER = "2";

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// JAVA用データ型
	//
	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String JAVA_DATA_TYPE_STRING = "java.lang.String";
	/**
	 * Each primitive Java name equals its schema counterpart ("int" and "int"), while each
	 * nillable form becomes a fully qualified wrapper, for example "Integer" and
	 * "java.lang.Integer".
	 */
	public static final String JAVA_DATA_TYPE_BYTE = "byte";
	public static final String JAVA_DATA_TYPE_BYTE_NILLABLE = "java.lang.Byte";
	public static final String JAVA_DATA_TYPE_SHORT = "short";
	public static final String JAVA_DATA_TYPE_SHORT_NILLABLE = "java.lang.Short";
	public static final String JAVA_DATA_TYPE_INT = "int";
	public static final String JAVA_DATA_TYPE_INT_NILLABLE = "java.lang.Integer";
	public static final String JAVA_DATA_TYPE_LONG = "long";
	public static final String JAVA_DATA_TYPE_LONG_NILLABLE = "java.lang.Long";
	public static final String JAVA_DATA_TYPE_FLOAT = "float";
	public static final String JAVA_DATA_TYPE_FLOAT_NILLABLE = "java.lang.Float";
	public static final String JAVA_DATA_TYPE_DOUBLE = "double";
	public static final String JAVA_DATA_TYPE_DOUBLE_NILLABLE = "java.lang.Double";
	public static final String JAVA_DATA_TYPE_BIGINTEGER = "java.math.BigInteger";
	public static final String JAVA_DATA_TYPE_BIGDECIMAL = "java.math.BigDecimal";
	public static final String JAVA_DATA_TYPE_BOOLEAN = "boolean";
	public static final String JAVA_DATA_TYPE_BOOLEAN_NILLABLE = "java.lang.Boolean";
	public static final String JAVA_DATA_TYPE_DATE = "java.util.Date";
	public static final String JAVA_DATA_TYPE_TIMESTAMP = "java.sql.Timestamp";
	/**
	 * The array form "byte[]" has no matching nillable wrapper entry.
	 */
	public static final String JAVA_DATA_TYPE_BYTE_ARRAY = "byte[]";

	/**
	 * Each of these placeholder values is the constant's own name in lower case, for example
	 * ST_ID_NOT_BE_SET holds "st_id_not_be_set".
	 */
	public static final String PROJECT_NAME_NOT_BE_SET = "project_name_not_be_set";
	public static final String ST_ID_NOT_BE_SET = "st_id_not_be_set";
	public static final String ST_NAME_NOT_BE_SET = "st_name_not_be_set";
	public static final String ST_PATH_NOT_BE_SET = "st_path_not_be_set";
	public static final String ST_FILE_NAME_NOT_BE_SET = "st_file_name_not_be_set";
	public static final String DIRECT_TO_VC_FORWARD_KEY = "direct_to_vc_forward_key";
	public static final String CTR_END_TARGET_COMPONENT_TYPE_VC = "ctr_end_target_component_type_vc";
	public static final String CTR_END_TARGET_COMPONENT_TYPE_CTR = "ctr_end_target_component_type_ctr";
	public static final String CTR_END_TARGET_COMPONENT_TYPE_ST_END = "ctr_end_target_component_type_st_end";

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 参照出力判定キー
	//
	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String IS_REF_OUT_PUT = "RefOutput_";

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// ロジックキーワード
	//
	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String LOGIC_KEY_WORD_FINALLY = "finally";
	/**
	 * Keyword values are plain lower-case Java keywords.
	 */
	public static final String LOGIC_KEY_WORD_CATCH = "catch";

	public static final String LOGIC_KEY_WORD_ELSE = "else";
	/**
	 * ELSE_IF begins with the text of ELSE, so any prefix test has to try ELSE_IF before ELSE or
	 * it will match the shorter keyword.
	 */
	public static final String LOGIC_KEY_WORD_ELSE_IF = "else if";

	public static final String LOGIC_KEY_WORD_TRY = "try";

	public static final String LOGIC_KEY_WORD_IF = "if";

	/**
	 * GEN_PROJECT_TYPE_JAVA is "javaee", not "java", and equals CODE_GEN_TYPE_FOR_JAVAEE.
	 */
	public static final String GEN_PROJECT_TYPE_JAVA = "javaee";
	public static final String GEN_PROJECT_TYPE_SCRIPT = "script";

	/**
	 * DATA_CONSTRUCT_DOT is the regular expression for a literal dot, such as String.split takes,
	 * whereas STRING_DOT is the plain character. Passing STRING_DOT to split would match every
	 * character.
	 */
	public static final String DATA_CONSTRUCT_DOT = "\\.";
	public static final String STRING_DOT = ".";
	public static final String ARRAY_TYPE_FLAG = "*";
	/**
	 * CONSTANT_NULL is CONSTANT_TYPE followed by "null".
	 */
	public static final String CONSTANT_NULL = "^null";
	public static final String CONSTANT_TYPE = "^";
	/**
	 * DATA_TYPE is the regular expression for a literal "|"; an unescaped "|" would be an empty
	 * alternation.
	 */
	public static final String DATA_TYPE = "\\|";

	public static final String TAB = "\t";
	/**
	 * TO_NEXTLINE is a CR LF pair, while the two brace constants below end with a bare "\n".
	 */
	public static final String TO_NEXTLINE = "\r\n";
	public static final String RETURN_TO_NEXTLINE_BEGIN = TAB + "{\n";
	public static final String RETURN_TO_NEXTLINE_END = TAB + "}\n";

	/**
	 * At run time these strings hold single backslashes, and the class folder is the root folder
	 * followed by "\WEB-INF\classes".
	 */
	public static final String SOURCE_GEN_TEMPLATE_ROOT_FOLDER = "imart\\ApplicationRuntime";
	public static final String SOURCE_GEN_TEMPLATE_CLASS_FOLDER = "imart\\ApplicationRuntime\\WEB-INF\\classes";

	/**
	 * The middle-file types hold the same strings as COMPONENT_TYPE_BIZ, COMPONENT_TYPE_CTR and
	 * COMPONENT_TYPE_ST.
	 */
	public static final String MIDDLE_FILE_TYPE_BIZ = "biz";
	public static final String MIDDLE_FILE_TYPE_CTR = "ctr";
	public static final String MIDDLE_FILE_TYPE_ST = "st";

	public static final String COUNT = "count";

	/**
	 * A fully qualified class name, written as a string.
	 */
	public static final String EMPTY_EVENT_CLASS_PATH = "jp.co.eldeto.framework.base.event.Empty";

	public static final String EXPRESSION_BREAK = "break";
	public static final String EXPRESSION_CONTINUE = "continue";

	public static final String COMPONENT_TYPE_BIZ = "biz";
	public static final String COMPONENT_TYPE_CTR = "ctr";
	public static final String COMPONENT_TYPE_ST = "st";

	/**
	 * Prefix flags and mapping targets share the digits "0" and "1": IS_BE_ADD_PREFIX and
	 * IS_MAPPING_TO_VC are both "1", so a flag must be read against its own group.
	 */
	public static final String IS_BE_ADD_PREFIX = "1";
	public static final String IS_NOT_BE_ADD_PREFIX = "0";
	public static final String IS_DIRECT_MAPPING_TO_VC = "0";
	public static final String IS_MAPPING_TO_VC = "1";
	public static final String IS_MAPPING_TO_CTR = "2";
	public static final String IS_MAPPING_TO_END = "3";

	public static final String HELPER_BEAN_VAR_NAME = "helperBean";
	public static final String TAIL_OF_SERVICE_RESULT_VAR_NAME = "serviceResult";

	public static final String BATCH_ID_NOT_BE_SET = "batch_id_not_be_set";
	public static final String BATCH_NAME_NOT_BE_SET = "batch_name_not_be_set";
	public static final String BATCH_PATH_NOT_BE_SET = "batch_path_not_be_set";
	public static final String BATCH_FILE_NAME_NOT_BE_SET = "batch_file_name_not_be_set";
	public static final String CTR_END_TARGET_COMPONENT_TYPE_BATCH_END = "ctr_end_target_component_type_batch_end";
	public static final String TAIL_OF_EVENT_VAR_NAME = "Event";
	public static final String TAIL_OF_MODEL_VAR_NAME = "Model";
	public static final String TAIL_OF_TRANSITION_OUTPUT_VAR_NAME = "viewModel";

	/**
	 * The int mapping codes are all distinct: -1 through 8, then 19, 29 and 10. They are not in
	 * sequence, so none can be derived from its position.
	 */
	public static final int GenerateMappingCode_NORMAL_XSD = -1;

	/**
	 * These three ints equal the strings IS_DIRECT_MAPPING_TO_VC, IS_MAPPING_TO_VC and
	 * IS_MAPPING_TO_CTR in numeric form, 0 to 2.
	 */
	public static final int GenerateTemplateHtmlServiceControllerMappingCode_IS_DIRECT_MAPPING_TO_VC = 0;
	public static final int GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_VC = 1;
	public static final int GenerateTemplateHtmlServiceControllerMappingCode_IS_MAPPING_TO_CTR = 2;

	public static final int GenerateEventListenerMappingCodeForBizComponent_MAPPING = 3;
	public static final int GenerateTemplateHtmlServiceControllerMappingCodeForSMS_MAPPING = 4;
	public static final int GenerateTemplateHtmlServiceTransitionMappingCode_MAPPING = 5;
	public static final int GenerateTemplateHtmlServiceTransitionMappingCodeForSMS_MAPPING = 6;
	public static final int GenerateVCEventProvideMappingCode_TO_CTR = 7;
	public static final int GenerateVCEventProvideMappingCode_TO_END = 8;
	public static final int GenerateWebserviceProvideMappingCode_TO_END = 19;
	public static final int GenerateWebserviceProvideMappingCode_TO_CTR = 29;
	public static final int GenerateBatchMappingCode = 10;

	/**
	 * TYPE_OF_VC, TYPE_OF_MENU and TYPE_OF_REQUEST reuse 0 to 2, the same values as the mapping
	 * codes above, so they form a separate group.
	 */
	public static final int TYPE_OF_VC = 0;
	public static final int TYPE_OF_MENU = 1;
	public static final int TYPE_OF_REQUEST = 2;

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// 変数用定数
	//
	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String VC_INPUT_VAR_NAME = "targetViewModel";
	/**
	 * The response name ends with "_" and the request name begins with "_", so each is joined with
	 * other text on that side.
	 */
	public static final String WEB_SERVICE_RESPONSE_VAR_NAME = "serviceResponse_";
	public static final String WEB_SERVICE_REQUEST_VAR_NAME = "_serviceRequest";
	public static final String WEB_SERVICE_RESPONSE_MODEL_VAR_NAME = "output";
	/**
	 * The Maskat variable names hold exactly the same values as the web service names above.
	 */
	public static final String MASKAT_SERVICE_RESPONSE_VAR_NAME = "serviceResponse_";
	public static final String MASKAT_SERVICE_REQUEST_VAR_NAME = "_serviceRequest";
	public static final String MASKAT_SERVICE_RESPONSE_MODEL_VAR_NAME = "output";
	/**
	 * Ends with "_", like the web service response name.
	 */
	public static final String SERVICE_CONTROLLER_CONVERT_RETURN_VAR_NAME = "submitModel_";

	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	//
	// パラメータ用定数
	//
	// /////////////////////////////////////////////////////////////////////////////////////////////////////
	public static final String BIZ_COMPONENT_POSTFIX_NAME = "_BIZ";

}
