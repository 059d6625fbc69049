/*
 * Shows one circle post with its author, first image, comments and the strip of users who liked
 * it, and lets the viewer follow or unfollow the author, delete their own post, like or unlike it,
 * comment or reply with an emoji panel, and share a generated image. initRequestVo builds the
 * detail and like-list requests from the intent's "id" extra, initDataCallback builds the
 * callbacks that fill the page, and init binds the views, builds the emoji pager and fires both
 * requests. init uses the requests and callbacks that the first two hooks create, so those must
 * run first. dynamicDetailData, set by the detail callback, is the shared state that the click,
 * follow, like, delete and share handlers read and update. dycList backs the comment adapter and
 * is also read by reply and send.
 */
package com.android.dongsport.activity.sportcircle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.OthersHomePageActivity;
import com.android.dongsport.activity.sportcircle.lovelist.LoveListActivity;
import com.android.dongsport.adapter.FaceAdapter;
import com.android.dongsport.adapter.FacePageAdeapter;
import com.android.dongsport.adapter.sportcircle.dynamiclist.commentlist.DynamicCommentListAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.sportcircle.dynamicdetail.DynamicDetail;
import com.android.dongsport.domain.sportcircle.dynamicdetail.DynamicDetailData;
import com.android.dongsport.domain.sportcircle.dynamicdetail.comentlist.DynamicCommentList;
import com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist.LoveList;
import com.android.dongsport.domain.sportcircle.dynamicdetail.lovelist.LoveListDetail;
import com.android.dongsport.domain.sportcircle.dynamiclist.IssueImages;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.parser.sportcircle.DynamicDetailParse;
import com.android.dongsport.parser.sportcircle.lovelist.LoveListParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.CreatImageUtils;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.PopupWindowUtils;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.CirclePageIndicator;
import com.android.dongsport.view.EmojiconEditText;
import com.android.dongsport.view.JazzyViewPager;
import com.android.dongsport.view.JazzyViewPager.TransitionEffect;
import com.android.dongsport.view.MatrixImageView;
import com.android.dongsport.view.MyListView;
import com.android.dongsport.view.RoundImageView;
import com.android.dongsport.widget.CircleDynamicShareBoard;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 动态详情页
 */
public class DynamicDetailActivity extends BaseActivity implements
		OnTouchListener {

	/**
	 * Author avatar; a click opens that user's home page once the detail has loaded.
	 */
	private RoundImageView dyUserHeadImg;// 用户头像
	private TextView dyUserName;
	private TextView dyUserIssueTime;
	private TextView dyUserIssueTitle;// 动态标题
	/**
	 * Shows only the first image of the post; hidden when the post has no images, and a click
	 * opens it full screen.
	 */
	private ImageView dyUserIssueImg;
	private String circleName;
	/**
	 * Holds one of three icons: the own-post menu, already followed, or follow, chosen in
	 * showDynamicDetailInfo and swapped after a follow request succeeds.
	 */
	private ImageView dyUserAttent;// 是否关注
	private ImageView dyUserShare;
	private ImageView dyUserZan;
	private ImageView dyUserSex;
	private RelativeLayout comment;
	private MyListView commentList;
	/**
	 * Null until the detail callback runs, so click handlers that read it check for null first.
	 */
	private DynamicDetailData dynamicDetailData;

	private RequestVo dynamicDetailVo;// 发出请求Vo
	private DataCallback<DynamicDetail> dynamicDetailCallback;
	private DynamicCommentListAdapter dycAdapter;
	/**
	 * Taken from the "id" extra and used in the detail URL, the like-list URL and the link to the
	 * full like list.
	 */
	private String dynamicId;

	private DataCallback<LoveList> loveListCallback;
	// 聊天键盘
	private EmojiconEditText et_scanmyself_comm;
	private RelativeLayout rl_scanmyself_comm;
	private LinearLayout ll_scanmyself_comm;
	// 表情
	private JazzyViewPager faceViewPager;
	private Button sendComment;
	private RequestVo commentVo;
	/**
	 * Indexed by the stored face-effect preference in initFacePage, so that value must stay
	 * between 0 and 11 for these twelve entries.
	 */
	private TransitionEffect[] mEffects = { TransitionEffect.Standard,
			TransitionEffect.Tablet, TransitionEffect.CubeIn,
			TransitionEffect.CubeOut, TransitionEffect.FlipVertical,
			TransitionEffect.FlipHorizontal, TransitionEffect.Stack,
			TransitionEffect.ZoomIn, TransitionEffect.ZoomOut,
			TransitionEffect.RotateUp, TransitionEffect.RotateDown,
			TransitionEffect.Accordion, };
	/**
	 * True while the emoji panel is open; showImags toggles it, and closing the keyboard, sending
	 * or touching the input field reset it.
	 */
	private boolean isFaceShow = false;
	/**
	 * Emoji page now shown, kept up to date by the indicator listener and used to turn a grid
	 * position into an index in the full emoji list.
	 */
	private int currentPage = 0;
	/**
	 * Emoji keys in the face map's key order; getGridView indexes this list and the map's values
	 * with the same index.
	 */
	private List<String> keys = new ArrayList<String>();
	private InputMethodManager imm;
	/**
	 * Same list object handed to the comment adapter, so clearing it and adding to it changes what
	 * the list shows.
	 */
	private ArrayList<DynamicCommentList> dycList = new ArrayList<DynamicCommentList>();
	/**
	 * Set when a comment row is tapped so the next send posts a reply to that comment; cleared
	 * only after a comment posts.
	 */
	private boolean isClickItem;// 是对哪个发表评论
	/**
	 * Window attributes read by the back-key handler on the input field to tell whether the soft
	 * keyboard is requested visible.
	 */
	private WindowManager.LayoutParams params;
	/**
	 * Row of the tapped comment; issueComment reads the reply target's uid from dycList at this
	 * index.
	 */
	private int itemPosition;
	private CircleDynamicShareBoard dyShareBoard;
	private RequestVo loveListVo;
	private ArrayList<LoveListDetail> loveHeadList;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_dynamic_detail);
	}

	@Override
	protected void initRequestVo() {
		// getExtras() must be non-null and carry "id"; without extras this call throws.
		dynamicId = getIntent().getExtras().getString("id");
		String url = ConstantsDongSport.DYNAMIC_DETAIL_URL + "&id="
				+ dynamicId + "&curUid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId();
		// 动态详情Vo
		dynamicDetailVo = new RequestVo(url, DynamicDetailActivity.this, null,
				new DynamicDetailParse());
		// 动态详情点赞Vo 
		String loveListUrl = ConstantsDongSport.LOVE_LIST_URL+"&nid="+dynamicId;
		// Like-list request for the same post; it is sent on open and sent again after each like
		// or unlike succeeds.
		loveListVo=new RequestVo(loveListUrl, this, null, new LoveListParse());
	}

	@Override
	protected void initDataCallback() {
		// 动态详情页Callback
		dynamicDetailCallback = new DataCallback<DynamicDetail>() {

			@Override
			public void processData(DynamicDetail paramObject) {
				// A missing response, missing data or data that prints as "[]" leaves the page as
				// it is.
				if (paramObject != null
						&& paramObject.getResdata() != null
						&& !"[]".equals(paramObject.getResdata()
								.toString())) {
					dynamicDetailData = paramObject.getResdata();
					showDynamicDetailInfo(dynamicDetailData);
				}

			}
		};
		/** 动态详情页的点赞人数的处理请求callback */
		loveListCallback = new DataCallback<LoveList>() {

			@Override
			public void processData(LoveList paramObject) {
				// Only status "0" counts as success; any other status leaves the avatar strip
				// untouched.
				if (paramObject != null && "0".equals(paramObject.getStatus())) {
					if(paramObject.getResData()!=null){
					loveHeadList = paramObject.getResData();
					showHeadList(loveHeadList,paramObject);
					}else{
						// No like data: hide the count and all five avatar slots through
						// jugeShowLove(0).
						findViewById(R.id.tev_dynamic_detail_memberimg6).setVisibility(View.GONE);
						jugeShowLove(0);
					}
				}

			}
		};

	}
	
	
	/** 点赞的头像列表 */
	private void showHeadList(final ArrayList<LoveListDetail> data,LoveList loveList) {
		// Empty list hides the count and the first avatar and returns before any click handlers
		// are attached.
		if(data==null||data.isEmpty()){
			findViewById(R.id.tev_dynamic_detail_memberimg6).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1)).setVisibility(View.GONE);
			return;
		}
		findViewById(R.id.tev_dynamic_detail_memberimg6).setVisibility(View.VISIBLE);
		// The count view also works as the link to the full like list for this post.
		findViewById(R.id.tev_dynamic_detail_memberimg6).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {//进入点赞人列表
				Bundle extras=new Bundle();
				extras.putString("dynamicId", dynamicId);
				ActivityUtils.startActivityForExtras(DynamicDetailActivity.this, LoveListActivity.class, extras);
			}
		});
		jugeShowLove(data.size());
		// Loops over every liker but only indexes 0 to 4 match a case, so at most five avatars are
		// filled and extra entries fall to default.
		for (int i = 0; i < data.size(); i++) {
			switch (i) {
			case 0:
				RoundImageView view1=((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1));
				view1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(data.get(0).getLogo(), view1, ImageLoadUtils.getDisplayRudiosmallImageOptions(this));
				((TextView)findViewById(R.id.tev_dynamic_detail_memberimg6)).setText(""+loveList.getTotal());
				zanClickListner(data, view1, i);
				break;
			case 1:
				RoundImageView view2=((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg2));
				ImageLoader.getInstance().displayImage(data.get(1).getLogo(), view2, ImageLoadUtils.getDisplayRudiosmallImageOptions(this));
				zanClickListner(data, view2, i);
				break;
			case 2:
				RoundImageView view3=((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg3));
				ImageLoader.getInstance().displayImage(data.get(2).getLogo(), view3, ImageLoadUtils.getDisplayRudiosmallImageOptions(this));
				zanClickListner(data, view3, i);
				break;
			case 3:
				RoundImageView view4=((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg4));
				ImageLoader.getInstance().displayImage(data.get(3).getLogo(), view4, ImageLoadUtils.getDisplayRudiosmallImageOptions(this));
				zanClickListner(data, view4, i);
				break;
			case 4:
				RoundImageView view5=((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg5));
				ImageLoader.getInstance().displayImage(data.get(4).getLogo(), view5, ImageLoadUtils.getDisplayRudiosmallImageOptions(this));
				zanClickListner(data, view5, i);
				break;

			default:
				break;
			}
		}
	}

	/** 进入点赞人的主页 */
	public void zanClickListner(final ArrayList<LoveListDetail> data,RoundImageView view,final int index){
		view.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds the target from the liker's uid and nickname, and the check below keeps
				// the current user from opening their own page.
				User user=new User(data.get(index).getUid(), data.get(index).getNickName());
				user.setGroup(0);
				if(!user.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId()))
				ActivityUtils.startActivityForUser(DynamicDetailActivity.this, OthersHomePageActivity.class, user);
			}
		});
	}
	
	/**点赞头像显示的判断 */
	private void jugeShowLove(int size){
		// Sets how many of the five avatar slots are visible: 1 to 3 show that many, 4 shows four,
		// 5 or more shows all five, and 0 or a negative size hides them all.
		if(size==1){
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg2)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg3)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg4)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg5)).setVisibility(View.GONE);
		}else if(size==2){
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg2)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg3)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg4)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg5)).setVisibility(View.GONE);
		}else if(size==3){
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg2)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg3)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg4)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg5)).setVisibility(View.GONE);
		}else if(size>=4){
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg2)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg3)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg4)).setVisibility(View.VISIBLE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg5)).setVisibility(size>=5?View.VISIBLE:View.GONE);
		}else{
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg1)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg2)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg3)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg4)).setVisibility(View.GONE);
			((RoundImageView)findViewById(R.id.iv_dynamic_detail_memberimg5)).setVisibility(View.GONE);
		}
	}
	
	// 显示动态详细信息
	private void showDynamicDetailInfo(DynamicDetailData dntopicData) {
		// 判断是否为自己的动态或是否已关注
		if (dntopicData.getUid().equals(
				DongSportApp.getInstance().getSpUtil().getMyUserId())) {
			// Own post: the attent icon becomes a menu that only offers delete.
			dyUserAttent.setImageResource(R.drawable.qita);
			attentListener(dntopicData, 2);// 自己的
		} else if ("0".equals(dntopicData.getIsfollow())) {
			// Follow state "0" means already following; other values show the follow icon.
			dyUserAttent.setImageResource(R.drawable.circle_dynamic_yiguanzhu);
			attentListener(dntopicData, 1);// 已关注
		} else {
			dyUserAttent.setImageResource(R.drawable.circle_dynamic_attent);
			attentListener(dntopicData, 0);
		}
		// 点赞
		if ("0".equals(dntopicData.getIstop())) {
			// Like state "0" means the viewer has already liked the post.
			dyUserZan.setImageResource(R.drawable.circle_dynamic_yizan);
		} else {
			dyUserZan.setImageResource(R.drawable.circle_dynamic_zan);
		}
		// 发布时间
		String time = dntopicData.getCtime().substring(0, 4)
				+ "-"
				+ dntopicData.getCtime().substring(5, 7)
				+ "-"
				+ dntopicData.getCtime().substring(8, 10)
				+ " "
				+ dntopicData.getCtime().substring(11, 19);
		String currentTteme = TimeUtil.formatDisplayTime(time,
				"yyyy-MM-dd HH:mm:ss");
		dyUserIssueTime.setText(currentTteme);
		// 动态标题
		dyUserIssueTitle.setText(dntopicData.getContent());
		// 动态发表人昵称
		dyUserName.setText(dntopicData.getNickname());

		// 动态图片列表
		if (dntopicData.getImgs() == null
				|| dntopicData.getImgs().toString().equals("[]")) {
			dyUserIssueImg.setVisibility(View.GONE);
		} else {
			// Only the first image is displayed, in the unrounded style.
			ImageLoader.getInstance().displayImage(
					dntopicData.getImgs().get(0).getImg(), dyUserIssueImg,
					ImageLoadUtils.getDisplayNoRudioImageOptions(this));
		}
		// 动态发表人头像
		ImageLoader.getInstance().displayImage(dntopicData.getLogo(),
				dyUserHeadImg,
				ImageLoadUtils.getDisplayNoRudioImageOptions(this));
		// 动态发表人性别
		if ("2".equals(dntopicData.getSex())) {
			// Sex values other than "1" or "2" leave the icon as the layout default.
			dyUserSex.setImageResource(R.drawable.nvsheng);
		} else if ("1".equals(dntopicData.getSex())) {
			dyUserSex.setImageResource(R.drawable.nansheng);
		}
		ImageView emptyView = (ImageView) findViewById(R.id.iv_dynamic_detail_comment_empty);
		// 评论列表
		if (dntopicData.getCdata() != null) {
			// Adds to the existing list rather than replacing it, which is why issueComment clears
			// dycList before loading again.
			dycList.addAll(dntopicData.getCdata());
			((TextView) findViewById(R.id.tv_dynamic_detail_commentsize))
			.setText("全部评论  " + dycList.size());
			// A new adapter is created on every load, so the list always reflects the newest data.
			dycAdapter = new DynamicCommentListAdapter(
					DynamicDetailActivity.this, dycList);
			commentList.setAdapter(dycAdapter);
			// The empty view appears whenever the adapter has no rows, including when no comment
			// data came back at all.
			commentList.setEmptyView(emptyView);
		} else {
			((TextView) findViewById(R.id.tv_dynamic_detail_commentsize))
			.setText("全部评论  0");
			commentList.setEmptyView(emptyView);
		}

	}

	/**
	 * type is checked only for 2 (own post); for other posts the branch is chosen from the live
	 * follow state at click time, so it follows updates from dealWithAttentMethod.
	 */
	private void attentListener(final DynamicDetailData dydData, final int type) {
		// 圈子首页，关注
		dyUserAttent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each action needs a logged-in user; without one a login prompt shows and nothing
				// else happens.
				if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
						.getMyUserId())) {
					DialogUtils.loginJugeDialog(DynamicDetailActivity.this);
					return;
				}
				if (type == 2) {// 自己发的动态，删除动态
					deleteDialg(dydData);
				} else if ("0".equals(dydData.getIsfollow())) {// 已关注
					callAttentionMethod(dydData);
				} else if ("1".equals(dydData.getIsfollow())
						|| "-1".equals(dydData.getIsfollow())) {// 未关注，直接关注
					dealWithAttentMethod(dydData, 0);
				}
			}
		});

	}

	/** 取消关注 */
	private void callAttentionMethod(final DynamicDetailData dydData) {
		// Reuses the edit popup layout and relabels its delete button as the follow action.
		final PopupWindowUtils popUtils = new PopupWindowUtils();
		popUtils.showPopuWindows(context, dyUserAttent,
				R.layout.allphoto_longclick_edit_popwindow);
		// 根据关注状态设置按钮文字
		if ("0".equals(dynamicDetailData.getIsfollow())) {
			((TextView) popUtils.getCustView().findViewById(
					R.id.tv_edit_delete)).setText("取消关注");
		} else {
			((TextView) popUtils.getCustView().findViewById(
					R.id.tv_edit_delete)).setText("关注");
		}
		popUtils.getCustView().findViewById(R.id.tv_edit_delete)
		.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the state again at tap time: following sends type 1 (unfollow), anything
				// else sends type 0 (follow).
				if ("0".equals(dynamicDetailData.getIsfollow())) {
					dealWithAttentMethod(dydData, 1);
				} else {
					dealWithAttentMethod(dydData, 0);
				}
				popUtils.dismiss();
			}
		});
		popUtils.getCustView().findViewById(R.id.tv_edit_cancel)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popUtils.dismiss();
			}
		});
	}

	/** 删除动态 */
	private void deleteDialg(final DynamicDetailData data) {
		// Same popup layout as the follow menu, but its delete button deletes the post.
		final PopupWindowUtils popUtils = new PopupWindowUtils();
		popUtils.showPopuWindows(context, dyUserAttent,
				R.layout.allphoto_longclick_edit_popwindow);
		popUtils.getCustView().findViewById(R.id.tv_edit_delete)
		.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteDynamicMethod(data);
				popUtils.dismiss();
			}
		});
		popUtils.getCustView().findViewById(R.id.tv_edit_cancel)
		.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popUtils.dismiss();
			}
		});
	}

	// 处理关注和取消
	private void dealWithAttentMethod(final DynamicDetailData dydData,
			final int type) {

		// status carries the requested action: 0 follows, 1 unfollows. uid is the viewer and byuid
		// the post's author.
		String watchUrl = "http://api.app.example/v1/atten/oper"
				+ ConstantsDongSport.SERVER_URL_add + "&uid="
				+ DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "&byuid=" + dydData.getUid() + "&status=" + type;
		AsyncHttpClient client = new AsyncHttpClient();
		Log.d("CircleDynamicListAdapte", "watchUrl:" + watchUrl);
		client.get(watchUrl, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					String resultStr = new String(arg2);
					JSONObject obj = new JSONObject(resultStr);
					// Only status "0" updates the icon and the cached follow state; a failed
					// request or a parse error leaves both unchanged.
					if ("0".equals(obj.optString("status"))) {
						if (type == 0) {
							dyUserAttent
							.setImageResource(R.drawable.circle_dynamic_yiguanzhu);
							// Storing "0" (following) makes the next tap open the unfollow popup
							// instead of following again.
							dydData.setIsfollow("0");
						} else {
							dyUserAttent
							.setImageResource(R.drawable.circle_dynamic_attent);
							dydData.setIsfollow("1");
						}
					}
				} catch (JSONException e) {
					L.i("printPackageMessage  err ="+e.getMessage() );
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}
		});
	}

	/** 删除动态 */
	private void deleteDynamicMethod(final DynamicDetailData data) {
		// Deletes by the post's server id, not by the intent's id extra.
		String url = ConstantsDongSport.DELETE_CIRCLE_DYNAMIC_URL + "&id="
				+ data.getId();
		AsyncHttpClient client = new AsyncHttpClient();
		Log.d("CircleDynamicListAdapte", "deleteDynamicUrl:" + url);
		client.get(url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				String resultStr = new String(arg2);
				try {
					JSONObject object = new JSONObject(resultStr);
					if ("0".equals(object.getString("status"))) {
						Toast.makeText(context, "动态删除成功", Toast.LENGTH_SHORT)
						.show();
						// Result code 101010 lets the activity that opened this page know the post
						// is gone before the page finishes.
						setResult(101010);
						finish();
					}
				} catch (JSONException e) {
					L.i("printPackageMessage  err ="+e.getMessage() );
				}

			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}

		});
	}

	@Override
	protected void init() {
		// topbar
		circleName = getIntent().getExtras().getString("circleName");
		((TextView) findViewById(R.id.tv_dynamic_detail_circlename)).setText(circleName);
		// Dynamic
		dyUserHeadImg = (RoundImageView) findViewById(R.id.riv_dynamic_detail_headimg);
		dyUserName = (TextView) findViewById(R.id.tv_dynamic_detail_pname);
		dyUserIssueTime = (TextView) findViewById(R.id.tv_dynamic_detail_itime);
		dyUserIssueImg = (ImageView) findViewById(R.id.iv_dynamic_detail_issueimg);
		dyUserIssueTitle = (TextView) findViewById(R.id.tv_dynamic_detail_issuetitle);
		dyUserAttent = (ImageView) findViewById(R.id.iv_dynamic_detail_attent);
		dyUserZan = (ImageView) findViewById(R.id.iv_dynamic_detail_zan);
		dyUserShare = (ImageView) findViewById(R.id.iv_dynamic_detail_share);
		dyUserSex = (ImageView) findViewById(R.id.iv_dynamic_detail_sex);

		comment = (RelativeLayout) findViewById(R.id.rl_dynamic_detail_comment);
		commentList = (MyListView) findViewById(R.id.mlv_dynamic_detail_commentlist);
		// The face map's keys are copied once so emoji indexes can look up their text keys in the
		// same order as the map's values.
		Set<String> key = DongSportApp.getInstance().getFaceMap()
				.keySet();
		keys.addAll(key);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		et_scanmyself_comm = (EmojiconEditText) findViewById(R.id.et_dynamic_detail_comm);
		rl_scanmyself_comm = (RelativeLayout) findViewById(R.id.rl_dynamic_detail_comm);
		ll_scanmyself_comm = (LinearLayout) findViewById(R.id.ll_dynamic_detail_comm);
		faceViewPager = (JazzyViewPager) findViewById(R.id.vp_dynamic_detail_face);
		params = getWindow().getAttributes();
		// Back while the keyboard is requested visible, the emoji panel is open or the input bar
		// is visible closes the bar and the panel and consumes the key; otherwise back goes on as
		// usual.
		et_scanmyself_comm.setOnKeyListener(new OnKeyListener() {

			@Override
			public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
				if (arg1 == KeyEvent.KEYCODE_BACK) {
					if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
							|| isFaceShow
							|| rl_scanmyself_comm.getVisibility() == View.VISIBLE) {
						isFaceShow = false;
						rl_scanmyself_comm.setVisibility(View.GONE);
						ll_scanmyself_comm.setVisibility(View.GONE);
						return true;
					}
				}
				return false;
			}
		});
		// Built before the flag check so the emoji panel already exists and is hidden when the
		// input bar may open straight away.
		initFacePage();

		try {// flag为1时直接进入评论输入状态
			// Extra "flag" equal to "1" opens the comment input and keyboard at once; a missing
			// flag is null and does not match.
			if ("1".equals(getIntent().getExtras().getString("flag"))) {
				comment.setVisibility(View.GONE);
				et_scanmyself_comm.requestFocus();
				rl_scanmyself_comm.setVisibility(View.VISIBLE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		} catch (NullPointerException e) {
			L.i("printPackageMessage  err ="+e.getMessage() );
		}
		sendComment = (Button) findViewById(R.id.bn_dynamic_detail_send_btn);
		commentList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				comment.setVisibility(View.GONE);
				et_scanmyself_comm.requestFocus();

				rl_scanmyself_comm.setVisibility(View.VISIBLE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				// Sets the reply hint from the tapped row and records the row so issueComment
				// sends a reply to that comment's author.
				et_scanmyself_comm.setHint("回复" + dycList.get(arg2).getNickname()
						+ ":");
				isClickItem = true;
				itemPosition = arg2;
			}
		});
		// 请求动态详情和点赞列表
		getDataForServer(dynamicDetailVo, dynamicDetailCallback);
		getDataForServer(loveListVo, loveListCallback);

	}

	@Override
	protected void initListener() {
		// topbar
		comment.setOnClickListener(this);
		findViewById(R.id.tv_dynamic_detail_circlename).setOnClickListener(this);
		findViewById(R.id.iv_dynamic_detail_back).setOnClickListener(this);
		// comment
		findViewById(R.id.sv_dynamic_detail_content).setOnTouchListener(
				new OnTouchListener() {

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Any touch on the content area returns to the plain comment bar and hides
						// the keyboard; returning false lets the scroll view still scroll.
						comment.setVisibility(View.VISIBLE);
						imm.hideSoftInputFromWindow(
								et_scanmyself_comm.getWindowToken(), 0);
						rl_scanmyself_comm.setVisibility(View.GONE);
						return false;
					}
				});
		// Routes touches on the input field to the activity's onTouch, which closes the emoji
		// panel.
		et_scanmyself_comm.setOnTouchListener(this);
		sendComment.setOnClickListener(this);
		findViewById(R.id.iv_dynamic_detail_comm).setOnClickListener(this);
		dyUserShare.setOnClickListener(this);
		dyUserZan.setOnClickListener(this);
		dyUserIssueImg.setOnClickListener(this);
		dyUserHeadImg.setOnClickListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the page closes the emoji panel and keyboard so neither is still open on return.
		ll_scanmyself_comm.setVisibility(View.GONE);
		isFaceShow = false;
		imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_dynamic_detail_back:
			finish();
			break;
		case R.id.tv_dynamic_detail_circlename:
			// Clicks that need post data do nothing until the detail has loaded.
			if (dynamicDetailData == null) break;
			Bundle extras=new Bundle();
			extras.putString("groupId", dynamicDetailData.getGroupid());// 点击社团名称，进入社团详情
			// Opens the circle's page using the post's group id.
			ActivityUtils.startActivityForExtras(this, CircleDynamicActivity.class, extras);
			break;
		case R.id.rl_dynamic_detail_comment:
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
					.getMyUserId())) {
				DialogUtils.loginJugeDialog(DynamicDetailActivity.this);
				return;
			}
			comment.setVisibility(View.GONE);
			et_scanmyself_comm.requestFocus();

			rl_scanmyself_comm.setVisibility(View.VISIBLE);
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		// The emoji button toggles the panel rather than only opening it.
		case R.id.iv_dynamic_detail_comm:
			showImags();
			break;
		case R.id.bn_dynamic_detail_send_btn:
			// issueComment reads the input text, so it must run before the field is cleared below.
			issueComment();
			comment.setVisibility(View.VISIBLE);
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			rl_scanmyself_comm.setVisibility(View.GONE);
			et_scanmyself_comm.setText("");
			break;
		case R.id.riv_dynamic_detail_headimg:
			if (dynamicDetailData == null) break;
			// Uses a display name from NameUtils instead of the raw nickname, and as with likers
			// the current user's own avatar opens nothing.
			User user=new User(dynamicDetailData.getUid(), NameUtils.getName(dynamicDetailData.getNickname(), dynamicDetailData.getUid()),dynamicDetailData.getLogo(), 0, "");
			if(!user.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId()))
			ActivityUtils.startActivityForUser(this, OthersHomePageActivity.class, user);
			break;
		case R.id.iv_dynamic_detail_share:
			shareDynamicMethod();
			break;
		case R.id.iv_dynamic_detail_zan:
			if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil()
					.getMyUserId())) {
				DialogUtils.loginJugeDialog(context);
				return;
			}
			if (dynamicDetailData == null) break;
			// Already liked ("0") sends type 1 to unlike; otherwise type 0 likes.
			if ("0".equals(dynamicDetailData.getIstop())) {
				likeMethod(1);
			} else {
				likeMethod(0);
			}
			break;
		case R.id.iv_dynamic_detail_issueimg:
			showBigImage();
			break;
		}
	}

	private void likeMethod(final int type) {
		// status carries the action: 0 likes, 1 unlikes, for this viewer (uid) and post (nid).
		String url = ConstantsDongSport.DIAN_ZAN_URL
				+ "&uid="
				+ DongSportApp.getInstance().getSpUtil()
				.getMyUserId() + "&nid="
				+ dynamicDetailData.getId() + "&status=" + type;
		AsyncHttpClient client = new AsyncHttpClient();
		Log.d("CircleDynamicListAdapte", "dianzanUrl:" + url);
		client.get(context, url, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				try {
					JSONObject object = new JSONObject(new String(arg2));
					if ("0".equals(object.getString("status"))) {
						// Type 0 (like) stores "0" and type 1 (unlike) stores "1", matching how
						// showDynamicDetailInfo reads the like state.
						if (type == 0) {
							dyUserZan
							.setImageResource(R.drawable.circle_dynamic_yizan);
							dynamicDetailData.setIstop("0");
						} else {
							dyUserZan
							.setImageResource(R.drawable.circle_dynamic_zan);
							dynamicDetailData.setIstop("1");
						}
						// Loads the like list again so the avatar strip and count show the change.
						getDataForServer(loveListVo, loveListCallback);
					}
				} catch (JSONException e) {
					L.i("printPackageMessage  err ="+e.getMessage() );
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
			}
		});
	}

	// 显示大图
	private void showBigImage() {
		// Shows the post's first image full screen in a popup; any touch on its root layout
		// dismisses it.
		final PopupWindowUtils pop = new PopupWindowUtils();
		pop.showPopuWindows(this, dyUserIssueImg,
				R.layout.dynamic_detail_show_bigimg);
		final MatrixImageView view = (MatrixImageView) pop.getCustView()
				.findViewById(R.id.miv_dynamic_detail_showbigImg);
		ImageLoader.getInstance().displayImage(
				dynamicDetailData.getImgs().get(0).getImg(), view,
				ImageLoadUtils.getDisplayNoRudioImageOptions(this));
		pop.getCustView()
		.findViewById(R.id.rl_dynamic_detail_showbigImg)
		.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				pop.dismiss();
				return false;
			}
		});

	}

	/** 分享动态 */
	@SuppressWarnings("deprecation")
	private void shareDynamicMethod() {
		// Sharing always builds a fresh image first; createImg calls shareIssueImage when the
		// image is ready.
		createImg();
	}

	/** 分享已生成的动态图片 */
	@SuppressWarnings("deprecation")
	private void shareIssueImage() {
		HashMap<String, String> idTobilishMap = new HashMap<String, String>();
		// Shares the fixed issue.jpg file in the /sdcard directory; if that file is missing, a
		// toast asks the user to try again.
		File file = new File("/sdcard/" + "issue" + ".jpg");
		if (file.exists()) {
			dyShareBoard = UmengShareUtils.postCircleDynamicShare(
					(Activity) context, idTobilishMap, file);
		} else {
			Toast.makeText(context, "获取图片失败，请稍后再试", Toast.LENGTH_SHORT).show();
		}
	}

	// 生成动态分享图片
	@SuppressWarnings("deprecation")
	public void createImg() {
		// Three cases: image and text use getTextAndImage, image without text uses getImage, and
		// no images build a text-only image right away without a download.
		if (dynamicDetailData.getImgs() != null && dynamicDetailData.getImgs().size() != 0) {
			if (!TextUtils.isEmpty(dynamicDetailData.getContent())) {
				new Handler().post(new Runnable() {
					public void run() {
						// Downloads the post's first image; on success it is decoded, passed
						// through ysBitmap and combined with the text and nickname before sharing.
						new AsyncHttpClient().get(dynamicDetailData.getImgs()
								.get(0).getImg(), new AsyncHttpResponseHandler() {
									public Bitmap bm;

									@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
									@Override
									public void onSuccess(int arg0,
											Header[] arg1, byte[] arg2) {
										bm = CreatImageUtils.ysBitmap(BitmapFactory
												.decodeByteArray(arg2, 0,
														arg2.length));
										CreatImageUtils.getTextAndImage(
												context, bm,
												dynamicDetailData.getContent(),
												dynamicDetailData.getNickname());
										shareIssueImage();
									}

									// A failed download does nothing, so no share board opens.
									@Override
									public void onFailure(int arg0,
											Header[] arg1, byte[] arg2,
											Throwable arg3) {
									}
								});
					}
				});
			} else {
				new Handler().post(new Runnable() {
					public void run() {
						new AsyncHttpClient().get(dynamicDetailData.getImgs()
								.get(0).getImg(), new AsyncHttpResponseHandler() {
									public Bitmap bm;

									@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
									@Override
									public void onSuccess(int arg0,
											Header[] arg1, byte[] arg2) {
										// Same download path as above, but the picture is combined
										// only with the nickname because there is no text.
										bm = CreatImageUtils.ysBitmap(BitmapFactory
												.decodeByteArray(arg2, 0,
														arg2.length));
										CreatImageUtils.getImage(context, bm,
												dynamicDetailData.getNickname());
										shareIssueImage();
									}

									@Override
									public void onFailure(int arg0,
											Header[] arg1, byte[] arg2,
											Throwable arg3) {
									}
								});
					}
				});
			}
		} else {
			// No image to fetch, so the image is built and shared in one synchronous step.
			CreatImageUtils.getTextImage(context,
					dynamicDetailData.getContent(),
					dynamicDetailData.getNickname());
			shareIssueImage();
		}
	}

	// 发表评论
	private void issueComment() {
		// goId 0 with a null aid posts a top-level comment; a tapped row switches to goId 1 with
		// that comment author's uid as aid.
		int goId = 0;
		String aid = null;
		if (isClickItem) {
			goId = 1;// 对评论回复设置goto=1
			aid = dycList.get(itemPosition).getUid();
		}
		String issueCommentUrl = "http://api.app.example/v1/ysport/addComment"
				+ ConstantsDongSport.SERVER_URL_add + "&cInfoType=1";
		commentVo = new RequestVo(issueCommentUrl, context,
				ParamsMapUtils.yueComment(context, DongSportApp.getInstance()
						.getSpUtil().getMyUserId(), dynamicDetailData.getId(),
						Integer.toString(goId), et_scanmyself_comm.getText()
						.toString().trim(), aid), new MapStatusAndIdParse());
		// The reply is sent as form parameters built by ParamsMapUtils, and the response is parsed
		// into a status map.
		getDataForServer(commentVo, new DataCallback<Map<String, String>>() {

			@Override
			public void processData(Map<String, String> paramObject) {

				if (paramObject != null && "0".equals(paramObject.get("status"))) {
					Toast.makeText(context, "发表评论成功", Toast.LENGTH_SHORT).show();
					et_scanmyself_comm.setText("");
					ll_scanmyself_comm.setVisibility(View.GONE);
					isFaceShow = false;
					// Clearing before the reload stops showDynamicDetailInfo's addAll from showing
					// every comment twice.
					dycList.clear();
					getDataForServer(dynamicDetailVo, dynamicDetailCallback);
					// Reset only on success, so a failed reply keeps its target for the next send.
					isClickItem = false;
				}
			}
		});
	}

	@Override
	public void onBackPressed() {
		// When the input method manager reports active, back works as usual; otherwise it restores
		// the comment bar and hides the input bar and emoji panel.
		if (imm.isActive()) {
			super.onBackPressed();
		} else {
			comment.setVisibility(View.VISIBLE);
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			rl_scanmyself_comm.setVisibility(View.GONE);
			ll_scanmyself_comm.setVisibility(View.GONE);
		}
	}

	private void showImags() {
		// Opening hides the keyboard first so the panel and keyboard are not shown together; a
		// second tap closes the panel.
		if (!isFaceShow) {
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			try {
				// Blocks the UI thread for 80 ms so the keyboard can begin closing before the
				// panel appears.
				Thread.sleep(80);// 等待输入法收起
			} catch (InterruptedException e) {
				L.i("printPackageMessage  err=" + e.getMessage());
			}
			ll_scanmyself_comm.setVisibility(View.VISIBLE);
			isFaceShow = true;
		} else {
			ll_scanmyself_comm.setVisibility(View.GONE);
			isFaceShow = false;
		}
	}

	private void initFacePage() {
		List<View> views = new ArrayList<View>();
		// Three emoji pages, each a grid built by getGridView for its page number.
		for (int i = 0; i < 3; i++) {
			views.add(getGridView(i));
		}

		FacePageAdeapter adapter = new FacePageAdeapter(views, faceViewPager);
		faceViewPager.setAdapter(adapter);
		faceViewPager.setCurrentItem(currentPage);
		// The transition effect comes from a stored preference used as an index into mEffects.
		faceViewPager.setTransitionEffect(mEffects[DongSportApp.getInstance()
		                                           .getSpUtil().getFaceEffect()]);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.cpi_dynamic_detail_indicator);
		indicator.setViewPager(faceViewPager);
		adapter.notifyDataSetChanged();
		ll_scanmyself_comm.setVisibility(View.GONE);
		// Page changes go through the indicator, which keeps currentPage correct for the grid
		// click index math.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageSelected(int position) {
				currentPage = position;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Builds one 7-column emoji page; FaceAdapter gets the page number i to choose which emojis
	 * the page shows.
	 */
	private GridView getGridView(final int i) {
		GridView gv = new GridView(this);
		gv.setNumColumns(7);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(Color.TRANSPARENT);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		gv.setGravity(Gravity.CENTER);
		gv.setAdapter(new FaceAdapter(this, i));
		// Blocks drag gestures on the grid so horizontal swipes go to the pager, not the grid.
		gv.setOnTouchListener(forbidenScroll());
		gv.setOnItemClickListener(new OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long arg3) {
				// Turns a page-local position into a global one: page 2, position 3 gives 2 *
				// DongSportApp.NUM + 3, which indexes both the map's values and keys.
				int index = currentPage * DongSportApp.NUM + pos;

				// Relies on the map's values and keySet iterating in the same order so the picture
				// and key at one index belong together.
				Bitmap faceBitmap = BitmapFactory.decodeResource(
						getResources(),
						(Integer) DongSportApp.getInstance().getFaceMap()
						.values().toArray()[index]);
				if (faceBitmap != null) {

					int h = faceBitmap.getHeight();
					int w = faceBitmap.getWidth();

					// Scales to a 75 by 75 square without keeping the aspect ratio: a 150 by 100
					// bitmap gets scaleW 0.5 and scaleH 0.75.
					float newWH = 75;
					// 计算缩放比例
					float scaleW = newWH / w;
					float scaleH = newWH / h;

					Matrix matrix = new Matrix();
					matrix.postScale(scaleW, scaleH);
					// 得到新的图片
					faceBitmap = Bitmap.createBitmap(faceBitmap, 0, 0, w, h,
							matrix, true);

					ImageSpan span = new ImageSpan(DynamicDetailActivity.this,
							faceBitmap);
					String faceKey = keys.get(index);

					// The span covers the whole key text, so the field shows the picture while
					// getText still returns the key string that is sent.
					SpannableString spanString = new SpannableString(faceKey);
					spanString.setSpan(span, 0, faceKey.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					et_scanmyself_comm.append(spanString);
				} else {
					// If the picture cannot be decoded, the plain key text is inserted at the
					// cursor instead of the picture.
					String fce = keys.get(index);

					String oriText = et_scanmyself_comm.getText().toString();
					int selectionStart = et_scanmyself_comm.getSelectionStart();

					StringBuilder stringBuilder = new StringBuilder(oriText);
					stringBuilder.insert(selectionStart, fce);

					et_scanmyself_comm.setText(stringBuilder.toString());
					// Moves the cursor to just after the inserted key: text "ab" with the cursor
					// at 1 and a 4-character key leaves the cursor at 5.
					et_scanmyself_comm
					.setSelection(selectionStart + fce.length() + "".length());
				}
			}
		});
		return gv;
	}

	private OnTouchListener forbidenScroll() {
		return new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// Only ACTION_MOVE is consumed, so taps still reach the grid and fire item clicks.
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		};
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent event) {

		switch (arg0.getId()) {
		// Touching the input field closes the emoji panel and asks for the keyboard; returning
		// false lets the field still handle the touch.
		case R.id.et_dynamic_detail_comm:
			ll_scanmyself_comm.setVisibility(View.GONE);
			imm.showSoftInput(et_scanmyself_comm, 0);
			isFaceShow = false;
			break;
		}
		return false;
	}

}
