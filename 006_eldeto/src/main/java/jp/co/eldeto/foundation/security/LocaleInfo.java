package jp.co.eldeto.foundation.security;

import java.util.Locale;

/**
 * ロケール情報を保持するインターフェース。
 */
public interface LocaleInfo extends LocaleProvider {

    /**
     *  表示名を取得するメソッド。
     *  @return 表示名
     */
    public String getDisplayName();

    /**
     *  文字エンコーディングを取得するメソッド。
     *  @return 文字エンコーディング
     */
    public String getEncoding();

    /**
     * 文字エンコーディングリストを取得するメソッド。
     * @return 文字エンコーディングリスト
     */
    public String[] getEncodings();

    /**
     *  Localeを取得するメソッド。
     *  @return ロケールクラスのインスタンス
     */
    public Locale getLocale();
}
