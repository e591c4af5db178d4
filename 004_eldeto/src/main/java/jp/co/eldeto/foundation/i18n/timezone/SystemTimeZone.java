package jp.co.eldeto.foundation.i18n.timezone;

import java.util.TimeZone;

/**
 * The time zone of the system.
 */
public final class SystemTimeZone {

    private SystemTimeZone() {
    }

    /** The time zone the server runs in. */
    public static TimeZone getDefaultTimeZone() {
        // The JVM default, the same zone AccountContext gives every account.
        return TimeZone.getDefault();
    }
}
