/*
 * Static methods over group, id and date arguments whose bodies read none of them: the
 * object-returning methods give null, the two is methods give false and the void methods do
 * nothing. No field is kept, so insert, update and remove leave nothing that a later getter could
 * see.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Almanac {
	public static void definePlugin(String key, String name, String plugin) {
	}
	

	public static void extinction(String group) {
	}
	

	public static Object getDate(Object target, String id) {
		return null;
	}
	

	public static Object getConfig(String id) {
		return null;
	}
	

	public static void getGroup(String id) {
	}
	

	public static Object getHoliday(String id) {
		return null;
	}
	

	public static Object getPlugin() {
		return null;
	}
	

	public static Object getWeekday(String id) {
		return null;
	}
	

	public static Object getMonth(int year, int month, String id) {
		return null;
	}
	

	public static void insert(String group, Number year, Number month, Number date, Number day, Number times, Number week, Number begin, Number terminate, String plugin, String exp, String color, String type, String caption) {
	}
	

	/**
	 * Returns the primitive false rather than null, so callers can test it directly without a null
	 * check or an unboxing error.
	 */
	public static boolean isHoliday(Object date, String id) {
		return false;
	}
	

	public static boolean isWeekday(Object date, String id) {
		return false;
	}
	

	public static Object remove(String group, String id) {
		return null;
	}
	

	public static void update(String group, String id, String year, String month, String date, String day, String times, String week, String begin, String terminate, String plugin, String exp, String color, String type, String caption) {
	}
	
}
