/*
 * Runs as an AsyncTask. onPreExecute sets Dwld.localPath and checks for an existing file on the UI
 * thread. doInBackground then streams the first URL into that path, and the progress and result
 * callbacks write back into Dwld's views. Dwld's fields are the shared state, so localPath must be
 * set before the background step reads it.
 */
package com.zalvotor.indian_non_veg_recipes;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads Dwld's file into its folder as piname.extension, unless it is already there. Progress
 * is shown in percent; a failed download leaves no file.
 */
public class FileDownloader extends AsyncTask<String, Integer, Boolean> {

	Dwld dwld;

	public FileDownloader(Dwld dwld) {
		this.dwld = dwld;
	}

	@Override
	protected void onPreExecute() {
		dwld.localPath = dwld.storageDir + "/" + dwld.pieName + "." + dwld.fileExtension;
		dwld.downloaded = dwld.fileExists(dwld.localPath);
	}

	@Override
	protected Boolean doInBackground(String... urls) {
		if (dwld.downloaded) {
			return true;
		}
		try {
			URLConnection conn = new URL(urls[0]).openConnection();
			long total = conn.getContentLength();
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(dwld.localPath)) {
				byte[] buffer = new byte[8192];
				long done = 0;
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
					done += n;
					// getContentLength gives -1 when the length is unknown, so percentages are
					// published only for a positive total.
					if (total > 0) {
						// Example: 5000 of 20000 bytes gives 5000*100/20000 = 25; the product is
						// taken in long before dividing.
						publishProgress((int) (done * 100 / total));
					}
				}
			}
			return true;
		}
		catch (Exception e) {
			new File(dwld.localPath).delete();
			return false;
		}
	}

	@Override
	protected void onProgressUpdate(Integer... percent) {
		dwld.progressBar.setProgress(percent[0]);
		dwld.progressText.setText(percent[0] + "%");
	}

	@Override
	protected void onPostExecute(Boolean done) {
		dwld.statusView.setText(done ? "Download complete" : "Download failed");
		// Follows the file on disk rather than the result flag; after a failure the catch has
		// already deleted it.
		dwld.actionButton.setEnabled(dwld.fileExists(dwld.localPath));
	}
}
