/*
 * Shows a paged list of venues fetched from the server, filtered by three drop-down menus (sport,
 * area, sort order) that are built lazily from AreaSelectUtils data and shown in a
 * CascadingMenuFragment. Each query is a RequestVo that initVo rebuilds from the current fields
 * (sportType, sqid, lat, lon, orderBy, num, havePro), so a change to those fields takes effect
 * only after initVo runs. Loading runs in two phases into one itemList: first with havePro 0, then
 * with havePro 1 from page 1. Picking a menu item resets paging and both phases and reloads, while
 * pulling up loads the next page.
 */
package com.android.dongsport.activity.preorder.venue;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.VenueAMapActivity;
import com.android.dongsport.adapter.ListViewAdapter;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.domain.DataInFLSer3;
import com.android.dongsport.domain.preorder.venue.FieldListSer2;
import com.android.dongsport.domain.MenuItem;
import com.android.dongsport.domain.SportType;
import com.android.dongsport.domain.preorder.venue.VenueData;
import com.android.dongsport.domain.preorder.venue.VenueList;
import com.android.dongsport.interfaces.CascadingMenuViewOnSelectListener;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.VenueListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.view.CascadingMenuFragment;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 场地列表类
 * 
 */
public class FieldListActivity extends BaseFragmentActivity {

	private TextView tv_searchback;
	private TextView tv_map;
	private RefreshListView ls_fieldlist;
	private TextView tv_sport;
	private TextView tv_field;
	private TextView tv_intellect;
	Drawable nav_up;
	Drawable nav_down;
	/**
	 * Backs the adapter and is cleared in place, never replaced, so an existing adapter keeps
	 * showing the same list object.
	 */
	private ArrayList<VenueData> itemList = new ArrayList<VenueData>();
	// 列表适配器
	private ListViewAdapter listViewAdapter;
	/**
	 * Captures the filter and paging values at the moment initVo builds it, so a later field
	 * change needs a new initVo before the next fetch.
	 */
	private RequestVo fieldListVo;
	private DataCallback<VenueList> fieldListVCallBack;
	// 第一层（运动项目列表）
	private ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
	// 第一层（场区）
	private ArrayList<MenuItem> menuItems2 = new ArrayList<MenuItem>();
	// 第一层（智能排序列表）
	private ArrayList<MenuItem> menuItems3 = new ArrayList<MenuItem>();
	// 第二层（对应父项的子列表）
	private ArrayList<MenuItem> childmenuItems = new ArrayList<MenuItem>();
	/**
	 * Non-null exactly while a drop-down is open; pre_tv holds the tab that opened it, and
	 * showFragmentMenu and onBackPressed both rely on that pairing.
	 */
	private CascadingMenuFragment cascadingMenuFragment = null;
	private SharePreferenceUtil spUtil;
	// 区域id
	private String sqid = "";
	/**
	 * Sent as the request coordinates; they come from GPS, from a fixed pair, or from the chosen
	 * area item, and are cleared when a sort other than id "5" is picked.
	 */
	private String lat = "";
	private String lon = "";
	// 运动项目
	private String sportType = "";
	// 排序方式
	private String orderBy = "";
	// 页码
	private int num = 1;
	/**
	 * Overlay shown while a menu is open, with the list disabled meanwhile; it is looked up in
	 * init, so showFragmentMenu must not run before init.
	 */
	private RelativeLayout rl_field_list_bk;
	// 上一个点击的菜单项
	TextView pre_tv;
	// 场地总数
	private int total = 0;
	// 前一个场地数目
	private int pre_field_number = 0;
	// 检测是否要优先显示有优惠的场地
	private int havePro = 0;
	// 有优惠的场地个数
	private int haveProNum = 0;

	/**
	 * The three filter tabs each build their menu list once, on first tap, and reuse it
	 * afterwards; the map tab passes sportType under the same key that initRequestVo reads.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_searchback:
			finish();
			break;
		case R.id.tv_map:
			Bundle bundle = new Bundle();
			bundle.putString("com.android.dongsport.sportType", sportType);
			ActivityUtils.startActivityForExtras(FieldListActivity.this,
					VenueAMapActivity.class, bundle);
			break;
		case R.id.tv_sport:
			// When AreaSelectUtils returns null, menuItems stays empty and no menu opens, so the
			// next tap tries again.
			if (menuItems.size() == 0) {
				ArrayList<SportType> sportTypes = AreaSelectUtils
						.getSportType(FieldListActivity.this);
				if (sportTypes != null) {
					MenuItem menuItem;
					// The "全部" entry has an empty id, so choosing it sends an empty sportType.
					menuItem = new MenuItem(false, "", 1, "全部", null);
					menuItems.add(menuItem);
					for (SportType sportType : sportTypes) {
						menuItem = new MenuItem(false, sportType.getC(), 1,
								sportType.getN(), null);
						menuItems.add(menuItem);
					}
					showFragmentMenu(tv_sport, menuItems);
				}
			} else {
				showFragmentMenu(tv_sport, menuItems);
			}
			break;
		case R.id.tv_field:
			if (menuItems2.size() != 0) {
				showFragmentMenu(tv_field, menuItems2);
			} else {
				// 获取场区列表
				FieldListSer2 fieldListSer2 = AreaSelectUtils
						.getFieldListOrder1(this, spUtil.getCityID());
				// The area menu is built only when the city has area data; otherwise nothing opens
				// and menuItems2 stays empty for a retry.
				if (fieldListSer2.getResDatas() != null
						&& fieldListSer2.getResDatas().size() != 0) {
					// 添加全部选项
					childmenuItems = new ArrayList<MenuItem>();
					childmenuItems.add(new MenuItem(false, "", 2, "全部", null));
					// The first parent entry, "城市", holds a single "全部" child with an empty id,
					// which clears the area filter.
					menuItems2.add(new MenuItem(true, "", 2, "城市",
							childmenuItems));
					for (int i = 0; i < fieldListSer2.getResDatas().size(); i++) {
						childmenuItems = new ArrayList<MenuItem>();
						// 判断该区域是否有子列表
						if (fieldListSer2.getResDatas().get(i).getcData() == null
								|| fieldListSer2.getResDatas().get(i)
										.getcData().size() <= 0) {
							// An area without children still gets one "暂无" child with an empty id,
							// so every parent can expand.
							childmenuItems.add(new MenuItem(false, "", 2, "暂无",
									null));
						} else {
							for (int j = 0; j < fieldListSer2.getResDatas()
									.get(i).getcData().size(); j++) {
								MenuItem menuItem = new MenuItem(false,
										fieldListSer2.getResDatas().get(i)
												.getcData().get(j).getSqId(),
										2, fieldListSer2.getResDatas().get(i)
												.getcData().get(j).getSqName(),
										fieldListSer2.getResDatas().get(i)
												.getcData().get(j).getSqLat(),
										fieldListSer2.getResDatas().get(i)
												.getcData().get(j).getSqLng(),
										null);
								childmenuItems.add(menuItem);
							}
						}
						menuItems2.add(new MenuItem(true, fieldListSer2
								.getResDatas().get(i).getAreaId(), 2,
								fieldListSer2.getResDatas().get(i)
										.getAreaName(), childmenuItems));
						childmenuItems = null;
					}
					showFragmentMenu(tv_field, menuItems2);
				}
			}

			break;
		case R.id.tv_intellect:
			if (menuItems3.size() != 0) {
				showFragmentMenu(tv_intellect, menuItems3);
			} else {
				// Each sort option becomes a type 3 item whose id is later used as orderBy.
				ArrayList<DataInFLSer3> VenueList_ser3 = AreaSelectUtils
						.getFieldListOrder3(FieldListActivity.this);
				for (DataInFLSer3 dataInFLSer3 : VenueList_ser3) {
					MenuItem menuItem;
					menuItem = new MenuItem(false, dataInFLSer3.getSortId(), 3,
							dataInFLSer3.getSortName(), null);
					menuItems3.add(menuItem);
				}
				showFragmentMenu(tv_intellect, menuItems3);
			}
			break;
		}
	}

	/**
	 * 显示下拉菜单界面
	 * 
	 * @param who
	 * @param menuItem
	 */
	public void showFragmentMenu(TextView who, ArrayList<MenuItem> menuItem) {
		// Three cases: with no menu open it opens one for who; tapping the same tab again closes
		// it; tapping another tab flips the old tab's arrow down and refills the same fragment
		// with the new items.
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.setCustomAnimations(R.anim.short_menu_pop_in,
				R.anim.short_menu_pop_out);
		if (cascadingMenuFragment == null) {
			rl_field_list_bk.setVisibility(View.VISIBLE);
			ls_fieldlist.setEnabled(false);
			nav_up = getResources().getDrawable(R.drawable.arrowup);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			who.setCompoundDrawables(null, null, nav_up, null);
			cascadingMenuFragment = CascadingMenuFragment.getInstance();
			cascadingMenuFragment.setMenuItems(menuItem);
			cascadingMenuFragment
					.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
			transaction.replace(R.id.liner, cascadingMenuFragment);
		} else if (who.getId() == pre_tv.getId()) {
			rl_field_list_bk.setVisibility(View.GONE);
			ls_fieldlist.setEnabled(true);
			nav_up = getResources().getDrawable(R.drawable.arrowdown);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			pre_tv.setCompoundDrawables(null, null, nav_up, null);
			transaction.remove(cascadingMenuFragment);
			cascadingMenuFragment = null;
		} else {
			// The old tab's arrow is reset before the new tab's arrow is raised, so only one tab
			// ever shows the up arrow.
			nav_up = getResources().getDrawable(R.drawable.arrowdown);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			pre_tv.setCompoundDrawables(null, null, nav_up, null);
			rl_field_list_bk.setVisibility(View.VISIBLE);
			ls_fieldlist.setEnabled(false);
			nav_up = getResources().getDrawable(R.drawable.arrowup);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			who.setCompoundDrawables(null, null, nav_up, null);
			transaction.remove(cascadingMenuFragment);
			cascadingMenuFragment.setMenuItems(menuItem);
			cascadingMenuFragment
					.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener());
			transaction.replace(R.id.liner, cascadingMenuFragment);
		}

		transaction.commit();
		// Updated after every case, including the close case, so the next tap is compared against
		// this tab.
		pre_tv = who;
	}

	/**
	 * 三层间的点击事件的回掉
	 */
	class NMCascadingMenuViewOnSelectListener implements
			CascadingMenuViewOnSelectListener {
		@Override
		public void getValue(MenuItem menuItem) {
			// A new filter starts again from page 1.
			num = 1;
			if (cascadingMenuFragment != null) {
				nav_up = getResources().getDrawable(R.drawable.arrowdown);
				nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
						nav_up.getMinimumHeight());
				pre_tv.setCompoundDrawables(null, null, nav_up, null);
				FragmentTransaction transaction = getSupportFragmentManager()
						.beginTransaction();
				transaction.remove(cascadingMenuFragment);
				cascadingMenuFragment = null;
				transaction.commit();
			}
			switch (menuItem.getType()) {
			case 1:
				tv_sport.setText(menuItem.getName().trim());
				sportType = menuItem.getId();
				break;
			case 2:
				tv_field.setText(menuItem.getName().trim());
				sqid = menuItem.getId();
				lat = menuItem.getLat();
				lon = menuItem.getLon();
				break;
			case 3:
				tv_intellect.setText(menuItem.getName().trim());
				// For the sort id "5", the GPS coordinates are sent and orderBy keeps its previous
				// value; any other sort sets orderBy and clears the coordinates.
				if (menuItem.getId().equals("5")) {
					lat = spUtil.getGpsLat();
					lon = spUtil.getGpsLon();
				} else {
					orderBy = menuItem.getId();
					lat = "";
					lon = "";
				}
				break;
			}
			rl_field_list_bk.setVisibility(View.GONE);
			ls_fieldlist.setEnabled(true);
			// Resetting both phase counters and total before initVo makes the new query begin in
			// phase 0, with haveProNum recomputed from its first response.
			havePro = 0;
			haveProNum = 0;
			total = 0;
			initVo();
			// Clearing the list and notifying before the fetch stops a stale row from being tapped
			// while the request is pending.
			itemList.removeAll(itemList);
			if (listViewAdapter != null) {
				listViewAdapter.notifyDataSetChanged();
			}
			getDataForServer(fieldListVo, fieldListVCallBack);
		}
	};

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.field_list);
	}

	@Override
	protected void initView() {
		tv_searchback = (TextView) findViewById(R.id.tv_searchback);
		tv_map = (TextView) findViewById(R.id.tv_map);
		ls_fieldlist = (RefreshListView) findViewById(R.id.ls_fieldlist);
		tv_sport = (TextView) findViewById(R.id.tv_sport);
		tv_field = (TextView) findViewById(R.id.tv_field);
		tv_intellect = (TextView) findViewById(R.id.tv_intellect);
	}

	@Override
	protected void initRequestVo() {
		spUtil = DongSportApp.getInstance().getSpUtil();
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			sportType = bundle.getString("com.android.dongsport.sportType");
		}
		// When the stored GPS longitude is the string "0.0", a fixed coordinate pair is used
		// instead of the stored position.
		if (spUtil.getGpsLon().equals("0.0")) {
			lon = "116.351677";
			lat = "40.019546";
		} else {
			this.lat = spUtil.getGpsLat();
			this.lon = spUtil.getGpsLon();
		}
		initVo();
	}

	/**
	 * Requests 10 venues per page; page number num and phase flag havePro are sent as strings.
	 */
	private void initVo() {
		fieldListVo = new RequestVo("http://api.fieldapp.example/v2/venue/list"
				+ ConstantsDongSport.SERVER_URL_add, context,
				ParamsMapUtils.getFieldList(context, null, null, null, sqid,
						lat, lon, spUtil.getCityID(), null, sportType,
						"10", num + "", orderBy, spUtil.getGpsLat(),
						spUtil.getGpsLon(),havePro+""), new VenueListParse());
		fieldListVo.setSaveLocal(true);
	}

	@Override
	protected void initDataCallback() {
		fieldListVCallBack = new DataCallback<VenueList>() {
			@Override
			public void processData(VenueList paramObject) {
				if (paramObject.getResDatas() != null
						&& paramObject.getResDatas().size() > 0) {
					// haveProNum is taken once per query from the first phase-0 total; for
					// example, a total of "3" gives haveProNum 3.
					if (havePro == 0 && haveProNum == 0) {
						haveProNum = Integer.parseInt(paramObject.getTotal());
					}
					itemList.addAll(paramObject.getResDatas());
					// On the first phase-1 page, total becomes both phases together; with
					// haveProNum 3 and a phase-1 total of "25", total is 28.
					if (havePro == 1 && total == 0) {
						total = haveProNum
								+ Integer.parseInt(paramObject.getTotal());
					}
					if (listViewAdapter == null) {
						listViewAdapter = new ListViewAdapter(
								FieldListActivity.this, itemList);
						ls_fieldlist.setAdapter(listViewAdapter);
					} else {
						listViewAdapter.notifyDataSetChanged();
					}
					// Once the list holds exactly the phase-0 count, the code switches to phase 1
					// and fetches its page 1, appending to the same list.
					if (itemList.size() > 0
							&& itemList.size() == haveProNum) {
						havePro = 1;
						num = 1;
						initVo();
						getDataForServer(fieldListVo, fieldListVCallBack);
					} else {
						// On later pages the list scrolls to the old size, so the first newly
						// added row comes into view: after 10 rows, page 2 selects position 10.
						if (num == 1) {
							ls_fieldlist.setSelection(0);
						} else {
							ls_fieldlist.setSelection(pre_field_number);
						}
						pre_field_number = itemList.size();
					}
				} else {
					// If the discounted phase returns nothing, fall straight through to the second
					// phase. An empty second phase with nothing listed clears the list and drops the
					// adapter, so the next result builds a new one.
					if (havePro == 0) {
						havePro = 1;
						num = 1;
						initVo();
						getDataForServer(fieldListVo, fieldListVCallBack);
					} else if (itemList.size() == 0) {
						Toast.makeText(context, "没有符合条件的场馆",
								Toast.LENGTH_SHORT).show();
						ls_fieldlist.setAdapter(null);
						listViewAdapter = null;
					}
				}
			}
		};

		// The clicked position is used directly as the index into itemList to pick the venue id
		// that is passed on.
		ls_fieldlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ActivityUtils.startActivityForStringData(
						FieldListActivity.this, "venueId",
						VenueDetailActivity.class,
						itemList.get(position).getVenueId());
			}
		});
	}

	@Override
	protected void init() {
		spUtil = DongSportApp.getInstance()
				.getSpUtil();
		rl_field_list_bk = (RelativeLayout) findViewById(R.id.rl_field_list_bk);
		// Relies on fieldListVo and fieldListVCallBack having been built in initRequestVo and
		// initDataCallback before this first fetch.
		getDataForServer(fieldListVo, fieldListVCallBack);
	}

	@Override
	protected void initListener() {
		tv_field.setOnClickListener(this);
		tv_intellect.setOnClickListener(this);
		tv_sport.setOnClickListener(this);
		tv_map.setOnClickListener(this);
		tv_searchback.setOnClickListener(this);
		ls_fieldlist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
			}

			@Override
			public void onLoadingMore() {
				// While the list holds exactly the phase-0 count, a pull-up does nothing, because
				// processData already starts phase 1 at that point.
				if (haveProNum == itemList.size()) {

				} else if ((havePro == 1 && itemList.size() < 10)||(havePro==1&&itemList.size()==total)) {
					// In phase 1, fewer than 10 rows, or a row count equal to total, means the
					// last page is already listed.
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
				} else {
					// num must be raised before initVo, because the page number is copied into the
					// request when it is built.
					num++;
					initVo();
					getDataForServer(fieldListVo, fieldListVCallBack);
				}

			}

		});
	}

	@Override
	public void onBackPressed() {
		// Back closes an open menu and restores the list and arrow, as the same-tab case in
		// showFragmentMenu does; only with no menu open does it leave the screen.
		if (cascadingMenuFragment != null) {
			rl_field_list_bk.setVisibility(View.GONE);
			ls_fieldlist.setEnabled(true);
			nav_up = getResources().getDrawable(R.drawable.arrowdown);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			pre_tv.setCompoundDrawables(null, null, nav_up, null);
			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction.remove(cascadingMenuFragment);
			cascadingMenuFragment = null;
			transaction.commit();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
