/*
 * Binds a session wrapper for the current request into the JavaScriptSessionMap for as long as the
 * rest of the filter chain runs, then puts back the binding that was there before.
 */
package jp.co.eldeto.system.servlet.jssp;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.filter.AbstractFilter;
import jp.co.eldeto.system.session.ClientAPI4HTTPSession;
import jp.co.eldeto.system.session.ClientAPI4Session;
import jp.co.eldeto.system.session.web.context.JavaScriptSessionMap;

public class JSSPContextFilter extends AbstractFilter {
    protected void handleInit() throws ServletException {
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws ServletException, IOException {
        HttpServletRequest httpServletRequest = (HttpServletRequest) request;

        ClientAPI4Session session = new ClientAPI4HTTPSession(httpServletRequest);

        JavaScriptSessionMap jssm = JavaScriptSessionMap.instance();
        // entry returns the previous binding, or null when there was none, and that value decides
        // what the finally block restores.
        ClientAPI4Session oldSession = jssm.entry(session);
        try {
            chain.doFilter(request, response);
        } finally {
            if (oldSession != null) {
                jssm.entry(oldSession);
            } else {
                jssm.release();
            }
        }
    }
}
