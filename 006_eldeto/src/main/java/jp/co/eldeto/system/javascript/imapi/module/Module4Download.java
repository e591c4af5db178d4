/*
 * send is overloaded for a String stream or a FileAccessObject, each with optional name and mime
 * strings; every body is empty, so no argument is read.
 */
package jp.co.eldeto.system.javascript.imapi.module;

import jp.co.eldeto.system.javascript.imapi.FileAccessObject;

public class Module4Download {
	public static void send(String stream, String name, String mime) {
	}
	

	public static void send(String stream, String name) {
	}
	

	public static void send(String stream) {
	}
	

	public static void send(FileAccessObject file, String name, String mime) {
	}
	

	public static void send(FileAccessObject file, String name) {
	}
	

	public static void send(FileAccessObject file) {
	}
	
}
