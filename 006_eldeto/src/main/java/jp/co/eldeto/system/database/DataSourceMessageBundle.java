package jp.co.eldeto.system.database;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * このクラスはデータソース用のステータスメッセージをラップした
 * <code>java.util.ResourceBundle</code>を取得します。
 * ゲットメソッドの使い方は<code>java.util.ResourceBundle</code>とまったく同じです。
 */
public class DataSourceMessageBundle {
    /**
     * Cached lazily without synchronisation; concurrent first calls may each load the bundle,
     * which only repeats the lookup.
     */
    private static ResourceBundle bundle	= null;
    private static final String BUNDLE_NAME = DataSourceMessageBundle.class.getPackage().getName() + ".DataSourceMessage";
    
	/**
	 * デフォルトロケールに対する<code>ResourceBundle</code>を返します.
	 *
	 * @return デフォルトロケールに対する <code>ResourceBundle</code>
	 */
    private static ResourceBundle getBundle() {
        // Only the default-locale bundle is cached; locale-specific lookups below call
        // ResourceBundle.getBundle every time.
        if( bundle==null ) bundle = ResourceBundle.getBundle( BUNDLE_NAME );
        return bundle;
    }

	/**
	 * 指定ロケールに対する<code>ResourceBundle</code>を返します.
	 *
	 * @param locale 応答メッセージの言語を示すロケール
	 * @return 指定ロケールに対する <code>ResourceBundle</code>
	 */
    private static ResourceBundle getBundle(Locale locale) {
    	return ResourceBundle.getBundle( BUNDLE_NAME , locale );
    }

    /**
     * リソースバンドルから、指定したキーに対する文字列を返します。
     * 
     * @param key	文字列に対応するキー
     * @param locale	応答メッセージの言語を示すロケール
     * @return		所定のキーに対応するメッセージ
     */
    public static String getMessage(Locale locale ,String key){
    	try {
    		return getBundle(locale).getString(key);
    	} catch (MissingResourceException e) {
    		// A missing key yields the empty string rather than an exception, so the formatting
    		// overloads then return an empty message.
    		return StringUtil.EMPTY_STRING;
    	}
    }
    
	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param locale 応答メッセージの言語を示すロケール
	 * @param key	文字列に対応するキー
	 * @param arg1	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage( Locale locale ,String key , String arg1 ) {
        // The argument is wrapped in an array so MessageFormat fills placeholder {0}.
        return MessageFormat.format (getMessage ( locale, key ) , new String[]{arg1});
    }

	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param locale 応答メッセージの言語を示すロケール
	 * @param key	文字列に対応するキー
	 * @param arg1	書式設定する引数
	 * @param arg2	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage(Locale locale, String key , String arg1 , String arg2 ) {
        return MessageFormat.format (getMessage ( locale, key ) , new String[]{arg1, arg2});
    }

	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param locale 応答メッセージの言語を示すロケール
	 * @param key	文字列に対応するキー
	 * @param arg1	書式設定する引数
	 * @param arg2	書式設定する引数
	 * @param arg3	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage(Locale locale, String key , String arg1 , String arg2 , String arg3) {
        return MessageFormat.format (getMessage ( locale, key ) , new String[]{arg1, arg2, arg3});
    }
    
	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param locale 応答メッセージの言語を示すロケール
	 * @param key	文字列に対応するキー
	 * @param args	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage ( Locale locale, String key , String[] args ) {
        // args maps in order to placeholders {0}, {1} and so on.
        return MessageFormat.format (getMessage ( locale, key ) , args );
    }

    /**
     * リソースバンドルから、指定したキーに対する文字列を返します。
     * @param key	文字列に対応するキー
     * @return		所定のキーに対応するメッセージ
     */
    public static String getMessage(String key)	{
    	try {
    		return getBundle().getString(key);
    	} catch (MissingResourceException e) {
    		return StringUtil.EMPTY_STRING;
    	}
    }
    
	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param key	文字列に対応するキー
	 * @param arg1	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage( String key , String arg1 ) {
        return MessageFormat.format (getMessage (key) , new String[]{arg1});
    }

	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param key	文字列に対応するキー
	 * @param arg1	書式設定する引数
	 * @param arg2	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage( String key , String arg1 , String arg2 ) {
        return MessageFormat.format (getMessage (key) , new String[]{arg1, arg2});
    }

	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param key	文字列に対応するキー
	 * @param arg1	書式設定する引数
	 * @param arg2	書式設定する引数
	 * @param arg3	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage( String key , String arg1 , String arg2 , String arg3) {
        return MessageFormat.format (getMessage (key) , new String[]{arg1, arg2, arg3});
    }
    
	/**
	 * 指定されたキーに対するリソースバンドルの文字列を、引数を使って書式設定します。
	 * <code>java.text.MessageFormat</code>と同様に使用することができます。
	 *
	 * @param key	文字列に対応するキー
	 * @param args	書式設定する引数
	 * @return	書式設定された文字列
	 */
    public static String getMessage ( String key , String[] args ) {
        return MessageFormat.format (getMessage (key) , args );
    }

}
