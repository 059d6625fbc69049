/*
 * Pages through the current user's album from the server into a selectable image grid, then hands
 * the chosen pictures to CreateYueActivity. init sends vo with callback, so initRequestVo and
 * initDataCallback must have built them first. Each successful page is appended to dwPhotoDetail.
 * Scrolling to the bottom while idle asks for the next page with the same callback. num comes from
 * the launching intent and is the selection limit given to the adapter, which reports going over
 * it through mHandler.
 */
package com.android.dongsport.activity.yuesport.create;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.CustPhotoSelect.YueCreateImageGridAdapter;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.my.UserAlbum;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.DWPhotoDetailParase;

import java.util.ArrayList;
import java.util.Map;

public class YueCreateAllPhotoActivity extends BaseActivity {
	protected YueCreateImageGridAdapter adapter;
	private TextView back;
	private GridView gridView;
	private RequestVo vo;
	private DataCallback<BaseDemain<ArrayList<UserAlbum>>> callback;
	private String url;
	/**
	 * page is the 1-based page number appended to url, and it goes up by one for each next-page
	 * request.
	 */
	private int page = 1;
	private ArrayList<UserAlbum> dwPhotoDetail = new ArrayList<UserAlbum>();
	private boolean buttom;
	private int num;
	private int preNum = 0;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_image_grid);
	}

	@Override
	protected void initRequestVo() {
		url = "http://api.playground-hub.example/v1/user/getUserAlbum?uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId();
		vo = new RequestVo(url + "&pageNo=" + page, context, null, new DWPhotoDetailParase());
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<BaseDemain<ArrayList<UserAlbum>>>() {

			@Override
			public void processData(final BaseDemain<ArrayList<UserAlbum>> data) {
				// Only a status of "1" with non-null data is handled. Any other response leaves
				// the grid as it is.
				if (data != null && "1".equals(data.getStatus())) {
					if (data.getResData() != null) {
						dwPhotoDetail.addAll(data.getResData());
						// The first page creates the adapter over the accumulated list, and later
						// pages refresh it so earlier selections are kept.
						// setSelection(preNum) then scrolls to the first new item. For example,
						// with 20 per page: the first load selects 0 and sets preNum to 20, and
						// the second load selects 20 and sets preNum to 40.
						if (adapter == null) {
							adapter = new YueCreateImageGridAdapter(YueCreateAllPhotoActivity.this, dwPhotoDetail, mHandler, num);
							gridView.setAdapter(adapter);
						} else {
							adapter.notifyDataSetChanged();
						}
						gridView.setSelection(preNum);
						preNum = dwPhotoDetail.size();
						// The listener is replaced on each successful page, so data.getTotal() is
						// read from the latest response. For example, with a total of 45 and 20
						// per page, reaching the bottom at sizes 20 and 40 loads pages 2 and 3,
						// and at 45 only the no-more toast appears.
						gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
							@Override
							public void onScrollStateChanged(AbsListView view, int scrollState) {
								if (buttom && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
									if (dwPhotoDetail.size() == Integer.parseInt(data.getTotal())) {
										Toast.makeText(context, "没有更多的照片了", Toast.LENGTH_SHORT).show();
									} else {
										page++;
										getDataForServer(new RequestVo(url + "&pageNo=" + page, context, null, new DWPhotoDetailParase()), callback);
									}
								}
							}

							@Override
							public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
								// True when the last visible position is the last item. For
								// example, first item 30 plus 15 visible equals a total of 45.
								buttom = totalItemCount == firstVisibleItem + visibleItemCount;
							}
						});
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		((TextView) findViewById(R.id.tv_upload1)).setText("动网相册");
		gridView = ((GridView) findViewById(R.id.gridview));
		Bundle bundle = getIntent().getExtras();

		// The "data" extra must be a numeric string. It becomes the selection limit, and
		// mHandler's message shows nine when it is 0.
		num = Integer.parseInt(bundle.getString("data"));
		back = (TextView) findViewById(R.id.tv_upload_img_back);
		getDataForServer(vo, callback);
	}

	@Override
	protected void initListener() {
		back.setOnClickListener(this);
		findViewById(R.id.bt).setOnClickListener(this);
	}

	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// Message 0 is the over-limit notice. When num is 0, the fixed nine-picture text is
			// shown instead of the number.
			if (msg.what == 0) {
				if (num != 0) {
					Toast.makeText(YueCreateAllPhotoActivity.this, "最多选择" + num + "张图片", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(YueCreateAllPhotoActivity.this, "最多选择9张图片", Toast.LENGTH_SHORT).show();
				}
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_allPhoto_head_back:
		case R.id.tv_upload_img_back:
			finish();
			break;
		case R.id.bt:
			if (adapter == null || adapter.strings.size() == 0) {
				Toast.makeText(context, "请先选择照片", Toast.LENGTH_SHORT).show();
			} else {
				// The selected URLs and bitmaps are appended to CreateYueActivity's static lists,
				// adding to any earlier picks rather than replacing them. FILES gets one null per
				// bitmap, so it grows by the same count as bitmaps, and result code 6 then tells
				// the caller.
				CreateYueActivity.updateUrlList.addAll(adapter.strings);
				for (Map.Entry<Integer, Bitmap> entry : adapter.selectBitmaps
						.entrySet()) {
					CreateYueActivity.bitmaps.add(entry.getValue());
					CreateYueActivity.FILES.add(null);
				}
				setResult(6);
				finish();
			}
			break;
		default:
			break;
		}
	}

}
