/*
 * Static void methods taking a message id and detail text, some also a path or an argument object;
 * every body is empty, so a call has no effect.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Alert {
	public static void back(String messageId, String detail) {
	}
	

	public static void link(String messageId, String detail, String path, Object arg) {
	}
	

	public static void reload(String messageId, String detail, Object arg) {
	}
	

	public static void write(String messageId, String detail) {
	}
	
}
