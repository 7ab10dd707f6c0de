/*
 * Binds a list of Report rows to list-item views, one row per entry, and reuses inflated views
 * through a ViewHolder kept in each view's tag. loadData swaps in a new list and tells the list to
 * redraw. getCount reports zero until then, while getItem and getView expect the list to be set.
 * getView clears the three text fields and writes the HH:mm time. It then fills the rest by the
 * row's numeric category: an amount with a minute or ml suffix, a pair of O/X marks for category
 * 5, free text for 7, and for 9 a start-to-end time span with the elapsed duration.
 */
package com.GalvoNix;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.GalvoNix.data.Report;
import com.GalvoNix.utils.StringUtil;

import java.util.Calendar;
import java.util.List;

class Report_Detail_Adapter extends BaseAdapter {
	/**
	 * Null until loadData is called; getCount treats null as empty, but getItem and getView index
	 * into it directly.
	 */
	public List<Report> data = null; /******** reference to Array of Values ******/
	public LayoutInflater mInflater;
	Context context = null;
	
    public Report_Detail_Adapter(Context c) {
    	mInflater = LayoutInflater.from(c);
    	context = c;
    }
    /**
     * Only the reference is stored; notifyDataSetChanged makes the attached list view call
     * getCount and getView again.
     */
    public void loadData(List<Report> data) {
    	this.data = data;
		notifyDataSetChanged();
	}
    
    @Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order rather than identifying a
		// particular Report.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflation and findViewById happen only when no recycled view is offered; a recycled view
		// already carries its holder in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.detail_report_item, null);

			holder = new ViewHolder();
			holder.time = (TextView) convertView.findViewById(R.id.time);
			
			holder.item1 = (TextView) convertView.findViewById(R.id.item1);
			holder.item2 = (TextView) convertView.findViewById(R.id.item2);
			holder.disappear =(LinearLayout) convertView.findViewById(R.id.disappear); 
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		Report row = data.get(position);

		// Views are recycled, so text from an earlier row would otherwise remain in any field the
		// category branch below does not set, such as item2 outside category 5.
		holder.time.setText(null);
		holder.item1.setText(null);
		holder.item2.setText(null);
		holder.time.setText(StringUtil.formatDate("HH:mm", row.getDate()));
		// Category 0 shows the amount in minutes; 2, 3 and 4 all show it in ml; any other unlisted
		// category leaves only the time filled.
		switch (row.getCategory()) {
		  case 0: 
			  // 모유량 측정 
			  holder.disappear.setVisibility(View.GONE);
			  holder.item1.setText(row.getAmount()+context.getString(R.string.MINUTE));
			 break; 
		  case 2: 
			  holder.disappear.setVisibility(View.GONE);
              holder.item1.setText(row.getAmount()+"ml");
			 break;
		  case 3: 
			  holder.disappear.setVisibility(View.GONE);
              holder.item1.setText(row.getAmount()+"ml");
			 break;
		  case 4: 
			  holder.disappear.setVisibility(View.GONE);
              holder.item1.setText(row.getAmount()+"ml");
			 break;
		  case 5:
			  // Category 5 shows the second column; etime is compared with three fixed values to
			  // set O/X in item1 and item2, and if none matches both stay blank from the reset
			  // above.
			  holder.disappear.setVisibility(View.VISIBLE);
			  if (row.getEtime().equals("소변")) {
			  holder.item1.setText("O");
			  holder.item2.setText("X");
			  }
			  
			  if (row.getEtime().equals("대변")) {
			  holder.item1.setText("X");
			  holder.item2.setText("O");
			  }

			  if (row.getEtime().equals("대소변")) {
				  holder.item1.setText("O");
				  holder.item2.setText("O");
				  }	
			 break; 
		  case 7:
			  holder.disappear.setVisibility(View.GONE);
			  holder.item1.setText(row.getEtc());
			 break; 
		  case 9: 
			  holder.disappear.setVisibility(View.GONE);
	  		  // 수면 훈련  
			  long sec = 0;
			  long hour = 0;
			  long diff = 0;
			  // A non-empty etime is taken as the end timestamp; an empty one means the session is
			  // open, and the else branch shows the start time followed by the NO_MEMO string.
			  if(row.getEtime().length() > 0) {
				  Calendar ds1 = Calendar.getInstance();
				  Calendar ds2 = Calendar.getInstance();
				  // 시작 
				  ds1.setTime(StringUtil.parseDate(row.getDate()));
				  // 종료
				  ds2.setTime(StringUtil.parseDate(row.getEtime()));
				  // Elapsed whole seconds from start to end, e.g. 22:10 to 23:45 gives 5700 s, so
				  // hour = 1 and diff = 95 - 60 = 35 minutes.
				  sec = (ds2.getTimeInMillis() - ds1.getTimeInMillis())/1000;
				  // 시 
				  hour = sec/3600;
				  // 분
				  diff = (sec/60)-(hour*60);
				  
				  // These start and end parts replace the plain HH:mm written earlier with a
				  // "start ~ end" span in each branch below.
				  String hours1 = StringUtil.formatDate("HH", StringUtil.parseDate(row.getEtime()));
				  String minute1 = StringUtil.formatDate("mm", StringUtil.parseDate(row.getEtime()));
				  String hours2 = StringUtil.formatDate("HH", StringUtil.parseDate(row.getDate()));
				  String minute2 = StringUtil.formatDate("mm", StringUtil.parseDate(row.getDate()));
				  // Zero hours shows minutes only; otherwise zero leftover minutes shows hours
				  // only, else both, so the 5700 s example reads 1 HOUR3 35 MINUTE.
				  switch((int)hour) {
				  case 0 :
					  //분단위 까지 표현
					  holder.time.setText(Html.fromHtml(hours2+":"+minute2+" ~ "+hours1+":"+minute1));
					  holder.item1.setText(Html.fromHtml(diff+context.getString(R.string.MINUTE)));
					  break;
				  default:
					  switch((int)diff) {
					  case 0 : 
						  // 시간단위까지만 표현 
						  holder.time.setText(Html.fromHtml(hours2+":"+minute2+" ~ "+hours1+":"+minute1));
						  holder.item1.setText(Html.fromHtml(hour+context.getString(R.string.HOUR3)));
						  break;
					  default : 
						  // 분과 시간 모두 표현 
						  holder.time.setText(Html.fromHtml(hours2+":"+minute2+" ~ "+hours1+":"+minute1));
						  holder.item1.setText(Html.fromHtml(hour+context.getString(R.string.HOUR3)+" " + diff +context.getString(R.string.MINUTE)));
						  break;
					  }
					  break;
				  }
				  
			  } else {
				  //미완료 
				  String hours = StringUtil.formatDate("HH", StringUtil.parseDate(row.getDate()));
				  String minute = StringUtil.formatDate("mm", StringUtil.parseDate(row.getDate()));
				  holder.time.setText(hours+":"+minute+" ~ "+context.getString(R.string.NO_MEMO));
			  }
			  break;
		default :
			break;
		}
		return convertView;
	}

	/**
	 * Child views cached per inflated row so findViewById runs once per view instead of on every
	 * bind.
	 */
	static class ViewHolder {
		TextView time;
		TextView item1;
		TextView item2;
		LinearLayout disappear;
	}
}
