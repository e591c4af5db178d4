/*
 * Page transition that resolves the configured next page only when the request parameter
 * IM_EB_REQUEST_TYPE equals "content", and otherwise returns a frame JSP path. The same check also
 * backs MockupDefaultTransition, which differs in the frame JSP it returns. setRequestedPageInfo
 * writes the current application and service IDs to request attributes named by EHelperBean.
 */
package jp.co.eldeto.product.eb.javaee.extension;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.framework.base.service.DefaultTransition;
import jp.co.eldeto.framework.base.service.ServicePropertyException;
import jp.co.eldeto.framework.base.service.TransitionException;

public class TemplateHTMLDefaultTransition extends DefaultTransition {
	
	/** パラメータ名 */
	public static final String IM_EB_REQUEST_TYPE_PARAMETER_NAME = "IM_EB_REQUEST_TYPE";
	
	/** パラメタ値 */
	public static final String IM_EB_REQUEST_TYPE_PARAMETER_VALUE = "content";
	
	/** 次のページとして提供されるパス */
	public static final String PROXY_PAGE = "product/eb/jsp/frame_page.jsp";
	
	/**
	 * 次ページのパスを文字列で返します。
	 * ただし標準IMBox以外からのリクエストの場合フレーム構成JSPを返却します。
	 * 
	 * @see jp.co.eldeto.framework.base.service.DefaultTransition#getNextPage(String)
	 * 
	 * @param pageKey ページキー
	 * 
	 * @return 次ページのパス
	 * @throws ServicePropertyException サービス定義ファイルに不備があります。
	 * @throws TransitionException ページ遷移に失敗しました。
	 */
	@Override
	protected final String getNextPage(String pageKey) throws
	ServicePropertyException, TransitionException {
		
		// IMBox要求からの呼び出しの場合
		if (isIMEBRequestType(getRequest())) {
			
			// A null key falls back to the superclass's default next page; a given key is looked
			// up as a page path.
			if (pageKey==null) {
				return super.getNextPage();
			} else {
				return super.getNextPagePath(pageKey);
			}
		}
		// 通常
		else {
			return PROXY_PAGE;
		}
	}
	
	/**
	 * IMEBからのリクエストかのチェック。
	 * 
	 * @param req リクエストデータ
	 * 
	 * @return IMEBからのリクエスト場合はtrueを返却
	 */
	public static boolean isIMEBRequestType(HttpServletRequest req) {
		
		// Calling equals on the constant makes a missing parameter (null) give false; the
		// comparison is case-sensitive, so "Content" does not match.
		return IM_EB_REQUEST_TYPE_PARAMETER_VALUE.equals(req.getParameter(IM_EB_REQUEST_TYPE_PARAMETER_NAME));
	}
	
	/**
	 * リクエストされたページの情報を設定する。
	 * <p>
	 * 現在のリクエストが保持するアプリケーションIDとサービスIDをリクエストBean内に保持する。
	 * フレーム構成JSPの遷移に利用する。
	 * </p>
	 * 
	 * @param req リクエストデータ
	 */
	public void setRequestedPageInfo(HttpServletRequest req)
	{
		getRequest().setAttribute(EHelperBean.ATTR_NAME_NEXT_PAGE_APPLICATION_ID, getApplication());
		getRequest().setAttribute(EHelperBean.ATTR_NAME_NEXT_PAGE_SERVICE_ID, getService());
	}
}
