/*
 * Shows album photos full-screen in a pager, in one of three modes chosen by intent extras: a
 * single chosen photo with select and cancel buttons ("flags"), a preview capped at six photos
 * plus a trailing marker page ("maxshowSix"), or the whole list. In the capped mode, dragging past
 * the last real photo opens the full album grid, and the page counter leaves out the marker page.
 * Selecting a photo either returns it to the caller with result 333333 or 444444, or opens the
 * profile screen, depending on the extras.
 */
package com.android.dongsport.activity.my.myselfinfo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.my.myselfinfo.BitImgViewPagerAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.view.AlbumViewPager;

import java.util.ArrayList;

/**
 * 大图查看
 */
public class MyBitmagLookActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private AlbumViewPager vp_bitimg_look;
	private BitImgViewPagerAdapter vpAdapter;
	private TextView tv_bitimg_look;

	private ArrayList<UserAlbum> albumData;
	private int position;
	private String imgUrl;
	/**
	 * Capped list for the maxshowSix mode. It stays empty in the other modes, and onPageSelected
	 * checks that to choose the counter format.
	 */
	private ArrayList<UserAlbum> albumData2 = new ArrayList<UserAlbum>();
	private String tag = "MyBitmagLookActivity";
	/**
	 * Guard so that one drag past the threshold opens the album grid only once; it is reset when
	 * the drag eases back or leaves the last real page.
	 */
	private int num = 0;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.bitimg_look_activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void init() {
		String flags = getIntent().getExtras().getString("flags");
		if (!TextUtils.isEmpty(flags)) {
			findViewById(R.id.rl_bit_look_buttom).setVisibility(View.VISIBLE);
			albumData = (ArrayList<UserAlbum>) getIntent().getSerializableExtra("albumData");
			position = getIntent().getExtras().getInt("imagepositioin");
			// The grid's end position holds no photo, so nothing is shown for it.
			if (position != albumData.size()) {
				imgUrl = albumData.get(position).getSimg();
				// Only the chosen photo goes into the pager, and select reads the same photo
				// through albumData.get(position).
				final ArrayList<UserAlbum> list = new ArrayList<UserAlbum>();
				list.add(0, albumData.get(position));
				vp_bitimg_look = (AlbumViewPager) findViewById(R.id.vp_mybitimg_look);
				vp_bitimg_look.setVisibility(View.VISIBLE);
				findViewById(R.id.vp_bitimg_look).setVisibility(View.GONE);
				vp_bitimg_look.setOnPageChangeListener(this);
				tv_bitimg_look = (TextView) findViewById(R.id.tv_bitimg_look);
				tv_bitimg_look.setVisibility(View.GONE);
				vpAdapter = new BitImgViewPagerAdapter(list, this);
				vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(list));
				vp_bitimg_look.setCurrentItem(position);
			}

		} else {
			Intent intent = getIntent();
			albumData = (ArrayList<UserAlbum>) intent.getSerializableExtra("albumData");
			position = intent.getExtras().getInt("imagepositioin");
			vp_bitimg_look = (AlbumViewPager) findViewById(R.id.vp_mybitimg_look);
			vp_bitimg_look.setVisibility(View.VISIBLE);
			findViewById(R.id.vp_bitimg_look).setVisibility(View.GONE);
			vp_bitimg_look.setOnPageChangeListener(this);
			tv_bitimg_look = (TextView) findViewById(R.id.tv_bitimg_look);
			if (getIntent().getExtras().getString("maxshowSix") != null) {
				// Example: 10 photos become the first 6 plus the marker, 7 entries in all, and the
				// first page shows "1/6".
				if (albumData.size() > 6) {
					for (int i = 0; i < 6; i++) {
						albumData2.add(albumData.get(i));
					}
					UserAlbum album = new UserAlbum();
					album.setSimg("user6");
					albumData2.add(album);
					tv_bitimg_look.setText((position + 1) + "/" + (albumData2.size() - 1));
					vpAdapter = new BitImgViewPagerAdapter(albumData2, this);
					vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(albumData2));
				} else {
					// This is the same list object, so the marker is appended to albumData as
					// well.
					albumData2 = albumData;
					UserAlbum album = new UserAlbum();
					album.setSimg("user6");
					albumData2.add(album);
					tv_bitimg_look.setText((position + 1) + "/" + (albumData2.size() - 1));
					vpAdapter = new BitImgViewPagerAdapter(albumData2, this);
					vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(albumData2));
				}
			} else {
				tv_bitimg_look.setText((position + 1) + "/" + albumData.size());
				vpAdapter = new BitImgViewPagerAdapter(albumData, this);
				vp_bitimg_look.setAdapter(vp_bitimg_look.new ViewPagerAdapter(albumData));
			}
			vp_bitimg_look.setCurrentItem(position);
		}
	}

	@Override
	protected void initDataCallback() {
	}

	@Override
	protected void initRequestVo() {
	}

	@Override
	protected void initListener() {
		findViewById(R.id.btn_select_img).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
		// 选用当前图片
			case R.id.btn_select_img:
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				try {
					String myinfo = getIntent().getExtras().getString("myinfo");
					if (TextUtils.isEmpty(myinfo)) {
						// "flag" (an int, 0 when absent) chooses the target: avatar uses getAimg
						// with result 333333, wallpaper uses getSimg with 444444. AllPhotoActivity
						// forwards these codes to its caller.
						if (getIntent().getExtras().getInt("flag") == 1) {
							bundle.putString("dwFlag", "headIcon");
							bundle.putString("dwFlagName", albumData.get(position).getName());
							bundle.putString("dw", albumData.get(position).getAimg());
							intent.putExtras(bundle);
							setResult(333333, intent);
						} else {
							bundle.putString("dwFlag", "wallpaper");
							bundle.putString("dwFlagName", albumData.get(position).getName());
							bundle.putString("dw", albumData.get(position).getSimg());
							intent.putExtras(bundle);
							setResult(444444, intent);
						}
						finish();
					} else {
						// Reached from the grid's pick mode: instead of returning a result, the
						// profile screen is opened with the avatar choice.
						bundle.putString("dwFlag", "headIcon");
						bundle.putString("dwFlagName", albumData.get(position).getName());
						bundle.putString("dw", albumData.get(position).getAimg());
						ActivityUtils.startActivityForExtras(MyBitmagLookActivity.this, MyInformationActivity.class, bundle);
					}
				} catch ( Exception e ) {

				}
				finish();
				break;
			case R.id.btn_cancel:
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (getIntent().getExtras().getString("maxshowSix") != null) {
			// arg0 is the page on the left of the drag, and size-2 is the last real photo, so this
			// runs while dragging toward the marker page. arg2 is the drag offset in pixels.
			if (arg0 == (albumData2.size() - 2)) {
				findViewById(R.id.iv_bitimg_look_srollIn).setVisibility(View.VISIBLE);
				// Past 30 px the hint is shifted by the excess and made fully opaque; below that
				// it stays faint.
				if (arg2 > 30) {
					findViewById(R.id.iv_bitimg_look_srollIn).setPadding(0, 0, arg2 - 30, 0);
					findViewById(R.id.iv_bitimg_look_srollIn).setAlpha(1.0f);
				} else {
					findViewById(R.id.iv_bitimg_look_srollIn).setPadding(0, 0, 0, 0);
					findViewById(R.id.iv_bitimg_look_srollIn).setAlpha(0.3f);
				}
				// Past 200 px the full album opens. hisUid is added only when the album owner
				// isn't the current user, which turns off deleting in AllPhotoActivity.
				if (arg2 > 200) {
					if (num == 0) {
						Bundle bundle = new Bundle();
						bundle.putString("scrollIn", "scrollIn");
						if (!albumData2.get(0).getUid().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
							bundle.putString("hisUid", albumData2.get(0).getUid());
						}
						ActivityUtils.startActivityForExtras(this, AllPhotoActivity.class, bundle);
						finish();
						vp_bitimg_look.setCurrentItem(5);
						num++;
					}
				} else {
					num = 0;
				}
			} else {
				num = 0;
				findViewById(R.id.iv_bitimg_look_srollIn).setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageSelected(int arg0) {
		if (albumData2.size() != 0) {
			if (albumData2.size() == 7) {
				tv_bitimg_look.setText((arg0 + 1) + "/" + (albumData2.size() - 1));
				// With a full cap (6 photos plus the marker), the marker page at index 6 is never
				// left selected: the pager moves back to 5.
				if (vp_bitimg_look.getCurrentItem() == 6) {
					vp_bitimg_look.setCurrentItem(5);
				}
			} else {
				tv_bitimg_look.setText((arg0 + 1) + "/" + (albumData2.size() - 1));
			}
		} else {
			// The modes without a cap count every photo in albumData.
			tv_bitimg_look.setText((arg0 + 1) + "/" + albumData.size());
		}
	}
}
