/*
 * Runs MainActivity's own onCreate first, then sets the disclaimer layout as this screen's
 * content.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.os.Bundle;

/**
 * Shows the app's disclaimer.
 */
public class DisclaimerActivity extends MainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_disclaimer);
	}
}
