/*
 * Hosts two tab pages in one container, putting in a new fragment on each tab click and keeping
 * the tab highlight in step. Picked or photographed images arrive in onActivityResult and become a
 * list of files. The files are posted as one multipart request together with the current user id.
 * On success the photos page is rebuilt.
 */
package com.android.dongsport.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.CustPhotoSelect.ImageGridActivity;
import com.android.dongsport.CustPhotoSelect.ImageItem;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.fragment.MyPhotosFragment;
import com.android.dongsport.fragment.MyTrendsFragment;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.http.Header;

/**
 * 我的主页: 相册 (MyPhotosFragment: 上传, 长按删除) 和动态 (MyTrendsFragment) 两页, 都放在 sv_myhomepageactivity 里滚动.
 * 相册页选好的手机照片 (ImageGridActivity 结果码 6) 或拍的照片 (请求码 123123) 回到这里上传, 然后刷新相册页.
 */
public class MyHomePageActivity extends BaseActivity {

	// MyPhotosFragment 拍照的请求码
	private static final int UPLOAD_PHOTO = 123123;
	private TextView tv_myhomepage_photos, tv_myhomepage_trends;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_my_home_page);
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void init() {
		tv_myhomepage_photos = (TextView) findViewById(R.id.tv_myhomepage_photos);
		tv_myhomepage_trends = (TextView) findViewById(R.id.tv_myhomepage_trends);
		showPage(new MyPhotosFragment(), tv_myhomepage_photos);
	}

	/**
	 * replace removes the previous fragment, and each caller passes a new one, so switching tabs
	 * builds the page again instead of reusing an earlier instance.
	 */
	private void showPage(Fragment fragment, TextView tab) {
		tv_myhomepage_photos.setSelected(tab == tv_myhomepage_photos);
		tv_myhomepage_trends.setSelected(tab == tv_myhomepage_trends);
		getFragmentManager().beginTransaction().replace(R.id.fl_myhomepage_content, fragment).commit();
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_myhomepage_back).setOnClickListener(this);
		tv_myhomepage_photos.setOnClickListener(this);
		tv_myhomepage_trends.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myhomepage_back:
			finish();
			break;
		case R.id.tv_myhomepage_photos:
			showPage(new MyPhotosFragment(), tv_myhomepage_photos);
			break;
		case R.id.tv_myhomepage_trends:
			showPage(new MyTrendsFragment(), tv_myhomepage_trends);
			break;
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<File> files = new ArrayList<File>();
		// Result code 6 is checked without the request code, so any request answered with 6 and an
		// image list is uploaded.
		if (resultCode == 6 && data != null) {
			for (ImageItem item : (ArrayList<ImageItem>) data.getSerializableExtra(ImageGridActivity.EXTRA_IMAGE_LIST)) {
				files.add(new File(item.imagePath));
			}
		} else if (requestCode == UPLOAD_PHOTO && resultCode == RESULT_OK) {
			// The camera result carries no data to read; the photo is taken from a fixed file name
			// in the external storage root.
			files.add(new File(Environment.getExternalStorageDirectory(), "dongsport.jpg"));
		}
		// Any other result, including a cancel, uploads nothing.
		if (!files.isEmpty()) {
			upLoad(files);
		}
	}

	/** 上传照片到我的相册, 成功后重新加载相册页 */
	private void upLoad(ArrayList<File> files) {
		RequestParams params = new RequestParams();
		try {
			params.put("uid", DongSportApp.getInstance().getSpUtil().getMyUserId());
			for (int i = 0; i < files.size(); i++) {
				// Each file gets its own field in list order; for example, two picks send upfile0
				// and upfile1.
				params.put("upfile" + i, files.get(i));
			}
		} catch (FileNotFoundException e) {
			// One missing file stops the whole upload before any request is sent.
			Toast.makeText(context, "照片不存在", Toast.LENGTH_SHORT).show();
			return;
		}
		// The handler is created on the main thread, so its callbacks run there and can touch
		// views.
		new AsyncHttpClient().post("http://api.app-server.example/v2/upload", params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				Toast.makeText(context, "上传成功", Toast.LENGTH_SHORT).show();
				// A new MyPhotosFragment replaces the current page and the photos tab is selected,
				// even if the trends tab was open.
				showPage(new MyPhotosFragment(), tv_myhomepage_photos);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(context, "上传失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
