package com.zalvotor.indian_non_veg_recipes;

import android.content.Intent;
import android.view.View;

/**
 * The logo goes back to Home, closing the screens above it.
 */
public class LogoClickListener implements View.OnClickListener {

	MainActivity activity;

	public LogoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, Home.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
