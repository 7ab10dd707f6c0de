/*
 * Holds the colors, scaled sizes and cached Paint objects used to draw a month grid of seven
 * columns and six rows under a weekday header. The constructor replaces every default color with a
 * value from the app's color resources. It multiplies the base sizes ending in Initial by the
 * device factor and splits the given width and height into box sizes. The getPaintFor methods then
 * hand out Paint objects built from those colors and typefaces. Each Paint is created once and the
 * same instance is returned for later calls with equal arguments.
 */
package com.GalvoNix.calendar;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.GalvoNix.R;

import java.util.HashMap;

public class CalendarUnits {

    /**
     * Text kinds accepted by getPaintForText; each selects one of the three typefaces set up in
     * the constructor.
     */
    public static final int TEXTTYPE_NUMBER = 0;

    public static final int TEXTTYPE_WEEKDAY = 1;

    public static final int TEXTTYPE_EVENT = 2;

    /**
     * Two-entry color arrays: index 0 and 1 are loaded in the constructor from resources whose
     * names end in N and C, so these literals are only defaults that are always overwritten.
     */
    public int[] colorBgNormal = { 0xFFE0E0E0, 0xFFFFC0E0 };

    public int[] colorBgToday = { 0xFFE0C0FF, 0xFFFFC0E0 };

    public int[] colorBgOtherMonth = { 0xFFE0E0E0, 0xFFFFC0E0 };

    public int[] colorDayNormal = { 0xFF000000, 0xFF000000 };

    public int[] colorDayToday = { 0xFFFFFFFF, 0xFFFFFFFF };

    public int[] colorDaySunday = { 0xFF800000, 0xFF800000 };

    public int[] colorDaySaturday = { 0xFF004080, 0xFF004080 };

    public int[] colorLunarNormal = { 0xFF000000, 0xFF000000 };

    public int[] colorLunarToday = { 0xFFFFFFFF, 0xFFFFFFFF };

    public int[] colorLunarSunday = { 0xFF800000, 0xFF800000 };

    public int[] colorLunarSaturday = { 0xFF004080, 0xFF004080 };

    public int[] colorDayOtherMonthNormal = { 0xFF808080, 0xFF808080 };

    public int[] colorLunarOtherMonthNormal = { 0xFF808080, 0xFF808080 };

    public int[] colorDayOtherMonthSunday = { 0xFF808080, 0xFF808080 };

    public int[] colorLunarOtherMonthSunday = { 0xFF808080, 0xFF808080 };

    public int[] colorDayOtherMonthSaturday = { 0xFF808080, 0xFF808080 };

    public int[] colorLunarOtherMonthSaturday = { 0xFF808080, 0xFF808080 };

    /**
     * Three entries each, indexes 0 to 2, loaded from the cbmBgEvent0 to 2 and cbmEvent0 to 2
     * resources.
     */
    public int[] colorBgEvent = { 0xFF007130, 0xFFCE7C3F, 0xFF9D1A20 };

    public int[] colorEvent = { 0xFFFFFFFF, 0xFFFFFFFF, 0xFFFFFFFF };

    public int colorBgWeekdayNormal = 0xFFE0E0E0;

    public int colorWeekdayNormal = 0xFF000000;

    public int colorBgWeekdaySaturday = 0xFFE0E0FF;

    public int colorWeekdaySaturday = 0xFF000080;

    public int colorBgWeekdaySunday = 0xFFFFE0E0;

    public int colorWeekdaySunday = 0xFF800000;

    public int colorBorder = 0xFF000000;

    public int colorBorderC = 0xFF000000;

    /**
     * Whole calendar size in pixels as given to the constructor; every box size below is derived
     * from it.
     */
    public int width = 0;

    public int height = 0;


    public int dayBoxWidth = 0;

    /**
     * Width of the leftover column, which takes the remainder when width is divided into seven
     * integer columns.
     */
    public int dayBoxWidthSunday = 0;

    public int dayBoxHeight = 0;

    /**
     * Unscaled base values; the constructor multiplies each by deviceFactor into the field of the
     * same name without Initial, so changing one here changes the drawn size on every device.
     */
    public int weekdayBoxHeightInitial = 21;

    public int paddingXInitial = 4;

    public int paddingYInitial = 4;

    public float textSizeWeekdayInitial = 18;

    public float textSizeDayInitial = 19;

    public float textSizeLunarInitial = 13;

    public float textSizeEventInitial = 13;

    public int eventStartYInitial = 26;

    public int eventHeightInitial = 17;

    /**
     * Scaled values set in the constructor; literal defaults such as paddingY 6 are always
     * overwritten there.
     */
    public int weekdayBoxHeight = 0;

    public int paddingX = 4;

    public int paddingY = 6;

    public float textSizeWeekday = 0;

    public float textSizeDay = 0;

    public float textSizeLunar = 0;

    public float textSizeEvent = 0;

    public int eventStartY = 0;

    public int eventHeight = 0;

    /**
     * Paints keyed by a kind prefix plus their arguments, so line, round-rect, rect and text
     * paints of one color stay separate entries. Returned paints are shared, so changing one
     * changes every later draw that asks with the same arguments.
     */
    HashMap<String, Paint> paintCache = new HashMap<String, Paint>();

    /**
     * Typefaces used by getPaintForText, each set once in the constructor.
     */
    private Typeface typefaceNumber = null;

    private Typeface typefaceWeekday = null;

    private Typeface typefaceEvent = null;

    public CalendarUnits(Resources resources, int width, int height,
                         float deviceFactor) {
        this.width = width;
        this.height = height;

        colorBgNormal[0] = resources.getColor(R.color.cbmBgNormalN);
        colorBgNormal[1] = resources.getColor(R.color.cbmBgNormalC);
        colorBgToday[0] = resources.getColor(R.color.cbmBgTodayN);
        colorBgToday[1] = resources.getColor(R.color.cbmBgTodayC);
        colorBgOtherMonth[0] = resources.getColor(R.color.cbmBgOtherMonthN);
        colorBgOtherMonth[1] = resources.getColor(R.color.cbmBgOtherMonthC);
        colorDayNormal[0] = resources.getColor(R.color.cbmDayNormalN);
        colorDayNormal[1] = resources.getColor(R.color.cbmDayNormalC);
        colorDayToday[0] = resources.getColor(R.color.cbmDayTodayN);
        colorDayToday[1] = resources.getColor(R.color.cbmDayTodayC);
        colorDaySunday[0] = resources.getColor(R.color.cbmDaySundayN);
        colorDaySunday[1] = resources.getColor(R.color.cbmDaySundayC);
        colorDaySaturday[0] = resources.getColor(R.color.cbmDaySaturdayN);
        colorDaySaturday[1] = resources.getColor(R.color.cbmDaySaturdayC);
        colorLunarNormal[0] = resources.getColor(R.color.cbmLunarNormalN);
        colorLunarNormal[1] = resources.getColor(R.color.cbmLunarNormalC);
        colorLunarToday[0] = resources.getColor(R.color.cbmLunarTodayN);
        colorLunarToday[1] = resources.getColor(R.color.cbmLunarTodayC);
        colorLunarSunday[0] = resources.getColor(R.color.cbmLunarSundayN);
        colorLunarSunday[1] = resources.getColor(R.color.cbmLunarSundayC);
        colorLunarSaturday[0] = resources.getColor(R.color.cbmLunarSaturdayN);
        colorLunarSaturday[1] = resources.getColor(R.color.cbmLunarSaturdayC);
        colorDayOtherMonthNormal[0] = resources
                .getColor(R.color.cbmDayOtherMonthNormalN);
        colorDayOtherMonthNormal[1] = resources
                .getColor(R.color.cbmDayOtherMonthNormalC);
        colorLunarOtherMonthNormal[0] = resources
                .getColor(R.color.cbmLunarOtherMonthNormalN);
        colorLunarOtherMonthNormal[1] = resources
                .getColor(R.color.cbmLunarOtherMonthNormalC);
        colorDayOtherMonthSunday[0] = resources
                .getColor(R.color.cbmDayOtherMonthSundayN);
        colorDayOtherMonthSunday[1] = resources
                .getColor(R.color.cbmDayOtherMonthSundayC);
        colorLunarOtherMonthSunday[0] = resources
                .getColor(R.color.cbmLunarOtherMonthSundayN);
        colorLunarOtherMonthSunday[1] = resources
                .getColor(R.color.cbmLunarOtherMonthSundayC);
        colorDayOtherMonthSaturday[0] = resources
                .getColor(R.color.cbmDayOtherMonthSaturdayN);
        colorDayOtherMonthSaturday[1] = resources
                .getColor(R.color.cbmDayOtherMonthSaturdayC);
        colorLunarOtherMonthSaturday[0] = resources
                .getColor(R.color.cbmLunarOtherMonthSaturdayN);
        colorLunarOtherMonthSaturday[1] = resources
                .getColor(R.color.cbmLunarOtherMonthSaturdayC);
        colorBgEvent[0] = resources.getColor(R.color.cbmBgEvent0);
        colorBgEvent[1] = resources.getColor(R.color.cbmBgEvent1);
        colorBgEvent[2] = resources.getColor(R.color.cbmBgEvent2);
        colorEvent[0] = resources.getColor(R.color.cbmEvent0);
        colorEvent[1] = resources.getColor(R.color.cbmEvent1);
        colorEvent[2] = resources.getColor(R.color.cbmEvent2);
        colorBgWeekdayNormal = resources.getColor(R.color.cbmBgWeekdayNormal);
        colorWeekdayNormal = resources.getColor(R.color.cbmWeekdayNormal);
        colorBgWeekdaySaturday = resources
                .getColor(R.color.cbmBgWeekdaySaturday);
        colorWeekdaySaturday = resources.getColor(R.color.cbmWeekdaySaturday);
        colorBgWeekdaySunday = resources.getColor(R.color.cbmBgWeekdaySunday);
        colorWeekdaySunday = resources.getColor(R.color.cbmWeekdaySunday);
        colorBorder = resources.getColor(R.color.cbmBorder);
        colorBorderC = resources.getColor(R.color.cbmBorderC);

        // Integer sizes are rounded while text sizes stay float: with deviceFactor 1.5,
        // weekdayBoxHeight is round(31.5) = 32 and textSizeDay is 28.5.
        weekdayBoxHeight = Math.round(weekdayBoxHeightInitial * deviceFactor);
        paddingX = Math.round(paddingXInitial * deviceFactor);
        paddingY = Math.round(paddingYInitial * deviceFactor);
        textSizeWeekday = textSizeWeekdayInitial * deviceFactor;
        textSizeDay = textSizeDayInitial * deviceFactor;
        textSizeLunar = textSizeLunarInitial * deviceFactor;
        textSizeEvent = textSizeEventInitial * deviceFactor;
        eventStartY = Math.round(eventStartYInitial * deviceFactor);
        eventHeight = Math.round(eventHeightInitial * deviceFactor);

        // Boxes use integer division and the remainders go to the header and the last column: for
        // width 720, height 1000 and factor 2, weekdayBoxHeight starts at 42, dayBoxWidth is 102,
        // dayBoxHeight is (1000-42)/6 = 159, weekdayBoxHeight becomes 1000-954 = 46 and
        // dayBoxWidthSunday is 720-612 = 108, so the pieces add up exactly to width and height.
        dayBoxWidth = (int) (width / 7.0f);
        dayBoxHeight = (height - weekdayBoxHeight) / 6;
        // Must follow the dayBoxHeight line, since the header is resized to take the pixels lost
        // when dayBoxHeight rounds down.
        weekdayBoxHeight = height - (dayBoxHeight * 6);
        dayBoxWidthSunday = width - (dayBoxWidth * 6);

        // Day numbers use a bold typeface; weekday and event text use the default one.
        typefaceNumber = Typeface.create(Typeface.DEFAULT_BOLD,
                Typeface.BOLD);
        typefaceWeekday = Typeface.DEFAULT;
        typefaceEvent = Typeface.DEFAULT;
    }

    public Paint getPaintForLine(int color) {
        // Each getPaintFor method checks the cache before building, so a Paint is created only on
        // the first request for its key.
        String key = "paintforline_" + color;
        Paint p = paintCache.get(key);
        if (p != null) {
            return p;
        }

        p = new Paint();
        p.setColor(color);
        paintCache.put(key, p);
        return p;
    }

    public Paint getPaintForRectRound(int color, boolean isFill) {
        // isFill picks FILL or STROKE and is part of the key, so filled and outlined variants of
        // one color are cached apart; these round-rect paints are also anti-aliased.
        String key = "paintforrectround_" + color + ":" + isFill;
        Paint p = paintCache.get(key);
        if (p != null) {
            return p;
        }

        p = new Paint();
        p.setColor(color);
        p.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setAntiAlias(true);
        paintCache.put(key, p);
        return p;
    }

    public Paint getPaintForRect(int color, boolean isFill) {
        String key = "paintforbg_" + color + ":" + isFill;
        Paint p = paintCache.get(key);
        if (p != null) {
            return p;
        }

        p = new Paint();
        // Adds 0xFF000000 to the value given, so an RGB value such as 0x00E0E0E0 is drawn opaque
        // as 0xFFE0E0E0; the cache key keeps the value as passed.
        p.setColor(0xFF000000 + color);
        p.setStyle(isFill ? Paint.Style.FILL : Paint.Style.STROKE);
        paintCache.put(key, p);
        return p;
    }

    public Paint getPaintForText(int type, float textSize, int color) {
        // The key holds the float size as text, so sizes 28.5 and 28.49 produce separate paints.
        String key = "paintfortext_" + textSize + "_" + color + "_" + type;
        Paint p = paintCache.get(key);
        if (p != null) {
            return p;
        }

        p = new Paint();
        p.setColor(color);
        // With left alignment, the x passed to drawText is where the text starts.
        p.setTextAlign(Paint.Align.LEFT);
        p.setTextSize(textSize);
        p.setAntiAlias(true);
        Typeface t = null;
        // A type other than the three TEXTTYPE constants leaves t null, and that null is passed to
        // setTypeface.
        switch (type) {
            case CalendarUnits.TEXTTYPE_NUMBER:
                t = typefaceNumber;
                break;
            case CalendarUnits.TEXTTYPE_WEEKDAY:
                t = typefaceWeekday;
                break;
            case CalendarUnits.TEXTTYPE_EVENT:
                t = typefaceEvent;
                break;
        }
        p.setTypeface(t);
        paintCache.put(key, p);
        return p;
    }
}
