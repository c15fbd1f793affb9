/*
 * Robolectric tests of the Dwld screen. Each test launches Dwld with the "urim", "mmty", "piname",
 * "piorname" and "nt" extras and lets the download finish. It then checks the saved file, the
 * status text and progress, and what the action button does for images, videos and ring types. A
 * second local HTTP server, serving a temporary folder, provides media beside the app server's own
 * files.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;
import com.zalvotor.indian_non_veg_recipes.util.AppState;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowVideoView;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DwldTest extends WithStandInServer {

	@Rule
	public TemporaryFolder media = new TemporaryFolder();
	HttpServer mediaServer;
	String mediaUrl;

	@Before
	public void serveMedia() throws Exception {
		// Zero-filled files; the tests check sizes and handling, not content.
		Files.write(media.getRoot().toPath().resolve("clip.mp4"), new byte[20000]);
		Files.write(media.getRoot().toPath().resolve("tone.mp3"), new byte[3000]);
		// Port 0 lets the system choose a free port, which is read back to build the URL.
		mediaServer = StandInServer.start(0, media.getRoot().toPath());
		mediaUrl = "http://127.0.0.1:" + mediaServer.getAddress().getPort() + "/";
	}

	@After
	public void stopMedia() {
		mediaServer.stop(0);
	}

	/**
	 * "piorname" is always the same URL-encoded title; only the link, type, file name and ring
	 * type vary.
	 */
	Dwld download(String url, String type, String name, String ringType) {
		Intent intent = new Intent(app, Dwld.class).putExtra("urim", url).putExtra("mmty", type).putExtra("piname", name)
				.putExtra("piorname", "Butter+Chicken").putExtra("nt", ringType);
		return launch(Dwld.class, intent);
	}

	String status(Dwld dwld) {
		return dwld.statusView.getText().toString();
	}

	@Test
	public void jpgIsSavedRegisteredAndOpened() throws Exception {
		// The jpg comes from the app server's data folder, so its size there is the length the
		// saved copy must have.
		Path served = Paths.get("stubs/server/data/media/butter_chicken.jpg");
		Dwld dwld = download(AppState.serverUrl + "media/butter_chicken.jpg", "image/jpeg", "butter_chicken", "");
		// Saved in external storage under INDIAN_NON_VEG_RECIPES_HD as piname plus .jpg.
		File saved = new File(Environment.getExternalStorageDirectory(), "INDIAN_NON_VEG_RECIPES_HD/butter_chicken.jpg");
		assertEquals(saved.getPath(), dwld.localPath);
		assertEquals(Files.size(served), saved.length());
		assertEquals("Download complete", status(dwld));
		// A finished download of known length ends at done*100/total with done equal to total,
		// which is 100.
		assertEquals(100, dwld.progressBar.getProgress());

		dwld.actionButton.performClick();
		// For an image the click first inserts a MediaStore image row pointing at the saved path,
		// then starts an image viewer on the file.
		ShadowContentResolver.InsertStatement row = shadowOf(app.getContentResolver()).getInsertStatements().get(0);
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
		assertEquals(saved.getPath(), row.getContentValues().getAsString(MediaStore.Images.ImageColumns.DATA));
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("image/*", view.getType());
		assertEquals(Uri.fromFile(saved), view.getData());

		// The logo restarts Home with FLAG_ACTIVITY_CLEAR_TOP as the only flag.
		dwld.findViewById(R.id.logo).performClick();
		Intent home = nextStarted();
		assertEquals(Home.class.getName(), home.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
	}

	@Test
	public void mp4PlaysAndIsNotFetchedAgain() throws Exception {
		Dwld dwld = download(mediaUrl + "clip.mp4", "video/mp4", "clip", "");
		dwld.actionButton.performClick();
		Intent play = nextStarted();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		String uri = play.getStringExtra("vpuri");
		// The player gets a MediaStore video content URI, not the file path.
		assertTrue(uri, uri.startsWith(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/"));

		VideoPlayer player = launch(VideoPlayer.class, play);
		// The VideoView is the first child of content, because VideoPlayer sets it as the whole
		// content view.
		ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
		assertEquals(uri, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

		// Gone from the server, the file is still there, and its MediaStore row (id 7) is looked up.
		Files.delete(media.getRoot().toPath().resolve("clip.mp4"));
		// With moveToFirst true and getInt returning 7, any video query yields one row whose id is
		// 7.
		shadowOf(app.getContentResolver()).setCursor(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				return 0;
			}

			@Override
			public int getInt(int column) {
				return 7;
			}

			@Override
			public void close() {
			}
		});
		// Still "Download complete": onPreExecute finds the file on disk, so doInBackground
		// returns true without a request.
		dwld = download(mediaUrl + "clip.mp4", "video/mp4", "clip", "");
		assertEquals("Download complete", status(dwld));
		dwld.actionButton.performClick();
		// The URI is the video content URI with row id 7 appended.
		assertEquals("content://media/external/video/media/7", nextStarted().getStringExtra("vpuri"));
	}

	@Test
	public void missingFileFailsAndDisablesButton() {
		// The server has no such file, so the download fails and the catch deletes the partial
		// file.
		Dwld dwld = download(AppState.serverUrl + "media/missing.jpg", "image/jpeg", "missing", "");
		assertEquals("Download failed", status(dwld));
		assertFalse(dwld.actionButton.isEnabled());
		assertFalse(new File(dwld.localPath).exists());
	}

	@Test
	public void ringtoneTypeSetsDefaultRingtone() {
		// Ring type "rtone" sends the click to handleRingtone instead of openDownloaded.
		Dwld dwld = download(mediaUrl + "tone.mp3", "audio/mp3", "tone", "rtone");
		dwld.actionButton.performClick();
		Uri ringtone = RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE);
		assertTrue(ringtone.toString().startsWith(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/"));
		// A ringtone starts no activity; the default ringtone is set to an audio row instead.
		assertNull(nextStarted());
	}
}
