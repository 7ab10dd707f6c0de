/*
 * Shows a splash screen with a random tip and sometimes an alternate logo, then routes the user on
 * after 500 ms. onCreate reads the "mom" preferences. Unless a lock is set and no nonzero "pass"
 * extra is given, in which case it opens Dialog_Lock instead, it records the system language and
 * compares the installed version code with the saved one. On first run or after an update it
 * copies bundled databases through saveDB and prepares the external Momple folders. A main-thread
 * Handler then opens Join on first run, or Main otherwise, and finishes this activity.
 */
package com.GalvoNix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Random;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Intro extends Activity {

	public SharedPreferences mPrefs;
	int lang = 0;
	boolean isFirst;
	int size;
	boolean is7Backup = false;
	boolean isUpdate = false;
	int check_Lock;
	boolean ImGetFAQ = false;
	/**
	 * Key in the default shared preferences, not the "mom" file, holding the version code seen on
	 * the last launch; a missing key reads as -1.
	 */
	public static final String PREFERENCES_LAST_VERSION_CODE = "LastVersionCode";
	/**
	 * Set to the version name as a side effect of getApplicationVersionCode, and stays null until
	 * that call succeeds.
	 */
	public static String currentVersion = null;

	/**
	 * Holds exactly 26 tips filled by tipList; onCreate picks one with nextInt(26), so every index
	 * from 0 to 25 exists.
	 */
	final String[] tip = new String[26];

	@SuppressLint("HandlerLeak")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intro);
		
		// setStatusBarColor exists only from Lollipop on, and the window must draw system bar
		// backgrounds for the color to show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dim_pink));
		}

		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		lang = mPrefs.getInt("locale", 0);
		// "first" defaults to true, so a fresh install takes the first-run branch below.
		isFirst = mPrefs.getBoolean("first", true);
		is7Backup = mPrefs.getBoolean("is7Backup", false);
		check_Lock = mPrefs.getInt("check_Lock", 0);

		// A nonzero "pass" extra bypasses the lock check below; a launch without the extra reads
		// 0.
		int pass = getIntent().getIntExtra("pass", 0);

		Typeface typeFace = Typeface.createFromAsset(getAssets(),
				"hooncafe.ttf");
		((TextView) findViewById(R.id.introText)).setTypeface(typeFace);

		// Must run before indexing tip, or the chosen entry would still be null.
		tipList();

		int i = new Random().nextInt(26);
		((TextView) findViewById(R.id.introText)).setText(tip[i]);

		// Only case 1 swaps the logo, so the alternate logo shows about 1 time in 10; every other
		// value keeps the layout's default image.
		int j = new Random().nextInt(10);

		switch (j) {
		case 0:
			break;
		case 1:
			((ImageView) findViewById(R.id.logo))
					.setImageResource(R.drawable.intro_logo2);
			break;
		case 2:
			break;
		case 3:
			break;
		case 4:
			break;
		}

		if (check_Lock == 0 || pass != 0) {

			Locale systemLocale = getResources().getConfiguration().locale;
			String strLanguage = systemLocale.getLanguage();

			// Maps the system language to a stored code: ko is 0, en 1, ja 2, zh 3. Any other
			// language keeps the previous value, and the lang field still holds the value read
			// before this.
			if (strLanguage.equals("ko")) {
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putInt("locale", 0);
				editor.commit();
			}

			if (strLanguage.equals("en")) {
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putInt("locale", 1);
				editor.commit();
			}

			if (strLanguage.equals("ja")) {
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putInt("locale", 2);
				editor.commit();
			}

			if (strLanguage.equals("zh")) {
				SharedPreferences.Editor editor = mPrefs.edit();
				editor.putInt("locale", 3);
				editor.commit();
			}

			int currentVersionCode = getApplicationVersionCode(this);
			int savedVersionCode = PreferenceManager.getDefaultSharedPreferences(
					Intro.this).getInt(PREFERENCES_LAST_VERSION_CODE, -1);
			
			// A missing saved code reads -1, so a fresh install also counts as an update. For
			// example, saved 12 and installed 13 set isUpdate and store 13. If the lookup fails,
			// both values are -1 and no update is flagged.
			if (currentVersionCode != savedVersionCode)
			{
				isUpdate = true;
				
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(
						Intro.this).edit();
				editor.putInt(PREFERENCES_LAST_VERSION_CODE, currentVersionCode);
				editor.commit();
			}
			
			if (isFirst) {
				
				// saveDB overwrites any existing copy, so the bundled asset versions replace what
				// is on the device.
				saveDB("vaccine.db");
				saveDB("tip.db");
				
				/** 기존 저장 폴더 이름 변경 **/
				try 
				{         
					// renameTo reports failure only through its return value, which is ignored on
					// this path.
					File beforeFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".GalvoNix");
					if(beforeFile.exists())
					{
						
						File nowFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Momple");
						beforeFile.renameTo(nowFile);
					}            
				} 
				catch (Exception ignored) 
				{

				}

				// mkdirs also creates the Momple parent, so these folders exist even when the
				// rename above did not happen.
				File dbInfo = new File(Environment.getExternalStorageDirectory()
						+ "/Momple/info");
				if (!dbInfo.exists() || !dbInfo.isDirectory()) {
					dbInfo.mkdirs();
				}

				File dbRecord = new File(Environment.getExternalStorageDirectory()
						+ "/Momple/diary");
				if (!dbRecord.exists() || !dbRecord.isDirectory()) {
					dbRecord.mkdirs();
				}
				
				// The Handler binds to the main thread's looper. The 500 ms delay keeps the splash
				// visible, and finish() keeps Back from returning here.
				Handler handler = new Handler() {
					public void handleMessage(Message msg) {

						Intent nIntent = new Intent(Intro.this, Join.class);
						nIntent.putExtra("isFirst", isFirst);
						startActivity(nIntent);
						overridePendingTransition(0, 0);
						Intro.this.finish();

						SharedPreferences.Editor editor = mPrefs.edit();
						editor.putBoolean("isFirst", false);
						editor.commit();

					}
				};
				handler.sendEmptyMessageDelayed(0, 500);
			} else {
				
				if (isUpdate)
				{
					saveDB("vaccine.db");
					saveDB("tip.db");
					/** 기존 저장 폴더 이름 변경 **/
					try 
					{         
						File beforeFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".GalvoNix");
						if(beforeFile.exists())
						{
							
							File nowFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Momple");
							
							// The notice appears only when renameTo returns true, so a missing or
							// unrenamable old folder stays silent.
							if(beforeFile.renameTo(nowFile))
							{
								Toast.makeText(getApplicationContext(), "업데이트로 인해 맘플의 기록 저장 경로가 변경되었습니다!\n\n이제 디바이스 저장공간의 Momple 폴더에 저장됩니다!", Toast.LENGTH_SHORT).show();
							}
						}            
					} 
					catch (Exception ignored) 
					{

					}
				}
				
				Handler handler = new Handler() {
					public void handleMessage(Message msg) {

						// Main receives both the update flag computed above and the stored backup
						// flag.
						Intent nIntent = new Intent(Intro.this, Main.class);
						nIntent.putExtra("isUpdate", isUpdate);
						nIntent.putExtra("is7Backup", is7Backup);
						startActivity(nIntent);
						overridePendingTransition(0, 0);
						Intro.this.finish();

					}
				};
				handler.sendEmptyMessageDelayed(0, 500);
			}

		} else {
			// A lock is set and no pass was given, so control goes to Dialog_Lock and this screen
			// closes without any setup.
			Intent intent = new Intent(getApplicationContext(),
					Dialog_Lock.class);
			startActivity(intent);
			finish();
		}

	}
	
	/**
	 * Returns the installed versionCode, or -1 when the package lookup throws
	 * NameNotFoundException, which is only logged.
	 */
	public static int getApplicationVersionCode(Context context) 
	{

	    int versionCode = -1;
	    try 
	    {
	        PackageManager packageManager = context.getPackageManager();
	        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
	        versionCode = packageInfo.versionCode;
	        currentVersion = packageInfo.versionName;
	    } 
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        Log.w("ApplicationUtils", "Unable to get application version: " + e.getMessage());
	    }
	    return versionCode;
	}

	public void saveDB(String file) {
		// Building outfile from the parent folder and the name gives the same path as
		// getDatabasePath(file); mkdirs ensures the folder exists before writing.
		File folder = getDatabasePath(file).getParentFile();
		folder.mkdirs();
		File outfile = new File(folder, file);
		// Deleting and recreating empties the file, so the copy starts from zero length.
		if (outfile.exists()) {
			try {
				outfile.delete();
				outfile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		InputStream is = null;
		OutputStream os = null;
		try {
			is = getAssets().open(file);
			// available() is only an estimate kept in size; the copy loop below does not depend on
			// it.
			size = is.available();
			outfile.createNewFile();
			os = new FileOutputStream(outfile);
			byte[] buffer = new byte[1024];
			int len;
			// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
			while ((len = is.read(buffer)) != -1)
				os.write(buffer, 0, len);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) is.close();
				if (os != null) os.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fills all 26 slots in order; the count must stay in step with the array size and the nextInt
	 * bound in onCreate.
	 */
	public void tipList() {
		tip[0] = "손전등 엄마가 되지 말고 등대 같은 엄마가 되자.";
		tip[1] = "IQ는 출세와 성공의 20%를 설명하지만, EQ는 그것의 4배인 80%를 설명한다.";
		tip[2] = "스마트한 엄마는 동기부여와 비젼제시, 학습적 가이드, 관심, 애정, 열정, 인간적 가치를 제시하는 엄마이다.";
		tip[3] = "아이들은 읽은대로 본대로 만들어진다. ";
		tip[4] = "부모의 경험이 아이의 경험이 된다. 부모가 행동하지 않으면 아이가 체험할수 없다.";
		tip[5] = "엄마가 얼마나 알고 있느냐가 아니라 내 아이에게 얼마나 적용할수 있는가가 관건이다.";
		tip[6] = "하루 계획은 아침에 하고, 일년 계획은 봄에하고 인생 계획은 자식 농사로 한다.";
		tip[7] = "아이에게 '너니까 할수 있어' 라고 말해준다.";
		tip[8] = "못하고 싶은 아이는 아무도 없다.";
		tip[9] = "성공의 경험을 자주 시켜줘서 동기와 이유를 설명하라.";
		tip[10] = "가장 좋은 육아란, 부부가 서로 사랑하고 친밀한 관계를 쌓아가는 것이다.";
		tip[11] = "남들이 말하는 100점짜리 부모보다는 내 아이에게 인정받는 100점짜리 부모가 되라.";
		tip[12] = "이 세상의 모든 아이에게는 무궁무진한 가능성이 있다.";
		tip[13] = "아이들은 우리의 미래이자 희망입니다.";
		tip[14] = "부모의 삶의 방식은 아이에게 최고의 교재가 된다.";
		tip[15] = "육아만큼 숭고하고 훌륭한 일은 이 세상에 없다.";
		tip[16] = "비방을 받으며 자란 어린이는 비난하는 것을 배웁니다.";
		tip[17] = "관대한 태도로 키운 어린이는 인내하는 것을 배웁니다.";
		tip[18] = "격려 받으며 자란 어린이는 신뢰를 배웁니다.";
		tip[19] = "칭찬 받으며 자란 어린이는 감사하는 마음을 배웁니다.";
		tip[20] = "공정한 대우를 받으며 자란 어린이는 정의로움을 배웁니다.";
		tip[21] = "안정감을 갖고 자란 어린이는 신념을 배웁니다.";
		tip[22] = "인정을 받으며 자란 어린이는 자기자신을 좋아하는 것을 배웁니다.";
		tip[23] = "아이는 어릴 때 엄하게 가르쳐야 하나, 아이가 무서워하는 일이 있어서는 안된다. -탈무드";
		tip[24] = "한 어머니는 백 사람의 스승보다 낫다. -헤르바르트";
		tip[25] = "당신의 자녀가 똑똑해지길 바란다면, 동화책을 읽어주세요. 만약 더 많이 똑똑해지길 바란다면 동화책을 더 많이 읽어주세요. - 아인슈타인";
	}

}
