package jp.co.eldeto.foundation.security;

/**
 * セッション情報属性名定義インターフェース
 */
public interface SessionConfig{
	/**
	 * セッションクッキー名を返す。
	 * @return セッションクッキー名
	 */
	public String getSessionCookieName();

	/**
	 * ログイン種別セッション属性名を返す。
	 * @return ログイン種別セッション属性名
	 */
	public String getLoginTypeName();

	/**
	 * クライアント種別セッション属性名を返す。
	 * @return クライアント種別セッション属性名
	 */
	public String getClientTypeName();

	/**
	 * Locale情報セッション属性名を返す。
	 * @return Locale情報セッション属性名
	 */
	public String getLocaleName();

	/**
	 * 文字エンコーディング情報セッション属性名を返す。
	 * @return 文字エンコーディング情報セッション属性名
	 */
	public String getEncodingName();

	/**
	 * カラーパターンセッション属性名を返す。
	 * @return カラーパターンセッション属性名
	 */
	public String getColorPatternIdName();

	/**
	 * ログイン時グループセッション属性名を返す.
	 * @return ログイン時グループセッション属性名
	 */
	public String getLoginGroupName();

	/**
	 * ユーザ名セッション属性名を返す.
	 * @return ユーザ名セッション属性名
	 */
	public String getUserName();

	/**
	 * ログイン時署名を識別するセッション属性名を返す.
	 * @return ログイン時署名を識別するセッション属性名
	 */
	public String getSignatureName();

	/**
	 * ログイン時刻を識別するセッション属性名
	 * @return ログイン時刻を識別するセッション属性名
	 */
	public String getLoginTimeName();
    
    /**
     * 初期セッション属性名を返す。
     * @return 初期にアクセスしたURL
     */
    public String getInitialUrlName();
}
