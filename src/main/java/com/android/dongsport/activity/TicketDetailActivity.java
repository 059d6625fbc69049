/*
 * Shows the detail screen for one ticket product whose id arrives in the intent extra "data".
 * initRequestVo builds the request, initDataCallback fills the bound views from the parsed
 * TicketData, and init sends the request. The loaded data is kept in ticketDatas, productId,
 * content and the share map, so the click handlers work fully only after the response has arrived.
 * Back and close both go through goToHome, whose target depends on the "from" extra.
 */
package com.android.dongsport.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.preorder.comment.CommentAllActiviity;
import com.android.dongsport.activity.preorder.comment.CommentPublicActivity;
import com.android.dongsport.activity.preorder.ticket.TicketChooseActivity;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.Comments;
import com.android.dongsport.domain.preorder.comment.CommentsAttach;
import com.android.dongsport.domain.preorder.TicketData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.TicketParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.ImageUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.RoundImageView;
import com.android.dongsport.widget.CustomShareBoard;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Screen state is filled in two stages: init binds the views, and processData later stores the
 * product fields that onClick reads.
 */
public class TicketDetailActivity extends BaseFragmentActivity {
	
	/**
	 * The share controller is used only in onActivityResult, to look up the SSO handler for a
	 * returned third-party login.
	 */
	protected UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
    private ImageView im_ticket_detail_hdshare; //分享
	private TextView tv_ticketdetail_item_title; //标题
	private RelativeLayout im_ticket_detail_signImage; //标识图片
	private TextView tv_ticketdetail_apply; //立即申请
	private TextView tv_ticketdetail_address; //地址
	private TextView tv_ticketdetail_content; //包含
	private TextView  tv_ticketdetail_content_youhui;
	private RelativeLayout  rl_ticket_detail;
	private TextView tv_ticketdetail_title; // 标题
	private TextView TextView1_ticket_detail;// 详细介绍
	private TextView tv_ticketdetail_opin;// 发表评论
	
	/**
	 * Null until the response arrives, so a comment posted before that carries a null "data"
	 * extra.
	 */
	private String productId;
	
	private TextView tv_ticketdetail_score; // 评分
	private RatingBar rb_ticketdetail_priceScore; //价格分数
	private RatingBar rb_ticketdetail_serviceScore; // 服务
	private RatingBar rb_ticketdetail_environmentScore; //周边
	private RatingBar rb_ticketdetail_trafficScore; //交通
	
	private LinearLayout ll_ticketdetail;
	
	private RoundImageView im_comment; //评论人头像
	private TextView tv_commentname; //评论人姓名
	private TextView tv_commentscore; //评论人评分
	private TextView tv_commentdetail; //评论内容
	private TextView tv_commentdetail_time; //评论添加时间

	private TextView tv_title;
	private ImageView tv_change;
	private TextView tv_myclose;
	
	private ViewPager  viewpager;
	private String content;
	
	private CustomShareBoard shareBoard;

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.ticket_detail);
	}

	@Override
	protected void initView() {

	}
	
	/**
	 * Read in init; the value "browser" makes goToHome open the sport screen instead of just
	 * closing.
	 */
	private String from;
	@Override
	public void onBackPressed() {
		// An open share board takes the first back press, so the screen is not left while the
		// board is still showing.
		if (shareBoard!=null&&shareBoard.isShowing()) {
			shareBoard.dismiss();
		}else {
			goToHome();
			super.onBackPressed();
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_ticketdetail_apply:
			// Apply is ignored until processData has stored the product.
			if (ticketDatas == null) {
				break;
			}
			// The original intent "data" extra is passed on unchanged, together with the name and
			// id taken from the response.
			Bundle bundle = new Bundle();
			bundle.putString("data", getIntent().getExtras().getString("data"));
			bundle.putString("ProductName", ticketDatas.getProductName());			
			bundle.putString("ProductId", ticketDatas.getProductId());			
			ActivityUtils.startActivityForExtras(TicketDetailActivity.this,
					TicketChooseActivity.class, bundle);			
			break;

		case R.id.TextView1_ticket_detail:
			// content is set only when the response had non-empty text, so this click does nothing
			// before loading or when the placeholder is shown.
			if (content!=null&&content.length() != 0) {
				ActivityUtils.startActivityForData(TicketDetailActivity.this,
						IntroductionActivity.class, content);
			}
			break;
		case R.id.tv_ticketdetail_opin:
			// A null or empty saved user id counts as logged out, and the user is sent to quick
			// login instead of the comment form.
			if (DongSportApp.getInstance().getSpUtil().getMyUserId()==null||DongSportApp.getInstance().getSpUtil().getMyUserId().length()==0) {
				ActivityUtils.startActivity(TicketDetailActivity.this, QuickLoadActivity.class);
			}else {
				Bundle bundle4 = new Bundle();
				bundle4.putString("type", "1");
				bundle4.putString("data", productId);
				ActivityUtils.startActivityForExtras(TicketDetailActivity.this,
						CommentPublicActivity.class,bundle4);
			}
			break;

		case R.id.im_ticket_detail_hdshare:
			// The board is kept so onBackPressed can dismiss it; before data loads, map is still
			// empty.
			shareBoard = UmengShareUtils.postShare(this, map);
			break;

		case R.id.tv_myclose:
			goToHome();
			break;
		
		default:
			break;
		}

	}

	@Override
	protected void initRequestVo() {
		Intent intent = getIntent();
		String product_id = intent.getStringExtra("data");
		// A missing or blank id closes the screen and leaves ticketVo null, so init sends no
		// request.
		if (product_id == null || "".equals(product_id.trim())) {
			finish();
			return;
		}
		// The request path is the product id followed by a shared suffix constant.
		String productUrl = "http://api.tickets.example/v1/product/" + product_id
				+ ConstantsDongSport.SERVER_URL_add;
		TicketParse ticketParse = new TicketParse();
		ticketVo = new RequestVo(productUrl, getApplicationContext(), null,
				ticketParse);

	}
	private TicketData ticketDatas;
	@Override
	protected void initDataCallback() {
		// A null response leaves the screen empty; otherwise every field below is written from the
		// same TicketData.
		dataCallback = new DataCallback<TicketData>() {
			@Override
			public void processData(TicketData paramObject) {
				if (paramObject != null) {
					productId = paramObject.getProductId();
					// These five keys describe the product to the share helper; they are filled
					// only here.
					map.put("type", "tickets");
					map.put("type_code", "1");
					map.put("id", productId);
					map.put("imgUrl", paramObject.getSignImg());
					map.put("name", paramObject.getProductName());
					ticketDatas = paramObject;
					
					ArrayList<Comments> comments = paramObject.getComments();
				
					tv_ticketdetail_item_title.setText(paramObject
							.getProductName());

					// The bitmap returned by loadImageDefault is applied at once, and the callback
					// applies the bitmap it is handed later; both set the background of the
					// layout, not an image source.
					if (paramObject.getSignImg() != null
							&& paramObject.getSignImg().trim().length() > 0) {
						Bitmap loadImageDefault = ImageUtil.loadImageDefault(
								context, im_ticket_detail_signImage,
								context.getCacheDir(),
								paramObject.getSignImg(),
								new ImageUtil.ImageCallback() {

									@SuppressWarnings("deprecation")
									@Override
									public void loadImage(View iv,
											Bitmap bitmap, String imagePath) {
										iv.setBackgroundDrawable(new BitmapDrawable(bitmap));
									}
								});
						im_ticket_detail_signImage.setBackgroundDrawable(new BitmapDrawable(loadImageDefault));
					}
					tv_ticketdetail_address.setText(paramObject
							.getViewAddress());

					// An empty content shows the placeholder and leaves content null, which keeps
					// the introduction screen closed.
					if (paramObject.getContent()!=null&&paramObject
							.getContent().length()!=0) {
						tv_ticketdetail_content.setText(paramObject
								.getContent());
						content = paramObject.getContent();
					}else {
						tv_ticketdetail_content.setText("暂无录入");
					}
					// The discount row is shown only for a positive amount: "5" gives "下单立减：¥5",
					// while "0" hides the row.
					if (paramObject.getCreditback() != null
							&& Integer.parseInt(paramObject.getCreditback()) > 0) {
						rl_ticket_detail.setVisibility(View.VISIBLE);
						tv_ticketdetail_content_youhui.setText("下单立减："
								+ "¥" + paramObject.getCreditback());

					} else {
						rl_ticket_detail.setVisibility(View.GONE);
					}
					tv_ticketdetail_title.setText(paramObject.getProductName());
					// The overall score is only shown as text; the four sub-scores are parsed to
					// floats for the rating bars.
					tv_ticketdetail_score.setText(paramObject.getScore()+"分");
					rb_ticketdetail_priceScore.setRating(Float.parseFloat(paramObject.getPriceScore()));
					rb_ticketdetail_serviceScore.setRating(Float.parseFloat(paramObject.getServiceScore()));
					rb_ticketdetail_environmentScore.setRating(Float.parseFloat(paramObject.getEnvironmentScore()));
					rb_ticketdetail_trafficScore.setRating(Float.parseFloat(paramObject.getTrafficScore()));
					
					// Example: with 5 comments, 3 rows are added and then one "more" entry; with
					// exactly 3, no "more" entry is added.
					if (comments!=null&&comments.size()>0) {
						int size = comments.size();
						
						// 最多显示3条评论
						if (size>3) {
							size = 3;
						}
						
						// Rows are appended to ll_ticketdetail, so a second response would add
						// rows after the existing ones.
						for (int i = 0; i < size; i++) {
							Comments comment = comments.get(i);
							
							View item = View.inflate(context, R.layout.comment_item, null);
							// These fields are reassigned for each row, so after the loop they
							// refer only to the last row.
							im_comment = (RoundImageView) item.findViewById(R.id.im_comment);
							tv_commentname = (TextView) item.findViewById(R.id.tv_commentname);
							tv_commentscore = (TextView) item.findViewById(R.id.tv_commentscore);
							tv_commentdetail = (TextView) item.findViewById(R.id.tv_commentdetail);
							tv_commentdetail_time = (TextView) item.findViewById(R.id.tv_commentdetail_time);
							
							if (comment.getUserAvatar()!=null&&comment.getUserAvatar().trim().length()>0) {
								Bitmap loadImageDefault = ImageUtil.loadImageDefault(context, im_comment, context.getCacheDir(), comment.getUserAvatar(), new ImageUtil.ImageCallback() {
									
									@Override
									public void loadImage(View iv, Bitmap bitmap, String imagePath) {
										((ImageView)iv).setImageBitmap(bitmap);
									}
								});
								im_comment.setImageBitmap(loadImageDefault);
							}
							tv_commentname.setText(comment.getUserName());
							tv_commentscore.setText(comment.getScore()+"分");
							tv_commentdetail.setText(comment.getContent());
							// The add time must have at least 16 characters, because only its
							// first 16 are shown.
							tv_commentdetail_time.setText(comment.getAddTime().subSequence(0, 16));
							
							ll_ticketdetail.addView(item);
						}
						
						// This checks the full list size, not the capped count, so "more" appears
						// only when rows were left out.
						if (comments.size()>3) {
							View more = View.inflate(context, R.layout.comment_more, null);
							Bundle bundle2 = new Bundle();
							bundle2.putString("ctype", "1");
							bundle2.putString("id", paramObject.getProductId());
							bundle2.putString("type", "1");
							
							CommentsAttach attach = new CommentsAttach();
							attach.setTitle(paramObject.getProductName());
							attach.setScore(paramObject.getScore());
							attach.setPriceScore(paramObject.getPriceScore());
							attach.setServiceScore(paramObject.getServiceScore());
							attach.setEnvironmentScore(paramObject.getEnvironmentScore());
							attach.setTrafficScore(paramObject.getTrafficScore());
							bundle2.putSerializable("attach", attach);
							
							// The bundle is handed to the listener as its param and read back on
							// click, so each "more" entry opens the all-comments screen with this
							// product's id, type codes and score summary.
							more.setOnClickListener(new MyOnClickListener(bundle2) {
								@Override
								public void onClick(View v) {
									Bundle bundle = (Bundle) this.param;
									ActivityUtils.startActivityForExtras(TicketDetailActivity.this, CommentAllActiviity.class, bundle);
								}
							});
							ll_ticketdetail.addView(more);
						}
						
					}
			
				}
			}
		};

	}

	@Override
	protected void init() {
		// Stored before the views are bound, for later use by goToHome.
		from = getIntent().getStringExtra("from");

		im_ticket_detail_hdshare = (ImageView) findViewById(R.id.im_ticket_detail_hdshare);
		
		tv_ticketdetail_title = (TextView) findViewById(R.id.tv_ticketdetail_title);
		tv_ticketdetail_content_youhui = (TextView) findViewById(R.id.tv_ticketdetail_content_youhui);
		rl_ticket_detail = (RelativeLayout) findViewById(R.id.rl_ticket_detail);
		TextView1_ticket_detail = (TextView) findViewById(R.id.TextView1_ticket_detail);
		tv_ticketdetail_opin = (TextView) findViewById(R.id.tv_ticketdetail_opin);
		
		
		
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_change = (ImageView) findViewById(R.id.tv_change);
		
		
		tv_myclose = (TextView) findViewById(R.id.tv_myclose);
		tv_title.setText("票务详细信息");
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		
		tv_ticketdetail_item_title = (TextView) findViewById(R.id.tv_ticketdetail_item_title);
		im_ticket_detail_signImage = (RelativeLayout) findViewById(R.id.im_ticket_detail_signImage);
		tv_ticketdetail_apply = (TextView) findViewById(R.id.tv_ticketdetail_apply);
		tv_ticketdetail_address = (TextView) findViewById(R.id.tv_ticketdetail_address);
		tv_ticketdetail_content = (TextView) findViewById(R.id.tv_ticketdetail_content);

		
		//评分
		tv_ticketdetail_score = (TextView) findViewById(R.id.tv_ticketdetail_score);
		rb_ticketdetail_priceScore = (RatingBar) findViewById(R.id.rb_ticketdetail_priceScore);
		rb_ticketdetail_serviceScore = (RatingBar) findViewById(R.id.rb_ticketdetail_serviceScore);
		rb_ticketdetail_environmentScore = (RatingBar) findViewById(R.id.rb_ticketdetail_environmentScore);
		rb_ticketdetail_trafficScore = (RatingBar) findViewById(R.id.rb_ticketdetail_trafficScore);
		
		ll_ticketdetail = (LinearLayout) findViewById(R.id.ll_ticketdetail);
		
		// The request starts here, after all views are bound, because the callback writes straight
		// into them. dataCallback must already be set by this point, and ticketVo too unless the
		// screen is closing.
		if (ticketVo != null) {
			getDataForServer(ticketVo, dataCallback);
		}

	}

	private RequestVo ticketVo;
	private DataCallback<TicketData> dataCallback;
	
	/**
	 * Shared between processData, which fills it, and the share click, which passes it on.
	 */
	private Map<String, String> map = new HashMap<String, String>();
	@Override
	protected void initListener() {
		im_ticket_detail_hdshare.setOnClickListener(this);
		TextView1_ticket_detail.setOnClickListener(this);
		tv_ticketdetail_opin.setOnClickListener(this);
		tv_ticketdetail_apply.setOnClickListener(this);
		tv_myclose.setOnClickListener(this);

	}

	/**
	 * Used both by back and by the close button, so both leave the same way depending on where the
	 * screen was opened from.
	 */
	private void goToHome() {
		if (from!=null&&from.equals("browser")) {
			ActivityUtils.startActivityAndFinish(this,
					SportActivity.class);
		}else {
			finish();
		}
	}
	
	/* 
	 * 第三方授权返回后回调SSO处理
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// The request code selects the platform handler; codes from other screens give null and
		// are ignored.
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode);
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		
	}

	
}
