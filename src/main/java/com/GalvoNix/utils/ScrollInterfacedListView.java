/*
 * ListView subclass with only the two standard constructors, so it inflates from XML and behaves
 * like a plain ListView.
 */
package com.GalvoNix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of a diary page; its callers use only ListView's own members. */
public class ScrollInterfacedListView extends ListView {
	public ScrollInterfacedListView(Context context) {
		super(context);
	}

	public ScrollInterfacedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
