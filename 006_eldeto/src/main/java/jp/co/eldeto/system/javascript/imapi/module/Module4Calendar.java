/*
 * Static methods taking at most a name string; the getters return null and set and toADYear do
 * nothing.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Calendar {
	public static String getName(String name) {
		return null;
	}
	

	public static Object getObject() {
		return null;
	}
	

	public static Object getYear() {
		return null;
	}
	

	public static void set() {
	}
	

	public static void toADYear() {
	}
	
}
