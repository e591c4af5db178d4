/*
 * Startup hook that discards the MessageManager singleton and immediately obtains a new one, so
 * the instance is rebuilt on each initialize call.
 */
package jp.co.eldeto.system.security;

import jp.co.eldeto.foundation.security.message.MessageManager;
import jp.co.eldeto.system.service.ApplicationInitializer;

public class MessageManagerInitializerImpl implements ApplicationInitializer {

	@Override
	public void initialize() {
		/* clear */
		MessageManager.clearInstance();

		/* new */
		MessageManager.getInstance();
	}
}
