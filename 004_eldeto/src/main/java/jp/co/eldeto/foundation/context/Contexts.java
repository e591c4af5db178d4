package jp.co.eldeto.foundation.context;

import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.system.workflow.unit.UnitModeUtil;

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
        // AccountContext is the only known type; any other type throws IllegalArgumentException.
        if (type == AccountContext.class) {
            // In unit-test mode no session is read: the account comes from the test settings.
            if (UnitModeUtil.getInstance().isUTMode()) {
                return type.cast(new AccountContext(unitModeSession()));
            }
            try {
                SessionInfo sessionInfo = AccessSecurityManager.getInstance().getSessionInfo();
                return type.cast(new AccountContext(sessionInfo));
            } catch (Exception e) {
                return null;
            }
        }
        throw new IllegalArgumentException("unknown context: " + type.getName());
    }

    /** In unit-test mode (ut_local.properties) the account is the group, user and locale those settings name. */
    private static SessionInfo unitModeSession() {
        final UnitModeUtil unit = UnitModeUtil.getInstance();
        return (SessionInfo) java.lang.reflect.Proxy.newProxyInstance(SessionInfo.class.getClassLoader(),
                new Class<?>[] {SessionInfo.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "getLoginGroup": return unit.getGroupIdForTestMode();
                    case "getUser": return unit.getUserIdForTestMode();
                    // Without a test locale, the server's default locale is used.
                    case "getLocale": return unit.getLocaleForTestMode() != null ? unit.getLocaleForTestMode() : java.util.Locale.getDefault();
                    // hashCode and equals go by identity so the proxy can be compared and used as
                    // a key. Every other method, such as getLoginTime and getSignature, gives
                    // null.
                    case "hashCode": return System.identityHashCode(proxy);
                    case "equals": return proxy == args[0];
                    default: return null;
                    }
                });
    }
}
