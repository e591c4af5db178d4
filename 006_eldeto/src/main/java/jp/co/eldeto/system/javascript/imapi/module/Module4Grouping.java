/*
 * Static methods taking a group id with a path, or a target with a key and an optional values
 * array, all returning null without reading them; no state is kept, so an insertData call is not
 * visible to a later getStruct.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Grouping {
	public static Object getStruct(String groupId, String path) {
		return null;
	}
	

	public static Object setBelongInfo(String groupId, String path) {
		return null;
	}
	

	public static Object delBelongInfo(String groupId, String path) {
		return null;
	}
	

	public static Object deleteData(Object target, String key, Object[] values) {
		return null;
	}
	

	/**
	 * deleteData is overloaded on whether target is an Object or a String; an argument whose
	 * static type is String binds to the String overloads, yet both kinds return null alike.
	 */
	public static Object deleteData(String target, String key, Object[] values) {
		return null;
	}
	

	public static Object deleteData(Object target, String key) {
		return null;
	}
	

	public static Object deleteData(String target, String key) {
		return null;
	}
	

	public static Object insertData(Object target, String key, Object[] values) {
		return null;
	}
	

	public static Object insertData(Object target, String key) {
		return null;
	}
	

	public static Object updateData(Object target, String key, Object[] values) {
		return null;
	}
	

	public static Object updateData(Object target, String key) {
		return null;
	}
	

	public static Object insertPostData(Object target, String key) {
		return null;
	}
	

	public static Object updatePostData(Object target, String key) {
		return null;
	}
	

	public static Object deletePostData(Object target, String key) {
		return null;
	}
	
}
