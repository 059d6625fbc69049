/*
 * Shows a spherical panorama for a venue. The image URL from the "data" extra is fetched with
 * Universal Image Loader while an overlay shows percent progress. When the bitmap arrives, a
 * main-thread Handler wraps it in a PLSpherical2Panorama and hands it to the PLView base class.
 * onContentViewCreated builds the overlay layout, puts the panorama view beneath it and wires the
 * back and share buttons. The share board that the share button opens is kept so the back key can
 * close it first, and SSO results from sharing are passed to the Umeng controller.
 */
package com.android.dongsport.activity.preorder.venue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.widget.PanoramaGLShareBoard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.panoramagl.PLImage;
import com.panoramagl.PLSpherical2Panorama;
import com.panoramagl.PLView;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

public class PanoramaGLActivity extends PLView {
	private RelativeLayout rl_view;
	private ProgressBar pb_panorama_process;
	private TextView tv_panorama_process;

	private Bitmap bitmap;
	private ImageView imageView;
	/**
	 * Share parameters are rebuilt from intent extras on each share click, so the same three keys
	 * are overwritten every time.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Kept so onBackPressed can dismiss an open board before leaving the activity.
	 */
	private PanoramaGLShareBoard shareBoard;

	// 首先在您的Activity中添加如下成员变量
	protected UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ImageView serves as the target view for displayImage; the panorama itself is drawn
		// by PLView once the bitmap is ready.
		imageView = new ImageView(this);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ImageLoader.getInstance().displayImage(
				getIntent().getStringExtra("data"), imageView,
				ImageLoadUtils.getDisplayNoRudioImageOptions(this),
				new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// Hides the progress overlay so the user is not left on a stalled
						// percentage; rl_view must already have been assigned by
						// onContentViewCreated.
						rl_view.setVisibility(View.GONE);
						Toast.makeText(PanoramaGLActivity.this, "全景图加载失败",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						// Must be assigned before the message is sent, because the message carries
						// no data and the Handler reads this field.
						bitmap = loadedImage;
						handler.sendEmptyMessage(0);
					}
				}, new ImageLoadingProgressListener() {

					@Override
					public void onProgressUpdate(String imageUri, View view,
							int current, int total) {
						Log.e("onProgressUpdate", current + "-------" + total);
						// Percent is current over total scaled to 100 and rounded, e.g. 512 of
						// 2048 bytes gives 25, shown as "25%".
						pb_panorama_process
								.setProgress(Math.round(100.0f * current
										/ total));
						tv_panorama_process.setText(Math
								.round(100.0f * current / total) + "%");
					}
				});
	}

	/**
	 * Built when the activity is constructed, so it runs on the main thread's looper; any message,
	 * whatever its what value, triggers the panorama build.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Hides the loader's target view and the progress overlay before giving the finished
			// panorama to PLView to display.
			imageView.setVisibility(View.GONE);
			PLSpherical2Panorama panorama = new PLSpherical2Panorama();
			panorama.setImage(new PLImage(bitmap));
			rl_view.setVisibility(View.GONE);
			PanoramaGLActivity.this.setPanorama(panorama);
		}
	};

	@Override
	protected View onContentViewCreated(View contentView) {
		LayoutInflater mInflater = getLayoutInflater();
		// Inflated without a parent, so the root ViewGroup is returned directly and can take the
		// panorama view as a child.
		ViewGroup ll_main = (ViewGroup) mInflater.inflate(
				R.layout.panorama_gl_activity, null);
		rl_view = (RelativeLayout) ll_main.findViewById(R.id.rl_view);
		pb_panorama_process = (ProgressBar) ll_main
				.findViewById(R.id.pb_panorama_process);
		tv_panorama_process = (TextView) ll_main
				.findViewById(R.id.tv_panorama_process);
		ll_main.findViewById(R.id.image_panorama_back).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PanoramaGLActivity.this.finish();
					}
				});
		ll_main.findViewById(R.id.image_panorama_share).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						map.put("id", getIntent().getStringExtra("id"));
						map.put("imgUrl", getIntent().getStringExtra("imgUrl"));
						map.put("name", getIntent().getStringExtra("name"));
						// postShare
						shareBoard = UmengShareUtils.postPanoramaGLShare(
								PanoramaGLActivity.this, map);
					}
				});
		// Index 0 makes the panorama view the first child, so it draws underneath the overlay,
		// progress and button views from the layout.
		ll_main.addView(contentView, 0);
		return super.onContentViewCreated(ll_main);
	}

	@Override
	public void onBackPressed() {
		// A first back press only closes an open share board; a later press leaves the activity.
		if (shareBoard != null && shareBoard.isShowing()) {
			shareBoard.dismiss();
		} else
			super.onBackPressed();
	}

	/** 使用SSO授权必须添加如下代码 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A null handler means none is registered for this request code, and nothing more is done
		// with the result.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}
}
