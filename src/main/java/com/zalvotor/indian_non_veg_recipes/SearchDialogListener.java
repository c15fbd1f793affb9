/*
 * Keeps the dialog it is given, so a click on the bound view dismisses that same dialog.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.app.Dialog;
import android.view.View;

/**
 * The information dialog's button closes it.
 */
public class SearchDialogListener implements View.OnClickListener {

	Dialog dialog;

	public SearchDialogListener(MainActivity activity, Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
