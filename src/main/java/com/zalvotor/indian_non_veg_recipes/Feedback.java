/*
 * Feedback screen: a fullscreen layout with a banner and a smartwall ad, whose send button is
 * handled by SendFeedbackListener.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class Feedback extends MainActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    	
		super.onCreate(savedInstanceState);
		
		initAds();
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The flags and the no-title feature are set before setContentView, which Android needs
		// for them to take effect.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.activity_feedback);
		
		createAdManager();
		showSmartwall();
		loadBannerAd();
		    	 
		onAdEventReceived("AD_UNIT_ID_1");
		onBannerReady();
        onAdError("AD_UNIT_ID_3");
    	
	    Button btnSend = (Button) findViewById(R.id.btn_send);
	    
	    btnSend.setOnClickListener(new SendFeedbackListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // On the back key the cached smartwall is requested before the default key handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
              onAdRefresh();
              showCachedSmartwall();
        }
       
        return super.onKeyDown(keyCode, msg);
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
