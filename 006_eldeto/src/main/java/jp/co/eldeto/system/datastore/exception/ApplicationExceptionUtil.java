package jp.co.eldeto.system.datastore.exception;

import jp.co.eldeto.foundation.datastore.exception.DataStoreApplicationException;

/**
 * 
 *アプリケーション例外設定ユーティリティ
 *
 */
public class ApplicationExceptionUtil {

    /**
     * メッセージキー設定
     * 
     * @param ex データストアアプリケーション例外
     * @param key メッセージキー
     */
    public static void setKey(final DataStoreApplicationException ex, final String key) {
        setMessageKey(ex, key);
    }

    /**
     * メッセージキー設定
     * 
     * @param ex データストアアプリケーション例外
     * @param key メッセージキー
     * @param ext メッセージキー(拡張)
     */
    public static void setKey(
            final DataStoreApplicationException ex,
            final String key,
            final String ext) {

        // A null extension means no suffix, which matches the two-argument overload.
        if (null == ext) {
            setMessageKey(ex, key);
        } else {
            // A non-null extension is lower-cased and joined with a dot, so key "err" with ext
            // "SQL" becomes "err.sql". A null ext leaves the key as given.
            setMessageKey(ex, key + "." + ext.toLowerCase());
        }
    }

    /**
     * メッセージキー設定
     * 
     * @param ex データストアアプリケーション例外
     * @param key メッセージキー
     * @param values メッセージ置き換え値リスト
     */
    public static void setKey(
            final DataStoreApplicationException ex,
            final String key,
            final String[] values) {

        // The key is set before the replacement values. A null key keeps whatever key the
        // exception already had, but the values are still applied.
        setMessageKey(ex, key);
        setValues(ex, values);
    }

    /**
     * メッセージキー設定
     * 
     * @param ex データストアアプリケーション例外
     * @param key メッセージキー
     * @param ext メッセージキー(拡張)
     * @param values メッセージ置き換え値リスト
     */
    public static void setKey(
            final DataStoreApplicationException ex,
            final String key,
            final String ext,
            final String[] values) {

        // The key is resolved through the extension overload first, so the same lower-casing and
        // dot rule applies before the values are attached.
        setKey(ex, key, ext);
        setValues(ex, values);
    }

    /**
     * メッセージの置き換え値を設定します。
     * 
     * @param ex データストアアプリケーション例外
     * @param values メッセージ置き換え値リスト
     */
    public static void setValues(final DataStoreApplicationException ex, final String[] values) {
        // The array is handed to the exception as is, including null.
        ex.setValues(values);
    }

    private static void setMessageKey(final DataStoreApplicationException ex, final String key) {
        // A null key is ignored rather than overwriting the exception's existing key.
        if (null != key) {
            ex.setKey(key);
        }
    }
}
