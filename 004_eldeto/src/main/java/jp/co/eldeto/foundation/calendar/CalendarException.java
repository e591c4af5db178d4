package jp.co.eldeto.foundation.calendar;

/**
 * Calendar information could not be read.
 */
public class CalendarException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * Only a cause is kept, with no message of its own.
     */
    public CalendarException(Throwable cause) {
        super(cause);
    }
}
