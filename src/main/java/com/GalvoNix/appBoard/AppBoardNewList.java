/*
 * Shows one message board as a chat-style list, fetched page by page as XML from a web service.
 * onLoad runs readList on a background task, which fills the shared items list and sets the
 * write-blocking flag. goRead then draws each item on the UI thread as a title line and a speech
 * bubble, appended to linearView. Scrolling to the bottom requests the next page, guarded by
 * flag_scroll and limitRefresh. The refresh button and the results from the write and search
 * screens reset page and search, clear the views and load again.
 */
package com.GalvoNix.appBoard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.util.Linkify;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.Community;
import com.GalvoNix.R;
import com.GalvoNix.utils.LDObservableScrollView;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * The window styling in onCreate runs only behind a runtime SDK check, so this annotation does not
 * by itself stop older devices from running the activity.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppBoardNewList extends Activity implements LDObservableScrollView.LDObservableScrollViewListener, View.OnClickListener {
	
	/**
	 * Filled by readList on the background thread and read by goRead on the UI thread, so it holds
	 * only the page most recently fetched, not the whole list on screen.
	 */
	ArrayList<Item> items = new ArrayList<Item>();
	
	/**
	 * Search text sent with every page request; an empty string asks for the unfiltered list.
	 */
	private String search = "";
	/**
	 * Page number, counted from 1. Any reset to the start must also clear linearView, because
	 * goRead only appends.
	 */
	int page = 1;
	LDObservableScrollView scrollView;
	LinearLayout linearView;
	/**
	 * ARGB color used for every title line except the red one for "제작자".
	 */
	int styleColor = 0xffe892c1;
	/**
	 * flag_scroll lets the next bottom-of-list event load another page, and it is re-armed by
	 * limitRefresh after each draw. ben is set by readList when this device's advertising ID
	 * appears in the blocking board's list.
	 */
	boolean flag_scroll, ben = false;
	/**
	 * Sentinel for a device whose advertising ID could not be read, and it is also passed to the
	 * write screen. readList ignores matches on this value.
	 */
	String advertising_ID = "none_idg";
	/**
	 * Board number taken from the launching intent. It picks the request URL and, for a few known
	 * boards, the header title.
	 */
	int getBoardId;
	/**
	 * Name stored in preferences. drawListItem compares it with each post title to find the user's
	 * own messages.
	 */
	String myNickName;
	private SharedPreferences myPrefs;

	TreeMap<Integer, String> map = new TreeMap<Integer, String>();
	
	private MyProgressDialog progressDialog = null;
	private AsyncTask<Void, Void, Void> onLoadTask = null;
	/**
	 * Creates the dialog only once, so repeated loads do not stack spinners. onPostExecute and the
	 * failure paths set it back to null.
	 */
	private void showProgressDialog() {
		if(progressDialog == null)
			progressDialog = MyProgressDialog.show(this, "", "", true, true, null);
	}
	
	private void onLoad() {
		// a load still running is dropped: the new one clears the list again and draws it alone
		if (onLoadTask != null) onLoadTask.cancel(false);
		onLoadTask = new AsyncTask<Void, Void, Void>() {
			@Override
			protected void onPreExecute() {
				showProgressDialog();
				// The list is emptied on the UI thread before the fetch, so readList only appends
				// to an empty list.
				items.clear();
			}
			@Override
			protected Void doInBackground(Void... params) {
				items.clear();
				readList("http://www.appboard.example/appboard/load.php?board_id="+getBoardId+"&page="+ page, search);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				
				try {
					progressDialog.dismiss();
					progressDialog = null;
				} catch (Exception e) {};
				
				// Draws what readList collected. This runs even after a failed fetch, and then it
				// draws nothing.
				goRead(page, getBoardId);
				this.cancel(true);
				super.onPostExecute(result);
			}
		};
		onLoadTask.execute();
	}
	
	
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appboard);
		
	
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		    window.setStatusBarColor(this.getResources().getColor(R.color.dim_pink));
	    }
		
		//SharedPreferences 데이터 가져오기 	
		myPrefs= getSharedPreferences("Diet2",MODE_PRIVATE); 
		myNickName = myPrefs.getString("myId2", "");
		
		linearView = (LinearLayout)findViewById(R.id.appboard_linearView);
		scrollView = (LDObservableScrollView)findViewById(R.id.appboard_scView);
		scrollView.setScrollViewListener(this);

		Intent intent = getIntent();
		// Falls back to board 2019 when the caller passes no id.
		getBoardId = intent.getIntExtra("getId", 2019);	
		// Loading starts before the buttons are wired. That works because results are drawn only
		// in onPostExecute, after onCreate has finished.
		onLoad();
		// Only these three board ids get a Korean header title; any other id keeps the layout's
		// default text.
		switch (getBoardId) {
		case 2341:
			((TextView)findViewById(R.id.top_txt)).setText("분유톡");
			break;
		case 2020:
			((TextView)findViewById(R.id.top_txt)).setText("정보공유방");
			break;
		case 333:
			((TextView)findViewById(R.id.top_txt)).setText("다이어트톡");
			break;
		default:
			break;
		}	

		
		// 버튼 설정
		findViewById(R.id.btn_search).setOnClickListener(this);
		findViewById(R.id.btn_right).setOnClickListener(this);
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_picture).setOnClickListener(this);
		findViewById(R.id.appboard_refresh).setOnClickListener(this);
		
	}
	//btn 버튼 처리
	public void onClick(View v) {
		Intent intent;
		switch(v.getId()) {
		// A full reset. The search is dropped, paging goes back to 1 and old views are removed,
		// because goRead would otherwise append the first page under the existing posts.
		case R.id.appboard_refresh:
			search = "";
			page = 1;
			linearView.removeAllViews();
			onLoad();
			scrollView.scrollTo(0, 0);
			break;
		case R.id.btn_left:
			finish();
			break;
		case R.id.btn_right:
			// a device on the board's ban list may read but not write
			if (ben) {
				Toast.makeText(this, "글쓰기가 제한된 기기입니다.", Toast.LENGTH_SHORT).show();
				break;
			}
			// The board id and advertising ID travel to the write screen. Its result code 77 comes
			// back to onActivityResult.
			intent = new Intent(this, AppBoardWrite.class);
			intent.putExtra("getId", getBoardId);
			intent.putExtra("advertising_ID", advertising_ID);
			startActivityForResult(intent, 0);
			break;
		// The search screen answers with result code 78 and the query in "searchTxt".
		case R.id.btn_search:
			intent = new Intent(this, AppBoardSearch.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_picture:
			
			
			// KitKat and newer open an external web page in a viewer activity with no transition
			// animation. Older versions open the in-app Community screen instead.
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.cafe.naver.com/ArticleList.nhn?search.clubid=26143060&search.menuid=7&search.boardtype=P"));
				startActivity(intent);
				overridePendingTransition(0,0);
				} else {
			intent = new Intent(getApplicationContext(),Community.class);
			startActivityForResult(intent, 0);
				}
			
			break;
		default:
				break;
		}
	}
	// goRead 함수 : UiThread가 처리하기 때문에 url 접속 후 이 함수가 수행되어야 한다.		
	public boolean goRead(int page, int getid) {
		Log.i("FUCK", "items 개수 : " + items.size());
		
		// An empty page means the end of the board. Scrolling up 150 px moves the view off the
		// bottom edge, so another load needs a fresh scroll down.
		if (items.size() == 0)
			scrollView.scrollTo(0, scrollView.getScrollY()-150);
		
		// The index i passed here is not used by drawListItem for placement. Rows are always added
		// after whatever linearView already holds.
		for ( int i = 0, iEnd = items.size(); i < iEnd; i++)
			drawListItem(items.get(i).getTitle(), items.get(i).getDesc(), items.get(i).getDate(), i);
		
		// Drawing is done, so the next bottom-of-list scroll may load again after a short delay.
		limitRefresh();
		return false;
	}
	
	
	/**
	 * Makes two requests on the calling background thread. The first collects the page's posts
	 * into items. The second reads board 1140 and sets ben if any entry mentions this device's
	 * advertising ID. Any failure only dismisses the progress dialog and leaves items as far as it
	 * got. The result is always false.
	 */
	private boolean readList(String site_url, String search) {
		
		try {
			// The search text is URL-encoded as UTF-8, so spaces and Korean characters survive the
			// query string.
			String search_url = site_url + "&search=" + URLEncoder.encode(search, "UTF-8");
			
			URL url = new URL(search_url); 
			URLConnection urlConn = url.openConnection(); 
			// Only the connect timeout is set; reading the stream has no limit here.
			urlConn.setConnectTimeout(5000);
            
            XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();    
            XmlPullParser parser = parserCreator.newPullParser();
                   
            parser.setInput(urlConn.getInputStream(), "utf-8");
   
            int parserEvent = parser.getEventType(); 
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                    switch(parserEvent){
                    case XmlPullParser.START_TAG:
                           // Each post is a single "item" element carrying title, description and
                           // date as attributes. Nested text is not read.
                           if(parser.getName().equals("item")){
                        	   Item item = new Item();
                        	   item.setTitle(parser.getAttributeValue(null, "title"));
                        	   item.setDesc(parser.getAttributeValue(null, "description"));
                        	   item.setDate(parser.getAttributeValue(null, "date"));

                        	   items.add(item);
                           }
                           break;
                    }     
                    parserEvent = parser.next();
            }
		} catch(Exception e) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e2) {};
		}
		
		
		AdvertisingIdClient.Info adInfo;
		try {
			// A blocking Play services call, which is allowed only because this runs off the UI
			// thread. On any failure the ID falls back to the sentinel.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this);
			advertising_ID = adInfo.getId();
			adInfo.isLimitAdTrackingEnabled();
		} catch (Exception e) {
			advertising_ID = "none_idg";
		}
		
		try {
			// A fixed board, 1140, fetched at the same page number as the main list. Its
			// descriptions are matched against the advertising ID.
			String search_url = "http://www.appboard.example/appboard/load.php?board_id=1140&page="+ page +"&search=" + URLEncoder.encode("", "UTF-8");
			
			URL url = new URL(search_url); 
			URLConnection urlConn = url.openConnection(); 
			urlConn.setConnectTimeout(5000);
            
            XmlPullParserFactory parserCreator = XmlPullParserFactory.newInstance();    
            XmlPullParser parser = parserCreator.newPullParser();
                   
            parser.setInput(urlConn.getInputStream(), "utf-8");
   
            int parserEvent = parser.getEventType(); 
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                    switch(parserEvent){
                    case XmlPullParser.START_TAG:
                           if(parser.getName().equals("item")){
                        	   Item item = new Item();
                        	   item.setDesc(parser.getAttributeValue(null, "description"));

                        	   // Substring match on the description. Entries containing the
                        	   // sentinel are skipped, so devices without an ID are never blocked
                        	   // by them. The first hit stops parsing.
                        	   if (item.getDesc().contains(advertising_ID) && !item.getDesc().contains("none_idg")) {
                        		   ben = true;
                        		   return false;
                        	   }
                           }
                           break;
                    }     
                    parserEvent = parser.next();
            }
		} catch(Exception e) {
			try {
				progressDialog.dismiss();
				progressDialog = null;
			} catch (Exception e2) {};
		}
		
		return false;
	}
	
	
	/**
	 * Adds two views for one post: a small bold title line with a relative time, then the body in
	 * a speech bubble with emoticons and web links. Messages whose title matches this user's name
	 * and device sit on the right with the date first; all others sit on the left.
	 */
	public void drawListItem(String getTitle, String getContent, String getDate, int d) {
		
		// Strips separators so a value like "yyyy-MM-dd HH:mm:ss" becomes "yyyyMMddHHmmss". Its
		// first 8 characters are then the day.
		getDate = getDate.replace(",", "").replace("-", "").replace(" ", "").replace(":", "");
		
		Calendar cal = Calendar.getInstance();
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(StringUtil.parseDate(getDate));
		
		float getMin = -1;
		boolean isToday = false;
		String date = null;
		
		// Relative time is shown only for posts from today. Older posts show the plain date.
		if (StringUtil.formatDate("yyyyMMdd", cal.getTime()).equals(getDate.substring(0, 8))) {
			// Minutes elapsed as a float. For example, 95 minutes gives 95.0, and 30 seconds gives
			// 0.5.
			getMin = (cal.getTimeInMillis()-cal1.getTimeInMillis())/1000/60.0f;
			isToday = true;
		}
		if (isToday) {
			if (getMin < 60) {
				// Truncating to int sends anything under one minute, such as 0.5, to "방금전". A
				// value of 37.4 prints as "37분전".
				switch ((int) getMin) {
				case 0:
					date = "방금전";
					break;
				default:
					date = String.format("%.0f", getMin) + "분전";
					break;
				}
			} else {
				// The cast applies before the division, so 95 minutes becomes 95/60 = 1, shown as
				// "1시간전". This is integer division that rounds down.
				date = String.valueOf((int) getMin/60) + "시간전";
			}
		}
		else
			date = StringUtil.formatDate("yyyy-MM-dd", cal1.getTime());
		
		
		
		TextView titleItem = new TextView(this);
		LinearLayout.LayoutParams titParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		// Ownership is decided by the exact title string "name (device)", so a name change or
		// another device shows the user's old posts as someone else's.
		if (getTitle.equals( myNickName + " (" + Build.DEVICE + ")")) {
			titParam.gravity = Gravity.RIGHT;
			// The -5 top margin pulls the title toward the bubble below it.
			titParam.setMargins(0, -5, 15, 0);
			
			titleItem.setText(date + " | " + getTitle);
		}
		else {
			titParam.setMargins(15, -5, 0, 0);
			titleItem.setText(getTitle + " | " + date);
		}
		titleItem.setLayoutParams(titParam);
		titleItem.setTextSize(12);
		titleItem.setPaintFlags(titleItem.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
		titleItem.setTextColor(styleColor);
		
		if (getTitle.equals("제작자"))
			titleItem.setTextColor(Color.RED);
		
		linearView.addView(titleItem);
		
		TextView contentItem = new TextView(this);
		LinearLayout.LayoutParams conParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
		if (getTitle.equals(myNickName + " (" + Build.DEVICE + ")")) {
			conParam.gravity = Gravity.RIGHT;
			// The wide 90 px margin on the far side keeps the bubble away from the opposite edge.
			// For own messages that edge is the left.
			conParam.setMargins(90, 0, 20, 22);
				Drawable drawable = getResources().getDrawable(R.drawable.speech_mine_new);
				contentItem.setBackgroundDrawable(drawable);
		} else {
			Drawable drawable = getResources().getDrawable(R.drawable.speech_other_new2);
		    contentItem.setBackgroundDrawable(drawable);
		    conParam.setMargins(20, 0, 90, 22);
		}
		
		contentItem.setLayoutParams(conParam);
		
		contentItem.setTextColor(Color.BLACK);
		contentItem.setTextSize(14);

		// Each emoticon token becomes an img tag whose src is the token itself. ImageGetter maps
		// that src back to a drawable. Any other text passes through as HTML.
		String html = getContent.
			    replace("(화남)", "<img src=\"(화남)\" />")
			    .replace("(군침)", "<img src=\"(군침)\" />")
			    .replace("(헤벌쭉)", "<img src=\"(헤벌쭉)\" />")
			    .replace("(잘난척)", "<img src=\"(잘난척)\" />")
			    .replace("(웃음)", "<img src=\"(웃음)\" />")
			    .replace("(메롱)", "<img src=\"(메롱)\" />")
			    .replace("(웁스)", "<img src=\"(웁스)\" />")
			    .replace("(쳇)", "<img src=\"(쳇)\" />")
			    .replace("(부끄)", "<img src=\"(부끄)\" />")
			    .replace("(미소)", "<img src=\"(미소)\" />")
			    .replace("(슬픔)", "<img src=\"(슬픔)\" />")
			    .replace("(놀람)", "<img src=\"(놀람)\" />")
			    .replace("(윙크)", "<img src=\"(윙크)\" />")
			    .replace("(한숨)", "<img src=\"(한숨)\" />")
			    .replace("(깜짝)", "<img src=\"(깜짝)\" />")
			    .replace("(에휴)", "<img src=\"(에휴)\" />")
			    .replace("(상큼)", "<img src=\"(상큼)\" />")
			    .replace("(덜덜)", "<img src=\"(덜덜)\" />")
			    .replace("(후회)", "<img src=\"(후회)\" />")
			    .replace("(훌쩍)", "<img src=\"(훌쩍)\" />")
			    .replace("(으으)", "<img src=\"(으으)\" />")
			    .replace("(으앙)", "<img src=\"(으앙)\" />")
			    .replace("(엉엉)", "<img src=\"(엉엉)\" />")
			    .replace("(사랑)", "<img src=\"(사랑)\" />");
		
		
		contentItem.setText(Html.fromHtml(html, new ImageGetter(), null));
		
		linearView.addView(contentItem);
		
		
		contentItem.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
				vibrator.vibrate(20);
				// The raw post text is handed on, not the rendered HTML, so copy and share carry
				// the emoticon tokens as typed.
				longClick(getContent);
				return false;
			}
		});
		
		
		// Added after the HTML text is set, so only bare web addresses in the body become links.
		Linkify.addLinks(contentItem, Linkify.WEB_URLS);
	}
	
	/**
	 * Offers copy and share for one post's text, where index 0 copies and index 1 shares.
	 */
	public void longClick(final String longClickText) {
		String[] list = {"복사하기", "공유하기"};
		new AlertDialog.Builder(this)
        .setItems(list, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                	switch (which) {
                	case 0:
                		Toast.makeText(AppBoardNewList.this, "클립보드에 복사되었습니다.", Toast.LENGTH_SHORT).show();
                		ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                		cm.setText(longClickText);
                		break;
					case 1:
						Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					    sharingIntent.setType("text/plain");
					    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, longClickText);
					    startActivity(Intent.createChooser(sharingIntent, "공유"));
					    break;
					default:
                	}
                }
         }).show();
	}
	
	
	
	@Override
	public void onScrollChanged(LDObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
		
		// True once the visible bottom reaches the end of the content. For example, a view 800
		// high scrolled to 1200 over content 2000 high gives 2000 >= 2000.
		if (scrollView.getHeight()+y >= linearView.getHeight()) {
			Log.e("FUCK", "END OF LIST OCCURRED ::" + page);
			
			// Only the first event at the bottom loads, and the flag is cleared right away.
			// limitRefresh sets it again once the new page is drawn.
			if (flag_scroll) {
				items.clear();
				page++;
				onLoad();
			}
				
			flag_scroll = false;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The branch is chosen by result code, not request code. 77 means a post was written and
		// brings back the nickname; 78 means a search and brings back the query text.
		switch(resultCode) {
		case 77:
			items.clear();
			
			// The nickname is updated before the reload, so the new post is drawn on the user's
			// own side.
			myNickName = data.getStringExtra("nickName");
			
			page = 1;
			linearView.removeAllViews();
			onLoad();
			scrollView.scrollTo(0, 0);
			break;
		case 78:
			search = data.getStringExtra("searchTxt");
			Log.i("FUCK", "search : " + search);

			items.clear();
			
			page = 1;
			linearView.removeAllViews();
			onLoad();
			scrollView.scrollTo(0, 0);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets flag_scroll again 200 ms after a page is drawn. This keeps the scroll events fired
	 * while the new rows lay out from loading yet another page.
	 */
	public void limitRefresh() {
		@SuppressLint("HandlerLeak")
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				flag_scroll = true;
			}
		};
		handler.sendEmptyMessageDelayed(0, 200);
	}
	
	
	
	
	
	// 메뉴 설정
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		
		MenuInflater inflater = getMenuInflater(); 
		inflater.inflate(R.menu.menu_list_board, menu); 
		
		return true;
	}
	
	@Override public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        
        switch (item.getItemId()) {
        case R.id.menu_to_dev:
        	
            // Opens a mail app with the device name and nickname already in the body.
            Uri uri = Uri.parse("mailto:developer@mail.example");
            Intent it = new Intent(Intent.ACTION_SENDTO, uri);
            it.putExtra(android.content.Intent.EXTRA_TEXT, "맘플에서 보냄 (" + Build.DEVICE + ") by " + myNickName + "\n\n");
            startActivity(it);
        	break;

        default:
            result = false;
            break;
        }

        return result;
    }
	
	/**
	 * Deletes every file under dir, going into subdirectories. A null dir means the app's cache
	 * directory. If listFiles returns null, the resulting exception is caught and nothing more
	 * happens.
	 */
	private void clearApplicationCache(File dir){
		if(dir==null)
			dir = getCacheDir();
		 if(dir==null)
		    return;
		 File[] children = dir.listFiles();
		 try{
		     for(int i=0;i<children.length;i++)
		         if(children[i].isDirectory())
		             clearApplicationCache(children[i]);
		         else children[i].delete();
		 }
		 catch(Exception e){ }
	}
	
	/**
	 * Resolves the img sources made in drawListItem to emoticon drawables sized to 28dp. Unknown
	 * sources give null.
	 */
	public class ImageGetter implements Html.ImageGetter{
	    public Drawable getDrawable(String source){
	    	int id = 0;
	    	
	    	if(source.equals("(부끄)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_shy;
	    	}
	    	
	    	if(source.equals("(사랑)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_love;
	    	}
	    	
			if(source.equals("(화남)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_angry;
	    	}
			if(source.equals("(군침)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_gunchim;
	    	}
			if(source.equals("(헤벌쭉)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_hehe;
	    	}
			if(source.equals("(잘난척)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_jalnanchuck;
	    	}
			if(source.equals("(웃음)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_laugh;
	    	}
			if(source.equals("(메롱)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_melong;
	    	}
			if(source.equals("(웁스)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_oops;
	    	}
			if(source.equals("(쳇)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_shit;
	    	}
			if(source.equals("(미소)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_smile;
	    	}
			if(source.equals("(슬픔)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_sorrow;
	    	}
			if(source.equals("(놀람)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_suprise;
	    	}
			if(source.equals("(윙크)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_wingk;
	    	}
			if(source.equals("(한숨)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_hobac;
	    	}
			if(source.equals("(깜짝)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.girl_head3;
	    	}
			if(source.equals("(상큼)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.girl_head;
	    	}
			if(source.equals("(에휴)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.girl_head2;
	    	}
			if(source.equals("(덜덜)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_dd;
	    	}
			if(source.equals("(후회)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_huhwi;
	    	}
			if(source.equals("(훌쩍)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_huljjeok;
	    	}
			if(source.equals("(으으)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_uu;
	    	}
			if(source.equals("(으앙)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_sorrow2;
	    	}
			if(source.equals("(엉엉)")){  // 들어오는 값을 이용해서 src 값의 이미지 id를 셋팅해주면 됨.
	            id=R.drawable.emo_sorrow3;
	    	}

	    	
	    	// Zero means the source matched no emoticon token.
	    	if (id == 0)
	    		return null;
	    	
	        Drawable d = getResources().getDrawable(id);
	        DisplayMetrics displayMetrics = new DisplayMetrics(); // For output dimension
	        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
	        
	        // 28dp converted to pixels for this screen's density. For example, at density 2.0 it
	        // is 56 px.
	        int width  = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
	        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics());
	        
	        d.setBounds(0,0, width, height); // resize to 28dp
	        
	        // fixed pixel size on 480px-wide screens
	        if(displayMetrics.widthPixels == 480)
	            d.setBounds(0,0,48,48);
	        
	        return d;
	    }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops a load still in flight, so onPostExecute does not draw into a finished activity.
		onLoadTask.cancel(true);
	}
}
