package jp.co.eldeto.system.log;

import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.eldeto.common.platform.log.Logger;

/**
 * The Log Message Format Manager Class.
 *
 */
public class LogMessageFormatManager {
	
	private static final Logger _logger = Logger.getLogger();
	
	private static final String MESSAGE_FORMAT_PROPERTIES = "jp.co.eldeto.resources.log.format_message" ;
	private static final String PATTERN_MESSAGE_PARAM = "\\{\\}" ;
	private static final String PATTERN_DB_PARAM = "\\?" ;
	
	private static final String PATTERN_REGEXP_GROUP = "\\$";
	private static final String REP_REGEXP_GROUP = "\\\\\\$" ;
	private static final String SINGLE_QUOTATION = "'" ;
	
	// Precompiled PATTERN_MESSAGE_PARAM .
	private static final Pattern _pattern4messageParam = Pattern.compile(PATTERN_MESSAGE_PARAM) ;
	private static final Pattern _pattern4regexpGroup = Pattern.compile(PATTERN_REGEXP_GROUP) ;
	// Precompiled PATTERN_DB_PARAM .
	private static Pattern _pattern4dbParam = Pattern.compile(PATTERN_DB_PARAM) ;
	
	/**
	 * Messages are cached per key with no limit and never evicted; a missing key throws
	 * MissingResourceException and nothing is cached for it.
	 */
	private static Map<String, String> cache = new ConcurrentHashMap<String, String>();
	
	/**
	 * To acquire the message template.
	 * @param key Key
	 * @return message
	 */
	public static String getMessageFormat(String key) {
		
		String message = cache.get(key);
		
		if( message == null) {
			
			// The bundle is loaded with the default locale, so the first locale that asks for a
			// key decides the cached text.
			ResourceBundle rb = ResourceBundle.getBundle(MESSAGE_FORMAT_PROPERTIES);
			message = rb.getString(key);
			
			cache.put(key, message);
		}
		
		return message;
		
	}
	
	/**
	 * To acquire the message template.
	 * <p>
	 * This method, message format areas pseudonym: Change to format.printf ("msg {}", 12) of the "12"
	 * message parameters is used.
	 * </p>
	 * @param key Key
	 * @param list The list of values to replace the message format areas pseudonym 
	 * @return After you have changed the message
	 */
	public static String getReplaceMessageFormat(String key, List<?> list) {
		String message = getMessageFormat(key);
		
		if( list != null){
			
			message = replaceMessageFormat4ParametalizeLogging(message, list);
			
		}
		
		return message;
		
	}
	
	/**
	 * To acquire the message template.
	 * <p>
	 * This method, message format areas pseudonym: Change to format.printf ("msg {}", 12) of the "12"
	 * message parameters is used.
	 * </p>
	 * @param messageFormat The message template containing "{}" placeholders
	 * @param list The list of values to replace the message format areas pseudonym 
	 * @return After you have changed the message
	 */
	private static String replaceMessageFormat4ParametalizeLogging(String messageFormat, List<?> list) {
		
		// Each "{}" takes the next list item in order; placeholders beyond the list become "".
		// Extra items are ignored.
		Matcher matcher4messageParam = _pattern4messageParam.matcher(messageFormat) ;
		
		StringBuffer sb = new StringBuffer() ;
		
		int i = 0 ;
		
		String param = null;
		
		int listSize = list.size();
		
		while (matcher4messageParam.find()) {
			
			if(i < listSize){
				param = String.valueOf(list.get(i)).replace("\\", "\\\\");
				
				// Escape regular expression grouping characters.
				Matcher matcher4regexpGroup = _pattern4regexpGroup.matcher(param);
				// "\\" and "$" are both escaped for appendReplacement, so a value is copied as
				// literal text.
				param = matcher4regexpGroup.replaceAll(REP_REGEXP_GROUP);
				
			}else{
				param = "";
			}
			
			matcher4messageParam.appendReplacement(sb, param);
			i++;
		}
		matcher4messageParam.appendTail(sb);
		
		String replaceMesssage = sb.toString();
		
		return replaceMesssage ;
		
	}
	
	/**
	 * To create the SQL statement that displays the values for each variable.
	 * <p>
	 * This method, query SQL message parameters are "?": Replaces the ' 12 '
	 * contents to? .
	 * </p>
	 * @param sql Prepared statement of SQL that contains? .
	 * @param list The list of values to replace the message format areas pseudonym
	 * @return After you have changed the SQL statement
	 */
	public static String getReplaceMessageFormatSql(String sql, List<?> list){
		
		String replaceMesssage = null;
		
		if( list != null){
			
			Matcher matcher = _pattern4dbParam.matcher(sql) ;
			
			StringBuffer sb = new StringBuffer() ;
			
			int i = 0 ;
			
			String replaceFormat = null;
			
			int listSize = list.size();
			
			// Every "?" is replaced, including any inside SQL string literals.
			while (matcher.find()) {
				
				if(i < listSize){
					if( list.get(i) != null ){
						
						// Values are wrapped in single quotes for display only; quotes inside a
						// value are not escaped, so for example 12 becomes '12'.
						replaceFormat = SINGLE_QUOTATION + list.get(i).toString().replace("\\", "\\\\") + SINGLE_QUOTATION;
						
						// Escape regular expression grouping characters; with each backslash doubled
						// above, the value is copied as literal text.
						Matcher matcher4regexpGroup = _pattern4regexpGroup.matcher(replaceFormat);
						replaceFormat = matcher4regexpGroup.replaceAll(REP_REGEXP_GROUP);
						
					}else{
						// A null item shows as 'null'.
						replaceFormat = SINGLE_QUOTATION + list.get(i) + SINGLE_QUOTATION;
					}
					
					
				}else{
					// A placeholder with no matching item shows as ''.
					replaceFormat = "''";
				}
				
				_logger.trace("replaceFormat: {}", new Object[]{replaceFormat});
				matcher.appendReplacement(sb, replaceFormat);
				i++;
			}
			matcher.appendTail(sb);
			
			replaceMesssage = sb.toString();
			
		} else {
			replaceMesssage = sql;
		}
		
		return replaceMesssage ;
		
	}
	
}
