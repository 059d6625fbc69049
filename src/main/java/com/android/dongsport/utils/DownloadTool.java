/*
 * Downloads the file at the URL passed to execute into the app cache as update.apk, with a
 * non-cancelable dialog showing percent progress, then opens it with the package installer.
 * onPreExecute builds the dialog and doInBackground streams the bytes and publishes progress.
 * onProgressUpdate moves the bar, and onPostExecute dismisses the dialog and then either toasts a
 * failure or starts the install intent.
 */
package com.android.dongsport.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版安装包并打开安装.
 */
public class DownloadTool extends AsyncTask<String, Integer, File> {

	private final Activity activity;
	private ProgressDialog dialog;

	public DownloadTool(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		dialog = new ProgressDialog(activity);
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMessage("正在下载新版本");
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected File doInBackground(String... params) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(params[0]).openConnection();
			int length = conn.getContentLength();
			// The external cache is used when present and the internal one otherwise; an existing
			// update.apk is overwritten.
			File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir()
					: activity.getCacheDir(), "update.apk");
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int len, count = 0;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
				count += len;
				if (length > 0) {
					// Progress shows only when the server sends a length. The 100L makes the
					// product a long, since 30,000,000 bytes times 100 would overflow an int.
					publishProgress((int) (count * 100L / length));
				}
			}
			out.close();
			in.close();
			return file;
		} catch (Exception e) {
			LogUtils.e("DownloadTool", e.getMessage());
			// Any failure yields null, which onPostExecute turns into the failure toast.
			return null;
		} finally {
			closeQuietly(out);
			closeQuietly(in);
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		dialog.setProgress(values[0]);
	}

	@Override
	protected void onPostExecute(File file) {
		dialog.dismiss();
		if (file == null) {
			Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
