/*
 * Stand-in for the AdMixer ad banner, which can't be had here: an empty view that shows nothing
 * but keeps its place, as a banner with no ad yet would.
 */
package com.admixer;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(INVISIBLE);
	}

	public void setAdInfo(AdInfo adInfo, Activity activity) {
	}
}
