/*
 * Static methods each taking one text string and returning a null String; even isASCII and size
 * give a String rather than a boolean or number, and here that String is null.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4String {
	public static String from(String text) {
		return null;
	}
	

	public static String isASCII(String text) {
		return null;
	}
	

	public static String browse(String text) {
		return null;
	}
	

	public static String escapeHtml(String text) {
		return null;
	}
	

	public static String size(String text) {
		return null;
	}
	

	public static String chars(String text) {
		return null;
	}
	

	public static String quantity(String text) {
		return null;
	}
	

	public static String refer(String text) {
		return null;
	}
	
}
