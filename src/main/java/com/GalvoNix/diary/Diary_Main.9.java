package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.GalvoNix.R;
import com.GalvoNix.data.Report;
import com.GalvoNix.utils.StringUtil;
import java.util.ArrayList;
import java.util.Calendar;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements View.OnClickListener{

    /**
     * Entries for the day held in calendar. They back the current-day adapter and are the extra
     * list handed to the next-day adapter.
     */
    ArrayList<Report> listContents;
    /**
     * Entries for the day after calendar, used only by the next-day adapter.
     */
    ArrayList<Report> listContents_plus_1;
    /**
     * Entries for the day before calendar. They back the previous-day adapter and are the extra
     * list handed to the current-day adapter.
     */
    ArrayList<Report> listContents_minus_1;
    /**
     * Date of the current-day page. The other pages work on copies, so this instance is never
     * shifted by them.
     */
    final Calendar calendar = Calendar.getInstance();

    public boolean isTerm = false;
    boolean isDeleteMode = false;

    /**
     * Selects the update round in onCreateView. Only building the next-day page clears it there.
     */
    public boolean isUpdate =false;
    public boolean isNext = false;
    public boolean isPre = false;

    Diary_Main_Adapter adapterPre;
    Diary_Main_Adapter adapterCurrent;
    Diary_Main_Adapter adapterNext;

    /**
     * Anchor slot of the update round. It is meaningful only while icounter is 1.
     */
    int firstIdentifier;
    int icounter = 0;

    /**
     * Anchor slot of the paging branch, kept apart from the update anchor. It is meaningful only
     * while pagingCounter is 1.
     */
    int pagingFirstIdentifier;
    int pagingCounter = 0;

    /**
     * Page fragment defined as an inner class of the activity. It reads and replaces the
     * activity's lists, adapters, flags and counters, so every page shares one set of that state.
     * identifier must be set before the view is created and is expected to be 0 to 3.
     */
    public class LayoutFragment extends Fragment{
        public int identifier;

        // Pages rotate through four slots: relative to the first slot built,
        // the following slot shows the next day and the preceding slot the previous day.
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 final Bundle savedInstanceState) {

            // Stays null, and is returned as null, for the slot opposite the anchor and for any
            // identifier or anchor outside 0 to 3.
            View v = null;

            // While isUpdate is set, pages are placed around firstIdentifier. Otherwise they are
            // placed around pagingFirstIdentifier, and isNext or isPre can redirect the request.
            if (isUpdate) {
                // The first page built in an update round fixes the anchor. For example, with
                // anchor 2, slot 2 shows the current day, slot 3 the next day and slot 1 the
                // previous day, while slot 0 stays empty.
                if (icounter == 0) {
                    firstIdentifier = identifier;
                    icounter = 1;
                }
                switch (firstIdentifier) {
                    case 0 :
                        switch (identifier) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                // Each day's adapter also receives the list of the day before it.
                                // The previous-day adapter receives null in that place.
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                // The update branch always passes 0 as the last argument to
                                // onitemClick, and the paging branch always passes 2.
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                // Works on a copy, so the add below does not shift the shared
                                // calendar that the current-day page uses.
                                nCal.setTime(calendar.getTime());
                                // Calendar.add rolls over month and year boundaries. For example,
                                // 31 December plus one day gives 1 January of the next year.
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                // Building the next-day page ends the update round and releases
                                // the anchor. Any page created after it, including a previous-day
                                // page not yet built, goes through the paging branch.
                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                            case 2 :
                                // The slot opposite the anchor gets no view.
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                // Subtracting a day also crosses month ends. For example, 1 March
                                // becomes the last day of February, the 28th or 29th depending on
                                // the year.
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                        }
                        break;
                    case 1 :
                        switch (identifier) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                            case 3 :
                                break;
                        }
                        break;
                    case 2 :
                        switch (identifier) {
                            case 0 :
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                            case 2 :
                                Log.i("GODK", "현재 날짜 호출 : 222222222" + StringUtil.formatDate("yyyy-MM-dd", calendar.getTime()));
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                        }
                        break;
                    case 3 :
                        switch (identifier) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                isUpdate=false;
                                icounter = 0;

                                onitemClick(v, adapterNext, identifier, nCal, 0);
                                break;
                            case 1 :
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 0);
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 0);
                                break;
                        }
                        break;
                }
            } else {
                // The first page built while pagingCounter is 0 fixes this anchor.
                if (pagingCounter == 0) {
                    pagingFirstIdentifier = identifier;
                    pagingCounter = 1;
                }
                switch (pagingFirstIdentifier) {
                    case 0 :
                        int pagingNumber_0 = identifier;
                        // isNext forces the next-day content whatever identifier was requested,
                        // and isPre forces the previous-day content. isPre is checked last, so it
                        // wins when both are set. The real identifier, not the redirected slot, is
                        // still what onitemClick receives.
                        if (isNext) {
                            pagingNumber_0 = 1;
                        }
                        if (isPre) {
                            pagingNumber_0 = 3;
                        }
                        switch (pagingNumber_0) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                // Only the next-day page resets pagingCounter, so the page created
                                // after it picks a new anchor. The previous-day page keeps the
                                // current anchor.
                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                // Cleared only after onitemClick, so the flag is still set while
                                // that call runs.
                                isNext = false;
                                break;
                            case 2 :
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                // Cleared only after onitemClick, as with isNext.
                                isPre = false;
                                break;
                        }
                        break;
                    case 1 :
                        // This is the same mapping shifted by one. For anchor a, next is (a + 1)
                        // mod 4 and previous is (a + 3) mod 4, so anchor 1 gives next 2 and
                        // previous 0.
                        int pagingNumber_1 = identifier;
                        if (isNext) {
                            pagingNumber_1 = 2;
                        }
                        if (isPre) {
                            pagingNumber_1 = 0;
                        }
                        switch (pagingNumber_1) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                isPre = false;
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                            case 3 :
                                break;
                        }
                        break;
                    case 2 :
                        int pagingNumber_2 = identifier;
                        if (isNext) {
                            pagingNumber_2 = 3;
                        }
                        if (isPre) {
                            pagingNumber_2 = 1;
                        }
                        switch (pagingNumber_2) {
                            case 0 :
                                break;
                            case 1 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                isPre = false;
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                        }
                        break;
                    // At anchor 3 the next-day slot wraps around: (3 + 1) mod 4 = 0, and the
                    // previous-day slot is (3 + 3) mod 4 = 2.
                    case 3 :
                        int pagingNumber_3 = identifier;
                        if (isNext) {
                            pagingNumber_3 = 0;
                        }
                        if (isPre) {
                            pagingNumber_3 = 2;
                        }
                        switch (pagingNumber_3) {
                            case 0 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar nCal;
                                nCal = Calendar.getInstance();
                                nCal.setTime(calendar.getTime());
                                nCal.add(Calendar.DATE, 1);
                                adapterNext = new Diary_Main_Adapter(getApplicationContext(), listContents_plus_1, isDeleteMode, isTerm, listContents);
                                adapterNext.loadData(listContents_plus_1);

                                pagingCounter = 0;
                                onitemClick(v, adapterNext, identifier, nCal, 2);
                                isNext = false;
                                break;
                            case 1 :
                                break;
                            case 2 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                Calendar fCal;
                                fCal = Calendar.getInstance();
                                fCal.setTime(calendar.getTime());
                                fCal.add(Calendar.DATE, -1);
                                adapterPre = new Diary_Main_Adapter(getApplicationContext(), listContents_minus_1, isDeleteMode, isTerm, null);
                                adapterPre.loadData(listContents_minus_1);
                                onitemClick(v, adapterPre, identifier, fCal, 2);
                                isPre = false;
                                break;
                            case 3 :
                                v = inflater.inflate(R.layout.diary_pager1, container, false);
                                adapterCurrent = new Diary_Main_Adapter(getApplicationContext(), listContents, isDeleteMode, isTerm, listContents_minus_1);
                                adapterCurrent.loadData(listContents);
                                onitemClick(v, adapterCurrent, identifier, calendar, 2);
                                break;
                        }
                        break;
                }
            }

            return v;
        }
        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);

            // Writes a placeholder entry on every save, so the saved bundle always holds at least
            // one entry.
            outState.putBoolean("dummy", true);

        }

    }
}
