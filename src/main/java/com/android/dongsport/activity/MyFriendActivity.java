/*
 * Shows the follow list (type 0) of the user whose id arrives in the "firendid" extra, with the
 * signed-in user sent as curuid. Every request reuses one parameter map, and only pageNo changes
 * between pages. The callback either shows the ll_myfirend placeholder when the total is "0", or
 * appends the page to firends and refreshes the adapter. Tapping rl_myfensi passes the same id on
 * to MyFriendFenActivity through ActivityUtils.startActivityAndFinishForExtras.
 */
package com.android.dongsport.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.MyFirendAdapyer;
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

/**
 * File descripition: 我的好友
 */
public class MyFriendActivity extends BaseActivity{
	/**
	 * The close control is held as an ImageView, together with the icons under the two tabs.
	 */
	private ImageView tv_myclose,iv_myfirend_watch,iv_myfirend_fensi;
	private RefreshListView lv_myfirend;
	private TextView tv_title,tv_edit,tv_myfirend_watch,tv_myfirend_fensi;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_myclose:
			finish();
			break;
		case R.id.rl_myfensi:
			Bundle bundle =new Bundle();
			bundle.putString("firendid", getIntent().getStringExtra("firendid"));
		    ActivityUtils.startActivityAndFinishForExtras(this,MyFriendFenActivity.class,bundle);
			break;
		default:
			break;
		}
	}
	/**
	 * One map shared by the first request and every load-more request, so keys set in
	 * initRequestVo carry over to later pages.
	 */
	private Map<String, String> paramsMap = BaseParamsMapUtil
			.getParamsMap(context);
	private DataCallback<?> callback;
	private RequestVo vo;
	private MyFirendAdapyer adapter;
	private MyWatch detail;
	private ArrayList<MyWatchDetail> firends=new ArrayList<MyWatchDetail>();
	private int num =1;
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.mycollect_activity);
	}

	@Override
	protected void initRequestVo() {
		// type 0 selects the follow list, and pageNo starts at 1.
		paramsMap.put("type", 0 +"");
		paramsMap.put("pageNo", "" +num);
		
		// uid is the user whose list is shown, and curuid is the signed-in user viewing it.
		paramsMap.put("uid", getIntent().getStringExtra("firendid"));
		paramsMap.put("curuid", DongSportApp.getInstance().getSpUtil().getMyUserId());
		vo = new RequestVo("http://api.app.example/v1/atten/list"+ConstantsDongSport.SERVER_URL_add, context, paramsMap, new MyWatchParse());
	}

	@Override
	protected void initDataCallback() {
		callback = new DataCallback<MyWatch>() {

			@Override
			public void processData(MyWatch data) {
				if (data != null) {
					// A total of "0" hides the list and shows the ll_myfirend placeholder instead.
					if (data.getTotal().equals("0")) {
						lv_myfirend.setVisibility(View.GONE);
						findViewById(R.id.ll_myfirend).setVisibility(View.VISIBLE);
					}else {
						detail=data;
						lv_myfirend.setVisibility(View.VISIBLE);
						findViewById(R.id.ll_myfirend).setVisibility(View.GONE);
						firends.addAll(data.getResData());
						// The first page creates the adapter with the shared firends list and the
						// viewed user's id. Later pages pass the grown list back and refresh it.
						if (adapter == null) {
							adapter = new MyFirendAdapyer(MyFriendActivity.this,
									firends,getIntent().getStringExtra("firendid"));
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

		tv_myfirend_watch=(TextView) findViewById(R.id.tv_myfirend_watch);
		iv_myfirend_watch=(ImageView) findViewById(R.id.iv_myfirend_watch);
		tv_myfirend_fensi=(TextView) findViewById(R.id.tv_myfirend_fensi);
		iv_myfirend_fensi=(ImageView) findViewById(R.id.iv_myfirend_fensi);
		// When the viewed id is not the signed-in user's, the tab labels switch to the "TA"
		// wording. The watch tab is highlighted either way.
		if (!getIntent().getStringExtra("firendid").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
			tv_myfirend_watch.setText("TA关注的");
			tv_myfirend_fensi.setText("TA的粉丝");
		}
		tv_myfirend_watch.setTextColor(getResources().getColor(R.color.base_color));
		iv_myfirend_watch.setBackgroundResource(R.drawable.ic_launcher_lanxian);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的好友");
		tv_myclose = (ImageView) findViewById(R.id.tv_myclose);
		lv_myfirend = (RefreshListView) findViewById(R.id.lv_myfirend);
		// The inflated my_friend_item_empty view is set as the list's empty view.
		lv_myfirend.setEmptyView(View.inflate(context, R.layout.my_friend_item_empty, null));
		// Sends the page-1 request from initRequestVo, so vo and callback must already be set.
		getDataForServer(vo, callback);
	}

	@Override
	protected void initListener() {
		tv_myclose.setOnClickListener(this);
		findViewById(R.id.rl_myfensi).setOnClickListener(this);
		
		lv_myfirend.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onPullDownRefresh() {

			}
			
			@Override
			public void onLoadingMore() {
				// The page threshold here is 20. For example, 20 of 45 fetches page 2, while 45 of
				// 45 or 12 of 12 shows the toast.
				if(firends.size()>=20 && firends.size()!=Integer.parseInt(detail.getTotal())){
					num++;
			    	// Only pageNo is changed in the shared map, so type, uid and curuid go out
			    	// unchanged with the next page.
			    	paramsMap.put("pageNo", "" +num);
					vo = new RequestVo("http://api.app.example/v1/atten/list"+ConstantsDongSport.SERVER_URL_add, context, paramsMap, new MyWatchParse());
					getDataForServer(vo, callback);
				}else{
					Toast.makeText(context,"已经没有更多的数据了",Toast.LENGTH_SHORT).show();
				}

			}
		});
	}
}
