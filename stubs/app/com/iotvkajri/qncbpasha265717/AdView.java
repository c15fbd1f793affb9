/*
 * Stand-in for the ad SDK's banner view, which can't be had here: an empty view that serves no
 * banner and says so, as an error message to its listener.
 */
package com.iotvkajri.qncbpasha265717;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBannerType(String type) {}

	public void setBannerAnimation(String animation) {}

	public void showMRinInApp(boolean show) {}

	public void setNewAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd() {
		AdConfig.refuse(listener, "banner");
	}
}
