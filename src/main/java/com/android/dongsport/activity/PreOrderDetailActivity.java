/*
 * Drives a checkout screen for either a venue booking, built from the hourly slots passed in the
 * intent, or a ticket product, whose sale dates are fetched from the server. The base-activity
 * hooks set up the layout, the price and coupon requests, their callbacks, the views and the click
 * listeners. allPrice1 holds the pre-coupon total, and coupon_Price and pId come back from the
 * coupon picker; calculatePrice combines them for display. The pay button posts a hand-built JSON
 * order, and a returned orderId flows into payMoney, which starts WeChat Pay or an Alipay PayTask.
 * The pay button is greyed on submit and restored by enablePayButton when a step fails.
 */
package com.android.dongsport.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.ComponList;
import com.android.dongsport.domain.Cond;
import com.android.dongsport.domain.GetOrderPayId;
import com.android.dongsport.domain.PayResult;
import com.android.dongsport.domain.TicketChoosePrice_detail;
import com.android.dongsport.domain.TicketData;
import com.android.dongsport.domain.WeiXinPayData;
import com.android.dongsport.domain.WeiXinResData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ComponListParse;
import com.android.dongsport.parser.GetOrderPayIdParser;
import com.android.dongsport.parser.GetOrderZFBPayIdParser;
import com.android.dongsport.parser.TicketPriceParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AlipayUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.LoadUtils;
import com.android.dongsport.utils.NetUtil;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.TimeUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class PreOrderDetailActivity extends BaseActivity {
	/**
	 * Coupon id returned by UseCouponActivity (extra "p_id") and appended to every order URL;
	 * stays null until a coupon is picked.
	 */
	private String pId;
	private TextView buyNum;
	private EditText linkMan;
	private TextView useCouponNum;
	private EditText linkPhone;
	private TextView inputPhoneNo;
	private RelativeLayout useCoupon;
	private EditText etGetPhoneNo;
	private EditText authCode;
	private Dialog dialog;
	private ImageView sportIcon;
	private String phoneNo;
	private TextView getCode;
	private View viewDialog;
	/**
	 * Discount amount of the chosen coupon, subtracted from allPrice1 each time the ticket count
	 * changes.
	 */
	private float coupon_Price;
	private LinearLayout linearLayout;
	private String travelDate;
	/**
	 * Booked venue slots; replaced by the "conds" extra in venue mode, and each entry becomes one
	 * row in the summary and one item in the order's "sparam" array.
	 */
	private  ArrayList<Cond> conds=new ArrayList<Cond>();
	/**
	 * Id used for the coupon query and passed to the coupon picker; read from "infoId" in venue
	 * mode and from "data" in ticket mode.
	 */
	private String infoId;
	/**
	 * Id returned by the order-creation call, then saved to preferences and used for the pay-id
	 * request and the success screen.
	 */
	private String orderId;
	/**
	 * Ticket date sent as travelDate; set from the first fetched price entry, from the quick-date
	 * buttons, or from the date chooser result.
	 */
	private String ticketTravelDate;
	/**
	 * Unit sale price of one ticket as a string, multiplied by the ticket count on each plus or
	 * minus tap.
	 */
	private String ticketPrice;
	private IWXAPI api;
    /**
     * Result holder for getImageByReflect; it keeps its last value when a lookup fails.
     */
    private int drawableId;
    private WeiXinPayData result;
    private WeiXinResData resData;
	/**
	 * Timestamp from the pay-id response, read by sendWXPayReq, so it must be stored before that
	 * call.
	 */
	private String timestamp;
	/**
	 * Receives the Alipay result message from the payment thread and passes it to payCallback.
	 */
	private BaseHandler handler;
	private String type;
	private DataCallback<String> payCallback;
	private RadioButton rb_time1,rb_time2,rb_more_time;
	/**
	 * Total before any coupon: the sum of slot prices in venue mode, or count times unit price in
	 * ticket mode.
	 */
	float allPrice1=0;
	/**
	 * Last order body built by any of the order methods; overwritten on every submit.
	 */
	private String json;
	private int num;
	private RequestVo ticketVo;
	private TicketChoosePrice_detail datainfo;
	/**
	 * Coupon count from the last successful coupon response, only logged here.
	 */
	private String counum;
	private TextView useCouponMoney;
	private DataCallback<ComponList>  couponCallback;
	private DataCallback<ArrayList<TicketChoosePrice_detail>>ticketCallback;
	private RequestVo couPonVo;
	private TextView useCouponTitle;
	/**
	 * Last computed payable amount; it may be negative, because only the display is clamped to
	 * zero.
	 */
	private float endPrice;
	private TextView tv_ticket_prompt_message;
	private RadioButton zhiFuBaoPay;
	private RadioButton weiXinPay;
	/**
	 * Starts empty so jugeLoginShow can read a total before the coupon response arrives.
	 */
	private ComponList componList=new ComponList();
	/**
	 * False until the first logged-in pass has filled the contact fields from the saved profile.
	 */
	private boolean isFirst=false;
	/**
	 * Dates and prices from the ticket price call; indexes 0 and 1 back the two quick-date
	 * buttons.
	 */
	private ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetail;
	/**
	 * HTML notice shown in the ticket layout and in the order-care dialog; stays empty in venue
	 * mode.
	 */
	private String ticketDesc="";
	@Override
	protected void setMyContentView() {
		setContentView(R.layout.activity_preorder_detail);
		// Both the layout section shown and the source of infoId depend on the "venueType" extra;
		// for any other value both sections keep their layout defaults and infoId stays null.
		if(getIntent().getExtras().getInt("venueType")==ConstantsDongSport.PREORDER_VENUE_TYPE){
			(findViewById(R.id.rl_venue_comtain_layout)).setVisibility(View.VISIBLE);
			(findViewById(R.id.rl_ticket_comtain_layout)).setVisibility(View.GONE);
			 infoId=getIntent().getExtras().getString("infoId");
		}else if(getIntent().getExtras().getInt("venueType")==ConstantsDongSport.PREORDER_TICKET_TYPE){
			(findViewById(R.id.rl_ticket_comtain_layout)).setVisibility(View.VISIBLE);
			(findViewById(R.id.rl_venue_comtain_layout)).setVisibility(View.GONE);
			 // Bound only in ticket mode; init writes to it only in its ticket branch.
			 tv_ticket_prompt_message=(TextView) findViewById(R.id.tv_ticket_prompt_message);
			 infoId=getIntent().getExtras().getString("data");
		}
	}
	@Override
	public void onBackPressed() {
		// Back always goes through the leave-confirmation logic instead of closing straight away.
		backDownOrder();
	}
	/**
	 * Undoes the grey, unclickable state set when the pay button is tapped, so the user can retry
	 * after a failed request.
	 */
	private void enablePayButton() {
		((TextView)findViewById(R.id.tv_pay_ok)).setBackgroundColor(getResources().getColor(R.color.ffc22f));
		((TextView)findViewById(R.id.tv_pay_ok)).setClickable(true);
	}
	/**
	 * Copies the prepay fields from the pay-id response into a WeChat PayReq; the package value is
	 * the fixed string the WeChat app-payment flow expects, and api must already be created in
	 * init.
	 */
	private void sendWXPayReq(WeiXinPayData result) {
		PayReq req = new PayReq();
		req.appId = result.getAppid();
		req.partnerId = result.getMch_id();
		req.prepayId = result.getPrepay_id();
		req.nonceStr = result.getNonce_str();
		req.timeStamp = timestamp;
		req.packageValue = "Sign=WXPay";
		req.sign = result.getSign();
		api.sendReq(req);
	}
	@Override
	public void onResume() {

        super.onResume();
	    // The coupon list is refetched on every resume, but only for a logged-in user, so the
	    // count updates after returning from login or the coupon picker.
	    if (!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId()))
		{
		// Query carries the user id, status 0, the "infoType" extra and infoId; the response goes
		// to couponCallback.
		couPonVo = new RequestVo("http://www.sportbooking.example/api/preferential/getPreferentials.jsp?userId="+DongSportApp.getInstance().getSpUtil().getMyUserId()+"&status=0&types="+getIntent().getExtras().getString("infoType")+"&infoId="+infoId,
				this, null, new ComponListParse());
		getDataForServer(couPonVo,couponCallback);
		}
		// Runs immediately with whatever componList holds, then again from couponCallback once
		// fresh data arrives.
		jugeLoginShow();

	}
	/**
	 * Switches between the logged-out prompt and the logged-in contact form, and sets the coupon
	 * row's text, icons and clickability for each state.
	 */
	private void jugeLoginShow(){
		if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId()))
		{
			findViewById(R.id.ll_login_show).setVisibility(View.GONE);
			findViewById(R.id.rl_nologin_show).setVisibility(View.VISIBLE);
			// A logged-out user cannot open the coupon picker, although the row still shows the
			// count.
			useCoupon.setClickable(false);

		RoundImageUtils.setLeftImage(PreOrderDetailActivity.this,useCouponTitle,R.drawable.shou);
		RoundImageUtils.setRightImage(PreOrderDetailActivity.this,useCouponMoney,R.drawable.arrow_right);
		useCouponTitle.setText("使用优惠券");
			// A missing or empty total is shown as "0张可用" instead of an empty count.
			String total=componList.getTotal();
			if(TextUtils.isEmpty(total))
			{
				total="0";
			}
		   useCouponNum.setText(total + "张可用");
		} else {
			findViewById(R.id.ll_login_show).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_nologin_show).setVisibility(View.GONE);

			String total=componList.getTotal();
			Log.i("--->loginCompon",""+counum);
			if(TextUtils.isEmpty(total))
			{
				total="0";
			}
			//优惠券不可使用时处理
			if (TextUtils.isEmpty(getIntent().getExtras().getString("infoType")))
			{
				useCouponTitle.setText("使用优惠券");
				useCouponNum.setText("0张可用");
				useCoupon.setClickable(false);
				RoundImageUtils.setRightImage(PreOrderDetailActivity.this,useCouponMoney,R.drawable.arrowright);
				RoundImageUtils.setLeftImage(PreOrderDetailActivity.this,useCouponTitle,R.drawable.huise_youhui2x);
			} else {
				useCouponTitle.setText("使用优惠券");
				useCouponNum.setText(total + "张可用");
				useCoupon.setClickable(true);
				RoundImageUtils.setRightImage(PreOrderDetailActivity.this,useCouponMoney,R.drawable.arrowright);
				RoundImageUtils.setLeftImage(PreOrderDetailActivity.this,useCouponTitle,R.drawable.hui);
			}
			// The first logged-in pass fills name and phone from the saved profile. Later passes
			// write each field's own current text back, because linkMan and linkPhone are those
			// same EditTexts, so a user's edits are kept on resume.
			if(!isFirst){
				((EditText) findViewById(R.id.tv_link_man_name)).setText(DongSportApp.getInstance().getSpUtil().getNick());
				((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
				isFirst=true;
			}else {
				((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
				((EditText) findViewById(R.id.tv_phone_num)).setText(linkPhone.getText());
			}

		}
	}
	@Override
	protected void initRequestVo() {
		// The ticket price request always starts from the device's current date in yyyy-MM-dd
		// form.
		SimpleDateFormat dateFormat24 = new SimpleDateFormat("yyyy-MM-dd");
		String data = dateFormat24.format(Calendar.getInstance().getTime());
		// Built for every order type but sent only in ticket mode, from init; the product number
		// is the "data" extra.
		ticketVo = new RequestVo("http://www.sportbooking.example/api/order/info/getTicketPrice.jsp"+ConstantsDongSport.SERVER_URL_add+"&productNo="+getIntent().getExtras().getString("data")+"&travelDate="+data, context, null, new TicketPriceParse());
	}

	@Override
	protected void initDataCallback() {
		Log.i("---3","initDataCallback");
		couponCallback = new DataCallback<ComponList>(){
			@Override
			public void processData(ComponList data) {
				// Only a non-null list with status "0" replaces componList and refreshes the
				// coupon row; other responses leave the old state.
				if(data!=null&&data.getStatus().equals("0")){
					componList = data;
					counum = componList.getTotal();
					Log.i("--->counum",counum);
					jugeLoginShow();
				}
			}
		};
			// Fills at most two quick-date buttons from the price list and defaults the travel
			// date to the first entry; with an empty list both buttons are hidden and
			// ticketTravelDate stays unset.
			ticketCallback = new DataCallback<ArrayList<TicketChoosePrice_detail>>() {

				@Override
				public void processData(ArrayList<TicketChoosePrice_detail> data) {
					ticketChoosePriceDetail=data;
					// With two or more entries only indexes 0 and 1 are shown, so a list of five
					// shows the first two and the rest are reached through "more dates".
					if (data.size()>1){
						rb_time1 = (RadioButton) findViewById(R.id.rb_time1);
						rb_time2 = (RadioButton) findViewById(R.id.rb_time2);
						ticketTravelDate=ticketChoosePriceDetail.get(0).getDate();
						rb_time1.setText(TimeUtil.yueTime(data.get(0).getDate())+" ￥"+data.get(0).getSalePrice());
						rb_time2.setText(TimeUtil.yueTime(data.get(1).getDate())+" ￥"+data.get(1).getSalePrice());
					}
					else if(data.size()>0){
						ticketTravelDate=ticketChoosePriceDetail.get(0).getDate();
						rb_time1 = (RadioButton) findViewById(R.id.rb_time1);
						rb_time1.setText(TimeUtil.yueTime(data.get(0).getDate())+" ￥"+data.get(0).getSalePrice());
						findViewById(R.id.rb_time2).setVisibility(View.GONE);
					}
					else{
						findViewById(R.id.rb_time1).setVisibility(View.GONE);
						findViewById(R.id.rb_time2).setVisibility(View.GONE);
						
					}
				}
			};
	}
	/**
	 * Looks up a drawable id by its field name on R.drawable through reflection; the argument to
	 * getInt is ignored for a static field. On failure the exception is printed and the previous
	 * drawableId is returned, 0 if no lookup has succeeded yet.
	 */
	private int getImageByReflect(String imageName) {
		Class drawable = R.drawable.class;
		try {  
			Field field = drawable.getField(imageName);
			drawableId = field.getInt(field.getName());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawableId;
	}
	/**
	 * Same reflective lookup, but the id is applied to sportIcon at once; a failed lookup leaves
	 * the image unchanged.
	 */
	private void getImageByReflect2(String imageName) {
		Class drawable = R.drawable.class;
		try {  
			Field field = drawable.getField(imageName);
			int drawableId = field.getInt(field.getName());
			sportIcon.setImageResource(drawableId);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void init() {
		// Ticket dates and prices are requested only in ticket mode; the response fills the
		// quick-date buttons.
		if(getIntent().getExtras().getInt("venueType")==ConstantsDongSport.PREORDER_TICKET_TYPE){
			getDataForServer(ticketVo,ticketCallback);
		}
		((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
		Bundle bundle =getIntent().getExtras();
		((RadioButton)findViewById(R.id.rb_weixin_pay)).setChecked(true);
		// The WeChat API object is created before any payment so payMoney and sendWXPayReq can use
		// it.
		api = WXAPIFactory.createWXAPI(this, null);
		if(bundle.getInt("venueType")==ConstantsDongSport.PREORDER_VENUE_TYPE){
			String  allPrice=bundle.getString("allPrice");
		     travelDate=bundle.getString("travelDate");
		     String venueName=bundle.getString("venueName");
		      // The slot list from the intent replaces the empty default and drives both the
		      // summary rows and the order body.
		      conds= (ArrayList<Cond>) bundle.getSerializable("conds");
			 type = bundle.getString("type");
			 num=bundle.getInt("num");
			linearLayout=(LinearLayout) findViewById(R.id.ll_venuedetail_contain);
			// The sport type string is mapped to an image name and a label, then shown as a top
			// icon on the sport name text.
			String imgName=AreaSelectUtils.getSportTypeImg(this, type);
			
			int pictureId = getImageByReflect(imgName);
			TextView sport_name_icon=(TextView) findViewById(R.id.rl_proder_icon_name);
			sport_name_icon.setText(AreaSelectUtils.getSportIdType(this, type));
			RoundImageUtils.setTopImage(this, sport_name_icon, pictureId);
			((TextView)findViewById(R.id.tv_order_time)).setText( travelDate);
			for(int i=0;i<conds.size();i++){
				
				View view=getLayoutInflater().inflate(R.layout.ll_venue_info_layout, null);
				TextView opentTime=(TextView) view.findViewById(R.id.tv_venue1_opentime);
				// Each slot's cond is an hour string, so "9" becomes "9:00-10:00"; a non-numeric
				// cond would throw NumberFormatException here.
				opentTime.setText(conds.get(i).getCond()+":00-"+(Integer.parseInt(conds.get(i).getCond())+1)+":00");
				TextView venueName2=(TextView) view.findViewById(R.id.tv_venue_name);
				venueName2.setText(conds.get(i).getNum()+"块场地");
				TextView price=(TextView) view.findViewById(R.id.tv_venue_money);
				float floatValue=conds.get(i).getPrice();
				// Row price is the field count times the unit price, for example 2 × 80.0 = 160.0.
				Float allPrice2=conds.get(i).getNum()*floatValue;
				// 只显示整数部分
				price.setText("￥"+(allPrice2+"").substring(0, (allPrice2+"").indexOf(".")));
				linearLayout.addView(view);
				// Each row's price is added to the running total, so after the loop allPrice1 is
				// the sum of all slots.
				allPrice1+=allPrice2;
			}
			// Shows the full venue total with no coupon applied yet.
			calculatePrice(0);
		}
		if(bundle.getInt("venueType")==ConstantsDongSport.PREORDER_TICKET_TYPE){
			String ProductName=bundle.getString("ProductName");
			((TextView)findViewById(R.id.tv_ordervenue_name)).setText(ProductName);
			rb_more_time = (RadioButton) findViewById(R.id.rb_more_time);
			// The "more dates" button gets its listener only in ticket mode; initListener does not
			// register it.
			rb_more_time.setOnClickListener(this);
			((ImageView)findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
			TicketData ticketData= (TicketData) bundle.getSerializable("ticketDatas");
			ticketDesc=ticketData.getTicketDesc();
			// The ticket description is HTML and is rendered with Html.fromHtml; the raw string is
			// kept for the care dialog.
			tv_ticket_prompt_message.setText(Html.fromHtml(ticketDesc));
			ticketPrice=ticketData.getSalePrice();
			// The ticket total starts as one unit price; the plus and minus handlers recompute it
			// as count × unit price.
			allPrice1=Float.parseFloat(ticketPrice);
			((TextView)findViewById(R.id.tv_pay_money)).setText("￥"+ticketPrice);

		}

		// These lookups run after the mode-specific setup, and jugeLoginShow in onResume and
		// initListener depend on them being set.
		useCouponTitle=((TextView)findViewById(R.id.tv_useCoupon_title));
		useCouponMoney=((TextView)findViewById(R.id.tv_useCouPon_money));
		inputPhoneNo=(TextView) findViewById(R.id.tv_input_phoneNo);
		useCoupon=(RelativeLayout) findViewById(R.id.tv_use_compon);
		zhiFuBaoPay = (RadioButton) findViewById(R.id.rb_zhifubao_pay);
		weiXinPay = (RadioButton) findViewById(R.id.rb_weixin_pay);
		SpannableString zfbspan = new SpannableString("支付宝支付"+"\n推荐有支付宝账号的用户使用");
		// The title "支付宝支付" spans indexes 0–5 at 17sp; index 5 is the newline, so the grey 13sp
		// subtitle starts at 6.
		zfbspan.setSpan(new AbsoluteSizeSpan(17, true), 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		zfbspan.setSpan(new AbsoluteSizeSpan(13, true), 6, zfbspan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		zfbspan.setSpan(new ForegroundColorSpan(Color.GRAY),6, zfbspan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		zhiFuBaoPay.setText(zfbspan);
		SpannableString wxspan = new SpannableString("微信支付"+"\n推荐有微信账号的用户使用");
		// "微信支付" is four characters, so the title spans 0–4, the newline is at 4 and the subtitle
		// starts at 5.
		wxspan.setSpan(new AbsoluteSizeSpan(17, true), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		wxspan.setSpan(new AbsoluteSizeSpan(13, true), 5, wxspan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		wxspan.setSpan(new ForegroundColorSpan(Color.GRAY), 5, wxspan.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		weiXinPay.setText(wxspan);
		buyNum=((TextView)findViewById(R.id.tv_order_num));
		linkMan=((EditText)findViewById(R.id.tv_link_man_name));
		useCouponNum=((TextView)findViewById(R.id.tv_useCoupon_num));
		linkPhone=((EditText)findViewById(R.id.tv_phone_num));

	}
	@Override
	protected void initListener() {
		// All listeners route to this activity's onClick; the login-dialog buttons get their own
		// listeners when that dialog opens.
		inputPhoneNo.setOnClickListener(this);
		useCoupon.setOnClickListener(this);
		findViewById(R.id.rl_order_header).setOnClickListener(this);
		findViewById(R.id.tv_pay_ok).setOnClickListener(this);
		findViewById(R.id.iv_xinlang_icon).setOnClickListener(this);
		findViewById(R.id.iv_weixin_icon).setOnClickListener(this);
		findViewById(R.id.iv_qq_icon).setOnClickListener(this);
		findViewById(R.id.iv_add_icon).setOnClickListener(this);
		findViewById(R.id.iv_jiandingdan).setOnClickListener(this);
		findViewById(R.id.iv_jiadingdan).setOnClickListener(this);
		findViewById(R.id.rb_time1).setOnClickListener(this);
		findViewById(R.id.rb_time2).setOnClickListener(this);
		findViewById(R.id.tv_venue_prompt_message).setOnClickListener(this);
		findViewById(R.id.tv_ticket_prompt_message).setOnClickListener(this);
	}
	/**
	 * Closes the login dialog if it is showing, switches to the logged-in layout, re-enables the
	 * coupon row and refills the phone field from the saved profile while keeping the typed name.
	 */
	public void setOnFinishListener() {
		if(dialog!=null&&dialog.isShowing()){
			dialog.dismiss();
		}
			findViewById(R.id.ll_login_show).setVisibility(View.VISIBLE);
			findViewById(R.id.rl_nologin_show).setVisibility(View.GONE);

			useCoupon.setClickable(true);
		    //输入框初始输入登录获取
			((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
			((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_order_header:
			backDownOrder();
			break;
		case R.id.tv_input_phoneNo:
			// Builds a non-cancelable login dialog with phone/code entry and third-party login
			// buttons; the dialog field keeps it so setOnFinishListener or the close button can
			// dismiss it.
			AlertDialog.Builder builder = new AlertDialog.Builder(PreOrderDetailActivity.this);
			viewDialog = getLayoutInflater().inflate(R.layout.venue_order_inputphoneno_dialog, null);
			getCode = (TextView) viewDialog.findViewById(R.id.tv_get_auth_code);
			dialog = builder.setView(viewDialog).setCancelable(false).show();
			etGetPhoneNo = (EditText) viewDialog.findViewById(R.id.et_input_phone_no);
			authCode = (EditText) viewDialog.findViewById(R.id.et_auth_code);
			viewDialog.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The phone number must be exactly 11 characters; an empty code is rejected
					// with a toast before any login call.
					if (!TextUtils.isEmpty(etGetPhoneNo.getText()) && etGetPhoneNo.getText().length() == 11) {
						if (TextUtils.isEmpty(authCode.getText())) {
							Toast.makeText(PreOrderDetailActivity.this, "验证码不能为空，请填写验证码", Toast.LENGTH_SHORT).show();
						} else {
							// Logs in with phoneNo, captured when "get code" was tapped, not the
							// text now in the phone box.
							LoadUtils.loginMobileAndCode(PreOrderDetailActivity.this, phoneNo, authCode.getText().toString().trim(),false,1);
						}
					} else {
						Toast.makeText(PreOrderDetailActivity.this, "手机号为空或手机号格式不对，请正确填写", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			getCode.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the number so the later commit logs in with the same number the SMS
					// code was sent to.
					phoneNo = etGetPhoneNo.getText().toString();

					LoadUtils.getSMS(getApplicationContext(),phoneNo,getCode);
				}
			});
			viewDialog.findViewById(R.id.iv_dialog_weixin_icon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Third-party login through the share SDK, with the same flag and mode
					// arguments as the buttons on the main layout.
					LoadUtils.threeLoad(PreOrderDetailActivity.this,SHARE_MEDIA.WEIXIN,false,1);
				}
			});
			viewDialog.findViewById(R.id.iv_dialog_qq_icon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoadUtils.threeLoad(PreOrderDetailActivity.this, SHARE_MEDIA.QQ,false,1);
				}
			});
			viewDialog.findViewById(R.id.iv_dialog_xinlang_icon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					LoadUtils.threeLoad(PreOrderDetailActivity.this,SHARE_MEDIA.SINA,false,1);
				}
			});
			viewDialog.findViewById(R.id.iv_dialog_add_icon).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.startActivity(PreOrderDetailActivity.this, LoadActivivty.class);
				}
			});
			viewDialog.findViewById(R.id.tv_close_dialog).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			break;
		case R.id.iv_xinlang_icon:
			LoadUtils.threeLoad(this, SHARE_MEDIA.SINA,false,1);
			break;
		case R.id.iv_weixin_icon:
			LoadUtils.threeLoad(this, SHARE_MEDIA.WEIXIN,false,1);
			break;
		case R.id.iv_qq_icon:
			LoadUtils.threeLoad(this, SHARE_MEDIA.QQ,false,1);
			break;
		case R.id.iv_add_icon:
			ActivityUtils.startActivity(PreOrderDetailActivity.this, LoadActivivty.class);
			break;
		case R.id.tv_use_compon:
			// The coupon picker opens only when an "infoType" extra exists; its result comes back
			// with request code 0 and result code 123.
			if (!TextUtils.isEmpty(getIntent().getExtras().getString("infoType"))) {
				Bundle bundle = new Bundle();
				bundle.putString("infoType", getIntent().getExtras().getString("infoType"));
				bundle.putString("data", DongSportApp.getInstance().getSpUtil().getMyUserId());
				bundle.putString("infoId", infoId);
				ActivityUtils.startActivityForResultAndExttras(this, UseCouponActivity.class, bundle, 0);
			}
			break;
		case R.id.tv_pay_ok:
			// Only one order path runs, chosen by "venueType"; each one checks the count, contact
			// and login fields on its own.
			if(getIntent().getExtras().getInt("venueType")==ConstantsDongSport.PREORDER_VENUE_TYPE){
				venuePlaceOrderAndPay();
			}
			if(getIntent().getExtras().getInt("venueType")==ConstantsDongSport.PREORDER_TICKET_TYPE){
				ticketPalceOrderAndPay();
			}
		String mobile=	((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
			String name=((EditText)findViewById(R.id.tv_link_man_name)).getText().toString();
			// The button is greyed and locked only when phone and name are both filled; the
			// request has already been sent, and failure paths call enablePayButton.
			if (!TextUtils.isEmpty(mobile)&&!TextUtils.isEmpty(name))
			{
				((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.GRAY);
				((TextView) findViewById(R.id.tv_pay_ok)).setClickable(false);
			}
			
			break;
		case R.id.iv_jiandingdan:
			// At a count of 1 the tap only resets the icon; above 1 the count drops by one, for
			// example 3 → 2, and the icon goes back to disabled when it reaches 1. A count of 0
			// skips the whole block.
			if(Integer.parseInt(buyNum.getText().toString())>=1){
				if(Integer.parseInt(buyNum.getText().toString())==1)
				{
					((ImageView)findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
				}else{
					((ImageView)findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.jiandingdan2x);
					buyNum.setText(""+(Integer.parseInt(buyNum.getText().toString())-1));
					if(Integer.parseInt(buyNum.getText().toString())==1)
					{
						((ImageView)findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
					}
				}
				// Recomputes the total from count × unit price and reapplies any coupon, for
				// example 2 × 45.0 − 10.0 = 80.0.
				allPrice1=Integer.parseInt(buyNum.getText().toString())*Float.parseFloat(ticketPrice);
				Log.i("--->allPrice1",""+allPrice1);
				calculatePrice(coupon_Price);
			}
			break;
		case R.id.iv_jiadingdan:
			// Incrementing has no upper bound; the total and the icon are recomputed the same way
			// as for decrement.
			buyNum.setText(""+(Integer.parseInt(buyNum.getText().toString())+1));
			if(Integer.parseInt(buyNum.getText().toString())==1)
			{
				((ImageView)findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
			}else {
				((ImageView)findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.jiandingdan2x);
			}
			allPrice1=Integer.parseInt(buyNum.getText().toString())*Float.parseFloat(ticketPrice);
			Log.i("--->allPrice1",""+allPrice1);
			calculatePrice(coupon_Price);
			break;
		case R.id.rb_time1:
			// Quick-date taps read from the fetched list; rb_time2 maps to index 1, which exists
			// only when two or more dates were returned.
			ticketTravelDate=ticketChoosePriceDetail.get(0).getDate();
			break;
		case R.id.rb_time2:
			ticketTravelDate=ticketChoosePriceDetail.get(1).getDate();
			break;
		case R.id.rb_more_time:
			// Opens the date chooser with the product number; request code 1 is handled in
			// onActivityResult.
			ActivityUtils.startActivityForResultAndData(this,TicketChooseActivity.class,getIntent().getExtras().getString("data"),1);
			break;
		case R.id.tv_ticket_prompt_message:
		case R.id.tv_venue_prompt_message:
			// Both notices open the same dialog with ticketDesc, which is empty in venue mode.
			DialogUtils.showOrderCare(PreOrderDetailActivity.this,ticketDesc);
			break;
		default:
			break;

		}
	}

	/**
	 * Leaves at once if the user is logged out or the phone field is empty; otherwise asks for
	 * confirmation, where "留下" only closes the dialog and "离开" finishes the activity.
	 */
	private void backDownOrder() {
		String phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
		if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId()) || TextUtils.isEmpty(phone)) {
			finish();
		} else {
			new AlertDialog.Builder(this).setMessage("还未支付，真的决定要离开吗？").setPositiveButton("留下", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			}).setNegativeButton("离开", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();
				}
			}).setCancelable(false).show();
		}
	}

	/**
	 * Requires login first, then a phone number, and only then builds and posts the venue order.
	 */
	private void venuePlaceOrderAndPay(){
		String phone=((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
	if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
		ActivityUtils.startActivity(PreOrderDetailActivity.this, LoadActivivty.class);
	}else if(TextUtils.isEmpty(phone)){
		Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
	}else{

		String infoId = getIntent().getExtras().getString("infoId");
		int num = getIntent().getExtras().getInt("num");
		String allPrice = getIntent().getExtras().getString("allPrice");
		String linkMan = ((TextView)findViewById(R.id.tv_link_man_name)).getText().toString();
		// The body is hand-concatenated JSON. Only link_man and link_phone go through
		// JSONObject.quote; amount is the text of the "allPrice" extra before the first "¥", so
		// "160¥" becomes "160".
		json = "{\"infoId\":\"" + infoId + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId()
				+ "\",\"travelDate\":\"" + travelDate + "\",\"orderVenue\":\"" + 0 + "\",\"num\":\"" + num
				+ "\",\"amount\":\"" + allPrice.split("¥")[0] + "\",\"link_man\":" + JSONObject.quote(linkMan) + ",\"link_phone\":"
				+ JSONObject.quote(phone) + ",\"orderMemo\":\"" + "" + "\",\"sparam\":[";
		// All slots but the last are written with a trailing comma and the last is appended
		// without one, so conds must hold at least one slot or get(-1) throws.
		for (int i = 0; i < conds.size() - 1; i++) {
			json +="{\"cond\":\""+conds.get(i).getCond()+"\",\"num\":\""+conds.get(i).getNum()+"\",\"price\":\""+conds.get(i).getPrice()+"\",\"amount\":\""+conds.get(i).getAmount()+"\"},";
		}


		json += "{\"cond\":\"" + conds.get(conds.size() - 1).getCond() + "\",\"num\":\""
				+ conds.get(conds.size() - 1).getNum() + "\",\"price\":\"" + conds.get(conds.size() - 1).getPrice()
				+ "\",\"amount\":\"" + conds.get(conds.size() - 1).getAmount() + "\"}";
		json += "]}";
		
		new RequestVo("http://www.sportbooking.example/api/v3/order/add/venue.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+json, context, null, null);
		

		AsyncHttpClient client = new AsyncHttpClient();
		// The JSON body travels in the URL through NetUtil.encodeJsonParam, after the fixed server
		// parameters and the coupon id; the POST itself has no body.
		String path = "http://www.sportbooking.example/api/v3/order/add/venue.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+NetUtil.encodeJsonParam(json);
		client.post(path, null, new AsyncHttpResponseHandler() {
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					// Status "1" means the server refused the order: its msg is shown and the pay
					// button is restored. Any other status must carry an orderId, which starts
					// payment.
					JSONObject jsonArray = new JSONObject(new String(responseBody));
					if(jsonArray.getString("status").equals("1")){
						Toast.makeText(context, jsonArray.getString("msg"), Toast.LENGTH_SHORT).show();
						enablePayButton();
					}else{

						orderId = jsonArray.getString("orderId");
							try{
								JSONObject personObject = new JSONObject();
								personObject.put("name","下单");
								// Analytics event for a created order; a failure to build it is
								// only printed, so payment still proceeds.
								ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", personObject);
							}catch (JSONException e){
								e.printStackTrace();
							}


						payMoney(orderId);
					}
					

				} catch (JSONException e) {
					// Unparseable replies or a missing field land here and restore the pay button,
					// the same as a transport failure.
					e.printStackTrace();
					Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
					enablePayButton();
				}
			};

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
				enablePayButton();
			}

		});
		
		
	}
}
	/**
	 * Ticket orders check the count first, then the phone, then login; a logged-out user is sent
	 * to QuickLoadActivity instead of the venue path's login screen.
	 */
	private void ticketPalceOrderAndPay(){
		String phone=((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
		if(Integer.parseInt(buyNum.getText().toString())==0){
			Toast.makeText(context, "请先设置票数", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请先填写联系人联系电话", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			ActivityUtils.startActivity(PreOrderDetailActivity.this,QuickLoadActivity.class);
		} else {
			int num = Integer.parseInt(buyNum.getText().toString());
			String linkMan = ((TextView)findViewById(R.id.tv_link_man_name)).getText().toString();
			String infoId = getIntent().getExtras().getString("ProductId");
				// infoId here comes from the "ProductId" extra, and travelDate is whichever date
				// was last selected.
				json = "{\"infoId\":\"" + infoId +"\",\"memberId\":\""+DongSportApp.getInstance().getSpUtil().getMyUserId()+"\",\"travelDate\":\""+ticketTravelDate+"\",\"num\":\""+(num)
						+"\",\"link_man\":"+JSONObject.quote(linkMan)+",\"link_phone\":"+JSONObject.quote(phone)+",\"orderMemo\":\"\"}";

		    new RequestVo("http://www.sportbooking.example/api/v3/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+json, context, null, null);
				AsyncHttpClient client = new AsyncHttpClient();
			String path = "http://www.sportbooking.example/api/v3/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+NetUtil.encodeJsonParam(json);
			client.post(path, null, new AsyncHttpResponseHandler() {
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

						try {
							JSONObject jsonArray = new JSONObject(new String(responseBody));
							if(jsonArray.getString("status").equals("1")){
								Toast.makeText(context, jsonArray.getString("msg"), Toast.LENGTH_SHORT).show();
								enablePayButton();
							}else{
								orderId=jsonArray.getString("orderId");
								
								try {
									JSONObject personObject = new JSONObject();
									personObject.put("name","下单");
									ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", personObject);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								Log.i("---->orderId",orderId);
								payMoney(orderId);
							}
							

						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
							enablePayButton();
						}
					};

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
						Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
						enablePayButton();
					}

				});
			
			}
		}
	/**
	 * Builds and posts the same ticket order as the pay path, but on success only records orderId;
	 * it starts no payment and does not touch the pay button.
	 */
	private void ticketXiaDan(){
		String phone=((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
		if(Integer.parseInt(buyNum.getText().toString())==0){
			Toast.makeText(context, "请先设置票数", Toast.LENGTH_SHORT).show();
		}else if (TextUtils.isEmpty(phone)) {
			Toast.makeText(context, "请先填写联系人联系电话", Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			ActivityUtils.startActivity(PreOrderDetailActivity.this, QuickLoadActivity.class);
		} else {
			int num = Integer.parseInt(buyNum.getText().toString());
			String linkMan = ((TextView)findViewById(R.id.tv_link_man_name)).getText().toString();
			String infoId = getIntent().getExtras().getString("ProductId");
			// Name and phone are placed between literal quotes in this body, not passed through
			// JSONObject.quote.
			json = "{\"infoId\":\"" + infoId +"\",\"memberId\":\""+DongSportApp.getInstance().getSpUtil().getMyUserId()+"\",\"travelDate\":\""+ticketTravelDate+"\",\"num\":\""+(num)
					+"\",\"link_man\":\""+linkMan+"\",\"link_phone\":\""+phone+"\",\"orderMemo\":\"\"}";

			new RequestVo("http://www.sportbooking.example/api/v3/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+json, context, null, null);
			AsyncHttpClient client = new AsyncHttpClient();
			String path = "http://www.sportbooking.example/api/v3/order/add/ticket.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+NetUtil.encodeJsonParam(json);
			client.post(path, null, new AsyncHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

					try {
						JSONObject jsonArray = new JSONObject(new String(responseBody));
						if(jsonArray.getString("status").equals("1")){
							Toast.makeText(context, jsonArray.getString("msg"), Toast.LENGTH_SHORT).show();
						}else{

							try {
								JSONObject personObject = new JSONObject();
								personObject.put("name","下单");
								ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", personObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}

								orderId=jsonArray.getString("orderId");


						}


					} catch (JSONException e) {
						e.printStackTrace();
					}
				};

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
				}

			});

		}
	}
	/**
	 * Venue counterpart of ticketXiaDan: builds and posts the same venue order and records orderId
	 * without starting payment.
	 */
	private void fieldXiaDan(){
		String phone=((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
		if(TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
			ActivityUtils.startActivity(PreOrderDetailActivity.this, LoadActivivty.class);
		}else if(TextUtils.isEmpty(phone)){
			Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
		}else{

			String infoId = getIntent().getExtras().getString("infoId");
			int num = getIntent().getExtras().getInt("num");
			String allPrice = getIntent().getExtras().getString("allPrice");
			String linkMan = ((TextView)findViewById(R.id.tv_link_man_name)).getText().toString();
			// Same layout as the venue pay path, but with name and phone inserted between literal
			// quotes.
			json = "{\"infoId\":\"" + infoId + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId()
					+ "\",\"travelDate\":\"" + travelDate + "\",\"orderVenue\":\"" + 0 + "\",\"num\":\"" + num
					+ "\",\"amount\":\"" + allPrice.split("¥")[0] + "\",\"link_man\":\"" + linkMan + "\",\"link_phone\":\""
					+ phone + "\",\"orderMemo\":\"" + "" + "\",\"sparam\":[";
			// The same trailing-comma scheme as above, so conds must not be empty.
			for (int i = 0; i < conds.size() - 1; i++) {
				json +="{\"cond\":\""+conds.get(i).getCond()+"\",\"num\":\""+conds.get(i).getNum()+"\",\"price\":\""+conds.get(i).getPrice()+"\",\"amount\":\""+conds.get(i).getAmount()+"\"},";
			}


			json += "{\"cond\":\"" + conds.get(conds.size() - 1).getCond() + "\",\"num\":\""
					+ conds.get(conds.size() - 1).getNum() + "\",\"price\":\"" + conds.get(conds.size() - 1).getPrice()
					+ "\",\"amount\":\"" + conds.get(conds.size() - 1).getAmount() + "\"}";
			json += "]}";

			new RequestVo("http://www.sportbooking.example/api/v3/order/add/venue.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+json, context, null, null);


			AsyncHttpClient client = new AsyncHttpClient();
			String path = "http://www.sportbooking.example/api/v3/order/add/venue.jsp"+ConstantsDongSport.SERVER_URL_add+"&pId="+pId+NetUtil.encodeJsonParam(json);
			client.post(path, null, new AsyncHttpResponseHandler() {
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					try {
						JSONObject jsonArray = new JSONObject(new String(responseBody));
						if(jsonArray.getString("status").equals("1")){
							Toast.makeText(context, jsonArray.getString("msg"), Toast.LENGTH_SHORT).show();
						}else{

							try {
								JSONObject personObject = new JSONObject();
								personObject.put("name","下单");
								ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", personObject);
							} catch (JSONException e) {
								e.printStackTrace();
							}

							orderId = jsonArray.getString("orderId");

						}


					} catch (JSONException e) {
						e.printStackTrace();
					}
				};

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
					Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
				}

			});


		}
	}
	/**
	 * Logs a pay event and saves orderId to preferences, then branches on the checked pay method.
	 * When neither button is checked nothing is requested.
	 */
	private void payMoney(String orderId) {
		try {
			JSONObject personObject = new JSONObject();
			personObject.put("name","支付");
			ZhugeSDK.getInstance().onEvent(getApplicationContext(), "支付", personObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		DongSportApp.getInstance().getSpUtil().setOrderId(orderId);
	boolean isWXChecked = ((RadioButton)findViewById(R.id.rb_weixin_pay)).isChecked();
	boolean isZFBChecked=((RadioButton)findViewById(R.id.rb_zhifubao_pay)).isChecked();
		
		if (isWXChecked)
		{
			// WeChat is used only when its app is installed and supports the API; otherwise a
			// toast is shown and the pay button restored.
			if (api.isWXAppInstalled()&&api.isWXAppSupportAPI())
			{
				
				  String weixinUri = "http://www.sportbooking.example/api/v3/order/info/getOrderPayId.jsp?custId=225248&key=&orderId="+orderId+"&payType=11004";
			
			getDataForServer(new RequestVo(weixinUri, context, null, new GetOrderPayIdParser()),new DataCallback<GetOrderPayId>(){
				@Override
				public void processData(GetOrderPayId data) {
					resData = data.getResData();
					result = data.getPayData();
					// A result code of "SUCCESS" hands the PayReq to WeChat and finishes this
					// screen; any other code only restores the pay button.
					if(result.getResult_code().equals("SUCCESS")){
						timestamp=data.getTimestamp();
						sendWXPayReq(result);
						finish();
					}else{
						enablePayButton();
					}

				}
			});
			
			} else 
			{
				Toast.makeText(context, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
				((TextView)findViewById(R.id.tv_pay_ok)).setBackgroundColor(this.getResources().getColor(R.color.ffc22f));
				((TextView)findViewById(R.id.tv_pay_ok)).setClickable(true);
			}
		}else if (isZFBChecked){
			
  			String  zhiFuBao = "http://www.sportbooking.example/api/v3/order/info/getOrderPayId.jsp?custId=225248&key=&orderId="+orderId+"&payType=11002";
			
  	getDataForServer(new RequestVo(zhiFuBao, context, null, new GetOrderZFBPayIdParser()),new  DataCallback<GetOrderPayId>(){
				
				@Override
				public void processData(GetOrderPayId data) {
					    resData = data.getResData();
						// The Alipay trade number joins the order id and the server pay id with a
						// dash, so order "A1" and pay id "7" give "A1-7".
						final String outTradeNo = orderId+"-"+resData.getPayId();
						final String payInfo;

				  		// The charged amount is the server's total minus its preferential price,
				  		// for example "100" − "20" = 80.0, passed on as "80.0".
				  		Float endTotalPrice=Float.parseFloat(resData.getTotalPrice())-Float.parseFloat(resData.getPreferentialPrice());

						payInfo = AlipayUtils.getOrderInfo(outTradeNo, resData.getInfoTitle(), resData.getInfoTitle(), endTotalPrice + "");
				  		Log.i("----->endPrice", "" + endTotalPrice + "==" + Float.parseFloat(resData.getTotalPrice()));
				// 对订单签名
				  		String sign = AlipayUtils.sign(payInfo);
						try {
							// 对sign 做URL编码
							sign = URLEncoder.encode(sign, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}

				// 完整的符合支付宝参数规范的订单信息
				final String finalOrderInfo = payInfo + "&sign=\"" + sign + "\"&"+ AlipayUtils.getSignType();

				// PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and
				// posts its raw result as message 200 to handler.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造PayTask 对象
						PayTask alipay = new PayTask(PreOrderDetailActivity.this);
						// 调用支付接口，获取支付结果
						String result = alipay.pay(finalOrderInfo);
						Message msg = new Message();
						msg.what = 200;
						msg.obj = result;
						handler.sendMessage(msg);
						}
					};
					Thread payThread = new Thread(payRunnable);
					payThread.start();
				}
			});
		// Maps the Alipay result: "8000" only shows a pending toast; any status other than "9000"
		// or "8000" shows a failure toast and replaces this screen with OrderFailedActivity.
		payCallback = new DataCallback<String>() {
			@Override
			public void processData(String data) {
				final PayResult payResult = new PayResult(data);
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为“9000”则代表支付成功
				if (TextUtils.equals(resultStatus, "9000"))
				{
					// On success the order detail screen is opened with the order id and the "ok"
					// marker.
					ActivityUtils.startActivityForDataAndId(PreOrderDetailActivity.this,
							OrderDetailActivity.class, orderId,"ok");
				}else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(PreOrderDetailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
							.show();
				}else{
					Toast.makeText(PreOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					ActivityUtils.startActivityAndFinish(PreOrderDetailActivity.this, OrderFailedActivity.class);
				}
			}
		};
		// The handler is assigned here, right after the pay-id request is issued and before the
		// payment thread that posts to it is started in the response callback.
		handler = new BaseHandler(payCallback);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 123 from the coupon picker supplies the discount and coupon id, then
		// refreshes the payable amount and the "-￥" label.
		if(resultCode == 123){
			coupon_Price = data.getFloatExtra("price", 0);
			pId = data.getStringExtra("p_id");
			calculatePrice(coupon_Price);
			useCouponMoney.setText("-￥"+coupon_Price);

		}
		if(data!=null){
		  // Request code 1 is the date chooser; its chosen entry updates the buttons and becomes
		  // the travel date.
		  if(requestCode==1){
			  datainfo = (TicketChoosePrice_detail)data.getSerializableExtra("TicketChoosePrice_detail");
			  // No quick-date buttons were set up, so the chosen date goes on "more dates";
			  // substring(5) drops the year part of a yyyy-MM-dd date, leaving MM-dd.
			  if(rb_time1 == null && rb_time2 ==null){
				  rb_more_time.setText(datainfo.getDate().substring(5,datainfo.getDate().length())+" ￥"+datainfo.getSalePrice());
			  }else if(rb_time1 != null && rb_time2 !=null){
				  rb_more_time.setText(datainfo.getDate().substring(5,datainfo.getDate().length())+" ￥"+datainfo.getSalePrice());
				  String time1=ticketChoosePriceDetail.get(0).getDate();
				  String time2=ticketChoosePriceDetail.get(1).getDate();
				  if(datainfo.getDate().equals(time2)){
					  ((RadioButton)findViewById(R.id.rb_time2)).setChecked(true);
					  rb_more_time.setText("更多日期");
				  }
				  if(datainfo.getDate().equals(time1)){
					  ((RadioButton) findViewById(R.id.rb_time1)).setChecked(true);
					  rb_more_time.setText("更多日期");
				  }
			  }else {
				  // Only rb_time1 was set up here, so the choice is compared with the first date:
				  // a match checks rb_time1, otherwise the date is shown on "more dates".
				  String time1=ticketChoosePriceDetail.get(0).getDate();
				  if(rb_time2 !=null){
					  String time2=ticketChoosePriceDetail.get(1).getDate();
					  if(datainfo.getDate().equals(time2)){
						  ((RadioButton)findViewById(R.id.rb_time2)).setChecked(true);
					  }else {
						  rb_more_time.setText("更多日期");
					  }
				  }
				  if(datainfo.getDate().equals(time1)){
					  ((RadioButton) findViewById(R.id.rb_time1)).setChecked(true);
					  rb_more_time.setText("更多日期");
				  }else {
					  rb_more_time.setText(datainfo.getDate().substring(5,datainfo.getDate().length())+" ￥"+datainfo.getSalePrice());
				  }
			  }
			  // Whatever branch ran, the chooser's date becomes the travel date sent with the
			  // ticket order.
			  ticketTravelDate=datainfo.getDate();
		  }
		}
	}
	
	/**
	 * Subtracts the given discount from allPrice1; a negative result is displayed as ￥0, for
	 * example 150 − 200 shows ￥0, while 150 − 20 shows ￥130.0.
	 */
	public void calculatePrice(float price){
		endPrice = allPrice1-price;
		if(endPrice<0){
			((TextView)findViewById(R.id.tv_pay_money)).setText("￥"+0);
		}else{
			((TextView)findViewById(R.id.tv_pay_money)).setText("￥"+endPrice);
		}
	}
}
