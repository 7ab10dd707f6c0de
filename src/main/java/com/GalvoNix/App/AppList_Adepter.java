/*
 * Binds a list of AppSetters records to the rows of a ListView. Each recycled row is inflated
 * once, and its five child views are cached in a ViewHolder stored as the row's tag. loadData
 * swaps in a new list and triggers a redraw, and getCount reports zero until that first call. Each
 * getView clears the row, fills the name, detail and rank text, hands the image URL to
 * ImageLoader2, and picks a ribbon drawable from the record's one-letter type.
 */
package com.GalvoNix.App;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.GalvoNix.R;

import java.util.List;

class AppList_Adepter extends BaseAdapter{
	private Activity activity;
	/**
	 * Stays null until loadData is called; only getCount checks for that, while getItem,
	 * getPackage and getView index into it directly.
	 */
	private List<AppSetters> data=null;

	private LayoutInflater mInflater;


	public ImageLoader2 imageLoader;
	public AppList_Adepter(Activity activity, Context context) {
		this.activity = activity;

		mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		imageLoader = new ImageLoader2(activity.getApplicationContext());
	}
	/**
	 * Keeps the caller's list reference itself and notifies observers, so the ListView asks
	 * getCount and getView again.
	 */
	public void loadData(List<AppSetters> datas) {
		this.data = datas;
		this.notifyDataSetChanged();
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
	 * Returns the package field of the record at this position, which the click handler in
	 * Apps_Main turns into a launch or store intent.
	 */
	public Object getPackage(int position) {

		return data.get(position).getPackages();
	}
	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		
		ViewHolder holder = null;

		// A null row means no recycled view is available, so the layout is inflated and its
		// children are looked up once; a recycled row reuses the holder from its tag.
		if (row == null) {
			row = mInflater.inflate(R.layout.item, null);
			holder = new ViewHolder();

			holder.text = (TextView) row.findViewById(R.id.text);
			holder.detail = (TextView) row.findViewById(R.id.detail);
			holder.rank = (TextView) row.findViewById(R.id.rank);
			holder.image = (ImageView) row.findViewById(R.id.image);
			holder.ribbon = (ImageView) row.findViewById(R.id.ribbon);


			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}


		AppSetters row_pos = data.get(position);
		
		// A recycled row still shows the previous item, so clearing first stops a stale picture
		// from showing while the new one loads, and leaves the ribbon empty when no type below
		// matches.
		holder.text.setText(null);
		holder.detail.setText(null);
		holder.rank.setText(null);
		holder.image.setImageDrawable(null);
		holder.ribbon.setImageDrawable(null);



		holder.text.setText(row_pos.getName());
		holder.detail.setText(row_pos.getDetail());
		// Selecting the view is what starts marquee scrolling, if the layout gives this TextView
		// marquee ellipsizing.
		holder.detail.setSelected(true);
		holder.rank.setText(row_pos.getRank()+"위");
		imageLoader.DisplayImage(row_pos.getImgUrl(), holder.image);


		// The letters B, N, G, H and T each select one ribbon; for example, type "N" shows
		// ribbon_new, and any other letter keeps the blank ribbon set by the reset above.
		if (row_pos.getType().equals("B")) {

			holder.ribbon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ribbon_best));

		}
		if (row_pos.getType().equals("N")) {

			holder.ribbon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ribbon_new));

		}
		if (row_pos.getType().equals("G")) {

			holder.ribbon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ribbon_girl));

		}
		if (row_pos.getType().equals("H")) {

			holder.ribbon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ribbon_hot));

		}
		if (row_pos.getType().equals("T")) {

			holder.ribbon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ribbon_health));

		}

		return row;
	}


	static class ViewHolder {
		TextView text;
		TextView detail;
		TextView rank;
		ImageView image;
		ImageView ribbon;

	}
}
