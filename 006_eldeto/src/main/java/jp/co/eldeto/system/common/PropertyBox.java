package jp.co.eldeto.system.common;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/*
 * Hashtable を用いて、java.util.Properties と同様の
 * プロパティ操作を提供するクラスです。
 */
public class PropertyBox extends Hashtable{

	/**
	 * isTrue and isFalse compare against these values exactly and case-sensitively. Any other
	 * value, or a missing key, is neither true nor false.
	 */
	private static final String TRUE = "ON"; //$NON-NLS-1$
	private static final String FALSE = "OFF"; //$NON-NLS-1$

	/**
	 * 初期化
	 */
	public PropertyBox() {
		super();
	}
	
	/**
	 * プロパティのキーのリストを返します。各キーには String が設定されます。
	 * propertyクラスのpropertyNamesメソッド代替
	 */
	public Enumeration propertyNames() {
		return keys();
	}

	/**
	 * propertyクラスのsetPropertyメソッド代替
	 * @param key
	 * @param value
	 */
	public String setProperty(String key , String  value) {
		// Hashtable rejects a null key or value with NullPointerException.
		return (String) put(key, value);
	}

	/**
	 * propertyクラスのgetPropertyメソッド代替
	 * @param key
	 */
	public String getProperty(String key) {
		return (String) get(key);
	}

	/**
	 * propertyクラスのgetPropertyメソッド代替
	 * @param key
	 * @param defaultValue
	 * @return 指定したキーをもつプロパティを文字列で取得します。
	 */
	public String getProperty(String key, String defaultValue) {
		final String result = (String) get(key);
		if (result != null) {
			return result;
		} else 
			return defaultValue;
	}
	
	/**
	 * 	値がONの場合のみ true を返します
	 * @param key
	 * @return 値がONであれば true
	 */
	public boolean isTrue(String key) {
		
		return TRUE.equals( (String) get(key) );
	}
	
	/**
	 * 	値がOFFの場合のみ true を返します
	 * @param key
	 * @return 値がOFFであれば true
	 */
	public boolean isFalse(String key) {

		return FALSE.equals( (String) get(key) );
	}	
	
	
	/**
	 * ファイルに列挙されている数値を返します。
	 * @param key
	 * @return 失敗時は0を返します
	 */
	public long longValue(String key) {
		try {
			// A missing key makes parseLong throw NullPointerException, which is mapped to 0, the
			// same result as a malformed number.
			return Long.parseLong(( (String) get(key) ));
		} catch(NumberFormatException nfe) {
			return 0;
		} catch(NullPointerException npe) {
			return 0;
		}

	}
	
	/**
	 * ファイルに列挙されている数値を返します。
	 * @param key
	 * @return 失敗時は0を返します
	 */
	public double doubleValue(String key) {
		try {
			// parseDouble throws NullPointerException for a missing key, and that is mapped to 0.
			return Double.parseDouble( (String) get(key) );
		} catch(NumberFormatException nfe) {
			return 0;
		} catch(NullPointerException npe) {
			return 0;
		}
	}
	
	/**
	 * 引数のストリームを一時的なPropertiesに読み込み、
	 * その内容をすべて取り込みます。
	 * @param ins
	 */
	public void load(InputStream ins) throws IOException {
		Properties items = new Properties();		
		items.load(ins);
		// Loaded entries overwrite existing keys. Keys not present in the stream are kept.
		putAll(items);

	}

}
