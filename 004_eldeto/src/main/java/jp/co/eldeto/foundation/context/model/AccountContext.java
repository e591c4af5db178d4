package jp.co.eldeto.foundation.context.model;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import jp.co.eldeto.foundation.security.SessionInfo;

/**
 * The account that the current request runs for: login group, user, locale and time zone,
 * read from the session of the request.
 */
public class AccountContext {

    /**
     * Kept by reference, not copied, so each getter reads the session as it is at the time of the
     * call.
     */
    private final SessionInfo sessionInfo;

    public AccountContext(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public String getLoginGroupId() {
        return sessionInfo.getLoginGroup();
    }

    /** The tenant of the account: here each login group is a tenant of its own. */
    public String getTenantId() {
        // Same value as getLoginGroupId, so data kept per tenant is kept per login group.
        return sessionInfo.getLoginGroup();
    }

    public String getUserCd() {
        return sessionInfo.getUser();
    }

    public Locale getLocale() {
        return sessionInfo.getLocale();
    }

    /** The server keeps no time zone per account: the time zone of the server. */
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    public Date getLoginTime() {
        return sessionInfo.getLoginTime();
    }

    public String getSignature() {
        return sessionInfo.getSignature();
    }
}
