package jp.co.eldeto.common.aid.jdk.java.text;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.util.Date;

/**
 * Reads ISO 8601 date-time strings such as "2003-12-15T14:43:07Z", "2003-12-15T23:43:07.123+09:00"
 * (the Created value of a WS-Security UsernameToken). A string without an offset is read in the
 * default time zone.
 */
public class ISO8601DateFormat {

	private ISO8601DateFormat() {
	}

	/**
	 * @param text ISO 8601 date-time.
	 * @return the instant it names.
	 * @throws java.time.format.DateTimeParseException if the text is not an ISO 8601 date-time.
	 */
	public static Date parse(String text) {
		// ISO_DATE_TIME accepts an optional offset and zone. Surrounding whitespace is trimmed,
		// and null text throws NullPointerException.
		TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(text.trim());
		// With an offset, "2003-12-15T23:43:07.123+09:00" is the same instant as
		// "2003-12-15T14:43:07.123Z".
		if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
			return Date.from(Instant.from(parsed));
		}
		// Without an offset the result depends on the JVM's default zone.
		return Date.from(LocalDateTime.from(parsed).atZone(ZoneId.systemDefault()).toInstant());
	}

}
