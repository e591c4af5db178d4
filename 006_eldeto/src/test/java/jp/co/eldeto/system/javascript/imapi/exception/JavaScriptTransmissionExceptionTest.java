package jp.co.eldeto.system.javascript.imapi.exception;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * A transmitted response is sent as its header lines, then the body after the first empty line.
 */
public class JavaScriptTransmissionExceptionTest {

	/**
	 * The timeout stops a read that waits forever for an empty line this text never has.
	 */
	@Test(timeout = 10000)
	public void sendsHeadersOfAStreamWithoutBody() throws Exception {
		MockHttpServletResponse response = new MockHttpServletResponse();

		// A header line splits only at its first colon, so the value of X-Note is "a:b".
		new JavaScriptTransmissionException("Content-Type: text/plain\nX-Note: a:b").send(response);

		assertEquals("text/plain", response.getContentType());
		assertEquals("a:b", response.getHeader("X-Note"));
	}
}
