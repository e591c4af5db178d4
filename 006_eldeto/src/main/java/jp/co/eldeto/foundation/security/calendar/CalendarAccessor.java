/*
 * Contract for storing calendars per group. Each group holds calendars by id, and each calendar
 * holds CalendarInfo entries by data id. Methods list ids, fetch one, several or all entries, and
 * insert, update or delete them; reads report failure as AccessSecurityReadException and writes as
 * AccessSecurityWriteException.
 */
package jp.co.eldeto.foundation.security.calendar;

import jp.co.eldeto.foundation.security.PropertyInitParamable;
import jp.co.eldeto.foundation.security.exception.AccessSecurityReadException;
import jp.co.eldeto.foundation.security.exception.AccessSecurityWriteException;
import jp.co.eldeto.foundation.security.exception.DuplicateException;
import jp.co.eldeto.foundation.security.exception.NotExistException;

public interface CalendarAccessor extends PropertyInitParamable
{
  public void deleteCalendar( String groupId,
                              String calendarId )
    throws AccessSecurityWriteException, NotExistException;

  /**
   * Removes one entry, named by data id, from a calendar.
   */
  public void deleteCalendarInfo( String groupId,
                                  String calendarId,
                                  String dataId )
    throws AccessSecurityWriteException, NotExistException;

  public String[] getCalendarIds( String groupId )
    throws AccessSecurityReadException;

  /**
   * Looks up a single entry by group, calendar and data id.
   */
  public CalendarInfo getCalendarInfo( String groupId,
                                       String calendarId,
                                       String dataId )
    throws AccessSecurityReadException;

  public String[] getCalendarInfoIds( String groupId,
                                      String calendarId )
    throws AccessSecurityReadException;

  public CalendarInfo[] getCalendarInfos( String groupId,
                                          String calendarId )
    throws AccessSecurityReadException;

  public CalendarInfo[] getCalendarInfosByIds( String groupId,
                                               String calendarId,
                                               String[] dataId )
    throws AccessSecurityReadException;

  /**
   * Insert declares DuplicateException, while update and both deletes declare NotExistException,
   * so callers must handle these besides the write exception.
   */
  public void insertCalendarInfo( String groupId,
                                  String calendarId,
                                  CalendarInfo info )
    throws AccessSecurityWriteException, DuplicateException;

  public void updateCalendarInfo( String groupId,
                                  String calendarId,
                                  CalendarInfo info )
    throws AccessSecurityWriteException, NotExistException;
}
