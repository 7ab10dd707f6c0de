/*
 * Formats dates and numbers as text, returning an empty string for a null Date or BigDecimal.
 * Default patterns live in static fields, built lazily by the first constructor call and copied
 * into each instance, while getInstance keeps one shared instance. Overloads taking a pattern
 * string fetch their format from FormatterCache instead. expireConfiguration drops the singleton
 * and the defaults so the next construction rebuilds them.
 */
package com.GalvoNix.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Formatter {
  private static SimpleDateFormat defaultDateFormat      = null;
  private static DecimalFormat    defaultDecimalFormat   = null;

  private static Formatter        theInstance            = null;

  private SimpleDateFormat        dateFormat             = null;
  private DecimalFormat           decimalFormat          = null;

  public Formatter() {

    // Both defaults are created together, so only the date format is checked.
    if (defaultDateFormat == null) {
      defaultDateFormat = new SimpleDateFormat("yyyy.MM.dd");
      defaultDecimalFormat = new DecimalFormat("#,##0.###");
    }

    dateFormat = defaultDateFormat;
    decimalFormat = defaultDecimalFormat;
  }

  public static Formatter getInstance() {
    if (theInstance == null) {
      theInstance = new Formatter();
    }
    return theInstance;
  }

  /**
   * Instances already created keep their copied format references.
   */
  public static void expireConfiguration() {
    theInstance = null;
    defaultDateFormat = null;
    defaultDecimalFormat = null;
  }

  /** Formats date with default formatter */
  public String format(Date d) {
    return d == null ? "" : dateFormat.format(d);
  }

  /** Formats decimal with default formatter */
  public String format(BigDecimal d) {
    // With the default pattern in an English locale, 1234.5678 becomes 1,234.568 (grouped, at most
    // three decimals).
    return d == null ? "" : decimalFormat.format(d);
  }

  /** Formats decimal with default formatter */
  public String format(double d) {
    // The primitive overloads have no null case and always produce text.
    return decimalFormat.format(d);
  }

  /** Formats decimal with default formatter */
  public String format(long d) {
    return decimalFormat.format(d);
  }

  public String format(String format, Date d) {
    return d == null ? "" : FormatterCache.getDateFormat(format).format(d);
  }

  public String format(String format, BigDecimal d) {
    return d == null ? "" : FormatterCache.getDecimalFormat(format).format(d);
  }

  public String format(String format, double d) {
    return FormatterCache.getDecimalFormat(format).format(d);
  }

  public String format(String format, long d) {
    return FormatterCache.getDecimalFormat(format).format(d);
  }

  public Format getDateFormatter(String format) {
    return FormatterCache.getDateFormat(format);
  }

  public Format getDecimalFormatter(String format) {
    return FormatterCache.getDecimalFormat(format);
  }
}
