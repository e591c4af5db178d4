/*
 * Defines string IDs for kinds of unit-test results. Each ID is a prefix (suite, test or
 * function), optionally followed by an _error or _failure suffix. Two static helpers split an ID
 * back into these parts.
 */
package jp.co.melmelor.fw.producer.imscript.jsunittest.result;

public abstract class ResultType {
	public static final String SUITE="suite_test_result";
	public static final String TEST="test_result";
	public static final String FUNCTION="function_result";
	
	public static final String ERROR="_error";
	public static final String FAILURE="_failure";

	public static final String UNKNOWN="unknown_unit_test_result_type";
	public static final String ERROR_SUITE="suite_test_result"+ERROR;
	public static final String FAILURE_SUITE="suite_test_result"+FAILURE;
	public static final String ERROR_TEST="test_result"+ERROR;
	public static final String FAILURE_TEST="test_result"+FAILURE;
	public static final String ERROR_FUNCTION="function_result"+ERROR;
	public static final String FAILURE_FUNCTION="function_result"+FAILURE;
	public static final String UNKNOWN_SUFFIX="unit_test_result_type_unknown_suffix";
	public static final String ERROR_FILE="suite_test_result_unit_test_file_error";

	public static String getPrefix(String customID){
		// The prefix is matched with startsWith, so ERROR_FILE yields SUITE; an ID with no known
		// prefix is returned unchanged.
		if(customID.startsWith(FUNCTION)){
			return ResultType.FUNCTION;
		}else if(customID.startsWith(ResultType.SUITE)){
			return ResultType.SUITE;
		}else if(customID.startsWith(ResultType.TEST)){
			return ResultType.TEST;
		}else{
			return customID;
		}
	}
	
	public static String getSuffix(String customID){
		// Only an exact match with one of the six composed IDs counts; ERROR_FILE ends in _error
		// but still yields UNKNOWN_SUFFIX.
		if((ERROR_FUNCTION.equals(customID))
			||(ERROR_SUITE.equals(customID)) 
 			||(ERROR_TEST.equals(customID))){
			return ResultType.ERROR;
		} else if((FAILURE_TEST.equals(customID))
			||(FAILURE_SUITE.equals(customID))
			||(FAILURE_FUNCTION.equals(customID))){
			return ResultType.FAILURE;
		}else{
			return ResultType.UNKNOWN_SUFFIX;
		}
	}
}
