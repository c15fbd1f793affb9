/*
 * Builds a VideoView in code as the entire content, attaches media controls, and starts playing
 * the "vpuri" extra at once.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the media URI given as "vpuri", with media controls.
 */
public class VideoPlayer extends MainActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Requested before setContentView, since Android requires window features to be set first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		VideoView videoView = new VideoView(this);
		setContentView(videoView);

		videoView.setMediaController(new MediaController(this));
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("vpuri")));
		videoView.start();
	}
}
