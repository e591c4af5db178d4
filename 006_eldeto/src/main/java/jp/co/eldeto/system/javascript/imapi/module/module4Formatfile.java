/*
 * append returns a null Boolean and write a null Object, and neither takes arguments.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class module4Formatfile {
	public static Boolean append() {
		return null;
	}
	

	public static Object write() {
		return null;
	}
	
}
