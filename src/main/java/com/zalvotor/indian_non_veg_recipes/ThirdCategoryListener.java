/*
 * Inherits FirstCategoryListener's Home reference and opens category index 2 on click.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.view.View;

public class ThirdCategoryListener extends FirstCategoryListener {

	public ThirdCategoryListener(Home home) {
		super(home);
	}

	@Override
	public void onClick(View v) {
		home.openCategory(2);
	}
}
