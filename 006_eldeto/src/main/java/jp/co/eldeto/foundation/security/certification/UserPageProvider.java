package jp.co.eldeto.foundation.security.certification;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;

/**
 * 一般ユーザのPageを提供する
 * ログイン処理によって、遷移することになるページを提供するためのインタフェースです。<br>
 * ユーザ権限情報を適用したコンテンツを表示するページ（メインページ）や、フレームセットまたは使用許諾条項などの配布トラフィックを削減するためのデータなどを表示する画面（初期ページ）の設定を行います。<br>
 * 但し、本オブジェクトは、ログインに成功した場合のみ取得されるため、<b>ログイン失敗の場合に使用するページに関しては、本オブジェクトでは提供されません</b>ので、ご注意下さい。
 * @see LoginInfo LoginInfo
 * @see jp.co.eldeto.foundation.security.SessionInfo SessionInfo
 */
public interface UserPageProvider {
  
  /**
   * 初期化を行います。
   * @param params 初期化パラメータ
   */
  public void init(Map params);


  /**
   * 初期ページを返します。初期ページは、メインページを表示するために必要な、フレームセットや行われている設定情報を配布する際に必要になるもので、サービスに必要な部分を可能な限り軽量化するために利用します。
   * 初期ページを使用しない場合は、nullまたは空文字を設定します。
   * @param session セッション情報
   * @param req リクエスト
   * @param res レスポンス
   * @return アクセスURL
   */
  public String getInitalPage( SessionInfo session, HttpServletRequest req, HttpServletResponse res );
  
  /**
   * メインページを返します。「メインページ」とは、インストールされたサービスの実行画面などを表示するページのことです。このページのURLは、ユーザ(や権限)によってアクセス可能なもののみアクセスできるよう、本サービスの実装クラス内でログインに成功するか否かを判断し、実装する必要があります。
   * @param session セッション情報
   * @param req リクエスト
   * @param res レスポンス
   * @return アクセスURL
   */
  public String getMainPage( SessionInfo session, HttpServletRequest req, HttpServletResponse res );
  
}
