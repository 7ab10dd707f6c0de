/*
 * Base activity that loads the private preference file "mom" and its "locale" value on create,
 * builds schedule and diary DAOs for subclasses, and keeps at most one progress dialog, which
 * showProgressDialog opens and stopProgress closes.
 */
package com.GalvoNix.calendar;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.GalvoNix.data.DiaryDAO;
import com.GalvoNix.data.DiaryDAOFactory;
import com.GalvoNix.data.ScheduleDAO;
import com.GalvoNix.data.ScheduleDAOFactory;
import com.GalvoNix.utils.MyProgressDialog;

public class BaseActivity extends Activity {
    public int lang = 0;
    public SharedPreferences mPrefs;
    MyProgressDialog progressDialog = null;

    /**
     * Fixed id "test", which createScheduleDAO passes to the schedule factory.
     */
    public String getLogonUserId() {
        return "test";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses must call super.onCreate before using mPrefs or lang; lang falls back to 0
        // when no locale is stored.
        mPrefs = getSharedPreferences("mom", MODE_PRIVATE);
        lang = mPrefs.getInt("locale", 0);
    }

    public ScheduleDAO createScheduleDAO() {
        return ScheduleDAOFactory.create(this, getLogonUserId());
    }

    public DiaryDAO createDiaryDAO() {
        return DiaryDAOFactory.create(this.getApplicationContext());
    }

    /*
    사용방법 : 적용시키려는 액티비티에서 프로그래스바 대신 사용
                종료할 부분에 stopProgress 호출
     */
    protected void showProgressDialog() {
        // Calling again while a dialog is held does nothing, so repeated calls never stack
        // dialogs.
        if (progressDialog == null) {
            progressDialog = MyProgressDialog.show(this, "", "", true, true,
                    null);
        }
    }

    protected void stopProgress() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Cleared so the next showProgressDialog creates a fresh dialog; any exception
                // from dismiss is ignored.
                progressDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
