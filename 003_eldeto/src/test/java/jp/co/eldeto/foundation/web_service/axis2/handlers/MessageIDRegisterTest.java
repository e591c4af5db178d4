package jp.co.eldeto.foundation.web_service.axis2.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.RelatesTo;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.engine.Handler.InvocationResponse;
import org.junit.Test;

public class MessageIDRegisterTest {

	private static MessageContext relatedTo(String messageID) throws Exception {
		// "not a token" cannot be read as WSSE credentials, so only the registered-ID path can let
		// this message through.
		MessageContext message = SoapMessages.request("not a token", "WSSE");
		message.addRelatesTo(new RelatesTo(messageID));
		return message;
	}

	@Test
	public void aMessageRelatedToARegisteredIDSkipsTheModuleOnce() throws Exception {
		// The registration is static, so it is shared with the other tests in the JVM. The module
		// skips login, so no platform session is needed.
		WSAuthModuleExecutor.putWSAuthModule("WSSE", new SoapMessages.WSSEWithoutLogin());
		WSAuthModuleExecutor executor = new WSAuthModuleExecutor();

		MessageContext sent = SoapMessages.request(SoapMessages.wsseToken("alice", "secret", 0), "WSSE");
		// MessageIDRegister keeps the ID of a message it passes, and a later message related to
		// that ID may use it once.
		sent.setMessageID("urn:uuid:registered-1");
		assertEquals(InvocationResponse.CONTINUE, new MessageIDRegister().invoke(sent));

		// a message related to the registered ID passes although its credentials are unreadable
		assertEquals(InvocationResponse.CONTINUE, executor.invoke(relatedTo("urn:uuid:registered-1")));

		// the ID is used up: the next one is checked by the module and refused
		try {
			executor.invoke(relatedTo("urn:uuid:registered-1"));
			fail("accepted");
		} catch (AxisFault fault) {
			assertEquals("AuthenticationBadElements", fault.getFaultCode().getLocalPart());
		}
	}
}
