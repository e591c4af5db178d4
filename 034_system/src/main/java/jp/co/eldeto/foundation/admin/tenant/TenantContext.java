package jp.co.eldeto.foundation.admin.tenant;

import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;

/**
 * The tenant the administration managers work on: the login group of the session of the request
 * being served (the same one MessageManager reads the tenant's messages for).
 */
public final class TenantContext {

	private TenantContext() {
	}

	/**
	 * @return the login group ID of the current session
	 * @throws AccessSecurityException when no request or no logged-in session is at hand
	 */
	public static String getLoginGroupId() throws AccessSecurityException {
		// Read on every call, so the answer follows whichever session the current request carries
		// and is never cached.
		SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
		// An empty login group ID is treated like a missing one, so callers always get a non-empty
		// ID.
		if (sessionInfo == null || sessionInfo.getLoginGroup() == null
				|| sessionInfo.getLoginGroup().length() == 0) {
			throw new AccessSecurityException("no login group in the current session");
		}
		return sessionInfo.getLoginGroup();
	}
}
