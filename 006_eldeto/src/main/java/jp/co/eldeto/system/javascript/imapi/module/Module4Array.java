/*
 * Static methods over an Object array or a separated string, each returning null; the passed array
 * is never read or changed, so its contents stay as they were.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Array {
	public static Object add(Object[] target, Object item, int index) {
		return null;
	}
	

	public static Object insert(Object[] target, Object item, int index) {
		return null;
	}
	

	public static Object remove(Object[] target, int index) {
		return null;
	}
	

	public static Object sort(Object[] target) {
		return null;
	}
	

	public static Object toList(String value, String separator, String name) {
		return null;
	}
	
}
