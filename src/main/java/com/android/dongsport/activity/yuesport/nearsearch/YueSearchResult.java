/*
 * Lists sports found by a nearby search, ten per page, using filters passed in the starting
 * intent's extras. initRequestVo turns those extras into the first request, init sends it, and a
 * shared callback appends each page to yues, keeps the adapter in step and records how many rows
 * are loaded. If the first page is empty, the same extras go to YueSearchEmptyResult and this
 * screen finishes. Loading more raises num and rebuilds vo with the same filters. Tapping a row
 * opens its detail, or the login screen when no user id is stored.
 */
package com.android.dongsport.activity.yuesport.nearsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.yuesport.YueActiveActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.yuesport.YueActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**运动界面-附近发起页面*/
public class YueSearchResult extends BaseActivity{
	// 显示运动的listView
	private RefreshListView ls_newslist;
	// 适配器
	private YueActicityAdapter adapter;
	// 分页
	private int num = 1;
	// 运动列表
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	// yue详情返回参数
	private BaseArrayDemain<YueDemain> detail;
	//回调
	private DataCallback<?> callback;
	//传值
	private Bundle bundle;
	// 处理缓存
	private int pre_field_number = 0;
	//运动名字
	private String sportIDs="";
	//经纬度
	private String lat,lon;
	//请求
	private RequestVo	vo ;
	
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}

	@Override
	protected void initRequestVo() {
		bundle=getIntent().getExtras();
		//拼接类型
		String[] ids=bundle.getString("sportType").split(",");
		sportIDs="";
		for (int i = 0; i < ids.length; i++) {
			String code=AreaSelectUtils.getSportCodeFoeName(this, ids[i]);
			if(i!=ids.length-1){
				sportIDs+=code+",";
			}else{
				sportIDs+=code;
			}
		}
		//经纬度
		lat=bundle.getString("lat");
		lon=bundle.getString("lon");
		// Only an empty lat triggers the fallback. Both coordinates then come from the stored GPS
		// location, replacing any lon passed in.
		if(TextUtils.isEmpty(lat)){
			lat=DongSportApp.getInstance().getSpUtil().getGpsLat();
			lon=DongSportApp.getInstance().getSpUtil().getGpsLon();
		}
		// Requests page num with a page size of "10". The stored GPS position is sent as well as
		// the search centre lat and lon, and the two may differ.
		vo = new RequestVo("http://api.sportsite.example/v1/ysport/list"+ConstantsDongSport.SERVER_URL_add+"&tareaType="+ bundle.getString("tareaType"),context,ParamsMapUtils.getYueList(context, "", "", DongSportApp.getInstance().getSpUtil().getCityID(), sportIDs, bundle.getString("sexType"),bundle.getString("feeType"), bundle.getString("timeType"), lat,lon,"10",Integer.toString(num),"",DongSportApp.getInstance().getSpUtil().getGpsLat(),DongSportApp.getInstance().getSpUtil().getGpsLon(),"","0","0"),new YueListParse());
		vo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {
		callback=new DataCallback<BaseArrayDemain<YueDemain>>(){

			@Override
			public void processData(BaseArrayDemain<YueDemain> t) {
				// A null result or a total of "0" opens the empty-result screen only when nothing
				// has been loaded yet. On a later page it just returns, keeping the rows already
				// shown.
				if(t==null||"0".equals(t.getTotal())){//为空,跳转
					if(yues==null||yues.isEmpty()){
						ActivityUtils.startActivityAndFinishForExtras(YueSearchResult.this, YueSearchEmptyResult.class,getIntent().getExtras());
					}
					return;
				}
				detail=t;
				yues.addAll(t.getResData());
				// 如果adapter为空
				if (adapter == null) {
					// The first adapter gets the first page's list. Later pages switch it to the
					// accumulated yues and scroll to pre_field_number, the first new row; for
					// example, row 10 once page two arrives.
					adapter = new YueActicityAdapter(context, t.getResData());
					ls_newslist.setAdapter(adapter);
				} else {
					adapter.setList(yues);
					adapter.notifyDataSetChanged();
					ls_newslist.setSelection(pre_field_number);
				}
				// 记录已加载的条数
				pre_field_number = yues.size();
				//跳到详情页面
				ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(
					AdapterView<?> parent,
					View view,
					int position, long id) {
					// This listener replaces the one from initListener after each page. It differs
					// only in opening the login screen without passing data.
					if(TextUtils.isEmpty(DongSportApp
						.getInstance().getSpUtil()
						.getMyUserId())){
						ActivityUtils
						.startActivity(YueSearchResult.this,
								QuickLoadActivity.class);
					}else{
						ActivityUtils
						.startActivityForData(
								YueSearchResult.this,
								YueDetailActivity.class,
								yues.get(position).getId());
						}
					}
				});							   				
			}};
	}
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case R.id.tv_no_right_myclose :
			// Close returns to the sport list and finishes this screen; every other id is ignored.
			ActivityUtils.startActivityAndFinish( YueSearchResult.this,YueActiveActivity.class);
			break;

		default:
			break;
		}
	}
	@Override
	public void onBackPressed() {
		ActivityUtils.startActivityAndFinish(YueSearchResult.this, YueActiveActivity.class);
		super.onBackPressed();
	}
	
	@Override
	protected void init() {
		 ((TextView)findViewById(R.id.tv_no_right_title)).setText("雷达搜索结果");
		 ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		 getDataForServer(vo, callback);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		// 设置点击
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
				if(TextUtils.isEmpty(DongSportApp
						.getInstance().getSpUtil()
						.getMyUserId())){
					// This listener is the one in use until the first page arrives. A stored user
					// id decides between the login screen and the tapped sport's detail, which is
					// looked up by position in yues.
					ActivityUtils
					.startActivityForData(YueSearchResult.this,
							QuickLoadActivity.class,"");
				}else{
				ActivityUtils
						.startActivityForData(
								YueSearchResult.this,
								YueDetailActivity.class,
								yues.get(position)
										.getId());
				}
			}
		});
		// 刷新
		ls_newslist
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {
						
					}

					@Override
					public void onLoadingMore() {
						// Paging stops when fewer than ten rows are loaded or when all of the
						// server's total is loaded. For example, with total "25", 10 loaded
						// fetches page 2, and 25 loaded shows the toast.
						if (yues.size() < 10
								|| yues.size() == Integer
										.parseInt(detail.getTotal())) {
							Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
						} else {
							num++;
							// vo is rebuilt with the same filters and the next num, because the
							// page number is fixed in its parameters; the shared callback then
							// appends the result.
							vo = new RequestVo("http://api.sportsite.example/v1/ysport/list"+ConstantsDongSport.SERVER_URL_add+"&tareaType="+ bundle.getString("tareaType"),context,ParamsMapUtils.getYueList(context, "", "", DongSportApp.getInstance().getSpUtil().getCityID(), sportIDs, bundle.getString("sexType"),bundle.getString("feeType"), bundle.getString("timeType"), lat,lon,"10",Integer.toString(num),"",DongSportApp.getInstance().getSpUtil().getGpsLat(),DongSportApp.getInstance().getSpUtil().getGpsLon(),"","0","0"),new YueListParse());
							vo.setSaveLocal(true);
							getDataForServer(vo, callback);
						}
					}
				});
	}
}
