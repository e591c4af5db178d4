package jp.co.eldeto.system.servlet.jssp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.ServiceUnavailableException;
import jp.co.eldeto.system.session.IMQuery;

import org.junit.Test;

/**
 * The non-secure JSSP servlet as its init parameters set it up: the page a ".jssp" request names
 * (encoded path, the configured file-name separator taken as "/"), and GET refused when turned off.
 */
public class JSSPServletTest {

	/**
	 * An answer is keyed by method name plus ":" and the first argument, such as
	 * "getInitParameter:file.separator". Anything unlisted answers null.
	 */
	private static <T> T proxy(Class<T> type, final Map<String, Object> answers) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(p, method, args) -> answers.get(method.getName() + (args == null ? "" : ":" + args[0]))));
	}

	private static HttpServletRequest request(String servletPath) {
		Map<String, Object> answers = new HashMap<String, Object>();
		answers.put("getServletPath", servletPath);
		return proxy(HttpServletRequest.class, answers);
	}

	@Test
	public void mapsTheRequestPathToItsPageAndRefusesGetWhenTurnedOff() throws Exception {
		Map<String, Object> params = new HashMap<String, Object>();
		// "-" is the configured file-name separator and is taken as "/" in the page path.
		params.put("getInitParameter:file.separator", "-");
		params.put("getInitParameter:filter.method.get", "false");
		JSSPServlet servlet = new JSSPServlet();
		servlet.init(proxy(ServletConfig.class, params));

		assertEquals("sample/page", new IMQuery(request("/sample-page.jssp")).getNextPage());
		// "(2f)" in the path comes out as "/", beside a plain "/".
		assertEquals("sample/sub/page", new IMQuery(request("/sample(2f)sub/page.jssp")).getNextPage());

		try {
			// The response is null: GET is refused before the response is used.
			servlet.doGet(request("/sample-page.jssp"), null);
			fail("GET is turned off");
		} catch (ServiceUnavailableException expected) {
		}
	}
}
