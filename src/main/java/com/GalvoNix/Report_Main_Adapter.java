/*
 * Binds a list of Statistics summaries to list-item views, using the same loadData, null-safe
 * getCount and tag-held ViewHolder recycling as the detail adapter. getView clears the icon,
 * subject and content, then chooses all three by category. Most categories show an amount with a
 * unit plus a count of times. Category 5 shows pee and poop tallies, 7 and 8 show a count only,
 * and 9 turns a minute total into days, hours and minutes.
 */
package com.GalvoNix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalvoNix.data.Statistics;

import java.util.List;

class Report_Main_Adapter extends BaseAdapter {
	/**
	 * Null until loadData is called; only getCount guards against that.
	 */
	public List<Statistics> data = null; /******** reference to Array of Values ******/
	public LayoutInflater mInflater;
	Context context = null;
	
    public Report_Main_Adapter(Context c) {
    	mInflater = LayoutInflater.from(c);
    	context = c;
    }
    public void loadData(List<Statistics> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.detail_report_main_item, null);

			holder = new ViewHolder();
			// Resource id 
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.subject = (TextView) convertView.findViewById(R.id.subject);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();
		
		Statistics row = data.get(position);
		
		// Reset because rows are recycled; category 8 sets no icon, so it shows none instead of a
		// previous row's image, and unknown categories show blank rows.
		holder.icon.setImageDrawable(null);
		holder.subject.setText(null);
		holder.content.setText(null);
		 
		switch (row.getCategory()) {
		  case 0: 
			  holder.icon.setImageResource(R.drawable.icon_etc_nor);
			  holder.subject.setText(context.getString(R.string.MOYU_AMOUNT));
			  holder.content.setText(row.getAmount()+context.getString(R.string.MINUTE)+" ("+row.getCount()+context.getString(R.string.TIMES)+")");
			 break; 
		  case 2: 
			  holder.icon.setImageResource(R.drawable.icon_saved_milk_nor);
			  holder.subject.setText(context.getString(R.string.SAVED_MOYU));
              holder.content.setText(row.getAmount()+"ml ("+row.getCount()+context.getString(R.string.TIMES)+")");
			 break;
		  case 3: 
			  holder.icon.setImageResource(R.drawable.icon_dry_milk_nor);
			  holder.subject.setText(context.getString(R.string.DRY_MILK));
              holder.content.setText(row.getAmount()+"ml ("+row.getCount()+context.getString(R.string.TIMES)+")");
			 break;
		  case 4: 
			  holder.icon.setImageResource(R.drawable.icon_baby_food_nor);
			  holder.subject.setText(context.getString(R.string.EU));
              holder.content.setText(row.getAmount()+"ml ("+row.getCount()+context.getString(R.string.TIMES)+")");
			 break;
		  case 5: 
			  holder.icon.setImageResource(R.drawable.icon_poo_nor);
			  holder.subject.setText(context.getString(R.string.DIAPER));
			  holder.content.setText(row.getAmount()+context.getString(R.string.MINUTE)+" ("+row.getCount()+context.getString(R.string.TIMES)+")");
			  // This text is what stays displayed for category 5: count is shown as the PEE tally
			  // and amount as the POOP tally, each with the TIMES suffix.
			  holder.content.setText(context.getString(R.string.PEE)+" : "+row.getCount()+context.getString(R.string.TIMES) +" / "+ context.getString(R.string.POOP)+" : "+row.getAmount()+context.getString(R.string.TIMES));
			 
			 break; 
		  case 7:
			  holder.icon.setImageResource(R.drawable.icon_etc_nor);
			  holder.subject.setText(context.getString(R.string.ETC));
			  holder.content.setText(row.getCount()+context.getString(R.string.TIMES));
			 break; 
		  case 9: 
	  		  // 수면 훈련(9)
			  holder.icon.setImageResource(R.drawable.icon_sleep_nor);
			  holder.subject.setText(context.getString(R.string.SLEEP));
			  // The cast binds before the multiplication, so the parsed minute total is truncated
			  // first, e.g. "90.7" gives 90 minutes and sec = 5400; a non-numeric amount makes
			  // parseFloat throw.
			  int sec = (int) Float.parseFloat(row.getAmount())*60;
			  // Splits sec into whole days, then hours and minutes of the remainder, e.g. 5400 s
			  // gives day 0, time 1, minute 30, and 90000 s gives day 1, time 1, minute 0.
			  int day = sec/(60*60*24);
			  int time = (sec - ( day * 60 * 60 * 24)) /3600 ;
			  int minute = (sec - ( day * 60 * 60 * 24) - (time*3600))/60;
			  int second = sec%60;
			  // Days appear only when at least one; with none, a zero hour count shows minutes
			  // alone, and otherwise a zero minute count is dropped, e.g. 5400 s reads 1 HOUR3 30
			  // MINUTE (count TIMES).
			  switch(day) {
			  case 0:
				  // 일 단위는 없다. 시간으로 계산해주면 됨.
				  switch(time) {
				  case 0: 
					  // 시 단위 없이 분 처리로 이동  
					  holder.content.setText(minute+context.getString(R.string.MINUTE)+" ("+row.getCount()+context.getString(R.string.TIMES)+")");
					  break;
				  default:
					  // 분이 0이면 분 표시는 생략
					  holder.content.setText(time+context.getString(R.string.HOUR3)+" "+(minute==0?"":minute+context.getString(R.string.MINUTE)+" ")+"("+row.getCount()+context.getString(R.string.TIMES)+")");
					  break;
				  }
				  break;
			  default:
				  // With days present, hours are always shown and zero minutes are dropped, so
				  // 90000 s reads 1 DAYS 1 HOUR3 (count TIMES).
				  holder.content.setText(day+context.getString(R.string.DAYS)+" "+time+context.getString(R.string.HOUR3)+" "+(minute==0?"":minute+context.getString(R.string.MINUTE)+" ")+"("+row.getCount()+context.getString(R.string.TIMES)+")");
				  break;
			  }
			 break;
		  case 8: 
			  //약(8) 
			  holder.subject.setText(context.getString(R.string.DRUG));
			  holder.content.setText(row.getCount()+context.getString(R.string.TIMES));
			 break;
		default :
			break;
		}
		return convertView;
	}

	/**
	 * Child views found once per inflated row and reused through the view's tag on each later
	 * bind.
	 */
	static class ViewHolder {
		ImageView icon;
		TextView subject;
		TextView content;
	}
}
