package jp.co.eldeto.foundation.i18n.datetime.format;

/**
 * A date or time could not be formatted or parsed.
 */
public class DateTimeFormatterException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * parse puts the text and the pattern into the message, with the ParseException or
     * NullPointerException as the cause.
     */
    public DateTimeFormatterException(String message, Throwable cause) {
        super(message, cause);
    }
}
