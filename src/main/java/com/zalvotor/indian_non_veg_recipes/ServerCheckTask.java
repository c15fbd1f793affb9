package com.zalvotor.indian_non_veg_recipes;

import android.os.AsyncTask;

import com.zalvotor.indian_non_veg_recipes.util.AppState;
import com.zalvotor.indian_non_veg_recipes.util.JsonFetcher;

/**
 * Registers the device with the app's server and keeps the api key it answers, then sets up the
 * home buttons. Without an answer the stored key is kept.
 */
public class ServerCheckTask extends AsyncTask<String, Void, String> {

	Home home;

	public ServerCheckTask(Home home) {
		this.home = home;
	}

	@Override
	protected void onPreExecute() {
		home.showProgress();
		AppState.serverUrl = home.getString(R.string.server_url);
	}

	@Override
	protected String doInBackground(String... params) {
		JsonFetcher fetcher = new JsonFetcher();
		return fetcher.fetchJson("?device_id=" + home.deviceId + "&api_key=" + home.apiKey).optString(home.apiKeyName, home.apiKey);
	}

	@Override
	protected void onPostExecute(String apiKey) {
		home.prefs.setValue(home.apiKeyName, apiKey);
		home.hideProgress();
		home.setupButtons();
	}
}
