/*
 * Lets the user search circles by keyword and hand one chosen circle back to the screen that
 * started it. Typing toggles a clear icon, and the keyboard's action key sends the trimmed keyword
 * to searchCircle, which builds a group-list request and its callback. The callback either fills
 * the list, replacing earlier results, or shows a no-results dialog that closes the screen.
 * Tapping a row finishes with result code 4353 and the circle's id and name as extras.
 */
package com.android.dongsport.activity.sportcircle;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.adapter.sportcircle.dynamiclist.MyCircleAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.sportcircle.ChatGroup;
import com.android.dongsport.domain.sportcircle.ChatGroupDetail;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CharGrouopParse;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.Utils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;

public class IssueSearchCircleActivity extends BaseActivity {

	private ArrayList<ChatGroupDetail> mySearchResult = new ArrayList<ChatGroupDetail>();
	private EditText et_search;
	private ImageView iv_search_delete;
	/** 保存当前搜索关键词 */
	private String keyword;
	private RefreshListView searchReusltList;
	private RequestVo searchCircleVo;
	private DataCallback<ChatGroup> searchCallback;
	private MyCircleAdapter adapter;
	private SharePreferenceUtil spUtils;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_issue_search_circle);

	}

	@Override
	protected void init() {
		et_search = (EditText) findViewById(R.id.et_issuesearch_circle_search);
		iv_search_delete = (ImageView) findViewById(R.id.iv_issuesearch_circle_delete);
		searchReusltList = (RefreshListView) findViewById(R.id.rlv_issuesearch_circle_circlelist);
		et_search.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Checks the untrimmed field text, so the clear icon stays visible while the field
				// holds only spaces.
				if (TextUtils.isEmpty(et_search.getText().toString())) {
					iv_search_delete.setVisibility(View.GONE);
				} else {
					iv_search_delete.setVisibility(View.VISIBLE);
				}

			}
		});
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Reacts to any editor action or key event and returns true to consume it. An
				// empty field starts no search, but text of only spaces still searches, with an
				// empty keyword after trim.
				if (!TextUtils.isEmpty(et_search.getText().toString())) {
					keyword = et_search.getText().toString().trim();
					searchCircle(keyword);
				}

				return true;
			}
		});
	}

	/**
	 * 根据关键词请求服务器搜索数据
	 */
	private void searchCircle(String searchKey) {
		spUtils = DongSportApp.getInstance().getSpUtil();
		// The keyword goes into the request parameters with the stored user id, GPS coordinates
		// and city id, asking for page 1 with 10 rows. The user id is also appended to the URL as
		// curuid.
		searchCircleVo = new RequestVo("http://api.circles.example/v1/group/list" + ConstantsDongSport.SERVER_URL_add + "&curuid="
				+ spUtils.getMyUserId(), context, ParamsMapUtils.getGroupList(context, "", spUtils.getGpsLat(),
				searchKey, spUtils.getGpsLon(), spUtils.getCityID(), "", Integer.toString(10), Integer.toString(1), "",
				""), new CharGrouopParse());
		searchCircleVo.setShowDialog(true);
		searchCircleVo.setSaveLocal(true);
		searchCallback = new DataCallback<ChatGroup>() {

			@Override
			public void processData(ChatGroup paramObject) {
				// Treats a null response, a total of "0" or a missing list as no results. A list
				// that is present but empty, with a total other than "0", falls to the else branch
				// and just shows an empty list.
				if (paramObject == null || "0".equals(paramObject.getTotal()) || paramObject.getList() == null) {
					showAlertDialog();
				} else {
					if (mySearchResult != null) {
						// Cleared before adding so a second search replaces the first results
						// instead of appending to them.
						mySearchResult.clear();
					}
					
					mySearchResult.addAll(paramObject.getList());
					adapter = new MyCircleAdapter(context,  mySearchResult);
					searchReusltList
							.setAdapter(adapter);
				}
			}



		};
		// Set again on every search. It reads mySearchResult at tap time, so positions match the
		// rows of the latest search.
		searchReusltList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent i = new Intent();
				i.putExtra("circleId", mySearchResult.get(position).getId());
				i.putExtra("circleName", mySearchResult.get(position).getTagName());
				// 4353 is the code IssueToCircleActivity checks for before forwarding the chosen
				// circle to its own caller.
				IssueSearchCircleActivity.this.setResult(4353, i);
				IssueSearchCircleActivity.this.finish();
			}
		});
		getDataForServer(searchCircleVo, searchCallback);
	}

	public void showAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("没有符合条件的搜索结果");
		builder.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface arg0) {

			}
		});
		// The only button closes the whole search screen without setting a result, so the caller
		// receives no circle. Cancelling the dialog only dismisses it and leaves the screen open.
		builder.setNegativeButton("确定", new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				IssueSearchCircleActivity.this.finish();
				overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
			}
		});
		builder.show();
	}

	@Override
	protected void initDataCallback() {

	}

	@Override
	protected void initRequestVo() {

	}

	@Override
	protected void initListener() {
		// Routes clicks on the clear icon and back arrow to onClick below. It needs the views
		// already found in init.
		iv_search_delete.setOnClickListener(this);
		et_search.requestFocus();
		et_search.setFocusable(true);
		Utils.autoShowKeyborad(et_search);
		findViewById(R.id.iv_issuesearch_circle_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_issuesearch_circle_delete:
				et_search.setText("");
				break;
			case R.id.iv_issuesearch_circle_back:
				finish();
				overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
				break;

		}
	}

	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.my_yd_guiji, R.anim.my_yd_guiji);
	}

}
