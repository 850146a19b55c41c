// Stand-in for the ad service's banner view: it shows no ad, and only counts the requests that it is
// given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private int loadCount;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest adRequest) {
		loadCount++;
	}

	public int getLoadCount() {
		return loadCount;
	}
}
