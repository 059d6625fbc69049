/*
 * Shows one tab of a user's sport-track screen: a paged list of sport events fetched for that user
 * with utype 0. From it the viewer can switch to the sibling MyJoinActivity tab or open an event's
 * details. initRequestVo builds the first-page request and initDataCallback builds the response
 * handler; init then sends that request, so both must exist before init runs. Each response is
 * appended to yues, which backs the adapter and maps clicked rows to event ids. num,
 * pre_field_number and detail carry paging state between load-more requests.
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
 * @use我的运动轨迹
 */
public class MyCreateActivity extends BaseActivity {
	/**
	 * Id of the user whose events are listed, read from the "data" extra and reused for load-more
	 * requests and tab switches.
	 */
	private String id;
	private RadioButton myJoin;
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	private RequestVo vo;
	private RefreshListView ls_newslist;
	private YueActicityAdapter adapter;
	/**
	 * Used to scroll to the first newly appended row, e.g. 10 after the second page arrives.
	 */
	private int pre_field_number;// 上一页数据的记录行数。
	/**
	 * Index of the last requested page; the initial request counts as page 1, so the first
	 * load-more asks for page 2.
	 */
	private int num = 1;
	/**
	 * Every row loaded so far across pages; list click positions index into it.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	/**
	 * Latest non-empty response, whose total is compared with yues.size() to stop load-more.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private TextView tv_no_right_title;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the join tab for the same user with the tab animation and finishes this one, so
		// the two tabs replace each other instead of stacking.
		case R.id.rb_my_join:
			ActivityUtils.startActivityForData(this, MyJoinActivity.class,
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
		// Either branch leaves id as the user passed in "data"; the first page asks for that
		// user's events with utype 0 (MyJoinActivity sends 1) and the stored GPS coordinates.
		if(!getIntent().getExtras().getString("data").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			id=getIntent().getStringExtra("data");
		}else{
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
		}
		vo = new RequestVo("http://api.app.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add+"&uid="
				+ id
				+ "&utype="+0+"&glat="+DongSportApp.getInstance().getSpUtil().getGpsLat()
				+"&glon="+DongSportApp.getInstance().getSpUtil().getGpsLon()
				+ "&pageNum=10&isAll=1", context, null,
				new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> yueDemain) {
				// A null reply or a total of "0" counts as empty and removes the adapter;
				// otherwise the rows are appended to yues.
				if (yueDemain != null && !"0".equals(yueDemain.getTotal())) {
					detail = yueDemain;
					yues.addAll(yueDemain.getResData());
					// The first page builds the adapter from that page's list; later pages swap in
					// the whole accumulated list and jump to where the new rows start.
					if (adapter == null) {
						adapter = new YueActicityAdapter(context,
								yueDemain.getResData());
						ls_newslist.setAdapter(adapter);
					} else {
						adapter.setList(yues);
						adapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_field_number);
					}
					// Example: after page 1 this is 10; page 2 adds 10 rows, the selection goes to
					// 10, then this becomes 20.
					pre_field_number = yues.size();
				} else {
					ls_newslist.setAdapter(null);
				}
			}

		};
	}

	@Override
	protected void init() {
		tv_no_right_title=(TextView) findViewById(R.id.tv_no_right_title);
		findViewById(R.id.rg_create_join).setVisibility(View.VISIBLE);
		myJoin = (RadioButton) findViewById(R.id.rb_my_join);
		

		// Comparing the extra with the stored own id picks first-person labels for the user's own
		// track and third-person labels for someone else's.
		if(!getIntent().getExtras().getString("data").equals(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			id=getIntent().getStringExtra("data");
			tv_no_right_title.setText("TA的运动轨迹");
			((RadioButton) findViewById(R.id.rb_my_create)).setText("TA发起的");
			myJoin.setText("TA报名的");
		}else{
			id = DongSportApp.getInstance().getSpUtil().getMyUserId();
			tv_no_right_title.setText("我的运动轨迹");
			((RadioButton) findViewById(R.id.rb_my_create)).setText("我发起的");
			myJoin.setText("我报名的");
		}
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		// Sends the first page using the vo and callBack built earlier.
		getDataForServer(vo, callBack);
		
	}

	@Override
	protected void initListener() {
		myJoin.setOnClickListener(this);
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without a stored own id the login screen opens instead of the event detail for
				// the clicked row.
				if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
						.getMyUserId())) {
					ActivityUtils.startActivityForData(
							MyCreateActivity.this,
							QuickLoadActivity.class, "");
				} else {
					ActivityUtils.startActivityForData(
							MyCreateActivity.this,
							YueDetailActivity.class,
							yues.get(position).getId());
				}
			}
		});
		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			@Override
			public void onPullDownRefresh() {
				
			}
			
			@Override
			public void onLoadingMore() {
				// Loads more only after at least 10 rows and while fewer rows than the server
				// total are held. With a total of 23, pages load at 10 and 20 rows and the toast
				// shows at 23. detail is read only when rows exist, and rows are only added
				// alongside detail.
				if (yues.size() >= 10
						&& yues.size() != Integer.parseInt(detail.getTotal())) {
					num++;
						// The follow-up request sends its parameters as a map: the user id, page
						// size 10, page num and GPS values, ending in "0", "0", "1".
						vo = new RequestVo(
								"http://api.app.example/v1/ysport/list"
										+ ConstantsDongSport.SERVER_URL_add,
								context,
								ParamsMapUtils.getYueList(context, "", id, "",
										"", "", "", "", "", "", ""
												+ 10, "" + num, "", DongSportApp
												.getInstance().getSpUtil().getGpsLat(), DongSportApp
												.getInstance().getSpUtil().getGpsLon(), "0",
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
