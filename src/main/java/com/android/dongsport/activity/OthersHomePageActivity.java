/*
 * Shows another user's profile: it loads the user passed in the "user" intent extra, fills the
 * name, sex, age, birthday, constellation, height, weight, counts and hobby chips from a
 * UserDetail response, then fetches the follow status and the photo album. The base activity's
 * hooks split the work: initRequestVo builds the detail request, initDataCallback builds its
 * handler, init binds the views and fires the request, and initListener wires the clicks. The
 * follow button toggles through GET calls on the watch URL, and isWatch carries the current state
 * between checkAtten, the click handler and the unfollow confirmation dialog. An album of more
 * than six photos gets a thumbnail strip, and scrolling past its end opens the full album.
 */
package com.android.dongsport.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.my.MyFriendActivity;
import com.android.dongsport.activity.my.MyFriendFenActivity;
import com.android.dongsport.activity.my.myselfinfo.AllPhotoActivity;
import com.android.dongsport.activity.my.myselfinfo.MyBitmagLookActivity;
import com.android.dongsport.activity.my.mysportpath.MyCreateActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.domain.my.UserDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.DWPhotoDetailParase;
import com.android.dongsport.parser.UserDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.ImageSelectAndUploadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.PopupWindowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own gesture listener, so gDetector decides for each touch on the thumbnail strip
 * whether the event is consumed; see onFling.
 */
public class OthersHomePageActivity extends BaseActivity implements OnGestureListener {
	private User mFromUser;
	private ImageView im_other_img;
	private TextView tv_other_activity_name;
	private ImageView tv_other_activity_sex;
	private TextView tv_other_activity_age;
	private TextView tv_other_activity_watch;
	private TextView tv_other_activity_fensi;
	private TextView tv_other_activity_birthday;
	private TextView tv_other_activity_constellation;
	private TextView tv_other_activity_height;
	private TextView tv_other_activity_weight;
	private LinearLayout ll_other_activity_imgs;
	private LinearLayout ll_other_activity_sportsort;
	/**
	 * Handler for the user-detail request, built in initDataCallback and passed with requestVo in
	 * init, so both must be set before init runs.
	 */
	private DataCallback<?> dataCallback;
	private RequestVo requestVo;
	private RelativeLayout rl_other_activity_images;
	private ArrayList<UserAlbum> albumData;
	private RelativeLayout rl_head;
	private ImageView im_other_bg;
	private TextView tv_otheractivity_watch;
	private Bundle bundle;
	private Dialog dialog;
	/**
	 * A new client replaces this one on each follow or unfollow click, and earlier requests keep
	 * their own client.
	 */
	private AsyncHttpClient client;
	/**
	 * The last follow-operation URL: watch plus "&status=0" to follow or "&status=1" to unfollow.
	 */
	private String isWatchpath;
	/**
	 * 判断是不是关注的人
	 */
	private boolean isWatch = false;
	/**
	 * Base follow-operation URL carrying the viewer's uid and the profile's byuid, built in init.
	 */
	private String watch;
	private String path;
	private TextView toScrollIcon;
	/**
	 * Both scroll bounds are recomputed on every touch of the thumbnail strip from the child count
	 * and the screen width; see showMyUpLoadPhoto.
	 */
	private int ScrollCriticalValue;
	private int maxScrollValue;
	/**
	 * Created with this activity as its listener, and its result decides whether the strip's touch
	 * listener consumes each event.
	 */
	private GestureDetector gDetector = new GestureDetector(this);
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Confirm button of the unfollow dialog: it closes the dialog first, then sends the
		// operation with status=1.
		case R.id.btn_mywatchchange_ok:
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			isWatchpath = watch + "&status=1";
			client = new AsyncHttpClient();
			client.get(isWatchpath, new AsyncHttpResponseHandler() {

				@Override
				public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

					try {
						tv_otheractivity_watch.setVisibility(View.VISIBLE);
						String str = new String(arg2);
						JSONObject jb = new JSONObject(str);
						String status = jb.optString("status");
						// A status of "0" means the operation succeeded, so the label returns to
						// 关注 and isWatch to false; any other status leaves both unchanged.
						if ("0".equals(status)) {
							tv_otheractivity_watch.setText("关注");
							isWatch = false;
						}

					} catch (JSONException e) {
						L.i("getPackageInfo err = " + e.getMessage());
					}

				}

				@Override
				public void onFailure(int arg0, Header[] arg1, byte[] arg2,
						Throwable arg3) {

				}
			});
			break;
		case R.id.rl_otheractivity_back:
			finish();
			break;
		case R.id.tv_otheractivity_watch:
			// When already following, only the confirmation dialog opens, and the unfollow request
			// is sent later from btn_mywatchchange_ok.
			if (isWatch) {
				dialog = DialogUtils.showMyChangeWatch(OthersHomePageActivity.this, this);				
			} else {
				// When not following, the follow request goes out at once with status=0 and no
				// confirmation.
				isWatchpath = watch + "&status=0";		
				client = new AsyncHttpClient();
				client.get(isWatchpath, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

						try {
							tv_otheractivity_watch.setVisibility(View.VISIBLE);
							String str = new String(arg2);
							JSONObject jb = new JSONObject(str);
							String status = jb.optString("status");
							if ("0".equals(status)) {
								tv_otheractivity_watch.setText("已关注");
								isWatch = true;
							}

						} catch (JSONException e) {
							L.i("getPackageInfo err = " + e.getMessage());
						}

					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Toast.makeText(OthersHomePageActivity.this, "关注失败,请检查网络后重试", Toast.LENGTH_SHORT).show();
					}
				});
				
				
			}
			
			break;
		case R.id.tv_otheractivity_chat:
			finish();
			break;
		case R.id.rl_other_activity_watch2:
			bundle = new Bundle();
			// Both list screens get the profile's user id under the key "firendid".
			bundle.putString("firendid", mFromUser.getUserId());
			ActivityUtils.startActivityForExtras(OthersHomePageActivity.this,
					MyFriendActivity.class, bundle);
			break;
		case R.id.rl_other_activity_fensi:
			bundle = new Bundle();
			bundle.putString("firendid", mFromUser.getUserId());
			ActivityUtils.startActivityForExtras(OthersHomePageActivity.this,
					MyFriendFenActivity.class, bundle);
			break;
		case R.id.rl_other_create:
			ActivityUtils.startActivityForData(OthersHomePageActivity.this,
					MyCreateActivity.class, mFromUser.getUserId());
			break;

		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.other_activity);
	}

	@Override
	protected void initRequestVo() {
		// mFromUser may already be set; otherwise it comes from the "user" extra, which must be
		// present because its id is read when the URL is built.
		if (mFromUser == null) {

			mFromUser = (User) getIntent().getSerializableExtra("user");
		}
		// Detail URL: the base path, then the user id, then the shared suffix; the response is
		// parsed into a UserDetail.
		String otherUrl = "http://api.fitapp.example/v1/user/"+ mFromUser.getUserId()+ ConstantsDongSport.SERVER_URL_add;
		
		requestVo = new RequestVo(otherUrl, context, null,
				new UserDetailParse());

	}

	@Override
	protected void initDataCallback() {
		dataCallback = new DataCallback<UserDetail>() {

			@Override
			public void processData(final UserDetail data) {
				// A null result leaves every view at its layout default and starts no follow check
				// or album request.
				if (data != null) {
					ImageLoader.getInstance().displayImage(data.getLogo(),	im_other_img, ImageLoadUtils.getDisplayNoRudioImageOptions(context));
					im_other_img.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The enlarged picture uses slogo and falls back to logo when slogo is
							// empty.
							if (!TextUtils.isEmpty(data.getSlogo())) {
								showBigPic(data.getNickName(), data.getSlogo());
							}else {
								showBigPic(data.getNickName(), data.getLogo());
							}
						}
					});
					
					// With no wallpaper, the bundled background is shown, and a tap on the header
					// opens the popup with that same drawable and saves it under a fixed name.
					if (TextUtils.isEmpty(data.getIndexLogo())) {
						im_other_bg.setImageDrawable(getResources().getDrawable(R.drawable.i_back));
						
						rl_head.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								final PopupWindowUtils pop = new PopupWindowUtils();
								pop.showPopuWindows(OthersHomePageActivity.this, im_other_img, R.layout.popwindows_show_bigpic);
								ImageView iv_it_bigHead_icon = (ImageView) pop.getCustView().findViewById(R.id.iv_it_bigHead_icon);
								RelativeLayout.LayoutParams  lParams=(LayoutParams) iv_it_bigHead_icon.getLayoutParams();
								lParams.width =OthersHomePageActivity.this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
								lParams.height = OthersHomePageActivity.this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
								iv_it_bigHead_icon.setScaleType(ScaleType.CENTER_CROP);
								iv_it_bigHead_icon.setLayoutParams(lParams);
								TextView tv_it_bigHead_icon=(TextView)pop.getCustView().findViewById(R.id.tv_big_pic_name);
								tv_it_bigHead_icon.setText(data.getNickName());
								iv_it_bigHead_icon.setImageResource(R.drawable.i_back);
								// The bitmap is captured when the popup opens, so the save button
								// writes the bundled image; saveBitmap keeps the last 8 characters
								// of "ic_back_pic.png", giving "_pic.png".
								final Bitmap bitmap = ((BitmapDrawable) iv_it_bigHead_icon.getDrawable()).getBitmap();
								View tv_save_pic = pop.getCustView().findViewById(R.id.tv_save_pic);
								tv_save_pic.setOnClickListener(new OnClickListener() {
									
									@Override
									public void onClick(View arg0) {
										saveBitmap(bitmap, "ic_back_pic.png");
										pop.dismiss();
										
									}
								});
								
							}
						});
					}else {
						ImageSelectAndUploadUtils.getWallpaperFromService(data.getIndexLogo(), im_other_bg);
						rl_head.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								showBigPic(data.getNickName(), data.getIndexLogo());								
							}
						});
														
					}					
					if (!TextUtils.isEmpty(data.getNickName())) {
						tv_other_activity_name.setText(data.getNickName());
					} else {
						// Without a nickname, the name is a fixed prefix plus the MD5 of the uid,
						// so each user gets a stable placeholder.
						tv_other_activity_name.setText("动友"+MD5.MD5(data.getUid()));
					}
					// Age and sex both "0" hides the icon, and sex "1" or "2" picks one of two
					// drawables; any other value keeps the layout's image.
					if ("0".equals(data.getAge()) && "0".equals(data.getSex())) {
						tv_other_activity_sex.setVisibility(View.GONE);
					} else if ("1".equals(data.getSex())) {
						tv_other_activity_sex
								.setImageResource(R.drawable.nansheng);
					} else if ("2".equals(data.getSex())) {
						tv_other_activity_sex
								.setImageResource(R.drawable.nvsheng);
					}
					// The follow status is checked only after the detail has loaded, so until
					// checkAtten answers, the follow button keeps its layout visibility.
					checkAtten(path);
					tv_other_activity_watch.setText(data.getAcount());
					tv_other_activity_fensi.setText(data.getFcount());
					if (TextUtils.isEmpty(data.getBirthday())) {
						tv_other_activity_birthday .setText("未设置");
					}else {
						tv_other_activity_birthday.setText(data.getBirthday());
					}
					if (TextUtils.isEmpty(data.getAge())) {
						tv_other_activity_age .setText("未设置");
					}else {
						tv_other_activity_age.setText(data.getAge());	
					}
					
					if (TextUtils.isEmpty(data.getConstellation())) {
						tv_other_activity_constellation.setText("未设置");
					}else {
						tv_other_activity_constellation.setText(data.getConstellation());
					}
					
					// Height and weight use "0", not an empty string, to mean unset; any other
					// value gets a unit appended, so "175" shows "175  cm".
					if ("0".equals(data.getHeight())) {
						tv_other_activity_height.setText("未设置");
					}else {
						
						tv_other_activity_height.setText(data.getHeight()+"  cm");
					}

					if ("0".equals(data.getWeight())) {
						tv_other_activity_weight.setText("未设置");
					}else {
						
						tv_other_activity_weight.setText(data.getWeight()+"  kg");
					}
					
					if (!TextUtils.isEmpty(data.getHobby())) {
						// Old chips are cleared first so that a second callback does not duplicate
						// them.
						if (ll_other_activity_sportsort.getChildCount() > 0) {
							ll_other_activity_sportsort.removeAllViews();
						}

						// Each comma-separated entry becomes one chip, so "run,swim" gives two
						// chips.
						String[] split = data.getHobby().split(",");
						for (int i = 0; i < split.length; i++) {
							View view = View.inflate(context,
									R.layout.myactivity_sportsort_item, null);
							TextView tv_myactivity_sportsort = (TextView) view
									.findViewById(R.id.tv_myactivity_sportsort);

							tv_myactivity_sportsort.setText(split[i]);
							ll_other_activity_sportsort.addView(view);
						}
					}else {
						ll_other_activity_sportsort.setVisibility(View.GONE);
					}
					

					String photoUrl = "http://api.fitapp.example/v1/user/getUserAlbum?uid="+ data.getUid();
					// Kept final so the album callback and the strip's touch listener can pass it
					// on to AllPhotoActivity.
					final String hisUid = data.getUid();
					Log.d("OtherActivity", "otherUrl:" +photoUrl);
					RequestVo rq = new RequestVo(photoUrl, context,	null, new DWPhotoDetailParase());
					DataCallback dataCallback = new DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {

						@Override
						public void processData(
								BaseDemain<ArrayList<UserAlbum>> paramObject) {
							// The strip is filled only when the album list is present and the
							// status is "1"; otherwise the whole photo section is hidden.
							if(paramObject != null && paramObject.getResData() != null){
								// Stored in the field because each thumbnail's MyOnClickListener
								// sends the whole list, not just its own item.
								albumData = paramObject.getResData();
								String status = paramObject.getStatus();
								if ("1".equals(status)) {
									showMyUpLoadPhoto(albumData,hisUid);
								}else {
									rl_other_activity_images.setVisibility(View.GONE);
									return;
								}
								
							}else {
								rl_other_activity_images.setVisibility(View.GONE);
							}							
						}
					};
					getDataForServer(rq, dataCallback);
				}
			}
		};
	}



	/**
	 * 显示大图
	 * 
	 * @param myNickName
	 * @param data
	 */
	private void showBigPic(final String myNickName,final String data) {
		// The popup is anchored to the avatar view, and the image is squared to the screen width
		// and center-cropped, so a 720-pixel-wide screen shows a 720 by 720 area.
		final PopupWindowUtils pop = new PopupWindowUtils();
		pop.showPopuWindows(OthersHomePageActivity.this, im_other_img,R.layout.popwindows_show_bigpic);
		final ImageView iv_it_bigHead_icon = (ImageView) pop.getCustView().findViewById(R.id.iv_it_bigHead_icon);
		RelativeLayout.LayoutParams lParams = (LayoutParams) iv_it_bigHead_icon.getLayoutParams();
		lParams.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		lParams.height = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		iv_it_bigHead_icon.setScaleType(ScaleType.CENTER_CROP);
		iv_it_bigHead_icon.setLayoutParams(lParams);
		TextView tv_it_bigHead_icon = (TextView) pop.getCustView().findViewById(R.id.tv_big_pic_name);
		tv_it_bigHead_icon.setText(myNickName);
		ImageLoader.getInstance().displayImage(data, iv_it_bigHead_icon, ImageLoadUtils.getDisplayNoRudioImageOptions(this));
		
		View tv_save_pic = pop.getCustView().findViewById(R.id.tv_save_pic);
		tv_save_pic.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The bitmap is read at tap time, so it is whatever ImageLoader has put into the
				// view by then, and the drawable must be a BitmapDrawable for the cast to succeed.
				Bitmap bitmap = ((BitmapDrawable) iv_it_bigHead_icon.getDrawable()).getBitmap();
				// The image URL is passed as the file-name source, and saveBitmap keeps only its
				// last 8 characters.
				saveBitmap(bitmap, data);
				pop.dismiss();
			}
		});
		// Tapping the enlarged image closes the popup.
		iv_it_bigHead_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				pop.dismiss();
				
			}
		});
	}
	
	/**
	 * 保存bitmap图片到本地
	 * @param mBitmap
	 * @param izconPaht
	 */
		public void saveBitmap(Bitmap mBitmap, String izconPaht) {
			// Only the last 8 characters become the file name, written at the root of external
			// storage, so "photo123.jpg" gives "o123.jpg". A name shorter than 8 characters throws
			// StringIndexOutOfBoundsException, and two sources with the same ending write to the
			// same file.
			String substring = izconPaht.substring(izconPaht.length()-8, izconPaht.length());
			
			File savePath = new File(Environment.getExternalStorageDirectory(),
					substring);
			FileOutputStream fos = null;
			// The success toast appears only after flush and close succeed; a
			// FileNotFoundException, such as when storage is not writable, or an IOException shows
			// the failure toast instead.
			try {
				fos = new FileOutputStream(savePath);
				// PNG is lossless, so the quality value 100 has no effect.
				mBitmap.compress(CompressFormat.PNG, 100, fos);
				fos.flush();
				fos.close();
				Toast.makeText(OthersHomePageActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
			} catch (FileNotFoundException e) {
				L.i("getPackageInfo err = " + e.getMessage());
				Toast.makeText(OthersHomePageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			} catch (IOException e) {
				L.i("getPackageInfo err = " + e.getMessage());
				Toast.makeText(OthersHomePageActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
			}
		}
	
	/**
	 * Shows at most six thumbnails; only when there are more does it add the album-entry image and
	 * the overscroll handling that opens AllPhotoActivity.
	 */
	public void showMyUpLoadPhoto(ArrayList<UserAlbum> data,final String hisUid) {
		
		if (data.size() <= 6) {
			for (int i = 0; i < data.size(); i++) {
				addImgViwe(i, data);
			}

		} else {
			for (int i = 0; i < 6; i++) {
				addImgViwe(i, data);
				// The entry image goes right after the sixth thumbnail, so the strip then holds 7
				// children.
				if (i == 5) {
					ImageView imageView = new ImageView(this);
					imageView.setImageResource(R.drawable.jinruxiangce);
					ll_other_activity_imgs.addView(imageView);
				}
			}
			
			final HorizontalScrollView hsview = (HorizontalScrollView) findViewById(R.id.hs_other_activity_imgs);

			hsview.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					int getWindowsWidth = getWindowManager().getDefaultDisplay().getWidth();// 获取屏幕宽度
					int dip2px = DensityUtil.dip2px(OthersHomePageActivity.this, 80);// 实际拼接图片的宽度
					int dip2px2 = DensityUtil.dip2px(OthersHomePageActivity.this, 75);// 进入相册图片的宽度
					// With 7 children, 80dp = 160px, 75dp = 150px and a 720px screen: the critical
					// value = 6*160 + 14 - 720 = 254, and the maximum = 6*160 + 150 + 14 - 720 =
					// 404, the extra 150 being the entry image's width.
					ScrollCriticalValue = (ll_other_activity_imgs.getChildCount() - 1)
							* dip2px + 14 - getWindowsWidth;// 显示进入相册提示的临界值
					maxScrollValue = (ll_other_activity_imgs.getChildCount() - 1)
							* dip2px + dip2px2 + 14 - getWindowsWidth;// 可以滚动最大的值
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						break;
					case MotionEvent.ACTION_UP:
						
						// On release past the critical value, a position below the maximum snaps
						// back to the critical value, while one at or beyond the maximum opens
						// AllPhotoActivity for this uid and resets the strip to the start with the
						// hint hidden. A release before the critical value is left alone.
						if (hsview.getScrollX() >= ScrollCriticalValue) {
							if (hsview.getScrollX() < maxScrollValue) {
								hsview.scrollTo(ScrollCriticalValue, 0);
								toScrollIcon.setPadding(0, 0, 0, 0);
							} else {
								Bundle bundle = new Bundle();
								bundle.putString("hisUid", hisUid);
								bundle.putString("scrollIn", "scrollIn");
								ActivityUtils.startActivityForExtras(
										OthersHomePageActivity.this,
										AllPhotoActivity.class, bundle);
								hsview.scrollTo(0, 0);
								toScrollIcon.setPadding(0, 0, 0, 0);
								toScrollIcon.setVisibility(View.GONE);
							}
							
						} 

						break;
					case MotionEvent.ACTION_MOVE:
						// The hint appears once the strip is 40 pixels past the critical value,
						// and its right padding grows with further scrolling: scrollX 320 with a
						// critical value of 254 gives padding 26.
						if (hsview.getScrollX() >= (ScrollCriticalValue+40)) {
							toScrollIcon.setVisibility(View.VISIBLE);
							toScrollIcon.setPadding(0, 0, hsview.getScrollX()-ScrollCriticalValue-40, 0);
							toScrollIcon.invalidate();
							
						}else {							
							toScrollIcon.setVisibility(View.GONE);
							
						}
						break;
					}
					// The detector's answer becomes the listener's return value; when it is true
					// the event is consumed and the scroll view does not handle it.
					return gDetector.onTouchEvent(event);
				}
			});

		}

	}

	/**
	 * Adds album item i as an 80dp square thumbnail with a 4-pixel left margin; the margin is in
	 * raw pixels, not converted like the size. Its click listener keeps i so the viewer opens at
	 * that photo.
	 */
	public void addImgViwe(int i, List<UserAlbum> albumDatas) {
		RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(this, 80), DensityUtil.dip2px(this, 80));

		View view = View.inflate(context, R.layout.myactivity_imgs_item, null);
		ImageView iv_it_detail_item = (ImageView) view
				.findViewById(R.id.iv_myactivity_imgs_item);
		rl_params.leftMargin = 4;
		iv_it_detail_item.setLayoutParams(rl_params);

		ImageLoader.getInstance().displayImage(albumDatas.get(i).getAimg(),iv_it_detail_item,ImageLoadUtils.getDisplayRudiosmallImageOptions(context));
		iv_it_detail_item.setOnClickListener(new MyOnClickListener(i));
		ll_other_activity_imgs.addView(view);
	}

	@Override
	protected void init() {
		// Reads mFromUser before the fallback below, so it relies on initRequestVo having set it
		// already.
		watch = "http://api.fitapp.example/v1/atten/oper"+ ConstantsDongSport.SERVER_URL_add
				+ "&uid="+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&byuid=" + mFromUser.getUserId();
		isWatchpath = "";
		toScrollIcon = (TextView) findViewById(R.id.tv_other_scroll_icon);
		im_other_bg = (ImageView) findViewById(R.id.im_other_bg);
		rl_other_activity_images = (RelativeLayout) findViewById(R.id.rl_other_activity_images);
		tv_other_activity_age = (TextView) findViewById(R.id.tv_other_activity_age);
		im_other_img = (ImageView) findViewById(R.id.im_other_img);
		tv_otheractivity_watch = (TextView) findViewById(R.id.tv_otheractivity_watch);
		tv_other_activity_name = (TextView) findViewById(R.id.tv_other_activity_name);
		tv_other_activity_sex = (ImageView) findViewById(R.id.tv_other_activity_sex);
		tv_other_activity_watch = (TextView) findViewById(R.id.tv_other_activity_watch);
		tv_other_activity_fensi = (TextView) findViewById(R.id.tv_other_activity_fensi);
		tv_other_activity_birthday = (TextView) findViewById(R.id.tv_other_activity_birthday);
		tv_other_activity_constellation = (TextView) findViewById(R.id.tv_other_activity_constellation);
		tv_other_activity_height = (TextView) findViewById(R.id.tv_other_activity_height);
		tv_other_activity_weight = (TextView) findViewById(R.id.tv_other_activity_weight);

		ll_other_activity_imgs = (LinearLayout) findViewById(R.id.ll_other_activity_imgs);
		ll_other_activity_sportsort = (LinearLayout) findViewById(R.id.ll_other_activity_sportsort);
		rl_head = (RelativeLayout) findViewById(R.id.rl_head);

		if (mFromUser == null) {

			mFromUser = (User) getIntent().getSerializableExtra("user");
		}
		// Fires the detail request; the follow check and the album load both start from its
		// callback.
		getDataForServer(requestVo, dataCallback);
	}

	/**
	 * Opens MyBitmagLookActivity at the tapped position with the full albumData list, which the
	 * album callback has set before any thumbnail exists.
	 */
	private class MyOnClickListener implements OnClickListener {
		private int position;

		public MyOnClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			Bundle bundle = new Bundle();
			bundle.putString("maxshowSix", "maxssix");
			bundle.putInt("imagepositioin", position);
			bundle.putSerializable("albumData", albumData);
			ActivityUtils.startActivityForExtras(OthersHomePageActivity.this,
					MyBitmagLookActivity.class, bundle);

		}
	}

	/**
	 * Queries whether the viewer's uid follows byuid: "0" shows 已关注 and sets isWatch true, and "1"
	 * shows 关注 and sets it false, while other statuses only make the button visible. On a network
	 * failure the follow button is hidden.
	 */
	private void checkAtten(String path2) {
		String os = "http://api.fitapp.example/v1/atten/check"
				+ ConstantsDongSport.SERVER_URL_add
				+ "&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&byuid=" + mFromUser.getUserId();

		AsyncHttpClient client = new AsyncHttpClient();
		client.get(os, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

				try {
					tv_otheractivity_watch.setVisibility(View.VISIBLE);
					String str = new String(arg2);
					JSONObject jb = new JSONObject(str);
					String status = jb.optString("status");
					if (status.equals("0")) {
						tv_otheractivity_watch.setText("已关注");
						isWatch = true;
					} else if (status.equals("1")) {
						tv_otheractivity_watch.setText("关注");
						isWatch = false;
					}

				} catch (JSONException e) {
					L.i("getPackageInfo err = " + e.getMessage());
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				tv_otheractivity_watch.setVisibility(View.GONE);
			}
		});

	}

	@Override
	protected void initListener() {
		// Uses tv_otheractivity_watch, which init binds, so this must run after init.
		findViewById(R.id.rl_otheractivity_back).setOnClickListener(this);
		findViewById(R.id.tv_otheractivity_chat).setOnClickListener(this);
		findViewById(R.id.rl_other_activity_watch2).setOnClickListener(this);
		findViewById(R.id.rl_other_activity_fensi).setOnClickListener(this);
		tv_otheractivity_watch.setOnClickListener(this);
		findViewById(R.id.rl_other_create).setOnClickListener(this);
	}

	/**
	 * Returning false from these callbacks leaves the event unconsumed, so the scroll view keeps
	 * its normal scrolling.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * The only callback that returns true, so an ACTION_UP the detector reads as a fling is
	 * consumed by the touch listener and never reaches the strip.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}




}
