package jp.co.eldeto.foundation.security.certification;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.admin.SuperUser;

/**
 * スーパーユーザ認証リスナ
 * スーパーユーザログイン処理が終了した後に実行されるインタフェースです。<br>
 * ここでは、ログイン結果に対応する処理を記述します。<br>
 * <ul>
 * <li>ログイン成功時の場合は、ログイン情報の保存やユーザ固有の特殊処理など</li>
 * <li>ログイン失敗時の場合は、失敗した直接の原因を取り除くための後処理や最終アクセス日時の記録など</li>
 * </ul>
 */
public interface SuperCertificationListener {
  
  /**
   * 初期化を行います。
   * @param params パラメータ
   */
  public void init(Map params);
  
  /**
   * スーパーユーザ認証の結果を元に、ログイン結果に対応する処理を実行します。<br>
   * 正しく認証が成功した場合は、<code><b>Page.STATUS_SUCCESS</b></code><br>
   * 正しく認証が失敗した場合は、<code><b>Page.STATUS_USER_ERROR</b></code><br>
   * エラーが発生した場合は、<code><b>Page.STATUS_SYSTEM_ERROR</b></code><br>
   * @param result ログイン結果
   * @param loginInfo ログインリクエスト情報格納オブジェクト
   * @param user 入力したユーザ情報格納オブジェクト
   * @param req HttpServletRequest
   * @param res HttpServletResponse
   * @see Page Page
   * @see HttpServletRequest HttpServletRequest
   */
  public void doCertification( int result, LoginInfo loginInfo, SuperUser user, HttpServletRequest req, HttpServletResponse res );
  
}
