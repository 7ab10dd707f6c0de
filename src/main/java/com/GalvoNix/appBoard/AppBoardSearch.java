/*
 * Shows a search-entry screen whose only output is the text typed into appboard_edt_name, handed
 * back to the starting activity as the extra "searchTxt" with result code 78. The Done key on the
 * soft keyboard and the two confirm buttons each read the field, hide the keyboard, set that
 * result and finish. The left button finishes without setting a result. When the window regains
 * focus with the field focused, the keyboard is raised through a posted message.
 */
package com.GalvoNix.appBoard;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.GalvoNix.R;

/**
 * Lollipop is the level that setStatusBarColor needs, and onCreate calls it only behind a matching
 * SDK check.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class AppBoardSearch extends Activity implements View.OnClickListener{

    /**
     * Text last read from the field; it is assigned right before each result intent is built, so
     * it stays null until then.
     */
    String search;

    public void onWindowFocusChanged(boolean enbool)
    {
        super.onWindowFocusChanged(enbool);

        Handler handler = new Handler();
        if(enbool)
        {
            // Compares view identity, so the keyboard is raised only when the search field itself
            // holds focus; losing focus (false) does nothing.
            if((EditText)findViewById(R.id.appboard_edt_name)==getCurrentFocus())
            {
                //소프트 키패드 올라오게 한부분
                Message kmsg=Message.obtain(handler, new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm =(InputMethodManager) AppBoardSearch.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput((EditText)findViewById(R.id.appboard_edt_name), InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                // The message carries the Runnable as its callback, so the handler runs it after
                // onWindowFocusChanged returns rather than inside it.
                handler.sendMessage(kmsg);
            }
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appboard_search);

        /** 상태바 색상변경*/
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.dim_pink));
        }

        //오른쪽 버튼 클릭 시
        findViewById(R.id.btn_right).setOnClickListener(this);
        findViewById(R.id.appboard_btn_search2).setOnClickListener(this);
        findViewById(R.id.btn_left).setOnClickListener(this);

        ((EditText)findViewById(R.id.appboard_edt_name)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; other IME actions go straight to return false.
                if(actionId == EditorInfo.IME_ACTION_DONE)
                {
                    // An empty field still produces a result, with searchTxt set to an empty
                    // string rather than null.
                    if(((EditText)findViewById(R.id.appboard_edt_name)).getText().toString().equals(""))
                    {
                        search = "";
                    }
                    else
                    {
                        search = ((EditText)findViewById(R.id.appboard_edt_name)).getText().toString();
                    }

                    InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.appboard_edt_name)).getWindowToken(),0);
                    Intent intent = new Intent();
                    intent.putExtra("searchTxt",search);
                    setResult(78,intent);

                    finish();
                }

                // Returning false even after finish() leaves the action unconsumed, so the
                // editor's default handling for it also runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before the switch, so every click, including the left button,
        // closes it.
        InputMethodManager imm= (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(((EditText)findViewById(R.id.appboard_edt_name)).getWindowToken(),0);
        switch(v.getId())
        {
            case R.id.btn_right://확인 버튼 선택 시
                if(((EditText)findViewById(R.id.appboard_edt_name)).getText().toString().equals(""))
                {
                    search = "";
                }
                else
                {
                    search = ((EditText)findViewById(R.id.appboard_edt_name)).getText().toString();
                }
                Intent intent = new Intent();
                intent.putExtra("searchTxt",search);
                // Same result code 78 as the Done key path; the caller reads searchTxt from this
                // intent.
                setResult(78,intent);
                finish();
                break;

            // The second search button repeats the btn_right path exactly.
            case R.id.appboard_btn_search2:
                if(((EditText)findViewById(R.id.appboard_edt_name)).getText().toString().equals(""))
                {
                    search = "";
                }
                else
                {
                    search = ((EditText)findViewById(R.id.appboard_edt_name)).getText().toString();
                }
                Intent intent1 = new Intent();
                intent1.putExtra("searchTxt",search);
                setResult(78,intent1);
                finish();
                break;

            case R.id.btn_left://x버튼 선택 시
                // No setResult here, so the caller receives the activity's default result,
                // RESULT_CANCELED with no data.
                finish();
                break;
        }

    }
}
