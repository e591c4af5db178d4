/*
 * Static methods taking numbers as strings; getArray does nothing and round, toFloat and toInt
 * return null without parsing, so input like "abc" raises no NumberFormatException.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Number {
	public static void getArray(String value, String start, String end) {
	}
	

	public static Number round(String value, String digits, String mode) {
		return null;
	}
	

	public static Number toFloat(String value, String digits, String mode) {
		return null;
	}
	

	public static Number toInt(String value) {
		return null;
	}
	
}
