/*
 * Runs the booking-confirmation screen for either a venue slot booking or a ticket purchase. The
 * venueType extra picks the mode, and each step reads it again from the launching Intent. Setup
 * fills the order summary and the running total allPrice1 from the extras; for tickets it also
 * sends a price-by-date request. onResume and jugeLoginShow switch between an SMS login panel and
 * the payment panel and refresh the coupon count. Tapping the submit button builds a JSON order
 * string, posts it, and on success hands the returned orderId to payMoney, which opens a pay
 * screen or starts WeChat, Alipay, UnionPay or account payment through payTypeMethod.
 */
package com.android.dongsport.activity.preorder.preorderdetail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.activity.UseCouponActivity;
import com.android.dongsport.activity.loginandregist.LoadActivivty;
import com.android.dongsport.activity.loginandregist.QuickLoadActivity;
import com.android.dongsport.activity.my.myorder.VenueOrderPayActivity;
import com.android.dongsport.activity.my.myorder.VenueOrderPayActivity2;
import com.android.dongsport.activity.my.myvipcard.MyVipCardManageActivity;
import com.android.dongsport.activity.preorder.OrderResultActivity;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.PayResult;
import com.android.dongsport.domain.my.mycoupon.ComponList;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.preorder.Cond;
import com.android.dongsport.domain.preorder.TicketChoosePrice_detail;
import com.android.dongsport.domain.preorder.TicketData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinAppleData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinPayData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinResData;
import com.android.dongsport.domain.preorder.venue.BndOrderData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.ComponListParse;
import com.android.dongsport.parser.GetOrderPayIdParser;
import com.android.dongsport.parser.GetOrderPayIdParser2;
import com.android.dongsport.parser.GetOrderZFBPayIdParser;
import com.android.dongsport.parser.TicketPriceParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AlipayUtils;
import com.android.dongsport.utils.AreaSelectUtils;
import com.android.dongsport.utils.ConstantsDongSport;
import com.android.dongsport.utils.DialogUtils;
import com.android.dongsport.utils.EncryptUtils;
import com.android.dongsport.utils.LoadUtils;
import com.android.dongsport.utils.NetUtil;
import com.android.dongsport.utils.RoundImageUtils;
import com.android.dongsport.utils.Ticket_DataChooseUtils;
import com.android.dongsport.utils.TimeUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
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

/**
 * 预订详情页面
 */
public class PreOrderDetailActivity extends BaseActivity {
    // 订单总价
    float allPrice1 = 0;
    /**
     * Id of the booked item. setMyContentView takes it from the infoId extra for venues or the
     * data extra for tickets; it is sent with coupon lookups and to the coupon and member-card
     * screens.
     */
    private String infoId;
    private TextView buyNum;
    private EditText linkMan;
    private EditText linkPhone;
    /**
     * Only a response whose code is "0" replaces componList and redraws the login/payment panel;
     * any other response is ignored.
     */
    private DataCallback<ComponList> couponCallback;
    /**
     * Starts empty so jugeLoginShow can read getTotal before any coupon response arrives; an empty
     * total is shown as 0.
     */
    private ComponList componList = new ComponList();
    private RequestVo ticketVo;
    private RequestVo couPonVo;
    private RadioButton zhiFuBaoPay, weiXinPay, chinaBankPay,dwaccountPay;
    private TextView useCouponTitle, useCouponNum, useCouponMoney;
    private RelativeLayout useCoupon;
    private RadioButton rb_time1, rb_time2, rb_more_time;
    private RadioButton vipCardPay;//会员
    private TextView getCode;
    private DataCallback<ArrayList<TicketChoosePrice_detail>> ticketCallback;
    /**
     * Price-by-date list from the ticket price request. Entries 0 and 1 back the two quick-date
     * radio buttons, so their click handlers assume those entries exist.
     */
    private ArrayList<TicketChoosePrice_detail> ticketChoosePriceDetail;
    /**
     * Travel date sent in the ticket order JSON. It defaults to the first priced date and is
     * changed by the quick-date radios or by onDataChoose.
     */
    private String ticketTravelDate;
    private View viewDialog;
    /**
     * False until the contact fields are first filled from the stored nickname and phone; after
     * that, redraws write back the fields' own text.
     */
    private boolean isFirst = false;
    private String travelDate;
    private LinearLayout linearLayout;
    private TicketChoosePrice_detail datainfo;
    /**
     * Date-picker dialog from the more-dates button, kept so setOnFinishListener can dismiss it.
     */
    private Dialog dialog;
    private String ticketDesc = "";
    /**
     * Last resolved drawable id. getImageByReflect returns it unchanged when a lookup fails, so a
     * failing first lookup yields 0.
     */
    private int drawableId;
    /**
     * Coupon id from the coupon screen, concatenated into every order URL. Until a coupon result
     * arrives it is null, which string concatenation writes as the text null; after a coupon is
     * cleared it is empty.
     */
    private String pId;
    /**
     * orderId is the server order from the last successful submit. ylQOrerId is the UnionPay query
     * id, and once it is set onActivityResult queries the UnionPay result.
     */
    private String orderId, ylQOrerId;
    private TextView tv_ticket_prompt_message;
    private String ticketHtml;
    /**
     * Rebuilt from scratch on each submit and passed through NetUtil.encodeJsonParam when appended
     * to the order URL.
     */
    private String json;//下单参数
    /**
     * Selected slots from the timeList extra. When non-empty the screen follows the slot (bnd)
     * flow: the total comes from the allPrice extra, each slot counts as one court, and the order
     * goes to the venue_bnd endpoint.
     */
    private ArrayList<BndOrderData> timeList = new ArrayList<BndOrderData>();
//cond该场馆下的所有
    private ArrayList<Cond> conds=new ArrayList<Cond>();
    /**
     * Discount of the chosen coupon; it is subtracted from allPrice1 again each time the ticket
     * count changes.
     */
    private float coupon_Price;
    /**
     * Holds the last calculatePrice result; when this is negative the screen shows ￥0 but the
     * field keeps the negative value.
     */
    private float endPrice;// 折后价钱
    private EditText etGetPhoneNo, authCode;
    private TextView inputPhoneNo;
    /**
     * Receives the Alipay result message from the pay thread; it is created in payTypeMethod's
     * Alipay branch.
     */
    private BaseHandler handler;
    /**
     * type holds the sport type code, which picks the summary icon and name; num is the court
     * count passed on to the member-card screen.
     */
    private String type;
    private int num;
    private BaseActivity.DataCallback<String> payCallback;
    private ImageView sportIcon;
    /**
     * Unit ticket price string from TicketData, multiplied by the ticket count whenever the count
     * changes.
     */
    private String ticketPrice;
    private TextView tv_pay_ok;
    private EditText et_preorderdetail_phone;
    private EditText et_preorderdetail_sms;
    private TextView tv_preorderdetail_sms;
    private TextView tv_preorderdetail_login;
    private RadioGroup rg_preorderdetail_pay;
    private RadioGroup rg_preorderdetail_morepay;
    private LinearLayout ll_login_show;
    private RelativeLayout rl_nologin_show;
    private RelativeLayout otherlogin;//其他登录
    /**
     * Phone number captured when the SMS code is requested, and reused by the SMS login submit.
     */
    private String phoneNo;
    private String counum;//优惠券数量
    private TextView tv_preorderdetail_morepay;//更多支付方式
    private RelativeLayout rl_preorderdetail_morepay;
    /**
     * WeChat API handle created in init, used both for the install check and to send the PayReq.
     */
    private IWXAPI api;
    /**
     * result and timestamp come from the WeChat pay-id response and feed sendWXPayReq; resData and
     * appleData hold parts of the pay-id responses, and appleData is the one used for UnionPay.
     */
    private WeiXinPayData result;
    private String timestamp;
    private WeiXinAppleData appleData;
    private WeiXinResData resData;
    private boolean isLogin=false;
    private boolean isPreorder;
    /**
     * Inflates the layout and shows only the venue or the ticket section, according to venueType.
     * infoId is read from a different extra in each case. tv_ticket_prompt_message is bound only
     * for tickets, where init later fills it. Assumes the Intent carries extras; an unknown
     * venueType leaves both sections as the layout defines them and infoId null.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_preorder_detail);
        if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_VENUE_TYPE) {
            findViewById(R.id.rl_venue_comtain_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ticket_comtain_layout).setVisibility(View.GONE);
            infoId = getIntent().getExtras().getString("infoId");
        } else if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_TICKET_TYPE) {
            findViewById(R.id.rl_ticket_comtain_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_venue_comtain_layout).setVisibility(View.GONE);
            tv_ticket_prompt_message = (TextView) findViewById(R.id.tv_ticket_prompt_message);
            infoId = getIntent().getExtras().getString("data");
        }
    }

    /**
     * The back key goes through backDownOrder, so a logged-in user with a phone entered must
     * confirm before leaving.
     */
    @Override
    public void onBackPressed() {
        backDownOrder();
    }

    /**
     * Builds the WeChat pay request from the server-signed prepay data. timestamp must already
     * hold the value from the same response, which payTypeMethod sets just before calling this;
     * packageValue is the fixed Sign=WXPay value of the WeChat app-pay request.
     */
    private void sendWXPayReq(WeiXinPayData params) {
        PayReq req = new PayReq();
        req.appId =params.getAppid();
        req.partnerId = params.getMch_id();
        req.prepayId = params.getPrepay_id();
        req.nonceStr = params.getNonce_str();
        req.timeStamp = timestamp;
        req.packageValue = "Sign=WXPay";
        req.sign = params.getSign();
        api.sendReq(req);

    }

    /**
     * Resets the payment choice to WeChat on every resume, so weiXinPay must already be bound by
     * init. For a logged-in user it then refetches coupons for this item's infoType and infoId.
     * jugeLoginShow runs now and again from couponCallback when the coupons arrive.
     */
    @Override
    public void onResume() {
        weiXinPay.setChecked(true);
        super.onResume();
        if(!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())){
            couPonVo = new RequestVo("https://apis.booking.example/api/preferential/getPreferentials.jsp?userId="
                    + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&status=0&types=" + getIntent().getExtras().getString("infoType") + "&infoId=" + infoId, this, null, new ComponListParse());
            getDataForServer(couPonVo, couponCallback);
        }
        jugeLoginShow();
    }

    /**
     * Switches the bottom panel by login state. Without a user id it shows phone/SMS login and
     * wires its buttons. With one it shows the payment methods, coupon row and a Pay button bound
     * to onClick. The exception is confirm mode without selected slots, where the payment and
     * coupon rows are hidden and the button reads 预订.
     */
    private void jugeLoginShow() {
        if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
            ((TextView) findViewById(R.id.tv_pay_ok)).setText("提交");
            ll_login_show.setVisibility(View.GONE);
            useCoupon.setVisibility(View.GONE);
            rg_preorderdetail_pay.setVisibility(View.GONE);
            rl_nologin_show.setVisibility(View.VISIBLE);
            otherlogin.setVisibility(View.VISIBLE);
            // The login text opens QuickLoadActivity instead of using the SMS form.
            tv_preorderdetail_login.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.startActivity(PreOrderDetailActivity.this, QuickLoadActivity.class);
                }
            });
            tv_preorderdetail_sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is captured here, when the code is requested, and the submit
                    // listener below sends this stored value, so a code must be requested before
                    // submitting.
                    phoneNo = et_preorderdetail_phone.getText().toString();
                    LoadUtils.getSMS(getApplicationContext(), phoneNo,tv_preorderdetail_sms);
                }
            });
            findViewById(R.id.tv_pay_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the length is checked: exactly 11 characters pass, whatever they are.
                    if(TextUtils.isEmpty(et_preorderdetail_phone.getText())||et_preorderdetail_phone.getText().length()!=11){
                        Toast.makeText(PreOrderDetailActivity.this, "手机号为空或手机号格式不对，请正确填写", Toast.LENGTH_SHORT).show();
                    }else{
                        if (TextUtils.isEmpty(et_preorderdetail_sms.getText())) {
                            Toast.makeText(PreOrderDetailActivity.this, "验证码不能为空，请填写验证码", Toast.LENGTH_SHORT).show();
                        } else {
                            // Hands over the payment group, login panel, coupon row and no-login
                            // panel so the helper can switch them after logging in.
                            LoadUtils.loginMobileAndCode_preorder(PreOrderDetailActivity.this, phoneNo, et_preorderdetail_sms.getText().toString().trim(), 1, rg_preorderdetail_pay, ll_login_show, useCoupon, rl_nologin_show);
                        }
                    }
                }
            });
        } else {
            // A non-empty timeList means selected slots, which always show payment, even in
            // confirm mode.
            if(timeList.size()>0){
                ((TextView) findViewById(R.id.tv_pay_ok)).setText("支付");
                ll_login_show.setVisibility(View.VISIBLE);
                rl_nologin_show.setVisibility(View.GONE);
                useCoupon.setVisibility(View.VISIBLE);
                rg_preorderdetail_pay.setVisibility(View.VISIBLE);
                otherlogin.setVisibility(View.GONE);
                String total = componList.getTotal();
                Log.i("--->loginCompon", "" + counum);
                // A missing total from an empty or ignored coupon response is displayed as 0.
                if(TextUtils.isEmpty(total))total="0";
                // Without an infoType the row shows 0 available with the grey icon, and onClick
                // ignores taps on the coupon row in that case.
                if (TextUtils.isEmpty(getIntent().getExtras().getString("infoType"))) {
                    useCouponTitle.setText("使用优惠券");
                    useCouponNum.setText("0张可用");
                    useCoupon.setClickable(false);
                    RoundImageUtils.setRightImage(this, useCouponMoney, R.drawable.arrowright);
                    RoundImageUtils.setLeftImage(PreOrderDetailActivity.this, useCouponTitle, R.drawable.huise_youhui2x);
                } else {
                    useCouponTitle.setText("使用优惠券");
                    useCouponNum.setText(total+"张可用");
                    useCoupon.setClickable(true);
                    RoundImageUtils.setRightImage(this, useCouponMoney, R.drawable.arrowright);
                    RoundImageUtils.setLeftImage(PreOrderDetailActivity.this, useCouponTitle, R.drawable.hui);
                }
                ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                ((TextView) findViewById(R.id.tv_pay_ok)).setText("支付");
                findViewById(R.id.tv_pay_ok).setOnClickListener(this);
                useCoupon.setClickable(true);
                ((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
                ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
            }else{
                // Confirm mode with no selected slots books without paying here. The payment,
                // login and coupon rows are hidden, and payMoney later sends the order to
                // VenueOrderPayActivity.
                if(getIntent().getExtras().getString("isConfirm", "0").equals("1")){
                    ((RelativeLayout) findViewById(R.id.rl_nologin_show)).setVisibility(View.GONE);
                    ((RadioGroup) findViewById(R.id.rg_preorderdetail_pay)).setVisibility(View.GONE);
                    ((RelativeLayout) findViewById(R.id.rl_preorderdetail_otherlogin)).setVisibility(View.GONE);
                    ((RelativeLayout) findViewById(R.id.rl_use_compon)).setVisibility(View.GONE);
                    ((TextView) findViewById(R.id.tv_pay_ok)).setText("预订");
                    findViewById(R.id.tv_pay_ok).setClickable(true);
                    findViewById(R.id.tv_pay_ok).setOnClickListener(this);
                }else{
                    ((TextView) findViewById(R.id.tv_pay_ok)).setText("支付");
                    ll_login_show.setVisibility(View.VISIBLE);
                    rl_nologin_show.setVisibility(View.GONE);
                    useCoupon.setVisibility(View.VISIBLE);
                    rg_preorderdetail_pay.setVisibility(View.VISIBLE);
                    otherlogin.setVisibility(View.GONE);
                    String total = componList.getTotal();
                    Log.i("--->loginCompon", "" + counum);
                    if(TextUtils.isEmpty(total))total="0";
                    if (TextUtils.isEmpty(getIntent().getExtras().getString("infoType"))) {
                        useCouponTitle.setText("使用优惠券");
                        useCouponNum.setText("0张可用");
                        useCoupon.setClickable(false);
                        RoundImageUtils.setRightImage(this, useCouponMoney, R.drawable.arrowright);
                        RoundImageUtils.setLeftImage(PreOrderDetailActivity.this, useCouponTitle, R.drawable.huise_youhui2x);
                    } else {
                        useCouponTitle.setText("使用优惠券");
                        useCouponNum.setText(total+"张可用");
                        useCoupon.setClickable(true);
                        RoundImageUtils.setRightImage(this, useCouponMoney, R.drawable.arrowright);
                        RoundImageUtils.setLeftImage(PreOrderDetailActivity.this, useCouponTitle, R.drawable.hui);
                    }
                    ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                    ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                    ((TextView) findViewById(R.id.tv_pay_ok)).setText("支付");
                    findViewById(R.id.tv_pay_ok).setOnClickListener(this);
                    useCoupon.setClickable(true);
                    ((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
                    ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
                }
            }
            // The first pass fills the contact fields from the stored nickname and phone. Later
            // passes write back the fields' own text, so user edits survive the repeated redraws
            // from onResume and couponCallback.
            if (!isFirst) {
                ((EditText) findViewById(R.id.tv_link_man_name)).setText(DongSportApp.getInstance().getSpUtil().getNick());
                ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
                isFirst = true;
            } else {
                ((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
                ((EditText) findViewById(R.id.tv_phone_num)).setText(linkPhone.getText());
            }
        }
    }

    /**
     * Fetches the wallet balance with an SHA-1 signature over the app constants plus
     * ADD_VIP_PARAMS and the user id, and writes it into the account-payment radio label. The body
     * is in hundredths, so 12345 shows ￥123.45. A code other than "0" shows the server msg, a
     * network failure shows a generic toast, and JSON errors are only logged.
     */
    public void loadMyaccount() {
        try {
            String signature = EncryptUtils.getSHA1(ConstantsDongSport.appId, ConstantsDongSport.appSecret, ConstantsDongSport.timestamp,
                    ConstantsDongSport.nonce);
            String accountPath = "https://api.wallet.example/app/consume/getBalance?" + ConstantsDongSport.ADD_VIP_PARAMS + "&sign=" + signature + "&uid=" + DongSportApp.getInstance().getSpUtil().getMyUserId();
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(this, accountPath, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    String data = new String(responseBody);
                    try {
                        JSONObject json = new JSONObject(data);
                        if (json.getString("code").equals("0")) {
                            String body = json.getString("body");
                            float account = Float.parseFloat(body) / 100;
                            SpannableString ss=new SpannableString("动网账户支付\n余额：￥"+account);
                            // The first 6 characters (the title) are size 17 and character 6 is
                            // the newline. From index 7 the balance line is size 13 and grey; init
                            // uses the same layout for the other payment labels.
                            ss.setSpan(new AbsoluteSizeSpan(17, true),0,6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new AbsoluteSizeSpan(13, true),7,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            ss.setSpan(new ForegroundColorSpan(Color.GRAY), 7, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            dwaccountPay.setText(ss);
                        } else {
                            Toast.makeText(PreOrderDetailActivity.this, json.getString("msg"),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(PreOrderDetailActivity.this, "网络连接异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares the ticket price request for the product in the data extra, starting from today's
     * date in yyyy-MM-dd form. It is built for every mode, but init only sends it for tickets.
     */
    @Override
    protected void initRequestVo() {
        String date = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        ticketVo = new RequestVo("https://apis.booking.example/api/order/info/getTicketPrice.jsp" + ConstantsDongSport.SERVER_URL_add + "&productNo=" + getIntent().getExtras().getString("data") + "&travelDate=" + date, context, null, new TicketPriceParse());
    }

    /**
     * init passes ticketCallback to getDataForServer, so both callbacks must exist before init
     * runs.
     */
    @Override
    protected void initDataCallback() {
        Log.i("---3", "initDataCallback");
        couponCallback = new DataCallback<ComponList>() {
            @Override
            public void processData(ComponList data) {
                if (data != null && data.getCode().equals("0")) {
                    componList = data;
                    counum=componList.getTotal();
                    Log.i("--->counum", counum);
                    jugeLoginShow();
                }
            }
        };
        // 票价回调
        ticketCallback = new DataCallback<ArrayList<TicketChoosePrice_detail>>() {
            @Override
            public void processData(ArrayList<TicketChoosePrice_detail> data) {
                ticketChoosePriceDetail = data;
                // Two or more dates fill both quick-date radios with month-day and price from the
                // first two entries. One date hides the second radio, and none hides both.
                // rb_time1 and rb_time2 stay null when not bound here, which is how onDataChoose
                // tells these layouts apart.
                if (data.size() > 1) {
                    rb_time1 = (RadioButton) findViewById(R.id.rb_time1);
                    rb_time2 = (RadioButton) findViewById(R.id.rb_time2);
                    ticketTravelDate = ticketChoosePriceDetail.get(0).getDate();
                    rb_time1.setText(TimeUtil.yueTime(data.get(0).getDate()) + " ￥" + data.get(0).getSalePrice());
                    rb_time2.setText(TimeUtil.yueTime(data.get(1).getDate()) + " ￥" + data.get(1).getSalePrice());
                } else if (data.size() > 0) {
                    ticketTravelDate = ticketChoosePriceDetail.get(0).getDate();
                    rb_time1 = (RadioButton) findViewById(R.id.rb_time1);
                    rb_time1.setText(TimeUtil.yueTime(data.get(0).getDate()) + " ￥" + data.get(0).getSalePrice());
                    findViewById(R.id.rb_time2).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.rb_time1).setVisibility(View.GONE);
                    findViewById(R.id.rb_time2).setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Looks up a drawable id by field name on R.drawable through reflection; getInt ignores its
     * argument for a static field. On any failure the exception is logged and the previous
     * drawableId is returned.
     */
    private int getImageByReflect(String str) {
        try {
            Field field = R.drawable.class.getField(str);
            drawableId = field.getInt(field.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawableId;
    }

    /**
     * Same reflective lookup, applied directly to sportIcon; when a lookup fails the image is left
     * as it was.
     */
    private void getImageByReflect2(String str) {
        try {
            Field field = R.drawable.class.getField(str);
            int resourceId = field.getInt(field.getName());
            sportIcon.setImageResource(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the summary from the launching extras and binds the views that other methods use.
     * Ticket mode first requests the price list. Venue mode draws one row per selected slot and
     * per cond and sets allPrice1; ticket mode sets allPrice1 to one ticket's price. The views
     * from the coupon row onward are bound only at the end, so the code above reaches views
     * through findViewById.
     */
    @Override
    protected void init() {
        if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_TICKET_TYPE) {
            getDataForServer(ticketVo, ticketCallback);
        }
        ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
        Bundle bundle = getIntent().getExtras();
        ((RadioButton) findViewById(R.id.rb_weixin_pay)).setChecked(true);
        //微信支付
        api = WXAPIFactory.createWXAPI(this, null);
       // Registers the app id with the WeChat API before any pay request is sent.
       api.registerApp("YOUR_WECHAT_APP_ID");
        //场馆
        if (bundle.getInt("venueType") == ConstantsDongSport.PREORDER_VENUE_TYPE) {
            String allPrice = bundle.getString("allPrice");
            travelDate = bundle.getString("travelDate");
            String venueName = bundle.getString("venueName");
            conds = (ArrayList<Cond>) bundle.getSerializable("conds");
            if (bundle.containsKey("timeList")) timeList = (ArrayList<BndOrderData>) bundle.getSerializable("timeList");
            type = bundle.getString("type");
            num = bundle.getInt("num");
            linearLayout = (LinearLayout) findViewById(R.id.ll_venuedetail_contain);
            // Turns the sport type into a drawable name, then into an id; the id goes to a string
            // and back to an int unchanged.
            String typeStr = getImageByReflect(AreaSelectUtils.getSportTypeImg(this, type)) + "";
            int typeInt = Integer.valueOf(typeStr);
            TextView iconName = (TextView) findViewById(R.id.rl_proder_icon_name);
            iconName.setText(AreaSelectUtils.getSportIdType(PreOrderDetailActivity.this, type));
            RoundImageUtils.setTopImage(this, iconName, typeInt);
            ((TextView) findViewById(R.id.tv_order_time)).setText(travelDate);
            // 填充数据
            if(timeList.size()>0){
                // Slot rows: venueTime is an hour and venueNo is zero-based. venueTime "18" with
                // venueNo "2" shows 18:00-19:00 and 3号场地; both must parse as integers.
                for (int i = 0; i < timeList.size(); i++) {
                    View view = getLayoutInflater().inflate(R.layout.ll_venue_info_layout, null);
                    ((TextView) view.findViewById(R.id.tv_venue1_opentime)).setText(timeList.get(i).getVenueTime() + ":00-" + (Integer.parseInt(timeList.get(i).getVenueTime()) + 1) + ":00");
                    ((TextView) view.findViewById(R.id.tv_venue_name)).setText((Integer.parseInt(timeList.get(i).getVenueNo()) + 1) + "号场地");
                    linearLayout.addView(view);
                }
            }
            //cond
            for (int i = 0; i < conds.size(); i++) {
                View view = getLayoutInflater().inflate(R.layout.ll_venue_info_layout, null);
                ((TextView) view.findViewById(R.id.tv_venue1_opentime)).setText(conds.get(i).getCond() + ":00-" + (Integer.parseInt(conds.get(i).getCond()) + 1) + ":00");
                ((TextView) view.findViewById(R.id.tv_venue_name)).setText(conds.get(i).getNum() + "块场地");
                TextView tv_venue_money = (TextView) view.findViewById(R.id.tv_venue_money);
                Float msg = conds.get(i).getPrice() * conds.get(i).getNum();
                // Whole amounts drop the decimal part of Float.toString, so 60.0 shows ￥60 and
                // 25.5 stays ￥25.5.
                tv_venue_money.setText( '￥'+(msg % 1 == 0 ? msg.toString().substring(0, (msg.toString().indexOf("."))) : msg.toString()));
                linearLayout.addView(view);
                allPrice1 = allPrice1 + msg;
            }
            // With slots, the summed conds are replaced by the allPrice extra minus its first
            // character, so "¥120.5" gives 120.5. Both paths then show the pre-coupon total
            // through calculatePrice(0).
            if (timeList.size() > 0) {//bnd
                String price = getIntent().getExtras().getString("allPrice");
                allPrice1 = Float.parseFloat(price.substring(1, price.length()));
                calculatePrice(0);
            } else {
                calculatePrice(0);
            }
        }
        if (bundle.getInt("venueType") == ConstantsDongSport.PREORDER_TICKET_TYPE) {
            // 票务类
            String ProductName = bundle.getString("ProductName");
            ((TextView) findViewById(R.id.tv_ordervenue_name)).setText(ProductName);
            // The more-dates radio is bound and given a listener only in ticket mode.
            rb_more_time = (RadioButton) findViewById(R.id.rb_more_time);
            rb_more_time.setOnClickListener(this);
            ((ImageView) findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
            TicketData ticketDatas = (TicketData) bundle.getSerializable("ticketDatas");
            ticketDesc = ticketDatas.getTicketDesc();
            ticketHtml = ticketDatas.getTicketHtml();
            tv_ticket_prompt_message.setText(Html.fromHtml(ticketHtml));
            ticketPrice =ticketDatas.getSalePrice();
            // allPrice1 is one ticket's price until the count changes; ticketPrice must parse as a
            // float.
            allPrice1 = Float.parseFloat(ticketPrice);
            ((TextView) findViewById(R.id.tv_pay_money)).setText( '￥'+ticketPrice);

        }
        useCouponTitle = (TextView) findViewById(R.id.tv_useCoupon_title);
        useCouponMoney = (TextView) findViewById(R.id.tv_useCouPon_money);
        useCoupon = (RelativeLayout) findViewById(R.id.rl_use_compon);
        zhiFuBaoPay = (RadioButton) findViewById(R.id.rb_zhifubao_pay);
        weiXinPay = (RadioButton) findViewById(R.id.rb_weixin_pay);
        chinaBankPay = (RadioButton) findViewById(R.id.rb_my_chinabank_pay);
        dwaccountPay = (RadioButton) findViewById(R.id.rb_dwaccount_pay);
        vipCardPay= (RadioButton) findViewById(R.id.rb_my_vipcard_pay);
        tv_pay_ok = (TextView) findViewById(R.id.tv_pay_ok);

        // Confirm mode: the button books instead of paying, and the payment group is hidden.
        if (getIntent().getExtras().getString("isConfirm", "0").equals("1")){
            tv_pay_ok.setText("预订");
            findViewById(R.id.rg_preorderdetail_pay).setVisibility(View.GONE);
        }

        // Each payment label has a size-17 title, a newline, then a size-13 grey hint. The titles
        // are 6, 5, 4 and 4 characters long, so the hints start at 7, 6, 5 and 5.
        SpannableString ss=new SpannableString("中国银行支付\n推荐有中国银行账户的用户使用");
        ss.setSpan(new AbsoluteSizeSpan(17, true),0,6,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(13, true),7,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.GRAY), 7, ss.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        chinaBankPay.setText(ss);
        SpannableString ss2=new SpannableString("支付宝支付\n推荐有支付宝账号的用户使用");
        ss2.setSpan(new AbsoluteSizeSpan(17, true),0,5,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new AbsoluteSizeSpan(13, true),6,ss2.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss2.setSpan(new ForegroundColorSpan(Color.GRAY), 6, ss2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        zhiFuBaoPay.setText(ss2);
        SpannableString ss3=new SpannableString("微信支付\n推荐有微信账号的用户使用");
        ss3.setSpan(new AbsoluteSizeSpan(17, true),0,4,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new AbsoluteSizeSpan(13, true),5,ss3.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss3.setSpan(new ForegroundColorSpan(Color.GRAY), 5, ss3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        weiXinPay.setText(ss3);
        SpannableString ss4=new SpannableString("会员预订\n推荐有该场馆会员卡的用户使用");
        ss4.setSpan(new AbsoluteSizeSpan(17, true),0,4,Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new AbsoluteSizeSpan(13, true),5,ss4.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ss4.setSpan(new ForegroundColorSpan(Color.GRAY), 5, ss4.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipCardPay.setText(ss4);
        // These fields are bound after the summary code above, and onClick, jugeLoginShow and the
        // order builders all rely on them.
        buyNum = (TextView) findViewById(R.id.tv_order_num);
        linkMan = (EditText) findViewById(R.id.tv_link_man_name);
        useCouponNum = (TextView) findViewById(R.id.tv_useCoupon_num);
        linkPhone = (EditText) findViewById(R.id.tv_phone_num);
        tv_preorderdetail_morepay= (TextView) findViewById(R.id.tv_preorderdetail_morepay);
        rl_preorderdetail_morepay= (RelativeLayout) findViewById(R.id.rl_preorderdetail_morepay);
        et_preorderdetail_phone = (EditText) findViewById(R.id.et_preorderdetail_phone);
        et_preorderdetail_sms = (EditText) findViewById(R.id.et_preorderdetail_sms);
        tv_preorderdetail_sms = (TextView) findViewById(R.id.tv_preorderdetail_sms);
        ll_login_show = (LinearLayout) findViewById(R.id.ll_login_show);
        rl_nologin_show = (RelativeLayout) findViewById(R.id.rl_nologin_show);
        rg_preorderdetail_pay = (RadioGroup) findViewById(R.id.rg_preorderdetail_pay);
        otherlogin = (RelativeLayout) findViewById(R.id.rl_preorderdetail_otherlogin);
        tv_preorderdetail_login = (TextView) findViewById(R.id.tv_preorderdetail_login);
    }

    /**
     * Sends every clickable row, button and the member-card radio to onClick. It uses useCoupon,
     * vipCardPay and tv_preorderdetail_morepay, so init must already have bound them.
     */
    @Override
    protected void initListener() {
        useCoupon.setOnClickListener(this);
        findViewById(R.id.rl_order_header).setOnClickListener(this);
        findViewById(R.id.tv_pay_ok).setOnClickListener(this);
        findViewById(R.id.iv_jiandingdan).setOnClickListener(this);
        findViewById(R.id.iv_jiadingdan).setOnClickListener(this);
        findViewById(R.id.rb_time1).setOnClickListener(this);
        findViewById(R.id.rb_time2).setOnClickListener(this);
        findViewById(R.id.tv_venue_prompt_message).setOnClickListener(this);
        findViewById(R.id.tv_ticket_prompt_message).setOnClickListener(this);
        vipCardPay.setOnClickListener(this);
        tv_preorderdetail_morepay.setOnClickListener(this);
    }

    /**
     * Closes the date dialog if it is showing and reveals the logged-in panel. It copies the
     * contact name back and puts the stored phone into the phone field.
     */
    public void setOnFinishListener() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        findViewById(R.id.ll_login_show).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_nologin_show).setVisibility(View.GONE);
        useCoupon.setClickable(true);
        ((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
        ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
    }

    /**
     * Post-login refresh: shows the payment panel, then rebuilds and sends the coupon request with
     * the user id that is now known. The coupon row is drawn from componList as it stands when
     * this method reads it; couponCallback redraws through jugeLoginShow when the new list
     * arrives.
     */
    public void setOnFinishListener2() {
        ll_login_show.setVisibility(View.VISIBLE);
        rl_nologin_show.setVisibility(View.GONE);
        useCoupon.setVisibility(View.VISIBLE);
        rg_preorderdetail_pay.setVisibility(View.VISIBLE);
        otherlogin.setVisibility(View.GONE);
        couPonVo = new RequestVo("https://apis.booking.example/api/preferential/getPreferentials.jsp?userId="
                + DongSportApp.getInstance().getSpUtil().getMyUserId() + "&status=0&types=" + getIntent().getExtras().getString("infoType") + "&infoId=" + infoId, this, null, new ComponListParse());
        getDataForServer(couPonVo, couponCallback);
        String total = componList.getTotal();
        Log.i("--->loginCompon", "" + counum);
        if(TextUtils.isEmpty(total))total="0";
        if (TextUtils.isEmpty(getIntent().getExtras().getString("infoType"))) {
            useCouponTitle.setText("使用优惠券");
            useCouponNum.setText("0张可用");
            useCoupon.setClickable(false);
            RoundImageUtils.setRightImage(this, useCouponMoney, R.drawable.arrowright);
            RoundImageUtils.setLeftImage(PreOrderDetailActivity.this, useCouponTitle, R.drawable.huise_youhui2x);
        } else {
            useCouponTitle.setText("使用优惠券");
            useCouponNum.setText(total+"张可用");
            useCoupon.setClickable(true);
            RoundImageUtils.setRightImage(this, useCouponMoney, R.drawable.arrowright);
            RoundImageUtils.setLeftImage(PreOrderDetailActivity.this, useCouponTitle, R.drawable.hui);
        }
        // The trailing lines set the name from linkMan again and the phone from the stored
        // profile, so the stored phone ends up in the field.
        if (!isFirst) {
            ((EditText) findViewById(R.id.tv_link_man_name)).setText(DongSportApp.getInstance().getSpUtil().getNick());
            ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
            isFirst = true;
        } else {
            ((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
            ((EditText) findViewById(R.id.tv_phone_num)).setText(linkPhone.getText());
        }
        ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
        ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
        ((TextView) findViewById(R.id.tv_pay_ok)).setText("支付");
        findViewById(R.id.tv_pay_ok).setOnClickListener(this);
        useCoupon.setClickable(true);
        ((EditText) findViewById(R.id.tv_link_man_name)).setText(linkMan.getText());
        ((EditText) findViewById(R.id.tv_phone_num)).setText(DongSportApp.getInstance().getSpUtil().getPhone());
    }

    /**
     * Single handler for every view registered in initListener and jugeLoginShow, dispatched by
     * view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_use_compon:
                // Without an infoType the tap is ignored. Otherwise UseCouponActivity opens with
                // request code 0, and its choice returns through onActivityResult.
                if (TextUtils.isEmpty(getIntent().getExtras().getString("infoType"))) {
                    return;
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("infoType", getIntent().getExtras().getString("infoType"));
                    bundle.putString("data", DongSportApp.getInstance().getSpUtil().getMyUserId());
                    bundle.putString("infoId", infoId);
                    ActivityUtils.startActivityForResultAndExttras(PreOrderDetailActivity.this, UseCouponActivity.class, bundle, 0);
                }
                break;
            case R.id.rl_order_header:
                backDownOrder();

                break;
            case R.id.iv_jiadingdan:// 增加订单
                // The count rises by one, and allPrice1 becomes count × ticketPrice before the
                // current coupon is subtracted. With ticketPrice 50, going from 2 to 3 gives 150,
                // and a coupon of 20 then shows ￥130.0.
                int count = Integer.parseInt(buyNum.getText().toString());
                buyNum.setText("" + (count + 1));
                if (Integer.parseInt(buyNum.getText().toString()) == 1) {
                    ((ImageView) findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
                } else {
                    ((ImageView) findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.jiandingdan2x);
                }
                float allPriceTicket = Integer.parseInt(buyNum.getText().toString()) * Float.parseFloat(ticketPrice);
                allPrice1 = allPriceTicket;
                Log.i("--->allPrice1", "" + allPrice1);
                calculatePrice(coupon_Price);

                break;
            case R.id.iv_jiandingdan:// 减订单
                // The count never drops below 1. At 1 only the disabled icon is set; above 1 it
                // drops by one, and the icon turns disabled on reaching 1. The total is recomputed
                // as for plus, so 3 to 2 at 50 gives 100.
                if (Integer.parseInt(buyNum.getText().toString()) >= 1) {
                    if (Integer.parseInt(buyNum.getText().toString()) == 1) {
                        ((ImageView) findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
                    } else {
                        ((ImageView) findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.jiandingdan2x);
                        int count2 = Integer.parseInt(buyNum.getText().toString());
                        buyNum.setText("" + (count2 - 1));
                        if (Integer.parseInt(buyNum.getText().toString()) == 1) {
                            ((ImageView) findViewById(R.id.iv_jiandingdan)).setImageResource(R.drawable.bunengjian2x);
                        }
                    }
                    float allPriceTicket1 = Integer.parseInt(buyNum.getText().toString()) * Float.parseFloat(ticketPrice);
                    allPrice1 = allPriceTicket1;
                    Log.i("--->allPrice1", "" + allPrice1);
                    calculatePrice(coupon_Price);
                }

                break;
            case R.id.tv_pay_ok://预订支付
                // Both order builders validate first and may return without sending. The button is
                // greyed whenever name and phone are non-empty, and only the request handlers turn
                // it back on, after a refused order or a network failure.
                isPreorder=true;
                if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_VENUE_TYPE) {
                    venuePlaceOrderAndPay();
                }

                if (getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_TICKET_TYPE) {
                    ticketPalceOrderAndPay();
                }
                String tv_Phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
                String tv_Man = ((EditText) findViewById(R.id.tv_link_man_name)).getText().toString();
                if (!TextUtils.isEmpty(tv_Phone) && !TextUtils.isEmpty(tv_Man)) {
                    ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.GRAY);
                    ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(false);
                }
                // Stores the venue extras in preferences on every tap, whether or not an order was
                // sent.
                saveVenueData(getIntent().getExtras());
                break;
            case R.id.rb_my_vipcard_pay://会员支付
                // The member-card screen gets the item and venue ids. For tickets it also gets
                // name, count, date and title; for venues it gets date, name, court count and
                // conds.
                Bundle bundle1 = new Bundle();
                bundle1.putString("infoId", infoId);
                bundle1.putString("vId", getIntent().getExtras().getString("venueId"));
                bundle1.putInt("venueType",getIntent().getExtras().getInt("venueType"));
                if(getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_TICKET_TYPE){
                    bundle1.putString("venueName", getIntent().getExtras().getString("venueName"));
                    bundle1.putString("buyNum",buyNum.getText().toString());
                    bundle1.putString("travelDate",ticketTravelDate);
                    bundle1.putString("infoTitle",getIntent().getExtras().getString("ProductName"));
                }else{
                    bundle1.putString("travelDate", travelDate);
                    bundle1.putString("venueName",getIntent().getExtras().getString("venueName"));
                    bundle1.putInt("num", num);
                    bundle1.putSerializable("conds", conds);
                }
                ActivityUtils.startActivityForExtras(PreOrderDetailActivity.this, MyVipCardManageActivity.class,bundle1);
                break;
            case R.id.rb_time1:
                // The quick-date radios pick entries 0 and 1 of the price list.
                ticketTravelDate = ticketChoosePriceDetail.get(0).getDate();
                break;
            case R.id.rb_time2:
                ticketTravelDate = ticketChoosePriceDetail.get(1).getDate();
                break;

            case R.id.rb_more_time:// 弹出更多日期选择
                // Keeps the dialog in the field so setOnFinishListener can dismiss it.
                dialog = Ticket_DataChooseUtils.showTicketDataChoose(context, ticketChoosePriceDetail, getIntent().getExtras().getString("data"));
                break;
            case R.id.tv_preorderdetail_morepay:
                // Reveals the three extra payment radios and their dividers, then hides the
                // more-payments row, so the list expands only once.
                chinaBankPay.setVisibility(View.VISIBLE);
                dwaccountPay.setVisibility(View.VISIBLE);
                vipCardPay.setVisibility(View.VISIBLE);
                ((View) findViewById(R.id.view_preorderdetail_1)).setVisibility(View.VISIBLE);
                ((View) findViewById(R.id.view_preorderdetail_3)).setVisibility(View.VISIBLE);
                rl_preorderdetail_morepay.setVisibility(View.GONE);
                break;
            case R.id.tv_venue_prompt_message:
            case R.id.tv_ticket_prompt_message:
                // Both prompt texts open the same notice dialog, built from ticketHtml, which is
                // set only in ticket mode.
                DialogUtils.showOrderCare(this, ticketHtml);
                break;
            default:
                break;
        }
    }

    /**
     * 保存点击预订是带的数据
     */
    private void saveVenueData(Bundle d) {
        // Copies the venue summary extras into preferences one key at a time; an absent extra
        // passes null to its setter.
        DongSportApp.getInstance().getSpUtil().setVenueName(d.getString("venueName"));
        DongSportApp.getInstance().getSpUtil().setVenueId(d.getString("venueId"));
        DongSportApp.getInstance().getSpUtil().setVenueImg(d.getString("venueImg"));
        DongSportApp.getInstance().getSpUtil().setVenueDistance(d.getString("venueDistance"));
        DongSportApp.getInstance().getSpUtil().setVenueScore(d.getString("venueScore"));
        DongSportApp.getInstance().getSpUtil().setVenueIsSale(d.getString("venueIsSale"));
        DongSportApp.getInstance().getSpUtil().setVenueMarkPrice(d.getString("venueMarketPrice"));
        DongSportApp.getInstance().getSpUtil().setVenuePrice(d.getString("venuePrice"));
        DongSportApp.getInstance().getSpUtil().setVenueQdName(d.getString("venueQdName"));

    }

    /**
     * 返回的时候回退单
     */
    private void backDownOrder() {
        // Asks for confirmation only when a user is logged in and the phone field is non-empty.
        // Stay does nothing, and the dialog cannot be cancelled with back or an outside touch, so
        // one button must be chosen. In every other case the screen closes at once.
        String tv_Phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
        //没登录时不提示
        if (!TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId()) && !TextUtils.isEmpty(tv_Phone)) {
            new AlertDialog.Builder(PreOrderDetailActivity.this).setMessage("还未支付，真的决定要离开吗？").setPositiveButton("留下", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            }).setNegativeButton("离开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PreOrderDetailActivity.this.finish();
                }
            }).setCancelable(false).show();
        } else {
            finish();
        }
    }

    // 转义用户输入，避免破坏下单参数的JSON结构
    private static String escapeJson(String value) {
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the result
        // in double quotes. The outer pair is stripped so the value fits inside the hand-built
        // quotes: a"b becomes a\"b.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }

    /**
     * 场批量下单
     */
    private void venuePlaceOrderAndPay() {
        // Login is checked before the phone: a missing user id opens the login screen and returns.
        // The allPrice extra must contain ¥, because split("¥")[1] takes the amount after it.
        String tv_Phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
        if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
            ActivityUtils.startActivity(PreOrderDetailActivity.this,
                    LoadActivivty.class);
            return;
        }
        if (TextUtils.isEmpty(tv_Phone)) {
            Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
        } else {
            String infoId = getIntent().getExtras().getString("infoId");
            int num = getIntent().getExtras().getInt("num");
            String allPrice = getIntent().getExtras().getString("allPrice");
            String tv_Man = ((TextView) findViewById(R.id.tv_link_man_name)).getText().toString();
            DongSportApp.getInstance().getSpUtil().setDownOrderPersonName(tv_Man);
            DongSportApp.getInstance().getSpUtil().setDownOrderPersonPhone(tv_Phone);
            // Slot flow: num is the slot count, and each sparam entry is one court at venueTime
            // with an empty price and the whole order amount repeated. Every entry but the last
            // gets a trailing comma, which needs a non-empty timeList, as this branch ensures.
            if(timeList.size()>0){
                json = "{\"infoId\":\"" + infoId + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "\",\"travelDate\":\"" + travelDate
                        + "\",\"orderVenue\":\"0\",\"num\":\"" + timeList.size() + "\","
                        + "\"amount\":\"" + allPrice.split("¥")[1] + "\",\"link_man\":\"" + escapeJson(tv_Man)
                        + "\",\"link_phone\":\"" + escapeJson(tv_Phone) + "\",\"orderMemo\":\"" + "" + "\",\"sparam\":[";
                for (int i = 0; i < timeList.size() - 1; i++) {
                    json = json + "{\"cond\":\"" + timeList.get(i).getVenueTime() + "\",\"num\":\"1\",\"price\":\"\",\"amount\":\"" + allPrice.split("¥")[1] + "\"},";
                }
                json = json + "{\"cond\":\"" + timeList.get(timeList.size() - 1).getVenueTime() + "\",\"num\":\"1\",\"price\":\"\",\"amount\":\"" + allPrice.split("¥")[1] + "\"}";
                json = json + "]}";
            }else{
                // Cond flow: each sparam entry copies one cond's hour, count, price and amount, so
                // conds 9 and 10 give [{cond 9…},{cond 10…}]. The last entry is read at
                // conds.size()-1, so conds must be non-empty here.
                json = "{\"infoId\":\"" + infoId + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "\",\"travelDate\":\"" + travelDate
                        + "\",\"orderVenue\":\"0\",\"num\":\"" + num + "\",\"amount\":\"" + allPrice.split("¥")[1] + "\",\"link_man\":\"" + escapeJson(tv_Man)
                        + "\",\"link_phone\":\"" + escapeJson(tv_Phone) + "\",\"orderMemo\":\"" + "" + "\",\"sparam\":[";
                for (int i = 0; i < conds.size()-1; i++) {
                    json = json + "{\"cond\":\"" + conds.get(i).getCond() + "\",\"num\":\"" + conds.get(i).getNum() + "\",\"price\":\"" + conds.get(i).getPrice() + "\",\"amount\":\"" + conds.get(i).getAmount() + "\"},";
                }
                json = json + "{\"cond\":\"" + conds.get(conds.size()-1).getCond() + "\",\"num\":\"" + conds.get(conds.size()-1).getNum() + "\",\"price\":\"" + conds.get(conds.size()-1).getPrice() + "\",\"amount\":\"" + conds.get(conds.size()-1).getAmount() + "\"}";
                json = json + "]}";
            }
            String path;
            // Slot orders go to the venue_bnd endpoint with the timeParams extra as param_bnd; the
            // rest go to the plain venue endpoint. Both put pId and the encoded JSON in the query
            // string and post no body.
            if (timeList.size() > 0) {
                String url = "https://apis.booking.example/api/v3/order/add/venue_bnd.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + NetUtil.encodeJsonParam(json)
                        + "&param_bnd=" + getIntent().getExtras().getString("timeParams");
                path = url;
            } else {
                String url = "https://apis.booking.example/api/v3/order/add/venue.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + NetUtil.encodeJsonParam(json);
                path = url;
            }
            AsyncHttpClient client = new AsyncHttpClient();
            client.post(path, null, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JSONObject json;
                    try {
                        json = new JSONObject(new String(responseBody));
                        // Status "1" means the order was refused: the server msg is shown and the
                        // button re-enabled. Any other status is read as success and needs an
                        // orderId key; without it the exception is only logged and the button
                        // stays disabled.
                        if (json.getString("status").equals("1")) {
                            Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                            ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                        } else {
                            orderId = json.getString("orderId");
                            try {
                                JSONObject eventJson = new JSONObject();
                                eventJson.put("name", "下单");
                                ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", eventJson);

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            // Type 0 tells payMoney this is a venue order.
                            payMoney(orderId,0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                    ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                }
            });

        }
    }

    /**
     * 票务下单
     */
    private void ticketPalceOrderAndPay() {
        // Checks, in this order, a non-zero count, a phone, then login; only a failed login check
        // opens another screen. The JSON carries the product id, the chosen travel date, the count
        // and the escaped contact fields. buyNum's text must parse as an integer.
        String tv_Phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
        int buy_num = Integer.parseInt(buyNum.getText().toString());
        if (buy_num == 0) {
            Toast.makeText(context, "请先设置票数", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(tv_Phone)) {
                Toast.makeText(context, "请先填写联系人联系电话", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
                    ActivityUtils.startActivity(PreOrderDetailActivity.this,
                            QuickLoadActivity.class);
                    return;
                }
                int num = Integer.parseInt(buyNum.getText().toString());
                String tv_Man = ((TextView) findViewById(R.id.tv_link_man_name)).getText().toString();
                json = "{\"infoId\":\"" + getIntent().getExtras().getString("ProductId")
                        + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "\",\"travelDate\":\"" + ticketTravelDate
                        + "\",\"num\":\"" + num + "\",\"link_man\":\"" + escapeJson(tv_Man)
                        + "\",\"link_phone\":\"" + escapeJson(tv_Phone) + "\",\"orderMemo\":\"" + "" + "\"}";
                RequestVo vo = new RequestVo("https://apis.booking.example/api/v3/order/add/ticket.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + json, context, null, null);
                AsyncHttpClient client = new AsyncHttpClient();
                client.post("https://apis.booking.example/api/v3/order/add/ticket.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + NetUtil.encodeJsonParam(json), null, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        JSONObject json;
                        try {
                            json = new JSONObject(new String(responseBody));
                            if (json.getString("status").equals("1")) {
                                Toast.makeText(context, json.getString("msg"),
                                        Toast.LENGTH_SHORT).show();
                                ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                                ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                            } else {
                                orderId = json.getString("orderId");
                                try {
                                    JSONObject eventJson = new JSONObject();
                                    eventJson.put("name", "下单");
                                    ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", eventJson);

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                Log.i("---->orderId",orderId);
                                // Type 1 tells payMoney this is a ticket order; the status
                                // handling above matches the venue order's.
                                payMoney(orderId,1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                        ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                        ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                    }
                });
            }

        }

    }

    /**
     * Uses the same checks, JSON and request as ticketPalceOrderAndPay. On success it only logs
     * the analytics event and stores orderId without starting payment, and errors leave the pay
     * button untouched.
     */
    private void ticketXiaDan() {
        String tv_Phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
        int buy_num = Integer.parseInt(buyNum.getText().toString());
        if (buy_num == 0) {
            Toast.makeText(context, "请先设置票数", Toast.LENGTH_SHORT).show();
        } else {
            if (TextUtils.isEmpty(tv_Phone)) {
                Toast.makeText(context, "请先填写联系人联系电话", Toast.LENGTH_SHORT).show();
            } else {
                if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
                    ActivityUtils.startActivity(PreOrderDetailActivity.this,
                            QuickLoadActivity.class);
                    return;
                }
                int num = Integer.parseInt(buyNum.getText().toString());
                String tv_Man = ((TextView) findViewById(R.id.tv_link_man_name)).getText().toString();
                json = "{\"infoId\":\"" + getIntent().getExtras().getString("ProductId")
                        + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "\",\"travelDate\":\"" + ticketTravelDate
                        + "\",\"num\":\"" + num + "\",\"link_man\":\"" + escapeJson(tv_Man)
                        + "\",\"link_phone\":\"" + escapeJson(tv_Phone) + "\",\"orderMemo\":\"" + "" + "\"}";
                RequestVo vo = new RequestVo("https://apis.booking.example/api/v3/order/add/ticket.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + json, context, null, null);
                AsyncHttpClient client = new AsyncHttpClient();
                client.post("https://apis.booking.example/api/v3/order/add/ticket.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + NetUtil.encodeJsonParam(json), null, new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        JSONObject json;
                        try {
                            json = new JSONObject(new String(responseBody));
                            if (json.getString("status").equals("1")) {
                                Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                            } else {
                                try {
                                    JSONObject eventJson = new JSONObject();
                                    eventJson.put("name", "下单");
                                    ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", eventJson);

                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                }
                                orderId = json.getString("orderId");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    }
                });
            }

        }

    }

    /**
     * Venue counterpart of ticketXiaDan: builds the cond-flow JSON as venuePlaceOrderAndPay does,
     * and on success only stores orderId. A network failure re-enables the pay button; conds must
     * be non-empty and allPrice must contain ¥.
     */
    private void fieldXiaDan() {
        String tv_Phone = ((EditText) findViewById(R.id.tv_phone_num)).getText().toString();
        if (TextUtils.isEmpty(DongSportApp.getInstance().getSpUtil().getMyUserId())) {
            ActivityUtils.startActivity(PreOrderDetailActivity.this,
                    LoadActivivty.class);
            return;
        }
        if (TextUtils.isEmpty(tv_Phone)) {
            Toast.makeText(context, "请先填写联系人和联系电话", Toast.LENGTH_SHORT).show();
        } else {
            String infoId = getIntent().getExtras().getString("infoId");
            int num = getIntent().getExtras().getInt("num");
            String allPrice = getIntent().getExtras().getString("allPrice");
            String tv_Man = ((TextView) findViewById(R.id.tv_link_man_name)).getText().toString();
            json = "{\"infoId\":\"" + infoId + "\",\"memberId\":\"" + DongSportApp.getInstance().getSpUtil().getMyUserId() + "\",\"travelDate\":\"" + travelDate
                    + "\",\"orderVenue\":\"0\",\"num\":\"" + num + "\",\"amount\":\"" + allPrice.split("¥")[1] + "\",\"link_man\":\"" + escapeJson(tv_Man)
                    + "\",\"link_phone\":\"" + escapeJson(tv_Phone) + "\",\"orderMemo\":\"" + "" + "\",\"sparam\":[";

            for (int i = 0; i < conds.size() - 1; i++) {
                json = json + "{\"cond\":\"" + conds.get(i).getCond() + "\",\"num\":\"" + conds.get(i).getNum() + "\",\"price\":\"" + conds.get(i).getPrice() + "\",\"amount\":\"" + conds.get(i).getAmount() + "\"},";
            }
            json = json + "{\"cond\":\"" + conds.get(conds.size()-1).getCond() + "\",\"num\":\"" + conds.get(conds.size()-1).getNum() + "\",\"price\":\"" + conds.get(conds.size()-1).getPrice() + "\",\"amount\":\"" + conds.get(conds.size()-1).getAmount() + "\"}";
            json = json + "]}";
            RequestVo vo = new RequestVo("https://apis.booking.example/api/v3/order/add/venue.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + json, context, null, null);
            AsyncHttpClient client = new AsyncHttpClient();
            String path = "https://apis.booking.example/api/v3/order/add/venue.jsp" + ConstantsDongSport.SERVER_URL_add + "&pId=" + pId + NetUtil.encodeJsonParam(json);
            Log.d("pathoathoath", "pathpathpath====" + path);
            client.post(path, null, new AsyncHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                    JSONObject json;
                    try {
                        json = new JSONObject(new String(responseBody));
                        if (json.getString("status").equals("1")) {
                            Toast.makeText(context, json.getString("msg"),
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            try {
                                JSONObject eventJson = new JSONObject();
                                eventJson.put("name", "下单");
                                ZhugeSDK.getInstance().onEvent(getApplicationContext(), "下单", eventJson);

                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }
                            orderId = json.getString("orderId");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                    Toast.makeText(PreOrderDetailActivity.this, "请求失败", Toast.LENGTH_LONG).show();
                    ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                    ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                }
            });

        }

    }

    /**
     * 支付价钱
     */
    private void payMoney(String orderId,int type) {
        // Decides what follows a created order. Venue orders with selected slots always go to
        // payTypeMethod. Other venue orders and all ticket orders go to VenueOrderPayActivity in
        // confirm mode (isConfirm "1") and to payTypeMethod otherwise.
        if(type==0){//场馆
            if(timeList.size()>0){
                payTypeMethod(orderId);
            }else{
                if(getIntent().getExtras().getString("isConfirm", "0").equals("1")){
                    ActivityUtils.startActivityAndFinishForDataAndId(PreOrderDetailActivity.this, VenueOrderPayActivity.class, orderId, "ok");
                }else{
                    payTypeMethod(orderId);
                }
            }
        }else{
            // Only ticket orders log the 支付 analytics event, after the hand-off; the try guards
            // the event JSON.
            try {
                if(getIntent().getExtras().getString("isConfirm", "0").equals("1")){
                    ActivityUtils.startActivityAndFinishForDataAndId(PreOrderDetailActivity.this, VenueOrderPayActivity.class, orderId, "ok");
                }else{
                    payTypeMethod(orderId);
                }
                JSONObject eventJson = new JSONObject();
                eventJson.put("name", "支付");
                ZhugeSDK.getInstance().onEvent(getApplicationContext(), "支付", eventJson);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * Saves orderId to preferences, then starts the first checked method in the order WeChat,
     * Alipay, bank, account balance; if none is checked nothing happens. Each online method first
     * asks the server for a pay id, with its own payType value in the URL.
     */
    private void payTypeMethod(String orderId) {
        DongSportApp.getInstance().getSpUtil().setOrderId(orderId);
        boolean choice1 = ((RadioButton) findViewById(R.id.rb_weixin_pay)).isChecked();
        boolean choice2 = ((RadioButton) findViewById(R.id.rb_zhifubao_pay)).isChecked();
        if (choice1) {//微信支付
            // Both an installed client and a supported API are required; otherwise the button is
            // re-enabled and no request is sent.
            boolean mbOpenApi =  api.isWXAppInstalled() && api.isWXAppSupportAPI();
            if (!mbOpenApi) {
                Toast.makeText(context, "微信客户端未安装，请确认", Toast.LENGTH_SHORT).show();
                ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(getResources().getColor(R.color.ffc22f));
                ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                return;
            }
            String yuftUri = "https://apis.booking.example/api/v4/order/info/getOrderPayId.jsp?custId=225248&key=" + "&orderId=" + orderId + "&payType=11004";
            getDataForServer(new RequestVo(yuftUri, context, null, new GetOrderPayIdParser()), new BaseActivity.DataCallback<GetOrderPayId>() {
                @Override
                public void processData(GetOrderPayId data) {
                    resData = data.getResData();
                    result = data.getPayData();
                    // Only a SUCCESS result code sends the pay request; any other code returns
                    // silently with the button still disabled.
                    if (result.getResult_code().equals("SUCCESS")) {
                        timestamp = data.getTimestamp();
                        sendWXPayReq(result);
                    }
                   }
            });
        } else if (choice2) {
            // 支付宝支付
            String yuftUri = "https://apis.booking.example/api/v4/order/info/getOrderPayId.jsp?custId=225248&key=" + "&orderId=" + orderId + "&payType=11002";
            getDataForServer(new RequestVo(yuftUri, context, null, new GetOrderZFBPayIdParser()), new BaseActivity.DataCallback<GetOrderPayId>() {
                @Override
                public void processData(GetOrderPayId res) {
                    resData = res.getResData();
                    // The Alipay trade number is the order id, a hyphen and the pay id, so order
                    // 1001 with pay id 7 gives 1001-7.
                    String orderId1= orderId+"-"+resData.getPayId();
                    // The amount is total minus discount, computed in BigDecimal to avoid float
                    // rounding: "100.00" minus "20.50" gives 79.50, written as plain digits. Both
                    // strings must be valid decimals.
                    java.math.BigDecimal endPrice=new java.math.BigDecimal(resData.getTotalPrice()).subtract(new java.math.BigDecimal(resData.getPreferentialPrice()));
                    String orderInfo = AlipayUtils.getOrderInfo(orderId1, resData.getInfoTitle(), resData.getInfoTitle(), endPrice.toPlainString());
                    Log.i("----->endPrice", endPrice+"=="+Float.parseFloat(resData.getTotalPrice()));
                    String sign = AlipayUtils.sign(orderInfo);
                    try {
                        // The signature is URL-encoded as UTF-8 before being quoted into payInfo;
                        // UTF-8 is always supported, so the catch does not run in practice.
                        sign = URLEncoder.encode(sign, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayUtils.getSignType();
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread
                    // and posts its result string to handler as message 200.
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PreOrderDetailActivity.this);
                            String result = alipay.pay(payInfo);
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
            // payCallback and handler are assigned after the pay-id request is issued. The pay
            // thread reads the handler field only when it posts, so this assignment must stay in
            // the same branch.
            payCallback = new DataCallback<String>() {

                @Override
                public void processData(String data) {
                    PayResult payResult = new PayResult(data);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ActivityUtils.startActivityForDataAndId(PreOrderDetailActivity.this, OrderResultActivity.class, orderId, "ok");
                        } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PreOrderDetailActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            Toast.makeText(PreOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            // Any other status, including a user cancel, opens
                            // VenueOrderPayActivity2 with the order id under data.
                            Bundle extras = new Bundle();
                            extras.putString("data", orderId);
                            ActivityUtils.startActivityForExtras(PreOrderDetailActivity.this, VenueOrderPayActivity2.class, extras);
                        }
                    }
                }
            };
            handler =new BaseHandler(payCallback);
        } else if (chinaBankPay.isChecked()) {//银联支付
            String yuftUri = "https://apis.booking.example/api/v4/order/info/getOrderPayId.jsp?custId=225248&key=" + "&orderId=" + orderId + "&payType=11006";
            Log.d("PreOrderDetailActivity","yinlianUri:"+ yuftUri);
            getDataForServer(new RequestVo(yuftUri, context, null, new GetOrderPayIdParser2()), new BaseActivity.DataCallback<GetOrderPayId>() {
                @Override
                public void processData(GetOrderPayId data) {
                    // A null appleData sends nothing. Otherwise the query id is kept for
                    // onActivityResult, and the transaction number tn starts the UnionPay plugin.
                    appleData = data.getAppleData();
                    Log.d("PreOrderDetailActivity", String.valueOf(appleData));
                    if (appleData != null) {
                        ylQOrerId = appleData.getOrderId();
                        String tn = appleData.getTn();
                        Log.d("PreOrderDetailActivity", tn);
                        UPPayAssistEx.startPay(PreOrderDetailActivity.this,
                                null, null,
                                tn, "00");
                    }
                }
            });
        }else if(dwaccountPay.isChecked()){
            //直接会动网余额支付，新建一个界面
            ActivityUtils.startActivityForData(PreOrderDetailActivity.this,DWAccountPayActivity.class, orderId);
        }
    }

    /**
     * Handles two kinds of return. Result 123 carries a coupon choice: a non-empty p_id applies
     * its price, sets pId and redraws the total and labels, while an empty one clears pId,
     * coupon_Price and the discount label. Any other result, once a UnionPay query id exists, asks
     * the server for that payment's status.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data must be non-null for result 123, because its extras are read directly.
        if (resultCode == 123) {
            if (!TextUtils.isEmpty(data.getStringExtra("p_id"))) {
                coupon_Price = data.getFloatExtra("price", 0);
                Log.d("UseCouponActivity", "coupon_Price:" + coupon_Price);
                pId = data.getStringExtra("p_id");
                calculatePrice(coupon_Price);
                useCouponNum.setText(data.getStringExtra("couponNum") + "张可用");
                useCouponMoney.setText("-￥" + coupon_Price);
            } else {
                // Clearing does not redraw the total; the next count change recomputes it with a
                // zero discount.
                pId = "";
                coupon_Price = 0;
                useCouponMoney.setText("");
            }
        } else if (!TextUtils.isEmpty(ylQOrerId)) {// 查询银联支付结果
            String url = "https://apis.booking.example/pay/queryUnionpay.jsp?orderId=" + ylQOrerId;
            AsyncHttpClient client = new AsyncHttpClient();
            client.get(PreOrderDetailActivity.this,url, new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody){
                    JSONObject json = null;
                    try {
                        json = new JSONObject(new String(responseBody));
                        // Status "0" means paid and opens OrderResultActivity; any other status
                        // opens VenueOrderPayActivity2 for the same order.
                        if (json.getString("status").equals("0")) {
                            ActivityUtils.startActivityForDataAndId(PreOrderDetailActivity.this,
                                    OrderResultActivity.class, orderId , "ok" );
                            Toast.makeText(PreOrderDetailActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(PreOrderDetailActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            Bundle bundle = new Bundle();
                            bundle.putString("data", orderId);
                            ActivityUtils.startActivityForExtras(PreOrderDetailActivity.this, VenueOrderPayActivity2.class, bundle);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error){
                    Toast.makeText(PreOrderDetailActivity.this, "网络连接异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                    ((TextView) findViewById(R.id.tv_pay_ok)).setBackgroundColor(Color.parseColor("#ffc22f"));
                    ((TextView) findViewById(R.id.tv_pay_ok)).setClickable(true);
                }
            });


        }
    }

    /**
     * Applies a date picked from the more-dates dialog and always sets ticketTravelDate to it.
     * With no quick dates the label shows the choice. With two, it shows the choice unless it
     * matches one, in which case that radio is checked and the label reset. With one, a match
     * checks rb_time1 and anything else only resets the label.
     */
    public void onDataChoose(TicketChoosePrice_detail datainfo) {
        this.datainfo = datainfo;
        if (rb_time1 == null && rb_time2 == null) {
            // For a yyyy-MM-dd date, substring(5) drops the year part, leaving MM-dd before the
            // price.
            rb_more_time.setText(this.datainfo.getDate().substring(5, this.datainfo.getDate().length()) + " ￥" + this.datainfo.getSalePrice());
        } else if (rb_time1 != null && rb_time2 != null) {
            rb_more_time.setText(this.datainfo.getDate().substring(5, this.datainfo.getDate().length()) + " ￥" + this.datainfo.getSalePrice());
            String date = ticketChoosePriceDetail.get(0).getDate();
            String date2 = ticketChoosePriceDetail.get(1).getDate();
            if (this.datainfo.getDate().equals(date2)) {
                ((RadioButton) findViewById(R.id.rb_time2)).setChecked(true);
                rb_more_time.setText("更多日期");
            }
            if (this.datainfo.getDate().equals(date)) {
                ((RadioButton) findViewById(R.id.rb_time1)).setChecked(true);
                rb_more_time.setText("更多日期");
            }
        } else {
            // Reached when only rb_time1 is bound, since ticketCallback never binds rb_time2
            // alone, so the rb_time2 block is skipped.
            String date = ticketChoosePriceDetail.get(0).getDate();
            if (rb_time2 != null) {
                String date2 = ticketChoosePriceDetail.get(1).getDate();
                if (this.datainfo.getDate().equals(date2)) {
                    ((RadioButton) findViewById(R.id.rb_time2)).setChecked(true);
                } else {//选择完后重新另一个选择更多日期

                    rb_more_time.setText("更多日期");
                }
            }
            if (this.datainfo.getDate().equals(date)) {
                ((RadioButton) findViewById(R.id.rb_time1)).setChecked(true);
            } else {//选择完后重新另一个选择更多日期

                rb_more_time.setText("更多日期");
            }
        }
        ticketTravelDate = this.datainfo.getDate();
    }

    /**
     * Shows allPrice1 minus the given discount in tv_pay_money and stores the result in endPrice;
     * a negative result shows ￥0. For venues, a fee that is non-empty and not "0" is appended, so
     * 80.0 with fee 5 gives ￥80.0+ 5(手续费).
     */
    public void calculatePrice(float invalues) {
        String fee=getIntent().getExtras().getString("fee");
        endPrice = allPrice1 - invalues;
        if(endPrice<0){
            ((TextView) findViewById(R.id.tv_pay_money)).setText("￥0");
        }else{
            if(getIntent().getExtras().getInt("venueType") == ConstantsDongSport.PREORDER_VENUE_TYPE){//场馆
                if (TextUtils.isEmpty(fee)||fee.equals("0")){
                    ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" +endPrice);
                }else{
                    String enMoney="￥" + endPrice+"+ "+fee+"(手续费)";
                    SpannableString ss=new SpannableString(enMoney);
                    // The last five characters are exactly (手续费), drawn at size 14.
                    ss.setSpan(new AbsoluteSizeSpan(14, true),ss.length()-5,ss.length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((TextView) findViewById(R.id.tv_pay_money)).setText(ss);
                }
            }else{
                ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" +endPrice);
            }
        }
    }
}
