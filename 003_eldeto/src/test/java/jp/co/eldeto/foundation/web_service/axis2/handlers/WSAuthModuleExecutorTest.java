package jp.co.eldeto.foundation.web_service.axis2.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.apache.axis2.AxisFault;
import org.apache.axis2.engine.Handler.InvocationResponse;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The handler runs the WSSE module's rules on each request: a token is read, must be younger than
 * its lifetime and may be used once. (The password comparison and the access rights need the
 * account store and are switched off here.)
 */
public class WSAuthModuleExecutorTest {

	private final WSAuthModuleExecutor executor = new WSAuthModuleExecutor();

	@Before
	public void registerModule() {
		// Registered before every test so each request finds a module under the auth type "WSSE".
		WSAuthModuleExecutor.putWSAuthModule("WSSE", new SoapMessages.WSSEWithoutLogin());
		// Authentication and authorization need the account store, so they are off here; the
		// setters are static, so restore switches them back on after each test.
		WSAuthModuleExecutor.setEnableAuthentication(false);
		WSAuthModuleExecutor.setEnableAuthorization(false);
	}

	@After
	public void restore() {
		WSAuthModuleExecutor.setEnableAuthentication(true);
		WSAuthModuleExecutor.setEnableAuthorization(true);
	}

	/**
	 * Passes only when the request is refused with an AxisFault whose fault code has faultCode as
	 * its local part; an accepted request fails the test.
	 */
	static void assertRefused(WSAuthModuleExecutor executor, String token, String authType, String faultCode) throws Exception {
		try {
			executor.invoke(SoapMessages.request(token, authType));
			fail("accepted");
		} catch (AxisFault fault) {
			assertEquals(faultCode, fault.getFaultCode().getLocalPart());
		}
	}

	@Test
	public void acceptsAValidTokenOnceAndRefusesItsReplay() throws Exception {
		String token = SoapMessages.wsseToken("alice", "secret", 0);

		assertEquals(InvocationResponse.CONTINUE, executor.invoke(SoapMessages.request(token, "WSSE")));
		// The same executor sees the same token a second time, which is what the single-use rule
		// refuses.
		assertRefused(executor, token, "WSSE", "InvalidSecurityToken");
	}

	@Test
	public void refusesATokenOlderThanItsLifetime() throws Exception {
		// The third argument ages the token beyond its lifetime.
		assertRefused(executor, SoapMessages.wsseToken("alice", "secret", 301), "WSSE", "ExpiredData");
	}

	@Test
	public void refusesAPasswordThatIsNoToken() throws Exception {
		assertRefused(executor, "secret", "WSSE", "AuthenticationBadElements");
	}

	@Test
	public void refusesAnAuthTypeWithoutModule() throws Exception {
		assertRefused(executor, SoapMessages.wsseToken("alice", "secret", 0), "Kerberos", "BadRequest");
	}
}
