package com.mivorio.dev181817.app291585;

import android.text.format.DateUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates are stored as one sortable text form in UTC, DATE_FORMAT.
 */
public final class TimeUtils {
	/**
	 * A UTC time with a zone offset in fixed-width fields, for example "2020-01-02 03:04:05+0000".
	 * Because every field has a fixed width, text order is time order.
	 */
	static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ssZ";

	// RFC 822 (RSS), ISO 8601 (Atom) and the stored form itself.
	private static final String[] FEED_FORMATS = {
		"EEE, d MMM yyyy HH:mm:ss Z", "EEE, d MMM yyyy HH:mm:ss z", "d MMM yyyy HH:mm:ss Z",
		"yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", DATE_FORMAT
	};

	public static String currentTimestamp() {
		return format(new Date());
	}

	/**
	 * Returns the date in the stored form, or "" when it cannot be parsed.
	 */
	public static String parseDate(String text) {
		// A null text throws here.
		String trimmed = text.trim();
		// Patterns are tried in order, and the first one that consumes the whole text wins.
		for (String pattern : FEED_FORMATS) {
			ParsePosition position = new ParsePosition(0);
			// Locale.US lets English day and month names parse on any device. A new formatter is
			// made each time because SimpleDateFormat is not thread-safe.
			Date date = new SimpleDateFormat(pattern, Locale.US).parse(trimmed, position);
			// A pattern that parses only a prefix of the text does not count as a match.
			if (date != null && position.getIndex() == trimmed.length()) {
				return format(date);
			}
		}
		return "";
	}

	public static String formatRelativeTime(Date date, Date now) {
		// Minutes are the smallest unit shown, for example "2 hours ago".
		return DateUtils.getRelativeTimeSpanString(date.getTime(), now.getTime(), DateUtils.MINUTE_IN_MILLIS).toString();
	}

	private static String format(Date date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
