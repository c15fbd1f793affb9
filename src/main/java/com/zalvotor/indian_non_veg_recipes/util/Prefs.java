package com.zalvotor.indian_non_veg_recipes.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The app's stored values. A value never stored reads as "".
 */
public class Prefs {

	SharedPreferences prefs;

	public Prefs(Context context) {
		prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
	}

	public String getValue(String key) {
		return prefs.getString(key, "");
	}

	public void setValue(String key, String value) {
		prefs.edit().putString(key, value).apply();
	}

	/**
	 * Made on first use and kept, so it stays the same for this install.
	 */
	public String getDeviceId() {
		String deviceId = getValue("device_id");
		if ("".equals(deviceId)) {
			deviceId = UUID.randomUUID().toString();
			setValue("device_id", deviceId);
		}
		return deviceId;
	}
}
