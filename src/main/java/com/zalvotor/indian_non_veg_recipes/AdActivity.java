/*
 * Base activity that wraps an ad library: initAds sets global AdConfig values and the shared
 * listener, createAdManager builds the Main manager, and the show methods ask that manager for
 * banner, smartwall or interstitial ads. Subclasses call these from onCreate and from their
 * lifecycle hooks, and the AppState flag strings decide whether the optional banner and smartwall
 * run.
 */
package com.zalvotor.indian_non_veg_recipes;

import com.zalvotor.indian_non_veg_recipes.util.AppState;
import com.iotvkajri.qncbpasha265717.AdConfig;
import com.iotvkajri.qncbpasha265717.AdListener;
import com.iotvkajri.qncbpasha265717.AdView;
import com.iotvkajri.qncbpasha265717.Main;

public class AdActivity extends NetworkActivity {
	
	private Main adManager;
	private AdView bannerView;
	
	public AppState as = new AppState();
	
	/**
	 * One listener instance, handed both to AdConfig and to the banner view, so both report to
	 * this activity.
	 */
	AdListener adList = new AdEventListener(this);

	public void initBannerIfEnabled() {
		// Any value containing the character 1 enables it, so "1" and "10" both pass.
		if ( AppState.appBanner.contains("1")) {	
				onBannerReady();
		}
	}

	public void onAdClicked() {
		
	}

	public void onSmartwallClosed() {
		
	}

	public void onBannerReady() {
		
	}

	public void onAdRefresh() {
		
	}

	public void onAdError(String message) {
		
	}

	public void onAdReady() {
		
	}

	public void onAdStarted() {
		
	}

	public void onAdCacheReady() {
		
	}

	public void onInterstitialClosed() {
		
	}

	public void onAdEventReceived(String adUnitId) {
		
	}

	public void onAdClosed() {
		
	}

	public void onAdHide() {
		
	}

	public void onBannerClosed() {
		
	}

	public void initAds() {
        
        AdConfig.setAppId(0);
        AdConfig.setApiKey("YOUR_API_KEY");        
        AdConfig.setAdListener(adList);
        AdConfig.setCachingEnabled(true);
        
        AdConfig.setPlacementId(1);
        AdConfig.setTestMode(true);
	}
	
	/**
	 * showBannerAd, showSmartwall, showInterstitial and showCachedSmartwall all use adManager, so
	 * this must run first.
	 */
	public void createAdManager() {
		adManager = new Main(this);
	}
	
	public void showBannerAd() {

		adManager.start360BannerAd(this);
	}

	public void showSmartwall() {
		
		adManager.startInterstitialAd(AdConfig.AdType.smartwall);
	}
	
	public void showCachedSmartwall() {
		
		// Any exception from showing the cached ad is swallowed, so the caller, such as back
		// navigation, still continues.
		try {
			adManager.showCachedAd(AdConfig.AdType.smartwall);
		} 
		catch (Exception e) {}
	}
	
	public void showInterstitial() {
		
		adManager.startInterstitialAd(AdConfig.AdType.interstitial);
	}
	
	public void showSmartwallIfEnabled() {
		if ( AppState.smartwall.contains("1")) {	
			showSmartwall();
        }
	}
	
	public void loadBannerAd() {
		// Needs a layout with R.id.adview already set by setContentView.
		bannerView =  (AdView) findViewById(R.id.adview);
        bannerView.setBannerType("inappad");
        bannerView.setBannerAnimation("fade");
        bannerView.showMRinInApp(false);
        bannerView.setNewAdListener(adList);
        bannerView.loadAd();
	}
	
}
