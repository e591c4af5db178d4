package jp.co.eldeto.foundation.security.certification;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
 * SuperUserのログイン認証を検証するリスナー
 */

public interface SuperCertificationValidation
{
  /**
   * スーパーユーザの認証を検証します。
   * @param loginInfo ログインリクエスト情報格納オブジェクト
   * @param user ユーザ
   * @param req HttpServletRequest
   * @param res HttpServletResponse
   * @return 結果
   * @see Page Page
   * @see LoginInfo LoginInfo
   * @see HttpServletRequest HttpServletRequest
   */
  public boolean validate( LoginInfo loginInfo, SuperUser user, HttpServletRequest req, HttpServletResponse res );
}
