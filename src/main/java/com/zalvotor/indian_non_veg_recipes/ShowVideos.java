package com.zalvotor.indian_non_veg_recipes;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.TextView;

import com.zalvotor.indian_non_veg_recipes.util.AppState;

/**
 * One recipe's page, from the "show_name" and "web_url" extras. A download that the page starts
 * opens Dwld.
 */
public class ShowVideos extends MainActivity {

	String showName;
	String webUrl;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initAds();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_show_videos);

		createAdManager();
		loadBannerAd();

		Bundle extras = getIntent().getExtras();
		showName = extras.getString("show_name");
		webUrl = extras.getString("web_url");

		setDecodedTitle(showName);

		// The flags of the chosen record, saved by CustomTabs.openVideoList.
		initBannerIfEnabled();
		showSmartwallIfEnabled();
		applyPopupLayout(AppState.mainBanner);

		webView = (WebView) findViewById(R.id.web_view);
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				openDownload(url, mimetype);
			}
		});
		webView.loadUrl(webUrl);

		findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareText(((TextView) findViewById(R.id.title_text)).getText() + " " + webUrl);
			}
		});
	}

	/**
	 * The file is named after the last part of the link, less its extension; Dwld adds its own.
	 * Pages give no ring type.
	 */
	public void openDownload(String url, String mimeType) {
		String fileName = Uri.parse(url).getLastPathSegment().replaceAll("\\.[^.]*$", "");

		Intent intent = new Intent(this, Dwld.class);
		intent.putExtra("urim", url);
		intent.putExtra("mmty", mimeType);
		intent.putExtra("piname", fileName);
		intent.putExtra("piorname", showName);
		intent.putExtra("nt", "");
		startActivity(intent);
	}
}
