/*
 * Static methods keyed by a group id, some also by a user id; each returns null, so the Boolean
 * results of del, isGroup, remove and set throw NullPointerException if unboxed.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4logingp {
	public static Number count() {
		return null;
	}
	

	public static Boolean del(String groupId, String userId) {
		return null;
	}
	

	public static Object entries() {
		return null;
	}
	

	public static Object get(String groupId, String userId) {
		return null;
	}
	

	public static Boolean isGroup(String groupId) {
		return null;
	}
	

	public static Boolean remove(String groupId) {
		return null;
	}
	

	public static Boolean set(String groupId, Object value, String path) {
		return null;
	}	
}
