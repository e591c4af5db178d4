package jp.co.eldeto.foundation.web_service.axis2.handlers;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.namespace.QName;

import jp.co.eldeto.foundation.web_service.auth.WSUserInfo;
import jp.co.eldeto.foundation.web_service.auth.impl.WSAuthModule4WSSE;
import jp.co.eldeto.foundation.web_service.util.impl.WSAuthDigestGenerator4WSSE;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.ServiceContext;
import org.apache.axis2.description.AxisOperation;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.InOutAxisOperation;

/** Builds the SOAP requests of the handler tests: operation SampleService#getRes with a wsUserInfo argument. */
final class SoapMessages {

	private static final String NS_USER_INFO = "http://auth.web_service.foundation.eldeto.co.jp/xsd";

	/**
	 * Each token gets its own nonce ("nonce-1", "nonce-2", ...) across all tests in the JVM,
	 * because a nonce received twice is refused.
	 */
	private static final AtomicInteger nonces = new AtomicInteger();

	private SoapMessages() {
	}

	/** The WSSE module without the forced login into the platform's session that follows the checks. */
	static class WSSEWithoutLogin extends WSAuthModule4WSSE {
		@Override
		public boolean login(WSUserInfo wsUserInfo) {
			return true;
		}
	}

	/** A UsernameToken as a client makes it, created the given number of seconds ago, with a fresh nonce. */
	static String wsseToken(String user, String password, long secondsAgo) throws Exception {
		// Truncated to whole seconds, so toString gives the form "2003-12-15T14:43:07Z" without a
		// fraction. secondsAgo lets a test age the token.
		String created = Instant.now().minusSeconds(secondsAgo).truncatedTo(ChronoUnit.SECONDS).toString();
		return WSAuthDigestGenerator4WSSE.createWsseAuthString(user, password, "nonce-" + nonces.incrementAndGet(), created);
	}

	/** A request to SampleService#getRes whose wsUserInfo carries the given password and authType. */
	static MessageContext request(String password, String authType) throws Exception {
		SOAPFactory factory = OMAbstractFactory.getSOAP11Factory();
		SOAPEnvelope envelope = factory.getDefaultEnvelope();
		OMNamespace service = factory.createOMNamespace("http://sample.test/xsd", "ns");
		// The wsUserInfo children use their own namespace, while the wrapper element itself sits
		// in the service namespace.
		OMNamespace auth = factory.createOMNamespace(NS_USER_INFO, "ax");

		OMElement operation = factory.createOMElement("getRes", service);
		// wsUserInfo is the operation's first child, the first argument every operation carries.
		OMElement userInfo = factory.createOMElement("wsUserInfo", service, operation);
		factory.createOMElement("loginGroupID", auth, userInfo).setText("default");
		factory.createOMElement("userID", auth, userInfo).setText("alice");
		factory.createOMElement("password", auth, userInfo).setText(password);
		factory.createOMElement("authType", auth, userInfo).setText(authType);
		envelope.getBody().addChild(operation);

		// The service and operation are registered in the configuration so the message can carry a
		// real operation context, as a deployed request would.
		ConfigurationContext configuration = ConfigurationContextFactory.createEmptyConfigurationContext();
		AxisService axisService = new AxisService("SampleService");
		AxisOperation axisOperation = new InOutAxisOperation(new QName("getRes"));
		axisService.addOperation(axisOperation);
		configuration.getAxisConfiguration().addService(axisService);
		// A service context comes only through its service group context; the operation context is
		// then created from it.
		ServiceContext serviceContext = configuration.createServiceGroupContext(axisService.getAxisServiceGroup()).getServiceContext(axisService);

		MessageContext message = new MessageContext();
		message.setConfigurationContext(configuration);
		message.setEnvelope(envelope);
		message.setOperationContext(serviceContext.createOperationContext(axisOperation));
		return message;
	}
}
