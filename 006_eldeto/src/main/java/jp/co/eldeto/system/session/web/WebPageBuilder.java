/*
 * Serves one JSSP page request. It registers a JSSP context for the requested page and checks the
 * user's application-role filter for that path. It then runs the shared session script's "init",
 * an optional action function and the page rendering, and finally "close". Scripts request
 * redirects, baton passes to another page, prepared responses or a debug source view by throwing
 * exceptions, which are unwrapped and turned into the matching response. A missing role or an
 * expired append product becomes ForbiddenException, a missing page becomes NotFoundException,
 * other failures become ExtendedServletException, and the context is released in every case.
 */
package jp.co.eldeto.system.session.web;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ForbiddenException;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.NotFoundException;
import jp.co.eldeto.common.platform.log.Logger;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.system.display.Content;
import jp.co.eldeto.system.display.ScriptScope;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.JavaScriptException;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.javascript.WrappedException;
import jp.co.eldeto.system.javascript.imapi.RequestObject;
import jp.co.eldeto.system.javascript.imapi.exception.JSSPTransitionalException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptBatonPassException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptDebugBrowseException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptRedirectException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptSendResponseException;
import jp.co.eldeto.system.javascript.imapi.exception.JavaScriptTransmissionException;
import jp.co.eldeto.system.jssp.provider.application.JSSPScriptBuilder;
import jp.co.eldeto.system.secure.AppendProductExpiredException;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.web.context.JSSPContext;
import jp.co.eldeto.system.session.web.context.JSSPContextImpl;
import jp.co.eldeto.system.session.web.context.JSSPContextMap;

public class WebPageBuilder {
	
	private static Logger logger = Logger.getLogger();

	// JSSP function container
	private static ScriptScope session_process = null;

	// init
	static {
		// The session scope is optional. A FileNotFoundException leaves session_process null, so
		// init and close are skipped. Other errors are only logged at debug and also leave it
		// null.
		try {
			//  JSSP function container
			JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
			session_process = builder.getScriptScope("session");
		} catch (FileNotFoundException fnfe) {
			// session提供の初期化や終了処理が不要な設定は無視
		} catch (Exception e) {
			String msg = "Function-Container initialize error:" + e.getMessage();
			logger.debug(msg, e);
		}
		// ---------------------------------------------------------------------------------
		// エントリ用AccessFilter作成
		try {
			// Preloads the filters for the key that isApplicationLicense uses. An IOException is
			// rethrown unchecked, so class initialization fails rather than serving pages without
			// filters.
			logger.info("Create Append-Product license filters: " + AppendProductLicenseFiltersManager.instance().getFilters("license/user/jssp/filter"));
		} catch (IOException ioe) {
			logger.debug("Access-Filter construction error: " + ioe.getMessage(), ioe);
			throw new RuntimeException("WebPageBuilder initialize error: " + ioe.getMessage(), ioe);
		}
	}

	private static final String FORBIDDEN_EXCEPTION_MSG_4_NO_APP_ROLE = "There is no access authority by Application Role.";

	private static final String FORBIDDEN_EXCEPTION_MSG_4_APPEND_PRODUCT_EXPIRED = "There is no access authority because the appendant product expired.";

	//********************************************************************************
	private HttpServletRequest httpRequest;
	private HttpServletResponse httpResponse;
	/**
	 * One builder holds the request and response of a single request.
	 */
	public WebPageBuilder(HttpServletRequest request, HttpServletResponse response){
		this.httpRequest  = request;
		this.httpResponse = response;
	}
	public HttpServletRequest getRequest(){
		return this.httpRequest;
	}
	public HttpServletResponse getResponse(){
		return this.httpResponse;
	}
	//********************************************************************************
	public void invoke(IMQuery query) throws ServletException{
		// JSSP context の生成・登録
		JSSPContextMap jsspContextMap = JSSPContextMap.instance();
		// A context with a from page also records it as the referrer, which a later baton pass
		// carries forward.
		String fromPath = query.getFromPage();
		if (fromPath != null) {
			JSSPContext jsspContext = new JSSPContextImpl(query.getNextPage(), fromPath);
			jsspContextMap.entry(jsspContext);
		} else {
			JSSPContext jsspContext = new JSSPContextImpl(query.getNextPage());
			jsspContextMap.entry(jsspContext);
		}

		// The role check reads the path from the current context, so the context must be
		// registered before it.
		try {
			// Application-Role 判定
			if (!isApplicationLicense()) throw new ForbiddenException(FORBIDDEN_EXCEPTION_MSG_4_NO_APP_ROLE);

			// A RequestObject wrapping the request is the single argument passed to init, action,
			// page and close. The scope name joins the thread name with the current millisecond
			// time, so each request gets a fresh scope.
			try {
				// argument
				Object[] args = {new RequestObject(getRequest())};

				// execute script
				invoke(query, new ScriptScope(Thread.currentThread().getName().concat(String.valueOf(System.currentTimeMillis()))), args);

			} catch (ServletException se) {
				// ServletExceptions, including Forbidden and NotFound, pass through unchanged
				// rather than being wrapped below.
				throw se;
			} catch (AppendProductExpiredException apee) {
				// substitution ForbiddenException
				throw new ForbiddenException(FORBIDDEN_EXCEPTION_MSG_4_APPEND_PRODUCT_EXPIRED, apee);
			} catch (Throwable t) {
				// Other script failures are logged and wrapped with the path of the context that
				// is current at that moment.
				JSSPContext jsspContext = jsspContextMap.currentContext();
				logger.debug("Page-Base program runtime error: " + jsspContext.requestedPagePath(), t);
				throw new ExtendedServletException("Runtime error: " + jsspContext.requestedPagePath(), t);
			}
		} catch (ServletException se) {
			// The outer catch wraps failures of the role check itself, such as
			// AccessSecurityException or IOException, naming the query's next page.
			throw se;
		} catch (Throwable t) {
			// In either case the finally block releases the JSSP context registered at the start.
			throw new ExtendedServletException("Runtime error: " + query.getNextPage(), t);
		} finally {
			// JSSP context の解除
			jsspContextMap.release();
		}
	}
	//********************************************************************************

	private void invoke(IMQuery query, ScriptScope scope, Object[] args) throws Exception {

		// Context.enter is paired with the Context.exit in the innermost finally block.
		Context cx = Context.enter();
		try {
			// -------------------------------------------
			//  Internal JavaScript parser function call
			// -------------------------------------------
			// session 初期化 offer method
			if (session_process != null) {
				// session_process is one static scope shared by all requests, so calls to it are
				// serialized across threads.
				synchronized (session_process) {
					session_process.call(cx, "init", args, scope);
				}
			}

			// An action runs only when the query has "action"; the "active" property names the
			// script scope whose function is called.
			if (query.containsKey("action")) {
				// JavaScript Exec
				JSSPScriptBuilder builder = JSSPScriptBuilder.getBuilder();
				ScriptScope active_arc = builder.getScriptScope(query.getProperty("active"));
				active_arc.call(cx, query.getProperty("action"), args, scope);
			}

			// The page renders after the action, but a transition thrown by init or the action
			// skips rendering and is handled by the catches below.
			sendPage(cx, scope, args);

		} catch (WrappedException we) {
			analyzeWrappedException(cx, we, scope);
		} catch (JavaScriptException jse) {
			analyzeJavaScriptException(cx, jse, scope);
		} finally {
			// close runs even after a failure, and Context.exit sits in an inner finally so it
			// runs even if close throws.
			try {
				// -------------------------------------------
				//  Internal JavaScript parser function call
				// -------------------------------------------
				if (session_process != null) {
					synchronized (session_process) {
						session_process.call(cx, "close", args, scope);
					}
				}
			} finally {
				Context.exit();
			}
		}
	}

	/**
	 * Renders the current context's page with args, writes the result and closes the writer;
	 * page-script transitions are dispatched the same way as in invoke.
	 */
	private void sendPage(Context cx, ScriptableObject scope, Object[] args) throws Exception {
		try {
			JSSPContextMap jsspContextMap = JSSPContextMap.instance();
			JSSPContext jsspContext = jsspContextMap.currentContext();
			Content content = new Content(jsspContext.requestedPagePath());
			String src = content.execute(cx, args);
			Writer out = getResponse().getWriter();
			out.write(src);
			out.flush();
			out.close();
		} catch (WrappedException we) {
			analyzeWrappedException(cx, we, scope);
		} catch (JavaScriptException jse) {
			analyzeJavaScriptException(cx, jse, scope);
		} catch (FileNotFoundException fnfe) {
			// A missing page file is reported as NotFoundException.
			throw new NotFoundException(fnfe.getMessage());
		}
	}
	/**
	 * reset clears the buffered output and headers before redirecting; an IOException is logged
	 * with the page path and rethrown.
	 */
	private void sendRedirect(String url) throws IOException {
		try {
			HttpServletResponse response = getResponse();
			response.reset();
			response.sendRedirect(url);
		} catch (IOException ioe) {
			JSSPContextMap jsspContextMap = JSSPContextMap.instance();
			JSSPContext jsspContext = jsspContextMap.currentContext();
			logger.debug(jsspContext.requestedPagePath() + ": " + ioe.getMessage());
			throw ioe;
		}
	}
	/**
	 * Dispatches on the Java exception a script threw. Only the redirect, baton pass, send
	 * response, transmission and debug browse cases produce output here.
	 */
	private void analyzeWrappedException(Context cx, WrappedException we, ScriptableObject scope) throws Exception {
		Throwable factor = we.getWrappedException();
		if (factor instanceof JSSPTransitionalException) {
			if (factor instanceof JavaScriptRedirectException) {
				sendRedirect(((JavaScriptRedirectException)factor).newLocation());
			} else if (factor instanceof JavaScriptBatonPassException) {
				// A baton pass renders another page within the same request: its path is
				// role-checked, a new context keeps the current referrer, and the exception's
				// argument becomes the only page argument. A further baton pass from that page
				// recurses through sendPage.
				JavaScriptBatonPassException jsbpe = (JavaScriptBatonPassException)factor;

				// Application-Role 判定
				if (!isApplicationLicense(jsbpe.getPath())) throw new ForbiddenException(FORBIDDEN_EXCEPTION_MSG_4_NO_APP_ROLE);

				// JSSP context
				JSSPContextMap jsspContextMap = JSSPContextMap.instance();
				JSSPContext jsspContext = jsspContextMap.currentContext();
				String requestedPath = jsbpe.getPath();
				String referrerPath = jsspContext.referrerPagePath();
				if (referrerPath != null) {
					jsspContext = new JSSPContextImpl(requestedPath, referrerPath);
				} else {
					jsspContext = new JSSPContextImpl(requestedPath);
				}
				jsspContextMap.entry(jsspContext);

				Object[] args = {jsbpe.getArgument()};
				sendPage(cx, scope, args);
			} else if (factor instanceof JavaScriptSendResponseException) {
				JavaScriptSendResponseException jssre = (JavaScriptSendResponseException)factor;
				// The exception object writes the response itself.
				jssre.send(getResponse());
			} else if (factor instanceof JavaScriptTransmissionException) {
				JavaScriptTransmissionException jste = (JavaScriptTransmissionException)factor;
				jste.send(getResponse());
			} else if (factor instanceof JavaScriptDebugBrowseException) {
				// The response is reset and replaced by the script source as UTF-8 HTML, marked
				// with the debug-browse header.
				String src = ((JavaScriptDebugBrowseException)factor).getSource();
				HttpServletResponse response = getResponse();
				response.reset();
				response.setContentType("text/html; charset=utf-8");
				response.addHeader("x-jp-co-intra-mart-debug-browse", "true");
				PrintWriter out = getResponse().getWriter();
				out.write(src);
				out.flush();
				out.close();
			}
		} else if (factor instanceof AppendProductExpiredException) {
			// substitution ForbiddenException
			throw new ForbiddenException(FORBIDDEN_EXCEPTION_MSG_4_APPEND_PRODUCT_EXPIRED, factor);
		} else {
			// Causes that are not transitions or expiry are rethrown unchanged for the callers to
			// wrap.
			throw we;
		}
	}
	/**
	 * The cause is taken from the thrown value if that is a Throwable, else from getCause, else
	 * the exception is rethrown. A bare cause is wrapped so that one dispatcher handles both
	 * forms; for example, a script that throws a redirect exception object is turned into
	 * sendRedirect.
	 */
	private void analyzeJavaScriptException(Context cx, JavaScriptException jse, ScriptableObject scope) throws Exception {
		Throwable cause;
		if (jse.getValue() instanceof Throwable) {
			cause = (Throwable)jse.getValue();
		} else if (jse.getCause() != null) {
			cause = jse.getCause();
		} else {
			throw jse;
		}
		if (cause instanceof WrappedException) {
			analyzeWrappedException(cx, (WrappedException)cause, scope);
		} else {
			analyzeWrappedException(cx, new WrappedException(cause), scope);
		}
	}

	/**
	 * Checks the page path of the current JSSP context, which invoke registers first.
	 */
	private boolean isApplicationLicense() throws AccessSecurityException, IOException{
		JSSPContextMap jsspContextMap = JSSPContextMap.instance();
		JSSPContext jsspContext = jsspContextMap.currentContext();
		return isApplicationLicense(jsspContext.requestedPagePath());
	}
	private boolean isApplicationLicense(String path) throws AccessSecurityException, IOException{

		HttpServletRequest  request  = getRequest();
		HttpServletResponse response = getResponse();

		// Uses the same config key that the static block preloads. A path passes unless it matches
		// a deny prefix and no allow prefix.
		AccessFilter accessFilter = AccessFilterManager4ApplicationRole.getAccessFilter("license/user/jssp/filter", request, response);
		return accessFilter.isAllow(path);
	}

}
