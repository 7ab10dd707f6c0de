/*
 * Stand-in for the AdMixer ad banner, which can't be had here: an empty view that shows nothing.
 */
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(GONE);
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
	}
}
