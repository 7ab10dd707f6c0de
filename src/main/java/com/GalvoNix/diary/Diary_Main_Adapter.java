/*
 * Turns a list of Report records into list rows showing a time, a memo, a label and icon chosen by
 * category, and optionally the time gap to the neighbouring record. loadData sets the rows to show
 * and asks the list to redraw, and getView then reads them by position. Delete-mode check state is
 * kept in isCheckedConfrim, which is sized once from the constructor's list. setChecked and
 * setAllChecked change that state, and getChecked reads it back. When term is on, the first entry
 * of data_pre gives the last row its gap.
 */
package com.GalvoNix.diary;

import android.content.Context;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.GalvoNix.R;
import com.GalvoNix.data.Report;
import com.GalvoNix.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

class Diary_Main_Adapter extends BaseAdapter { 
	   /**
	    * Rows actually shown, set only by loadData; while it is null getCount reports 0 and the
	    * list draws nothing.
	    */
	   public List<Report> data = null;
	   /**
	    * Only its first element is ever read, as the earlier record for the last row's gap.
	    */
	   public List<Report> data_pre = null;
	   
	   public LayoutInflater mInflater = null;
	   boolean isDeleteMode;
	   /**
	    * Only its size is used here, to size isCheckedConfrim.
	    */
	   public ArrayList<Report> sArrayList  = new ArrayList<Report>();
	   /**
	    * One flag per position of the constructor's list, with a length fixed at construction;
	    * setChecked and delete-mode getView index it by row position, so positions must stay below
	    * this length.
	    */
	   public boolean[] isCheckedConfrim ;
	   /**
	    * Key and value are both the toggled position, and a repeated put keeps one entry, so this
	    * holds every position ever toggled, including ones toggled back off.
	    */
	   SparseIntArray map = new SparseIntArray();

	   Context context;
	   /**
	    * When true, each row replaces its arrow with the time gap to the neighbouring record.
	    */
	   boolean term;

	    /**
	     * isDeleteMode and term are fixed for the adapter's lifetime; a different mode needs a new
	     * adapter.
	     */
	    public Diary_Main_Adapter(Context c,ArrayList<Report> listContents,boolean isDeleteMode,boolean term,ArrayList<Report> listContents_minus){
	        mInflater = LayoutInflater.from( c );
	        this.sArrayList = listContents ;
	        this.data_pre = listContents_minus;
	        this.isCheckedConfrim = new boolean[sArrayList.size()];
	        this.context = c;
	        this.isDeleteMode =isDeleteMode; 
	        this.term = term;
	    }
	    
	    /**
	     * Sets every flag but does not call notifyDataSetChanged, so visible rows only reflect it
	     * once the list redraws.
	     */
	    public void setAllChecked(boolean ischeked){
	    	int tempSize = isCheckedConfrim.length;
	    	
	    	for(int i=0;i<tempSize;i++){
	    		isCheckedConfrim[i] = ischeked;
	    	}
	    }
	    /**
	     * Flips the flag, so two calls on one position restore it, while map still records that
	     * position.
	     */
	    public void setChecked(int position){
	    	map.put(position, position);
	    	isCheckedConfrim[position] =!isCheckedConfrim[position] ;
	    }
	    public SparseIntArray getPosition(){
	    	return map;
	    }
	    /**
	     * Collects the indexes of set flags in ascending order, e.g. flags [false, true, true]
	     * give [1, 2], and an empty list when none are set.
	     */
	    public ArrayList<Integer> getChecked() {

				int tempSize = isCheckedConfrim.length;
				ArrayList<Integer> mArrayList = new ArrayList<Integer>();

				for(int i=0;i<tempSize;i++){
					if(isCheckedConfrim[i] == true){
						mArrayList.add(i);
					}
				}
				return mArrayList;
	    	 
	    }
	    /**
	     * Keeps the caller's list by reference, so later changes to that list show up on the next
	     * redraw.
	     */
	    public void loadData(List<Report> lst) {
	        this.data = lst;
	        notifyDataSetChanged();
	    }

	    @Override
	    public int getCount() {
	        return data == null ? 0 : data.size();
	    }
	    @Override
	    public Object getItem(int position) {
	        // These by-position accessors all read data directly, so they need loadData to have
	        // run and position to be within data's size.
	        return data.get(position);
	    }
	    
	    public int getId(int position) {
	        return data.get(position).getId();
	    }
	    public Object getDay(int position) {
	        return data.get(position).getDate();
	    }
	    public Object getName(int position) {
	        return data.get(position).getName();
	    }
	    public int getCategory(int position) {
	        return data.get(position).getCategory();
	    }

	    @Override
	    public long getItemId(int position) {
	        // The id is just the position, so ids follow row order rather than the record's own
	        // id, which getId returns.
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        // View-holder pattern: child views are looked up once per inflated row and reused
	        // whenever the list recycles that row.
	        final ViewHolder holder;
	        if (convertView != null) {
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	            // Inflated without a parent; the tag set below is what lets a recycled convertView
	            // skip the findViewById calls.
	            convertView = mInflater.inflate(R.layout.diary_item, null);
	            holder = new ViewHolder();
	            holder.report_name = (TextView)convertView.findViewById(R.id.report_name);
	            holder.report_date = (TextView)convertView.findViewById(R.id.report_date);
	            holder.report_time = (TextView)convertView.findViewById(R.id.report_time);
	            holder.report_check = (CheckBox)convertView.findViewById(R.id.report_check);
	            holder.report_image = (ImageView)convertView.findViewById(R.id.report_image);
	            holder.report_arrow = (ImageView)convertView.findViewById(R.id.arrow);
	            holder.report_rel = (RelativeLayout)convertView.findViewById(R.id.history_item_parent_layout);
	            holder.report_term = (RelativeLayout)convertView.findViewById(R.id.term_layout);
	            holder.report_term_txt = (TextView)convertView.findViewById(R.id.term_txt);
	            convertView.setTag(holder);
	        }

	       // In delete mode the checkbox is neither clickable nor focusable, so taps reach the
	       // list row, and its state comes from isCheckedConfrim. Otherwise it is hidden.
	       if(isDeleteMode == true){

		       holder.report_check.setClickable(false);
		       holder.report_check.setFocusable(false);
		       holder.report_check.setChecked(isCheckedConfrim[position]); 

	       }else{
		       holder.report_check.setVisibility(View.GONE);
	       }
	       
	       
	      
	       final Report row = data.get(position); 
	       // A recycled view may still show another row's gap, so each row starts without one.
	       holder.report_arrow.setVisibility(View.VISIBLE);
	       holder.report_term.setVisibility(View.GONE);
	       try{
	    	   // Term mode shows the gap between this row and the next one in data. On the last
	    	   // row, position+1 is out of range and the exception jumps to the catch, which uses
	    	   // the first entry of data_pre instead. If that also fails, the row shows no gap.
	    	   if(term == true){
	    		    // The gap is this row's date minus the next row's, so it is positive when data
	    		    // is ordered newest first.
	    		    final Report nextRow = data.get(position+1); 
		    		Calendar startDate = Calendar.getInstance();
		    		Calendar endDate = Calendar.getInstance();
		    		startDate.setTime(StringUtil.parseDate(nextRow.getDate()));
		    		endDate.setTime(StringUtil.parseDate(row.getDate()));
		    			// Adds 5 ms and truncates to whole seconds, e.g. 90,000 ms gives 90 s, so
		    			// 1 minute, 30 seconds and hour 0.
		    			int second = (int) ((endDate.getTimeInMillis() - startDate.getTimeInMillis() +5)/1000);
		    			int minute = second/60;
		    			int hour = minute/60;
		    			minute = minute%60;
		    			second = second%60;
		    			holder.report_arrow.setVisibility(View.GONE);
	    				holder.report_term.setVisibility(View.VISIBLE);
		    			// With no full hour: 1 minute 30 seconds prints minutes and seconds, 0
		    			// minutes 45 seconds prints seconds only, and 5 minutes 0 seconds (or 0
		    			// and 0) prints minutes only. With hours, e.g. 2 h 3 min, seconds are
		    			// dropped.
		    			switch(hour){
		    			case 0:
		    				if(minute != 0 && second != 0){
		    					holder.report_term_txt.setText(minute +"분" +" " +second +"초");
		    				}else if(minute == 0 && second != 0){
		    					holder.report_term_txt.setText(second +"초");
		    				}else{
		    					holder.report_term_txt.setText(minute +"분");
		    				}
		    				break;
		    			default:
	    					holder.report_term_txt.setText(hour +"시간" +" " +minute +"분");
	    					break;

		    			}
		    			
		    	   
	    	   }
	       
	       
	       
	  
	       
			}catch(Exception e){
				// This is reached from any exception inside the term block, not only the
				// out-of-range next row, and never when term is false, since nothing in the try
				// can throw then.
				if(data_pre != null){
					try{
						    final Report row_pre = data_pre.get(0); 

				    		 Calendar startDate_pre = Calendar.getInstance();
				    		 Calendar endDate_pre = Calendar.getInstance();
				 			 startDate_pre.setTime(StringUtil.parseDate(row_pre.getDate()));
		    		  		 endDate_pre.setTime(StringUtil.parseDate(row.getDate()));

				    			// Same rounding and formatting as above, measured from data_pre's
				    			// first record to this row.
				    			int second_pre = (int) ((endDate_pre.getTimeInMillis() - startDate_pre.getTimeInMillis() +5)/1000);
			    					int minute_pre = second_pre/60;
					    			int hour_pre = minute_pre/60;
					    			minute_pre = minute_pre%60;
					    			second_pre = second_pre%60;
					    			
					    			holder.report_arrow.setVisibility(View.GONE);
					    			holder.report_term.setVisibility(View.VISIBLE);
					    			switch(hour_pre){
					    			case 0:
					    				if(minute_pre != 0 && second_pre != 0){
					    					holder.report_term_txt.setText(minute_pre +"분" +" " +second_pre +"초");
					    				}else if(minute_pre == 0 && second_pre != 0){
					    					holder.report_term_txt.setText(second_pre +"초");
					    				}else{
					    					holder.report_term_txt.setText(minute_pre +"분");
					    				}
					    				break;
					    			default:

					    					holder.report_term_txt.setText(hour_pre +"시간" +" " +minute_pre +"분");

				    					break;

					    			}

					}catch(Exception e2){
						
					}
					
				}
				
			}
	
	     
       
	       	// Clears the content fields so a recycled row does not keep an earlier record's values
	       	// when the branches below leave a field unset, e.g. an empty memo.
	       	holder.report_image.setImageDrawable(null);
	        holder.report_date.setText(null);
	        holder.report_time.setText(null);
	        holder.report_name.setText(null);
	        holder.report_time.setSelected( true );


		// Alternates backgrounds by parity: rows 0, 2, 4 get the pink selector and odd rows the
		// plain one.
		if(position%2==0){
			holder.report_rel.setBackgroundResource(R.drawable.list_item_selector_pink);     	
		}else{
			holder.report_rel.setBackgroundResource(R.drawable.list_item_selector);
		}
	       
		

       
	       
	       


		// A non-empty Stime is appended right after the row's HH:mm, and the whole text is
		// coloured through an HTML font tag.
		if(row.getStime().length() > 0){
	        String hh = StringUtil.formatDate("HH", StringUtil.parseDate(row.getDate()));
	        String mm = StringUtil.formatDate("mm", StringUtil.parseDate(row.getDate()));
	        holder.report_time.setText(Html.fromHtml("<font color=#e2439a>" +hh +":" +mm +row.getStime() +"</font>"));
	        

	        // Failures reading the memo are swallowed, leaving the date view blank.
	        try{
		       	if(row.getMemo().length()!=0){
		        	holder.report_date.setText(row.getMemo());
		       	}
	        }catch(Exception e){;}
	        }else{
	        	// Any exception here, from parsing the date or reading the memo, leaves the time
	        	// and memo views blank rather than failing the row.
	        	try{

	       	  	 String hh = StringUtil.formatDate("HH", StringUtil.parseDate(row.getDate()));
			       String mm = StringUtil.formatDate("mm", StringUtil.parseDate(row.getDate()));
			       holder.report_time.setText(hh+":"+mm);


			      	if(row.getMemo().length()!=0){
			               holder.report_date.setText(row.getMemo());
			       	}
	        		
	        	}catch(Exception e){
	        		 
	        	}
	          
		}

	       
	       // Category picks the label and icon; a category outside 0 to 9 leaves both as cleared
	       // above.
	       switch(row.getCategory()){
	       case 0://모유
	    	   try{

    			   // Compares etc with three string resources to choose side-specific label and
    			   // icon; any other etc gets the generic label. An exception here leaves the row
    			   // without label or icon.
    			   if(row.getEtc().equals(context.getString(R.string.LEFT_MOYU)) ){//왼쪽
		       			holder.report_name.setText(context.getString(R.string.LEFT_MOYU));
			       		holder.report_image.setImageResource(R.drawable.icon_left_milk_nor);

		       		   }else if(row.getEtc().equals(context.getString(R.string.BOTH_MOYU)) ){//양쪽
		       			holder.report_name.setText(context.getString(R.string.BOTH_MOYU));
			       		holder.report_image.setImageResource(R.drawable.icon_milk_nor);	
		       		   }else if(row.getEtc().equals(context.getString(R.string.RIGHT_MOYU)) ){//오른쪽
		       			holder.report_name.setText(context.getString(R.string.RIGHT_MOYU));
			       		holder.report_image.setImageResource(R.drawable.icon_right_milk_nor);	
		       		   }else{//일반수유
		       			holder.report_name.setText(context.getString(R.string.MOYU));
			       		holder.report_image.setImageResource(R.drawable.icon_milk_nor);	
		       		   }
	    		   
	    		   
	    	   }catch(Exception e){
	    		   
	    	   }
	       	break;
	       case 1://오른쪽수유
	       		holder.report_name.setText(context.getString(R.string.RIGHT_MOYU));
	       		holder.report_image.setImageResource(R.drawable.icon_right_milk_nor);
	       	break;
	       case 2://유축
	       		holder.report_name.setText(context.getString(R.string.SAVED_MOYU));
	       		holder.report_image.setImageResource(R.drawable.icon_saved_milk_nor);
	       	break;
	       case 3://분유
	       		holder.report_name.setText(context.getString(R.string.DRY_MILK));
	       		holder.report_image.setImageResource(R.drawable.icon_dry_milk_nor);
	       	break;
	       // This and the later text categories show a fixed label unless etc is non-empty, in
	       // which case etc itself becomes the label.
	       case 4://이유식
	       		holder.report_name.setText(context.getString(R.string.EU));
	       		if(row.getEtc().length() > 0){
	       			holder.report_name.setText(row.getEtc()  );
		       	}
	       		holder.report_image.setImageResource(R.drawable.icon_baby_food_nor);
	       	break;
	       // Here etime holds text, not a time: matching the PEE resource shows that label, other
	       // non-empty text is shown as is, and empty text falls back to the DIAPER label. The
	       // icon is set first, so it stays even if a later step throws.
	       case 5://기저귀
    	   		try{

       			holder.report_image.setImageResource(R.drawable.icon_poo_nor);
	       			if(row.getEtime().equals(context.getString(R.string.PEE))){//소변이면
		       				holder.report_name.setText(context.getString(R.string.PEE));  
			       	}else if(row.getEtime().length() != 0){
			       			holder.report_name.setText(row.getEtime());
				       	}else{
				       		holder.report_name.setText(context.getString(R.string.DIAPER));
			       	}
	    		   
	    	   }catch(Exception e){
	    		   
	    	   }
	       	break;
	       case 6://대변
	       		holder.report_name.setText(context.getString(R.string.POOP));
	       		holder.report_image.setImageResource(R.drawable.icon_poo_nor);
	       	break;
	       case 7://기타
	       		holder.report_name.setText(context.getString(R.string.ETC));
	       		if(row.getEtc().length() > 0){
	       			holder.report_name.setText(row.getEtc() );
		       	}
	       		holder.report_image.setImageResource(R.drawable.icon_etc_nor);
	       	break;
	       case 8://약물
	       		holder.report_name.setText(context.getString(R.string.DRUG));
	       		if(row.getEtc().length() > 0){
	       			holder.report_name.setText(row.getEtc());
		       	}
	       		holder.report_image.setImageResource(R.drawable.icon_drug_nor);
	       	break;
	       // A non-empty etime is treated as an end time: the row shows start to end with a
	       // duration and the wake-up icon. Without one it shows the start time with the NO_MEMO
	       // text and the sleep icon.
	       case 9://기상과 수면
	       		holder.report_name.setText(context.getString(R.string.SLEEP));
	       		
	       		
	       		if(row.getEtime().length() > 0){

		        Calendar c1 = Calendar.getInstance();
		        Calendar c2 = Calendar.getInstance();
		        
		        c1.setTime(StringUtil.parseDate(row.getDate()));
		        c2.setTime(StringUtil.parseDate(row.getEtime()));

		       
		        // Whole seconds from start to end, e.g. start 22:10 and end 23:55 give 6300 s, so
		        // h = 1, hToM = 60 and m = 105 - 60 = 45.
		        long diffSec = (c2.getTimeInMillis() - c1.getTimeInMillis()) / 1000;
		        
		        final long h = diffSec / 3600;
		        final long hToM = h * 60;
		        final long m = diffSec / 60 - hToM;
		        
		        
			       String hh = StringUtil.formatDate("HH", StringUtil.parseDate(row.getEtime()));
			       String mm = StringUtil.formatDate("mm", StringUtil.parseDate(row.getEtime()));
			       
			       String shh = StringUtil.formatDate("HH", StringUtil.parseDate(row.getDate()));
			       String smm = StringUtil.formatDate("mm", StringUtil.parseDate(row.getDate()));
			       
			       
			       // With h = 0 only minutes are shown, with whole hours and m = 0 only hours, and
			       // otherwise both, e.g. 1 HOUR3 and 45 MINUTE for the example above.
			       switch((int) h){
			       case 0:
			       		holder.report_time.setText(Html.fromHtml(shh+":"+smm+" ~ "+hh+":"+ mm +" (" +m +context.getString(R.string.MINUTE)+")"));
			       		
			    	   
			    	   break;
			       default:
			    	   switch((int) m){
			    	   case 0:

				       		holder.report_time.setText(Html.fromHtml(shh+":"+smm+" ~ "+hh+":"+ mm +" (" +h+context.getString(R.string.HOUR3)+")"));
				       		
				    	   break;
			    	   default:

				       		holder.report_time.setText(Html.fromHtml(shh+":"+smm+" ~ "+hh+":"+ mm +" (" +h+context.getString(R.string.HOUR3)+" " +m+context.getString(R.string.MINUTE)+")"));
				       		
				    	   break;
			    	   }
			    	   
			    	   break;
			    	   
			       }
			       
			       holder.report_image.setImageResource(R.drawable.icon_wake_up_nor) ; 
	       		}else{
	       			
	       		       String hh = StringUtil.formatDate("HH", StringUtil.parseDate(row.getDate()));
	       		       String mm = StringUtil.formatDate("mm", StringUtil.parseDate(row.getDate()));
	       		       
	       			holder.report_time.setText(hh+":"+ mm +" ~ " +context.getString(R.string.NO_MEMO) );
	       			holder.report_image.setImageResource(R.drawable.icon_sleep_nor);
	       		}
	        
	       	break;
	       }
	        
	        
	        return convertView;
	    }
	    
	    /**
	     * Parses both strings as yyyyMMddHHmmss and returns whole days between them, truncated
	     * toward zero, so a 47-hour span gives 1. Text that doesn't match the pattern makes parse
	     * throw, and that is passed to the caller.
	     */
	    public static long diffOfDate(String begin, String end) throws Exception
	    {
	        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");

	        Date beginDate = formatter.parse(begin);
	        Date endDate = formatter.parse(end);
	        
	        long diff = endDate.getTime() - beginDate.getTime();
	        long diffDays = diff / (24 * 60 * 60 * 1000);

	        return diffDays;
	    }

	    /**
	     * Child views of one row, filled once when the row is inflated and then carried in the
	     * row's tag.
	     */
	    static class ViewHolder {
	        TextView report_name;
	        TextView report_date;
	        TextView report_time;
	        TextView report_term_txt;
	        TextView report_del;
	        ImageView report_image;
	        ImageView report_arrow;
	        CheckBox report_check;
	        RelativeLayout report_rel;
	        RelativeLayout report_term;
	    }
	   
	    
	    
	}
