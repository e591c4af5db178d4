/*
 * Looks up localized exception messages through MessageUtil from one resource bundle whose name is
 * kept in a static field; setBaseName replaces that name for every later getMessage call.
 */
package jp.co.eldeto.system.datastore.exception;

import jp.co.eldeto.system.datastore.common.MessageUtil;

public class SystemExceptionUtil {

    /** メッセージバンドル名 */
    private static String baseName = "jp.co.eldeto.system.datastore.exception.i18n";

    public static String getMessage(final String key){
        return MessageUtil.getMessage(baseName, key);
    }

    /**
     * Wraps the single value in a one-element array and delegates to the array overload.
     */
    public static String getMessage(final String key,final String value){
        return getMessage(key, new String[]{value});
    }

    public static String getMessage(final String key,final String[] value){
        return MessageUtil.getMessage(baseName, key, value);
    }

    public static void setBaseName(final String basename){
        SystemExceptionUtil.baseName = basename;
    }
}
