/*
 * Stand-in for the app's decoder of its hidden strings. No working decoder is written here:
 * decrypt always throws, so NetworkActivity.decryptValue returns "".
 */
package com.zalvotor.indian_non_veg_recipes.util;

public class Crypto {

	public static String decrypt(String encValue, byte[] key) throws Exception {
		throw new Exception("Crypto stand-in: no decoder");
	}
}
