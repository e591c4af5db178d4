/*
 * Base servlet for JSSP pages. fire scans every request parameter name for the imsubmit_ prefix,
 * Base64-decodes the rest of that name into a query string, verifies it and copies its properties
 * into the caller's IMQuery, and only then hands the request to WebPageBuilder. A failure in any
 * of these steps throws before a page is built.
 */
package jp.co.eldeto.system.servlet.jssp;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.system.servlet.exception.ExtendedServletException;
import jp.co.eldeto.system.common.BASE64;
import jp.co.eldeto.system.servlet.exception.ConflictException4session;
import jp.co.eldeto.system.servlet.exception.ConflictException4url;
import jp.co.eldeto.system.session.IMQuery;
import jp.co.eldeto.system.session.RequestQueryParseException;
import jp.co.eldeto.system.session.RequestQueryVerifyException;
import jp.co.eldeto.system.session.web.WebPageBuilder;

/**
 * 
 * intra-mart Accel Platform JavaScriptSupportedServerPage<br>
 * Servletの抽象クラス<br>
 */
public abstract class AbstractJSSPServlet extends HttpServlet {

	/**
	 * intra-mart Accel Platform JavaScriptSupportedServerPage<br>
	 * Servletのインスタンスを生成します。<br>
	 */
	protected AbstractJSSPServlet() {}

	/**
	 * クエリーを解析して、ページ移動とイベント処理を行います。
	 */
	protected void fire(HttpServletRequest req, HttpServletResponse resp, IMQuery query) throws ServletException, IOException {
		
		//クエリ文字列のチェック
		Enumeration enumeration = req.getParameterNames();
		while (enumeration.hasMoreElements()) {
			String paramName = (String) enumeration.nextElement();
			
			// imsubmit_ is nine characters long, which is why substring(9) keeps only the encoded
			// part after the prefix.
			if (paramName.startsWith("imsubmit_")) {
				HttpSession session = req.getSession(false);
				// getSession(false) never creates a session, so a submit parameter sent without an
				// existing session fails here.
				if (session == null) {throw new ConflictException4url("Session verify error: Session is Empty: query=" + paramName);}
				
				req.getParameter(paramName);
				// new String(byte[]) decodes the bytes with the platform default charset.
				final String jsspQuery = new String(BASE64.decode(paramName.substring(9)));
				
				try {
					IMQuery q = new IMQuery(jsspQuery);
					//validationチェック
					try {
						if(q.verify() == true){
							// Properties are copied from each verified submit parameter in turn,
							// in the order the request lists them.
							query.setProperties(q);
						} else {
							throw new ConflictException4url("Session verify error: " + jsspQuery + "/session=" + session.getId());
						}
					} catch (IllegalArgumentException e) {
						// verify's IllegalArgumentException is reported as a session conflict,
						// while its IllegalStateException and a false result are reported as URL
						// conflicts.
						throw new ConflictException4session("Session verify error: query=" + jsspQuery + "/session=" + session.getId(), e);
					} catch (IllegalStateException e) {
						throw new ConflictException4url("Session verify error: query=" + jsspQuery + "/session=" + session.getId(), e);
					}
				} catch (RequestQueryParseException e) {
					throw new ExtendedServletException("Query format error: " + jsspQuery, e);
				} catch (RequestQueryVerifyException e) {
					throw new ExtendedServletException("Illegal request: " + jsspQuery, e);
				}
			}
		}
		
		// Reached only when no submit parameter failed. With no submit parameters, query arrives
		// here exactly as the caller passed it.
		WebPageBuilder webPageBuilder = new WebPageBuilder(req, resp);
		
		webPageBuilder.invoke(query);
	}
	/**
	 * intra-mart Accel Platform JavaScriptSupportedServerPage<br>
	 * Servletを破棄します。<br>
	 */
	public void destroy() {}
}
