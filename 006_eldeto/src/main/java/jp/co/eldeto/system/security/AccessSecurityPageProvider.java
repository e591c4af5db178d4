package jp.co.eldeto.system.security;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityConfigException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

import org.w3c.dom.Node;

/**
 * AccessSecurityPageProvider
 * 
 * 
 */
public interface AccessSecurityPageProvider
{
    /**
     * <p>設定情報読み込みを行います。</p>
     * @param defaultPageNodes デフォルトのページ表示設定
     * @param pageNodes ページ表示設定
     * @throws AccessSecurityConfigException
     */
    void init(Node defaultPageNodes, Node pageNodes) 
      throws AccessSecurityConfigException;

    /**
     * <p>指定したセッションに応じたページロケーションを返します。</p>
     * @param pageId ページID
     * @param request HTTPリクエスト
     * @param response HTTPレスポンス
     * @return pageLocation ページロケーション
     * @throws NotExistException セッション情報が無い場合
     */
    public String getPageLocation(String pageId, HttpServletRequest request, HttpServletResponse response)
      throws NotExistException;

    /**
     * <p>指定したセッションに応じたページロケーションを返します。</p>
     * @param pageId ページID
     * @param sessionInfo セッション情報
     * @param request HTTPリクエスト
     * @param response HTTPレスポンス
     * @return pageLocation ページロケーション
     * @throws NotExistException セッション情報が無い場合
     */
    public String getPageLocation(String pageId, SessionInfo sessionInfo, HttpServletRequest request, HttpServletResponse response)
      throws NotExistException;
}
