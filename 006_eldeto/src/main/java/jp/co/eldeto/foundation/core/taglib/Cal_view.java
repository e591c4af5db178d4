/*
 * JSP tag that prints one month of a calendar as HTML. It keeps the generated month in a file
 * under the work directory, named by login group, calendar id, year, month, format and locale. It
 * rebuilds the file from a template when the file is missing or when the CalendarManager reports
 * that the calendar changed after the file was written. On every request it then fills in the
 * weekday captions and the click action, and removes the placeholder comments that are left. Group
 * and calendar id defaults are applied only for one call and restored afterwards, so a reused tag
 * instance keeps the attributes the page gave it.
 */
package jp.co.eldeto.foundation.core.taglib;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import jp.co.eldeto.bin.server.core.WorkDirectory;
import jp.co.eldeto.foundation.utility.file.ExtendedDirectory;
import jp.co.eldeto.foundation.utility.file.ExtendedFile;
import jp.co.eldeto.common.aid.jdk.java.lang.StringUtil;
import jp.co.eldeto.foundation.security.AccessSecurityManager;
import jp.co.eldeto.foundation.security.SessionInfo;
import jp.co.eldeto.foundation.security.calendar.CalendarManager;
import jp.co.eldeto.foundation.security.calendar.CategorizedCalendarInfo;
import jp.co.eldeto.foundation.security.calendar.DayInfo;
import jp.co.eldeto.foundation.security.exception.AccessSecurityException;
import jp.co.eldeto.foundation.service.client.file.NetworkFile;
import jp.co.eldeto.system.Report;

public class Cal_view extends TagSupport {
    private String group        = null;
    private String calendarId   = null;
    private String weeks[]      = null;
    private String format       = null;
    /**
     * Year and month must both be set before doEndTag, since the file name and createView read
     * them directly.
     */
    private Integer year;
    private Integer month;
    private String click_action = null;
    

    private TagUtil tagUtil = new TagUtil();
    
    public Cal_view() {
        this.group       = null;
        this.calendarId  = null;
        this.weeks       = null;
        this.format      = null;
        this.year        = null;
        this.month       = null;
        this.click_action = null;
    }


    /**
     * The String form parses with Integer and throws NumberFormatException on non-digits; the
     * double form truncates, e.g. 2024.9 becomes 2024.
     */
    public void setYear(String val) {this.year = new Integer(val); }
    public void setYear(double num) {this.year = new Integer(new Double(num).intValue()); }

    public void setMonth(String val) {this.month = new Integer(val); }
    public void setMonth(double num) {this.month = new Integer(new Double(num).intValue()); }

    public void setGroup(String group)               { this.group     = group;  }
    public void setCalendarId(String calendarId)     { this.calendarId= calendarId; }
    /**
     * Entry i replaces the template marker week_caption i, so seven entries are expected, Sunday
     * first.
     */
    public void setWeekCaption(String weeks[])       { this.weeks     = weeks; }
    public void setFormat(String format)             { this.format    = format; }
    public void setClick_action(String click_action) { this.click_action = click_action; }

    public int doEndTag() throws JspException {
        this.tagUtil.setServletRequest(pageContext.getRequest());

        JspWriter out = pageContext.getOut();
        // Saved so the finally block can undo the defaults filled in below.
        String givenGroup      = this.group;
        String givenCalendarId = this.calendarId;

        try {
            SessionInfo session = AccessSecurityManager.getInstance().getSessionInfo();
            if(this.group == null ){
                this.group = session.getLoginGroup();
            }

            CalendarManager cman = new CalendarManager(this.group);

            if ( this.format == null ){
                this.format = "standard";
            }

            if ( this.calendarId == null ){
                this.calendarId = this.group;
            }

            String content = null;

            // Always false here, so createView shifts days to their weekday column; the value also
            // appears in the cache file name.
            boolean noShift  = false;

            String workdir   = WorkDirectory.instance().getPath();

            String baseDir   = workdir + "/" + "tmp/almanac/jsp/" + session.getLoginGroup() + "/" + this.calendarId;
            // E.g. year 2024, month 5, format "standard", locale ja_JP gives
            // "2024-5_false-standard-ja_JP.html"; the month is not zero-padded.
            String fileName  = this.year + "-" + this.month + "_" + noShift + "-" + this.format + "-" + session.getLocale().toString() + ".html";
            String path      = baseDir + "/" + fileName;

            ExtendedFile file  = new ExtendedFile(path);

            if ( file.isFile() ) {
                content = file.readString();
                if(content != null) {
                    // A cached file older than the calendar's last update is thrown away and
                    // rebuilt.
                    if (cman.isUpdate(this.calendarId, new Date(file.lastModified()))) {
                        content = null;
                    }
                }
            }

            if ( content == null ) {
                content = this.createView(noShift, cman, session);
                // If the directory cannot be created, the failure is only reported and the freshly
                // built content is still printed.
                if ( ! writeFile(baseDir, fileName, content) ) {
                    Report.error.write("Directory create error: " + baseDir);
                }
            }

            if ( weeks == null ) {
                this.weeks = new String[] { "S", "M", "T", "W", "T", "F", "S" };
            }

            for (int index=0; index < this.weeks.length; index++) {
                // replaceAll reads the caption as a replacement string, so "$" or "\" in a caption
                // are treated as group references or escapes.
                content = content.replaceAll("<!--week_caption" + index + "-->", this.weeks[index]);
            }

            if ( click_action != null ) {
                content = content.replaceAll("<!--click_action-->", this.click_action);
            } else {
                // With no click action the literal "void" is put in its place.
                content = content.replaceAll("<!--click_action-->", "void");
            }

            // Removes every remaining comment marker, including placeholders for unused day slots;
            // a comment whose text contains ">" is not matched.
            content = content.replaceAll("<!--[^>]*-->", "");

            out.println(content);
            return (EVAL_PAGE);

        } catch (Exception e) {
            throw new JspTagException(e.getMessage());
        } finally {
            this.group      = givenGroup;
            this.calendarId = givenCalendarId;
        }

    }

    /**
     * Static and synchronized, so all instances in the JVM write cache files one at a time. It
     * returns false only when the directory is missing and mkdirs fails.
     */
    private synchronized static boolean writeFile(String baseDir, String fileName, String content) throws IOException {
        ExtendedDirectory dir = new ExtendedDirectory(baseDir, 1);
        if (! dir.isDirectory()) {
            if (dir.mkdirs()) {
                ExtendedFile file  = new ExtendedFile(baseDir + "/" + fileName);
                file.write(content);
                return true;
            } else {
                return false;
            }
        } else {
            ExtendedFile file  = new ExtendedFile(baseDir + "/" + fileName);
            file.write(content);
            return true;
        }
    }

    /**
     * Loads the format template, removes CR, LF and tab characters, and then fills each day's
     * placeholders. days[0] is skipped, and days[1] is the first of the month. dayShift is that
     * day's weekday counted from Sunday as 0. For example, a month starting on Wednesday
     * (DAY_OF_WEEK 4) gives dayShift 3, so day 1 fills the slot-4 markers such as "<!--date4-->".
     * The "-->" after the number keeps "date1" from matching "date10".
     */
    private String createView(boolean noShift, CalendarManager cman, SessionInfo session) throws IOException, AccessSecurityException {
        String week[]   = new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

        String content = new NetworkFile("system/template/calendar/" + this.format + ".html").read();
        content = content.replaceAll("[\\r\\n\\t]", "");

        CategorizedCalendarInfo ct = cman.getCategorizedCalendarInfos(this.calendarId);

        DayInfo days[]    = cman.getMonthInfos(ct, this.year, this.month);
        int     dayShift  = 0;
        if (! noShift) {
            Calendar cal = new GregorianCalendar();
            cal.setTime(days[1].getDate());

            dayShift = cal.get(Calendar.DAY_OF_WEEK) - 1;
        }

        String yearStr  = this.year.toString();
        String monthStr = this.month.toString();

        for(int dayIndex=1; dayIndex < days.length; dayIndex++) {
            DayInfo   dayInfo = days[dayIndex];

            Calendar  cl = new GregorianCalendar();
            cl.setTime(days[dayIndex].getDate());

            String name = StringUtil.EMPTY_STRING;
            // The name comes from the day's first calendar entry in the session locale; a day with
            // no entry or a null name gets an empty string.
            if (dayInfo.getCalendarInfo().length > 0) {
                name = dayInfo.getCalendarInfo()[0].getDisplayName(session.getLocale());
                name = name != null ? name : StringUtil.EMPTY_STRING;
            }

            int shift = dayIndex + dayShift;

            // The image is chosen by day number, e.g. /images/calendar/15.gif for the 15th.
            String  imgUrl  = this.tagUtil.getFullURL("/images/calendar/" + dayIndex + ".gif");

            content = content.replaceAll("<!--date"      + shift + "-->", String.valueOf(cl.get(Calendar.DAY_OF_MONTH)));
            content = content.replaceAll("<!--date_day"  + shift + "-->", week[cl.get(Calendar.DAY_OF_WEEK) - 1]);
            // Escaping passes through two replaceAll calls, each of which halves the backslashes,
            // so "O'Neil" ends up in the page as "O\'Neil".
            content = content.replaceAll("<!--date_name" + shift + "-->", name.replaceAll("'", "\\\\\\\\'" ));
            content = content.replaceAll("<!--date_img"  + shift + "-->", "<IMG src=\"" + imgUrl + "\" border=\"0\" alt=\"" + name + "\" width=\"16\" height=\"16\">");
            // Epoch milliseconds of the day, for use by the template's scripts.
            content = content.replaceAll("<!--date_time" + shift + "-->", String.valueOf(cl.getTime().getTime()));
            content = content.replaceAll("<!--date_year" + shift + "-->", yearStr);
            content = content.replaceAll("<!--date_month"+ shift + "-->", monthStr);
            content = content.replaceAll("<!--date_date" + shift + "-->", Integer.toString(dayIndex));
            // True when the day is either a regular holiday or a national holiday.
            content = content.replaceAll("<!--date_holiday"+shift + "-->", String.valueOf(dayInfo.isHoliday() || dayInfo.isNationalHoliday()));
            content = content.replaceAll("<!--date_color" + shift + "-->", dayInfo.getColor());
        }

        return content;
    }

    public void release() {
        this.group       = null;
        this.calendarId  = null;
        this.weeks       = null;
        this.format      = null;
        this.year        = null;
        this.month       = null;
        this.click_action = null;
        super.release();
    }
}
