/*
 * Gatekeeper filter step: doFilter first asks the subclass to certify the request and only then
 * continues the chain. Subclasses supply certify and signal refusal by throwing SecurityException.
 */
package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEventChain;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

public abstract class SecurityFilterHTTPActionEvent extends FilterHTTPActionEvent {

	protected SecurityFilterHTTPActionEvent() {
		super();
	}

	/** <pre>
	 * セキュリティーセッションの構築
	 *
	 * @param request リクエスト
	 * @exception SecurityException セキュリティーセッション構築に失敗した場合
	 */
	abstract protected void certify(HttpServletRequest request) throws SecurityException;

	/** <pre>
	 *
	 * @param context コンテキスト
	 * @param request リクエスト
	 * @param response レスポンス
	 * @param chain チェーン
	 * @exception ServletException エラー発生時
	 */
	protected void doFilter(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response, FilterHTTPActionEventChain chain) throws ServletException {
		try {
			certify(request);

		} catch (SecurityException se) {
			// Wrapping the cause keeps the security reason attached while reporting the refusal as
			// a servlet error.
			throw new ExtendedServletException("With no execution authority.", se);
		}

		// Reached only when certify returned normally, so a refused request never runs the rest of
		// the chain.
		chain.doChain();
	}
}
