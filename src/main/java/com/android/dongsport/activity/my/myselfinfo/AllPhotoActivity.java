/*
 * Shows a user's album as a paged grid, with the mode chosen by intent extras: "data" starts the
 * shared album picker, "scrollIn" loads the current user's or another user's (hisUid) album for
 * browsing, with long-press delete only for one's own, and "xgpersonHead" loads the user's own
 * album for picking a photo. Each page response is appended to one shared list, the adapter is
 * rebuilt, and the grid is scrolled back to where the previous page ended. Stopping at the bottom
 * requests the next page through the same callback. Results from the large-image screen are passed
 * on to this activity's caller.
 */
package com.android.dongsport.activity.my.myselfinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.my.AllPhotoAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.DWPhotoDetailParase;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ImageSelectAndUploadUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动网相册展示
 */
public class AllPhotoActivity extends BaseActivity {

	private GridView gridView;
	private TextView back;
	/**
	 * Next page number to request; starts at 1 and is raised only just before a further page is
	 * fetched.
	 */
	private int page = 1;
	private RequestVo vo;
	/**
	 * True while the last grid item is within the visible range; set by onScroll and read when
	 * scrolling stops.
	 */
	private boolean buttom;
	/**
	 * Count of items loaded before the latest page, used to scroll the rebuilt grid to the first
	 * new item. Example: after a first page of 20, the second response selects position 20.
	 */
	private int preNum = 0;
	/**
	 * Photos deleted on this screen; added to the loaded count so the comparison with the server's
	 * total still detects the end of the album after deletions.
	 */
	private int deletedNum = 0;
	/**
	 * Used by the first request and by every later page request, so all pages pass through the
	 * same appending logic.
	 */
	private DataCallback<BaseDemain<ArrayList<UserAlbum>>> callback;

	/**
	 * 初始化布局
	 */
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_all_photo);
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void init() {
		// 动网图库接口
		String allPhotoUrl2 = "http://api.fitness.example/v1/user/getUserAlbum?uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId();
		Log.d("AllPhotoActivity", "allPhotoUrl:" + allPhotoUrl2);
		gridView = (GridView) findViewById(R.id.gv_allPhoto_list);

		// getExtras() returns null when the activity starts without extras; the
		// NullPointerException is swallowed so the rest of the setup still runs.
		try {
			String data = getIntent().getExtras().getString("data");
			//				从头像传来
			if ("headIcon".equals(data)) {
				// Mode 1 when opened from the avatar and 4 otherwise; the number is only passed
				// through to ImageSelectAndUploadUtils.
				ImageSelectAndUploadUtils.selectPhotoFromDW(this, allPhotoUrl2, gridView, 1);
			} else {
				ImageSelectAndUploadUtils.selectPhotoFromDW(this, allPhotoUrl2, gridView, 4);
			}
		} catch ( NullPointerException e1 ) {

		}

		back = (TextView) findViewById(R.id.tv_allPhoto_head_back);
		// Single backing list for every loaded page; the adapters, click handlers and delete
		// handler all read and change this same instance.
		final ArrayList<UserAlbum> dwPhotoDetail = new ArrayList<UserAlbum>();
		try {
			String scrollIn = getIntent().getExtras().getString("scrollIn");
			// 是否滑动进入查看大图界面
			if ("scrollIn".equals(scrollIn)) {
				final String finalUrl;
				// Another user's album: the static adapter flag is set, and the URL uses hisUid
				// instead of the current user's id.
				if (getIntent().getExtras().getString("hisUid") != null) {
					final String hisUid = getIntent().getExtras().getString("hisUid");
					AllPhotoAdapter.isTain = true;
					String allPhotoUrl = "http://api.fitness.example/v1/user/getUserAlbum?uid=" + hisUid;
					vo = new RequestVo(allPhotoUrl + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
					// Base URL without a page number, kept so that later page requests can append
					// their own pageNo.
					finalUrl = allPhotoUrl;
				} else {
					AllPhotoAdapter.isTain = false;
					vo = new RequestVo(allPhotoUrl2 + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
					finalUrl = allPhotoUrl2;
				}
				callback = new DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {

					@Override
					public void processData(final BaseDemain<ArrayList<UserAlbum>> data) {
						if (data != null) {
							if ("1".equals(data.getStatus())) {
								if (data.getResData() != null) {
									dwPhotoDetail.addAll(data.getResData());
									// A new adapter is made for each page over the same list; the
									// delete handler below captures this one to refresh the grid.
									final AllPhotoAdapter adapter = new AllPhotoAdapter(context, dwPhotoDetail);
									gridView.setAdapter(adapter);
									// Applied before preNum moves to the new size, so it points at
									// the first item of this page.
									gridView.setSelection(preNum);
									preNum = dwPhotoDetail.size();
									gridView.setEmptyView(findViewById(R.id.tv_gridview_empty));
									// GridView的滑动事件
									gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
										@Override
										public void onScrollStateChanged(AbsListView view, int scrollState) {
											if (buttom && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
												// 判断是否滑到底部了，是否达到总数量
												if (dwPhotoDetail.size() + deletedNum == Integer.parseInt(data.getTotal())) {
													Toast.makeText(context, "没有更多的照片了", Toast.LENGTH_SHORT).show();
												} else {
													page++;
													RequestVo moreVo = new RequestVo(finalUrl + "&pageNo=" + page, context, null,
															new DWPhotoDetailParase());
													getDataForServer(moreVo, callback);
												}
											}

										}

										@Override
										public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
												int totalItemCount) {
											// 总数/第一个看到的+可以看见的
											buttom = totalItemCount == (firstVisibleItem + visibleItemCount);
										}
									});
									//点击查看大图
									gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
											if (arg2 == dwPhotoDetail.size()) {
												// 末尾位置不是相册图片，不处理
											} else {
												Bundle bundle = new Bundle();
												bundle.putInt("imagepositioin", arg2);
												// The whole list is passed so the large-image screen
												// can page through every loaded photo, starting at
												// the tapped one.
												bundle.putSerializable("albumData", dwPhotoDetail);
												ActivityUtils.startActivityForExtras(AllPhotoActivity.this, MyBitmagLookActivity.class,
														bundle);
											}
										}
									});
									//						如果来自个人头像滑动的,就会有uid且不为空,则屏蔽长按事件,反之不屏蔽
									if (getIntent().getExtras().getString("hisUid") == null) {
										//点击删除图片
										gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
											@Override
											public boolean onItemLongClick(AdapterView<?> arg0, final View arg1, final int arg2, long arg3) {
												final PopupWindowUtils popUtils = new PopupWindowUtils();
												if (arg2 == dwPhotoDetail.size()) {
												} else {
													final UserAlbum album = dwPhotoDetail.get(arg2);
													popUtils.showPopuWindows(context, arg1,
															R.layout.allphoto_longclick_edit_popwindow);
													popUtils.getCustView().findViewById(R.id.tv_edit_delete).setOnClickListener(
															new View.OnClickListener() {

																@Override
																public void onClick(View arg0) {
																	popUtils.dismiss();
																	AsyncHttpClient client = new AsyncHttpClient();
																	final String allPhotoDeleteUrl = "http://api.fitness.example/v1/user/"
																			+ "delAlbum?id="
																			+ album.getId();
																	Log.d("ImageSelectAndUploadUti", "allphotodelete:"
																			+ allPhotoDeleteUrl);
																	// The delete is sent as a GET. On network failure
																	// nothing happens and the item stays in the grid.
																	client.get(allPhotoDeleteUrl, new AsyncHttpResponseHandler() {
																		@Override
																		public void onSuccess(int statusCode, Header[] headers,
																				byte[] responseBody) {
																			String result = new String(responseBody);
																			try {
																				JSONObject jsonObject = new JSONObject(result);
																				// Only status "1" removes the item locally, and
																				// deletedNum is raised with it to keep the
																				// end-of-album check in step.
																				if ("1".equals(jsonObject.getString("status"))) {
																					dwPhotoDetail.remove(album);
																					deletedNum++;
																					if (dwPhotoDetail.size() == 0) {
																						gridView.setEmptyView(findViewById(R.id.tv_gridview_empty));
																					}
																					adapter.notifyDataSetChanged();
																				} else {
																					Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
																				}
																			} catch ( JSONException e ) {
																				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
																			}
																		}

																		@Override
																		public void onFailure(int statusCode, Header[] headers,
																				byte[] responseBody, Throwable error) {
																		}
																	});

																}
															});
													popUtils.getCustView().findViewById(R.id.tv_edit_cancel)
															.setOnClickListener(new View.OnClickListener() {

																@Override
																public void onClick(View arg0) {
																	popUtils.dismiss();
																}
															});
												}
												// Returning true consumes the long press, so no
												// regular item click follows it.
												return true;
											}
										});
									}
								} else {
									gridView.setEmptyView(findViewById(R.id.tv_gridview_empty));
								}
							}
						}
					}
				};

				// Only the first page is requested here; later pages are triggered from the scroll
				// listener.
				getDataForServer(vo, callback);
			}
		} catch ( Exception e ) {
		}

		try {
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("xgpersonHead"))) {
				// This local vo hides the field, which this branch never uses.
				RequestVo vo = new RequestVo(allPhotoUrl2 + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
				final String finalUrl = allPhotoUrl2;
				callback = new DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {
					@Override
					public void processData(final BaseDemain<ArrayList<UserAlbum>> data) {
						if (data != null) {
							if ("1".equals(data.getStatus())) {
								if (data.getResData() != null) {
									dwPhotoDetail.addAll(data.getResData());
									final AllPhotoAdapter adapter = new AllPhotoAdapter(context, dwPhotoDetail);
									gridView.setAdapter(adapter);

									gridView.setSelection(preNum);
									preNum = dwPhotoDetail.size();
									gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
										@Override
										public void onScrollStateChanged(AbsListView view, int scrollState) {
											// GridView的滑动事件
											if (buttom && AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState) {
												// 判断是否滑到底部了，是否达到总数量
												if (dwPhotoDetail.size() == Integer.parseInt(data.getTotal())) {
													Toast.makeText(context, "没有更多的照片了", Toast.LENGTH_SHORT).show();
												} else {
													page++;
													RequestVo moreVo = new RequestVo(finalUrl + "&pageNo=" + page, context, null,
															new DWPhotoDetailParase());
													getDataForServer(moreVo, callback);
												}
											}
										}

										@Override
										public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
												int totalItemCount) {
											// 总数/第一个看到的+可以看见的
											buttom = totalItemCount == (firstVisibleItem + visibleItemCount);
										}
									});

									gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

										@Override
										public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
											// myinfo and flags make the large-image screen show
											// only this photo with select and cancel buttons, and
											// open the profile screen on select. This grid
											// finishes at once.
											Bundle bundle = new Bundle();
											bundle.putString("myinfo", "myinfo");
											bundle.putString("flags", "flag");
											bundle.putInt("imagepositioin", arg2);
											bundle.putSerializable("albumData", dwPhotoDetail);
											ActivityUtils.startActivityForExtras(AllPhotoActivity.this, MyBitmagLookActivity.class,
													bundle);
											finish();
										}
									});
								}
							}
						}
					}
				};
				getDataForServer(vo, callback);
			}
		} catch ( NullPointerException e ) {

		}
	}

	/**
	 * Empty: the requests and callbacks are built in init, where the intent extras that choose the
	 * album are read.
	 */
	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initListener() {
		// back is assigned in init, so this has to run after init.
		back.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch ( v.getId() ) {
			case R.id.tv_allPhoto_head_back:
				// Leaving by the back button always ends with result code 777777 and no data.
				setResult(777777);
				finish();
				break;
			default:
				break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards a pick from the large-image screen: result 333333 (avatar) is passed on
		// unchanged, and any other result code with data becomes 444444 (wallpaper); either way
		// this screen closes. A result without data leaves it open.
		if (requestCode == 333333) {
			if (resultCode == 333333) {
				if (data != null) {
					setResult(333333, data);
					finish();
				}
			} else {
				if (data != null) {
					setResult(444444, data);
					finish();
				}
			}

		}
	}
}
