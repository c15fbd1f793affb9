/*
 * Click listener that asks Home to open its first category; the subclasses reuse its home field.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.view.View;

public class FirstCategoryListener implements View.OnClickListener {

	Home home;

	public FirstCategoryListener(Home home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		home.openFirstCategory();
	}
}
