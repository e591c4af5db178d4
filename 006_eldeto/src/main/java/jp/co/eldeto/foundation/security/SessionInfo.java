package jp.co.eldeto.foundation.security;

import java.util.Date;
import java.util.Locale;

/**
 *  セッション情報を保持するインターフェース。
 */
public interface SessionInfo extends LocaleProvider{
    /**
     * Separator used between values packed into one cookie string; changing it breaks reading
     * cookies written with the old value.
     */
    public static final String COOKIE_SEPARATOR = "|";

	/**
	 * クライアントタイプを取得するメソッド。
	 *
	 * @return クライアントタイプ
	 */
	public String getClientType();

	/**
	 *  ログインのタイプを取得するメソッド。
	 *
	 * @return ログインのタイプ
	 */
	public String getLoginType();

	/** カラーパターンを取得するメソッド。
     *  @return カラーパターンID
	 */
	public String getColorPatternId();

    /**
     * Localeを取得するメソッド。
     * @return Locale
     */
    public Locale getLocale();

	/**
	 * 文字エンコーディングを取得するメソッド。
	 *
	 * @return 文字エンコーディング
	 */
	public String getEncoding();

	/**
	 *  ユーザを取得するメソッド。
	 *
	 * @return ユーザのアカウント
	 */
	public String getUser();


	/**
	 *  ログイン時のグループを取得するメソッド。
	 *
	 * @return ログイン時のグループ
	 */
	public String getLoginGroup();
    
    /**
     * 最初にアクセスしたURLを取得する。
     * @return 最初にアクセスしたURL
     */
    public String getInitialUrl();

	/**
	 * ログイン日時を返す。
	 * @return ログイン日時
	 */
	public Date getLoginTime();

	/**
	 * ログイン時署名を返す
	 * @return ログイン時署名
	 */
	public String getSignature();

	/**
	 * 属性[key]を取得する
	 * @param key
	 * @return 属性[key]
	 */
	public Object getAttribute(String key);
	
	/**
	 * 属性[key, value]を設定する
	 * @param key
	 * @param value
	 * @return 既存の属性
	 */
	public Object setAttribute(String key, Object value);
	
	/**
	 * 属性[key]を削除する
	 * @param key
	 * @return 既存の属性
	 */
	public Object removeAttribute(String key);
}
