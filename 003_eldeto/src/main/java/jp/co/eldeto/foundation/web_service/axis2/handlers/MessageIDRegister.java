package jp.co.eldeto.foundation.web_service.axis2.handlers;

import java.util.concurrent.ConcurrentLinkedQueue;

import jp.co.eldeto.common.platform.log.Logger;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.handlers.AbstractHandler;

/**
 * <pre>
 * Web Service の MessageID を登録する Handler。<br>
 * </pre>
 *
 */
public class MessageIDRegister extends AbstractHandler implements Handler {


	/** Logger. */
	private static final Logger logger = Logger.getLogger();


	/** MessageID for correlation. */
	private static ConcurrentLinkedQueue<String> queue4MessageID = new ConcurrentLinkedQueue<String>();


	/**
	 * Request Handling.
	 */
	public InvocationResponse invoke(MessageContext msgContext) throws AxisFault {

		logger.trace("{}", msgContext);


		String messageID = msgContext.getMessageID();


		logger.debug("MessageID={}", messageID);


		// ConcurrentLinkedQueue rejects null, so messages without an ID are not registered.
		if (messageID != null) {

			addMessageID(messageID);

		}


		return InvocationResponse.CONTINUE;

	}


	/**
	 * Add MessageID to the queue.
	 *
	 * @param messageID MessageID for correlation.
	 */
	private static boolean addMessageID(String messageID) {

		// The queue is static, so all handler instances and threads share it. An ID stays until
		// removeMessageID takes it out.
		return queue4MessageID.add(messageID);

	}


	/**
	 * Remove MessageID from the queue.
	 *
	 * @param messageID MessageID for correlation.
	 */
	public static boolean removeMessageID(String messageID) {

		// Removes one occurrence. Returns false if the ID is absent or null, so each add matches
		// at most one later call.
		return queue4MessageID.remove(messageID);

	}


}
