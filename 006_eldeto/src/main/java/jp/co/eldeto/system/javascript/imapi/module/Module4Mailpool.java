/*
 * delivery does nothing and post returns a null Boolean for any addresses or body.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Mailpool {
	public static void delivery() {
	}
	

	public static Boolean post(String from, String to, String cc, String bcc, String subject, String body, String charset, String attachment) {
		return null;
	}
	
}
