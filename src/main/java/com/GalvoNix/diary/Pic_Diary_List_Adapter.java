/*
 * Shows picture-diary entries as list rows, each with a picture read from external storage, the
 * entry's content and its date followed by a weekday suffix. loadData sets the rows and getView
 * fills each one, looking up a .jpg and then a .png named after the entry's image. Check state
 * uses the same scheme as the report list: isCheckedConfrim is sized from the constructor's list,
 * changed by setChecked or setAllChecked and read by getChecked. Construction initializes the
 * shared ImageLoader with a default configuration built from the given context.
 */
package com.GalvoNix.diary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalvoNix.R;
import com.GalvoNix.data.Diary;
import com.GalvoNix.utils.StringUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("UseSparseArrays")
class Pic_Diary_List_Adapter extends BaseAdapter { 
	   /**
	    * Rows shown, set only by loadData; while it is null getCount returns 0.
	    */
	   public List<Diary> data = null;
	   public LayoutInflater mInflater = null;
	   /**
	    * Only its size is used, to fix the length of isCheckedConfrim.
	    */
	   public ArrayList<Diary> sArrayList  = new ArrayList<Diary>();
	   /**
	    * One check flag per position of the constructor's list; getView reads it for every row, so
	    * each shown position must be below its length.
	    */
	   public boolean[] isCheckedConfrim ;
	   SparseIntArray map = new SparseIntArray();

	   Context context;
	   /**
	    * ImageLoader.getInstance returns one shared loader, so it is the same object in every
	    * adapter.
	    */
	   ImageLoader imageLoader = ImageLoader.getInstance();
	   /**
	    * Reused by each getView call and left holding the last file checked.
	    */
	   File imageFile = null;
	    public Pic_Diary_List_Adapter(Context c,ArrayList<Diary> listContents){
	        mInflater = LayoutInflater.from( c );
	        this.sArrayList = listContents ;
	        this.isCheckedConfrim = new boolean[sArrayList.size()];
	        this.context = c;
			imageLoader.init(ImageLoaderConfiguration.createDefault(c));

	    }
	    
	    /**
	     * Sets every flag without notifying the list, so rows change only on the next redraw.
	     */
	    public void setAllChecked(boolean ischeked){
	    	int tempSize = isCheckedConfrim.length;
	    	
	    	for(int i=0;i<tempSize;i++){
	    		isCheckedConfrim[i] = ischeked;
	    	}
	    }
	    /**
	     * Flips the flag for position and records it in map, which keeps positions even after they
	     * are toggled back off.
	     */
	    public void setChecked(int position){
	    	map.put(position, position);
	    	isCheckedConfrim[position] =!isCheckedConfrim[position] ;
	    }
	    public SparseIntArray getPosition(){
	    	return map;
	    }
	    /**
	     * Returns indexes of set flags in ascending order, or an empty list if none are set.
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
	     * Keeps the given list by reference and asks the list to redraw.
	     */
	    public void loadData(List<Diary> lst) {
	        this.data = lst;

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
	    
	    /**
	     * These by-position accessors need loadData to have run and position to be within data's
	     * size.
	     */
	    public int getId(int position) {
	        return data.get(position).getId();
	    }
	    public Object getDay(int position) {
	        return data.get(position).getDate();
	    }
	    
	    public Object getContent(int position) {
	        return data.get(position).getContent();
	    }
	    public Object getWeather(int position) {
	        return data.get(position).getWeather();
	    }
	    public Object getFeeling(int position) {
	        return data.get(position).getFeelings();
	    }
	    
	    public Object getPic(int position) {
	        return data.get(position).getImage();
	    }

	    @Override
	    public long getItemId(int position) {
	        // The id is the row position, not the entry's id, which getId gives.
	        return position;
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {
	        ViewHolder holder;
	        if (convertView != null) {
	            holder = (ViewHolder) convertView.getTag();
	        } else {
	            convertView = mInflater.inflate(R.layout.pic_item, null);
	            holder = new ViewHolder();
	            holder.report_name = (TextView)convertView.findViewById(R.id.report_name);
	            holder.report_date = (TextView)convertView.findViewById(R.id.report_date);
	            holder.report_check = (CheckBox)convertView.findViewById(R.id.report_check);
	            holder.report_image = (ImageView)convertView.findViewById(R.id.report_image);
	            convertView.setTag(holder);
	        }

	       // The checkbox here is never hidden; taps pass to the row, and its state always comes
	       // from the flags.
	       holder.report_check.setClickable(false);
	       holder.report_check.setFocusable(false);
	       holder.report_check.setChecked(isCheckedConfrim[position]); 
	      
	       final Diary row = data.get(position); 
	       
	       
	      
	        // Picture and text are reset first so a recycled row doesn't briefly show the previous
	        // entry.
	        holder.report_image.setVisibility(View.INVISIBLE);
	        holder.report_date.setText(null);
	        holder.report_name.setText(null);
	        // The picture is looked up by image name under Momple/diary on external storage,
	        // trying .jpg before .png. imageFile keeps the last file checked, and with neither file
	        // the image stays invisible.
	        imageFile =  new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Momple/diary/"+row.getImage() +".jpg");
	        if(imageFile.exists()){
	    		imageLoader.displayImage("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/Momple/diary/"+row.getImage() +".jpg",holder.report_image);
	    		holder.report_image.setVisibility(View.VISIBLE);
	        }else{
	        	imageFile =  new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Momple/diary/"+row.getImage() +".png");
	        	if(imageFile.exists()){
	        		imageLoader.displayImage("file://"+Environment.getExternalStorageDirectory().getAbsolutePath()+"/Momple/diary/"+row.getImage() +".png",holder.report_image);
	        		holder.report_image.setVisibility(View.VISIBLE);
	        	}else{
	        		holder.report_image.setVisibility(View.INVISIBLE);
	        	}
	        }
	        // The entry's content text serves as the row's title.
	        holder.report_name.setText(row.getContent());
	        // Date formatted year, month, day in the pattern shown, with the weekday suffix
	        // appended, e.g. an entry on a Wednesday ends in " (수)".
	        holder.report_date.setText(StringUtil.formatDate("yyyy년 M월 d일",row.getDate())+dayOfWeek(row.getDate()));
	        
	      
	        return convertView;
	    }
	    
	    /**
	     * Parses the date and maps Calendar.DAY_OF_WEEK (1 = SUNDAY up to 7 = SATURDAY) to a
	     * suffix with a leading space and parentheses. All seven values are covered, so the result
	     * is non-null once the date is set.
	     */
	    private String dayOfWeek(String date){
	    	String dayOfWeek = null;
	    	
	    	Calendar cal		=	Calendar.getInstance();
	        cal.setTime(StringUtil.parseDate(date));

	        switch( cal.get(Calendar.DAY_OF_WEEK) ) {
            case Calendar.SUNDAY :
                    dayOfWeek = " (일)";
                    break;
            case Calendar.MONDAY : 
                    dayOfWeek = " (월)";
                    break;
            case Calendar.TUESDAY : 	
                    dayOfWeek = " (화)";
                    break;
            case Calendar.WEDNESDAY : 	
                    dayOfWeek = " (수)";
                    break;
            case Calendar.THURSDAY : 
                    dayOfWeek = " (목)";
                    break;
            case Calendar.FRIDAY : 	        
                    dayOfWeek = " (금)";
                    break;
            case Calendar.SATURDAY : 	
                    dayOfWeek = " (토)";
                    break;
    } 
		    
        return dayOfWeek;
	    }

	    

	    /**
	     * Child views of one row, found once at inflation and reused through the row's tag.
	     */
	    static class ViewHolder {
	        TextView report_name;
	        TextView report_date;
	        TextView report_del;
	        ImageView report_image;
	        CheckBox report_check;
	    }
	   
	    
	    
	}
