package com.zalvotor.indian_non_veg_recipes;

import android.content.DialogInterface;

/**
 * "No" in the exit dialog closes the dialog and stays.
 */
public class ExitNeutralListener extends ExitYesListener {

	public ExitNeutralListener(Home home) {
		super(home);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
