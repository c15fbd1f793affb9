package com.zalvotor.indian_non_veg_recipes;

import com.iotvkajri.qncbpasha265717.AdListener;

/**
 * Hands the ad SDK's events to the activity it was made with.
 */
public class AdEventListener implements AdListener {

	AdActivity activity;

	public AdEventListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdError(String message) {
		activity.onAdError(message);
	}
}
