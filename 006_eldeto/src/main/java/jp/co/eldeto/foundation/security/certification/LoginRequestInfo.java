package jp.co.eldeto.foundation.security.certification;

import java.util.Locale;

/**
 * ログインリクエスト情報格納オブジェクト
 * ログインリクエストを元に、ログインに必要な値のstorageとして、ログインに必要な情報を保持するためのインタフェースです。
 */
public interface LoginRequestInfo extends LoginInfo {

  // LoginInfo の取得メソッドの再宣言
  public String getClientType();

  /**
   * These repeat LoginInfo's signatures exactly and add no new contract. Changing one here must
   * keep its return type compatible with LoginInfo, or this interface will not compile. Getters
   * not repeated here, such as getInitialUrl, getAttribute, getColorPattern and
   * isDoneCertification, are still inherited. The setters below are the writable side that
   * LoginInfo does not expose.
   */
  public String getEncoding();

  public Locale getLocale();

  public String getLoginGroup();

  public String getLoginType();

  public String getPassword();

  public String getUrl();

  public String getUrlSignature();

  public String getUser();

  /**
   * 文字コードを登録します。
   * @param str 文字コード
   */
  public void setEncoding(String str);

  /**
   * Localeを登録します。
   * @param locale
   */
  public void setLocale(Locale locale);

  /**
   * ログインタイプを登録します。
   * @param type ログインタイプ
   */
  public void setLoginType( String type );

  /**
   * ユーザを登録します。
   * @param user ユーザ
   */
  public void setUser( String user );

  /**
   * パスワードを登録します。
   * @param password パスワード
   */
  public void setPassword( String password );

  /**
   * ログイン対象のクライアント種別を登録します。
   * @param type ログイン対象のクライアント種別
   */
  public void setClientType( String type );

  /**
   * ログイン対象のグループを登録します。
   * @param group ログイン対象のグループ
   */
  public void setLoginGroup( String group );

  /**
   * URLを登録します。
   * @param url URL
   */
  public void setUrl( String url );
  
  /**
   * UrlSignatureを登録します。
   * @param urlSignature UrlSignature
   */
  public void setUrlSignature( String urlSignature );
  
  /**
   * 初期画面のURLを登録します。
   * @param initialUrl 初期画面のURL
   */
  public void setInitialUrl( String initialUrl );

  /**
   * 属性値を登録します。
   * @param key 画面項目名
   * @param value 画面入力値
   */
  public void setAttribute( String key, String value );

  /**
   * 属性値を削除し、削除された属性値を返します。
   * @param key 画面項目名
   * @return 画面入力値
   */
  public String removeAttribute( String key );
  
  /**
   * 属性値をクリアします。
   */
  public void crearAttributes();

  /**
   * カラーパターンを登録します。
   * @param pattern カラーパターン
   */
  public void setColorPattern( String pattern );
  
  /**
   * 認証処理を終了したか否かを登録します。
   */
  public void setDoneCertification( boolean done );
  
}
