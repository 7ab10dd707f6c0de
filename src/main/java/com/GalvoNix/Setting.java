/*
 * Settings screen for baby records. It reads its options from two preference files, shows them on
 * rows and saves each change as soon as the user picks it. Tapping a row opens a dialog or another
 * activity. Switching or deleting a baby rewrites the currentBaby* keys. Backup and restore copy
 * baby.db to and from an info folder on external storage on a background task, and export turns
 * the diary list loaded at creation into an HTML page that is zipped with its pictures. Both exits
 * return result code 7 carrying isTermOn and isTermSOn.
 */
package com.GalvoNix;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.App.Apps_Main;
import com.GalvoNix.colorpicker.ColorPicker;
import com.GalvoNix.colorpicker.OnColorSelectedListener;
import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Diary;
import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.data.GrowthDAO;
import com.GalvoNix.data.GrowthDAOFactory;
import com.GalvoNix.data.ReportDAO;
import com.GalvoNix.data.ReportDAOFactory;
import com.GalvoNix.utils.MyProgressDialog;
import com.GalvoNix.utils.SelectableRoundedImageView;
import com.GalvoNix.utils.StringUtil;
import com.admixer.AdInfo;
import com.admixer.AdView;
import com.kakao.AppActionBuilder;
import com.kakao.AppActionInfoBuilder;
import com.kakao.KakaoLink;
import com.kakao.KakaoParameterException;
import com.kakao.KakaoTalkLinkMessageBuilder;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

/**
 * Targets Lollipop so the status bar colour call compiles; onCreate still checks the running SDK
 * before using it, so the same code runs on older devices. All row listeners are attached once in
 * onCreate, and the helper methods below are called from those listeners or from the background
 * tasks they start.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Setting extends Activity {
    /**
     * Widget text colour, kept as the decimal string of an ARGB int under key
     * widgetColor_invisible. The default "-1" parses to 0xFFFFFFFF, which is opaque white.
     */
    String widgetColor_invisible;
    /**
     * Built once in onCreate with the colour stored at that moment; each selection comes back
     * through the listener that saves it, and reopening shows the same picker instance.
     */
    private ColorPicker colorPicker_1;
    /**
     * Stays null if KakaoLink setup throws in onCreate; sending a message from the share row goes
     * through this object.
     */
    private KakaoLink kakaoLink;
    /**
     * Accumulates text, image, link and button parts across calls, so the share row replaces it
     * with a fresh builder after every send.
     */
    private KakaoTalkLinkMessageBuilder kakaoTalkLinkMessageBuilder;
    /**
     * Remote picture attached to every shared message at 100 by 100.
     */
    private final String imageSrc = "http://cfile23.uf.tistory.com/image/2166DA3B55D31B8113F1E8";
    /**
     * Target of the web link added only when the web-link branch in sendKakaoTalkLink is taken.
     */
    private final String weblink = "https://play.google.com/store/apps/details?id=com.GalvoNix";

    private String encoding = "UTF-8";
    /**
     * Preference file "mom": holds the screen settings, current baby fields, widget colour,
     * locale, alreadyCreate, usersDefaultKcal and saveDate.
     */
    public SharedPreferences mPrefs;
	/**
	 * Preference file "Diet2", read here only for the nickname under key myId2 that is placed in
	 * support mail bodies; empty when the key was never set.
	 */
	public SharedPreferences myPrefs;
    /**
     * Mirrors key isCalStartMonDay; false means the calendar row shows Sunday.
     */
    boolean isCalStartMonDay = false;
    /**
     * Mirrors key isTermOn; handed back to the caller with the result intent on exit.
     */
    boolean isTermOn = false;
    /**
     * Mirrors key isTermSOn; also returned with the result intent.
     */
    boolean isTermSOn = false;
    /**
     * Read once in onCreate, so a nickname changed while this screen is open is not seen until it
     * is recreated.
     */
    String myNickName;

	/**
	 * Reloaded from the database every time the change or delete dialog opens. Row click handlers
	 * search this list by name, so it must be loaded before the rows are drawn.
	 */
	ArrayList<Baby> babyList;
	
	/**
	 * In-memory copies of the currentBaby* preference keys. Every switch or delete writes the
	 * field and the key together so the two stay in step.
	 */
	String currentBabyName;
	String currentBabyBirthDay;
	String currentBabyKg;
	/**
	 * Kg and height are only filled when a baby is chosen or deleted on this screen; onCreate does
	 * not read them.
	 */
	String currentBabyHeight;
	String currentBabyGender;

    /**
     * Shared by every background task. showProgressDialog creates a dialog only while this is
     * null, so whoever dismisses it must also set it back to null.
     */
    public MyProgressDialog progressDialog = null;
    /**
     * Holds the most recently started task; starting another one overwrites the reference without
     * touching the earlier task.
     */
    public AsyncTask<Void, Void, Void> dataTask = null;

    /**
     * Current widget text colour. onCreate overwrites it from the stored string and the picker
     * listener overwrites it on each choice.
     */
    public int color_1 = Color.rgb(255, 255, 255);

    /**
     * Swatches offered by the colour picker, filled in onCreate before the picker is built.
     */
    private ArrayList<Integer> presetColors = new ArrayList<Integer>();

    /**
     * Read from key locale. Toasts use the English text only for value 1, while the feeding rows
     * below hide for any value other than 0.
     */
    int lang = 0; //0-국어 1-영어
    /**
     * Diary snapshot loaded once in onCreate. exportHtml uses this list, so entries added
     * elsewhere after the screen opened are missing from an export until the activity is
     * recreated.
     */
    List<Diary> lst;
    /**
     * Shows a single dialog even if called again while one is up, because creation is guarded by
     * the null check.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.show(this, "", "", true, true, null);
        }
    }

    /**
     * Dismisses and forgets the dialog. If dismiss throws, the exception is swallowed and the
     * field keeps the old dialog.
     */
    public void stopProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Binds the layout's ad view to the code in string resource admixerCode. It looks up R.id.ad,
     * so it has to run after setContentView.
     */
    void addBannerView(){
        AdInfo adInfo = new AdInfo(getString(R.string.admixerCode));
        AdView adView = (AdView) findViewById(R.id.ad);
        adView.setAdInfo(adInfo, this);
    }
    /**
     * Inflates the layout, loads every setting from preferences, fills the row labels and attaches
     * all row listeners. Each listener either saves its value straight away or opens another
     * screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ★ 기본설정 >>
        setContentView(R.layout.setting);
        // A link setup failure is only logged; the rest of the screen is still built.
        try {
            kakaoLink = KakaoLink.getKakaoLink(getApplicationContext());
            kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
        } catch (KakaoParameterException e) {
            e.printStackTrace();
        }
        // ★ 광고 >>
        addBannerView();

        //상태바 색깔
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The status bar colour only takes effect when the window draws system bar backgrounds
            // and the translucent status flag is cleared. That is why both flag calls come before
            // setStatusBarColor.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.dim_pink));
        }

		// Both preference files are opened before anything reads a setting; all listeners below
		// use these fields.
		mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
		myPrefs = getSharedPreferences("Diet2", MODE_PRIVATE);
        myNickName = myPrefs.getString("myId2", "");

    // ★ 설정 불러오기 >>
        isCalStartMonDay = mPrefs.getBoolean("isCalStartMonDay", false);
        isTermOn = mPrefs.getBoolean("isTermOn", false);
        isTermSOn = mPrefs.getBoolean("isTermSOn", false);
        currentBabyName = mPrefs.getString("currentBabyName", "");
        currentBabyBirthDay = mPrefs.getString("currentBabyBirthDay", "");
        // Gender defaults to "0" when no baby has been chosen yet.
        currentBabyGender = mPrefs.getString("currentBabyGender", "0");
        widgetColor_invisible = mPrefs.getString("widgetColor_invisible", "-1");
        lang = mPrefs.getInt("locale", 0);
        // "DESC" is passed straight to the diary DAO, which decides the resulting order.
        lst = loadData_PicDiary("DESC");
        switch (lang){
            // The English locale hides the app links, share and photo-book rows; every other value
            // keeps them.
            case 1: //eng
                ((RelativeLayout)findViewById(R.id.set_go_app)).setVisibility(View.GONE);
                ((RelativeLayout)findViewById(R.id.set_kakao)).setVisibility(View.GONE);
                ((RelativeLayout)findViewById(R.id.set_export_book)).setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Five swatches: red, an orange, a pink, the same pink at alpha 128 of 255, and grey at
        // alpha 10 of 255.
        presetColors.add(Color.RED);
        presetColors.add(Color.argb(255, 222, 100, 18));
        presetColors.add(Color.argb(255, 232, 146, 193));
        presetColors.add(Color.argb(128, 232, 146, 193)); //불투명도50
        presetColors.add(Color.argb(10, 128, 128, 128)); //불투명도10
        // parseInt expects the stored string to be a valid int. Example: a stored "-65536" is
        // 0xFFFF0000, opaque red, and the default "-1" is white.
        color_1 = Integer.parseInt(widgetColor_invisible);
        // A white swatch (-1) gets a dark grey frame 0xff434343 so that it stays visible; any
        // other colour gets a white frame. The listener below repeats this rule.
        if(color_1 != -1) {
            ((LinearLayout) findViewById(R.id.set_widget_invisible_text_color_L)).setBackgroundColor(-1);
        }else{
            ((LinearLayout) findViewById(R.id.set_widget_invisible_text_color_L)).setBackgroundColor(0xff434343);
        }
        findViewById(R.id.set_widget_invisible_text_color_view).setBackgroundColor(color_1);

        // Applies the same frame rule as at startup, saves the colour as a decimal string and
        // updates color_1. commit writes synchronously, so the value is on disk before the next
        // read.
        final OnColorSelectedListener button1ColorSelectedListener = new OnColorSelectedListener() {
            @Override
            public void onSelected(int color) {
                if(color != -1) {
                    ((LinearLayout) findViewById(R.id.set_widget_invisible_text_color_L)).setBackgroundColor(-1);
                }else{
                    ((LinearLayout) findViewById(R.id.set_widget_invisible_text_color_L)).setBackgroundColor(0xff434343);
                }
                findViewById(R.id.set_widget_invisible_text_color_view).setBackgroundColor(color);

                SharedPreferences.Editor prefsEditor = mPrefs.edit();
                prefsEditor.putString("widgetColor_invisible", String.valueOf(color));
                prefsEditor.commit();
                color_1 = color;
            }
        };

        // The picker receives the colour loaded above, so it opens on the stored value.
        colorPicker_1 = new ColorPicker(Setting.this, color_1, button1ColorSelectedListener, presetColors);

        ((RelativeLayout)findViewById(R.id.set_widget_invisible_text_color)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                colorPicker_1.getDialog().show();
            }
        });

        ((ImageView)findViewById(R.id.img_back)).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.top_txt)).setText(getString(R.string.DIARY_SETTINGS));
        ((ImageView)findViewById(R.id.img_q)).setVisibility(View.VISIBLE);

        // The label follows the stored flag; the calendar dialog below updates both together.
        if(isCalStartMonDay){
            ((TextView) findViewById(R.id.set_display_cal_rightValue)).setText(getString(R.string.MONDAY));
        }else{
            ((TextView) findViewById(R.id.set_display_cal_rightValue)).setText(getString(R.string.SUNDAY));
        }

        ((Button)findViewById(R.id.btn_left)).setOnClickListener(new View.OnClickListener(){
            // Same exit as onBackPressed: both flags go back to the caller with result code 7. The
            // slide animation is applied right after finish so that it covers this close.
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("isTermOn", isTermOn);
                intent.putExtra("isTermSOn", isTermSOn);
                setResult(7, intent);
                finish();
                overridePendingTransition(R.anim.i_slide_in_left, R.anim.i_slide_out_left);
            }
        });

        // ON or OFF labels reflect the flags loaded above. They are set even when lang hides their
        // rows.
        if(isTermOn){
            ((TextView) findViewById(R.id.set_term_rightValue)).setText("ON");
        }else{
            ((TextView) findViewById(R.id.set_term_rightValue)).setText("OFF");
        }

        if(isTermSOn){
            ((TextView) findViewById(R.id.set_term_rightValue2)).setText("ON");
        }else{
            ((TextView) findViewById(R.id.set_term_rightValue2)).setText("OFF");
        }


        ((Button)findViewById(R.id.btn_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help dialog with no title and a transparent window background, so only the
                // layout's own shape shows. A web view renders fixed HTML help text with base URL
                // "a".
                final Dialog dialog = new Dialog(Setting.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // ColorDrawable(0) is fully transparent, 0x00000000.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_common_webview);

                ((TextView) dialog.findViewById(R.id.subject)).setText(getString(R.string.FAQ));

                ((WebView)dialog.findViewById(R.id.content)).setHorizontalScrollBarEnabled(false);
                ((WebView)dialog.findViewById(R.id.content)).loadDataWithBaseURL("a", "<meta http-equiv='Content-Type' content='text/html; charset=utf-16le'><html><body><font color=#9d3f69 size=3><b><font color='#1E7FB6' size=3>◈ 이건 뭐죠?</font></b><br>예방접종 메뉴는 질병관리본부의 예방접종 자료를 토대로 만들어졌습니다.내 아이의 출생일에 맞춰 해당 기간이 되면 필수란에 있는 예방접종은 꼭 맞으시고 선택란의 예방접종은 병원에서 상담받아보시기 바랍니다.<br><br><b><font color='#1E7FB6' size=3>◈ 사용 방법</font></b><br>1. 예방접종을 하신 후 이곳에서 맞은 예방접종을 클릭 한 후, 설명을 읽어보고 '접종' 버튼을 누릅니다.<br><br>2. 예방접종한 날짜와 병원이름을 쓰고 '접종완료'버튼을 누릅니다.<br><br>3. 완료되었다는 표시로 '참 잘했어요' 스탬프를 확인합니다.</font></body></html>", "text/html", "UTF-8", null);

                ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Close and OK both just dismiss; neither stores anything.
                        dialog.dismiss();
                    }
                });

                ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

        });

     // ★ 아기정보 수정 >>
        ((RelativeLayout)findViewById(R.id.set_baby_edit)).setOnClickListener(new View.OnClickListener() {
            // Editing happens in Baby_Update. This screen does not refresh its current baby fields
            // when it returns.
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Baby_Update.class);
                startActivity(intent);
            }
        });


     // ★ 돌보기변경 >>
        ((RelativeLayout)findViewById(R.id.set_baby_change)).setOnClickListener(new View.OnClickListener() {
            // Lists every baby as a tappable row. The list is loaded before the rows are drawn
            // because each row handler looks the tapped name up in babyList.
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Setting.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_common_none_bottom);

                ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.BABY_CHANGE));

                ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });

                babyList = loadData_Baby();

                int numOfBaby = babyList.size();

                // One row per baby in DAO order. With no babies the dialog shows only its title
                // and close button.
                for (int i = 0; i < numOfBaby; i++) {
                    drawView(dialog, (LinearLayout) dialog.findViewById(R.id.dialog_layout), babyList.get(i).getName(), babyList.get(i).getBirth(), babyList.get(i).getId());
                }
                dialog.show();
            }
        });

     // ★ 아기추가  >>
        ((RelativeLayout)findViewById(R.id.set_add_baby)).setOnClickListener(new View.OnClickListener() {
            // Adding a baby happens in Join; this screen is not refreshed afterwards.
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Join.class);
                startActivity(intent);
            }
        });


     // ★ 구글 클라우드에 저장  >>
        ((RelativeLayout)findViewById(R.id.set_save_google)).setOnClickListener(new View.OnClickListener() {
            // Cloud backup is handled entirely by GoogleDriveUpload.
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GoogleDriveUpload.class);
                startActivity(intent);
            }
        });

     // ★ 구글 클라우드에서 불러오기  >>
        ((RelativeLayout)findViewById(R.id.set_load_google)).setOnClickListener(new View.OnClickListener() {
            // Cloud restore is handled entirely by GoogleDriveLoad.
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), GoogleDriveLoad.class);
                startActivity(intent);
            }
        });

     // ★ 정보 삭제  >>
        ((RelativeLayout)findViewById(R.id.set_delete_baby)).setOnClickListener(new View.OnClickListener() {
            // Same dialog layout as the change dialog, but each row's tap deletes that baby
            // instead of selecting it.
            public void onClick(View v) {
                final Dialog dialog = new Dialog(Setting.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                dialog.setContentView(R.layout.dialog_common_none_bottom);

                ((TextView) dialog.findViewById(R.id.title)).setText(R.string.BABY_DEL);
                ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        dialog.dismiss();
                    }
                });

                babyList = loadData_Baby();

                int numOfBaby = babyList.size();

                for (int i = 0; i < numOfBaby; i++) {
                    drawViewToDelete(dialog, (LinearLayout) dialog.findViewById(R.id.dialog_layout), babyList.get(i).getName(), babyList.get(i).getBirth(), babyList.get(i).getId());
                }
                dialog.show();
            }
        });

     // ★ 기록 초기화  >>
        ((RelativeLayout)findViewById(R.id.set_delete_data)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only the positive button acts. It clears the diary, report and growth data and
                // then resets alreadyCreate and usersDefaultKcal to 0. Baby rows and avatars are
                // left alone.
                new AlertDialog.Builder(Setting.this)
                        .setTitle(getString(R.string.DEL_DATA))
                        .setMessage(getString(R.string.DEL_DATA_DO_IT))
                        .setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                //기록 초기화 실행
                                doDeleteData();
                                //앱 초기화
                                SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                prefsEditor.putInt("alreadyCreate", 0);
                                prefsEditor.putInt("usersDefaultKcal", 0);
                                prefsEditor.commit();

                            }
                        })
                        .setNegativeButton(getString(R.string.NO), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {

                            }
                        })
                        .show();
            }
        });

     // ★ 데이터 백업  >>
        ((RelativeLayout)findViewById(R.id.set_back_up_data)).setOnClickListener(new View.OnClickListener() {
            // The confirmed backup runs in saveDataTask so the copy stays off the main thread.
            public void onClick(View v) {
                new AlertDialog.Builder(Setting.this)
                        .setTitle(getString(R.string.BACKUP_DATA))
                        .setMessage(getString(R.string.BACKUP_DATA_DO_IT))
                        .setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                saveDataTask();

                            }
                        })
                        .setNegativeButton(getString(R.string.NO), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .show();
            }
        });

     // ★ 데이터 불러오기  >>
        ((RelativeLayout)findViewById(R.id.set_load_data)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Restore is offered only when the backup database file exists; otherwise a
                // message with a single button that only closes the dialog is shown.
                if(loadDataExist() == true) {
                    new AlertDialog.Builder(Setting.this)
                            .setTitle(getString(R.string.LOAD_DATA))
                            .setMessage(getString(R.string.LOAD_DATA_DO_IT))
                            .setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    loadDataTask();

                                }
                            })
                            .setNegativeButton(getString(R.string.NO), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            })
                            .show();
                }else{
                    new AlertDialog.Builder(Setting.this)
                            .setTitle(getString(R.string.LOAD_DATA))
                            .setMessage(getString(R.string.LOAD_DATA_NONE))
                            .setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })

                            .show();
                }
            }
        });
     // ★ 데이터 옮기기  >>
        ((RelativeLayout)findViewById(R.id.set_data_export)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Also gated on an existing backup. The dialog explains moving the backup folder
                // by hand, and its negative button opens a mail composer instead of cancelling.
                if(loadDataExist() == true) {
                    new AlertDialog.Builder(Setting.this)
                            .setTitle("데이터 옮기기")
                            .setMessage("안녕하세요 맘님^^ 폰을 초기화 하거나 다른 폰으로 기록을 옮기시려면 다음과 같은 작업들이 필요합니다.\n\nSTEP.1\n일단 맘플의 설정에서 기록 저장하기를 한 후 폰을 컴퓨터에 연결합니다.\n\nSTEP.2\n연결한 후 Phone(디바이스 저장공간)에 보시면 Momple 폴더가 보이실텐데요. 이 폴더를 복사해서 컴퓨터로 빼놓습니다.\n\nSTEP.3\n그리고 폰을 초기화 한 후 컴퓨터에 연결하거나 새로운 폰을 컴퓨터에 연결합니다.\n\nSTEP.4\n저번에 컴퓨터로 빼놓은 Momple 폴더를 Phone(디바이스 저장공간) 쪽에 넣어주세요.\n\nSTEP.5\n그리고 맘플을 다시 설치한 후 실행합니다.\n\nSTEP.6\n이전 맘플에서 아기 이름을 예를 들어 '철수' 라고 등록해놓으셨다면, 새로 아기를 등록할 때 반드시 이름을 예전과 같이 '철수' 로 등록해야 합니다. 다른 이름으로 하면 안불러와져요..\n\nSTEP.7\n그 다음에 설정에서 기록 불러오기를 하시면 끝입니다. ^^\n\n더 궁금한 사항은 또 메일 보내주셔요")
                            .setPositiveButton("알겠어요", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })

                            .setNegativeButton("메일문의", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // ACTION_SENDTO with a mailto URI limits the choice to mail
                                    // apps. The body starts with the device code name from
                                    // Build.DEVICE and the stored nickname.
                                    Uri emailAddress = Uri.parse("mailto:support@mail.example");

                                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, emailAddress);
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "맘플에서 기록문의 (" + Build.DEVICE + ") by " +myNickName+ "\n\n");
                                    startActivity(emailIntent);
                                }
                            })
                            .show();

                }else{
                    new AlertDialog.Builder(Setting.this)
                            .setTitle(getString(R.string.LOAD_DATA))
                            .setMessage(getString(R.string.LOAD_DATA_NONE))
                            .setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })

                            .show();
                }
            }
        });


    // ★ 설정 - 수유텀 (국어에서만 보임) >>
        switch (lang){
            case 0: //kor

                break;
            // Any lang other than 0 hides both feeding rows. Their listeners below are still
            // attached but cannot be tapped while the rows are gone.
            default:
                ((RelativeLayout)findViewById(R.id.set_term)).setVisibility(View.GONE);
                ((RelativeLayout)findViewById(R.id.set_term2)).setVisibility(View.GONE);
                break;
        }

        ((RelativeLayout)findViewById(R.id.set_term)).setOnClickListener(new View.OnClickListener() {
            // Positive turns the option on and negative turns it off. Each updates the field, the
            // label and key isTermOn together; closing the dialog any other way changes nothing.
            public void onClick(View v) {
                new AlertDialog.Builder(Setting.this)
                        .setTitle("수유텀 고정 설정")
                    .setMessage("'돌보기'에서 수유텀을 고정합니다.\n\n" +
                            "수유텀 고정을 켜놓으시면 '돌보기'로 들어가실 때 마다 자동으로 수유텀 고정이 켜져있게 됩니다.\n\n" +
                            "※ 수유텀 고정이 켜져있으면 모유,분유,유축모유,이유식을 제외한 목록(기타,기저귀,약)은 따로 클릭하거나 '수유텀 안보기'를 눌러 다시 해제하지 않으면 보이지 않게 되므로 이점 확인해주시기 바랍니다. ^^")


                .setPositiveButton("켜기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(Setting.this, "수유텀 고정이 켜졌습니다.\n앞으로 돌보기로 들어갈 때 수유텀이 먼저 보여집니다.", Toast.LENGTH_SHORT).show();
                        isTermOn = true;
                        ((TextView) findViewById(R.id.set_term_rightValue)).setText("ON");
                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        prefsEditor.putBoolean("isTermOn", true);
                        prefsEditor.commit();
                    }
                })
                .setNegativeButton("끄기", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        Toast.makeText(Setting.this, "수유텀 고정이 꺼졌습니다.\n수유텀 보기가 수동으로 되돌아갑니다.", Toast.LENGTH_SHORT).show();
                        isTermOn = false;
                        ((TextView) findViewById(R.id.set_term_rightValue)).setText("OFF");
                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        prefsEditor.putBoolean("isTermOn", false);
                        prefsEditor.commit();
                    }
                })

                .show();
            }
        });

        ((RelativeLayout)findViewById(R.id.set_term2)).setOnClickListener(new View.OnClickListener() {
            // Same pattern for isTermSOn: field, label and key change together, and only the two
            // buttons write anything.
            public void onClick(View v) {
                new AlertDialog.Builder(Setting.this)
                        .setTitle("수유텀에 수면 포함 여부 설정")
                        .setMessage("수유텀 켰을 때 수면까지 포함하는 기능입니다.\n켜시면 수유텀에 수면이 같이 들어가게 되고 끄시면 수면이 빠지게 됩니다.")

                        .setPositiveButton("켜기", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(Setting.this, "이제 수유텀에 수면이 포함됩니다.", Toast.LENGTH_SHORT).show();
                                isTermSOn = true;
                                ((TextView) findViewById(R.id.set_term_rightValue2)).setText("ON");
                                SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                prefsEditor.putBoolean("isTermSOn", true);
                                prefsEditor.commit();
                            }
                        })
                        .setNegativeButton("끄기", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                Toast.makeText(Setting.this, "이제 수유텀에 수면이 포함되지 않습니다.", Toast.LENGTH_SHORT).show();
                                isTermSOn = false;
                                ((TextView) findViewById(R.id.set_term_rightValue2)).setText("OFF");
                                SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                prefsEditor.putBoolean("isTermSOn", false);
                                prefsEditor.commit();
                            }
                        })


                        .show();
            }
        });

    // ★ 설정 - 캘린더 (디폴트 일요일 시작) >>
        ((RelativeLayout)findViewById(R.id.set_display_cal)).setOnClickListener(new View.OnClickListener() {
            // Item index 0 is Sunday and index 1 is Monday, matching the order of the array passed
            // to setItems.
            public void onClick(View v) {

                new AlertDialog.Builder(Setting.this)
                        .setItems(new String[]{getString(R.string.SUNDAY), getString(R.string.MONDAY)}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which){
                                    case 0:
                                        Toast.makeText(Setting.this, getString(R.string.SET_SUNDAY), Toast.LENGTH_SHORT).show();
                                        isCalStartMonDay = false;
                                        ((TextView) findViewById(R.id.set_display_cal_rightValue)).setText(getString(R.string.SUNDAY));
                                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                                        prefsEditor.putBoolean("isCalStartMonDay", false);
                                        prefsEditor.commit();
                                        break;
                                    case 1:

                                        Toast.makeText(Setting.this, getString(R.string.SET_MONDAY), Toast.LENGTH_SHORT).show();
                                        isCalStartMonDay = true;
                                        ((TextView) findViewById(R.id.set_display_cal_rightValue)).setText(getString(R.string.MONDAY));
                                        SharedPreferences.Editor prefsEditor2 = mPrefs.edit();
                                        prefsEditor2.putBoolean("isCalStartMonDay", true);
                                        prefsEditor2.commit();
                                        break;

                                }
                            }
                        }).show();



            }
        });

     // ★ 개발자에게 메일보내기 >>
        ((RelativeLayout)findViewById(R.id.set_mailto_dev)).setOnClickListener(new View.OnClickListener() {
            // Same mail intent as the guide dialogs, with a different first line in the body.
            public void onClick(View v) {
                Uri emailAddress = Uri.parse("mailto:support@mail.example");

                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, emailAddress);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "맘플에서 보냄 (" + Build.DEVICE + ") by " + myNickName + "\n\n");

                startActivity(emailIntent);
            }
        });

     // ★ 다른 앱바로가기 >>
        ((RelativeLayout)findViewById(R.id.set_go_app)).setOnClickListener(new View.OnClickListener() {
            // Opens Apps_Main; this row is hidden for the English locale.
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),Apps_Main.class);
                startActivity(intent);
            }
        });

     // ★ 카카오링크에 문구 올리기 >>
        ((RelativeLayout)findViewById(R.id.set_kakao)).setOnClickListener(new View.OnClickListener() {
            // Sends with fixed labels. The builder is then replaced because parts added to it stay
            // there, and a second send would otherwise repeat them.
            public void onClick(View v) {
                sendKakaoTalkLink("텍스트 사용", "웹링크 사용", "이미지 사용", "앱버튼 사용");
                kakaoTalkLinkMessageBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();
            }
        });

     // ★ 별점 남기기 >>
        ((RelativeLayout)findViewById(R.id.set_go_star)).setOnClickListener(new View.OnClickListener() {
            // The market scheme opens the app's store page in whatever app handles that scheme.
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.GalvoNix"));
                startActivity(intent);
            }
        });

     // ★ 포토북 만들기 >>
        ((RelativeLayout)findViewById(R.id.set_export_book)).setOnClickListener(new View.OnClickListener() {
            // Opens SweetBook; this row is hidden for the English locale.
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(),SweetBook.class);
                startActivity(intent);
            }
        });

     // ★ 성장일기 html 내보내기 >>
        ((RelativeLayout)findViewById(R.id.set_export_html)).setOnClickListener(new View.OnClickListener() {
            // Export runs as its own background task and reports back with a dialog when it
            // finishes.
            public void onClick(View v) {
                exportHtml();
            }
        });

    }
    /**
     * Inserts a MediaStore image row for each entry in the diary folder, pointing at the file's
     * path, and returns the new row URIs in listing order.
     */
    private ArrayList<Uri> getUriListForImages() throws Exception {
        ArrayList<Uri> myList = new ArrayList<Uri>();

        String imagePath = new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Momple/diary/").toString();
        File dir = new File(imagePath);
        // list() returns null when the folder is missing or unreadable. Reading length on null
        // then throws, and the exception leaves through the throws clause.
        String[] names = dir.list();
        int nLen = names.length;

        if (nLen == 0) {  // 이미지가 없을 때
            return myList;
        }

        for(int j=0; j<nLen; j++) {
            try {
                // info 폴더는 제외
                if(!names[j].equals("info")) {
                    // Capacity 7 matches the seven columns put below.
                    ContentValues values = new ContentValues(7);
                    values.put(MediaStore.Images.ImageColumns.TITLE, names[j]);
                    values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, names[j]);
                    // Date taken is the insert time, not the file's own time, so every row from
                    // one call gets nearly the same value.
                    values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, new Date().getTime());
                    values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
                    // Every row gets the same bucket id, derived from the folder path, so they
                    // group as one album. The bucket display name is set to the file name.
                    values.put(MediaStore.Images.ImageColumns.BUCKET_ID, imagePath.hashCode());
                    values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, names[j]);
                    // The absolute file path, folder path plus name, for example the folder
                    // followed by a.png.
                    values.put("_data", new StringBuilder(imagePath).append(names[j]).toString());

                    ContentResolver cr = getApplicationContext().getContentResolver();
                    Uri url = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                    myList.add(url);
                }
            }catch(Exception e){
                // A failed insert is logged and skipped, so the result can be shorter than the
                // folder listing.
                e.printStackTrace();
            }
        }
        return myList;
    }

    /**
     * Returns a fresh list from the baby DAO on every call. Callers store it in babyList, which
     * the row handlers search.
     */
    public ArrayList<Baby> loadData_Baby() {
        BabyDAO dao = BabyDAOFactory.create(getApplicationContext());

        ArrayList<Baby> list = dao.readBaby();
        return list;
    }



    /**
     * Inflates one selectable row with the baby's name and appends it to linear. When a PNG named
     * after the baby exists in the app folder, that picture is shown as an oval.
     */
    private void drawView(final Dialog dialog, LinearLayout linear, final String name, final String birth, final int id) {

        View vv = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_item, null);
        ((TextView)vv.findViewById(R.id.txt_name)).setText(name);
        // The avatar is looked up by name, so two babies with the same name share one picture.
        Bitmap bmImg = BitmapFactory.decodeFile(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Momple/").append(name).append(".png").toString());

        if(bmImg != null) {
            ((SelectableRoundedImageView) vv.findViewById(R.id.img_view1)).setImageBitmap(bmImg);
            ((SelectableRoundedImageView) vv.findViewById(R.id.img_view1)).setOval(true);
        }
        ((RelativeLayout)vv.findViewById(R.id.dialog_item_layout)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Dismisses first, then makes the first baby whose name equals the tapped name
                // current. Its five fields are copied to memory and written to the currentBaby*
                // keys in one commit. With duplicate names the earliest entry in babyList always
                // wins.
                dialog.dismiss();
                for(int i=0; i<babyList.size(); i++){
                    if(babyList.get(i).getName().equals(name)){
                        currentBabyName = name;
                        currentBabyBirthDay = babyList.get(i).getBirth();
                        currentBabyKg = babyList.get(i).getKg();
                        currentBabyHeight = babyList.get(i).getHeight();
                        currentBabyGender = babyList.get(i).getSex();

                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        prefsEditor.putString("currentBabyName", currentBabyName);
                        prefsEditor.putString("currentBabyBirthDay", babyList.get(i).getBirth());
                        prefsEditor.putString("currentBabyKg", babyList.get(i).getKg());
                        prefsEditor.putString("currentBabyHeight", babyList.get(i).getHeight());
                        prefsEditor.putString("currentBabyGender", babyList.get(i).getSex());
                        prefsEditor.commit();

                        break;
                    }
                }
                // The toast is shown even if no entry matched, because it sits outside the loop.
                switch (lang){
                    case 1: //eng
                        Toast.makeText(getApplicationContext(),  "Changed.", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(getApplicationContext(),  "돌보는 아기를 " +name+ "로(으로) 바꿨습니다.", Toast.LENGTH_SHORT).show();
                        break;
                }


            }
        });

        linear.addView(vv);
    }


    /**
     * Builds the same row as drawView, but a tap deletes the baby and then picks a new current
     * baby.
     */
    private void drawViewToDelete(final Dialog dialog, LinearLayout linear, final String name, final String birth, final int id) {

        View vv = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_item, null);
        ((TextView)vv.findViewById(R.id.txt_name)).setText(name);
        Bitmap bmImg = BitmapFactory.decodeFile(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Momple/").append(name).append(".png").toString());

        if(bmImg != null) {
            ((SelectableRoundedImageView) vv.findViewById(R.id.img_view1)).setImageBitmap(bmImg);
            ((SelectableRoundedImageView) vv.findViewById(R.id.img_view1)).setOval(true);
        }

        ((RelativeLayout)vv.findViewById(R.id.dialog_item_layout)).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Deletes the first baby with the tapped name by its database id, then reloads the
                // list so the emptiness check and the new current baby reflect the deletion.
                dialog.dismiss();
                for(int i=0; i<babyList.size(); i++) {
                    if (babyList.get(i).getName().equals(name)) {
                        doDelete(babyList.get(i).getId(), name);
                        break;
                    }
                }
                babyList = loadData_Baby();

                // With no baby left, the user is sent to Join with CLEAR_TOP and this screen
                // closes.
                if(babyList.size() == 0){
                    Toast.makeText(getApplicationContext(), getString(R.string.THERE_IS_NO_BABY), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplicationContext(), Join.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                else {
                    // 남은 첫 번째 아기를 돌보는 아기로 설정
                    for (int i = 0; i < babyList.size(); i++) {
                        // The break means only index 0 is ever used. This runs even when the
                        // deleted baby was not current: deleting C from [A, B, C] while B is
                        // current switches to A.
                        currentBabyName = babyList.get(i).getName();
                        currentBabyBirthDay = babyList.get(i).getBirth();
                        currentBabyKg = babyList.get(i).getKg();
                        currentBabyHeight = babyList.get(i).getHeight();
                        currentBabyGender = babyList.get(i).getSex();
                        SharedPreferences.Editor prefsEditor = mPrefs.edit();
                        prefsEditor.putString("currentBabyName", babyList.get(i).getName());
                        prefsEditor.putString("currentBabyBirthDay", babyList.get(i).getBirth());
                        prefsEditor.putString("currentBabyKg", babyList.get(i).getKg());
                        prefsEditor.putString("currentBabyHeight", babyList.get(i).getHeight());
                        prefsEditor.putString("currentBabyGender", babyList.get(i).getSex());
                        prefsEditor.commit();
                        break;
                    }


                }
            }
        });

        linear.addView(vv);
    }



    /**
     * Returns a new 54 by 54 ARGB bitmap. The second drawBitmap maps the whole source rect onto
     * dst and scales each axis on its own: a 108x72 source is halved across and shrunk to three
     * quarters down, so the aspect ratio is not kept.
     */
    public Bitmap imgResize(Bitmap bitmap) {

        int x = 54;
        int y = 54;
        Bitmap output = Bitmap.createBitmap(x, y, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Draws the source unscaled at the origin first; the scaled draw below then paints on top
        // of it.
        canvas.drawBitmap(bitmap, 0, 0, null);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Rect src = new Rect(0, 0, w, h);
        Rect dst = new Rect(0, 0, x, y);
        canvas.drawBitmap(bitmap, src, dst, null);
        return output;
    }

    /**
     * Masks a bitmap to a rounded rectangle of the same size, with corner radius pixels.
     */
    private static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth() , bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        // Clears to fully transparent so the corners outside the rounded shape stay transparent in
        // the output.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // The grey fill only serves as a mask and its colour never shows. SRC_IN keeps source
        // pixels in proportion to the alpha already drawn, so only the rounded area, with
        // anti-aliased edges, receives the picture.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }



    /**
     * Removes the baby row by id and the avatar PNG named after fileName. The file delete runs
     * whether or not the database delete succeeded; the toast appears only on database success.
     */
    private void doDelete(int id, String fileName){

        BabyDAO dao = BabyDAOFactory.create(getApplicationContext());
        boolean isok = dao.delete(id);

        File mFile = new File(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Momple/").toString(), new StringBuilder(fileName).append(".png").toString());
        mFile.delete();

        if(isok){
            switch (lang){
                case 1:
                    Toast.makeText(getApplicationContext(),  "Deleted.", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(),  fileName + "의 정보를 삭제하였습니다.", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Clears the diary, report and growth data. Only the diary result decides whether the toast
     * appears; the other two results are ignored.
     */
    void doDeleteData(){
        DiaryDAO diaryDao = DiaryDAOFactory.create(getApplicationContext());
        final boolean isOk = diaryDao.deleteAll();
        if(isOk) {
            switch (lang){
                case 1:
                    Toast.makeText(getApplicationContext(), "Deleted.", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "모든 기록이 삭제되었습니다.", Toast.LENGTH_SHORT).show();
                    break;
            }
        }

        ReportDAO reportDao = ReportDAOFactory.create(getApplicationContext());
        reportDao.deleteAll();

        GrowthDAO growthDao = GrowthDAOFactory.create(getApplicationContext());
        growthDao.deleteAll();

    }



    // 백업

    public void backUp(){

        // mkdir creates one level only, so the app folder has to be made before its info
        // subfolder. Neither result is checked; a missing folder shows up only as a logged
        // exception inside copyFile.
        File root = new File(Environment.getExternalStorageDirectory() + "/Momple");
        if(!root.exists() || !root.isDirectory()) {
            root.mkdir();
        }

        File root2 = new File(Environment.getExternalStorageDirectory() + "/Momple/info");
        if(!root2.exists() || !root2.isDirectory()) {
            root2.mkdir();
        }

        // getDatabasePath gives the live database file. It is copied byte for byte into the info
        // folder, and FileOutputStream replaces any older backup there.
        File outfile = getDatabasePath("baby.db");
        readFile(outfile);
        copyFile(outfile, Environment.getExternalStorageDirectory() + "/Momple/info/baby.db");
    }

    //데이터가 존재하는지 판단

    public boolean loadDataExist(){
        // Checks the same file that backUp writes and loadData reads.
        File outfile = new File(Environment.getExternalStorageDirectory()+"/Momple/info/", "baby.db");
        boolean isExist = outfile.exists();
        return isExist;
    }

    // 데이터 불러오기


    public void loadData(){
        // Resets alreadyCreate to 0 before the database file is replaced, the same key the reset
        // action clears.
        SharedPreferences.Editor prefsEditor = mPrefs.edit();
        prefsEditor.putInt("alreadyCreate", 0);
        prefsEditor.commit();

        File outfile = new File(Environment.getExternalStorageDirectory()+"/Momple/info/", "baby.db");
        readFile(outfile);
        // Copies the backup over the live database path; this call runs on the task's background
        // thread.
        copyFile(outfile, getDatabasePath("baby.db").getPath());
    }


    //파일을 읽어오는 함수입니다.
    private void readFile(File file){
        byte[] buffer= null;
        FileInputStream fis = null;
        if(file!=null && file.exists()){
            try{
                fis    = new FileInputStream(file);
                buffer    = new byte[(int) file.length()];
                fis.read(buffer);
                for(int i=0;i<file.length();i++);
                fis.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    //파일을 다른디렉토리로 copy하는 함수입니다.
    private boolean copyFile(File file, String save_file){
        boolean result;

        // Returns false only when the source is null or missing.
        if(file!=null &&file.exists()){
            try{
                FileInputStream fis = new FileInputStream(file);
                FileOutputStream newfos = new FileOutputStream(save_file);
                int readcount = 0;
                // Copies in 1024-byte chunks and writes only as many bytes as each read returned.
                // A 2500-byte file goes out as 1024, 1024 and 452.
                byte[] buffer = new byte[1024];
                while(true){
                    readcount = fis.read(buffer, 0, 1024);
                    if(readcount == -1){ //more is not available and end of file has been
                        // reached..
                        break;
                    }
                    newfos.write(buffer, 0, readcount);
                }
                newfos.close();
                fis.close();
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
                result = true;
            }
        }else{
            result = false;
        }
        return result;
    }


    /**
     * Deletes every file below path, recursing into subfolders. The folders themselves, path
     * included, are left in place. listFiles returns null for a missing path, and the exception
     * this causes is swallowed.
     */
    void DeleteDir(String path) {
        try {
            File file = new File(path);
            File[] childFileList = file.listFiles(); //하위 디렉토리까지 포함

            for(File childFile : childFileList) {
                if(childFile.isDirectory()) {
                    DeleteDir(childFile.getAbsolutePath()); //하위 디렉토리 재귀적으로 지우기
                } else {
                    childFile.delete();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Passes orderBy straight to the diary DAO; onCreate uses "DESC".
     */
    public List<Diary> loadData_PicDiary(String orderBy){
        DiaryDAO dao = DiaryDAOFactory.create(getApplicationContext());

        List<Diary> list = dao.readAll(orderBy);

        return list;
    }

    /**
     * Writes image as a quality-100 JPEG under the import folder plus dirName. dirName is appended
     * without a separator, so it needs its own leading slash; an empty dirName writes into the
     * import folder itself.
     */
    public static boolean saveImageExternalStorage(String dirName, Bitmap image, String imageName) throws IOException {

        File root = new File(Environment.getExternalStorageDirectory() + "/sweetbook/import/momple");
        // mkdir creates only the last level, so the parent folders must already exist.
        if(!root.exists() || !root.isDirectory()) {
            root.mkdir();
        }

        try {
            File outFile = new File(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/sweetbook/import/momple").append(dirName).toString(),imageName);
            outFile.createNewFile();
            BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(outFile));
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

        } catch(Exception e) {
            // A failure is captured into a string that is not used further.
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            sw.toString();
        }

        return true;
    }



    // ★ 기타 >>
    private static boolean isInstalledApp(Context context, String packageName) {
        // Scans the installed packages in order and reports true on the first exact package name
        // match; an empty list gives false.
        PackageManager pm = context.getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(PackageManager.GET_META_DATA);


        boolean match = false;

        for (ApplicationInfo app : apps) {
            if (app.packageName.equals(packageName)) {
                match = true;
                break;
            }
        }

        return match;
    }

    /**
     * Returns the names of files in a fixed folder whose names end in txt, in listFiles order. If
     * listing fails it returns null rather than an empty array, because the exception is caught
     * before dirStr is assigned.
     */
    private String[] getTitleList(){

        FilenameFilter fileFilter = new FilenameFilter() {
            @Override
            public boolean accept(File f, String name) {
                // The suffix test has no dot, so a name such as notetxt also matches.
                return name.endsWith("txt"); // Accept only files ending in txt
            }
        };
        File myDirectory = null;
        String[] dirStr = null;
        try{
            myDirectory = new File("/sdcard/A"); // Set the directory to parse for the FileList variable
            File[] filesInMyDirectory = myDirectory.listFiles(fileFilter); // Get the list of objects in the directory as an array


            dirStr = new String[filesInMyDirectory.length]; // Declare string array with the length of the number of files that are in the directory
            for (int i=0; i<filesInMyDirectory.length; i++){
                dirStr[i] = filesInMyDirectory[i].getName(); // Add the filenames into the string array

            }
        }catch (Exception e){}
        return dirStr; // Return the list of the filenames
    }

    /**
     * Runs loadData off the main thread behind a dialog that cannot be cancelled. Afterwards it
     * makes the dialog cancelable again, dismisses it and nulls it so the next task can create its
     * own.
     */
    private void loadDataTask() {
        try {
            dataTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                    Toast.makeText(Setting.this, "기록을 불러오고 있습니다. 기록이 많은 경우 좀 걸릴 수 있으니 기다려주세요~", Toast.LENGTH_LONG).show();
                    showProgressDialog();
                    // Made non-cancelable right after showing so a back press cannot dismiss it
                    // while the database file is being replaced.
                    progressDialog.setCancelable(false);
                }

                @Override
                protected Void doInBackground(Void... date) {
                    loadData();

                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    // Runs on the main thread after loadData returns; the field is set back to
                    // null so showProgressDialog can create a new dialog next time.
                    progressDialog.setCancelable(true);
                    try {
                        progressDialog.dismiss();
                        progressDialog = null;

                    } catch (Exception e) {
                    }
                    dataTask.cancel(true);
                    // English gets a short confirmation; every other locale says the data was
                    // replaced with the latest backup.
                    switch (lang) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "Updated.", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            Toast.makeText(Setting.this, "최근 기록으로 대체하였습니다.", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    cancel(true);
                }

            };
            dataTask.execute();
        }catch(Exception e){}
    }

    /**
     * Same structure as loadDataTask, but the background step is backUp.
     */
    private void saveDataTask() {
        try {
            dataTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                    Toast.makeText(Setting.this, "기록을 저장하고 있습니다. 기록이 많은 경우 좀 걸릴 수 있으니 기다려주세요~", Toast.LENGTH_LONG).show();
                    showProgressDialog();
                    progressDialog.setCancelable(false);
                }

                @Override
                protected Void doInBackground(Void... date) {
                    // Only the copy runs in the background; the saveDate write and the dialogs
                    // happen on the main thread afterwards.
                    backUp();

                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    progressDialog.setCancelable(true);
                    try {
                        progressDialog.dismiss();
                        progressDialog = null;

                    } catch (Exception e) {
                    }
                    dataTask.cancel(true);
                    switch (lang) {
                        case 1:
                            Toast.makeText(getApplicationContext(), "Completed.", Toast.LENGTH_SHORT).show();
                            break;
                        default:
                            // Only the non-English branch records saveDate. The yyyyMMdd format
                            // gives eight digits: year, then month and day, each zero-padded to
                            // two.
                            SharedPreferences.Editor prefsEditor = mPrefs.edit();
                            prefsEditor.putString("saveDate", StringUtil.formatDate("yyyyMMdd", Calendar.getInstance().getTime()));
                            prefsEditor.commit();
                            // After a backup, YES opens the same moving guide as the move-data row
                            // and NO just closes.
                            new AlertDialog.Builder(Setting.this)
                                    .setTitle("백업 완료")
                                    .setMessage("백업이 완료 되었습니다.\n\n폰을 바꾸거나 초기화할 때 기록을 옮기는 법을 읽어보시겠습니까?")
                                    .setPositiveButton(getString(R.string.YES), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            new AlertDialog.Builder(Setting.this)
                                                    .setTitle("데이터 옮기기")
                                                    .setMessage("안녕하세요 맘님^^ 폰을 초기화 하거나 다른 폰으로 기록을 옮기시려면 다음과 같은 작업들이 필요합니다.\n\nSTEP.1\n일단 맘플의 설정에서 기록 저장하기를 한 후 폰을 컴퓨터에 연결합니다.\n\nSTEP.2\n연결한 후 Phone(디바이스 저장공간)에 보시면 Momple 폴더가 보이실텐데요. 이 폴더를 복사해서 컴퓨터로 빼놓습니다.\n\nSTEP.3\n그리고 폰을 초기화 한 후 컴퓨터에 연결하거나 새로운 폰을 컴퓨터에 연결합니다.\n\nSTEP.4\n저번에 컴퓨터로 빼놓은 Momple 폴더를 Phone(디바이스 저장공간) 쪽에 넣어주세요.\n\nSTEP.5\n그리고 맘플을 다시 설치한 후 실행합니다.\n\nSTEP.6\n이전 맘플에서 아기 이름을 예를 들어 '철수' 라고 등록해놓으셨다면, 새로 아기를 등록할 때 반드시 이름을 예전과 같이 '철수' 로 등록해야 합니다. 다른 이름으로 하면 안불러와져요..\n\nSTEP.7\n그 다음에 설정에서 기록 불러오기를 하시면 끝입니다. ^^\n\n더 궁금한 사항은 또 메일 보내주셔요")
                                                    .setPositiveButton("알겠어요", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                        }
                                                    })

                                                    .setNegativeButton("메일문의", new DialogInterface.OnClickListener() {
                                                        @Override
                                                        public void onClick(DialogInterface dialog, int whichButton) {
                                                            Uri emailAddress = Uri.parse("mailto:support@mail.example");

                                                            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, emailAddress);
                                                            emailIntent.putExtra(Intent.EXTRA_TEXT, "맘플에서 기록문의 (" + Build.DEVICE + ") by " + myNickName + "\n\n");
                                                            startActivity(emailIntent);
                                                        }
                                                    })
                                                    .show();

                                        }
                                    })
                                    .setNegativeButton(getString(R.string.NO), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            return;
                                        }
                                    })
                                    .show();
                            break;
                    }
                    cancel(true);
                }

            };
            dataTask.execute();
        }catch(Exception e){}
    }


    /**
     * Builds one HTML page from lst in the background and writes it into the diary folder. The
     * whole folder is then zipped into a dated zip at the external storage root.
     */
    public void exportHtml(){
        try {
            dataTask = new AsyncTask<Void, Void, Void>() {

                @Override
                protected void onPreExecute() {
                    Toast.makeText(Setting.this, "성장일기를 html로 내보내고 있습니다. 일기가 많은 경우 좀 걸릴 수 있으니 기다려주세요~", Toast.LENGTH_LONG).show();
                    showProgressDialog();
                    progressDialog.setCancelable(false);
                }

                @Override
                protected Void doInBackground(Void... date) {
                    // Head with two table style blocks; every diary entry below becomes one outer
                    // table of class diet.
                    String html = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=utf-16le'>" +
                            " <style type='text/css'> table.diet { border-width: 2px; border-spacing: 5px; border-style: outset; border-color: gray; border-collapse: separate; width: 620px; background-color: rgb(255, 230, 240); } table.diet th { border-width: 1px; padding: 4px; border-style: hidden; border-color: gray; background-color: rgb(255, 230, 240); -moz-border-radius: ; } table.diet td { border-width: 1px; padding: 4px; border-style: hidden; border-color: gray; background-color: rgb(255, 230, 240); -moz-border-radius: ; } </style>" +
                            " <style type='text/css'> table.exer { border-width: 2px; border-spacing: 5px; border-style: outset; border-color: gray; border-collapse: separate; width: 620px; background-color: rgb(220, 240, 250); } table.exer th { border-width: 1px; padding: 4px; border-style: hidden; border-color: gray; background-color: rgb(220, 240, 250); -moz-border-radius: ; } table.exer td { border-width: 1px; padding: 4px; border-style: hidden; border-color: gray; background-color: rgb(220, 240, 250); -moz-border-radius: ; } </style> </head>";
                    html += "<body><center>";
                    // Each entry adds a two-column table: on the left a date and content table, on
                    // the right either an empty cell or the linked picture. Content is inserted as
                    // is, so markup in diary text is rendered by the browser.
                    int lstSize = lst.size();
                    for (int i = 0; i < lstSize; i++) {
                        html += "<table class='diet' style='table-layout:fixed; word-break:break-all;''><tr> <td width='50%' valign='top' align='center'> <table width='285'>";
                        // Date without zero padding, for example year, then 3 and 7 for month and
                        // day, each followed by its Korean unit.
                        html += "<tr><td width='20%' valign='top'>날짜</td><td width='80%'>" + StringUtil.formatDate("yyyy년 M월 d일", lst.get(i).getDate()) + "</td></tr>";
                        html += "<tr><td width='20%' valign='top'>내용</td><td width='80%'>" + lst.get(i).getContent() + "</td></tr>";

                        // An empty image name means no picture, and the right cell stays empty.
                        if (lst.get(i).getImage().length() == 0) {
                            html += "</table> </td> <td align='center'></a></td> </tr> </table> </br>";
                        } else {


                            // Image names are stored without an extension. .png is used when that
                            // file exists in the diary folder; otherwise .jpg is used without a
                            // check.
                            String ext = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Momple/diary", lst.get(i).getImage() + ".png").exists() ? ".png" : ".jpg";
                            // Links are relative. They resolve because the page is saved in the
                            // same folder as the pictures and zipped together with them.
                            html += "</table> </td> <td align='center'><a href='" + lst.get(i).getImage() + ext + "'><img src='" + lst.get(i).getImage() + ext + "' width='280'></a></a></td> </tr> </table> </br>";
                        }


                    }
                    html = new StringBuilder(html).append("</center></body></html>").toString();

                    try {
                        // Any earlier page is deleted first, then the page is written fresh.
                        File savefile = new File(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Momple/diary").toString(), "momple.html");
                        if (savefile.exists())
                            savefile.delete();
                        FileOutputStream fos = new FileOutputStream(savefile);
                        // getBytes uses the platform default charset.
                        fos.write(html.getBytes()); // 파일 쓰기
                        fos.close(); // 스트림 닫기

                        try {
                            // The zip name is the storage root plus a Korean prefix and today's
                            // date in the same unpadded format. A failure while zipping is
                            // swallowed, and the success dialog still appears.
                            ZipFile zipfile = new ZipFile(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/맘플 성장일기 압축파일 ").append(StringUtil.formatDate("yyyy년 M월 d일", Calendar.getInstance().getTime())).append(".zip").toString());
                            ZipParameters parameters = new ZipParameters();
                            parameters.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
                            parameters.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
                            // Adds the diary folder, including the page just written, with normal
                            // deflate compression.
                            zipfile.addFolder(new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath()).append("/Momple/diary").toString(), parameters);
                        } catch (Exception e) {
                        }



                    }catch (IOException e){

                    }

                    return null;
                }

                @Override
                protected void onPostExecute(Void result) {
                    progressDialog.setCancelable(true);
                    try {
                        progressDialog.dismiss();
                        progressDialog = null;

                    } catch (Exception e) {
                    }
                    // Explains how to copy and open the zip. Its negative button opens a mail
                    // composer like the guide dialogs.
                    new AlertDialog.Builder(Setting.this)
                            .setTitle("내보내기 성공")
                            .setMessage("안녕하세요 맘님^^ 오래 기다리셨죠?ㅠㅠ 성장일기를 Html로 내보내셨군요. 그럼 보는 방법을 알아볼까요?\n\nSTEP.1\n폰을 컴퓨터에 연결합니다.\n\nSTEP.2\n연결한 후 Phone(디바이스 저장공간)에 보시면\n'맘플 성장일기 압축파일 x년 x월 x일.zip' 파일이 보이실텐데요. 이 파일을 복사해서 컴퓨터로 빼놓습니다.\n폰에 남아있는건 지워주세요. 용량만 차지하니까요 ^^\n\nSTEP.3\n그리고 그리고 압축을 푼 뒤 momple.html 을 실행합니다.\n\nSTEP.4\n우리 아이의 성장일기가 html로 이쁘게 보여져요~ 참 쉽죠? ^^\n\nSTEP.5\n참, 바로 생기진 않고 아마 몇분 있어야 생성될거에요~ 기다리셨다 연결하셔요~\n\n더 궁금한 사항은 또 메일 보내주셔요")
                            .setPositiveButton("알겠어요", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                }
                            })

                            .setNegativeButton("메일문의", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    Uri emailAddress = Uri.parse("mailto:support@mail.example");

                                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, emailAddress);
                                    emailIntent.putExtra(Intent.EXTRA_TEXT, "맘플에서 기록문의 (" + Build.DEVICE + ") by " + myNickName + "\n\n");
                                    startActivity(emailIntent);
                                }
                            })
                            .show();

                    dataTask.cancel(true);
                    cancel(true);
                }

            };
            dataTask.execute();
        }catch(Exception e){}


    }


    /**
     * Always adds the text resource and the picture at 100 by 100. The link is an app link, a web
     * link or nothing, depending on whether linkType equals the use_applink or use_weblink
     * resource, and the button is chosen the same way.
     */
    private void sendKakaoTalkLink(String textType, String linkType, String imageType, String buttonType) {
        try{
            kakaoTalkLinkMessageBuilder.addText(getString(R.string.kakaolink_text));
            kakaoTalkLinkMessageBuilder.addImage(imageSrc, 100, 100);

            if (linkType.equals(getString(R.string.use_applink))) {
                // Both the Android and the iOS phone entries carry execparamkey1 set to the
                // kakao_scheme resource; only Android adds a referrer market parameter.
                kakaoTalkLinkMessageBuilder.addAppLink(getString(R.string.kakaolink_applink), new AppActionBuilder()
                        .addActionInfo(AppActionInfoBuilder.createAndroidActionInfoBuilder()
                                .setExecuteParam("execparamkey1=" + getString(R.string.kakao_scheme)).setMarketParam("referrer=momple").build())
                        .addActionInfo(AppActionInfoBuilder.createiOSActionInfoBuilder(AppActionBuilder.DEVICE_TYPE.PHONE)
                                .setExecuteParam("execparamkey1=" + getString(R.string.kakao_scheme)).build()).build());
            } else if (linkType.equals(getString(R.string.use_weblink))) {
                kakaoTalkLinkMessageBuilder.addWebLink(getString(R.string.kakaolink_weblink), weblink);
            }

            if (buttonType.equals(getString(R.string.use_appbutton))) {
                kakaoTalkLinkMessageBuilder.addAppButton(getString(R.string.kakaolink_appbutton));
            } else if (buttonType.equals(getString(R.string.use_webbutton))) {
                // The web button gets no URL of its own.
                kakaoTalkLinkMessageBuilder.addWebButton(getString(R.string.kakaolink_webbutton), null);
            }

            // A parameter error from any add call or from the send drops the whole message without
            // notice.
            kakaoLink.sendMessage(kakaoTalkLinkMessageBuilder.build(), this);
        } catch (KakaoParameterException e) {
        }
    }
        /**
         * Mirrors the header back button, so both exits return result 7 with the two flags and the
         * same slide animation.
         */
        @Override
        public void onBackPressed() {
            Intent intent = new Intent();
            intent.putExtra("isTermOn", isTermOn);
            intent.putExtra("isTermSOn", isTermSOn);
            setResult(7, intent);
            finish();
            overridePendingTransition(R.anim.i_slide_in_left, R.anim.i_slide_out_left);
            super.onBackPressed();
        }



}
