package com.zalvotor.indian_non_veg_recipes.util;

import java.util.HashMap;

/**
 * State shared by the screens: the server address, the banner flags of the chosen record and the
 * subcategory lists already loaded, by category key.
 */
public class AppState {

	public static String serverUrl = "";

	public static String appBanner = "";
	public static String mainBanner = "";
	public static String smartwall = "";

	public static HashMap subcatCache = new HashMap();
	public static HashMap iconCache = new HashMap();
}
