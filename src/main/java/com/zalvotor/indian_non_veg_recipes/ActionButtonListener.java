package com.zalvotor.indian_non_veg_recipes;

import android.view.View;

/**
 * With a ring type the downloaded file becomes the default sound; otherwise it is opened.
 */
public class ActionButtonListener implements View.OnClickListener {

	Dwld dwld;

	public ActionButtonListener(Dwld dwld) {
		this.dwld = dwld;
	}

	@Override
	public void onClick(View v) {
		if ("rtone".equals(dwld.ringType) || "ntone".equals(dwld.ringType)) {
			dwld.handleRingtone();
		}
		else {
			dwld.openDownloaded();
		}
	}
}
