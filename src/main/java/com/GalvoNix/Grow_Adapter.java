/*
 * Binds a list of Growth records to list rows that show each record's date, the child's age on
 * that date, its weight and height, and whether each is above a reference value chosen by age and
 * sex. loadData swaps in the list and asks for a redraw. getView then measures the age from the
 * birthday string given at construction to the row's date, calls calculate, and fills the row from
 * what calculate left behind. calculate returns nothing: it writes the reference strings and the
 * above/below flags into instance fields, which getView reads right after the call for the same
 * row. So the call must come before those reads, and a row whose age fits no band shows whatever
 * an earlier call left.
 */
package com.GalvoNix;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalvoNix.data.Growth;
import com.GalvoNix.utils.StringUtil;

import java.util.Calendar;
import java.util.List;

/**
 * BaseAdapter whose row views are recycled through ViewHolder tags. Positions index straight into
 * the loaded list, and each row's comparison results pass through the fields below rather than
 * being returned.
 */
class Grow_Adapter extends BaseAdapter {
    /**
     * Created once from the constructor's context and reused to inflate every new row view.
     */
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list itself, not a copy, since loadData only assigns the reference. It is
     * null until loadData runs, which getCount reports as zero rows.
     */
    private List<Growth> data = null;
    /**
     * Set by calculate to whether the row's weight is strictly greater than the reference weight.
     * getView shows the up arrow for true and the down arrow for false, so a weight equal to the
     * reference counts as not above.
     */
    boolean isAbAv_Kg = false;
    /**
     * Same as isAbAv_Kg but for height against the reference height, also with a strict
     * greater-than.
     */
    boolean isAbAv_Height = false;
    /**
     * Reference weight as text for the row being bound, written by calculate and printed as-is
     * inside the row. It stays empty until some call lands in one of calculate's age bands.
     */
    String av_Kg = "";
    /**
     * Reference height as text, written alongside av_Kg and printed with a cm suffix.
     */
    String av_Height = "";
    /**
     * Label placed before both reference values in each row. The constructor replaces this initial
     * text with the AVERAGE string resource, so the resource text is what rows show.
     */
    String Average = "平均";
    /**
     * Kept to look up the DAYS and MONTHS strings while binding rows.
     */
    Context context;
    /**
     * Birthday as a date string, parsed again with StringUtil.parseDate on every getView call.
     * Every row's age is measured from this single value.
     */
    String currentBabyBirthDay;

    /**
     * Takes the context for inflating rows and reading strings, plus the birthday that all rows
     * are aged against.
     */
    public Grow_Adapter(Context c, String currentBabyBirthDay) {
        mInflater = LayoutInflater.from(c);
        Average = c.getString(R.string.AVERAGE);
        context = c;
        this.currentBabyBirthDay = currentBabyBirthDay;
    }

    /**
     * Replaces the whole list and notifies observers so the attached list rebinds its rows. Only
     * the reference is stored, so later edits made directly to lst are seen by the adapter's
     * getters.
     */
    public void loadData(List<Growth> lst) {
        this.data = lst;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before any data is loaded.
        return (data == null) ? 0 : data.size();
    }

    /**
     * Returns the record's own id, unlike getItemId, which returns the position. Like the other
     * position getters, it needs a list from loadData and a position below getCount.
     */
    public int getId(int position) {
        return data.get(position).getId();
    }

    /**
     * Reads straight from the loaded list, so it reflects the same records that getView draws.
     */
    public String getName(int position) {
        return data.get(position).getName();
    }

    public String getDate(int position) {
        return data.get(position).getDate();
    }

    /**
     * Returns the Growth record itself, typed as Object as BaseAdapter requires.
     */
    public Object getItem(int position) {
        return data.get(position);
    }

    /**
     * Uses the position as the id, so a record's id here changes if a later loadData puts it at
     * another position.
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills one row in order. It reuses or builds the holder, then computes the age in whole days
     * and whole 30-day months. It runs calculate for that month count, then writes the texts and
     * arrows from the fields calculate just set.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // A null convertView means no recycled row is available. A new row is inflated, its child
        // views are looked up once, and they are cached in a holder.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.grow_item, null);
            holder = new ViewHolder();
            holder.upAndDown_kg = (ImageView) convertView.findViewById(R.id.up_down_kg);
            holder.upAndDown_cm = (ImageView) convertView.findViewById(R.id.up_down_cm);
            holder.birth = (TextView) convertView.findViewById(R.id.birth);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.kg = (TextView) convertView.findViewById(R.id.kg);
            holder.cm = (TextView) convertView.findViewById(R.id.cm);
            holder.av_kg = (TextView) convertView.findViewById(R.id.av_kg);
            holder.av_cm = (TextView) convertView.findViewById(R.id.av_cm);

            // Storing the holder as the view's tag lets later reuse of this view skip the
            // findViewById lookups.
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the record it last held, so every view in the holder is
            // overwritten below.
            holder = (ViewHolder) convertView.getTag();
        }

        // Needs data to be non-null and position to be below getCount, which the list ensures by
        // asking only for positions it counted.
        Growth row = data.get(position);

        // Both dates go through Calendar only to get epoch milliseconds that can be subtracted.
        Calendar c_birth = Calendar.getInstance();
        c_birth.setTime(StringUtil.parseDate(currentBabyBirthDay));
        Calendar c_grow = Calendar.getInstance();
        c_grow.setTime(StringUtil.parseDate(row.getDate()));

        // Milliseconds from the birthday to the row's date. The value is negative when the row's
        // date is earlier than the birthday.
        long calDate = c_grow.getTimeInMillis() - c_birth.getTimeInMillis();
        // Converts to seconds here and to whole days below, both by truncating integer division.
        // Example: a row 45 days after the birthday gives 3,888,000,000 ms, then 3,888,000 s, then
        // 45 days.
        long calDateDays = calDate / (1000);

        // 24 * 60 * 60 is 86,400, which fits in int. The result stays long because calDateDays is
        // long.
        calDateDays = calDateDays / (24 * 60 * 60);
        // Logs the computed day count under the INFO tag every time a row is bound.
        Log.i("INFO", "종료날짜와 시작날짜의 차 : " + calDateDays);

        // Under 30 days the age is shown in days, otherwise in 30-day months
        if (calDateDays < 30) {
            // The shown day count is calDateDays + 1, so the birthday itself reads as 1 day; for
            // example, 10 days after the birthday shows 11. For 0 to 29 days, the month count
            // passed to calculate is 0, which selects the first band.
            holder.birth.setText(String.valueOf(calDateDays + 1) + context.getString(R.string.DAYS));
            calculate(calDate / (1000L * 60 * 60 * 24 * 30), row.getSex(), row.getKg(), row.getHeight());
        } else {
            // Months are whole 30-day blocks. The 1000L keeps the product in long, because
            // 2,592,000,000 exceeds int's range. Example: 45 days gives 3,888,000,000 /
            // 2,592,000,000 = 1, shown as 1 with the MONTHS text and passed to calculate as 1.
            holder.birth.setText(String.valueOf(calDate / (1000L * 60 * 60 * 24 * 30)) + context.getString(R.string.MONTHS));
            // Uses the same month expression as the displayed text, so the band chosen matches the
            // month number the row shows.
            calculate(calDate / (1000L * 60 * 60 * 24 * 30), row.getSex(), row.getKg(), row.getHeight());
        }

        // Clears any image drawable on both arrow views. The arrow itself is applied as the
        // background further down, and each of the two views gets one of the two backgrounds on
        // every bind.
        holder.upAndDown_kg.setImageDrawable(null);
        holder.upAndDown_cm.setImageDrawable(null);
        // The row's date is reformatted with the yyyy.MM.dd pattern through StringUtil.
        holder.date.setText(StringUtil.formatDate("yyyy.MM.dd", row.getDate()));
        // Height and weight are shown exactly as stored, with the unit appended and no rounding.
        holder.cm.setText(row.getHeight() + "cm");
        holder.kg.setText(row.getKg() + "kg");
        // av_Kg and av_Height come from the calculate call above. For a row whose age fits no
        // band, they still hold the previous bind's values, or empty text if none matched yet.
        // Example for a first-month row with sex "0": the label, then 3.29kg in parentheses.
        holder.av_kg.setText("(" + Average + " : " + av_Kg + "kg)");
        holder.av_cm.setText("(" + Average + " : " + av_Height + "cm)");
        // The up arrow shows only when calculate found the weight strictly above the reference.
        // Example: 3.29 against a reference of 3.29 gives the down arrow.
        if (isAbAv_Kg) {
            holder.upAndDown_kg.setBackgroundResource(R.drawable.arrow_up);
        } else {
            holder.upAndDown_kg.setBackgroundResource(R.drawable.arrow_down);
        }
        // Height follows the same rule. Example: 67.56 cm against 67.56 is not greater, so the
        // down arrow shows.
        if (isAbAv_Height) {
            holder.upAndDown_cm.setBackgroundResource(R.drawable.arrow_up);
        } else {
            holder.upAndDown_cm.setBackgroundResource(R.drawable.arrow_down);
        }

        return convertView;
    }

    /**
     * Picks a reference weight and height by age band in months and by sex, stores them as text,
     * and sets each flag by a strict greater-than. Bands are half-open ranges checked one after
     * another with no else, but they neither overlap nor leave gaps below 120, so exactly one
     * matches for any value under 120. Any exception, such as a null sex or a kg or cm string that
     * Double.parseDouble rejects, is swallowed. The fields then keep whatever was set before the
     * throw.
     */
    private void calculate(double birth, String sex, String kg, String cm) {
        try {
            // First band: any month value below 1, including a negative age, lands here. Sex "0"
            // selects the first pair of references, and any other value selects the second.
            if (birth < 1) {
                if (sex.equals("0")) {
                    // In these early bands, each comparison uses a numeric literal and the
                    // matching string is assigned separately, so both copies of a number must
                    // change together. Example: kg "3.5" > 3.29 sets isAbAv_Kg to true.
                    if (Double.parseDouble(kg) > 3.29) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 49.35) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    // These strings are assigned after both parses. If kg or cm fails to parse,
                    // control jumps to the catch before this line, and the text from the previous
                    // call stays.
                    av_Kg = "3.29";
                    av_Height = "49.35";
                } else {
                    if (Double.parseDouble(kg) > 3.41) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 50.12) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "3.41";
                    av_Height = "50.12";
                }

            }
            // One-month bands run up to 12. getView passes a whole month count, so each of these
            // bands covers exactly one value.
            if (birth >= 1 && birth < 2) {
                if (sex.equals("0")) {
                    if (Double.parseDouble(kg) > 5.37) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 56.65) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "5.37";
                    av_Height = "56.65";
                } else {
                    if (Double.parseDouble(kg) > 5.68) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 57.7) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "5.68";
                    // Shown as 57.70 but compared against the literal 57.7, which is the same
                    // number; only the displayed digits differ.
                    av_Height = "57.70";
                }
            }
            // Example: at 2 months with sex "1", weight 6.5 and height 60.9, the weight arrow goes
            // up (6.5 > 6.45) and the height arrow goes down (60.9 is not above 60.9).
            if (birth >= 2 && birth < 3) {
                if (sex.equals("0")) {
                    if (Double.parseDouble(kg) > 6.08) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 59.76) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "6.08";
                    av_Height = "59.76";
                } else {
                    if (Double.parseDouble(kg) > 6.45) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 60.9) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "6.45";
                    av_Height = "60.90";
                }
            }
            // Last band that compares against separate literals. Each later band parses its own
            // strings back instead.
            if (birth >= 3 && birth < 4) {
                if (sex.equals("0")) {
                    if (Double.parseDouble(kg) > 6.64) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 62.28) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "6.64";
                    av_Height = "62.28";
                } else {
                    if (Double.parseDouble(kg) > 7.04) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > 63.47) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                    av_Kg = "7.04";
                    av_Height = "63.47";
                }
            }
            // From this band on, the strings are set first and then parsed for the comparison, so
            // one value per band drives both the text and the test. If kg or cm fails to parse
            // here, the new strings stay in place, and any flag not yet reached keeps its earlier
            // value.
            if (birth >= 4 && birth < 5) {
                if (sex.equals("0")) {
                    av_Kg = "7.10";
                    av_Height = "64.42";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "7.54";
                    av_Height = "65.65";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: sex "0", 5 months, kg "7.60", cm "66.00". 7.60 > 7.51 sets the weight flag
            // true, and 66.00 is not above 66.31, so the height flag becomes false.
            if (birth >= 5 && birth < 6) {
                if (sex.equals("0")) {
                    av_Kg = "7.51";
                    av_Height = "66.31";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "7.97";
                    av_Height = "67.56";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: sex "1" at 6 months with kg "8.36" shows the down weight arrow, because the
            // value equals the reference rather than exceeding it.
            if (birth >= 6 && birth < 7) {
                if (sex.equals("0")) {
                    av_Kg = "7.88";
                    av_Height = "68.01";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "8.36";
                    av_Height = "69.27";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 7 && birth < 8) {
                if (sex.equals("0")) {
                    av_Kg = "8.21";
                    av_Height = "69.56";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "8.71";
                    av_Height = "70.83";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: a row at 8 months, from 240 up to 269 days after the birthday, uses this
            // band, since getView divides the days by 30 and truncates.
            if (birth >= 8 && birth < 9) {
                if (sex.equals("0")) {
                    av_Kg = "8.52";
                    av_Height = "70.99";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "9.04";
                    av_Height = "72.26";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 9 && birth < 10) {
                if (sex.equals("0")) {
                    av_Kg = "8.81";
                    av_Height = "72.33";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "9.34";
                    av_Height = "73.60";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: sex "0" at 10 months with cm "74.0" gets the up height arrow, because 74.0
            // > 73.58.
            if (birth >= 10 && birth < 11) {
                if (sex.equals("0")) {
                    av_Kg = "9.09";
                    av_Height = "73.58";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "9.63";
                    av_Height = "74.85";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Last one-month band. From 12 months the bands widen, so several month values share
            // one pair of references.
            if (birth >= 11 && birth < 12) {
                if (sex.equals("0")) {
                    av_Kg = "9.35";
                    av_Height = "74.76";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "9.90";
                    av_Height = "76.03";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Three-month bands cover 12 to 23 months. Example: a row at 14 months with sex "0" is
            // compared against 9.84 kg and 76.96 cm.
            if (birth >= 12 && birth < 15) {
                if (sex.equals("0")) {
                    av_Kg = "9.84";
                    av_Height = "76.96";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "10.41";
                    av_Height = "78.22";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Covers 15, 16 and 17 months. At 18, the lower bound of the next band takes over.
            if (birth >= 15 && birth < 18) {
                if (sex.equals("0")) {
                    av_Kg = "10.51";
                    av_Height = "79.91";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "11.10";
                    av_Height = "81.15";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 18 && birth < 21) {
                if (sex.equals("0")) {
                    av_Kg = "11.13";
                    av_Height = "82.55";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "11.74";
                    av_Height = "83.77";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // The upper edge is exclusive, so a row at exactly 24 months falls into the next band,
            // not this one.
            if (birth >= 21 && birth < 24) {
                if (sex.equals("0")) {
                    av_Kg = "11.70";
                    av_Height = "84.97";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "12.33";
                    av_Height = "86.15";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Six-month bands start here and continue up to 84 months.
            if (birth >= 24 && birth < 30) {
                if (sex.equals("0")) {
                    av_Kg = "12.50";
                    av_Height = "88.21";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "13.14";
                    av_Height = "89.38";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: a row at 30 months, from 900 days after the birthday onward, leaves the
            // previous band and is compared against 13.42 kg and 91.93 cm for sex "0".
            if (birth >= 30 && birth < 36) {
                if (sex.equals("0")) {
                    av_Kg = "13.42";
                    av_Height = "91.93";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "14.04";
                    av_Height = "93.13";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 36 && birth < 42) {
                if (sex.equals("0")) {
                    av_Kg = "14.32";
                    av_Height = "95.56";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "14.92";
                    av_Height = "96.70";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: sex "1" at 45 months with kg "16.0" and cm "100.0" gets the up weight arrow
            // (16.0 > 15.91) and the down height arrow (100.0 < 100.30).
            if (birth >= 42 && birth < 48) {
                if (sex.equals("0")) {
                    av_Kg = "15.28";
                    av_Height = "99.20";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "15.91";
                    av_Height = "100.30";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 48 && birth < 54) {
                if (sex.equals("0")) {
                    av_Kg = "16.30";
                    av_Height = "102.73";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "16.97";
                    av_Height = "103.80";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Covers 54 to 59 months, from 1,620 up to 1,799 days after the birthday under
            // getView's 30-day months.
            if (birth >= 54 && birth < 60) {
                if (sex.equals("0")) {
                    av_Kg = "17.35";
                    av_Height = "106.14";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "18.07";
                    av_Height = "107.20";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 60 && birth < 66) {
                if (sex.equals("0")) {
                    av_Kg = "18.44";
                    av_Height = "109.40";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "19.22";
                    av_Height = "110.47";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: sex "0" at 70 months with cm "112.51" gets the down height arrow, since
            // equal is not greater.
            if (birth >= 66 && birth < 72) {
                if (sex.equals("0")) {
                    av_Kg = "19.57";
                    av_Height = "112.51";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "20.39";
                    av_Height = "113.62";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 72 && birth < 78) {
                if (sex.equals("0")) {
                    av_Kg = "20.73";
                    av_Height = "115.47";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "21.60";
                    av_Height = "116.64";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            if (birth >= 78 && birth < 84) {
                if (sex.equals("0")) {
                    av_Kg = "20.73";
                    av_Height = "115.47";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "21.60";
                    av_Height = "116.64";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Bands widen to twelve months from here, covering 84 to 119 months in three steps.
            if (birth >= 84 && birth < 96) {
                if (sex.equals("0")) {
                    av_Kg = "23.72";
                    av_Height = "122.39";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "24.84";
                    av_Height = "123.71";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Example: a row at 100 months with sex "1" is compared against 27.81 kg and 129.05
            // cm.
            if (birth >= 96 && birth < 108) {
                if (sex.equals("0")) {
                    av_Kg = "26.93";
                    av_Height = "127.76";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "27.81";
                    av_Height = "129.05";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }
            // Highest band. A month count of 120 or more matches no condition in this method. The
            // flags and strings then stay as the previous call left them, or as initialized if no
            // call has matched yet.
            if (birth >= 108 && birth < 120) {
                if (sex.equals("0")) {
                    av_Kg = "30.52";
                    av_Height = "133.49";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                } else {
                    av_Kg = "31.32";
                    av_Height = "134.21";
                    if (Double.parseDouble(kg) > Double.parseDouble(av_Kg)) {
                        isAbAv_Kg = true;
                    } else {
                        isAbAv_Kg = false;
                    }
                    if (Double.parseDouble(cm) > Double.parseDouble(av_Height)) {
                        isAbAv_Height = true;
                    } else {
                        isAbAv_Height = false;
                    }
                }
            }


        } catch (Exception e) {
        }
    }

    /**
     * Holds one row's child views so a recycled row can be refilled without findViewById. It is
     * created only when getView inflates a new row, and fetched back through the view's tag.
     */
    static class ViewHolder {
        /**
         * The two arrow views take an up or down background for weight and height. Their image
         * drawable is cleared on every bind.
         */
        ImageView upAndDown_kg;
        ImageView upAndDown_cm;
        /**
         * Shows the row's own weight and height as stored, with units.
         */
        TextView kg;
        TextView cm;
        /**
         * Shows the label and the reference values from av_Kg and av_Height, in parentheses.
         */
        TextView av_kg;
        TextView av_cm;
        /**
         * Shows the row's date in yyyy.MM.dd form.
         */
        TextView date;
        /**
         * Shows the age as a day count under 30 days, otherwise as whole 30-day months.
         */
        TextView birth;
    }
}
