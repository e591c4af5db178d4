/*
 * alert takes a message id, detail, path and argument string and does nothing with them.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Mobile {
	public static void alert(String messageId, String detail, String path, String arg) {
	}
	
}
