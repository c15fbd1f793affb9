package com.zalvotor.indian_non_veg_recipes;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Rate Us" in the exit dialog opens the app's page in the market.
 */
public class ExitNegativeListener extends ExitYesListener {

	public ExitNegativeListener(Home home) {
		super(home);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		home.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName())));
	}
}
