/*
 * Five no-argument static methods that each return null and keep no state, so set followed by get
 * still yields null.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4External {
	public static Object keys() {
		return null;
	}
	

	public static Object elements() {
		return null;
	}
	

	public static Object set() {
		return null;
	}
	

	public static Object get() {
		return null;
	}
	

	public static Object remove() {
		return null;
	}
	
}
