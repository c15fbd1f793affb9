/*
 * Start screen that checks connectivity in onCreate. With a network it shows the home layout,
 * loads the banner and runs ServerCheckTask behind a spinner dialog; without one it opens
 * NetNotError and finishes itself. The category buttons and openCategory start CustomTabs with the
 * name and key that MainActivity's parallel category lists hold at the same index.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zalvotor.indian_non_veg_recipes.util.Crypto;
import com.zalvotor.indian_non_veg_recipes.util.Prefs;

public class Home extends MainActivity {
	
	Prefs prefs;
	String deviceId;
	String apiKey;
	boolean networkAvailable;
	
	public void checkServer() {
				
		prefs = new Prefs(this);
		
		deviceId= prefs.getDeviceId();
		apiKey= prefs.getValue("api_key");
		
		networkAvailable = checkNetwork();
		
		onInterstitialClosed();
	    onAdEventReceived("AD_UNIT_ID_1");
	    onBannerReady();
		onAdError("AD_UNIT_ID_3");
        
	    // The dialog must exist before the task starts, since showProgress and hideProgress use
	    // progressDialog without a null check.
	    createProgressDialog("Checking, Please wait...,");
        ServerCheckTask serverCheck = new ServerCheckTask(this);
        // An empty array is passed, so the task gets no URL or other input.
        serverCheck.execute(new String[0]);	        
	}
	
	public void setupFirstButton() {
		Button btCat = (Button) findViewById(R.id.button1);
		btCat.setOnClickListener(new FirstCategoryListener(this));
	}
	
	public void setupSecondButton() {
		Button btCat = (Button) findViewById(R.id.button2);
		btCat.setOnClickListener(new SecondCategoryListener(this));
	}
	
	public void setupThirdButton() {
		Button btCat = (Button) findViewById(R.id.button3);
		btCat.setOnClickListener(new ThirdCategoryListener(this));
	}
		
	public void openFirstCategory() {
		openCategory(0);
	}
	
	/**
	 * pos indexes catValues and catKeys together and must be below their size; 0 is the first main
	 * category.
	 */
	public void openCategory(int pos) {
		
		String catName = (String) catValues.get(pos);
		
		String catKey = (String) catKeys.get(pos);
		
		Intent intent = new Intent(Home.this, CustomTabs.class);
        
        intent.putExtra("cat_name", catName);
        intent.putExtra("cat_key", catKey);
        
        startActivity(intent);
	}
	
	public void showMainLayout() {
		
		setContentView(R.layout.home);
		createAdManager();
		loadBannerAd();
		checkServer();
	}
	
	public void setupButtons() {

		setupFirstButton();
		setupSecondButton();
		setupThirdButton();
		
		// Wiring the buttons also opens the first category at once, launching CustomTabs.
		openFirstCategory();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               
        initAds();
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
        boolean networkConnected = checkNetwork();
        
        try {
            // Any exception from constructing Crypto is ignored, so startup goes on.
            new Crypto(); 
        } catch (Exception e) {
                              
        }
        
	    if ( networkConnected ) {
	    	showMainLayout();
	    }
	    else {
	    	openNoNetwork();
	    	// finish removes this screen, so pressing back from NetNotError does not return here.
	    	finish();
	    }		    
    }
    
    @Override
	public void onBackPressed() {
	   
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		alert.setTitle(Html.fromHtml("<b>Are you sure,"
				+ "<br> want to exit ?</b>"));
		
		alert.setMessage(Html.fromHtml("<i>This App is FREE and " +			                              
                              "if you think it is helpful to you " +
                               "please support us by sometimes " +
                              "clicking on the Ads. Thanks!.</i>"));

		// Not cancelable, so the dialog closes only through one of its three buttons.
		alert.setCancelable(false).setPositiveButton("Yes", new ExitYesListener(this));
		alert.setNeutralButton("No", new ExitNeutralListener(this));
		alert.setNegativeButton("Rate Us", new ExitNegativeListener(this));
		
	    AlertDialog alertDialog = alert.create();
	    alertDialog.show();	  
     }
    
	@Override
	public void onDestroy() {
		onAdReady();
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		onBannerClosed();
		onAdStarted();
	}
	
	@Override
	public void onPause() {
		onAdClicked();
		super.onPause();
		onAdCacheReady();
	}
}
