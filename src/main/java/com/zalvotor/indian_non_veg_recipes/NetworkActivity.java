/*
 * Base activity that provides a connectivity check, one shared non-cancelable progress dialog and
 * a decryption helper.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zalvotor.indian_non_veg_recipes.util.Crypto;

import java.io.UnsupportedEncodingException;

public class NetworkActivity extends Activity {
	
	final String apiKeyName = "api_key";
	
	ProgressDialog progressDialog;
	public NetworkInfo networkInfo;
	
	public boolean checkNetwork() {
		ConnectivityManager cManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		networkInfo = cManager.getActiveNetworkInfo();
		// Connected only when an active network exists and reports isConnected; no active network
		// gives false.
		if (networkInfo !=null && networkInfo.isConnected()) {
          return true;
		}
		else {
			return false;
		}
	}
	
	/**
	 * Both toggles need createProgressDialog first, and the isShowing check keeps repeated calls
	 * from showing or dismissing twice.
	 */
	public void showProgress() {
		if (!progressDialog.isShowing()) {
            progressDialog.show();
         }
	}
	
	public void hideProgress() {
		if (progressDialog.isShowing()) {
            progressDialog.dismiss();
         } 
	}
	
	public String decryptValue(String encValue, String key) {
		String decValue = "";
		
		try {
		  // The key string's UTF-8 bytes serve as the key; any failure returns an empty string
		  // instead of throwing.
		  decValue = Crypto.decrypt(encValue, key.getBytes("UTF-8"));
		}
		catch(UnsupportedEncodingException ue) {
			
		}
		catch(Exception ue) {
			
		}
		
		return decValue;
	}
	
	public void createProgressDialog(String showText) {
	    progressDialog = new ProgressDialog(this);
	    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    progressDialog.setMessage(showText);
	    progressDialog.setCancelable(false);
	}
}
