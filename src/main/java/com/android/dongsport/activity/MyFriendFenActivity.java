/*
 * Shows a paged list of a friend's relations, fetched from the atten/list endpoint and bound to a
 * RefreshListView. The friend comes from the "firendid" intent extra. initRequestVo builds a
 * request from one shared parameter map, and initDataCallback builds the callback that renders
 * each response. init then fires the first load. Pulling up for more raises the page counter and
 * reuses the same map and callback, so every response lands in firends. Tapping the watch row
 * hands the friend id to MyFriendActivity.
 */
package com.android.dongsport.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.MyFirendFenAdapyer;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.MyWatch;
import com.android.dongsport.domain.MyWatchDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MyWatchParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.BaseParamsMapUtil;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;
import java.util.Map;

public class MyFriendFenActivity extends BaseActivity {
	private RefreshListView lv_myfirend;
	private TextView tv_myfirend_watch;
	private ImageView iv_myfirend_watch;
	private TextView tv_myfirend_fensi;
	private TextView tv_edit;
	private ImageView iv_myfirend_fensi;
	private TextView tv_title;
	private ImageView tv_myclose;
	/**
	 * Rebuilt in onLoadingMore once the map holds the next pageNo, so it always describes the
	 * latest page asked for.
	 */
	private RequestVo vo;
	/**
	 * One map is shared by every request; the type and pageNo written here by onClick and
	 * onLoadingMore persist into all later loads.
	 */
	private Map<String, String> paramsMap = BaseParamsMapUtil.getParamsMap(context);
	private DataCallback<?> callback;
	private MyFirendFenAdapyer adapter;
	private MyWatch detail;
	private ArrayList<MyWatchDetail>  firends = new ArrayList<MyWatchDetail>();
	/**
	 * Page number, starting at 1; the callback also reads it to decide between replacing firends
	 * and appending to it.
	 */
	private int num = 1;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;
		case R.id.rl_mywatch:
			Bundle extras = new Bundle();
			extras.putString("firendid",getIntent().getStringExtra("firendid"));
			ActivityUtils.startActivityAndFinishForExtras(this, MyFriendActivity.class, extras);
			break;
		case R.id.rl_myfensi:
			// Highlights the fans tab, clears the watch tab's underline with an empty
			// BitmapDrawable, then reloads with type 1; pageNo keeps whatever value num last set.
			paramsMap.put("type", "1");
			tv_myfirend_fensi.setTextColor(getResources().getColor(R.color.base_color));
			iv_myfirend_fensi.setBackgroundResource(R.drawable.ic_launcher_lanxian);
			tv_myfirend_watch.setTextColor(getResources().getColor(R.color.gray9));
			iv_myfirend_watch.setBackgroundDrawable(new BitmapDrawable());
			vo.setRequestDataMap(paramsMap);
			getDataForServer(vo, callback);
			break;

		default:
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.mycollect_activity);
	}

	@Override
	protected void initRequestVo() {
		paramsMap.put("type", "1");
		paramsMap.put("pageNo", num + "");
		paramsMap.put("curuid", DongSportApp.getInstance().getSpUtil().getMyUserId());
		paramsMap.put("uid", getIntent().getStringExtra("firendid"));
		vo = new RequestVo("http://api.sportserver.example/v1/atten/list" + ConstantsDongSport.SERVER_URL_add, context, paramsMap, new MyWatchParse());
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<MyWatch>() {
			@Override
			public void processData(MyWatch paramObject) {
				if (null != paramObject) {
					// Total arrives as a string; "0" hides the list and shows the ll_myfirend
					// layout instead.
					if (paramObject.getTotal().equals("0")) {
						lv_myfirend.setVisibility(View.GONE);
						findViewById(R.id.ll_myfirend).setVisibility(View.VISIBLE);
					} else {
						detail = paramObject;
						lv_myfirend.setVisibility(View.VISIBLE);
						findViewById(R.id.ll_myfirend).setVisibility(View.GONE);
						// The first page replaces firends; later pages are appended to it.
						if (num > 1) {
							firends.addAll(paramObject.getResData());
						} else {
							firends = paramObject.getResData();
						}
						// The adapter is built and attached only once; later responses hand it the
						// updated list and refresh.
						if (null == adapter) {
							adapter = new MyFirendFenAdapyer(MyFriendFenActivity.this,firends,getIntent().getStringExtra("firendid"));
							lv_myfirend.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {
							adapter.setResData(firends);
							adapter.notifyDataSetChanged();
						}
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		tv_myfirend_watch = (TextView) findViewById(R.id.tv_myfirend_watch);
		iv_myfirend_watch = (ImageView) findViewById(R.id.iv_myfirend_watch);
		tv_myfirend_fensi = (TextView) findViewById(R.id.tv_myfirend_fensi);
		iv_myfirend_fensi = (ImageView) findViewById(R.id.iv_myfirend_fensi);
		tv_myfirend_fensi.setTextColor(getResources().getColor(R.color.base_color));
		iv_myfirend_fensi.setBackgroundResource(R.drawable.ic_launcher_lanxian);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的好友");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		lv_myfirend = (RefreshListView) findViewById(R.id.lv_myfirend);
		View view = View.inflate(context, R.layout.my_friend_item_empty, null);
		lv_myfirend.setEmptyView(view);
		// The first load needs vo and callback, so initRequestVo and initDataCallback must already
		// have run.
		getDataForServer(vo, callback);
	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		findViewById(R.id.rl_mywatch).setOnClickListener(this);
		lv_myfirend.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onPullDownRefresh() {
				
			}
			@Override
			public void onLoadingMore() {
				// Loads more only when at least one full page of 20 is shown and fewer rows than
				// the server total are held. With a total of 45, size 20 asks for page 2 and size
				// 40 for page 3. At size 45 the toast appears.
				if (firends.size() >= 20 && firends.size() != Integer.parseInt(detail.getTotal())) {
					num += 1;
					paramsMap.put("pageNo", num + "");
					vo = new RequestVo("http://api.sportserver.example/v1/atten/list" + ConstantsDongSport.SERVER_URL_add, context, paramsMap, new MyWatchParse());
					getDataForServer(vo, callback);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
