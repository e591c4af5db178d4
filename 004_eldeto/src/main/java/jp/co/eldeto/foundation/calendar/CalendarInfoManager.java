package jp.co.eldeto.foundation.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.co.eldeto.foundation.calendar.model.CalendarInfo;
import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;
import jp.co.eldeto.foundation.security.calendar.CalendarManager;

/**
 * The calendars of the login group of the current account (kept by {@link CalendarManager}).
 */
public class CalendarInfoManager {

    /**
     * Created on first use and then kept, so its login group stays the one of the account at that
     * first call.
     */
    private CalendarManager manager;

    private CalendarManager manager() throws CalendarException {
        if (manager == null) {
            try {
                // Contexts.get gives null on a thread serving no request; the NullPointerException
                // that follows is caught here and thrown as CalendarException.
                manager = new CalendarManager(Contexts.get(AccountContext.class).getLoginGroupId());
            } catch (Exception e) {
                throw new CalendarException(e);
            }
        }
        return manager;
    }

    public List<CalendarInfo> getCalendarInfos() throws CalendarException {
        List<CalendarInfo> infos = new ArrayList<CalendarInfo>();
        try {
            for (String id : manager().getCalendarIds()) {
                infos.add(new CalendarInfo(id));
            }
        } catch (CalendarException e) {
            throw e;
        } catch (Exception e) {
            throw new CalendarException(e);
        }
        return infos;
    }

    /** Whether the day of date is a holiday in the calendar. */
    public boolean isHoliday(String calendarId, Calendar date) throws CalendarException {
        try {
            CalendarManager m = manager();
            return m.getDayInfo(m.getCategorizedCalendarInfos(calendarId), date.getTime()).isHoliday();
        } catch (CalendarException e) {
            throw e;
        } catch (Exception e) {
            throw new CalendarException(e);
        }
    }
}
