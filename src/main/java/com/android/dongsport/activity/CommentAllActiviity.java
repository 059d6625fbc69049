/*
 * Shows the score breakdown and a paged list of comments for one item. The scores come from a
 * serialized CommentsAttach extra and are shown both as text and as progress bars. The comment
 * list is fetched from the server using the ctype and id extras, at 10 per page. Tapping publish
 * either sends a user with no stored id to QuickLoadActivity or opens CommentPublicActivity with
 * type "2" and the item id. Loading more changes the same request's parameter map to the next
 * pageNo and appends the response to commentsDatas, which the adapter displays.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.adapter.CommentListViewAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.Comments;
import com.android.dongsport.domain.CommentsAttach;
import com.android.dongsport.domain.CommentsList;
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

	private TextView tv_commentpublic;// 发表评论
	private ImageView im_comclose;// 关闭
	private TextView tv_commentall_serversorce;// 服务得分
	private TextView tv_commentall_pircesorce;// 价格得分
	private TextView tv_commentall_environmentsorce;// 环境得分
	private TextView tv_commentall_trafficsorce;// 交通得分
	private TextView tv_commentall_totalsorce;// 总分
	/**
	 * Starts as the first page's list as returned by the parser, then grows with each later page;
	 * its size compared with total decides whether more are fetched.
	 */
	private ArrayList<Comments> commentsDatas;// 评论内容
	private RefreshListView ls_commentall;// 评论列表
	private ProgressBar rb_commentall_environmentsorce;// 进度条
	private ProgressBar rb_commentall_trafficsorce;// 进度条
	private ProgressBar rb_commentall_serversorce;// 进度条
	private ProgressBar rb_commentall_pircesorce;// 进度条
	private CommentListViewAdapter commentListViewAdapter;
	private RequestVo commentsListVo;// 评论接口对象
	private DataCallback<CommentsList> dataCallback;// 监听
	/**
	 * Sent as pageNum, the page size.
	 */
	private int pageNum = 10;// 每页显示10个数据
	/**
	 * Sent as pageNo only from page 2 on; the first request leaves it out.
	 */
	private int pageNo = 1;// 默认页码是1
	/**
	 * Total reported by the server, refreshed from each response that carries data.
	 */
	private int total;// 总记录数
	private CommentsAttach attach;// 评分
	private String id;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_comclose:
			finish();
			break;

		case R.id.tv_commentpublic:// 发表评论
			// Both a null and an empty user id count as not logged in.
			if (DongSportApp.getInstance().getSpUtil().getMyUserId() == null
					|| DongSportApp.getInstance().getSpUtil().getMyUserId().length() == 0) {// 登录验证
				ActivityUtils.startActivityForData(this,
						QuickLoadActivity.class, "");
			} else {
				Bundle bundle = new Bundle();
				// The type "2" and the id are read by CommentPublicActivity and placed in the
				// comment JSON it sends.
				bundle.putString("type", "2");
				bundle.putString("data", id);
				ActivityUtils.startActivityForExtras(this,
						CommentPublicActivity.class, bundle);
			}
			break;
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.comment_all);
	}

	@Override
	protected void initRequestVo() {
		String requestUrl = "http://api.teamplay.example/v1/comment/list"
				+ ConstantsDongSport.SERVER_URL_add;// 请求路径
		CommentsListParse parser = new CommentsListParse();// 解析器
		Intent intent = getIntent();
		String ctype = intent.getStringExtra("ctype");// 评论类型
		id = intent.getStringExtra("id");// 评论对象ID
		// Read here and again from the same extra in init before its scores are shown.
		attach = (CommentsAttach) intent.getExtras().getSerializable("attach");
		Map<String, String> param = new HashMap<String, String>();// 请求参数
		// A missing or empty ctype or id is left out of the parameters rather than sent blank.
		if (ctype != null && ctype.length() > 0) {
			param.put("ctype", ctype);
		}
		if (id != null && id.length() > 0) {
			param.put("id", id);
		}
		param.put("pageNum", pageNum + "");
		commentsListVo = new RequestVo(requestUrl, getApplicationContext(),
				param, parser);// 请求对象

	}

	@Override
	protected void initDataCallback() {
		/**
		 * 请求返回执行
		 */
		dataCallback = new DataCallback<CommentsList>() {

			@Override
			public void processData(CommentsList paramObject) {
				// No comments on the first page shows the empty-state view and leaves
				// commentsDatas and total unset.
				if (paramObject.getResData() == null
						|| paramObject.getResData().size() == 0) {
					findViewById(R.id.tv_commentpublic_empty).setVisibility(
							View.VISIBLE);
					return;
				}
				// The list object from the response is kept itself, so later addAll calls grow
				// that same list.
				commentsDatas = paramObject.getResData();
				// total must be a decimal string, because Integer.parseInt throws on anything
				// else.
				total = Integer.parseInt(paramObject.getTotal());
				if (commentsDatas == null) {
					commentsDatas = new ArrayList<Comments>();
				}
				if (commentListViewAdapter == null) {// 加载评论数据
					commentListViewAdapter = new CommentListViewAdapter(
							CommentAllActiviity.this, commentsDatas);
					ls_commentall.setAdapter(commentListViewAdapter);
				} else {
					commentListViewAdapter.setList(commentsDatas);
					commentListViewAdapter.notifyDataSetChanged();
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
		attach = (CommentsAttach) getIntent().getExtras().getSerializable(
				"attach");
		// The total and traffic scores use getSpicalShow, while price, service and environment use
		// getScoreShow; each bar's progress is stringToInt of the same score string.
		tv_commentall_totalsorce.setText(ScoreToFloatUtils.getSpicalShow(attach
				.getScore()));
		this.tv_commentall_pircesorce.setText(ScoreToFloatUtils
				.getScoreShow(attach.getPriceScore()));
		rb_commentall_pircesorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getPriceScore()));
		this.tv_commentall_serversorce.setText(ScoreToFloatUtils
				.getScoreShow(attach.getServiceScore()));
		this.rb_commentall_serversorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getServiceScore()));
		this.tv_commentall_environmentsorce.setText(ScoreToFloatUtils
				.getScoreShow(attach.getEnvironmentScore()));
		this.rb_commentall_environmentsorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getEnvironmentScore()));
		this.tv_commentall_trafficsorce.setText(ScoreToFloatUtils
				.getSpicalShow(attach.getTrafficScore()));
		rb_commentall_trafficsorce.setProgress(ScoreToFloatUtils
				.stringToInt(attach.getTrafficScore()));
		// Uses commentsListVo and dataCallback, so initRequestVo and initDataCallback must already
		// have run.
		getDataForServer(commentsListVo, dataCallback);

	}

	@Override
	protected void initListener() {
		tv_commentpublic.setOnClickListener(this);
		im_comclose.setOnClickListener(this);
		ls_commentall.setOnRefreshListener(new RefreshListView.OnRefreshListener() {

			@Override
			public void onPullDownRefresh() {
			}

			@Override
			public void onLoadingMore() {
				// No more pages once the loaded count equals the server total; for example, total
				// 23 at 10 per page allows pageNo 2 and 3, which reach 23.
				if (commentsDatas.size() == total) {
					Toast.makeText(context, "已经没有更多的数据了",
							Toast.LENGTH_SHORT).show();
					return;
				}
				pageNo++;
				// The same map object is updated in place, so pageNo rises across calls while
				// ctype, id and pageNum are kept.
				Map<String, String> param = commentsListVo.getRequestDataMap();
				param.put("pageNo", pageNo + "");
				commentsListVo.setRequestDataMap(param);
				// A separate callback appends instead of replacing, unlike dataCallback; a
				// response without data leaves the list and total unchanged.
				getDataForServer(commentsListVo,
						new DataCallback<CommentsList>() {

							@Override
							public void processData(CommentsList paramObject) {
								if (paramObject.getResData()!= null) {
									commentsDatas.addAll(paramObject.getResData());
									total = Integer.parseInt(paramObject
											.getTotal());
								}
								if (commentsDatas == null) {
									commentsDatas = new ArrayList<Comments>();
								}
								if (commentListViewAdapter == null) {// 加载评论数据
									commentListViewAdapter = new CommentListViewAdapter(
											CommentAllActiviity.this,
											commentsDatas);
									ls_commentall
											.setAdapter(commentListViewAdapter);
								} else {
									commentListViewAdapter.setList(commentsDatas);
									commentListViewAdapter
											.notifyDataSetChanged();
								}
							}
						});
			}
		});

	}
}
