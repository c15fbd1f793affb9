/*
 * Stand-in for the ad SDK's ad manager, which can't be had here: it serves no ads and says so,
 * as an error message to the listener set in AdConfig.
 */
package com.iotvkajri.qncbpasha265717;

import android.app.Activity;

public class Main {

	public Main(Activity activity) {}

	public void start360BannerAd(Activity activity) {
		AdConfig.refuse(AdConfig.listener, "360 banner");
	}

	public void startInterstitialAd(AdConfig.AdType type) {
		AdConfig.refuse(AdConfig.listener, type.name());
	}

	public void showCachedAd(AdConfig.AdType type) {
		AdConfig.refuse(AdConfig.listener, "cached " + type.name());
	}
}
