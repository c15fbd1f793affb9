/*
 * Tests Home's start-up and its controls. These cover the network check, the server call that
 * stores an api key, the category buttons, the info dialog and all three buttons of the exit
 * dialog.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.zalvotor.indian_non_veg_recipes.util.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends WithStandInServer {

	void assertOpensCategory(String name, String key) {
		Intent intent = nextStarted();
		assertEquals(CustomTabs.class.getName(), intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra("cat_name"));
		assertEquals(key, intent.getStringExtra("cat_key"));
	}

	@Test
	public void withoutNetworkShowsErrorScreenAndFinishes() {
		// A null active network makes Home treat the device as offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Home home = launch(Home.class, null);

		assertEquals(NetNotError.class.getName(), nextStarted().getComponent().getClassName());
		// Offline, Home opens NetNotError and also finishes itself.
		assertTrue(home.isFinishing());
	}

	@Test
	public void startStoresApiKeyOpensFirstCategoryAndWiresButtons() {
		Home home = launch(Home.class, null);

		String apiKey = new Prefs(app).getValue("api_key");
		// The key is whatever the server answers; only its 32-character length is checked.
		assertEquals(32, apiKey.length());
		// Starting Home opens the first category, Chicken, before any button is pressed.
		assertOpensCategory("Chicken Recipes", "chicken");

		home.findViewById(R.id.button2).performClick();
		assertOpensCategory("Mutton Recipes", "mutton");
		home.findViewById(R.id.button3).performClick();
		assertOpensCategory("Fish Recipes", "fish");

		home.findViewById(R.id.info).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		// The info dialog's bt_dirm button dismisses it.
		info.findViewById(R.id.bt_dirm).performClick();
		assertFalse(info.isShowing());

		// A second start keeps the device's key.
		launch(Home.class, null);
		assertEquals(apiKey, new Prefs(app).getValue("api_key"));
	}

	/**
	 * Back opens the exit dialog. idle runs queued main-thread work, so the click's effects are
	 * visible before the dialog is returned.
	 */
	AlertDialog pressOnExitDialog(Home home, int button) {
		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		idle();
		return dialog;
	}

	@Test
	public void backAsksBeforeExiting() {
		Home home = launch(Home.class, null);
		// Takes the category launched at start, so later nextStarted calls see only the exit
		// dialog's intents.
		nextStarted();

		// Neutral only dismisses the dialog; Home keeps running.
		assertFalse(pressOnExitDialog(home, DialogInterface.BUTTON_NEUTRAL).isShowing());
		assertFalse(home.isFinishing());

		pressOnExitDialog(home, DialogInterface.BUTTON_NEGATIVE);
		// The market link uses the app's own package name.
		assertEquals("market://details?id=com.zalvotor.indian_non_veg_recipes", nextStarted().getDataString());

		pressOnExitDialog(home, DialogInterface.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
	}
}
