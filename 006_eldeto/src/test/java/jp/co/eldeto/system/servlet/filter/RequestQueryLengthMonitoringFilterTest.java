package jp.co.eldeto.system.servlet.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jp.co.eldeto.common.aid.jsdk.javax.servlet.exception.RequestEntityTooLargeException;

import org.junit.Test;

/**
 * The filter's access rule, with the limits of the test configuration (max 100, synchronized from
 * 50): a request below the limit reaches the chain, one at the limit is refused.
 */
public class RequestQueryLengthMonitoringFilterTest {

	/**
	 * Only the content length and the remote host answer. Every other method returns null.
	 */
	private static ServletRequest request(final int contentLength) {
		return (ServletRequest) Proxy.newProxyInstance(ServletRequest.class.getClassLoader(),
				new Class<?>[] { ServletRequest.class }, (proxy, method, args) -> {
					if ("getContentLength".equals(method.getName())) {
						return contentLength;
					}
					if ("getRemoteHost".equals(method.getName())) {
						return "localhost";
					}
					return null;
				});
	}

	@Test
	public void passesRequestsBelowTheLimitAndRefusesTheOthers() throws Exception {
		RequestQueryLengthMonitoringFilter filter = new RequestQueryLengthMonitoringFilter();
		final List<ServletRequest> passed = new ArrayList<ServletRequest>();
		FilterChain chain = (req, res) -> passed.add(req);

		ServletRequest small = request(10);
		// The response is null; the filter must not touch it on these paths.
		filter.doFilter(small, (ServletResponse) null, chain);
		// 60 is at or above the synchronized threshold of 50 and below the limit, so it takes the
		// synchronized path and still passes.
		ServletRequest synchronizedOne = request(60);
		filter.doFilter(synchronizedOne, (ServletResponse) null, chain);
		assertEquals(2, passed.size());
		assertSame(small, passed.get(0));
		assertSame(synchronizedOne, passed.get(1));

		try {
			// 100 equals the maximum and is refused. The chain must not be called, so the count
			// stays 2.
			filter.doFilter(request(100), (ServletResponse) null, chain);
			fail("a query at the limit must be refused");
		} catch (RequestEntityTooLargeException expected) {
			assertEquals(2, passed.size());
		}
	}
}
