package jp.co.eldeto.foundation.service.provider.application.core;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEventChain;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

/**
 * ActivityFramework Filter を実行する Filter 処理を表現したクラス。
 * このクラスは、「FilterHTTPActionEvent」のサブクラスです。
 * 本クラスでは、何も設定せずに次の処理へ連鎖させます。
 * <br>
 */
public class ActivityFrameworkFilterHTTPActionEvent extends FilterHTTPActionEvent {
	/**
	 * セキュリティセッションに対応するキー。
	 */
	private static final String ID_SECURITY_SESSION = "USER";

	/**
	 * グループに対する情報を保持するセキュリティセッション要素
	 */
	private static final String ID_SECURITY_SESSION_GROUP = "group";

	/**
	 * アカウントに対する情報を保持するセキュリティセッション要素
	 */
	private static final String ID_SECURITY_SESSION_ACCOUNT = "user";

	/**
	 * コンストラクタ。
	 */
	protected ActivityFrameworkFilterHTTPActionEvent() {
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
		// Forwards to getRequest()/getResponse(), so the next event sees the original request
		// overlaid with "event-parameter". The request passed in here, overlaid with
		// "event-filter-parameter", is not forwarded.
		chain.doChain();
	}
}
