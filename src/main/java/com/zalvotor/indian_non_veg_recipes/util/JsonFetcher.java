package com.zalvotor.indian_non_veg_recipes.util;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Fetches one JSON object. The URL is resolved against AppState.serverUrl, so a query alone goes
 * to the app's server.
 */
public class JsonFetcher {

	/**
	 * Any failure, from the connection to the parsing, gives an empty object rather than null.
	 */
	public JSONObject fetchJson(String url) {
		try (InputStream in = new URL(new URL(AppState.serverUrl), url).openStream()) {
			return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
		}
		catch (Exception e) {
			return new JSONObject();
		}
	}
}
