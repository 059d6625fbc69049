/*
 * Shows the sign-ups for one sports activity, whose id arrives as the "data" intent extra, and
 * loads more on pull-up. initRequestVo and initDataCallback must prepare vo and callBack before
 * init sends the first request. Each response is appended to managers and shown through one
 * adapter. Load-more raises num and sends the next page through the same callback.
 */
package com.android.dongsport.activity.yuesport;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.R;
import com.android.dongsport.adapter.yuesport.YueManagerListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.yuesport.YueManager;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.YueManangerParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

/**
 * 运动的报名管理
 */
public class YueJoinManagerActivity extends BaseActivity {

	private TextView tv_no_right_title;
	private RefreshListView ls_newslist;
	private RequestVo vo;
	private YueManagerListAdapter adapter;
	private BaseArrayDemain<YueManager> detail;
	private DataCallback<BaseArrayDemain<YueManager>> callBack;
	/**
	 * Page counter; page 1 is requested without pageNo, so the first load-more sends 2.
	 */
	private int num = 1;
	/**
	 * All sign-ups loaded so far, across pages.
	 */
	private ArrayList<YueManager> managers = new ArrayList<YueManager>();
	/**
	 * Count before the newest page, used to scroll to its first row.
	 */
	private int pre_num;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_no_right_myclose:
			finish();
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.newslist_activity);
	}

	@Override
	protected void initRequestVo() {
		// The first request carries only the sid, with no page number or page size.
		vo = new RequestVo("http://api.app.example/v1/sorder/list"
				+ ConstantsDongSport.SERVER_URL_add + "&sid="
				+ getIntent().getStringExtra("data"), context, null,
				new YueManangerParse());
	}

	@Override
	protected void initDataCallback() {
		callBack = new DataCallback<BaseArrayDemain<YueManager>>() {
			@Override
			public void processData(BaseArrayDemain<YueManager> data) {

				if (data == null || data.getTotal().equals("0")) {

				} else {
					detail = data;
					managers.addAll(data.getResData());
					if (adapter == null) {
						// The adapter receives the "num" intent extra, or Integer.MAX_VALUE when
						// the extra is absent.
						adapter = new YueManagerListAdapter(
								context, managers, getIntent().getIntExtra("num", Integer.MAX_VALUE));
						ls_newslist.setAdapter(adapter);
					}else{
						// Later pages refresh the same adapter and scroll to where the new rows
						// begin.
						adapter.setList(managers);
						adapter.notifyDataSetChanged();
						ls_newslist.setSelection(pre_num);
					}
					pre_num = managers.size();
				}

			}

		};
	}

	@Override
	protected void init() {
		tv_no_right_title = (TextView) findViewById(R.id.tv_no_right_title);
		tv_no_right_title.setText("报名管理");
		ls_newslist = (RefreshListView) findViewById(R.id.ls_newslist);
		getDataForServer(vo, callBack);
	}

	@Override
	protected void initListener() {
		findViewById(R.id.tv_no_right_myclose).setOnClickListener(this);
		// Tapping a row does nothing.
		ls_newslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

			}

		});
		ls_newslist
				.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

					@Override
					public void onPullDownRefresh() {

					}

					@Override
					public void onLoadingMore() {
						// Stops when fewer than 20 sign-ups are loaded or when all of them are.
						// With total "30", 20 loaded rows fetch page 2, while 30 show the toast.
						if (managers.size() < 20
								|| managers.size() == Integer.parseInt(detail
										.getTotal())) {
							Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT)
									.show();
						} else {
							num++;
							vo = new RequestVo(
									"http://api.app.example/v1/sorder/list"
											+ ConstantsDongSport.SERVER_URL_add
											+ "&sid="
											+ getIntent().getStringExtra("data")
											+ "&pageNo=" + num, context, null,
									new YueManangerParse());
							getDataForServer(vo, callBack);

						}
					}
				});
	}

}
