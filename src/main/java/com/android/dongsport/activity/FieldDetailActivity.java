/*
 * Shows one venue's detail screen, filled from a chain of server requests. initRequestVo builds
 * the venue request from the "VenueId" extra, and init sends it. The main callback then fills the
 * name, scores, comments, equipment, images, phone, address and group-chat entry, and reads the
 * venue's channels. For the first channel, and later for whichever channel is selected, it sends
 * one of three follow-up requests. Those fill either the session strip or the ticket list
 * ll_active_ticket. The callbacks and click handlers share state that the main response sets:
 * venueId, venueName, the share map, introduction, the channel list and the latest session data.
 */
package com.android.dongsport.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.preorder.comment.CommentAllActiviity;
import com.android.dongsport.activity.preorder.comment.CommentPublicActivity;
import com.android.dongsport.activity.preorder.venue.VenueAMapNearbyActivity;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupMessageActivity;
import com.android.dongsport.activity.yuesport.YueActiveInFieldActivity;
import com.android.dongsport.adapter.HorizontalListViewAdapter;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.ActivityList;
import com.android.dongsport.domain.Comments;
import com.android.dongsport.domain.preorder.comment.CommentsAttach;
import com.android.dongsport.domain.preorder.venue.FieldDetail0;
import com.android.dongsport.domain.preorder.venue.FieldDetail0ResData;
import com.android.dongsport.domain.FieldDetailData;
import com.android.dongsport.domain.FieldDetail_ProductList;
import com.android.dongsport.domain.FieldDetail_ProductList_ResData;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.User;
import com.android.dongsport.domain.preorder.venue.VenueChannelModel;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ActivityListParse;
import com.android.dongsport.parser.FieldDetail0Parse;
import com.android.dongsport.parser.FieldDetail1_product_Parse;
import com.android.dongsport.parser.FieldDetailParse;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.parser.MapStatusParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageUtil;
import com.android.dongsport.utils.ParamsMapUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.HorizontalListView;
import com.android.dongsport.view.RoundImageView;
import com.android.dongsport.widget.CustomShareBoard;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FieldDetailActivity extends BaseFragmentActivity {
	/**
	 * Set only when the main venue response arrives; the favourite, comment and "yue" handlers
	 * read it, so before that response they see null.
	 */
	private String venueId;
	private String venueName;
	private TextView tv_fielddetail_name;
	private TextView tv_fielddetail_score;
	private TextView tv_fielddetail_address;
	private RatingBar rb_fiellddetail1;
	private RatingBar rb_fiellddetail2;
	private RatingBar rb_fiellddetail3;
	private RatingBar rb_fiellddetail4;
	private ImageView tv_change;
	private HorizontalListView hlv_fielddetail_time;
	private HorizontalListView hlv_fielddetail_timedetail;
	/**
	 * Channel names in the same order as venueChannelModel, so a position in the channel strip is
	 * also an index into that list; the main callback appends to it.
	 */
	private ArrayList<String> soprtnames = new ArrayList<String>();
	/**
	 * Collects every image URL split from the venue's img field, in display order.
	 */
	private ArrayList<String> viewpagerlist = new ArrayList<String>();
	/**
	 * The channel whose follow-up data is currently shown; replaced on each channel selection.
	 */
	private VenueChannelModel vChannelModel = new VenueChannelModel();
	private Fragment mFragment = null;
	/**
	 * Share parameters handed to UmengShareUtils.postShare; the main callback fills type,
	 * type_code, id, imgUrl and name, so sharing before that response passes an empty map.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	/**
	 * Umeng social service; onActivityResult asks its config for an SSO handler to forward
	 * authorisation results.
	 */
	protected UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Used as the request code when opening the map screen, while onActivityResult compares it
	 * against the result code; a result of 200 closes this screen.
	 */
	private final int RESULT_OK_MAP = 200;
	private boolean hdshare = false;
	private TextView tv_fielddetail_item_time;
	/**
	 * Last non-empty session response; the session strip's selection handler reads its info id, so
	 * a session must have loaded before an item can be picked.
	 */
	private FieldDetail0 fieldDetail0data;
	private TextView tv_detail_datailjieshao;
	private RelativeLayout rl_detail_picture;
	private TextView TextView1_detail_picture;
	private TextView TextView1_detail_jieshao;
	private TextView tv_title;
	private ImageView im_field_detail_hdshare;
	private CustomShareBoard shareBoard;
	private RelativeLayout rl_field_detail_headabg;
	// 查询场次人数用
	private BaseFragmentActivity.DataCallback<FieldDetail0> detail0CallBack;
	// 查询商品用
	private BaseFragmentActivity.DataCallback<FieldDetail_ProductList> detail1CallBack;
	// 查询活动用
	private BaseFragmentActivity.DataCallback<ActivityList> detail1CallBack2;
	/**
	 * Main venue detail callback, sent together with vo in init; it is assigned in
	 * initDataCallback, which therefore has to run before init.
	 */
	private BaseFragmentActivity.DataCallback<?> callback;
	private TextView tv_fielddetail_number;
	private TextView tv_field_detail_sport;
	/**
	 * Set only when the venue content is non-empty, so the introduction click does nothing for
	 * venues without text.
	 */
	private String introduction;
	/**
	 * Description and price for the promotion label; both come from the session response.
	 */
	private String preferentialDesc;
	private String preferentialPrice;
	/**
	 * Container for product or activity ticket rows; the callbacks look it up again before adding
	 * rows.
	 */
	private LinearLayout ll_active_ticket;
	/**
	 * Session entries from the last non-empty session response; passed whole to FieldOrderActivity
	 * along with the tapped position.
	 */
	private ArrayList<FieldDetail0ResData> sportnames2;
	private com.android.dongsport.adapter.preorder.venue.HorizontalListViewAdapter hListViewAdapter_timedetail;
	private HorizontalListViewAdapter hListViewAdapter_time;
	private ArrayList<FieldDetail_ProductList_ResData> resData;
	private RequestVo vo;
	private HorizontalScrollView viewpager;
	private HorizontalScrollView viewpager_big;
	private Drawable nav_up;
	private TextView tv_fielddetail_close;
	private TextView tv_fielddetail_opin;
	private LinearLayout ll_fielddetiil;
	private ArrayList<VenueChannelModel> venueChannelModel;
	private TextView tv_commentdetail_time;
	private TextView tv_detail_datail;
	private LinearLayout ll_fielddetail_sort;
	private LinearLayout ll_imagebuttom;
	private LinearLayout ll_imagebuttom_big;
	private TextView tv_fielddetail_qun;
	/**
	 * First group-chat tag of the venue; the chat click listener reads it when tapped, not when it
	 * is created.
	 */
	private ImTag imTag;
	private TextView tv_fielddetail_qun_num;
	/**
	 * Venue id from the launching intent's "VenueId" extra, used only to build the main request
	 * URL.
	 */
	private String id;
	/**
	 * Launch source from the "from" extra; the value "browser" makes goToHome open SportActivity
	 * instead of just finishing.
	 */
	private String from;
	private RequestVo hdcollectVo;
	/**
	 * Unfavourite confirmation dialog, kept so its confirm button can dismiss it before sending
	 * the request.
	 */
	private Dialog dialog;
	private SharePreferenceUtil spUtils;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.field_detail);
	}

	@Override
	protected void initRequestVo() {
		// The request is only built here; init sends it, so this must run before init.
		id = getIntent().getStringExtra("VenueId");
		// FieldDetailParse turns the response into the FieldDetailData that the main callback
		// consumes.
		vo = new RequestVo("http://api.venuebooking.example/v1/venue/" + id
				+ ConstantsDongSport.SERVER_URL_add, context, null,
				new FieldDetailParse());
	}

	@Override
	protected void initView() {

	}

	/**
	 * Click handler for rows in the ticket list; it keeps the row, the product or activity id, and
	 * a type that selects the action.
	 */
	class MyOnclickListener implements View.OnClickListener {
		private View view;
		private String id;
		private int type;

		public MyOnclickListener(View view, String id, int type) {
			this.view = view;
			this.id = id;
			this.type = type;
		}

		@Override
		public void onClick(View v) {
			// Product rows are built with type 0 and open TicketDetailActivity with their product
			// id; activity rows are built with type 1, whose case runs no statement.
			switch (type) {
			case 0:
				ActivityUtils.startActivityForData(FieldDetailActivity.this,
						TicketDetailActivity.class, id);
				break;
			case 1:
				break;
			default:
				break;
			}

		}

	}

	/**
	 * Sets the text, then uses only the bitmap that ImageUtil returns at once as a left-hand icon;
	 * the loader callback here has an empty body, and the method returns null in every case.
	 */
	public TextView tvChange(TextView tView, String name, String url) {
		tView.setText(name);
		Bitmap bitmap = ImageUtil.loadImageDefault(context, null,
				context.getCacheDir(), url, new ImageUtil.ImageCallback() {

					@Override
					public void loadImage(View iv, Bitmap bitmap,
							String imagePath) {
					}
				});
		if (bitmap != null) {
			// setCompoundDrawables draws a drawable within its own bounds, so the bounds are set
			// to the bitmap's minimum size first; without them the icon would not appear.
			nav_up = new BitmapDrawable(bitmap);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			tView.setCompoundDrawables(nav_up, null, null, null);
		}

		return null;
	}

	@Override
	protected void initListener() {
		// Every view used here is looked up in init, so init must have run before listeners are
		// attached.
		im_field_detail_hdshare.setOnClickListener(this);
		TextView1_detail_picture.setOnClickListener(this);
		tv_fielddetail_opin.setOnClickListener(this);
		tv_fielddetail_close.setOnClickListener(this);
		tv_change.setOnClickListener(this);
		TextView1_detail_jieshao.setOnClickListener(this);
		rl_detail_picture.setOnClickListener(this);
		TextView1_detail_picture.setOnClickListener(this);
		// The favourite and "yue" views are not kept in fields, so they are found here just to
		// attach this activity as their listener.
		findViewById(R.id.iv_field_detail_hdcollect).setOnClickListener(this);
		findViewById(R.id.rl_fielddetail_yue).setOnClickListener(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base class handles the result first, then Umeng gets a chance at SSO results.
		super.onActivityResult(requestCode, resultCode, data);
		// 转交 SSO 授权结果
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		// A result code equal to RESULT_OK_MAP (200) finishes this screen; that case reaches the
		// default's break, and any other result leaves the screen open.
		switch (resultCode) {
		case RESULT_OK_MAP:
			finish();
		default:
			break;
		}

	}

	/**
	 * Shows the promotion label only when the price parses as a positive integer. For example,
	 * desc "Member" with price "20" gives "Member:¥20", while price "0" leaves the label's
	 * visibility as it was. The price must be an integer string, or parseInt throws.
	 */
	void show_Tv_field_detail_sport() {
		if (preferentialPrice != null
				&& Integer.parseInt(preferentialPrice) > 0) {
			tv_field_detail_sport.setVisibility(View.VISIBLE);
			tv_field_detail_sport.setText(preferentialDesc + ":\u00a5"
					+ preferentialPrice);
		}
	}

	@Override
	protected void initDataCallback() {
		/**
		 * 
		 * 获取活动票数据 开始
		 */
		detail1CallBack2 = new DataCallback<ActivityList>() {
			private TextView tv_fielddetail_ticketname;
			private TextView tv_fielddetail_ticketprinumal;
			private TextView tv_fielddetail_ticketdongpri;

			@Override
			public void processData(ActivityList data) {
				// An empty response clears rows left from an earlier channel, so the list never
				// shows tickets from another channel.
				if (data.getResData() == null || data.getResData().size() == 0) {

					if (ll_active_ticket.getChildCount() != 0) {
						ll_active_ticket.removeAllViews();
					}
					return;
				}
				// Found again here so the rows go into the current layout's container before the
				// old ones are removed.
				ll_active_ticket = (LinearLayout) findViewById(R.id.ll_active_ticket);
				if (ll_active_ticket.getChildCount() != 0) {
					ll_active_ticket.removeAllViews();
				}
				// Header row first, then one row per activity, in response order.
				ll_active_ticket.addView(View.inflate(context,
						R.layout.fielddetail_ticket_head, null));
				for (int i = 0; i < data.getResData().size(); i++) {
					View view = View.inflate(context,
							R.layout.fielddetail_ticket_item, null);
					tv_fielddetail_ticketname = (TextView) view
							.findViewById(R.id.tv_fielddetail_ticketname);
					tv_fielddetail_ticketname.setText(data.getResData().get(i)
							.getActivityName());
					tv_fielddetail_ticketprinumal = (TextView) view
							.findViewById(R.id.tv_fielddetail_ticketprinumal);
					// Market price, followed by the non-member price in the next field.
					tv_fielddetail_ticketprinumal.setText("\u00a5"
							+ data.getResData().get(i).getMarketPrice());
					tv_fielddetail_ticketdongpri = (TextView) view
							.findViewById(R.id.tv_fielddetail_ticketdongpri);
					tv_fielddetail_ticketdongpri.setText("\u00a5"
							+ data.getResData().get(i).getCastNonmember());
					// Type 1 selects the action for activity rows in MyOnclickListener.
					view.setOnClickListener(new MyOnclickListener(view, data
							.getResData().get(i).getActivityId(), 1));
					ll_active_ticket.addView(view);
				}
			}
		};

		/**
		 * 
		 * 获取活动票数据 结束
		 */
		ll_active_ticket = (LinearLayout) findViewById(R.id.ll_active_ticket);
		// Emptied at setup, so ticket rows appear only after a product or activity response.
		ll_active_ticket.removeAllViews();
		/**
		 * 
		 * 获取场次数据 开始
		 */
		detail0CallBack = new DataCallback<FieldDetail0>() {
			@Override
			public void processData(FieldDetail0 data) {
				// An empty response returns early, so the previous session adapter,
				// fieldDetail0data and promotion label stay as they were.
				if (data.getResData() == null || data.getResData().size() == 0) {
					return;
				}
				// Kept so the session selection handler can read its info id later.
				fieldDetail0data = data;
				sportnames2 = data.getResData();
				preferentialDesc = data.getPreferentialDesc();
				preferentialPrice = data.getPreferentialPrice();
				// The same positive-integer test as show_Tv_field_detail_sport; anything else
				// hides the label, so an old promotion does not outlive its channel.
				if (preferentialPrice != null
						&& Integer.parseInt(preferentialPrice) > 0) {
					show_Tv_field_detail_sport();
				} else {
					tv_field_detail_sport.setVisibility(View.GONE);
				}
				// A new adapter on every response replaces the previous channel's sessions
				// completely.
				hListViewAdapter_timedetail = new com.android.dongsport.adapter.preorder.venue.HorizontalListViewAdapter(
						context, sportnames2);
				hlv_fielddetail_timedetail
						.setAdapter(hListViewAdapter_timedetail);
			}
		};
		/**
		 * 
		 * 获取场次数据 结束
		 */
		/**
		 * 
		 * 获取商品数据 开始
		 */
		detail1CallBack = new DataCallback<FieldDetail_ProductList>() {
			// Fills ll_active_ticket with products for channels of a non-"0" type whose sub id is
			// "0".
			private TextView tv_fielddetail_ticketname;
			private TextView tv_fielddetail_ticketprinumal;
			private TextView tv_fielddetail_ticketdongpri;

			@Override
			public void processData(FieldDetail_ProductList data) {

				// As with activities, an empty response only clears earlier rows.
				if (data.getResData() == null || data.getResData().size() == 0) {
					if (ll_active_ticket.getChildCount() != 0) {
						ll_active_ticket.removeAllViews();
					}
					return;
				}
				resData = data.getResData();
				ll_active_ticket = (LinearLayout) findViewById(R.id.ll_active_ticket);
				if (ll_active_ticket.getChildCount() != 0) {
					ll_active_ticket.removeAllViews();
				}
				ll_active_ticket.addView(View.inflate(context,
						R.layout.fielddetail_ticket_head, null));
				for (int i = 0; i < data.getResData().size(); i++) {
					View view;
					// A creditback that parses as a positive integer picks the alternate row
					// layout. For example, "5" uses fielddetail_ticket_item2, while null or "0"
					// uses fielddetail_ticket_item; non-integer text makes parseInt throw.
					String cresditback = data.getResData().get(i)
							.getCreditback();
					if (cresditback != null
							&& Integer.parseInt(cresditback) > 0) {
						view = View.inflate(context,
								R.layout.fielddetail_ticket_item2, null);
					} else {
						view = View.inflate(context,
								R.layout.fielddetail_ticket_item, null);
					}
					tv_fielddetail_ticketname = (TextView) view
							.findViewById(R.id.tv_fielddetail_ticketname);
					tv_fielddetail_ticketname.setText(data.getResData().get(i)
							.getProductName());
					tv_fielddetail_ticketprinumal = (TextView) view
							.findViewById(R.id.tv_fielddetail_ticketprinumal);
					tv_fielddetail_ticketprinumal.setText("\u00a5"
							+ data.getResData().get(i).getMarketPrice());
					tv_fielddetail_ticketdongpri = (TextView) view
							.findViewById(R.id.tv_fielddetail_ticketdongpri);
					tv_fielddetail_ticketdongpri.setText("\u00a5"
							+ data.getResData().get(i).getSalePrice());
					// Type 0 makes a tap open TicketDetailActivity with this product's id.
					view.setOnClickListener(new MyOnclickListener(view, data
							.getResData().get(i).getProductId(), 0));
					ll_active_ticket.addView(view);
				}

			}
		};

		// Handles the main venue response: it fills every section of the page, then picks and
		// sends the follow-up request for the first channel and wires channel and session
		// selection.
		callback = new DataCallback<FieldDetailData>() {
			private RoundImageView im_comment;
			private TextView tv_commentname;
			private TextView tv_commentscore;
			private TextView tv_commentdetail;
			private TextView tv_sportsort;

			@Override
			public void processData(final FieldDetailData data) {
				venueId = data.getVenueId();
				venueName = data.getVenueName();
				// The share payload is filled here, so sharing only carries venue data once this
				// response has arrived.
				map.put("type", "venues");
				map.put("type_code", "0");
				map.put("id", venueId);
				map.put("imgUrl", data.getSignImg());
				map.put("name", data.getVenueName());
				// Only the first tag is used; with no tags, the chat row and button are hidden
				// further down.
				if (data.getImTag() != null && data.getImTag().size() > 0) {
					imTag = data.getImTag().get(0);
					tv_fielddetail_qun = (TextView) FieldDetailActivity.this
							.findViewById(R.id.tv_fielddetail_qun);
					tv_fielddetail_qun.setText(imTag.getTagName());
					tv_fielddetail_qun_num = (TextView) FieldDetailActivity.this
							.findViewById(R.id.tv_fielddetail_qun_num);
					tv_fielddetail_qun_num
							.setText(imTag.getUserNum() + "名成员");
					// Tapping while logged out opens QuickLoadActivity; otherwise it asks the
					// server about the user's membership in this tag's group before opening a chat
					// screen.
					View.OnClickListener listener = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(DongSportApp
									.getInstance().getSpUtil()
									.getMyUserId())) {
								ActivityUtils.startActivity(
										FieldDetailActivity.this,
										QuickLoadActivity.class);
							} else {
								FieldDetailActivity.this
										.getDataForServer(
												new RequestVo(
														"http://api.venuebooking.example/v1/group/check"
																+ ConstantsDongSport.SERVER_URL_add
																+ "&uid="
																+ spUtils
																		.getMyUserId()
																+ "&tagId="
																+ imTag.getTagId(),
														context, null,
														new MapStatusParse()),
												new DataCallback<Map<String, String>>() {

													@Override
													public void processData(
															Map<String, String> data) {

														// The group's tag id doubles as a user id, so
														// one-to-one chat screens can show the group's name
														// and avatar.
														String gid = imTag
																.getTagId(); // 群组用一对一的名称，头像
														User groupUser = DongSportApp
																.getInstance()
																.getUserDB().getUser(
																		imTag.getTagId());
														User user = new User(
																gid,
																imTag.getTagName(),
																imTag.getSignImg(),
																1,
																imTag.getId());
														// The group is stored in the local user DB only when
														// no entry with a user id exists, so repeated taps
														// do not add it twice.
														if (groupUser == null || TextUtils.isEmpty(groupUser.getUserId())) {
															DongSportApp
																	.getInstance()
																	.getUserDB()
																	.addUser(
																			user);
														}

														// Status "0" opens ChatActivity with a member count
														// such as "12人" and closes this screen; any other
														// status, or no data, opens ChatGroupMessageActivity
														// with type "enter" and the tag's id.
														if (data != null
																&& data.get(
																		"status")
																		.equals("0")) {

															ActivityUtils
																	.startActivityForUserAndIdAndNum(
																			FieldDetailActivity.this,
																			ChatActivity.class,
																			user,
																			imTag.getId(),
																			imTag.getUserNum()
																					+ "人");
															finish();
														} else {
															Bundle bundle = new Bundle();
															bundle.putString(
																	"type",
																	"enter");
															bundle.putString(
																	"data",
																	imTag.getId());

															ActivityUtils
																	.startActivityForExtras(
																			FieldDetailActivity.this,
																			ChatGroupMessageActivity.class,
																			bundle);
														}

													}

												});
							}
						}
					};
					
					// The group row and the enter-chat button share one listener, so both lead to
					// the same check.
					findViewById(R.id.rl_fielddetail_qun).setVisibility(View.VISIBLE);
					findViewById(R.id.ib_fiellddetail_enterchat).setVisibility(View.VISIBLE);
					findViewById(R.id.rl_fielddetail_qun).setOnClickListener(listener);
					findViewById(R.id.ib_fiellddetail_enterchat).setOnClickListener(listener);
					
				}else{
					findViewById(R.id.rl_fielddetail_qun).setVisibility(View.GONE);
					findViewById(R.id.ib_fiellddetail_enterchat).setVisibility(View.GONE);
				}
				venueChannelModel = data.getVenueChannelModel();
				// 评论
				ArrayList<Comments> comments = data.getComments();
				// 开始 获取评论
				ll_fielddetiil = (LinearLayout) findViewById(R.id.ll_fielddetiil);
				// At most three comments are shown, plus a "more" row when there are more. For
				// example, 5 comments give 3 rows and a "more" row, while exactly 3 give 3 rows
				// only.
				if (comments != null && comments.size() > 0) {
					int commentNum = comments.size();
					final int len = commentNum > 3 ? 3
							: commentNum;
					Comments comment = null;
					for (int i = 0; i < len; i++) {
						comment = comments.get(i);
						View view1 = View.inflate(context,
								R.layout.comment_item, null);
						im_comment = (RoundImageView) view1
								.findViewById(R.id.im_comment);
						tv_commentname = (TextView) view1
								.findViewById(R.id.tv_commentname);
						tv_commentscore = (TextView) view1
								.findViewById(R.id.tv_commentscore);
						tv_commentdetail = (TextView) view1
								.findViewById(R.id.tv_commentdetail);
						tv_commentdetail_time = (TextView) view1
								.findViewById(R.id.tv_commentdetail_time);
						if (comment.getUserAvatar() != null
								&& comment.getUserAvatar().trim().length() > 0) {
							// The returned bitmap is the one available at once; the callback sets
							// the avatar again when loading finishes.
							Bitmap bitmap = ImageUtil.loadImageDefault(context,
									im_comment, context.getCacheDir(),
									comment.getUserAvatar(),
									new ImageUtil.ImageCallback() {

										@Override
										public void loadImage(View iv,
												Bitmap bitmap, String imagePath) {
											((ImageView) iv)
													.setImageBitmap(bitmap);
										}
									});
							im_comment.setImageBitmap(bitmap);
						}
						tv_commentname.setText(comment.getUserName());
						String str = comment.getScore() + "分";
						tv_commentscore.setText(str);
						tv_commentdetail.setText(comment.getContent());
						// Only the first 16 characters of the add time are shown; a shorter string
						// makes subSequence throw.
						tv_commentdetail_time.setText(comment.getAddTime()
								.subSequence(0, 16));
						ll_fielddetiil.addView(view1);

					}

					// The "more" row passes the venue's id, name and four sub-scores to
					// CommentAllActiviity, with ctype and type both "2".
					if (commentNum > 3) {
						View view1 = View.inflate(context,
								R.layout.comment_more, null);
						Bundle extras = new Bundle();
						extras.putString("ctype", "2");
						extras.putString("id", data.getVenueId());
						extras.putString("type", "2");
						CommentsAttach commentsAttach = new CommentsAttach();
						commentsAttach.setTitle(data.getVenueName());
						commentsAttach.setScore(data.getScore());
						commentsAttach.setPriceScore(data.getPirceSorce());
						commentsAttach.setServiceScore(data.getServiceSorce());
						commentsAttach.setEnvironmentScore(data
								.getEnvironmentSorce());
						commentsAttach.setTrafficScore(data.getTrafficSorce());
						extras.putSerializable("attach", commentsAttach);
						view1.setOnClickListener(new MyOnClickListener(extras) {

							@Override
							public void onClick(View v) {
								Bundle extras = (Bundle) param;
								ActivityUtils.startActivityForExtras(
										FieldDetailActivity.this,
										CommentAllActiviity.class, extras);
							}
						});
						ll_fielddetiil.addView(view1);

					}
				}
				// 结束 获取评论
				/**
				 * 
				 * 获取设施 开始
				 */
				ll_fielddetail_sort = (LinearLayout) findViewById(R.id.ll_fielddetail_sort);
				// With no equipment, one blank row is still added so the section is not empty.
				if (data.getEquipment() == null
						|| data.getEquipment().size() == 0) {
					View viewsort = View.inflate(context,
							R.layout.fielddetailsort, null);
					ll_fielddetail_sort.addView(viewsort);
				} else {
					for (int i = 0; i < data.getEquipment().size(); i++) {
						View viewsort = View.inflate(context,
								R.layout.fielddetailsort, null);
						tv_sportsort = (TextView) viewsort
								.findViewById(R.id.tv_sportsort);
						tv_sportsort.setText(data.getEquipment().get(i)
								.getEquipmentName());
						// The equipment id is used as a drawable resource name; an id that names
						// no drawable leaves the row without an icon.
						getImageByReflect2(data.getEquipment().get(i)
								.getEquipmentId(), tv_sportsort);

						ll_fielddetail_sort.addView(viewsort);
					}
				}
				/**
				 * 
				 * 获取设施 结束
				 */
				rl_field_detail_headabg = (RelativeLayout) FieldDetailActivity.this
						.findViewById(R.id.rl_field_detail_headabg);

				// The header background is set from the bitmap returned at once, and again by the
				// callback once loading finishes.
				Bitmap bitmap = ImageUtil.loadImageDefault(context,
						rl_field_detail_headabg, context.getCacheDir(),
						data.getSignImg(), new ImageUtil.ImageCallback() {

							@SuppressWarnings("deprecation")
							@Override
							public void loadImage(View iv, Bitmap bitmap,
									String imagePath) {
								rl_field_detail_headabg
										.setBackgroundDrawable(new BitmapDrawable(
												bitmap));
							}
						});
				if (bitmap != null)
					rl_field_detail_headabg
							.setBackgroundDrawable(new BitmapDrawable(bitmap));
				tv_fielddetail_item_time = (TextView) findViewById(R.id.tv_fielddetail_item_time);
				tv_fielddetail_item_time.setText(data.getVenueName());
				tv_fielddetail_number = (TextView) findViewById(R.id.tv_fielddetail_number);
				// The displayed number gets the venue's extension appended only when one is
				// present.
				if (data.getTel400() == null
						|| data.getTel400().trim().length() == 0) {
					tv_fielddetail_number.setText("400-1230000");
				} else {
					tv_fielddetail_number.setText("400-1230000转"
							+ data.getTel400());
				}

				// The call dials the base number only; the extension appears solely in the text.
				// ACTION_CALL needs the CALL_PHONE permission.
				tv_fielddetail_number.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent phoneIntent = new Intent(
								"android.intent.action.CALL", Uri
										.parse("tel:" + "4001230000"));
						// 启动
						startActivity(phoneIntent);

					}
				});
				tv_fielddetail_address = (TextView) findViewById(R.id.tv_fielddetail_address);
				tv_fielddetail_address.setText(data.getPlace());
				Bundle extras = new Bundle();
				extras.putString("venueId", data.getVenueId());
				extras.putString("lat", data.getLat());
				extras.putString("lon", data.getLon());
				// Opens the map with the venue id and coordinates for a result, using
				// RESULT_OK_MAP as the request code.
				tv_fielddetail_address
						.setOnClickListener(new MyOnClickListener(extras) {

							@Override
							public void onClick(View v) {
								Bundle extras = (Bundle) param;
								Intent intent = new Intent(
										FieldDetailActivity.this,
										VenueAMapNearbyActivity.class);
								intent.putExtras(extras);
								FieldDetailActivity.this
										.startActivityForResult(intent, RESULT_OK_MAP);
							}
						});
				 tv_detail_datail = (TextView) findViewById(R.id.tv_detail_datail);
				// A missing or empty feature text shows a placeholder instead.
				if (data.getFeature() == null
						|| data.getFeature().length() == 0) {
					tv_detail_datail.setText("暂无录入");
				} else {
					tv_detail_datail.setText(data.getFeature());
				}
				tv_detail_datailjieshao = (TextView) findViewById(R.id.tv_detail_datailjieshao);
				if (data.getContent() == null || data.getContent().length() == 0) {
					tv_detail_datailjieshao.setText("暂无录入");
				} else {
					tv_detail_datailjieshao.setText(data.getContent());
					introduction = data.getContent();
				}
				// 开始 图片
				ll_imagebuttom = (LinearLayout) findViewById(R.id.ll_imagebuttom);
				// The img field is a comma-separated URL list. For example, "a.jpg,b.jpg" gives
				// two thumbnails here and two large images below.
				String[] list1 = data.getImg().split(",");
				for (int i = 0; i < list1.length; i++) {
					LinearLayout view6 = (LinearLayout) View.inflate(context,
							R.layout.fielddetail_images, null);
					ImageView imgview = (ImageView) view6
							.findViewById(R.id.im_field_detail_img);
					// Each image is applied twice: from the bitmap returned at once, and from the
					// callback when loading finishes.
					bitmap = ImageUtil.loadImageDefault(context, imgview,
							context.getCacheDir(), list1[i],
							new ImageUtil.ImageCallback() {

					@SuppressWarnings("deprecation")
					@Override
					public void loadImage(View iv, Bitmap bitmap,
							String imagePath) {
						iv.setBackgroundDrawable(new BitmapDrawable(bitmap));

					}
				});
					imgview.setBackgroundDrawable(new BitmapDrawable(bitmap));
					ll_imagebuttom.addView(view6);
					viewpagerlist.add(list1[i]);
				}
				// A second strip with the same images in large size; TextView1_detail_picture
				// switches between the two.
				ll_imagebuttom_big = (LinearLayout) findViewById(R.id.ll_imagebuttom_big);
				for (int i = 0; i < list1.length; i++) {
					LinearLayout view6 = (LinearLayout) View.inflate(context,
							R.layout.fielddetail_images_big, null);
					ImageView imgview = (ImageView) view6
							.findViewById(R.id.im_field_detail_img_big);
					bitmap = ImageUtil.loadImageDefault(context, imgview,
							context.getCacheDir(), list1[i],
							new ImageUtil.ImageCallback() {

					@SuppressWarnings("deprecation")
					@Override
					public void loadImage(View iv, Bitmap bitmap,
							String imagePath) {
						iv.setBackgroundDrawable(new BitmapDrawable(bitmap));

					}
				});
					imgview.setBackgroundDrawable(new BitmapDrawable(bitmap));
					ll_imagebuttom_big.addView(view6);
				}
				// 结束 图片
				tv_fielddetail_name = (TextView) findViewById(R.id.tv_fielddetail_name);
				tv_fielddetail_name.setText(data.getVenueName());
				tv_fielddetail_score = (TextView) findViewById(R.id.tv_fielddetail_score);
				tv_fielddetail_score.setText(data.getScore() + "分");
				rb_fiellddetail1 = (RatingBar) findViewById(R.id.rb_fiellddetail1);
				// Each sub-score is parsed as a float only when present and non-empty; otherwise
				// the bar keeps its layout default.
				if (data.getPirceSorce() != null
						&& data.getPirceSorce().length() != 0) {
					rb_fiellddetail1.setRating(Float.parseFloat(data
							.getPirceSorce()));
				}

				rb_fiellddetail2 = (RatingBar) findViewById(R.id.rb_fiellddetail2);
				if (data.getServiceSorce() != null
						&& data.getServiceSorce().length() != 0) {
					rb_fiellddetail2.setRating(Float.parseFloat(data
							.getServiceSorce()));
				}
				rb_fiellddetail3 = (RatingBar) findViewById(R.id.rb_fiellddetail3);
				if (data.getEnvironmentSorce() != null
						&& data.getEnvironmentSorce().length() != 0) {
					rb_fiellddetail3.setRating(Float.parseFloat(data
							.getEnvironmentSorce()));
				}
				rb_fiellddetail4 = (RatingBar) findViewById(R.id.rb_fiellddetail4);
				if (data.getTrafficSorce() != null
						&& data.getTrafficSorce().length() != 0) {
					rb_fiellddetail4.setRating(Float.parseFloat(data
							.getTrafficSorce()));
				}
				// The names go in the same order as venueChannelModel, so a strip position indexes
				// both lists.
				for (int i = 0; i < data.getVenueChannelModel().size(); i++) {
					soprtnames.add(data.getVenueChannelModel().get(i)
							.getChannelName());
				}
				hlv_fielddetail_time = (HorizontalListView) findViewById(R.id.hlv_fielddetail_time);
				hlv_fielddetail_timedetail = (HorizontalListView) findViewById(R.id.hlv_fielddetail_timedetail);
				// Tapping a session opens FieldOrderActivity with the full session list, the
				// tapped position, the stored info id, and the venue and channel ids.
				hlv_fielddetail_timedetail
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								Bundle bundle = new Bundle();
								bundle.putSerializable("FieldDetail0ResData",
										sportnames2);// 下单的场地活动信息
								bundle.putString("infoId",
										fieldDetail0data.getInfo_id());
								bundle.putInt("position", position);
								bundle.putString("venueId", data.getVenueId());
								bundle.putString("venueName",
										data.getVenueName());
								bundle.putString("ChannelId", venueChannelModel
										.get(0).getChannelId());
								bundle.putString("ChannelVId", venueChannelModel
										.get(0).getChannelVId());
								ActivityUtils.startActivityForExtras(
										FieldDetailActivity.this,
										FieldOrderActivity.class, bundle);
							}

							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {

							}
						});

				hListViewAdapter_time = new HorizontalListViewAdapter(context,
						soprtnames);
				hlv_fielddetail_time.setAdapter(hListViewAdapter_time);

				// Three requests are built, but only one is sent: channel type "0" loads sessions,
				// otherwise sub id "0" loads products and anything else loads activity tickets.
				// With no channels, both strips are hidden and nothing more is requested.
				if (venueChannelModel.size() != 0) {
					hlv_fielddetail_time.setVisibility(View.VISIBLE);
					RequestVo detail0Vo = new RequestVo(
							"http://www.venuebooking.example/api/order/info/getVenueNum.jsp",
							context, ParamsMapUtils.getField0(context,
									venueChannelModel.get(0).getChannelId(),
									data.getVenueId()),
							new FieldDetail0Parse());
					RequestVo detail1Vo = new RequestVo(
							"http://api.venuebooking.example/v1/product/list"
									+ ConstantsDongSport.SERVER_URL_add,
							context, ParamsMapUtils
									.getFieldDetail_Productlist(
											context,
											venueChannelModel.get(0)
													.getChannelId(), null, null,
											null, null, venueChannelModel.get(0)
													.getChannelVId(), null,
											null, null, null, null),
							new FieldDetail1_product_Parse());
					// Activities are filtered by venue id and isOrder=0 in the URL rather than by
					// channel.
					RequestVo detail1Vo2 = new RequestVo(
							"http://api.venuebooking.example/v1/activity/list"
									+ ConstantsDongSport.SERVER_URL_add
									+ "&venueId=" + data.getVenueId()
									+ "&isOrder=0", getApplicationContext(),
							null, new ActivityListParse());
					if (venueChannelModel.get(0).getChannelType().equals("0")) {
						hlv_fielddetail_timedetail.setVisibility(View.VISIBLE);
						ll_active_ticket.setVisibility(View.GONE);
						getDataForServer(detail0Vo, detail0CallBack);
					} else {
						hlv_fielddetail_timedetail.setVisibility(View.GONE);
						ll_active_ticket.setVisibility(View.VISIBLE);
						vChannelModel = venueChannelModel.get(0);
						if (vChannelModel.getChannelSubId().equals("0")) {
							getDataForServer(detail1Vo, detail1CallBack);
						} else {
							getDataForServer(detail1Vo2, detail1CallBack2);
						}
					}
				} else {
					hlv_fielddetail_timedetail.setVisibility(View.GONE);
					hlv_fielddetail_time.setVisibility(View.GONE);
				}
				// Selecting a channel highlights it, then repeats the same three-way choice for
				// that channel. For example, position 2 loads data for venueChannelModel.get(2).
				hlv_fielddetail_time
						.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
							private RequestVo detail0Vo;
							private RequestVo detail1Vo;
							private RequestVo detail1Vo2;

							@Override
							public void onItemSelected(AdapterView<?> parent,
									View view, int position, long id) {
								hListViewAdapter_time.setSelectIndex(position);
								hListViewAdapter_time.notifyDataSetChanged();
								vChannelModel = venueChannelModel.get(position);
								detail0Vo = new RequestVo(
										"http://www.venuebooking.example/api/order/info/getVenueNum.jsp",
										context,
										ParamsMapUtils.getField0(
												context,
												vChannelModel.getChannelId(),
												data.getVenueId()),
										new FieldDetail0Parse());
								detail1Vo = new RequestVo(
										"http://api.venuebooking.example/v1/product/list"
												+ ConstantsDongSport.SERVER_URL_add,
										context, ParamsMapUtils
												.getFieldDetail_Productlist(
														context, vChannelModel
																.getChannelId(),
														null, null, null,
														null, vChannelModel
																.getChannelVId(),
														null, null, null, null,
														null),
										new FieldDetail1_product_Parse());
								detail1Vo2 = new RequestVo(
										"http://api.venuebooking.example/v1/activity/list"
												+ ConstantsDongSport.SERVER_URL_add
												+ "&venueId=" + data.getVenueId()
												+ "&isOrder=0",
										getApplicationContext(), null,
										new ActivityListParse());
								if (vChannelModel.getChannelType().equals("0")) {
									hlv_fielddetail_timedetail
											.setVisibility(View.VISIBLE);
									ll_active_ticket.setVisibility(View.GONE);
									getDataForServer(detail0Vo, detail0CallBack);
								} else {
									hlv_fielddetail_timedetail
											.setVisibility(View.GONE);
									// A non-session channel also hides the promotion label, which
									// only session data sets.
									tv_field_detail_sport
											.setVisibility(View.GONE);
									ll_active_ticket.setVisibility(View.VISIBLE);
									if (vChannelModel.getChannelSubId().equals(
											"0")) {
										getDataForServer(detail1Vo,
												detail1CallBack);
									} else {
										getDataForServer(detail1Vo2,
												detail1CallBack2);
									}
								}
							}

							// With nothing selected, the first channel is used again; this path
							// sends a session or a product request, never an activity one.
							@Override
							public void onNothingSelected(
									AdapterView<?> parent) {
								vChannelModel = venueChannelModel.get(0);
								detail0Vo = new RequestVo(
										"http://www.venuebooking.example/api/order/info/getVenueNum.jsp",
										context,
										ParamsMapUtils.getField0(
												context,
												vChannelModel.getChannelId(),
												data.getVenueId()),
										new FieldDetail0Parse());
								if (vChannelModel.getChannelType().equals("0")) {
									hlv_fielddetail_timedetail
											.setVisibility(View.VISIBLE);
									ll_active_ticket.setVisibility(View.GONE);
									getDataForServer(detail0Vo, detail0CallBack);
								} else {
									hlv_fielddetail_timedetail
											.setVisibility(View.GONE);
									ll_active_ticket.setVisibility(View.VISIBLE);
									detail1Vo = new RequestVo(
											"http://api.venuebooking.example/v1/product/list"
													+ ConstantsDongSport.SERVER_URL_add,
											context, ParamsMapUtils
													.getFieldDetail_Productlist(
															context, vChannelModel
																	.getChannelId(),
															null, null, null,
															null, vChannelModel
																	.getChannelVId(),
															null, null, null, null,
															null),
											new FieldDetail1_product_Parse());
									getDataForServer(detail1Vo, detail1CallBack);
								}
							}

						});
			}
		};
	}

	@Override
	protected void init() {
		// Assigned before the main request is sent, because the group-check URL built in the
		// callback reads it.
		spUtils = DongSportApp.getInstance().getSpUtil();
		from = getIntent().getStringExtra("from");
		im_field_detail_hdshare = (ImageView) findViewById(R.id.im_field_detail_hdshare);
		tv_field_detail_sport = (TextView) findViewById(R.id.tv_field_detail_sport);
		rl_detail_picture = (RelativeLayout) findViewById(R.id.rl_detail_picture);
		TextView1_detail_picture = (TextView) findViewById(R.id.TextView1_detail_picture);
		TextView1_detail_jieshao = (TextView) findViewById(R.id.TextView1_detail_jieshao);
		tv_change = (ImageView) findViewById(R.id.tv_change);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("场馆详细");
		tv_fielddetail_close = (TextView) findViewById(R.id.tv_fielddetail_close);
		tv_fielddetail_opin = (TextView) findViewById(R.id.tv_fielddetail_opin);
		viewpager = (HorizontalScrollView) findViewById(R.id.viewpager);
		viewpager_big = (HorizontalScrollView) findViewById(R.id.viewpager_big);
		// Sent last, after all views are found, because the callback writes to views such as
		// tv_field_detail_sport; vo and callback must already exist.
		getDataForServer(vo, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_fielddetail_close:
			goToHome();
			break;
		case R.id.im_field_detail_hdshare:// 分享
			shareBoard = UmengShareUtils.postShare(this, map);
			break; // 点击分享后的图标事件
		// Logged-out users go to QuickLoadActivity. Otherwise a status check runs first: status
		// "1" or "-1" sends a favourite request with status=0, and status "0" asks through a
		// dialog before sending status=1.
		case R.id.iv_field_detail_hdcollect:
			if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
				ActivityUtils.startActivity(this, QuickLoadActivity.class);
				break;
			}
				 // venueId comes from the main response, so this URL holds null if tapped before
				 // it arrives.
				 hdcollectVo = new RequestVo("http://api.venuebooking.example/v1/ysport/status"
						+ ConstantsDongSport.SERVER_URL_add
						+ "&uid="
						+ DongSportApp.getInstance().getSpUtil().getMyUserId()
						+ "&id=" + venueId + "&type=1", context, null,
						new MapStatusAndIdParse());
				getDataForServer(hdcollectVo, new DataCallback<Map<String, String>>() {
					
					@Override
					public void processData(Map<String, String> data) {
						if(data!=null){
							if(data.get("status").equals("1")||data.get("status").equals("-1")){
								getDataForServer(
										new RequestVo(
												"http://api.venuebooking.example/v1/ysport/love"
														+ ConstantsDongSport.SERVER_URL_add
														+ "&uid="
														+ DongSportApp
																.getInstance()
																.getSpUtil()
																.getMyUserId()
														+ "&id=" + venueId
														+ "&type=1&status=0",
												context, null,
												new MapStatusAndIdParse()),
										new DataCallback<Map<String, String>>() {

											@Override
											public void processData(
													Map<String, String> data) {
												if(data!=null&&data.get("status").equals("0")){
													
													Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
												}
											}
										});
							}else if(data.get("status").equals("0")){
								// The confirm button closes the dialog before sending the
								// unfavourite request; the toast appears only when that request
								// returns status "0".
								dialog = DialogUtils.showYueUnLove(FieldDetailActivity.this, new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										if(dialog!=null&&dialog.isShowing()){
											dialog.dismiss();
										}
										getDataForServer(
												new RequestVo(
														"http://api.venuebooking.example/v1/ysport/love"
																+ ConstantsDongSport.SERVER_URL_add
																+ "&uid="
																+ DongSportApp
																		.getInstance()
																		.getSpUtil()
																		.getMyUserId()
																+ "&id=" + venueId
																+ "&type=1&status=1",
														context, null,
														new MapStatusAndIdParse()),
												new DataCallback<Map<String, String>>() {

													@Override
													public void processData(
															Map<String, String> data) {
														if(data!=null&&data.get("status").equals("0")){
															
															Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
														}
													}
												});
									}
								});
								
							}}
						
					}
				});
			
			break;

		// 约开始
		case R.id.rl_fielddetail_yue:
			// Opens the venue's "yue" activity list with the venue's name and id and closes this
			// screen.
			ActivityUtils.startActivityAndFinishForDataAndId(
					FieldDetailActivity.this, YueActiveInFieldActivity.class,
					venueName, venueId);
			break;

		case R.id.TextView1_detail_jieshao:
			if (introduction!=null&&introduction.length()!=0) {
				
				ActivityUtils.startActivityForData(FieldDetailActivity.this,
						IntroductionActivity.class, introduction);
			}
			break;
		// Swaps the thumbnail strip and the large-image strip; exactly one is visible after each
		// tap.
		case R.id.TextView1_detail_picture:// 收起$展开 的图片
			if (viewpager.getVisibility() == View.VISIBLE) {
				viewpager.setVisibility(View.GONE);
				viewpager_big.setVisibility(View.VISIBLE);
			} else {

				viewpager.setVisibility(View.VISIBLE);
				viewpager_big.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_fielddetail_opin:
			// Publishing a comment needs a logged-in user; otherwise the login screen opens.
			if (DongSportApp.getInstance().getSpUtil().getMyUserId() == null
					|| DongSportApp.getInstance().getSpUtil().getMyUserId()
							.length() == 0) {
				ActivityUtils.startActivity(FieldDetailActivity.this,
						QuickLoadActivity.class);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				bundle.putString("data", venueId);
				ActivityUtils.startActivityForExtras(FieldDetailActivity.this,
						CommentPublicActivity.class, bundle);
			}
			break;
		// Follows the same path as the comment button: login check, then CommentPublicActivity
		// with type "2" and the venue id.
		case R.id.tv_change:
			if (DongSportApp.getInstance().getSpUtil().getMyUserId() == null
					|| DongSportApp.getInstance().getSpUtil().getMyUserId()
							.length() == 0) {
				ActivityUtils.startActivity(FieldDetailActivity.this,
						QuickLoadActivity.class);
			} else {
				Bundle bundle = new Bundle();
				bundle.putString("type", "2");
				bundle.putString("data", venueId);
				ActivityUtils.startActivityForExtras(FieldDetailActivity.this,
						CommentPublicActivity.class, bundle);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		// An open share board is closed first, so one back press only dismisses it.
		if (shareBoard != null && shareBoard.isShowing()) {
			shareBoard.dismiss();
		} else {
			// goToHome runs before the default back handling; for the "browser" source it opens
			// SportActivity before this screen closes.
			goToHome();
			super.onBackPressed();
		}
	}

	/**
	 * Starts SportActivity and finishes when launched with from="browser"; otherwise it just
	 * finishes.
	 */
	private void goToHome() {
		if(from!=null && from.equals("browser")){
			ActivityUtils.startActivityAndFinish(FieldDetailActivity.this, SportActivity.class);
		}else{
			finish();
		}
			
		
	}

	private void getImageByReflect(String imageName, TextView tv) {
		try {
			@SuppressWarnings("rawtypes")
			Class drawable = Class.forName("cn.testreflect.R$drawable");
			Field field;
			field = drawable.getField(imageName);
			nav_up = getResources().getDrawable(field.getInt(field));
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			tv.setCompoundDrawables(null, nav_up, null, null);
		} catch (Exception e) {
		}

	}

	/**
	 * Looks up a field named imageName in R.drawable by reflection and places that drawable above
	 * the text. The fields are static, so the argument to getInt is ignored. A missing name, or
	 * any other exception, is caught, and the view is left unchanged.
	 */
	@SuppressWarnings("deprecation")
	private void getImageByReflect2(String imageName, TextView tv) {
		try {

			@SuppressWarnings("rawtypes")
			Class drawable = R.drawable.class;
			Field field;
			field = drawable.getField(imageName);
			nav_up = getResources().getDrawable(field.getInt(field));
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
					nav_up.getMinimumHeight());
			tv.setCompoundDrawables(null, nav_up, null, null);
		} catch (Exception e) {
		}

	}

}
