/*
 * Sets up each test: AsyncTasks run on the calling thread, the static AppState caches are cleared,
 * and AppState points at the configured server URL. One StandInServer per JVM listens on that
 * URL's port. launch and idle drain the main looper so posted results land before a test reads a
 * screen.
 */
package com.zalvotor.indian_non_veg_recipes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zalvotor.indian_non_veg_recipes.util.AppState;

import java.nio.file.Paths;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.StandInServer;

/**
 * Tests' base: the server stand-in at the app's server address, serving stubs/server/data, and
 * AsyncTasks run in line, their results delivered when the main looper idles.
 */
public abstract class WithStandInServer {

	/**
	 * Static, so it is started once and reused by later tests.
	 */
	static HttpServer server;

	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		AppState.subcatCache.clear();
		AppState.iconCache.clear();
		AppState.serverUrl = app.getString(R.string.server_url);
		if (server == null) {
			// The port is taken from server_url so the app's requests reach this server.
			server = StandInServer.start(Uri.parse(AppState.serverUrl).getPort(), Paths.get("stubs/server/data"));
		}
	}

	<T extends Activity> T launch(Class<T> screen, Intent intent) {
		// setup drives the activity to resumed and visible; idling then delivers results posted by
		// background tasks.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}
}
