/*
 * Abstract base for filter events. action builds a request whose parameters are overlaid by the
 * decoded event-filter-parameter value. It also builds a chain that will run another event, named
 * by event-name, with a request overlaid by the decoded event-parameter value, and hands both to
 * the subclass's doFilter. The subclass decides whether the chain continues, and with which
 * request and response. Class loading and decoding failures become ServletException, so callers of
 * action see one checked type.
 */
package jp.co.eldeto.foundation.service.provider.application;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.foundation.service.provider.application.core.HTTPActionEventController;

/**
 * HTTPActionEvent を実行する Filter 処理を表現したクラス。
 * サブクラスで doFilter を実装して使用します。
 */
public abstract class FilterHTTPActionEvent implements HTTPActionEvent {
	/**
	 * event-name 名称
	 */
	private static final String ID_EVENT_NAME = "event-name";

	/**
	 * event-parameter 名称
	 */
	private static final String ID_EVENT_PARAMETER = "event-parameter";

	/**
	 * event-filter-parameter 名称
	 */
	private static final String ID_FILTER_PARAMETER = "event-filter-parameter";

	/**
	 * コンストラクタ。
	 */
	protected FilterHTTPActionEvent() {
		super();
	}

	/**
	 * Filter 処理を行います。
	 * @param context コンテキスト。
	 * @param request リクエスト。
	 * @param response レスポンス。
	 * @throws javax.servlet.ServletException Servlet例外。このクラスの動作中に、Servlet例外が発生した場合。
	 * @see FilterHTTPActionEvent
	 */
	public final void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException {
		HTTPActionEventController controller = new HTTPActionEventController();
		try {
			String value = request.getParameter(ID_FILTER_PARAMETER);
			// The decoded properties override same-named parameters of the incoming request in the
			// wrapper built next; all other parameters still come from the original request.
			Properties params = controller.decodeParameter(value);
			HttpServletRequest filterRequest = controller.createHttpServletRequest(params, request);
			// The chain is built before doFilter runs, so an event-name class that cannot be
			// loaded or created fails the whole call here and doFilter is never reached. The chain
			// is given the unwrapped request, so its own overlay sits on the original parameters,
			// not on the filter ones.
			this.doFilter(context, filterRequest, response , new FilterHTTPActionEventChainImpl(context, request, response));
		} catch (IOException ioe) {
			// Only these four checked exceptions are wrapped; a ServletException thrown from
			// doFilter or from the chained event passes through unchanged.
			throw new javax.servlet.ServletException("Request receive error." , ioe);
		} catch (ClassNotFoundException cnfe) {
			throw new javax.servlet.ServletException("Event create error." , cnfe);
		} catch (InstantiationException ie) {
			throw new javax.servlet.ServletException("Event create error." , ie);
		} catch (IllegalAccessException iae) {
			throw new javax.servlet.ServletException("Event create error." , iae);
		}
	}

	/**
	 * Filter 処理を行う抽象メソッド。
	 * @param context 該当のフィルタノード情報。
	 * @param request リクエスト。
	 * @param response レスポンス。
	 * @param chain Filter連鎖インターフェース。
	 * @throws javax.servlet.ServletException Servlet例外。このクラスの動作中に、Servlet例外が発生した場合。
	 * @see FilterHTTPActionEvent
	 */
	protected abstract void doFilter(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response, FilterHTTPActionEventChain chain) throws ServletException;

	/**
	 * FilterHTTPActionEventChain の実装クラス。
	 * このクラスのアクセス修飾子は、「private」にしてあります。
	 * 「FilterHTTPActionEvent」クラスからのみ活用可能です。
	 */
	private static class FilterHTTPActionEventChainImpl implements FilterHTTPActionEventChain {
		/**
		 * デフォルトリクエスト情報。
		 * 連鎖先のイベントに渡すリクエストオブジェクト。
		 */
		private HttpServletRequest defaultRequest = null;

		/**
		 * デフォルトレスポンス情報。
		 * 連鎖先のイベントに渡すレスポンスオブジェクト。
		 */
		private HttpServletResponse defaultResponse = null;

		/**
		 * イベントコンテキスト。
		 */
		private HTTPActionEventContext eventContext = null;

		/**
		 * イベント。
		 */
		private HTTPActionEvent event = null;

		/**
		 * コンストラクタ。
		 */
		protected FilterHTTPActionEventChainImpl(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) throws InstantiationException, ClassNotFoundException, IllegalAccessException, IOException {
			super();
			this.eventContext = context;
			// The response is kept as given; only the request is rewrapped for the chained event.
			this.defaultResponse = response;

			HTTPActionEventController controller = new HTTPActionEventController();

			// 連鎖先のイベントを生成
			String name = request.getParameter(ID_EVENT_NAME);
			// The event-name parameter is the class name that the controller loads and
			// instantiates, trying three class loaders in turn. The class must implement
			// HTTPActionEvent, or the cast inside the controller fails.
			this.event = controller.createHTTPActionEvent(name);

			// 連鎖先のイベントに渡すリクエストを構築
			String value = request.getParameter(ID_EVENT_PARAMETER);
			Properties params = controller.decodeParameter(value);
			// getRequest returns this wrapper, so the no-argument doChain runs the next event with
			// event-parameter values overriding the original ones.
			this.defaultRequest = controller.createHttpServletRequest(params, request);
		}

		/**
		 * {@inheritDoc}
		 */
		public HttpServletRequest getRequest() {
			return this.defaultRequest;
		}

		/**
		 * {@inheritDoc}
		 */
		public HttpServletResponse getResponse() {
			return this.defaultResponse;
		}

		/**
		 * {@inheritDoc}
		 */
		public void doChain() throws ServletException {
			doChain(this.getRequest(), this.getResponse());
		}

		/**
		 * {@inheritDoc}
		 */
		public void doChain(HttpServletRequest request, HttpServletResponse response) throws ServletException {
			// The chained event gets the same context this filter received, and whatever request
			// and response are passed are used as they are, with no further wrapping.
			this.event.action(this.eventContext, request, response);
		}
	}
}
