/*
 * Shows the detail page of one sport meetup and lets the viewer collect it, share it, sign up for
 * it, chat with the organiser and post comments or replies. The page loads when init sends the
 * detail request vo through dataCallback, so both must be built before init runs. That callback
 * stores the result in detail, fills the list header, and then sends two more requests: one for
 * the viewer's sign-up state and one for the collect state. Most click handlers read detail, so
 * they do nothing until the first load succeeds. The comment bar works with an emoji pager whose
 * picks are added to the edit text as image spans. The fields commentType, auid and pos decide
 * whether a comment is top-level or a reply to a list row.
 */
package com.android.dongsport.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.preorder.venue.VenueDetailActivity;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupMessageActivity;
import com.android.dongsport.activity.yuesport.YueJoinManagerActivity;
import com.android.dongsport.adapter.FaceAdapter;
import com.android.dongsport.adapter.FacePageAdeapter;
import com.android.dongsport.adapter.yuesport.ScanMySelfAdapter;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.BaseDemain;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.yuesport.YueActiveDetail;
import com.android.dongsport.domain.yuesport.YueDetailCData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.parser.YueActiveDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageLoadUtils;
import com.android.dongsport.utils.MD5;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.CirclePageIndicator;
import com.android.dongsport.view.JazzyViewPager;
import com.android.dongsport.view.JazzyViewPager.TransitionEffect;
import com.android.dongsport.view.RefreshListView;
import com.android.dongsport.widget.YueCustomShareBoard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements OnTouchListener so that one onTouch method serves both the comment list and the
 * comment edit text. onClick overrides a method declared in BaseActivity and handles every view
 * that initListener registers.
 */
public class ScanMySelfActivity extends BaseActivity implements OnTouchListener {
	private EditText et_scanmyself_comm;
	private ScanMySelfAdapter adapter;
	private TextView tv_scanmyself_name, tv_scanmyself_title, tv_scanmyself_diatance, tv_scanmyself_fee, tv_scanmyself_desc, tv_scanmyself_time, tv_scanmyself_phone;
	private TextView tv_scanmyself_sex_age, tv_scanmyself_baoming, tv_scanmyself_sporttypeimg, tv_scanmyself_yaoqing, tv_scanmyself_view, tv_scanmyself_manager;
	private TextView tv_scanmyself_discuzz, tv_scanmyself_chat;
	/**
	 * Filled in init from the key set of the app's face map. An emoji grid position is turned into
	 * an index that is used both here and in that map's values(), so it depends on the key set and
	 * the value collection of the same unchanged map iterating in the same order.
	 */
	private List<String> keys;
	private RefreshListView lv_scanmyself;
	private LinearLayout ll_scanmyself_comm;
	private ImageView iv_scanmyself_love;
	/**
	 * True while the emoji panel ll_scanmyself_comm is visible. showImags toggles it, and onPause,
	 * onTouch, the back key and a successful send all reset it to false.
	 */
	private boolean isFaceShow = false;
	private JazzyViewPager faceViewPager;
	private ImageView im_scanmyself_headimg;
	/**
	 * Emoji page currently shown. The indicator's page listener updates it, and grid clicks use it
	 * to compute the index of the chosen emoji.
	 */
	private int currentPage = 0;
	/**
	 * Taken from the "from" intent extra. The value "browser" makes goToHome open SportActivity
	 * instead of only finishing.
	 */
	private String from;
	/**
	 * Display name of the organiser, set in dataCallback. It is either the nickname or the
	 * fallback prefix plus the MD5 of the uid, and the head-image click uses it to build a User.
	 */
	private String name;
	private InputMethodManager imm;
	private ArrayList<YueDetailCData> cDatas;
	/**
	 * Indexed by mSpUtil.getFaceEffect() in initFacePage, so the stored setting must lie in 0..11
	 * to match the twelve entries.
	 */
	private TransitionEffect[] mEffects = { TransitionEffect.Standard, TransitionEffect.Tablet, TransitionEffect.CubeIn, TransitionEffect.CubeOut, TransitionEffect.FlipVertical,
			TransitionEffect.FlipHorizontal, TransitionEffect.Stack, TransitionEffect.ZoomIn, TransitionEffect.ZoomOut, TransitionEffect.RotateUp, TransitionEffect.RotateDown,
			TransitionEffect.Accordion };
	/**
	 * 0 means a top-level comment and 1 means a reply to a list row. It is sent as a string with
	 * the addComment request.
	 */
	private int commentType = 0;
	/**
	 * Uid of the comment author being replied to. It is empty for a top-level comment and is set
	 * from cDatas when a list row is tapped.
	 */
	private String auid = "";
	/**
	 * Text shown on the manager view for the viewer's sign-up state, chosen from the status
	 * request's response code.
	 */
	private String status = "";
	private ImTag imtag;
	private SharePreferenceUtil mSpUtil;
	private User u;
	/**
	 * vo is the detail request. It is built once in initRequestVo and sent again after a
	 * successful comment, so the whole page reloads.
	 */
	private RequestVo vo, commentVo, ysportJoinVo, ysportUnJoinVo, hdcollectVo;
	private DataCallback<BaseDemain<YueActiveDetail>> dataCallback;
	private RelativeLayout rl_scanmyself_comm;
	/**
	 * Collect state of this meetup for the current user. It is set from the status request in
	 * dataCallback and flipped by the love toggle.
	 */
	private boolean hdcollect = false;
	/**
	 * One dialog reference is shared by the unlove confirm and the three join dialogs.
	 * itemsOnClick and the unlove handler dismiss whichever one is showing.
	 */
	private Dialog dialog;
	private WindowManager.LayoutParams params;
	private YueActiveDetail detail;
	/**
	 * List position of the last row replied to. After a reload, dataCallback scrolls back to it; 0
	 * (the header) means no scroll.
	 */
	private int pos = 0;
	private YueCustomShareBoard shareBoard;
	protected UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	/**
	 * Share parameters, filled in dataCallback. Until the first successful load the map is empty,
	 * and the share button passes it as it is.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	public void onBackPressed() {
		// Back first closes an open share board and only leaves the page when no board is showing.
		if (shareBoard != null && shareBoard.isShowing()) {
			shareBoard.dismiss();
		} else {
			goToHome();
			super.onBackPressed();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the emoji panel and the keyboard so they are not open when the page comes back.
		ll_scanmyself_comm.setVisibility(View.GONE);
		isFaceShow = false;
		imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_scanmyself_close:
			goToHome();
			break;
		case R.id.iv_scanmyself_share:
			// The board is kept so onBackPressed can dismiss it.
			shareBoard = UmengShareUtils.postYueShare(ScanMySelfActivity.this, map);
			break;
		case R.id.iv_scanmyself_love:
			// detail stays null until the first successful load, so actions that need its ids do
			// nothing before then.
			if (detail == null) {
				break;
			}
			// When the meetup is already collected, a confirm dialog is shown first and the love
			// request goes out with status=1. Otherwise the love request goes out at once with
			// status=0. In both cases only a response status of "0" changes hdcollect and swaps
			// the icon.
			if (hdcollect) {
				dialog = DialogUtils.showYueUnLove(this, new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						getDataForServer(
								new RequestVo("http://api.app-backend.example/v1/ysport/love" + ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&id="
										+ detail.getId() + "&type=0&status=1", context, null, new MapStatusAndIdParse()), new DataCallback<Map<String, String>>() {
									@Override
									public void processData(Map<String, String> data) {
										if (data != null && data.get("status").equals("0")) {
											Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
											hdcollect = false;
											iv_scanmyself_love.setImageResource(R.drawable.ic_love);
										}
									}
								});
					}
				});
			} else {
				getDataForServer(new RequestVo("http://api.app-backend.example/v1/ysport/love" + ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&id="
						+ detail.getId() + "&type=0&status=0", context, null, new MapStatusAndIdParse()), new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						if (data != null && data.get("status").equals("0")) {
							Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
							hdcollect = true;
							iv_scanmyself_love.setImageResource(R.drawable.ic_aixin);
						}
					}
				});
			}
			break;
		case R.id.tv_scanmyself_fielddetail:
			if (detail == null) {
				break;
			}
			ActivityUtils.startActivityForStringData(this, "venueId", VenueDetailActivity.class, detail.getVid());
			break;
		case R.id.tv_scanmyself_comm:
			// A comment started from the bar is always top-level, so any reply target left from a
			// tapped row is cleared.
			commentType = 0;
			auid = "";
			rl_scanmyself_comm.setVisibility(View.VISIBLE);
			et_scanmyself_comm.requestFocus();
			// toggleSoftInput flips the keyboard's visibility rather than forcing it open.
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		case R.id.im_scanmyself_headimg:
			if (detail == null) {
				break;
			}
			u = new User(detail.getUid(), name, detail.getLogo(), 0, "");
			// Tapping the organiser's head opens their home page only when the organiser is not
			// the current user.
			if (!u.getUserId().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				ActivityUtils.startActivityForUser(this, OthersHomePageActivity.class, u);
			}
			break;
		case R.id.tv_scanmyself_chat:
			// Private chat opens only with another user. NameUtils supplies the title from the
			// nickname with the uid as fallback.
			if (detail != null && !detail.getUid().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
				RongIM.getInstance().startConversation(this, Conversation.ConversationType.PRIVATE, detail.getUid(), NameUtils.getName(detail.getNickName(), detail.getUid()));
			}
			break;
		case R.id.iv_scanmyself_comm:
			showImags();
			break;
		case R.id.bn_scanmyself_send_btn:
			if (detail == null) {
				break;
			}
			// Text that is empty after trimming is rejected with a toast, and the trimmed text is
			// what gets sent.
			if (TextUtils.isEmpty((et_scanmyself_comm.getText().toString()).trim())) {
				Toast.makeText(context, "评论内容不能为空", Toast.LENGTH_SHORT).show();
			} else {
				commentVo = new RequestVo("http://api.app-backend.example/v1/ysport/addComment" + ConstantsDongSport.SERVER_URL_add, context, ParamsMapUtils.yueComment(context, DongSportApp.getInstance()
						.getSpUtil().getMyUserId(), detail.getId(), "" + commentType, (et_scanmyself_comm.getText().toString()).trim(), auid), new MapStatusAndIdParse());
				getDataForServer(commentVo, new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						// On success the input is cleared and the whole detail is fetched again
						// through vo and dataCallback, so the counts and the comment list refresh.
						// pos is kept, so the list returns to the replied row.
						if (data != null && data.get("status").equals("0")) {
							Toast.makeText(context, "发表评论成功", Toast.LENGTH_SHORT).show();
							ll_scanmyself_comm.setVisibility(View.GONE);
							et_scanmyself_comm.setText("");
							isFaceShow = false;
							getDataForServer(vo, dataCallback);
						}
					}
				});
			}
			break;
		}
	}

	/**
	 * Toggles the emoji panel. When opening it, the keyboard is hidden first and the calling
	 * thread sleeps 80 ms before the panel is made visible. When closing it, only the panel is
	 * hidden.
	 */
	private void showImags() {
		if (!isFaceShow) {
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			try {
				Thread.sleep(80);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			ll_scanmyself_comm.setVisibility(View.VISIBLE);
			isFaceShow = true;
		} else {
			ll_scanmyself_comm.setVisibility(View.GONE);
			isFaceShow = false;
		}
	}

	/**
	 * Pages opened from a browser hand over to SportActivity and finish. Any other caller just
	 * finishes.
	 */
	private void goToHome() {
		if (from != null && from.equals("browser")) {
			ActivityUtils.startActivityAndFinish(this, SportActivity.class);
		} else {
			finish();
		}
	}

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.scanmyself_list);
	}

	@Override
	protected void initRequestVo() {
		// The launching intent must carry extras, and its "data" string is placed into the request
		// path as the meetup id.
		vo = new RequestVo("http://api.app-backend.example/v1/ysport/" + getIntent().getExtras().getString("data") + ConstantsDongSport.SERVER_URL_add, context, null, new YueActiveDetailParse());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes activity results to Umeng's SSO handler for that request code, so that sign-in
		// started by the share board can complete.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	protected void initDataCallback() {
		// Handles each detail response, both the first load and the reloads after commenting. It
		// fills the header, resets the comment list, and starts the sign-up and collect status
		// requests.
		dataCallback = new DataCallback<BaseDemain<YueActiveDetail>>() {

			@Override
			public void processData(BaseDemain<YueActiveDetail> data) {
				// Only a response whose status is "1" is used. Any other response leaves the page
				// as it was.
				if (data == null || !data.getStatus().equals("1")) {
					return;
				}
				detail = data.getResData();

				map.put("type", "venues");
				// The date label is built from fixed positions in stime: characters 5–6 give the
				// month and 8–9 give the day. parseInt drops a leading zero, so "07" becomes 7.
				map.put("time", Integer.parseInt(detail.getStime().substring(5, 7)) + "月" + Integer.parseInt(detail.getStime().substring(8, 10)) + "日");
				map.put("id", detail.getId());
				map.put("name", detail.getVName());

				// Only the first ImTag is used for group chat. With no tags, the group-chat view
				// only shows a toast.
				if (detail.getImtag() != null && detail.getImtag().size() > 0) {
					imtag = detail.getImtag().get(0);
					findViewById(R.id.tv_scanmyself_groupchat).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("type", "enter");
							bundle.putString("data", imtag.getId());
							ActivityUtils.startActivityForExtras(ScanMySelfActivity.this, ChatGroupMessageActivity.class, bundle);
						}
					});
				} else {
					findViewById(R.id.tv_scanmyself_groupchat).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Toast.makeText(context, "这个场馆群聊正在开通中", Toast.LENGTH_SHORT).show();
						}
					});
				}

				tv_scanmyself_title.setText(detail.getVName());
				ImageLoader.getInstance().displayImage(detail.getLogo(), im_scanmyself_headimg, ImageLoadUtils.getDisplayNoRudioImageOptions(ScanMySelfActivity.this));
				// Fee type "1", "2" and "0" each map to a label. Any other value leaves the fee
				// text unchanged.
				if (detail.getFeeType().equals("1")) {
					tv_scanmyself_fee.setText("我请客");
				} else if (detail.getFeeType().equals("2")) {
					tv_scanmyself_fee.setText("TA请客");
				} else if (detail.getFeeType().equals("0")) {
					tv_scanmyself_fee.setText("AA制");
				}
				// There are three branches. The organiser gets a link to the join manager. Anyone
				// else sees an ended label when the meetup status is "1". Otherwise the viewer's
				// own sign-up state is requested.
				if (detail.getUid().equals(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
					tv_scanmyself_chat.setTextColor(getResources().getColor(R.color.gray9));
					tv_scanmyself_manager.setText("报名管理");
					tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.holo_red_color));
					tv_scanmyself_manager.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.startActivityForData(ScanMySelfActivity.this, YueJoinManagerActivity.class, detail.getId());
						}
					});
				} else if (detail.getStatus().equals("1")) {
					tv_scanmyself_manager.setText("已结束");
				} else {
					RequestVo statusVo = new RequestVo("http://api.app-backend.example/v1/sorder/status" + ConstantsDongSport.SERVER_URL_add + "&sid=" + detail.getId() + "&uid="
							+ DongSportApp.getInstance().getSpUtil().getMyUserId(), context, null, new MapStatusParse());
					// This status check runs in the background without a progress dialog or an
					// error toast.
					statusVo.setShowDialog(false);
					statusVo.setShowToast(false);
					getDataForServer(statusVo, new DataCallback<Map<String, String>>() {
						@Override
						public void processData(Map<String, String> data) {
							if (data != null) {
								// Codes "-1" and "3" both show the sign-up label in red. "0" shows
								// waiting for approval, "1" shows success and reveals the
								// organiser's mobile number if one is set, and "4" shows ended.
								if (data.get("status").equals("-1")) {
									status = "报名";
									tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.holo_red_color));
								} else if (data.get("status").equals("0")) {
									status = "已报名,等待同意";
								} else if (data.get("status").equals("1")) {
									status = "报名成功";
									if (!TextUtils.isEmpty(detail.getMobile())) {
										tv_scanmyself_phone.setVisibility(View.VISIBLE);
										tv_scanmyself_phone.setText(detail.getMobile());
									}
									tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.holo_red_color));
								} else if (data.get("status").equals("3")) {
									status = "报名";
									tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.holo_red_color));
								} else if (data.get("status").equals("4")) {
									status = "已结束";
								}
								tv_scanmyself_manager.setText(status);
								// The code picks the dialog: "-1" opens the join dialog, "3" the
								// join-again dialog and "1" the cancel dialog. "0" and "4" set no
								// new click listener.
								if (data.get("status").equals("-1")) {
									tv_scanmyself_manager.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog = DialogUtils.showYueJoin(context, itemsOnClick);
										}
									});
								} else if (data.get("status").equals("3")) {
									tv_scanmyself_manager.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick);
										}
									});
								}
								if (data.get("status").equals("1")) {
									tv_scanmyself_manager.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog = DialogUtils.showYueUnJoin(context, itemsOnClick);
										}
									});
								}
							}
						}
					});
				}
				// Without a nickname, the shown name and the stored name are both the fallback
				// prefix plus the MD5 of the organiser's uid.
				name = "";
				if (!TextUtils.isEmpty(detail.getNickName())) {
					name = detail.getNickName();
					tv_scanmyself_name.setText(detail.getNickName());
				} else {
					tv_scanmyself_name.setText("动友" + MD5.MD5(detail.getUid()));
					name = "动友" + MD5.MD5(detail.getUid());
				}

				// The distance text comes from the "ID" intent extra and is hidden when that extra
				// is empty.
				if (!TextUtils.isEmpty(getIntent().getStringExtra("ID"))) {
					tv_scanmyself_diatance.setText(getIntent().getStringExtra("ID"));
					tv_scanmyself_diatance.setVisibility(View.VISIBLE);
				} else {
					tv_scanmyself_diatance.setVisibility(View.GONE);
				}
				if (detail.getSexType().equals("0")) {
					tv_scanmyself_yaoqing.setText("不限男女");
				} else if (detail.getSexType().equals("1")) {
					tv_scanmyself_yaoqing.setText("邀请男生");
				} else if (detail.getSexType().equals("2")) {
					tv_scanmyself_yaoqing.setText("邀请女生");
				}
				// Sex "0" hides the sex/age badge. "1" and "2" set the badge icons and the name
				// colour. Age "0" shows an empty badge text instead of the number.
				if (detail.getSex().equals("0")) {
					tv_scanmyself_sex_age.setVisibility(View.GONE);
					tv_scanmyself_name.setTextColor(context.getResources().getColor(R.color.yue_sex_fen));
				} else {
					tv_scanmyself_name.setVisibility(View.VISIBLE);
					if (detail.getSex().equals("1")) {
						tv_scanmyself_sex_age.setBackgroundResource(R.drawable.ic_boy);
						RoundImageUtils.setLeftImage(context, tv_scanmyself_sex_age, R.drawable.boy);
						tv_scanmyself_name.setTextColor(context.getResources().getColor(R.color.yue_sex_blue));
					} else if (detail.getSex().equals("2")) {
						tv_scanmyself_sex_age.setBackgroundResource(R.drawable.ic_girl);
						RoundImageUtils.setLeftImage(context, tv_scanmyself_sex_age, R.drawable.girl);
						tv_scanmyself_name.setTextColor(context.getResources().getColor(R.color.yue_sex_fen));
					}
					if (detail.getAge().equals("0")) {
						tv_scanmyself_sex_age.setText("");
					} else {
						tv_scanmyself_sex_age.setText(detail.getAge());
					}
				}
				if (TextUtils.isEmpty(detail.getDesc())) {
					tv_scanmyself_desc.setVisibility(View.GONE);
				} else {
					tv_scanmyself_desc.setVisibility(View.VISIBLE);
					tv_scanmyself_desc.setText(detail.getDesc());
				}

				// The date comes from TimeUtil applied to the first 10 characters of stime.
				// Characters 11–15 of stime and etime (the HH:mm part) follow as the start and end
				// of the range.
				tv_scanmyself_time.setText(TimeUtil.yueTime(detail.getStime().substring(0, 10)) + "  " + detail.getStime().substring(11, 16) + " - " + detail.getEtime().substring(11, 16));
				tv_scanmyself_sporttypeimg.setText(AreaSelectUtils.getSportIdType(ScanMySelfActivity.this, detail.getSType()));
				tv_scanmyself_view.setText("查看  " + detail.getClickNum());
				tv_scanmyself_discuzz.setText("评论  " + detail.getCommentNum());
				tv_scanmyself_baoming.setText("报名  " + detail.getInNum());
				// With comments present, the list gets a new adapter and returns to pos. Otherwise
				// a null adapter empties the list while the header stays.
				if ((detail.getYueDetailcDatas() != null) && (detail.getYueDetailcDatas().size() > 0)) {
					cDatas = detail.getYueDetailcDatas();
					adapter = new ScanMySelfAdapter(context, cDatas);
					lv_scanmyself.setAdapter(adapter);
					// Positions count the header as 0, matching the value stored by the row click
					// in initListener.
					if (pos != 0) {
						lv_scanmyself.setSelection(pos);
					}
				} else {
					lv_scanmyself.setAdapter(null);
				}
				hdcollectVo = new RequestVo("http://api.app-backend.example/v1/ysport/status" + ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId()
						+ "&id=" + detail.getId() + "&type=0", context, null, new MapStatusAndIdParse());
				// The love icon is looked up again from the activity layout before the status
				// response updates it.
				iv_scanmyself_love = (ImageView) findViewById(R.id.iv_scanmyself_love);
				getDataForServer(hdcollectVo, new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						if (data != null) {
							// Status "1" or "-1" means not collected and "0" means collected. Any
							// other code leaves hdcollect and the icon unchanged.
							if (data.get("status").equals("1") || data.get("status").equals("-1")) {
								iv_scanmyself_love.setImageResource(R.drawable.ic_love);
								hdcollect = false;
							} else if (data.get("status").equals("0")) {
								hdcollect = true;
								iv_scanmyself_love.setImageResource(R.drawable.ic_aixin);
							}
						}
					}
				});
			}
		};
	}

	/**
	 * Handles the confirm buttons of the join, cancel and join-again dialogs. It dismisses the
	 * shown dialog first and then sends the matching sign-up request. Each request is built from
	 * detail's id, and only a response status of "0" updates the manager view.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			switch (v.getId()) {
			case R.id.btn_yue_manage_join_ok:
				// A new sign-up goes to the sorder add request.
				ysportJoinVo = new RequestVo("http://api.app-backend.example/v1/sorder/add" + ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&sid="
						+ detail.getId(), context, null, new MapStatusAndIdParse());
				getDataForServer(ysportJoinVo, new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						if ((data != null) && data.get("status").equals("0")) {
							Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
							tv_scanmyself_manager.setText("已报名，等待同意");
							tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.gray6));
							// After signing up, the manager view is disabled so the join dialog
							// cannot be opened again from it.
							tv_scanmyself_manager.setEnabled(false);
						}
					}
				});
				break;
			case R.id.btn_yue_manage_unjoin_ok:
				// Cancelling sends status=3. On success the view returns to the sign-up label, the
				// phone number is hidden again, and the next tap opens the join-again dialog.
				ysportUnJoinVo = new RequestVo("http://api.app-backend.example/v1/sorder/oper" + ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId()
						+ "&sid=" + detail.getId() + "&status=3", context, null, new MapStatusAndIdParse());
				getDataForServer(ysportUnJoinVo, new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						if ((data != null) && data.get("status").equals("0")) {
							Toast.makeText(context, "取消成功", Toast.LENGTH_SHORT).show();
							tv_scanmyself_manager.setText("报名");
							tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.holo_red_color));
							tv_scanmyself_phone.setVisibility(View.GONE);
							tv_scanmyself_manager.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick);
								}
							});
						}
					}
				});
				break;
			case R.id.btn_yue_manage_joinagain_ok:
				// Signing up again sends status=0 to the same oper request. On success the waiting
				// label is shown, and the listener still opens the join-again dialog.
				ysportUnJoinVo = new RequestVo("http://api.app-backend.example/v1/sorder/oper" + ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId()
						+ "&sid=" + detail.getId() + "&status=0", context, null, new MapStatusAndIdParse());
				getDataForServer(ysportUnJoinVo, new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						if ((data != null) && data.get("status").equals("0")) {
							Toast.makeText(context, "报名成功", Toast.LENGTH_SHORT).show();
							tv_scanmyself_manager.setText("已报名,等待同意");
							tv_scanmyself_manager.setTextColor(getResources().getColor(R.color.gray6));
							tv_scanmyself_manager.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog = DialogUtils.showYueJoinAgain(context, itemsOnClick);
								}
							});
						}
					}
				});
				break;
			}
		}
	};

	@Override
	protected void init() {
		// Reads the intent extra, copies the emoji keys, finds the views, and wires the touch and
		// back-key handling. It ends by building the emoji pages and sending the detail request.
		from = getIntent().getStringExtra("from");
		keys = new ArrayList<String>();
		// The emoji keys are copied once into a list, so grid positions can index them.
		Set<String> keySet = DongSportApp.getInstance().getFaceMap().keySet();
		keys.addAll(keySet);
		mSpUtil = DongSportApp.getInstance().getSpUtil();

		lv_scanmyself = (RefreshListView) findViewById(R.id.lv_scanmyself);
		iv_scanmyself_love = (ImageView) findViewById(R.id.iv_scanmyself_love);
		rl_scanmyself_comm = (RelativeLayout) findViewById(R.id.rl_scanmyself_comm);

		// Touching the comment list closes the input bar, the keyboard and the emoji panel (see
		// onTouch).
		lv_scanmyself.setOnTouchListener(this);
		ll_scanmyself_comm = (LinearLayout) findViewById(R.id.ll_scanmyself_comm);
		faceViewPager = (JazzyViewPager) findViewById(R.id.vp_face);
		imm = (InputMethodManager) ScanMySelfActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The window attributes are read later by the back-key check on the edit text.
		params = getWindow().getAttributes();

		// The detail header is inflated on its own and added to the list, so its views are found
		// through this view rather than the activity layout.
		View view = View.inflate(context, R.layout.scanmyself_middle, null);
		tv_scanmyself_time = (TextView) view.findViewById(R.id.tv_scanmyself_time);
		tv_scanmyself_phone = (TextView) view.findViewById(R.id.tv_scanmyself_phone);
		tv_scanmyself_title = (TextView) view.findViewById(R.id.tv_scanmyself_title);
		tv_scanmyself_diatance = (TextView) view.findViewById(R.id.tv_scanmyself_diatance);
		tv_scanmyself_fee = (TextView) view.findViewById(R.id.tv_scanmyself_fee);
		tv_scanmyself_name = (TextView) view.findViewById(R.id.tv_scanmyself_name);
		tv_scanmyself_sex_age = (TextView) view.findViewById(R.id.tv_scanmyself_sex_age);
		tv_scanmyself_desc = (TextView) view.findViewById(R.id.tv_scanmyself_desc);
		tv_scanmyself_sporttypeimg = (TextView) view.findViewById(R.id.tv_scanmyself_sporttypeimg);
		im_scanmyself_headimg = (ImageView) view.findViewById(R.id.im_scanmyself_headimg);
		tv_scanmyself_yaoqing = (TextView) view.findViewById(R.id.tv_scanmyself_yaoqing);
		tv_scanmyself_view = (TextView) view.findViewById(R.id.tv_scanmyself_view);
		tv_scanmyself_discuzz = (TextView) view.findViewById(R.id.tv_scanmyself_discuzz);
		tv_scanmyself_baoming = (TextView) view.findViewById(R.id.tv_scanmyself_baoming);
		tv_scanmyself_chat = (TextView) view.findViewById(R.id.tv_scanmyself_chat);
		tv_scanmyself_manager = (TextView) view.findViewById(R.id.tv_scanmyself_manager);

		et_scanmyself_comm = (EditText) findViewById(R.id.et_scanmyself_comm);
		et_scanmyself_comm.setOnTouchListener(this);
		et_scanmyself_comm.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back on the edit text closes the input bar and the emoji panel and consumes the
				// key when the keyboard state is visible, the panel is shown or the bar is
				// visible. Otherwise the key goes on as usual.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					if (params.softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE || isFaceShow || rl_scanmyself_comm.getVisibility() == View.VISIBLE) {
						isFaceShow = false;
						rl_scanmyself_comm.setVisibility(View.GONE);
						ll_scanmyself_comm.setVisibility(View.GONE);
						return true;
					}
				}
				return false;
			}
		});
		// As a header this view takes list position 0, which is why row clicks ignore 0 and
		// subtract 1 to index cDatas.
		lv_scanmyself.addHeaderView(view);

		initFacePage();
		getDataForServer(vo, dataCallback);
	}

	/**
	 * Sends touches to the window's view tree first and calls onTouchEvent only when nothing
	 * consumed them. Unlike Activity's default dispatch, it does not call onUserInteraction.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return getWindow().superDispatchTouchEvent(ev) || onTouchEvent(ev);
	}

	/**
	 * 初始化表情界面
	 */
	private void initFacePage() {
		// Builds three emoji pages, each a grid whose FaceAdapter receives its page number.
		List<View> lv = new ArrayList<View>();
		for (int i = 0; i < 3; i++) {
			lv.add(getGridView(i));
		}

		FacePageAdeapter adapter = new FacePageAdeapter(lv, faceViewPager);
		faceViewPager.setAdapter(adapter);
		faceViewPager.setCurrentItem(currentPage);

		// 按保存的设置选择切换动画
		faceViewPager.setTransitionEffect(mEffects[mSpUtil.getFaceEffect()]);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.cpi_indicator);
		indicator.setViewPager(faceViewPager);
		adapter.notifyDataSetChanged();
		ll_scanmyself_comm.setVisibility(View.GONE);
		// Keeps currentPage in step with the visible page so grid clicks compute the right index.
		indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int arg0) {
				currentPage = arg0;
			}
		});
	}

	/**
	 * Consumes only ACTION_MOVE, so a page's grid does not scroll on its own while taps still
	 * reach item clicks.
	 */
	private OnTouchListener forbidenScroll() {
		return new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					return true;
				}
				return false;
			}
		};
	}

	/**
	 * Builds one 7-column emoji grid for page i. A click appends the chosen emoji to the comment
	 * text.
	 */
	private GridView getGridView(final int i) {
		GridView gv = new GridView(this);
		gv.setNumColumns(7);
		gv.setSelector(new ColorDrawable(Color.TRANSPARENT));
		gv.setBackgroundColor(Color.TRANSPARENT);
		gv.setCacheColorHint(0);
		gv.setHorizontalSpacing(1);
		gv.setVerticalSpacing(1);
		gv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		gv.setGravity(Gravity.CENTER);
		gv.setAdapter(new FaceAdapter(this, i));
		gv.setOnTouchListener(forbidenScroll());
		gv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// The index across all pages is page times DongSportApp.NUM plus the grid
				// position. For example, item 3 on page 1 gives NUM + 3, which then indexes both
				// the face map values and keys.
				int count = currentPage * DongSportApp.NUM + arg2;
				// 生成SpanString对象
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), (Integer) (DongSportApp.getInstance().getFaceMap().values().toArray())[count]);
				if (bitmap != null) {
					int rawHeigh = bitmap.getHeight();
					int rawWidth = bitmap.getWidth();
					// The image is scaled to exactly 75 by 75 pixels, with each axis scaled on its
					// own. A 150 by 100 source gives widthScale 0.5 and heightScale 0.75.
					int newHeight = 75;
					int newWidth = 75;
					// 计算缩放因子
					float heightScale = ((float) newHeight) / rawHeigh;
					float widthScale = ((float) newWidth) / rawWidth;
					// 新尺寸
					Matrix matrix = new Matrix();
					matrix.postScale(widthScale, heightScale);
					// 按照给定的矩阵参数创建新图
					bitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeigh, matrix, true);
					ImageSpan imageSpan = new ImageSpan(ScanMySelfActivity.this, bitmap);
					String emojiStr = keys.get(count);
					SpannableString spannableString = new SpannableString(emojiStr);
					// The span covers the whole key string, so the field shows the picture while
					// its text still holds the key. append always adds at the end, not at the
					// cursor.
					spannableString.setSpan(imageSpan, 0, emojiStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					et_scanmyself_comm.append(spannableString);
				} else {
					// Fallback: the key is inserted at the cursor. Because setText resets the
					// selection, the cursor is moved to just after the inserted key.
					String ori = et_scanmyself_comm.getText().toString();
					int index = et_scanmyself_comm.getSelectionStart();
					StringBuilder stringBuilder = new StringBuilder(ori);
					stringBuilder.insert(index, keys.get(count));
					et_scanmyself_comm.setText(stringBuilder.toString());
					et_scanmyself_comm.setSelection(index + (keys.get(count) + "").length());
				}
			}
		});
		return gv;
	}

	@Override
	protected void initListener() {
		// Uses tv_scanmyself_chat and im_scanmyself_headimg from the header, so init must have
		// assigned them before this runs.
		findViewById(R.id.iv_scanmyself_love).setOnClickListener(this);
		findViewById(R.id.iv_scanmyself_share).setOnClickListener(this);
		findViewById(R.id.tv_scanmyself_close).setOnClickListener(this);
		tv_scanmyself_chat.setOnClickListener(this);
		findViewById(R.id.tv_scanmyself_comm).setOnClickListener(this);
		findViewById(R.id.iv_scanmyself_comm).setOnClickListener(this);
		findViewById(R.id.tv_scanmyself_fielddetail).setOnClickListener(this);
		findViewById(R.id.bn_scanmyself_send_btn).setOnClickListener(this);
		im_scanmyself_headimg.setOnClickListener(this);
		lv_scanmyself.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header and is ignored. Any other row becomes the reply target,
				// cDatas at position minus 1, and opens the input bar with the keyboard.
				if (position > 0) {
					commentType = 1;
					auid = cDatas.get(position - 1).getUid();
					pos = position;
					rl_scanmyself_comm.setVisibility(View.VISIBLE);
					et_scanmyself_comm.requestFocus();
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		});
	}

	/**
	 * Always returns false, so the list still scrolls and the edit text still takes focus and
	 * places its cursor after this handling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.lv_scanmyself:
			rl_scanmyself_comm.setVisibility(View.GONE);
			imm.hideSoftInputFromWindow(et_scanmyself_comm.getWindowToken(), 0);
			ll_scanmyself_comm.setVisibility(View.GONE);
			isFaceShow = false;
			break;
		case R.id.et_scanmyself_comm:
			ll_scanmyself_comm.setVisibility(View.GONE);
			// Tapping the edit text swaps the emoji panel for the keyboard.
			imm.showSoftInput(et_scanmyself_comm, 0);
			isFaceShow = false;
			break;
		}
		return false;
	}
}
