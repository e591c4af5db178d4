package jp.co.eldeto.foundation.service.provider.application.core;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;

import jp.co.eldeto.foundation.service.provider.application.FilterHTTPActionEventChain;

import org.junit.Test;

public class AccessibleLinkFilterHTTPActionEventTest {

	@Test
	public void aRequestWithoutSessionGoesOnDownTheChain() throws Exception {
		// Every request method answers null, so there is no session.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
				new Class[] {HttpServletRequest.class}, (p, m, a) -> null);
		int[] chained = {0};
		FilterHTTPActionEventChain chain = (FilterHTTPActionEventChain) Proxy.newProxyInstance(FilterHTTPActionEventChain.class.getClassLoader(),
				new Class[] {FilterHTTPActionEventChain.class}, (p, m, a) -> {
					if (m.getName().equals("doChain")) {
						chained[0]++;
					}
					return null;
				});
		// With no session, and a null context and response, the filter must still pass the request
		// on exactly once.
		new AccessibleLinkFilterHTTPActionEvent().doFilter(null, request, null, chain);
		assertEquals(1, chained[0]);
	}
}
