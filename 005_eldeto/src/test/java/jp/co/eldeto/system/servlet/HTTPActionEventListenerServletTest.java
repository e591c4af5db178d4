package jp.co.eldeto.system.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.BadRequestException;
import jp.co.eldeto.foundation.service.client.application.core.HTTPActionEventQueryBuilder;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEvent;
import jp.co.eldeto.foundation.service.provider.application.HTTPActionEventContext;

public class HTTPActionEventListenerServletTest {

	/** the event the requests name; keeps what it was given */
	public static class RecordingEvent implements HTTPActionEvent {
		/**
		 * Static, because the servlet makes the event from its name; each test clears it before
		 * running.
		 */
		static String received;

		public void action(HTTPActionEventContext context, HttpServletRequest request, HttpServletResponse response) {
			received = request.getParameter("greeting") + "@" + context.getListenerContext().getListenerClass().getSimpleName();
		}
	}

	/** a request as the HTTP action event client sends it, with the given proof */
	private static HttpServletRequest request(String proof) throws Exception {
		long now = System.currentTimeMillis();
		String name = RecordingEvent.class.getName();
		Properties eventParameters = new Properties();
		eventParameters.setProperty("greeting", "hello");
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("event-name", name);
		// The current time, so the request falls inside the accept.expire setting given to the
		// servlet.
		parameters.put("event-request-time", String.valueOf(now));
		// The proof the client sends: the hash of the time written in base 36, XORed with the hash
		// of the event name, written in base 36. Any other value fails to verify.
		parameters.put("event-request-proof", proof != null ? proof : Integer.toString(Long.toString(now, 36).hashCode() ^ name.hashCode(), 36));
		parameters.put("event-parameter", new HTTPActionEventQueryBuilder().encodeParameter(eventParameters));
		// Only the methods the servlet reads are answered; every other method returns null.
		return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(), new Class[] {HttpServletRequest.class}, (p, m, a) -> {
			switch (m.getName()) {
			case "getParameter": return parameters.get(a[0]);
			case "getParameterValues": return new String[] {parameters.get(a[0])};
			case "getParameterNames": return Collections.enumeration(parameters.keySet());
			case "getHeaderNames": return Collections.emptyEnumeration();
			case "getCharacterEncoding": return "UTF-8";
			case "getRemoteAddr": case "getRemoteHost": return "localhost";
			case "getRequestURI": return "/imart/HTTPActionEventListener";
			case "getRequestURL": return new StringBuffer("http://localhost/imart/HTTPActionEventListener");
			default: return null;
			}
		});
	}

	private static HTTPActionEventListenerServlet servlet() throws Exception {
		ServletConfig config = (ServletConfig) Proxy.newProxyInstance(ServletConfig.class.getClassLoader(), new Class[] {ServletConfig.class},
				(p, m, a) -> m.getName().equals("getInitParameter") && "accept.expire".equals(a[0]) ? "60" : null);
		HTTPActionEventListenerServlet servlet = new HTTPActionEventListenerServlet();
		servlet.init(config);
		return servlet;
	}

	@Test
	public void postDispatchesTheNamedEventWithItsParameters() throws Exception {
		RecordingEvent.received = null;
		// A null response is enough, because the event writes nothing.
		servlet().doPost(request(null), null);
		// The listener class name shows that the event ran under this servlet's listener context.
		assertEquals("hello@HTTPActionEventListenerServlet", RecordingEvent.received);
	}

	@Test
	public void requestWhoseProofDoesNotVerifyIsRefused() throws Exception {
		RecordingEvent.received = null;
		try {
			servlet().doPost(request("forged"), null);
			fail("a forged request was accepted");
		} catch (BadRequestException expected) {
		}
		// The event must not have run at all when the proof fails.
		assertNull(RecordingEvent.received);
	}
}
