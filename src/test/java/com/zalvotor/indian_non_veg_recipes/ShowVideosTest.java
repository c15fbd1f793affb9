/*
 * Tests the recipe page: title decoding, the loaded URL, sharing, and the download hand-off to
 * Dwld. It also tests how the three flags saved through CustomTabs.saveSelection choose the
 * smartwall ad and the layout margin.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ShowVideosTest extends WithStandInServer {

	/**
	 * Pages and media are addressed under the server_url resource.
	 */
	String server = app.getString(R.string.server_url);
	String page = server + "pages/pomfret.html";

	ShowVideos openPage(String showName, String appBanner, String mainBanner, String smartwall) {
		// Logs are cleared for each launch, so smartwallAsked sees only this screen's ad requests.
		ShadowLog.clear();
		new CustomTabs().saveSelection(appBanner, mainBanner, smartwall);
		Intent intent = new Intent(app, ShowVideos.class).putExtra("show_name", showName).putExtra("web_url", page);
		return launch(ShowVideos.class, intent);
	}

	boolean smartwallAsked() {
		// A smartwall request shows up as a log line under the ad tag that ends in ": smartwall".
		return ShadowLog.getLogsForTag("AdStandIn").stream().anyMatch(log -> log.msg.endsWith(": smartwall"));
	}

	int topMargin(ShowVideos screen) {
		return ((RelativeLayout.LayoutParams) screen.findViewById(R.id.rl_main).getLayoutParams()).topMargin;
	}

	@Test
	public void showsPageAndDownloadOpensDwld() {
		// "Pomfret+%26+Mint+Fry" URL-decodes to "Pomfret & Mint Fry": "+" becomes a space and
		// "%26" becomes "&".
		ShowVideos screen = openPage("Pomfret+%26+Mint+Fry", "1", "popfull", "1");
		assertEquals("Pomfret & Mint Fry", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
		assertEquals(page, shadowOf(screen.webView).getLastLoadedUrl());

		screen.findViewById(R.id.btn_share).performClick();
		// Sharing starts a chooser whose EXTRA_INTENT carries the shown title, a space, then the
		// page URL.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Pomfret & Mint Fry " + page, share.getCharSequenceExtra(Intent.EXTRA_TEXT).toString());

		String link = server + "media/pomfret.jpg";
		shadowOf(screen.webView).getDownloadListener().onDownloadStart(link, "", "", "image/jpeg", 310);
		Intent intent = nextStarted();
		assertEquals(Dwld.class.getName(), intent.getComponent().getClassName());
		assertEquals(link, intent.getStringExtra("urim"));
		assertEquals("image/jpeg", intent.getStringExtra("mmty"));
		// piname is the link's last segment without its extension, so pomfret.jpg gives pomfret;
		// piorname is the show name as given, still encoded.
		assertEquals("pomfret", intent.getStringExtra("piname"));
		assertEquals("Pomfret+%26+Mint+Fry", intent.getStringExtra("piorname"));
		assertEquals("", intent.getStringExtra("nt"));
	}

	@Test
	public void titleThatDoesNotDecodeIsKeptOnPageAndDownload() {
		// "100% Chicken" is not valid URL encoding, since "%" is followed by " C". The raw title
		// is therefore kept, both on this page and on Dwld.
		ShowVideos screen = openPage("100% Chicken", "0", "1", "0");
		assertEquals("100% Chicken", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
		shadowOf(screen.webView).getDownloadListener().onDownloadStart(server + "media/pomfret.jpg", "", "", "image/jpeg", 310);
		Dwld dwld = launch(Dwld.class, nextStarted());
		assertEquals("100% Chicken", ((TextView) dwld.findViewById(R.id.pie_title)).getText().toString());
	}

	@Test
	public void recordFlagsChooseSmartwallAndLayout() {
		ShowVideos screen = openPage("Pomfret+%26+Mint+Fry", "1", "popfull", "1");
		assertEquals(true, smartwallAsked());
		// Flags 1, popfull, 1 give a smartwall request and a top margin of 4; flags 0, 1, 0 give
		// neither.
		assertEquals(4, topMargin(screen));

		screen = openPage("Pomfret+%26+Mint+Fry", "0", "1", "0");
		assertEquals(false, smartwallAsked());
		assertEquals(0, topMargin(screen));
	}
}
