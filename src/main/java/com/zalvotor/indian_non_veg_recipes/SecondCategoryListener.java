/*
 * Inherits FirstCategoryListener's Home reference and opens category index 1 on click.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.view.View;

public class SecondCategoryListener extends FirstCategoryListener {

	public SecondCategoryListener(Home home) {
		super(home);
	}

	@Override
	public void onClick(View v) {
		home.openCategory(1);
	}
}
