/*
 * Shows the detail screen of one sport meetup. init starts the detail request that initRequestVo
 * builds. When it succeeds, dataCallback fills the header, fee, time, description, picture grid,
 * comment list and share map, then calls getJoiner; the participant reply that getJoiner fetches
 * stops the loading animation. The two mirrored buttons tv_yuedetail_manager and
 * tv_yuedetail_manager2 get their label and click target from setManagerStatus, using login state,
 * ownership and a per-user status request, and itemsOnClick rewrites them after join, cancel or
 * rejoin requests. Comments are sent from an input bar with a three-page emoji picker, and a
 * successful post re-runs the detail request to refresh the list. init reads vo and dataCallback
 * and finds the views that initListener uses, so initRequestVo and initDataCallback must run
 * before init, and init before initListener.
 */
package com.android.dongsport.activity.yuesport;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.preorder.venue.VenueBigPicsActivity;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.adapter.FaceAdapter;
import com.android.dongsport.adapter.FacePageAdeapter;
import com.android.dongsport.adapter.yuesport.ScanMySelfAdapter;
import com.android.dongsport.adapter.yuesport.YueManagerListAdapter2;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.domain.BaseArrayDemain;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.SImg;
import com.android.dongsport.domain.yuesport.YueActiveDetail;
import com.android.dongsport.domain.yuesport.YueDetailCData;
import com.android.dongsport.domain.yuesport.YueManager;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.parser.YueActiveDetailParse;
import com.android.dongsport.parser.YueManangerParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.BadgeViewUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.CirclePageIndicator;
import com.android.dongsport.view.JazzyViewPager;
import com.android.dongsport.view.MyGridView;
import com.android.dongsport.view.MyListenerScrollView;
import com.android.dongsport.view.MyListenerScrollView.OnScrollViewListener;
import com.android.dongsport.view.RefreshListTotalView;
import com.android.dongsport.widget.YueDetailShareBoard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 约详情界面
 */
public class YueDetailActivity extends BaseFragmentActivity implements
		OnTouchListener, OnCheckedChangeListener {

	/**
	 * 详情界面接口对象
	 */
	private RequestVo vo;
	/**
	 * 数据回调接口
	 */
	private DataCallback<BaseDemain<YueActiveDetail>> dataCallback;
	/**
	 * 约运动详情数据
	 */
	private YueActiveDetail detail;
	/**
	 * 用来映射分享数据
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * 用来设置报名管理状态
	 */
	private String status = "";
	/**
	 * 正在加载进度
	 */
	private ImageView dv_yuedetail_loading;
	/**
	 * 返回按钮
	 */
	private ImageView dv_yuedetail_loadingback;
	/**
	 * 滚动视图
	 */
	private MyListenerScrollView dv_yuedetail;
	/**
	 * 评论按钮
	 */
	private TextView tv_yuedetail_comm;
	/**
	 * 顶部背景1
	 */
	private RelativeLayout rl_yuedetail_top1;
	/**
	 * 顶部图片
	 */
	private ImageView im_yuedetail_top1;
	/**
	 * 动画Drawble
	 */
	private AnimationDrawable animationDrawable;
	/**
	 * 头像背景容器
	 */
	private RelativeLayout rl_yuedetail_headbg;
	/**
	 * 运动场名称
	 */
	private TextView tv_yuedetail_vname;
	/**
	 * 活动名称
	 */
	private TextView tv_yuedetail_title;
	/**
	 * 发起人头像
	 */
	private ImageView iv_yuedetail_headimg;
	/**
	 * 费用类别
	 */
	private TextView tv_yuedetail_fee;
	/**
	 * 报名总页面状态
	 */
	private TextView tv_yuedetail_manager,tv_yuedetail_manager2;
	/**
	 * 评论接口对象
	 */
	private RequestVo commentVo;

	/**
	 * 发起人姓名
	 */
	private TextView tv_yuedetail_name;
	/**
	 * 约运动简介
	 */
	private TextView tv_yuedetail_desc;
	/**
	 * 时间
	 */
	private TextView tv_yuedetail_time;
	/**
	 * 编辑框
	 */
	private EditText et_scanmyself_comm;
	/**
	 * 整体容器
	 */
	private RelativeLayout rl_scanmyself_comm;
	/**
	 * 表情主容器
	 */
	private LinearLayout ll_scanmyself_comm;
	/**
	 * 输入法对象
	 */
	private InputMethodManager imm;
	/**
	 * 表情显示标志（true:显示,false:不显示）
	 */
	private boolean isFaceShow = false;
	/**
	 * 表情展示ViewPager
	 */
	private JazzyViewPager faceViewPager;
	/**
	 * 界面属性对象参数
	 */
	private LayoutParams params;
	/**
	 * 参与人数
	 */
	private TextView tv_yuedetail_joinpeople;
	/**
	 * 评论List
	 */
	private RefreshListTotalView lv_yuedetail_commlist;
	/**
	 * 参与人网格列表
	 */
	private RefreshListTotalView lv_yuedetail_joinlist;
	/**
	 * 当前页面来源
	 */
	private String from;
	/**
	 * 空页面
	 */
	private View emptyView;
	
	/**************************************图片适配器对象*******************************************/
	/**
	 * 图片网格视图
	 */
	private MyGridView mgv_yuedetail_imgs;
	/**
	 * Picture list taken from detail.getSImg(), assigned only when that list is non-empty;
	 * MyAdapter and the grid click listener in initListener both index into it.
	 */
	protected ArrayList<SImg> imgs;

	/**
	 * 约活动接口对象
	 */
	private RequestVo yueJoinVo;
	/**
	 * 约运动评论
	 */
	private ScanMySelfAdapter adapter;
	/**
	 * 约运动参与人
	 */
	private YueManagerListAdapter2 yueadapter;
	/**
	 * 当前页面的自己的id
	 */
	private String myId;
	/**
	 * 评论集合
	 */
	private ArrayList<YueDetailCData> cDatas;
	/**
	 * 用户实体对象
	 */
	private User u;
	/**
	 * 是否加载标识
	 */
	private boolean isLoad;
	/**
	 * 报名状态标识
	 */
	private boolean unJoinStatus;
	/**
	 * 是否待确认标识
	 */
	private boolean joinStatus;
	/**
	 * 表情数据源
	 */
	private List<String> keys = new ArrayList<String>();
	/**
	 * 表情当前所在页
	 */
	private int currentPage = 0;
	/**
	 * 约运动参与者集合
	 */
	private ArrayList<YueManager> managers = new ArrayList<YueManager>();
	/**
	 * 评论分类类型（0代表直接评论/1代表回复评论）
	 */
	private int commentType = 0;
	/**
	 * 回复评论对象的用户id
	 */
	private String auid = "";
	/**
	 * Last join, cancel or rejoin dialog returned by DialogUtils; onClick and itemsOnClick dismiss
	 * it first if it is still showing.
	 */
	private Dialog dialog;
	/**
	 * 分享面板对象
	 */
	private YueDetailShareBoard shareBoard;
	/**
	 * Indexed in initFacePage by the stored face-effect preference, so that preference must lie
	 * between 0 and 11 or the lookup throws ArrayIndexOutOfBoundsException.
	 */
	private JazzyViewPager.TransitionEffect[] mEffects = {
			JazzyViewPager.TransitionEffect.Standard,
			JazzyViewPager.TransitionEffect.Tablet,
			JazzyViewPager.TransitionEffect.CubeIn,
			JazzyViewPager.TransitionEffect.CubeOut,
			JazzyViewPager.TransitionEffect.FlipVertical,
			JazzyViewPager.TransitionEffect.FlipHorizontal,
			JazzyViewPager.TransitionEffect.Stack,
			JazzyViewPager.TransitionEffect.ZoomIn,
			JazzyViewPager.TransitionEffect.ZoomOut,
			JazzyViewPager.TransitionEffect.RotateUp,
			JazzyViewPager.TransitionEffect.RotateDown,
			JazzyViewPager.TransitionEffect.Accordion, };
	/**
	 * 评论点对应的pos
	 */
	private int pos = 0;

	/**
	 * Agreement checkbox state, written by onCheckedChanged; the join and rejoin confirm buttons
	 * in itemsOnClick send a request only while it is true. Starts true, so an untouched box
	 * counts as agreed.
	 */
	private Boolean isAgress = true;
	/**
	 * 约运动简介
	 */
	private String desc="";
	/**
	 * 编辑简介编辑
	 */
	private ImageView iv_yuedetail_descedit;
	
	/**
	 * Cleared after a comment is posted, so the detail reload that follows does not reopen the
	 * share board that a "guid" extra opens on first load.
	 */
	private Boolean isFirstIn=true;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The switch below tests resultCode, not requestCode, so any child returning one of these
		// codes triggers the matching branch.
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// Resets only the first manager button to the plain "报名" label; tv_yuedetail_manager2
		// keeps its current text.
		case 111111:
			tv_yuedetail_manager.setText("报名");
			break;
		// Result from the description editor started with request code 1 in dataCallback; the
		// returned intent must carry extras with a "data" string, which becomes the new cached
		// desc and the shown text.
		case 1:
			desc=data.getExtras().getString("data");
			tv_yuedetail_desc.setText(desc);
			break;
		}
	}

	/**
	 * Loads the confirmed participants (query status=1) for the current activity id. It is called
	 * from dataCallback right after detail is assigned, because the URL needs detail.getId().
	 */
	protected void getJoiner() {
		yueJoinVo = new RequestVo("http://api.appserver.example/v1/sorder/list" + ConstantsDongSport.SERVER_URL_add
				+ "&sid=" + detail.getId() + "&status=1", context, null,
				new YueManangerParse());
		// No progress dialog here, since the full-screen loading animation started in init is
		// still covering the page.
		yueJoinVo.setShowDialog(false);
		getDataForServer(yueJoinVo,
				new DataCallback<BaseArrayDemain<YueManager>>() {
					@Override
					public void processData(BaseArrayDemain<YueManager> demain) {
						// Stops the animation started in init and hides both loading overlays
						// whether or not the reply holds data, so the page is revealed only once
						// this second request returns.
						animationDrawable = (AnimationDrawable) dv_yuedetail_loading
								.getDrawable();
						animationDrawable.stop();
						dv_yuedetail_loading.setVisibility(View.GONE);
						dv_yuedetail_loadingback.setVisibility(View.GONE);
						// A null reply or a total of "0" is treated as empty, even if the parsed
						// list has items.
						if (demain != null && !"0".equals(demain.getTotal())) {
							// A fresh list is built on each reply so the adapter receives the new
							// contents via setList when it already exists.
							managers = new ArrayList<YueManager>();
							managers.addAll(demain.getResData());
							Log.e("data.getTotal()",
									Integer.toString(managers.size()));
							if (yueadapter == null) {
								yueadapter = new YueManagerListAdapter2(context,
										managers);
								lv_yuedetail_joinlist.setAdapter(yueadapter);
							} else {
								yueadapter.setList(managers);
								yueadapter.notifyDataSetChanged();
							}
							// Both lists share the one emptyView, so it is hidden here whenever
							// the comment list currently owns it, so it does not stay shown once
							// participants exist.
							if (lv_yuedetail_commlist.getEmptyView() != null) {
								emptyView.setVisibility(View.GONE);
							}
						} else {
							// Makes the shared emptyView the participant list's placeholder, but
							// keeps it hidden if the participant tab is not the one on screen.
							lv_yuedetail_joinlist.setEmptyView(emptyView);
							lv_yuedetail_joinlist.setAdapter(null);
							if (lv_yuedetail_joinlist.getVisibility() == View.GONE) {
								emptyView.setVisibility(View.GONE);
							}
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		// Back first closes an open share board; only a second press leaves the page through
		// goToHome.
		if (shareBoard != null && shareBoard.isShowing()) {
			shareBoard.dismiss();
		} else {
			goToHome();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Any click routed here closes a join dialog that is still open before the view id is
		// handled.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		switch (v.getId()) {
		case R.id.dv_yuedetail_loadingback:// 正在加载返回
			goToHome();
			break;
		case R.id.iv_yuedetail_back:// 头部返回
			goToHome();
			break;
		case R.id.iv_yuedetail_share:// 头部分享
			// Opens the share board with the map filled in dataCallback; mode 0 here, while the
			// automatic open in dataCallback passes 1.
			shareBoard = UmengShareUtils.postYueShare(this, map, 0);
			break;
		case R.id.iv_yuedetail_headimg:// 发起人头像
			// Builds a User from the organiser's id, display name and logo; only another user's
			// avatar opens their home page, and tapping your own does nothing.
			u = new User(detail.getUid(), NameUtils.getName(
					detail.getNickName(), detail.getUid()),
					detail.getLogo(), 0, "");
			if (!u.getUserId().equals(
					DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				ActivityUtils.startActivityForUser(this,
						OthersHomePageActivity.class, u);
			} 
			break;
		case R.id.tv_yuedetail_fielddetail:// 运动场详情
		case R.id.tv_yuedetail_fielddetail2:// 运动场详情2
			// Both venue links open the same venue screen with detail.getVid() under the "venueId"
			// key.
			ActivityUtils.startActivityForStringData(this,
					"venueId", VenueDetailActivity.class,
					detail.getVid());
			break;
		case R.id.bn_scanmyself_send_btn:// 发送按钮
			Log.e("bn_scanmyself_send_btn", "bn_scanmyself_send_btn");
			// Text that is empty after trimming only shows a toast; no request is made.
			if (TextUtils.isEmpty(et_scanmyself_comm.getText().toString()
					.trim())) {
				Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				// Sends my user id, the activity id, commentType as a string, the trimmed text and
				// auid; commentType 0 with empty auid is a direct comment, 1 with the tapped
				// commenter's uid is a reply set by the comment list click.
				commentVo = new RequestVo("http://api.appserver.example/v1/ysport/addComment"
						+ ConstantsDongSport.SERVER_URL_add, context,
						ParamsMapUtils.yueComment(
								context,
								DongSportApp.getInstance().getSpUtil()
										.getMyUserId(), detail.getId(), Integer
										.toString(commentType), et_scanmyself_comm
										.getText().toString().trim(), auid),
						new MapStatusAndIdParse());

				getDataForServer(commentVo,
						new DataCallback<Map<String, String>>() {
							@Override
							public void processData(Map<String, String> result) {
								// This endpoint reports success as status "0", unlike the detail
								// request, which uses "1".
								if (result != null
										&& "0".equals(result.get("status"))) {
									Toast.makeText(context, "发表评论成功", Toast.LENGTH_SHORT).show();
									et_scanmyself_comm.setText("");
									ll_scanmyself_comm.setVisibility(View.GONE);
									isFaceShow = false;
									// isFirstIn is cleared before the reload so dataCallback does
									// not pop up the share board again; the reload rebuilds the
									// comment adapter and restores the scroll position saved in
									// pos.
									isFirstIn=false;
									getDataForServer(vo, dataCallback);
								}
							}
						});
			}
			break;
		case R.id.tv_yuedetail_joinpeople:// 参与人
			// Switches to the participant tab: hides the comment input bar, swaps the two lists
			// and the underline, and hides the "write a comment" link.
			rl_scanmyself_comm.setVisibility(View.GONE);
			lv_yuedetail_commlist.setVisibility(View.GONE);
			// emptyView is shared, so it is hidden if the comment list owns it and shown again if
			// the participant list owns it; when both own nothing it keeps its state.
			if (lv_yuedetail_commlist.getEmptyView() != null) {
				emptyView.setVisibility(View.GONE);
			}
			if (lv_yuedetail_joinlist.getEmptyView() != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
			lv_yuedetail_joinlist.setVisibility(View.VISIBLE);
			findViewById(R.id.iv_yuedetail_commline).setVisibility(View.GONE);
			findViewById(R.id.iv_yuedetail_joinpeopleline).setVisibility(
					View.VISIBLE);
			findViewById(R.id.tv_yuedetail_pubcomm).setVisibility(View.GONE);
			break;
		case R.id.tv_yuedetail_comm:// 评论
			// Mirror of the participant-tab branch for the comment tab, with the same
			// shared-emptyView handling in reverse.
			lv_yuedetail_joinlist.setVisibility(View.GONE);
			if (lv_yuedetail_joinlist.getEmptyView() != null) {
				emptyView.setVisibility(View.GONE);
			}
			if (lv_yuedetail_commlist.getEmptyView() != null) {
				emptyView.setVisibility(View.VISIBLE);
			}
			lv_yuedetail_commlist.setVisibility(View.VISIBLE);
			findViewById(R.id.iv_yuedetail_commline).setVisibility(View.VISIBLE);
			findViewById(R.id.iv_yuedetail_joinpeopleline).setVisibility(
					View.GONE);
			findViewById(R.id.tv_yuedetail_pubcomm).setVisibility(View.VISIBLE);
			// The "write a comment" link gets its click listener only here, so it responds after
			// the comment tab has been selected at least once.
			findViewById(R.id.tv_yuedetail_pubcomm).setOnClickListener(this);
			break;
		case R.id.tv_yuedetail_pubcomm:// 我要评论
			// Without a stored user id the login screen opens instead of the input bar.
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
					.getMyUserId())) {
				ActivityUtils.startActivity(this, QuickLoadActivity.class);
			} else {
				// Resets to a direct comment and clears any reply target left over from a tapped
				// comment.
				commentType = 0;
				auid = "";
				et_scanmyself_comm.requestFocus();
				rl_scanmyself_comm.setVisibility(View.VISIBLE);
				// toggleSoftInput flips keyboard visibility rather than forcing it open.
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
			break;
		case R.id.iv_scanmyself_comm:// 表情
			Log.e("iv_scanmyself_comm", "iv_scanmyself_comm");
			showImags();
			break;
		}
	}

	/**
	 * 展示表情
	 */
	private void showImags() {
		// Toggles the emoji panel and keeps isFaceShow in step; when opening, the keyboard is
		// hidden first so the two do not overlap.
		if (!isFaceShow) {
			// 隐藏输入法，显示表情
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			try {
				// Pauses the calling thread for 80 ms between hiding the keyboard and showing the
				// panel; an interrupt only logs and the panel is still shown.
				Thread.sleep(80);
			} catch (InterruptedException e) {
				L.i("getPackageInfo err = " + e.getMessage());
			}
			ll_scanmyself_comm.setVisibility(View.VISIBLE);
			isFaceShow = true;
		} else {
			ll_scanmyself_comm.setVisibility(View.GONE);
			isFaceShow = false;
		}
	}

	/**
	 * 按来源返回对应页面
	 */
	private void goToHome() {
		// Chooses where back leads: "from" equal to "browser" restarts SportActivity, a "guid"
		// extra of "create" returns to YueActiveActivity with "create", and anything else just
		// finishes.
		if (from != null && "browser".equals(from)) {
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
		} else if (getIntent().hasExtra("guid")&&"create".equals(getIntent().getStringExtra("guid"))) {
			// The transition override is set before the next activity starts and this one
			// finishes.
			overridePendingTransition(R.anim.ap2,R.anim.ap1);
			ActivityUtils.startActivityAndFinishForData(this,
					YueActiveActivity.class,"create");
		} else {
			finish();
		}
	}

	protected void setMyContentView() {
		setContentView(R.layout.yuedetail_activity);
	}

	@Override
	protected void initRequestVo() {
		// The detail URL path is the "data" extra from the launching intent, so the intent must
		// carry extras with that key.
		vo = new RequestVo("http://api.appserver.example/v1/ysport/"
				+ getIntent().getExtras().getString("data")
				+ ConstantsDongSport.SERVER_URL_add, context, null,
				new YueActiveDetailParse());
		// Progress dialog is off because init shows its own loading animation for this request.
		vo.setShowDialog(false);
		Log.i("YueDetailActivity",
				"vo=========" + "http://api.appserver.example/v1/ysport/"
						+ getIntent().getExtras().getString("data")
						+ ConstantsDongSport.SERVER_URL_add);
	}

	@Override
	protected void initDataCallback() {
		// Runs on the first load and again after each successful comment post, so every view it
		// touches must tolerate being set twice.
		dataCallback = new DataCallback<BaseDemain<YueActiveDetail>>() {
			@Override
			public void processData(BaseDemain<YueActiveDetail> demain) {
				// The detail endpoint signals success with status "1"; any other reply leaves the
				// screen untouched and the loading animation running.
				if (demain != null && "1".equals(demain.getStatus())) {
					detail = demain.getResData();
					// The participant request starts as soon as detail is assigned, in parallel
					// with the view filling below.
					getJoiner();
					ImageLoader.getInstance().displayImage(
							detail.getDetailImg(),im_yuedetail_top1,
									ImageLoadUtils
									.getYueBigNoRudioImageOptions(YueDetailActivity.this));
					ImageLoader.getInstance().displayImage(
								detail.getDetailImg(),(ImageView) findViewById(R.id.iv_yuedetail_pic),
										ImageLoadUtils
										.getYueBigNoRudioImageOptions(YueDetailActivity.this));
					// Share data read by the share board: a fixed type, a month-day label, the
					// activity id and the venue name.
					map.put("type", "venues");
					// Expects stime in a yyyy-MM-dd form with at least 10 characters; parseInt
					// drops leading zeros, so a month field "03" becomes 3 in the label, and a
					// shorter or non-numeric value throws.
					map.put("time", Integer.parseInt(detail.getStime().substring(
							5, 7))+"月"+Integer.parseInt(detail.getStime().substring(8, 10))+"日");
					map.put("id", detail.getId());
					map.put("name", detail.getVName());
					
					
					tv_yuedetail_title.setText(detail.getTitle());
					tv_yuedetail_vname.setText(detail.getVName());
					ImageLoader.getInstance()
							.displayImage(
									detail.getLogo(),
									iv_yuedetail_headimg,
									ImageLoadUtils
											.getDisplayNoRudioImageOptions(YueDetailActivity.this));
					BadgeViewUtils.addSexBadgeView12_12(iv_yuedetail_headimg,
							detail.getSex(), context);
					// Fee type "1", "2" and "0" map to three labels; any other value leaves the
					// text unchanged.
					if ("1".equals(detail.getFeeType()))
						tv_yuedetail_fee.setText("我请客");
					else if ("2".equals(detail.getFeeType()))
						tv_yuedetail_fee.setText("TA请客");
					else if ("0".equals(detail.getFeeType()))
						tv_yuedetail_fee.setText("AA制");
					// joinSex is the restriction suffix appended to the "报名" label by the status
					// callback, so it must be set before setManagerStatus below; other sexType
					// values leave its previous value.
					if("0".equals(detail.getSexType())){
						joinSex="(男女不限)";
					}else if("1".equals(detail.getSexType())){
						joinSex="(只限男生)";
					}else if("2".equals(detail.getSexType())){
						joinSex="(只限女生)";
					}
					setManagerStatus();
					tv_yuedetail_name.setText(NameUtils.getName(detail.getNickName(),detail.getUid()));
					desc=detail.getDesc();
					// The organiser gets the edit icon, which opens the description editor with
					// request code 1; the edited text comes back through onActivityResult.
					if(detail.getUid().equals(myId)){
						iv_yuedetail_descedit.setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Bundle b=new Bundle();
								b.putString("data", detail.getId());
								b.putString("desc", desc);
								ActivityUtils.startActivityForResultAndExttras(YueDetailActivity.this,YueDescEditActivity.class, b, 1);
							}
						});
					}else{
						// status is whatever the last per-user status request set; on the first
						// load it is still "", so non-organisers see the locked phone icon until
						// that callback swaps in the callable one.
						if ("报名成功(详情)".equals(status)) {
							if (TextUtils.isEmpty(detail.getMobile())) {
								iv_yuedetail_descedit.setVisibility(View.GONE);
							}else{
								iv_yuedetail_descedit.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_baomingchenggong));
								iv_yuedetail_descedit.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										// ACTION_CALL dials the organiser's number directly
										// instead of opening the dialer, which needs the
										// CALL_PHONE permission.
										Intent phone_intent = new Intent(   Intent.ACTION_CALL);
										phone_intent.setData(Uri.parse("tel:" + detail.getMobile()));
										context.startActivity(phone_intent);
									}
								});
							}
						}else{
							// For users not signed up, the phone icon only explains that calling
							// needs a registration; both dialog listeners are empty and just close
							// it.
							iv_yuedetail_descedit.setImageDrawable(getResources().getDrawable(R.drawable.dianhua1));
							iv_yuedetail_descedit.setOnClickListener(new OnClickListener() {
								
								@Override
								public void onClick(View v) {
									AlertDialog.Builder builder=new AlertDialog.Builder(YueDetailActivity.this);
									builder.setTitle("拨打条件");
									builder.setMessage("  您没有报名，还不能拨打发起者电话");
									 builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
										
										@Override
										public void onCancel(DialogInterface dialog) {
										}
									});
									 builder.setNegativeButton("知道了",
											 new DialogInterface.OnClickListener() {
												
												@Override
												public void onClick(DialogInterface dialog, int which) {
													
												}
											});
									builder.show();
								}
							});
						}
					}
					// Shows joined over capacity, e.g. inNum 7 and peopleNum 10 give
					// "参加者(7人/10人)".
					tv_yuedetail_joinpeople.setText("参加者(" + detail.getInNum()
							+ "人/" + detail.getPeopleNum() + "人)");
					// 设置九宫格图片
					if (detail.getSImg().size() > 0) {
						imgs = detail.getSImg();
						mgv_yuedetail_imgs.setAdapter(new MyAdapter());
					}
					// An empty description shows a prompt to the organiser and hides the text for
					// everyone else; the "more" link is hidden either way.
					if (TextUtils.isEmpty(detail.getDesc())) {
						if(detail.getUid().equals(myId)){
							tv_yuedetail_desc.setText("写下规则说明会吸引更多小伙伴哦~");
						}else{
							tv_yuedetail_desc.setVisibility(View.GONE);
						}
						findViewById(R.id.tv_yuedetail_descmore).setVisibility(
								View.GONE);
					} else {
						tv_yuedetail_desc.setVisibility(View.VISIBLE);
						tv_yuedetail_desc.setText(detail.getDesc());
						// Texts longer than 45 characters get a "more" link that lifts the line
						// limit to 100; shorter ones hide the link.
						if(detail.getDesc().length()>45){
							findViewById(R.id.tv_yuedetail_descmore).setVisibility(
									View.VISIBLE);
							findViewById(R.id.tv_yuedetail_descmore).setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												tv_yuedetail_desc.setMaxLines(100);
											}
								});
						}else{
							findViewById(R.id.tv_yuedetail_descmore).setVisibility(
									View.GONE);
						}
					}
					// A launch that carries a "guid" extra opens the share board automatically,
					// but only on the first load.
					if(getIntent().hasExtra("guid")&&isFirstIn){
						shareBoard=UmengShareUtils.postYueShare(YueDetailActivity.this, map, 1);
					}
					// Builds "<formatted date> HH:mm - HH:mm" from characters 0-10 and 11-16 of
					// stime and 11-16 of etime, e.g. start 18:30 and end 20:00 give "<date> 18:30
					// - 20:00"; both strings must be at least 16 characters.
					tv_yuedetail_time.setText(TimeUtil.yueTime2(detail.getStime()
							.substring(0, 10))
							+ " "
							+ detail.getStime().substring(11, 16)
							+ " - "
							+ detail.getEtime().substring(11, 16));
					
					// A new adapter is built on every load; pos, set when a comment is tapped for
					// reply, scrolls the list back to that comment after the reload.
					if(detail.getYueDetailcDatas()!= null&&detail.getYueDetailcDatas().size()>0){
						tv_yuedetail_comm.setText("评论("+detail.getYueDetailcDatas().size()+")");
						cDatas = detail.getYueDetailcDatas();
						adapter = new ScanMySelfAdapter(context,cDatas);
						lv_yuedetail_commlist.setAdapter(adapter);
						if(pos!=0){
							lv_yuedetail_commlist.setSelection(pos);
						}
						if (lv_yuedetail_joinlist.getEmptyView() != null) {
							emptyView.setVisibility(View.GONE);
						}
					}else{
						// No comments: the shared emptyView becomes the comment list's
						// placeholder, kept hidden while the participant tab is showing.
						lv_yuedetail_commlist.setEmptyView(emptyView);
						lv_yuedetail_commlist.setAdapter(null);
						if (lv_yuedetail_commlist.getVisibility() == View.GONE) {
							emptyView.setVisibility(View.GONE);
						}
					}
				}
			}
		};
	}

	@Override
	protected void onRestart() {
		// When the user was logged out at start and now has a user id, for example after returning
		// from the login screen, the buttons are rebuilt once; this relies on detail having been
		// loaded already.
		super.onRestart();
		if (!isLoad
				&& !TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
						.getMyUserId())) {
			isLoad = true;
			setManagerStatus();
		}
	}

	/**
	 * Rebuilds both manager buttons: listeners are cleared first so a branch that sets none leaves
	 * them inert. Logged-in organisers get signup management, other logged-in users get a label
	 * from the activity status, free places or their own signup record, and logged-out users get a
	 * login prompt.
	 */
	private void setManagerStatus() {
		
		tv_yuedetail_manager2.setOnClickListener(null);
		tv_yuedetail_manager.setOnClickListener(null);
		if (isLoad) {
			// Ownership is decided by comparing the organiser uid with the stored user id.
			if (detail.getUid().equals(
					DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				tv_yuedetail_manager.setText("报名管理");
				tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("data", detail.getId());
						b.putString("sex", detail.getSexType());
						// The management screen receives the remaining places, e.g. peopleNum 10
						// and inNum 7 give 3; both fields must parse as integers.
						b.putInt("num", Integer.parseInt(detail.getPeopleNum())
								- Integer.parseInt(detail.getInNum()));
						b.putString("title", detail.getTitle());
						ActivityUtils.startActivityForExtras(YueDetailActivity.this, YueJoinManagerActivity.class, b);
					}
				});
				tv_yuedetail_manager2.setText("报名管理");
				tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle b = new Bundle();
						b.putString("data", detail.getId());
						b.putString("sex", detail.getSexType());
						b.putInt("num", Integer.parseInt(detail.getPeopleNum())
								- Integer.parseInt(detail.getInNum()));
						b.putString("title", detail.getTitle());
						ActivityUtils.startActivityForExtras(YueDetailActivity.this, YueJoinManagerActivity.class, b);
					}
				});
			} else {// 参与者界面
					// 获取人数的剩余
				final int num = Integer.parseInt(detail.getPeopleNum())
						- Integer.parseInt(detail.getInNum());
				// An activity status of "1" shows the failure label to every non-organiser without
				// asking the server about their own signup; the click opens JoinDetailActivity
				// with flag 3 and closes this page.
				if ("1".equals(detail.getStatus())) {
					tv_yuedetail_manager.setText("报名失败(详情)");
					tv_yuedetail_manager2.setText("报名失败(详情)");
					tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle b = new Bundle();
							b.putInt("flag", 3);
							ActivityUtils.startActivityAndFinishForExtras(
									YueDetailActivity.this,
									JoinDetailActivity.class, b);
						}
					});
					tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle b = new Bundle();
							b.putInt("flag", 3);
							ActivityUtils.startActivityAndFinishForExtras(
									YueDetailActivity.this,
									JoinDetailActivity.class, b);
						}
					});
				} else {
					// When full, both buttons show the full label and a toast, and keep the null
					// listeners set at the top.
					if (num <= 0) {
						tv_yuedetail_manager.setText("名额已满");
						tv_yuedetail_manager2.setText("名额已满");
						Toast.makeText(YueDetailActivity.this, "名额已满", Toast.LENGTH_SHORT)
								.show();
					} else {
						// Asks the server for this user's signup record in this activity; the
						// toast is off so a failed check stays silent.
						RequestVo vo = new RequestVo("http://api.appserver.example/v1/sorder/status"
								+ ConstantsDongSport.SERVER_URL_add + "&sid="
								+ detail.getId() + "&uid="
								+ DongSportApp.getInstance().getSpUtil().getMyUserId(), context, null,
								new MapStatusParse());
						vo.setShowDialog(false);
						vo.setShowToast(false);
						getDataForServer(vo,
								new DataCallback<Map<String, String>>() {
									@Override
									public void processData(
											Map<String, String> result) {
										// Record status maps to labels: "-1" and "3" give "报名"
										// plus joinSex, "0" pending, "1" success, "2" and "4"
										// failure. An unknown value reuses the previous status
										// text.
										if (result != null) {
											if ("-1".equals(result.get("status"))) {
												status = "报名"+joinSex;
											} else if ("0".equals(result
													.get("status"))) {
												status = "待确认(详情)";
											} else if ("1".equals(result
													.get("status"))) {
												status = "报名成功(详情)";
												// With a confirmed signup the phone icon turns into
												// a direct call, or is hidden when the organiser has
												// no number.
												if (TextUtils.isEmpty(detail.getMobile())) {
													iv_yuedetail_descedit.setVisibility(View.GONE);
												}else{
													iv_yuedetail_descedit.setImageDrawable(getResources().getDrawable(R.drawable.dianhua_baomingchenggong));
													iv_yuedetail_descedit.setOnClickListener(new OnClickListener() {
														
														@Override
														public void onClick(View v) {
															Intent phone_intent = new Intent(   Intent.ACTION_CALL);
															phone_intent.setData(Uri.parse("tel:" + detail.getMobile()));
															context.startActivity(phone_intent);
														}
													});
												}
											} else if ("2".equals(result
													.get("status"))) {
												status = "报名失败(详情)";
											} else if ("3".equals(result
													.get("status"))) {
												status = "报名"+joinSex;
											}else if ("4".equals(result
													.get("status"))) {
												status = "报名失败(详情)";
											}
											tv_yuedetail_manager.setText(status);
											tv_yuedetail_manager2.setText(status);
											// Listeners per record status: "-1" opens the join
											// dialog after the sex check, "0" opens
											// JoinDetailActivity with flag 0 and the id, "1" with
											// flag 2, "2" with flag 1, the id and num, "3" opens
											// the rejoin dialog after the sex check; "4" keeps the
											// cleared listeners.
											if ("-1".equals(result.get("status"))) {
												tv_yuedetail_manager2
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																// Blocks joining when sexType is set, is not "0" and
																// differs from the stored user sex; "1" gives the
																// male-only toast and any other value the
																// female-only one. Otherwise the join dialog opens
																// and is kept in dialog.
																if (!TextUtils.isEmpty(detail.getSexType())&&!"0".equals(detail.getSexType())&&!detail.getSexType().equals(DongSportApp.getInstance().getSpUtil().getSex())) {
																	if ("1".equals(detail.getSexType())) {
																		Toast.makeText(context, "这个约运动限男生参加", Toast.LENGTH_SHORT).show();
																	}else{
																		Toast.makeText(context, "这个约运动限女生参加", Toast.LENGTH_SHORT).show();
																	}
																	
																}else{
																	dialog = DialogUtils.showYueJoin(context, itemsOnClick, YueDetailActivity.this);
																}
															}
														});
												tv_yuedetail_manager
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																if (!TextUtils.isEmpty(detail.getSexType())&&!"0".equals(detail.getSexType())&&!detail.getSexType().equals(DongSportApp.getInstance().getSpUtil().getSex())) {
																	if ("1".equals(detail.getSexType())) {
																		Toast.makeText(context, "这个约运动限男生参加", Toast.LENGTH_SHORT).show();
																	}else{
																		Toast.makeText(context, "这个约运动限女生参加", Toast.LENGTH_SHORT).show();
																	}
																}else{
																	dialog = DialogUtils.showYueJoin(context, itemsOnClick, YueDetailActivity.this);
																}
															}
														});
											} else if ("0".equals(result
													.get("status"))) {
												tv_yuedetail_manager
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																Bundle b = new Bundle();
																b.putInt("flag",
																		0);
																b.putString(
																		"data",
																		detail.getId());
																ActivityUtils
																		.startActivityAndFinishForExtras(
																				YueDetailActivity.this,
																				JoinDetailActivity.class,
																				b);
															}
														});
												tv_yuedetail_manager2
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																Bundle b = new Bundle();
																b.putInt("flag",
																		0);
																b.putString(
																		"data",
																		detail.getId());
																ActivityUtils
																		.startActivityAndFinishForExtras(
																				YueDetailActivity.this,
																				JoinDetailActivity.class,
																				b);
															}
														});
											} else if ("1".equals(result
													.get("status"))) {
												tv_yuedetail_manager
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																Bundle b = new Bundle();
																b.putInt("flag",
																		2);
																ActivityUtils
																		.startActivityAndFinishForExtras(
																				YueDetailActivity.this,
																				JoinDetailActivity.class,
																				b);
															}
														});
												tv_yuedetail_manager2
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																Bundle b = new Bundle();
																b.putInt("flag",
																		2);
																ActivityUtils
																		.startActivityAndFinishForExtras(
																				YueDetailActivity.this,
																				JoinDetailActivity.class,
																				b);
															}
														});
											} else if ("2".equals(result
													.get("status"))) {
												tv_yuedetail_manager
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																Bundle b = new Bundle();
																b.putInt("flag",
																		1);
																b.putString(
																		"data",
																		detail.getId());
																b.putInt("num",
																		num);
																ActivityUtils
																		.startActivityAndFinishForExtras(
																				YueDetailActivity.this,
																				JoinDetailActivity.class,
																				b);
															}
														});
												tv_yuedetail_manager2
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																Bundle b = new Bundle();
																b.putInt("flag",
																		1);
																b.putString(
																		"data",
																		detail.getId());
																b.putInt("num", num);
																ActivityUtils
																		.startActivityAndFinishForExtras(
																				YueDetailActivity.this,
																				JoinDetailActivity.class,
																				b);
															}
														});
											} else if ("3".equals(result
													.get("status"))) {
												tv_yuedetail_manager
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																if (!TextUtils.isEmpty(detail.getSexType())&&!"0".equals(detail.getSexType())&&!detail.getSexType().equals(DongSportApp.getInstance().getSpUtil().getSex())) {
																	if ("1".equals(detail.getSexType())) {
																		Toast.makeText(context, "这个约运动限男生参加", Toast.LENGTH_SHORT).show();
																	}else{
																		Toast.makeText(context, "这个约运动限女生参加", Toast.LENGTH_SHORT).show();
																	}
																	
																}else{
																	// Status "3" uses the rejoin dialog rather than the
																	// first-time join dialog, matching the rejoin button
																	// handled in itemsOnClick.
																	dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick, YueDetailActivity.this);
																}
															}
														});
												tv_yuedetail_manager2
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																if (!TextUtils.isEmpty(detail.getSexType())&&!"0".equals(detail.getSexType())&&!detail.getSexType().equals(DongSportApp.getInstance().getSpUtil().getSex())) {
																	if ("1".equals(detail.getSexType())) {
																		Toast.makeText(context, "这个约运动限男生参加", Toast.LENGTH_SHORT).show();
																	}else{
																		Toast.makeText(context, "这个约运动限女生参加", Toast.LENGTH_SHORT).show();
																	}
																	
																}else{
																	dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick, YueDetailActivity.this);
																}
															}
														});
											}
										}
									}
								});

					}
				}
			}
		} else {
			// Logged out: both buttons say "报名" and open the login screen; onRestart rebuilds them
			// once a user id exists.
			tv_yuedetail_manager.setText("报名");
			tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.startActivity(YueDetailActivity.this,
								QuickLoadActivity.class);
				}
			});
			tv_yuedetail_manager2.setText("报名");
			tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.startActivity(YueDetailActivity.this,
								QuickLoadActivity.class);
				}
			});
		}
	}
	/**
	 * Restriction suffix chosen from detail.getSexType() in dataCallback and appended to the "报名"
	 * label in the status callback.
	 */
	private String joinSex;
	protected void init() {
		// isLoad records whether a user id existed at start; onRestart uses it to notice a later
		// login.
		isLoad = !TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
				.getMyUserId());
		// 表情图标
		keys = new ArrayList<String>();
		// keys holds the face map's keys in its iteration order; emoji clicks index into it and
		// into the same map's values by one shared position.
		Set<String> set = DongSportApp.getInstance().getFaceMap().keySet();
		keys.addAll(set);

		imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Window attributes are read once here; the back-key handler below checks their
		// softInputMode.
		params = getWindow().getAttributes();
		from = getIntent().getStringExtra("from");
		myId = DongSportApp.getInstance().getSpUtil().getMyUserId();
		// These two extras preset the button labels before the detail arrives; setManagerStatus
		// overwrites them once it loads. Both reads need the intent to carry extras.
		unJoinStatus = getIntent().getExtras().getBoolean("unJoinStatus");
		joinStatus = getIntent().getExtras().getBoolean("joinStatus");
		tv_yuedetail_comm = (TextView) findViewById(R.id.tv_yuedetail_comm);
		dv_yuedetail_loading = (ImageView) findViewById(R.id.dv_yuedetail_loading);
		dv_yuedetail_loadingback = (ImageView) findViewById(R.id.dv_yuedetail_loadingback);
		iv_yuedetail_descedit=(ImageView) findViewById(R.id.iv_yuedetail_descedit);
		rl_yuedetail_top1 = (RelativeLayout) findViewById(R.id.rl_yuedetail_top1);
		im_yuedetail_top1 = (ImageView) findViewById(R.id.im_yuedetail_top1);
		// The top bar background starts fully transparent.
		rl_yuedetail_top1.getBackground().setAlpha(0);
		rl_yuedetail_headbg = (RelativeLayout) findViewById(R.id.rl_yuedetail_headbg);
		dv_yuedetail = (MyListenerScrollView) findViewById(R.id.dv_yuedetail);
		tv_yuedetail_vname = (TextView) findViewById(R.id.tv_yuedetail_vname);
		tv_yuedetail_title = (TextView) findViewById(R.id.tv_yuedetail_title);
		iv_yuedetail_headimg = (ImageView) findViewById(R.id.iv_yuedetail_headimg);
		tv_yuedetail_fee = (TextView) findViewById(R.id.tv_yuedetail_fee);
		tv_yuedetail_manager = (TextView) findViewById(R.id.tv_yuedetail_manager);
		tv_yuedetail_manager2 = (TextView) findViewById(R.id.tv_yuedetail_manager2);
		// Must run after both manager views are found above, since it sets their text and
		// listeners.
		if (unJoinStatus) {
			changeJoinManageStatus("baoming");
		}
		if (joinStatus) {
			changeJoinManageStatus("daiqueren");
		}
		tv_yuedetail_name = (TextView) findViewById(R.id.tv_yuedetail_name);
		tv_yuedetail_desc = (TextView) findViewById(R.id.tv_yuedetail_desc);
		tv_yuedetail_time = (TextView) findViewById(R.id.tv_yuedetail_time);
		et_scanmyself_comm = (EditText) findViewById(R.id.et_scanmyself_comm);
		rl_scanmyself_comm = (RelativeLayout) findViewById(R.id.rl_scanmyself_comm);
		ll_scanmyself_comm = (LinearLayout) findViewById(R.id.ll_scanmyself_comm);
		faceViewPager = (JazzyViewPager) findViewById(R.id.vp_face);
		// Touches on the input field and the comment list both go to this activity's onTouch.
		et_scanmyself_comm.setOnTouchListener(this);
		tv_yuedetail_joinpeople = (TextView) findViewById(R.id.tv_yuedetail_joinpeople);
		lv_yuedetail_commlist = (RefreshListTotalView) findViewById(R.id.lv_yuedetail_commlist);
		lv_yuedetail_joinlist = (RefreshListTotalView) findViewById(R.id.lv_yuedetail_joinlist);
		emptyView = findViewById(R.id.iv_yuedetail_empty);
		lv_yuedetail_commlist.setOnTouchListener(this);
		// Back pressed inside the input field closes the input bar and emoji panel and consumes
		// the key when the keyboard mode is visible, the panel is open or the bar is shown;
		// otherwise returning false lets back reach onBackPressed.
		et_scanmyself_comm.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean flag = false;
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (params.softInputMode == LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
						isFaceShow = false;
						rl_scanmyself_comm.setVisibility(View.GONE);
						ll_scanmyself_comm.setVisibility(View.GONE);
						flag = true;
					} else if (isFaceShow) {// 表情显示
						isFaceShow = false;
						rl_scanmyself_comm.setVisibility(View.GONE);
						ll_scanmyself_comm.setVisibility(View.GONE);
						flag = true;
					} else if (rl_scanmyself_comm.getVisibility() == View.VISIBLE) {
						isFaceShow = false;
						rl_scanmyself_comm.setVisibility(View.GONE);
						ll_scanmyself_comm.setVisibility(View.GONE);
						flag = true;
					}
				}
				return flag;
			}

		});
		mgv_yuedetail_imgs = (MyGridView) findViewById(R.id.mgv_yuedetail_imgs);
		// Builds the emoji pages; needs faceViewPager and ll_scanmyself_comm found above.
		initFacePage();// 设置viewPager
		// 显示加载进度
		dv_yuedetail_loading.setImageResource(R.drawable.loading_list);
		animationDrawable = (AnimationDrawable) dv_yuedetail_loading
				.getDrawable();
		animationDrawable.start();
		// Uses vo and dataCallback, so initRequestVo and initDataCallback must have run before
		// init.
		getDataForServer(vo, dataCallback);
	}

	/**
	 * Presets both buttons from the launch extras: "baoming" shows "报名" with the rejoin dialog,
	 * "daiqueren" shows pending with a link to JoinDetailActivity; other values change nothing.
	 * The pending link reads detail.getId() at click time, so it works once the detail has loaded.
	 */
	private void changeJoinManageStatus(String status) {

		switch (status) {
		case "baoming":	tv_yuedetail_manager.setText("报名");
	  	tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick, YueDetailActivity.this);
			}
		});
	  	tv_yuedetail_manager2.setText("报名");
	  	tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick, YueDetailActivity.this);
			}
		});
		break;
		case "daiqueren":	tv_yuedetail_manager.setText("待确认(详情)");
		tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putInt("flag",0);
				b.putString("data",detail.getId());
				ActivityUtils.startActivityAndFinishForExtras(YueDetailActivity.this ,JoinDetailActivity.class,b);
			}
		});
		tv_yuedetail_manager2.setText("待确认(详情)");
		tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putInt("flag",0);
				b.putString("data",detail.getId());
				ActivityUtils.startActivityAndFinishForExtras(YueDetailActivity.this ,JoinDetailActivity.class,b);
			}
		});
		break;

		default:
			break;
		}
	
	}
	/**
	 * 交互点击事件监听类
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {
		// Request objects kept as fields and replaced on each confirm click; the rejoin branch
		// reuses ysportUnJoinVo.
		private RequestVo ysportJoinVo;
		private RequestVo ysportUnJoinVo;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_yue_manage_join_ok:// 确认
				// Only an accepted agreement sends the signup; otherwise a toast asks the user to
				// accept it.
				if (isAgress) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					isAgress=true;
					// Signup request carries the user id and activity id as query parameters.
					ysportJoinVo = new RequestVo("http://api.appserver.example/v1/sorder/add"
							+ ConstantsDongSport.SERVER_URL_add + "&uid="
							+ DongSportApp.getInstance().getSpUtil().getMyUserId() + "&sid="
							+ detail.getId(), context, null,
							new MapStatusAndIdParse());
					
					getDataForServer(ysportJoinVo,
							new DataCallback<Map<String, String>>() {
								@Override
								public void processData(Map<String, String> result) {
									// On status "0" both buttons switch to pending and link to
									// JoinDetailActivity with flag 0 and the id, the same as a
									// server record status of "0".
									if (result != null
											&& "0".equals(result.get("status"))) {
										Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
										tv_yuedetail_manager.setText("待确认(详情)");
										
										tv_yuedetail_manager2.setText("待确认(详情)");
										
										tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Bundle b = new Bundle();
												b.putInt("flag", 0);
												b.putString("data", detail.getId());
												ActivityUtils.startActivityAndFinishForExtras(
														YueDetailActivity.this,
														JoinDetailActivity.class, b);
											}
										});
										tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Bundle b = new Bundle();
												b.putInt("flag", 0);
												b.putString("data", detail.getId());
												ActivityUtils.startActivityAndFinishForExtras(
														YueDetailActivity.this,
														JoinDetailActivity.class, b);
											}
										});
										
									}
								}
							});
				} else {
					Toast.makeText(context, "同意了动网约运动协议才可以参加哦", Toast.LENGTH_SHORT).show();
				}
				break;
			// Cancel sends status=3 for this user and activity; it does not check the agreement
			// flag.
			case R.id.btn_yue_manage_unjoin_ok:// 取消报名确认
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				ysportUnJoinVo = new RequestVo("http://api.appserver.example/v1/sorder/oper"
						+ ConstantsDongSport.SERVER_URL_add + "&uid="
						+ DongSportApp.getInstance().getSpUtil().getMyUserId()+ "&sid="
						+ detail.getId()+"&status=3", context, null,
						new MapStatusAndIdParse());
				getDataForServer(ysportUnJoinVo,
						new DataCallback<Map<String, String>>() {
							@Override
							public void processData(Map<String, String> result) {
								// After a successful cancel both buttons return to "报名" with the
								// rejoin dialog, the same as a server record status of "3".
								if (result != null
										&& "0".equals(result.get("status"))) {
									Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
									tv_yuedetail_manager.setText("报名");
									tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
													dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick, YueDetailActivity.this);
											}
									});
									
									tv_yuedetail_manager2.setText("报名");
									tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
												dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick, YueDetailActivity.this);
										}
									});
					  			
								}
							}
				});
				break;
				
			// Rejoin sends status=0 and, on success, shows the same pending state as a first
			// signup.
			case R.id.btn_yue_manage_joinagain_ok:// 重新报名
				if (isAgress) {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					isAgress=true;
					ysportUnJoinVo = new RequestVo("http://api.appserver.example/v1/sorder/oper"
							+ ConstantsDongSport.SERVER_URL_add + "&uid="
							+ DongSportApp.getInstance().getSpUtil().getMyUserId()+ "&sid="
							+ detail.getId()+"&status=0", context, null,
							new MapStatusAndIdParse());
					getDataForServer(ysportUnJoinVo,
							new DataCallback<Map<String, String>>() {
								@Override
								public void processData(Map<String, String> result) {
									if (result != null
											&& "0".equals(result.get("status"))) {
										Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
										tv_yuedetail_manager.setText("待确认(详情)");
										tv_yuedetail_manager2.setText("待确认(详情)");
										tv_yuedetail_manager.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Bundle b = new Bundle();
												b.putInt("flag", 0);
												b.putString("data", detail.getId());
												ActivityUtils.startActivityAndFinishForExtras(
														YueDetailActivity.this,
														JoinDetailActivity.class, b);
											}
										});
										tv_yuedetail_manager2.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												Bundle b = new Bundle();
												b.putInt("flag", 0);
												b.putString("data", detail.getId());
												ActivityUtils.startActivityAndFinishForExtras(
														YueDetailActivity.this,
														JoinDetailActivity.class, b);
											}
										});
										
									}
								}
							});
				} else {
					Toast.makeText(context, "同意了动网约运动协议才可以参加哦", Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};

	/**
	 * 禁止表情网格滚动
	 */
	private OnTouchListener forbidenScroll() {
		// Consumes only ACTION_MOVE, so the grid cannot scroll within a page while taps still
		// reach its item click listener.
		return new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {// 禁止滚动
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * 为ViewPager构造View
	 * 
	 * @param page 表情页索引
	 * @return
	 */
	private GridView getGridView(final int page) {
		// One emoji page: a 7-column transparent grid filled by FaceAdapter for the given page.
		GridView gv = new GridView(this);
		gv.setNumColumns(7);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));// 去掉GirdView默认背景
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(0);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		gv.setGravity(Gravity.CENTER);
		gv.setAdapter(new FaceAdapter(this, page));
		gv.setOnTouchListener(forbidenScroll());
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Index across all pages, e.g. page 1 position 3 gives NUM + 3. It addresses both
				// the map's values and keys, so the two lists must share one order and the face
				// map must not change after init.
				int count = currentPage * DongSportApp.NUM + position;// 计算选中项在表情中的索引
				// 显示表情
				Bitmap bitmap = null;
				// 加载数据
				bitmap = BitmapFactory.decodeResource(getResources(),
						(Integer) DongSportApp.getInstance().getFaceMap().values().toArray()[count]);
				// Scales any face image to 75x75 pixels, e.g. 150x100 gives widthScale 0.5 and
				// heightScale 0.75, then appends it as an image span covering the face's key text
				// at the end of the field.
				if (bitmap != null) {
					int rawHeigh = bitmap.getHeight();
					int rawWidth = bitmap.getWidth();
					int newHeight = 75;
					int newWidth = 75;
					// 计算缩放因子
					float heightScale = ((float) newHeight) / rawHeigh;
					float widthScale = ((float) newWidth) / rawWidth;
					// 新建立矩阵
					Matrix matrix = new Matrix();
					matrix.postScale(widthScale, heightScale);
					// 产生缩放后的Bitmap对象
					Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth,
							rawHeigh, matrix, true);
					ImageSpan imageSpan = new ImageSpan(YueDetailActivity.this, newBitmap);
					String emojiStr = keys.get(count);
					SpannableString spannableString = new SpannableString(emojiStr);
					spannableString.setSpan(imageSpan, 0, emojiStr.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					// Appended text always goes to the end of the field, not at the cursor.
					et_scanmyself_comm.append(spannableString);
				} else {
					// Without a bitmap the key text goes in at the cursor, which then moves past
					// it, e.g. "ab" with the cursor at 1 and a 4-character key leaves the cursor
					// at 5.
					String str = et_scanmyself_comm.getText().toString();
					int index = et_scanmyself_comm.getSelectionStart();
					StringBuilder buffer = new StringBuilder(str);
					buffer.insert(index, keys.get(count));
					et_scanmyself_comm.setText(buffer.toString());
					et_scanmyself_comm.setSelection(index + (keys.get(count) + "").length());
				}
			}
		});
		return gv;

	}

	/**
	 * 填充表情ViewPager
	 */
	private void initFacePage() {
		// Exactly three pages are built, so faces beyond 3 * NUM cannot be picked.
		List<View> lv = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			lv.add(getGridView(i));
		}
		FacePageAdeapter myPageAdapter = new FacePageAdeapter(lv, faceViewPager);
		faceViewPager.setAdapter(myPageAdapter);
		faceViewPager.setCurrentItem(currentPage);
		faceViewPager.setTransitionEffect(mEffects[DongSportApp.getInstance().getSpUtil()
				.getFaceEffect()]);
		CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.cpi_indicator);
		mIndicator.setViewPager(faceViewPager);

		// The panel starts hidden; showImags and the touch and key handlers toggle it later.
		myPageAdapter.notifyDataSetChanged();
		ll_scanmyself_comm.setVisibility(View.GONE);

		// Keeps currentPage in step with the visible page, which the emoji click handler needs to
		// compute its index.
		mIndicator.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
		});
	}

	@Override
	public void onPause() {
		// Leaving the screen closes the emoji panel and keyboard so they are not open on return.
		super.onPause();
		ll_scanmyself_comm.setVisibility(View.GONE);
		isFaceShow = false;
		imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initListener() {
		mgv_yuedetail_imgs.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Bundle bundle = new Bundle();
				// Passes the full-size URL of every picture plus the tapped position to the
				// big-picture viewer; imgs is non-null here because the grid has an adapter only
				// after imgs is set.
				String[] allPic = new String[imgs.size()];
				for (int i = 0; i < imgs.size(); i++) {
					allPic[i] = imgs.get(i).getSourceImg();
				}

				bundle.putInt("imagepositioin", position);
				bundle.putSerializable("picList", allPic);
				ActivityUtils.startActivityForExtras(YueDetailActivity.this,
						VenueBigPicsActivity.class, bundle);
			}
		});
		tv_yuedetail_joinpeople.setOnClickListener(this);
		findViewById(R.id.iv_yuedetail_back).setOnClickListener(this);
		findViewById(R.id.tv_yuedetail_fielddetail).setOnClickListener(this);
		findViewById(R.id.tv_yuedetail_fielddetail2).setOnClickListener(this);
		findViewById(R.id.iv_yuedetail_share).setOnClickListener(this);
		
		tv_yuedetail_comm.setOnClickListener(this);
		findViewById(R.id.bn_scanmyself_send_btn).setOnClickListener(this);
		findViewById(R.id.iv_scanmyself_comm).setOnClickListener(this);
		iv_yuedetail_headimg.setOnClickListener(this);
		dv_yuedetail_loadingback.setOnClickListener(this);
		lv_yuedetail_commlist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A tap on a comment starts a reply: type 1, the commenter's uid as target, and
				// pos saved so the reload after posting scrolls back to it.
				commentType = 1;
				auid = cDatas.get(position).getUid();
				pos = position;
				rl_scanmyself_comm.setVisibility(View.VISIBLE);
				et_scanmyself_comm.requestFocus();
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		});
		dv_yuedetail
				.setOnScrollViewListener(new OnScrollViewListener() {
					@Override
					public void onScrollChanged(MyListenerScrollView scrollView,
							int x, int y, int oldx, int oldy) {
						// Swaps to the compact top bar once the scroll passes the header height
						// minus the bar height minus 55dp, e.g. 600 - 150 - 110 = 340 px at
						// density 2.
						if (dv_yuedetail.getScrollY() >= rl_yuedetail_headbg
								.getHeight() - rl_yuedetail_top1.getHeight() - DensityUtil.dip2px(context, 55)) {
							im_yuedetail_top1.setVisibility(View.VISIBLE);
							findViewById(R.id.im_yuedetail_topbg1).setVisibility(View.VISIBLE);
							findViewById(R.id.ll_yuedetail2).setVisibility(View.VISIBLE);
							rl_yuedetail_headbg.setVisibility(View.INVISIBLE);
						} else {
							im_yuedetail_top1.setVisibility(View.GONE);
							findViewById(R.id.im_yuedetail_topbg1).setVisibility(View.GONE);
							findViewById(R.id.ll_yuedetail2).setVisibility(View.GONE);
							rl_yuedetail_headbg.setVisibility(View.VISIBLE);
						}
					}

				});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		// Touching the comment list closes the input bar, keyboard and emoji panel.
		case R.id.lv_yuedetail_commlist:
			Log.e("lv_yuedetail_commlist", "lv_yuedetail_commlist");
			rl_scanmyself_comm.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			ll_scanmyself_comm.setVisibility(View.GONE);
			isFaceShow = false;
			break;
		// Touching the input field swaps the emoji panel for the keyboard.
		case R.id.et_scanmyself_comm:
			Log.e("et_scanmyself_comm", "et_scanmyself_comm");
			ll_scanmyself_comm.setVisibility(View.GONE);
			imm.showSoftInput(et_scanmyself_comm, 0);
			isFaceShow = false;
			break;
		}
		return false;
	}

	/**
	 * Grid adapter for the activity's pictures; it creates a new 77dp square ImageView for each
	 * position instead of reusing convertView, and loads the thumbnail URL into it.
	 */
	private class MyAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			// Reports zero items while imgs is still null.
			if (imgs == null) {
				return 0;
			}
			return imgs.size();
		}

		@Override
		public Object getItem(int position) {
			return imgs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView iv = new ImageView(context);
			iv.setScaleType(ScaleType.FIT_XY);
			iv.setLayoutParams(new AbsListView.LayoutParams(DensityUtil
					.dip2px(context, 77), DensityUtil.dip2px(context, 77)));
			ImageLoader.getInstance().displayImage(
					imgs.get(position).getThumbImg(), iv,
					ImageLoadUtils.getfieldDisplayNoRudioImageOptions(context));
			return iv;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.e("onCheckedChanged", "onCheckedChanged");
		switch (buttonView.getId()) {
		case R.id.cb_yue_manage_join_con:
			isAgress=buttonView.isChecked();
			break;
		case R.id.cb_yue_manage_joinagain_con:
			isAgress=buttonView.isChecked();
			break;

		default:
			break;
		}
	}

}
