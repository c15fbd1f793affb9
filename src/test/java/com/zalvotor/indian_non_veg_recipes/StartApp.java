/*
 * Walks the app screen by screen in one test. show launches the activity an intent names and
 * prints its text; a simulated user action then makes the app queue its next intent, which
 * nextStarted takes. The steps must follow the order in which the app starts screens.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.zalvotor.indian_non_veg_recipes.util.Prefs;

import java.net.URL;
import java.net.URLConnection;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command, `mvn -q test -Dtest=StartApp`: starts the app's launcher activity
 * under Robolectric, with the server stand-in at the app's server address, follows it from screen
 * to screen as a user would, and prints what each screen shows. It plays the host's part: it
 * starts each activity the app asks for, and taps the page's download link for the WebView.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends WithStandInServer {

	@Test
	public void run() throws Exception {
		show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// Read after launch has idled the main looper, so anything the first screen's background
		// work stored is visible.
		System.out.println("  stored api_key: " + new Prefs(app).getValue("api_key"));

		GridView grid = (GridView) show(nextStarted()).findViewById(R.id.catlist);
		// Builds the first cell's view from the adapter only to print the name, since
		// performItemClick is given a null view.
		System.out.println("-- tap " + ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.cell_name)).getText());
		grid.performItemClick(null, 0, 0);

		ShowVideos page = (ShowVideos) show(nextStarted());
		// The \A delimiter matches only at the start of input, so next() returns the whole page.
		String html = new Scanner(new URL(page.webUrl).openStream(), "UTF-8").useDelimiter("\\A").next();
		Matcher link = Pattern.compile("href=\"([^\"]+)\"").matcher(html);
		link.find();
		// Resolving the href against the page URL lets relative links work, and the open
		// connection supplies the MIME type and length for the download.
		URLConnection media = new URL(new URL(page.webUrl), link.group(1)).openConnection();
		System.out.println("-- tap the page's link " + media.getURL());
		// Invokes the WebView's download listener as a tap would, with empty user agent and
		// content disposition and the server's type and length.
		shadowOf(page.webView).getDownloadListener().onDownloadStart(media.getURL().toString(), "", "", media.getContentType(), media.getContentLength());

		Dwld dwld = (Dwld) show(nextStarted());
		dwld.actionButton.performClick();
		System.out.println("-- registered with MediaStore: " + shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues());
		Intent open = nextStarted();
		System.out.println("-- open: " + open.getAction() + " " + open.getType() + " " + open.getData());

		page.openOptionsMenu();
		page.onOptionsItemSelected(shadowOf(page).getOptionsMenu().findItem(R.id.edisclaimer));
		show(nextStarted());
		page.onOptionsItemSelected(shadowOf(page).getOptionsMenu().findItem(R.id.efeedback));
		Activity feedback = show(nextStarted());
		((EditText) feedback.findViewById(R.id.message)).setText("Lovely recipes");
		feedback.findViewById(R.id.btn_send).performClick();
		Intent mail = nextStarted();
		System.out.println("-- send: " + mail.getAction() + " " + mail.getData() + " " + mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * The intent's component class is loaded by name, so any activity the app asks for can be
	 * launched.
	 */
	Activity show(Intent intent) throws Exception {
		Activity screen = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
		System.out.println("== " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		return screen;
	}

	/**
	 * Depth-first walk that prints only non-empty TextViews, with buttons in brackets.
	 */
	void print(View view) {
		if (view instanceof AdapterView) {
			AdapterView list = (AdapterView) view;
			// Each getView call with no convert view builds a fresh item, so every adapter item
			// prints, not only attached children.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				print(list.getAdapter().getView(i, null, list));
			}
		}
		else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
		else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			String text = ((TextView) view).getText().toString();
			System.out.println(view instanceof Button ? "  [" + text + "]" : "  " + text);
		}
	}
}
