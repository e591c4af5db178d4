package jp.co.eldeto.foundation;

import java.util.Calendar;

/**
 * The environment the server runs in.
 */
public final class Env {

    private Env() {
    }

    /**
     * The current date and time of the system.
     */
    public static Calendar getSystemDate() {
        // Each call gives a new Calendar in the server's default time zone and locale, so a caller
        // may change it.
        return Calendar.getInstance();
    }
}
