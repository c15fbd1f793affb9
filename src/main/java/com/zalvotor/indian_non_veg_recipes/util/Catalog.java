package com.zalvotor.indian_non_veg_recipes.util;

import com.zalvotor.indian_non_veg_recipes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The main categories: names and server keys in data, drawable ids in icons, each under "MainCat".
 */
public class Catalog {

	public HashMap data = new HashMap();
	public HashMap icons = new HashMap();

	public Catalog() {
		HashMap mainCat = new HashMap();
		mainCat.put("CatValues", new ArrayList(Arrays.asList("Chicken Recipes", "Mutton Recipes", "Fish Recipes")));
		mainCat.put("CatKey", new ArrayList(Arrays.asList("chicken", "mutton", "fish")));
		data.put("MainCat", mainCat);

		HashMap mainIcons = new HashMap();
		mainIcons.put("CatIcons", new ArrayList(Arrays.asList(R.drawable.cat_chicken, R.drawable.cat_mutton, R.drawable.cat_fish)));
		icons.put("MainCat", mainIcons);
	}
}
