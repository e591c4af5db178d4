/*
 * Looks up security message texts in a resource bundle and fills their {0}-style placeholders with
 * MessageFormat. Overloads without a Locale use one default-locale bundle, loaded on first use and
 * kept in a static field. Overloads with a Locale ask ResourceBundle for that locale's bundle on
 * every call. Every formatting overload first gets the raw pattern through the plain lookup for
 * its kind, so a missing key gives an empty pattern and an empty result rather than an exception.
 */
package jp.co.eldeto.system.security;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;

/**
 * AccessSecurityMessageBundle
 * 
 * 
 */
public class AccessSecurityMessageBundle
{
    /**
     * Default-locale bundle; it stays null until the first lookup without a Locale loads it.
     */
    private static ResourceBundle bundle = null;

    /**
     * Resolves to "jp.co.eldeto.system.security.AccessSecurityMessage", so the bundle's property
     * files sit beside this class in its package.
     */
    private final static String BUNDLE_NAME = AccessSecurityMessageBundle.class.getPackage().getName() + ".AccessSecurityMessage";

    private static ResourceBundle getBundle()
    {
        if(bundle == null)
            bundle = ResourceBundle.getBundle(BUNDLE_NAME);
        return bundle;
    }

    private static ResourceBundle getBundle(Locale locale)
    {
        return ResourceBundle.getBundle(BUNDLE_NAME, locale);
    }
    /**
     * <p>指定されたIDのメッセージを返す</p>
     * @param key ID
     * @return メッセージ
     */
    public static String getMessage(Locale locale, String key) {
        try
        {
            return getBundle(locale).getString(key);
        }catch(MissingResourceException ex)
        {
            // A key absent from the bundle gives the empty string, and MessageFormat then formats
            // that to the empty string as well.
            return StringUtil.EMPTY_STRING;
        }
    }

    /**
     * <p>指定されたIDのメッセージを返す</p>
     * @param key ID
     * @param arg1 引数１
     * @return メッセージ
     */
    public static String getMessage(Locale locale, String key, String arg1) {
        // MessageFormat treats single quotes in the pattern as quoting; a pattern "file {0} not
        // found" with arg1 "conf/a.xml" gives "file conf/a.xml not found".
        return MessageFormat.format(getMessage(locale, key), new String[]{arg1});
    }
    /**
     * <p>指定されたIDのメッセージを返す</p>
     * @param key ID
     * @param arg1 引数１
     * @param arg2 引数２
     * @return メッセージ
     */
    public static String getMessage(Locale locale, String key, String arg1, String arg2) {
        return MessageFormat.format(getMessage(locale, key), new String[]{arg1, arg2});
    }
    /**
     * <p>指定されたIDのメッセージを返す</p>
     * @param key ID
     * @param arg1 引数１
     * @param arg2 引数２
     * @param arg3 引数３
     * @return メッセージ
     */
    public static String getMessage(Locale locale, String key, String arg1, String arg2, String arg3) {
        return MessageFormat.format(getMessage(locale, key), new String[]{arg1, arg2, arg3});
    }
    /**
     * <p>指定されたIDのメッセージを返す</p>
     * @param key ID
     * @param args 引数の配列
     * @return メッセージ
     */
    public static String getMessage(Locale locale, String key, String[] args) {
        return MessageFormat.format(getMessage(locale, key), args);
    }

    public static String getMessage(String key) {
        try
        {
            return getBundle().getString(key);
        }catch(MissingResourceException ex)
        {
            return StringUtil.EMPTY_STRING;
        }
    }

    public static String getMessage(String key, String arg1) {
        return MessageFormat.format(getMessage(key), new String[]{arg1});
    }

    public static String getMessage(String key, String arg1, String arg2) {
        return MessageFormat.format(getMessage(key), new String[]{arg1, arg2});
    }

    public static String getMessage(String key, String arg1, String arg2, String arg3) {
        return MessageFormat.format(getMessage(key), new String[]{arg1, arg2, arg3});
    }

    /** the message with the arguments' text (String.valueOf) in its place holders */
    public static String getMessage(String key, Object[] args) {
        // args must be non-null because its length sizes the text array; a null element becomes
        // the text "null" through String.valueOf.
        String[] texts = new String[args.length];
        for (int i = 0; i < args.length; i++) {
            texts[i] = String.valueOf(args[i]);
        }
        return getMessage(key, texts);
    }

    public static String getMessage(String key, String[] args) {
        return MessageFormat.format(getMessage(key), args);
    }
}
