/*
 * Lists the meetups for one venue, whose id comes from the "ID" intent extra and whose title comes
 * from the "data" extra. initRequestVo puts the venue id, page number and a page size of 10
 * straight into the URL. init fetches the first page, and load-more fetches later ones with the
 * same callback. Each response is appended to yues, which the adapter and item clicks share. An
 * empty venue shows a panel whose create button, like item taps, sends users without a stored user
 * id to QuickLoadActivity.
 */
package com.android.dongsport.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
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
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 指定球馆的约场列表界面
 *
 */
public class YueActiveInFieldActivity extends BaseActivity {
	private TextView tv_no_right_title;
	private RefreshListView ls_newslist;

	/**
	 * Last response that had data; load-more reads its total.
	 */
	private BaseArrayDemain<YueDemain> detail;
	private YueActicityAdapter yueAdapter;

	private DataCallback<BaseArrayDemain<YueDemain>> callBack;

	private RequestVo vo;
	private int num = 1;
	/**
	 * All loaded items; the adapter is built on this list itself, and item clicks index into it.
	 */
	private ArrayList<YueDemain> yues = new ArrayList<YueDemain>();
	/**
	 * Size of yues before the latest page was appended, used to scroll to the first newly added
	 * row.
	 */
	private int pre_field_number;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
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
		// Page parameters travel in the URL, so no parameter map is passed.
		vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
				+ ConstantsDongSport.SERVER_URL_add + "&vid="
				+ getIntent().getStringExtra("ID") + "&pageNo" + "=" + num
				+"&pageNum=10", context, null, new YueListParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueDemain>>() {
			@Override
			public void processData(BaseArrayDemain<YueDemain> data) {
				// A total other than "0" means the venue has meetups; the first page builds the
				// adapter, and later pages refresh it and jump to the first new row.
				if (data != null && !data.getTotal().equals("0")) {// 已经有数据了
					detail = data;
					yues.addAll(data.getResData());
					if (yueAdapter == null) {
						yueAdapter = new YueActicityAdapter(context, yues);
						ls_newslist.setAdapter(yueAdapter);
					} else {
						yueAdapter.setList(yues);
						yueAdapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_field_number);
						}
					
					pre_field_number = yues.size();

					/** 点击跳入列表 **/
					ls_newslist
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
										ActivityUtils.startActivityForData(YueActiveInFieldActivity.this, QuickLoadActivity.class, "");
									}else{
										ActivityUtils
									.startActivityForDataAndId(
											YueActiveInFieldActivity.this,
											ScanMySelfActivity.class,
											yues.get(position).getId(),
											yues.get(position).getId());
								}
								}
							});
				} else {
					// Shows the empty panel and wires its create button; rows loaded earlier stay
					// in the list.
					findViewById(R.id.rl_newslist).setVisibility(View.VISIBLE);
					findViewById(R.id.im_newslist_create)
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (TextUtils.isEmpty(DongSportApp
											.getInstance().getSpUtil()
											.getMyUserId())) {
										ActivityUtils
												.startActivityForData(
														YueActiveInFieldActivity.this,
														QuickLoadActivity.class,
														"");
									} else {
										ActivityUtils
												.startActivityForDataAndId(
														YueActiveInFieldActivity.this,
														CreateActivesActivity.class,
														"", "");
									}

								}
							});
				}

			}
		};

	}

	@Override
	protected void init() {
		/** 获取球馆名称，并显示 **/
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText(getIntent().getStringExtra("data"));

		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);

		// Relies on vo and callBack already built by initRequestVo and initDataCallback.
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);

		ls_newslist.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			@Override
			public void onPullDownRefresh() {
			}

			@Override
			public void onLoadingMore() {
				// Same rule as the main list: it fetches a further page only when at least ten
				// items are loaded and the count differs from the total, and otherwise shows a
				// toast saying there is no more data.
				if ((yues.size() >= 10)
						&& (yues.size() != Integer.parseInt(detail.getTotal()))) {
					num++;
					vo = new RequestVo("http://api.app-backend.example/v1/ysport/list"
							+ ConstantsDongSport.SERVER_URL_add + "&vid="
							+ getIntent().getStringExtra("ID") + "&pageNo"
							+ "=" + num + "&pageNum=10", context, null,
							new YueListParse());
					getDataForServer(vo, callBack);
				} else {
					Toast.makeText(context, "已经没有更多的数据了",
							Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
