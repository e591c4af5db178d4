package jp.co.eldeto.foundation.calendar.model;

/**
 * A calendar of the login group.
 */
public class CalendarInfo {

    /**
     * Holds the id only.
     */
    private final String calendarId;

    public CalendarInfo(String calendarId) {
        this.calendarId = calendarId;
    }

    public String getCalendarId() {
        return calendarId;
    }
}
