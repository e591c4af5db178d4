/*
 * Reports the JVM's file.encoding system property as the encoding, with no per-session or
 * per-locale choice.
 */
package jp.co.eldeto.system.jssp.script;

import jp.co.eldeto.jssp.CharsetHandler;

/**
 * 指定されたCharactersetを返します。
 */
public class DefaultCharsetHandler implements CharsetHandler {
	/**
	 * CharacterSetを返します。
	 * @return CharacterSet
	 */
	public String getCharacterEncoding() {
        return System.getProperty("file.encoding");
	}
}
