/*
 * Looks up import error texts in this package's i18n resource bundle for the default locale.
 * Returns null when either the bundle or the key is missing.
 */
package jp.co.eldeto.foundation.datastore.application.domain.public_group;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p>インポートのエラーメッセージを取得するユーティリティクラス
 *
 */
class PublicGroupImporterErrorUtil{

    /**
     * <p>エラーメッセージの取得。付加文字列付き版<br/>
     *
     * @param key エラーKey
     * @param postFix メッセージの後に付加する文字列
     * @return 取得された文字列
     */
    public static String getErrorMessage(String key,String postFix) {
        // If the key is missing the first part is null, so the result becomes "null:" followed by
        // postFix.
        return getErrorMessage(key) + ":" + postFix;
    }
    
    /**
     * <p>エラーメッセージの取得<br/>
     *
     * @param key 表現Key
     * @return 取得された文字列
     */
    public static String getErrorMessage(String key) {
        String message = null;
        try{
            // Missing bundle or missing key both land in the catch below, leaving message null.
            ResourceBundle bundle = ResourceBundle.getBundle("jp.co.eldeto.foundation.datastore.application.domain.public_group.i18n");
            message = bundle.getString(key);
        }catch(MissingResourceException e){
            //リソースまたはキーに対応するメッセージが無い場合
        }
        return message;
    }
}
