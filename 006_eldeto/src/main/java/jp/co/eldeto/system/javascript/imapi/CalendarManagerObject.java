/*
 * Exposes a CalendarManager to scripts as the "CalendarManager" class. jsConstructor builds the
 * wrapper from a single string argument. Each jsFunction_ method converts its script arguments to
 * Java values through JsUtil, calls the wrapped manager, and turns the result back into script
 * values. Calendar entries cross the boundary through toCalendarInfo and toCalendarInfoObject,
 * which read and write the same property names, so an object returned by getCalendarInfo can be
 * handed back to updateCalendarInfo. Most methods catch exceptions, write them to Report.error,
 * and return false, null or an empty array instead of throwing.
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import jp.co.eldeto.common.aid.jdk.java.util.LocaleUtil;
import jp.co.eldeto.foundation.security.calendar.CalendarInfo;
import jp.co.eldeto.foundation.security.calendar.CalendarManager;
import jp.co.eldeto.foundation.security.calendar.CalendarPlugin;
import jp.co.eldeto.foundation.security.calendar.CategorizedCalendarInfo;
import jp.co.eldeto.foundation.security.calendar.DayInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.Report;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.Function;
import jp.co.eldeto.system.javascript.FunctionObject;
import jp.co.eldeto.system.javascript.NativeArray;
import jp.co.eldeto.system.javascript.Scriptable;
import jp.co.eldeto.system.javascript.ScriptableObject;

/**
 * CalendarManagerクラスのJavaScriptラッパークラスです。
 * 各メソッド、定数の詳細については<b>CalendarManager</b>を参照ください。
 */
public class CalendarManagerObject extends ScriptableObject {

	/**
	 * コンストラクターの初期化
	 */
	public static void finishInit(Scriptable scope, FunctionObject cons, Scriptable proto)
	{
		// The names and values arrays are parallel: index i of names becomes the property that
		// holds index i of values, so both must keep the same order and length.
		final String[] names = {
				"TYPE_CONFIG",
				"TYPE_HOLIDAY",
				"TYPE_WEEKDAY",
				"TYPE_NATIONAL_HOLDAY",
		};

		final Object[] values = {
				TYPE_CONFIG,
				TYPE_HOLIDAY,
				TYPE_WEEKDAY,
				TYPE_NATIONAL_HOLDAY,
		};

		// 値変更不可
		int attr = ScriptableObject.READONLY | ScriptableObject.PERMANENT;
		// READONLY plus PERMANENT lets scripts read a constant such as
		// CalendarManager.TYPE_HOLIDAY but neither reassign nor delete it. The properties are
		// defined on the constructor object, not on each instance.
		for( int i = 0; i < names.length; i++ ) {
			cons.defineProperty(names[i], values[i], attr);
		}
	}

	/**
	 * These property names are shared by toCalendarInfo and toCalendarInfoObject, so changing one
	 * changes the script-side shape in both directions.
	 */
	private static final String INFO_DATA_ID = "id";
	private static final String INFO_DATA_TYPE = "type";
	private static final String INFO_DATA_NAME = "name";

	private static final String INFO_DISP_NAME = "displayName";

	private static final String INFO_YEAR = "year";
	private static final String INFO_MONTH = "month";
	private static final String INFO_DAY = "day";
	private static final String INFO_WEEK = "week";
	/**
	 * Holds "times", which toCalendarInfo reads into setTimes and toCalendarInfoObject writes from
	 * getTimes.
	 */
	private static final String INFO_NEXT = "times";

	private static final String INFO_DAY_WEEK = "dayWeek";

	private static final String INFO_VALID_START_YEAR = "validStartYear";
	private static final String INFO_VALID_END_YEAR = "validEndYear";

	private static final String INFO_PLUGIN_METHOD = "plugin";

	private static final String INFO_COLOR = "color";

	/**
	 * Property names of the day objects built by toDayInfoImplObject.
	 */
	public static final String DAY_INFO_COLOR = "color";
	public static final String DAY_INFO_DATE = "date";
	public static final String DAY_INFO_CALENDARINFO = "calendarinfo";
	public static final String DAY_INFO_MATCHCOUNT = "matchcount";
	public static final String DAY_INFO_HOLIDAY = "holiday";
	public static final String DAY_INFO_NATIONALHOLIDAY = "nationalholiday";
	public static final String DAY_INFO_WEEKDAY = "weekday";

	/** データタイプ：定休日 */
	public static final String TYPE_CONFIG = "config";

	/** データタイプ：休日 */
	public static final String TYPE_HOLIDAY = "holiday";

	/** データタイプ：平日 */
	public static final String TYPE_WEEKDAY = "weekday";

	/** データタイプ：祝日 */
	public static final String TYPE_NATIONAL_HOLDAY = "nationalHoliday";

	/**
	 * コンストラクター
	 */
	public static Object jsConstructor(Context cx, Object[] args, Function ctorObj, boolean inNewExpr)
	{
		// When called as a plain function rather than with new, the constructor yields null.
		if( ! inNewExpr )
		{
			return null;
		}

        try {
			// Only exactly one string argument is accepted. Zero arguments, extra arguments, a
			// non-string argument or an exception from the CalendarManager constructor all give
			// null instead of an object.
			if( args.length == 1 && args[0] instanceof String ) {
				return new CalendarManagerObject(new CalendarManager( (String)args[0] ) );
			} else {
				return null;
			}
        } catch( Exception e ) {
			return null;
        }
	}

	/**
	 * <b>CalendarManager</b>クラスを持つインスタンス変数。
	 */
	private CalendarManager calendarManager = null;

	/**
	 * コンストラクター
	 * @param calendarManager
	 */
	CalendarManagerObject(CalendarManager calendarManager) {
		// Only this constructor, reached from jsConstructor, sets the wrapped manager; the
		// no-argument constructor below leaves it null.
		this.calendarManager = calendarManager;
	}

	/**
	 * コンストラクター
	 */
	public CalendarManagerObject() {
		super();
	}

	/**
	 * {@link CalendarManager#isWeekday(String, CategorizedCalendarInfo, Date)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param date Date
	 * @return boolean
	 */
	public boolean jsFunction_isWeekday( Object calendarId, Object date ) {
		try {
			String id = JsUtil.toString( calendarId );
			// The categorized infos are looked up for the same id first, and isWeekday then
			// receives both the id and that lookup result.
			CategorizedCalendarInfo catInfo = calendarManager.getCategorizedCalendarInfos( id );
			return calendarManager.isWeekday( id, catInfo, JsUtil.toDate( date ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			// Any failure is logged and reported as false, so false does not tell "not a weekday"
			// apart from an error.
			return false;
		}
	}

	/**
	 * JavaScriptのオブジェクトデータから、カレンダー情報オブジェクト<b>CalendarInfo</b>に変換する。
	 * @param object JavaScriptのCalendarInfoオブジェクト
	 * @return CalendarInfo
	 */
	private CalendarInfo toCalendarInfo( Scriptable object ) {

		if (object == null) return null;

		CalendarInfo info = null;

		// inner data
		String data = JsUtil.toString(object.get(INFO_DATA_ID,null));
		// An id whose string form is empty ends the conversion with null, and no other property is
		// read. Callers such as validatePlugin treat that null as no entry.
		if( data.length() > 0) {
			info = new CalendarInfo(data);
		} else {
			return info;
		}

		// display names
		Scriptable displayNames = JsUtil.toObject(object.get(INFO_DISP_NAME, null));
		// Only String ids of the displayName object are used. Each is taken as a locale string
		// such as "ja" and converted by LocaleUtil. Ids that are not strings, and locales that
		// convert to null, are skipped.
		if( displayNames != null ) {
			Object[] localeStrs = displayNames.getIds();
			for( int i = 0; i < localeStrs.length; i++ ) {
				if( localeStrs[i] instanceof String ) {
					Locale locale = LocaleUtil.toLocale(JsUtil.toString( localeStrs[i] ));
					Object dispName = displayNames.get(JsUtil.toString( localeStrs[i] ), null);
					if( locale != null ) {
						info.setDisplayName(locale, JsUtil.toString(dispName));
					}
				}
			}
		}

		// String properties are copied through JsUtil.toString. Each numeric property is read with
		// -1 as the fallback argument to JsUtil.toInt.
		info.setDataType(JsUtil.toString(object.get(INFO_DATA_TYPE,null)));
		info.setDescription(JsUtil.toString(object.get(INFO_DATA_NAME,null)));
		info.setYear(JsUtil.toInt(object.get(INFO_YEAR,null),-1));
		info.setMonth(JsUtil.toInt(object.get(INFO_MONTH,null),-1));
		info.setDay(JsUtil.toInt(object.get(INFO_DAY,null),-1));
		info.setWeek(JsUtil.toInt(object.get(INFO_WEEK,null),-1));
		info.setTimes(JsUtil.toInt(object.get(INFO_NEXT,null),-1));
		info.setDayWeek(JsUtil.toInt(object.get(INFO_DAY_WEEK,null),-1));
		info.setValidStartYear(JsUtil.toInt(object.get(INFO_VALID_START_YEAR,null),-1));
		info.setValidEndYear(JsUtil.toInt(object.get(INFO_VALID_END_YEAR,null),-1));
		info.setPlugin(JsUtil.toString(object.get(INFO_PLUGIN_METHOD,null)));
		info.setColor(JsUtil.toString(object.get(INFO_COLOR,null)));

		return info;
	}

	/**
	 * 引数のカレンダー情報オブジェクトを、JavaScriptのオブジェクトデータに変換する。
	 * @param info Java/EE/EBCのカレンダー情報オブジェクト
	 * @return JavaScriptのオブジェクトデータ
	 */
	private Scriptable toCalendarInfoObject( CalendarInfo info ) {

		// A null entry gives null, which the array builders store as a null element.
		if (info == null) return null;

		ValueObject object = new ValueObject();

		// display names
		Locale[] locales = info.getLocales();

		// Display names become a nested object keyed by Locale.toString(), for example "ja_JP".
		// This is the same shape toCalendarInfo reads back.
		ValueObject displayNames = new ValueObject();

		for( int i = 0; i < locales.length; i++ ) {
		    displayNames.defineProperty( locales[i].toString(), info.getDisplayName( locales[i] ), ScriptableObject.EMPTY );
		}

		object.defineProperty(INFO_DATA_ID, info.getDataId(), ScriptableObject.EMPTY);
		object.defineProperty(INFO_DATA_TYPE, info.getDataType(), ScriptableObject.EMPTY);
		object.defineProperty(INFO_DATA_NAME, info.getDescription(), ScriptableObject.EMPTY);

		object.defineProperty(INFO_DISP_NAME, displayNames, ScriptableObject.EMPTY);

		// Numbers are boxed as Integer so the script sees numeric values; -1 values pass through
		// unchanged.
		object.defineProperty(INFO_YEAR, new Integer(info.getYear()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_MONTH, new Integer(info.getMonth()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_DAY, new Integer(info.getDay()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_WEEK, new Integer(info.getWeek()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_NEXT, new Integer(info.getTimes()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_DAY_WEEK, new Integer(info.getDayWeek()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_VALID_START_YEAR, new Integer(info.getValidStartYear()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_VALID_END_YEAR, new Integer(info.getValidEndYear()), ScriptableObject.EMPTY);
		object.defineProperty(INFO_PLUGIN_METHOD, info.getPlugin(), ScriptableObject.EMPTY);
		object.defineProperty(INFO_COLOR, info.getColor(), ScriptableObject.EMPTY);

		return object;
	}

	/**
	 * 引数の日情報オブジェクトを、JavaScriptのオブジェクトデータに変換する。
	 * @param dayInfo Java/EE/EBCの日情報オブジェクト
	 * @return JavaScriptのオブジェクトデータ
	 */
	private Scriptable toDayInfoImplObject( DayInfo dayInfo ) {
		try {
			if (dayInfo == null) {
				return null;
			}

			ValueObject object = new ValueObject();

			object.defineProperty(DAY_INFO_COLOR,dayInfo.getColor(),ScriptableObject.EMPTY);
			// The date is rebuilt from its millisecond value as a script Date, not handed over as
			// a java.util.Date.
			object.defineProperty(DAY_INFO_DATE,RuntimeObject.newDate(dayInfo.getDate().getTime()),ScriptableObject.EMPTY);
			object.defineProperty(DAY_INFO_MATCHCOUNT,new Integer(dayInfo.getMatchCount()),ScriptableObject.EMPTY);
			object.defineProperty(DAY_INFO_HOLIDAY,new Boolean(dayInfo.isHoliday()),ScriptableObject.EMPTY);
			object.defineProperty(DAY_INFO_NATIONALHOLIDAY,new Boolean(dayInfo.isNationalHoliday()),ScriptableObject.EMPTY);
			object.defineProperty(DAY_INFO_WEEKDAY,new Boolean(dayInfo.isWeekday()),ScriptableObject.EMPTY);

			CalendarInfo[] calendarInfo = dayInfo.getCalendarInfo();

			// Each CalendarInfo of the day is converted with toCalendarInfoObject, and the list
			// becomes a script array under "calendarinfo".
			ArrayList ary = new ArrayList();
			for( int i = 0; i < calendarInfo.length; i++ ) {
				ary.add(toCalendarInfoObject(calendarInfo[i]));
			}

			object.defineProperty(DAY_INFO_CALENDARINFO,RuntimeObject.newArrayInstance(ary.toArray()),ScriptableObject.EMPTY);

			return object;
		} catch( Exception e ) {
			// Any exception while building makes the whole day object null instead of propagating,
			// for example a null getDate(). getMonthInfos then holds null at that day's index.
			return null;
		}
	}

	/* (非 Javadoc)
	 * @see jp.co.eldeto.system.javascript.ScriptableObject#getClassName()
	 */
	public String getClassName() {
		return "CalendarManager";
	}

	/**
	 * {@link CalendarManager#addCalendarInfo(String, CalendarInfo)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param calendarInfo CalendarInfo
	 * @return boolean
	 */
	public boolean jsFunction_addCalendarInfo( Object calendarId, Scriptable calendarInfo ) {
		try {
			// toCalendarInfo gives null when the id property is empty, and that null is passed to
			// addCalendarInfo as is.
			CalendarInfo info = toCalendarInfo( calendarInfo );
			calendarManager.addCalendarInfo( JsUtil.toString( calendarId ), info );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		// A true result means only that no exception was thrown.
		return true;
	}

	/**
	 * {@link CalendarManager#deleteCalendar(String)}のJS変換用メソッド。
	 * @param calendarId String
	 * @return boolean
	 */
	public boolean jsFunction_deleteCalendar( Object calendarId ) {
		try {
			calendarManager.deleteCalendar( JsUtil.toString( calendarId ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		return true;
	}

	/**
	 * {@link CalendarManager#deleteCalendarInfo(String, String)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param dataId String
	 * @return boolean
	 */
	public boolean jsFunction_deleteCalendarInfo( Object calendarId, Object dataId ) {
		try {
			calendarManager.deleteCalendarInfo(
					JsUtil.toString( calendarId ),
					JsUtil.toString( dataId ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		return true;
	}

	/**
	 * {@link CalendarManager#deleteCalendarInfos(String)}のJS変換用メソッド。
	 * @param calendarId String
	 * @return boolean
	 */
	public boolean jsFunction_deleteCalendarInfos( Object calendarId ) {
		try {
			calendarManager.deleteCalendarInfos(
					JsUtil.toString( calendarId ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		return true;
	}

	/**
	 * {@link CalendarManager#deleteCalendars()}のJS変換用メソッド。
	 * @return boolean
	 */
	public boolean jsFunction_deleteCalendars( ) {
		try {
			// Like the other delete methods, this returns false only when the manager throws.
			calendarManager.deleteCalendars();
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		return true;
	}

	/**
	 * {@link CalendarManager#exportData(String, OutputStream)}のJS変換用メソッド。
	 * @param category String
	 * @return String
	 */
	public String jsFunction_exportData( Object category ) {
		String str = null;
		try {
			// The manager writes its export into memory. Decoding as ISO-8859-1 maps each byte to
			// exactly one char, so jsFunction_importData's getBytes("8859_1") recovers the same
			// bytes. Example: byte 0xE3 becomes char U+00E3 and back again.
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			calendarManager.exportData( JsUtil.toString( category ), out );
			str = out.toString( "8859_1" );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
		}
		// On failure str stays null, so the script receives null rather than a partial export.
		return str;
	}

	/**
	 * {@link CalendarManager#getCalendarIds()}のJS変換用メソッド。
	 * @return String[]
	 */
	public Scriptable jsFunction_getCalendarIds() {
		try {
			String[] ids = calendarManager.getCalendarIds();
			return RuntimeObject.newArrayInstance(ids);
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getCalendarInfo(String, String)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param dataId String
	 * @return CalendarInfo
	 */
	public Scriptable jsFunction_getCalendarInfo( Object calendarId, Object dataId ) {
		try {
			// The entry found for calendarId and dataId is converted with toCalendarInfoObject; a
			// null entry stays null.
			return toCalendarInfoObject( calendarManager.getCalendarInfo(
				JsUtil.toString( calendarId ),
				JsUtil.toString( dataId ) ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getCalendarInfoIds(String)}のJS変換用メソッド。
	 * @param calendarId String
	 * @return String[]
	 */
	public Scriptable jsFunction_getCalendarInfoIds( Object calendarId ) {
		try {
			String[] ids = calendarManager.getCalendarInfoIds( JsUtil.toString( calendarId ) );
			return RuntimeObject.newArrayInstance(ids);
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getCalendarInfos(String)}のJS変換用メソッド。
	 * @param calendarId String
	 * @return CalendarInfo[]
	 */
	public Scriptable jsFunction_getCalendarInfos( Object calendarId ) {
		try {
			CalendarInfo[] infoArray = calendarManager.getCalendarInfos( JsUtil.toString( calendarId ) );
			// Entries are converted one by one and keep the manager's order.
			Scriptable[] infoObjectArray = new Scriptable[infoArray.length];
			for( int i = 0; i < infoArray.length; i++ ) {
				infoObjectArray[i] = toCalendarInfoObject(infoArray[i]);
			}

			return RuntimeObject.newArrayInstance(infoObjectArray);
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getCalendarInfosByIds(String, String[])}のJS変換用メソッド。
	 * @param calendarId String
	 * @param calendarInfoIds String[]
	 * @return CalendarInfo[]
	 */
	public Scriptable jsFunction_getCalendarInfosByIds( Object calendarId, Object calendarInfoIds ) {
		// A null id list, or one that is not a NativeArray, yields an empty array without calling
		// the manager. An exception during the lookup yields null instead.
		if( calendarInfoIds == null) return RuntimeObject.newArrayInstance();

		if( calendarInfoIds instanceof NativeArray ) {
			try {
				NativeArray array = (NativeArray) calendarInfoIds;
				int len = (int)array.getLength();
				ArrayList list = new ArrayList();
				for( int i = 0; i < len; i++ ) {
					// Elements are read by index from 0 to length-1 and converted to strings. Any
					// whose string form is null are left out, so the list may be shorter than the
					// script array.
					String cId = JsUtil.toString(array.get(i, null));
					if (cId != null) {
						list.add(cId);
					}
				}

				CalendarInfo[] infoArray = calendarManager.getCalendarInfosByIds( JsUtil.toString( calendarId ), (String[])list.toArray(new String[list.size()]) );
				Scriptable[] infoObjectArray = new Scriptable[infoArray.length];
				for( int i = 0; i < infoArray.length; i++ ) {
					infoObjectArray[i] = toCalendarInfoObject(infoArray[i]);
				}

				return RuntimeObject.newArrayInstance(infoObjectArray);
			} catch( Exception e ) {
				Report.error.write( e.getMessage(), e );
				return null;
			}
		}
		return RuntimeObject.newArrayInstance();
	}

	/**
	 * {@link CalendarManager#getDayInfo(CategorizedCalendarInfo, Date)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param date Date
	 * @return DayInfo
	 */
	public Scriptable jsFunction_getDayInfo( Object calendarId, Object date ) {
		try {
			// The date is converted before the categorized infos are resolved. getDayInfo receives
			// only those infos and the date, not the id.
			Date d = JsUtil.toDate(date);
			CategorizedCalendarInfo catInfo = calendarManager.getCategorizedCalendarInfos( JsUtil.toString( calendarId ) );
			DayInfo dInfo = calendarManager.getDayInfo( catInfo, d );
			return toDayInfoImplObject( dInfo );
		} catch ( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getDefaultCalendarId()}のJS変換用メソッド。
	 * @return String
	 */
	public Object jsFunction_getDefaultCalendarId( ) {
		try {
			// The manager's default id is passed through JsUtil.toString before it is returned.
			return JsUtil.toString( calendarManager.getDefaultCalendarId() );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getExportCategories()}のJS変換用メソッド。
	 * @return String[]
	 */
	public Scriptable jsFunction_getExportCategories() {
		try {
			// Only AccessSecurityException is caught here, and it produces an empty array rather
			// than null.
			return RuntimeObject.newArrayInstance(calendarManager.getExportCategories());
		} catch( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			return RuntimeObject.newArrayInstance();
		}
	}

	/**
	 * {@link CalendarManager#getImportCategories()}のJS変換用メソッド。
	 * @return String[]
	 */
	public Scriptable jsFunction_getImportCategories() {
		try {
			// Same handling as getExportCategories: an AccessSecurityException gives an empty
			// array.
			return RuntimeObject.newArrayInstance(calendarManager.getImportCategories());
		} catch( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			return RuntimeObject.newArrayInstance();
		}
	}

	/**
	 * {@link CalendarManager#getLoginGroupId()}のJS変換用メソッド。
	 * @return String
	 */
	public String jsFunction_getLoginGroupId() {
		try {
			return calendarManager.getLoginGroupId();
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getMonthInfos(CategorizedCalendarInfo, int, int)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param year int
	 * @param month int
	 * @return DayInfo[]
	 */
	public Scriptable jsFunction_getMonthInfos( Object calendarId,
			int year,
			int month ) {
		try {
			// year and month are declared int, so the runtime's converted values reach
			// getMonthInfos unchanged.
			CategorizedCalendarInfo catInfo = calendarManager.getCategorizedCalendarInfos( JsUtil.toString( calendarId ) );
			DayInfo[] dInfoArray = calendarManager.getMonthInfos( catInfo, year, month );
			Scriptable[] dInfoObjectArray = new Scriptable[dInfoArray.length];
			for( int i = 0; i < dInfoArray.length; i++ ) {
				// A day whose conversion fails is stored as null at its index, so the result keeps
				// one slot per day.
				dInfoObjectArray[i] = toDayInfoImplObject(dInfoArray[i]);
			}

			// The array is created with the day count and filled with put, so its length equals
			// dInfoArray.length.
			NativeArray ary = RuntimeObject.newArrayInstance(dInfoArray.length);
			// Elements are copied into the script array from index 0 onward.
			for (int i = 0; i < dInfoObjectArray.length; i++) {
				ary.put(i, ary, dInfoObjectArray[i]);			
			}
			return ary;
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#getPluginIds()}のJS変換用メソッド。
	 * @return Scriptable
	 */
	public Scriptable jsFunction_getPluginIds() {
		try {
			return RuntimeObject.newArrayInstance(calendarManager.getPluginIds());
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return null;
		}
	}

	/**
	 * {@link CalendarManager#importData(String, InputStream)}のJS変換用メソッド。
	 * @param category String
	 * @param inputString String
	 * @return boolean
	 */
	public boolean jsFunction_importData( Object category, Object inputString ) {
		try {
			// The string is turned back into bytes with ISO-8859-1, the inverse of exportData's
			// decoding, so a string taken from exportData imports the same bytes.
			ByteArrayInputStream in = new ByteArrayInputStream( JsUtil.toString( inputString ).getBytes( "8859_1" ) );
			calendarManager.importData( JsUtil.toString( category ), in );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		// true is returned once importData returns without throwing.
		return true;
	}

	/**
	 * {@link CalendarManager#isHoliday(String, CategorizedCalendarInfo, Date)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param date Date
	 * @return boolean
	 */
	public boolean jsFunction_isHoliday( Object calendarId, Object date ) {
		try {
			String id = JsUtil.toString( calendarId );
			// As in isWeekday, the categorized infos for the id are fetched first, and both are
			// passed on.
			CategorizedCalendarInfo catInfo = calendarManager.getCategorizedCalendarInfos( id );
			return calendarManager.isHoliday( id, catInfo, JsUtil.toDate( date ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
	}

	/**
	 * {@link CalendarManager#isNationalHoliday(CategorizedCalendarInfo, Date)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param date Date
	 * @return boolean
	 */
	public boolean jsFunction_isNationalHoliday( Object calendarId, Object date ) {
		try {
			String id = JsUtil.toString( calendarId );
			CategorizedCalendarInfo catInfo = calendarManager.getCategorizedCalendarInfos( id );
			// isNationalHoliday receives only the categorized infos and the date, not the id.
			return calendarManager.isNationalHoliday( catInfo, JsUtil.toDate( date ) );
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
	}

	/**
	 * {@link CalendarManager#updateCalendarInfo(String, CalendarInfo)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param calendarInfo CalendarInfo
	 * @return boolean
	 */
	public boolean jsFunction_updateCalendarInfo( Object calendarId, Scriptable calendarInfo ) {
		try {
			// Only AccessSecurityException is turned into false here; other exceptions from the
			// conversion or the update are not caught in this method.
			CalendarInfo info = toCalendarInfo(calendarInfo);
			calendarManager.updateCalendarInfo( JsUtil.toString( calendarId ), info );
		} catch( AccessSecurityException e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
		return true;
	}

	/**
	 * {@link CalendarPlugin#validate(CalendarManager, String, CalendarInfo, Date)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param calndarInfo CalendarInfo
	 * @param targetDateObject Date
	 * @return boolean
	 */
	public boolean jsFunction_validatePlugin( Object calendarId, Scriptable calndarInfo, Scriptable targetDateObject) {
		try {
			// The checks run in this order: no entry gives true, then a plugin name for which
			// getPlugin returns null gives true, and only then a non-date target gives false. So
			// an entry without a matching plugin returns true even when targetDateObject is not a
			// Date.
			CalendarInfo info = toCalendarInfo(calndarInfo);
			if (null == info) {
				return true;
			}

			CalendarPlugin plugin = calendarManager.getPlugin(info.getPlugin());
			if (plugin == null) { return true;}

			if( !JsUtil.isDate(targetDateObject) ) {
				return false;
			}
			// The plugin receives the manager itself, null for the calendar id, the converted
			// entry and the target date.
			return plugin.validate(calendarManager, null, info, JsUtil.toDate(targetDateObject));
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			return false;
		}
	}

	/**
	 * {@link CalendarManager#isUpdate(String, Date)}のJS変換用メソッド。
	 * @param calendarId String
	 * @param date Date
	 * @return boolean
	 */
	public boolean jsFunction_isUpdate( Object calendarId, Object date ) {
		try {
			// A Date as the first argument selects the one-argument form: the id becomes null, the
			// date comes from calendarId, and the second argument is ignored. Example:
			// isUpdate(new Date()) calls isUpdate(null, thatDate).
			if (JsUtil.isDate(calendarId)) {
				return calendarManager.isUpdate(null, JsUtil.toDate(calendarId));
			} else {
				return calendarManager.isUpdate( JsUtil.toString( calendarId ), JsUtil.toDate(date));
			}
		} catch( Exception e ) {
			Report.error.write( e.getMessage(), e );
			// Unlike the other boolean methods, a failure here reports true.
			return true;
		}
	}
}
