package com.zalvotor.indian_non_veg_recipes;

import android.content.DialogInterface;

/**
 * "Yes" in the exit dialog closes the app's home screen.
 */
public class ExitYesListener implements DialogInterface.OnClickListener {

	Home home;

	public ExitYesListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		home.finish();
	}
}
