package jp.co.eldeto.foundation.security.certification;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.account.Account;

/**
 * ユーザのログイン認証を検証するリスナー
 */

public interface UserCertificationValidation
{
  /**
   * ユーザの認証を検証します。
   * @param loginInfo ログインリクエスト情報格納オブジェクト
   * @param account ユーザ情報
   * @param req HttpServletRequest
   * @param res HttpServletResponse
   * @return 結果
   * @see Page Page
   * @see LoginInfo LoginInfo
   * @see HttpServletRequest HttpServletRequest
   */
  public boolean validate( LoginInfo loginInfo, Account account, HttpServletRequest req, HttpServletResponse res );
}
