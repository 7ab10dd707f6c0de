/*
 * ScrollView that forwards every scroll change, with new and old offsets, to at most one
 * registered listener.
 */
package com.GalvoNix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** ScrollView that tells a listener each time it scrolls. */
public class LDObservableScrollView extends ScrollView {
	public interface LDObservableScrollViewListener {
		void onScrollChanged(LDObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private LDObservableScrollViewListener scrollViewListener;

	public LDObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Replaces any earlier listener; null stops the forwarding.
	 */
	public void setScrollViewListener(LDObservableScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		super.onScrollChanged(x, y, oldx, oldy);
		// Runs after super, so the listener sees the view already scrolled.
		if (scrollViewListener != null) scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
	}
}
