package jp.co.eldeto.foundation.i18n.datetime.format;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import jp.co.eldeto.foundation.context.Contexts;
import jp.co.eldeto.foundation.context.model.AccountContext;

/**
 * Formats dates in the formats the screens show, named by format id; the first known id of the
 * list is used.
 */
public final class AccountDateTimeFormatter {

    /**
     * Maps format id to SimpleDateFormat pattern. Filled once in the static block and only read
     * after that.
     */
    private static final Map<String, String> PATTERNS = new HashMap<String, String>();

    static {
        // the formats the workflow screens use throughout ("yyyy/MM/dd", "HH:mm")
        PATTERNS.put("IM_DATETIME_FORMAT_DATE_STANDARD", "yyyy/MM/dd");
        PATTERNS.put("IM_DATETIME_FORMAT_TIME_STANDARD", "HH:mm");
        PATTERNS.put("IM_DATETIME_FORMAT_TIME_TIMESTAMP", "HH:mm:ss");
    }

    private AccountDateTimeFormatter() {
    }

    /** The date in the time zone of the current account. */
    public static String format(Date date, String[] formatIds) {
        AccountContext account = Contexts.get(AccountContext.class);
        // On a thread serving no request there is no account, so the server's time zone is used.
        return format(date, account == null ? TimeZone.getDefault() : account.getTimeZone(), formatIds);
    }

    public static String format(Date date, TimeZone timeZone, String[] formatIds) {
        // The first id that is known wins: {"X", "IM_DATETIME_FORMAT_TIME_STANDARD"} formats with
        // HH:mm, for example 09:05.
        for (String id : formatIds) {
            String pattern = PATTERNS.get(id);
            if (pattern != null) {
                // A new instance per call, because a SimpleDateFormat cannot be shared across
                // threads.
                SimpleDateFormat format = new SimpleDateFormat(pattern);
                format.setTimeZone(timeZone);
                return format.format(date);
            }
        }
        // Reached when no id is known, and also for an empty list.
        throw new IllegalArgumentException("unknown date format: " + String.join(",", formatIds));
    }
}
