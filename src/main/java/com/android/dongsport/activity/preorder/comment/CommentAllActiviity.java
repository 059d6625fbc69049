/*
 * Lists all comments for one item, with its score summary and paged loading. initRequestVo reads
 * ctype, id and the attach summary from the intent and builds the request, and initDataCallback
 * builds the first-page handler. init fills the score views and sends the first request, so both
 * earlier hooks must already have run, or a null request and callback are passed. Each response
 * replaces or extends commentsDatas, which the single adapter displays, and the server's total
 * bounds how far load-more goes. The publish button sends logged-in users to the comment form with
 * this item's id.
 */
package com.android.dongsport.activity.preorder.comment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.adapter.preorder.comment.CommentListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.Comments;
import com.android.dongsport.domain.preorder.comment.CommentsAttach;
import com.android.dongsport.domain.preorder.comment.CommentsList;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.CommentsListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ScoreToFloatUtils;
import com.android.dongsport.view.RefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CommentAllActiviity extends BaseActivity {

	/**
	 * Built once in initRequestVo; its parameter map is reused and extended with pageNo on each
	 * load-more.
	 */
	private RequestVo commentsListVo;
	private DataCallback<CommentsList> dataCallback;
	/**
	 * List shown by the adapter; the first response replaces it, and later pages are appended to
	 * that same instance.
	 */
	private ArrayList<Comments> commentsDatas = new ArrayList<Comments>();
	private RefreshListView ls_commentall;
	private CommentListViewAdapter commentListViewAdapter;
	private TextView tv_commentpublic;

	private ImageView im_comclose;
	/**
	 * Total comment count reported by the server, parsed from its text form; load-more stops when
	 * the list size reaches it.
	 */
	private int total;
	private TextView tv_commentall_totalsorce;
	private TextView tv_commentall_pircesorce;
	private TextView tv_commentall_serversorce;
	private TextView tv_commentall_environmentsorce;
	private TextView tv_commentall_trafficsorce;
	private ProgressBar rb_commentall_pircesorce;
	private ProgressBar rb_commentall_serversorce;
	private ProgressBar rb_commentall_environmentsorce;
	private ProgressBar rb_commentall_trafficsorce;
	private CommentsAttach attach;
	private String id;
	/**
	 * Page size, sent as pageNum and fixed at 10.
	 */
	private int pageNum = 10;
	/**
	 * Page number for load-more. The first request carries no pageNo, and each load-more raises
	 * this before sending, so the first extra request asks for page 2.
	 */
	private int pageNo = 1;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.comment_all);
	}

	@Override
	protected void initRequestVo() {
		// The shared server suffix is appended directly to the list endpoint.
		String url = "http://api.sportapp.example/v1/comment/list"
				+ ConstantsDongSport.SERVER_URL_add;
		CommentsListParse commentsListParse = new CommentsListParse();

		Intent intent = getIntent();
		String ctype = intent.getStringExtra("ctype");
		id = intent.getStringExtra("id");
		// Throws if the intent carries no extras; init reads attach again from the same intent.
		attach = (CommentsAttach) intent.getExtras().getSerializable("attach");
		// 设置参数
		Map<String, String> spMap = new HashMap<String, String>();
		// ctype and id are sent only when present and non-empty, so neither goes out as an empty
		// value.
		if (ctype != null && ctype.length() > 0) {
			spMap.put("ctype", ctype);
		}
		if (id != null && id.length() > 0) {
			spMap.put("id", id);
		}
		spMap.put("pageNum", Integer.toString(pageNum));
		commentsListVo = new RequestVo(url, getApplicationContext(), spMap,
				commentsListParse);
		Log.i("CommentAllActiviity", "========="+url);
	}
	@Override
	protected void initDataCallback() {
		dataCallback = new DataCallback<CommentsList>() {

			@Override
			public void processData(CommentsList paramObject) {
				// A null or empty first page shows the empty-state view and leaves the list and
				// adapter untouched.
				if (paramObject.getResData() != null
						&& paramObject.getResData().size() != 0) {
					commentsDatas = paramObject.getResData();
					// parseInt throws if the server's total is not numeric text.
					total = Integer.parseInt(paramObject.getTotal());
			
					if (commentsDatas == null) {
						commentsDatas = new ArrayList<Comments>();
					}
					// 设置适配器
					if (commentListViewAdapter == null) {
						// The adapter is created once, on the first non-empty page; later
						// responses hand it the list and refresh it.
						commentListViewAdapter = new CommentListViewAdapter(
								CommentAllActiviity.this, commentsDatas);
						ls_commentall.setAdapter(commentListViewAdapter);
					} else {
						commentListViewAdapter.setList(commentsDatas);
						commentListViewAdapter.notifyDataSetChanged();
	
					}
				}else{
					findViewById(R.id.tv_commentpublic_empty).setVisibility(View.VISIBLE);
				}
			}

			
		};
	}
	@Override
	protected void init() {
		tv_commentpublic = (TextView) findViewById(R.id.tv_commentpublic);
		ls_commentall = (RefreshListView) findViewById(R.id.ls_commentall);
		im_comclose = (ImageView) findViewById(R.id.im_comclose);

		tv_commentall_totalsorce = (TextView) findViewById(R.id.tv_commentall_totalsorce);
		tv_commentall_pircesorce = (TextView) findViewById(R.id.tv_commentall_pircesorce);
		tv_commentall_serversorce = (TextView) findViewById(R.id.tv_commentall_serversorce);
		tv_commentall_environmentsorce = (TextView) findViewById(R.id.tv_commentall_environmentsorce);
		tv_commentall_trafficsorce = (TextView) findViewById(R.id.tv_commentall_trafficsorce);

		rb_commentall_pircesorce = (ProgressBar) findViewById(R.id.rb_commentall_pircesorce);
		rb_commentall_serversorce = (ProgressBar) findViewById(R.id.rb_commentall_serversorce);
		rb_commentall_environmentsorce = (ProgressBar) findViewById(R.id.rb_commentall_environmentsorce);
		rb_commentall_trafficsorce = (ProgressBar) findViewById(R.id.rb_commentall_trafficsorce);

		// attach must be present, because every score below dereferences it. The overall and
		// traffic scores go through getSpicalShow and the other three through getScoreShow, and
		// each bar gets the matching score from stringToInt.
		attach = (CommentsAttach) getIntent().getExtras().getSerializable(
				"attach");
		// 设置中间分数
		tv_commentall_totalsorce.setText(ScoreToFloatUtils
				.getSpicalShow(attach.getScore()));
		tv_commentall_pircesorce.setText(ScoreToFloatUtils
				.getScoreShow(attach.getPriceScore()));
		rb_commentall_pircesorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getPriceScore()));

		tv_commentall_serversorce.setText(ScoreToFloatUtils
				.getScoreShow(attach.getServiceScore()));
		rb_commentall_serversorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getServiceScore()));

		tv_commentall_environmentsorce.setText(ScoreToFloatUtils
				.getScoreShow(attach.getEnvironmentScore()));
		rb_commentall_environmentsorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getEnvironmentScore()));

		tv_commentall_trafficsorce.setText(ScoreToFloatUtils
				.getSpicalShow(attach.getTrafficScore()));
		rb_commentall_trafficsorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getTrafficScore()));
		// Sends the first page, using the request and callback built by the earlier hooks.
		getDataForServer(commentsListVo, dataCallback);

	}
	
	@Override
	protected void initListener() {
		tv_commentpublic.setOnClickListener(this);
		im_comclose.setOnClickListener(this);
		ls_commentall.setOnRefreshListener(new RefreshListView.OnRefreshListener() {
			
			// Pull-down does nothing; only load-more fetches data.
			@Override
			public void onPullDownRefresh() {
				
			}
			
			@Override
			public void onLoadingMore() {
				// Stops once the loaded count equals total. Example: with a total of 23 and 10
				// comments per page, the list holds 10, then 20 after page 2, then 23 after page
				// 3, and the next pull only shows the toast.
				if (commentsDatas.size() == total) {
					Toast.makeText(context, "已经没有更多的数据了", Toast.LENGTH_SHORT).show();
					return;
				}
				pageNo++;
				// 设置请求的vo
				// 设置参数
				Map<String, String> spMap = commentsListVo.getRequestDataMap();
				// Writes pageNo into the vo's own map; setRequestDataMap below hands the same map
				// back.
				spMap.put("pageNo", String.valueOf(pageNo));

				// 重新设置vo
				commentsListVo.setRequestDataMap(spMap);
				getDataForServer(commentsListVo, new DataCallback<CommentsList>() {

					@Override
					public void processData(CommentsList paramObject) {
						// Unlike the first-page handler, an empty page is appended silently and a
						// null one is skipped, leaving total unchanged.
						if (paramObject.getResData() != null) {
							commentsDatas.addAll(paramObject.getResData());
							total = Integer.parseInt(paramObject.getTotal());
						}

						if (commentsDatas == null) {
							commentsDatas = new ArrayList<Comments>();
						}
						// 设置适配器
						if (commentListViewAdapter == null) {
							commentListViewAdapter = new CommentListViewAdapter(
									CommentAllActiviity.this, commentsDatas);
							ls_commentall.setAdapter(commentListViewAdapter);
						} else {
							commentListViewAdapter.setList(commentsDatas);
							commentListViewAdapter.notifyDataSetChanged();

						}
					}
				});

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_commentpublic:

			// A null or empty stored user id counts as logged out and opens the quick login screen
			// instead of the form.
			if (DongSportApp.getInstance().getSpUtil().getMyUserId() == null
					|| DongSportApp.getInstance().getSpUtil().getMyUserId()
							.length() == 0) {// 没登录
				ActivityUtils.startActivityForData(this, QuickLoadActivity.class, "");
				return;
			} else {
				Bundle extras = new Bundle();
				// 记录从哪里来
				extras.putString("type", "2");
				// type "2" and this item's id are what CommentPublicActivity sends as type and
				// detailId.
				extras.putString("data", id);
				ActivityUtils.startActivityForExtras(this,
						CommentPublicActivity.class, extras);
			}
			break;
		case R.id.im_comclose:
			finish();
			break;
		default:
			break;
		}
	}
	

}
