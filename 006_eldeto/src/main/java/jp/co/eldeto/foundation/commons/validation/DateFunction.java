/*
 * Parses, checks and formats dates written as YYYYMMDD, YYYY-MM-DD or YYYY/MM/DD through
 * java.util.Calendar, and offers date arithmetic, month-end, leap-year and business-day helpers.
 * Most public methods first pass their date through convertDateStringToCalendar, which returns
 * null for anything malformed or outside years 1000–9999, and then turn that null into null, 0, -1
 * or false. The business-day methods all depend on isWeekday, which matches the date against a
 * static table of holiday rules. That table is built on the first check, from a
 * permanent-directory data store when it yields rows and otherwise from a built-in list of 45
 * rows. After that it is reused unchanged for the rest of the process.
 */
package jp.co.eldeto.foundation.commons.validation;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import jp.co.eldeto.foundation.service.client.information.PermanentDirectory;
import jp.co.eldeto.foundation.service.client.information.TreasureFile;
import jp.co.eldeto.system.javascript.IdScriptableObject;

/**
 * <P>
 * 【class】
 *   日付に関するユーティリティメソッドを提供するクラスです。
 *   「YYYYMMDD」形式の日付文字列（8桁の数字の文字列）を取り扱います。
 *   日付設定範囲は1000年1月1日〜9999年12月31日を対象とします。
 *   閏年を考慮して整合性が保たれます。<br>
 * <P>
 */
class DateFunction{

	/**
	 * Gates the built-in table: when false, createCheckCalendarTableNoUseInfoServer returns
	 * without touching checkCalendarTable.
	 */
	private static boolean           CALENDAR_OWN_MAKING = true;
	/**
	 * Rule table with one row per rule and ten columns addressed by the index constants below; the
	 * text "NaN" in a column means that column matches any value. It stays null until the first
	 * weekday check builds it.
	 */
	private  static String[][]       checkCalendarTable  = null;
	/**
	 * Column indexes shared by both table builders and by isWeekdaySubFunction; the loader fills
	 * them from the keys year, month, date, times, day, week, begin, terminate, plugin and type.
	 */
	private  static int              CALENDAR_TABLE_YEAR              = 0;
	private  static int              CALENDAR_TABLE_MONTH             = 1;
	private  static int              CALENDAR_TABLE_DATE              = 2;
	private  static int              CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH = 3;
	private  static int              CALENDAR_TABLE_DAY_OF_WEEK       = 4;
	private  static int              CALENDAR_TABLE_WEEK_OF_MONTH     = 5;
	private  static int              CALENDAR_TABLE_START_YEAR        = 6;
	private  static int              CALENDAR_TABLE_END_YEAR          = 7;
	private  static int              CALENDAR_TABLE_PLUGIN_FUNCTION   = 8;
	private  static int              CALENDAR_TABLE_DAY_TYPE          = 9;

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   特別な休日判定を行う場合に参照するテーブルを生成します。<br>
	 *   以下の形式で１行ごとに１つずつ休日設定が記され、繰り返しを表すことができるテーブルが生成されます。<br>
	 *   <table border="1" cellspacing="0">
	 *     <tr><th>年</th><th>月</th><th>日</th><th>曜日回数</th><th>曜日</th><th>週</th><th>開始年</th><th>終了年</th><th>プラグインファンクション</th><th>日種別</th></tr>
	 *     <tr><td>数値(西暦)</td><td>数値(JANUARY=1)</td><td>数値</td><td>数値</td><td>数値(日曜=0)</td><td>数値</td><td>数値(西暦)</td><td>数値(西暦)</td><td>文字列(ファンクション名)</td><td>文字列(休日種別)</td></tr>
	 *   </table>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 *   なし<br>
	 * </P>
	 */
	private static void createCheckCalendarTable(){

		// The whole load is one try block, so any exception while reading the store or converting
		// a row falls through to the built-in table, which then replaces any rows already filled.
		try{
			String returnStr = "";
			String calendarId = "island/basemodule/almanac/data";
			PermanentDirectory permanentDir = PermanentDirectory.getInstance(calendarId);
			String groupId = "";
			groupId = "DEFAULT";
			TreasureFile treasureFile = permanentDir.getFile(groupId);
			// A null key list means the store has no usable data, so the built-in table is used
			// instead.
			List listObj = treasureFile.keyList();
			if ( listObj == null ){
				createCheckCalendarTableNoUseInfoServer();
				return;
			}
			// One row per stored key, each with the ten columns the index constants address.
			checkCalendarTable = new String[listObj.size()][10];
			IdScriptableObject nativeObj = null;
			String dataString = null;
			for (int i = 0 ; i < listObj.size() ; i++){
				nativeObj = (IdScriptableObject)treasureFile.get((listObj.get(i)).toString());
				nativeObj.getIds();
				// A stored number can render with a fraction, such as "2000.0"; keeping only the
				// text before the first dot gives "2000", which is the plain integer text the
				// matcher compares against with equals.
				dataString = (nativeObj.get("year",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_YEAR] = dataString;
				dataString = (nativeObj.get("month",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_MONTH] = dataString;
				dataString = (nativeObj.get("date",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_DATE] = dataString;
				dataString = (nativeObj.get("times",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH] = dataString;
				dataString = (nativeObj.get("day",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK] = dataString;
				dataString = (nativeObj.get("week",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_WEEK_OF_MONTH] = dataString;
				dataString = (nativeObj.get("begin",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_START_YEAR] = dataString;
				dataString = (nativeObj.get("terminate",nativeObj.getPrototype())).toString();
				if ( dataString.indexOf(".") != -1 ){
					dataString = dataString.substring(0,dataString.indexOf("."));
				}
				checkCalendarTable[i][CALENDAR_TABLE_END_YEAR] = dataString;
				// The plugin name and day type are copied as they are, with no dot truncation,
				// because they are names rather than numbers.
				checkCalendarTable[i][CALENDAR_TABLE_PLUGIN_FUNCTION] = (nativeObj.get("plugin",nativeObj.getPrototype())).toString();
				checkCalendarTable[i][CALENDAR_TABLE_DAY_TYPE] = (nativeObj.get("type",nativeObj.getPrototype())).toString();
			}
		}catch(Exception e){
			// Any failure while loading, such as a missing key or a failed cast, switches to the
			// built-in rules.
			createCheckCalendarTableNoUseInfoServer();
		}

		// Covers a store that returns an empty key list: a zero-row table would match nothing, so
		// the built-in rules are used in its place.
		if ( (checkCalendarTable == null) || (checkCalendarTable.length == 0) ){
			createCheckCalendarTableNoUseInfoServer();
		}

	}

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   特別な休日判定を行う場合に参照するテーブルを生成します。<br>
	 *   以下の形式で１行ごとに１つずつ休日設定が記され、繰り返しを表すことができるテーブルが生成されます。<br>
	 *   <table border="1" cellspacing="0">
	 *     <tr><th>年</th><th>月</th><th>日</th><th>曜日回数</th><th>曜日</th><th>週</th><th>開始年</th><th>終了年</th><th>プラグインファンクション</th><th>日種別</th></tr>
	 *     <tr><td>数値(西暦)</td><td>数値(JANUARY=1)</td><td>数値</td><td>数値</td><td>数値(日曜=0)</td><td>数値</td><td>数値(西暦)</td><td>数値(西暦)</td><td>文字列(ファンクション名)</td><td>文字列(休日種別)</td></tr>
	 *   </table>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 *   なし<br>
	 * </P>
	 */
	private static void createCheckCalendarTableNoUseInfoServer(){

		// When the flag is off, the table is left as it was.
		if ( CALENDAR_OWN_MAKING == false ) return;
		// A fixed set of 45 rules, each with the same ten columns as the stored rows.
		checkCalendarTable = new String[45][10];
		for (int i = 0 ; i < 45 ; i++){
			// Defaults for every row: all match columns are wildcards, there is no plugin, and the
			// type is "config". The matcher skips "config" rows, so rows below that set no day
			// type have no effect on any result.
			checkCalendarTable[i][CALENDAR_TABLE_YEAR]             = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_MONTH]            = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_DATE]             = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH] = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK]      = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_WEEK_OF_MONTH]    = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_START_YEAR]       = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_END_YEAR]         = "NaN";
			checkCalendarTable[i][CALENDAR_TABLE_PLUGIN_FUNCTION]  = "";
			checkCalendarTable[i][CALENDAR_TABLE_DAY_TYPE]         = "config";
		}
		// Row 0 matches January 1 of every year.
		checkCalendarTable[ 0][CALENDAR_TABLE_MONTH]               = "1";
		checkCalendarTable[ 0][CALENDAR_TABLE_DATE]                = "1";
		checkCalendarTable[ 0][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[ 1][CALENDAR_TABLE_MONTH]               = "1";
		checkCalendarTable[ 1][CALENDAR_TABLE_DATE]                = "15";
		// End years are inclusive bounds, so row 1 applies up to and including 1999.
		checkCalendarTable[ 1][CALENDAR_TABLE_END_YEAR]            = "1999";
		checkCalendarTable[ 1][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[ 2][CALENDAR_TABLE_MONTH]               = "1";
		// Row 2 matches the second occurrence of day-of-week 1 (Sunday is 0) in January from 2000
		// on; for example, 2024-01-08 is the second Monday of that month.
		checkCalendarTable[ 2][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH]= "2";
		checkCalendarTable[ 2][CALENDAR_TABLE_DAY_OF_WEEK]         = "1";
		checkCalendarTable[ 2][CALENDAR_TABLE_START_YEAR]          = "2000";
		checkCalendarTable[ 2][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[ 3][CALENDAR_TABLE_MONTH]               = "2";
		checkCalendarTable[ 3][CALENDAR_TABLE_DATE]                = "3";

		checkCalendarTable[ 4][CALENDAR_TABLE_MONTH]               = "2";
		checkCalendarTable[ 4][CALENDAR_TABLE_DATE]                = "11";
		checkCalendarTable[ 4][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[ 5][CALENDAR_TABLE_MONTH]               = "2";
		checkCalendarTable[ 5][CALENDAR_TABLE_DATE]                = "14";

		checkCalendarTable[ 6][CALENDAR_TABLE_MONTH]               = "3";
		checkCalendarTable[ 6][CALENDAR_TABLE_DATE]                = "3";

		checkCalendarTable[ 7][CALENDAR_TABLE_MONTH]               = "3";
		checkCalendarTable[ 7][CALENDAR_TABLE_DATE]                = "14";

		checkCalendarTable[ 8][CALENDAR_TABLE_MONTH]               = "3";
		checkCalendarTable[ 8][CALENDAR_TABLE_DATE]                = "20";
		// Rows 8 and 9 match only when isVernalEquinox agrees and the computed day also equals the
		// date column. isVernalEquinox rejects years before 1960, so row 9 can only match from
		// 1960 on, even though its own start year is 1900.
		checkCalendarTable[ 8][CALENDAR_TABLE_START_YEAR]          = "1960";
		checkCalendarTable[ 8][CALENDAR_TABLE_END_YEAR]            = "2099";
		checkCalendarTable[ 8][CALENDAR_TABLE_PLUGIN_FUNCTION]     = "VernalEquinox";
		checkCalendarTable[ 8][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[ 9][CALENDAR_TABLE_MONTH]               = "3";
		checkCalendarTable[ 9][CALENDAR_TABLE_DATE]                = "21";
		checkCalendarTable[ 9][CALENDAR_TABLE_START_YEAR]          = "1900";
		checkCalendarTable[ 9][CALENDAR_TABLE_END_YEAR]            = "2058";
		checkCalendarTable[ 9][CALENDAR_TABLE_PLUGIN_FUNCTION]     = "VernalEquinox";
		checkCalendarTable[ 9][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[10][CALENDAR_TABLE_MONTH]               = "4";
		checkCalendarTable[10][CALENDAR_TABLE_DATE]                = "1";

		checkCalendarTable[11][CALENDAR_TABLE_MONTH]               = "4";
		checkCalendarTable[11][CALENDAR_TABLE_DATE]                = "29";
		// Rows 11 and 12 share a month and date but split at 1989 through their start and end
		// years, so exactly one of them applies to any given year.
		checkCalendarTable[11][CALENDAR_TABLE_START_YEAR]          = "1989";
		checkCalendarTable[11][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[12][CALENDAR_TABLE_MONTH]               = "4";
		checkCalendarTable[12][CALENDAR_TABLE_DATE]                = "29";
		checkCalendarTable[12][CALENDAR_TABLE_END_YEAR]            = "1988";
		checkCalendarTable[12][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[13][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[13][CALENDAR_TABLE_DATE]                = "1";

		checkCalendarTable[14][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[14][CALENDAR_TABLE_DATE]                = "3";
		checkCalendarTable[14][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[15][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[15][CALENDAR_TABLE_DATE]                = "4";
		// Rows 15 to 19 match May 4 only when it falls on day-of-week 2 through 6; when it falls
		// on day 0 or day 1, none of these rows applies.
		checkCalendarTable[15][CALENDAR_TABLE_DAY_OF_WEEK]         = "2";
		checkCalendarTable[15][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[16][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[16][CALENDAR_TABLE_DATE]                = "4";
		checkCalendarTable[16][CALENDAR_TABLE_DAY_OF_WEEK]         = "3";
		checkCalendarTable[16][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[17][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[17][CALENDAR_TABLE_DATE]                = "4";
		checkCalendarTable[17][CALENDAR_TABLE_DAY_OF_WEEK]         = "4";
		checkCalendarTable[17][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[18][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[18][CALENDAR_TABLE_DATE]                = "4";
		checkCalendarTable[18][CALENDAR_TABLE_DAY_OF_WEEK]         = "5";
		checkCalendarTable[18][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[19][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[19][CALENDAR_TABLE_DATE]                = "4";
		checkCalendarTable[19][CALENDAR_TABLE_DAY_OF_WEEK]         = "6";
		checkCalendarTable[19][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[20][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[20][CALENDAR_TABLE_DATE]                = "5";
		checkCalendarTable[20][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[21][CALENDAR_TABLE_MONTH]               = "5";
		checkCalendarTable[21][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH]= "2";
		checkCalendarTable[21][CALENDAR_TABLE_DAY_OF_WEEK]         = "0";

		checkCalendarTable[22][CALENDAR_TABLE_MONTH]               = "6";
		checkCalendarTable[22][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH]= "3";
		checkCalendarTable[22][CALENDAR_TABLE_DAY_OF_WEEK]         = "0";

		checkCalendarTable[23][CALENDAR_TABLE_MONTH]               = "7";
		checkCalendarTable[23][CALENDAR_TABLE_DATE]                = "7";

		checkCalendarTable[24][CALENDAR_TABLE_MONTH]               = "7";
		checkCalendarTable[24][CALENDAR_TABLE_DATE]                = "20";
		checkCalendarTable[24][CALENDAR_TABLE_END_YEAR]            = "2002";
		checkCalendarTable[24][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[25][CALENDAR_TABLE_MONTH]               = "7";
		checkCalendarTable[25][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH]= "3";
		checkCalendarTable[25][CALENDAR_TABLE_DAY_OF_WEEK]         = "1";
		checkCalendarTable[25][CALENDAR_TABLE_START_YEAR]          = "2003";
		checkCalendarTable[25][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[26][CALENDAR_TABLE_MONTH]               = "9";
		checkCalendarTable[26][CALENDAR_TABLE_DATE]                = "15";
		checkCalendarTable[26][CALENDAR_TABLE_END_YEAR]            = "2002";
		checkCalendarTable[26][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[27][CALENDAR_TABLE_MONTH]               = "9";
		checkCalendarTable[27][CALENDAR_TABLE_DATE]                = "22";
		// Rows 27 and 28 both use AutumnalEquinox but with dates 22 and 23; since the date column
		// must also equal the computed day, at most one of them matches in a given year.
		checkCalendarTable[27][CALENDAR_TABLE_START_YEAR]          = "2012";
		checkCalendarTable[27][CALENDAR_TABLE_END_YEAR]            = "2099";
		checkCalendarTable[27][CALENDAR_TABLE_PLUGIN_FUNCTION]     = "AutumnalEquinox";
		checkCalendarTable[27][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[28][CALENDAR_TABLE_MONTH]               = "9";
		checkCalendarTable[28][CALENDAR_TABLE_DATE]                = "23";
		checkCalendarTable[28][CALENDAR_TABLE_START_YEAR]          = "1900";
		checkCalendarTable[28][CALENDAR_TABLE_END_YEAR]            = "2099";
		checkCalendarTable[28][CALENDAR_TABLE_PLUGIN_FUNCTION]     = "AutumnalEquinox";
		checkCalendarTable[28][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[29][CALENDAR_TABLE_MONTH]               = "9";
		checkCalendarTable[29][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH]= "3";
		checkCalendarTable[29][CALENDAR_TABLE_DAY_OF_WEEK]         = "1";
		checkCalendarTable[29][CALENDAR_TABLE_START_YEAR]          = "2003";
		checkCalendarTable[29][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[30][CALENDAR_TABLE_MONTH]               = "10";
		checkCalendarTable[30][CALENDAR_TABLE_DATE]                = "10";
		checkCalendarTable[30][CALENDAR_TABLE_END_YEAR]            = "1999";
		checkCalendarTable[30][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[31][CALENDAR_TABLE_MONTH]               = "10";
		checkCalendarTable[31][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH]= "2";
		checkCalendarTable[31][CALENDAR_TABLE_DAY_OF_WEEK]         = "1";
		checkCalendarTable[31][CALENDAR_TABLE_START_YEAR]          = "2000";
		checkCalendarTable[31][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[32][CALENDAR_TABLE_MONTH]               = "11";
		checkCalendarTable[32][CALENDAR_TABLE_DATE]                = "3";
		checkCalendarTable[32][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[33][CALENDAR_TABLE_MONTH]               = "11";
		checkCalendarTable[33][CALENDAR_TABLE_DATE]                = "23";
		checkCalendarTable[33][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[34][CALENDAR_TABLE_MONTH]               = "12";
		checkCalendarTable[34][CALENDAR_TABLE_DATE]                = "23";
		checkCalendarTable[34][CALENDAR_TABLE_START_YEAR]          = "1989";
		checkCalendarTable[34][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[35][CALENDAR_TABLE_MONTH]               = "12";
		checkCalendarTable[35][CALENDAR_TABLE_DATE]                = "25";

		checkCalendarTable[36][CALENDAR_TABLE_MONTH]               = "12";
		checkCalendarTable[36][CALENDAR_TABLE_DATE]                = "31";

		// Row 37 makes every Sunday a holiday. In makeup mode this is the one rule that
		// isWeekdaySubFunction leaves out.
		checkCalendarTable[37][CALENDAR_TABLE_DAY_OF_WEEK]         = "0";
		checkCalendarTable[37][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		checkCalendarTable[38][CALENDAR_TABLE_DAY_OF_WEEK]         = "1";
		// Row 38 makes a Monday a holiday when the day before is a Sunday that some other holiday
		// rule also matches.
		checkCalendarTable[38][CALENDAR_TABLE_PLUGIN_FUNCTION]     = "MondayMakeupHoliday";
		checkCalendarTable[38][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

		// Rows 39 to 43 keep the "config" type, so they never take part in matching.
		checkCalendarTable[39][CALENDAR_TABLE_DAY_OF_WEEK]         = "1";

		checkCalendarTable[40][CALENDAR_TABLE_DAY_OF_WEEK]         = "2";

		checkCalendarTable[41][CALENDAR_TABLE_DAY_OF_WEEK]         = "3";

		checkCalendarTable[42][CALENDAR_TABLE_DAY_OF_WEEK]         = "4";

		checkCalendarTable[43][CALENDAR_TABLE_DAY_OF_WEEK]         = "5";

		// Row 44 makes every Saturday a holiday.
		checkCalendarTable[44][CALENDAR_TABLE_DAY_OF_WEEK]         = "6";
		checkCalendarTable[44][CALENDAR_TABLE_DAY_TYPE]            = "holiday";

	}

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   「YYYYMMDD」形式の文字列を、日付処理可能な java.util.Calendar クラスに変換します。<br>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   dateString : 8桁の数字の文字列<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 *   なし<br>
	 * </P>
	 */
	private static Calendar convertDateStringToCalendar (String dateString){

		if ( dateString == null ) return null;
		int year  = 0;
		int month = 0;
		int date  = 0;
		try{
			// Compact form: "20240309" gives year 2024, month 3, day 9.
			if ( dateString.length() == 8 ){
				year  = Integer.parseInt(dateString.substring(0,4));
				month = Integer.parseInt(dateString.substring(4,6));
				date = Integer.parseInt(dateString.substring(6,8)) ;
			}
			// Separated form needs the same separator, '-' or '/', at positions 4 and 7, so
			// "2024/03/09" is accepted and "2024-03/09" is not. Any other length leaves year at 0,
			// which the range check below rejects.
			if ( (dateString.length() == 10) && (dateString.charAt(4) == dateString.charAt(7)) && ( (dateString.charAt(4) == '-') || (dateString.charAt(4) == '/') ) ){
				year  = Integer.parseInt(dateString.substring(0,4));
				month = Integer.parseInt(dateString.substring(5,7));
				date = Integer.parseInt(dateString.substring(8,10));
			}
		}catch(Exception e){
			return null;
		}

		// Only years 1000 to 9999, months 1 to 12 and days 1 to 31 get this far; the real month
		// length is checked afterwards.
		if ( (year < 1000) || (year > 9999) ) return null;
		if ( (month < 1) || (month > 12) ) return null;
		if ( (date < 1) || (date > 31) ) return null;

		// getInstance starts from the current time in the default zone; only the year, month and
		// day are replaced, so the time of day is carried along.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR,year);
		cal.set(Calendar.MONTH,month-1);
		// Setting day 1 before asking for the month's length stops the current day of month, say
		// 31, from rolling a shorter month forward. With day 1 set, "20230230" sees February
		// 2023's maximum of 28 and returns null.
		cal.set(Calendar.DAY_OF_MONTH,1);
		if ( date > cal.getActualMaximum(Calendar.DAY_OF_MONTH) ) return null;
		cal.set(Calendar.DAY_OF_MONTH,date);
		return cal;
	}

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   java.util.Calendar クラスを「YYYYMMDD」形式の文字列に変換します。<br>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   cal : 日付処理クラス<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 *   なし<br>
	 * </P>
	 */
	private static String convertCalendarToDateString (Calendar cal){

		if ( cal == null ) return null;
		String resultStr = null;
		// A new formatter is made for each call, in the default zone, which is the same zone the
		// Calendar uses.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		try{
			resultStr = sdf.format(cal.getTime());
		}catch(Exception e){
			return null;
		}
		return resultStr;
	}

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   指定年月日が春分の日であるかを判定します。<br>
	 *   対象は1960年3月20日から2099年3月20日までです。<br>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   cal : 日付処理クラス<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 *   なし<br>
	 * </P>
	 */
	private static boolean isVernalEquinox( Calendar cal ) {

		if ( cal == null ) return false;
		int year =  cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int date =  cal.get(Calendar.DAY_OF_MONTH);

		// Outside 1960–2099, or outside March, the result is false before any arithmetic is done.
		if ( (year < 1960) || (year > 2099) ) return false;
		if ( month != 3 ) return false;

		// year/4 is already integer division. For 2024: 0.24242*2024 = 490.658, minus 506, plus
		// 35.84 gives 20.498, so the day is 20. For 2023 the same steps give 21.256, so the day is
		// 21.
		int vernalDate = (int)(Math.floor(0.24242*year-Math.floor(year/4)+35.84));

		if ( date != vernalDate ) return false;
		return true;
	}

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   指定年月日が秋分の日であるかを判定します。<br>
	 *   対象は1900年9月23日から2099年9月23日までです。<br>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   cal : 日付処理クラス<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 *   なし<br>
	 * </P>
	 */
	private static boolean isAutumnalEquinox( Calendar cal ) {

		if ( cal == null ) return false;
		int year =  cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int date =  cal.get(Calendar.DAY_OF_MONTH);

		if ( (year < 1900) || (year > 2099) ) return false;
		if ( month != 9 ) return false;

		// For 2024: 0.24204*2024 = 489.889, minus 506, plus 39.01 gives 22.899, so September 22
		// matches.
		int autumnalDate = (int)(Math.floor(0.24204*year-Math.floor(year/4)+39.01));

		if ( date != autumnalDate ) return false;
		return true;
	}

	/**
	 * <P>
	 * 【概要】現在時刻を文字列で返します。<br>
	 * 【引数】文字列に変換する現在時刻(引数無し)<br>
	 * 【注釈】<br>
	 * </P>
	 */
	public static String getNow() {

		// 日付のインスタンスを取得
		Calendar cal = Calendar.getInstance();
		// フォーマッター
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// フォーマット開始
		return sdf.format(cal.getTime());

	}

	/**
	 *<P>
	 * 【概要】設定可能な最小値を返します。<br>
	 *         19000101が最小値となります。<br>
	 * 【引数】引数なし<br>
	 * 【注釈】引数なし<br>
	 * 【使用方法】DateFunction.getMinDate();<br>
	 * </P>
	 */
	public static String getMinDate(){

		// A fixed value; the date conversion itself still accepts any year from 1000 to 9999.
		return "19000101";

	}

	/**
	 *<P>
	 * 【概要】設定可能な最大値を返します。<br>
	 *         20991231が最大値となります。<br>
	 * 【引数】引数なし<br>
	 * 【注釈】引数なし<br>
	 * 【使用方法】DateFunction.getMaxDate();<br>
	 * </P>
	 */
	public static String getMaxDate(){

		return "20991231";

	}

	/**
	 *<P>
	 * 【概要】引数日付の曜日を返します。<br>
	 * 【引数】曜日を調べる日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getDayOfWeek(dateString);<br>
	 * </P>
	 */
	public static String getDayOfWeek(String dateString){

		if ( dateString == null ) return null;
		Calendar cal = convertDateStringToCalendar(dateString);
		if ( cal == null ) return null;
		String[] dayOfWeekString =  { "日曜日"
				, "月曜日"
				, "火曜日"
				, "水曜日"
				, "木曜日"
				, "金曜日"
				, "土曜日" };
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting one indexes the array;
		// 20240309 is a Saturday, which gives 7 and index 6.
		return dayOfWeekString[cal.get(Calendar.DAY_OF_WEEK)-1];

	}

	/**
	 *<P>
	 * 【概要】引数日付の月にあってその月の最初の平日を返します。<br>
	 * 【引数】その月にあってその月の最初の平日を調べる日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getFirstDayOfMonth(dateString);<br>
	 * </P>
	 */
	public static String getFirstDayOfMonth(String dateString){

		if ( dateString == null ) return null;
		Calendar cal = convertDateStringToCalendar(dateString);
		if ( cal == null ) return null;
		// Scans upward from day 1 of the given month; the day in the input is used only to pick
		// the month.
		int date = 1;
		boolean result = false;
		while ( !result ) {
			cal.set(Calendar.DAY_OF_MONTH,date);
			// The date goes back through a string so that isWeekday applies the same parsing and
			// rule table as the public check.
			if ( !isWeekday(convertCalendarToDateString(cal)) ){
				date++;
				// Returns null when no day of the month counts as a weekday.
				if (date > cal.getActualMaximum(Calendar.DAY_OF_MONTH)){
					return null;
				}
			}else{
				result = true;
			}
		}
		return convertCalendarToDateString(cal);

	}

	/**
	 *<P>
	 * 【概要】引数日付の月にあってその月の最後の平日を返します。<br>
	 * 【引数】その月にあってその月の最後の平日を調べる日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getLastDayOfMonth(dateString);<br>
	 * </P>
	 */
	public static String getLastDayOfMonth(String dateString){

		if ( dateString == null ) return null;
		Calendar cal = convertDateStringToCalendar(dateString);
		if ( cal == null ) return null;
		// Mirrors getFirstDayOfMonth, scanning down from the month's last day.
		int date = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
		boolean result = false;
		while ( !result ) {
			cal.set(Calendar.DAY_OF_MONTH,date);
			if ( !isWeekday(convertCalendarToDateString(cal)) ){
				date--;
				// The actual minimum day is 1, so null means every day of the month is a holiday.
				if (date < cal.getActualMinimum(Calendar.DAY_OF_MONTH)){
					return null;
				}
			}else{
				result = true;
			}
		}
		return convertCalendarToDateString(cal);

	}

	/**
	 *<P>
	 * 【概要】２つの日が何日間隔があるかを返します。−記号が付くと２つ目の日付が過去になります。<br>
	 * 【引数】<br>
	 * beginDate = 基準日付<br>
	 * endDate   = 相対にある日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getDaysAfter(beginDate,endDate);<br>
	 * </P>
	 */
	public static int getDaysAfter(String beginDate,String endDate){

		// Null and unparsable dates both give 0, which looks the same as two equal dates.
		if ( (beginDate == null) || (endDate == null) ) return 0;
		Calendar beginCalendar = convertDateStringToCalendar(beginDate);
		Calendar endCalendar = convertDateStringToCalendar(endDate);
		if ( (beginCalendar == null) || (endCalendar == null) ) return 0;
		// Example: from 20240228 to 20240301 the result is 2, because 2024 has a February 29;
		// swapping the arguments gives -2.
		long diffMSecond = endCalendar.getTime().getTime()-beginCalendar.getTime().getTime();
		// Both calendars carry the current time of day from getInstance, so the difference is
		// close to whole days, and rounding gives the day count even across a daylight-saving
		// change.
		int diffValue = (int)Math.round(diffMSecond/(1000.0*60*60*24));
		return diffValue;

	}

	/**
	 *<P>
	 * 【概要】２つの日が何ヶ月間隔があるかを返します。−記号が付くと２つ目の日付が過去になります。<br>
	 * 【引数】<br>
	 * beginDate = 基準日付<br>
	 * endDate   = 相対にある日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getMonthsAfter(beginDate,endDate);<br>
	 * </P>
	 */
	public static int getMonthsAfter(String beginDate,String endDate){

		if ( (beginDate == null) || (endDate == null) ) return 0;
		Calendar beginCalendar = convertDateStringToCalendar(beginDate);
		Calendar endCalendar = convertDateStringToCalendar(endDate);
		if ( (beginCalendar == null) || (endCalendar == null) ) return 0;
		// Days are ignored, so only calendar months count: 20240131 to 20240201 gives 1, and
		// 20240101 to 20241231 gives 11.
		int diffValue = (endCalendar.get(Calendar.YEAR)*12+endCalendar.get(Calendar.MONTH))-(beginCalendar.get(Calendar.YEAR)*12+beginCalendar.get(Calendar.MONTH));
		return diffValue;

	}

	/**
	 *<P>
	 * 【概要】指定した日付から相対的な関係にある日付を返します。<br>
	 * 【引数】<br>
	 * dateString = 基準日付<br>
	 * day        = 相対日数<br>
	 * 【注釈】日付の計算は引数の日付から-30日、+3日など指定ができます。<br>
	 * 【使用方法】DateFunction.getRelativeDate(dateString,day);<br>
	 * </P>
	 */
	public static String getRelativeDate(String dateString,int day){

		if ( dateString == null ) return null;
		Calendar dateCalendar = convertDateStringToCalendar(dateString);
		if ( dateCalendar == null ) return null;
		// Calendar.add moves across month and year ends, so 20241231 plus 1 gives 20250101. Only
		// the input date is range-checked; the shifted date is formatted as it is.
		dateCalendar.add(Calendar.DAY_OF_MONTH,day);
		return convertCalendarToDateString(dateCalendar);

	}

	/**
	 *<P>
	 * 【概要】指定した日付から相対的な関係にある月を返します。<br>
	 * 【引数】<br>
	 * dateString = 基準年月<br>
	 * month      = ずらし数<br>
	 * 【注釈】年月の計算は引数の年月から-1、+3など指定ができます。<br>
	 * 【使用方法】DateFunction.getRelativeMonth(dateString,month);<br>
	 * </P>
	 */
	public static String getRelativeMonth(String dateString,int month){

		boolean nengetsuFlag = false;
		if ( dateString == null ) return null;
		// A six-character YYYYMM input gets day "01" appended, and the result is cut back to six
		// characters further down.
		if ( dateString.length() == 6 ){
			nengetsuFlag = true;
			dateString += "01";
		}
		Calendar dateCalendar = convertDateStringToCalendar(dateString);
		if ( dateCalendar == null ) return null;
		boolean monthEndFlag = false;
		// When the input is the last day of its month, the result is moved to the last day of the
		// target month. So 20240229 plus 1 gives 20240331, while 20240130 plus 1 gives 20240229
		// because Calendar.add clamps the day.
		if(dateCalendar.get(Calendar.DATE) == dateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)){
			monthEndFlag = true;
		}
		dateCalendar.add(Calendar.MONTH,month);
		if(monthEndFlag){
			dateCalendar.set(Calendar.DATE, dateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		}

		String returnString = convertCalendarToDateString(dateCalendar);
		if ( returnString == null ) return null;
		if ( nengetsuFlag == true ){
			returnString = returnString.substring(0,6);
		}
		return returnString;

	}

	/**
	 *<P>
	 * 【概要】指定した日付から相対的な関係にある年を返します。<br>
	 * 【引数】<br>
	 * dateString = 基準年月（YYYYMM or YYYYMMDD)<br>
	 * year      = 相対年数<br>
	 * 【注釈】年月の計算は引数の年月から-1、+3など指定ができます。<br>
	 * 【使用方法】DateFunction.getRelativeYear(dateString,year);<br>
	 * </P>
	 */
	public static String getRelativeYear(String dateString,int year){

		boolean nengetsuFlag = false;
		if ( dateString == null ) return null;
		if ( dateString.length() == 6 ){
			nengetsuFlag = true;
			dateString += "01";
		}
		Calendar dateCalendar = convertDateStringToCalendar(dateString);
		if ( dateCalendar == null ) return null;
		// There is no month-end adjustment here; Calendar.add only clamps, so 20240229 plus 1 year
		// gives 20250228.
		dateCalendar.add(Calendar.YEAR,year);
		String returnString = convertCalendarToDateString(dateCalendar);
		if ( returnString == null ) return null;
		if ( nengetsuFlag ){
			returnString = returnString.substring(0,6);
		}
		return returnString;

	}

	/**
	 *<P>
	 * 【概要】指定した年月の月末の日数を返します。<br>
	 * 【引数】<br>
	 * year       = 2006等の西暦<br>
	 * month      = 1〜12<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getDaysOfMonth(year,month);<br>
	 * </P>
	 */
	public static String getDaysOfMonth(String year,String month){

		if ( (year == null) || (month == null) ) return null;
		int yearInt = 0;
		int monthInt = 0;
		try{
			yearInt = Integer.parseInt(year);
			monthInt = Integer.parseInt(month);
		}catch(Exception e){
			return null;
		}
		// Years must be positive but have no upper limit, unlike the 1000–9999 range used by the
		// date conversion.
		if ( yearInt <= 0 ) return null;
		if ( (monthInt < 1) || (monthInt > 12) ) return null;
		if ( (monthInt == 1) || (monthInt == 3) || (monthInt == 5) || (monthInt == 7) || (monthInt == 8) || (monthInt == 10) || (monthInt == 12) ){
			return "31";
		}else if ( (monthInt == 4) || (monthInt == 6) || (monthInt == 9) || (monthInt == 11) ){
			return "30";
		}else{
			// Gregorian rule: 2024 is divisible by 4 but not by 100 or 400, and 2000 is divisible
			// by both 100 and 400, so both return "29". 1900 is divisible by 100 but not by 400,
			// so it returns "28".
			if ( ((yearInt % 4)==0) && (((yearInt % 100)==0) == ((yearInt % 400)==0)) ) return "29";
			return "28";
		}

	}

	/**
	 *<P>
	 * 【概要】指定した日の先頭から何営業日目にあたるかを返します。<br>
	 * 【引数】<br>
	 * dateString = 日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getDaysFromFirstDay(dateString);<br>
	 * </P>
	 */
	public static int getDaysFromFirstDay(String dateString){

		if ( dateString == null ) return -1;
		Calendar dateCalendar = convertDateStringToCalendar(dateString);
		if ( dateCalendar == null ) return -1;
		int dateValue = dateCalendar.get(Calendar.DAY_OF_MONTH);
		int weekDays = 0;
		String checkDateStr = "";
		// The first six characters are taken as YYYYMM, so the earlier days of the month are built
		// as compact date strings.
		String subCheckDateStr = dateString.substring(0,6);
		// Counts weekdays strictly before the given day; for 20240105 it checks days 1 to 4, and
		// the first of a month always gives 0.
		for (int i = 1 ; i < dateValue ; i++){
			if ( i < 10 ){
				checkDateStr = subCheckDateStr + "0" + Integer.toString(i);
			}else{
				checkDateStr = subCheckDateStr + Integer.toString(i);
			}
			if ( isWeekday(checkDateStr) ){
				weekDays ++;
			}
		}
		return weekDays;

	}

	/**
	 *<P>
	 * 【概要】指定した日の末尾から何営業日目にあたるかを返します。<br>
	 * 【引数】<br>
	 * dateString = 日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.getDaysFromLastDay(dateString);<br>
	 * </P>
	 */
	public static int getDaysFromLastDay(String dateString){

		if ( dateString == null ) return -1;
		Calendar dateCalendar = convertDateStringToCalendar(dateString);
		if ( dateCalendar == null ) return -1;
		int dateValue = dateCalendar.get(Calendar.DAY_OF_MONTH);
		int lastDate  = dateCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		int weekDays = 0;
		// Counts weekdays strictly after the given day up to the month's end, so the last day of a
		// month gives 0.
		for (int i = dateValue+1 ; i <= lastDate ; i++){
			dateCalendar.set(Calendar.DAY_OF_MONTH,i);
			String checkDateStr = convertCalendarToDateString(dateCalendar);
			if ( isWeekday(checkDateStr) ){
				weekDays ++;
			}
		}
		return weekDays;

	}

	/**
	 *<P>
	 * 【概要】指定した日付から何営業日先にある日付かを返します。<br>
	 * 【引数】<br>
	 * dateString = 基準日付<br>
	 * day        = ずらし数<br>
	 * 【注釈】なお平日の数え方は、指定日を含めません。<br>
	 * 【使用方法】DateFunction.getRelativeDateInWeekday(dateString,day)<br>
	 * </P>
	 */
	public static String getRelativeDateInWeekday(String dateString,int day){

		if ( dateString == null ) return null;
		// A shift of zero returns the input string itself, unchanged in format, only when that day
		// is a weekday; otherwise it returns null.
		if ( day == 0 ){
			if ( isWeekday(dateString) ){
				return dateString;
			}else{
				return null;
			}
		}
		// The sign of day sets the stepping direction, one calendar day per loop pass.
		int move = 1;
		if ( day < 0 ){
			move = -1;
		}
		Calendar dateCalendar = convertDateStringToCalendar(dateString);
		if ( dateCalendar == null ) return null;
		// The first step happens before any check, so the start date is never counted. Each
		// weekday reached moves day one step toward zero. From Friday 20240308 with +1, Saturday
		// and Sunday match the built-in holiday rows, so the result is Monday 20240311.
		do{
			dateCalendar.add(Calendar.DAY_OF_MONTH,move);
			String checkDateStr = convertCalendarToDateString(dateCalendar);
			if ( isWeekday(checkDateStr) ){
				day = day-move;
			}
		}while(day != 0);
		return convertCalendarToDateString(dateCalendar);

	}

	/**
	 *<P>
	 * 【概要】「YYYY/MM/DD」や「YYYYMMDD」の日付形式から、「YYYY」「MM」「DD」を抜き出して文字列型配列に格納します。<br>
	 *         配列には[0]に「YYYY」、[1]に「MM」、[2]に「DD」が格納されます。<br>
	 * 【引数】日付の文字列<br>
	 * 【注釈】「MM」や「DD」は１桁数字の場合、先頭の「0」を省略します。<br>
	 * 【使用方法】DateFunction.abstractDateData(dateString);<br>
	 * </P>
	 */
	public static String[] abstractDateData(String dateString){

		if ( dateString == null ) return null;
		String[] returnAry = new String[3];
		// The separated form needs '-' or '/' at position 4 and the same character at position 7;
		// & evaluates both tests, but the outcome is the same as with &&.
		if ( dateString.length() == 10 ){
			if ( (dateString.charAt(4) != '-') & (dateString.charAt(4) != '/') ) return null;
			if ( dateString.charAt(4) != dateString.charAt(7)) return null;
			returnAry[0] = dateString.substring(0,4);
			returnAry[1] = dateString.substring(5,7);
			returnAry[2] = dateString.substring(8,10);
		}else if ( dateString.length() == 8 ){
			returnAry[0] = dateString.substring(0,4);
			returnAry[1] = dateString.substring(4,6);
			returnAry[2] = dateString.substring(6,8);
		}else{
			return null;
		}
		// One leading zero is removed from month and day, so "03" becomes "3"; "00" becomes "0"
		// and then fails the range check.
		if ( returnAry[1].charAt(0) == '0') returnAry[1] = returnAry[1].substring(1,2);
		if ( returnAry[2].charAt(0) == '0') returnAry[2] = returnAry[2].substring(1,2);
		int year  = 0;
		int month = 0;
		int date  = 0;
		try{
			year  = Integer.parseInt(returnAry[0]);
			month = Integer.parseInt(returnAry[1]);
			date = Integer.parseInt(returnAry[2]) ;
		}catch(Exception e){
			return null;
		}

		if ( (year < 1000) || (year > 9999) ) return null;
		if ( (month < 1) || (month > 12) ) return null;
		if ( (date < 1) || (date > 31) ) return null;

		// Same month-length check as convertDateStringToCalendar, but the stripped strings are
		// returned; "2024/03/09" gives {"2024", "3", "9"}.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR,year);
		cal.set(Calendar.MONTH,month-1);
		cal.set(Calendar.DAY_OF_MONTH,1);
		if ( date > cal.getActualMaximum(Calendar.DAY_OF_MONTH) ) return null;
		return returnAry;

	}

	/**
	 *<P>
	 * 【概要】「YYYY」「MM」「DD」を連結して、「YYYY/MM/DD」形式の日付の文字列を返します。<br>
	 * 【引数】<br>
	 * year  = 年（YYYY)<br>
	 * month = 月（0埋め済の１桁数字もしくは２桁数字）<br>
	 * day   = 日（月毎も数字）<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.concatenateDateData(year,month,day)<br>
	 * </P>
	 */
	public static String concatenateDateData(String year,String month,String day){

		if ( (year == null) || (month == null) || (day == null) ) return null;
		try{
			// The year must be exactly four characters, while month and day are only range-checked
			// after parsing, so "3" and "03" both pass.
			if ( year.length() != 4 ) return null;
			if ( Integer.parseInt(year) < 1000 ) return null;
			if ( (Integer.parseInt(month) < 1) || (Integer.parseInt(month) > 12) ) return null;
			if ( (Integer.parseInt(day) < 1) || (Integer.parseInt(day) > 31) ) return null;
		}catch(Exception e){
			return null;
		}

		// Single digits are padded so that the joined text is eight characters. The conversion
		// then rejects impossible dates such as 2023, 02, 30, as well as input like a month of
		// "003" whose joined text is not eight characters long.
		if ( month.length() == 1 ) month = "0"+month;
		if ( day.length() == 1 ) day = "0"+day;
		Calendar cal = convertDateStringToCalendar(year+month+day);
		if ( cal == null ) return null;
		// Example: "2024", "3", "9" gives "2024/03/09".
		return year+"/"+month+"/"+day;

	}

	/**
	 * <P>
	 * 【概要】指定された年を文字列（数字）で与えられた場合、閏年に該当するかを判断します。<br>
	 * 【引数】閏年か判定する年<br>
	 * 【注釈】<br>
	 * </P>
	 */
	public static boolean isLeapYear (String year) {

		if ( year == null ) return false;
		int yearValue = 0;
		try{
			yearValue = Integer.parseInt(year);
		}catch(Exception e){
			return false;
		}

		if ( yearValue <= 0 ) return false;
		// Same Gregorian test as getDaysOfMonth: "2000" and "2024" give true, "1900" gives false,
		// and zero or negative years give false.
		if ( ((yearValue % 4)==0) && (((yearValue % 100)==0) == ((yearValue % 400)==0)) ) return true;
		return false;

	}

	/**
	 * <P>
	 * 【概要】指定した年月の月末日を返します。<br>
	 * 　　　　月末が平日の場合は休日計算しません。あくまでも日付のみです。<br>
	 * 　　　　5月30日(土) の場合、土曜＋月末日という考え方はせず、「5月の月末が30日(土)」
	 * 　　　　という取り扱いとなります。<br>
	 * 【引数】<br>
	 * year  = 年<br>
	 * month = 月<br>
	 * 【注釈】yearは4桁、monthは1桁の場合は左に0が追加されます。<br>
	 * </P>
	 */
	public static String getEndOfMonth (String year, String month) {

		if ( (year == null) || (month == null) ) return null;
		try{
			if ( year.length() != 4 ) return null;
			if ( Integer.parseInt(year) < 1000 ) return null;
			if ( (Integer.parseInt(month) < 1) || (Integer.parseInt(month) > 12) ) return null;
		}catch(Exception e){
			return null;
		}
		// Padding only applies to one-digit months, so "2" and "02" both build "20240201" for year
		// 2024. The result, in YYYYMMDD form, is that month's last day, such as "20240229".
		if ( month.length() == 1 ) month = "0"+month;
		Calendar cal = convertDateStringToCalendar(year+month+"01");
		cal.set(Calendar.DAY_OF_MONTH,cal.getActualMaximum(Calendar.DAY_OF_MONTH));
		return convertCalendarToDateString(cal);


	}

	/**
	 *<P>
	 * 【概要】指定日付が平日かどうか判定します。<br>
	 * 【引数】日付<br>
	 * 【注釈】<br>
	 * 【使用方法】DateFunction.isWeekday(date);<br>
	 * 【戻り値】<br>
	 *   true : 平日<br>
	 *   false : 休日<br>
	 * </P>
	 */
	public static boolean isWeekday (String date) {

		if ( date == null ) return false;
		Calendar cal = convertDateStringToCalendar(date);
		if ( cal == null ) return false;
		// Normal mode: true means no weekday rule needed and no holiday rule matched, or some
		// weekday rule matched.
		return isWeekdaySubFunction(cal,false);

	}

	/**
	 * <P>【static private method】
	 * 【概要】
	 *   引数の日付の平日か休日かを判定します。<br>
	 *   モジュールのカスタマイズ設定を確認し、判定を行います。<br>
	 * </P>
	 * <P>
	 * 【引数】<br>
	 *   cal : 日付（Calendarクラス）<br>
	 *   makeupFlag : true の場合、日曜日が日曜日以外の理由で休日かを判定します（振替休日の判定用）<br>
	 * </P>
	 * <P>
	 * 【例外】<br>
	 *   なし<br>
	 * </P>
	 * <P>
	 * 【注釈】<br>
	 * </P>
	 */
	private static boolean isWeekdaySubFunction (Calendar cal, boolean makeupFlag ) {

		if ( cal == null ) return false;

		// Fields become plain decimal text without leading zeros, in the same form the table
		// columns use; dayOfWeek runs from 0 for Sunday to 6.
		String year        = (new Integer(cal.get(Calendar.YEAR))).toString();
		String month       = (new Integer(cal.get(Calendar.MONTH)+1)).toString();
		String date        = (new Integer(cal.get(Calendar.DATE))).toString();
		String dayOfWeek   = (new Integer(cal.get(Calendar.DAY_OF_WEEK)-1)).toString();
		// Makeup mode only asks about Sundays, so any other day answers false at once.
		if ( makeupFlag == true ){
			if ( dayOfWeek.equals("0") == false ){
				return false;
			}
		}
		// DAY_OF_WEEK_IN_MONTH is 2 for days 8 to 14, so the 8th is the second of its weekday.
		// WEEK_OF_MONTH depends on the Calendar's first-day-of-week setting.
		String dayOfWeekInMonth = (new Integer(cal.get(Calendar.DAY_OF_WEEK_IN_MONTH))).toString();
		String weekOfMonth = (new Integer(cal.get(Calendar.WEEK_OF_MONTH))).toString();

		// First use builds the shared table; later calls reuse it as it is.
		if ( checkCalendarTable == null ) createCheckCalendarTable();

		boolean holidayFlag = false;
		for (int i = 0 ; i < checkCalendarTable.length ; i++){
			// Only rows typed "weekday" or "holiday" take part; "config" and any other type are
			// passed over.
			if ( (checkCalendarTable[i][CALENDAR_TABLE_DAY_TYPE].equals("weekday")) || (checkCalendarTable[i][CALENDAR_TABLE_DAY_TYPE].equals("holiday")) ){
				// 振替休日の判定時は、「日曜日は休日」という設定そのものは対象外とする
				if ( (makeupFlag == false) || (checkCalendarTable[i][CALENDAR_TABLE_YEAR].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_MONTH].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_DATE].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK].equals("0") == false) || (checkCalendarTable[i][CALENDAR_TABLE_WEEK_OF_MONTH].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_START_YEAR].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_END_YEAR].equals("NaN") == false) || (checkCalendarTable[i][CALENDAR_TABLE_PLUGIN_FUNCTION].length() != 0) || (checkCalendarTable[i][CALENDAR_TABLE_DAY_TYPE].equals("holiday") == false) ){
					// Each column either is the "NaN" wildcard or must equal the date's value
					// exactly; the first mismatch moves on to the next row.
					String checkValue = checkCalendarTable[i][CALENDAR_TABLE_YEAR];
					if ( (checkValue.equals("NaN") == false) && (checkValue.equals(year) == false) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_MONTH];
					if ( (checkValue.equals("NaN") == false) && (checkValue.equals(month) == false) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_DATE];
					if ( (checkValue.equals("NaN") == false) && (checkValue.equals(date) == false) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK_IN_MONTH];
					if ( (checkValue.equals("NaN") == false) && (checkValue.equals(dayOfWeekInMonth) == false) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_DAY_OF_WEEK];
					if ( (checkValue.equals("NaN") == false) && (checkValue.equals(dayOfWeek) == false) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_WEEK_OF_MONTH];
					if ( (checkValue.equals("NaN") == false) && (checkValue.equals(weekOfMonth) == false) ) continue;
					// Start and end years are inclusive bounds; a row with end year 1999 is
					// skipped for 2000.
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_START_YEAR];
					if ( (checkValue.equals("NaN") == false) && (Integer.parseInt(checkValue) > Integer.parseInt(year)) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_END_YEAR];
					if ( (checkValue.equals("NaN") == false) && (Integer.parseInt(checkValue) < Integer.parseInt(year)) ) continue;
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_PLUGIN_FUNCTION];
					// A plugin name adds one more condition after all the column checks have
					// passed; an empty name adds none.
					if ( checkValue.length() != 0 ){
						if ( checkValue.equals("VernalEquinox") ){
							if ( isVernalEquinox(cal) == false ) continue;
						}else if ( checkValue.equals("AutumnalEquinox") ){
							if ( isAutumnalEquinox(cal) == false ) continue;
						}else if ( checkValue.equals("MondayMakeupHoliday") ){
							// In makeup mode this rule is passed over, so the check on yesterday
							// below cannot start another makeup check.
							if ( makeupFlag == true ) continue;
							// This is a copy of cal, so the add below leaves the caller's Calendar
							// and the later rows in this loop on the original date.
							Calendar checkYesterday = (Calendar)cal.clone();
							checkYesterday.add(Calendar.DAY_OF_MONTH,-1);
							// Yesterday has to be a Sunday that another holiday rule matches.
							// 2023-01-01 is a Sunday matching row 0 of the built-in table, so
							// Monday 2023-01-02 matches row 38.
							if ( isWeekdaySubFunction(checkYesterday,true) == false ) continue;
						}else if ( checkValue.equals("LastDayInTheMonth") ){
							// Matches the last seven days of the month; in a 31-day month that is
							// days 25 to 31.
							if ( cal.get(Calendar.DATE) <= cal.getActualMaximum(Calendar.DAY_OF_MONTH)-7 ) continue;
						}else if ( checkValue.equals("EndOfTheMonth") ){
							// Matches only the month's final day, for example the 29th of February
							// in 2024.
							if ( cal.get(Calendar.DATE) != cal.getActualMaximum(Calendar.DAY_OF_MONTH) ) continue;
						}else{
							// 未知のプラグインファンクションの設定は無視する
							continue;
						}
					}
					checkValue = checkCalendarTable[i][CALENDAR_TABLE_DAY_TYPE];
					// A matching weekday row returns at once, so it overrides every holiday row,
					// whether that row comes before or after it in the table.
					if ( checkValue.equals("weekday") ){
						if ( makeupFlag == true ){
							return false;
						}else{
							return true;
						}
					}
					// A holiday match only sets the flag and the scan continues, so a later
					// weekday row can still decide the result.
					holidayFlag = true;
				}
			}
		}
		// Makeup mode reports whether some holiday rule matched the Sunday; normal mode reports
		// the opposite, which is the weekday answer.
		if ( makeupFlag == true ){
			return holidayFlag;
		}else{
			return !holidayFlag;
		}

	}

} // End of class DateFunction
