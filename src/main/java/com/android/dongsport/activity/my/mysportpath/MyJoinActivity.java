/*
 * Lists the sport events a user signed up for, as the join tab of the sport-track screen, fetched
 * with utype 1 and paged through the shared yues list. It can switch back to MyCreateActivity for
 * the same user, or open an event's details. initRequestVo and initDataCallback prepare the
 * first-page request and handler that init sends. Each reply appends to yues and advances
 * pre_field_number, and load-more raises num until the row count reaches the server total held in
 * detail.
 */
package com.android.dongsport.activity.my.mysportpath;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.yuesport.YueDetailActivity;
import com.android.dongsport.adapter.yuesport.YueActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * @use我报名的
 */
public class MyJoinActivity extends BaseActivity {

	private RadioButton myCreate;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	private RequestVo vo;
	private RefreshListView ls_newslist;
	private YueActicityAdapter adapter;
	/**
	 * Used to scroll to the first newly appended row, e.g. 10 once the second page arrives.
	 */
	private int pre_field_number;// 上一页数据的记录行数。
	/**
	 * Index of the last requested page; the initial request is page 1.
	 */
	private int num = 1;
	/**
	 * All rows loaded across pages; click positions index into it.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	private RadioButton myJoin;
	/**
	 * Latest accepted reply, whose total ends load-more.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private String id;
	private TextView tv_no_right_title;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rb_my_create:
			
			// Opens the create tab for the same user and finishes this one, so the tabs replace
			// each other rather than stacking.
			ActivityUtils.startActivityForData(this, MyCreateActivity.class,
					id);
			overridePendingTransition(R.anim.my_yd_guiji,
					R.anim.my_yd_guiji);
			finish();
			break;
		case R.id.tv_no_right_myclose:
			//关闭界面
			finish();
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}

	@Override
	protected void initRequestVo() {
		if(!getIntent().getExtras().getString("data").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			id=getIntent().getStringExtra("data");
		}else{
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
		}
		// The first page asks for the passed user's events with utype 1 and the stored GPS
		// coordinates.
		vo = new RequestVo("http://api.app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add + "&uid="
				+ id
				+ "&utype=1"+"&glat="+DongSportApp.getInstance().getSpUtil().getGpsLat()
				+"&glon="+DongSportApp.getInstance().getSpUtil().getGpsLon()
				+ "&pageNum=10&isAll=1", context, null,
				new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> resData) {
				// Accepts any non-null reply whose status is not "1"; unlike MyCreateActivity, an
				// empty reply leaves the list as it was rather than clearing it.
				if (resData != null && !"1".equals(resData.getStatus())) {
					detail = resData;
					// A reply without a row list still updates detail but adds nothing.
					if (resData.getResData() != null) {
						yues.addAll(resData.getResData());
						// The first page builds the adapter from that page's list; later pages
						// swap in the accumulated list and jump to the first new row.
						if (adapter == null) {
							adapter = new YueActicityAdapter(context,
									resData.getResData());
							ls_newslist.setAdapter(adapter);
						} else {
							adapter.setList(yues);
							adapter.notifyDataSetChanged();
							ls_newslist.setSelection(pre_field_number);
						}
						pre_field_number = yues.size();
						// The click handler is installed after each page that has rows, so rows
						// are clickable only once data has arrived.
						ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								if (TextUtils.isEmpty(DongSportApp
										.getInstance().getSpUtil().getMyUserId())) {
									ActivityUtils.startActivityForData(
											MyJoinActivity.this,
											QuickLoadActivity.class, "");
								} else {
									ActivityUtils.startActivityForData(
											MyJoinActivity.this,
											YueDetailActivity.class,
											yues.get(position).getId());
								}
							}
						});
					}

				}
			}

		};

	}

	@Override
	protected void init() {
		tv_no_right_title=(TextView) findViewById(R.id.tv_no_right_title);
		findViewById(R.id.rg_create_join).setVisibility(View.VISIBLE);
		myCreate = (RadioButton) findViewById(R.id.rb_my_create);
		myJoin=(RadioButton) findViewById(R.id.rb_my_join);
		// Marks this tab as the selected one in the shared radio group.
		myJoin.setChecked(true);
		// The same own-id test as initRequestVo picks first-person or third-person labels.
		if(!getIntent().getExtras().getString("data").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			id=getIntent().getStringExtra("data");
			tv_no_right_title.setText("TA的运动轨迹");
			myJoin.setText("TA报名的");
			myCreate.setText("TA发起的");
		}else{
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
			tv_no_right_title.setText("我的运动轨迹");
			myJoin.setText("我报名的");
			myCreate.setText("我发起的");
		}
		
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		// Sends the first page with the request and handler built before init.
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		myCreate.setOnClickListener(this);
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onPullDownRefresh() {
				
			}
			
			@Override
			public void onLoadingMore() {
				// Loads more only after at least 10 rows and while fewer rows than the server
				// total are held; for example, with a total of 15, one extra page loads, then the
				// toast shows.
				if (yues.size() >= 10
						&& yues.size() != Integer.parseInt(detail.getTotal())) {
					num++;
						// Next-page parameters go as a map with the user id, page size 10, page
						// num and GPS; the trailing "1", "0", "1" differs from the create tab only
						// in its first value.
						vo = new RequestVo(
								"http://api.app.example/v1/ysport/list"
										+ ConstantsDongSport.SERVER_URL_add,
								context,
								ParamsMapUtils.getYueList(context, "",
										id, "", "", "", "",
										"", "", "", "" + 10, "" + num, "", DongSportApp
										.getInstance().getSpUtil().getGpsLat(), DongSportApp
										.getInstance().getSpUtil().getGpsLon(), "1",
										"0","1"),
								new YueListParse());
						getDataForServer(vo, callBack);
				} else {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
							.show();
				}
			}

		});
	}
}
