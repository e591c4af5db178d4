/*
 * Static methods taking a dn, attribute values and an env object, each returning null; get and
 * modify return Number, so unboxing their result throws NullPointerException.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Ldap {
	public static Object add(String dn, String attr, String value, Object env) {
		return null;
	}
	

	public static Object del(Object dn, String attr, String value, Object env) {
		return null;
	}
	

	public static Number get(String dn, Object env) {
		return null;
	}
	

	public static Number modify(String dn, String attr, String oldValue, String newValue, Object env) {
		return null;
	}
	

	public static Object search(String baseDn, String filter, Object env) {
		return null;
	}
	
}
