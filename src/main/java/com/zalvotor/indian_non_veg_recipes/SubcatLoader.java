package com.zalvotor.indian_non_veg_recipes;

import android.os.AsyncTask;

import com.zalvotor.indian_non_veg_recipes.util.AppState;

/**
 * Loads a category's subcategories from the list URL, unless they are cached from an earlier
 * visit, then refreshes the grid. Parameters: list URL, category name, category key.
 */
public class SubcatLoader extends AsyncTask<String, Void, Void> {

	CustomTabs tabs;

	public SubcatLoader(CustomTabs tabs) {
		this.tabs = tabs;
	}

	@Override
	protected void onPreExecute() {
		tabs.showProgress();
	}

	@Override
	protected Void doInBackground(String... params) {
		if (!AppState.subcatCache.containsKey(params[2])) {
			tabs.loadSubcats(params[0]);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		tabs.hideProgress();
		tabs.refreshGrid();
	}
}
