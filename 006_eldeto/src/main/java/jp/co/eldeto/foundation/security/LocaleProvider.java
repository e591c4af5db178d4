package jp.co.eldeto.foundation.security;

import java.util.Locale;

/**
 *  Localeを提供するインタフェース。
 */
public interface LocaleProvider {
	/** Localeを取得するメソッド。
     *  @return Localeクラス
	 */
	public Locale getLocale();
    
	/** 文字エンコーディングを取得するメソッド。
     *  @return 文字エンコーディング
	 */
	public String getEncoding();
}
