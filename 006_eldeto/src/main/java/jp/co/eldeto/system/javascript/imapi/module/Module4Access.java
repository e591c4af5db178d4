/*
 * Static methods keyed by a group id, most also taking a path string, each returning a null Number
 * without reading its arguments; the class has no fields, so calls share no state and need no
 * order.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Access {
	public static Number setRole(String groupId, String path) {
		return null;
	}
	

	public static Number setMenu(String groupId, String path) {
		return null;
	}
	

	public static Number setAccount(String groupId, String path) {
		return null;
	}
	

	public static Number setSchedule(String groupId, String path) {
		return null;
	}
	

	public static Number getRole(String groupId, String path) {
		return null;
	}
	

	public static Number getMenu(String groupId, String path) {
		return null;
	}
	

	public static Number getAccount(String groupId, String path) {
		return null;
	}
	

	public static Number getSchedule(String groupId, String path) {
		return null;
	}
	

	public static Number delAllRole(String groupId) {
		return null;
	}
	

	public static Number delAllMenu(String groupId) {
		return null;
	}
	

	public static Number delAllAccount(String groupId) {
		return null;
	}
	

	/**
	 * The only method here that takes a user id besides the group id; the result is null whatever
	 * either holds.
	 */
	public static Number delAccount(String groupId, String userId) {
		return null;
	}
	

	public static Number delAllSchedule(String groupId) {
		return null;
	}
	
}
