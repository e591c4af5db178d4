package jp.co.eldeto.foundation.log;

import java.util.Locale;

/**
 * A message of the log named by its key; the text comes from the message resources.
 */
public interface MessageCode {

    /**
     * Its first letter sets the log level in MessageCodeLogger.
     */
    String getKey();

    /** The message in the locale of the tenant. */
    String get(String... args);

    /**
     * The message in the given locale instead of the tenant's.
     */
    String get(Locale locale, String... args);

    /** The message with its key in front: "[key] message". */
    String getWithCode(String... args);

    String getWithCode(Locale locale, String... args);
}
