/*
 * Message codes for the recovery job's log entries. Each constant holds its key and resolves it to
 * text through MessageManager, either for the current tenant or for a given locale.
 */
package jp.co.eldeto.system.workflow.job_scheduler.recovery.message;

import java.util.Locale;

import jp.co.eldeto.foundation.log.MessageCode;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityRuntimeException;
import jp.co.eldeto.foundation.security.message.MessageManager;

/**
 * ワークフローのジョブスケジューラーリカバリーログ
 */
public enum JobSchedulerRecoveryLog implements MessageCode {

	/** I.IMW.JOBSCHEDULER.RECOVERYARCMATTERHIS.10001 */
	I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10001("I.IMW.JOBSCHEDULER.RECOVERYARCMATTERHIS.10001"),
	/** I.IMW.JOBSCHEDULER.RECOVERYARCMATTERHIS.10002 */
	I_IMW_JOBSCHEDULER_RECOVERYARCMATTERHIS_10002("I.IMW.JOBSCHEDULER.RECOVERYARCMATTERHIS.10002");

	private String key;

	/**
	 * コンストラクタ
	 *
	 * @param key キー
	 */
	private JobSchedulerRecoveryLog(String key) {
		this.key = key;
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public String get(String... args) {
		try {
			// Resolves the key with the tenant's messages. A checked AccessSecurityException is
			// rethrown wrapped in AccessSecurityRuntimeException, so none of these methods
			// declares a checked exception.
			return MessageManager.getInstance().getTenantMessage(key, args);
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	@Override
	public String get(Locale locale, String... args) {
		try {
			return MessageManager.getInstance().getMessage(locale, key, args);
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	@Override
	public String getWithCode(String... args) {
		try {
			// Puts the key in brackets in front of the text, for example
			// "[I.IMW.JOBSCHEDULER.RECOVERYARCMATTERHIS.10001] " followed by the resolved message.
			return new StringBuilder().append("[").append(key).append("] ")
					.append(MessageManager.getInstance().getTenantMessage(key, args)).toString();
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}

	@Override
	public String getWithCode(Locale locale, String... args) {
		try {
			// Same layout as above, but the text is resolved for the given locale rather than the
			// tenant.
			return new StringBuilder().append("[").append(key).append("] ")
					.append(MessageManager.getInstance().getMessage(locale, key, args)).toString();
		} catch (AccessSecurityException e) {
			throw new AccessSecurityRuntimeException(e);
		}
	}
}
