/*
 * Turns error codes into message text from a resource bundle loaded once, when the class is
 * initialised.
 */
package jp.co.eldeto.system.bpw.designer.graph.validator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * チェックエラーメッセージ取得クラス
 *
 */
class ValidateMessages {
	/** バンドル名 */
    private static final String BUNDLE_NAME = "jp.co.eldeto.system.bpw.designer.graph.validate"; //$NON-NLS-1$

    /** リソースバンドル */
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

    /**
     * コンストラクタ。
     * 外部に提供しない。
     */
    private ValidateMessages() { }

    /**
     * エラーメッセージを取得する。
     * @param key メッセージキー
     * @return エラーメッセージ
     */
    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key does not throw; it comes back marked, for example "ERR0101" becomes
            // "!ERR0101!".
            return '!' + key + '!';
        }
    }
}
