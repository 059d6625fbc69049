/*
 * Downloads url to savePath/fileName on a plain thread while an alert dialog with a horizontal bar
 * shows percent progress, and opens the file in the installer when install is set. The dialog's
 * cancel button sets the volatile cancelled flag, which the copy loop checks before each read. The
 * outcome goes back to the main thread through a Handler, which dismisses the dialog and then
 * shows a failure toast or starts the install intent.
 */
package com.android.dongsport.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 显示下载进度对话框, 把 url 下载成 savePath + fileName; 下完后 (install 为 true 时) 打开安装.
 */
public class DownloadeManager {

	private final Context context;
	private final String fileName;
	private final String url;
	private final String savePath;
	private final boolean install;
	private volatile boolean cancelled;

	public DownloadeManager(Context context, String fileName, String url, String savePath) {
		// Installs after download by default.
		this(context, fileName, url, savePath, true);
	}

	public DownloadeManager(Context context, String fileName, String url, String savePath, boolean install) {
		this.context = context;
		this.fileName = fileName;
		this.url = url;
		this.savePath = savePath;
		this.install = install;
	}

	public void showDownloadDialog() {
		final ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		final Dialog dialog = new AlertDialog.Builder(context).setTitle("正在更新").setView(progressBar)
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelled = true;
					}
				}).create();
		dialog.show();
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			public void run() {
				final File file = new File(savePath, fileName);
				boolean ok = false;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					int length = conn.getContentLength();
					InputStream in = conn.getInputStream();
					try {
						FileOutputStream out = new FileOutputStream(file);
						try {
							byte[] buffer = new byte[8192];
							int len, count = 0;
							// A cancel stops the loop before the next read and leaves a partial
							// file; both streams still close in the finally blocks.
							while (!cancelled && (len = in.read(buffer)) != -1) {
								out.write(buffer, 0, len);
								count += len;
								if (length > 0) {
									// The percent is count * 100L / length. With no Content-Length
									// the length is -1 and the bar stays at 0.
									progressBar.setProgress((int) (count * 100L / length));
								}
							}
						} finally {
							out.close();
						}
					} finally {
						in.close();
					}
					// A copy that finished after a cancel still counts as not done.
					ok = !cancelled;
				} catch (Exception e) {
					LogUtils.e("DownloadeManager", e.getMessage());
				}
				final boolean done = ok;
				handler.post(new Runnable() {
					public void run() {
						dialog.dismiss();
						if (!done) {
							// A cancelled download closes silently; only other failures show a
							// toast.
							if (!cancelled) {
								Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
							}
						} else if (install) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				});
			}
		}.start();
	}
}
