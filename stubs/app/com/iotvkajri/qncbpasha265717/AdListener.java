/*
 * Stand-in for the ad SDK, which can't be had here: the listener that it reports to.
 */
package com.iotvkajri.qncbpasha265717;

public interface AdListener {

	void onAdError(String message);
}
