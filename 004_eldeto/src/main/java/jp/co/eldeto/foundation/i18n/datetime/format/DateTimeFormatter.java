package jp.co.eldeto.foundation.i18n.datetime.format;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats and parses dates with a pattern (the patterns of SimpleDateFormat); strict parsing.
 */
public class DateTimeFormatter {

    private final String pattern;

    private final Locale locale;

    private DateTimeFormatter(String pattern, Locale locale) {
        this.pattern = pattern;
        this.locale = locale;
    }

    /**
     * The default locale is read once, at creation; later changes to it do not affect this
     * formatter.
     */
    public static DateTimeFormatter withPattern(String pattern) {
        return new DateTimeFormatter(pattern, Locale.getDefault());
    }

    public static DateTimeFormatter withPattern(String pattern, Locale locale) {
        return new DateTimeFormatter(pattern, locale);
    }

    public String format(Object date) {
        return newFormat().format(date);
    }

    public Parsed parse(String source) throws DateTimeFormatterException {
        try {
            return new Parsed(newFormat().parse(source));
        } catch (ParseException | NullPointerException e) {
            throw new DateTimeFormatterException("cannot parse \"" + source + "\" as " + pattern, e);
        }
    }

    /** Whether the text is a date in the pattern. */
    public boolean isParsable(String source) {
        try {
            parse(source);
            return true;
        } catch (DateTimeFormatterException e) {
            return false;
        }
    }

    /**
     * A new instance per call, because a SimpleDateFormat cannot be shared across threads.
     */
    private SimpleDateFormat newFormat() {
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        // With yyyy/MM/dd, "2023/02/30" fails instead of rolling over into March.
        format.setLenient(false);
        return format;
    }

    /**
     * The result of parsing.
     */
    public static final class Parsed {

        private final Date date;

        private Parsed(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }
}
