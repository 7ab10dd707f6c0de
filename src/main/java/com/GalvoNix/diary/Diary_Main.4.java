package com.GalvoNix.diary;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.GalvoNix.R;
import com.GalvoNix.Report_Main;
import com.GalvoNix.Setting;
import com.GalvoNix.calendar.Schedules_Month;
import com.GalvoNix.data.Baby;
import com.GalvoNix.data.BabyDAO;
import com.GalvoNix.data.BabyDAOFactory;
import com.GalvoNix.data.Report;
import com.GalvoNix.utils.SelectableRoundedImageView;
import com.GalvoNix.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Main diary screen. It shows the current baby's status summary and handles the menu items for
 * moving the date, the calendar, the report, changing the baby and settings.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class Diary_Main extends FragmentActivity implements OnClickListener{

    /**
     * The date the screen is showing. It is passed to the report as yyyyMMdd and used when the
     * list is reloaded after a baby change.
     */
    final Calendar calendar = Calendar.getInstance();

    String currentBabyName, currentBabyBirthDay;

    public SharedPreferences mPrefs;

    public Bitmap bmImg;

    /**
     * Any value other than 1 takes the Korean branches, because every lang switch puts Korean
     * under default.
     */
    public int lang = 0;// 0-한글, 1-영문
    public boolean isFirst = true;

    public boolean isTerm = false;

    ArrayList<Report> listContents, listContents_plus_1, listContents_minus_1;
    ArrayList<Baby> babyList;

    public boolean isUpdate = false;

    /**
     * Dispatches clicks from the menu items. Most items close the menu first so it is not left
     * open behind the next screen or dialog.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.category_background:
                closeMenu();
                break;

            case R.id.item_move:
                closeMenu();
                setDate();
                break;

            case R.id.item_calendar:
                closeMenu();

                // CLEAR_TOP reuses an existing instance of the target activity in the task and
                // drops the activities above it, instead of stacking a copy.
                intent = new Intent(getApplicationContext(),Schedules_Month.class);
                //인텐트 플래그 설정
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //인텐트 이동
                startActivity(intent);
                break;


            case R.id.category_background2:
                closeMenu_down();
                break;

            case R.id.item_report :
                intent = new Intent(getApplicationContext(),Report_Main.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("getDate", StringUtil.formatDate("yyyyMMdd", calendar.getTime()));
                // The report gets the lists for the shown day and the two neighbouring lists. It
                // also gets the baby's name and birth date, because it does not read them itself.
                intent.putParcelableArrayListExtra("listContents", listContents);
                intent.putParcelableArrayListExtra("listContents_plus_1", listContents_plus_1);
                intent.putParcelableArrayListExtra("listContents_minus_1", listContents_minus_1);
                intent.putExtra("babyName", currentBabyName);
                intent.putExtra("babyBirth", currentBabyBirthDay);
                intent.putExtra("isFirst", isFirst);
                startActivity(intent);
                break;

            case R.id.item_baby_change :
                closeMenu();
                final Dialog dialog = new Dialog(Diary_Main.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_common_none_bottom);
                TextView title = (TextView) dialog.findViewById(R.id.title);
                title.setText(R.string.BABY_CHANGE);

                // The baby list is reloaded every time the dialog opens, so drawView's click
                // handler always matches against fresh data.
                int count = 0;
                babyList = loadData_Baby();// 아기 데이터 로딩
                count = babyList.size();
                for(int i = 0 ; i < count ; i++) drawView(dialog, (LinearLayout)dialog.findViewById(R.id.dialog_layout), babyList.get(i).getName(), babyList.get(i).getBirth(), babyList.get(i).getId());

                ((Button) dialog.findViewById(R.id.close)).setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;


            case R.id.item_settings:
                closeMenu();

                intent = new Intent(getApplicationContext(),Setting.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Started for a result with request code 0, so the result comes back to this
                // activity.
                startActivityForResult(intent, 0);

                break;

        }
    }
    public ArrayList<Baby> loadData_Baby() {
        BabyDAO daoB = BabyDAOFactory.create(getApplicationContext());
        ArrayList<Baby> listB = daoB.readBaby();
        return listB;
    }

    /**
     * Adds one tappable row for a baby to the dialog. Tapping it makes that baby current, saves
     * its details to preferences and reloads the list.
     */
    public void drawView(final Dialog dialog, LinearLayout linear, final String name, final String birth, int id){

        View myView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_item, null);
        (((TextView)myView.findViewById(R.id.txt_name))).setText(name);

        // The photo is looked up by name under Momple on external storage. decodeFile returns null
        // when the file is missing or unreadable, and then the layout's default image stays.
        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+name+".png");
        if(bm != null){
            (((SelectableRoundedImageView)myView.findViewById(R.id.img_view1))).setImageBitmap(bm);
            (((SelectableRoundedImageView)myView.findViewById(R.id.img_view1))).setOval(true);
        }


        ((RelativeLayout)myView.findViewById(R.id.dialog_item_layout)).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                currentBabyBirthDay = birth;
                currentBabyName = name;

                try {
                    File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+name+".png");
                    // Without a photo file the add-photo button is shown in place of the image.
                    if (!file.exists()) {
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setVisibility(View.GONE);
                        (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.VISIBLE);
                    } else {
                        (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.GONE);
                        Bitmap bm = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+name+".png");
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setVisibility(View.VISIBLE);
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setImageBitmap(bm);
                        (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setOval(true);
                    }

                } catch (Exception e) {
                }


                // The first baby whose name equals the tapped name is saved. With duplicate names,
                // the first entry's details are written.
                int count = babyList.size();

                for(int i = 0 ; i < count ; i++) {

                    if(babyList.get(i).getName().equals(name)) {
                        SharedPreferences.Editor editor = mPrefs.edit();
                        editor.putString("currentBabyName", currentBabyName);
                        editor.putString("currentBabyBirthDay", babyList.get(i).getBirth());
                        editor.putString("currentBabyKg", babyList.get(i).getKg());
                        editor.putString("currentBabyHeight", babyList.get(i).getHeight());
                        editor.putString("currentBabyGender", babyList.get(i).getSex());
                        // commit writes synchronously, so the new current baby is stored before
                        // the list is reloaded below.
                        editor.commit();
                        break;
                    }
                }

                switch (lang) {
                    default:
                        Toast.makeText(getApplicationContext(), "돌보는 아기를 " + name + "로(으로) 바꿨습니다.", Toast.LENGTH_SHORT).show();
                        break;

                    case 1:
                        Toast.makeText(getApplicationContext(), "Changed.", Toast.LENGTH_SHORT).show();
                        break;

                }

                isUpdate = true;
                loadList(StringUtil.formatDate("yyyyMMdd", calendar.getTime()), true, isTerm);


            }
        });
        linear.addView(myView);
    }

    /**
     * Always returns a 54x54 bitmap whatever the source aspect ratio. For example, a 108x54 source
     * ends up squeezed to half its width.
     */
    public Bitmap imgResize(Bitmap bm) {
        int width=54;
        int height=54;
        Bitmap newbm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbm);
        cv.drawBitmap(bm, 0, 0, null); // 0,0 좌표에 출력

        // 이미지 크기 조절
        int nWidth = bm.getWidth();
        int nHeight = bm.getHeight();
        Rect rectSrc = new Rect(0, 0, nWidth, nHeight);
        Rect rectDest = new Rect(0, 0, width, height);
        cv.drawBitmap(bm, rectSrc, rectDest, null);
        return newbm;
    }

    /**
     * Draws an opaque rounded rectangle as a mask. SRC_IN then keeps the bitmap's pixels only
     * inside that mask, so the corners come out transparent. pixel is the corner radius in pixels.
     * Only the alpha of color matters here.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixel) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        int color = 0xff424242;
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        float roundPx = pixel;

        paint.setAntiAlias(true);
        // Clears the canvas to fully transparent so the area outside the mask stays see-through.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return result;
    }

    /**
     * Builds the status text for the current baby from listContents: last feeding, last diaper,
     * other entries and sleep, each with how long ago it happened.
     */
    public void setStatus(){

        babyList = loadData_Baby();

        bmImg = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+"Momple"+"/"+currentBabyName+".png");
        if(bmImg != null){
            (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.GONE);
            (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setImageBitmap(bmImg);
            (((SelectableRoundedImageView)findViewById(R.id.baby_img))).setOval(true);
        }
        else (((Button)findViewById(R.id.baby_img_btn))).setVisibility(View.VISIBLE);


        java.util.Calendar cal = java.util.Calendar.getInstance();//이거는 내장 클래스임. 별도 클래스를 만든게 아님
        cal.setTime(StringUtil.parseDate(currentBabyBirthDay));

        java.util.Calendar cal2 = java.util.Calendar.getInstance();//오늘 날짜

        long calDate = cal.getTimeInMillis();// 시작타임
        long calDate2 = cal2.getTimeInMillis();// 끝타임

        // This value is in seconds, not days. For example, 10 days gives 864000 s, and days is
        // then 864000 / 86400 = 10.
        long calDateDays = (calDate2- calDate) / 1000; // 초로 계산된 것.
        long days = calDateDays / (60*60*24); // Day로 계산

        Log.i("INFO", "종료날짜와 시작날짜의 차 : " + days);

        //////////////////// 상태 정보

        int last_act=10, last_ettc=10, last_sleep=10;
        String last="", etc="", sleep="", pee="";
        String last_moyu="", last_pee="";
        String last_act_time="", etc_time="", sleep_time="", pee_time="";
        boolean isSeepStart = false;

        // Each loop takes the first matching entry in list order, and the result is shown as the
        // latest. Categories 5/6 are diapers, 7/8 are other entries, 9 is sleep and 0-4 are
        // feeding.
        int count= listContents.size();
        for (int i = 0; i < count; i++) {
            if (listContents.get(i).getCategory() == 5|| listContents.get(i).getCategory() == 6) {
                last_pee = listContents.get(i).getEtime();
                pee_time = listContents.get(i).getDate();
                break;
            }
        }

        for (int i = 0; i < count; i++) {
            if (listContents.get(i).getCategory() == 7 || listContents.get(i).getCategory() == 8) {
                last_ettc = listContents.get(i).getCategory();
                etc_time = listContents.get(i).getDate();
                break;
            }
        }

        for (int i = 0; i < count; i++) {
            if (listContents.get(i).getCategory() == 9) {
                last_sleep = listContents.get(i).getCategory();

                // An empty end time means the sleep has started but not ended. Elapsed time then
                // counts from the start date, otherwise from the end time.
                if(listContents.get(i).getEtime().equals("") || listContents.get(i).getEtime() == null){
                    sleep_time = listContents.get(i).getDate();
                    isSeepStart = true;
                }else{
                    sleep_time = listContents.get(i).getEtime();
                    isSeepStart = false;
                }
                break;
            }
        }

        for (int i = 0; i < count; i++) {
            if (listContents.get(i).getCategory() == 0||listContents.get(i).getCategory() == 1||listContents.get(i).getCategory() == 2||listContents.get(i).getCategory() == 3||listContents.get(i).getCategory() == 4) {

                last_act = listContents.get(i).getCategory();
                last_act_time = listContents.get(i).getDate();

                last_moyu = listContents.get(i).getEtc();
                break;
            }
        }


        if(last_pee.equals("소변"))pee = "<b>"+getString(R.string.PEE)+"</b>";
        if(last_pee.equals("대변"))pee = "<b>"+getString(R.string.POOP)+"</b>";
        if(last_pee.equals("대소변"))pee = "<b>"+getString(R.string.PEEPOOP)+"</b>";
        // A diaper entry whose end time is empty gets the generic diaper label.
        if(last_pee.equals("") && !pee_time.equals(""))pee = "<b>"+getString(R.string.DIAPER)+"</b>";


        // The feeding label comes from the stored breastfeeding text. Categories 2-4 then
        // overwrite it in the switch below, so this order matters.
        if(last_moyu.equals(getString(R.string.LEFT_MOYU))) last = "<b>"+last_moyu+"</b>";
        if(last_moyu.equals(getString(R.string.RIGHT_MOYU))) last = "<b>"+last_moyu+"</b>";
        if(last_moyu.equals(getString(R.string.BOTH_MOYU))) last = "<b>"+last_moyu+"</b>";
        if(last_moyu.equals(getString(R.string.MOYU))) last = "<b>"+last_moyu+"</b>";


        switch (last_act) {
            case 2:
                last = "<b>"+getString(R.string.SAVED_MOYU)+"</b>";
                break;
            case 3:
                last = "<b>"+getString(R.string.DRY_MILK)+"</b>";
                break;
            case 4:
                last = "<b>"+getString(R.string.EU)+"</b>";
                break;
        }

        switch (last_ettc) {
            case 7:
                etc = "<b>"+getString(R.string.ETC)+"</b>";
                break;
            case 8:
                etc = "<b>"+getString(R.string.DRUG)+"</b>";
                break;
        }

        switch (last_sleep) {
            case 9:
                if(isSeepStart) sleep = "<b>"+getString(R.string.SLEEP_START_TIMES)+"</b>";
                else sleep = "<b>"+getString(R.string.SLEEP_END)+"</b>";
                break;
        }


        long last_act_time_l=0, etc_time_l=0, sleep_time_l=0, pee_time_l=0;
        // Elapsed time in whole minutes. If the time is empty or the parse throws, the exception
        // is swallowed and the value stays 0.
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(last_act_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            last_act_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            last_act_time_l = (last_act_time_l / 60);

        }catch(Exception e){
        }
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(sleep_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            sleep_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            sleep_time_l = (sleep_time_l / 60);
        }catch(Exception e){
        }
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(pee_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            pee_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            pee_time_l = (pee_time_l / 60);
        }catch(Exception e){
        }
        try{
            java.util.Calendar cal_t = java.util.Calendar.getInstance();
            cal_t.setTime(StringUtil.parseDate(etc_time));
            java.util.Calendar cal2_t = java.util.Calendar.getInstance();//오늘 날짜
            etc_time_l = (cal2_t.getTimeInMillis() - cal_t.getTimeInMillis()) / 1000;
            etc_time_l = (etc_time_l / 60);
        }catch(Exception e){
        }



        //기타정보
        if(etc.equals("")) etc = getString(R.string.NO_ETC_HISTORY);
        else{

            // Under 2 minutes shows the highlighted "just" text instead of a count.
            if(etc_time_l < 2) etc = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+etc;
            else{
                switch (lang) {
                    default:
                        // The Korean text splits minutes into hours and minutes. For example, 135
                        // becomes 2 hours 15 minutes. The English text always shows the total
                        // minutes.
                        int hhh = (int) etc_time_l/60;
                        int mmm = (int) etc_time_l%60;
                        if(hhh == 0) etc = etc_time_l+getString(R.string.MINUTE_AGO)+" "+etc;
                        else etc = hhh+"시간 "+mmm+"분전"+" "+etc;
                        break;

                    case 1:
                        etc = etc_time_l+getString(R.string.MINUTE_AGO)+" "+etc;
                        break;
                }
            }
        }

        //수면정보
        if(sleep.equals("")) sleep = getString(R.string.NO_SLEEP_HISTORY);
        else{

            if(sleep_time_l < 2) sleep = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+sleep;
            else{
                switch (lang) {
                    default:
                        int hhh = (int) sleep_time_l/60;
                        int mmm = (int) sleep_time_l%60;
                        if(hhh == 0) sleep = sleep_time_l+getString(R.string.MINUTE_AGO)+" "+sleep;
                        else sleep = hhh+"시간 "+mmm+"분전"+" "+sleep;
                        break;

                    case 1:
                        sleep = sleep_time_l+getString(R.string.MINUTE_AGO)+" "+sleep;
                        break;
                }
            }
        }

        //배변정보
        if(pee.equals("")) pee = getString(R.string.NO_PEE_POO);
        else{

            if(pee_time_l < 2) pee = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+pee;
            else {
                switch (lang) {
                    default:

                        int hhh = (int) pee_time_l/60;
                        int mmm = (int) pee_time_l%60;
                        if(hhh == 0) pee = pee_time_l+getString(R.string.MINUTE_AGO)+" "+pee;
                        else pee = hhh+"시간 "+mmm+"분전"+" "+pee;
                        break;

                    case 1:
                        pee = pee_time_l+getString(R.string.MINUTE_AGO)+" "+pee;
                        break;
                }
            }
        }

        //수유정보
        if(last.equals("")) last = getString(R.string.NO_HISTORY);
        else{
            if(last_act_time_l < 2) last = "<font color=#e91e63>"+getString(R.string.JUST)+" </font>"+last;
            else{
                switch (lang) {
                    default:

                        int hhh = (int) last_act_time_l/60;
                        int mmm = (int) last_act_time_l%60;
                        if(hhh == 0) last = last_act_time_l+getString(R.string.MINUTE_AGO)+" "+last;
                        else last = hhh+"시간 "+mmm+"분전"+" "+last;
                        break;

                    case 1:
                        last = last_act_time_l+getString(R.string.MINUTE_AGO)+" "+last;
                        break;
                }
            }
        }


        switch (lang) {
            default:
                // A month here is a fixed 30 days, or 2592000 s. For example, 45 days gives 1
                // month and (45+1) - 30 = 16.
                int age_remain_day = (int) ((days+1) - (calDateDays / (60*60*24*30)) * 30);
                (((TextView)findViewById(R.id.status_txt))).setText(Html.fromHtml("<b>"+currentBabyName+"</b>"+"("+StringUtil.formatDate("MM월 dd일생", currentBabyBirthDay)+")"+"<br><br><br>"
                        +last+"<br>"+pee+"<br>"+etc+"<br>"+sleep
                ));
                break;

            case 1:

                java.util.Calendar calEn = java.util.Calendar.getInstance();
                calEn.setTime(StringUtil.parseDate(currentBabyBirthDay));
                String[] month = new String[12];
                month[0] = getString(R.string.JANUARY);
                month[1] = getString(R.string.FEBRUARY);
                month[2] = getString(R.string.MARCH);
                month[3] = getString(R.string.APRIL);
                month[4] = getString(R.string.MAY);
                month[5] = getString(R.string.JUNE);
                month[6] = getString(R.string.JULY);
                month[7] = getString(R.string.AUGUST);
                month[8] = getString(R.string.SEPTEMBER);
                month[9] = getString(R.string.OCTOBER);
                month[10] = getString(R.string.NOVEMBER);
                month[11] = getString(R.string.DECEMBER);
                (((TextView)findViewById(R.id.status_txt))).setText(Html.fromHtml("<b>"+currentBabyName+"</b>"+" (born on "+StringUtil.formatDate("d", calEn.getTime())+" "+month[calEn.get(java.util.Calendar.MONTH)]+")"+"<br>"
                        +"<br>"+(days + 1)+"days"+" ("+(calDateDays / (60*60*24*30))+"months)"+" of birth"+"<br><br>"
                        +last+"<br>"+pee+"<br>"+etc
                ));
                break;
        }



    }

}
