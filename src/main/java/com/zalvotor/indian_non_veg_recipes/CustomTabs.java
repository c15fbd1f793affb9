/*
 * Shows the subcategories of one category in a grid and opens a video list for the tapped entry.
 * onCreate reads cat_name and cat_key from the intent, reuses lists cached in AppState under that
 * key when present, builds the list URL and hands it to SubcatLoader. loadSubcats parses the JSON
 * response into the same lists the grid adapter holds, so refreshGrid shows the new rows. Each
 * list entry is a record string whose fields also carry the ad flags saved for the next screen.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zalvotor.indian_non_veg_recipes.util.AppState;
import com.zalvotor.indian_non_veg_recipes.util.CategoryAdapter;
import com.zalvotor.indian_non_veg_recipes.util.JsonFetcher;
import com.zalvotor.indian_non_veg_recipes.util.Prefs;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomTabs extends MainActivity {
    
	GridView gridView;
	
	String catKey;
	String catName;
	
	/**
	 * Parallel lists: index n in both belongs to the same grid cell.
	 */
	ArrayList subcatNames = new ArrayList();
	ArrayList subcatIcons = new ArrayList();
	
	HashMap cachedNames;
	HashMap cachedIcons;
	
	String listUrl;
	CategoryAdapter adapter;
	
	public void loadSubcats(String url) {
		
		JsonFetcher fetcher = new JsonFetcher();
        JSONObject json = fetcher.fetchJson(url);
        
        try {
        	// Entries are added one by one; a JSONException stops the loop and skips the cache
        	// writes, so only fully parsed lists are cached under catKey.
        	JSONArray jarr = json.getJSONArray("cat_list");
            for(int n = 0; n < jarr.length(); n++) {
                JSONObject object = jarr.getJSONObject(n);
                String vData = object.getString("cat_data");
                String icon = object.getString("vimage");
                subcatNames.add(vData);
                subcatIcons.add(icon);
            }
            
            AppState.subcatCache.put(catKey, subcatNames);
            AppState.iconCache.put(catKey, subcatIcons);
            
        } catch (JSONException e) {
        	
        }
		
	}
	
	public void openVideoList(int pos) {
		Intent intent = new Intent(this, ShowVideos.class);
        
		String record = (String) subcatNames.get(pos);
    	// Fields are separated by "#~~#" and at least eight are needed;
    	// "x#~~#Curry#~~#w#~~#k1#~~#m1#~~#1#~~#popfull#~~#0" gives name Curry, key k1, main key
    	// m1, appBanner 1, mainBanner popfull and smartwall 0.
    	String[] catArr = record.split("#~~#");
    	
    	String catKey = catArr[3];
    	String mainKey = catArr[4];
    	String appBanner = catArr[5];
    	String mainBanner = catArr[6];
    	String smartwall = catArr[7];
    	
    	// Stored in static AppState fields, so initBannerIfEnabled and showSmartwallIfEnabled see
    	// this entry's flags.
    	saveSelection(appBanner, mainBanner, smartwall);
    	
    	String catName = catArr[1];
    	String catWebUrl = catArr[2];
        
        intent.putExtra("show_name",  catName);
        intent.putExtra("web_url", catWebUrl);
        intent.putExtra("show_key", catKey);
        intent.putExtra("main_key", mainKey);
        
        intent.putExtra("record_id", String.valueOf(pos));
        
        startActivity(intent);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initAds();
		
		// requestWindowFeature has to come before setContentView, and the layout must be set
		// before loadBannerAd looks up its view.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_custom_tabs);
        
        onAdHide();
		
		createAdManager();
        showSmartwall();
        
        loadBannerAd();
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            catName = extras.getString("cat_name");
            catKey = extras.getString("cat_key");	        
        }
             
        setTitleText(catName);
	        
        createProgressDialog("Please wait few seconds...,");
        
        onInterstitialClosed();
        onAdEventReceived("AD_UNIT_ID_1");
        onAdError("AD_UNIT_ID_2");
        onAdClosed();
        
        cachedNames = AppState.subcatCache;
        cachedIcons = AppState.iconCache;
        
        // A hit replaces both lists with the cached ones, so the grid shows them before any fetch
        // finishes.
        if ( cachedNames.containsKey(catKey)) {
        	subcatNames = (ArrayList) cachedNames.get(catKey);
        	subcatIcons = (ArrayList) cachedIcons.get(catKey);
        }
        	
        listUrl = decryptValue("/8T5pRgzkuvstOonTIdvLZvOIGiGXoJ/lOJbXDx/y9HdbbJMw5dSVc4yV2tAvesIucLsRI9RhSoBOQIaKSACRiCTZa2tjO3339+DQc18YgA=",
                new Prefs(this).getValue("api_key"));

        try {
            // URLEncoder turns spaces into +, so a name of "Fish Fry" is sent as
            // subcat_name=Fish+Fry.
            String encodedKey = URLEncoder.encode(catKey, "UTF-8");
            String encodedName = URLEncoder.encode(catName, "UTF-8");
            listUrl += "?subcat_key="+encodedKey;
            listUrl += "&subcat_name="+encodedName;
        
            Log.d("subcat_list_uri", listUrl);
        }
        catch(UnsupportedEncodingException ue) {
        	
        }
        
        SubcatLoader subcatLoader = new SubcatLoader(CustomTabs.this);
        subcatLoader.execute(listUrl, catName, catKey);
           
	    // The grid is built right after the task starts; it shows whatever the lists hold now and
	    // can be updated through refreshGrid.
	    setupGrid();
	}

	public void setupGrid() {
		
		gridView = (GridView) findViewById(R.id.catlist);
        adapter = new CategoryAdapter(this, subcatNames, subcatIcons); 
        gridView.setAdapter(adapter);
        
        gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	openVideoList(position);
            }           
        });
		
	}
	
	public void refreshGrid() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed() {
		onAdRefresh();
		// Runs before super.onBackPressed, so the cached smartwall is requested while this
		// activity is still in front.
		showCachedSmartwall();
		super.onBackPressed();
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
