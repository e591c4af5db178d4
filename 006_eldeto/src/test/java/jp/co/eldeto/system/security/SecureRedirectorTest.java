package jp.co.eldeto.system.security;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * The target a secure redirect hands to the requester page, relative to the current request.
 */
public class SecureRedirectorTest {

	/**
	 * Request, response and dispatcher share one attributes map, so an attribute set on the
	 * request can be read back from it. Unlisted methods return null.
	 */
	private static <T> T proxy(Class<T> type, Map<String, Object> attributes, String uri) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (p, m, args) -> {
			switch (m.getName()) {
			case "getRequestURI":
				return uri;
			case "getContextPath":
				// The context path is "/imart", so the target is relative to the path after it.
				return "/imart";
			case "setAttribute":
				attributes.put((String) args[0], args[1]);
				return null;
			case "getRequestDispatcher":
				return proxy(RequestDispatcher.class, attributes, uri);
			case "encodeURL":
				// encodeURL returns the URL unchanged, so the target is not altered by encoding.
				return args[0];
			default:
				return null;
			}
		}));
	}

	private static String target(String uri) throws Exception {
		Map<String, Object> attributes = new HashMap<String, Object>();
		SecureRedirector.sendSecureRedirect(proxy(HttpServletRequest.class, attributes, uri),
				proxy(HttpServletResponse.class, attributes, uri), "/a/b.html", null);
		return (String) attributes.get("im_redirect_page");
	}

	@Test
	public void aRequestForAFolderGetsThePageAppended() throws Exception {
		// A folder request and a page in that folder are both one level deep, so both climb one
		// level: "../".
		assertEquals("../a/b.html", target("/imart/x/"));
		assertEquals("../a/b.html", target("/imart/x/page.jssp"));
	}
}
