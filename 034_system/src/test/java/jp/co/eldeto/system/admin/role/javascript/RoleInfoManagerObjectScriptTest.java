package jp.co.eldeto.system.admin.role.javascript;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContext;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.HTTPContextManager;
import jp.co.eldeto.common.aid.jsdk.javax.servlet.http.impl.HTTPContextManagerImpl;
import jp.co.eldeto.system.javascript.Context;
import jp.co.eldeto.system.javascript.ScriptableObject;
import jp.co.eldeto.system.security.AccessSecurityHandlerBuilder;

import org.junit.Test;

/**
 * The role manager as a script of a logged-in user calls it: it works on the login group of the
 * request's session, through the platform's role manager, and certifies an account's roles.
 */
public class RoleInfoManagerObjectScriptTest {

	@Test
	public void scriptCertifiesTheRolesOfAnAccountOfTheSessionsTenant() throws Exception {
		final HttpSession session = proxy(HttpSession.class, Collections.singletonMap(
				AccessSecurityHandlerBuilder.getInstance().getSessionConfig().getLoginGroupName(), "tenant1"));
		final HttpServletRequest request = proxy(HttpServletRequest.class, session);
		final HttpServletResponse response = proxy(HttpServletResponse.class, null);
		HTTPContextManagerImpl contexts = (HTTPContextManagerImpl) HTTPContextManager.getInstance();
		contexts.entry(new HTTPContext() {
			public ServletContext getServletContext() { return null; }
			public HttpServletRequest getRequest() { return request; }
			public HttpServletResponse getResponse() { return response; }
			public HttpSession getSession() { return session; }
		});
		Context cx = Context.enter();
		try {
			ScriptableObject scope = cx.initStandardObjects();
			ScriptableObject.defineClass(scope, RoleInfoManagerObject.class, false);
			Object text = cx.evaluateString(scope,
					"var manager = new RoleInfoManager();"
					+ "var result = manager.certify(['manager'], ['staff', 'manager']);"
					+ "result.error + ':' + result.data",
					"test", 1, null);
			assertEquals("false:true", Context.toString(text));
		} finally {
			Context.exit();
			contexts.release();
		}
	}

	/** a request whose session is the value, or a session whose attributes are the value */
	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, final Object value) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object self, Method method, Object[] args) {
				if (method.getName().equals("getSession")) {
					return value;
				}
				if (method.getName().equals("getAttribute")) {
					return ((java.util.Map<String, Object>) value).get(args[0]);
				}
				return null;
			}
		});
	}
}
