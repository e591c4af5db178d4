package jp.co.eldeto.system.workflow.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import jp.co.eldeto.foundation.calendar.CalendarException;
import jp.co.eldeto.foundation.calendar.CalendarInfoManager;
import jp.co.eldeto.foundation.calendar.model.CalendarInfo;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatter;
import jp.co.eldeto.foundation.i18n.datetime.format.DateTimeFormatterException;
import jp.co.eldeto.foundation.security.LocaleInfo;
import jp.co.eldeto.foundation.i18n.locale.SystemLocale;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.foundation.workflow.exception.WorkflowApiException;
import jp.co.eldeto.foundation.workflow.exception.WorkflowException;
import jp.co.eldeto.system.workflow.exception.LevelType;
import jp.co.eldeto.system.workflow.exception.WorkflowExceptionDispatcher;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

/**
 *
 * ワークフローで共通的に使用する定数やメソッドが宣言されているユーティリティクラス
 *
 */
public class WorkflowUtil {


	/** YYYY: DD 日付フォーマット */
	public static final String DATE_FORMAT_YYYY_MM_DD = "yyyy/MM/dd";
	/** YYYY: DD 日付フォーマット (時刻付き) */
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM = "yyyy/MM/dd HH:mm";
	/** YYYY: DD 日付フォーマット (時刻付き) */
	public static final String DATE_FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy/MM/dd HH:mm:ss";
	/** 既定の日付時刻フォーマット */
	public static final String DEFAULT_TIME_FORMAT = "yyyy/MM/dd HH:mm:ss.SSS";


	/** "TRUE"をStringで表した値 */
	public static final String TRUE_STRING = "TRUE";

	/** "FALSE"をStringで表した値 */
	public static final String FALSE_STRING = "FALSE";

	/** 空文字 */
	public static final String NULL_STRING = "";

	/** テンプレートノードIDセパレータ */
	public static final String TEMPLATE_NODE_ID_SEPARATOR = "^";


	/**
	 * カレンダーIDと日付を元に、期限日を求める。
	 *
	 * CalendarInfoManager#isHoliday を用いて、ベースとなる日付を起点に稼働日を計算する。<br>
	 * 計算した期限日は次の稼働日の前日を返却する。<br>
	 * 入力値が不正な場合は、ベースとなる日付に(addDays - 1)日を加算した日付を返却する。<br>
	 * カレンダー情報の取得に失敗した場合はnullを返却する。
	 *
	 * @param loginGroupId ログイングループID
	 * @param calendarId カレンダーID
	 * @param baseDate 所定の日付
	 * @param addDays 稼働日日数
	 * @return 期限日Date
	 */
	public static Date getNextBusinessLimitDate(String loginGroupId, String calendarId, Date baseDate, int addDays ){

		Calendar cal = Calendar.getInstance();
		try {
			// カレンダー設定
			if (baseDate != null) {
				cal.setTime(baseDate);
			}

			//　カレンダー情報取得
			CalendarInfoManager manager = new CalendarInfoManager();
			// 入力値が不正な場合は稼働日を考慮せずに日数を加算する
			if (!isValidParam4GetNextBusinessLimitDate(manager, calendarId, baseDate, addDays)) {
				// Without a valid calendar, working days are ignored and the deadline is base +
				// (addDays - 1), so addDays 3 from the 1st gives the 3rd; addDays 0 gives the day
				// before base.
				cal.add(Calendar.DATE, addDays - 1);
				return cal.getTime();
			}

			int dayCount = addDays;
			// The loop counts down through addDays working days and stops on the next working day
			// after them, then steps back one day; with Sat/Sun holidays, base Friday and addDays
			// 1, Friday is counted, Monday ends the loop, and the result is Sunday.
			while(dayCount >= 0) { // addDays分の稼働日を数える
				if (!manager.isHoliday(calendarId, cal)) {
					if (dayCount == 0) {
						// Stepping back from the first working day past the count makes the
						// deadline the day before that working day, so holidays right after the
						// last working day are included.
						cal.add(Calendar.DATE, -1);
						break;
					} else {
						dayCount--;
					}
				}
				cal.add(Calendar.DATE, 1);
			}
		} catch (CalendarException e) {
			// カレンダー情報の取得に失敗した場合はnullを返却
			return null;
		}
		return cal.getTime();
	}

	/**
	 * 期限日の計算を行うための入力値チェックを行う。
	 *
	 * @param manager CalendarInfoManager
	 * @param calendarId カレンダーID
	 * @param baseDate 所定の日付
	 * @param addDays 稼働日日数
	 * @return チェック結果。入力値が正常ならtrue。異常ならfalse。
	 */
	private static boolean isValidParam4GetNextBusinessLimitDate(CalendarInfoManager manager, String calendarId, Date baseDate, int addDays) {
		// A null base date or addDays of zero or less sends the caller to the plain day-adding
		// path, so the working-day loop only runs for addDays of one or more.
		if (baseDate == null || addDays <= 0)  {
			return false;
		}

		try {
			List<CalendarInfo> calendarInfo = manager.getCalendarInfos();
			// 指定されたカレンダーIDが存在しない場合は異常とする
			List<String> list = new ArrayList<String>();
			for (CalendarInfo calendar : calendarInfo) {
				list.add(calendar.getCalendarId());
			}
			// An unknown calendar ID is treated as invalid input here, so the caller adds plain
			// days and never calls isHoliday with that ID.
			if(list.contains(calendarId) == false) {
				return false;
			}
		} catch (CalendarException e) {
			return false;
		}
		return true;
	}

	/**
	 * ログインユーザのユーザIDを返す。
	 *
	 * @return ユーザID
	 * @throws WorkflowException
	 */
	public static String getUserId() throws WorkflowException{
		if(UnitModeUtil.getInstance().isUTMode()){
			return UnitModeUtil.getInstance().getUserIdForTestMode();
		}else{
            AccountContext accountContext = Contexts.get(AccountContext.class);
            return accountContext.getUserCd();

		}
	}

	/**
	 * デフォルトのロケールを返す。
	 *
	 * @return デフォルトのロケール
	 * @throws WorkflowException
	 */
	public static Locale getLocale() throws WorkflowException{
		if(UnitModeUtil.getInstance().isUTMode()){
			return UnitModeUtil.getInstance().getLocaleForTestMode();
		}else{
			AccountContext accountContext = Contexts.get(AccountContext.class);
			return accountContext.getLocale();
		}
	}

	/**
	 * デフォルトのグループIDを返す。
	 * @return デフォルトのグループID
	 * @throws WorkflowException
	 */
	public static String getLoginGroupId() throws WorkflowException{
		if(UnitModeUtil.getInstance().isUTMode()){
			return UnitModeUtil.getInstance().getGroupIdForTestMode();
		}else{
			AccountContext accountContext = Contexts.get(AccountContext.class);
			return accountContext.getLoginGroupId();
		}
	}

	/**
	 * システムロケールの一覧を返す。
	 * @return システムロケールの配列
	 * @throws WorkflowException
	 */
	public static Locale[] getSystemLocales() throws WorkflowException{
		if(UnitModeUtil.getInstance().isUTMode()){
			return new Locale[]{UnitModeUtil.getInstance().getLocaleForTestMode()};
		}else{
			LocaleInfo[] infos = SystemLocale.getLocaleInfos();
			List<Locale> rtn = new ArrayList<Locale>();
			for(LocaleInfo info : infos){
				rtn.add(info.getLocale());
			}
			return rtn.toArray(new Locale[0]);
		}
	}

	public static String[] getSystemLocalesId() throws WorkflowException{
		List<String> localesId = new ArrayList<String>();
		for(Locale locale : getSystemLocales()){
			localesId.add(locale.toString());
		}
		return localesId.toArray(new String[0]);
	}

	public static AccountContext getSessionInfo() throws WorkflowException{
		if(UnitModeUtil.getInstance().isUTMode()){
			// In unit-test mode there is no account context and null is returned.
			return null;
		}else{
			return Contexts.get(AccountContext.class);
		}


	}

	/**
	 * メッセージを返す
	 * @param messageId メッセージID
	 * @param messageArgs メッセージ引数
	 * @return メッセージ
	 */
	public static String getMessage(String messageId, String... messageArgs){
		// In unit-test mode the bare message ID comes back without a lookup, even when it is null.
		if (UnitModeUtil.getInstance().isUTMode()) {
			return messageId;
		}

		try{
			if(messageId == null) {
				return messageId;
			}
			if (messageArgs != null && messageArgs.length > 0){
				return MessageManager.getInstance().getMessage(messageId, messageArgs);
			}else{
				return MessageManager.getInstance().getMessage(messageId);
			}
		}catch(AccessSecurityException e){
			// A security error from MessageManager gives null, not the message ID.
			return null;
		}
	}

	/**
	 * メッセージを返す
	 * @param locale 出力ロケール
	 * @param messageId メッセージID
	 * @param messageArgs メッセージ引数
	 * @return メッセージ
	 */
	public static String getMessage(Locale locale, String messageId, String... messageArgs){
		if (UnitModeUtil.getInstance().isUTMode()) {
			// In unit-test mode the ID is tagged with the locale, as in "ID[ja]", so tests can
			// check which locale was asked for.
			return messageId + "[" + locale + "]";
		}

		try{
			if(messageId == null) {
				return messageId;
			}
			if (messageArgs != null && messageArgs.length > 0){
				return MessageManager.getInstance().getMessage(locale, messageId, messageArgs);
			}else{
				return MessageManager.getInstance().getMessage(locale, messageId);
			}
		}catch(AccessSecurityException e){
			return null;
		}
	}

	/**
	 * バリューがbooleanかどうか判定する
	 * @param paramValue
	 * @return booleanかどうか(true or false)
	 */
	public static boolean isBoolean(String paramValue) {
		// Matching ignores case, so "True" and "tRuE" both count as booleans.
		if(paramValue != null && ("TRUE".equals(paramValue.toUpperCase()) || "FALSE".equals(paramValue.toUpperCase()))){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * send系一時データの入力チェック
	 * @param params 入力値
	 * @throws WorkflowApiException
	 */
	public static void checkParam(String... params) throws WorkflowException{
		for(String param : params) {
			if(param == null || param.isEmpty()) {
				// One null or empty argument is enough to dispatch IMW.SRV.ERR.2027, and the loop
				// stops at the first bad value.
				WorkflowExceptionDispatcher.dispatchException(new WorkflowApiException(LevelType.ERROR, "IMW.SRV.ERR.2027"));
				break;
			}
		}
	}

	/**
	 * Stringが未定義、空かどうか判定する
	 * @param string
	 * @return 未定義、空かどうかの判定結果(true or false)
	 */
	public static boolean isNull(String string){
		if(string == null){
			return true;
		}
		// A string of only spaces counts as empty, as do the literal texts "null" and "undefined".
		if(string.trim().equals("")){
			return true;
		}
		if(string.equals("null")){
			return true;
		}
		if(string.equals("undefined")){
			return true;
		}
		return false;
	}

	/**
	 * Stringが未定義、空かどうか判定する<br>
	 * (トリムしない)
	 * @param string
	 * @return 未定義、空かどうかの判定結果(true or false)
	 */
	public static boolean isNullWithoutTrim(String string){
		if(string == null){
			return true;
		}
		if(string.equals("")){
			return true;
		}
		if(string.equals("null")){
			return true;
		}
		if(string.equals("undefined")){
			return true;
		}
		return false;
	}

	/***
	 * 曜日、時刻情報付き現在日時を返す。
	 *
	 * @return 現在日時
	 */
	public static Date getCurrentTime(){
		return Calendar.getInstance().getTime();
	}

	/***
	 * 曜日、時刻情報付きの現在日時を文字列で返す。
	 *
	 * @return 現在日時
	 */
	public static String getCurrentTimeStr(){
		DateTimeFormatter format = DateTimeFormatter.withPattern(DEFAULT_TIME_FORMAT);
		return format.format(getCurrentTime());
	}

	/**
	 * 現在日付を文字列で返す。
	 * @return 現在日付
	 */
	public static String getCurrentDateStr(){
		DateTimeFormatter format = DateTimeFormatter.withPattern(DATE_FORMAT_YYYY_MM_DD);
		return format.format(getCurrentTime());
	}

	/***
	 * データの既定フォーマットで文字列型データに変換して返す。
	 * @param date 任意日時
	 *
	 * @return 文字列Date
	 */
	public static String getCurrentTimeStr(Date date) {
		if (date == null) return "";
		return getCurrentTimeStr(date, DEFAULT_TIME_FORMAT);
	}

	/***
	 * データの既定フォーマットで文字列型データに変換して返す。
	 * @param date 任意日時
	 *
	 * @return 文字列Date
	 */
	public static String getCurrentDateStr(Date date) {
		if (date == null) return "";
		return getCurrentTimeStr(date, DATE_FORMAT_YYYY_MM_DD);
	}

	/***
	 * 引数のデータからパターン満たす文字情報に変換して返す。
	 * @param date 任意日時
	 * @param pattern フォーマットパターン
	 *
	 * @return 文字列Date
	 */
	public static String getCurrentTimeStr(Date date, String pattern){
		DateTimeFormatter format = DateTimeFormatter.withPattern(pattern);
		return format.format(date);
	}

	/**
	 * 引数の日時文字列が既定のフォーマットで規定されているかをチェックする
	 * @param time 文字時刻
	 * @return true or false
	 */
	public static boolean isTimeFromStr(String time) {
		return isTimeFromStr(time, DEFAULT_TIME_FORMAT);
	}

	/**
	 * 引数の日時文字列が既定のフォーマットで規定されているかをチェックする
	 * @param time 文字時刻
	 * @return true or false
	 */
	public static boolean isDateFromStr(String time) {
		return isTimeFromStr(time, DATE_FORMAT_YYYY_MM_DD);
	}

	/**
	 * 引数の日時文字列が指定したフォーマットで規定されているかをチェックする
	 * @param time 文字時刻
	 * @param pattern フォーマットパターン
	 * @return true or false
	 */
	public static boolean isTimeFromStr(String time, String pattern) {
		return DateTimeFormatter.withPattern(pattern).isParsable(time);
	}

	/**
	 * 引数の時刻文字列をデータに変換して返す。
	 * @param time 文字時刻
	 *
	 * @return 時刻Date
	 */
	public static Date getTimeFromStr(String time) {
		return getTimeFromStr(time, DEFAULT_TIME_FORMAT);
	}


	public static Date getDateFromStr(String time) {
		return getTimeFromStr(time, DATE_FORMAT_YYYY_MM_DD);
	}


	/**
	 * 引数の時刻文字列をパターンを元にデータに変換して返す。
	 * @param time 文字時刻
	 * @param pattern 指定フォーマットパターン
	 *
	 * @return 時刻Date
	 */
	public static Date getTimeFromStr(String time, String pattern){
		DateTimeFormatter format = DateTimeFormatter.withPattern(pattern);
		try {
			// Text that does not parse with the pattern gives null instead of an exception.
			return format.parse(time).getDate();
		} catch (DateTimeFormatterException e) {
			return null;
		}
	}


	/**
	 * 引数の数値が指定の桁数に満たない場合は、指定値が0で埋まるフォーマットに変換する。<br>
	 * 引数の文字列が数値型ではない場合はそのままの指定の文字列を返却する。
	 * @param data 対象文字列
	 * @param length 変換後の桁数
	 * @return フォーマット変換後文字列
	 */
	public static String getZeroPaddingStr(String data, int length){
		try{
			if(data == null || length <= 0){
				return data;
			}
			// With length 5, "42" gives "00042"; a number with more digits than length is kept
			// whole, and input that is not a whole number is returned unchanged.
			return String.format("%0" + length + "d", Long.parseLong(data));
		} catch (NumberFormatException e){
			return data;
		}

	}

	/**
	 * テンプレート用出力フロー画面設計で使用する、
	 * 展開ノードの各ネストレベル内のノードに付加されるアドレス情報取得用ノードID
	 *
	 * テンプレートノードID：楕円Aa(コンポジット)、長方形Bb(ユーザ)
	 * 	1.Aa1.Bb2.Aa3.Bb4・・・
	 * 展開ノード内ノードID:長方形Yy(ユーザ)
	 * 	Yy1
	 * 		Aa1 ^ Yy1
	 * 		Bb2 ^ Yy1
	 * 		Aa3 ^ Yy1
	 * 		Bb4 ^ Yy1
	 * ・・・
	 *
	 * @param templateNodeId テンプレートノードID
	 * @param innerNodeId 展開ノード内ノードID
	 * @return セパレータで連結したノードID
	 */
	public static String getTemplateOuterNodeId(String templateNodeId, String innerNodeId){
		return templateNodeId + WorkflowUtil.TEMPLATE_NODE_ID_SEPARATOR + innerNodeId;
	}

	/**
	 * テンプレート用出力フロー画面設計で使用する、
	 * 展開ノードの各ネストレベル内のノードに付加されるアドレス情報から展開ノード内部のIDを取得する
	 *
	 * テンプレートノードID：楕円Aa（コンポジット）ID：Aa1
	 * 展開ノード内ノードID:長方形Yy（ユーザ）
	 * 	Yy1
	 * 		//① Yy1
	 * 		Aa1 ^ Yy1
	 * 		//② Yy1
	 * 		Aa1 ^ Aa1 ^ Yy1
	 * 		//③ Yy1
	 * 		Aa1 ^ Aa1 ^ Aa1 ^Yy1
	 * ・・・
	 *
	 * @param outerNodeId セパレータで連結したノードID
	 * @return 最初のセパレータ以降のノードID
	 */
	public static String getTemplateInnerNodeId(String outerNodeId){
		int index = outerNodeId.indexOf(TEMPLATE_NODE_ID_SEPARATOR);

		// セパレータが見つからない場合そのまま返す
		if(index < 0) {
			return outerNodeId;
		}

		// Only the text up to the first "^" is dropped, so "Aa1^Aa1^Yy1" gives "Aa1^Yy1", one
		// nesting level at a time.
		return outerNodeId.substring(index + TEMPLATE_NODE_ID_SEPARATOR.length());
	}

}
