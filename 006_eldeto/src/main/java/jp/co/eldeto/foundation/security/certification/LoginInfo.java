package jp.co.eldeto.foundation.security.certification;

import java.util.Locale;

import jp.co.eldeto.foundation.security.LocaleProvider;

/**
 * ログイン情報格納オブジェクト
 * ログイン処理終了後に、ログイン情報を保持するためのインタフェースです。
 */
public interface LoginInfo extends LocaleProvider {

  /**
   * リクエストから取得されるURLを返します。
   * @return URL
   */
  public String getUrl();
  
  /**
   * リクエストから取得されるURLに対応するUrlSignatureを返します。
   * @return UrlSignature
   */
  public String getUrlSignature();
  
  /**
   * 初期画面のURLを返します。
   * @return URL
   */
  public String getInitialUrl();

  /**
   * リクエストから取得される属性名を返します。
   * @return 属性名
   */
  public String getAttributeNames()[];

  /**
   * リクエストから取得される属性を返します。
   * @return 属性値
   */
  public String getAttribute( String key );

  /**
   * クライアント種別を返します。
   * @return クライアント種別
   */
  public String getClientType();

  /**
   * 文字コードを返します。
   * @return 文字コード
   */
  public String getEncoding();

  /**
   * ログイン時のLocaleを返します。
   * @return Locale
   */
  public Locale getLocale();

  /**
   * ログイン対象のグループを返します。
   * @return グループ
   */
  public String getLoginGroup();

  /**
   * ログインタイプを返します。
   * @return ログインタイプ
   */
  public String getLoginType();

  /**
   * ログインパスワードを返します。
   * @return ログインパスワード
   */
  public String getPassword();

  /**
   * ログイン対象のユーザを返します。
   * @return ユーザ
   */
  public String getUser();
  
  /**
   * ログイン対象のカラーパターンを返します。
   * @return カラーパターン
   */
  public String getColorPattern();

  /**
   * 認証処理中に例外が発生していないかチェックします。
   * @return 認証処理中に例外が発生していない場合は true
   */
  public boolean isDoneCertification();
  
}
