/*
 * get returns null for every message id, including an unknown or null one.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Message {
	public static String get(String messageId) {
		return null;
	}
	
}
