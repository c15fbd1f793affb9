/*
 * Each test launches CustomTabs with "cat_name" and "cat_key" extras and reads its grid. It uses
 * the launch and nextStarted helpers from the base class.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvotor.indian_non_veg_recipes.util.AppState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomTabsTest extends WithStandInServer {

	GridView openCategory(String name, String key) {
		Intent intent = new Intent(app, CustomTabs.class).putExtra("cat_name", name).putExtra("cat_key", key);
		return (GridView) launch(CustomTabs.class, intent).findViewById(R.id.catlist);
	}

	/**
	 * Asks the adapter for a new view, with a null convertView, so the cell shows field 1 of the
	 * record, URL-decoded.
	 */
	String cellName(GridView grid, int position) {
		return ((TextView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.cell_name)).getText().toString();
	}

	@Test
	public void gridShowsServedItemsOnceWithDecodedNames() {
		GridView grid = openCategory("Fish Recipes", "fish");
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Goan Fish Curry", cellName(grid, 0));
		assertEquals("Pomfret & Mint Fry", cellName(grid, 1));

		// Opening the same category again must not add the cached subcategories twice, so the
		// count stays 2.
		assertEquals(2, openCategory("Fish Recipes", "fish").getAdapter().getCount());
	}

	@Test
	public void unknownKeyLeavesGridEmpty() {
		// A key the server does not know gives an empty grid, not an error.
		assertEquals(0, openCategory("Soups", "soup").getAdapter().getCount());
	}

	@Test
	public void tappingItemOpensRecipePageWithItsFlags() {
		GridView grid = openCategory("Chicken Recipes", "chicken");
		grid.performItemClick(null, 0, 0);

		Intent intent = nextStarted();
		assertEquals(ShowVideos.class.getName(), intent.getComponent().getClassName());
		assertEquals("Butter+Chicken", intent.getStringExtra("show_name"));
		assertEquals(AppState.serverUrl + "pages/butter_chicken.html", intent.getStringExtra("web_url"));
		assertEquals("butter_chicken", intent.getStringExtra("show_key"));
		assertEquals("chicken", intent.getStringExtra("main_key"));
		assertEquals("0", intent.getStringExtra("record_id"));
		// The click saves the three record flags into AppState. They are joined here so that one
		// assertion checks all of them.
		assertEquals("1 popfull 1", AppState.appBanner + " " + AppState.mainBanner + " " + AppState.smartwall);
	}
}
