/*
 * Filter event that registers the absolute-link filter on the existing session when there is one,
 * and otherwise on the request. In either case it then continues the chain with the chain's
 * default request and response.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbsoluteLinkFilter;
import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEventChain;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

/**
 * 絶対リンク構築機能をセッションに連動する Filter 処理を表現したクラスです。<br>
 * セッション情報が存在する場合はセッションに、存在しない場合はリクエストに
 * jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbsoluteLinkFilter を登録します。<br>
 * <br>
 */
public class AccessibleLinkFilterHTTPActionEvent extends FilterHTTPActionEvent {
	/**
	 * コンストラクタ。
	 */
	protected AccessibleLinkFilterHTTPActionEvent() {
		super();
	}

	/**
	 * Filter 処理を行います。
	 * @param context 該当のフィルタノード情報。
	 * @param request リクエスト。
	 * @param response レスポンス。
	 * @param chain Filterチェイン。
	 * @throws javax.servlet.ServletException Servlet例外。このクラスの動作中に、Servlet例外が発生した場合。
	 * @see FilterHTTPActionEvent
	 */
	protected void doFilter(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response, FilterHTTPActionEventChain chain) throws ServletException {
		// Passing false means no session is created here; a request without one gets the link
		// filter registered on the request instead.
		HttpSession httpSession = request.getSession(false);
		try {
			if (httpSession != null) {
				AbsoluteLinkFilter.entry(httpSession);
				chain.doChain();
			} else {
				AbsoluteLinkFilter.entry(request);
				chain.doChain();
			}
		} catch (IllegalStateException ise) {
			// The try also encloses chain.doChain, so an IllegalStateException from anywhere
			// downstream, not only from registration, is reported with this session message.
			throw new ExtendedServletException("Illegal session error." , ise);
		}
	}
}
