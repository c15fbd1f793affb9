/*
 * Stand-in for the ad SDK, which can't be had here: its global settings. Only the listener is
 * kept, for Main to report to; the other settings have no ad service to go to.
 */
package com.iotvkajri.qncbpasha265717;

public class AdConfig {

	public enum AdType { smartwall, interstitial }

	static AdListener listener;

	public static void setAppId(int appId) {}

	public static void setApiKey(String apiKey) {}

	public static void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public static void setCachingEnabled(boolean enabled) {}

	public static void setPlacementId(int placementId) {}

	public static void setTestMode(boolean testMode) {}

	/** Every ad asked for is refused, in the log and to the listener. */
	static void refuse(AdListener adListener, String ad) {
		String message = "No ad served (stand-in ad SDK): " + ad;
		android.util.Log.i("AdStandIn", message);
		if (adListener != null) {
			adListener.onAdError(message);
		}
	}
}
