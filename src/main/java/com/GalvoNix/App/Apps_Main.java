/*
 * Shows a list of apps fetched from a web address. onCreate builds the header, adds a banner ad
 * and starts an AsyncTask whose background step calls readData. readData downloads the response,
 * extracts the JSON between two marker strings, and fills the listContents and adapter fields,
 * which onPostExecute then attaches to the ListView on the main thread. Tapping a row launches the
 * app if its package is installed, and otherwise opens its store page. The progress dialog field
 * is shared by showProgressDialog and the task's completion and cancel callbacks, which dismiss it
 * and reset it to null.
 */
package com.GalvoNix.App;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.GalvoNix.R;
import com.GalvoNix.utils.MyProgressDialog;
import com.admixer.AdInfo;
import com.admixer.AdView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Apps_Main extends Activity {
	AppList_Adepter adapter;
	ListView list;
	List<AppSetters> listContents;

	private AsyncTask<String, Void, Void> appTask = null;
	private MyProgressDialog progressDialog = null;
	/**
	 * Creates a dialog only when none exists, so repeated calls reuse one dialog until a task
	 * callback clears the field.
	 */
	private void showProgressDialog() {
		
			if (progressDialog == null) {
			
			
				  progressDialog = MyProgressDialog.show(this,"","",true,true, null);
			
			
		}
	}
	void addBannerView() { 

		// The ad request is configured in test mode before it is attached to the layout's ad view.
		AdInfo ad_conf = new AdInfo("YOUR_ADMIXER_APP_ID");
		ad_conf.setTestMode(true);
		
		AdView adview = (AdView)findViewById(R.id.ad); 
		adview.setAdInfo(ad_conf,this);

	}

	public void onCreate( Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.apps_main);


		((ImageView) findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.img_q)).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.top_txt)).setText("무료 어플");
		((Button)findViewById(R.id.btn_left)).setOnClickListener(new View.OnClickListener() {
			// Both header buttons do the same thing: they close this screen.
			public void onClick(View v) {    	
				finish();	
			}
		});
		((Button)findViewById(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		list = (ListView) findViewById(R.id.list);

		addBannerView();



		try{
			
			// readData runs off the main thread, while views are touched only in onPreExecute and
			// onPostExecute, which run on the main thread.
			appTask = new AsyncTask<String, Void, Void>() {
				private boolean isCanceled = false;
				private boolean flag_read = true;

				@Override
				protected void onPreExecute() {

					showProgressDialog();

					isCanceled = false;
					
				}
				

				@Override
				protected Void doInBackground(String... date) {

					// Only the first URL argument is used, and readData hands back its results
					// through fields rather than its return value.
					readData(date[0]);


					return null;
				}

				@Override
				protected void onPostExecute(Void result) {
					
					
					// Wrapped so that a dialog already cleared to null cannot stop the list from
					// being attached below.
					try {
			    			progressDialog.dismiss();
			    			progressDialog = null;
					} catch (Exception e) {}
					
					
					// If readData failed before it created the adapter, adapter is still null; the
					// exception is swallowed here and no list is attached.
					try {
						adapter.loadData(listContents);
						list.setAdapter(adapter);

						//리스트 클릭 했을경우.
						list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> adapt, View cview, int position, long id) {


								// The package string is checked against the installed
								// applications, and an installed app is started through its
								// launcher intent.
								if(isInstalledApp(getApplicationContext(), adapter.getPackage(position).toString())==true){


									Intent intent;
									intent = getPackageManager().getLaunchIntentForPackage(adapter.getPackage(position).toString());
									// An installed app without a launcher screen opens its store page instead.
									if(intent == null) intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ adapter.getPackage(position).toString()));
									startActivity(intent);

								}else{


									Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+ adapter.getPackage(position).toString()));
									startActivity(i);

								}


							}
						});
					} catch (Exception e) {
						
					}
					
					appTask.cancel(true); 
		        	cancel(true);
					
				}

				@Override
				protected void onCancelled() {
					// Runs instead of onPostExecute when the task is cancelled, so it also
					// dismisses and clears the dialog, and the list is never filled.
					try {
						progressDialog.dismiss();
						progressDialog = null;
					} catch (Exception e) {}
					
					appTask.cancel(true); 
					
					flag_read = false;
					isCanceled = true;
					
				}


			};
			// The task starts once the layout exists, with the address as its only parameter.
			appTask.execute(new String[] { "http://applist.example/entry/json" });	


		}catch(Exception e){}	
		
		
	}

	/**
	 * Written by readData on the background thread; jsonString keeps its earlier value, empty at
	 * first, when the response is not 200.
	 */
	JSONObject json = null;
	String jsonString = "";

	public boolean readData(String urlData) {

		
		StringBuilder html = new StringBuilder();



		try {
			URL url = new URL(urlData);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			if (conn != null) {
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);
				// On any other status jsonString is not updated; if it is still empty, the [1]
				// index below throws and the catch block logs it.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

					for (;;) {

						String line = br.readLine();
						if (line == null)
							break;
						html.append(line + '\n');
					}

					br.close();
					jsonString = html.toString();
				}

				conn.disconnect();



			}

			// Keeps the text after the first start marker and then the text before the first end
			// marker, so a body "x-Json시작-{...}-Json끝-y" yields "{...}".
			String JsonContentStart = jsonString.split("-Json시작-")[1];



			Log.i("FUCK", "1차 : "+JsonContentStart);



			String JsonContentEnd = JsonContentStart.split("-Json끝-")[0];

			Log.i("FUCK","결과물 : "+JsonContentEnd);


			json = new JSONObject(JsonContentEnd);

			// Every element needs name, detail, package, imgUrl, type and rank strings; a missing
			// key makes getString throw, which stops the loop and leaves listContents holding only
			// the entries before it.
			JSONArray resultArray = json.getJSONArray("result");

			Log.i("FUCK", "resultArray  : " + resultArray.length());


			// Created here on the background thread but attached to the ListView only in
			// onPostExecute.
			adapter = new AppList_Adepter(Apps_Main.this, getApplicationContext());


			// 리스트에 담긴 리스트내용물의 변수를 선언한다.
			int len = resultArray.length();
			listContents = new ArrayList<AppSetters>(len);

			// 이제 리스트를 루프로 돌면서 저장해야한다.
			for (int i = 0; i < len; i++) {
				AppSetters app = new AppSetters();
				app.setName((resultArray.getJSONObject(i).getString("name")));
				app.setDetail((resultArray.getJSONObject(i).getString("detail")));
				app.setPackages((resultArray.getJSONObject(i).getString("package")));
				app.setImgUrl((resultArray.getJSONObject(i).getString("imgUrl")));
				app.setType((resultArray.getJSONObject(i).getString("type")));
				app.setRank((resultArray.getJSONObject(i).getString("rank")));

				listContents.add(app);
			}
			Log.i("FUCK", "listContents : " + listContents);



		} catch (Exception ex) {
			// The stack trace goes to the error log instead of being rethrown, so the task still
			// completes and onPostExecute runs.
			StringWriter sw = new StringWriter();
			ex.printStackTrace(new PrintWriter(sw));
			String exceptionAsStrting = sw.toString();
			Log.e("FUCK", exceptionAsStrting);
		}

		// Returns false on every path, and the task ignores the value.
		return false;

	}




	/**
	 * Walks every installed application and returns true only for an exact package-name match.
	 */
	private static boolean isInstalledApp(Context context, String packageName)
	{
		final PackageManager packageManager = context.getPackageManager();
		List<ApplicationInfo> installedApps = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
		for (ApplicationInfo appInfo : installedApps)
		{
			if (appInfo.packageName.equals(packageName)) return true;
		}

		return false;
	}


}
