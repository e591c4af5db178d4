/*
 * Looks up error-message text by key in the importer's i18n resource bundle, optionally appending
 * a suffix after a colon.
 */
package jp.co.eldeto.foundation.datastore.application.domain.company;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * エラーメッセージを取得します。
 * 
 */
class CompanyImporterErrorUtil {

    /**
     * エラーメッセージを取得する。
     * 
     * @param key キー
     * @param postFix サフィックス
     * @return エラーメッセージ
     */
    public static String getErrorMessage(String key, String postFix){
        // If the lookup returns null, the result reads "null:" followed by the suffix.
        String error = getErrorMessage(key) + ":" + postFix;
        return error;
    }
    
    /**
     * エラーメッセージを取得する。
     * 
     * @param key キー
     * @return エラーメッセージ
     */
    public static String getErrorMessage(String key){
        String error = null;
        // A missing bundle or key is caught and ignored, so callers get null instead of an
        // exception.
        try {
            ResourceBundle bundle = ResourceBundle.getBundle("jp.co.eldeto.foundation.datastore.application.domain.company.i18n");
            error = bundle.getString(key);
        
        } catch(MissingResourceException mre) {
            // 何もしない
        }
        
        return error;
    }
    
}
