package jp.co.eldeto.foundation.security.certification;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.account.Account;

/**
 * ユーザ認証
 * ユーザがシステムにログインする際、認証を行うためのインタフェースです。<br>
 * スーパーユーザでログイン場合、本サービスは呼び出されません。
 * @see LoginInfo LoginInfo
 * @see jp.co.eldeto.foundation.security.account.Account Account
 */
public interface UserCertification {
  
  /**
   * 初期化を行います。
   * @param params パラメータ
   */
  public void init(Map params);
  
  /**
   * ユーザ認証を行います。
   * 再ログインはログイン情報の内容が変わるため認証に失敗します。\t但し、再ログインの場合、同じAccount情報をAccountIOから取得できるため、同じセッションＩＤが生成されます。
   * 正しく認証が成功した場合は、Page.STATUS_SUCCESS
   * 正しく認証が失敗した場合は、Page.STATUS_USER_ERROR
   * エラーが発生した場合は、Page.STATUS_SYSTEM_ERROR
   * を返却します。
   * @param loginInfo ログインリクエスト情報格納オブジェクト
   * @param account ユーザ情報
   * @param req HttpServletRequest
   * @param res HttpServletResponse
   * @return 結果
   * @see Page Page
   * @see jp.co.eldeto.foundation.security.account.Account Account
   * @see LoginInfo LoginInfo
   * @see HttpServletRequest HttpServletRequest
   */
  public int certification( LoginInfo loginInfo, Account account, HttpServletRequest req, HttpServletResponse res );
  
}
