package com.GalvoNix.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {
  static DateUtil theInstance = null;
  TimeZone timeZone = null;
  int timeZoneOffset = 0;

  private DateUtil() {
    timeZone = Calendar.getInstance().getTimeZone();
    // Read once per process; dateDiff takes each date's own offset, daylight saving included.
    timeZoneOffset = timeZone.getRawOffset();
  }

  public static DateUtil getInstance() {
    if (theInstance == null) {
      theInstance = new DateUtil();
    }
    return theInstance;
  }

  /** Difference in local calendar days (86400000 ms per day) between two dates */
  public int dateDiff(Date dt1, Date dt2) {
    // Shifting by the offset makes days split at local midnight rather than at UTC midnight.
    long d1 = (dt1.getTime() + timeZone.getOffset(dt1.getTime())) / 86400000L;
    long d2 = (dt2.getTime() + timeZone.getOffset(dt2.getTime())) / 86400000L;
    return (int) (d1 - d2);
  }
}
