/*
 * Dialog whose static show builds, configures and displays a bare indeterminate ProgressBar in one
 * call, returning the dialog for the caller to dismiss.
 */
package com.GalvoNix.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * A spinner without frame or text, shown while the screens load or save.
 */
public class MyProgressDialog extends Dialog {

	public MyProgressDialog(Context context) {
		super(context);
	}

	public static MyProgressDialog show(Context context, CharSequence title, CharSequence message,
			boolean indeterminate, boolean cancelable, OnCancelListener cancelListener) {
		MyProgressDialog dialog = new MyProgressDialog(context);
		// Must come before setContentView; Android rejects window features requested after content
		// is added.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The transparent window background removes the dialog's frame around the spinner.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCancelable(cancelable);
		dialog.setOnCancelListener(cancelListener);
		dialog.setContentView(new ProgressBar(context));
		dialog.show();
		return dialog;
	}
}
