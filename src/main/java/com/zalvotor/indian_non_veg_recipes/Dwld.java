/*
 * Downloads one media file named by the intent extras, then opens it or sets it as a sound.
 * onCreate maps the MIME type to a file extension and a folder under external storage, creates
 * that folder and starts FileDownloader with the URL. openDownloaded and handleRingtone both
 * register the file in MediaStore: a fresh row through insertMediaRecord when downloaded is false,
 * or the row found by path through insertMediaUri when it is true. Only image/jpeg, audio/mp3 and
 * video/mp4 get a MediaStore URI; for other types the URI is null.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class Dwld extends MainActivity {
    ProgressBar progressBar;
    Button actionButton;
    TextView progressText;
    TextView statusView;
    ImageView thumbnail;
    String mimeType;
    String folderName;
    String pieName;
    String originalName;
    String fileUrl;
    String ringType;
    /**
     * Display title; onCreate sets it from piorname, URL-decoded, and it becomes the MediaStore
     * title and display name.
     */
    String titleHtml = "";
    String fileExtension;
    /**
     * Absolute path of the downloaded file that the MediaStore and open methods read; empty until
     * assigned.
     */
    String localPath = "";
    File storageDir;
    /**
     * Chooses between inserting a new MediaStore row (false) and reusing the row already stored
     * for localPath (true).
     */
    boolean downloaded;
    
    public File prepareStorageDir() {
    	
        // The folder sits directly under the external storage root, so mkdir, which creates only
        // the last level, is enough.
        storageDir = new File(Environment.getExternalStorageDirectory() + "/" + folderName);
        
        if (!storageDir.exists())
        	storageDir.mkdir();
        
        return storageDir;
    }
    
    public Uri insertMediaRecord() {
    	    	
    	// Stays null when mimeType matches none of the three types, and the caller then receives
    	// null.
    	Uri lastUri = null;
    	File dMedia = new File(localPath);
    	
    	if (mimeType.contains("image/jpeg")) {
            
     	   ContentValues dCnt = new ContentValues(4);
        	 
        	// Display name and title both use titleHtml, and DATA points the row at the file on
        	// disk.
        	dCnt.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, titleHtml);
        	dCnt.put(MediaStore.Images.ImageColumns.TITLE, titleHtml);
        	   	
        	dCnt.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        	dCnt.put(MediaStore.Images.ImageColumns.DATA, dMedia.getAbsolutePath());
                   
        	lastUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dCnt);
        
    	}
    	
    	else if ( mimeType.contains("audio/mp3")) {
    		
     	   ContentValues dCnt = new ContentValues(6);
        	 
        	dCnt.put(MediaStore.Audio.AudioColumns.DISPLAY_NAME, titleHtml);
        	dCnt.put(MediaStore.Audio.AudioColumns.TITLE, titleHtml);
        	// For audio and video the folder name is stored as the artist.
        	dCnt.put(MediaStore.Audio.AudioColumns.ARTIST, folderName);
        	
        	dCnt.put(MediaStore.Audio.AudioColumns.MIME_TYPE, "audio/mp3");
        	dCnt.put(MediaStore.Audio.AudioColumns.DATA, dMedia.getAbsolutePath());
        	dCnt.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);
           	        	
        	lastUri =  getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dCnt);  	 
    	}
     	
    	else if ( mimeType.contains("video/mp4")) {
    		
     	   ContentValues dCnt = new ContentValues(5);
        	 
        	dCnt.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, titleHtml);
        	dCnt.put(MediaStore.Video.VideoColumns.TITLE, titleHtml);
        	dCnt.put(MediaStore.Video.VideoColumns.ARTIST, folderName);
        	
        	dCnt.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4");
        	dCnt.put(MediaStore.Video.VideoColumns.DATA, dMedia.getAbsolutePath());
      	        	
        	lastUri =  getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, dCnt);  	 
    	}
    	
		
    	return lastUri;
    }
	
	public void openDownloaded() {
		
		if (mimeType.contains("image/jpeg")) {
			
			Intent intent = null;

			insertMediaRecord();
			
			if ( !downloaded) {
				intent = new Intent(Intent.ACTION_VIEW); 
				intent.setDataAndType(Uri.fromFile(new File(localPath)), "image/*");
				startActivity(intent);
			}				
		   else {
			   File lFile = new File(localPath);
			   intent = new Intent(Intent.ACTION_VIEW); 
			   intent.setDataAndType(Uri.fromFile(lFile), "image/*");
			   startActivity(intent);
		   }
			
		}
	    
		// Audio and video go to VideoPlayer instead, with the MediaStore URI as text in vpuri and
		// the fixed option wur in vpopt.
		if ( mimeType.contains("audio/mp3") || mimeType.contains("video/mp4")) {
			Uri lastUri = null;
			
			if ( !downloaded) {
			  lastUri = insertMediaRecord();		
			}
			else {
				File dFile = new File(localPath);	
				lastUri = insertMediaUri(this, dFile, mimeType);		
			}
			
			  Intent i = new Intent(this, VideoPlayer.class);

				// String concatenation passes the Uri's toString form as the extra.
				i.putExtra("vpuri", lastUri + ""); i.putExtra("vpopt", "wur");
				
				startActivity(i);
			
		}
		
	}
	
	/**
	 * Resolves the MediaStore URI for audio or video in the same way as openDownloaded, and makes
	 * it the default ringtone ("rtone") or notification sound ("ntone").
	 */
	public void handleRingtone() {
		
		if ( mimeType.contains("audio/mp3") || mimeType.contains("video/mp4")) {
			Uri lastUri = null;
			
			if ( !downloaded) {
			  lastUri = insertMediaRecord();		
			}
			else {
				File dFile = new File(localPath);	
				lastUri = insertMediaUri(this, dFile, mimeType);		
			}
		  
			// The two checks are independent, so a ringType such as "rtone,ntone" sets both the
			// ringtone and the notification sound.
			if ( ringType.contains("rtone") ) {
				RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, lastUri);
			}

			if ( ringType.contains("ntone") ) {
				RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, lastUri);
			}		    
		}
		
	}
	

	/**
	 * True only when the path names an existing entry that is not a directory; a directory at that
	 * path gives false.
	 */
	public boolean fileExists(String path){
        File file = new File(path);
        if (file.exists() && !file.isDirectory()){
            return true ;
        }
        else{
            return false ;
        }
    }
	
	/**
	 * Looks up the MediaStore row whose DATA column equals the file's absolute path and builds its
	 * content URI from _ID, so an audio id of 42 gives the audio media base URI with /42 appended.
	 * When no row matches but the file exists, a row holding only DATA is inserted and its URI
	 * returned. Returns null when the file is missing or fileType contains none of the three
	 * handled types.
	 */
	public Uri insertMediaUri(Context context, File dMedia, String fileType ) {
		Uri mediaUri = null;
		Uri lastUri = null;
		
	    if ( fileType.contains("audio/mp3") ) {
	      		    	 
	      	 ContentResolver contentResolver = context.getContentResolver();   
	      	 // The path is bound to the ? placeholder as a selection argument, and only the first
	      	 // matching row is used.
	      	 Cursor c = contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Audio.AudioColumns._ID }, MediaStore.Audio.AudioColumns.DATA+"=? ", new String[]{dMedia.getAbsolutePath()}, null );
	      	 if(c != null && c.moveToFirst()) {
	      		 	  
	    	 	  int id  = c.getInt(c.getColumnIndex(MediaStore.Audio.AudioColumns._ID));
	    	 	  mediaUri = Uri.parse("content://media/external/audio/media"); 
	    		  lastUri = Uri.withAppendedPath( mediaUri, "" + id );	     	 
	             
	      	 }
	      	 else if ( dMedia.exists() ) {
     			 ContentValues values = new ContentValues();
     			 values.put(MediaStore.Audio.AudioColumns.DATA, dMedia.getAbsolutePath());	           
     			 lastUri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);	
	      	 }  		
	      	 // Closed after both branches, because the cursor exists even when it has no rows.
	      	 if (c != null) {
	      	 	c.close();
	      	 }
	    }
		
	    else if ( fileType.contains("video/mp4") ) {
      		    	 
      	 ContentResolver contentResolver = context.getContentResolver();    
      	 Cursor c = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Video.VideoColumns._ID }, MediaStore.Video.VideoColumns.DATA+"=? ", new String[]{dMedia.getAbsolutePath()}, null );
      	 if(c != null && c.moveToFirst()) {
      		 	  
    	 	  int id  = c.getInt(c.getColumnIndex(MediaStore.Video.VideoColumns._ID));
    		  mediaUri = Uri.parse("content://media/external/video/media");		       
    		  lastUri = Uri.withAppendedPath( mediaUri, "" + id );   
	              
      	 }
      	 else if ( dMedia.exists() ) {
     		 ContentValues values = new ContentValues();
     		 values.put(MediaStore.Video.VideoColumns.DATA, dMedia.getAbsolutePath());	           
     		 lastUri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);	
      	 }  		
      	 if (c != null) {
      	 	c.close();
      	 }
    	}
	    
	    else if ( fileType.contains("image/jpeg") ) {
      		    	 
      	 ContentResolver contentResolver = context.getContentResolver();    
      	 Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{ MediaStore.Images.ImageColumns._ID }, MediaStore.Images.ImageColumns.DATA+"=? ", new String[]{dMedia.getAbsolutePath()}, null );
      	 if(c != null && c.moveToFirst()) {
      		 	  
    	 	  int id  = c.getInt(c.getColumnIndex(MediaStore.Images.ImageColumns._ID));
    		  mediaUri = Uri.parse("content://media/external/images/media");		       
    		  lastUri = Uri.withAppendedPath( mediaUri, "" + id );   
	              
      	 }
      	 else if ( dMedia.exists() ) {
     		 ContentValues values = new ContentValues();
     		 values.put(MediaStore.Images.ImageColumns.DATA, dMedia.getAbsolutePath());	           
     		 lastUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);	
      	 }  		
      	 if (c != null) {
      	 	c.close();
      	 }
    	}
	   return lastUri;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // The back key triggers onAdRefresh, and then the default key handling continues.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
              onAdRefresh();
        }
       
        return super.onKeyDown(keyCode, msg);
  }
	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        initAds();
        
        // The window feature must be requested before setContentView, and the views looked up
        // below exist only after it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dwld);
   
        Bundle extras = getIntent().getExtras();
        
        if (extras != null) {
            fileUrl = extras.getString("urim");
            pieName = extras.getString("piname");
            mimeType = extras.getString("mmty");
            originalName = extras.getString("piorname");
            ringType = extras.getString("nt");
            titleHtml = originalName;
            
            // If decoding fails on an unsupported encoding or a malformed % sequence, the raw
            // originalName stays as the title.
            try {
            	 titleHtml = URLDecoder.decode(titleHtml, "UTF-8");
            }
            catch(UnsupportedEncodingException | IllegalArgumentException ue) {
            	
            }
        }
        
        onAdEventReceived("AD_UNIT_ID_1");
        onBannerReady();
        setupLogoClick();
    	createAdManager();
        // createAdManager has to run just before, since showBannerAd uses the manager it builds.
        showBannerAd();
        loadBannerAd();
        
        TextView titlePie = (TextView) findViewById(R.id.pie_title);
        // Html.fromHtml turns entities and tags into plain text, so "Egg &amp; Rice" shows as "Egg
        // & Rice".
        titlePie.setText(Html.fromHtml(titleHtml).toString());
        thumbnail = (ImageView) findViewById(R.id.logo);
        actionButton = (Button) findViewById(R.id.actionButton);
                
        TextView waitText = (TextView) findViewById(R.id.text_all);
        waitText.setText(Html.fromHtml(getString(R.string.text_wait)));

		// Image and video share one folder and audio uses another; the three checks are
		// independent, so a type matching none leaves fileExtension and folderName unset.
		if ( mimeType.contains("image/jpeg")) {
  		   fileExtension = "jpg";
  		   folderName = "INDIAN_NON_VEG_RECIPES_HD";
  	   }
  	   
  	    if ( mimeType.contains("audio/mp3")) {
  	    	fileExtension = "mp3";
  	    	folderName = "INDIAN_NON_VEG_RECIPES";
  	    }
  	  
  	  if ( mimeType.contains("video/mp4")) {
	    	fileExtension = "mp4";
	    	folderName = "INDIAN_NON_VEG_RECIPES_HD";
	    }
  	    
        prepareStorageDir();
        
        statusView = (TextView) findViewById(R.id.downloadStatus);        
        progressText = (TextView) findViewById(R.id.remaining_text);
        progressText.setText("Downloading...");
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // A maximum of 100 lets progress be set as a percentage.
        progressBar.setMax(100);
        
        onAdError("AD_UNIT_ID_2");
        
        FileDownloader downloader = new FileDownloader(Dwld.this);
        // Started at the end of setup, once storageDir exists and the progress views are found,
        // with fileUrl as its only argument.
        downloader.execute(fileUrl);
        
        actionButton.setOnClickListener(new ActionButtonListener(this));
        
    }
   
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
}
