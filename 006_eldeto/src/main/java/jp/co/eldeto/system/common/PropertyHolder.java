package jp.co.eldeto.system.common;

import java.io.UnsupportedEncodingException;
import java.util.Properties;

/**
 * プロパティ管理クラスです。
 * getメソッドは、文字コードの変換に失敗した際にnullを返します。
 */
public final class PropertyHolder extends Properties {

	public PropertyHolder() {
		super();
	}
	
	/**
	 * プロパティ値を 8859_1 のバイト列に戻し、<br>
	 * 既定の文字コードで文字列に変換して返します。
	 */
	public String get(String key) {
		String value = null;
		try {
			// The value is re-decoded from ISO-8859-1 bytes using the platform default charset. A
			// missing key returns null.
			String property = getProperty(key);
			if (property != null) {
				value = new String(property.getBytes("8859_1"));
			}
		} catch (UnsupportedEncodingException ex) {
			// 変換できない場合は null を返す
		}
		return value;
	}

}
