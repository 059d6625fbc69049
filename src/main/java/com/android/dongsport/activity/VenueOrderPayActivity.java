/*
 * Shows an order before payment and starts either a WeChat or an Alipay payment for it. The
 * OrderInfo passed in the intent picks one of two layouts and supplies the order id for the detail
 * request. The detail response fills the page, listing each booked slot and subtracting the first
 * coupon from the total. Tapping the pay button stores the order id and asks the server for a pay
 * id for the chosen method. It then either hands a signed PayReq to the WeChat client, or runs
 * Alipay's PayTask on a worker thread and sends the result string through a handler built around
 * payCallback.
 */
package com.android.dongsport.activity;

import android.graphics.Color;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.android.dongsport.DongSportApp;
import com.android.dongsport.R;
import com.android.dongsport.base.BaseActivity;
import com.android.dongsport.domain.my.myorder.GetOrderPayId;
import com.android.dongsport.domain.OData;
import com.android.dongsport.domain.my.myorder.OrderDetailData;
import com.android.dongsport.domain.my.myorder.OrderInfo;
import com.android.dongsport.domain.PData;
import com.android.dongsport.domain.my.PayResult;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinPayData;
import com.android.dongsport.domain.preorder.preorderdetail.WeiXinResData;
import com.android.dongsport.net.RequestVo;
import com.android.dongsport.parser.GetOrderPayIdParser;
import com.android.dongsport.parser.GetOrderZFBPayIdParser;
import com.android.dongsport.parser.OrderDetailParse;
import com.android.dongsport.utils.ActivityUtils;
import com.android.dongsport.utils.AlipayUtils;
import com.android.dongsport.utils.DialogUtils;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;

public class VenueOrderPayActivity extends BaseActivity {
    private RequestVo vo;
    private DataCallback<OrderDetailData> callback;
    private OrderDetailData orderDetailData;
    private OrderInfo orderInfo;
    private IWXAPI api;
    private RadioButton zhiFuBaoPay;
    private RadioButton weiXinPay;
    private LinearLayout linearLayout;
    private TextView tv_coupon_price;
    @Override
    protected void setMyContentView() {
        setContentView(R.layout.activity_venue_order_pay);
        // Requires a Serializable "orderInfos" extra. Later steps read this OrderInfo, and
        // initRequestVo takes its order id, so it must be set here first.
        orderInfo = (OrderInfo)getIntent().getExtras().getSerializable("orderInfos");
        // A tree id of "15" shows the layout with id rl_venue_comtain_layout and hides the ticket
        // one; any other value does the reverse. The data callback repeats the same test to pick
        // which views to fill.
        if(orderInfo.getTreeId().equals("15")){
            findViewById(R.id.rl_venue_comtain_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_ticket_comtain_layout).setVisibility(View.GONE);
        }else{
            findViewById(R.id.rl_ticket_comtain_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_venue_comtain_layout).setVisibility(View.GONE);
        }
    }

    @Override
    protected void initRequestVo() {
        String orderId = orderInfo.getOrderId();
        // OrderDetailParse turns the response into the OrderDetailData that callback receives.
        vo = new RequestVo("http://www.venuebooking.example//api/v3/order/info/getOrderInfo.jsp?orderId=" + orderId, this, null, new OrderDetailParse());
    }

    @Override
    protected void initDataCallback() {
        callback = new DataCallback<OrderDetailData>() {
            @Override
            public void processData(OrderDetailData paramObject) {
                // A null result leaves the page as laid out, with no slots, contacts or price
                // filled in.
                if (null != paramObject) {
                    orderDetailData = paramObject;
                    if(orderInfo.getTreeId().equals("15")) {
                        findViewById(R.id.rl_proder_icon_name).setVisibility(View.GONE);
                        ((TextView)findViewById(R.id.tv_order_time)).setPadding(0,20,0,0);
                        ((TextView)findViewById(R.id.tv_order_time)).setText(orderInfo.getTravelDate());
                        // Adds one inflated row to linearLayout for each OData entry. linearLayout
                        // is assigned in init after this request is started, so the callback
                        // relies on arriving after init has finished.
                        for(int i=0;i<paramObject.getOData().size();i++){
                            View inflate = getLayoutInflater().inflate(R.layout.ll_venue_info_layout, null);
                            TextView opentTime = (TextView) inflate.findViewById(R.id.tv_venue1_opentime);
                            // Start and end are shown as whole hours, e.g. stime "9" and etime
                            // "11" give "9:00-11:00".
                            opentTime.setText(paramObject.getOData().get(i).getStime()+":00-"+paramObject.getOData().get(i).getEtime()+":00");
                            TextView venueName = (TextView) inflate.findViewById(R.id.tv_venue_name);
                            venueName.setText(paramObject.getOData().get(i).getNum()+"块场地");
                            TextView price = (TextView) inflate.findViewById(R.id.tv_venue_money);
                            // The row price is the order's unit price times this slot's count.
                            // Price "30" and num "2" give 60.0, whose text "60.0" is cut at the
                            // first '.' to show "￥60".
                            float parseFloat = Float.parseFloat(paramObject.getPrice());
                            Float allPrice =parseFloat* Float.parseFloat(paramObject.getOData().get(i).getNum());
                            price.setText("￥"+(allPrice+"").substring(0,(allPrice+"").indexOf(".")));
                            linearLayout.addView(inflate);
                        }
                        ((TextView) findViewById(R.id.tv_phone_num)).setText(paramObject.getLinkPhone());
                        ((TextView) findViewById(R.id.tv_link_man_name)).setText(paramObject.getLinkMan());
                        // With no coupon data the total is shown as is and the coupon line is
                        // hidden. Otherwise only the first coupon's amount is used.
                        if(paramObject.getPData().size()==0){
                            ((TextView) findViewById(R.id.tv_pay_money)).setText("￥"+paramObject.getTotalPrice());
                            tv_coupon_price.setVisibility(View.GONE);
                        }else{
                            // BigDecimal keeps the subtraction exact: total "100.5" minus coupon
                            // "20" shows "￥80.5".
                            BigDecimal price = new BigDecimal(paramObject.getTotalPrice()).subtract(new BigDecimal(paramObject.getPData().get(0).getPMoney()));
                            ((TextView) findViewById(R.id.tv_pay_money)).setText("￥"+price.toPlainString());
                            tv_coupon_price.setVisibility(View.VISIBLE);
                            tv_coupon_price.setText("使用优惠券 ￥"+paramObject.getPData().get(0).getPMoney());
                        }

                    }else {
                        ((RadioButton) findViewById(R.id.rb_time1)).setText(paramObject.getTravelDate());
                        findViewById(R.id.rb_time2).setVisibility(View.GONE);
                        findViewById(R.id.rb_more_time).setVisibility(View.GONE);
                        ((TextView) findViewById(R.id.tv_ordervenue_name)).setText(paramObject.getInfoTitle());
                        ((TextView) findViewById(R.id.tv_order_num)).setText(paramObject.getNum());
                        ((TextView) findViewById(R.id.tv_phone_num)).setText(paramObject.getLinkPhone());
                        ((TextView) findViewById(R.id.tv_link_man_name)).setText(paramObject.getLinkMan());
                        if (paramObject.getPData().size() == 0) {
                            ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" + paramObject.getTotalPrice());
                            tv_coupon_price.setVisibility(View.GONE);
                        } else {
                            BigDecimal price = new BigDecimal(paramObject.getTotalPrice()).subtract(new BigDecimal(paramObject.getPData().get(0).getPMoney()));
                            ((TextView) findViewById(R.id.tv_pay_money)).setText("￥" + price.toPlainString());
                            tv_coupon_price.setVisibility(View.VISIBLE);
                            tv_coupon_price.setText("使用优惠券 ￥" + paramObject.getPData().get(0).getPMoney());
                        }
                    }

                }
            }
        };
    }

    @Override
    protected void init() {
        // Starts the detail request before the views below are looked up, even though callback
        // uses linearLayout and tv_coupon_price from this method.
        getDataForServer(vo, callback);
        // No app id is registered here; each PayReq carries the app id returned by the server.
        api = WXAPIFactory.createWXAPI(this, null);
        zhiFuBaoPay = (RadioButton) findViewById(R.id.rb_zhifubao_pay);
        weiXinPay = (RadioButton) findViewById(R.id.rb_weixin_pay);
        linearLayout = (LinearLayout) findViewById(R.id.ll_venuedetail_contain);
        // Index 5 is the newline. The 17dp span covers the five-character title (0 to 5), and the
        // 13dp gray spans cover the hint from 6 to the end.
        SpannableString zfbspan = new SpannableString("支付宝支付\n推荐有支付宝账号的用户使用");
        zfbspan.setSpan(new AbsoluteSizeSpan(17,true),0,5,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        zfbspan.setSpan(new AbsoluteSizeSpan(13,true),6,zfbspan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        zfbspan.setSpan(new ForegroundColorSpan(Color.GRAY),6,zfbspan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        zhiFuBaoPay.setText(zfbspan);
        // Here the title has four characters, so the newline sits at 4 and the hint starts at 5.
        SpannableString wxspan = new SpannableString("微信支付\n推荐有微信账号的用户使用");
        wxspan.setSpan(new AbsoluteSizeSpan(17,true),0,4,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        wxspan.setSpan(new AbsoluteSizeSpan(13,true),5,wxspan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        wxspan.setSpan(new ForegroundColorSpan(Color.GRAY),5,wxspan.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        weiXinPay.setText(wxspan);
        tv_coupon_price = (TextView) findViewById(R.id.tv_coupon_price);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.rl_order_header).setOnClickListener(this);
        findViewById(R.id.tv_pay_ok).setOnClickListener(this);
        findViewById(R.id.tv_ticket_prompt_message).setOnClickListener(this);
        findViewById(R.id.tv_venue_prompt_message).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_order_header:
                finish();
                break;
            case R.id.tv_pay_ok:
                payMoney(orderInfo.getOrderId());
                break;
            // Both prompt links open the same order-care dialog with an empty argument.
            case R.id.tv_ticket_prompt_message:
            case R.id.tv_venue_prompt_message:
                DialogUtils.showOrderCare(this,"");
                break;
        }
    }

    /**
     * Only one branch runs, and WeChat is tested first. If neither button is checked, the method
     * only stores the order id and returns.
     */
    private void payMoney(final String orderId) {
        // The order id is saved on the app-wide sp util before any request, whichever method is
        // chosen.
        DongSportApp.getInstance().getSpUtil().setOrderId(orderId);
        boolean isWXChecked = ((RadioButton)findViewById(R.id.rb_weixin_pay)).isChecked();
        boolean isZFBChecked = ((RadioButton)findViewById(R.id.rb_zhifubao_pay)).isChecked();
        if (isWXChecked){
//            微信支付
            if (api.isWXAppInstalled() && api.isWXAppSupportAPI()){
//                向服务器请求数据,生成订单
                final String weixinUri = "http://www.venuebooking.example/api/v3/order/info/getOrderPayId.jsp?custId=225248&key=&orderId="+orderId+"&payType=11004";
                // The WeChat and Alipay requests differ only in the payType query value and the
                // parser. Here the response carries both resData and the WeChat pay data.
                getDataForServer(new RequestVo(weixinUri,context,null,new GetOrderPayIdParser()),new DataCallback<GetOrderPayId>() {
                    @Override
                    public void processData(GetOrderPayId paramObject) {
                        // resData, result and timestamp are fields shared between this callback
                        // and sendWXPayReq. A result code other than "SUCCESS" ends the flow
                        // without any message.
                        resData = paramObject.getResData();
                        result = paramObject.getPayData();
//                    获取prepayId后发起支付
                        if (result.getResult_code().equals("SUCCESS")){
                            // Assigned before the call because sendWXPayReq reads the field, not a
                            // parameter.
                            timestamp = paramObject.getTimestamp();
                            sendWXPayReq(result);
                        }
                    }
                });
            }else{
//                没有安装微信客户端
                Toast.makeText(context, "微信客户端未安装，请确认",Toast.LENGTH_SHORT).show();
            }

        }else if (isZFBChecked){
//            支付宝支付
//            向服务器请求数据生成订单
            final String zhiFuBao = "http://www.venuebooking.example/api/v3/order/info/getOrderPayId.jsp?custId=225248&key=&orderId="+orderId+"&payType=11002";
            // The Alipay branch parses with GetOrderZFBPayIdParser and reads only resData from the
            // response.
            getDataForServer(new RequestVo(zhiFuBao,context,null,new GetOrderZFBPayIdParser()),new DataCallback<GetOrderPayId>() {
                @Override
                public void processData(GetOrderPayId paramObject) {
                    resData = paramObject.getResData();
                    // The out-trade number joins order id and pay id with a dash, e.g. order
                    // "1001" and pay id "77" give "1001-77".
                    String outTrade = orderId+"-"+resData.getPayId();
                    // The amount charged is total minus preferential price, e.g. "100" minus "15"
                    // is "85". It is passed via toPlainString, so no exponent form reaches the
                    // order string.
                    BigDecimal v = new BigDecimal(resData.getTotalPrice()).subtract(new BigDecimal(resData.getPreferentialPrice()));
                    String  orderInfo = AlipayUtils.getOrderInfo(outTrade,resData.getInfoTitle(), resData.getInfoTitle(),v.toPlainString());
                    String sign = AlipayUtils.sign(orderInfo);
                try {
                    // The signature is URL-encoded before being quoted into payInfo. If UTF-8 were
                    // rejected, the raw signature would be used.
                    sign = URLEncoder.encode(sign, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }
                // payInfo is the order string, then &sign="..." in quotes, then the sign type
                // parameter from AlipayUtils.
                final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + AlipayUtils.getSignType();
                // PayTask.pay blocks until the Alipay flow finishes, so it runs on a new thread.
                // It hands its result string back as a message with what 200.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(VenueOrderPayActivity.this);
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
            // payCallback and handler are set right after the request is issued. They therefore
            // exist before the pay thread, which is started only from the response callback, posts
            // its message.
            payCallback = new DataCallback<String>() {
                @Override
                public void processData(String data) {
                    PayResult payResult = new PayResult(data);
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" opens OrderDetailActivity for this order with "ok". "8000"
                    // only shows a result-pending toast and leaves the screen open. Any other
                    // status shows a failure toast and moves to OrderFailedActivity, finishing
                    // this one.
                    if(TextUtils.equals(resultStatus, "9000")){
                        ActivityUtils.startActivityForDataAndId(VenueOrderPayActivity.this,OrderDetailActivity.class,orderId,"ok");
                    }else if(TextUtils.equals(resultStatus,"8000")){
                        Toast.makeText(VenueOrderPayActivity.this,"支付结果确认中",Toast.LENGTH_SHORT).show();
                    }else{
                        Toast.makeText(VenueOrderPayActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
                        ActivityUtils.startActivityAndFinish(VenueOrderPayActivity.this,OrderFailedActivity.class);
                    }
                }
            };
            handler = new BaseHandler(payCallback);
        }
    }
    /**
     * Set by the WeChat response callback and read by sendWXPayReq.
     */
    private WeiXinPayData result;
    /**
     * Written by both payment callbacks; each response overwrites the previous one.
     */
    private WeiXinResData resData;
    private DataCallback<String> payCallback;
    private BaseHandler handler;
    /**
     * Server timestamp for the WeChat request; it must be set before sendWXPayReq runs.
     */
    private String timestamp;

    /**
     * Copies the WeChat fields from the server response into a PayReq. The signature comes with
     * that data, so the fields sent must be exactly the ones the server returned.
     */
    private void sendWXPayReq(WeiXinPayData payData){
        PayReq req = new PayReq();
//        APPID：  微信分配给应用的ID
	req.appId			= payData.getAppid();
//        PARTNERID：  微信分配给商户号
	req.partnerId		= payData.getMch_id();
//        PREPAYID：  服务器返回的prepay_id
	req.prepayId		= payData.getPrepay_id();
//        NONCESTR：  随机串，防重发
	req.nonceStr		= payData.getNonce_str();
//        TIMESTAMP : 时间戳，防重发
	req.timeStamp	    = timestamp;
	req.packageValue 	= "Sign=WXPay";//固定值Sign=WXPay
//        签名
	req.sign = payData.getSign();
	api.sendReq(req);
    }
}
