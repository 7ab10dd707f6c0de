/*
 * Takes the day, baby name and birth day from the intent and keeps the day in getDate. loadList
 * reads that day's report rows for the baby and folds them through makeStatistics into one entry
 * per category, in CATEGORIES order, then hands the list to the adapter. moveDay shifts getDate
 * and reloads. The statistics field is replaced on every load and is what a row tap indexes, so it
 * must stay the same list the adapter shows.
 */
package com.GalvoNix;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvoNix.data.Report;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.data.Statistics;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdInfo;
import com.admixer.AdView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The day summary: one row per category that has records on the day, with its count and total,
 * computed from that day's report rows. The arrows move the day; a row opens Report_Detail for
 * that category, all but the drug row (8).
 */
public class Report_Main extends Activity {

	/** Categories in the order of the rows. */
	static final int[] CATEGORIES = { 0, 2, 3, 4, 5, 7, 8, 9 };

	/**
	 * Current day; the arrows move it, and each load reads and labels it.
	 */
	Date getDate;
	String currentBabyName;
	String currentBabyBirthDay;
	Report_Main_Adapter listAdapter;
	/**
	 * The same list the adapter shows, so a tapped position maps straight to its category.
	 */
	List<Statistics> statistics;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_report);
		((AdView) findViewById(R.id.ad)).setAdInfo(new AdInfo(getString(R.string.admixerCode)), this);

		Intent getintent = getIntent();
		// Arrives as yyyyMMdd text and is kept as a Date so that moveDay can add days to it.
		getDate = StringUtil.parseDate(getintent.getStringExtra("getDate"));
		currentBabyName = getintent.getStringExtra("babyName");
		currentBabyBirthDay = getintent.getStringExtra("babyBirth");

		// The first-run explanation, as the diary shows its own; a tap hides it.
		if (getintent.getBooleanExtra("isFirst", false)) {
			findViewById(R.id.faq_R).setVisibility(View.VISIBLE);
		}
		((RelativeLayout) findViewById(R.id.faq_R)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				v.setVisibility(View.GONE);
			}
		});

		listAdapter = new Report_Main_Adapter(getApplicationContext());
		((ListView) findViewById(R.id.report_list)).setAdapter(listAdapter);
		((ListView) findViewById(R.id.report_list)).setEmptyView(findViewById(R.id.empty_list_view));
		((ListView) findViewById(R.id.report_list)).setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (statistics.get(position).getCategory() == 8) return; // Report_Detail has no view for drugs
				Intent intent = new Intent(getApplicationContext(), Report_Detail.class);
				intent.putExtra("babyName", currentBabyName);
				intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);
				intent.putExtra("category", statistics.get(position).getCategory());
				// The detail screen gets the day back as yyyyMMdd text.
				intent.putExtra("getDate", StringUtil.formatDate("yyyyMMdd", getDate));
				startActivity(intent);
			}
		});

		((Button) findViewById(R.id.btn_left)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		((ImageButton) findViewById(R.id.report_btn_go_pre)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				moveDay(-1);
			}
		});
		((ImageButton) findViewById(R.id.report_btn_go_next)).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				moveDay(1);
			}
		});

		loadList();
	}

	void moveDay(int days) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(getDate);
		// Calendar rolls over months and years, so moving back from the 1st lands on the last day
		// of the previous month.
		cal.add(Calendar.DATE, days);
		getDate = cal.getTime();
		loadList();
	}

	/** Reads the day's rows of every category and shows their statistics under the date. */
	void loadList() {
		((TextView) findViewById(R.id.report_top_txt)).setText(StringUtil.formatDate(
				getSharedPreferences("mom", MODE_PRIVATE).getInt("locale", 0) == 1 ? "yyyy-MM-dd" : "yyyy년 MM월 dd일", getDate));
		ReportDAO dao = ReportDAOFactory.create(getApplicationContext());
		// Both term flags are passed as false here, while the care log passes the user's settings.
		ArrayList<Report> list = dao.readDate(StringUtil.formatDate("yyyyMMdd", getDate), currentBabyName, false, false);
		// A null result is treated as empty, which yields no statistics and leaves the empty view
		// showing.
		statistics = makeStatistics(list == null ? new ArrayList<Report>() : list);
		listAdapter.loadData(statistics);
	}

	/**
	 * One Statistics per category with records: count and summed amount (minutes for breast milk,
	 * ml for pumped milk, formula and baby food, sleep minutes from start to wake time); for
	 * diapers the pee count as count and the poop count as amount.
	 */
	List<Statistics> makeStatistics(List<Report> list) {
		List<Statistics> result = new ArrayList<Statistics>();
		for (int category : CATEGORIES) {
			int rows = 0, count = 0;
			long amount = 0;
			for (Report r : list) {
				// Legacy codes: 1 (right breast) is breast milk, 6 (poop) a diaper.
				int c = r.getCategory() == 1 ? 0 : r.getCategory() == 6 ? 5 : r.getCategory();
				if (c != category) continue;
				rows++;
				switch (category) {
				case 5:
					// For diapers the kind (pee, poop or both) is held in the end-time field.
					String kind = r.getEtime();
					// "Both" is matched by its Korean and its English text, so a row saved in
					// either language counts as one pee and one poop.
					boolean both = kind.equals("대소변") || kind.equals("Pee & Poo");
					if (both || kind.equals(getString(R.string.PEE))) count++;
					// A legacy code-6 row always counts as poop, whatever its text: a "both" row
					// plus a code-6 row with other text gives count 1 and amount 2.
					if (both || kind.equals(getString(R.string.POOP)) || r.getCategory() == 6) amount++;
					break;
				case 9:
					// Sleep rows hold the start in the date field and the wake time in the
					// end-time field; 22:30 to 01:15 the next day adds 165 minutes. A row whose
					// times do not both parse still counts but adds nothing.
					Date end = StringUtil.parseDate(r.getEtime());
					Date start = StringUtil.parseDate(r.getDate());
					if (end != null && start != null) amount += (end.getTime() - start.getTime()) / 1000 / 60;
					count++;
					break;
				default:
					// Other categories sum the stored amount as it is: two 120 ml formula rows
					// give count 2 and amount 240.
					amount += r.getAmount();
					count++;
					break;
				}
			}
			// Categories without rows are left out, so a list position is not the category's index
			// in CATEGORIES.
			if (rows == 0) continue;
			Statistics s = new Statistics();
			s.setCategory(category);
			s.setCount(count);
			// The amount goes out as text, for example "240", while the count stays numeric.
			s.setAmount(String.valueOf(amount));
			result.add(s);
		}
		return result;
	}
}
