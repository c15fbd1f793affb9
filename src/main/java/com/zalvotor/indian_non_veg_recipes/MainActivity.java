/*
 * Common base for the app's screens that adds category data, title helpers, sharing, a search
 * dialog and the options menu to the ad handling of AdActivity. The constructor reads three
 * parallel lists from a new Catalog, so each subclass has them before onCreate. saveSelection
 * writes the static AppState flags that AdActivity's initBannerIfEnabled and
 * showSmartwallIfEnabled read.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.app.Dialog;
import android.content.Intent;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvotor.indian_non_veg_recipes.util.AppState;
import com.zalvotor.indian_non_veg_recipes.util.Catalog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends AdActivity {
	
	ArrayList catValues;
	ArrayList catIcons;
	ArrayList catKeys;
	
	TextView titleView;
	
	public Catalog catalog;
	
	ArrayList arrnames = new ArrayList();
	ArrayList arricon = new ArrayList();
		
	public MainActivity() {
		catalog = new Catalog();
		// Runs in the constructor, before any Context is attached, so it touches only Catalog
		// data.
		loadCategories();
	}
	
	public void loadCategories() {
		// Catalog maps "MainCat" to an inner map; if "MainCat" is missing, the get on the null
		// inner map throws NullPointerException.
		catValues = (ArrayList) ((HashMap) catalog.data.get("MainCat")).get("CatValues");
		catKeys = (ArrayList) ((HashMap) catalog.data.get("MainCat")).get("CatKey");
		catIcons = (ArrayList) ((HashMap) catalog.icons.get("MainCat")).get("CatIcons");
	}
	
	public void openNoNetwork() {
		
		Intent intent = new Intent(this, NetNotError.class);
       
        startActivity(intent);
	}
	
	public void refreshLayout() {
		
	}
	
	public void setupLogoClick() {
		ImageView imgLogo = (ImageView) findViewById(R.id.logo);
		
		imgLogo.setOnClickListener(new LogoClickListener(this));
	}

	public void saveSelection(String appBanner, String mainBanner,  String smartwall) {
		// Static fields, so the values persist across activities for the rest of the process.
		AppState.appBanner = appBanner;
		AppState.mainBanner = mainBanner;

		AppState.smartwall = smartwall;
	}
	
	public void applyPopupLayout(String mainBanner) {
			
		RelativeLayout ll = (RelativeLayout) findViewById(R.id.rl_main);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll.getLayoutParams();
		
		if (mainBanner.contains("popfull")) {
			// setMargins works in pixels, so this sets a 4 px top margin; values without popfull
			// leave the layout untouched.
			params.setMargins(0, 4 ,0, 0);
			ll.setLayoutParams(params);
		}
		
	}
	
	public void setDecodedTitle(String title) {
		
		String decodedTitle = title;
		try {
			// URL decoding maps "Egg%20Curry" and "Egg+Curry" to "Egg Curry"; on a malformed %
			// sequence the raw text is kept.
			decodedTitle = URLDecoder.decode(decodedTitle, "UTF-8");
		}
		catch(UnsupportedEncodingException | IllegalArgumentException ue) {
			
		}		
		TextView titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText(Html.fromHtml(decodedTitle).toString());
		
	}
	
	public void setTitleText(String text) {
		titleView =  (TextView) findViewById(R.id.page_title);
        String cName = text;
		// Only an empty string falls back to the app name; any other value is passed to setText as
		// given.
		if ("".equals(cName)) {
        	cName = getResources().getString(R.string.app_name);
        }
		titleView.setText(cName);	
	}
	
	public void shareText(String tShare) {
	    Intent share = new Intent(android.content.Intent.ACTION_SEND);
	    share.setType("text/html");
	    // Html.fromHtml turns the HTML into styled text, which is put into the share intent as its
	    // text extra.
	    share.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(tShare));
	    startActivity(Intent.createChooser(share, "Share using"));
	}

	public void onClickSearchButton(View source) {
		
        showInterstitial();
        onSmartwallClosed();
		
		final Dialog dialog = new Dialog(MainActivity.this);
		dialog.setContentView(R.layout.search_dialog_layout);
		dialog.setTitle("Information");
		
		Button dialogButton = (Button) dialog.findViewById(R.id.bt_dirm);

		dialogButton.setOnClickListener(new SearchDialogListener(this, dialog));
		dialog.show();
		
		
		onAdRefresh();
		
	}
	
	
	// ACTION BAR CONFIGURATION
	   
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		
    	MenuInflater menuInflater = getMenuInflater();
    	menuInflater.inflate(R.menu.actionbar_menu, menu);      
	   	return super.onCreateOptionsMenu(menu);
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
				
		Intent intent;
		
	    switch(item.getItemId()){
	    
		    case R.id.efeedback:
		    	onAdRefresh();
		    	intent = new Intent(MainActivity.this, Feedback.class);
		        startActivity(intent);
		    	break;
		     
		    case R.id.edisclaimer:		  
		        intent = new Intent(MainActivity.this, DisclaimerActivity.class);
		        startActivity(intent);    
	    }
	    
		// Returns true for every item, including ones neither case handles, so the event is always
		// reported as consumed.
		return true;
	}
}
