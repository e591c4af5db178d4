package jp.co.eldeto.foundation.service.client.information;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

public class SessionFactoryTest {

	/** a thirty-minute session timeout is answered as its 1800 seconds */
	@Test
	public void expirationIsTheSessionTimeoutInSeconds() {
		MockHttpSession session = new MockHttpSession();
		session.setMaxInactiveInterval(1800);
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setSession(session);
		assertEquals(1800L, new SessionFactory(request, new MockHttpServletResponse()).expiration().longValue());
	}
}
