/*
 * Per-thread cache of SimpleDateFormat and DecimalFormat instances keyed by pattern;
 * StringUtil.parseDate gets its date parsers here. A thread's first call for a pattern builds the
 * formatter, and later calls on that thread return the same object.
 */
package com.GalvoNix.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one formatter per pattern. Formats are not thread safe, so each thread has its own cache.
 */
public class FormatterCache {
	private static final ThreadLocal<Map<String, SimpleDateFormat>> dateFormats = new ThreadLocal<Map<String, SimpleDateFormat>>() {
		@Override
		protected Map<String, SimpleDateFormat> initialValue() {
			return new HashMap<String, SimpleDateFormat>();
		}
	};
	private static final ThreadLocal<Map<String, DecimalFormat>> decimalFormats = new ThreadLocal<Map<String, DecimalFormat>>() {
		@Override
		protected Map<String, DecimalFormat> initialValue() {
			return new HashMap<String, DecimalFormat>();
		}
	};

	public static SimpleDateFormat getDateFormat(String pattern) {
		SimpleDateFormat f = dateFormats.get().get(pattern);
		if (f == null) {
			f = new SimpleDateFormat(pattern);
			// Strict parsing: text with an out-of-range field, such as month 13, fails instead of
			// rolling over.
			f.setLenient(false);
			dateFormats.get().put(pattern, f);
		}
		// Every later caller on this thread gets this same instance, so no caller may change its
		// settings.
		return f;
	}

	public static DecimalFormat getDecimalFormat(String pattern) {
		DecimalFormat f = decimalFormats.get().get(pattern);
		if (f == null) {
			f = new DecimalFormat(pattern);
			decimalFormats.get().put(pattern, f);
		}
		return f;
	}
}
