/*
 * Static helpers that turn date text into Date through FormatterCache's strict parsers, format
 * dates through Formatter, and parse numbers, split text and URL-encode forgivingly.
 */
package com.GalvoNix.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Date and text helpers. Dates travel as text in two forms: yyyyMMdd (days) and yyyyMMddHHmmss (moments).
 */
public class StringUtil {

	/** Parses yyyyMMdd, yyyyMMddHHmm or yyyyMMddHHmmss; null for empty or malformed text. */
	public static Date parseDate(String text) {
		if (text == null) return null;
		text = text.trim();
		String pattern;
		// Pattern chosen by length after trimming: 8 characters is a day, 12 adds hours and
		// minutes, 14 adds seconds, and any other length, such as 10, returns null without
		// parsing.
		switch (text.length()) {
			case 8: pattern = "yyyyMMdd"; break;
			case 12: pattern = "yyyyMMddHHmm"; break;
			case 14: pattern = "yyyyMMddHHmmss"; break;
			default: return null;
		}
		try {
			return FormatterCache.getDateFormat(pattern).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	public static Date toDateFromYYYYMMDD(String text) {
		// Keeps the first 8 characters, so a 14-character moment becomes midnight of its day;
		// shorter text passes through and, not being 8, 12 or 14 long, gives null.
		return parseDate(text == null || text.length() < 8 ? text : text.substring(0, 8));
	}

	public static String formatDate(String pattern, Date d) {
		return Formatter.getInstance().format(pattern, d);
	}

	/** Formats a date given as yyyyMMdd or yyyyMMddHHmmss text; "" where it can't be read. */
	public static String formatDate(String pattern, String dateText) {
		return formatDate(pattern, parseDate(dateText));
	}

	public static String format(String pattern, Date d) {
		return Formatter.getInstance().format(pattern, d);
	}

	public static String format(Date d) {
		return Formatter.getInstance().format(d);
	}

	public static int toInt(String text) {
		try {
			// Null, non-numeric, decimal or out-of-int-range text all give 0: " 12 " gives 12,
			// "1.5" gives 0.
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/** Splits at each delimiter, leaving out empty parts; null or "" gives no parts. */
	public static String[] split(String text, String delim) {
		List<String> parts = new ArrayList<String>();
		if (text != null) {
			// Pattern.quote makes the delimiter literal, so "|" or "." split where they stand;
			// "a,,b," split at "," gives a and b.
			for (String s : text.split(java.util.regex.Pattern.quote(delim))) {
				if (s.length() > 0) parts.add(s);
			}
		}
		return parts.toArray(new String[parts.size()]);
	}

	public static String urlEncode(String text) {
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return text;
		}
	}
}
