/*
 * Shows a paged list of sport meetups for the user's city, fetched from the ysport list endpoint
 * through BaseActivity's getDataForServer with a RequestVo and a shared DataCallback.
 * initRequestVo builds the first-page request and init fetches it. processData appends each
 * response to yues, which backs both the adapter and the item-click lookup. Load-more and a
 * returned search each rebuild vo from the stored filter fields and reuse the same callback. The
 * bottom tabs, city picker, search, venue count and create button each open another activity;
 * create and item taps first send users with no stored user id to QuickLoadActivity.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.adapter.YueActicityAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.YueDemain;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.view.RefreshListView;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 约运动首页
 *
 */
public class YueActiveActivity extends BaseActivity {

	private ImageView im_yueactive_create;
	private TextView tv_yueactive_citysearch, tv_yueactive_search,
			tv_yueactive_number,message_unread,yueyundong;
	private RefreshListView lv_yueactive_list;

	/**
	 * Last successful response; load-more reads its total to decide whether pages remain.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private YueActicityAdapter adapter;

	/**
	 * Built once in initDataCallback and reused for every request, so every page and every search
	 * result go through the same append logic.
	 */
	private DataCallback<BaseArrayDemain<YueDemain>> callBack;
	private RequestVo vo;
	/**
	 * Page counter; starts at 1, is incremented before each load-more request and is reset to 1
	 * when a search result arrives.
	 */
	private int num = 1;
	/**
	 * Every item loaded so far, in display order; item clicks index into it, so it must match what
	 * the adapter shows.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	/**
	 * Size of yues before the latest page was appended, used to scroll to the first new row.
	 * Example: after page one holds 10 items it is 10; page two appends 10 more, the list is
	 * positioned at row 10, then it becomes 20.
	 */
	private int pre_field_number;

	/**
	 * Search filters returned by YueSearchActivity; kept so load-more can repeat the same query
	 * for later pages.
	 */
	private String sportType = "";
	private String near = "";
	private String feeType = "";
	private String sexType = "";
	private String timeType = "";
	private String areaId = "";

	private int screenWidth;
	private int screenHeight;
	private long dragResponseMS = 1000;
	private boolean isClicked;

	/**
	 * Request code for the search screen, and the result code this activity accepts back from it.
	 */
	public static final int YUE_AREA = 1025;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Branches on resultCode, not requestCode; only a result equal to YUE_AREA is handled.
		switch (resultCode) {
		case YUE_AREA:// 地图搜索
			if (data != null) {
				Bundle bundle = data.getExtras();
				// A new search starts over, with the page counter back at 1, the scroll anchor at
				// 0 and an empty list, so the next response replaces the old results rather than
				// extending them.
				pre_field_number = 0;
				num = 1;
				yues = new ArrayList<YueDemain>();
				sportType = bundle.getString("sportType");
				near = bundle.getString("near");
				feeType = bundle.getString("feeType");
				sexType = bundle.getString("sexType");
				timeType = bundle.getString("timeType");
				areaId = bundle.getString("areaId");
				// Only the nearby option sends the stored GPS position in the coordinate slots
				// before the "10"; both branches still send it in the last two slots.
				if (near.equals("附近")) {
					vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
							+ ConstantsDongSport.SERVER_URL_add, context,
							ParamsMapUtils.getYueList(context, "", "", areaId,
									sportType, sexType, feeType, timeType,
									DongSportApp.getInstance().getSpUtil().getGpsLat(),
									DongSportApp.getInstance().getSpUtil().getGpsLon(),
									"10", "", "",
									DongSportApp.getInstance().getSpUtil().getGpsLat(),
									DongSportApp.getInstance().getSpUtil().getGpsLon()),
							new YueListParse());

				} else {// 非附近的不用传地图的坐标
					vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
							+ ConstantsDongSport.SERVER_URL_add, context,
							ParamsMapUtils.getYueList(context, "", "", areaId,
									sportType, sexType, feeType, timeType, "",
									"", "10", "", "",
									DongSportApp.getInstance().getSpUtil().getGpsLat(),
									DongSportApp.getInstance().getSpUtil().getGpsLon()),
							new YueListParse());
				}
				yues = new ArrayList<YueDemain>();
				// The adapter is kept, so this response goes through the setList branch and shows
				// only the new results.
				getDataForServer(vo, callBack);
			}

			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Bottom tabs replace this screen rather than stacking on top of it.
		case R.id.order:
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
			break;
		case R.id.sport_circle:
			ActivityUtils.startActivityAndFinish(this, ChatGroupActivity.class);
			break;
		case R.id.me:
			ActivityUtils.startActivityAndFinish(this, MyActivity.class);
			break;
		case R.id.tv_yueactive_citysearch:
			ActivityUtils.startActivityForData(this,
					HomeCitySelectActivity.class, "YueActiveActivity");
			break;
		case R.id.tv_yueactive_search:// 添加新的搜索项
			ActivityUtils.startActivityForResult(this, YueSearchActivity.class,
					YUE_AREA);
			break;
		case R.id.tv_yueactive_number:
			ActivityUtils.startActivity(this, YueFieldActivity.class);
			break;
		case R.id.iv_yueactive_first_close:
			findViewById(R.id.rl_yueactive2).setVisibility(View.GONE);
			// Persists the choice so that init also hides the banner on later launches.
			DongSportApp.getInstance().getSpUtil().isShowField(false);
			break;
		case R.id.im_yueactive_create:// 加是否登陆 的判断
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
					.getMyUserId())) {
				ActivityUtils.startActivityForData(this,
						QuickLoadActivity.class, "");
			} else {
				ActivityUtils.startActivityUpForDataAndId(this,
						CreateActivesActivity.class, "", "");
			}

			break;
		default:
			break;
		}

	}

	@Override
	protected void onRestart() {
		// Re-reads the stored city name so the label reflects any change saved while this screen
		// was stopped.
		tv_yueactive_citysearch.setText(DongSportApp.getInstance().getSpUtil()
				.getCityName());
		super.onRestart();
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.yueactive_activity);
		
		// zhuge
		try {
			// Reports one analytics event with a name property each time the layout is set; a JSON
			// failure is only logged and does not stop the screen.
			JSONObject personObject = new JSONObject();
			personObject.put("name", "约运动");
			ZhugeSDK.getInstance().onEvent(getApplicationContext(), "约运动",personObject);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void initRequestVo() {
		// First page for the stored city with no filters; num is 1 here and sits in the same slot
		// that load-more later fills with the incremented counter.
		vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getYueList(context, "", "",
						DongSportApp.getInstance().getSpUtil().getCityID(),
						"", "", "", "", "", "", "10", num + "", "",
						DongSportApp.getInstance().getSpUtil().getGpsLat(),
						DongSportApp.getInstance().getSpUtil().getGpsLon()),
				new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {

			@Override
			public void processData(BaseArrayDemain<YueDemain> data) {
				// Status "0" marks a successful response; anything else, including null, goes to
				// the empty-state branch.
				if (data != null && data.getStatus().equals("0")) {

					System.out.println("------------1"+data.getStatus());
					detail = data;

					// Hides the empty image and shows the venue-count banner, whose text combines
					// the city name with the server's total.
					findViewById(R.id.im_yueactive_kong)
							.setVisibility(View.INVISIBLE);
					findViewById(R.id.rl_yueactive2).setVisibility(
							View.VISIBLE);

					tv_yueactive_number.setText(DongSportApp.getInstance()
							.getSpUtil().getCityName()
							+ detail.getTotal() + "家场馆约运动");
					yues.addAll(data.getResData());
					// The first adapter is built on this page's list; later pages pass the whole
					// accumulated yues through setList.
					if (adapter == null) {
						adapter = new YueActicityAdapter(context,
								data.getResData());
						lv_yueactive_list.setAdapter(adapter);
					} else {
						adapter.setList(yues);
						adapter.notifyDataSetChanged();
						lv_yueactive_list.setSelection(pre_field_number);
					}

					pre_field_number = yues.size();

					/** 点击跳入列表 **/
					lv_yueactive_list
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
										ActivityUtils
										.startActivityForData(YueActiveActivity.this,
												QuickLoadActivity.class, "");
									}else{
										ActivityUtils
										.startActivityForDataAndId(
												YueActiveActivity.this,
												ScanMySelfActivity.class,
												yues.get(position).getId(),
												yues.get(position).getDistance());
									}
									
								}
							});

				} else {
					// Shows the empty state only when nothing was loaded before, so a failed later
					// page leaves earlier rows visible. Dropping the adapter makes the next
					// success build a fresh one.
					if (yues.size() == 0) {
						System.out.println("------------2");
						lv_yueactive_list.setAdapter(null);
						adapter = null;
						findViewById(R.id.rl_yueactive2).setVisibility(
								View.GONE);
						
						findViewById(R.id.im_yueactive_kong).setVisibility(
								View.VISIBLE);
					}
				}
			}
		};
	}

	@Override
	protected void init() {
		/** 获取屏幕的宽高 */
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels-50;

		// The default area filter is the stored city id, which later searches reuse until a search
		// result supplies a different areaId.
		areaId = DongSportApp.getInstance().getSpUtil().getCityID();
		tv_yueactive_citysearch = (TextView) findViewById(R.id.tv_yueactive_citysearch);
		if (!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
				.getCityName())) {
			tv_yueactive_citysearch.setText(DongSportApp.getInstance()
					.getSpUtil().getCityName());
		}

		/** 未读消息显示 start **/
		message_unread = (TextView) findViewById(R.id.message_unread);
		//判读是否在约运动界面
		yueyundong = (TextView) findViewById(R.id.yueyundong);
		// Marks this screen's tab as the selected one in the bottom bar.
		yueyundong.setSelected(true);
		/** 未读消息显示 end **/

		tv_yueactive_search = (TextView) findViewById(R.id.tv_yueactive_search);
		tv_yueactive_number = (TextView) findViewById(R.id.tv_yueactive_number);
		lv_yueactive_list = (RefreshListView) findViewById(R.id.lv_yueactive_list);
		im_yueactive_create = (ImageView) findViewById(R.id.im_yueactive_create);
		message_unread = (TextView) findViewById(R.id.message_unread);

		// Banner visibility follows the flag that the close button clears.
		if (DongSportApp.getInstance().getSpUtil().getIsShowField()) {
			findViewById(R.id.rl_yueactive2).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.rl_yueactive2).setVisibility(View.GONE);
		}

		// Relies on vo and callBack already being built by initRequestVo and initDataCallback.
		getDataForServer(vo, callBack);

	}

	@Override
	public void onBackPressed() {
		// Opens SportActivity and finishes this screen before the default back handling runs.
		ActivityUtils.startActivityAndFinish(this, SportActivity.class);
		super.onBackPressed();
	}

	@Override
	protected void initListener() {
		findViewById(R.id.order).setOnClickListener(this);
		findViewById(R.id.sport_circle).setOnClickListener(this);
		findViewById(R.id.me).setOnClickListener(this);
		findViewById(R.id.yueyundong).setOnClickListener(this);
		tv_yueactive_citysearch.setOnClickListener(this);
		tv_yueactive_search.setOnClickListener(this);
		im_yueactive_create.setOnClickListener(this);
		findViewById(R.id.iv_yueactive_first_close).setOnClickListener(this);
		findViewById(R.id.tv_yueactive_number).setOnClickListener(this);
		// Pull-down refresh does nothing; only load-more fetches data.
		lv_yueactive_list.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {

			}

			@Override
			public void onLoadingMore() {
				// Asks for another page only when at least ten items are loaded and fewer than the
				// total. Example: a total of "23" loads page 2 at 10 items and page 3 at 20; at 23
				// it shows the no-more-data toast, as it does when the first page held fewer than
				// ten.
				if ((yues.size() >= 10)
						&& (yues.size() != Integer.parseInt(detail.getTotal()))) {
					num++;
					if (near.equals("附近")) {
						vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
								+ ConstantsDongSport.SERVER_URL_add, context,
								ParamsMapUtils.getYueList(context, "", "",
										areaId, sportType, sexType, feeType,
										timeType,
										DongSportApp.getInstance()
												.getSpUtil().getGpsLat(),
										DongSportApp.getInstance()
												.getSpUtil().getGpsLon(),
										"10", num + "", "",
										DongSportApp.getInstance()
												.getSpUtil().getGpsLat(),
										DongSportApp.getInstance()
												.getSpUtil().getGpsLon()),
								new YueListParse());

					} else {// 非附近的不用传地图的坐标
						// The non-nearby load-more URL also carries pageNum=10 in its query
						// string.
						vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
								+ ConstantsDongSport.SERVER_URL_add + "&pageNum=10",
								context,
								ParamsMapUtils.getYueList(context, "", "",
										areaId, sportType, sexType, feeType,
										timeType, "", "", "10", num + "", "",
										DongSportApp.getInstance()
												.getSpUtil().getGpsLat(),
										DongSportApp.getInstance()
												.getSpUtil().getGpsLon()),
								new YueListParse());

					}
					getDataForServer(vo, callBack);
				} else {
					Toast.makeText(context, "已经没有更多的数据了",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

}
