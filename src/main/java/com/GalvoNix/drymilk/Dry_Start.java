/*
 * Collects a mother's gender, age and region on a start screen, registers them with a remote
 * server, and on success saves them and moves on to Dry_List. onCreate wires up the views. Touch
 * listeners on two radio buttons keep two check-box images and the gender field in step, and a
 * picker dialog writes the chosen region into the local button's text. The start button calls
 * load, which runs an AsyncTask: readData makes the HTTP request on a worker thread and leaves the
 * returned id in getID. onPostExecute then checks getID on the UI thread before writing the
 * preferences and starting the next screen. The baby name and birthday arrive with the launching
 * intent and are only passed on.
 */
package com.GalvoNix.drymilk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.StringUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class Dry_Start extends Activity {

	/**
	 * Created by showProgressDialog and set back to null after dismissal in onPostExecute, so each
	 * load gets a fresh dialog.
	 */
	private MyProgressDialog progressDialog = null;
	/**
	 * Holds the registration task that load builds; every press of start replaces it with a new
	 * task.
	 */
	private AsyncTask<String, Void, Void> appTask = null;
	/**
	 * The private "mom" preferences file, opened in onCreate and written only after a registration
	 * returns an id.
	 */
	private SharedPreferences mPrefs = null;
	

	/**
	 * The null check keeps a second call from creating another dialog while one is still
	 * referenced.
	 */
	private void showProgressDialog() {
		if (progressDialog == null) {
			progressDialog = MyProgressDialog.show(this, "", "", true, true,
					null);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, or those lookups return
		// null.
		this.setContentView(R.layout.dry_milk_start);

		this.mPrefs = this.getSharedPreferences("mom", MODE_PRIVATE);
		
		((ImageView) findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
		((ImageView) findViewById(R.id.img_q)).setVisibility(View.VISIBLE);
		
		((TextView) findViewById(R.id.top_txt)).setText("시작하기");

		((Button) findViewById(R.id.btn_left))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Back only closes this screen; nothing is saved or sent.
						Dry_Start.this.finish();
					}
				});

		((Button) findViewById(R.id.btn_right))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// A new FAQ dialog is built on each press of the right button, so no state
						// carries over between openings.
						final Dialog dialog = new Dialog(Dry_Start.this);
						// Android requires the no-title feature to be requested before
						// setContentView.
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						// ColorDrawable(0) is a fully transparent color, so only the layout's own
						// background shows around the content.
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						dialog.setContentView(R.layout.dialog_common_webview);

						((TextView) dialog.findViewById(R.id.subject)).setText(getString(R.string.FAQ));
						((WebView) dialog.findViewById(R.id.content)).setHorizontalScrollBarEnabled(false);					
						
						((WebView) dialog.findViewById(R.id.content))
								.loadDataWithBaseURL(
										"a",
										"<meta http-equiv='Content-Type' content='text/html; charset=utf-16le'>"
												+ "<html>"
												+ "<body>"
												+ "<font color=#9d3f69 size=3>"

												+ "<b><font color='#1E7FB6' size=3>◈ 분유정보는 뭐하는 곳인가요?</font></b><br><br>"
												+ "분유정보는 시중에 판매되고 있는 분유의 영양소나 원재료 정보를 보여주며, 정렬하기 기능을 통해 내 아이에 맞는 월령별 분유를 찾을 수 있습니다. "
												+ "또한, 분유톡으로 맘들끼리 어떤 분유가 좋은지 소통할 수 있으며 좋은 분유를 추천하기를 통해 랭크형식으로 볼 수 있답니다~^^."
												+ "<br><br>"
												
												+ "<b><font color='#1E7FB6' size=3>◈ 좋은 분유 있으면 추천해주세요!</font></b><br><br>"
												+ "분유정보는 야침차게도 추천 시스템을 도입했습니다! 좋은 분유가 있다면 부담없이 다른 맘님께 추천해서 순위별로 정렬해 볼 수 있으므로 더더욱 유익해지겠죠? ^^"
												+"<br><br>"
												+ "<b><font color='#1E7FB6' size=3>◈ 정렬 기능을 활용해주세요!</font></b><br>"
												+ "목록에 들어가면 정렬하기 기능이 있을텐데요~ 내 아이 월령에 맞는 분유만 검색해주기도 하고, 이름, 추천, 단계, 타입별로도 정렬해주니까 참 편할거에요!"
												+ "<br><br>"
												+ "<b><font color='#1E7FB6' size=3>◈ 분유톡으로 좋은 분유를 공유해요!</font></b><br>"
												+ "기존 정보공유 게시판은 분유 얘기 말고도 다른 얘기때문에 대화가 훅훅 지나가죠~ 분유정보에서는 오직 분유에 대해서만 이야기 할 수 있는 공간인 분유톡 게시판을 제공하고 있답니다! 맘껏 이용해주세요 ^^"
												+ "</font>"
												+ "</body>" + "</html>",
										"text/html", "UTF-8", null);

						((Button) dialog.findViewById(R.id.close))
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										dialog.dismiss();
									}
								});

						((Button) dialog.findViewById(R.id.ok))
								.setOnClickListener(new OnClickListener() {

									// Both the close and ok buttons only dismiss the dialog;
									// neither has any other effect.
									@Override
									public void onClick(View v) {

										dialog.dismiss();
									}
								});

						dialog.show();
					}
				});

	    // getStringExtra returns null when an extra is absent, which replaces the "" defaults.
	    // These values are not used on this screen; onPostExecute only forwards them to Dry_List.
	    Intent intent = getIntent();
	    currentBabyName = intent.getStringExtra("currentBabyName");
	    currentBabyBirthDay = intent.getStringExtra("currentBabyBirthDay");

		((Button) findViewById(R.id.radio_girl))
				.setOnTouchListener(new OnTouchListener() {

					// DOWN shows the girl box checked as press feedback. UP commits the choice by
					// clearing the other box and setting gender. CANCEL, when the press is
					// abandoned, redraws the girl box from the current gender.
					@Override
					public boolean onTouch(View v, MotionEvent event) {

						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							((Button) findViewById(R.id.chk_b1))
									.setBackgroundResource(R.drawable.check_box_on);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {

							((Button) findViewById(R.id.chk_b1))
									.setBackgroundResource(R.drawable.check_box_on);
							((Button) findViewById(R.id.chk_b2))
									.setBackgroundResource(R.drawable.check_box_off);

							gender = "F";
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

							// Example: gender is "M" and the girl button is pressed, then the
							// press is cancelled. DOWN turned chk_b1 on, CANCEL finds "M" and
							// turns it off again, and chk_b2 was never changed.
							if (gender.equals("F")) {

								((Button) findViewById(R.id.chk_b1))
										.setBackgroundResource(R.drawable.check_box_on);
							} else {

								((Button) findViewById(R.id.chk_b1))
										.setBackgroundResource(R.drawable.check_box_off);
							}
						}

						// Returning false leaves the event unconsumed, so the button's own touch
						// handling still runs after this listener.
						return false;
					}
				});

		((Button) findViewById(R.id.radio_man))
				.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {

						// Mirror of the girl listener with the boxes swapped: chk_b2 is this
						// button's box and "M" its gender value.
						if (event.getAction() == MotionEvent.ACTION_DOWN) {

							((Button) findViewById(R.id.chk_b2))
									.setBackgroundResource(R.drawable.check_box_on);
						} else if (event.getAction() == MotionEvent.ACTION_UP) {

							((Button) findViewById(R.id.chk_b2))
									.setBackgroundResource(R.drawable.check_box_on);
							((Button) findViewById(R.id.chk_b1))
									.setBackgroundResource(R.drawable.check_box_off);

							gender = "M";
						} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

							if (gender.equals("M")) {

								((Button) findViewById(R.id.chk_b2))
										.setBackgroundResource(R.drawable.check_box_on);
							} else {

								((Button) findViewById(R.id.chk_b2))
										.setBackgroundResource(R.drawable.check_box_off);
							}
						}

						return false;
					}
				});

		((Button) findViewById(R.id.local))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						
						// Each row of the region picker dismisses the dialog and writes its region
						// name into the local button. That label is the only place the region is
						// kept: load reads it for the area parameter, and onPostExecute stores it
						// as momLocal.
						final Dialog dialog = new Dialog(Dry_Start.this);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
						dialog.setContentView(R.layout.dialog_dry_milk_local);
						
						((RelativeLayout) dialog.findViewById(R.id.local_seoul))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								
								dialog.dismiss();
								((Button) findViewById(R.id.local)).setText("서울");
							}
						});

				((RelativeLayout) dialog.findViewById(R.id.local_seoul_north))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								
								dialog.dismiss();

								((Button) findViewById(R.id.local)).setText("강북");
							}
						});

				((RelativeLayout) dialog.findViewById(R.id.local_seoul_south))
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								
								dialog.dismiss();

								((Button) findViewById(R.id.local)).setText("강남");
							}
						});
				
				((RelativeLayout) dialog.findViewById(R.id.local_gyeonggi))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						dialog.dismiss();

						((Button) findViewById(R.id.local)).setText("경기");
					}
				});
				
				((RelativeLayout) dialog.findViewById(R.id.local_suwon))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						dialog.dismiss();

						((Button) findViewById(R.id.local)).setText("수원");
					}
				});

		((RelativeLayout) dialog.findViewById(R.id.local_incheon))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						
						dialog.dismiss();

						((Button) findViewById(R.id.local)).setText("인천");
					}
				});
		
		((RelativeLayout) dialog.findViewById(R.id.local_bundang))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("분당");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_gangwon))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("강원");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_daejeon))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("대전");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_daegu))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("대구");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_cheongju))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("청주");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_busan))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("부산");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_gyeongbuk))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("경북");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_gyeongnam))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("경남");
			}
		});
		
		
		((RelativeLayout) dialog.findViewById(R.id.local_gwangju))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("광주");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_jeonbuk))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("전북");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_jeonnam))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("전남");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_wonju))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("원주");
			}
		});
		
		
		((RelativeLayout) dialog.findViewById(R.id.local_chungbuk))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("충북");
			}
		});
		
		
		((RelativeLayout) dialog.findViewById(R.id.local_chungnam))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("충남");
			}
		});
		
		
		((RelativeLayout) dialog.findViewById(R.id.local_ulsan))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("울산");
			}
		});
		
		
		((RelativeLayout) dialog.findViewById(R.id.local_jeju))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("제주");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_foreign))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("해외");
			}
		});
		
		((RelativeLayout) dialog.findViewById(R.id.local_etc))
		.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				dialog.dismiss();

				((Button) findViewById(R.id.local)).setText("기타");
			}
		});
						
						((Button) dialog.findViewById(R.id.close))
								.setOnClickListener(new OnClickListener() {

									// Close and x only dismiss the dialog, so the local button
									// keeps the region it showed before.
									@Override
									public void onClick(View v) {

										dialog.dismiss();
									}
								});
						
						((Button) dialog.findViewById(R.id.x))
								.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {

										dialog.dismiss();
									}
								});
						
						dialog.show();
					}
				});

		((Button) findViewById(R.id.start))
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// All of the request, the saving and the navigation happen in load's task;
						// this handler only starts it.
						load();
					}
				});
	}

	/**
	 * Builds the request URL from the current view values and runs it off the UI thread. An
	 * exception while building or starting the task is logged with its stack trace, and the screen
	 * stays as it is.
	 */
	private void load() {

		try {

			this.appTask = new AsyncTask<String, Void, Void>() {

				// Runs on the UI thread before the worker starts, so the progress dialog is up
				// before the network call begins.
				protected void onPreExecute() {

					showProgressDialog();
				}

				// Runs on a worker thread. The result is not returned; readData leaves it in getID
				// for onPostExecute, which AsyncTask runs only after this method finishes.
				protected Void doInBackground(String... urls) {

					readData(urls[0]);

					return null;
				}

				protected void onPostExecute(Void result) {

					try {

						// Any exception from dismiss is ignored. If dismiss throws, the null
						// assignment below is skipped as well.
						progressDialog.dismiss();
						progressDialog = null;
					} catch (Exception e) {
					}

					// Without an assigned id the registration failed: nothing is saved and the
					// screen stays for another try.
					if (getID.equals("")) {
						Toast.makeText(getApplicationContext(), "서버에 연결하지 못했습니다. 잠시 후 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
						return;
					}

					// These values are written only after the request succeeds. The age and local
					// texts are read from the views at this moment, not when start was pressed.
					SharedPreferences.Editor editor = mPrefs.edit();
					editor.putString("momAge", ((EditText) findViewById(R.id.age)).getText().toString());
					editor.putString("momLocal", ((Button) findViewById(R.id.local)).getText().toString());
					editor.putString("momId", getID);
					editor.putString("momGender", gender);
					editor.commit();
					
					// The same values also go out as extras, so Dry_List receives them directly
					// and not only through the preferences.
					Intent intent = new Intent(getApplicationContext(),
							Dry_List.class);
					intent.putExtra("currentBabyBirthDay", currentBabyBirthDay);
					intent.putExtra("currentBabyName", currentBabyName);
					intent.putExtra("momAge", ((EditText) findViewById(R.id.age)).getText().toString());
					intent.putExtra("momLocal", ((Button) findViewById(R.id.local)).getText().toString());
					intent.putExtra("momGender", gender);
					intent.putExtra("momId", getID);
					editor.putBoolean("first", true);
					startActivity(intent);
					// Finishing removes this screen from the back stack, so going back from
					// Dry_List does not return here.
					Dry_Start.this.finish();
					
					appTask.cancel(true);
					cancel(true);
				}
			};

			// Logs a URL built separately from the same view values as the one executed below, so
			// the two strings match.
			Log.i("FUCK",
					"url 정보  : http://api.milkinfo.example/FoodInfo/mom/regist_user.do?area="
							+ StringUtil.urlEncode(((Button) findViewById(R.id.local))
									.getText().toString()) + "&sex=" + gender
							+ "&age="
					+ ((EditText) findViewById(R.id.age)).getText().toString());
			
			// The single URL goes to doInBackground as urls[0]. area is the local button's label
			// passed through StringUtil.urlEncode, and sex and age are appended as they stand. For
			// local "서울", gender "F" and age "30", the URL ends in "&sex=F&age=30".
			appTask.execute(new String[] { "http://api.milkinfo.example/FoodInfo/mom/regist_user.do?area="
					+ StringUtil.urlEncode(((Button) findViewById(R.id.local))
							.getText().toString()) + "&sex=" + gender
							+ "&age="
					+ ((EditText) findViewById(R.id.age)).getText().toString() });

		} catch (Exception e) {

			// Turns the stack trace into a string so the whole trace lands in a single log entry.
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			String exceptionAsStrting = sw.toString();
			Log.e("FUCK", exceptionAsStrting);
		}
	}
	
	int size;
	/**
	 * Stays "F" until a radio button is released. It is sent as the sex parameter and saved as
	 * momGender.
	 */
	String gender = "F";
	/**
	 * Stays empty until readData stores a server id. onPostExecute treats the empty value as a
	 * failed registration.
	 */
	String getID = "";
	
	/**
	 * Requests the URL with HttpURLConnection's default method, reads the body only on a 200
	 * reply, parses it as JSON and stores "user_id" in getID. Every exception is swallowed and the
	 * method always returns false, so callers learn the outcome only through getID.
	 */
	public boolean readData(String urlData) {
		
		URL url;
		StringBuilder html = new StringBuilder();

		try {

			// A malformed URL throws here and leaves getID unchanged.
			url = new URL(urlData);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();

			if (conn != null) {

				// The 10000 ms limit covers only establishing the connection, not reading the
				// reply.
				conn.setConnectTimeout(10000);
				conn.setUseCaches(false);

				// getResponseCode is the call that sends the request. For any other status the
				// body is not read, and jsonString keeps the text stored by an earlier call.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

					BufferedReader br = new BufferedReader(
							new InputStreamReader(conn.getInputStream()));

					for (;;) {
						String line = br.readLine();
						if (line == null)
							break;

						// readLine strips line endings, so '\n' is added back to keep the body's
						// line breaks.
						html.append(line + '\n');
					}

					// The reader is closed only on this path; an exception thrown while reading
					// skips the close and goes to the catch.
					br.close();

					// The raw text is kept in a field, so it stays available to later calls.
					jsonString = html.toString();
				}

				conn.disconnect();
			}
		    // Parsing happens outside the status check, so after a non-200 reply the previously
		    // stored jsonString is parsed again.
		    json = new JSONObject(jsonString);
		    
		    // A missing "user_id" key throws and is swallowed by the catch below, so getID keeps
		    // its previous value ("" on a first run), and the caller then saves nothing.
		    getID = json.getString("user_id");

		} catch (Exception e) {
		}

		return false;
	}

	/**
	 * The last parsed reply. It is reassigned on each readData call whose parsing succeeds.
	 */
	JSONObject json = null;
	/**
	 * The raw text of the last 200 reply, and what a later call parses when its own reply is not
	 * 200.
	 */
	String jsonString = "";
	/**
	 * The "" defaults are replaced in onCreate by the intent extras, and may become null there.
	 */
	String currentBabyName = "";
	String currentBabyBirthDay = "";
	
}
