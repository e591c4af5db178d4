/*
 * varType returns null for any target, including a null one, without inspecting it.
 */
package jp.co.eldeto.system.javascript.imapi.module;

public class Module4Data {
	public static String varType(Object target) {
		return null;
	}
	
}
