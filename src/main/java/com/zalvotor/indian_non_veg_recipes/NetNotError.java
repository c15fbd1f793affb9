/*
 * Shows error_layout; openNoNetwork starts it when no network connection is found.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.os.Bundle;

public class NetNotError extends MainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.error_layout);
	}
}
