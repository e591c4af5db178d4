/*
 * Script "Unicode" helpers that convert text between a byte-per-character form and real Unicode
 * strings. from() takes each character of the input as a single byte, then decodes those bytes
 * with the chosen charset. to() encodes the input with the chosen charset, then maps each byte
 * back to one character. When the script passes no code, the charset comes from the registry
 * property "intra-mart/server-charset".
 */
package jp.co.eldeto.system.javascript.imapi;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import jp.co.eldeto.common.aid.jdk.util.charset.CharacterEncoder;
import jp.co.eldeto.common.aid.jdk.util.charset.ResourceFormatException;
import jp.co.eldeto.common.aid.jdk.util.charset.ResourceNotFoundException;
import jp.co.eldeto.system.Registry;
import jp.co.eldeto.system.javascript.ScriptRuntime;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.Undefined;

/**
 * <H1>jp.co.eldeto.system.javascript.imapi.UnicodeObject<H1>
 * <p>
 * <B>■概  要</B><br>
 * Native Unicode 変換ルーチンです。
 * <p>
 *<H2>JavaScript API</H2>
 *<H3>API名</H3>jp.co.eldeto.Unicode
 *<H3>API概要</H3>Native Unicode 変換ルーチンです。
 *<H3>静的インスタンス生成</H3>しません<br>
 *<H3>インスタンス生成</H3>しません<br>
 *<H3>継承</H3>しません<br>
 *
 */


public class UnicodeObject extends ScriptableObject implements Cloneable, Serializable {

	public String getClassName() {
		return "Unicode";
	}

	/**
	 * <p>Nativeコードから Server Charset(UNICODE-Native)変換を行います。</p>
	 *
	 * @param target
	 * @param code
	 *
	 */
	static public String jsStaticFunction_from(Object target,
			Object code) {
		// Null or undefined input gives an empty string instead of an error.
		if ((target == null) || (target instanceof Undefined)) {
			return "";
		}
		String fromCode = Registry.instance().getProperty(
				"intra-mart/server-charset");
		if ((code != null) && !(code instanceof Undefined)) {
			fromCode = ScriptRuntime.toString(code);
		}
		String base = ScriptRuntime.toString(target);
		try {
			// ISO-8859-1 turns each character into one byte, so the decode rebuilds the text that
			// those bytes represent in fromCode.
			return new String(base.getBytes("8859_1"), fromCode);
		} catch (UnsupportedEncodingException uee) {
			// If fromCode is not supported, the text is encoded and decoded with the platform
			// default charset instead.
			return new String(base.getBytes());
		}
	}

	/**
	 * <p>Server Charset(UNICODE-Native)から Nativeコード変換を行います。</p>
	 *
	 * @param target
	 * @param code
	 *
	 */
	static public String jsStaticFunction_to(Object target, Object code) {
		if ((target == null) || (target instanceof Undefined)) {
			return "";
		}
		String toCode = Registry.instance().getProperty(
				"intra-mart/server-charset");
		if ((code != null) && !(code instanceof Undefined)) {
			toCode = ScriptRuntime.toString(code);
		}
		String base = ScriptRuntime.toString(target);
		try {
			try {
				// The CharacterEncoder is tried first. Any of its resource or I/O failures falls
				// back to String.getBytes with the same charset.
				CharacterEncoder ce = new CharacterEncoder(toCode);
				return new String(ce.encode(base), "8859_1");
			} catch (ResourceNotFoundException e) {
				return new String(base.getBytes(toCode), "8859_1");
			} catch (ResourceFormatException e) {
				return new String(base.getBytes(toCode), "8859_1");
			} catch (IOException e) {
				return new String(base.getBytes(toCode), "8859_1");
			}
		} catch (UnsupportedEncodingException uee) {
			return new String(base.getBytes());
		}
	}

}
