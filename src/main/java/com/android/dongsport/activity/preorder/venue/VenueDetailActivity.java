/*
 * Shows one sports venue: a header picture, a pager of the venue's sport channels, pending sport
 * meetups, scores, facilities, the first comment, nearby venues and a price list, with links to
 * booking, comments, map, sharing and favourites. initRequestVo builds two requests,
 * initDataCallback builds their callbacks, and init fires both, so those two steps must run before
 * init. The detail callback fills most sections, while the price callback fills the price rows on
 * its own. Both callbacks, the price row builders and onClick share venueDetail,
 * venueDetailPrices, venueDatas and ticketDatas. Swiping the channel pager reloads both requests
 * for the selected channel's venue id.
 */
package com.android.dongsport.activity.preorder.venue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.CreateActivesActivity;
import com.android.dongsport.activity.FieldOrderActivity;
import com.android.dongsport.activity.ScanMySelfActivity;
import com.android.dongsport.activity.SportActivity;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.preorder.comment.CommentAllActiviity;
import com.android.dongsport.activity.preorder.comment.CommentPublicActivity;
import com.android.dongsport.activity.preorder.preorderdetail.PreOrderDetailActivity;
import com.android.dongsport.activity.preorder.venue.groupchat.ChatGroupMessageActivity;
import com.android.dongsport.activity.yuesport.YueActiveInFieldActivity;
import com.android.dongsport.base.BaseFragmentActivity;
import com.android.dongsport.base.MyOnClickListener;
import com.android.dongsport.domain.TestBaseDemain;
import com.android.dongsport.domain.preorder.comment.CommentsAttach;
import com.android.dongsport.domain.preorder.venue.Equipment;
import com.android.dongsport.domain.preorder.venue.ImTag;
import com.android.dongsport.domain.Sports;
import com.android.dongsport.domain.preorder.TicketData;
import com.android.dongsport.domain.preorder.venue.VenueChannelModel;
import com.android.dongsport.domain.preorder.venue.VenueDetail;
import com.android.dongsport.domain.preorder.venue.VenueDetailPrice;
import com.android.dongsport.domain.Venuedetail_VenueData;
import com.android.dongsport.domain.Venues;
import com.android.dongsport.net.BaseParser;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.MapParse;
import com.android.dongsport.parser.MapStatusAndIdParse;
import com.android.dongsport.parser.VeneuDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DensityUtil;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.ImageUtil;
import com.android.dongsport.utils.NameUtils;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.ScoreToFloatUtils;
import com.android.dongsport.utils.SharePreferenceUtil;
import com.android.dongsport.utils.TimeUtil;
import com.android.dongsport.utils.UmengShareUtils;
import com.android.dongsport.view.MyListenerScrollView;
import com.android.dongsport.widget.CustomShareBoard;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 场馆详情
 */
public class VenueDetailActivity extends BaseFragmentActivity {
	
	/**
	 * Created once, the first time the detail callback has at least one channel page; later
	 * responses keep the same adapter.
	 */
	private ViewPagerAdapter adapter;
	/**
	 * Its scroll listener drives both the title bar alpha and the sticky first price row.
	 */
	private MyListenerScrollView dv_fielddetail;//自定义ScrollView
	private ImageView iv_venuedetail_pic;//场馆详情图片
	private ImageView iv_venuedetail_back1;
	private ImageView iv_venuedetail_share1;
	private ImageView iv_venuedetail_love1;
	private ViewPager vp_venuedetail_type;
	private LinearLayout ll_venuedetail_yue;//约
	private LinearLayout ll_venuedetail_price; //价格
	private LinearLayout ll_venuedetail_score; //评分
	private LinearLayout ll_venuedetail_near; //附近
	private TextView tv_venuedetail_priceall;
	private TextView tv_venuedetail_title;//名称
	private TextView tv_venuedetail_picnum;//图片数量
	private RelativeLayout rl_venuedetail_pic;
	private GridView gv_fielddetail1;//设施
	private RelativeLayout rl_fielddetail_equipemt;//设备
	private LinearLayout ll_fielddetail_comment;//评论
	private TextView tv_fielddetail_comment;//查看更多评论
	private TextView tv_venuedetail_yue;//约运动
	private TextView tv_venuedetail_comment;//评论
	private LinearLayout ll_fielddetail_firstitem;//第一项
	private LinearLayout ll_venuedetail_pointgroup;//点的容器
	private RelativeLayout rl_fielddetail_title;//标题
	private RelativeLayout rl_venuedetail_address;//地址
	private TextView vi_venuedetail_pricecut;//改价
	private RelativeLayout rl_venuedetail_priceall;//全部价格
	private CustomShareBoard shareBoard;
    private SharePreferenceUtil spUtils;
	/**
	 * Share controller; onActivityResult hands results to its SSO handler so share logins can
	 * finish.
	 */
	protected UMSocialService mController = 
            UMServiceFactory.getUMSocialService("com.umeng.share");
	private VenueDetail venueDetail;
	private VenueDetailPrice venueDetailPrices;
	/**
	 * Per-day venue price rows from the last successful price response. They are never null after
	 * one, and the detail callback reads them to decide whether to show the price-cut badge.
	 */
	private ArrayList<Venuedetail_VenueData> venueDatas;
	private ArrayList<Equipment> equipments;
	/**
	 * Image URLs split from the venue's comma-separated img string; a tap on the header passes
	 * them to the picture gallery.
	 */
	private String[] list;
	/**
	 * Used as the request code when opening the map page, and compared against the resultCode in
	 * onActivityResult, where 200 finishes this screen.
	 */
	private final int RESULT_OK_MAP = 200;//地图页返回码
	/**
	 * "-1" (initial) and "1" both mean not favourited, so a tap adds; "0" means favourited, so a
	 * tap asks before removing.
	 */
	private String hdcollectStatus = "-1";//是否收藏
	private Dialog dialog;
	/**
	 * 1 while the price list is collapsed, 2 while expanded; the price callback resets it to 1 on
	 * each response.
	 */
	private int priceShowType = 1;
	private ArrayList<Venues> nearVenues;
	private ArrayList<Sports> sports = new ArrayList<Sports>();
	/**
	 * Filled from the first detail response only and kept across channel switches; the pager, its
	 * dots and the page-change handling all index into it.
	 */
	private ArrayList<VenueChannelModel> venueChannelModel =new ArrayList<VenueChannelModel>();//场馆详情渠道类
	private ArrayList<TicketData> ticketDatas;
	private RequestVo venueDetailVo;
	private RequestVo venueDetailPriceVo;
	private DataCallback<?> venueDetailCallback;//获取解析场地详情
	private DataCallback<?> venueDetailPriceCallback;//获取解析场地价格
	// The price list is read as this screen's VenueDetailPrice (status, venueData, ticketData, venueInfoId, venueInfoType).
	private final BaseParser<VenueDetailPrice> priceParser = new BaseParser<VenueDetailPrice>() {
		public VenueDetailPrice parseJSON(String json) {
			return JSON.parseObject(json, VenueDetailPrice.class);
		}
	};

	/**
	 * Pages for the channel pager, built once and never rebuilt when later responses arrive.
	 */
	private ArrayList<View> sportsViewList = new ArrayList<View>();
	private String from;//来源页面
	/**
	 * Venue rows plus ticket rows, shown on the expand button; e.g. 5 days and 2 tickets give 7.
	 */
	private int totle = 0;
	private String venueId;
	private Drawable nav_up;
	/**
	 * Share parameters filled by the detail callback and read by the share button.
	 */
	private Map<String, String> map = new HashMap<String, String>();

	@Override
	protected void setMyContentView() {
		setContentView(R.layout.venuedetail_activity);
	}

	@Override
	protected void initView() {
	}

	@Override
	protected void initRequestVo() {
        // The venue id comes from the launching Intent's "venueId" extra; sharing, comments,
        // favourites and booking all reuse this field.
        venueId = getIntent().getStringExtra("venueId");
        spUtils = DongSportApp.getInstance().getSpUtil();
        // The detail request carries the user's stored GPS position, so the response can carry
        // distances; setSaveLocal marks it for local saving.
        venueDetailVo = new RequestVo("http://api.fieldbooking.example/v2/venue/" + venueId + "?"
                + ConstantsDongSport.SERVER_URL_add + "&gpslat="+spUtils.getGpsLat()+"&gpslon="+spUtils.getGpsLon(),
                context, null, new VeneuDetailParse());
        venueDetailVo.setSaveLocal(true);
		// The price request runs without toast or progress dialog, so a failed price load stays
		// silent and the callback only hides the expand button.
		venueDetailPriceVo = new RequestVo("http://www.fieldbooking.example/api/v3/order/info/getPriceList.jsp?venueId=" + venueId, context, null,
				priceParser);
		venueDetailPriceVo.setShowToast(false);
		venueDetailPriceVo.setShowDialog(false);
		
	}

	/**
	 * The page listener is attached here and removed in onStop, so channel switches reload data
	 * only while the screen is visible.
	 */
	public void onResume() {
		vp_venuedetail_type.setOnPageChangeListener(
				new ViewPager.OnPageChangeListener() {
					// The first selection event after the listener is set is skipped. Later ones
					// recolour the dots, rebuild both requests for the new channel's venue id and
					// fire them.
					public void onPageSelected(int position) {	
						//在中间轮播图片时会调用该方法
						if (!isFirset) {
							// position is reduced modulo the channel count because the pager
							// reports very large positions; e.g. 3 channels at position 298
							// selects channel 1 and highlights dot 1, while the previous dot gets
							// its small icon.
							getImageByReflect("lan_" + AreaSelectUtils.getSportFromId(VenueDetailActivity.this,venueChannelModel.get(position%venueChannelModel.size()).getSportType()),
									ll_venuedetail_pointgroup.getChildAt(position % venueChannelModel.size()));
							getImageByReflect("xiao_" + AreaSelectUtils.getSportFromId(VenueDetailActivity.this,venueChannelModel.get(prePosition).getSportType()),
									ll_venuedetail_pointgroup.getChildAt(prePosition));


							venueDetailVo = new RequestVo("http://api.fieldbooking.example/v2/venue/" + venueChannelModel.get(position%venueChannelModel.size()).getVid() + "?"
									+ ConstantsDongSport.SERVER_URL_add + "&gpslat="+ DongSportApp.getInstance().getSpUtil().getGpsLat()+"&gpslon="+DongSportApp.getInstance().getSpUtil().getGpsLon(),
									context, null, new VeneuDetailParse());
							venueDetailVo.setSaveLocal(true);
							venueDetailPriceVo = new RequestVo("http://www.fieldbooking.example/api/v3/order/info/getPriceList.jsp?venueId=" + venueChannelModel.get(position%venueChannelModel.size()).getVid(), context, null,
									priceParser);
							venueDetailPriceVo.setShowToast(false);
							venueDetailPriceVo.setShowDialog(false);
							getDataForServer(venueDetailVo, venueDetailCallback);
							getDataForServer(venueDetailPriceVo, venueDetailPriceCallback);
							// Stores the reduced index so the next selection can un-highlight
							// exactly this dot.
							prePosition = position%venueChannelModel.size();
						}else {
							isFirset = false;
						}
						
					}
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
					public void onPageScrollStateChanged(int state) {}
				}
			);


		super.onResume();
	}

	/**
	 * Starts true so that one page-selected event is ignored; nothing shown sets it back to true.
	 */
	private boolean isFirset = true;
	private int prePosition = 0;
	/**
	 * Finds a drawable by name through reflection on R.drawable and sets it as the view's
	 * background; getInt on a static field ignores its argument.
	 */
	private void getImageByReflect(String imageName,View tv) {
		try {
			Field field = R.drawable.class.getField(imageName.trim());
			if (field != null){

				tv.setBackground(getResources().getDrawable(field.getInt(field)));

			}
		} catch (Exception e) {
			// Any lookup failure, such as a sport name with no drawable, falls back to "xiao_qita"
			// or "lan_qita" by prefix, so every dot still gets a background.
			if (imageName.startsWith("xiao")){
				tv.setBackground(getResources().getDrawable(R.drawable.xiao_qita));
			}else{
				tv.setBackground(getResources().getDrawable(R.drawable.lan_qita));
			}
		    e.printStackTrace();
		}

	}
	
	@Override
	protected void initDataCallback() {
		// Fills every detail section from one response. It runs again on each channel switch, so
		// each section clears its container before adding views.
		venueDetailCallback = new DataCallback<TestBaseDemain<VenueDetail>>() {
			private Bundle extras;

			@Override
			public void processData(final TestBaseDemain<VenueDetail> param) { 
				
				// A null result leaves the screen as it was; everything after this reads the body.
				if (param == null) {
					return;
				}
				if (param != null) {
					// Scrolls back to the top so a newly selected channel's venue is shown from
					// its header.
					dv_fielddetail.smoothScrollTo(0, 0);
					nearVenues = new ArrayList<Venues>();
					sports = new ArrayList<Sports>();	
					equipments = new ArrayList<Equipment>();
					
					venueDetail = param.getBody();

					//添加分享
					map.put("type", "venues");
					map.put("type_code", "0");
					map.put("id", venueId);
					map.put("imgUrl", venueDetail.getSignImg());
					map.put("name", venueDetail.getVenueName());


					// The price-cut badge needs both the sale flag "1" and venue price rows
					// already loaded. The price callback makes the same check from its side
					// because either response can arrive first.
					if (venueDetail.getIsSale().equals("1") && venueDatas != null && venueDatas.size() >0 ) {
						vi_venuedetail_pricecut.setVisibility(View.VISIBLE);
					}else{
						vi_venuedetail_pricecut.setVisibility(View.GONE);
					}

					// Extras for the map page: the whole VenueDetail, its coordinates and a
					// "venuedetail" type marker.
					final Bundle extras = new Bundle();
					extras.putString("venueId", venueId);
					extras.putSerializable("venuedetail", (VenueDetail) param.getBody());
					extras.putString("lat", venueDetail.getLat());
					extras.putString("lon", venueDetail.getLon());
					extras.putString("type", "venuedetail");
					//地址
					TextView tv_venuedetail_address = (TextView) findViewById(R.id.tv_venuedetail_address);
					tv_venuedetail_address.setText(venueDetail.getPlace());
					// The bundle travels as the listener's param. The map page is started for
					// result, so a 200 result coming back also finishes this screen.
					tv_venuedetail_address.setOnClickListener(new MyOnClickListener(extras) {
						@Override
						public void onClick(View v) {
							Bundle extras = (Bundle) param;
							Intent intent = new Intent(VenueDetailActivity.this,VenueAMapNearbyActivity.class);
							intent.putExtras(extras);
							startActivityForResult(intent, RESULT_OK_MAP);
						}
					});
					tv_venuedetail_title.setText(venueDetail.getVenueName());
					// e.g. "a.jpg,b.jpg,c.jpg" gives three entries, the count shows "3" and the
					// header loads "a.jpg"; an empty string still yields one entry.
					list = venueDetail.getImg().split(",");
					tv_venuedetail_picnum.setText(list.length+"");
					
					// ImageUtil may hand back a ready bitmap at once, which is set below, or
					// deliver it later through the callback.
					Bitmap bitmap = ImageUtil.loadImageDefault(VenueDetailActivity.this, iv_venuedetail_pic, getCacheDir(), list[0], new ImageUtil.ImageCallback() {
						public void loadImage(View iv, Bitmap bitmap, String imagePath) {
							((ImageView) iv).setImageBitmap(bitmap);
						}
					});
					if (bitmap != null) {
						iv_venuedetail_pic.setImageBitmap(bitmap);
					}
					
				}

				// The channel list is taken only once; responses fetched after a swipe keep the
				// original list.
				if (venueChannelModel.size() == 0) {
					venueChannelModel = venueDetail.getVenueChannelModel();
				}

				// Builds one page and one dot per channel; the first dot uses the "lan_" drawable
				// as the current marker and the rest use "xiao_".
				if (sportsViewList.size() == 0) {

					if (venueChannelModel.size() >0) {
						//小圆点
						for (int i = 0 ; i <venueChannelModel.size(); i++) {
							final VenueChannelModel venueChannelM = venueChannelModel.get(i);
							View view = View.inflate(context, R.layout.venue_detail_type, null);
							TextView tv_venuedetail_typename= (TextView) view.findViewById(R.id.tv_venuedetail_typename);
							TextView tv_venuedetail_Score = (TextView) view.findViewById(R.id.tv_venuedetail_Score);
							RatingBar rb_venuedetail_Score = (RatingBar) view.findViewById(R.id.rb_venuedetail_Score);
							// e.g. a sport name followed by stime "9" and etime "22" reads
							// "(9:00-22:00)" after the name.
							tv_venuedetail_typename.setText(venueChannelM.getSportName()+ "(" + venueChannelM.getStime() + ":00-" + venueChannelM.getEtime() + ":00)");
							tv_venuedetail_Score.setText(ScoreToFloatUtils.getScoreShow(venueChannelM.getScore()));
							rb_venuedetail_Score.setRating(ScoreToFloatUtils.stringToFloatSport(venueChannelM.getScore()));
							sportsViewList.add(view);
							
							View v = new View(VenueDetailActivity.this);
							if (i == 0){
								getImageByReflect("lan_" + AreaSelectUtils.getSportFromId(VenueDetailActivity.this,venueChannelModel.get(i).getSportType()),v);
							}else{
								getImageByReflect("xiao_" + AreaSelectUtils.getSportFromId(VenueDetailActivity.this,venueChannelModel.get(i).getSportType()),v);
							}
							// Dots are 30×30 pixels, with a 13-pixel gap before every dot except
							// the first.
							LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30,30);
							if (i != 0){
								params.leftMargin = 13;
							}
							v.setLayoutParams(params);
							ll_venuedetail_pointgroup.addView(v);

						}
					}
					// With 2 or 3 channels a second set of pages is added, giving 4 or 6. The
					// pager keeps the pages on both sides of the current one, and with only 2 or 3
					// views those neighbours could resolve to the same View, which cannot be added
					// to the pager twice.
					if (venueChannelModel.size() > 1 && venueChannelModel.size() < 4) {
						for (int i = 0 ; i <venueChannelModel.size(); i++) {

							final VenueChannelModel venueChannelM = venueChannelModel.get(i);
							View view = View.inflate(context, R.layout.venue_detail_type, null);
							TextView tv_venuedetail_typename= (TextView) view.findViewById(R.id.tv_venuedetail_typename);
							TextView tv_venuedetail_Score = (TextView) view.findViewById(R.id.tv_venuedetail_Score);
							RatingBar rb_venuedetail_Score = (RatingBar) view.findViewById(R.id.rb_venuedetail_Score);
							tv_venuedetail_typename.setText(venueChannelM.getSportName()+ "(" + venueChannelM.getStime() + ":00-" + venueChannelM.getEtime() + ":00)");
							tv_venuedetail_Score.setText(ScoreToFloatUtils.getScoreShow(venueChannelM.getScore()));
                            rb_venuedetail_Score.setRating(ScoreToFloatUtils.stringToFloatSport(venueChannelM.getScore()));
							sportsViewList.add(view);
							
				
						}
					}

				}

				// A single page stays fixed. More pages start at channel count × 99; e.g. 3 × 99 =
				// 297, and with 6 pages 297 % 6 = 3 is the copy of channel 0, leaving room to
				// swipe both ways.
				if (sportsViewList.size() > 0 && adapter == null) {
					adapter = new ViewPagerAdapter();
					vp_venuedetail_type.setAdapter(adapter);
					//轮播时候
					if (sportsViewList.size() > 1) {
						vp_venuedetail_type.setCurrentItem(venueChannelModel.size()*99);
					}
				}

				//约运动
				if (ll_venuedetail_yue.getChildCount() > 0) {
					ll_venuedetail_yue.removeAllViews();
				}
				
				
				// Meetup cards replace the empty placeholder when the venue has any; otherwise the
				// placeholder leads to login or to creating a meetup.
				sports = venueDetail.getSports();
				if (sports != null && sports.size() > 0) {
					findViewById(R.id.ll_venuedetail_emptyyue).setVisibility(View.GONE);
					findViewById(R.id.hsv_venuedetail_yue).setVisibility(View.VISIBLE);
					for (int i = 0; i < sports.size(); i++) {
						final Sports sport = sports.get(i);
						final View view = View.inflate(context, R.layout.fielddetail_yue_item, null);
						//头像
						final ImageView iv_fielddetail_yueitem_headimg = (ImageView) view.findViewById(R.id.iv_fielddetail_yueitem_headimg);
						ImageLoader.getInstance().displayImage(sport.getLogo(), iv_fielddetail_yueitem_headimg);
						//名字
						TextView tv_fielddetail_yueitem_name = (TextView) view.findViewById(R.id.tv_fielddetail_yueitem_name);
						tv_fielddetail_yueitem_name.setText(NameUtils.getName(sport.getNickName(), sport.getId()));
						//AA制
						final TextView vi_fielddetail_yueitem_feetype = (TextView) view.findViewById(R.id.vi_fielddetail_yueitem_feetype);
						// Fee codes "1", "2" and "0" each pick a fixed label; any other code keeps
						// the layout's default text.
						if (sport.getFeeType().equals("1")) {
							vi_fielddetail_yueitem_feetype.setText("我请客");
						} else if (sport.getFeeType().equals("2")) {
							vi_fielddetail_yueitem_feetype.setText("TA请客");
						} else if (sport.getFeeType().equals("0")) {
							vi_fielddetail_yueitem_feetype.setText("AA制");
						}
						//运动时间
						TextView vi_fielddetail_yueitem_time = (TextView) view.findViewById(R.id.vi_fielddetail_yueitem_time);
						// Reads fixed positions of the start timestamp: month at 5–7, day at 8–10,
						// clock time at 11–16. parseInt drops leading zeros, so month "07" shows
						// as 7; the end time contributes only its clock part.
						vi_fielddetail_yueitem_time.setText(Integer.parseInt(sport.getStime().substring(5, 7)) + "/"
								+ Integer.parseInt(sport.getStime().substring(8, 10)) + "  "
								+ sport.getStime().substring(11, 16) + "-"
								+ sport.getEtime().substring(11, 16));
						
						// Tapping a card opens the organiser's page, passing the sport's id.
						view.setOnClickListener(new MyOnClickListener(sport.getId()) {
							@Override
							public void onClick(View v) {
								super.onClick(v);
								ActivityUtils.startActivityForData(VenueDetailActivity.this,ScanMySelfActivity.class, (String) param);
							}
						});
						ll_venuedetail_yue.addView(view);
					}
				} else {
					findViewById(R.id.hsv_venuedetail_yue).setVisibility(View.GONE);
					findViewById(R.id.ll_venuedetail_emptyyue).setVisibility(View.VISIBLE);
					findViewById(R.id.ll_venuedetail_emptyyue).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// An empty stored user id means not logged in, which sends the user to
							// the login screen first.
							if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
								ActivityUtils.startActivityForData(VenueDetailActivity.this, QuickLoadActivity.class,"");
							}else{
								//发起约运动
								ActivityUtils.startActivityUpForDataAndId(VenueDetailActivity.this, CreateActivesActivity.class, "", "");
							}


						}
					});
				}

				//评分
				if (ll_venuedetail_score.getChildCount() > 0) {
					ll_venuedetail_score.removeAllViews();
				}
				// The score block is re-inflated each time; each sub-score goes to a progress bar
				// through stringToInt and to a label through getScoreShow.
				View view = View.inflate(context, R.layout.fielddetailscore, null);
				ProgressBar rb_venuedetail_pircesorce = (ProgressBar) view.findViewById(R.id.rb_venuedetail_pircesorce);
				ProgressBar rb_venuedetail_serversorce = (ProgressBar) view.findViewById(R.id.rb_venuedetail_serversorce);
				ProgressBar rb_venuedetail_environmentsorce = (ProgressBar) view.findViewById(R.id.rb_venuedetail_environmentsorce);
				ProgressBar rb_venuedetail_trafficsorce = (ProgressBar) view.findViewById(R.id.rb_venuedetail_trafficsorce);
                rb_venuedetail_pircesorce.setProgress(ScoreToFloatUtils.stringToInt(venueDetail.getPirceSorce()));
                rb_venuedetail_serversorce.setProgress(ScoreToFloatUtils.stringToInt(venueDetail.getServiceSorce()));
                rb_venuedetail_environmentsorce.setProgress(ScoreToFloatUtils.stringToInt(venueDetail.getEnvironmentSorce()));
                rb_venuedetail_trafficsorce.setProgress(ScoreToFloatUtils.stringToInt(venueDetail.getTrafficSorce()));

				TextView tv_venuedetail_pircesorce = (TextView) view.findViewById(R.id.tv_venuedetail_pircesorce);
				TextView tv_venuedetail_serversorce = (TextView) view.findViewById(R.id.tv_venuedetail_serversorce);
				TextView tv_venuedetail_environmentsorce = (TextView) view.findViewById(R.id.tv_venuedetail_environmentsorce);
				TextView tv_venuedetail_trafficsorce = (TextView) view.findViewById(R.id.tv_venuedetail_trafficsorce);
                tv_venuedetail_pircesorce.setText(ScoreToFloatUtils.getScoreShow(venueDetail.getPirceSorce()));
                tv_venuedetail_serversorce.setText(ScoreToFloatUtils.getScoreShow(venueDetail.getServiceSorce()));
                tv_venuedetail_environmentsorce.setText(ScoreToFloatUtils.getScoreShow(venueDetail.getEnvironmentSorce()));
                tv_venuedetail_trafficsorce.setText(ScoreToFloatUtils.getScoreShow(venueDetail.getTrafficSorce()));
				//总分
				TextView tv_venuedetail_totalsorce = (TextView) view.findViewById(R.id.tv_venuedetail_totalsorce);
				// An empty total score shows "--" instead of a blank.
				if (TextUtils.isEmpty(venueDetail.getScore())) {
					tv_venuedetail_totalsorce.setText("--");
				} else {
					tv_venuedetail_totalsorce.setText(venueDetail.getScore());
				}
				ll_venuedetail_score.addView(view);

				//设备
				equipments = venueDetail.getEquipment();
				// The grid is 90dp tall for more than four facilities and 50dp otherwise. An empty
				// or null list gets a single rest-area entry, so the grid always has at least one
				// cell.
				if (equipments != null && equipments.size() > 0) {
					if (equipments.size() > 4) {
						rl_fielddetail_equipemt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 90)));
					}else{
						rl_fielddetail_equipemt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50)));
					}
				}else{
					rl_fielddetail_equipemt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 50)));
					if (equipments == null) {
						equipments = new ArrayList<Equipment>();
					}
					equipments.add(new Equipment("xiuxiqu", "休息区"));
				}
				rl_fielddetail_equipemt.setOnClickListener(VenueDetailActivity.this);
				// A new adapter each time, so the grid reflects this response's facilities.
				gv_fielddetail1.setAdapter(new MyGridViewAdapter());

				//评论
				if (ll_fielddetail_comment.getChildCount() > 0) {
					ll_fielddetail_comment.removeAllViews();
				}
				
				// Only the first comment is shown, and its date is the first ten characters of
				// addTime.
				if (venueDetail.getComments().size()>0) {
					View commentView = View.inflate(context, R.layout.comment_firstitem, null);
					TextView tv_firstcomment_name = (TextView) commentView.findViewById(R.id.tv_firstcomment_name);
					RatingBar rb_firstcomment_Score = (RatingBar) commentView.findViewById(R.id.rb_firstcomment_Score);
					TextView tv_firstcomment_content = (TextView) commentView.findViewById(R.id.tv_firstcomment_content);
					TextView tv_firstcomment_time = (TextView) commentView.findViewById(R.id.tv_firstcomment_time);
					final TextView tv_firstcomment_love = (TextView) commentView.findViewById(R.id.tv_firstcomment_love);
					
					tv_firstcomment_name.setText(NameUtils.getName(venueDetail.getComments().get(0).getUserName(), venueDetail.getComments().get(0).getUserId()));
					rb_firstcomment_Score.setRating((ScoreToFloatUtils.stringToFloatSport(venueDetail.getComments().get(0).getScore())));
					
					tv_firstcomment_content.setText(venueDetail.getComments().get(0).getContent());
					tv_firstcomment_time.setText(venueDetail.getComments().get(0).getAddTime().subSequence(0, 10));
					tv_firstcomment_love.setText(venueDetail.getComments().get(0).getGoodNum());
					// Liking needs a login. On status "0" the count shown becomes the comment's
					// goodNum plus one and the icon turns red; otherwise the server's msg is
					// toasted.
					tv_firstcomment_love.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (TextUtils.isEmpty(spUtils.getMyUserId())) {
								ActivityUtils.startActivityForData(VenueDetailActivity.this, QuickLoadActivity.class,"");
							}else{
								getDataForServer(new RequestVo("http://www.fieldbooking.example/api/order/add/commentPraise.jsp?"
										+ "commentId="+venueDetail.getComments().get(0).getId() + "&uId=" + spUtils.getMyUserId(),
										context, null, new MapParse()), new DataCallback<Map<String, String>>() {
											@Override
											public void processData(Map<String, String> data) {
												if (data != null && data.size() != 0) {
													if ("0".equals(data.get("status"))) {
														Toast.makeText(context, "点赞成功", Toast.LENGTH_SHORT).show();
														tv_firstcomment_love.setText(ScoreToFloatUtils.stringToIntOrigin(venueDetail.getComments().get(0).getGoodNum())+1+"");
														RoundImageUtils.setLeftImage(context, tv_firstcomment_love, R.drawable.zan_hong);
													}else{
														Toast.makeText(context, data.get("msg"), Toast.LENGTH_SHORT).show();
													}
												}									
											}
										});
							}
							
						}
					});
					ll_fielddetail_comment.addView(commentView);
				} else {
					// With no comments, a placeholder opens comment publishing with type "2" and
					// the venue id, after a login check.
					View commentView = View.inflate(context, R.layout.fielddetail_emptycomment, null);
					commentView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							//去评论
							if (TextUtils.isEmpty(spUtils.getMyUserId())) {
								ActivityUtils.startActivityForData(VenueDetailActivity.this, QuickLoadActivity.class,"");
							}else{
								final Bundle bundle = new Bundle();
								bundle.putString("type", "2");
								bundle.putString("data", venueId);
								ActivityUtils.startActivityForExtras(VenueDetailActivity.this, CommentPublicActivity.class, bundle);								
							}							
						}
					});
					ll_fielddetail_comment.addView(commentView);
				}
				
				// The more-comments link appears only for more than one comment; the attach object
				// carries the title and the four sub-scores to the comment list.
				if (!TextUtils.isEmpty(venueDetail.getCommentNum()) && Integer.parseInt(venueDetail.getCommentNum()) > 1) {
					extras = new Bundle();
					extras.putString("ctype", "2");
					extras.putString("id", venueId);
					extras.putString("type", "2");

					CommentsAttach attach = new CommentsAttach();
					attach.setTitle(venueDetail.getVenueName());
					attach.setScore(venueDetail.getScore());
					attach.setPriceScore(venueDetail.getPirceSorce());
					attach.setServiceScore(venueDetail.getServiceSorce());
					attach.setEnvironmentScore(venueDetail.getEnvironmentSorce());
					attach.setTrafficScore(venueDetail.getTrafficSorce());
					extras.putSerializable("attach", attach);
					
					tv_fielddetail_comment.setVisibility(View.VISIBLE);
					tv_fielddetail_comment.setText("查看更多评论(" + ScoreToFloatUtils.get99(venueDetail.getCommentNum()) + ")");
					tv_fielddetail_comment.setOnClickListener(new MyOnClickListener(extras) {
						@Override
						public void onClick(View v) {
							Bundle extras = (Bundle) param;
							ActivityUtils.startActivityForExtras(VenueDetailActivity.this,
									CommentAllActiviity.class, extras);
						}
					});
				} else {
					tv_fielddetail_comment.setVisibility(View.GONE);
				}
				
				//附近
				nearVenues = venueDetail.getVenues();
				
				// Nearby venues are redrawn each time, and the whole block is hidden when there
				// are none.
				if (ll_venuedetail_near.getChildCount() > 0) {
					ll_venuedetail_near.removeAllViews();
				}
				
				if (nearVenues != null && nearVenues.size() > 0) {
					findViewById(R.id.rl_venuedetail_near).setVisibility(View.VISIBLE);
					for (int i = 0; i < nearVenues.size(); i++) {
						View nearView = View.inflate(context, R.layout.fielddetail_nearitem, null);
						TextView tv_fielddetail_nearitem_name = (TextView) nearView.findViewById(R.id.tv_fielddetail_nearitem_name);
						TextView vi_fielddetail_nearitem_distance = (TextView) nearView.findViewById(R.id.vi_fielddetail_nearitem_distance);
						TextView vi_fielddetail_nearitem_price = (TextView) nearView.findViewById(R.id.vi_fielddetail_nearitem_price);
						
						tv_fielddetail_nearitem_name.setText(nearVenues.get(i).getVenueName());
						// The prefix "距离我: " is five characters, so the span starts at 5 and stops
						// two short of the distance's end; e.g. "1.2km" colours only "1.2". An
						// empty distance hides the label but keeps its space.
						if (!TextUtils.isEmpty(nearVenues.get(i).getDistance())) {
							String neardistance = "距离我: " + nearVenues.get(i).getDistance();
							SpannableString tSS = new SpannableString(neardistance);
							tSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(
									R.color.holo_red_color)), 5, nearVenues.get(i).getDistance().trim()
									.length() + 5 - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							vi_fielddetail_nearitem_distance.setText(tSS);	
						
						}else{
							vi_fielddetail_nearitem_distance.setVisibility(View.INVISIBLE);
						}						
						
						// The span colours the price from offset 5 through its trimmed length,
						// leaving "元" plain; e.g. "35" spans 5 to 7.
						String nearPrice = "最低价: " + nearVenues.get(i).getSalePrice() + "元";
						SpannableString tSS = new SpannableString(nearPrice);
						tSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.holo_red_color)),
								5, nearVenues.get(i).getSalePrice().trim().length() + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						vi_fielddetail_nearitem_price.setText(tSS);
						
						// Opens another instance of this screen for the tapped venue's id.
						nearView.setOnClickListener(new MyOnClickListener(nearVenues.get(i).getVenueId()){
							@Override
							public void onClick(View v) {
								super.onClick(v);
								ActivityUtils.startActivityForStringData(VenueDetailActivity.this, "venueId", VenueDetailActivity.class, (String) param);
							}
						});
						ll_venuedetail_near.addView(nearView);
					}					
				} else {
					findViewById(R.id.rl_venuedetail_near).setVisibility(View.GONE);
				}

				//群聊
				 if (venueDetail.getImTag()!= null && venueDetail.getImTag().size() >0) {
					 // Only the first IM tag is used to enter the group chat; with no tags the
					 // button is greyed and gets no listener here.
					 final ImTag imTag = venueDetail.getImTag().get(0);
					 findViewById(R.id.tv_venuedetail_qun).setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
									final Bundle bundle = new Bundle();
								    bundle.putString("type", "enter");
								    bundle.putString("data", imTag.getId());
								    bundle.putString("tagId", imTag.getTagId());
								    ActivityUtils.startActivityForExtras(VenueDetailActivity.this, ChatGroupMessageActivity.class, bundle);
							}
						});
				} 
				 else{
				
					 findViewById(R.id.tv_venuedetail_qun).setBackgroundColor(context.getResources().getColor(R.color.gray9));
				 }
				 
				//运动
				
				if(TextUtils.isEmpty(venueDetail.getSportNum()) || venueDetail.getSportNum().equals("0")){
					// An empty or "0" sport count shows the bare label; otherwise the count,
					// passed through get99, is appended.
					tv_venuedetail_yue.setText("约运动");
				}else{
					tv_venuedetail_yue.setText("约运动(" + ScoreToFloatUtils.get99(venueDetail.getSportNum()) + ")");
				}

				// The evaluation button always opens the comment list, even with no comments,
				// using the same extras as the more-comments link.
				extras = new Bundle();
				extras.putString("ctype", "2");
				extras.putString("id", venueId);
				extras.putString("type", "2");
				CommentsAttach attach = new CommentsAttach();
				attach.setTitle(venueDetail.getVenueName());
				attach.setScore(venueDetail.getScore());
				attach.setPriceScore(venueDetail.getPirceSorce());
				attach.setServiceScore(venueDetail.getServiceSorce());
				attach.setEnvironmentScore(venueDetail.getEnvironmentSorce());
				attach.setTrafficScore(venueDetail.getTrafficSorce());
				extras.putSerializable("attach", attach);

				tv_venuedetail_comment.setText("评价(" + ScoreToFloatUtils.get99(venueDetail.getCommentNum()) + ")");

				tv_venuedetail_comment.setOnClickListener(new MyOnClickListener(extras) {
					@Override
					public void onClick(View v) {
						Bundle extras = (Bundle) param;
						ActivityUtils.startActivityForExtras(VenueDetailActivity.this, CommentAllActiviity.class,
								extras);
					}
				});
			}
		};

		//价格
		venueDetailPriceCallback = new DataCallback<VenueDetailPrice>() {
			// Fills the price list. A null response or a status other than "0" hides the expand
			// button and leaves the list empty.
			@Override
			public void processData(VenueDetailPrice venueDetailPrice) {
				if (ll_venuedetail_price.getChildCount() > 0) {
					ll_venuedetail_price.removeAllViews();
				}
				if (venueDetailPrice == null || !venueDetailPrice.getStatus().equals("0")) {
					rl_venuedetail_priceall.setVisibility(View.GONE);
					return;
				}
				venueDetailPrices = venueDetailPrice;
				priceShowType = 1;
				// Null lists become empty ones, so the size checks here and in onClick never meet
				// null.
				ticketDatas = venueDetailPrice.getTicketData();
				if (ticketDatas == null) {
					ticketDatas = new ArrayList<TicketData>();
				}
				venueDatas = venueDetailPrice.getVenueData();
				if (venueDatas == null) {
					venueDatas = new ArrayList<Venuedetail_VenueData>();
				}
				// e.g. 5 venue days and 2 tickets give "全部(7)".
				totle = ticketDatas.size() + venueDatas.size();
				tv_venuedetail_priceall.setText("全部(" + totle + ")");
				
				// When venue days exist, the collapsed list shows up to three of them plus the
				// first ticket. The expand button appears only if more remain: more than three
				// days or more than one ticket.
				if (venueDatas!= null && venueDatas.size() > 0) {
					getFirstItem(1);
					
					if (venueDetail != null &&venueDetail.getIsSale().equals("1")) {
						vi_venuedetail_pricecut.setVisibility(View.VISIBLE);
					}
					if (venueDatas.size() > 0) {
						addVenvePrice(1,0);
					}
					if (venueDatas.size() > 1) {
						addVenvePrice(1,1);
					}
					if (venueDatas.size() > 2) {
						addVenvePrice(1,2);
					}
					if (ticketDatas != null && ticketDatas.size() > 0) {
						addVenvePrice(2,0);
					}
					if (venueDatas.size() > 3 || ticketDatas.size() > 1) {
						rl_venuedetail_priceall.setVisibility(View.VISIBLE);
					}else{
						rl_venuedetail_priceall.setVisibility(View.GONE);
					}
				}else{//只有套餐
					// Tickets only: the sticky row mirrors the first ticket, up to two tickets are
					// listed, and the button appears for three or more.
					vi_venuedetail_pricecut.setVisibility(View.GONE);
					if (ticketDatas.size() > 0) {
						getFirstItem(2);
					}
					if (ticketDatas != null && ticketDatas.size() > 0) {
						addticketPrice(0);
					}
					if (ticketDatas != null && ticketDatas.size() > 1) {
						addticketPrice(1);
					}
					if (ticketDatas.size() > 2) {
						rl_venuedetail_priceall.setVisibility(View.VISIBLE);
					} else {
						rl_venuedetail_priceall.setVisibility(View.GONE);
					}
				}

				// With both lists empty, neither branch adds rows, and this keeps the button
				// hidden.
				if (ticketDatas.size() == 0 && venueDatas.size() == 0) {
					rl_venuedetail_priceall.setVisibility(View.GONE);
				}
			}
		};

	}
	
	
	/**
	 * Adds one ticket row from ticketDatas at the given index, which the caller must have checked
	 * exists. A non-empty ticketInfoType adds the discount icon and shows the price-cut label. A
	 * tap opens pre-order detail with the ticket and PREORDER_TICKET_TYPE.
	 */
	private void addticketPrice(int position) {	
		View view = View.inflate(context, R.layout.fielddetail_ticketprice_item, null);
		TextView tv_fielddetailvenue_title = (TextView) view.findViewById(R.id.tv_fielddetailvenue_title);
		tv_fielddetailvenue_title.setText(ticketDatas.get(position).getInfoTitle());

		TextView tv_fielddetail_pricecut = (TextView) view.findViewById(R.id.tv_fielddetail_pricecut);

		TextView tv_fielddetail_marketprice = (TextView) view.findViewById(R.id.tv_fielddetail_marketprice);
		tv_fielddetail_marketprice.setText("¥"+ticketDatas.get(position).getMarketPrice());
		if (!TextUtils.isEmpty(ticketDatas.get(position).getTicketInfoType())){
			RoundImageUtils.setRightImage(context ,tv_fielddetailvenue_title, R.drawable.huishou);
			tv_fielddetail_pricecut.setVisibility(View.VISIBLE);
		}

		TextView tv_fielddetail_venueprice = (TextView) view.findViewById(R.id.tv_fielddetail_venueprice);
		tv_fielddetail_venueprice.setText(ticketDatas.get(position).getSalePrice() + "元");
		
		// The index is stored as param and read at click time, so the click sees whatever
		// ticketDatas holds then, including a list replaced by a later response.
		view.setOnClickListener(new MyOnClickListener(position) {
			@Override
			public void onClick(View v) {
				super.onClick(v);
				Bundle bundle = new Bundle();
				bundle.putString("data", ticketDatas.get((Integer) param).getInfoId());
				bundle.putString("ProductName", ticketDatas.get((Integer) param).getInfoTitle());
				bundle.putString("ProductId", ticketDatas.get((Integer) param).getInfoId());
				bundle.putSerializable("ticketDatas", ticketDatas.get((Integer) param));
				bundle.putString("infoType", ticketDatas.get((Integer) param).getTicketInfoType());
				bundle.putInt("venueType", ConstantsDongSport.PREORDER_TICKET_TYPE);
				ActivityUtils.startActivityForExtras(VenueDetailActivity.this, PreOrderDetailActivity.class, bundle);
			}
		});
		ll_venuedetail_price.addView(view);
	}

	//type = 1 场地   2 套餐
	private void getFirstItem(int type) {
		// Builds the sticky row shown once the content scrolls past the header, followed by a
		// 1-pixel divider. It mirrors element 0 of ticketDatas for type 2 or of venueDatas for
		// type 1, and that list must not be empty.
		if (ll_fielddetail_firstitem.getChildCount() > 0) {
			ll_fielddetail_firstitem.removeAllViews();
		}
		final View lineView = new View(context);
		lineView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));
		lineView.setBackgroundColor(getResources().getColor(R.color.line_in_list));
		View view1;
		// Ticket rows are fixed at 85dp and venue-day rows at 49dp, matching the height of the
		// rows in the price list below.
		if (type == 2) {
			view1 = View.inflate(context, R.layout.fielddetail_ticketprice_item, null);
			view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 85)));
			TextView tv_fielddetailvenue_title1 = (TextView) view1.findViewById(R.id.tv_fielddetailvenue_title);
			tv_fielddetailvenue_title1.setText(ticketDatas.get(0).getInfoTitle());

			TextView tv_fielddetail_pricecut = (TextView) view1.findViewById(R.id.tv_fielddetail_pricecut);

			TextView tv_fielddetail_marketprice = (TextView) view1.findViewById(R.id.tv_fielddetail_marketprice);
			tv_fielddetail_marketprice.setText("¥"+ticketDatas.get(0).getMarketPrice());
			if (!TextUtils.isEmpty(ticketDatas.get(0).getTicketInfoType())){
				RoundImageUtils.setRightImage(context, tv_fielddetailvenue_title1, R.drawable.huishou);
				tv_fielddetail_pricecut.setVisibility(View.VISIBLE);
			}

			TextView tv_fielddetail_venueprice1 = (TextView) view1.findViewById(R.id.tv_fielddetail_venueprice);
			tv_fielddetail_venueprice1.setText(ticketDatas.get(0).getSalePrice() + "元");

			
			view1.setOnClickListener(new MyOnClickListener(0) {
				@Override
				public void onClick(View v) {
					super.onClick(v);
					Bundle bundle = new Bundle();
					bundle.putString("data", ticketDatas.get((Integer) param).getInfoId());
					bundle.putString("ProductName", ticketDatas.get((Integer) param).getInfoTitle());
					bundle.putString("ProductId", ticketDatas.get((Integer) param).getInfoId());
					bundle.putSerializable("ticketDatas", ticketDatas.get((Integer) param));
					bundle.putString("infoType", ticketDatas.get((Integer) param).getTicketInfoType());
					bundle.putInt("venueType", ConstantsDongSport.PREORDER_TICKET_TYPE);
					ActivityUtils.startActivityForExtras(VenueDetailActivity.this, PreOrderDetailActivity.class, bundle);
				}
			});
		} else {
			view1 = View.inflate(context, R.layout.fielddetail_venueprice_item, null);
			view1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(context, 49)));
			TextView tv_fielddetailitem_time = (TextView) view1.findViewById(R.id.tv_fielddetailitem_time);
			TextView tv_fielddetail_ticketprinumal = (TextView) view1.findViewById(R.id.tv_fielddetail_ticketprinumal);

			TextView tv_fielddetail_ticketdongpri = (TextView) view1.findViewById(R.id.tv_fielddetail_ticketdongpri);
			// TimeUtil.yueTime formats the date; when it returns "今天" the date label gets the
			// highlight colour.
			String date =  TimeUtil.yueTime(venueDatas.get(0).getDate());
			TextView tv_fielddetail_marketprice = (TextView) view1.findViewById(R.id.tv_fielddetail_marketprice);
			tv_fielddetail_marketprice.setText("¥" + venueDatas.get(0).getMarketPrice());

			tv_fielddetailitem_time.setText(date + venueDatas.get(0).getWeek());	
			if (date.equals("今天")) {
				tv_fielddetailitem_time.setTextColor(getResources().getColor(R.color.fielddetail_item));
			}
			
			
			tv_fielddetail_ticketprinumal.setText("¥" + venueDatas.get(0).getSalePrice() + "起");
			if (!TextUtils.isEmpty(venueDetailPrices.getVenueInfoType())){
				RoundImageUtils.setRightImage(context, tv_fielddetail_ticketprinumal, R.drawable.hui);
			}
            // "剩余" is two characters, so the colour span runs from 2 to 2 plus the count's length;
            // e.g. count "12" spans 2 to 4.
            String text = "剩余" + venueDatas.get(0).getVenueNum() + "场";
            final SpannableString tSS = new SpannableString(text);
            tSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fielddetail_item)), 2,
                    venueDatas.get(0).getVenueNum().length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tSS.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_fielddetail_ticketdongpri.setMovementMethod(LinkMovementMethod.getInstance());
            tv_fielddetail_ticketdongpri.setText(tSS);
			// Opens field booking for day index 0 with the venue info id and info type from the
			// price response and that day's date.
			view1.setOnClickListener(new MyOnClickListener(0) {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();									
					bundle.putInt("position", (Integer) param);
					bundle.putString("infoId", venueDetailPrices.getVenueInfoId());
					bundle.putString("orderDate", venueDatas.get((Integer) param).getDate());
					bundle.putString("venueName", venueDetail.getVenueName());
					bundle.putString("venueId", venueId);
					bundle.putString("infoType", venueDetailPrices.getVenueInfoType());
					ActivityUtils.startActivityForExtras(VenueDetailActivity.this, FieldOrderActivity.class, bundle);
				}
			});
		}
		ll_fielddetail_firstitem.addView(view1);
		ll_fielddetail_firstitem.addView(lineView);
		
	}

    URLSpan span;
	/**
	 * Adds one price row: type 1 is the venue day at position in venueDatas, any other type is the
	 * ticket at position in ticketDatas, and both use the venue-row layout.
	 */
	private void addVenvePrice(int type , int position) {	
		View view = View.inflate(context, R.layout.fielddetail_venueprice_item, null);
		//场地
		TextView tv_fielddetailitem_time = (TextView) view.findViewById(R.id.tv_fielddetailitem_time);
		TextView tv_fielddetail_ticketprinumal = (TextView) view.findViewById(R.id.tv_fielddetail_ticketprinumal);

		TextView tv_fielddetail_ticketdongpri = (TextView) view.findViewById(R.id.tv_fielddetail_ticketdongpri);
		TextView tv_fielddetail_marketprice = (TextView) view.findViewById(R.id.tv_fielddetail_marketprice);
		// A venue-day row shows the formatted date with its weekday, the market price, the sale
		// price followed by "起", and the remaining count.
		if (type == 1) {
			String date = TimeUtil.yueTime(venueDatas.get(position).getDate());
			tv_fielddetailitem_time.setText(date + venueDatas.get(position).getWeek());
			if (date.equals("今天")) {
				tv_fielddetailitem_time.setTextColor(getResources().getColor(R.color.fielddetail_item));
			}
			tv_fielddetail_marketprice.setText("¥"+venueDatas.get(position).getMarketPrice());
			tv_fielddetail_ticketprinumal.setText("¥" + venueDatas.get(position).getSalePrice() + "起");
			if (!TextUtils.isEmpty(venueDetailPrices.getVenueInfoType())){
				RoundImageUtils.setRightImage(context,tv_fielddetail_ticketprinumal, R.drawable.hui);
			}
			String text = "剩余" + venueDatas.get(position).getVenueNum() + "场";
			final SpannableString tSS = new SpannableString(text);
			tSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fielddetail_item)), 2,
					venueDatas.get(position).getVenueNum().length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tSS.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_fielddetail_ticketdongpri.setMovementMethod(LinkMovementMethod.getInstance());
			tv_fielddetail_ticketdongpri.setText(tSS);
			
			// A tap opens field booking with this day's index and date, the venue name and id, and
			// the info id and type from the price response.
			view.setOnClickListener(new MyOnClickListener(position) {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();		
					bundle.putInt("position", (Integer) param);
					bundle.putString("infoId", venueDetailPrices.getVenueInfoId());
					bundle.putString("orderDate", venueDatas.get((Integer) param).getDate());
					bundle.putString("venueName", venueDetail.getVenueName());
					bundle.putString("venueId", venueId);
					bundle.putString("infoType", venueDetailPrices.getVenueInfoType());
					ActivityUtils.startActivityForExtras(VenueDetailActivity.this, FieldOrderActivity.class, bundle);
				}
				
			});
			
		} else {
			//套餐
			tv_fielddetailitem_time.setText(ticketDatas.get(position).getInfoTitle());
			// A ticket row reuses the day layout: the title replaces the date, and "已售" plus the
			// ticket count replaces the remaining count, again spanned from offset 2.
			tv_fielddetail_ticketprinumal.setText("¥" + ticketDatas.get(position).getSalePrice());
			tv_fielddetail_marketprice.setText("¥"+ticketDatas.get(position).getMarketPrice());
			if (!TextUtils.isEmpty(ticketDatas.get(position).getTicketInfoType())){
				RoundImageUtils.setRightImage(context, tv_fielddetail_ticketprinumal, R.drawable.hui);
			}
			String text = "已售" + ticketDatas.get(position).getTicketNum() + "份";
			final SpannableString tSS = new SpannableString(text);
			tSS.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.fielddetail_item)), 2,
					ticketDatas.get(position).getTicketNum().length() + 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tSS.setSpan(span, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv_fielddetail_ticketdongpri.setMovementMethod(LinkMovementMethod.getInstance());
			tv_fielddetail_ticketdongpri.setText(tSS);
			view.setOnClickListener(new MyOnClickListener(position) {
				@Override
				public void onClick(View v) {
					super.onClick(v);
					Bundle bundle = new Bundle();
					bundle.putString("data", ticketDatas.get((Integer) param).getInfoId());
					bundle.putString("ProductName", ticketDatas.get((Integer) param).getInfoTitle());
					bundle.putString("ProductId", ticketDatas.get((Integer) param).getInfoId());
					bundle.putSerializable("ticketDatas", ticketDatas.get((Integer) param));
					bundle.putString("infoType", ticketDatas.get((Integer) param).getTicketInfoType());
					bundle.putInt("venueType", ConstantsDongSport.PREORDER_TICKET_TYPE);
					Log.i("---->ticket0000",ticketDatas.get((Integer) param).getTicketInfoType() + "");
					ActivityUtils.startActivityForExtras(VenueDetailActivity.this, PreOrderDetailActivity.class, bundle);
				}
			});	
		}
		
		// Anti-aliasing is switched on for the count label after either branch.
		tv_fielddetail_ticketdongpri.getPaint().setAntiAlias(true);
		ll_venuedetail_price.addView(view);
	}

	@Override
	protected void init() {
		// "from" decides where back navigation goes; "browser" leads to the main sport screen.
		from = getIntent().getStringExtra("from");
		spUtils = DongSportApp.getInstance().getSpUtil();
		dv_fielddetail = (MyListenerScrollView) findViewById(R.id.dv_fielddetail);
		iv_venuedetail_pic = (ImageView) findViewById(R.id.iv_venuedetail_pic);
		rl_fielddetail_title = (RelativeLayout) findViewById(R.id.rl_fielddetail_title);
		iv_venuedetail_back1 = (ImageView) findViewById(R.id.iv_venuedetail_back1);
		iv_venuedetail_share1 = (ImageView) findViewById(R.id.iv_venuedetail_share1);
		iv_venuedetail_love1 = (ImageView) findViewById(R.id.iv_venuedetail_love1);
		vp_venuedetail_type = (ViewPager) findViewById(R.id.vp_venuedetail_type);
		ll_venuedetail_yue = (LinearLayout) findViewById(R.id.ll_venuedetail_yue);
		ll_venuedetail_price = (LinearLayout) findViewById(R.id.ll_venuedetail_price);
		tv_venuedetail_priceall = (TextView) findViewById(R.id.tv_venuedetail_priceall);
		tv_venuedetail_title = (TextView) findViewById(R.id.tv_venuedetail_title);
		tv_venuedetail_picnum = (TextView) findViewById(R.id.tv_venuedetail_picnum);
		rl_venuedetail_pic = (RelativeLayout) findViewById(R.id.rl_venuedetail_pic);
		ll_venuedetail_near = (LinearLayout) findViewById(R.id.ll_venuedetail_near);
		ll_venuedetail_score = (LinearLayout)findViewById(R.id.ll_venuedetail_score);
		gv_fielddetail1 = (GridView) findViewById(R.id.gv_fielddetail1);
		rl_fielddetail_equipemt = (RelativeLayout) findViewById(R.id.rl_fielddetail_equipemt);
		ll_fielddetail_comment = (LinearLayout)findViewById(R.id.ll_fielddetail_comment);
		tv_fielddetail_comment = (TextView) findViewById(R.id.tv_fielddetail_comment);
		tv_venuedetail_yue = (TextView) findViewById(R.id.tv_venuedetail_yue);
		tv_venuedetail_comment = (TextView) findViewById(R.id.tv_venuedetail_comment);
		ll_fielddetail_firstitem = (LinearLayout)findViewById(R.id.ll_fielddetail_firstitem);
		ll_venuedetail_pointgroup = (LinearLayout) findViewById(R.id.ll_venuedetail_pointgroup);
		rl_venuedetail_address = (RelativeLayout) findViewById(R.id.rl_venuedetail_address);
		vi_venuedetail_pricecut = (TextView) findViewById(R.id.vi_venuedetail_pricecut);
		rl_venuedetail_priceall = (RelativeLayout) findViewById(R.id.rl_venuedetail_priceall);
		// Both requests and callbacks must exist by now. The two responses arrive independently,
		// and each callback copes with the other not having run yet.
		getDataForServer(venueDetailVo, venueDetailCallback);
		getDataForServer(venueDetailPriceVo, venueDetailPriceCallback);
	}

	@Override
	protected void initListener() {
		rl_venuedetail_priceall.setOnClickListener(this);
		tv_venuedetail_yue.setOnClickListener(this);
		// Shows the sticky first price row once the scroll passes the header picture, address bar
		// and channel pager, less the title bar, plus the price-cut badge when visible; e.g. 400 +
		// 100 + 150 − 80 = 570 pixels.
		dv_fielddetail.setOnScrollViewListener(new MyListenerScrollView.OnScrollViewListener() {

			@Override
			public void onScrollChanged(MyListenerScrollView v, int l, int t, int oldl, int oldt) {
				int maxDist = rl_venuedetail_pic.getHeight() + rl_venuedetail_address.getHeight() + vp_venuedetail_type.getHeight() - rl_fielddetail_title.getHeight();
				if (vi_venuedetail_pricecut.getVisibility() == View.VISIBLE) {
					maxDist += vi_venuedetail_pricecut.getHeight();
				}

                if (v.getScrollY()> maxDist) {
					ll_fielddetail_firstitem.setVisibility(View.VISIBLE);
				}else{
					ll_fielddetail_firstitem.setVisibility(View.GONE);
				}
                // The title background's alpha follows the scroll position through
                // getAlphafortitle.
                rl_fielddetail_title.getBackground().setAlpha(getAlphafortitle(v.getScrollY()));
			}
		});
		iv_venuedetail_back1.setOnClickListener(this);
		iv_venuedetail_share1.setOnClickListener(this);
		iv_venuedetail_love1.setOnClickListener(this);
		
		findViewById(R.id.vi_fielddetail_equipemt).setOnClickListener(this);
		findViewById(R.id.im_venuedetail_phone).setOnClickListener(this);
		rl_venuedetail_pic.setOnClickListener(this);
	}
	
	/**
	 * Share SSO results go to the Umeng handler first. A resultCode of 200, from whichever page
	 * returned it, finishes this screen.
	 */
	protected void onActivityResult(int requestCode,int resultCode,android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		switch (resultCode) {
		case RESULT_OK_MAP:
			finish();
			break;

		default:
			break;
		}
		
	}
	
	/**
	 * Maps the scroll position to a title alpha. Below half the header height the bar is hidden
	 * and 0 is returned; beyond the full header height it is 255; between the two it ramps from
	 * 40% of the header height.
	 */
	private int getAlphafortitle(int scrollY) {
		int i = 0;
		int minDist = rl_venuedetail_pic.getHeight()/2;//透明半的高度
		int maxDist = rl_venuedetail_pic.getHeight();
		if (scrollY > maxDist) {
			i = 255;
		} else if(scrollY <minDist){
			rl_fielddetail_title.setVisibility(View.GONE);
		}else{
			if (rl_fielddetail_title.getVisibility() == View.GONE) {
				rl_fielddetail_title.setVisibility(View.VISIBLE);
			}
			// For a 400-pixel header at scrollY 300: 255 / (400 − 160) × (300 − 160) = 148.75,
			// cast to 148.
			i = (int)( 255.0 /(maxDist - (int)(rl_venuedetail_pic.getHeight() * 0.4)) * (scrollY- (int)(rl_venuedetail_pic.getHeight() * 0.4)));
		}
		return i;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the gallery with the venue name and the split image list. This case, and the
		// phone, facility and meetup cases, read venueDetail, so the detail response must already
		// be in.
		case R.id.rl_venuedetail_pic:
			Bundle extras = new Bundle();
			extras.putString("venueName", venueDetail.getVenueName());
			extras.putSerializable("pics", list);
			ActivityUtils.startActivityForExtras(this, VenuePicsActivity.class, extras);
			break;
		case R.id.im_venuedetail_phone:
			DialogUtils.getPhoneDialog(this, venueDetail.getTel400());
			break;
		case R.id.rl_venuedetail_priceall:
			// Expanding lists every venue day and then every ticket, or every ticket alone.
			// Collapsing rebuilds the same short list the price callback draws, and the label
			// switches between "收起" and the total.
			if (priceShowType == 1) {
				if (ll_venuedetail_price.getChildCount() > 0) {
					ll_venuedetail_price.removeAllViews();
				}
				if (venueDatas != null && venueDatas.size() > 0) {
					for (int i = 0; i < venueDatas.size(); i++) {
						addVenvePrice(1,i);
					}
					if (ticketDatas != null && ticketDatas.size() > 0) {
						for (int i = 0; i < ticketDatas.size(); i++) {
							addVenvePrice(2,i);
						}
					}	
				} else if (ticketDatas != null && ticketDatas.size() > 0) {
					for (int i = 0; i < ticketDatas.size(); i++) {
						addticketPrice(i);
					}
				}
				
				priceShowType = 2;
				tv_venuedetail_priceall.setText("收起");
			} else {
				if (ll_venuedetail_price.getChildCount() > 0) {
					ll_venuedetail_price.removeAllViews();
				}
				if (venueDatas != null && venueDatas.size() > 0) {			
					if (venueDatas.size() > 0) {
						addVenvePrice(1,0);
					}
					if (venueDatas.size() > 1) {
						addVenvePrice(1,1);
					}
					if (venueDatas.size() > 2) {
						addVenvePrice(1,2);
					}
					if (ticketDatas != null && ticketDatas.size() > 0) {
						addVenvePrice(2,0);
					}
				} else {
					if (ticketDatas != null && ticketDatas.size() > 0) {
						addticketPrice(0);
					}
					if (ticketDatas != null && ticketDatas.size() > 1) {
						addticketPrice(1);
					}
				}	
				priceShowType = 1;
				tv_venuedetail_priceall.setText("全部(" + totle + ")");
				
			}
			break;
			
		// Both facility areas open the full venue info page, passing the whole VenueDetail.
		case R.id.rl_fielddetail_equipemt :
		case R.id.vi_fielddetail_equipemt:{
			ActivityUtils.startActivityForSerializable(this, VenueDetailInfoActivity.class, venueDetail);
		}
			break;
		case R.id.iv_venuedetail_back1:
			goToHome();
			break;
		// The board is kept so that a back press can close it.
		case R.id.iv_venuedetail_share1:
			shareBoard = UmengShareUtils.postShare(this,map);
			break;
		// Favourite toggle: without a login it opens login. Otherwise it sends status 0 to add, or
		// status 1 to remove after a confirm dialog. Local state changes only when the response
		// status is "0".
		case R.id.iv_venuedetail_love1:
			if (TextUtils.isEmpty(spUtils.getMyUserId())) {
				ActivityUtils.startActivity(this, QuickLoadActivity.class);
			} else if (hdcollectStatus.equals("1") || hdcollectStatus.equals("-1")) {// 收藏
				getDataForServer(new RequestVo("http://api.fieldbooking.example/v1/ysport/love"
						+ ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&id="
						+ venueId + "&type=" + 1 + "&status="
						+ 0, context, null, new MapStatusAndIdParse()), new DataCallback<Map<String, String>>() {
					@Override
					public void processData(Map<String, String> data) {
						if (data != null && "0".equals(data.get("status"))) {
							Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
							iv_venuedetail_love1.setImageResource(R.drawable.xihuan_1);
							hdcollectStatus = "0";//收藏过
						}
					}
				});
				
			} else if (hdcollectStatus.equals("0")) {// 取消收藏	
				dialog = DialogUtils.showYueUnLove(this, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						
						getDataForServer(new RequestVo("http://api.fieldbooking.example/v1/ysport/love"
								+ ConstantsDongSport.SERVER_URL_add + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&id="
								+ venueId + "&type=" + 1 + "&status="
								+ 1, context, null, new MapStatusAndIdParse()), new DataCallback<Map<String, String>>() {
							@Override
							public void processData(Map<String, String> data) {
								if (data != null && "0".equals(data.get("status"))) {
									Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show();
									iv_venuedetail_love1.setImageResource(R.drawable.xihuan_v);
									hdcollectStatus = "1";//未收藏
								}
							}
						});
					}
				});
			}	
			
			break;

		// Opens the meetups at this venue, passing its name and id.
		case R.id.tv_venuedetail_yue:
			ActivityUtils.startActivityForDataAndId(this, YueActiveInFieldActivity.class, venueDetail.getVenueName(), venueDetail.getVenueId());
			break;
		default:
			break;
		}

	}
	
	

	
	@Override
	public void onBackPressed() {
		// An open share board takes the first back press.
		if (shareBoard != null && shareBoard.isShowing()) {
			shareBoard.dismiss();
		} else {
			goToHome();
			super.onBackPressed();
		}
	}

	/**
	 * Launches from a browser return to the main sport screen instead of just closing.
	 */
	private void goToHome() {
		if (from != null && from.equals("browser")) {
			ActivityUtils.startActivityAndFinish(VenueDetailActivity.this, SportActivity.class);
		} else {
			finish();
		}
	}
	
	/**
	 * Circular pager: with more than one page the count is Integer.MAX_VALUE, and each position
	 * maps to a page by modulo; e.g. 4 pages at position 297 gives page 1.
	 */
	class ViewPagerAdapter extends PagerAdapter {
		
		public int getCount() {
			return sportsViewList.size() != 1 ?  Integer.MAX_VALUE : 1;//如果是1就不用滚动
		}

		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * The page View itself is the key object, which isViewFromObject compares by identity.
		 */
		public Object instantiateItem(ViewGroup container, int position) {
			View vi = sportsViewList.get(position % sportsViewList.size());
			((ViewPager)container).addView(vi);
			return vi;
		}
		
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}
	}

	
	/**
	 * Facility grid showing at most eight entries, each a label with an icon found by the
	 * equipment id.
	 */
	public class MyGridViewAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return equipments.size()<=8?equipments.size():8;
		}

		@Override
		public Object getItem(int position) {
			return equipments.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = LayoutInflater.from(VenueDetailActivity.this);  
			TextView itemView = (TextView) View.inflate(context, R.layout.fvenuedetail_shebei_item, null);
			itemView.setText(equipments.get(position).getEquipmentName());
			getImageByReflect2(equipments.get(position).getEquipmentId(),itemView);
			return itemView;
		}

	}

	/**
	 * Finds the drawable named by the equipment id and puts it left of the label at its intrinsic
	 * size; an unknown name is ignored and the label gets no icon.
	 */
	private void getImageByReflect2(String imageName,TextView tv) {
		try {
			Field field = R.drawable.class.getField(imageName);
			nav_up = getResources().getDrawable(field.getInt(field));
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			tv.setCompoundDrawables(nav_up, null, null, null);
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onStop() {
		// Detaches the page listener so no reloads fire while stopped; onResume attaches it again.
		vp_venuedetail_type.setOnPageChangeListener(null);
		super.onStop();
	}
}
