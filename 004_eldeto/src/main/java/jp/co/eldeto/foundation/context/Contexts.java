package jp.co.eldeto.foundation.context;

import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;

/**
 * The contexts of the current request.
 */
public final class Contexts {

    private Contexts() {
    }

    /**
     * The context of the given type for the current request; AccountContext is read from the
     * session of the request, null where this thread serves no request (jobs, queue workers).
     */
    public static <T> T get(Class<T> type) {
        if (type == AccountContext.class) {
            try {
                SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
                return type.cast(new AccountContext(sessionInfo));
            } catch (Exception e) {
                return null;
            }
        }
        throw new IllegalArgumentException("unknown context: " + type.getName());
    }
}
